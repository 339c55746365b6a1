package com.ixtatia.fusoko.boolexpr.intern;

/**
 * Thrown by {@link BoolExpr} when an expression does not follow the grammar or names a variable
 * that was never added. The message names the token and its column.
 */
public class ParseException extends Exception {

    private static final long serialVersionUID = 1L;

    public ParseException(final String message) {
        super(message);
    }
}
