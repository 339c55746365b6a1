/*
 * Gathers the program's measurement units into one shared table of constants. Each QuantityType
 * field asks the Quantities registry for a quantity by bare name. Each unit field asks for a unit
 * by a key of the form quantity-unit and casts the result to the unit class the field declares.
 * Interface fields are implicitly public static final, so code reads them as CompatQuantity.km or,
 * in an implementing class, by bare name. All lookups run top to bottom when the interface is
 * first initialized, so the registry must already answer these keys at that point. A failing
 * initializer throws ExceptionInInitializerError, and later uses of the interface then fail with
 * NoClassDefFoundError.
 */
package com.ixtatia.fusoko.common;

import com.bosch.gradex.quantity.service.Quantities;
import com.teradyne.ds.quantity.ComposedUnitType;
import com.teradyne.ds.quantity.DecimalUnitType;
import com.teradyne.ds.quantity.DefaultByteArrayUnitType;
import com.teradyne.ds.quantity.DefaultIntUnitType;
import com.teradyne.ds.quantity.DefaultLongUnitType;
import com.teradyne.ds.quantity.DefaultStringUnitType;
import com.teradyne.ds.quantity.QuantityType;

/**
 * Declares no methods, so it works only as a namespace of constants. Implementing it does not run
 * the lookups, because a class does not initialize a superinterface that has no default methods.
 * The first read of any field does, and that read runs every initializer in this interface at
 * once.
 */
public interface CompatQuantity {
    /**
     * The quantity name fetched here is reused as the prefix of the unit keys that follow, as
     * Length is in Length-mm. The registry ties a unit to its quantity through that key prefix,
     * not through where the field sits in this interface.
     */
    QuantityType length = Quantities.getQuantityType("Length");
    /**
     * The plain-named field takes the key with the -ENG_NOTATION suffix, while its
     * underscore-prefixed twin, _m below, takes the bare key Length-m. They are separate registry
     * entries. The same pairing recurs for seconds and _s, amps and _A, watts and _W, volts and
     * _V, ohms and _R, and several others further down.
     */
    DecimalUnitType meters = ((DecimalUnitType)Quantities.get("Length-m-ENG_NOTATION"));
    /**
     * If Quantities.get returns null for a key, the cast still succeeds and the field simply holds
     * null. Only a returned object of another class makes the cast throw.
     */
    DecimalUnitType mm = ((DecimalUnitType)Quantities.get("Length-mm"));
    DecimalUnitType cm = ((DecimalUnitType)Quantities.get("Length-cm"));
    DecimalUnitType _m = ((DecimalUnitType)Quantities.get("Length-m"));
    DecimalUnitType km = ((DecimalUnitType)Quantities.get("Length-km"));
    DecimalUnitType miles = ((DecimalUnitType)Quantities.get("Length-mi"));
    DecimalUnitType feet = ((DecimalUnitType)Quantities.get("Length-ft"));
    DecimalUnitType inches = ((DecimalUnitType)Quantities.get("Length-in"));
    /**
     * The cast goes through Object first. Java rejects a direct cast between class types it can
     * prove unrelated, and this detour moves the check to run time. There a mismatch throws
     * ClassCastException during interface initialization rather than failing compilation.
     */
    ComposedUnitType imperialUnits = ((ComposedUnitType)(Object)Quantities.get("Length-imperial_in"));

    /**
     * tonne and tons are looked up by different keys, Mass-tonne and Mass-ton, so they are
     * distinct units in this table.
     */
    QuantityType mass = Quantities.getQuantityType("Mass");
    DecimalUnitType kg = ((DecimalUnitType)Quantities.get("Mass-kg"));
    DecimalUnitType g = ((DecimalUnitType)Quantities.get("Mass-g"));
    DecimalUnitType mg = ((DecimalUnitType)Quantities.get("Mass-mg"));
    DecimalUnitType tonne = ((DecimalUnitType)Quantities.get("Mass-tonne"));
    DecimalUnitType tons = ((DecimalUnitType)Quantities.get("Mass-ton"));
    DecimalUnitType lb = ((DecimalUnitType)Quantities.get("Mass-lb"));
    DecimalUnitType oz = ((DecimalUnitType)Quantities.get("Mass-oz"));

