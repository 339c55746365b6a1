// Stand-in for the host runtime (quantities): a quantity with integer values.
package com.teradyne.ds.quantity;

public class IntQuantity extends Quantity {

    public IntQuantity(IntUnitType unitType, Integer nominal, Integer min, Integer max) {
        this(unitType, nominal, min, max, false);
    }

    public IntQuantity(IntUnitType unitType, Integer nominal, Integer min, Integer max, boolean showPreferred) {
        super(unitType, value(nominal), value(min), value(max), showPreferred);
    }

    private static QuantityValue value(Integer v) {
        return v == null ? null : new IntegralValue(v);
    }
}
