package com.ixtatia.fusoko.base;

/**
 * A row of the topology table: one bus line, or a row of gateway ECUs.
 */
public enum TopologyLayerType
{
    BusLayer, EcuLayer
}
