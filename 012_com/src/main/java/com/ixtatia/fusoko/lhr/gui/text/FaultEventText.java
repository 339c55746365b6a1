package com.ixtatia.fusoko.lhr.gui.text;

import com.ixtatia.FuSoKoCommon;

public final class FaultEventText {

    /** Space text **/
    public static final String TXT_SPACE = " ";

    /** Slash text **/
    public static final String TXT_SLASH = "/";

    /** Ampersand text **/
    public static final String TXT_AMPERSAND = "&";

    /** Line separator for multiple results in HTML **/
    public static final String TXT_LINEBREAK = "<br>";

    /** "Unknown" text **/
    public static final String TXT_UNKNOWN = FuSoKoCommon.getTextBlockAsString(
                                             TextBlock.UNKNOWN.getTextId(), TextBlock.UNKNOWN.getDefaultText());

    /** "Service required" text **/
    public static final String TXT_SERVICE_REQUIRED = FuSoKoCommon.getTextBlockAsString(
                                                      TextBlock.SERVICE_REQUIRED.getTextId(),
                                                      TextBlock.SERVICE_REQUIRED.getDefaultText());

    /** "High voltage (HV)" text **/
    public static final String TXT_HIGH_VOLTAGE = FuSoKoCommon.getTextBlockAsString(TextBlock.HIGH_VOLTAGE
                                                  .getTextId(), TextBlock.HIGH_VOLTAGE.getDefaultText());

    /** "System {component}" text **/
    public static final String TXT_SYSTEM_HV = FuSoKoCommon.getTextBlockAsString(TextBlock.SYSTEM_WP
            .getTextId(), TextBlock.SYSTEM_WP.getDefaultText(),
            TXT_HIGH_VOLTAGE);

    /** "Charging cable connector" text **/
    public static final String TXT_CHARGING_CABLE_CONNECTOR =
    FuSoKoCommon.getTextBlockAsString(TextBlock.CHARGING_CABLE_CONNECTOR.getTextId(),
    TextBlock.CHARGING_CABLE_CONNECTOR.getDefaultText());

    /** "BMS" text **/
    public static final String TXT_BMS = FuSoKoCommon.getTextBlockAsString(TextBlock.BMS.getTextId(),
                                         TextBlock.BMS.getDefaultText());

    /** "Energy management CAN bus" text **/
    public static final String TXT_ENERGY_MANAGEMENT_CAN_BUS =
    FuSoKoCommon.getTextBlockAsString(TextBlock.ENERGY_MANAGEMENT_CAN_BUS.getTextId(),
    TextBlock.ENERGY_MANAGEMENT_CAN_BUS.getDefaultText());

    /** "Battery management system" text **/
    public static final String TXT_BATTERY_MANAGEMENT_SYSTEM =
    FuSoKoCommon.getTextBlockAsString(TextBlock.BATTERY_MANAGEMENT_SYSTEM.getTextId(),
    TextBlock.BATTERY_MANAGEMENT_SYSTEM.getDefaultText());

    /** "CPC" text **/
    public static final String TXT_CPC =
    FuSoKoCommon.getTextBlockAsString(TextBlock.CPC.getTextId(), TextBlock.CPC.getDefaultText());

    /** "Not defined" ilt text **/
    public static final String TXT_NOT_DEFINED =
    FuSoKoCommon.getTextBlockAsString(TextBlock.NOT_DEFINED.getTextId(), TextBlock.NOT_DEFINED.getDefaultText());

    /** "CAN-ED1 for electric drive" text **/
    public static final String TXT_CAN_ED1_FOR_ELECTRIC_DRIVE =
    FuSoKoCommon.getTextBlockAsString(TextBlock.CAN_ED1_FOR_ELECTRIC_DRIVE.getTextId(),
    TextBlock.CAN_ED1_FOR_ELECTRIC_DRIVE.getDefaultText());

    /** "Rear axle power electronics" text **/
    public static final String TXT_REAR_AXLE_POWER_ELECTRONICS =
    FuSoKoCommon.getTextBlockAsString(TextBlock.REAR_AXLE_POWER_ELECTRONICS.getTextId(),
    TextBlock.REAR_AXLE_POWER_ELECTRONICS.getDefaultText());

