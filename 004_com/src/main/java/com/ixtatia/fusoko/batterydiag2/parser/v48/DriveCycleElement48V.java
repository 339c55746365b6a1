/*
 * Holds one drive-cycle record of a 48 V battery system and decodes its raw values into scaled
 * ones. Raw integers and flags arrive through the protected setters, which only subclasses and
 * same-package classes can call. Each public getter turns its stored raw integer into a displayed
 * number with a linear or piecewise formula at read time, so the stored fields themselves are
 * never changed. Driving time, mileage and date feed the IHeadingData methods, which judge
 * duration against a 60-second threshold and validity by the inherited index. Abnormality queries
 * always report nothing.
 */
package com.ixtatia.fusoko.batterydiag2.parser.v48;

import com.ixtatia.fusoko.batterydiag2.data.IHeadingData;
import com.ixtatia.fusoko.batterydiag2.parser.AbstractCycleElement;

import java.util.Date;

import javax.swing.DefaultListModel;
import javax.swing.ListModel;

/**
 * Combines the cycle-element base behaviour, including getIndex, with the heading contract that
 * lists and summaries read. Raw fields start at Java's defaults of 0 and false, so a getter called
 * before its setter decodes a raw 0; for example, a temperature getter then returns -25.
 */
public class DriveCycleElement48V extends AbstractCycleElement implements IHeadingData {

	/**
	 * Heading data: driving time in seconds, mileage and date are stored unscaled and returned as
	 * stored, unlike the encoded fields below.
	 */
	private int drivingTime;
	private int mileage;
	/**
	 * Stays null until setDate is called.
	 */
	private Date date;

	/**
	 * Raw encoded signal values from here on: setters store exactly what they are given, and only
	 * the getters apply scaling, so a parser must pass the undecoded integer.
	 */
	private int minISPBatCurr48;
	private int maxISPBatCurr48;
	private int rmsISPBatCurr48;
	private int endOfDriveCycleISPBatCurr48;
	private boolean iccMsg1Rq;
	private int tmPN48PEHtCoolPwrRq;
	private boolean iccMsg2Rq;
	private boolean iccMsg3Rq;
	private int minINPNHVBatVolt;
	private int maxINPNHVBatVolt;
	private int avgINPNHVBatVolt;
	private int endOfDriveCycleINPNHVBatVolt;
	private int maxPNHVBatChrgLoadVal;
	private int percent024PNHVBatChrgLoadVal;
	private int minBCDDynResDschrg;
	private int maxBCDDynResDschrg;
	private int avgBCDDynResDschrg;
	private int endOfDriveCycleBCDDynResDschrg;
	private int percent2549PNHVBatChrgLoadVal;
	private int percent5074PNHVBatChrgLoadVal;
	private int minBCDSOC;
	private int maxBCDSOC;
	private int avgBCDSOC;
	private int endBCDSOC;
	private int posBCDChargeDelta;
	private int negBCDChargeDelta;
	private boolean batBalFlt;
	private boolean batCrashCutOffActv;
	private int maxEMCurrAvl;
	private int minEMCurrAvl;
	private int avgEMCurrAvl;
	private int maxEMLevel;
	private int avgEMLevel;
	private int percentOfParkCycleEMLevel;
	private int pnHVBatDschrgCurrMax;
	private int pnHVBatChrgCurrMax;
	private int dcdc1CurrLmtActv;
	private int maxValueTMPN48PEHtCoolPwrRq;
	private int posAvgTMPN48PEHtCoolPwrRq;
	private int negMinTMPN48PEHtCoolPwrRq;
	private int negAvgTMPN48PEHtCoolPwrRq;
	private boolean batCriticErr;
	private int minISPCoolInTemp;
	private int maxISPCoolInTemp;
	private int avgISPCoolInTemp;
	private int endOfDriveCycleISPCoolInTemp;
	private int minISPDCDCTemp;
	private int maxISPDCDCTemp;
	private boolean switchOpenDCDC;
	private boolean switchOpenDischargePath;
	private int avgISPDCDCTemp;
	private int endOfDriveCycleISPDCDCTemp;
	private int minISPBatTemp48;
	private int maxISPBatTemp48;
	private int avgISPBatTemp48;
	private int endOfDriceCycleISPBatTemp48;
	private boolean ispComStatus;
	private boolean batCurrFlt;
	private int minBCDDynResChrg;
	private int maxBCDDynResChrg;
	private int avgBCDDynResChrg;
	private int endOfDriveCycleBCDDynResChrg;
	private int maxPNHVBatDschrgLoadVal;
	private int percent024PNHVBatDschrgLoadVal;
	private int percent2549PNHVBatDschrgLoadVal;
	private int percent5074PNHVBatDschrgLoadVal;
	private int minINPNHVBatLinkVolt;
	private int maxINPNHVBatLinkVolt;
	private int endOfDriveCycleINPNHVBatLinkVolt;
	private int maxINEMM48CurrMax;
	private boolean batECUFlt;
	private boolean batHtCoolFlt;
	private boolean batHWDrvOvrCurr;
	private boolean batShortCrctCutOffActv;
	private int minINEMM48CurrMin;
	private int maxEMHVACPN48CurrMax;
	private int maxEMPN48AuxConsCurrDemPN48EmmCurrConsST3;
	private int minEMPN48AuxConsCurrDemPN48EmmCurrConsST3;
	private int maxEMPN48AuxConsCurrDsrPN48EmmCurrDsrST3;
	private int minEMPN48AuxConsCurrDsrPN48EmmCurrDsrST3;
	private boolean batTempMeasFlt;
	private boolean batVoltMeasFlt;
	private int maxINTMPN48CurrCons;
	private boolean batHWShrtCircDtctCCB;
	private boolean batHWShrtCircDtctDCB;
	private boolean batHWShrtCircDtctDCBCV;
	private boolean batHWShrtCircDtctDL;
	private boolean batVoltPackFlt;

