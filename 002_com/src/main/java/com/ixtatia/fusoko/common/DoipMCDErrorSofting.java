/*
 * Binds the shared error values to the asam.d MCDError interface used with Softing APIs. getParent
 * always returns null, so no parent is reported.
 */
package com.ixtatia.fusoko.common;

import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDObject;

/** For Softing Api's */
public class DoipMCDErrorSofting extends DoipMCDError implements MCDError {

    public DoipMCDErrorSofting(final String vendorCodeDescription, final int vendorCode) {
        super(vendorCodeDescription, vendorCode);
    }

    @Override
    public MCDObject getParent() throws MCDException {
        return null;
    }

}
