package com.ixtatia.fusoko.batterydiag3.xml.quantifications;

import com.ixtatia.fusoko.batterydiag3.xml.SpecObject;

import org.eclipse.emf.common.util.EList;

/**
 * The ranges of a piecewise linear function, with unit (a UnitType name) and digits.
 */
public class Values extends SpecObject {

    public EList<Value> getValue() {
        return getList("value");
    }

    public String getUnit() {
        return getString("unit");
    }

    public int getDigits() {
        return getInt("digits");
    }
}
