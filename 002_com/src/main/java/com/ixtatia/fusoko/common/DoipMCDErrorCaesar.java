/*
 * Binds the shared error values to the Caesar MCDError interface. No parent object is reported,
 * since getParent always returns null.
 */
package com.ixtatia.fusoko.common;

import asam.d.MCDException;

import caesar.asam.d.MCDError;
import caesar.asam.d.MCDObject;

/** For Caesar Ds Apis */
public class DoipMCDErrorCaesar extends DoipMCDError implements MCDError {

    public DoipMCDErrorCaesar(final String vendorCodeDescription, final int vendorCode) {
        super(vendorCodeDescription, vendorCode);
    }

    @Override
    public MCDObject getParent() throws MCDException {
        return null;
    }
}
