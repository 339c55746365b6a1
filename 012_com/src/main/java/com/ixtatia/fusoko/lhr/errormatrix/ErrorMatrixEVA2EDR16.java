/*
 * Fills a two-level lookup table that maps a line number and an event index to a component, a
 * drive variant and a fault text, for the EVA2_EDR16 matrix type. The constructor runs initData
 * once, and initData puts one insertion-ordered inner map per line into the inherited lhrDataMap,
 * keyed by line number. Each inner map holds one LHRData per event, keyed from 0 upward. toString
 * gives the matrix its label from the ErrorMatrixType enum rather than from the class name.
 * Nothing is computed at lookup time; all content is fixed when the object is built.
 */
package com.ixtatia.fusoko.lhr.errormatrix;

import com.ixtatia.fusoko.lhr.data.ErrorMatrixType;
import com.ixtatia.fusoko.lhr.gui.text.FaultEventText;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The variant EVA2@EDR16.
 */
public class ErrorMatrixEVA2EDR16 extends ErrorMatrixEVA2 {

  /* **********************************
   * Constructors
   ************************************/

  /**
   * Constructor of an error matrix of variant EVA2@EDR16.
   */
  public ErrorMatrixEVA2EDR16() {
    // The implicit super() call and any superclass field initializers run before this line.
    // initData writes straight into the inherited lhrDataMap, so that map must already exist here,
    // or the first put throws a NullPointerException. initData is called only from here, so every
    // instance gets the full table exactly once.
    initData();
  }

  /* **********************************
   * Public Methods
   ************************************/

  /**
   * {@inheritDoc ErrorMatrix} @see com.ixtatia.fusoko.lhr.errormatrix.ErrorMatrix#toString()
   */
  @Override
  public String toString() {
    // The label comes from the enum constant's own toString, so renaming this class does not
    // change the text callers see, but changing the enum constant does.
    return ErrorMatrixType.EVA2_EDR16.toString();
  }

  /* **********************************
   * Private Methods
   ************************************/

