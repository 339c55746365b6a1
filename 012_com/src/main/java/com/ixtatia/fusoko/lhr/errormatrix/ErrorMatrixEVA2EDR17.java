/*
 * Builds a fixed table for the EVA2_EDR17 error matrix that maps a group number, then an index
 * within that group, to an LHRData entry holding a component, a variant and a fault text. The
 * constructor fills it once through initData. initData makes one insertion-ordered inner map per
 * group, with keys counting up from 0x00, and stores it under the group number in the lhrDataMap
 * field inherited from ErrorMatrixEVA2. Groups 1 to 8 use the _2WD_4WD variant, groups 10 to 18
 * use _2WD_ONLY and groups 20 to 35 use _4WD_ONLY. toString labels the table with its
 * ErrorMatrixType constant.
 */
package com.ixtatia.fusoko.lhr.errormatrix;

import com.ixtatia.fusoko.lhr.data.ErrorMatrixType;
import com.ixtatia.fusoko.lhr.gui.text.FaultEventText;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Only the table contents and the label differ from ErrorMatrixEVA2, which declares the lhrDataMap
 * that initData writes into.
 */
public class ErrorMatrixEVA2EDR17 extends ErrorMatrixEVA2 {
    /**
     * The superclass constructor runs before this body, so the inherited lhrDataMap must already
     * be non-null when initData calls put on it; otherwise the first group insert fails. No other
     * method here adds to the table, so the contents are fixed once construction finishes.
     */
    public ErrorMatrixEVA2EDR17() {
        initData();
    }

    /**
     * The returned string is the matrix type's own text, not Object's class-name-and-hash form, so
     * any list or log that prints this object shows the EVA2_EDR17 type name.
     */
    @Override
    public String toString() {
        return ErrorMatrixType.EVA2_EDR17.toString();
    }

