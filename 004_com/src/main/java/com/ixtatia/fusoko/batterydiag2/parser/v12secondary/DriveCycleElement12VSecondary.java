/*
 * Holds one decoded drive-cycle record for a secondary 12 V battery. Each setter takes a raw
 * integer code from the parser and converts it to its scaled value at once, so every getter
 * returns a decoded value. Charge values also need the parser's VERSION, because V3 and the other
 * formats use different piecewise tables. Date, odometer, duration and validity come from a
 * wrapped DriveCycleElement12V, which setDriveCycleElement12V must supply before any of those
 * methods or toString is called. The six shut-off flags feed getAbnormalitiesList, and
 * hasAbnormalities counts that list.
 */
package com.ixtatia.fusoko.batterydiag2.parser.v12secondary;

import com.ixtatia.fusoko.batterydiag2.data.IHeadingData;
import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
import com.ixtatia.fusoko.batterydiag2.parser.AbstractCycleElement;
import com.ixtatia.fusoko.batterydiag2.parser.v12.DriveCycleElement12V;
import com.ixtatia.fusoko.batterydiag2.parser.v12secondary.DriveCycleParser12VSecondary.VERSION;

import java.util.Date;

import javax.swing.DefaultListModel;
import javax.swing.ListModel;

public class DriveCycleElement12VSecondary extends AbstractCycleElement implements IHeadingData{
	
	/**
	 * Wrapped base-format element that supplies date, odometer, duration and validity. No
	 * constructor sets it; only setDriveCycleElement12V assigns it, and every delegating method
	 * dereferences it without a null check.
	 */
	private DriveCycleElement12V driveCycleElement12V;
	
	/**
	 * Stored already scaled: each setter divides its raw code by 10, so raw 123 is kept as 12.3.
	 */
	private float rdi,rdiMin,rdiMax,rdiAvg;
	/**
	 * Decoded by getAhFromRaw, using the VERSION passed to each setter.
	 */
	private double chargeBalanceDrive, chargeDrive, chargeBalancePark;
	/**
	 * State-of-charge, soh and sof are stored as received; the three battery current fields are
	 * multiplied by 5 in their setters.
	 */
	private int socDriveStart,socDriveEnd,socDriveMin,socDriveMax,socDriveAvg,soh, sof,
	dischargeCurrentBatMax,chargeCurrentBatMax,currentBatAvg;
	/**
	 * Each value is 8.0 plus 0.2 per raw step, computed by getVoltageFromRaw.
	 */
	private float voltageBatMin, voltageBatMax, voltageBatAvg;
	/**
	 * The four temperatures go through getTemperatureFromRaw, the two source currents are
	 * multiplied by 5, and addStim is stored unchanged.
	 */
	private int temperatureBatStart, temperatureBatEnd, temperatureBatMin, temperatureBatMax,
	sourceCurrentAvg,sourceCurrentMax,addStim;
	/**
	 * Decoded from a three-segment code in setQuiescentCurrent.
	 */
	private float quiescentCurrent;
	/**
	 * Each flag that is true adds one entry to getAbnormalitiesList.
	 */
	private boolean shutOffUndervoltageKL30T,shutOffOvervoltageKL30T,shutOffUndervoltageKL30S,shutOffOvervoltageKL30S,shutOffOverCurrent,shutOffReverseCurrent;
	/**
	 * All of these durations are decoded by getTimeFromRaw, which expands codes above 19 into
	 * coarser steps.
	 */
	private int timeSourceCurrentBelow5A,timeSourceCurrent5ATo20A,timeSourceCurrent20ATo50A,timeSourceCurrentOver50A,
	timeInHAFConditionalSignal1,timeInHAFConditionalSignal2,timeInHAFConditionalSignal3,
	timeInHAFConditionalSignal4,timeInHAFConditionalSignal5,timeInHAFConditionalSignal6,timeInHAFConditionalSignal7,
	timeInHAFConditionalSignal8,timeInHAFConditionalSignal9,timeInHAFConditionalSignal10,
	timeDisconnectionDCDCByPass,timeDisconnectionDCDC,timeDisconnectionByPass;
	private long wearCounter;
	private int pn14CycleIndex2SecAfterDrive;
	
	
	
