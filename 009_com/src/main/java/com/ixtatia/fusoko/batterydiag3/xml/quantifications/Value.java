package com.ixtatia.fusoko.batterydiag3.xml.quantifications;

import com.ixtatia.fusoko.batterydiag3.xml.SpecObject;

/**
 * One range of a piecewise linear function: min to max in steps of res, plus off.
 */
public class Value extends SpecObject {

    public double getMin() {
        return getDouble("min");
    }

    public double getMax() {
        return getDouble("max");
    }

    public double getRes() {
        return getDouble("res");
    }

    public double getOff() {
        return getDouble("off");
    }
}
