/*
 * A string text entry of XentryTexts.xml: an id and its value, both read as strings by feature
 * name.
 */
package com.ixtatia.fusoko.batterydiag3.xml.xentrytexts;

import com.ixtatia.fusoko.batterydiag3.xml.SpecObject;

/**
 * A fixed string.
 */
public class StringText extends SpecObject {

    public String getId() {
        return getString("id");
    }

    public String getValue() {
        return getString("value");
    }
}