    /**
     * The map is filled group by group in one pass, and each group follows the same three steps:
     * make a fresh LinkedHashMap, put the entries under consecutive index keys from 0x00, then put
     * that map into lhrDataMap under the group number. Group keys are written in hex, so 0x0A is
     * group 10 and 0x23 is group 35. This method puts nothing under keys 9, 12, 19 or 24. Putting
     * a group key twice would replace the earlier inner map completely.
     */
    private void initData() {
        // This one variable is reused for every group. Each group gets its own new map because the
        // previous map stays referenced from lhrDataMap. Clearing and reusing it would empty or
        // overwrite groups that were already stored.
        Map<Integer, LHRData> ebMap;
        // Reassigning this variable after each put is harmless, because the map keeps its own
        // reference to the object that was already stored; every index gets a distinct LHRData
        // instance.
        LHRData lhrData;

        //Group 1
        ebMap = new LinkedHashMap<>();


        // Group 1 mixes several components across its eight indices (HV_SYSTEM, CC_CONNECTOR, BMS,
        // ENERGY_CAN_BMS, BATTERY_MS), all valid for both drive variants.
        lhrData = new LHRData(ComponentType.HV_SYSTEM.component(), VariantType._2WD_4WD.variant(), FaultEventText.TXT_NOT_ENABLED_BY_ENERGY_MANAGEMENT_SYSTEM);
        ebMap.put(0x00, lhrData);
        lhrData = new LHRData(ComponentType.HV_SYSTEM.component(), VariantType._2WD_4WD.variant(), FaultEventText.TXT_LIMITATION_OF_POWER_BY_ENERGY_MANAGEMENT);
        ebMap.put(0x01, lhrData);
        lhrData = new LHRData(ComponentType.CC_CONNECTOR.component(), VariantType._2WD_4WD.variant(), FaultEventText.TXT_READINESS_TO_DRIVE_CANNOT_TAKE_PLACE);
        ebMap.put(0x02, lhrData);
        lhrData = new LHRData(ComponentType.HV_SYSTEM.component(), VariantType._2WD_4WD.variant(), FaultEventText.TXT_SOFTWARE_MONITOR_IDENTIFIED_VIOLATION_HV);
        ebMap.put(0x03, lhrData);
        lhrData = new LHRData(ComponentType.BMS.component(), VariantType._2WD_4WD.variant(), FaultEventText.TXT_LIMITED_OUTPUT_OF_HIGH_VOLTAGE_BATTERY);
        ebMap.put(0x04, lhrData);
        lhrData = new LHRData(ComponentType.ENERGY_CAN_BMS.component(), VariantType._2WD_4WD.variant(), FaultEventText.TXT_COMMUNICATION_ERROR_WITH_CONTROL_UNIT_BMS);
        ebMap.put(0x05, lhrData);
        lhrData = new LHRData(ComponentType.BATTERY_MS.component(), VariantType._2WD_4WD.variant(), FaultEventText.TXT_CONTACTOR_HV_BATTERY_MODULE_OPENED_RELEASE_FAULT);
        ebMap.put(0x06, lhrData);
        // The two texts are joined with an HTML "<br>" line break, so this entry shows as two
        // lines wherever the text is rendered as HTML; shown as plain text, the tag appears
        // literally.
        lhrData = new LHRData(ComponentType.HV_SYSTEM.component(), VariantType._2WD_4WD.variant(), (FaultEventText.TXT_FAULT_IN_HIGH_VOLTAGE_ONBOARD_ELECTRICAL_SYSTEM + "<br>" + FaultEventText.TXT_CONTACTORS_OF_HIGH_VOLTAGE_BATTERY_MODULES_OPEN));
        ebMap.put(0x07, lhrData);

        // Group 1 is stored under key 0x01; its inner map keeps insertion order, so iterating it
        // yields indices 0x00 through 0x07 in sequence.
        lhrDataMap.put(0x01, ebMap);

        //Group 2
        ebMap = new LinkedHashMap<>();

        // Indices 0x00, 0x01 and 0x02 of group 2 hold equal content but separate objects, so a
        // lookup by any of these three indices gives the same component and text.
        lhrData = new LHRData(ComponentType.BATTERY_MS.component(), VariantType._2WD_4WD.variant(), (FaultEventText.TXT_SOFTWARE_MONITOR_IDENTIFIED_VIOLATION_HVB + "<br>" + FaultEventText.TXT_BATTERY_STRING_SWITCHED_OFF));
        ebMap.put(0x00, lhrData);
        lhrData = new LHRData(ComponentType.BATTERY_MS.component(), VariantType._2WD_4WD.variant(), (FaultEventText.TXT_SOFTWARE_MONITOR_IDENTIFIED_VIOLATION_HVB + "<br>" + FaultEventText.TXT_BATTERY_STRING_SWITCHED_OFF));
        ebMap.put(0x01, lhrData);
        lhrData = new LHRData(ComponentType.BATTERY_MS.component(), VariantType._2WD_4WD.variant(), (FaultEventText.TXT_SOFTWARE_MONITOR_IDENTIFIED_VIOLATION_HVB + "<br>" + FaultEventText.TXT_BATTERY_STRING_SWITCHED_OFF));
        ebMap.put(0x02, lhrData);
        // Indices 0x03 and 0x04 share a second text, giving group 2 two distinct messages across
        // five indices.
        lhrData = new LHRData(ComponentType.BATTERY_MS.component(), VariantType._2WD_4WD.variant(), FaultEventText.TXT_COMPONENT_IS_NOT_IN_LIMPHOME_MODE_HVB);
        ebMap.put(0x03, lhrData);
        lhrData = new LHRData(ComponentType.BATTERY_MS.component(), VariantType._2WD_4WD.variant(), FaultEventText.TXT_COMPONENT_IS_NOT_IN_LIMPHOME_MODE_HVB);
        ebMap.put(0x04, lhrData);

        // Stored as group 2, with five indices, 0x00 to 0x04.
        lhrDataMap.put(0x02, ebMap);

        //Group 3
        ebMap = new LinkedHashMap<>();

        // All six indices of group 3 map to the same CPC coding-fault entry, so the index changes
        // nothing about what is shown for this group.
        lhrData = new LHRData(ComponentType.CPC.component(), VariantType._2WD_4WD.variant(), FaultEventText.TXT_FAULTY_CODING);
        ebMap.put(0x00, lhrData);
        lhrData = new LHRData(ComponentType.CPC.component(), VariantType._2WD_4WD.variant(), FaultEventText.TXT_FAULTY_CODING);
        ebMap.put(0x01, lhrData);
        lhrData = new LHRData(ComponentType.CPC.component(), VariantType._2WD_4WD.variant(), FaultEventText.TXT_FAULTY_CODING);
        ebMap.put(0x02, lhrData);
        lhrData = new LHRData(ComponentType.CPC.component(), VariantType._2WD_4WD.variant(), FaultEventText.TXT_FAULTY_CODING);
        ebMap.put(0x03, lhrData);
        lhrData = new LHRData(ComponentType.CPC.component(), VariantType._2WD_4WD.variant(), FaultEventText.TXT_FAULTY_CODING);
        ebMap.put(0x04, lhrData);
        lhrData = new LHRData(ComponentType.CPC.component(), VariantType._2WD_4WD.variant(), FaultEventText.TXT_FAULTY_CODING);
        ebMap.put(0x05, lhrData);

        // Stored as group 3, with six indices.
        lhrDataMap.put(0x03, ebMap);

        //Group 4
        ebMap = new LinkedHashMap<>();

        // Group 4 has a single index, 0x00; any other index in this group finds no entry in the
        // inner map.
        lhrData = new LHRData(ComponentType.CPC.component(), VariantType._2WD_4WD.variant(), FaultEventText.TXT_CHECK_OF_VIN);
        ebMap.put(0x00, lhrData);

        lhrDataMap.put(0x04, ebMap);

        //Group 5
        ebMap = new LinkedHashMap<>();

        // This text is joined with a plain space rather than "<br>", so it stays on one line. The
        // component is NOT_DEFINED rather than a named unit.
        lhrData = new LHRData(ComponentType.NOT_DEFINED.component(), VariantType._2WD_4WD.variant(),
                FaultEventText.TXT_TIMEOUT_ERROR + " " + FaultEventText.TXT_CIRCUIT_50);
        ebMap.put(0x00, lhrData);

        // Stored as group 5, with one index.
        lhrDataMap.put(0x05, ebMap);

        //Group 6
        ebMap = new LinkedHashMap<>();

        // Group 6 repeats the same CAN_ED1_ED entry across four indices, 0x00 to 0x03.
        lhrData = new LHRData(ComponentType.CAN_ED1_ED.component(), VariantType._2WD_4WD.variant(), FaultEventText.TXT_DETECTED_MISSING_FAULTY_CAN_SIGNALS_N127);
        ebMap.put(0x00, lhrData);
        lhrData = new LHRData(ComponentType.CAN_ED1_ED.component(), VariantType._2WD_4WD.variant(), FaultEventText.TXT_DETECTED_MISSING_FAULTY_CAN_SIGNALS_N127);
        ebMap.put(0x01, lhrData);
        lhrData = new LHRData(ComponentType.CAN_ED1_ED.component(), VariantType._2WD_4WD.variant(), FaultEventText.TXT_DETECTED_MISSING_FAULTY_CAN_SIGNALS_N127);
        ebMap.put(0x02, lhrData);
        lhrData = new LHRData(ComponentType.CAN_ED1_ED.component(), VariantType._2WD_4WD.variant(), FaultEventText.TXT_DETECTED_MISSING_FAULTY_CAN_SIGNALS_N127);
        ebMap.put(0x03, lhrData);

        // Stored as group 6.
        lhrDataMap.put(0x06, ebMap);

        //Group 7
        ebMap = new LinkedHashMap<>();

        // Groups 7 and 8 each hold one CPC entry at index 0x00 only.
        lhrData = new LHRData(ComponentType.CPC.component(), VariantType._2WD_4WD.variant(), FaultEventText.TXT_RESET_OF_CONTROL_UNIT_HAS_TAKEN_PLACE_CPC);
        ebMap.put(0x00, lhrData);

        // Stored as group 7.
        lhrDataMap.put(0x07, ebMap);

        //Group 8
        ebMap = new LinkedHashMap<>();

        lhrData = new LHRData(ComponentType.CPC.component(), VariantType._2WD_4WD.variant(), FaultEventText.TXT_SOFTWARE_MONITOR_IDENTIFIED_VIOLATION_CPC);
        ebMap.put(0x00, lhrData);

        // Stored as group 8; the next group stored is 10, so this method puts nothing under key 9.
        lhrDataMap.put(0x08, ebMap);

        //Group 10
        ebMap = new LinkedHashMap<>();

        // From this group through group 18 every entry uses the _2WD_ONLY variant and, as far as
        // these groups show, the E_ATS_RA component.
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_RA);
        ebMap.put(0x00, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_RA);
        ebMap.put(0x01, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_RA);
        ebMap.put(0x02, lhrData);

