// Stand-in for the host runtime (quantities): creates a quantity of the kind its unit needs.
package com.teradyne.ds.quantity;

public final class QuantitySupport {

    private QuantitySupport() {
    }

    /** NaN limits mean "no limit". */
    public static Quantity createQuantity(UnitType unitType, double nominal, double min, double max,
            boolean showPreferred) {
        if (unitType instanceof IntUnitType) {
            return new IntQuantity((IntUnitType) unitType, (int) Math.round(nominal), intOrNull(min), intOrNull(max),
                    showPreferred);
        }
        if (unitType instanceof LongUnitType) {
            return new LongQuantity((LongUnitType) unitType, Math.round(nominal), longOrNull(min), longOrNull(max),
                    showPreferred);
        }
        if (unitType instanceof FloatUnitType) {
            return new FloatQuantity((FloatUnitType) unitType, nominal, doubleOrNull(min), doubleOrNull(max),
                    showPreferred, null);
        }
        throw new IllegalArgumentException("no numeric unit: " + unitType);
    }

    private static Integer intOrNull(double d) {
        return Double.isNaN(d) ? null : (int) Math.round(d);
    }

    private static Long longOrNull(double d) {
        return Double.isNaN(d) ? null : Math.round(d);
    }

    private static Double doubleOrNull(double d) {
        return Double.isNaN(d) ? null : d;
    }
}