    QuantityType time = Quantities.getQuantityType("Time");
    DecimalUnitType seconds = ((DecimalUnitType)Quantities.get("Time-s-ENG_NOTATION"));
    DecimalUnitType ms = ((DecimalUnitType)Quantities.get("Time-ms"));
    DecimalUnitType _s = ((DecimalUnitType)Quantities.get("Time-s"));
    DecimalUnitType us = ((DecimalUnitType)Quantities.get("Time-us"));
    DecimalUnitType minutes = ((DecimalUnitType)Quantities.get("Time-min"));
    DecimalUnitType hours = ((DecimalUnitType)Quantities.get("Time-h"));
    DecimalUnitType days = ((DecimalUnitType)Quantities.get("Time-d"));
    /**
     * Like imperialUnits, this composed unit is cast through Object, so a wrong registry type
     * shows up only when the interface initializes.
     */
    ComposedUnitType h_m_s = ((ComposedUnitType)(Object)Quantities.get("Time-h_m_s"));

    QuantityType current = Quantities.getQuantityType("Current");
    DecimalUnitType amps = ((DecimalUnitType)Quantities.get("Current-A-ENG_NOTATION"));
    DecimalUnitType uA = ((DecimalUnitType)Quantities.get("Current-uA"));
    DecimalUnitType mA = ((DecimalUnitType)Quantities.get("Current-mA"));
    DecimalUnitType _A = ((DecimalUnitType)Quantities.get("Current-A"));

    QuantityType temperature = Quantities.getQuantityType("Temperature");
    DecimalUnitType kelvin = ((DecimalUnitType)Quantities.get("Temperature-K"));
    DecimalUnitType degC = ((DecimalUnitType)Quantities.get("Temperature-degC"));
    DecimalUnitType degF = ((DecimalUnitType)Quantities.get("Temperature-degF"));

    QuantityType substance = Quantities.getQuantityType("Substance");
    DecimalUnitType moles = ((DecimalUnitType)Quantities.get("Substance-mol-ENG_NOTATION"));
    DecimalUnitType _mol = ((DecimalUnitType)Quantities.get("Substance-mol"));

    QuantityType angle = Quantities.getQuantityType("Angle");
    DecimalUnitType radians = (DecimalUnitType)Quantities.get("Angle-rad");
    DecimalUnitType mRad = (DecimalUnitType)Quantities.get("Angle-mRad");
    DecimalUnitType degrees = (DecimalUnitType)Quantities.get("Angle-deg");
    /**
     * These unit initializers drop the outer parentheses used on the other lines. The casts mean
     * the same thing.
     */
    ComposedUnitType sexagesimal = (ComposedUnitType)(Object)Quantities.get("Angle-sexagesimal");

    QuantityType solidAngle = Quantities.getQuantityType("SolidAngle");
    DecimalUnitType steradian = ((DecimalUnitType)Quantities.get("SolidAngle-sr"));

    QuantityType luminosity = Quantities.getQuantityType("Luminosity");
    DecimalUnitType candella = ((DecimalUnitType)Quantities.get("Luminosity-cd-ENG_NOTATION"));
    DecimalUnitType _cd = ((DecimalUnitType)Quantities.get("Luminosity-cd"));

    QuantityType luminousFlux = Quantities.getQuantityType("LuminousFlux");
    DecimalUnitType lumen = ((DecimalUnitType)Quantities.get("LuminousFlux-lumen"));

    QuantityType luminousEmittance = Quantities.getQuantityType("LuminousEmittance");
    DecimalUnitType lux = ((DecimalUnitType)Quantities.get("LuminousEmittance-lux"));

