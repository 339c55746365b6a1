/*
 * Holds the decoded values of one park cycle from a measurement sequence and exposes them to
 * display code through getters and the IHeadingData methods. Subclasses or code in the same
 * package fill it through the protected setters. Date parts are clamped to calendar ranges and
 * then combined by setDate. Many raw codes pass through shared quantisation helpers before they
 * are stored. The parking time is clamped to 16 bits, kept raw and also stored blurred.
 * Abnormalities are appended to a list and turned into text only when getAbnormalitiesList is
 * called, and whether any are reported depends on the blurred parking time being non-zero. setDate
 * must run after all five date-part setters, and setParkingTime must run before the duration and
 * abnormality queries give meaningful results.
 */
package com.ixtatia.fusoko.batterydiag2.parser.v12;

import com.ixtatia.fusoko.batterydiag2.data.Blur;
import com.ixtatia.fusoko.batterydiag2.data.IHeadingData;
import com.ixtatia.fusoko.batterydiag2.gui.text.AbnormalityText;
import com.ixtatia.fusoko.batterydiag2.parser.AbstractCycleElement;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.DefaultListModel;
import javax.swing.ListModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class contains the representation of a single park cycle which is part of a measurement sequence. Derived from 
 * {@link com.ixtatia.fusoko.batterydiag2.parser.AbstractCycleElement}.
 */
public class ParkCycleElement12V extends AbstractCycleElement implements IHeadingData {

	/**
	 * Used only by getAbnormalitiesList, to log an abnormality that has no matching case in its
	 * switch.
	 */
	private static final Logger LOGGER = LogManager.getLogger(ParkCycleElement12V.class);

	/**
	 * Stored exactly as passed to setMileage and reported unchanged as the odometer value by
	 * getOdo; 0 until set.
	 */
	private int mileage;
	/**
	 * Stays null until setDate is called, so getDate returns null for a cycle whose date parts
	 * were never combined.
	 */
	private Date date;
	/**
	 * Filled only through its own public setter; nothing in this class derives it from
	 * chargeBalanceParkValue and chargeBalanceParkSign, so the caller must keep the three
	 * consistent.
	 */
	private float signedChargeBalanceParkValue;
	private float averageQuiescentCurrent;
	/**
	 * Keeps insertion order and allows duplicates; the list is never cleared, so each
	 * addAbnormality call adds one more rendered line.
	 */
	private final ArrayList<PARKABNORMALITY> abnormalities = new ArrayList<>();

	/**
	 * Each part is clamped by its own setter; dateYear is a two-digit year from 0 to 99 that
	 * setDate offsets by 2000.
	 */
	private int dateMinute, dateHour, dateDay, dateMonth, dateYear;
	/**
	 * From here on, int fields whose setter calls one of the shared quantisation helpers hold that
	 * helper's converted result, not the raw code the parser read.
	 */
	private int parkLight;
	private float chargeBalanceParkValue;
	private boolean chargeBalanceParkSign;
	private int positionLamp;
	private int vehicleLocked;
	private boolean remoteStartByPNM;
	private int networkActive;
	private int emergencyFlashLight;
	private boolean diagnosticTesterActive;
	private int doorsOpen;
	private int indepententVehicleHeaterActive;
	private int partialNetworkHvCharging;
	private int cuWakeupCounter;
	private int kl15c;
	private int kl15r;
	private boolean busPermanentActive;
	private boolean undervoltageEvent;
	private int kl15;
	private boolean driveCycleInterruptedPark;
	private boolean watchdogRechargeState;
	private boolean watchdogBtsState;

	/**
	 * The flashtime values and powerOn are stored exactly as given, with no conversion or range
	 * check.
	 */
	private int availableFlashtimeAtFlashstart48V;
	private int availableFlashtimeAtFlashstart12V;
	private int powerOn;
	private float rechargeSum;
	private boolean buckModeRequestPark;
	private boolean preconditioningActive;
	/**
	 * Holds the clamped parking minutes before blurring, while parkingTime holds the blurred value
	 * that every duration and validity check uses.
	 */
	private int rawParkingTime;
	private int parkingTime;
	private float positiveChargeSum;
	private boolean updateDownloadHU;
	private boolean updateDownloadVRU;
	private boolean bnFlashtimeExceeding12V;
	private boolean silentParkingActive;
	private boolean btsPreOpen;
	private boolean btsPreReset;
	private int partialNetworkActivity;

	private int seatAllocation;		//no Boolean
	private int partialNetworkLiving;
	private int partialNetworkRealTimeMonitoring;
	private int partialNetworkExitWarning;
	private int rechargeRequestedCounter;	//no Boolean

	private int partialNetworkTelematicCommunication;
	private int partialNetworkInteriorLight;
	private int partialNetworkRechargeMode;
	private int rechargeDuration;
	private int rechargeDenied;
	private int rechargeDeniedCounter;	//no Boolean
	private boolean failureFlagMsg1;

	/**
	 * These reason, SOC, rdi, charge-sum and current fields are stored exactly as given; only the
	 * partial-network, living and time fields in this block go through a helper.
	 */
	private int reasonPreReset;
	private int rechargeIgnored;
	private int quiescentCurrent30s;
	private int quiescentCurrent1min;
	private int quiescentCurrent3min;
	private int quiescentCurrent5min;
	private int quiescentCurrent10min;
	private boolean voltageBelowIbsWakeupTreshold;
	private int partialNetworkFOTA;
	private boolean failureFlagMsg8;

	private int minLevelLHC;
	private int obdConnected;
	private int afterrunChargeSum;
	private int currentBeforeBtsPreOpen;
	private int socPreResetPreOpen;
	private int reasonPreOpen;
	private boolean btsOpen;
	private int rdiPreResetPreOpen;
	private int livingPostWelcome;
	private int livingActive;
	private int btsReset;
	private int partialNetworkPreconditioning;