    /** "Front axle power electronics" text **/
    public static final String TXT_FRONT_AXLE_POWER_ELECTRONICS =
    FuSoKoCommon.getTextBlockAsString(TextBlock.FRONT_AXLE_POWER_ELECTRONICS.getTextId(),
    TextBlock.FRONT_AXLE_POWER_ELECTRONICS.getDefaultText());

    /** "Drivetrain separator clutch of front axle" text **/
    public static final String TXT_DRIVETRAIN_SEPARATOR_CLUTCH_OF_FRONT_AXLE =
    FuSoKoCommon.getTextBlockAsString(TextBlock.DRIVETRAIN_SEPARATOR_CLUTCH_OF_FRONT_AXLE.getTextId(),
    TextBlock.DRIVETRAIN_SEPARATOR_CLUTCH_OF_FRONT_AXLE.getDefaultText());

    /** "Not enabled by energy management system" text **/
    public static final String TXT_NOT_ENABLED_BY_ENERGY_MANAGEMENT_SYSTEM =
    FuSoKoCommon.getTextBlockAsString(TextBlock.NOT_ENABLED_BY_ENERGY_MANAGEMENT_SYSTEM.getTextId(),
    TextBlock.NOT_ENABLED_BY_ENERGY_MANAGEMENT_SYSTEM.getDefaultText());

    /** "Limitation of power by energy management" text **/
    public static final String TXT_LIMITATION_OF_POWER_BY_ENERGY_MANAGEMENT =
    FuSoKoCommon.getTextBlockAsString(TextBlock.LIMITATION_OF_POWER_BY_ENERGY_MANAGEMENT.getTextId(),
    TextBlock.LIMITATION_OF_POWER_BY_ENERGY_MANAGEMENT.getDefaultText());

    /** "Readiness to drive cannot take place" ILT text **/
    public static final String TXT_READINESS_TO_DRIVE_CANNOT_TAKE_PLACE =
    FuSoKoCommon.getTextBlockAsString(TextBlock.READINESS_TO_DRIVE_CANNOT_TAKE_PLACE.getTextId(),
    TextBlock.READINESS_TO_DRIVE_CANNOT_TAKE_PLACE.getDefaultText());

    /** "High voltage onboard electrical system" text **/
    public static final String TXT_HIGH_VOLTAGE_ONBOARD_ELECTRICAL_SYSTEM =
    FuSoKoCommon.getTextBlockAsString(TextBlock.HIGH_VOLTAGE_ONBOARD_ELECTRICAL_SYSTEM.getTextId(),
    TextBlock.HIGH_VOLTAGE_ONBOARD_ELECTRICAL_SYSTEM.getDefaultText());

    /** "Software monitor identified violation of high voltage onboard electrical
     * system" WP text **/
    public static final String TXT_SOFTWARE_MONITOR_IDENTIFIED_VIOLATION_HV =
    FuSoKoCommon.getTextBlockAsString(TextBlock.SOFTWARE_MONITOR_IDENTIFIED_VIOLATION_WP.getTextId(),
    TextBlock.SOFTWARE_MONITOR_IDENTIFIED_VIOLATION_WP.getDefaultText(),
    TXT_HIGH_VOLTAGE_ONBOARD_ELECTRICAL_SYSTEM);

    /** "Limited output of high voltage battery" text **/
    public static final String TXT_LIMITED_OUTPUT_OF_HIGH_VOLTAGE_BATTERY =
    FuSoKoCommon.getTextBlockAsString(TextBlock.LIMITED_OUTPUT_OF_HIGH_VOLTAGE_BATTERY.getTextId(),
    TextBlock.LIMITED_OUTPUT_OF_HIGH_VOLTAGE_BATTERY.getDefaultText());

    /** "Communication error with control unit {X} " WP text **/
    public static final String TXT_COMMUNICATION_ERROR_WITH_CONTROL_UNIT_BMS =
    FuSoKoCommon.getTextBlockAsString(TextBlock.COMMUNICATION_ERROR_WITH_CONTROL_UNIT_WP.getTextId(),
    TextBlock.COMMUNICATION_ERROR_WITH_CONTROL_UNIT_WP.getDefaultText(), TXT_BMS);

