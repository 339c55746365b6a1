package com.ixtatia.fusoko.batterydiag2.parser.hv;

import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;

/**
 * This class stores the data elements of one warm data block dump.
 * 
 */
public class WarmDataElement {
	/**
	 * This id is fixed at construction and selects the conversion rules for both
	 * internal-resistance correction factors. Only 7 and values of 8 or more are handled; other
	 * ids make those two getters throw.
	 */
	private final int pndsFunctionIdIn;
	private int actualStateCapacityHVBatteryRaw;
	private int correctionFactorInternalResistanceChargeDirectionRaw;
	private int correctionFactorInternalResistanceDischargeDirectionRaw;
	private int indicatorParkDrive;
	private int indicatorChargingPlug;
	private int indicatorEv;
	private int factorBatteryAgingChargeDirectionRaw;
	private int factorBatteryAgingDischargeDirectionRaw;
	private int maxSocExpectedRaw;
	private long totalEnergyThroughputHvBatteryRaw;

	/**
	 * Constructor.
	 * 
	 * @param pndsFunctionIdIn PNDS function id that selects the conversion rules
	 */
	public WarmDataElement(int pndsFunctionIdIn) {
		super();
		this.pndsFunctionIdIn = pndsFunctionIdIn;
	}

	/**
	 * Getter for actual battery capacity. Returns a <b>new</b> value
	 * which is calculated internally.
	 * 
	 * @return actualStateCapacityHVBattery
	 */
	public int getActualStateCapacityHVBattery() {
		// The result is an int multiplication, so raw values above 2147483 wrap silently. For
		// example, raw 42 gives 42000.
		return actualStateCapacityHVBatteryRaw * 1000;
	}

	/**
	 * Getter for correction factor internal resistance (charge).
	 * 
	 * @return correctionFactorInternalResistanceChargeDirection
	 */
	public Double getCorrectionFactorInternalResistanceChargeDirection() {
		int correctionFactorInternalResistanceChargeDirection = this.correctionFactorInternalResistanceChargeDirectionRaw;
		// For id 7 the raw code maps piecewise. 0 gives 0, 1..16 rise in steps of 0.1 from 0.5 to
		// 2.0, 17..30 rise in steps of 0.2 from 2.2 to 4.8, and 31 gives 5.0. Raw values outside
		// 0..31 fall through to the exception below.
		if (pndsFunctionIdIn == 7) {
			if (correctionFactorInternalResistanceChargeDirection == 0) {
				return 0d;
			}
			if ((1 <= correctionFactorInternalResistanceChargeDirection && correctionFactorInternalResistanceChargeDirection <= 16)) {
				// The divisor 10.0 keeps this in floating point; integer division would drop the
				// fraction. For example, raw 7 gives 0.4 + 0.7 = 1.1.
				return 0.4 + correctionFactorInternalResistanceChargeDirection / 10.0;
			}
			if ((17 <= correctionFactorInternalResistanceChargeDirection && correctionFactorInternalResistanceChargeDirection <= 30)) {
				// For example, raw 17 gives 2.0 + 1/5 = 2.2, and raw 30 gives 2.0 + 14/5 = 4.8.
				return 2.0 + (correctionFactorInternalResistanceChargeDirection - 16.0) / 5.0;
			}
			if (correctionFactorInternalResistanceChargeDirection == 31) {
				return 5D;
			}
		} else if (pndsFunctionIdIn >= 8) {
			// For ids of 8 or more the factor is linear with no range limit. For example, raw 125
			// gives 1.25.
			return correctionFactorInternalResistanceChargeDirection / 100.0;
		}
		// This is reached for ids below 7, and for id 7 with a raw code outside 0..31.
		throw new UnsupportedOperationException(
				"PNDS function id not supported '" + pndsFunctionIdIn + "'");
	}

