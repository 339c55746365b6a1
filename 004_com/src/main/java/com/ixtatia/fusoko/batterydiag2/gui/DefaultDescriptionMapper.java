/*
 * Maps description keys to display texts held in a HashMap. A missing key returns either the key
 * itself or an empty string, depending on useDefault, which stays false until setUseDefault is
 * called.
 */
package com.ixtatia.fusoko.batterydiag2.gui;

import java.util.HashMap;

/**
 * Default implementation of IDescriptionMapper.
 *
 */
public class DefaultDescriptionMapper implements IDescriptionMapper {

    private final HashMap<String, String> mapping = new HashMap<>();
    private boolean useDefault;

    /** {@inheritDoc} */
    @Override
    public void add(final String key, final String value) {
        // Adding an existing key overwrites its earlier value.
        mapping.put(key, value);

    }

    /** {@inheritDoc} */
    @Override
    public String get(final String key) {
        // A key stored with a null value is treated the same as a missing key.
        final String value = mapping.get(key);
        if (value == null) {
            if (this.useDefault) {
                return key;
            } else {
                return "";
            }
        }
        return value;
    }

    /** {@inheritDoc} */
    @Override
    public void setUseDefault(final boolean isUseDefault) {
        this.useDefault = isUseDefault;
    }

}