	private boolean flashtimeToLow12V;
	/**
	 * Stored as the raw int passed in, with no decoding here.
	 */
	private int wakeupReasons;

	private int updateTime;
	private int downloadTime;
	private boolean flashtimeToLow48V;

	/**
	 * Flag forms kept next to the quantified int fields of similar name; no setter links them, so
	 * each pair must be filled separately by the parser.
	 */
	private boolean vehicleLockedBoolean;
	private boolean independantVehicleHeaterActiveBoolean;
	private boolean doorsOpenBoolean;
	private boolean emergencyFlashlightBoolean;
	private boolean positionLampBoolean;
	private boolean parkLightBoolean;
	private boolean partialNetworkRealTimeMonitoringBoolean;
	private boolean partialNetworkTelematicCommunicationBoolean;
	private boolean partialNetworkInteriorLightBoolean;
	private boolean partialNetworkRechargeModeBoolean;
	private boolean partialNetworkPreconditioningBoolean;
	private boolean partialNetworkExitWarningBoolean;
	private boolean livingDisabledByPnm;
	private boolean partialNetworkActivityBoolean;

	public int getDateMinute() {
		return dateMinute;
	}

	/**
	 * Clamps to the valid minute range: -3 is stored as 0 and 75 as 59, so setDate never receives
	 * an out-of-range minute.
	 */
	protected void setDateMinute(int date) {
		if (date < 0) {
			dateMinute = 0;
		}
		else if (date > 59) {
			dateMinute = 59;
		}
		else {
			dateMinute = date;
		}
	}

	public int getDateHour() {
		return dateHour;
	}

	/**
	 * Clamps to 0..23; for example 24 is stored as 23.
	 */
	protected void setDateHour(int date) {
		if (date < 0) {
			dateHour = 0;
		}
		else if (date > 23) {
			dateHour = 23;
		}
		else {
			dateHour = date;
		}
	}

	public int getDateDay() {
		return dateDay;
	}

	/**
	 * Clamps to 1..31 without checking the month's length. A lenient GregorianCalendar, which is
	 * the default, rolls a day such as 31 in a 30-day month over into the next month when setDate
	 * builds the date.
	 */
	protected void setDateDay(int date) {
		if (date < 1) {
			dateDay = 1;
		}
		else if (date > 31) {
			dateDay = 31;
		}
		else {
			dateDay = date;
		}
	}

	public int getDateMonth() {
		return dateMonth;
	}

	/**
	 * Clamps to 1..12; this is the human month number, which setDate converts to Calendar's
	 * zero-based month.
	 */
	protected void setDateMonth(int date) {
		if (date < 1) {
			dateMonth = 1;
		}
		else if (date > 12) {
			dateMonth = 12;
		}
		else {
			dateMonth = date;
		}
	}

	public int getDateYear() {
		return dateYear;
	}

	/**
	 * Clamps to the two-digit range 0..99, so setDate can only produce years 2000 to 2099.
	 */
	protected void setDateYear(int date) {
		if (date < 0) {
			dateYear = 0;
		}
		else if (date > 99) {
			dateYear = 99;
		}
		else {
			dateYear = date;
		}
	}

	@Override	// IHeadingData
	public Date getDate() {
		return date;
	}

	/**
	 * Must run after all five date-part setters, because it reads their current values once and
	 * does not update later. A part that was never set is still 0: dateDay and dateMonth are then
	 * below their clamped minimum of 1, and a lenient calendar rolls the date back into the
	 * previous month or year.
	 */
	protected void setDate() {
		// Subtracts 1 from the month because Calendar months start at 0; seconds and milliseconds
		// are 0, and the calendar uses the default time zone.
		Calendar calendar = new GregorianCalendar(getDateYear() + 2000, getDateMonth() - 1, getDateDay(), getDateHour(), getDateMinute());
		date = new Date(calendar.getTimeInMillis());
	}

	public int getParkLight() {
		return parkLight;
	}

	protected void setParkLight(int light) {
		// The int getter returns the result of the shared 5-bit percentage helper, not the raw
		// signal code; most percentage-style setters below follow the same pattern.
		parkLight = get5Bit3Step2040QuantifiedPercent(light);
	}

	public float getChargeBalanceParkValue() {
		return chargeBalanceParkValue;
	}

	/**
	 * Stores only the converted magnitude from the 9-bit charge helper; the sign is kept
	 * separately in chargeBalanceParkSign and is not applied here.
	 */
	protected void setChargeBalanceParkValue(int balance) {
		chargeBalanceParkValue = get9Bit2StepQuantifiedCharge(balance);
	}

	public float getSignedChargeBalanceParkValue() {
		return signedChargeBalanceParkValue;
	}

	/**
	 * Public, unlike most setters, so code outside the package can set the signed balance
	 * directly.
	 */
	public void setSignedChargeBalanceParkValue(float signedChargeBalanceParkValue) {
		this.signedChargeBalanceParkValue = signedChargeBalanceParkValue;
	}

	public float getAverageQuiescentCurrent() {
		return averageQuiescentCurrent;
	}

	public void setAverageQuiescentCurrent(float averageQuiescentCurrent) {
		this.averageQuiescentCurrent = averageQuiescentCurrent;
	}

	public boolean isChargeBalanceParkSign() {
		return chargeBalanceParkSign;
	}

	protected void setChargeBalanceParkSign(boolean chargeBalanceParkSign) {
		this.chargeBalanceParkSign = chargeBalanceParkSign;
	}