    /** "Contactor HV battery module opened release fault" text **/
    public static final String TXT_CONTACTOR_HV_BATTERY_MODULE_OPENED_RELEASE_FAULT =
    FuSoKoCommon.getTextBlockAsString(TextBlock.CONTACTOR_HV_BATTERY_MODULE_OPENED_RELEASE_FAULT.getTextId(),
    TextBlock.CONTACTOR_HV_BATTERY_MODULE_OPENED_RELEASE_FAULT.getDefaultText());

    /** "Fault in the high voltage onboard electrical system" text **/
    public static final String TXT_FAULT_IN_HIGH_VOLTAGE_ONBOARD_ELECTRICAL_SYSTEM =
    FuSoKoCommon.getTextBlockAsString(TextBlock.FAULT_IN_HIGH_VOLTAGE_ONBOARD_ELECTRICAL_SYSTEM.getTextId(),
    TextBlock.FAULT_IN_HIGH_VOLTAGE_ONBOARD_ELECTRICAL_SYSTEM.getDefaultText());

    /** Contactors of high voltage battery modules open ILT text **/
    public static final String TXT_CONTACTORS_OF_HIGH_VOLTAGE_BATTERY_MODULES_OPEN =
    FuSoKoCommon.getTextBlockAsString(TextBlock.CONTACTORS_OF_HIGH_VOLTAGE_BATTERY_MODULES_OPEN.getTextId(),
    TextBlock.CONTACTORS_OF_HIGH_VOLTAGE_BATTERY_MODULES_OPEN.getDefaultText());

    /** "High voltage battery" text **/
    public static final String TXT_HIGH_VOLTAGE_BATTERY = FuSoKoCommon.getTextBlockAsString(
                                                         TextBlock.HIGH_VOLTAGE_BATTERY.getTextId(),
                                                         TextBlock.HIGH_VOLTAGE_BATTERY.getDefaultText());

    /** "Software monitor identified violation of high voltage battery" WP text **/
    public static final String TXT_SOFTWARE_MONITOR_IDENTIFIED_VIOLATION_HVB =
    FuSoKoCommon.getTextBlockAsString(TextBlock.SOFTWARE_MONITOR_IDENTIFIED_VIOLATION_WP.getTextId(),
    TextBlock.SOFTWARE_MONITOR_IDENTIFIED_VIOLATION_WP.getDefaultText(),
    TXT_HIGH_VOLTAGE_BATTERY);

    /** "Battery string switched off" text **/
    public static final String TXT_BATTERY_STRING_SWITCHED_OFF =
    FuSoKoCommon.getTextBlockAsString(TextBlock.BATTERY_STRING_SWITCHED_OFF.getTextId(),
    TextBlock.BATTERY_STRING_SWITCHED_OFF.getDefaultText());

    /** "Component is not in Limp Home mode {HVB}" WP text **/
    public static final String TXT_COMPONENT_IS_NOT_IN_LIMPHOME_MODE_HVB =
    FuSoKoCommon.getTextBlockAsString(TextBlock.COMPONENT_IS_NOT_IN_LIMPHOME_MODE_WP.getTextId(),
    TextBlock.COMPONENT_IS_NOT_IN_LIMPHOME_MODE_WP.getDefaultText(),
    TXT_HIGH_VOLTAGE_BATTERY);

    /** "Faulty coding" text **/
    public static final String TXT_FAULTY_CODING = FuSoKoCommon.getTextBlockAsString(
    TextBlock.FAULTY_CODING.getTextId(), TextBlock.FAULTY_CODING.getDefaultText());

    /** "Check of VIN" text **/
    public static final String TXT_CHECK_OF_VIN = FuSoKoCommon.getTextBlockAsString(
    TextBlock.CHECK_OF_VIN.getTextId(), TextBlock.CHECK_OF_VIN.getDefaultText());

    /** "Timeout error" text **/
    public static final String TXT_TIMEOUT_ERROR = FuSoKoCommon.getTextBlockAsString(
    TextBlock.TIMEOUT_ERROR.getTextId(), TextBlock.TIMEOUT_ERROR.getDefaultText());