    /**
     * The keys Units_Of_Information-B and Units_Of_Information-b differ only in letter case,
     * giving bytes and bits respectively. Keep the case exact when adding or renaming keys here.
     */
    QuantityType informationUnits = Quantities.getQuantityType("Units_Of_Information");
    DecimalUnitType bytes = ((DecimalUnitType)Quantities.get("Units_Of_Information-B"));
    DecimalUnitType bits = ((DecimalUnitType)Quantities.get("Units_Of_Information-b"));
    DecimalUnitType kiloBytes = ((DecimalUnitType)Quantities.get("Units_Of_Information-kB"));
    DecimalUnitType megaBytes = ((DecimalUnitType)Quantities.get("Units_Of_Information-MB"));
    DecimalUnitType gigaBytes = ((DecimalUnitType)Quantities.get("Units_Of_Information-GB"));
    DecimalUnitType teraBytes = ((DecimalUnitType)Quantities.get("Units_Of_Information-TB"));
    DecimalUnitType petaBytes = ((DecimalUnitType)Quantities.get("Units_Of_Information-PB"));

    /**
     * Dimensionless is fetched once, but its units are spread out. Some follow below, and decibel
     * and decibelwrtuVolts sit much further down. Each one's key prefix, not its position, names
     * the quantity.
     */
    QuantityType dimensionless = Quantities.getQuantityType("Dimensionless");
    //non decimal unit types
    QuantityType strings = Quantities.getQuantityType("Strings");
    /**
     * Both string units come from the Strings quantity. They are cast through Object to
     * DefaultStringUnitType, so a key mapped to another unit class fails at initialization with
     * ClassCastException.
     */
    DefaultStringUnitType stringUnits = ((DefaultStringUnitType)(Object)Quantities.get("Strings-STRING"));
    DefaultStringUnitType errorUnitType = ((DefaultStringUnitType)(Object)Quantities.get("Strings-Error"));
    DecimalUnitType noUnits = ((DecimalUnitType)Quantities.get("Dimensionless-noUnits"));
    /**
     * floatUnits is looked up with exactly the same key as noUnits. Whether the two fields hold
     * the same object depends only on what Quantities.get returns for a repeated key.
     */
    DecimalUnitType floatUnits = ((DecimalUnitType)Quantities.get("Dimensionless-noUnits"));
    DecimalUnitType perUnit = ((DecimalUnitType)Quantities.get("Dimensionless-pu"));
    DecimalUnitType percent = ((DecimalUnitType)Quantities.get("Dimensionless-pct"));
    DecimalUnitType ppm = ((DecimalUnitType)Quantities.get("Dimensionless-ppm"));

    /**
     * hexadecimal and hexUnits share the key Dimensionless-hex, just as binary and binUnits share
     * Dimensionless-bin. That gives two field names for each key.
     */
    DefaultIntUnitType hexadecimal = ((DefaultIntUnitType)(Object)Quantities.get("Dimensionless-hex"));
    DefaultIntUnitType hexUnits = ((DefaultIntUnitType)(Object)Quantities.get("Dimensionless-hex"));
    DefaultIntUnitType intUnits = ((DefaultIntUnitType)(Object)Quantities.get("Dimensionless-int"));
    /**
     * Unlike the int-valued units around it, this field is typed DefaultLongUnitType. A wrong
     * class behind Dimensionless-long therefore fails the cast at initialization.
     */
    DefaultLongUnitType longUnits = ((DefaultLongUnitType)(Object)Quantities.get("Dimensionless-long"));
    DefaultIntUnitType binary = ((DefaultIntUnitType)(Object)Quantities.get("Dimensionless-bin"));
    DefaultIntUnitType binUnits = ((DefaultIntUnitType)(Object)Quantities.get("Dimensionless-bin"));
    /**
     * The byte-array and bit-array units use two different keys but the same class,
     * DefaultByteArrayUnitType. Callers must pick them by field, not by type.
     */
    DefaultByteArrayUnitType byteArrayUnits = ((DefaultByteArrayUnitType)(Object)Quantities.get("Dimensionless-defaultByteArray"));
    DefaultByteArrayUnitType bitArrayUnits = ((DefaultByteArrayUnitType)(Object)Quantities.get("Dimensionless-defaultBitArray"));

    QuantityType power = Quantities.getQuantityType("Power");
    DecimalUnitType watts = ((DecimalUnitType)Quantities.get("Power-W-ENG_NOTATION"));
    DecimalUnitType mW = ((DecimalUnitType)Quantities.get("Power-mW"));
    DecimalUnitType _W = ((DecimalUnitType)Quantities.get("Power-W"));
    DecimalUnitType kW = ((DecimalUnitType)Quantities.get("Power-kW"));

