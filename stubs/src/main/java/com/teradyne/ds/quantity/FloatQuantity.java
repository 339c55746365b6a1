// Stand-in for the host runtime (quantities): a quantity with floating-point values.
package com.teradyne.ds.quantity;

public class FloatQuantity extends Quantity {

    public FloatQuantity(FloatUnitType unitType, Double nominal, Double min, Double max, boolean showPreferred,
            Integer decimalPlaces) {
        super(unitType, value(nominal, decimalPlaces), value(min, decimalPlaces), value(max, decimalPlaces),
                showPreferred);
    }

    public FloatQuantity(FloatUnitType unitType, double nominal, int decimalPlaces, int significantDigits) {
        this(unitType, nominal, decimalPlaces, significantDigits, false);
    }

    public FloatQuantity(FloatUnitType unitType, double nominal, int decimalPlaces, int significantDigits,
            boolean showPreferred) {
        super(unitType, new FormattedDecimal(asFloat(nominal), decimalPlaces), null, null, showPreferred);
    }

    private static FormattedDecimal value(Double v, Integer decimalPlaces) {
        return v == null ? null : new FormattedDecimal(asFloat(v), decimalPlaces == null ? -1 : decimalPlaces);
    }

    /** A float quantity holds float precision: 0.2f widened to double is 0.2, not 0.20000000298. */
    private static double asFloat(double v) {
        return Double.isNaN(v) || Double.isInfinite(v) ? v : Double.parseDouble(Float.toString((float) v));
    }
}