    /** "Circuit 50" text **/
    public static final String TXT_CIRCUIT_50 = FuSoKoCommon.getTextBlockAsString(TextBlock.CIRCUIT_WP.getTextId(),
                                                TextBlock.CIRCUIT_WP.getDefaultText(), 50);

    /** "N127 drivetrain control unit" text **/
    public static final String TXT_N127_DRIVETRAIN_CONTROL_UNIT =
    FuSoKoCommon.getTextBlockAsString(TextBlock.N127_DRIVETRAIN_CONTROL_UNIT.getTextId(),
    TextBlock.N127_DRIVETRAIN_CONTROL_UNIT.getDefaultText());

    /** "Detected missing / faulty CAN signals from {N127 drivetrain control unit}" text **/
    public static final String TXT_DETECTED_MISSING_FAULTY_CAN_SIGNALS_N127 =
    FuSoKoCommon.getTextBlockAsString(TextBlock.DETECTED_MISSING_FAULTY_CAN_SIGNALS_WP.getTextId(),
    TextBlock.DETECTED_MISSING_FAULTY_CAN_SIGNALS_WP.getDefaultText(), TXT_N127_DRIVETRAIN_CONTROL_UNIT);

    /** "Reset of control unit has taken place {CPC}" WP text **/
    public static final String TXT_RESET_OF_CONTROL_UNIT_HAS_TAKEN_PLACE_CPC =
    FuSoKoCommon.getTextBlockAsString(TextBlock.RESET_OF_CONTROL_UNIT_HAS_TAKEN_PLACE_WP.getTextId(),
    TextBlock.RESET_OF_CONTROL_UNIT_HAS_TAKEN_PLACE_WP.getDefaultText(),
    TXT_CPC);

    /** "Software monitor identified violation {CPC}" WP text **/
    public static final String TXT_SOFTWARE_MONITOR_IDENTIFIED_VIOLATION_CPC =
    FuSoKoCommon.getTextBlockAsString(TextBlock.SOFTWARE_MONITOR_IDENTIFIED_VIOLATION_WP.getTextId(),
    TextBlock.SOFTWARE_MONITOR_IDENTIFIED_VIOLATION_WP.getDefaultText(),
    TXT_CPC);

    /** "Implausible data received by component {rear axle power electronics}" WP text **/
    public static final String TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_RA =
    FuSoKoCommon.getTextBlockAsString(
    TextBlock.IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_WP.getTextId(),
    TextBlock.IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_WP.getDefaultText(),
    TXT_REAR_AXLE_POWER_ELECTRONICS);

    /** "Component does not provide torque {rear axle power electronics}" WP text **/
    public static final String TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_RA =
    FuSoKoCommon.getTextBlockAsString(
    TextBlock.COMPONENT_DOES_NOT_PROVIDE_TORQUE_WP.getTextId(),
    TextBlock.COMPONENT_DOES_NOT_PROVIDE_TORQUE_WP.getDefaultText(),
    TXT_REAR_AXLE_POWER_ELECTRONICS);

    /** "Control unit detected fault in {N127 drivetrain control unit} component {rear axle power electronics}"
     * WP text **/
    public static final String TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA =
    FuSoKoCommon.getTextBlockAsString(
    TextBlock.CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_WP.getTextId(),
    TextBlock.CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_WP.getDefaultText(),
    TXT_N127_DRIVETRAIN_CONTROL_UNIT + TXT_LINEBREAK, TXT_REAR_AXLE_POWER_ELECTRONICS);

    /** "Output stage fault" text **/
    public static final String TXT_OUTPUT_STAGE_FAULT = FuSoKoCommon.getTextBlockAsString(
    TextBlock.OUTPUT_STAGE_FAULT.getTextId(), TextBlock.OUTPUT_STAGE_FAULT.getDefaultText());

