/*
 * Read-only text entry made of an id, a value string and a parameter count.
 */
package com.ixtatia.fusoko.batterydiag3.spec.xentrytext;

public interface IText {

    public String getValue();


    public String getId();


    public int getParameterCount();
}