	public float getRdi() {
		return rdi;
	}
	
	public void setRdi(int rdi) {
		// The cast to float happens before the division, so the tenth is kept: raw 57 gives 5.7.
		// Integer division would give 5.
		this.rdi = (float) rdi / 10.0f;
	}
	
	public float getRdiMin() {
		return rdiMin;
	}
	
	public void setRdiMin(int rdiMin) {
		this.rdiMin = (float) rdiMin / 10.0f;
	}
	
	public float getRdiMax() {
		return rdiMax;
	}
	
	public void setRdiMax(int rdiMax) {
		this.rdiMax = (float) rdiMax / 10.0f;
	}
	
	public float getRdiAvg() {
		return rdiAvg;
	}
	
	public void setRdiAvg(int rdiAvg) {
		this.rdiAvg = (float) rdiAvg / 10.0f;
	}

	public double getChargeBalanceDrive() {
		return chargeBalanceDrive;
	}

	/**
	 * Any version other than V3, null included, is decoded with the V2 table.
	 */
	public void setChargeBalanceDrive(VERSION version, int loadBalanceDrive) {
		this.chargeBalanceDrive = getAhFromRaw(version, loadBalanceDrive);
	}

	public double getChargeDrive() {
		return chargeDrive;
	}

	public void setChargeDrive(VERSION version, int chargeDrive) {
		this.chargeDrive = getAhFromRaw(version, chargeDrive);
	}

	public double getChargeBalancePark() {
		return chargeBalancePark;
	}

	public void setChargeBalancePark(VERSION version, int loadBalancePark) {
		this.chargeBalancePark = getAhFromRaw(version, loadBalancePark);
	}
	
	/**
	 * The constant is written on the left, so a null version compares false instead of throwing
	 * and falls through to V2 decoding.
	 */
	private double getAhFromRaw(VERSION version, int loadBalancePark) {
		if(VERSION.V3 == version){
			return getAhFromRawV3(loadBalancePark);
		} else{
			return getAhFromRawV2(loadBalancePark);
		}
	}

	/**
	 * Four segments. Codes below 80 are tenths (79 gives 7.9). Codes 80 to 128 rise from 8.0 in
	 * steps of 0.5 (128 gives 32.0). Codes 129 to 176 rise from -32.0 in steps of 0.5 (176 gives
	 * -8.5). Codes 177 and above rise from -8.0 in steps of 0.1 (200 gives -5.7). A negative code
	 * stays in the first branch and yields a negative tenth.
	 */
	private double getAhFromRawV3(int raw) {
		if (raw < 80) {
			return (raw / 10.0);
		} else if ((raw >= 80) && (raw < 129)) {
			return 8.0 + ((double) (raw - 80) * 0.5);
		} else if ((raw >= 129) && (raw < 177)) {
			return -32.0 + (double) (raw - 129) * 0.5;
		}
		return -8.0 + (double) (raw - 177) * 0.1;
	}
	
	/**
	 * Four segments. Codes below 80 are tenths. Codes 80 to 127 rise from 8.0 in steps of 0.5 (127
	 * gives 31.5). Codes 128 to 206 are negative tenths counted from 127, so 128 gives -0.1 and
	 * 206 gives -7.9. Codes 207 and above are the negative of 8.0 plus 0.5 per step, so 207 gives
	 * -8.0 and 210 gives -9.5.
	 */
	private double getAhFromRawV2(int raw) {

		if (raw < 80) {
			return (raw / 10.0);
		} else if ((raw >= 80) && (raw < 128)) {
			return 8.0 + ((double) (raw - 80) * 0.5);
		} else if ((raw >= 128) && (raw < 207)) {
			return (double) (raw - 127) * -0.1;
		}
		return -1.0*(8.0 + ((double) (raw - 207) * 0.5));
}

	
	public int getSocDriveStart() {
		return socDriveStart;
	}

	public void setSocDriveStart(int socDriveStart) {
		this.socDriveStart = socDriveStart;
	}

	public int getSocDriveEnd() {
		return socDriveEnd;
	}

	public void setSocDriveEnd(int socDriveEnd) {
		this.socDriveEnd = socDriveEnd;
	}

