/*
 * Immutable number with a unit type and a digit count, whose toString joins the three with colons.
 */
package com.ixtatia.fusoko.batterydiag3.spec.quantification;

import com.ixtatia.fusoko.common.CompatQuantity;
import com.teradyne.ds.quantity.UnitType;

public class NumberValue {

    private static final String SEPARATOR = ":"; //$NON-NLS-1$

    private final Number value;
    private final UnitType unitType;
    private final int digits;


    /**
     * Defaults to zero with CompatQuantity.noUnits and zero digits, which toString renders as
     * "0:", then the unit text, then ":0".
     */
    public NumberValue() {
        this(0, CompatQuantity.noUnits, 0);
    }


    public NumberValue(final Number value, final UnitType unitType,
            final int digits) {
        this.value = value;
        this.unitType = unitType;
        this.digits = digits;
    }


    public Number getValue() {
        return value;
    }


    public UnitType getUnitType() {
        return unitType;
    }


    public int getDigits() {
        return digits;
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The digit count only chooses between the double form and the truncated int form, and no
        // rounding to that many places happens. For example, 12.7 gives "12" with digits 0 and
        // "12.7" with digits 2, and negative digits act like 0.
        if (digits > 0) {
            sb.append(String.valueOf(value.doubleValue()));
        } else {
            sb.append(String.valueOf(value.intValue()));
        }
        sb.append(SEPARATOR);
        sb.append(unitType.toString());
        sb.append(SEPARATOR);
        sb.append(String.valueOf(digits));
        return sb.toString();
    }
}