	public int getPositionLamp() {
		return positionLamp;
	}

	protected void setPositionLamp(int lamp) {
		positionLamp = get5Bit3Step2040QuantifiedPercent(lamp);
	}

	public int getVehicleLocked() {
		return vehicleLocked;
	}

	protected void setVehicleLocked(int lock) {
		// Uses the 5080 variant of the 5-bit helper, while the other percentage-style fields in
		// this class use the 2040 variant.
		vehicleLocked = get5Bit3Step5080QuantifiedPercent(lock);
	}

	public boolean isRemoteStartByPNM() {
		return remoteStartByPNM;
	}

	protected void setRemoteStartByPNM(boolean remoteStartByPNM) {
		this.remoteStartByPNM = remoteStartByPNM;
	}

	public int getNetworkActive() {
		return networkActive;
	}

	protected void setNetworkActive(int active) {
		networkActive = get5Bit3Step2040QuantifiedPercent(active);
	}

	public int getEmergencyFlashLight() {
		return emergencyFlashLight;
	}

	protected void setEmergencyFlashLight(int light) {
		emergencyFlashLight = get5Bit3Step2040QuantifiedPercent(light);
	}

	public boolean isDiagnosticTesterActive() {
		return diagnosticTesterActive;
	}

	protected void setDiagnosticTesterActive(boolean diagnosticTesterActive) {
		this.diagnosticTesterActive = diagnosticTesterActive;
	}

	public int getDoorsOpen() {
		return doorsOpen;
	}

	protected void setDoorsOpen(int open) {
		doorsOpen = get5Bit3Step2040QuantifiedPercent(open);
	}

	public int getIndepententVehicleHeaterActive() {
		return indepententVehicleHeaterActive;
	}

	protected void setIndepententVehicleHeaterActive(int active) {
		indepententVehicleHeaterActive = get5Bit3Step2040QuantifiedPercent(active);
	}

	public int getPartialNetworkHvCharging() {
		return partialNetworkHvCharging;
	}

	protected void setPartialNetworkHvCharging(int partialNetworkHvCharging) {
		this.partialNetworkHvCharging = get5Bit3Step2040QuantifiedPercent(partialNetworkHvCharging);
	}

	public int getCuWakeupCounter() {
		return cuWakeupCounter;
	}

	protected void setCuWakeupCounter(int cuWakeupCounter) {
		// Stored as given; the counter is not quantised.
		this.cuWakeupCounter = cuWakeupCounter;
	}

	public int getKl15c() {
		return kl15c;
	}

	protected void setKl15c(int kl15c) {
		this.kl15c = get5Bit3Step2040QuantifiedPercent(kl15c);
	}

	public int getKl15r() {
		return kl15r;
	}

	protected void setKl15r(int kl15r) {
		this.kl15r = get5Bit3Step2040QuantifiedPercent(kl15r);
	}

	public boolean isBusPermanentActive() {
		return busPermanentActive;
	}

	protected void setBusPermanentActive(boolean busPermanentActive) {
		this.busPermanentActive = busPermanentActive;
	}

	public boolean isUndervoltageEvent() {
		return undervoltageEvent;
	}

	protected void setUndervoltageEvent(boolean undervoltageEvent) {
		this.undervoltageEvent = undervoltageEvent;
	}

	public int getKl15() {
		return kl15;
	}

	protected void setKl15(int kl15) {
		this.kl15 = get5Bit3Step2040QuantifiedPercent(kl15);
	}

	/**
	 * @return <code>true</code> if an interruption during drive cycle was detected, <code>false</code> otherwise.
	 */
	public boolean isDriveCycleInterruptedPark() {
		return driveCycleInterruptedPark;
	}

	protected void setDriveCycleInterruptedPark(boolean driveCycleInterruptedPark) {
		this.driveCycleInterruptedPark = driveCycleInterruptedPark;
	}

	public boolean isWatchdogRechargeState() {
		return watchdogRechargeState;
	}

	protected void setWatchdogRechargeState(boolean watchdogRechargeState) {
		this.watchdogRechargeState = watchdogRechargeState;
	}

	public boolean isWatchdogBtsState() {
		return watchdogBtsState;
	}

	protected void setWatchdogBtsState(boolean watchdogBtsState) {
		this.watchdogBtsState = watchdogBtsState;
	}

	public int getAvailableFlashtimeAtFlashstart48V() {
		return availableFlashtimeAtFlashstart48V;
	}

	protected void setAvailableFlashtimeAtFlashstart48V(int availableFlashtimeAtFlashstart48V) {
		this.availableFlashtimeAtFlashstart48V = availableFlashtimeAtFlashstart48V;
	}

	public int getAvailableFlashtimeAtFlashstart12V() {
		return availableFlashtimeAtFlashstart12V;
	}

	protected void setAvailableFlashtimeAtFlashstart12V(int availableFlashtimeAtFlashstart12V) {
		this.availableFlashtimeAtFlashstart12V = availableFlashtimeAtFlashstart12V;
	}

	public int getPowerOn() {
		return powerOn;
	}

	protected void setPowerOn(int powerOn) {
		this.powerOn = powerOn;
	}

	public float getRechargeSum() {
		return rechargeSum;
	}

	protected void setRechargeSum(int rechargeSum) {
		// Converted with the 9-bit three-step charge helper into a float, as is positiveChargeSum,
		// whereas chargeBalanceParkValue uses the two-step variant.
		this.rechargeSum = get9Bit3Step4080QuantifiedCharge(rechargeSum);
	}

	public boolean isBuckModeRequestPark() {
		return buckModeRequestPark;
	}

	protected void setBuckModeRequestPark(boolean buckModeRequestPark) {
		this.buckModeRequestPark = buckModeRequestPark;
	}

