/*
 * Builds the lookup table of an EVA15 EDR64 error matrix. Making an instance calls initData, which
 * fills the inherited lhrDataMap with one inner map per code. Each inner map is keyed by an index
 * and holds an LHRData that joins a component from ErrorMatrixEVA2.ComponentType, a variant from
 * VariantType and a text built from FaultEventText constants. Codes 0x01 to 0x10 carry the
 * _2WD_ONLY variant and codes 0x14 to 0x20 carry _4WD_ONLY. Apart from toString, everything else
 * is inherited from ErrorMatrixEVA15.
 */
package com.ixtatia.fusoko.lhr.errormatrix;

import com.ixtatia.fusoko.lhr.data.ErrorMatrixType;
import com.ixtatia.fusoko.lhr.errormatrix.ErrorMatrixEVA2.ComponentType;
import com.ixtatia.fusoko.lhr.gui.text.FaultEventText;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Error matrix of type EVA15 EDR64.
 */
public class ErrorMatrixEVA15EDR64 extends ErrorMatrixEVA15 {

  /**
   * Creates a new instance of this class.
   */
  protected ErrorMatrixEVA15EDR64() {
    // The table is filled inside the constructor, so a matrix is complete as soon as it exists.
    // This relies on lhrDataMap already existing: Java runs the superclass constructors and field
    // initializers before this body. initData itself only adds entries and never creates or clears
    // that map.
    initData();
  }
  
  /**
   * Returns the string of the ErrorMatrixType.EVA15_EDR64 constant instead of the default class
   * name and hash, so this matrix prints as the same text that the enum constant gives.
   */
  @Override
  public String toString(){
    return ErrorMatrixType.EVA15_EDR64.toString();
  }