    QuantityType voltage = Quantities.getQuantityType("Voltage");
    DecimalUnitType volts = ((DecimalUnitType)Quantities.get("Voltage-V-ENG_NOTATION"));
    DecimalUnitType mV = ((DecimalUnitType)Quantities.get("Voltage-mV"));
    DecimalUnitType _V = ((DecimalUnitType)Quantities.get("Voltage-V"));
    DecimalUnitType kV = ((DecimalUnitType)Quantities.get("Voltage-kV"));

    QuantityType resistance = Quantities.getQuantityType("Resistance");
    /**
     * The resistance keys use R as the unit symbol. mR and _MR differ only in the case of the
     * prefix letter, in both the field name and the key Resistance-mR versus Resistance-MR.
     */
    DecimalUnitType ohms = ((DecimalUnitType)Quantities.get("Resistance-R-ENG_NOTATION"));
    DecimalUnitType mR = ((DecimalUnitType)Quantities.get("Resistance-mR"));
    DecimalUnitType _R = ((DecimalUnitType)Quantities.get("Resistance-R"));
    DecimalUnitType kR = ((DecimalUnitType)Quantities.get("Resistance-kR"));
    DecimalUnitType _MR = ((DecimalUnitType)Quantities.get("Resistance-MR"));

    QuantityType capacitance = Quantities.getQuantityType("Capacitance");
    DecimalUnitType farad = ((DecimalUnitType)Quantities.get("Capacitance-F-ENG_NOTATION"));
    DecimalUnitType pF = ((DecimalUnitType)Quantities.get("Capacitance-pF"));
    DecimalUnitType nF = ((DecimalUnitType)Quantities.get("Capacitance-nF"));
    DecimalUnitType uF = ((DecimalUnitType)Quantities.get("Capacitance-uF"));
    DecimalUnitType _F = ((DecimalUnitType)Quantities.get("Capacitance-F"));

    QuantityType inductance = Quantities.getQuantityType("Inductance");
    DecimalUnitType henry = ((DecimalUnitType)Quantities.get("Inductance-H-ENG_NOTATION"));
    DecimalUnitType uH = ((DecimalUnitType)Quantities.get("Inductance-uH"));
    DecimalUnitType mH = ((DecimalUnitType)Quantities.get("Inductance-mH"));
    DecimalUnitType _H = ((DecimalUnitType)Quantities.get("Inductance-H"));

    QuantityType pressure = Quantities.getQuantityType("Pressure");
    DecimalUnitType pascals = ((DecimalUnitType)Quantities.get("Pressure-Pa-ENG_NOTATION"));
    DecimalUnitType mPa = ((DecimalUnitType)Quantities.get("Pressure-mPa"));
    DecimalUnitType _Pa = ((DecimalUnitType)Quantities.get("Pressure-Pa"));
    DecimalUnitType kPa = ((DecimalUnitType)Quantities.get("Pressure-kPa"));
    DecimalUnitType _MPa = ((DecimalUnitType)Quantities.get("Pressure-MPa"));
    DecimalUnitType atms = ((DecimalUnitType)Quantities.get("Pressure-atm"));
    DecimalUnitType bar = ((DecimalUnitType)Quantities.get("Pressure-bar"));
    DecimalUnitType mbar = ((DecimalUnitType)Quantities.get("Pressure-mbar"));
    DecimalUnitType psi = ((DecimalUnitType)Quantities.get("Pressure-psi"));
    DecimalUnitType inHg = ((DecimalUnitType)Quantities.get("Pressure-inHg"));
    /**
     * hPa is fetched after the imperial pressure units. Position in this list has no effect beyond
     * the order in which the lookups run.
     */
    DecimalUnitType hPa = ((DecimalUnitType)Quantities.get("Pressure-hPa"));

