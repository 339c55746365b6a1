// Stand-in for the host runtime (quantities): a decimal value with the number of decimal places to
// show.
package com.teradyne.ds.quantity;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class FormattedDecimal extends Number implements QuantityValue {

    private static final long serialVersionUID = 1L;

    private final double value;
    /** Decimal places shown; negative: as many as needed. */
    private final int decimalPlaces;

    public FormattedDecimal(double value, int decimalPlaces) {
        this.value = value;
        this.decimalPlaces = decimalPlaces;
    }

    public FormattedDecimal(double value) {
        this(value, -1);
    }

    public int getDecimalPlaces() {
        return decimalPlaces;
    }

    @Override
    public double getAsDouble() {
        return value;
    }

    @Override
    public long getAsLong() {
        return Math.round(value);
    }

    @Override
    public int getAsInt() throws ConversionError {
        long rounded = Math.round(value);
        if (Double.isNaN(value) || rounded < Integer.MIN_VALUE || rounded > Integer.MAX_VALUE) {
            throw new ConversionError(value + " is no int");
        }
        return (int) rounded;
    }

    @Override
    public int intValue() {
        return (int) value;
    }

    @Override
    public long longValue() {
        return (long) value;
    }

    @Override
    public float floatValue() {
        return (float) value;
    }

    @Override
    public double doubleValue() {
        return value;
    }

    static String format(double value, int decimalPlaces) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return Double.toString(value);
        }
        if (decimalPlaces >= 0) {
            return BigDecimal.valueOf(value).setScale(decimalPlaces, RoundingMode.HALF_UP).toPlainString();
        }
        BigDecimal d = BigDecimal.valueOf(value).stripTrailingZeros();
        return d.scale() < 0 ? d.setScale(0).toPlainString() : d.toPlainString();
    }

    @Override
    public String toString() {
        return format(value, decimalPlaces);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FormattedDecimal && Double.compare(((FormattedDecimal) o).value, value) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(value);
    }
}