	public int getSocDriveMin() {
		return socDriveMin;
	}

	public void setSocDriveMin(int socDriveMin) {
		this.socDriveMin = socDriveMin;
	}

	public int getSocDriveMax() {
		return socDriveMax;
	}

	public void setSocDriveMax(int socDriveMax) {
		this.socDriveMax = socDriveMax;
	}

	public int getSocDriveAvg() {
		return socDriveAvg;
	}

	public void setSocDriveAvg(int socDriveAvg) {
		this.socDriveAvg = socDriveAvg;
	}

	public int getSoh() {
		return soh;
	}

	public void setSoh(int soh) {
		this.soh = soh;
	}

	public int getSof() {
		return sof;
	}

	public void setSof(int sof) {
		this.sof = sof;
	}

	public int getDischargeCurrentBatMax() {
		return dischargeCurrentBatMax;
	}

	public void setDischargeCurrentBatMax(int dischargeCurrentBatMax) {
		// Each raw step stands for 5, so raw 12 is stored as 60. The source current setters use
		// the same factor.
		this.dischargeCurrentBatMax = dischargeCurrentBatMax * 5;
	}

	public int getChargeCurrentBatMax() {
		return chargeCurrentBatMax;
	}

	public void setChargeCurrentBatMax(int chargeCurrentBatMax) {
		this.chargeCurrentBatMax = chargeCurrentBatMax * 5;
	}

	public int getCurrentBatAvg() {
		return currentBatAvg;
	}

	public void setCurrentBatAvg(int currentBatAvg) {
		this.currentBatAvg = currentBatAvg * 5;
	}

	public float getVoltageBatMin() {
		return voltageBatMin;
	}

	public void setVoltageBatMin(int voltageBatMin) {
		this.voltageBatMin = getVoltageFromRaw(voltageBatMin);
	}

	public float getVoltageBatMax() {
		return voltageBatMax;
	}

	public void setVoltageBatMax(int voltageBatMax) {
		this.voltageBatMax = getVoltageFromRaw(voltageBatMax);
	}

	public float getVoltageBatAvg() {
		return voltageBatAvg;
	}

	public void setVoltageBatAvg(int voltageBatAvg) {
		this.voltageBatAvg = getVoltageFromRaw(voltageBatAvg);
	}
	
	/**
	 * Linear, with no range check: code 0 gives 8.0, code 20 gives 12.0 and code 35 gives 15.0.
	 * The result is computed in float arithmetic.
	 */
	public float getVoltageFromRaw(int raw){
		return 8.0f + (raw * 0.2f);
	}

	public int getTemperatureBatStart() {
		return temperatureBatStart;
	}

	public void setTemperatureBatStart(int temperatureBatStart) {
		this.temperatureBatStart = getTemperatureFromRaw(temperatureBatStart);
	}

	public int getTemperatureBatEnd() {
		return temperatureBatEnd;
	}

	public void setTemperatureBatEnd(int temperatureBatEnd) {
		this.temperatureBatEnd = getTemperatureFromRaw(temperatureBatEnd);
	}

	public int getTemperatureBatMin() {
		return temperatureBatMin;
	}

	public void setTemperatureBatMin(int temperatureBatMin) {
		this.temperatureBatMin = getTemperatureFromRaw(temperatureBatMin);
	}

	public int getTemperatureBatMax() {
		return temperatureBatMax;
	}

	public void setTemperatureBatMax(int temperatureBatMax) {
		this.temperatureBatMax = getTemperatureFromRaw(temperatureBatMax);
	}
	
	/**
	 * Three degrees per step, offset by -25: code 0 gives -25 and code 15 gives 20. Integer
	 * arithmetic keeps the result whole.
	 */
	public int getTemperatureFromRaw(int raw) {
		return (raw * 3) - 25;
	}

	public int getSourceCurrentAvg() {
		return sourceCurrentAvg;
	}

	public void setSourceCurrentAvg(int sourceCurrentAvg) {
		this.sourceCurrentAvg = sourceCurrentAvg * 5;
	}

	public int getSourceCurrentMax() {
		return sourceCurrentMax;
	}