    QuantityType frequency = Quantities.getQuantityType("Frequency");
    DecimalUnitType hertzs = ((DecimalUnitType)Quantities.get("Frequency-Hz-ENG_NOTATION"));
    DecimalUnitType mHz = ((DecimalUnitType)Quantities.get("Frequency-mHz"));
    DecimalUnitType _Hz = ((DecimalUnitType)Quantities.get("Frequency-Hz"));
    DecimalUnitType kHz = ((DecimalUnitType)Quantities.get("Frequency-kHz"));
    DecimalUnitType _MHz = ((DecimalUnitType)Quantities.get("Frequency-MHz"));
    /**
     * frequencyRpm uses the key Frequency-rpm, while rpm below uses AngularVelocity-rpm. The two
     * are separate lookups under different quantities, so choose the field by the quantity being
     * measured.
     */
    DecimalUnitType pctPerSec = ((DecimalUnitType)Quantities.get("Frequency-pctPerSec"));
    DecimalUnitType perMin = ((DecimalUnitType)Quantities.get("Frequency-per_min"));
    DecimalUnitType frequencyRpm = ((DecimalUnitType)Quantities.get("Frequency-rpm"));

    QuantityType angularVelocity = Quantities.getQuantityType("AngularVelocity");
    DecimalUnitType radPerSec = ((DecimalUnitType)Quantities.get("AngularVelocity-rad_s"));
    DecimalUnitType rpm = ((DecimalUnitType)Quantities.get("AngularVelocity-rpm"));
    DecimalUnitType rps = ((DecimalUnitType)Quantities.get("AngularVelocity-r_s"));
    /**
     * angularVelocityPerMin uses the key AngularVelocity-per_min, apart from perMin's
     * Frequency-per_min above. This mirrors the split between the two rpm fields.
     */
    DecimalUnitType angularVelocityPerMin = ((DecimalUnitType)Quantities.get("AngularVelocity-per_min"));
    DecimalUnitType degPerSec = ((DecimalUnitType)Quantities.get("AngularVelocity-deg_s"));

    QuantityType angularAcceleration = Quantities.getQuantityType("AngularAcceleration");
    DecimalUnitType radPerSecSequared = ((DecimalUnitType)Quantities.get("AngularAcceleration-rad_s_squared"));
    DecimalUnitType revolutionsPerMinutePerSec = ((DecimalUnitType)Quantities.get("AngularAcceleration-r_min_s"));

    QuantityType velocity = Quantities.getQuantityType("Velocity");
    DecimalUnitType mps = ((DecimalUnitType)Quantities.get("Velocity-m_s"));
    DecimalUnitType kph = ((DecimalUnitType)Quantities.get("Velocity-kph"));
    DecimalUnitType mph = ((DecimalUnitType)Quantities.get("Velocity-mph"));
    DecimalUnitType mmps = ((DecimalUnitType)Quantities.get("Velocity-mm_s"));
    DecimalUnitType mpmin = ((DecimalUnitType)Quantities.get("Velocity-m_min"));
    DecimalUnitType ftpmin = ((DecimalUnitType)Quantities.get("Velocity-ft_min"));

    QuantityType area = Quantities.getQuantityType("Area");
    DecimalUnitType squareMeters = ((DecimalUnitType)Quantities.get("Area-m_squared"));
    DecimalUnitType hectare = ((DecimalUnitType)Quantities.get("Area-ha"));

    QuantityType volume = Quantities.getQuantityType("Volume");
    /**
     * litres and _L follow the suffixed-versus-bare key pairing. cc and cubicCentimeters use
     * different keys, Volume-cc and Volume-cm_cubed.
     */
    DecimalUnitType cubicMeters = ((DecimalUnitType)Quantities.get("Volume-m_cubed"));
    DecimalUnitType litres = ((DecimalUnitType)Quantities.get("Volume-L-ENG_NOTATION"));
    DecimalUnitType _L = ((DecimalUnitType)Quantities.get("Volume-L"));
    DecimalUnitType mL = ((DecimalUnitType)Quantities.get("Volume-mL"));
    DecimalUnitType cc = ((DecimalUnitType)Quantities.get("Volume-cc"));
    DecimalUnitType galUK = ((DecimalUnitType)Quantities.get("Volume-galUK"));
    DecimalUnitType galUS = ((DecimalUnitType)Quantities.get("Volume-galUS"));
    DecimalUnitType cubicMillimeters = ((DecimalUnitType)Quantities.get("Volume-mm_cubed"));
    DecimalUnitType cubicCentimeters = ((DecimalUnitType)Quantities.get("Volume-cm_cubed"));


