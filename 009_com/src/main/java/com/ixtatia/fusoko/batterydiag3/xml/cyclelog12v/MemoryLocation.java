package com.ixtatia.fusoko.batterydiag3.xml.cyclelog12v;

import com.ixtatia.fusoko.batterydiag3.xml.SpecObject;

import org.eclipse.emf.common.util.EList;

/**
 * A value in the data sets of a block: its bits and its quantification.
 */
public class MemoryLocation extends SpecObject {

    public String getId() {
        return getString("id");
    }

    public String getName() {
        return getString("name");
    }

    public String getDescription() {
        return getString("description");
    }

    public EList<Integer> getStartBit() {
        return getList("startBit");
    }

    public EList<Integer> getBitLength() {
        return getList("bitLength");
    }

    public QuantificationReference getQuantification() {
        return (QuantificationReference) get("quantification");
    }
}