	/**
	 * Piecewise decode with three linear bands that join without gaps: raw 0..9 uses steps of 20
	 * from -400, raw 10..49 steps of 10 from -200, and raw 50 and up steps of 20 from 200. For
	 * example, raw 9 gives -220, raw 10 gives -200, raw 49 gives 190 and raw 50 gives 200.
	 */
	public int getMinISPBatCurr48() {
		if (minISPBatCurr48 < 10) {
			return (-400 + (minISPBatCurr48 * 20));
		} else if (minISPBatCurr48 < 50) {
			return (-300 + (minISPBatCurr48 * 10));
		} else {
			return (-800 + (minISPBatCurr48 * 20));
		}
	}

	protected void setMinISPBatCurr48(int minISPBatCurr48) {
		this.minISPBatCurr48 = minISPBatCurr48;
	}

	/**
	 * Uses the same three-band decode as getMinISPBatCurr48, so raw 30 gives -300 + 300 = 0.
	 */
	public int getMaxISPBatCurr48() {
		if (maxISPBatCurr48 < 10) {
			return (-400 + (maxISPBatCurr48 * 20));
		} else if (maxISPBatCurr48 < 50) {
			return (-300 + (maxISPBatCurr48 * 10));
		} else {
			return (-800 + (maxISPBatCurr48 * 20));
		}
	}

	protected void setMaxISPBatCurr48(int maxISPBatCurr48) {
		this.maxISPBatCurr48 = maxISPBatCurr48;
	}

	/**
	 * The root-mean-square value has a plain factor of 2 and no offset, so raw 75 gives 150.
	 */
	public int getRmsISPBatCurr48() {
		return (2 * rmsISPBatCurr48);
	}

	protected void setRmsISPBatCurr48(int rmsISPBatCurr48) {
		this.rmsISPBatCurr48 = rmsISPBatCurr48;
	}

	/**
	 * Decodes the end-of-cycle reading with the same banded formula as the min and max getters, so
	 * the three values can be compared directly.
	 */
	public int getEndOfDriveCycleISPBatCurr48() {
		if (endOfDriveCycleISPBatCurr48 < 10) {
			return (-400 + (endOfDriveCycleISPBatCurr48 * 20));
		} else if (endOfDriveCycleISPBatCurr48 < 50) {
			return (-300 + (endOfDriveCycleISPBatCurr48 * 10));
		} else {
			return (-800 + (endOfDriveCycleISPBatCurr48 * 20));
		}
	}

	protected void setEndOfDriveCycleISPBatCurr48(int endOfDriveCycleISPBatCurr48) {
		this.endOfDriveCycleISPBatCurr48 = endOfDriveCycleISPBatCurr48;
	}

	public boolean isIccMsg1Rq() {
		return iccMsg1Rq;
	}

	protected void setIccMsg1Rq(boolean iccMsg1Rq) {
		this.iccMsg1Rq = iccMsg1Rq;
	}

	/**
	 * Linear decode with a fractional step, hence the double return: raw 15 gives -93.75 + 93.75 =
	 * 0.0, and raw 0 gives -93.75.
	 */
	public double getTMPN48PEHtCoolPwrRq() {
		return -93.75 + 6.25 * tmPN48PEHtCoolPwrRq;
	}

	protected void setTMPN48PEHtCoolPwrRq(int coolPwrRq) {
		this.tmPN48PEHtCoolPwrRq = coolPwrRq;
	}

	public boolean isIccMsg2Rq() {
		return iccMsg2Rq;
	}

	protected void setIccMsg2Rq(boolean iccMsg2Rq) {
		this.iccMsg2Rq = iccMsg2Rq;
	}

	public boolean isIccMsg3Rq() {
		return iccMsg3Rq;
	}

	protected void setIccMsg3Rq(boolean iccMsg3Rq) {
		this.iccMsg3Rq = iccMsg3Rq;
	}

	/**
	 * Adds an offset of 20 to the raw value, so raw 28 gives 48; the max, average and end-of-cycle
	 * getters below decode the same way.
	 */
	public int getMinINPNHVBatVolt() {
		return 20 + minINPNHVBatVolt;
	}