    QuantityType momentOfInertia = Quantities.getQuantityType("MomentOfInertia");
    DecimalUnitType newtonMeterSecondsSquared = ((DecimalUnitType)Quantities.get("MomentOfInertia-Nms_squared"));

    QuantityType angularMomentum = Quantities.getQuantityType("AngularMomentum");
    DecimalUnitType newtonMeterSeconds = ((DecimalUnitType)Quantities.get("AngularMomentum-Nms"));

    QuantityType density = Quantities.getQuantityType("Density");
    DecimalUnitType kgPerCubicMeter = ((DecimalUnitType)Quantities.get("Density-kg_m_cubed"));

    /**
     * Although placed between Density and MagneticFlux, both decibel units are looked up under the
     * Dimensionless prefix. They belong with the units near the dimensionless field above.
     */
    DecimalUnitType decibel = ((DecimalUnitType)Quantities.get("Dimensionless-dB"));
    DecimalUnitType decibelwrtuVolts = ((DecimalUnitType)Quantities.get("Dimensionless-dBmicroV"));

    QuantityType magneticFlux = Quantities.getQuantityType("MagneticFlux");
    DecimalUnitType weber = ((DecimalUnitType)Quantities.get("MagneticFlux-weber-ENG_NOTATION"));
    DecimalUnitType _Wb = ((DecimalUnitType)Quantities.get("MagneticFlux-weber"));

    QuantityType magneticFluxDensity = Quantities.getQuantityType("MagneticFluxDensity");
    DecimalUnitType tesla = ((DecimalUnitType)Quantities.get("MagneticFluxDensity-T-ENG_NOTATION"));
    DecimalUnitType _T = ((DecimalUnitType)Quantities.get("MagneticFluxDensity-T"));

    QuantityType massFlow = Quantities.getQuantityType("MassFlow");
    DecimalUnitType kgPerSec = ((DecimalUnitType)Quantities.get("MassFlow-kg_s"));
    DecimalUnitType gramsPerSec = ((DecimalUnitType)Quantities.get("MassFlow-g_s"));
    DecimalUnitType kgPerMin = ((DecimalUnitType)Quantities.get("MassFlow-kg_min"));
    DecimalUnitType lbPerMin = ((DecimalUnitType)Quantities.get("MassFlow-lb_min"));
    DecimalUnitType kgPerHr = ((DecimalUnitType)Quantities.get("MassFlow-kg_h"));

    QuantityType flowRate = Quantities.getQuantityType("Flow");
    DecimalUnitType cubicMetersPerSec = ((DecimalUnitType)Quantities.get("Flow-M3PerSec"));
    DecimalUnitType litersPerSec = ((DecimalUnitType)Quantities.get("Flow-L_s"));
    DecimalUnitType millilitersPerSec = ((DecimalUnitType)Quantities.get("Flow-mL_s"));
    DecimalUnitType microlitersPerSec = ((DecimalUnitType)Quantities.get("Flow-uL_s"));
    DecimalUnitType cubicMillimetersPerSec = ((DecimalUnitType)Quantities.get("Flow-mm3PerSec"));
    DecimalUnitType litersPerHr = ((DecimalUnitType)Quantities.get("Flow-L_h"));
    /**
     * These two gallon rates use Flow keys. galUSPerHour and galUKPerHour further down use
     * EconomyRate keys with the same unit part, so the names alone do not tell them apart.
     */
    DecimalUnitType galUSPerHourFlowRate = ((DecimalUnitType)Quantities.get("Flow-galUS_h"));
    DecimalUnitType galUKPerHourFlowRate = ((DecimalUnitType)Quantities.get("Flow-galUK_h"));