        // 0x0A is decimal 10, matching the "Group 10" label.
        lhrDataMap.put(0x0A, ebMap);

        //Group 11
        ebMap = new LinkedHashMap<>();

        // Group 11 repeats one torque text across three indices.
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_RA);
        ebMap.put(0x00, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_RA);
        ebMap.put(0x01, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_RA);
        ebMap.put(0x02, lhrData);

        // 0x0B is group 11; this method puts nothing under 0x0C (12), so the next key stored is
        // 0x0D.
        lhrDataMap.put(0x0B, ebMap);

        //Group 13
        ebMap = new LinkedHashMap<>();

        // Groups 13 and 14 carry the same text but differ in size: four indices here, five in
        // group 14.
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(0x00, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(0x01, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(0x02, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(0x03, lhrData);

        // 0x0D is decimal 13.
        lhrDataMap.put(0x0D, ebMap);

        //Group 14
        ebMap = new LinkedHashMap<>();

        // Same entry as group 13, repeated for indices 0x00 to 0x04.
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(0x00, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(0x01, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(0x02, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(0x03, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(0x04, lhrData);

        // 0x0E is decimal 14.
        lhrDataMap.put(0x0E, ebMap);

        //Group 15
        ebMap = new LinkedHashMap<>();

        // Groups 15 and 16 both use the output-stage text, with four and five indices
        // respectively.
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(0x00, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(0x01, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(0x02, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(0x03, lhrData);

        // 0x0F is decimal 15.
        lhrDataMap.put(0x0F, ebMap);

        //Group 16
        ebMap = new LinkedHashMap<>();

        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(0x00, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(0x01, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(0x02, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(0x03, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(0x04, lhrData);

        // 0x10 is decimal 16.
        lhrDataMap.put(0x10, ebMap);

        //Group 17
        ebMap = new LinkedHashMap<>();

        // Group 17 has only two indices, 0x00 and 0x01.
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_INTERNAL_SENSOR_IN_COMPONENT_IS_DEFECTIVE_RA);
        ebMap.put(0x00, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_INTERNAL_SENSOR_IN_COMPONENT_IS_DEFECTIVE_RA);
        ebMap.put(0x01, lhrData);

        // A leading zero after 0x does not make a Java literal octal. 0x011 is hex 11, that is
        // decimal 17, the same key as 0x11. Writing 0x11 for another group would therefore replace
        // this one.
        lhrDataMap.put(0x011, ebMap);

        //Group 18
        ebMap = new LinkedHashMap<>();

        // Group 18 repeats one drive-authorization entry across three indices.
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
        ebMap.put(0x00, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
        ebMap.put(0x01, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
        ebMap.put(0x02, lhrData);

        // 0x12 is decimal 18; the group after it is stored under 0x014 (20), so this method puts
        // nothing under key 19.
        lhrDataMap.put(0x12, ebMap);

        //Group 20
        ebMap = new LinkedHashMap<>();

        // Here the variant switches to _4WD_ONLY for every remaining group. Unlike the _2WD_ONLY
        // groups, the component can now differ by index: E_ATS_RA, E_ATS_FA or E_ATS_FA_RA, each
        // paired with the text for that same axle suffix.
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_RA);
        ebMap.put(0x00, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_FA);
        ebMap.put(0x01, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_FARA);
        ebMap.put(0x02, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_FARA);
        ebMap.put(0x03, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_FARA);
        ebMap.put(0x04, lhrData);

        // 0x014 is hex 14, decimal 20.
        lhrDataMap.put(0x014, ebMap);

        //Group 21
        ebMap = new LinkedHashMap<>();

        // Groups 21 and 22 are identical: three indices each with the same E_ATS_FA_RA torque
        // entry.
        lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(0x00, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(0x01, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(0x02, lhrData);

        // 0x015 is decimal 21.
        lhrDataMap.put(0x015, ebMap);

        //Group 22
        ebMap = new LinkedHashMap<>();

        lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(0x00, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(0x01, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(0x02, lhrData);

        // 0x016 is decimal 22.
        lhrDataMap.put(0x016, ebMap);

        //Group 23
        ebMap = new LinkedHashMap<>();

        lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(0x00, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(0x01, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(0x02, lhrData);
        // The last two indices of group 23 break from the shared FA_RA entry. Index 0x03 names
        // only E_ATS_RA and index 0x04 only E_ATS_FA, each with its matching text.
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_RA);
        ebMap.put(0x03, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FA);
        ebMap.put(0x04, lhrData);

        // 0x017 is decimal 23.
        lhrDataMap.put(0x017, ebMap);

        //Group 25
        ebMap = new LinkedHashMap<>();

        // Groups 25 and 26 reuse the RA control-unit text of groups 13 and 14, but with the
        // _4WD_ONLY variant instead of _2WD_ONLY.
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(0x00, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(0x01, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(0x02, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(0x03, lhrData);

        // 0x019 is hex 19, decimal 25. This method puts nothing under 24 (0x18).
        lhrDataMap.put(0x019, ebMap);

        //Group 26
        ebMap = new LinkedHashMap<>();

        // Five indices, 0x00 to 0x04, all the same RA entry.
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(0x00, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(0x01, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(0x02, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(0x03, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(0x04, lhrData);

        // 0x01A is decimal 26.
        lhrDataMap.put(0x01A, ebMap);

        //Group 27
        ebMap = new LinkedHashMap<>();

        // Groups 27 and 28 mirror groups 25 and 26 for the E_ATS_FA component and its FA text.
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
        ebMap.put(0x00, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
        ebMap.put(0x01, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
        ebMap.put(0x02, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
        ebMap.put(0x03, lhrData);

        // 0x01B is decimal 27.
        lhrDataMap.put(0x01B, ebMap);

        //Group 28
        ebMap = new LinkedHashMap<>();

        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
        ebMap.put(0x00, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
        ebMap.put(0x01, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
        ebMap.put(0x02, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
        ebMap.put(0x03, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
        ebMap.put(0x04, lhrData);

        // 0x01C is decimal 28.
        lhrDataMap.put(0x01C, ebMap);

        //Group 29
        ebMap = new LinkedHashMap<>();

        // Groups 29 to 32 all use the output-stage text: 29 and 30 for E_ATS_RA, 31 and 32 for
        // E_ATS_FA.
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(0x00, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(0x01, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(0x02, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(0x03, lhrData);

        // 0x01D is decimal 29.
        lhrDataMap.put(0x01D, ebMap);

        //Group 30
        ebMap = new LinkedHashMap<>();

        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(0x00, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(0x01, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(0x02, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(0x03, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(0x04, lhrData);

        // 0x01E is decimal 30.
        lhrDataMap.put(0x01E, ebMap);

        //Group 31
        ebMap = new LinkedHashMap<>();

        // Four E_ATS_FA output-stage indices, 0x00 to 0x03.
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(0x00, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(0x01, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(0x02, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(0x03, lhrData);
        // 0x01F is decimal 31, stored right after its last index.
        lhrDataMap.put(0x01F, ebMap);

        //Group 32
        ebMap = new LinkedHashMap<>();

        // Five indices, the same shape as group 30 but for the front component.
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(0x00, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(0x01, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(0x02, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(0x03, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(0x04, lhrData);

        // 0x20 is decimal 32; written without a leading zero but of the same hex form as 0x01F.
        lhrDataMap.put(0x20, ebMap);

        //Group 33
        ebMap = new LinkedHashMap<>();

        // Group 33 sets a different component at each end. Index 0x00 names E_ATS_FA_RA, indices
        // 0x01 and 0x02 name E_ATS_RA, and index 0x03 names E_ATS_FA, each with the matching
        // internal-sensor text.
        lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_INTERNAL_SENSOR_IN_COMPONENT_IS_DEFECTIVE_FARA);
        ebMap.put(0x00, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_INTERNAL_SENSOR_IN_COMPONENT_IS_DEFECTIVE_RA);
        ebMap.put(0x01, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_INTERNAL_SENSOR_IN_COMPONENT_IS_DEFECTIVE_RA);
        ebMap.put(0x02, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_INTERNAL_SENSOR_IN_COMPONENT_IS_DEFECTIVE_FA);
        ebMap.put(0x03, lhrData);

        // 0x021 is decimal 33.
        lhrDataMap.put(0x021, ebMap);

        //Group 34
        ebMap = new LinkedHashMap<>();

        // Groups 34 and 35 split the drive-authorization text by component: E_ATS_RA here,
        // E_ATS_FA in group 35, three indices each.
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
        ebMap.put(0x00, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
        ebMap.put(0x01, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
        ebMap.put(0x02, lhrData);

        // 0x22 is decimal 34.
        lhrDataMap.put(0x22, ebMap);

        //Group 35
        ebMap = new LinkedHashMap<>();

        // Front-component counterpart of group 34, with indices 0x00 to 0x02.
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
        ebMap.put(0x00, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
        ebMap.put(0x01, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
        ebMap.put(0x02, lhrData);

        // 0x23 is decimal 35, the highest group key this method stores.
        lhrDataMap.put(0x23, ebMap);
    }
}
