/*
 * One text block entry of XentryTexts.xml: a string id and default text, plus textBlockId and
 * parameterCount, which are registered as EInt in XentrytextsPackage and read through getInt.
 */
package com.ixtatia.fusoko.batterydiag3.xml.xentrytexts;

import com.ixtatia.fusoko.batterydiag3.xml.SpecObject;

/**
 * A text block (id, default text) that takes parameterCount parameters.
 */
public class IndiaText extends SpecObject {

    public String getId() {
        return getString("id");
    }

    public int getTextBlockId() {
        return getInt("textBlockId");
    }

    public String getDefaultText() {
        return getString("defaultText");
    }

    public int getParameterCount() {
        return getInt("parameterCount");
    }
}
