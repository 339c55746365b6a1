package com.ixtatia.fusoko.batterydiag3.xml.cyclelog12v;

import com.ixtatia.fusoko.batterydiag3.xml.SpecObject;

/**
 * Root of a 12 V cyclelog spec (GeneralData.xml, DriveCyclelog12V.xml, ParkCyclelog12V.xml).
 */
public class Cyclelog12v extends SpecObject {

    public Header getHeader() {
        return (Header) get("header");
    }

    public MemoryBlocks getMemoryBlocks() {
        return (MemoryBlocks) get("memoryBlocks");
    }
}
