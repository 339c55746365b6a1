package com.ixtatia.fusoko.batterydiag3.spec.quantification;

import java.util.List;

/**
 * The wildcard on getData lets each subtype return its own IData list type.
 */
public interface IQuantity {

    public String getId();


    public String getName();


    /**
     * Type of the Quantity, e.g. LinearFunction
     * @return type
     */
    public String getType();


    /**
     * Some description of the Quantity.
     * @return description
     */
    public List<? extends IData> getData();
}
