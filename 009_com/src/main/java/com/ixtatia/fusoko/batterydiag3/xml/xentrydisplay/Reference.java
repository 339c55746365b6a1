package com.ixtatia.fusoko.batterydiag3.xml.xentrydisplay;

import com.ixtatia.fusoko.batterydiag3.xml.SpecObject;

/**
 * Reference to an element of another spec file by its id.
 */
public class Reference extends SpecObject {

    public String getRefId() {
        return getString("refId");
    }
}