	public boolean isPreconditioningActive() {
		return preconditioningActive;
	}

	protected void setPreconditioningActive(boolean preconditioningActive) {
		this.preconditioningActive = preconditioningActive;
	}

	/**
	 * The parking duration is stored internally in minutes (blurred by the Blur function). To get the duration back
	 * in seconds one has to use {@link #getParkingTimeInSeconds()}.<br/>
	 *
	 * @return The parking duration in minutes truely blurred.
	 */
	public int getParkingTimeInMinutes() {
		return parkingTime;
	}

	public int getRawParkingTimeInMinutes() {
		return rawParkingTime;
	}

	/**
	 * Clamps the input to the 16-bit range: -5 is stored as 0 and 70000 as 65535 (0xffff).
	 */
	protected void setParkingTime(int parkingTime) {
		if (parkingTime < 0) {
			this.parkingTime = 0;
		}
		else if (parkingTime > 65535) {
			this.parkingTime = 0xffff;
		}
		else {
			this.parkingTime = parkingTime;
		}
		// Copies the clamped value before blurring, so getRawParkingTimeInMinutes returns
		// unblurred minutes.
		this.rawParkingTime = this.parkingTime;
		// From here on, parkingTime holds Blur's result. If that result is 0, isDurationValid
		// returns false and hasAbnormalities suppresses every recorded abnormality.
		this.parkingTime = Blur.calculateValueInMinutes(this.parkingTime);
	}

	/**
	 * @return The parking duration in seconds blurred to minutes.
	 */
	public int getParkingTimeInSeconds() {
		// Converts the blurred minutes to seconds, so the result is always a multiple of 60; for
		// example, 90 minutes gives 5400. If Blur keeps the value within 0..65535, the largest
		// product is 3,932,100, which fits in an int.
		return parkingTime * 60;
	}

	public float getPositiveChargeSum() {
		return positiveChargeSum;
	}

	protected void setPositiveChargeSum(int positiveChargeSum) {
		this.positiveChargeSum = get9Bit3Step4080QuantifiedCharge(positiveChargeSum);
	}

	public boolean isUpdateDownloadHU() {
		return updateDownloadHU;
	}

	protected void setUpdateDownloadHU(boolean updateDownloadHU) {
		this.updateDownloadHU = updateDownloadHU;
	}

	public boolean isUpdateDownloadVRU() {
		return updateDownloadVRU;
	}

	protected void setUpdateDownloadVRU(boolean updateDownloadVRU) {
		this.updateDownloadVRU = updateDownloadVRU;
	}

	public boolean isBnFlashtimeExceeding12V() {
		return bnFlashtimeExceeding12V;
	}

	protected void setBnFlashtimeExceeding12V(boolean flashtimeExceeding12V) {
		this.bnFlashtimeExceeding12V = flashtimeExceeding12V;
	}

	public boolean isSilentParkingActive() {
		return silentParkingActive;
	}

	protected void setSilentParkingActive(boolean silentParkingActive) {
		this.silentParkingActive = silentParkingActive;
	}

	public boolean isBtsPreOpen() {
		return btsPreOpen;
	}

	protected void setBtsPreOpen(boolean btsPreOpen) {
		this.btsPreOpen = btsPreOpen;
	}

	public boolean isBtsPreReset() {
		return btsPreReset;
	}

	protected void setBtsPreReset(boolean btsPreReset) {
		this.btsPreReset = btsPreReset;
	}

	public int getPartialNetworkActivity() {
		return partialNetworkActivity;
	}

	protected void setPartialNetworkActivity(int partialNetworkActivity) {
		this.partialNetworkActivity = get5Bit3Step2040QuantifiedPercent(partialNetworkActivity);
	}

	public int getSeatAllocation() {
		return seatAllocation;
	}

	protected void setSeatAllocation(int seatAllocation) {
		this.seatAllocation = seatAllocation;
	}

	public int getPartialNetworkLiving() {
		return partialNetworkLiving;
	}

	protected void setPartialNetworkLiving(int partialNetworkLiving) {
		this.partialNetworkLiving = get5Bit3Step2040QuantifiedPercent(partialNetworkLiving);
	}

	public int getPartialNetworkRealTimeMonitoring() {
		return partialNetworkRealTimeMonitoring;
	}

	protected void setPartialNetworkRealTimeMonitoring(int partialNetworkRealTimeMonitoring) {
		this.partialNetworkRealTimeMonitoring = get5Bit3Step2040QuantifiedPercent(partialNetworkRealTimeMonitoring);
	}

	public int getPartialNetworkExitWarning() {
		return partialNetworkExitWarning;
	}

	protected void setPartialNetworkExitWarning(int partialNetworkExitWarning) {
		this.partialNetworkExitWarning = get5Bit3Step2040QuantifiedPercent(partialNetworkExitWarning);
	}

	public int getRechargeRequestedCounter() {
		return rechargeRequestedCounter;
	}

	protected void setRechargeRequestedCounter(int rechargeRequestedCounter) {
		this.rechargeRequestedCounter = rechargeRequestedCounter;
	}

	public int getPartialNetworkTelematicCommunication() {
		return partialNetworkTelematicCommunication;
	}

	protected void setPartialNetworkTelematicCommunication(int partialNetworkTelematicCommunication) {
		this.partialNetworkTelematicCommunication = get5Bit3Step2040QuantifiedPercent(partialNetworkTelematicCommunication);
	}

	public int getPartialNetworkInteriorLight() {
		return partialNetworkInteriorLight;
	}

	protected void setPartialNetworkInteriorLight(int partialNetworkInteriorLight) {
		this.partialNetworkInteriorLight = get5Bit3Step2040QuantifiedPercent(partialNetworkInteriorLight);
	}

