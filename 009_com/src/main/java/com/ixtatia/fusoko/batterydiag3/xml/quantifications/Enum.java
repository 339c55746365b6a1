package com.ixtatia.fusoko.batterydiag3.xml.quantifications;

import com.ixtatia.fusoko.batterydiag3.xml.SpecObject;

/**
 * One case of an enumeration: raw value and the value it stands for.
 */
public class Enum extends SpecObject {

    public int getCase() {
        return getInt("case");
    }

    public String getValue() {
        return getString("value");
    }

    public String getDescription() {
        return getString("description");
    }
}