	/**
	 * Getter for correction factor internal resistance (discharge).
	 * 
	 * @return correctionFactorInternalResistanceDischargeDirection
	 */
	public Double getCorrectionFactorInternalResistanceDischargeDirection() {
		int correctionFactorInternalResistanceDischargeDirection = correctionFactorInternalResistanceDischargeDirectionRaw;
		// Same rules and examples as the charge direction above.
		if (pndsFunctionIdIn == 7) {
			if (correctionFactorInternalResistanceDischargeDirection == 0) {
				return 0d;
			}
			if ((1 <= correctionFactorInternalResistanceDischargeDirection && correctionFactorInternalResistanceDischargeDirection <= 16)) {
				return 0.4 + correctionFactorInternalResistanceDischargeDirection / 10.0;
			}
			if ((17 <= correctionFactorInternalResistanceDischargeDirection && correctionFactorInternalResistanceDischargeDirection <= 30)) {
				return 2.0 + (correctionFactorInternalResistanceDischargeDirection - 16.0) / 5.0;
			}
			if (correctionFactorInternalResistanceDischargeDirection == 31) {
				return 5D;
			}
		} else if (pndsFunctionIdIn >= 8) {
			return correctionFactorInternalResistanceDischargeDirection / 100.0;
		}
		throw new UnsupportedOperationException(
				"PNDS function id not supported '" + pndsFunctionIdIn + "'");
	}

	/**
	 * Getter for indicator park/drive. Returns the <b>converted</b> 
	 * value for this variable.
	 * 
	 * @return indicatorParkDrive 
	 */
	public String getIndicatorParkDrive() {
		String indicatorParkDrive;
		switch (this.indicatorParkDrive) {
		case 0:
			indicatorParkDrive = BatteryDiag2Text.TXT_PARKING_CYCLE;
			break;
		case 1:
			indicatorParkDrive = BatteryDiag2Text.TXT_DRIVING_CYCLE;
			break;
		// Codes other than 0 and 1 give the not-available text.
		default:
			indicatorParkDrive = BatteryDiag2Text.TXT_N_A;
		}
		return indicatorParkDrive;
	}

	/**
	 * Getter for indicator charging plug. Returns the <b>converted</b> 
	 * value for this variable.
	 * 
	 * @return indicatorChargingPlug
	 */
	public String getIndicatorChargingPlug() {
		String indicatorChargingPlug;
		switch (this.indicatorChargingPlug) {
		case 0:
			indicatorChargingPlug = BatteryDiag2Text.TXT_NOT_PLUGGED_IN;
			break;
		case 1:
			indicatorChargingPlug = BatteryDiag2Text.TXT_PLUGGED_IN;
			break;
		default:
			indicatorChargingPlug = BatteryDiag2Text.TXT_N_A;
		}
		return indicatorChargingPlug;
	}

	/**
	 * Getter for indicator EV. Returns the <b>converted</b>
	 * value for this variable.
	 * 
	 * @return indicatorEv
	 */
	public String getIndicatorEv() {
		String indicatorEv;
		switch (this.indicatorEv) {
		// Here 0 means successful and 1 means not successful.
		case 0:
			indicatorEv = BatteryDiag2Text.TXT_SUCCESSFUL;
			break;
		case 1:
			indicatorEv = BatteryDiag2Text.TXT_NOT_SUCCESSFUL;
			break;
		default:
			indicatorEv = BatteryDiag2Text.TXT_N_A;
		}
		return indicatorEv;
	}

	/**
	 * Getter for factor battery aging (charge).
	 * 
	 * @return factorBatteryAgingChargeDirection
	 */
	public Double getFactorBatteryAgingChargeDirection() {
		// This does not depend on the function id. For example, raw 95 gives 0.95.
		return this.factorBatteryAgingChargeDirectionRaw / 100.0;
	}

	/**
	 * Getter for factor battery aging (discharge).
	 * 
	 * @return factorBatteryAgingDischargeDirection
	 */
	public Double getFactorBatteryAgingDischargeDirection() {
		return factorBatteryAgingDischargeDirectionRaw / 100.0;
	}