	protected void setMinINPNHVBatVolt(int minINPNHVBatVolt) {
		this.minINPNHVBatVolt = minINPNHVBatVolt;
	}

	public int getMaxINPNHVBatVolt() {
		return 20 + maxINPNHVBatVolt;
	}

	protected void setMaxINPNHVBatVolt(int maxINPNHVBatVolt) {
		this.maxINPNHVBatVolt = maxINPNHVBatVolt;
	}

	public int getAvgINPNHVBatVolt() {
		return 20 + avgINPNHVBatVolt;
	}

	protected void setAvgINPNHVBatVolt(int avgINPNHVBatVolt) {
		this.avgINPNHVBatVolt = avgINPNHVBatVolt;
	}

	public int getEndOfDriveCycleINPNHVBatVolt() {
		return 20 + endOfDriveCycleINPNHVBatVolt;
	}

	protected void setEndOfDriveCycleINPNHVBatVolt(int endOfDriveCycleINPNHVBatVolt) {
		this.endOfDriveCycleINPNHVBatVolt = endOfDriveCycleINPNHVBatVolt;
	}

	/**
	 * Factor of 10; the three percent-band getters for the charge load value use the same factor,
	 * so raw 7 gives 70.
	 */
	public int getMaxPNHVBatChrgLoadVal() {
		return 10 * maxPNHVBatChrgLoadVal;
	}

	protected void setMaxPNHVBatChrgLoadVal(int maxBatChrgLoadVal) {
		this.maxPNHVBatChrgLoadVal = maxBatChrgLoadVal;
	}

	public int getPercent024PNHVBatChrgLoadVal() {
		return 10 * percent024PNHVBatChrgLoadVal;
	}

	protected void setPercent024PNHVBatChrgLoadVal(int batChrgLoadVal) {
		this.percent024PNHVBatChrgLoadVal = batChrgLoadVal;
	}

	/**
	 * Factor of 4, shared with the other three discharge and the four charge dynamic-resistance
	 * getters; raw 25 gives 100.
	 */
	public int getMinBCDDynResDschrg() {
		return 4 * minBCDDynResDschrg;
	}

	protected void setMinBCDDynResDschrg(int minBCDDynResDschrg) {
		this.minBCDDynResDschrg = minBCDDynResDschrg;
	}

	public int getMaxBCDDynResDschrg() {
		return 4 * maxBCDDynResDschrg;
	}

	protected void setMaxBCDDynResDschrg(int maxBCDDynResDschrg) {
		this.maxBCDDynResDschrg = maxBCDDynResDschrg;
	}

	public int getAvgBCDDynResDschrg() {
		return 4 * avgBCDDynResDschrg;
	}

	protected void setAvgBCDDynResDschrg(int avgBCDDynResDschrg) {
		this.avgBCDDynResDschrg = avgBCDDynResDschrg;
	}

	public int getEndOfDriveCycleBCDDynResDschrg() {
		return 4 * endOfDriveCycleBCDDynResDschrg;
	}

	protected void setEndOfDriveCycleBCDDynResDschrg(int endOfDriveCycleBCDDynResDschrg) {
		this.endOfDriveCycleBCDDynResDschrg = endOfDriveCycleBCDDynResDschrg;
	}

	public int getPercent2549PNHVBatChrgLoadVal() {
		return 10 * percent2549PNHVBatChrgLoadVal;
	}

	protected void setPercent2549PNHVBatChrgLoadVal(int batChrgLoadVal) {
		this.percent2549PNHVBatChrgLoadVal = batChrgLoadVal;
	}

	public int getPercent5074PNHVBatChrgLoadVal() {
		return 10 * percent5074PNHVBatChrgLoadVal;
	}

	protected void setPercent5074PNHVBatChrgLoadVal(int batChrgLoadVal) {
		this.percent5074PNHVBatChrgLoadVal = batChrgLoadVal;
	}

	/**
	 * Raw 0 is a special case that returns 0; without the check the formula would give 7.
	 * Otherwise each step adds 3 from 10: raw 1 gives 10, raw 2 gives 13 and raw 31 gives 100.
	 */
	public int getSocMinimum() {
		if (minBCDSOC == 0)
			return 0;
		return 10 + 3 * (minBCDSOC - 1);
	}

	protected void setSocMinimum(int minBCDSOC) {
		this.minBCDSOC = minBCDSOC;
	}

	/**
	 * Same zero-guarded decode as getSocMinimum.
	 */
	public int getSocMaximum() {
		if (maxBCDSOC == 0)
			return 0;
		return 10 + 3 * (maxBCDSOC - 1);
	}

	protected void setSocMaximum(int maxBCDSOC) {
		this.maxBCDSOC = maxBCDSOC;
	}

	/**
	 * Same zero-guarded decode as getSocMinimum.
	 */
	public int getSocAverage() {
		if (avgBCDSOC == 0)
			return 0;
		return 10 + 3 * (avgBCDSOC - 1);
	}

	protected void setSocAverage(int avgBCDSOC) {
		this.avgBCDSOC = avgBCDSOC;
	}

