/*
 * Holds raw HV battery warm data set through setters and scales each value on read. The function
 * id is fixed at construction and chooses how the two internal resistance correction factors are
 * decoded.
 */
package com.ixtatia.fusoko.batterydiag.parser.hv;

public class WarmDataElement {

    /**
     * Chooses the resistance factor decoding: 7 uses a piecewise table, 0 or above 7 divides by
     * 100, and any other id makes those getters throw.
     */
    private final int pndsFunctionId;

    private int actualStateCapacityHVBatteryRaw;
    private int correctionFactorInternalResistanceChargeDirectionRaw;
    private int correctionFactorInternalResistanceDischargeDirectionRaw;
    private int factorBatteryAgingChargeDirectionRaw;
    private int factorBatteryAgingDischargeDirectionRaw;
    private long totalEnergyThroughputHvBatteryRaw;

    public WarmDataElement(final int pndsFunctionId) {
        super();
        this.pndsFunctionId = pndsFunctionId;
    }

    public Double getTotalEnergyThroughputHvBattery() {
        // Raw value times 256, divided by 3,600,000, e.g. raw 1,000,000 gives 256,000,000 /
        // 3,600,000 ≈ 71.11.
        return (256d * totalEnergyThroughputHvBatteryRaw) / (3.6 * 1000 * 1000);
    }

    public Double getFactorBatteryAgingDischargeDirection() {
        // Hundredths, e.g. raw 95 gives 0.95.
        return factorBatteryAgingDischargeDirectionRaw / 100d;
    }

    public Double getFactorBatteryAgingChargeDirection() {
        return factorBatteryAgingChargeDirectionRaw / 100d;
    }

    public Double getCorrectionFactorInternalResistanceDischargeDirection() {
        final int raw = correctionFactorInternalResistanceDischargeDirectionRaw;
        // Piecewise table: 0 gives 0, 1 to 16 rise in steps of 0.1 from 0.5 to 2.0, 17 to 30 rise
        // in steps of 0.2 from 2.2 to 4.8, and 31 gives 5.0. E.g. raw 5 gives 0.9.
        if (pndsFunctionId == 7) {
            if (raw == 0) {
                return 0d;
            } else if ((1 <= raw) && (raw <= 16)) {
                return (raw / 10d) + 0.4d;
            } else if ((17 <= raw) && (raw <= 30)) {
                return ((raw - 16) / 5d) + 2;
            } else if (raw == 31) {
                return 5d;
            }
        } else if ((pndsFunctionId == 0) || (pndsFunctionId > 7)) {
            return raw / 100d;
        }
        // Reached for ids 1 to 6, negative ids, or id 7 with a raw value outside 0 to 31.
        throw new UnsupportedOperationException("");
    }

    /**
     * Uses the same id-dependent decoding and the same throwing cases as the discharge direction.
     */
    public Double getCorrectionFactorInternalResistanceChargeDirection() {

        final int raw = correctionFactorInternalResistanceChargeDirectionRaw;
        if (pndsFunctionId == 7) {
            if (raw == 0) {
                return 0d;
            } else if ((1 <= raw) && (raw <= 16)) {
                return (raw / 10d) + 0.4d;
            } else if ((17 <= raw) && (raw <= 30)) {
                return ((raw - 16) / 5d) + 2;
            } else if (raw == 31) {
                return 5d;
            }
        } else if ((pndsFunctionId == 0) || (pndsFunctionId > 7)) {
            return raw / 100d;
        }
        throw new UnsupportedOperationException("");
    }

    public int getActualStateCapacityHVBattery() {
        // Raw value times 1000 in int arithmetic, so raw values above 2,147,483 overflow.
        return actualStateCapacityHVBatteryRaw * 1000;
    }

    public void setActualStateCapacityHVBatteryRaw(final int actualStateCapacityHVBatteryRaw) {
        this.actualStateCapacityHVBatteryRaw = actualStateCapacityHVBatteryRaw;
    }

    public void setCorrectionFactorInternalResistanceChargeDirectionRaw(
            final int correctionFactorInternalResistanceChargeDirectionRaw) {
        this.correctionFactorInternalResistanceChargeDirectionRaw = correctionFactorInternalResistanceChargeDirectionRaw;
    }

    public void setCorrectionFactorInternalResistanceDischargeDirectionRaw(
            final int correctionFactorInternalResistanceDischargeDirectionRaw) {
        this.correctionFactorInternalResistanceDischargeDirectionRaw = correctionFactorInternalResistanceDischargeDirectionRaw;
    }

    public void setFactorBatteryAgingChargeDirectionRaw(final int factorBatteryAgingChargeDirectionRaw) {
        this.factorBatteryAgingChargeDirectionRaw = factorBatteryAgingChargeDirectionRaw;
    }

    public void setFactorBatteryAgingDischargeDirectionRaw(final int factorBatteryAgingDischargeDirectionRaw) {
        this.factorBatteryAgingDischargeDirectionRaw = factorBatteryAgingDischargeDirectionRaw;
    }

    public void setTotalEnergyThroughputHvBatteryRaw(final long totalEnergyThroughputHvBatteryRaw) {
        this.totalEnergyThroughputHvBatteryRaw = totalEnergyThroughputHvBatteryRaw;
    }

}
