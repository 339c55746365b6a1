/*
 * Immutable IText implementation that stores an id, a value and a parameter count.
 */
package com.ixtatia.fusoko.batterydiag3.spec.xentrytext;

public class Text implements
        IText {

    private final String id;
    private final String value;
    private final int parameterCount;


    /**
     * Creates a text without parameters, with its count set to 0.
     */
    public Text(final String id, final String value) {
        this(id, value, 0);
    }


    /**
     * The count is stored as given and is not compared with the placeholders in the value.
     */
    public Text(final String id, final String value, final int parameterCount) {
        this.id = id;
        this.value = value;
        this.parameterCount = parameterCount;
    }


    @Override
    public String getId() {
        return id;
    }


    @Override
    public String getValue() {
        return value;
    }


    @Override
    public int getParameterCount() {
        return parameterCount;
    }
}
