package com.ixtatia.fusoko.batterydiag3.xml.quantifications;

/**
 * The units a linear-function quantification may name (attribute {@code unit} of {@code <values>}):
 * the name is the one in the XML, the literal the key of the host's unit.
 */
public enum UnitType {
    NO_UNITS("noUnits", "Dimensionless-noUnits"),
    PERCENT("percent", "Dimensionless-pct"),
    SECONDS("s", "Time-s"),
    MINUTES("min", "Time-min"),
    KILOMETERS("km", "Length-km"),
    VOLTS("V", "Voltage-V"),
    AMPERES("A", "Current-A"),
    AMPERE_HOURS("Ah", "Charge-Ah"),
    DEGREES_CELSIUS("degC", "Temperature-degC"),
    MILLIOHMS("mOhm", "Resistance-mR");

    private final String name;
    private final String literal;

    UnitType(final String name, final String literal) {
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

    public String getName() {
        return name;
    }

    public String getLiteral() {
        return literal;
    }

    @Override
    public String toString() {
        return literal;
    }
}
