package com.ixtatia.fusoko.batterydiag3.xml.quantifications;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The units a linear-function quantification may name (attribute {@code unit} of {@code <values>}):
 * the name is the one in the XML, the literal the key of the host's unit.
 */
public enum UnitType implements Enumerator {
    NO_UNITS(0, "noUnits", "Dimensionless-noUnits"),
    PERCENT(1, "percent", "Dimensionless-pct"),
    SECONDS(2, "s", "Time-s"),
    MINUTES(3, "min", "Time-min"),
    KILOMETERS(4, "km", "Length-km"),
    VOLTS(5, "V", "Voltage-V"),
    AMPERES(6, "A", "Current-A"),
    AMPERE_HOURS(7, "Ah", "Charge-Ah"),
    DEGREES_CELSIUS(8, "degC", "Temperature-degC"),
    MILLIOHMS(9, "mOhm", "Resistance-mR");

    private final int value;
    private final String name;
    private final String literal;

    UnitType(final int value, final String name, final String literal) {
        this.value = value;
        this.name = name;
        this.literal = literal;
    }

    /** @return the unit of that name, or null */
    public static UnitType getByName(final String name) {
        for (UnitType unitType : values()) {
            if (unitType.name.equals(name)) {
                return unitType;
            }
        }
        return null;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getLiteral() {
        return literal;
    }

    @Override
    public String toString() {
        return literal;
    }
}
