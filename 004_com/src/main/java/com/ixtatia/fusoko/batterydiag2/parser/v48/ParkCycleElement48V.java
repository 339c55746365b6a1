/*
 * Holds the values of one 48 V parking cycle record and turns them into readable figures. Code in
 * the same package or a subclass fills in raw counts through the protected setters. The public
 * getters then scale those counts again on every read, using offsets, fixed factors or piecewise
 * steps. Parking time, mileage and date support the duration, odometer and validity checks
 * required by the base class and IHeadingData. No abnormality is ever reported: the abnormality
 * flags return false and the list is always empty.
 */
package com.ixtatia.fusoko.batterydiag2.parser.v48;

import com.ixtatia.fusoko.batterydiag2.data.IHeadingData;
import com.ixtatia.fusoko.batterydiag2.parser.AbstractCycleElement;

import java.util.Date;

import javax.swing.DefaultListModel;
import javax.swing.ListModel;

public class ParkCycleElement48V extends AbstractCycleElement implements IHeadingData {
	
	/**
	 * Parking duration in minutes; getDuration and isDurationTooShort work from it after
	 * converting it to seconds.
	 */
	private int parkingTime;
	/**
	 * Returned unchanged by getMileage and by getOdo; no scaling is applied.
	 */
	private int mileage;
	
	// Raw values as read; the getters convert them to physical units
	private int minISPBatCurr48;
	private int maxISPBatCurr48;
	private int rmsISPBatCurr48;
	private int endValueISPBatCurr48;
	
	/**
	 * Fault and status flags such as this one are stored and returned as given, with no
	 * conversion.
	 */
	private boolean busFaultIspComStatus;
	private boolean powerOnReset;
	private int functionIdPNM48FncVersion;
	
	private int minINPNHVBatVolt;
	private int maxINPNHVBatVolt;
	private int avgINPNHVBatVolt;
	private int endValueINPNHVBatVolt;
	private int percInRangeINPNHVBatVolt;
	
	private boolean batBalFlt;
	private boolean batCrashCutOffActv;
	
	private int minBCDSOC;
	private int maxBCDSOC;
	private int avgBCDSOC;
	private int endBCDSOC;
	
	private int posBCDChargeDelta;
	private int negBCDChargeDelta;
	private boolean batCurrFlt;
	private boolean batECUFlt;
	
	private int minISPBatTemp48;
	private int maxISPBatTemp48;
	private int avgISPBatTemp48;
	private int endValueISPBatTemp48;
	
	private int percOfParktimeINDCDC1CurrLmtActv;
	private boolean dcdc1CurrLmtActvPN48LISB48CriticErrST3;
	private boolean dcdc1CurrLmtActvPN48LISB48VoltPackFltST3;
	private boolean dcdc1CurrLmtActv;
	
	private int percOfParktimeBCDConverterPathClosed;
	
	private int dcdcBuckModeINDCDC1Md;
	private int dcdcBoostModeINDCDC1Md;
	
	private int pn14PNDSCycleIndex;
	private int pn48CycleIndex;
	
	private boolean ispDrivingMode;
	
	private boolean batHtCoolFlt;
	private boolean batCell9BitFlt;
	
	/**
	 * Date parts are returned exactly as set; no offset is added to the year or month, unlike the
	 * scaled fields.
	 */
	private int dateTmMinute;
	private int dateTmHour;
	private int dateTmDay;
	private int dateTmMonth;
	private int dateTmYear;
	
	private boolean batShortCrctCutOffActv;
	
	private boolean batTempMeasFltPN48LISB48TempMeasFltST3;
	private boolean batTempMeasFltPN48LISB48TempMeasFltST4;
	private boolean batTempMeasFltPN48LISB48TempMeasFltST5;
	private boolean batTempMeasFltPN48LISB48TempMeasFltST6;
	
	private int minISPDCDCTemp;
	private int maxISPDCDCTemp;
	
	private int minEMPN48AuxConsCurrDem;
	private int maxEMPN48AuxConsCurrDem;
	private int minEMPN48AuxConsCurrDsr;
	private int maxEMPN48AuxConsCurrDsr;
	
	private boolean batHWShrtCircDtctDCBCV;
	private boolean batHWShrtCircDtctDL;
	
	private int maxEMHVACPN48CurrMax;

	/**
	 * Always returns false, whatever the record holds.
	 */
	public boolean isCorrectMethod(){
		return false; 
	}