    /** "Internal sensor in component {rear axle power electronics} is defective" WP text **/
    public static final String TXT_INTERNAL_SENSOR_IN_COMPONENT_IS_DEFECTIVE_RA =
    FuSoKoCommon.getTextBlockAsString(
    TextBlock.INTERNAL_SENSOR_IN_COMPONENT_IS_DEFECTIVE_WP.getTextId(),
    TextBlock.INTERNAL_SENSOR_IN_COMPONENT_IS_DEFECTIVE_WP.getDefaultText(),
    TXT_REAR_AXLE_POWER_ELECTRONICS);

    /** "Drive authorization system" text **/
    public static final String TXT_DRIVE_AUTHORIZATION_SYSTEM =
    FuSoKoCommon.getTextBlockAsString(TextBlock.DRIVE_AUTHORIZATION_SYSTEM.getTextId(),
    TextBlock.DRIVE_AUTHORIZATION_SYSTEM.getDefaultText());

    /** "Implausible data received by component {front axle power electronics}" WP text **/
    public static final String TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_FA =
    FuSoKoCommon.getTextBlockAsString(
    TextBlock.IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_WP.getTextId(),
    TextBlock.IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_WP.getDefaultText(),
    TXT_FRONT_AXLE_POWER_ELECTRONICS);

    /** "Front and rear axle" text **/
    private static final String TXT_FRONT_AND_REAR_AXLE = TXT_FRONT_AXLE_POWER_ELECTRONICS + TXT_SPACE
                                                         + TXT_AMPERSAND + TXT_LINEBREAK + TXT_REAR_AXLE_POWER_ELECTRONICS;

    /** "Implausible data received by component {front and rear axle}" WP text **/
    public static final String TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_FARA =
    FuSoKoCommon.getTextBlockAsString(
    TextBlock.IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_WP.getTextId(),
    TextBlock.IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_WP.getDefaultText(),
    TXT_FRONT_AND_REAR_AXLE);

    /** "Component does not provide torque {front and rear axle}" WP text **/
    public static final String TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA =
    FuSoKoCommon.getTextBlockAsString(
    TextBlock.COMPONENT_DOES_NOT_PROVIDE_TORQUE_WP.getTextId(),
    TextBlock.COMPONENT_DOES_NOT_PROVIDE_TORQUE_WP.getDefaultText(),
    TXT_FRONT_AND_REAR_AXLE);

    /** "Component does not provide torque {front axle power electronics}" WP text **/
    public static final String TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FA =
    FuSoKoCommon.getTextBlockAsString(
    TextBlock.COMPONENT_DOES_NOT_PROVIDE_TORQUE_WP.getTextId(),
    TextBlock.COMPONENT_DOES_NOT_PROVIDE_TORQUE_WP.getDefaultText(),
    TXT_FRONT_AXLE_POWER_ELECTRONICS);

    /** "Control unit detected fault in {N127 drivetrain control unit} component {front axle power electronics}"
     * WP text **/
    public static final String TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA =
    FuSoKoCommon.getTextBlockAsString(
    TextBlock.CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_WP.getTextId(),
    TextBlock.CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_WP.getDefaultText(),
    TXT_N127_DRIVETRAIN_CONTROL_UNIT + TXT_LINEBREAK, TXT_FRONT_AXLE_POWER_ELECTRONICS);

    /** "Internal sensor in component {front and rear axle} is defective" WP text **/
    public static final String TXT_INTERNAL_SENSOR_IN_COMPONENT_IS_DEFECTIVE_FARA =
    FuSoKoCommon.getTextBlockAsString(
    TextBlock.INTERNAL_SENSOR_IN_COMPONENT_IS_DEFECTIVE_WP.getTextId(),
    TextBlock.INTERNAL_SENSOR_IN_COMPONENT_IS_DEFECTIVE_WP.getDefaultText(),
    TXT_FRONT_AND_REAR_AXLE);

    /** "Internal sensor in component {front axle power electronics} is defective" WP text **/
    public static final String TXT_INTERNAL_SENSOR_IN_COMPONENT_IS_DEFECTIVE_FA =
    FuSoKoCommon.getTextBlockAsString(
    TextBlock.INTERNAL_SENSOR_IN_COMPONENT_IS_DEFECTIVE_WP.getTextId(),
    TextBlock.INTERNAL_SENSOR_IN_COMPONENT_IS_DEFECTIVE_WP.getDefaultText(),
    TXT_FRONT_AXLE_POWER_ELECTRONICS);

