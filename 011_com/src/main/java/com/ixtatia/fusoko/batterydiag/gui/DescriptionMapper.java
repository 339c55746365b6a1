/*
 * Defines the contract for turning keys into display texts, with an optional fallback to the key
 * itself.
 */
package com.ixtatia.fusoko.batterydiag.gui;

public interface DescriptionMapper
{
    void setUseDefault(boolean isUseDefault);

    void add(String key, String value);

    String get(String key);
}