	// Piecewise scaling: coarse steps at both ends, fine steps in the middle
	public int getMinISPBatCurr48() {
		
		// Worked steps: raw 5 gives -400+100 = -300, raw 9 gives -220 and raw 10 gives -200. The
		// bands meet without a gap, so the result rises with the raw value.
		if (minISPBatCurr48 < 10){
			return -400+minISPBatCurr48*20;
		}
		else if (minISPBatCurr48 < 50){
			// Middle band in steps of 10: raw 30 gives 0, and raw 49 gives 190.
			return -300+minISPBatCurr48*10;
		}
		else {
			// Upper band in steps of 20 again: raw 50 gives 200, only 10 above raw 49.
			return -800+minISPBatCurr48*20;
		}
		
	}

	protected void setMinISPBatCurr48(int minISPBatCurr48) {
		this.minISPBatCurr48 = minISPBatCurr48;
	}

	/**
	 * Uses the same three bands and offsets as getMinISPBatCurr48, so min, max and end currents
	 * share one scale.
	 */
	public int getMaxISPBatCurr48() {
		
		if (maxISPBatCurr48 < 10){
			return -400+maxISPBatCurr48*20;
		}
		else if (maxISPBatCurr48 < 50){
			return -300+maxISPBatCurr48*10;
		}
		else {
			return -800+maxISPBatCurr48*20;
		}
	}

	protected void setMaxISPBatCurr48(int maxISPBatCurr48) {
		this.maxISPBatCurr48 = maxISPBatCurr48;
	}

	public int getRmsISPBatCurr48() {
		
		// The RMS value uses a plain factor of 2 instead of the piecewise scale: raw 25 gives 50.
		return rmsISPBatCurr48*2;
	}

	protected void setRmsISPBatCurr48(int rmsISPBatCurr48) {
		this.rmsISPBatCurr48 = rmsISPBatCurr48;
	}

	/**
	 * Same piecewise scale as the min and max currents; for example, raw 12 gives -300+120 = -180.
	 */
	public int getEndValueISPBatCurr48() {
		
		if (endValueISPBatCurr48 < 10){
			return -400+endValueISPBatCurr48*20;
		}
		else if (endValueISPBatCurr48 < 50){
			return -300+endValueISPBatCurr48*10;
		}
		else {
			return -800+endValueISPBatCurr48*20;
		}
	}

	protected void setEndValueISPBatCurr48(int endValueISPBatCurr48) {
		this.endValueISPBatCurr48 = endValueISPBatCurr48;
	}

	public boolean isBusFaultIspComStatus() {
		return busFaultIspComStatus;
	}

	protected void setBusFaultIspComStatus(boolean busFaultIspComStatus) {
		this.busFaultIspComStatus = busFaultIspComStatus;
	}

	public boolean isPowerOnReset() {
		return powerOnReset;
	}

	protected void setPowerOnReset(boolean powerOnReset) {
		this.powerOnReset = powerOnReset;
	}

	public int getFunctionIdPNM48FncVersion() {
		return functionIdPNM48FncVersion;
	}

	protected void setFunctionIdPNM48FncVersion(int fncVersion) {
		this.functionIdPNM48FncVersion = fncVersion;
	}

	public int getMinINPNHVBatVolt() {
		// The four voltage getters add a fixed offset of 20, so raw 28 reads as 48.
		return minINPNHVBatVolt+20;
	}

	protected void setMinINPNHVBatVolt(int minINPNHVBatVolt) {
		this.minINPNHVBatVolt = minINPNHVBatVolt;
	}

	public int getMaxINPNHVBatVolt() {
		return maxINPNHVBatVolt+20;
	}

	protected void setMaxINPNHVBatVolt(int maxINPNHVBatVolt) {
		this.maxINPNHVBatVolt = maxINPNHVBatVolt;
	}

	public int getAvgINPNHVBatVolt() {
		return avgINPNHVBatVolt+20;
	}

	protected void setAvgINPNHVBatVolt(int avgINPNHVBatVolt) {
		this.avgINPNHVBatVolt = avgINPNHVBatVolt;
	}

	public int getEndValueINPNHVBatVolt() {
		
		return endValueINPNHVBatVolt+20;
	}

	protected void setEndValueINPNHVBatVolt(int endValueINPNHVBatVolt) {
		this.endValueINPNHVBatVolt = endValueINPNHVBatVolt;
	}

