/*
 * Resource for XentryTexts.xml that passes the root element name and the root EClass to
 * SpecXmlResource; reading XENTRY_TEXTS first runs the package's static initializer.
 */
package com.ixtatia.fusoko.batterydiag3.xml.xentrytexts.util;

import com.ixtatia.fusoko.batterydiag3.xml.SpecXmlResource;
import com.ixtatia.fusoko.batterydiag3.xml.xentrytexts.XentrytextsPackage;

import org.eclipse.emf.common.util.URI;

/**
 * A resource of XentryTexts.xml (root element {@code <xentryTexts>}).
 */
public class XentrytextsResourceImpl extends SpecXmlResource {

    public XentrytextsResourceImpl(final URI uri) {
        super(uri, "xentryTexts", XentrytextsPackage.XENTRY_TEXTS);
    }
}
