package com.ixtatia.fusoko.batterydiag3.xml.xentrytexts;

import com.ixtatia.fusoko.batterydiag3.xml.SpecObject;

/**
 * A part of a composite text: the id of an India text or a string text.
 */
public class Component extends SpecObject {

    public String getRefId() {
        return getString("refId");
    }
}
