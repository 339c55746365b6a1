// Stand-in for the host runtime (text blocks): a text block cannot be read.
package com.teradyne.ds.gradex.textblock;

public class TextBlockException extends Exception {

    private static final long serialVersionUID = 1L;

    public TextBlockException(String message) {
        super(message);
    }

    public TextBlockException(String message, Throwable cause) {
        super(message, cause);
    }
}
