package com.ixtatia.fusoko.batterydiag3.xml.cyclelog12v.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;

/**
 * Creates the resources of the 12 V cyclelog specs.
 */
public class Cyclelog12vResourceFactoryImpl extends ResourceFactoryImpl {

    @Override
    public Resource createResource(final URI uri) {
        return new Cyclelog12vResourceImpl(uri);
    }
}
