package com.ixtatia.fusoko.batterydiag3.xml.xentrydisplay;

import com.ixtatia.fusoko.batterydiag3.xml.SpecObject;

/**
 * Whether a data value (memory location id) is shown, and with which text (composite text id).
 */
public class DisplayComponent extends SpecObject {

    public String getId() {
        return getString("id");
    }

    public String getName() {
        return getString("name");
    }

    public boolean isDisplay() {
        return getBoolean("display");
    }

    public Reference getData() {
        return (Reference) get("data");
    }

    public Reference getText() {
        return (Reference) get("text");
    }
}
