// Stand-in for the host runtime (quantities): common part of the unit types; serialized by name
// (read back as the registered unit).
package com.teradyne.ds.quantity;

import com.bosch.gradex.quantity.service.Quantities;

import java.io.ObjectStreamException;
import java.io.Serializable;

abstract class AbstractUnitType implements UnitType, Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;
    private final String symbol;
    private transient QuantityType quantityType;

    AbstractUnitType(String name, String symbol) {
        this.name = name;
        this.symbol = symbol;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getSymbol() {
        return symbol;
    }

    @Override
    public QuantityType getQuantityType() {
        return quantityType;
    }

    void setQuantityType(QuantityType quantityType) {
        this.quantityType = quantityType;
    }

    /** After deserialization: the registered unit of the same name. */
    protected Object readResolve() throws ObjectStreamException {
        UnitType registered = Quantities.get(name);
        return registered != null ? registered : this;
    }

    @Override
    public String toString() {
        return symbol;
    }
}
