package com.ixtatia.fusoko.lhr.wem;

public class WEMSound implements WEMResource {

    /**
     * The XD-ID of an XDM-infoobject, which can be displayed as a supplement to
     * the warning. Sound and replay control bytes start with the character
     * combination oder ”var=1” (1: number) and the XD-ID.
     */
    private final String xdid;

    private final String xVar;

    /**
     * Takes the var part first, then the XD-ID, as WEMIcon does; neither is checked.
     */
    public WEMSound(String xVar, String xdid) {
        this.xVar = xVar;
        this.xdid = xdid;
    }

    @Override
    public String getXdid() {
        return this.xdid;

    }

    @Override
    public String getVar() {
        return this.xVar;
    }
}
