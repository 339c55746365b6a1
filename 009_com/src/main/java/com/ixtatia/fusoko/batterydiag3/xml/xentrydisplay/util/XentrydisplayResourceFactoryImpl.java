/*
 * Creates resources that follow the XentryDisplay model: each call wraps the given URI in a new
 * XentrydisplayResourceImpl.
 */
package com.ixtatia.fusoko.batterydiag3.xml.xentrydisplay.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;

/**
 * Creates the resources of XentryDisplay.xml.
 */
public class XentrydisplayResourceFactoryImpl extends ResourceFactoryImpl {

    @Override
    public Resource createResource(final URI uri) {
        return new XentrydisplayResourceImpl(uri);
    }
}
