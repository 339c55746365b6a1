/*
 * Typed accessor for the root of XentryDisplay.xml; the key it reads must equal the feature name
 * registered for it in XentrydisplayPackage.
 */
package com.ixtatia.fusoko.batterydiag3.xml.xentrydisplay;

import com.ixtatia.fusoko.batterydiag3.xml.SpecObject;

/**
 * Root of XentryDisplay.xml.
 */
public class XentryDisplay extends SpecObject {

    public DisplayComponents getDisplayComponents() {
        return (DisplayComponents) get("displayComponents");
    }
}
