// Stand-in for the host runtime (quantities): a value cannot be read or converted.
package com.teradyne.ds.quantity;

public class ConversionError extends Exception {

    private static final long serialVersionUID = 1L;

    public ConversionError(String message) {
        super(message);
    }

    public ConversionError(String message, Throwable cause) {
        super(message, cause);
    }
}
