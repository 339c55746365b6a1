// Stand-in for the host runtime (quantities): an integer or long value of a quantity.
package com.teradyne.ds.quantity;

final class IntegralValue extends Number implements QuantityValue {

    private static final long serialVersionUID = 1L;

    private final long value;

    IntegralValue(long value) {
        this.value = value;
    }

    @Override
    public double getAsDouble() {
        return value;
    }

    @Override
    public long getAsLong() {
        return value;
    }

    @Override
    public int getAsInt() throws ConversionError {
        if (value < Integer.MIN_VALUE || value > Integer.MAX_VALUE) {
            throw new ConversionError(value + " is no int");
        }
        return (int) value;
    }

    @Override
    public int intValue() {
        return (int) value;
    }

    @Override
    public long longValue() {
        return value;
    }

    @Override
    public float floatValue() {
        return value;
    }

    @Override
    public double doubleValue() {
        return value;
    }

    @Override
    public String toString() {
        return Long.toString(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IntegralValue && ((IntegralValue) o).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }
}