	public void setSourceCurrentMax(int sourceCurrentMax) {
		this.sourceCurrentMax = sourceCurrentMax * 5;
	}

	public int getAddStim() {
		return addStim;
	}

	public void setAddStim(int addStim) {
		this.addStim = addStim;
	}

	public float getQuiescentCurrent() {
		return quiescentCurrent;
	}

	/**
	 * Three segments. Codes below 20 are tenths (5 gives 0.5, 19 gives 1.9). Codes 20 to 27 are
	 * whole units starting at 2 (20 gives 2, 27 gives 9). Codes 28 and above are 10 plus 2 per
	 * step (30 gives 14). The middle branch computes in int before widening to float.
	 */
	public void setQuiescentCurrent(int quiescentCurrent) {
		if (quiescentCurrent < 20) {
			this.quiescentCurrent = quiescentCurrent / 10.0f;
		} else if (quiescentCurrent < 28) {
			this.quiescentCurrent = quiescentCurrent - 18;
		} else {
			this.quiescentCurrent = 10 + (quiescentCurrent - 28) * 2.0f;
		}
	}

	public boolean isShutOffUndervoltageKL30T() {
		return shutOffUndervoltageKL30T;
	}

	public void setShutOffUndervoltageKL30T(boolean shutOffUndervoltageKL30T) {
		this.shutOffUndervoltageKL30T = shutOffUndervoltageKL30T;
	}

	public boolean isShutOffOvervoltageKL30T() {
		return shutOffOvervoltageKL30T;
	}

	public void setShutOffOvervoltageKL30T(boolean shutOffOvervoltageKL30T) {
		this.shutOffOvervoltageKL30T = shutOffOvervoltageKL30T;
	}

	public boolean isShutOffUndervoltageKL30S() {
		return shutOffUndervoltageKL30S;
	}

	public void setShutOffUndervoltageKL30S(boolean shutOffUndervoltageKL30S) {
		this.shutOffUndervoltageKL30S = shutOffUndervoltageKL30S;
	}

	public boolean isShutOffOvervoltageKL30S() {
		return shutOffOvervoltageKL30S;
	}

	public void setShutOffOvervoltageKL30S(boolean shutOffOvervoltageKL30S) {
		this.shutOffOvervoltageKL30S = shutOffOvervoltageKL30S;
	}

	public boolean isShutOffOverCurrent() {
		return shutOffOverCurrent;
	}

	public void setShutOffOvervoltage(boolean shutOffOvervoltage) {
		this.shutOffOverCurrent = shutOffOvervoltage;
	}

	public boolean isShutOffReverseCurrent() {
		return shutOffReverseCurrent;
	}

	public void setShutOffReverseCurrent(boolean shutOffReverseCurrent) {
		this.shutOffReverseCurrent = shutOffReverseCurrent;
	}

	public int getTimeSourceCurrentBelow5A() {
		return timeSourceCurrentBelow5A;
	}

	public void setTimeSourceCurrentBelow5A(int timeSourceCurrentBelow5A) {
		this.timeSourceCurrentBelow5A = getTimeFromRaw(timeSourceCurrentBelow5A);
	}

	public int getTimeSourceCurrent5ATo20A() {
		return timeSourceCurrent5ATo20A;
	}

	public void setTimeSourceCurrent5ATo20A(int timeSourceCurrent5ATo20A) {
		this.timeSourceCurrent5ATo20A = getTimeFromRaw(timeSourceCurrent5ATo20A);
	}

	public int getTimeSourceCurrent20ATo50A() {
		return timeSourceCurrent20ATo50A;
	}

	public void setTimeSourceCurrent20ATo50A(int timeSourceCurrent20ATo50A) {
		this.timeSourceCurrent20ATo50A = getTimeFromRaw(timeSourceCurrent20ATo50A);
	}

	public int getTimeSourceCurrentOver50A() {
		return timeSourceCurrentOver50A;
	}

	public void setTimeSourceCurrentOver50A(int timeSourceCurrentOver50A) {
		this.timeSourceCurrentOver50A = getTimeFromRaw(timeSourceCurrentOver50A);
	}

	public int getTimeInHAFConditionalSignal1() {
		return timeInHAFConditionalSignal1;
	}

