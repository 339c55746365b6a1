/*
 * Contract for a display entry with an id, a name, a display flag, and data and text reference ids
 * that can be set.
 */
package com.ixtatia.fusoko.batterydiag3.spec.xentrydisplay;

public interface IDisplay {

    public boolean isDisplay();


    public String getName();


    public String getId();


    public String getDataRefId();


    public void setDataRefId(final String refId);


    public String getTextRefId();


    public void setTextRefId(final String refId);
}
