// Stand-in for the host runtime (quantities): a quantity with long values.
package com.teradyne.ds.quantity;

public class LongQuantity extends Quantity {

    public LongQuantity(LongUnitType unitType, Long nominal, Long min, Long max) {
        this(unitType, nominal, min, max, false);
    }

    public LongQuantity(LongUnitType unitType, Long nominal, Long min, Long max, boolean showPreferred) {
        super(unitType, value(nominal), value(min), value(max), showPreferred);
    }

    private static QuantityValue value(Long v) {
        return v == null ? null : new IntegralValue(v);
    }
}
