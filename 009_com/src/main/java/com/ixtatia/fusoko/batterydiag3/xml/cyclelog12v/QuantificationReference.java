package com.ixtatia.fusoko.batterydiag3.xml.cyclelog12v;

import com.ixtatia.fusoko.batterydiag3.xml.SpecObject;

/**
 * Reference of a memory location to a quantification of Quantifications.xml.
 */
public class QuantificationReference extends SpecObject {

    public String getRefId() {
        return getString("refId");
    }
}