	/**
	 * Getter for max. expected state of charging. Returns the <b>converted</b> 
	 * value for this variable.
	 * 
	 * @return maxSoCExpectedString
	 */
	public String getMaxSocExpectedString() {
		String maxSoCExpectedString;
		if (maxSocExpectedRaw > 0) {
			// Raw 1 gives "85.0", and each further step adds 0.5, so raw 11 gives "90.0". The
			// double is formatted without a percent sign, unlike the text for the other branch.
			maxSoCExpectedString = String.valueOf(85 + ((maxSocExpectedRaw - 1) * 0.5));
		} else {
			// Raw 0 and all negative values end up here.
			maxSoCExpectedString = "< 85%";
		}
		return maxSoCExpectedString;
	}

	/**
	 * Getter for total energy throughput of hv battery.
	 * 
	 * @return totalEnergyThroughputHvBattery
	 */
	public Double getTotalEnergyThroughputHvBattery() {
		// Multiplying by 256.0 moves the calculation into double, so the long raw value cannot
		// overflow. For example, raw 28125 gives 28125 * 256 / 3600000 = 2.0.
		return (totalEnergyThroughputHvBatteryRaw * 256.0) / 3600000.0;
	}

	/**
	 * Setter for actual state capacity HV battery.
	 * 
	 * @param actualStateCapacityHVBattery
	 */
	public void setActualStateCapacityHVBatteryRaw(int actualStateCapacityHVBattery) {
		this.actualStateCapacityHVBatteryRaw = actualStateCapacityHVBattery;
	}

	/**
	 * Setter for correction factor internal resistance charge direction.
	 * 
	 * @param correctionFactorInternalResistanceChargeDirection
	 */
	public void setCorrectionFactorInternalResistanceChargeDirectionRaw(
			int correctionFactorInternalResistanceChargeDirection) {
		this.correctionFactorInternalResistanceChargeDirectionRaw = correctionFactorInternalResistanceChargeDirection;
	}

	/**
	 * Setter for correction factor internal resistance discharge direction.
	 * 
	 * @param correctionFactorInternalResistanceDischargeDirection
	 */
	public void setCorrectionFactorInternalResistanceDischargeDirectionRaw(
			int correctionFactorInternalResistanceDischargeDirection) {
		this.correctionFactorInternalResistanceDischargeDirectionRaw = correctionFactorInternalResistanceDischargeDirection;
	}

	/**
	 * Setter for "indicatorParkDrive".
	 * 
	 * @param indicatorParkDrive
	 */
	public void setIndicatorParkDrive(int indicatorParkDrive) {
		this.indicatorParkDrive = indicatorParkDrive;
	}

	/**
	 * Setter for "indicatorChargingPlug".
	 * 
	 * @param indicatorChargingPlug
	 */
	public void setIndicatorChargingPlug(int indicatorChargingPlug) {
		this.indicatorChargingPlug = indicatorChargingPlug;
	}

	/**
	 * Setter for indicator EV.
	 * 
	 * @param indicatorEv
	 */
	public void setIndicatorEv(int indicatorEv) {
		this.indicatorEv = indicatorEv;
	}

	/**
	 * Setter for factor battery aging charge direction.
	 * 
	 * @param factorBatteryAgingChargeDirection
	 */
	public void setFactorBatteryAgingChargeDirectionRaw(
			int factorBatteryAgingChargeDirection) {
		this.factorBatteryAgingChargeDirectionRaw = factorBatteryAgingChargeDirection;
	}

	/**
	 * Setter for factor battery aging discharge direction.
	 * 
	 * @param factorBatteryAgingDischargeDirection
	 */
	public void setFactorBatteryAgingDischargeDirectionRaw(int factorBatteryAgingDischargeDirection) {
		this.factorBatteryAgingDischargeDirectionRaw = factorBatteryAgingDischargeDirection;
	}

	/**
	 * Setter for max. state of charge expected.
	 * 
	 * @param maxSocExpected
	 */
	public void setMaxSocExpectedRaw(int maxSocExpected) {
		this.maxSocExpectedRaw = maxSocExpected;
	}

	/**
	 * Setter for total energy throughput hv battery.
	 * 
	 * @param totalEnergyThroughputHvBattery
	 */
	public void setTotalEnergyThroughputHvBatteryRaw(long totalEnergyThroughputHvBattery) {
		this.totalEnergyThroughputHvBatteryRaw = totalEnergyThroughputHvBattery;
	}
}
