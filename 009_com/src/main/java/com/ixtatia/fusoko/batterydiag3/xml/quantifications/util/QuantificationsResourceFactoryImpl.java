package com.ixtatia.fusoko.batterydiag3.xml.quantifications.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;

/**
 * Creates the resources of Quantifications.xml.
 */
public class QuantificationsResourceFactoryImpl extends ResourceFactoryImpl {

    @Override
    public Resource createResource(final URI uri) {
        return new QuantificationsResourceImpl(uri);
    }
}