  /**
   * Initializes several data map for all component/variant.
   */
  private void initData() {
    /*
     * Contains all LHRData sets resulting from the input variables(line, component, event)
     */
    Map<Integer, LHRData> ebMap;
    /*
     * Contains one set of LHRData
     */
    LHRData lhrData;

    // Line 1
    ebMap = new LinkedHashMap<Integer, LHRData>();
    lhrData =
        new LHRData(ComponentType.HV_SYSTEM.component(), VariantType._2WD_4WD.variant(),
            FaultEventText.TXT_NOT_ENABLED_BY_ENERGY_MANAGEMENT_SYSTEM);
    // The inner key is the event index within the line. Because ebMap is a LinkedHashMap,
    // iterating it yields entries in the order they were put, which here is also ascending key
    // order 0, 1, 2 and so on.
    ebMap.put(0, lhrData);
    lhrData =
        new LHRData(ComponentType.HV_SYSTEM.component(), VariantType._2WD_4WD.variant(),
            FaultEventText.TXT_LIMITATION_OF_POWER_BY_ENERGY_MANAGEMENT);
    // A fresh LHRData is built before every put, so no two keys share one object. This holds even
    // where two events carry identical values.
    ebMap.put(1, lhrData);
    lhrData =
        new LHRData(ComponentType.CC_CONNECTOR.component(), VariantType._2WD_4WD.variant(),
            FaultEventText.TXT_READINESS_TO_DRIVE_CANNOT_TAKE_PLACE);
    ebMap.put(2, lhrData);
    lhrData =
        new LHRData(ComponentType.HV_SYSTEM.component(), VariantType._2WD_4WD.variant(),
            FaultEventText.TXT_SOFTWARE_MONITOR_IDENTIFIED_VIOLATION_HV);
    ebMap.put(3, lhrData);
    lhrData =
        new LHRData(ComponentType.BMS.component(), VariantType._2WD_4WD.variant(),
            FaultEventText.TXT_LIMITED_OUTPUT_OF_HIGH_VOLTAGE_BATTERY);
    ebMap.put(4, lhrData);
    lhrData =
        new LHRData(ComponentType.ENERGY_CAN_BMS.component(), VariantType._2WD_4WD.variant(),
            FaultEventText.TXT_COMMUNICATION_ERROR_WITH_CONTROL_UNIT_BMS);
    ebMap.put(5, lhrData);
    lhrData =
        new LHRData(ComponentType.BATTERY_MS.component(), VariantType._2WD_4WD.variant(),
            FaultEventText.TXT_CONTACTOR_HV_BATTERY_MODULE_OPENED_RELEASE_FAULT);
    ebMap.put(6, lhrData);
    // The two texts are joined with an HTML line-break tag into one string. A display that renders
    // HTML shows them on two lines; a plain-text display shows the tag literally.
    lhrData =
        new LHRData(ComponentType.HV_SYSTEM.component(), VariantType._2WD_4WD.variant(),
            FaultEventText.TXT_FAULT_IN_HIGH_VOLTAGE_ONBOARD_ELECTRICAL_SYSTEM + "<br>"
                + FaultEventText.TXT_CONTACTORS_OF_HIGH_VOLTAGE_BATTERY_MODULES_OPEN);
    ebMap.put(7, lhrData);
    // The inner map is stored under line key 1 before ebMap is reassigned. Each line needs its own
    // new LinkedHashMap; putting into the same map again would overwrite events 0 to n of the
    // earlier line, since all lines reuse the same index keys.
    lhrDataMap.put(1, ebMap);

    // Line 2
    ebMap = new LinkedHashMap<Integer, LHRData>();
    lhrData =
        new LHRData(ComponentType.BATTERY_MS.component(), VariantType._2WD_4WD.variant(),
            FaultEventText.TXT_SOFTWARE_MONITOR_IDENTIFIED_VIOLATION_HVB + "<br>"
                + FaultEventText.TXT_BATTERY_STRING_SWITCHED_OFF);
    // Events 0, 1 and 2 are equal in content but stored under separate keys, so a lookup by any of
    // these indices returns an entry.
    ebMap.put(0, lhrData);
    lhrData =
        new LHRData(ComponentType.BATTERY_MS.component(), VariantType._2WD_4WD.variant(),
            FaultEventText.TXT_SOFTWARE_MONITOR_IDENTIFIED_VIOLATION_HVB + "<br>"
                + FaultEventText.TXT_BATTERY_STRING_SWITCHED_OFF);
    ebMap.put(1, lhrData);
    lhrData =
        new LHRData(ComponentType.BATTERY_MS.component(), VariantType._2WD_4WD.variant(),
            FaultEventText.TXT_SOFTWARE_MONITOR_IDENTIFIED_VIOLATION_HVB + "<br>"
                + FaultEventText.TXT_BATTERY_STRING_SWITCHED_OFF);
    ebMap.put(2, lhrData);
    lhrData =
        new LHRData(ComponentType.BATTERY_MS.component(), VariantType._2WD_4WD.variant(),
            FaultEventText.TXT_COMPONENT_IS_NOT_IN_LIMPHOME_MODE_HVB);
    // Events 3 and 4 switch to a different text while keeping the same component and variant, so
    // the message for this line depends on the event index.
    ebMap.put(3, lhrData);
    lhrData =
        new LHRData(ComponentType.BATTERY_MS.component(), VariantType._2WD_4WD.variant(),
            FaultEventText.TXT_COMPONENT_IS_NOT_IN_LIMPHOME_MODE_HVB);
    ebMap.put(4, lhrData);
    lhrDataMap.put(2, ebMap);

    // Line 3
    ebMap = new LinkedHashMap<Integer, LHRData>();
    lhrData =
        new LHRData(ComponentType.CPC.component(), VariantType._2WD_4WD.variant(),
            FaultEventText.TXT_FAULTY_CODING);
    ebMap.put(0, lhrData);
    lhrData =
        new LHRData(ComponentType.CPC.component(), VariantType._2WD_4WD.variant(),
            FaultEventText.TXT_FAULTY_CODING);
    ebMap.put(1, lhrData);
    lhrData =
        new LHRData(ComponentType.CPC.component(), VariantType._2WD_4WD.variant(),
            FaultEventText.TXT_FAULTY_CODING);
    ebMap.put(2, lhrData);
    lhrData =
        new LHRData(ComponentType.CPC.component(), VariantType._2WD_4WD.variant(),
            FaultEventText.TXT_FAULTY_CODING);
    ebMap.put(3, lhrData);
    lhrData =
        new LHRData(ComponentType.CPC.component(), VariantType._2WD_4WD.variant(),
            FaultEventText.TXT_FAULTY_CODING);
    ebMap.put(4, lhrData);
    lhrData =
        new LHRData(ComponentType.CPC.component(), VariantType._2WD_4WD.variant(),
            FaultEventText.TXT_FAULTY_CODING);
    ebMap.put(5, lhrData);
    lhrDataMap.put(3, ebMap);

    // Line 4
    ebMap = new LinkedHashMap<Integer, LHRData>();
    lhrData =
        new LHRData(ComponentType.CPC.component(), VariantType._2WD_4WD.variant(),
            FaultEventText.TXT_CHECK_OF_VIN);
    ebMap.put(0, lhrData);
    lhrDataMap.put(4, ebMap);

    // Line 5
    ebMap = new LinkedHashMap<Integer, LHRData>();
    // This entry uses ComponentType.NOT_DEFINED, and its text joins two parts with a plain space
    // rather than the line-break tag, so it always stays on one line.
    lhrData =
        new LHRData(ComponentType.NOT_DEFINED.component(), VariantType._2WD_4WD.variant(),
            FaultEventText.TXT_TIMEOUT_ERROR + " " + FaultEventText.TXT_CIRCUIT_50);
    ebMap.put(0, lhrData);
    lhrDataMap.put(5, ebMap);

    // Line 6
    ebMap = new LinkedHashMap<Integer, LHRData>();
    lhrData =
        new LHRData(ComponentType.CAN_ED1_ED.component(), VariantType._2WD_4WD.variant(),
            FaultEventText.TXT_DETECTED_MISSING_FAULTY_CAN_SIGNALS_N127);
    ebMap.put(0, lhrData);
    lhrData =
        new LHRData(ComponentType.CAN_ED1_ED.component(), VariantType._2WD_4WD.variant(),
            FaultEventText.TXT_DETECTED_MISSING_FAULTY_CAN_SIGNALS_N127);
    ebMap.put(1, lhrData);
    lhrData =
        new LHRData(ComponentType.CAN_ED1_ED.component(), VariantType._2WD_4WD.variant(),
            FaultEventText.TXT_DETECTED_MISSING_FAULTY_CAN_SIGNALS_N127);
    ebMap.put(2, lhrData);
    lhrData =
        new LHRData(ComponentType.CAN_ED1_ED.component(), VariantType._2WD_4WD.variant(),
            FaultEventText.TXT_DETECTED_MISSING_FAULTY_CAN_SIGNALS_N127);
    ebMap.put(3, lhrData);
    lhrDataMap.put(6, ebMap);

    // Line 7
    ebMap = new LinkedHashMap<Integer, LHRData>();
    lhrData =
        new LHRData(ComponentType.CPC.component(), VariantType._2WD_4WD.variant(),
            FaultEventText.TXT_RESET_OF_CONTROL_UNIT_HAS_TAKEN_PLACE_CPC);
    ebMap.put(0, lhrData);
    lhrDataMap.put(7, ebMap);

    // Line 8
    ebMap = new LinkedHashMap<Integer, LHRData>();
    lhrData =
        new LHRData(ComponentType.CPC.component(), VariantType._2WD_4WD.variant(),
            FaultEventText.TXT_SOFTWARE_MONITOR_IDENTIFIED_VIOLATION_CPC);
    ebMap.put(0, lhrData);
    lhrDataMap.put(8, ebMap);

    // Line 10
    ebMap = new LinkedHashMap<Integer, LHRData>();
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
            FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_RA);
    ebMap.put(0, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
            FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_RA);
    ebMap.put(1, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
            FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_RA);
    ebMap.put(2, lhrData);
    lhrDataMap.put(10, ebMap);