    QuantityType charge = Quantities.getQuantityType("Charge");
    DecimalUnitType coulombs = ((DecimalUnitType)Quantities.get("Charge-C-ENG_NOTATION"));
    DecimalUnitType _C = ((DecimalUnitType)Quantities.get("Charge-C"));
    /**
     * ampHours and _ampHours repeat the suffixed-versus-bare pairing for amp-hours. milliAmpHours
     * has only the bare form.
     */
    DecimalUnitType ampHours = ((DecimalUnitType)Quantities.get("Charge-Ah-ENG_NOTATION"));
    DecimalUnitType _ampHours = ((DecimalUnitType)Quantities.get("Charge-Ah"));
    DecimalUnitType milliAmpHours = ((DecimalUnitType)Quantities.get("Charge-mAh"));

    QuantityType fieldStrength = Quantities.getQuantityType("FieldStrength");
    DecimalUnitType voltsPerMeter = ((DecimalUnitType)Quantities.get("FieldStrength-V_m"));

    QuantityType energy = Quantities.getQuantityType("Energy");
    DecimalUnitType joules = ((DecimalUnitType)Quantities.get("Energy-J-ENG_NOTATION"));
    DecimalUnitType _J = ((DecimalUnitType)Quantities.get("Energy-J"));
    /**
     * jouleswork is looked up with the same suffixed key as joules, so it is a second name for
     * that key.
     */
    DecimalUnitType jouleswork = ((DecimalUnitType)Quantities.get("Energy-J-ENG_NOTATION"));
    DecimalUnitType kilojoule = ((DecimalUnitType)Quantities.get("Energy-kJ"));
    DecimalUnitType megajoule = ((DecimalUnitType)Quantities.get("Energy-MJ"));
    DecimalUnitType watthour = ((DecimalUnitType)Quantities.get("Energy-Wh"));

    QuantityType acceleration = Quantities.getQuantityType("Acceleration");
    DecimalUnitType metersPerSecPerSec = ((DecimalUnitType)Quantities.get("Acceleration-m_s_squared"));
    DecimalUnitType kmPerHourPerSec = ((DecimalUnitType)Quantities.get("Acceleration-km_h_s"));
    DecimalUnitType kphPerSec = ((DecimalUnitType)Quantities.get("Acceleration-kph_s"));
    DecimalUnitType milesPerHourPerSec = ((DecimalUnitType)Quantities.get("Acceleration-mph_s"));

    QuantityType jolt = Quantities.getQuantityType("Jolt");
    /**
     * decelerationSpeed fetches the same Jolt quantity name as jolt. The single unit below,
     * metersPerSecCubed, serves both names.
     */
    QuantityType decelerationSpeed = Quantities.getQuantityType("Jolt");
    DecimalUnitType metersPerSecCubed = ((DecimalUnitType)Quantities.get("Jolt-m_s_cubed"));

    QuantityType force = Quantities.getQuantityType("Force");
    DecimalUnitType newtons = ((DecimalUnitType)Quantities.get("Force-N-ENG_NOTATION"));
    DecimalUnitType _N = ((DecimalUnitType)Quantities.get("Force-N"));
    DecimalUnitType kilonewtons = ((DecimalUnitType)Quantities.get("Force-kN"));

    QuantityType torque = Quantities.getQuantityType("Torque");
    DecimalUnitType newtonMeters = ((DecimalUnitType)Quantities.get("Torque-Nm-ENG_NOTATION"));
    DecimalUnitType _Nm = ((DecimalUnitType)Quantities.get("Torque-Nm"));
    DecimalUnitType lbfFt = ((DecimalUnitType)Quantities.get("Torque-Lbft"));
    DecimalUnitType lbfIn = ((DecimalUnitType)Quantities.get("Torque-Lbin"));

