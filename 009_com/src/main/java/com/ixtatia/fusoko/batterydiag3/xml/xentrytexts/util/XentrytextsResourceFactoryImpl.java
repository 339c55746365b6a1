/*
 * Creates resources for XentryTexts.xml: each given URI becomes a new XentrytextsResourceImpl, so
 * the XentryTexts model is applied to it.
 */
package com.ixtatia.fusoko.batterydiag3.xml.xentrytexts.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;

/**
 * Creates the resources of XentryTexts.xml.
 */
public class XentrytextsResourceFactoryImpl extends ResourceFactoryImpl {

    @Override
    public Resource createResource(final URI uri) {
        return new XentrytextsResourceImpl(uri);
    }
}
