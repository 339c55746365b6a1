// Stand-in for the host runtime (quantities): one numeric value of a quantity (nominal, minimum,
// maximum).
package com.teradyne.ds.quantity;

public interface QuantityValue {

    double getAsDouble();

    long getAsLong();

    /** @return the value as an int; ConversionError when it lies outside the int range */
    int getAsInt() throws ConversionError;

    /** @return the value as text (with its decimal places) */
    default String getValueAsString() {
        return toString();
    }
}