	/**
	 * Decodes the end-of-drive value with the same zero-guarded formula as the other three SOC
	 * getters.
	 */
	public int getSocDriveEnd() {
		if (endBCDSOC == 0)
			return 0;
		return 10 + 3 * (endBCDSOC - 1);
	}

	protected void setSocDriveEnd(int endBCDSOC) {
		this.endBCDSOC = endBCDSOC;
	}

	/**
	 * Three bands that widen the step as the raw value grows: raw 0..15 maps to quarters (15 gives
	 * 3.75), raw 16..21 maps to whole numbers from 4 to 9, and raw 22 and up maps to tens (22
	 * gives 10, 23 gives 20).
	 */
	public double getPosBCDChargeDelta() {
		if (posBCDChargeDelta < 16) {
			return (((double) posBCDChargeDelta) / 4D);
		} else if (posBCDChargeDelta < 22) {
			return ((double) posBCDChargeDelta - 12);
		} else {
			return ((double) (posBCDChargeDelta - 21)) * 10;
		}
	}

	protected void setPosBCDChargeDelta(int posBCDChargeDelta) {
		this.posBCDChargeDelta = posBCDChargeDelta;
	}

	/**
	 * Uses the same three-band decode as getPosBCDChargeDelta, so raw 16 gives 4.0 and raw 24
	 * gives 30.0.
	 */
	public double getNegBCDChargeDelta() {
		if (negBCDChargeDelta < 16) {
			return (((double) negBCDChargeDelta) / 4D);
		} else if (negBCDChargeDelta < 22) {
			return ((double) negBCDChargeDelta - 12);
		} else {
			return ((double) (negBCDChargeDelta - 21)) * 10;
		}
	}

	protected void setNegBCDChargeDelta(int negBCDChargeDelta) {
		this.negBCDChargeDelta = negBCDChargeDelta;
	}

	public boolean isBatBalFlt() {
		return batBalFlt;
	}

	protected void setBatBalFlt(boolean batBalFlt) {
		this.batBalFlt = batBalFlt;
	}

	public boolean isBatCrashCutOffActv() {
		return batCrashCutOffActv;
	}

	protected void setBatCrashCutOffActv(boolean batCrashCutOffActv) {
		this.batCrashCutOffActv = batCrashCutOffActv;
	}

	/**
	 * Factor of 25, shared by the max and average getters; raw 4 gives 100.
	 */
	public int getMinEMCurrAvl() {
		return 25 * minEMCurrAvl;
	}

	protected void setMinEMCurrAvl(int minEMCurrAvl) {
		this.minEMCurrAvl = minEMCurrAvl;
	}

	public int getMaxEMCurrAvl() {
		return 25 * maxEMCurrAvl;
	}

	protected void setMaxEMCurrAvl(int maxEMCurrAvl) {
		this.maxEMCurrAvl = maxEMCurrAvl;
	}

	public int getAvgEMCurrAvl() {
		return 25 * avgEMCurrAvl;
	}

	protected void setAvgEMCurrAvl(int avgEMCurrAvl) {
		this.avgEMCurrAvl = avgEMCurrAvl;
	}

	/**
	 * Returned unscaled, unlike most neighbouring getters.
	 */
	public int getMaxEMLevel() {
		return maxEMLevel;
	}

	protected void setMaxEMLevel(int maxEMLevel) {
		this.maxEMLevel = maxEMLevel;
	}

	public int getAvgEMLevel() {
		return avgEMLevel;
	}

	protected void setAvgEMLevel(int avgEMLevel) {
		this.avgEMLevel = avgEMLevel;
	}

	/**
	 * Two bands: below raw 24 each step is 1.25, so raw 23 gives 28.75. From raw 24 the value
	 * starts at 30 and rises by 10, so raw 25 gives 40.
	 */
	public double getPercentOfParkCycleEMLevel() {
		if (percentOfParkCycleEMLevel < 24)
			return ((double) percentOfParkCycleEMLevel) * 1.25;
		else
			return 30D + ((double) (percentOfParkCycleEMLevel - 24) * 10);
	}

	protected void setPercentOfParkCycleEMLevel(int percentOfParkCycleEMLevel) {
		this.percentOfParkCycleEMLevel = percentOfParkCycleEMLevel;
	}

	/**
	 * Discharge uses a factor of 20 while the charge getter below uses 6, so the same raw 10
	 * decodes to 200 here and 60 there.
	 */
	public int getPNHVBatDschrgCurrMax() {
		return 20 * pnHVBatDschrgCurrMax;
	}

	protected void setPNHVBatDschrgCurrMax(int batDschrgCurrMax) {
		this.pnHVBatDschrgCurrMax = batDschrgCurrMax;
	}

	public int getPNHVBatChrgCurrMax() {
		return 6 * pnHVBatChrgCurrMax;
	}

	protected void setPNHVBatChrgCurrMax(int batChrgCurrMax) {
		this.pnHVBatChrgCurrMax = batChrgCurrMax;
	}

