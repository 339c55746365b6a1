// Stand-in for the host runtime (quantity registry): quantity types and their units by key
// "<QuantityType>-<unit>"; linear units convert through the type's base unit (factor, offset).
package com.bosch.gradex.quantity.service;

import com.teradyne.ds.quantity.ComposedUnitType;
import com.teradyne.ds.quantity.DecimalUnitType;
import com.teradyne.ds.quantity.DefaultByteArrayUnitType;
import com.teradyne.ds.quantity.DefaultIntUnitType;
import com.teradyne.ds.quantity.DefaultLongUnitType;
import com.teradyne.ds.quantity.DefaultStringUnitType;
import com.teradyne.ds.quantity.QuantityType;
import com.teradyne.ds.quantity.UnitType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Quantities {

    private static final double PI = Math.PI;
    private static final double MILE = 1609.344;
    private static final double GAL_US = 3.785411784e-3;
    private static final double GAL_UK = 4.54609e-3;
    private static final double LB = 0.45359237;

    private static final Map<String, QuantityType> TYPES = new LinkedHashMap<>();
    private static final Map<String, UnitType> UNITS = new LinkedHashMap<>();

    static {
        // Linear decimal units: key, symbol, factor to the base unit (the first entry of a type is the
        // base and preferred unit). A key ending in -ENG_NOTATION shows engineering prefixes.
        dec("Length-m", "m", 1); eng("Length-m", "m", 1); dec("Length-mm", "mm", 1e-3); dec("Length-cm", "cm", 1e-2);
        dec("Length-km", "km", 1e3); dec("Length-mi", "mi", MILE); dec("Length-ft", "ft", 0.3048);
        dec("Length-in", "in", 0.0254);
        composed("Length-imperial_in", "ft in", 0.3048, new int[] { 12 }, new String[] { "'", "\"" });
        dec("Mass-kg", "kg", 1); dec("Mass-g", "g", 1e-3); dec("Mass-mg", "mg", 1e-6); dec("Mass-tonne", "t", 1e3);
        dec("Mass-ton", "ton", 2000 * LB); dec("Mass-lb", "lb", LB); dec("Mass-oz", "oz", LB / 16);
        dec("Time-s", "s", 1); eng("Time-s", "s", 1); dec("Time-ms", "ms", 1e-3); dec("Time-us", "us", 1e-6);
        dec("Time-min", "min", 60); dec("Time-h", "h", 3600); dec("Time-d", "d", 86400);
        composed("Time-h_m_s", "h:m:s", 3600, new int[] { 60, 60 }, new String[] { "h", "m", "s" });
        dec("Current-A", "A", 1); eng("Current-A", "A", 1); dec("Current-uA", "uA", 1e-6); dec("Current-mA", "mA", 1e-3);
        dec("Temperature-K", "K", 1); linear("Temperature-degC", "\u00b0C", 1, 273.15);
        linear("Temperature-degF", "\u00b0F", 5.0 / 9.0, 273.15 - 32 * 5.0 / 9.0);
        dec("Substance-mol", "mol", 1); eng("Substance-mol", "mol", 1);
        dec("Angle-rad", "rad", 1); dec("Angle-mRad", "mrad", 1e-3); dec("Angle-deg", "\u00b0", PI / 180);
        composed("Angle-sexagesimal", "\u00b0 ' \"", PI / 180, new int[] { 60, 60 }, new String[] { "\u00b0", "'", "\"" });
        dec("SolidAngle-sr", "sr", 1);
        dec("Luminosity-cd", "cd", 1); eng("Luminosity-cd", "cd", 1);
        dec("LuminousFlux-lumen", "lm", 1);
        dec("LuminousEmittance-lux", "lx", 1);
        dec("Units_Of_Information-B", "B", 1); dec("Units_Of_Information-b", "bit", 0.125);
        dec("Units_Of_Information-kB", "kB", 1024.0);
        dec("Units_Of_Information-MB", "MB", Math.pow(1024, 2)); dec("Units_Of_Information-GB", "GB", Math.pow(1024, 3));
        dec("Units_Of_Information-TB", "TB", Math.pow(1024, 4)); dec("Units_Of_Information-PB", "PB", Math.pow(1024, 5));
        dec("Dimensionless-noUnits", "", 1); dec("Dimensionless-pu", "pu", 1); dec("Dimensionless-pct", "%", 1e-2);
        dec("Dimensionless-ppm", "ppm", 1e-6);
        // logarithmic: no linear conversion to the other dimensionless units
        dec("Dimensionless-dB", "dB", Double.NaN); dec("Dimensionless-dBmicroV", "dBuV", Double.NaN);
        add(new DefaultIntUnitType("Dimensionless-int", "", 10));
        add(new DefaultIntUnitType("Dimensionless-hex", "", 16));
        add(new DefaultIntUnitType("Dimensionless-bin", "", 2));
        add(new DefaultLongUnitType("Dimensionless-long", ""));
        add(new DefaultByteArrayUnitType("Dimensionless-defaultByteArray", "", false));
        add(new DefaultByteArrayUnitType("Dimensionless-defaultBitArray", "", true));
        add(new DefaultStringUnitType("Strings-STRING", ""));
        add(new DefaultStringUnitType("Strings-Error", ""));
        dec("Power-W", "W", 1); eng("Power-W", "W", 1); dec("Power-mW", "mW", 1e-3); dec("Power-kW", "kW", 1e3);
        dec("Voltage-V", "V", 1); eng("Voltage-V", "V", 1); dec("Voltage-mV", "mV", 1e-3); dec("Voltage-kV", "kV", 1e3);
        dec("Resistance-R", "\u03a9", 1); eng("Resistance-R", "\u03a9", 1); dec("Resistance-mR", "m\u03a9", 1e-3);
        dec("Resistance-kR", "k\u03a9", 1e3); dec("Resistance-MR", "M\u03a9", 1e6);
        dec("Capacitance-F", "F", 1); eng("Capacitance-F", "F", 1); dec("Capacitance-pF", "pF", 1e-12);
        dec("Capacitance-nF", "nF", 1e-9); dec("Capacitance-uF", "uF", 1e-6);
        dec("Inductance-H", "H", 1); eng("Inductance-H", "H", 1); dec("Inductance-uH", "uH", 1e-6);
        dec("Inductance-mH", "mH", 1e-3);
        dec("Pressure-Pa", "Pa", 1); eng("Pressure-Pa", "Pa", 1); dec("Pressure-mPa", "mPa", 1e-3);
        dec("Pressure-kPa", "kPa", 1e3); dec("Pressure-MPa", "MPa", 1e6); dec("Pressure-atm", "atm", 101325);
        dec("Pressure-bar", "bar", 1e5); dec("Pressure-mbar", "mbar", 100); dec("Pressure-psi", "psi", 6894.757293168);
        dec("Pressure-inHg", "inHg", 3386.389); dec("Pressure-hPa", "hPa", 100);
        dec("Frequency-Hz", "Hz", 1); eng("Frequency-Hz", "Hz", 1); dec("Frequency-mHz", "mHz", 1e-3);
        dec("Frequency-kHz", "kHz", 1e3); dec("Frequency-MHz", "MHz", 1e6); dec("Frequency-pctPerSec", "%/s", 1e-2);
        dec("Frequency-per_min", "1/min", 1.0 / 60); dec("Frequency-rpm", "rpm", 1.0 / 60);
        dec("AngularVelocity-rad_s", "rad/s", 1); dec("AngularVelocity-rpm", "rpm", 2 * PI / 60);
        dec("AngularVelocity-r_s", "r/s", 2 * PI); dec("AngularVelocity-per_min", "1/min", 2 * PI / 60);
        dec("AngularVelocity-deg_s", "\u00b0/s", PI / 180);
        dec("AngularAcceleration-rad_s_squared", "rad/s\u00b2", 1);
        dec("AngularAcceleration-r_min_s", "r/min/s", 2 * PI / 60);
        dec("Velocity-m_s", "m/s", 1); dec("Velocity-kph", "kph", 1 / 3.6); dec("Velocity-mph", "mph", MILE / 3600);
        dec("Velocity-mm_s", "mm/s", 1e-3); dec("Velocity-m_min", "m/min", 1.0 / 60);
        dec("Velocity-ft_min", "ft/min", 0.3048 / 60); dec("Velocity-km_h", "km/h", 1 / 3.6);
        dec("Area-m_squared", "m\u00b2", 1); dec("Area-ha", "ha", 1e4);
        dec("Volume-m_cubed", "m\u00b3", 1); eng("Volume-L", "L", 1e-3); dec("Volume-L", "L", 1e-3);
        dec("Volume-mL", "mL", 1e-6); dec("Volume-cc", "cc", 1e-6); dec("Volume-galUK", "gal(UK)", GAL_UK);
        dec("Volume-galUS", "gal(US)", GAL_US); dec("Volume-mm_cubed", "mm\u00b3", 1e-9);
        dec("Volume-cm_cubed", "cm\u00b3", 1e-6);
        dec("MomentOfInertia-Nms_squared", "Nms\u00b2", 1);
        dec("AngularMomentum-Nms", "Nms", 1);
        dec("Density-kg_m_cubed", "kg/m\u00b3", 1);
        dec("MagneticFlux-weber", "Wb", 1); eng("MagneticFlux-weber", "Wb", 1);
        dec("MagneticFluxDensity-T", "T", 1); eng("MagneticFluxDensity-T", "T", 1);
        dec("MassFlow-kg_s", "kg/s", 1); dec("MassFlow-g_s", "g/s", 1e-3); dec("MassFlow-kg_min", "kg/min", 1.0 / 60);
        dec("MassFlow-lb_min", "lb/min", LB / 60); dec("MassFlow-kg_h", "kg/h", 1.0 / 3600);
        dec("Flow-M3PerSec", "m\u00b3/s", 1); dec("Flow-L_s", "L/s", 1e-3); dec("Flow-mL_s", "mL/s", 1e-6);
        dec("Flow-uL_s", "uL/s", 1e-9); dec("Flow-mm3PerSec", "mm\u00b3/s", 1e-9); dec("Flow-L_h", "L/h", 1e-3 / 3600);
        dec("Flow-galUS_h", "gal(US)/h", GAL_US / 3600); dec("Flow-galUK_h", "gal(UK)/h", GAL_UK / 3600);
        dec("Flow-l_min", "l/min", 1e-3 / 60);
        dec("Charge-C", "C", 1); eng("Charge-C", "C", 1); eng("Charge-Ah", "Ah", 3600); dec("Charge-Ah", "Ah", 3600);
        dec("Charge-mAh", "mAh", 3.6);
        dec("FieldStrength-V_m", "V/m", 1);
        dec("Energy-J", "J", 1); eng("Energy-J", "J", 1); dec("Energy-kJ", "kJ", 1e3); dec("Energy-MJ", "MJ", 1e6);
        dec("Energy-Wh", "Wh", 3600);
        dec("Acceleration-m_s_squared", "m/s\u00b2", 1); dec("Acceleration-km_h_s", "km/h/s", 1 / 3.6);
        dec("Acceleration-kph_s", "kph/s", 1 / 3.6); dec("Acceleration-mph_s", "mph/s", MILE / 3600);
        dec("Jolt-m_s_cubed", "m/s\u00b3", 1);
        dec("Force-N", "N", 1); eng("Force-N", "N", 1); dec("Force-kN", "kN", 1e3);
        dec("Torque-Nm", "Nm", 1); eng("Torque-Nm", "Nm", 1); dec("Torque-Lbft", "lbf ft", 1.3558179483314004);
        dec("Torque-Lbin", "lbf in", 0.1129848290276167);
        // Economy: base unit litres per metre; distance per volume units are inverse.
        dec("Economy-L_m", "L/m", 1); dec("Economy-L_km", "L/km", 1e-3); dec("Economy-L_mm", "L/mm", 1e3);
        dec("Economy-galUS_mi", "gal(US)/mi", GAL_US * 1e3 / MILE); dec("Economy-galUK_mi", "gal(UK)/mi", GAL_UK * 1e3 / MILE);
        dec("Economy-L_100km", "L/100km", 1e-5); inverse("Economy-mi_galUS", "mi/gal(US)", GAL_US * 1e3 / MILE);
        inverse("Economy-mi_galUK", "mi/gal(UK)", GAL_UK * 1e3 / MILE); inverse("Economy-m_l", "m/l", 1);
        inverse("Economy-km_l", "km/l", 1e-3);
        dec("EconomyRate-L_h", "L/h", 1); dec("EconomyRate-galUS_h", "gal(US)/h", GAL_US * 1e3);
        dec("EconomyRate-galUK_h", "gal(UK)/h", GAL_UK * 1e3); dec("EconomyRate-ml_t", "ml/d", 1e-3 / 24);
        dec("EconomyRate-ml_h", "ml/h", 1e-3);
        dec("eEconomy-Ws_m", "Ws/m", 1); dec("eEconomy-kWh_100km", "kWh/100km", 3.6e6 / 1e5);
        dec("eEconomy-kWh_100mi", "kWh/100mi", 3.6e6 / (100 * MILE));
        dec("CalibrationFactor-imp_m", "imp/m", 1); dec("CalibrationFactor-imp_km", "imp/km", 1e-3);
        dec("CalibrationFactor-imp_mile", "imp/mi", 1 / MILE);
        dec("ThrashingPerformance-ha_h", "ha/h", 1);
        dec("Curvature-per_m", "1/m", 1); dec("Curvature-per_km", "1/km", 1e-3);
    }

    private Quantities() {
    }

    /** The unit registered under KEY ("<QuantityType>-<unit>"), or null. */
    public static UnitType get(String key) {
        return UNITS.get(key);
    }

    /** @return all registered units */
    public static List<UnitType> getUnitTypes() {
        return new ArrayList<>(UNITS.values());
    }

    /** The quantity type of that name, or null. */
    public static QuantityType getQuantityType(String name) {
        return TYPES.get(name);
    }

    private static QuantityType type(String name) {
        return TYPES.computeIfAbsent(name, QuantityType::new);
    }

    private static void add(UnitType unit) {
        String key = unit.getName();
        type(key.substring(0, key.indexOf('-'))).addUnitType(unit);
        UNITS.put(key, unit);
    }

    private static void dec(String key, String symbol, double factor) {
        add(new DecimalUnitType(key, symbol, factor));
    }

    private static void eng(String key, String symbol, double factor) {
        add(new DecimalUnitType(key + "-ENG_NOTATION", symbol, factor, 0.0, false, true));
    }

    private static void linear(String key, String symbol, double factor, double offset) {
        add(new DecimalUnitType(key, symbol, factor, offset, false, false));
    }

    private static void inverse(String key, String symbol, double factor) {
        add(new DecimalUnitType(key, symbol, factor, 0.0, true, false));
    }

    private static void composed(String key, String symbol, double factor, int[] divisors, String[] parts) {
        add(new ComposedUnitType(key, symbol, factor, divisors, parts));
    }
}
