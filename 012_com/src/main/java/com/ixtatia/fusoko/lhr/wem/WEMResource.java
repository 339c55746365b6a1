package com.ixtatia.fusoko.lhr.wem;

/**
 * Shared view of icons and sounds: each names an XD-ID and the var part of its control bytes.
 */
public interface WEMResource {

    /**
     * Get the XD-ID of an XDM-infoobject, which can be displayed as a
     * supplement to the warning. Icon and replay control bytes starts with the
     * character combination oder ”var=1” (1: number) and the XD-ID.
     * 
     * @return xdid
     */
    public String getXdid();

    /**
     * The byte 3 can be a replay control byte or an icon control byte
     * N EEE EEEE
     *  0 0000 000 = No ICON
     *  xxx xxxx1  = See next byte = ICON – command byte Icon number
     * N EEE EEEE
     *  0 0000 000 = No SOUND or REPLAY PICTURE
     *  xxx xxxx1  = See next byte = SOUND or REPLAY PICTURE – command byte
     */
    public String getVar();
}