	/**
	 * Uses the same two-band decode as getPercentOfParkCycleEMLevel, so raw 24 gives 30.0.
	 */
	public double getDCDC1CurrLmtActv() {
		if (dcdc1CurrLmtActv < 24)
			return ((double) dcdc1CurrLmtActv) * 1.25;
		else
			return 30D + ((double) (dcdc1CurrLmtActv - 24) * 10);
	}

	protected void setDCDC1CurrLmtActv(int dcdc1CurrLmtActv) {
		this.dcdc1CurrLmtActv = dcdc1CurrLmtActv;
	}

	/**
	 * Uses the same zero-guarded formula as the SOC getters, unlike getTMPN48PEHtCoolPwrRq's
	 * linear decode: raw 0 gives 0 and raw 5 gives 22. The three getters after this one decode the
	 * same way.
	 */
	public int getMaxValueTMPN48PEHtCoolPwrRq() {
		if (maxValueTMPN48PEHtCoolPwrRq == 0)
			return 0;
		return 10 + 3 * (maxValueTMPN48PEHtCoolPwrRq - 1);
	}

	protected void setMaxValueTMPN48PEHtCoolPwrRq(int maxValueTMPN48PEHtCoolPwrRq) {
		this.maxValueTMPN48PEHtCoolPwrRq = maxValueTMPN48PEHtCoolPwrRq;
	}

	public int getPosAvgTMPN48PEHtCoolPwrRq() {
		if (posAvgTMPN48PEHtCoolPwrRq == 0)
			return 0;
		return 10 + 3 * (posAvgTMPN48PEHtCoolPwrRq - 1);
	}

	protected void setPosAvgTMPN48PEHtCoolPwrRq(int posAvgTMPN48PEHtCoolPwrRq) {
		this.posAvgTMPN48PEHtCoolPwrRq = posAvgTMPN48PEHtCoolPwrRq;
	}

	public int getNegMinTMPN48PEHtCoolPwrRq() {
		if (negMinTMPN48PEHtCoolPwrRq == 0)
			return 0;
		return 10 + 3 * (negMinTMPN48PEHtCoolPwrRq - 1);
	}

	protected void setNegMinTMPN48PEHtCoolPwrRq(int negMinTMPN48PEHtCoolPwrRq) {
		this.negMinTMPN48PEHtCoolPwrRq = negMinTMPN48PEHtCoolPwrRq;
	}

	public int getNegAvgTMPN48PEHtCoolPwrRq() {
		if (negAvgTMPN48PEHtCoolPwrRq == 0)
			return 0;
		return 10 + 3 * (negAvgTMPN48PEHtCoolPwrRq - 1);
	}

	protected void setNegAvgTMPN48PEHtCoolPwrRq(int negAvgTMPN48PEHtCoolPwrRq) {
		this.negAvgTMPN48PEHtCoolPwrRq = negAvgTMPN48PEHtCoolPwrRq;
	}

	public boolean isBatCriticErr() {
		return batCriticErr;
	}

	protected void setBatCriticErr(boolean batCriticErr) {
		this.batCriticErr = batCriticErr;
	}

	/**
	 * Offset -25 with a step of 3, shared by every coolant, DC/DC and battery temperature getter;
	 * raw 0 gives -25 and raw 15 gives 20.
	 */
	public int getMinISPCoolInTemp() {
		return -25 + 3 * minISPCoolInTemp;
	}

	protected void setMinISPCoolInTemp(int minISPCoolInTemp) {
		this.minISPCoolInTemp = minISPCoolInTemp;
	}

	public int getMaxISPCoolInTemp() {
		return -25 + 3 * maxISPCoolInTemp;
	}

	protected void setMaxISPCoolInTemp(int maxISPCoolInTemp) {
		this.maxISPCoolInTemp = maxISPCoolInTemp;
	}

	public int getAvgISPCoolInTemp() {
		return -25 + 3 * avgISPCoolInTemp;
	}

	protected void setAvgISPCoolInTemp(int avgISPCoolInTemp) {
		this.avgISPCoolInTemp = avgISPCoolInTemp;
	}

	public int getEndOfDriveCycleISPCoolInTemp() {
		return -25 + 3 * endOfDriveCycleISPCoolInTemp;
	}

	protected void setEndOfDriveCycleISPCoolInTemp(int endOfDriveCycleISPCoolInTemp) {
		this.endOfDriveCycleISPCoolInTemp = endOfDriveCycleISPCoolInTemp;
	}

	public int getMinISPDCDCTemp() {
		return -25 + 3 * minISPDCDCTemp;
	}

	protected void setMinISPDCDCTemp(int minISPDCDCTemp) {
		this.minISPDCDCTemp = minISPDCDCTemp;
	}

	public int getMaxISPDCDCTemp() {
		return -25 + 3 * maxISPDCDCTemp;
	}

	protected void setMaxISPDCDCTemp(int maxISPDCDCTemp) {
		this.maxISPDCDCTemp = maxISPDCDCTemp;
	}

	public boolean isSwitchOpenDCDC() {
		return switchOpenDCDC;
	}