    // Line 11
    ebMap = new LinkedHashMap<Integer, LHRData>();
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
            FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_RA);
    ebMap.put(0, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
            FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_RA);
    ebMap.put(1, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
            FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_RA);
    ebMap.put(2, lhrData);
    lhrDataMap.put(11, ebMap);

    // Line 13
    ebMap = new LinkedHashMap<Integer, LHRData>();
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
            FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
    ebMap.put(0, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
            FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
    ebMap.put(1, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
            FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
    ebMap.put(2, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
            FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
    ebMap.put(3, lhrData);
    lhrDataMap.put(13, ebMap);

    // Line 14
    ebMap = new LinkedHashMap<Integer, LHRData>();
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
            FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
    ebMap.put(0, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
            FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
    ebMap.put(1, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
            FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
    ebMap.put(2, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
            FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
    ebMap.put(3, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
            FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
    ebMap.put(4, lhrData);
    lhrDataMap.put(14, ebMap);

    // Line 15
    ebMap = new LinkedHashMap<Integer, LHRData>();
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
            FaultEventText.TXT_OUTPUT_STAGE_FAULT);
    ebMap.put(0, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
            FaultEventText.TXT_OUTPUT_STAGE_FAULT);
    ebMap.put(1, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
            FaultEventText.TXT_OUTPUT_STAGE_FAULT);
    ebMap.put(2, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
            FaultEventText.TXT_OUTPUT_STAGE_FAULT);
    ebMap.put(3, lhrData);
    lhrDataMap.put(15, ebMap);

    // Line 16
    ebMap = new LinkedHashMap<Integer, LHRData>();
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
            FaultEventText.TXT_OUTPUT_STAGE_FAULT);
    ebMap.put(0, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
            FaultEventText.TXT_OUTPUT_STAGE_FAULT);
    ebMap.put(1, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
            FaultEventText.TXT_OUTPUT_STAGE_FAULT);
    ebMap.put(2, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
            FaultEventText.TXT_OUTPUT_STAGE_FAULT);
    ebMap.put(3, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
            FaultEventText.TXT_OUTPUT_STAGE_FAULT);
    ebMap.put(4, lhrData);
    lhrDataMap.put(16, ebMap);

    // Line 17
    ebMap = new LinkedHashMap<Integer, LHRData>();
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
            FaultEventText.TXT_INTERNAL_SENSOR_IN_COMPONENT_IS_DEFECTIVE_RA);
    ebMap.put(0, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
            FaultEventText.TXT_INTERNAL_SENSOR_IN_COMPONENT_IS_DEFECTIVE_RA);
    ebMap.put(1, lhrData);
    lhrDataMap.put(17, ebMap);

    // Line 18
    ebMap = new LinkedHashMap<Integer, LHRData>();
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
            FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
    ebMap.put(0, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
            FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
    ebMap.put(1, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
            FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
    ebMap.put(2, lhrData);
    lhrDataMap.put(18, ebMap);

    // Line 20
    ebMap = new LinkedHashMap<Integer, LHRData>();
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_RA);
    ebMap.put(0, lhrData);
    // Event 1 pairs the E_ATS_FA component with the front-axle text. Component and text are chosen
    // together for each entry, so changing one without the other would mismatch them.
    lhrData =
        new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_FA);
    ebMap.put(1, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_FARA);
    ebMap.put(2, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_FARA);
    ebMap.put(3, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_FARA);
    ebMap.put(4, lhrData);
    lhrDataMap.put(20, ebMap);

    // Line 21
    ebMap = new LinkedHashMap<Integer, LHRData>();
    lhrData =
        new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
    ebMap.put(0, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
    ebMap.put(1, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
    ebMap.put(2, lhrData);
    lhrDataMap.put(21, ebMap);

    // Line 22
    ebMap = new LinkedHashMap<Integer, LHRData>();
    lhrData =
        new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
    ebMap.put(0, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
    ebMap.put(1, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
    ebMap.put(2, lhrData);
    lhrDataMap.put(22, ebMap);

    // Line 23
    ebMap = new LinkedHashMap<Integer, LHRData>();
    lhrData =
        new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
    ebMap.put(0, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
    ebMap.put(1, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
    ebMap.put(2, lhrData);
    // Event 3 narrows the entry to E_ATS_RA with the rear-axle torque text.
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_RA);
    ebMap.put(3, lhrData);
    // Event 4 narrows the entry to E_ATS_FA with the front-axle torque text.
    lhrData =
        new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FA);
    ebMap.put(4, lhrData);
    lhrDataMap.put(23, ebMap);

    // Line 25
    ebMap = new LinkedHashMap<Integer, LHRData>();
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
    ebMap.put(0, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
    ebMap.put(1, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
    ebMap.put(2, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
    ebMap.put(3, lhrData);
    lhrDataMap.put(25, ebMap);

    // Line 26
    ebMap = new LinkedHashMap<Integer, LHRData>();
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
    ebMap.put(0, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
    ebMap.put(1, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
    ebMap.put(2, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
    ebMap.put(3, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
    ebMap.put(4, lhrData);
    lhrDataMap.put(26, ebMap);

    // Line 27
    ebMap = new LinkedHashMap<Integer, LHRData>();
    lhrData =
        new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
    ebMap.put(0, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
    ebMap.put(1, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
    ebMap.put(2, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
    ebMap.put(3, lhrData);
    lhrDataMap.put(27, ebMap);

    // Line 28
    ebMap = new LinkedHashMap<Integer, LHRData>();
    lhrData =
        new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
    ebMap.put(0, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
    ebMap.put(1, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
    ebMap.put(2, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
    ebMap.put(3, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
    ebMap.put(4, lhrData);
    lhrDataMap.put(28, ebMap);

    // Line 29
    ebMap = new LinkedHashMap<Integer, LHRData>();
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_OUTPUT_STAGE_FAULT);
    ebMap.put(0, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_OUTPUT_STAGE_FAULT);
    ebMap.put(1, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_OUTPUT_STAGE_FAULT);
    ebMap.put(2, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_OUTPUT_STAGE_FAULT);
    ebMap.put(3, lhrData);
    lhrDataMap.put(29, ebMap);

    // Line 30
    ebMap = new LinkedHashMap<Integer, LHRData>();
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_OUTPUT_STAGE_FAULT);
    ebMap.put(0, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_OUTPUT_STAGE_FAULT);
    ebMap.put(1, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_OUTPUT_STAGE_FAULT);
    ebMap.put(2, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_OUTPUT_STAGE_FAULT);
    ebMap.put(3, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_OUTPUT_STAGE_FAULT);
    ebMap.put(4, lhrData);
    lhrDataMap.put(30, ebMap);

    // Line 31
    ebMap = new LinkedHashMap<Integer, LHRData>();
    lhrData =
        new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_OUTPUT_STAGE_FAULT);
    ebMap.put(0, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_OUTPUT_STAGE_FAULT);
    ebMap.put(1, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_OUTPUT_STAGE_FAULT);
    ebMap.put(2, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_OUTPUT_STAGE_FAULT);
    ebMap.put(3, lhrData);
    lhrDataMap.put(31, ebMap);

    // Line 32
    ebMap = new LinkedHashMap<Integer, LHRData>();
    lhrData =
        new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_OUTPUT_STAGE_FAULT);
    ebMap.put(0, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_OUTPUT_STAGE_FAULT);
    ebMap.put(1, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_OUTPUT_STAGE_FAULT);
    ebMap.put(2, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_OUTPUT_STAGE_FAULT);
    ebMap.put(3, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_OUTPUT_STAGE_FAULT);
    ebMap.put(4, lhrData);
    lhrDataMap.put(32, ebMap);

    // Line 33
    ebMap = new LinkedHashMap<Integer, LHRData>();
    lhrData =
        new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_INTERNAL_SENSOR_IN_COMPONENT_IS_DEFECTIVE_FARA);
    ebMap.put(0, lhrData);
    // Indices 1 and 2 hold equal rear-axle entries, each as its own object.
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_INTERNAL_SENSOR_IN_COMPONENT_IS_DEFECTIVE_RA);
    ebMap.put(1, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_INTERNAL_SENSOR_IN_COMPONENT_IS_DEFECTIVE_RA);
    ebMap.put(2, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_INTERNAL_SENSOR_IN_COMPONENT_IS_DEFECTIVE_FA);
    ebMap.put(3, lhrData);
    lhrDataMap.put(33, ebMap);

    // Line 34
    ebMap = new LinkedHashMap<Integer, LHRData>();
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
    ebMap.put(0, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
    ebMap.put(1, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
    ebMap.put(2, lhrData);
    lhrDataMap.put(34, ebMap);

    // Line 35
    ebMap = new LinkedHashMap<Integer, LHRData>();
    lhrData =
        new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
    ebMap.put(0, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
    ebMap.put(1, lhrData);
    lhrData =
        new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
            FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
    ebMap.put(2, lhrData);
    lhrDataMap.put(35, ebMap);
  }
}
