package com.ixtatia.fusoko.batterydiag3.xml.cyclelog12v;

import com.ixtatia.fusoko.batterydiag3.xml.SpecObject;

/**
 * The document a spec is written after.
 */
public class DocumentReference extends SpecObject {

    public String getName() {
        return getString("name");
    }

    public String getDate() {
        return getString("date");
    }

    public String getVersion() {
        return getString("version");
    }
}