	protected void setSwitchOpenDCDC(boolean switchOpenDCDC) {
		this.switchOpenDCDC = switchOpenDCDC;
	}

	public boolean isSwitchOpenDischargePath() {
		return switchOpenDischargePath;
	}

	protected void setSwitchOpenDischargePath(boolean switchOpenDischargePath) {
		this.switchOpenDischargePath = switchOpenDischargePath;
	}

	public int getAvgISPDCDCTemp() {
		return -25 + 3 * avgISPDCDCTemp;
	}

	protected void setAvgISPDCDCTemp(int avgISPDCDCTemp) {
		this.avgISPDCDCTemp = avgISPDCDCTemp;
	}

	public int getEndOfDriveCycleISPDCDCTemp() {
		return -25 + 3 * endOfDriveCycleISPDCDCTemp;
	}

	protected void setEndOfDriveCycleISPDCDCTemp(int endOfDriveCycleISPDCDCTemp) {
		this.endOfDriveCycleISPDCDCTemp = endOfDriveCycleISPDCDCTemp;
	}

	public int getMinISPBatTemp48() {
		return -25 + 3 * minISPBatTemp48;
	}

	protected void setMinISPBatTemp48(int minISPBatTemp48) {
		this.minISPBatTemp48 = minISPBatTemp48;
	}

	public int getMaxISPBatTemp48() {
		return -25 + 3 * maxISPBatTemp48;
	}

	protected void setMaxISPBatTemp48(int maxISPBatTemp48) {
		this.maxISPBatTemp48 = maxISPBatTemp48;
	}

	public int getAvgISPBatTemp48() {
		return -25 + 3 * avgISPBatTemp48;
	}

	protected void setAvgISPBatTemp48(int avgISPBatTemp48) {
		this.avgISPBatTemp48 = avgISPBatTemp48;
	}

	/**
	 * Decodes with the same formula as the other battery temperature getters; the misspelt name is
	 * what callers must use.
	 */
	public int getEndOfDriceCycleISPBatTemp48() {
		return -25 + 3 * endOfDriceCycleISPBatTemp48;
	}

	protected void setEndOfDriceCycleISPBatTemp48(int endOfDriceCycleISPBatTemp48) {
		this.endOfDriceCycleISPBatTemp48 = endOfDriceCycleISPBatTemp48;
	}

	public boolean isISPComStatus() {
		return ispComStatus;
	}

	protected void setISPComStatus(boolean ispComStatus) {
		this.ispComStatus = ispComStatus;
	}

	public boolean isBatCurrFlt() {
		return batCurrFlt;
	}

	protected void setBatCurrFlt(boolean batCurrFlt) {
		this.batCurrFlt = batCurrFlt;
	}

	/**
	 * Charge dynamic resistance uses the same factor of 4 as the discharge getters.
	 */
	public int getMinBCDDynResChrg() {
		return 4 * minBCDDynResChrg;
	}

	protected void setMinBCDDynResChrg(int minBCDDynResChrg) {
		this.minBCDDynResChrg = minBCDDynResChrg;
	}

	public int getMaxBCDDynResChrg() {
		return 4 * maxBCDDynResChrg;
	}

	protected void setMaxBCDDynResChrg(int maxBCDDynResChrg) {
		this.maxBCDDynResChrg = maxBCDDynResChrg;
	}

	public int getAvgBCDDynResChrg() {
		return 4 * avgBCDDynResChrg;
	}

	protected void setAvgBCDDynResChrg(int avgBCDDynResChrg) {
		this.avgBCDDynResChrg = avgBCDDynResChrg;
	}

	public int getEndOfDriveCycleBCDDynResChrg() {
		return 4 * endOfDriveCycleBCDDynResChrg;
	}

	protected void setEndOfDriveCycleBCDDynResChrg(int endOfDriveCycleBCDDynResChrg) {
		this.endOfDriveCycleBCDDynResChrg = endOfDriveCycleBCDDynResChrg;
	}

	/**
	 * Discharge load values use a factor of 10, the same as the charge load values.
	 */
	public int getMaxPNHVBatDschrgLoadVal() {
		return 10 * maxPNHVBatDschrgLoadVal;
	}

	protected void setMaxPNHVBatDschrgLoadVal(int maxPNHVBatDschrgLoadVal) {
		this.maxPNHVBatDschrgLoadVal = maxPNHVBatDschrgLoadVal;
	}

	public int getPercent024PNHVBatDschrgLoadVal() {
		return 10 * percent024PNHVBatDschrgLoadVal;
	}

	protected void setPercent024PNHVBatDschrgLoadVal(int batDschrgLoadVal) {
		this.percent024PNHVBatDschrgLoadVal = batDschrgLoadVal;
	}

	public int getPercent2549PNHVBatDschrgLoadVal() {
		return 10 * percent2549PNHVBatDschrgLoadVal;
	}

	protected void setPercent2549PNHVBatDschrgLoadVal(int batDschrgLoadVal) {
		this.percent2549PNHVBatDschrgLoadVal = batDschrgLoadVal;
	}

