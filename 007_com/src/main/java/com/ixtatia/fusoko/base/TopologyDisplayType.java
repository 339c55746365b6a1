package com.ixtatia.fusoko.base;

/**
 * Overview shows the whole network, Function only the ECUs of the authored diog name filter.
 */
public enum TopologyDisplayType
{
    Overview, Function
}
