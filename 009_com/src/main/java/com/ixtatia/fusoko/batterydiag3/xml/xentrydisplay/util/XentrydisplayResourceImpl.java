/*
 * Resource for XentryDisplay.xml that passes the expected root element name and the root EClass to
 * SpecXmlResource; reading XENTRY_DISPLAY first runs the package's static initializer.
 */
package com.ixtatia.fusoko.batterydiag3.xml.xentrydisplay.util;

import com.ixtatia.fusoko.batterydiag3.xml.SpecXmlResource;
import com.ixtatia.fusoko.batterydiag3.xml.xentrydisplay.XentrydisplayPackage;

import org.eclipse.emf.common.util.URI;

/**
 * A resource of XentryDisplay.xml (root element {@code <xentryDisplay>}).
 */
public class XentrydisplayResourceImpl extends SpecXmlResource {

    public XentrydisplayResourceImpl(final URI uri) {
        super(uri, "xentryDisplay", XentrydisplayPackage.XENTRY_DISPLAY);
    }
}