	public int getPercent5074PNHVBatDschrgLoadVal() {
		return 10 * percent5074PNHVBatDschrgLoadVal;
	}

	protected void setPercent5074PNHVBatDschrgLoadVal(int batDschrgLoadVal) {
		this.percent5074PNHVBatDschrgLoadVal = batDschrgLoadVal;
	}

	/**
	 * Plain factor of 2 with no offset, unlike the battery voltage getters that add 20; raw 24
	 * gives 48.
	 */
	public int getMinINPNHVBatLinkVolt() {
		return 2 * minINPNHVBatLinkVolt;
	}

	protected void setMinINPNHVBatLinkVolt(int minINPNHVBatLinkVolt) {
		this.minINPNHVBatLinkVolt = minINPNHVBatLinkVolt;
	}

	public int getMaxINPNHVBatLinkVolt() {
		return 2 * maxINPNHVBatLinkVolt;
	}

	protected void setMaxINPNHVBatLinkVolt(int maxINPNHVBatLinkVolt) {
		this.maxINPNHVBatLinkVolt = maxINPNHVBatLinkVolt;
	}

	public int getEndOfDriveCycleINPNHVBatLinkVolt() {
		return 2 * endOfDriveCycleINPNHVBatLinkVolt;
	}

	protected void setEndOfDriveCycleINPNHVBatLinkVolt(int endOfDriveCycleINPNHVBatLinkVolt) {
		this.endOfDriveCycleINPNHVBatLinkVolt = endOfDriveCycleINPNHVBatLinkVolt;
	}

	/**
	 * Factor of 20, shared by the other current getters down to getMaxINTMPN48CurrCons; raw 15
	 * gives 300.
	 */
	public int getMaxINEMM48CurrMax() {
		return 20 * maxINEMM48CurrMax;
	}

	protected void setMaxINEMM48CurrMax(int maxINEMM48CurrMax) {
		this.maxINEMM48CurrMax = maxINEMM48CurrMax;
	}

	public boolean isBatECUFlt() {
		return batECUFlt;
	}

	protected void setBatECUFlt(boolean batECUFlt) {
		this.batECUFlt = batECUFlt;
	}

	public boolean isBatHtCoolFlt() {
		return batHtCoolFlt;
	}

	protected void setBatHtCoolFlt(boolean batHtCoolFlt) {
		this.batHtCoolFlt = batHtCoolFlt;
	}

	public boolean isBatHWDrvOvrCurr() {
		return batHWDrvOvrCurr;
	}

	protected void setBatHWDrvOvrCurr(boolean batHWDrvOvrCurr) {
		this.batHWDrvOvrCurr = batHWDrvOvrCurr;
	}

	public boolean isBatShortCrctCutOffActv() {
		return batShortCrctCutOffActv;
	}

	protected void setBatShortCrctCutOffActv(boolean batShortCrctCutOffActv) {
		this.batShortCrctCutOffActv = batShortCrctCutOffActv;
	}

	public int getMinINEMM48CurrMin() {
		return 20 * minINEMM48CurrMin;
	}

	protected void setMinINEMM48CurrMin(int minINEMM48CurrMin) {
		this.minINEMM48CurrMin = minINEMM48CurrMin;
	}

	public int getMaxEMHVACPN48CurrMax() {
		return 20 * maxEMHVACPN48CurrMax;
	}

	protected void setMaxEMHVACPN48CurrMax(int maxEMHVACPN48CurrMax) {
		this.maxEMHVACPN48CurrMax = maxEMHVACPN48CurrMax;
	}

	public int getMaxEMPN48AuxConsCurrDemPN48EmmCurrConsST3() {
		return 20 * maxEMPN48AuxConsCurrDemPN48EmmCurrConsST3;
	}

	protected void setMaxEMPN48AuxConsCurrDemPN48EmmCurrConsST3(int maxCurrCons) {
		this.maxEMPN48AuxConsCurrDemPN48EmmCurrConsST3 = maxCurrCons;
	}

	public int getMinEMPN48AuxConsCurrDemPN48EmmCurrConsST3() {
		return 20 * minEMPN48AuxConsCurrDemPN48EmmCurrConsST3;
	}

	protected void setMinEMPN48AuxConsCurrDemPN48EmmCurrConsST3(int minCurrCons) {
		this.minEMPN48AuxConsCurrDemPN48EmmCurrConsST3 = minCurrCons;
	}

	public int getMaxEMPN48AuxConsCurrDsrPN48EmmCurrDsrST3() {
		return 20 * maxEMPN48AuxConsCurrDsrPN48EmmCurrDsrST3;
	}

	protected void setMaxEMPN48AuxConsCurrDsrPN48EmmCurrDsrST3(int maxCurrDsr) {
		this.maxEMPN48AuxConsCurrDsrPN48EmmCurrDsrST3 = maxCurrDsr;
	}

	public int getMinEMPN48AuxConsCurrDsrPN48EmmCurrDsrST3() {
		return 20 * minEMPN48AuxConsCurrDsrPN48EmmCurrDsrST3;
	}