	public void setTimeInHAFConditionalSignal1(int timeInHAFConditionalSignal1) {
		this.timeInHAFConditionalSignal1 = getTimeFromRaw(timeInHAFConditionalSignal1);
	}

	public int getTimeInHAFConditionalSignal2() {
		return timeInHAFConditionalSignal2;
	}

	public void setTimeInHAFConditionalSignal2(int timeInHAFConditionalSignal2) {
		this.timeInHAFConditionalSignal2 = getTimeFromRaw(timeInHAFConditionalSignal2);
	}

	public int getTimeInHAFConditionalSignal3() {
		return timeInHAFConditionalSignal3;
	}

	public void setTimeInHAFConditionalSignal3(int timeInHAFConditionalSignal3) {
		this.timeInHAFConditionalSignal3 = getTimeFromRaw(timeInHAFConditionalSignal3);
	}

	public int getTimeInHAFConditionalSignal4() {
		return timeInHAFConditionalSignal4;
	}

	public void setTimeInHAFConditionalSignal4(int timeInHAFConditionalSignal4) {
		this.timeInHAFConditionalSignal4 = getTimeFromRaw(timeInHAFConditionalSignal4);
	}

	public int getTimeInHAFConditionalSignal5() {
		return timeInHAFConditionalSignal5;
	}

	public void setTimeInHAFConditionalSignal5(int timeInHAFConditionalSignal5) {
		this.timeInHAFConditionalSignal5 = getTimeFromRaw(timeInHAFConditionalSignal5);
	}

	public int getTimeInHAFConditionalSignal6() {
		return timeInHAFConditionalSignal6;
	}

	public void setTimeInHAFConditionalSignal6(int timeInHAFConditionalSignal6) {
		this.timeInHAFConditionalSignal6 = getTimeFromRaw(timeInHAFConditionalSignal6);
	}

	public int getTimeInHAFConditionalSignal7() {
		return timeInHAFConditionalSignal7;
	}

	public void setTimeInHAFConditionalSignal7(int timeInHAFConditionalSignal7) {
		this.timeInHAFConditionalSignal7 = getTimeFromRaw(timeInHAFConditionalSignal7);
	}

	public int getTimeInHAFConditionalSignal8() {
		return timeInHAFConditionalSignal8;
	}

	public void setTimeInHAFConditionalSignal8(int timeInHAFConditionalSignal8) {
		this.timeInHAFConditionalSignal8 = getTimeFromRaw(timeInHAFConditionalSignal8);
	}

	public int getTimeInHAFConditionalSignal9() {
		return timeInHAFConditionalSignal9;
	}

	public void setTimeInHAFConditionalSignal9(int timeInHAFConditionalSignal9) {
		this.timeInHAFConditionalSignal9 = getTimeFromRaw(timeInHAFConditionalSignal9);
	}

	public int getTimeInHAFConditionalSignal10() {
		return timeInHAFConditionalSignal10;
	}

	public void setTimeInHAFConditionalSignal10(int timeInHAFConditionalSignal10) {
		this.timeInHAFConditionalSignal10 = getTimeFromRaw(timeInHAFConditionalSignal10);
	}

	public int getTimeDisconnectionDCDCByPass() {
		return timeDisconnectionDCDCByPass;
	}

	public void setTimeDisconnectionDCDCByPass(int timeDisconnectionDCDCByPass) {
		this.timeDisconnectionDCDCByPass = getTimeFromRaw(timeDisconnectionDCDCByPass);
	}

	public int getTimeDisconnectionDCDC() {
		return timeDisconnectionDCDC;
	}

	public void setTimeDisconnectionDCDC(int timeDisconnectionDCDC) {
		this.timeDisconnectionDCDC = getTimeFromRaw(timeDisconnectionDCDC);
	}

	public int getTimeDisconnectionByPass() {
		return timeDisconnectionByPass;
	}

	public void setTimeDisconnectionByPass(int timeDisconnectionByPass) {
		this.timeDisconnectionByPass = getTimeFromRaw(timeDisconnectionByPass);
	}