  /**
   * Adds one entry to lhrDataMap per code, in ascending code order, and each entry is a
   * LinkedHashMap from index to LHRData. Within a code the indices start at 0x00 and rise by one
   * with no gaps. A LinkedHashMap iterates in insertion order, so walking an inner map yields
   * index 0x00 first. Because Map.put replaces an existing value, any entry put earlier under one
   * of these codes is overwritten here.
   */
  private void initData(){
    
    // Both locals are reused for every code: ebMap points at the inner map being filled and
    // lhrData at the newest entry.
    Map<Integer,LHRData> ebMap;
    LHRData lhrData;
    
    // A fresh map is made before each code's block. Without the new LinkedHashMap, the next code's
    // entries would go into the map already stored under the previous code. Both codes would then
    // share one map, and the earlier indices would be overwritten.
    ebMap = new LinkedHashMap<>();
    // Code 0x01 has eight indices, 0x00 to 0x07, across HV_SYSTEM, CC_CONNECTOR, BMS and
    // ENERGY_CAN_BMS. Unlike most later codes, each index here has its own text.
    lhrData = new LHRData(ComponentType.HV_SYSTEM.component(),
        VariantType._2WD_ONLY.variant(),FaultEventText.TXT_NOT_ENABLED_BY_ENERGY_MANAGEMENT_SYSTEM);
    // Index keys are written as hex literals but are boxed to plain Integer keys, so a lookup with
    // 0 or 0x00 finds the same entry.
    ebMap.put(0x00,lhrData);
    lhrData = new LHRData(ComponentType.HV_SYSTEM.component(),
        VariantType._2WD_ONLY.variant(),FaultEventText.TXT_LIMITATION_OF_POWER_BY_ENERGY_MANAGEMENT);
    ebMap.put(0x01,lhrData);
    lhrData = new LHRData(ComponentType.CC_CONNECTOR.component(),
        VariantType._2WD_ONLY.variant(),FaultEventText.TXT_READINESS_TO_DRIVE_CANNOT_TAKE_PLACE);
    ebMap.put(0x02,lhrData);
    lhrData = new LHRData(ComponentType.HV_SYSTEM.component(),
        VariantType._2WD_ONLY.variant(),FaultEventText.TXT_SOFTWARE_MONITOR_IDENTIFIED_VIOLATION_HV);
    ebMap.put(0x03,lhrData);
    lhrData = new LHRData(ComponentType.BMS.component(),
        VariantType._2WD_ONLY.variant(),FaultEventText.TXT_LIMITED_OUTPUT_OF_HIGH_VOLTAGE_BATTERY);
    ebMap.put(0x04,lhrData);
    lhrData = new LHRData(ComponentType.ENERGY_CAN_BMS.component(),
        VariantType._2WD_ONLY.variant(),FaultEventText.TXT_COMMUNICATION_ERROR_WITH_CONTROL_UNIT_BMS);
    ebMap.put(0x05,lhrData);
    lhrData = new LHRData(ComponentType.BMS.component(),
        VariantType._2WD_ONLY.variant(),FaultEventText.TXT_CONTACTOR_HV_BATTERY_MODULE_OPENED_RELEASE_FAULT);
    ebMap.put(0x06,lhrData);
    // Index 0x07 joins two texts with an HTML line break tag. It shows as two lines only where the
    // text is rendered as HTML; elsewhere the literal tag appears. For example, code 0x01 index
    // 0x07 gives HV_SYSTEM with the onboard electrical system text, then the tag, then the
    // contactor text.
    lhrData = new LHRData(ComponentType.HV_SYSTEM.component(),VariantType._2WD_ONLY.variant(),
        FaultEventText.TXT_FAULT_IN_HIGH_VOLTAGE_ONBOARD_ELECTRICAL_SYSTEM +
        "<br>" + FaultEventText.TXT_CONTACTORS_OF_HIGH_VOLTAGE_BATTERY_MODULES_OPEN);
    ebMap.put(0x07,lhrData);
    lhrDataMap.put(0x01,ebMap);

    ebMap = new LinkedHashMap<>();
    // Codes 0x02, 0x05 and 0x06 each hold the single index 0x00 on N127_DT_CU, so their inner maps
    // have no entry for any other index.
    lhrData = new LHRData(ComponentType.N127_DT_CU.component(),
        VariantType._2WD_ONLY.variant(),FaultEventText.TXT_OUTPUT_STAGE_IN_COMPONENT_FA);
    ebMap.put(0x00,lhrData);
    lhrDataMap.put(0x02,ebMap);

    ebMap = new LinkedHashMap<>();
    // Code 0x03 is the only code tied to NOT_DEFINED. Its text is two constants joined by a single
    // space, which keeps it on one line, unlike the line break used for code 0x01 index 0x07.
    lhrData = new LHRData(ComponentType.NOT_DEFINED.component(),
        VariantType._2WD_ONLY.variant(),FaultEventText.TXT_TIMEOUT_ERROR + " " +
        FaultEventText.TXT_CIRCUIT_50);
    ebMap.put(0x00,lhrData);
    lhrDataMap.put(0x03,ebMap);

    ebMap = new LinkedHashMap<>();
    // Code 0x04 holds four indices, 0x00 to 0x03, that are equal in component, variant and text.
    // Each still gets its own LHRData object, so a lookup of code 0x04 with index 0x02 returns the
    // same values as index 0x00.
    lhrData = new LHRData(ComponentType.CAN_ED1_ED.component(),
        VariantType._2WD_ONLY.variant(),FaultEventText.TXT_DETECTED_MISSING_FAULTY_CAN_SIGNALS_N127);
    ebMap.put(0x00,lhrData);
    lhrData = new LHRData(ComponentType.CAN_ED1_ED.component(),
        VariantType._2WD_ONLY.variant(),FaultEventText.TXT_DETECTED_MISSING_FAULTY_CAN_SIGNALS_N127);
    ebMap.put(0x01,lhrData);
    lhrData = new LHRData(ComponentType.CAN_ED1_ED.component(),
        VariantType._2WD_ONLY.variant(),FaultEventText.TXT_DETECTED_MISSING_FAULTY_CAN_SIGNALS_N127);
    ebMap.put(0x02,lhrData);
    lhrData = new LHRData(ComponentType.CAN_ED1_ED.component(),
        VariantType._2WD_ONLY.variant(),FaultEventText.TXT_DETECTED_MISSING_FAULTY_CAN_SIGNALS_N127);
    ebMap.put(0x03,lhrData);
    lhrDataMap.put(0x04,ebMap);

    ebMap = new LinkedHashMap<>();
    lhrData = new LHRData(ComponentType.N127_DT_CU.component(),
        VariantType._2WD_ONLY.variant(),FaultEventText.TXT_RESET_OF_CONTROL_UNIT_HAS_TAKEN_PLACE_CPC);
    ebMap.put(0x00,lhrData);
    lhrDataMap.put(0x05,ebMap);

    ebMap = new LinkedHashMap<>();
    // Code 0x06 reuses the software monitor text of code 0x01 index 0x03 but names N127_DT_CU
    // instead of HV_SYSTEM, so the text alone does not identify the component.
    lhrData = new LHRData(ComponentType.N127_DT_CU.component(),VariantType._2WD_ONLY.variant(),
        FaultEventText.TXT_SOFTWARE_MONITOR_IDENTIFIED_VIOLATION_HV);
    ebMap.put(0x00,lhrData);
    lhrDataMap.put(0x06,ebMap);

    ebMap = new LinkedHashMap<>();
    // From code 0x07 to code 0x10 every entry names E_ATS_FA. The codes differ in text and in how
    // many indices they hold, from one for 0x08 and 0x10 up to seven for 0x0C.
    lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
        VariantType._2WD_ONLY.variant(),FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
    ebMap.put(0x00,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
        VariantType._2WD_ONLY.variant(),FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
    ebMap.put(0x01,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
        VariantType._2WD_ONLY.variant(),FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
    ebMap.put(0x02,lhrData);
    // Code 0x07 ends with three identical drive authorization entries at indices 0x00 to 0x02.
    lhrDataMap.put(0x07,ebMap);
    
    ebMap = new LinkedHashMap<>();
    lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
        VariantType._2WD_ONLY.variant(),FaultEventText.TXT_COMPONENT_IN_LIMP_HOME_MODE_FA);
    ebMap.put(0x00,lhrData);
    lhrDataMap.put(0x08,ebMap);

    // initData puts nothing under code 0x09, so the codes it fills jump from 0x08 to 0x0A.
    ebMap = new LinkedHashMap<>();
    lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
        VariantType._2WD_ONLY.variant(),FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_FA);
    ebMap.put(0x00,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
        VariantType._2WD_ONLY.variant(),FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_FA);
    ebMap.put(0x01,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
        VariantType._2WD_ONLY.variant(),FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_FA);
    ebMap.put(0x02,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
        VariantType._2WD_ONLY.variant(),FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_FA);
    ebMap.put(0x03,lhrData);
    lhrDataMap.put(0x0A,ebMap);

    // Code 0x0B holds six indices that carry the same torque text. For example, index 0x05 gives
    // E_ATS_FA, _2WD_ONLY and TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FA, exactly as index 0x00
    // does.
    ebMap = new LinkedHashMap<>();
    lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
        VariantType._2WD_ONLY.variant(),FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FA);
    ebMap.put(0x00,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
        VariantType._2WD_ONLY.variant(),FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FA);
    ebMap.put(0x01,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
        VariantType._2WD_ONLY.variant(),FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FA);
    ebMap.put(0x02,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
        VariantType._2WD_ONLY.variant(),FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FA);
    ebMap.put(0x03,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
        VariantType._2WD_ONLY.variant(),FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FA);
    ebMap.put(0x04,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
        VariantType._2WD_ONLY.variant(),FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FA);
    ebMap.put(0x05,lhrData);
    lhrDataMap.put(0x0B,ebMap);