    QuantityType economy = Quantities.getQuantityType("Economy");
    DecimalUnitType litersPerMeter = ((DecimalUnitType)Quantities.get("Economy-L_m"));
    DecimalUnitType litresPerKilometer = ((DecimalUnitType)Quantities.get("Economy-L_km"));
    DecimalUnitType litersPer_mm = ((DecimalUnitType)Quantities.get("Economy-L_mm"));
    DecimalUnitType galUSPerMile = ((DecimalUnitType)Quantities.get("Economy-galUS_mi"));
    DecimalUnitType galUKPerMile = ((DecimalUnitType)Quantities.get("Economy-galUK_mi"));
    DecimalUnitType litresPerHundredKilometer = ((DecimalUnitType)Quantities.get("Economy-L_100km"));
    DecimalUnitType milesPerGalUS = ((DecimalUnitType)Quantities.get("Economy-mi_galUS"));
    DecimalUnitType milesPerGalUK = ((DecimalUnitType)Quantities.get("Economy-mi_galUK"));
    DecimalUnitType metersPerLiter = ((DecimalUnitType)Quantities.get("Economy-m_l"));
    DecimalUnitType kilometersPerLitre = ((DecimalUnitType)Quantities.get("Economy-km_l"));

    QuantityType economyRate = Quantities.getQuantityType("EconomyRate");
    DecimalUnitType litersPerHour = ((DecimalUnitType)Quantities.get("EconomyRate-L_h"));
    DecimalUnitType galUSPerHour = ((DecimalUnitType)Quantities.get("EconomyRate-galUS_h"));
    DecimalUnitType galUKPerHour = ((DecimalUnitType)Quantities.get("EconomyRate-galUK_h"));

    /**
     * The quantity name starts with a lowercase e, and the unit keys below repeat that exact
     * spelling as their prefix.
     */
    QuantityType eEconomy = Quantities.getQuantityType("eEconomy");
    DecimalUnitType wsPerM = ((DecimalUnitType)Quantities.get("eEconomy-Ws_m"));
    DecimalUnitType kWattsHourPer100km = ((DecimalUnitType)Quantities.get("eEconomy-kWh_100km"));
    DecimalUnitType kWattsHourPer100miles = ((DecimalUnitType)Quantities.get("eEconomy-kWh_100mi"));

    QuantityType speedSensorCalibrationFactor = Quantities.getQuantityType("CalibrationFactor");
    /**
     * CalibrationFactor and speedSensorCalibrationFactor fetch the same quantity name. The three
     * impulse units below all use the CalibrationFactor prefix.
     */
    QuantityType CalibrationFactor = Quantities.getQuantityType("CalibrationFactor");
    DecimalUnitType impPerMeter = ((DecimalUnitType)Quantities.get("CalibrationFactor-imp_m"));
    DecimalUnitType impPerKm = ((DecimalUnitType)Quantities.get("CalibrationFactor-imp_km"));
    DecimalUnitType impPerMile = ((DecimalUnitType)Quantities.get("CalibrationFactor-imp_mile"));

    /**
     * These two are fetched under the EconomyRate prefix despite following the CalibrationFactor
     * units. They sit with litersPerHour and the other EconomyRate units in the registry, not with
     * the impulse units.
     */
    DecimalUnitType milliliterPerDay = ((DecimalUnitType)Quantities.get("EconomyRate-ml_t"));
    DecimalUnitType milliliterPerHour = ((DecimalUnitType)Quantities.get("EconomyRate-ml_h"));

    QuantityType thrashingPerformance = Quantities.getQuantityType("ThrashingPerformance");
    DecimalUnitType hectaresPerHour = ((DecimalUnitType)Quantities.get("ThrashingPerformance-ha_h"));

    /**
     * kmh uses the key Velocity-km_h, separate from kph's Velocity-kph in the velocity block
     * above.
     */
    DecimalUnitType kmh = ((DecimalUnitType)Quantities.get("Velocity-km_h"));

    QuantityType curvature = Quantities.getQuantityType("Curvature");
    /**
     * Both curvature units are per-length keys under the Curvature quantity fetched just above.
     */
    DecimalUnitType curvatureInMeters = (DecimalUnitType)Quantities.get("Curvature-per_m");
    DecimalUnitType curvatureInKilometers = (DecimalUnitType)Quantities.get("Curvature-per_km");

    /**
     * Looked up under the Flow prefix, with the litre written as a lowercase l, where the other
     * Flow keys such as Flow-L_s and Flow-L_h use an uppercase L. Keep that spelling exact when
     * referring to this key.
     */
    DecimalUnitType circulatory = (DecimalUnitType)Quantities.get("Flow-l_min");

}
