// Stand-in for the host runtime (quantities): a unit in which a quantity's value is given.
package com.teradyne.ds.quantity;

public interface UnitType {

    /** Registry key, e.g. "Voltage-mV". */
    String getName();

    String getSymbol();

    QuantityType getQuantityType();

    /** Renders a value given in this unit. */
    String format(Object value);

    /** Reads a value given in this unit. */
    Object parse(String text) throws ConversionError;
}
