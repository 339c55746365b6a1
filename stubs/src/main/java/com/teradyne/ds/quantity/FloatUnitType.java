// Stand-in for the host runtime (quantities): a unit for floating-point values, convertible through
// its quantity type's base unit.
package com.teradyne.ds.quantity;

public interface FloatUnitType extends UnitType {

    /** Converts a value in this unit to the base unit of the quantity type. */
    double toBase(double value) throws ConversionError;

    /** Converts a value in the base unit of the quantity type to this unit. */
    double fromBase(double value) throws ConversionError;
}
