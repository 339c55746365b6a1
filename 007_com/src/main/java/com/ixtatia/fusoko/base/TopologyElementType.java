package com.ixtatia.fusoko.base;

/**
 * Kind of a queue entry while the layers are laid out: a CAN group (ECU) or a bus.
 */
public enum TopologyElementType
{
    Ecu, Bus
}
