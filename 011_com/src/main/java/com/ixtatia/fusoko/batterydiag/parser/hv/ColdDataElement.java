/*
 * Plain data holder with three int fields, of which only the EV index is transformed when read.
 */
package com.ixtatia.fusoko.batterydiag.parser.hv;

public class ColdDataElement {
    private int pndsFunctionIdIndex;
    private int hvRingMemoryDepth;
    private int evIndex;

    public int getPndsFunctionId() {
        return pndsFunctionIdIndex;
    }

    public void setPndsFunctionIdIndex(int pndsFunctionId) {
        this.pndsFunctionIdIndex = pndsFunctionId;
    }

    public int getHvRingMemoryDepth() {
        return hvRingMemoryDepth;
    }

    public void setHvRingMemoryDepth(int hvRingMemoryDepth) {
        this.hvRingMemoryDepth = hvRingMemoryDepth;
    }

    /**
     * Index 0 gives "kein EV", 1 gives "EV", and any other value gives "N/A". An index that was
     * never set reads as 0.
     */
    public String getEv() {
        switch(evIndex){
            case 0:
                return "kein EV";
            case 1:
                return "EV";
            default:
                return "N/A";
        }
    }

    public void setEvIndex(int ev) {
        this.evIndex = ev;
    }
}
