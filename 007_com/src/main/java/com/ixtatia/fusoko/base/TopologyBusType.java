package com.ixtatia.fusoko.base;

/**
 * Kind of a vehicle bus as the bus XML's TYPE names it; UNDEFINED for any other value.
 */
public enum TopologyBusType
{
    CAN, FLEXRAY, ETHERNET, LIN, MOST, UNDEFINED
}
