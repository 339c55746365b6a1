package com.ixtatia.fusoko.batterydiag3.xml.cyclelog12v;

import com.ixtatia.fusoko.batterydiag3.xml.SpecObject;

import org.eclipse.emf.common.util.EList;

/**
 * A memory block (position from 1) and the locations in each of its data sets.
 */
public class MemoryBlock extends SpecObject {

    public int getPosition() {
        return getInt("position");
    }

    public EList<MemoryLocation> getMemoryLocation() {
        return getList("memoryLocation");
    }
}
