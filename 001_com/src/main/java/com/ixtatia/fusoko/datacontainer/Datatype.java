package com.ixtatia.fusoko.datacontainer;

/**
 * Enum for the single types of EcuData.
 *
 */
public enum Datatype
{
    /**
     * Tells whether an Ecu holds request data or response data; Ecu leaves it null until
     * setDatatype is called.
     */
    REQUEST,
    RESPONSE,
}