	public int getPartialNetworkRechargeMode() {
		return partialNetworkRechargeMode;
	}

	protected void setPartialNetworkRechargeMode(int partialNetworkRechargeMode) {
		this.partialNetworkRechargeMode = get5Bit3Step2040QuantifiedPercent(partialNetworkRechargeMode);
	}

	public int getRechargeDuration() {
		return rechargeDuration;
	}

	protected void setRechargeDuration(int rechargeDuration) {
		this.rechargeDuration = get5Bit3Step2040QuantifiedPercent(rechargeDuration);
	}

	public int getRechargeDenied() {
		return rechargeDenied;
	}

	protected void setRechargeDenied(int rechargeDenied) {
		this.rechargeDenied = get5Bit3Step2040QuantifiedPercent(rechargeDenied);
	}

	public int getRechargeDeniedCounter() {
		return rechargeDeniedCounter;
	}

	protected void setRechargeDeniedCounter(int rechargeDeniedCounter) {
		this.rechargeDeniedCounter = rechargeDeniedCounter;
	}

	public boolean isFailureFlagMsg1() {
		return failureFlagMsg1;
	}

	protected void setFailureFlagMsg1(boolean failureFlagMsg1) {
		this.failureFlagMsg1 = failureFlagMsg1;
	}

	public int getReasonPreReset() {
		return reasonPreReset;
	}

	protected void setReasonPreReset(int reasonPreReset) {
		this.reasonPreReset = reasonPreReset;
	}

	public int getRechargeIgnored() {
		return rechargeIgnored;
	}

	protected void setRechargeIgnored(int rechargeIgnored) {
		this.rechargeIgnored = get5Bit3Step2040QuantifiedPercent(rechargeIgnored);
	}

	public int getQuiescentCurrent30s() {
		return quiescentCurrent30s;
	}

	protected void setQuiescentCurrent30s(int quiescentCurrent30s) {
		// All five quiescent-current setters use the same 4-bit two-step helper, so the int fields
		// hold its converted values and not the raw codes.
		this.quiescentCurrent30s = get4Bit2StepQuantifiedCurrent(quiescentCurrent30s);
	}

	public int getQuiescentCurrent1min() {
		return quiescentCurrent1min;
	}

	protected void setQuiescentCurrent1min(int quiescentCurrent1min) {
		this.quiescentCurrent1min = get4Bit2StepQuantifiedCurrent(quiescentCurrent1min);
	}

	public int getQuiescentCurrent3min() {
		return quiescentCurrent3min;
	}

	protected void setQuiescentCurrent3min(int quiescentCurrent3min) {
		this.quiescentCurrent3min = get4Bit2StepQuantifiedCurrent(quiescentCurrent3min);
	}

	public int getQuiescentCurrent5min() {
		return quiescentCurrent5min;
	}

	protected void setQuiescentCurrent5min(int quiescentCurrent5min) {
		this.quiescentCurrent5min = get4Bit2StepQuantifiedCurrent(quiescentCurrent5min);
	}

	public int getQuiescentCurrent10min() {
		return quiescentCurrent10min;
	}

	protected void setQuiescentCurrent10min(int quiescentCurrent10min) {
		this.quiescentCurrent10min = get4Bit2StepQuantifiedCurrent(quiescentCurrent10min);
	}

	public boolean isVoltageBelowIbsWakeupTreshold() {
		return voltageBelowIbsWakeupTreshold;
	}

	protected void setVoltageBelowIbsWakeupTreshold(boolean voltageBelowIbsWakeupTreshold) {
		this.voltageBelowIbsWakeupTreshold = voltageBelowIbsWakeupTreshold;
	}

	public int getPartialNetworkFOTA() {
		return partialNetworkFOTA;
	}

	protected void setPartialNetworkFOTA(int partialNetworkFOTA) {
		this.partialNetworkFOTA = get5Bit3Step2040QuantifiedPercent(partialNetworkFOTA);
	}

	public boolean isFailureFlagMsg8() {
		return failureFlagMsg8;
	}

	protected void setFailureFlagMsg8(boolean failureFlagMsg8) {
		this.failureFlagMsg8 = failureFlagMsg8;
	}

	public int getMinLevelLHC() {
		return minLevelLHC;
	}

	/**
	 * Maps the raw code in two linear pieces: below 15 each step adds 2, and from 15 each step
	 * adds 5 on top of 30. For example, 10 gives 20, 15 gives 30, 20 gives 55 and 30 gives 105,
	 * which is capped to 100. A negative raw code matches neither branch and leaves level at 0.
	 */
	protected void setMinLevelLHC(int levelLhcRaw) {
		int level = 0;
		if (levelLhcRaw >= 0 && levelLhcRaw < 15) {
			level = levelLhcRaw * 2;
		} 
		else if (levelLhcRaw >= 15) {
			level = (levelLhcRaw - 15) * 5 + 30;
		}
		if (level > 100){
			level = 100;
		}
		this.minLevelLHC = level;
	}

	public int getObdConnected() {
		return obdConnected;
	}

	protected void setObdConnected(int obdConnected) {
		this.obdConnected = get5Bit3Step2040QuantifiedPercent(obdConnected);
	}

	public int getAfterrunChargeSum() {
		return afterrunChargeSum;
	}

	protected void setAfterrunChargeSum(int afterrunChargeSum) {
		this.afterrunChargeSum = afterrunChargeSum;
	}

	public int getCurrentBeforeBtsPreOpen() {
		return currentBeforeBtsPreOpen;
	}

