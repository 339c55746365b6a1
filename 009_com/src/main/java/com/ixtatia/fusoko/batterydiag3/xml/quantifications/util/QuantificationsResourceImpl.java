package com.ixtatia.fusoko.batterydiag3.xml.quantifications.util;

import com.ixtatia.fusoko.batterydiag3.xml.SpecXmlResource;
import com.ixtatia.fusoko.batterydiag3.xml.quantifications.QuantificationsPackage;

import org.eclipse.emf.common.util.URI;

/**
 * A resource of Quantifications.xml (root element {@code <quantifications>}).
 */
public class QuantificationsResourceImpl extends SpecXmlResource {

    public QuantificationsResourceImpl(final URI uri) {
        super(uri, "quantifications", QuantificationsPackage.QUANTIFICATIONS);
    }
}
