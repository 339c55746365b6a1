/*
 * Maps keys to display texts through a HashMap; a key with no mapping comes back as itself or as
 * an empty string, depending on useDefault.
 */
package com.ixtatia.fusoko.batterydiag.gui;

import java.util.HashMap;

public class DefaultDescriptionMapper implements DescriptionMapper
{
    private final HashMap<String, String> mapping = new HashMap<String, String>();
    /**
     * False until setUseDefault(true) is called, so by default unmapped keys give an empty string.
     */
    private boolean useDefault;

    @Override
    public void setUseDefault(final boolean isUseDefault)
    {
        this.useDefault = isUseDefault;
    }

    @Override
    public void add(final String key, final String value)
    {
        // Adding a key again replaces its earlier text.
        mapping.put(key, value);
    }

    @Override
    public String get(final String key)
    {
        final String value = mapping.get(key);
        if (value == null)
        {
            return useDefault ? key : "";
        }
        return value;
    }
}
