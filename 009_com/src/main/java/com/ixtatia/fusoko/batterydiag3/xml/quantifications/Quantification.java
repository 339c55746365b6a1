package com.ixtatia.fusoko.batterydiag3.xml.quantifications;

import com.ixtatia.fusoko.batterydiag3.xml.SpecObject;

/**
 * A quantification: type "enumeration" (enums) or "linear-function" (values).
 */
public class Quantification extends SpecObject {

    public String getId() {
        return getString("id");
    }

    public String getName() {
        return getString("name");
    }

    public String getType() {
        return getString("type");
    }

    public Enums getEnums() {
        return (Enums) get("enums");
    }

    public Values getValues() {
        return (Values) get("values");
    }
}
