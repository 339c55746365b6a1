// Stand-in for the host runtime (model checking): a plain check error.
package com.teradyne.ds.gradex.service.checking;

public class DefaultCheckError implements CheckError {

    private final String code;
    private final Object source;
    private final String message;
    private final int severity;
    private final int category;

    public DefaultCheckError(String code, Object source, String message, int severity, int category) {
        this.code = code;
        this.source = source;
        this.message = message;
        this.severity = severity;
        this.category = category;
    }

    public static DefaultCheckError createError(String code, Object source, String message, int severity,
            int category) {
        return new DefaultCheckError(code, source, message, severity, category);
    }

    /** An error of category 0. */
    public static DefaultCheckError createError(String code, Object source, String message, int severity) {
        return new DefaultCheckError(code, source, message, severity, 0);
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public Object getSource() {
        return source;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public int getSeverity() {
        return severity;
    }

    @Override
    public int getCategory() {
        return category;
    }

    @Override
    public String toString() {
        return code + ": " + message + " (" + source + ")";
    }
}
