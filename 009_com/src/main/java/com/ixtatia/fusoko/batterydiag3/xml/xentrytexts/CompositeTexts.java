/*
 * Holds the composite texts of XentryTexts.xml, read as a list under the compositeText feature
 * registered in XentrytextsPackage.
 */
package com.ixtatia.fusoko.batterydiag3.xml.xentrytexts;

import com.ixtatia.fusoko.batterydiag3.xml.SpecObject;

import org.eclipse.emf.common.util.EList;

/**
 * The composite texts.
 */
public class CompositeTexts extends SpecObject {

    public EList<CompositeText> getCompositeText() {
        return getList("compositeText");
    }
}
