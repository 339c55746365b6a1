package com.ixtatia.fusoko.batterydiag3.xml.xentrydisplay;

import com.ixtatia.fusoko.batterydiag3.xml.SpecObject;

import org.eclipse.emf.common.util.EList;

/**
 * The display components.
 */
public class DisplayComponents extends SpecObject {

    public EList<DisplayComponent> getDisplayComponent() {
        return getList("displayComponent");
    }
}
