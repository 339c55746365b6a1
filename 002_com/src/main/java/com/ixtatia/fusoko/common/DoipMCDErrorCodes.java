/*
 * Declares DoIP error code constants shared through this interface.
 */
package com.ixtatia.fusoko.common;

public interface DoipMCDErrorCodes {
    public static final int DOIP_INTERFACE_NOT_FOUND = 0x8000;
}
