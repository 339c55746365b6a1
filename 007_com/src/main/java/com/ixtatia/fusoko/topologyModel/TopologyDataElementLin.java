/*
 * Holds the names and colour of a LIN element together with the CAN group it belongs to, all fixed
 * at construction.
 */
package com.ixtatia.fusoko.topologyModel;

import java.awt.Color;

public class TopologyDataElementLin
{

    /**
     * Set once in the constructor and never changed; it may be null if the caller passes null.
     */
    public final TopologyDataElementCanGroup associatedCanGroup;

    private final String diogName;
    private final String shortName;
    private final String longName;
    private final Color elementColor;

    public TopologyDataElementLin(final TopologyDataElementCanGroup associatedCanGroup, final String diogName,
            final String shortName, final String longName, final Color elementColor)
    {
        this.associatedCanGroup = associatedCanGroup;
        this.diogName = diogName;
        this.shortName = shortName;
        this.longName = longName;
        this.elementColor = elementColor;
    }

    public String getDiogName()
    {
        return diogName;
    }

    public String getShortName()
    {
        return shortName;
    }

    public String getLongName()
    {
        return longName;
    }

    public Color getElementColor()
    {
        return elementColor;
    }

}