	protected void setCurrentBeforeBtsPreOpen(int currentBeforeBtsPreOpen) {
		this.currentBeforeBtsPreOpen = currentBeforeBtsPreOpen;
	}

	public int getSocPreResetPreOpen() {
		return socPreResetPreOpen;
	}

	protected void setSocPreResetPreOpen(int socPreResetPreOpen) {
		this.socPreResetPreOpen = socPreResetPreOpen;
	}

	public int getReasonPreOpen() {
		return reasonPreOpen;
	}

	protected void setReasonPreOpen(int reasonPreOpen) {
		this.reasonPreOpen = reasonPreOpen;
	}

	public boolean isBtsOpen() {
		return btsOpen;
	}

	protected void setBtsOpen(boolean btsOpen) {
		this.btsOpen = btsOpen;
	}

	public int getRdiPreResetPreOpen() {
		return rdiPreResetPreOpen;
	}

	protected void setRdiPreResetPreOpen(int rdiPreResetPreOpen) {
		this.rdiPreResetPreOpen = rdiPreResetPreOpen;
	}

	public int getLivingPostWelcome() {
		return livingPostWelcome;
	}

	protected void setLivingPostWelcome(int livingPostWelcome) {
		this.livingPostWelcome = get5Bit3Step2040QuantifiedPercent(livingPostWelcome);
	}

	public int getLivingActive() {
		return livingActive;
	}

	protected void setLivingActive(int livingActive) {
		this.livingActive = get5Bit3Step2040QuantifiedPercent(livingActive);
	}

	public int getBtsReset() {
		return btsReset;
	}

	protected void setBtsReset(int btsReset) {
		this.btsReset = btsReset;
	}

	public int getPartialNetworkPreconditioning() {
		return partialNetworkPreconditioning;
	}

	protected void setPartialNetworkPreconditioning(int partialNetworkPreconditioning) {
		this.partialNetworkPreconditioning = get5Bit3Step2040QuantifiedPercent(partialNetworkPreconditioning);
	}

	public boolean isFlashtimeToLow12V() {
		return flashtimeToLow12V;
	}

	protected void setFlashtimeToLow12V(boolean flashtimeToLow12V) {
		this.flashtimeToLow12V = flashtimeToLow12V;
	}

	public int getWakeupReasons() {
		return wakeupReasons;
	}

	protected void setWakeupReasons(int wakeupReasons) {
		this.wakeupReasons = wakeupReasons;
	}

	public int getUpdateTime() {
		return updateTime;
	}

	protected void setUpdateTime(int updateTime) {
		this.updateTime = get5Bit3Step2040QuantifiedPercent(updateTime);
	}

	public int getDownloadTime() {
		return downloadTime;
	}

	protected void setDownloadTime(int downloadTime) {
		this.downloadTime = get5Bit3Step2040QuantifiedPercent(downloadTime);
	}

	public boolean isFlashtimeToLow48V() {
		return flashtimeToLow48V;
	}

	protected void setFlashtimeToLow48V(boolean flashtimeToLow48V) {
		this.flashtimeToLow48V = flashtimeToLow48V;
	}

	public boolean isVehicleLockedBoolean() {
		return vehicleLockedBoolean;
	}

	protected void setVehicleLockedBoolean(boolean vehicleLockedBoolean) {
		this.vehicleLockedBoolean = vehicleLockedBoolean;
	}

	public boolean isIndependantVehicleHeaterActiveBoolean() {
		return independantVehicleHeaterActiveBoolean;
	}

	protected void setIndependantVehicleHeaterActiveBoolean(boolean independantVehicleHeaterActiveBoolean) {
		this.independantVehicleHeaterActiveBoolean = independantVehicleHeaterActiveBoolean;
	}

	public boolean isDoorsOpenBoolean() {
		return doorsOpenBoolean;
	}

	protected void setDoorsOpenBoolean(boolean doorsOpenBoolean) {
		this.doorsOpenBoolean = doorsOpenBoolean;
	}

	public boolean isEmergencyFlashlightBoolean() {
		return emergencyFlashlightBoolean;
	}

	protected void setEmergencyFlashlightBoolean(boolean emergencyFlashlightBoolean) {
		this.emergencyFlashlightBoolean = emergencyFlashlightBoolean;
	}

	public boolean isPositionLampBoolean() {
		return positionLampBoolean;
	}

	protected void setPositionLampBoolean(boolean positionLampBoolean) {
		this.positionLampBoolean = positionLampBoolean;
	}

	public boolean isParkLightBoolean() {
		return parkLightBoolean;
	}

	protected void setParkLightBoolean(boolean parkLightBoolean) {
		this.parkLightBoolean = parkLightBoolean;
	}

	public boolean isPartialNetworkRealTimeMonitoringBoolean() {
		return partialNetworkRealTimeMonitoringBoolean;
	}

	protected void setPartialNetworkRealTimeMonitoringBoolean(boolean partialNetworkRealTimeMonitoringBoolean) {
		this.partialNetworkRealTimeMonitoringBoolean = partialNetworkRealTimeMonitoringBoolean;
	}

	public boolean isPartialNetworkTelematicCommunicationBoolean() {
		return partialNetworkTelematicCommunicationBoolean;
	}

	protected void setPartialNetworkTelematicCommunicationBoolean(boolean partialNetworkTelematicCommunicationBoolean) {
		this.partialNetworkTelematicCommunicationBoolean = partialNetworkTelematicCommunicationBoolean;
	}

	public boolean isPartialNetworkInteriorLightBoolean() {
		return partialNetworkInteriorLightBoolean;
	}

	protected void setPartialNetworkInteriorLightBoolean(boolean partialNetworkInteriorLightBoolean) {
		this.partialNetworkInteriorLightBoolean = partialNetworkInteriorLightBoolean;
	}

