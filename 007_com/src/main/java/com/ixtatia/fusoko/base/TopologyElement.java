package com.ixtatia.fusoko.base;

/**
 * Queue entry of the layer layout: the name of a CAN group (ping ID name) or of a bus, its kind,
 * and whether the group is a gateway.
 */
public class TopologyElement
{
    public final String name;
    public final TopologyElementType type;
    public final boolean isGateway;

    public TopologyElement(final String name, final TopologyElementType type, final boolean isGateway)
    {
        this.name = name;
        this.type = type;
        this.isGateway = isGateway;
    }

    @Override
    public String toString()
    {
        return type + " " + name + (isGateway ? " (gateway)" : "");
    }
}