	/**
	 * Three segments. Codes 0 to 19 are returned unchanged. Codes 20 to 23 step by 5 from 20 (23
	 * gives 35). Codes 24 and above step by 10 from 40 (24 gives 40, 30 gives 100). A negative
	 * code is returned unchanged by the first branch.
	 */
	public int getTimeFromRaw(int raw) {
		if (raw < 20) {
			return raw;
		} else if (raw < 24) {
			return 20 + ((raw - 20) * 5);
		}
		return 40 + ((raw - 24) * 10);
	}

	public long getWearCounter() {
		return wearCounter;
	}

	/**
	 * Kept as given; unlike most setters here it applies no scaling.
	 */
	public void setWearCounter(long wearCounter) {
		this.wearCounter = wearCounter;
	}

	/**
	 * From here on, the date, odometer, duration and validity methods only forward to the wrapped
	 * 12 V element. Each one throws NullPointerException if setDriveCycleElement12V has not been
	 * called.
	 */
	@Override
	public boolean isDurationTooShort() {
		return driveCycleElement12V.isDurationTooShort();
	}

	@Override
	public boolean isValidElement() {
		return driveCycleElement12V.isValidElement();
	}

	@Override
	public int getOdo() {
		return driveCycleElement12V.getOdo();
	}

	@Override
	public int getDuration() {
		return driveCycleElement12V.getDuration();
	}

	@Override
	public Date getDate() {
		return driveCycleElement12V.getDate();
	}

	/**
	 * Not an override, but it forwards in the same way; the minutes variant below does the same.
	 */
	public int getDrivingTimeInSeconds() {
		return driveCycleElement12V.getDrivingTimeInSeconds();
	}

	public int getDrivingTimeInMinutes() {
		return driveCycleElement12V.getDrivingTimeInMinutes();
	}
	
	/**
	 * Builds a new model on every call, so callers get a snapshot rather than live data. Entries
	 * follow a fixed order: undervoltage 30T, then 30S, then overvoltage 30T, then 30S, then
	 * over-current, then reverse current. The list is empty when no flag is set and holds at most
	 * six entries.
	 */
	@Override
	public ListModel<Object> getAbnormalitiesList() {
		DefaultListModel<Object> shutoffs = new DefaultListModel<>();
		if (isShutOffUndervoltageKL30T()) {
			shutoffs.addElement(BatteryDiag2Text.TXT_UNDERVOLTAGE_TERMINAL_30T);
		}
		if (isShutOffUndervoltageKL30S()) {
			shutoffs.addElement(BatteryDiag2Text.TXT_UNDERVOLTAGE_TERMINAL_30S);
		}
		if (isShutOffOvervoltageKL30T()) {
			shutoffs.addElement(BatteryDiag2Text.TXT_OVERVOLTAGE_TERMINAL_30T);
		}
		if (isShutOffOvervoltageKL30S()) {
			shutoffs.addElement(BatteryDiag2Text.TXT_OVERVOLTAGE_TERMINAL_30S);
		}
		if (isShutOffOverCurrent()) {
			shutoffs.addElement(BatteryDiag2Text.UEBERSTROM);
		}
		if (isShutOffReverseCurrent()) {
			shutoffs.addElement(BatteryDiag2Text.TXT_REVERSE_CURRENT);
		}

		return shutoffs;
	}

	@Override
	public boolean hasAbnormalities() {
		// Builds the full list just to count it, so the answer always agrees with
		// getAbnormalitiesList: true when at least one of the six flags is set.
		if (getAbnormalitiesList().getSize() > 0) {
			return true;
		}

		return false;
	}

	@Override
	public boolean isDurationValid() {
		return driveCycleElement12V.isDurationValid();
	}

	public int getPn14CycleIndex2SecAfterDrive() {
		return pn14CycleIndex2SecAfterDrive;
	}

	/**
	 * Stored as received, with no decoding.
	 */
	public void setPn14CycleIndex2SecAfterDrive(int pn14CycleIndex2SecAfterDrive) {
		this.pn14CycleIndex2SecAfterDrive = pn14CycleIndex2SecAfterDrive;
	}

	/**
	 * The parser must call this before the element is shown or printed, because getDate, getOdo,
	 * getDuration and the validity checks read from this object.
	 */
	public void setDriveCycleElement12V(
			DriveCycleElement12V driveCycleElement12V) {
		this.driveCycleElement12V = driveCycleElement12V;
	}
	
