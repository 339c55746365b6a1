package com.ixtatia.fusoko.batterydiag3.xml.quantifications;

import com.ixtatia.fusoko.batterydiag3.xml.SpecObject;

import org.eclipse.emf.common.util.EList;

/**
 * Root of Quantifications.xml.
 */
public class Quantifications extends SpecObject {

    public Header getHeader() {
        return (Header) get("header");
    }

    public EList<Quantification> getQuantification() {
        return getList("quantification");
    }
}
