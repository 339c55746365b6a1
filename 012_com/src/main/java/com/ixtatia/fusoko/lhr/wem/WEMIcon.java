package com.ixtatia.fusoko.lhr.wem;

public class WEMIcon implements WEMResource {

    /**
     * The var part of the icon control bytes, which start with the character
     * combination ”var=1” (1: number) followed by the XD-ID.
     */
    private final String xVar;
    /**
     * The XD-ID of an XDM-infoobject, which can be displayed as a supplement to
     * the warning.
     */
    private final String xdid;

    /**
     * Argument order is the var part first, then the XD-ID. Both are plain strings, so swapping
     * them goes unnoticed.
     */
    public WEMIcon(String xVar, String xdid) {
        this.xVar = xVar;
        this.xdid = xdid;
    }

    @Override
    public String getXdid() {
        return xdid;
    }

    @Override
    public String getVar() {
        return xVar;
    }
}
