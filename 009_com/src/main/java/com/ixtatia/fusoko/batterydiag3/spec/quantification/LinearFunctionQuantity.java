/*
 * Quantity with a unit name, a digit count and a list of LinearFunctionData entries. The unit is
 * kept as a string and is turned into a UnitType only when getUnitType is called.
 */
package com.ixtatia.fusoko.batterydiag3.spec.quantification;

import com.bosch.gradex.quantity.service.Quantities;
import com.teradyne.ds.quantity.UnitType;

import java.util.List;

public class LinearFunctionQuantity extends Quantity implements ILinFuncQuantity {

    private static final int DEFAULT_DIGITS = 0;
    private int digits;
    private String unit;

    private List<LinearFunctionData> dataList;


    public LinearFunctionQuantity(final String id, final String name, String type) {
        super(id, name, type);
        // Starting with noUnits gives getUnitType a name to resolve even if setUnit is never
        // called.
        unit = "noUnits";
        digits = DEFAULT_DIGITS;
    }


    @Override
    public UnitType getUnitType() {
    	// Resolves the stored name to the XML UnitType. A name that getByName does not know falls
    	// back to the noUnits entry, and that entry's literal is passed to Quantities.get.
    	com.ixtatia.fusoko.batterydiag3.xml.quantifications.UnitType value = com.ixtatia.fusoko.batterydiag3.xml.quantifications.UnitType.getByName(unit);
        if (value == null) {
            value = com.ixtatia.fusoko.batterydiag3.xml.quantifications.UnitType.getByName("noUnits");
        }
        return Quantities.get(value.getLiteral());
    }


    @Override
    public void setUnit(String unit) {
        // Null is mapped to noUnits, and any other string is stored unchecked until getUnitType
        // resolves it.
        if (unit == null) {
            this.unit = "noUnits";
        } else {
            this.unit = unit;
        }
    }


    @Override
    public int getDigits() {
        return digits;
    }


    @Override
    public void setDigits(int digits) {
        this.digits = digits;
    }


    @Override
    public List<LinearFunctionData> getData() {
        return dataList;
    }


    public void setData(final List<LinearFunctionData> dataList) {
        this.dataList = dataList;
    }

}
