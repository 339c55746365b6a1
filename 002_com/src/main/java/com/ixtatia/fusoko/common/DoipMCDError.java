/*
 * Keeps a vendor code and its description, and supplies fixed values for the rest of an MCD error:
 * object type 1042, code 0xEA10 with a matching no-response description, and no severity.
 * Subclasses bind these to a vendor's MCDError interface.
 */
package com.ixtatia.fusoko.common;

import asam.d.MCDException;

/**
 * Base class for all kinds of DoipMCDError, shared by the vendor specific
 * MCDError implementations.
 */
public abstract class DoipMCDError {

    private final String vendorCodeDescription;
    private final int vendorCode;

    public DoipMCDError(final String vendorCodeDescription, final int vendorCode) {
        this.vendorCodeDescription = vendorCodeDescription;
        this.vendorCode = vendorCode;
    }

    public int getObjectType() throws MCDException {
        return 1042;
    }

    public int getCode() {
        return 0xEA10;
    }

    public String getCodeDescription() {
        return "Indicates that one of the addessed ECUs did not respond. Leads to execution state eFAILED.";
    }

    /**
     * Any caller asking for the severity gets UnsupportedOperationException.
     */
    public int getSeverity() {
        throw new UnsupportedOperationException();
    }

    public int getVendorCode() {
        return vendorCode;
    }

    public String getVendorCodeDescription() {
        return vendorCodeDescription;
    }

}
