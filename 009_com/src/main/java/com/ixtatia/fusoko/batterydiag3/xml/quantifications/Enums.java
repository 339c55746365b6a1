package com.ixtatia.fusoko.batterydiag3.xml.quantifications;

import com.ixtatia.fusoko.batterydiag3.xml.SpecObject;

import org.eclipse.emf.common.util.EList;

/**
 * The cases of an enumeration.
 */
public class Enums extends SpecObject {

    public EList<Enum> getEnum() {
        return getList("enum");
    }
}
