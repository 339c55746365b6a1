/*
 * Immutable entry of an enumeration that pairs an int caze with a value string and a description.
 * EnumerationQuantity holds a list of these entries as its data.
 */
package com.ixtatia.fusoko.batterydiag3.spec.quantification;

public class EnumerationData implements
        IData {

    private final int caze;
    private final String value;
    private final String description;


    public EnumerationData(final int caze, final String value,
            final String description) {
        this.caze = caze;
        this.value = value;
        this.description = description;
    }


    public int getCaze() {
        return caze;
    }


    public String getValue() {
        return value;
    }


    public String getDescription() {
        return description;
    }
}
