/*
 * Holds the string texts of XentryTexts.xml, returned as a list under the stringText feature.
 */
package com.ixtatia.fusoko.batterydiag3.xml.xentrytexts;

import com.ixtatia.fusoko.batterydiag3.xml.SpecObject;

import org.eclipse.emf.common.util.EList;

/**
 * The string texts.
 */
public class StringTexts extends SpecObject {

    public EList<StringText> getStringText() {
        return getList("stringText");
    }
}
