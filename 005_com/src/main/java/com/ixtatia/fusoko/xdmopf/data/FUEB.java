/*
 * Immutable holder of a FUEB URL, a br value and a spass ID, with a toString that lists all three.
 */
package com.ixtatia.fusoko.xdmopf.data;

// Helper class to have a smart handling with FUEB
public class FUEB {
    public final String fuebURL;
    public final String br;
    public final String spassID;

    public FUEB(final String fuebURL, final String br, final String spassID) {
        this.fuebURL = fuebURL;
        this.br = br;
        this.spassID = spassID;
    }

    @Override
    public String toString() {
        return "FUEB [fuebURL=" + fuebURL + ", br=" + br + ", spassID=" + spassID + "]";
    }
}
