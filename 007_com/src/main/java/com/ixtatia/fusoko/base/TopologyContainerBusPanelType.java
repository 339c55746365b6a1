package com.ixtatia.fusoko.base;

/**
 * Shape of one bus row in a focused bus's ECU container: the bus line (only, top, middle or bottom row) or the connector down to the next row (Connect, None).
 */
public enum TopologyContainerBusPanelType
{
    Top, Middle, Bottom, OnlyLine, Connect, None
}
