/*
 * Display entry whose id, name and display flag are fixed at construction. The data and text
 * reference ids start as null and are filled later through their setters.
 */
package com.ixtatia.fusoko.batterydiag3.spec.xentrydisplay;

public class Display implements
        IDisplay {

    private final String id;
    private final String name;
    private final boolean isDisplay;
    private String dataRefId;
    private String textRefId;


    public Display(final String id, final String name, final boolean isDisplay) {
        this.id = id;
        this.name = name;
        this.isDisplay = isDisplay;
    }


    @Override
    public String getId() {
        return id;
    }


    @Override
    public String getName() {
        return name;
    }


    @Override
    public boolean isDisplay() {
        return isDisplay;
    }


    @Override
    public String getDataRefId() {
        return dataRefId;
    }


    /**
     * Overwrites any earlier reference, and a null argument is stored as is.
     */
    @Override
    public void setDataRefId(String refId) {
        this.dataRefId = refId;
    }


    @Override
    public String getTextRefId() {
        return textRefId;
    }


    @Override
    public void setTextRefId(String refId) {
        this.textRefId = refId;
    }

}
