// Stand-in for the host runtime (quantities): a value (nominal, optional minimum and maximum) in a
// unit.
package com.teradyne.ds.quantity;

import java.io.Serializable;
import java.util.Objects;

public abstract class Quantity implements Comparable<Quantity>, Serializable {

    private static final long serialVersionUID = 1L;


    private final UnitType unitType;
    private final QuantityValue nominalValue;
    private final QuantityValue minValue;
    private final QuantityValue maxValue;
    private boolean showPreferred;

    protected Quantity(UnitType unitType, QuantityValue nominalValue, QuantityValue minValue,
            QuantityValue maxValue, boolean showPreferred) {
        this.unitType = unitType;
        this.nominalValue = nominalValue;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.showPreferred = showPreferred;
    }

    public UnitType getUnitType() {
        return unitType;
    }

    public QuantityType getQuantityType() {
        return unitType == null ? null : unitType.getQuantityType();
    }

    public QuantityValue getNominalValue() {
        return nominalValue;
    }

    /** @return the nominal value as text in the unit's form (without the unit symbol), or null */
    public String getNominalValueAsString() {
        if (nominalValue == null) {
            return null;
        }
        if (unitType instanceof DecimalUnitType || unitType == null) {
            return nominalValue.toString();
        }
        return unitType.format(nominalValue);
    }

    public QuantityValue getMinValue() {
        return minValue;
    }

    public QuantityValue getMaxValue() {
        return maxValue;
    }

    public boolean isShowPreferred() {
        return showPreferred;
    }

    public void setShowPreferred(boolean showPreferred) {
        this.showPreferred = showPreferred;
    }

    /** This quantity in another unit of the same quantity type. */
    public Quantity getAsType(UnitType target) {
        if (target == null || target == unitType) {
            return this;
        }
        if (unitType instanceof FloatUnitType && target instanceof FloatUnitType
                && Objects.equals(unitType.getQuantityType(), target.getQuantityType())) {
            try {
                return new FloatQuantity((FloatUnitType) target, convert(nominalValue, (FloatUnitType) target),
                        convert(minValue, (FloatUnitType) target), convert(maxValue, (FloatUnitType) target),
                        showPreferred, decimalPlaces());
            } catch (ConversionError e) {
                throw new IllegalArgumentException(e.getMessage(), e);
            }
        }
        if (Objects.equals(unitType == null ? null : unitType.getQuantityType(), target.getQuantityType())) {
            return QuantitySupport.createQuantity(target, asDouble(nominalValue), asDouble(minValue),
                    asDouble(maxValue), showPreferred);
        }
        throw new IllegalArgumentException("cannot convert " + unitType + " to " + target);
    }

    /** This quantity as it is shown: in its type's preferred unit when showPreferred is set. */
    public Quantity getQuantityForDisplay() {
        if (showPreferred && unitType != null && unitType.getQuantityType() != null
                && unitType.getQuantityType().getPreferredUnitType() != null) {
            return getAsType(unitType.getQuantityType().getPreferredUnitType());
        }
        return this;
    }

    private Integer decimalPlaces() {
        if (nominalValue instanceof FormattedDecimal && ((FormattedDecimal) nominalValue).getDecimalPlaces() >= 0) {
            return ((FormattedDecimal) nominalValue).getDecimalPlaces();
        }
        return null;
    }

    private Double convert(QuantityValue v, FloatUnitType target) throws ConversionError {
        if (v == null) {
            return null;
        }
        return target.fromBase(((FloatUnitType) unitType).toBase(v.getAsDouble()));
    }

    private static double asDouble(QuantityValue v) {
        return v == null ? Double.NaN : v.getAsDouble();
    }

    /** @return the nominal value with its unit, followed by the limits "[min .. max]" where there are any */
    public String toStringWithLimits() {
        StringBuilder sb = new StringBuilder(toString());
        if (minValue != null || maxValue != null) {
            sb.append(" [").append(minValue == null ? "" : minValue.toString()).append(" .. ")
                    .append(maxValue == null ? "" : maxValue.toString()).append(']');
        }
        return sb.toString();
    }

    /** Compares the nominal values, the other quantity converted to this one's unit first. */
    @Override
    public int compareTo(Quantity other) {
        Quantity o = other.getAsType(unitType);
        double a = nominalValue == null ? Double.NaN : nominalValue.getAsDouble();
        double b = o.getNominalValue() == null ? Double.NaN : o.getNominalValue().getAsDouble();
        return Double.compare(a, b);
    }

    @Override
    public String toString() {
        if (unitType == null) {
            return String.valueOf(nominalValue);
        }
        return unitType.format(nominalValue);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Quantity)) {
            return false;
        }
        Quantity q = (Quantity) o;
        return Objects.equals(unitType, q.unitType) && Objects.equals(nominalValue, q.nominalValue)
                && Objects.equals(minValue, q.minValue) && Objects.equals(maxValue, q.maxValue);
    }

    @Override
    public int hashCode() {
        return Objects.hash(unitType, nominalValue);
    }
}