	protected void setMinEMPN48AuxConsCurrDsrPN48EmmCurrDsrST3(int minCurrDsr) {
		this.minEMPN48AuxConsCurrDsrPN48EmmCurrDsrST3 = minCurrDsr;
	}

	public boolean isBatTempMeasFlt() {
		return batTempMeasFlt;
	}

	protected void setBatTempMeasFlt(boolean batTempMeasFlt) {
		this.batTempMeasFlt = batTempMeasFlt;
	}

	public boolean isBatVoltMeasFlt() {
		return batVoltMeasFlt;
	}

	protected void setBatVoltMeasFlt(boolean batVoltMeasFlt) {
		this.batVoltMeasFlt = batVoltMeasFlt;
	}

	public int getMaxINTMPN48CurrCons() {
		return 20 * maxINTMPN48CurrCons;
	}

	protected void setMaxINTMPN48CurrCons(int maxINTMPN48CurrCons) {
		this.maxINTMPN48CurrCons = maxINTMPN48CurrCons;
	}

	public boolean isBatHWShrtCircDtctCCB() {
		return batHWShrtCircDtctCCB;
	}

	protected void setBatHWShrtCircDtctCCB(boolean shrtCircDtctCCB) {
		this.batHWShrtCircDtctCCB = shrtCircDtctCCB;
	}

	public boolean isBatHWShrtCircDtctDCB() {
		return batHWShrtCircDtctDCB;
	}

	protected void setBatHWShrtCircDtctDCB(boolean shrtCircDtctDCB) {
		this.batHWShrtCircDtctDCB = shrtCircDtctDCB;
	}

	public boolean isBatHWShrtCircDtctDCBCV() {
		return batHWShrtCircDtctDCBCV;
	}

	protected void setBatHWShrtCircDtctDCBCV(boolean shrtCircDtctDCBCV) {
		this.batHWShrtCircDtctDCBCV = shrtCircDtctDCBCV;
	}

	public boolean isBatHWShrtCircDtctDL() {
		return batHWShrtCircDtctDL;
	}

	protected void setBatHWShrtCircDtctDL(boolean shrtCircDtctDL) {
		this.batHWShrtCircDtctDL = shrtCircDtctDL;
	}

	public boolean isBatVoltPackFlt() {
		return batVoltPackFlt;
	}

	protected void setBatVoltPackFlt(boolean batVoltPackFlt) {
		this.batVoltPackFlt = batVoltPackFlt;
	}

	/**
	 * Always false whatever the stored flags hold; the fault booleans above are not consulted.
	 */
	public boolean hasAbnormality() {
		return false;
	}

	/**
	 * @return the drivingTimeInSeconds
	 */
	private int getDrivingTimeInSeconds() {
		// Private, so callers outside the class read the duration through getDuration.
		return drivingTime;
	}

	/**
	 * @param drivingTimeInSeconds
	 *            the drivingTimeInSeconds to set
	 */
	public void setDrivingTimeInSeconds(int drivingTimeInSeconds) {
		// Stores seconds unscaled; isDurationValid and isDurationTooShort compare this value with
		// 60.
		this.drivingTime = drivingTimeInSeconds;
	}

	/**
	 * @return the mileage
	 */
	public int getMileage() {
		return mileage;
	}

	/**
	 * @param mileage
	 *            the mileage to set
	 */
	public void setMileage(int mileage) {
		this.mileage = mileage;
	}

	/**
	 * Builds a new empty model on every call, so callers get a fresh list each time and see no
	 * entries.
	 */
	@Override
	public ListModel<Object> getAbnormalitiesList() {
		DefaultListModel<Object> model = new DefaultListModel<>();


		return model;
	}

	@Override
	public boolean hasAbnormalities() {
		return false;
	}

	/**
	 * Exactly 60 seconds or more counts as valid, so 59 is invalid and 60 is valid;
	 * isDurationTooShort always returns the opposite.
	 */
	@Override
	public boolean isDurationValid() {
		if (getDrivingTimeInSeconds() >= 60)
			return true;
		else
			return false;
	}

	/**
	 * Complement of isDurationValid: true only below 60 seconds.
	 */
	@Override
	public boolean isDurationTooShort() {
		if (getDrivingTimeInSeconds() < 60)
			return true;
		else
			return false;
	}

	/**
	 * An inherited index of 0 marks the element invalid, and any other value, negative ones
	 * included, marks it valid.
	 */
	@Override
	public boolean isValidElement() {
		if (getIndex() != 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The odometer value reported to heading consumers is the stored mileage, unscaled.
	 */
	@Override
	public int getOdo() {
		return getMileage();
	}

	/**
	 * Returns the driving time in seconds as set by setDrivingTimeInSeconds.
	 */
	@Override
	public int getDuration() {
		return getDrivingTimeInSeconds();
	}

	@Override
	public Date getDate() {
		// Returns the stored reference itself, or null if setDate was never called.
		return date;
	}

	/**
	 * Keeps the given Date reference as is, so changes the caller later makes to that object show
	 * up in getDate.
	 */
	public void setDate(Date date) {
		this.date = date;
	}

}
