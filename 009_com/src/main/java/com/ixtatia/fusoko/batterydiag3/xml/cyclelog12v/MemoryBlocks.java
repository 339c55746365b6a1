package com.ixtatia.fusoko.batterydiag3.xml.cyclelog12v;

import com.ixtatia.fusoko.batterydiag3.xml.SpecObject;

import org.eclipse.emf.common.util.EList;

/**
 * Layout of the data: blockCount blocks of dataSetCount data sets of blockLength bytes each, starting at offset.
 */
public class MemoryBlocks extends SpecObject {

    public int getTotalLength() {
        return getInt("totalLength");
    }

    public int getDataSetCount() {
        return getInt("dataSetCount");
    }

    public int getBlockCount() {
        return getInt("blockCount");
    }

    public int getBlockLength() {
        return getInt("blockLength");
    }

    public int getOffset() {
        return getInt("offset");
    }

    public EList<MemoryBlock> getMemoryBlock() {
        return getList("memoryBlock");
    }
}
