package com.ixtatia.fusoko.batterydiag3.xml.cyclelog12v.util;

import com.ixtatia.fusoko.batterydiag3.xml.SpecXmlResource;
import com.ixtatia.fusoko.batterydiag3.xml.cyclelog12v.Cyclelog12vPackage;

import org.eclipse.emf.common.util.URI;

/**
 * A resource of the 12 V cyclelog specs (root element {@code <cyclelog12v>}).
 */
public class Cyclelog12vResourceImpl extends SpecXmlResource {

    public Cyclelog12vResourceImpl(final URI uri) {
        super(uri, "cyclelog12v", Cyclelog12vPackage.CYCLELOG12V);
    }
}