    // Codes 0x0C, 0x0D and 0x0E use the same control unit text and component and differ only in
    // their index counts: seven, four and two.
    ebMap = new LinkedHashMap<>();
    lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
        VariantType._2WD_ONLY.variant(),FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
    ebMap.put(0x00,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
        VariantType._2WD_ONLY.variant(),FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
    ebMap.put(0x01,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
        VariantType._2WD_ONLY.variant(),FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
    ebMap.put(0x02,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
        VariantType._2WD_ONLY.variant(),FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
    ebMap.put(0x03,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
        VariantType._2WD_ONLY.variant(),FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
    ebMap.put(0x04,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
        VariantType._2WD_ONLY.variant(),FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
    ebMap.put(0x05,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
        VariantType._2WD_ONLY.variant(),FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
    ebMap.put(0x06,lhrData);
    lhrDataMap.put(0x0C,ebMap);
    
    ebMap = new LinkedHashMap<>();
    lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
        VariantType._2WD_ONLY.variant(),FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
    ebMap.put(0x00,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
        VariantType._2WD_ONLY.variant(),FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
    ebMap.put(0x01,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
        VariantType._2WD_ONLY.variant(),FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
    ebMap.put(0x02,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
        VariantType._2WD_ONLY.variant(),FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
    ebMap.put(0x03,lhrData);
    lhrDataMap.put(0x0D,ebMap);

    ebMap = new LinkedHashMap<>();
    lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
        VariantType._2WD_ONLY.variant(),FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
    ebMap.put(0x00,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
        VariantType._2WD_ONLY.variant(),FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
    ebMap.put(0x01,lhrData);
    lhrDataMap.put(0x0E,ebMap);

    // Code 0x0F uses TXT_OUTPUT_STAGE_FAULT, a text without the _FA, _RA or _FARA ending that the
    // other E_ATS texts carry, so here only the component ties the entry to E_ATS_FA.
    ebMap = new LinkedHashMap<>();
    lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
        VariantType._2WD_ONLY.variant(),FaultEventText.TXT_OUTPUT_STAGE_FAULT);
    ebMap.put(0x00,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
        VariantType._2WD_ONLY.variant(),FaultEventText.TXT_OUTPUT_STAGE_FAULT);
    ebMap.put(0x01,lhrData);
    lhrDataMap.put(0x0F,ebMap);

    // Code 0x10 is the last code put with _2WD_ONLY.
    ebMap = new LinkedHashMap<>();
    lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
        VariantType._2WD_ONLY.variant(),FaultEventText.TXT_INTERNAL_SENSOR_IN_COMPONENT_IS_DEFECTIVE_FA);
    ebMap.put(0x00,lhrData);
    lhrDataMap.put(0x10,ebMap);

    // Codes 0x14 to 0x20 all use _4WD_ONLY, and initData puts nothing under codes 0x11 to 0x13.
    ebMap = new LinkedHashMap<>();
    // Code 0x14 mixes components by index: 0x00 is E_ATS_FA, 0x01 and 0x02 are E_ATS_RA, and 0x03
    // to 0x06 are E_ATS_FA_RA. Each component is paired with the implausible data text of the same
    // ending.
    lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_FA);
    ebMap.put(0x00,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_RA);
    ebMap.put(0x01,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_RA);
    ebMap.put(0x02,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_FARA);
    ebMap.put(0x03,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_FARA);
    ebMap.put(0x04,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_FARA);
    ebMap.put(0x05,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_FARA);
    ebMap.put(0x06,lhrData);
    lhrDataMap.put(0x14,ebMap);

    // Codes 0x15, 0x16 and 0x19 share one layout: four indices, each on E_ATS_FA_RA with the _FARA
    // torque text.
    ebMap = new LinkedHashMap<>();
    lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
    ebMap.put(0x00,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
    ebMap.put(0x01,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
    ebMap.put(0x02,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
    ebMap.put(0x03,lhrData);
    lhrDataMap.put(0x15,ebMap);

    ebMap = new LinkedHashMap<>();
    lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
    ebMap.put(0x00,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
    ebMap.put(0x01,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
    ebMap.put(0x02,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
    ebMap.put(0x03,lhrData);
    lhrDataMap.put(0x16,ebMap);

    ebMap = new LinkedHashMap<>();
    // Code 0x17 uses E_ATS_FA for indices 0x00 to 0x02 and E_ATS_RA for indices 0x03 to 0x07.
    // Each index uses the text of its own axle.
    lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FA);
    ebMap.put(0x00,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FA);
    ebMap.put(0x01,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FA);
    ebMap.put(0x02,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_RA);
    ebMap.put(0x03,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_RA);
    ebMap.put(0x04,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_RA);
    ebMap.put(0x05,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_RA);
    ebMap.put(0x06,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_RA);
    ebMap.put(0x07,lhrData);
    lhrDataMap.put(0x17,ebMap);

    // Code 0x18 has eight indices, 0x00 to 0x07, each on E_ATS_FA_RA. That is twice as many as
    // codes 0x15, 0x16 and 0x19.
    ebMap = new LinkedHashMap<>();
    lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
    ebMap.put(0x00,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
    ebMap.put(0x01,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
    ebMap.put(0x02,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
    ebMap.put(0x03,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
    ebMap.put(0x04,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
    ebMap.put(0x05,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
    ebMap.put(0x06,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
    ebMap.put(0x07,lhrData);
    lhrDataMap.put(0x18,ebMap);

    ebMap = new LinkedHashMap<>();
    lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
    ebMap.put(0x00,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
    ebMap.put(0x01,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
    ebMap.put(0x02,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
    ebMap.put(0x03,lhrData);
    lhrDataMap.put(0x19,ebMap);

    // Code 0x1A uses E_ATS_FA_RA for indices 0x00 to 0x03, then E_ATS_FA for 0x04 and E_ATS_RA for
    // 0x05 and 0x06, pairing each component with the torque text of its own ending. A lookup of
    // index 0x04 gives E_ATS_FA with TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FA.
    ebMap = new LinkedHashMap<>();
    lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
    ebMap.put(0x00,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
    ebMap.put(0x01,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
    ebMap.put(0x02,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
    ebMap.put(0x03,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FA);
    ebMap.put(0x04,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_RA);
    ebMap.put(0x05,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_RA);
    ebMap.put(0x06,lhrData);
    lhrDataMap.put(0x1A,ebMap);

    // Codes 0x1B, 0x1C and 0x1D repeat the control unit layout of codes 0x0C to 0x0E, but on
    // E_ATS_RA with the _RA text. They hold four, six and one indices.
    ebMap = new LinkedHashMap<>();
    lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
    ebMap.put(0x00,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
    ebMap.put(0x01,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
    ebMap.put(0x02,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
    ebMap.put(0x03,lhrData);
    lhrDataMap.put(0x1B,ebMap);
    
    ebMap = new LinkedHashMap<>();
    lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
    ebMap.put(0x00,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
    ebMap.put(0x01,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
    ebMap.put(0x02,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
    ebMap.put(0x03,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
    ebMap.put(0x04,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
    ebMap.put(0x05,lhrData);  
    lhrDataMap.put(0x1C,ebMap);

    ebMap = new LinkedHashMap<>();
    lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
    ebMap.put(0x00,lhrData);
    lhrDataMap.put(0x1D,ebMap);

    // Code 0x1E has two indices with different components: 0x00 is E_ATS_RA with the _RA limp home
    // text, and 0x01 is E_ATS_FA_RA with the _FARA one.
    ebMap = new LinkedHashMap<>();
    lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_COMPONENT_IN_LIMP_HOME_MODE_RA);
    ebMap.put(0x00,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_COMPONENT_IN_LIMP_HOME_MODE_FARA);
    ebMap.put(0x01,lhrData);
    lhrDataMap.put(0x1E,ebMap);

    // Code 0x1F keeps one text, TXT_OUTPUT_STAGE_FAULT, for both indices. Only the component
    // separates them: E_ATS_RA at 0x00 and E_ATS_FA_RA at 0x01.
    ebMap = new LinkedHashMap<>();
    lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_OUTPUT_STAGE_FAULT);
    ebMap.put(0x00,lhrData);
    lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_OUTPUT_STAGE_FAULT);
    ebMap.put(0x01,lhrData);
    lhrDataMap.put(0x1F,ebMap);
    
    // Code 0x20 is the highest code put into lhrDataMap. It holds one index, E_ATS_RA with the _RA
    // internal sensor text, matching the single E_ATS_FA entry of code 0x10.
    ebMap = new LinkedHashMap<>();
    lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
        VariantType._4WD_ONLY.variant(),FaultEventText.TXT_INTERNAL_SENSOR_IN_COMPONENT_IS_DEFECTIVE_RA);
    ebMap.put(0x00,lhrData);
    // After this put, initData has stored 28 codes: eight from 0x01 to 0x08, seven from 0x0A to
    // 0x10 and thirteen from 0x14 to 0x20.
    lhrDataMap.put(0x20,ebMap);

  }

}