    /** "Control unit detected fault in {N127 drivetrain control unit} component
     *  {drivetrain separator clutch for front axle}" WP text **/
    public static final String TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA =
    FuSoKoCommon.getTextBlockAsString(
    TextBlock.CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_WP.getTextId(),
    TextBlock.CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_WP.getDefaultText(),
    TXT_N127_DRIVETRAIN_CONTROL_UNIT + TXT_LINEBREAK, TXT_DRIVETRAIN_SEPARATOR_CLUTCH_OF_FRONT_AXLE);

    /** "Output stage in component {N127 drivetrain control unit + insert line break + front axle power electronics}"
     * WP text **/
    public static final String TXT_OUTPUT_STAGE_IN_COMPONENT_FA =
    FuSoKoCommon.getTextBlockAsString(
    TextBlock.OUTPUT_STAGE_IN_COMPONENT_WP.getTextId(),
    TextBlock.OUTPUT_STAGE_IN_COMPONENT_WP.getDefaultText(),
    TXT_N127_DRIVETRAIN_CONTROL_UNIT + TXT_LINEBREAK, TXT_FRONT_AXLE_POWER_ELECTRONICS);

    /** "Component in Limp Home mode {front axle power electronics}" WP text **/
    public static final String TXT_COMPONENT_IN_LIMP_HOME_MODE_FA =
    FuSoKoCommon.getTextBlockAsString(
    TextBlock.COMPONENT_IN_LIMP_HOME_MODE_WP.getTextId(),
    TextBlock.COMPONENT_IN_LIMP_HOME_MODE_WP.getDefaultText(),
    TXT_FRONT_AXLE_POWER_ELECTRONICS);

    /** "Component in Limp Home mode {rear axle power electronics}" WP text **/
    public static final String TXT_COMPONENT_IN_LIMP_HOME_MODE_RA =
    FuSoKoCommon.getTextBlockAsString(
    TextBlock.COMPONENT_IN_LIMP_HOME_MODE_WP.getTextId(),
    TextBlock.COMPONENT_IN_LIMP_HOME_MODE_WP.getDefaultText(),
    TXT_REAR_AXLE_POWER_ELECTRONICS);

    /** "Component in Limp Home mode {front axle power electronics}" + inserted line-break +
     * "Component in Limp Home mode {rear axle power electronics}" WP text **/
    public static final String TXT_COMPONENT_IN_LIMP_HOME_MODE_FARA =
    TXT_COMPONENT_IN_LIMP_HOME_MODE_FA + TXT_LINEBREAK + TXT_COMPONENT_IN_LIMP_HOME_MODE_RA;

    /** "Continue troubleshooting with system {component}" WP text **/
    public static final String TXT_CONTINUE_TROUBLESHOOTING_IN_SYSTEM_WP =
    FuSoKoCommon.getTextBlockAsString(
    TextBlock.CONTINUE_TROUBLESHOOTING_IN_SYSTEM_WP.getTextId(),
    TextBlock.CONTINUE_TROUBLESHOOTING_IN_SYSTEM_WP.getDefaultText());

    /** "Continue troubleshooting in component {component}" WP text **/
    public static final String TXT_CONTINUE_TROUBLESHOOTING_IN_COMPONENT_WP =
    FuSoKoCommon.getTextBlockAsString(
    TextBlock.CONTINUE_TROUBLESHOOTING_IN_COMPONENT_WP.getTextId(),
    TextBlock.CONTINUE_TROUBLESHOOTING_IN_COMPONENT_WP.getDefaultText());

    /** "Check CAN link to control unit {component}" WP text **/
    public static final String TXT_CHECK_CAN_LINK_TO_CONTROL_UNIT_WP =
    FuSoKoCommon.getTextBlockAsString(
    TextBlock.CHECK_CAN_LINK_TO_CONTROL_UNIT_WP.getTextId(),
    TextBlock.CHECK_CAN_LINK_TO_CONTROL_UNIT_WP.getDefaultText());


    /**
     * private empty constructor to avoid instance
     */
    private FaultEventText() {
        //empty
    }

}
