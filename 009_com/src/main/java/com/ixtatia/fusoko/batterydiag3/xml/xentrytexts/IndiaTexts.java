/*
 * Holds the India texts of XentryTexts.xml, returned as a list under the indiaText feature.
 */
package com.ixtatia.fusoko.batterydiag3.xml.xentrytexts;

import com.ixtatia.fusoko.batterydiag3.xml.SpecObject;

import org.eclipse.emf.common.util.EList;

/**
 * The India texts.
 */
public class IndiaTexts extends SpecObject {

    public EList<IndiaText> getIndiaText() {
        return getList("indiaText");
    }
}