	public boolean isPartialNetworkRechargeModeBoolean() {
		return partialNetworkRechargeModeBoolean;
	}

	protected void setPartialNetworkRechargeModeBoolean(boolean partialNetworkRechargeModeBoolean) {
		this.partialNetworkRechargeModeBoolean = partialNetworkRechargeModeBoolean;
	}

	public boolean isPartialNetworkPreconditioningBoolean() {
		return partialNetworkPreconditioningBoolean;
	}

	protected void setPartialNetworkPreconditioningBoolean(boolean partialNetworkPreconditioningBoolean) {
		this.partialNetworkPreconditioningBoolean = partialNetworkPreconditioningBoolean;
	}

	public boolean isPartialNetworkExitWarningBoolean() {
		return partialNetworkExitWarningBoolean;
	}

	protected void setPartialNetworkExitWarningBoolean(boolean partialNetworkExitWarningBoolean) {
		this.partialNetworkExitWarningBoolean = partialNetworkExitWarningBoolean;
	}

	public boolean isLivingDisabledByPnm() {
		return livingDisabledByPnm;
	}

	protected void setLivingDisabledByPnm(boolean livingDisabledByPnm) {
		this.livingDisabledByPnm = livingDisabledByPnm;
	}

	public boolean isPartialNetworkActivityBoolean() {
		return partialNetworkActivityBoolean;
	}

	protected void setPartialNetworkActivityBoolean(boolean partialNetworkActivityBoolean) {
		this.partialNetworkActivityBoolean = partialNetworkActivityBoolean;
	}

	public int getMileage() {
		return mileage;
	}

	public void setMileage(int mileage) {
		this.mileage = mileage;
	}

	/**
	 * All known abnormality types which might be detected during a measurement.
	 */
	public enum PARKABNORMALITY {
		/** CAN-bus activity detected (long activity)*/
		NETWORK_ACTIVE,
		/** parking light was switched on (long activity)*/
		PARKING_LIGHTS_ON,
		/** position lamp was switched on (long activity)*/
		POSITION_LAMP_ON,
		/** emergency flash light was switched on (long activity)*/
		EMERGENCY_FLASH_LIGHT_ON,
		/** KL15 signal detected (long activity)*/
		KL15_ON,
		/** KL15R signal detected (long activity)*/
		KL15R_ON,
		/** independent vehicle heater was switched on (long activity)*/
		IND_VEHICLE_HEATER_ON,
		/** charge balance abnormal*/
		CHARGE_BALANCE,
		/** "very long" parking times cause implausible values*/
		VERY_LONG_PARKING_TIME_CAUSES_IMPLAUSIBEL_VALUES,
		/** "long" parking times cause implausible values*/
		LONG_PARKING_TIME_CAUSES_IMPLAUSIBEL_VALUES,
		/** charge balance possibly implausible*/
		LOAD_BALANCE_POSSIBLY_IMPLAUSIBLE,
		/** data record invalid */
		DATA_RECORD_INVALID
	}

	/**
	 * No duplicate or null check. A null entry is accepted here, but the switch in
	 * getAbnormalitiesList throws NullPointerException on it once the list is rendered with a
	 * valid duration.
	 */
	public void addAbnormality(PARKABNORMALITY abnormality) {
		abnormalities.add(abnormality);
	}