	@Override
	public String toString() {
		// getDate reaches into the wrapped element, so this method also needs
		// setDriveCycleElement12V to have been called first. The printed values are the decoded
		// ones, not the raw codes.
		return "DriveCycleElement12VSecondary [date=" + getDate() + ", rdi=" + rdi
				+ ", rdiMin=" + rdiMin + ", rdiMax=" + rdiMax + ", rdiAvg="
				+ rdiAvg + ", loadBalanceDrive=" + chargeBalanceDrive + ", chargeDrive="
				+ chargeDrive + ", loadBalancePark=" + chargeBalancePark
				+ ", socDriveStart=" + socDriveStart + ", socDriveEnd="
				+ socDriveEnd + ", socDriveMin=" + socDriveMin
				+ ", socDriveMax=" + socDriveMax + ", socDriveAvg="
				+ socDriveAvg + ", soh=" + soh + ", sof=" + sof
				+ ", dischargeCurrentBatMax=" + dischargeCurrentBatMax
				+ ", chargeCurrentBatMax=" + chargeCurrentBatMax
				+ ", currentBatAvg=" + currentBatAvg + ", voltageBatMin="
				+ voltageBatMin + ", voltageBatMax=" + voltageBatMax
				+ ", voltageBatAvg=" + voltageBatAvg + ", temperatureBatStart="
				+ temperatureBatStart + ", temperatureBatEnd="
				+ temperatureBatEnd + ", temperatureBatMin="
				+ temperatureBatMin + ", temperatureBatMax="
				+ temperatureBatMax + ", sourceCurrentAvg=" + sourceCurrentAvg
				+ ", sourceCurrentMax=" + sourceCurrentMax + ", addStim="
				+ addStim + ", quiescentCurrent=" + quiescentCurrent
				+ ", shutOffUndervoltageKL30T=" + shutOffUndervoltageKL30T
				+ ", shutOffOvervoltageKL30T=" + shutOffOvervoltageKL30T
				+ ", shutOffUndervoltageKL30S=" + shutOffUndervoltageKL30S
				+ ", shutOffOvervoltageKL30S=" + shutOffOvervoltageKL30S
				+ ", shutOffOvervoltage=" + shutOffOverCurrent
				+ ", shutOffReverseCurrent=" + shutOffReverseCurrent
				+ ", timeSourceCurrentBelow5A=" + timeSourceCurrentBelow5A
				+ ", timeSourceCurrent5ATo20A=" + timeSourceCurrent5ATo20A
				+ ", timeSourceCurrent20ATo50A=" + timeSourceCurrent20ATo50A
				+ ", timeSourceCurrentOver50A=" + timeSourceCurrentOver50A
				+ ", timeInHAFConditionalSignal1="
				+ timeInHAFConditionalSignal1 + ", timeInHAFConditionalSignal2="
				+ timeInHAFConditionalSignal2 + ", timeInHAFConditionalSignal3="
				+ timeInHAFConditionalSignal3 + ", timeInHAFConditionalSignal4="
				+ timeInHAFConditionalSignal4 + ", timeInHAFConditionalSignal5="
				+ timeInHAFConditionalSignal5 + ", timeInHAFConditionalSignal6="
				+ timeInHAFConditionalSignal6 + ", timeInHAFConditionalSignal7="
				+ timeInHAFConditionalSignal7 + ", timeInHAFConditionalSignal8="
				+ timeInHAFConditionalSignal8 + ", timeInHAFConditionalSignal9="
				+ timeInHAFConditionalSignal9 + ", timeInHAFConditionalSignal10="
				+ timeInHAFConditionalSignal10 + ", timeDisconnectionDCDCByPass="
				+ timeDisconnectionDCDCByPass + ", timeDisconnectionDCDC="
				+ timeDisconnectionDCDC + ", timeDisconnectionByPass="
				+ timeDisconnectionByPass + ", wearCounter=" + wearCounter
				+ ", pn14CycleIndex2SecAfterDrive=" + pn14CycleIndex2SecAfterDrive
				+ "]";
	}
}