	public int getPercInRangeINPNHVBatVolt() {
		// Raw 0 stays 0, and each non-zero raw value n maps to 10+(n-1)*3. So 1 gives 10 and 31
		// gives 100, and no result lies between 0 and 10.
		if (percInRangeINPNHVBatVolt == 0){
			return 0;
		}
		else {
			return 10 + (percInRangeINPNHVBatVolt-1) * 3;
		}
	}

	protected void setPercInRangeINPNHVBatVolt(int percInRangeINPNHVBatVolt) {
		this.percInRangeINPNHVBatVolt = percInRangeINPNHVBatVolt;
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
	 * The four SOC getters use the zero-or-10+3 step scale of getPercInRangeINPNHVBatVolt: raw 21
	 * gives 70.
	 */
	public int getSocMinimum() {
		if (minBCDSOC == 0){
			return 0;
		}
		else {
			return 10 + (minBCDSOC-1) * 3;
		}
	}

	/**
	 * The setters for minimum, maximum, average and park-end SOC take raw counts; only the
	 * matching getters scale them.
	 */
	protected void setSocMinimum(int minBCDSOC) {
		this.minBCDSOC = minBCDSOC;
	}

	public int getSocMaximum() {

		if (maxBCDSOC == 0){
			return 0;
		}
		else {
			return 10 + (maxBCDSOC-1) * 3;
		}
	}

	protected void setSocMaximum(int maxBCDSOC) {
		this.maxBCDSOC = maxBCDSOC;
	}

	public int getSocAverage() {
		if (avgBCDSOC == 0){
			return 0;
		}
		else {
			return 10 + (avgBCDSOC-1) * 3;
		}
	}

	protected void setSocAverage(int avgBCDSOC) {
		this.avgBCDSOC = avgBCDSOC;
	}

	public int getSocParkEnd() {

		if (endBCDSOC == 0){
			return 0;
		}
		else {
			return 10 + (endBCDSOC-1) * 3;
		}
	}

	protected void setSocParkEnd(int endBCDSOC) {
		this.endBCDSOC = endBCDSOC;
	}

	public double getPosBCDChargeDelta() {
		// Three bands: below 16 in quarter steps (15 gives 3.75), then 16 to 21 in whole steps (16
		// gives 4.0, 21 gives 9.0), then steps of 10 (22 gives 10.0, 23 gives 20.0). The bands
		// join with no gap.
		if (posBCDChargeDelta < 16){
			return posBCDChargeDelta/4.0;
		}
		else if (posBCDChargeDelta < 22){
			return posBCDChargeDelta - 12.0;
		}
		else {
			return (posBCDChargeDelta-21)*10.0;
		}
	}

	protected void setPosBCDChargeDelta(int posBCDChargeDelta) {
		this.posBCDChargeDelta = posBCDChargeDelta;
	}

	public double getNegBCDChargeDelta() {
		// Same three-band scale as the positive charge delta, so both deltas can be compared
		// directly.
		if (negBCDChargeDelta < 16){
			return negBCDChargeDelta/4.0;
		}
		else if (negBCDChargeDelta < 22){
			return negBCDChargeDelta - 12.0;
		}
		else {
			return (negBCDChargeDelta-21)*10.0;
		}
	}

	protected void setNegBCDChargeDelta(int negBCDChargeDelta) {
		this.negBCDChargeDelta = negBCDChargeDelta;
	}

	public boolean isBatCurrFlt() {
		return batCurrFlt;
	}

	protected void setBatCurrFlt(boolean batCurrFlt) {
		this.batCurrFlt = batCurrFlt;
	}

	public boolean isBatECUFlt() {
		return batECUFlt;
	}

	protected void setBatECUFlt(boolean batECUFlt) {
		this.batECUFlt = batECUFlt;
	}

	public int getMinISPBatTemp48() {
		// Minimum and maximum battery temperature use 1-degree steps from -25 (raw 40 gives 15).
		// Average and end values use steps of 3, so the same raw count gives a different reading
		// there.
		return (-25 + minISPBatTemp48);
	}

	protected void setMinISPBatTemp48(int minISPBatTemp48) {
		this.minISPBatTemp48 = minISPBatTemp48;
	}

	public int getMaxISPBatTemp48() {
		return (-25 + maxISPBatTemp48);
	}

	protected void setMaxISPBatTemp48(int maxISPBatTemp48) {
		this.maxISPBatTemp48 = maxISPBatTemp48;
	}

	public int getAvgISPBatTemp48() {
		// Raw 15 gives -25+45 = 20; the factor of 3 sets this field apart from the min and max
		// temperature getters.
		return (-25 + avgISPBatTemp48 * 3);
	}

	protected void setAvgISPBatTemp48(int avgISPBatTemp48) {
		this.avgISPBatTemp48 = avgISPBatTemp48;
	}

	public int getEndValueISPBatTemp48() {
		return (-25 + endValueISPBatTemp48 * 3);
	}

	protected void setEndValueISPBatTemp48(int endValueISPBatTemp48) {
		this.endValueISPBatTemp48 = endValueISPBatTemp48;
	}

	public double getPercOfParktimeINDCDC1CurrLmtActv() {
		// Below 24 the raw count is multiplied by 1.25 (23 gives 28.75). From 24 upward each step
		// adds 10 from a base of 30 (24 gives 30.0, 31 gives 100.0).
		if (percOfParktimeINDCDC1CurrLmtActv < 24){
			return (percOfParktimeINDCDC1CurrLmtActv*1.25);
		}
		else{
			return ((percOfParktimeINDCDC1CurrLmtActv-24)*10.0+30.0);
		}
	}

	protected void setPercOfParktimeINDCDC1CurrLmtActv(int percOfParktimeCurrLmtActv) {
		this.percOfParktimeINDCDC1CurrLmtActv = percOfParktimeCurrLmtActv;
	}

	public boolean isDCDC1CurrLmtActvPN48LISB48CriticErrST3() {
		return dcdc1CurrLmtActvPN48LISB48CriticErrST3;
	}

	protected void setDCDC1CurrLmtActvPN48LISB48CriticErrST3(
			boolean criticErr) {
		this.dcdc1CurrLmtActvPN48LISB48CriticErrST3 = criticErr;
	}

	public boolean isDCDC1CurrLmtActvPN48LISB48VoltPackFltST3() {
		return dcdc1CurrLmtActvPN48LISB48VoltPackFltST3;
	}

	protected void setDCDC1CurrLmtActvPN48LISB48VoltPackFltST3(
			boolean voltPack) {
		this.dcdc1CurrLmtActvPN48LISB48VoltPackFltST3 = voltPack;
	}

	public boolean isDCDC1CurrLmtActv() {
		return dcdc1CurrLmtActv;
	}

	protected void setDCDC1CurrLmtActv(boolean currLmtActv) {
		this.dcdc1CurrLmtActv = currLmtActv;
	}

	public int getPercOfParktimeBCDConverterPathClosed() {
		// Zero stays zero; any other raw value n maps to 10+(n-1)*3, the same as the other
		// percentage fields.
		if (percOfParktimeBCDConverterPathClosed == 0){
			return 0;
		}
		else {
			return 10 + (percOfParktimeBCDConverterPathClosed-1) * 3;
		}
	}

	protected void setPercOfParktimeBCDConverterPathClosed(
			int percOfParktime) {
		this.percOfParktimeBCDConverterPathClosed = percOfParktime;
	}

	public int getDCDCBuckModeINDCDC1Md() {
		// Buck and boost mode shares share the percentage scale: raw 4 gives 19.
		if (dcdcBuckModeINDCDC1Md == 0){
			return 0;
		}
		else {
			return 10 + (dcdcBuckModeINDCDC1Md-1) * 3;
		}
	}

	protected void setDCDCBuckModeINDCDC1Md(int buckMode) {
		this.dcdcBuckModeINDCDC1Md = buckMode;
	}

	public int getDCDCBoostModeINDCDC1Md() {
		if (dcdcBoostModeINDCDC1Md == 0){
			return 0;
		}
		else {
			return 10 + (dcdcBoostModeINDCDC1Md-1) * 3;
		}
	}

	protected void setDCDCBoostModeINDCDC1Md(int boostMode) {
		this.dcdcBoostModeINDCDC1Md = boostMode;
	}

	/**
	 * The cycle indexes are passed through unscaled.
	 */
	public int getPN14PNDSCycleIndex() {
		return pn14PNDSCycleIndex;
	}

	protected void setPN14PNDSCycleIndex(int cycleIndex) {
		this.pn14PNDSCycleIndex = cycleIndex;
	}

	public int getPN48CycleIndex() {
		return pn48CycleIndex;
	}

	protected void setPN48CycleIndex(int cycleIndex) {
		this.pn48CycleIndex = cycleIndex;
	}

	public boolean isISPDrivingMode() {
		return ispDrivingMode;
	}

	protected void setISPDrivingMode(boolean drivingMode) {
		this.ispDrivingMode = drivingMode;
	}

	public boolean isBatHtCoolFlt() {
		return batHtCoolFlt;
	}

	protected void setBatHtCoolFlt(boolean batHtCoolFlt) {
		this.batHtCoolFlt = batHtCoolFlt;
	}

	public boolean isBatCell9BitFlt() {
		return batCell9BitFlt;
	}

	protected void setBatCell9BitFlt(boolean batCell9BitFlt) {
		this.batCell9BitFlt = batCell9BitFlt;
	}

	public int getDateTmMinute() {
		return dateTmMinute;
	}

	protected void setDateTmMinute(int minute) {
		this.dateTmMinute = minute;
	}

	public int getDateTmHour() {
		return dateTmHour;
	}

	protected void setDateTmHour(int hour) {
		this.dateTmHour = hour;
	}

	public int getDateTmDay() {
		return dateTmDay;
	}

	protected void setDateTmDay(int day) {
		this.dateTmDay = day;
	}

	public int getDateTmMonth() {
		return dateTmMonth;
	}

	protected void setDateTmMonth(int month) {
		this.dateTmMonth = month;
	}

	public int getDateTmYear() {
		return dateTmYear;
	}

	protected void setDateTmYear(int year) {
		this.dateTmYear = year;
	}

	public boolean isBatShortCrctCutOffActv() {
		return batShortCrctCutOffActv;
	}

	protected void setBatShortCrctCutOffActv(boolean batShortCrctCutOffActv) {
		this.batShortCrctCutOffActv = batShortCrctCutOffActv;
	}

	public boolean isBatTempMeasFltPN48LISB48TempMeasFltST3() {
		return batTempMeasFltPN48LISB48TempMeasFltST3;
	}

	protected void setBatTempMeasFltPN48LISB48TempMeasFltST3(boolean tempMeas) {
		this.batTempMeasFltPN48LISB48TempMeasFltST3 = tempMeas;
	}

	public boolean isBatTempMeasFltPN48LISB48TempMeasFltST4() {
		return batTempMeasFltPN48LISB48TempMeasFltST4;
	}

	protected void setBatTempMeasFltPN48LISB48TempMeasFltST4(boolean tempMeas) {
		this.batTempMeasFltPN48LISB48TempMeasFltST4 = tempMeas;
	}

	public boolean isBatTempMeasFltPN48LISB48TempMeasFltST5() {
		return batTempMeasFltPN48LISB48TempMeasFltST5;
	}

	protected void setBatTempMeasFltPN48LISB48TempMeasFltST5(boolean tempMeas) {
		this.batTempMeasFltPN48LISB48TempMeasFltST5 = tempMeas;
	}

	public boolean isBatTempMeasFltPN48LISB48TempMeasFltST6() {
		return batTempMeasFltPN48LISB48TempMeasFltST6;
	}

	protected void setBatTempMeasFltPN48LISB48TempMeasFltST6(boolean tempMeas) {
		this.batTempMeasFltPN48LISB48TempMeasFltST6 = tempMeas;
	}

	public int getMinISPDCDCTemp() {
		// DCDC temperatures use steps of 3 from -25, like the average battery temperature: raw 20
		// gives 35.
		return (-25 + minISPDCDCTemp*3);
	}

	protected void setMinISPDCDCTemp(int minISPDCDCTemp) {
		this.minISPDCDCTemp = minISPDCDCTemp;
	}

	public int getMaxISPDCDCTemp() {
		return (-25 + maxISPDCDCTemp*3);
	}

	protected void setMaxISPDCDCTemp(int maxISPDCDCTemp) {
		this.maxISPDCDCTemp = maxISPDCDCTemp;
	}

	public int getMinEMPN48AuxConsCurrDem() {
		// The auxiliary consumer demand and desired currents are multiples of 20: raw 7 gives 140.
		return 20*(minEMPN48AuxConsCurrDem);
	}

	protected void setMinEMPN48AuxConsCurrDem(int minEMPN48AuxConsCurrDem) {
		this.minEMPN48AuxConsCurrDem = minEMPN48AuxConsCurrDem;
	}

	public int getMaxEMPN48AuxConsCurrDem() {
		return 20*(maxEMPN48AuxConsCurrDem);
	}

	protected void setMaxEMPN48AuxConsCurrDem(int maxEMPN48AuxConsCurrDem) {
		this.maxEMPN48AuxConsCurrDem = maxEMPN48AuxConsCurrDem;
	}

	public int getMinEMPN48AuxConsCurrDsr() {
		return 20*(minEMPN48AuxConsCurrDsr);
	}

	protected void setMinEMPN48AuxConsCurrDsr(int minEMPN48AuxConsCurrDsr) {
		this.minEMPN48AuxConsCurrDsr = minEMPN48AuxConsCurrDsr;
	}

	public int getMaxEMPN48AuxConsCurrDsr() {
		return 20*(maxEMPN48AuxConsCurrDsr);
	}

	protected void setMaxEMPN48AuxConsCurrDsr(int maxEMPN48AuxConsCurrDsr) {
		this.maxEMPN48AuxConsCurrDsr = maxEMPN48AuxConsCurrDsr;
	}

	public boolean isBatHWShrtCircDtctDCBCV() {
		return batHWShrtCircDtctDCBCV;
	}

	protected void setBatHWShrtCircDtctDCBCV(boolean shrtCirc) {
		this.batHWShrtCircDtctDCBCV = shrtCirc;
	}

	public boolean isBatHWShrtCircDtctDL() {
		return batHWShrtCircDtctDL;
	}

	protected void setBatHWShrtCircDtctDL(boolean shrtCirc) {
		this.batHWShrtCircDtctDL = shrtCirc;
	}

	public int getMaxEMHVACPN48CurrMax() {
		// Uses the same factor of 20 as the auxiliary current fields.
		return 20*(maxEMHVACPN48CurrMax);
	}

	protected void setMaxEMHVACPN48CurrMax(int maxEMHVACPN48CurrMax) {
		this.maxEMHVACPN48CurrMax = maxEMHVACPN48CurrMax;
	}

	public boolean hasAbnormality() {
		// Always false, in line with hasAbnormalities and the empty list.
		return false;
	}
	
	public int getParkingTimeInMinutes() {
		return parkingTime;
	}
	
	public void setParkingTimeInMinutes(int parkingTime) {
		this.parkingTime = parkingTime;
	}

	private int getParkingTimeInSeconds() {
		// Multiplies minutes by 60 in int arithmetic, which overflows for parking times above
		// roughly 35.79 million minutes.
		return (this.parkingTime) * 60;
	}

	public int getMileage() {
		return mileage;
	}

	public void setMileage(int mileage) {
		this.mileage = mileage;
	}

	@Override
	public ListModel<Object> getAbnormalitiesList() {
		// Builds a new empty model on every call, so callers never share one list instance.
		DefaultListModel<Object> model = new DefaultListModel<Object>();
		return model;
	}
	
	@Override
	public boolean hasAbnormalities() {
		return false;
	}
	
	@Override
	public boolean isDurationValid() {
		// Any non-zero parking time counts as valid, negative values included.
		if(this.parkingTime != 0)
			return true;
		return false;
	}

	@Override
	public boolean isDurationTooShort() {
		// Less than 60 seconds means a parking time below one minute, so only 0 or negative
		// minutes count as too short.
		if(getParkingTimeInSeconds() < 60)
			return true;
		else
			return false;
	}
	
	@Override
	public boolean isValidElement(){
		
		// An index of 99, as reported by the base class, marks the element as invalid; every other
		// index passes.
		if(super.getIndex() != 99)
			return true;
		else
			return false;
	}
	
	@Override
	public int getOdo() {
		// The odometer value is the unscaled mileage.
		return getMileage();
	}
	@Override
	public int getDuration() {
		// Returns the duration in seconds, not the stored minutes.
		return getParkingTimeInSeconds();
	}
	
	/**
	 * Holds the date reference exactly as passed to setDate; it is not built from the separate
	 * minute, hour, day, month and year fields.
	 */
	private Date date;
	public void setDate(Date date){
		this.date = date;
	}
	@Override
	public Date getDate(){
		// Returns null until setDate has been called.
		return this.date;
	}

}