	/**
	 * This method builds an {@link DefaultListModel}<Object> to store all detected (text) abnormalities of this park 
	 * cycle. The converted abnormalities are using text constants defined in {@link AbnormalityText}.<br/>
	 * Supported abnormalities: 
	 * <ul>
	 * <li>{@value AbnormalityText#TXT_BODY_CAN_LONG_ACTIVITY}</li>
	 * <li>{@value AbnormalityText#TXT_CHARGE_BALANCE_ABNORMAL}</li>
	 * <li>{@value AbnormalityText#TXT_CHARGE_BALANCE_POSSIBLY_IMPLAUSIBLE}</li>
	 * <li>{@value AbnormalityText#TXT_CLAMP_15R_LONG_ACTIVITY}</li>
	 * <li>{@value AbnormalityText#TXT_DATA_RECORD_INVALID}</li>
	 * <li>{@value AbnormalityText#TXT_HAZARD_WARNING_LONG_ACTIVITY}</li>
	 * <li>{@value AbnormalityText#TXT_IGNITION_LONG_ACTIVITY}</li>
	 * <li>{@value AbnormalityText#TXT_LONG_PARKING_TIME_CAUSES_IMPLAUSIBEL_VALUES}</li>
	 * <li>{@value AbnormalityText#TXT_NO_IRREGULARITIES}</li>
	 * <li>{@value AbnormalityText#TXT_PARKING_LIGHT_LONG_ACTIVITY}</li>
	 * <li>{@value AbnormalityText#TXT_SIDE_LIGHT_LONG_ACTIVITY}</li>
	 * <li>{@value AbnormalityText#TXT_STATIONARY_HEATER_LONG_ACTIVITY}</li>
	 * <li>{@value AbnormalityText#TXT_UNKNOWN}</li>
	 * <li>{@value AbnormalityText#TXT_VERY_LONG_PARKING_TIME_CAUSES_IMPLAUSIBEL_VALUES}</li>
	 * </ul>
	 * @return A {@link DefaultListModel}<Object> list model which might be used e. g. for a JList component.
	 */
	@Override	// IHeadingData
	public ListModel<Object> getAbnormalitiesList() {
		// A new model is built on every call, so each caller gets a separate snapshot, and later
		// addAbnormality calls do not change a list already handed out.
		DefaultListModel<Object> listModel = new DefaultListModel<>();

		// This branch runs only when the blurred parking time is non-zero and at least one
		// abnormality was added. Entries then appear in insertion order, and duplicates are
		// repeated.
		if (hasAbnormalities()) {
			for (PARKABNORMALITY abnormality : abnormalities) {
				switch(abnormality) {
				case NETWORK_ACTIVE:
					listModel.addElement(AbnormalityText.TXT_BODY_CAN_LONG_ACTIVITY);
					break;
				case PARKING_LIGHTS_ON:
					listModel.addElement(AbnormalityText.TXT_PARKING_LIGHT_LONG_ACTIVITY);
					break;
				case POSITION_LAMP_ON:
					listModel.addElement(AbnormalityText.TXT_SIDE_LIGHT_LONG_ACTIVITY);
					break;
				case EMERGENCY_FLASH_LIGHT_ON:
					listModel.addElement(AbnormalityText.TXT_HAZARD_WARNING_LONG_ACTIVITY);
					break;
				case KL15_ON:
					listModel.addElement(AbnormalityText.TXT_IGNITION_LONG_ACTIVITY);
					break;
				case KL15R_ON:
					listModel.addElement(AbnormalityText.TXT_CLAMP_15R_LONG_ACTIVITY);
					break;
				case IND_VEHICLE_HEATER_ON:
					listModel.addElement(AbnormalityText.TXT_STATIONARY_HEATER_LONG_ACTIVITY);
					break;
				case CHARGE_BALANCE:
					listModel.addElement(AbnormalityText.TXT_CHARGE_BALANCE_ABNORMAL);
					break;
				case VERY_LONG_PARKING_TIME_CAUSES_IMPLAUSIBEL_VALUES:
					listModel.addElement(AbnormalityText.TXT_VERY_LONG_PARKING_TIME_CAUSES_IMPLAUSIBEL_VALUES);
					break;
				case LONG_PARKING_TIME_CAUSES_IMPLAUSIBEL_VALUES:
					listModel.addElement(AbnormalityText.TXT_LONG_PARKING_TIME_CAUSES_IMPLAUSIBEL_VALUES);
					break;
				case LOAD_BALANCE_POSSIBLY_IMPLAUSIBLE:
					listModel.addElement(AbnormalityText.TXT_CHARGE_BALANCE_POSSIBLY_IMPLAUSIBLE);
					break;
				case DATA_RECORD_INVALID:
					listModel.addElement(AbnormalityText.TXT_DATA_RECORD_INVALID);
					break;
				// Every current enum constant has a case above, so this branch handles only
				// constants without one. It still adds a TXT_UNKNOWN line, so each abnormality
				// yields exactly one entry.
				default:
					LOGGER.error("Unknown abnormality: " + abnormality);
					listModel.addElement(AbnormalityText.TXT_UNKNOWN);
				}
			}
		}
		else {
			// Reached when the list is empty or the blurred duration is 0, and this branch always
			// adds exactly one entry. With a zero duration, DATA_RECORD_INVALID still shows. Any
			// other recorded abnormalities are hidden: parking time 0 with [NETWORK_ACTIVE] yields
			// only TXT_NO_IRREGULARITIES.
			if (abnormalities.contains(PARKABNORMALITY.DATA_RECORD_INVALID)) {
				listModel.addElement(AbnormalityText.TXT_DATA_RECORD_INVALID);
			}
			else {
				listModel.addElement(AbnormalityText.TXT_NO_IRREGULARITIES);
			}
		}

		return listModel;
	}

	/**
	 * @return <code>true</code> if there are any abnormalities detected. See {@link #isDurationValid()}.
	 */
	@Override	// IHeadingData
	public boolean hasAbnormalities() {
		// Gates on the duration first, so an abnormal cycle with a blurred parking time of 0
		// reports false, and its list then falls back to the single-entry else branch of
		// getAbnormalitiesList.
		if (isDurationValid()) {
			return !abnormalities.isEmpty();
		}
		else {
			return false;
		}
	}

	/**
	 * @return <code>true</code> if a non-zero parking duration is present, <code>false</code> otherwise.
	 */
	@Override	// IHeadingData
	public boolean isDurationValid() {
		// Checks the blurred value, not rawParkingTime, so a non-zero raw time that blurs to 0
		// counts as invalid.
		return parkingTime != 0;
	}

	/**
	 * @return <code>true</code> if the parking duration is less than 60 seconds, <code>false</code> otherwise.
	 */
	@Override	// IHeadingData
	public boolean isDurationTooShort() {
		// Because the seconds are the blurred minutes times 60, this is true only when those
		// minutes are 0 or below. For non-negative values it is the exact opposite of
		// isDurationValid.
		return getParkingTimeInSeconds() < 60;
	}

	/**
	 * Checks whether this is a valid data record or it's ID is 99, which indicated an invalid data record.
	 * @return <code>true</code> if the current index is not 99, <code>false</code> otherwise.
	 */
	@Override	// IHeadingData
	public boolean isValidElement() {
		// Relies only on the index returned by getIndex and does not consult the
		// DATA_RECORD_INVALID abnormality; the two markers are set independently.
		return getIndex() != 99;
	}

	/**
	 * @return The mileage stored as the odometer value.
	 */
	@Override	// IHeadingData
	public int getOdo() {
		// Delegates to getMileage, so it returns whatever setMileage stored, with no conversion.
		return getMileage();
	}

	/**
	 * @return The duration (in seconds) corresponding to the blurred (to minutes) parking time.
	 */
	@Override	// IHeadingData
	public int getDuration() {
		// Same value as getParkingTimeInSeconds: the blurred minutes times 60, not the raw parking
		// time.
		return getParkingTimeInSeconds();
	}

}
