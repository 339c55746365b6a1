// Stand-in for the host runtime (quantities): a physical quantity (Length, Time, ...) and its
// units.
package com.teradyne.ds.quantity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuantityType {

    private final String name;
    private final List<UnitType> unitTypes = new ArrayList<>();
    private UnitType preferredUnitType;

    public QuantityType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Adds a unit; the first one added is the preferred unit. */
    public void addUnitType(UnitType unitType) {
        unitTypes.add(unitType);
        if (unitType instanceof AbstractUnitType) {
            ((AbstractUnitType) unitType).setQuantityType(this);
        }
        if (preferredUnitType == null) {
            preferredUnitType = unitType;
        }
    }

    public List<UnitType> getUnitTypes() {
        return Collections.unmodifiableList(unitTypes);
    }

    public UnitType getPreferredUnitType() {
        return preferredUnitType;
    }

    @Override
    public String toString() {
        return name;
    }
}
