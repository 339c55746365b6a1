package com.ixtatia.fusoko.batterydiag3.spec.quantification;

import com.teradyne.ds.quantity.UnitType;

/**
 * Quantity with a unit and a number of digits.
 */
public interface ILinFuncQuantity {

    /**
     * Unit
     * @return UnitType
     */
    public UnitType getUnitType();


    /**
     * Unit
     * @param unit as String
     */
    public void setUnit(final String unit);


    /**
     * Digits
     * @return digits as int
     */
    public int getDigits();


    /**
     * Digits
     * @param digits as int
     */
    public void setDigits(final int digits);
}
