/*
 * Builds a fixed two-level table of fault descriptions for the EVA2_EDR14 matrix type. The
 * constructor calls initData, which puts one insertion-ordered inner map per group number into the
 * inherited lhrDataMap. Each inner map goes from a zero-based index to an LHRData that pairs a
 * component, a VariantType and a display text. Groups 1 to 8 use _2WD_4WD, groups 10 to 18 use
 * _2WD_ONLY and groups 20 to 35 use _4WD_ONLY. Nothing is read or computed beyond enum lookups and
 * string joins, so the table is complete once the constructor returns. toString names the matrix
 * by its ErrorMatrixType constant.
 */
package com.ixtatia.fusoko.lhr.errormatrix;

import com.ixtatia.fusoko.lhr.data.ErrorMatrixType;
import com.ixtatia.fusoko.lhr.gui.text.FaultEventText;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Adds only table contents and a name to ErrorMatrixEVA2. Every entry is stored in the inherited
 * lhrDataMap, and this class declares no method that reads entries back.
 */
public class ErrorMatrixEVA2EDR14 extends ErrorMatrixEVA2
{
    /**
     * Java runs the ErrorMatrixEVA2 constructor and that class's field initializers before this
     * body. So anything the parent has already put in lhrDataMap exists before initData runs, and
     * a put on the same group key replaces that whole group.
     */
    public ErrorMatrixEVA2EDR14()
    {
        // initData is private and this is its only call, so each instance fills the table once.
        // Each construction creates new inner maps and new LHRData objects.
        initData();
    }

    @Override
    public String toString()
    {
        // Returns the text of the EVA2_EDR14 constant rather than Object's class-name-and-hash
        // form. Every instance of this class therefore prints the same, and the wording comes from
        // that enum constant's own toString.
        return ErrorMatrixType.EVA2_EDR14.toString();
    }

    /**
     * Each group follows the same steps: a new LinkedHashMap, entries put under indices from 0
     * upward, then that map put into lhrDataMap under the group number. Groups are added in
     * ascending order from 1 to 35. The finished table holds 31 groups and 116 LHRData objects.
     */
    private void initData()
    {
        // LinkedHashMap keeps insertion order, so iterating a group yields its indices in the
        // order 0, 1, 2 and so on as they were put. Every group here uses consecutive indices
        // starting at 0 with no gaps.
        Map<Integer, LHRData> ebMap = new LinkedHashMap<>();
        // The lhrData variable is reused for every entry. A put stores the reference, and the next
        // line points the variable at a new object, so entries already stored keep their own
        // contents.
        LHRData lhrData = new LHRData(ComponentType.HV_SYSTEM.component(),
                VariantType._2WD_4WD.variant(), FaultEventText.TXT_NOT_ENABLED_BY_ENERGY_MANAGEMENT_SYSTEM);
        // Group 1 is the largest, with eight entries (indices 0 to 7). The component can change
        // from index to index within a group: here it is HV_SYSTEM for indices 0, 1, 3 and 7 and
        // other component types for the rest.
        ebMap.put(0, lhrData);
        lhrData = new LHRData(ComponentType.HV_SYSTEM.component(),
                VariantType._2WD_4WD.variant(), FaultEventText.TXT_LIMITATION_OF_POWER_BY_ENERGY_MANAGEMENT);
        ebMap.put(1, lhrData);
        // Group 1 mixes component types: CC_CONNECTOR here, BMS at index 4, ENERGY_CAN_BMS at 5
        // and BATTERY_MS at 6. The component is therefore a property of each entry, not of the
        // group number.
        lhrData = new LHRData(ComponentType.CC_CONNECTOR.component(), VariantType._2WD_4WD.variant(),
                FaultEventText.TXT_READINESS_TO_DRIVE_CANNOT_TAKE_PLACE);
        ebMap.put(2, lhrData);
        lhrData = new LHRData(ComponentType.HV_SYSTEM.component(), VariantType._2WD_4WD.variant(),
                FaultEventText.TXT_SOFTWARE_MONITOR_IDENTIFIED_VIOLATION_HV);
        ebMap.put(3, lhrData);
        lhrData = new LHRData(ComponentType.BMS.component(), VariantType._2WD_4WD.variant(),
                FaultEventText.TXT_LIMITED_OUTPUT_OF_HIGH_VOLTAGE_BATTERY);
        ebMap.put(4, lhrData);
        lhrData = new LHRData(ComponentType.ENERGY_CAN_BMS.component(), VariantType._2WD_4WD.variant(),
                FaultEventText.TXT_COMMUNICATION_ERROR_WITH_CONTROL_UNIT_BMS);
        ebMap.put(5, lhrData);
        lhrData = new LHRData(ComponentType.BATTERY_MS.component(), VariantType._2WD_4WD.variant(),
                FaultEventText.TXT_CONTACTOR_HV_BATTERY_MODULE_OPENED_RELEASE_FAULT);
        ebMap.put(6, lhrData);
        // The two text constants are joined with an HTML line-break tag into one string. Where the
        // text is rendered as HTML it shows on two lines; shown as plain text, the tag appears
        // literally. As an example, looking up group 1 then index 7 yields the HV_SYSTEM entry
        // carrying both messages.
        lhrData = new LHRData(ComponentType.HV_SYSTEM.component(), VariantType._2WD_4WD.variant(),
                FaultEventText.TXT_FAULT_IN_HIGH_VOLTAGE_ONBOARD_ELECTRICAL_SYSTEM + "<br>" +
                        FaultEventText.TXT_CONTACTORS_OF_HIGH_VOLTAGE_BATTERY_MODULES_OPEN);
        ebMap.put(7, lhrData);
        // lhrDataMap keeps a reference to this ebMap, not a copy. That is why the next group
        // starts with a new LinkedHashMap: calling clear() and refilling this map would change
        // group 1 as well.
        lhrDataMap.put(1, ebMap);

        ebMap = new LinkedHashMap<>();
        // Indices 0, 1 and 2 of group 2 carry the same component, variant and two-line text.
        // Indices 3 and 4 likewise share one text, so within a group only the index tells such
        // entries apart.
        lhrData = new LHRData(ComponentType.BATTERY_MS.component(), VariantType._2WD_4WD.variant(),
                FaultEventText.TXT_SOFTWARE_MONITOR_IDENTIFIED_VIOLATION_HVB + "<br>" +
                        FaultEventText.TXT_BATTERY_STRING_SWITCHED_OFF);
        ebMap.put(0, lhrData);
        lhrData = new LHRData(ComponentType.BATTERY_MS.component(), VariantType._2WD_4WD.variant(),
                FaultEventText.TXT_SOFTWARE_MONITOR_IDENTIFIED_VIOLATION_HVB + "<br>" +
                        FaultEventText.TXT_BATTERY_STRING_SWITCHED_OFF);
        ebMap.put(1, lhrData);
        lhrData = new LHRData(ComponentType.BATTERY_MS.component(), VariantType._2WD_4WD.variant(),
                FaultEventText.TXT_SOFTWARE_MONITOR_IDENTIFIED_VIOLATION_HVB + "<br>" +
                        FaultEventText.TXT_BATTERY_STRING_SWITCHED_OFF);
        ebMap.put(2, lhrData);
        lhrData = new LHRData(ComponentType.BATTERY_MS.component(), VariantType._2WD_4WD.variant(),
                FaultEventText.TXT_COMPONENT_IS_NOT_IN_LIMPHOME_MODE_HVB);
        ebMap.put(3, lhrData);
        lhrData = new LHRData(ComponentType.BATTERY_MS.component(), VariantType._2WD_4WD.variant(),
                FaultEventText.TXT_COMPONENT_IS_NOT_IN_LIMPHOME_MODE_HVB);
        ebMap.put(4, lhrData);
        // Group 2 ends with five entries (0 to 4), all for BATTERY_MS.
        lhrDataMap.put(2, ebMap);

        ebMap = new LinkedHashMap<>();
        // All six entries of group 3 (indices 0 to 5) are CPC with TXT_FAULTY_CODING. Changing one
        // of them changes only that index, not the rest of the group.
        lhrData = new LHRData(ComponentType.CPC.component(), VariantType._2WD_4WD.variant(),
                FaultEventText.TXT_FAULTY_CODING);
        ebMap.put(0, lhrData);
        lhrData = new LHRData(ComponentType.CPC.component(), VariantType._2WD_4WD.variant(),
                FaultEventText.TXT_FAULTY_CODING);
        ebMap.put(1, lhrData);
        lhrData = new LHRData(ComponentType.CPC.component(), VariantType._2WD_4WD.variant(),
                FaultEventText.TXT_FAULTY_CODING);
        ebMap.put(2, lhrData);
        lhrData = new LHRData(ComponentType.CPC.component(), VariantType._2WD_4WD.variant(),
                FaultEventText.TXT_FAULTY_CODING);
        ebMap.put(3, lhrData);
        lhrData = new LHRData(ComponentType.CPC.component(), VariantType._2WD_4WD.variant(),
                FaultEventText.TXT_FAULTY_CODING);
        ebMap.put(4, lhrData);
        lhrData = new LHRData(ComponentType.CPC.component(), VariantType._2WD_4WD.variant(),
                FaultEventText.TXT_FAULTY_CODING);
        ebMap.put(5, lhrData);
        lhrDataMap.put(3, ebMap);

        ebMap = new LinkedHashMap<>();
        // Groups 4, 5, 7 and 8 each hold a single entry at index 0. A lookup of any other index in
        // them finds nothing.
        lhrData = new LHRData(ComponentType.CPC.component(), VariantType._2WD_4WD.variant(),
                FaultEventText.TXT_CHECK_OF_VIN);
        ebMap.put(0, lhrData);
        lhrDataMap.put(4, ebMap);

        ebMap = new LinkedHashMap<>();
        // The component is NOT_DEFINED. The two texts are joined with a plain space rather than
        // "<br>", so this entry reads as one line where the "<br>" entries split into two.
        lhrData = new LHRData(ComponentType.NOT_DEFINED.component(), VariantType._2WD_4WD.variant(),
                FaultEventText.TXT_TIMEOUT_ERROR + " " + FaultEventText.TXT_CIRCUIT_50);
        ebMap.put(0, lhrData);
        lhrDataMap.put(5, ebMap);

        ebMap = new LinkedHashMap<>();
        // The four entries of group 6 (0 to 3) are identical CAN_ED1_ED entries.
        lhrData = new LHRData(ComponentType.CAN_ED1_ED.component(), VariantType._2WD_4WD.variant(),
                FaultEventText.TXT_DETECTED_MISSING_FAULTY_CAN_SIGNALS_N127);
        ebMap.put(0, lhrData);
        lhrData = new LHRData(ComponentType.CAN_ED1_ED.component(), VariantType._2WD_4WD.variant(),
                FaultEventText.TXT_DETECTED_MISSING_FAULTY_CAN_SIGNALS_N127);
        ebMap.put(1, lhrData);
        lhrData = new LHRData(ComponentType.CAN_ED1_ED.component(), VariantType._2WD_4WD.variant(),
                FaultEventText.TXT_DETECTED_MISSING_FAULTY_CAN_SIGNALS_N127);
        ebMap.put(2, lhrData);
        lhrData = new LHRData(ComponentType.CAN_ED1_ED.component(), VariantType._2WD_4WD.variant(),
                FaultEventText.TXT_DETECTED_MISSING_FAULTY_CAN_SIGNALS_N127);
        ebMap.put(3, lhrData);
        lhrDataMap.put(6, ebMap);

        ebMap = new LinkedHashMap<>();
        lhrData = new LHRData(ComponentType.CPC.component(), VariantType._2WD_4WD.variant(),
                FaultEventText.TXT_RESET_OF_CONTROL_UNIT_HAS_TAKEN_PLACE_CPC);
        ebMap.put(0, lhrData);
        // Group 7 and group 8 below both hold a single CPC entry and differ only in their text
        // constant.
        lhrDataMap.put(7, ebMap);

        ebMap = new LinkedHashMap<>();
        lhrData = new LHRData(ComponentType.CPC.component(), VariantType._2WD_4WD.variant(),
                FaultEventText.TXT_SOFTWARE_MONITOR_IDENTIFIED_VIOLATION_CPC);
        ebMap.put(0, lhrData);
        // The next put after group 8 is group 10, so this method puts no group 9. A lookup of 9
        // finds only what the parent may have stored there, or null from Map.get if no entry
        // exists.
        lhrDataMap.put(8, ebMap);

        // ED-14 EVA2 2WD only starts here
        ebMap = new LinkedHashMap<>();
        // Every entry from here through group 18 uses E_ATS_RA with _2WD_ONLY. Texts ending in _RA
        // match that component.
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
                FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_RA);
        ebMap.put(0, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
                FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_RA);
        ebMap.put(1, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
                FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_RA);
        ebMap.put(2, lhrData);
        // Group 10 has three identical entries (0 to 2).
        lhrDataMap.put(10, ebMap);

        ebMap = new LinkedHashMap<>();
        // Group 12 is also skipped, so this block goes in as group 11: three identical entries
        // with the _RA torque text.
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
                FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_RA);
        ebMap.put(0, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
                FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_RA);
        ebMap.put(1, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
                FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_RA);
        ebMap.put(2, lhrData);
        lhrDataMap.put(11, ebMap);

        ebMap = new LinkedHashMap<>();
        // Groups 13 and 14 use the same component, variant and text. They differ only in size,
        // four entries here against five in group 14.
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
                FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(0, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
                FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(1, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
                FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(2, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
                FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(3, lhrData);
        lhrDataMap.put(13, ebMap);

        ebMap = new LinkedHashMap<>();
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
                FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(0, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
                FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(1, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
                FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(2, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
                FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(3, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
                FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(4, lhrData);
        lhrDataMap.put(14, ebMap);

        ebMap = new LinkedHashMap<>();
        // Groups 15 and 16 both use TXT_OUTPUT_STAGE_FAULT with E_ATS_RA, with four and five
        // entries. That text has no axle suffix, so the component and variant fields are what
        // separate these groups from groups 29 to 32.
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
                FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(0, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
                FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(1, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
                FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(2, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
                FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(3, lhrData);
        lhrDataMap.put(15, ebMap);

        ebMap = new LinkedHashMap<>();
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
                FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(0, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
                FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(1, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
                FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(2, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
                FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(3, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
                FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(4, lhrData);
        lhrDataMap.put(16, ebMap);

        ebMap = new LinkedHashMap<>();
        // Group 17 has a single entry at index 0.
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
                FaultEventText.TXT_INTERNAL_SENSOR_IN_COMPONENT_IS_DEFECTIVE_RA);
        ebMap.put(0, lhrData);
        lhrDataMap.put(17, ebMap);

        ebMap = new LinkedHashMap<>();
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
                FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
        ebMap.put(0, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
                FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
        ebMap.put(1, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(),
                FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
        ebMap.put(2, lhrData);
        // Group 18 is the last _2WD_ONLY group. The following put is group 20, so this method puts
        // no group 19.
        lhrDataMap.put(18, ebMap);
        // ED14 EVA2 2WD only ends here

        // ED14 EVA2 4WD only start here
        ebMap = new LinkedHashMap<>();
        // From group 20 on, the component changes by index. Wherever a text constant ends in _RA,
        // _FA or _FARA, the component is E_ATS_RA, E_ATS_FA or E_ATS_FA_RA respectively, and new
        // entries should keep that pairing.
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_RA);
        ebMap.put(0, lhrData);
        // Index 1 of group 20 is the front counterpart of index 0. Indices 2 to 4 then switch to
        // the combined E_ATS_FA_RA component.
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_FA);
        ebMap.put(1, lhrData);
        lhrData= new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_FARA);
        ebMap.put(2, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_FARA);
        ebMap.put(3, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_FARA);
        ebMap.put(4, lhrData);
        // Group 20 has five entries: one E_ATS_RA, one E_ATS_FA and three E_ATS_FA_RA.
        lhrDataMap.put(20, ebMap);

        ebMap = new LinkedHashMap<>();
        // Groups 21 and 22 each hold three identical E_ATS_FA_RA torque entries and share the same
        // contents.
        lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(0, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(1, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(2, lhrData);
        lhrDataMap.put(21, ebMap);

        ebMap = new LinkedHashMap<>();
        lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(0, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(1, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(2, lhrData);
        lhrDataMap.put(22, ebMap);

        ebMap = new LinkedHashMap<>();
        // Group 23 starts with the same three E_ATS_FA_RA entries as groups 21 and 22. It then
        // adds index 3 for E_ATS_RA and index 4 for E_ATS_FA, giving five entries.
        lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(0, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(1, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(2, lhrData);
        // Index 3 uses the _RA torque text and index 4 the _FA one, each paired with its matching
        // component.
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_RA);
        ebMap.put(3, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FA);
        ebMap.put(4, lhrData);
        lhrDataMap.put(23, ebMap);

        ebMap = new LinkedHashMap<>();
        // The next put after group 23 is group 25, so this method puts no group 24. Groups 25
        // (four entries) and 26 (five entries) share E_ATS_RA and the _RA control-unit text, the
        // same layout as groups 13 and 14 but with _4WD_ONLY.
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(0, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(1, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(2, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(3, lhrData);
        lhrDataMap.put(25, ebMap);

        ebMap = new LinkedHashMap<>();
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(0, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(1, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(2, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(3, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(4, lhrData);
        lhrDataMap.put(26, ebMap);

        ebMap = new LinkedHashMap<>();
        // Groups 27 (four entries) and 28 (five entries) mirror groups 25 and 26 for E_ATS_FA,
        // using the _FA text.
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
        ebMap.put(0, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
        ebMap.put(1, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
        ebMap.put(2, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
        ebMap.put(3, lhrData);
        lhrDataMap.put(27, ebMap);

        ebMap = new LinkedHashMap<>();
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
        ebMap.put(0, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
        ebMap.put(1, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
        ebMap.put(2, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
        ebMap.put(3, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
        ebMap.put(4, lhrData);
        lhrDataMap.put(28, ebMap);

        ebMap = new LinkedHashMap<>();
        // Groups 29 and 30 repeat the output-stage layout of groups 15 and 16: four and five
        // E_ATS_RA entries, now with _4WD_ONLY.
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(0, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(1, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(2, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(3, lhrData);
        lhrDataMap.put(29, ebMap);

        ebMap = new LinkedHashMap<>();
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(0, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(1, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(2, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(3, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(4, lhrData);
        lhrDataMap.put(30, ebMap);

        ebMap = new LinkedHashMap<>();
        // Groups 31 and 32 use the same text as groups 29 and 30 but with E_ATS_FA. Since the text
        // has no suffix, the component is the only field that tells them apart from the
        // rear-component groups.
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(0, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(1, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(2, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(3, lhrData);
        lhrDataMap.put(31, ebMap);

        ebMap = new LinkedHashMap<>();
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(0, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(1, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(2, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(3, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(4, lhrData);
        lhrDataMap.put(32, ebMap);

        ebMap = new LinkedHashMap<>();
        // Group 33 pairs index 0 (E_ATS_FA_RA, _FARA text) with two identical E_ATS_RA entries at
        // indices 1 and 2.
        lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_INTERNAL_SENSOR_IN_COMPONENT_IS_DEFECTIVE_FARA);
        ebMap.put(0, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_INTERNAL_SENSOR_IN_COMPONENT_IS_DEFECTIVE_RA);
        ebMap.put(1, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_INTERNAL_SENSOR_IN_COMPONENT_IS_DEFECTIVE_RA);
        ebMap.put(2, lhrData);
        lhrDataMap.put(33, ebMap);

        ebMap = new LinkedHashMap<>();
        // Group 34 is the _4WD_ONLY counterpart of group 18 for E_ATS_RA, with the same
        // three-entry layout.
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
        ebMap.put(0, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
        ebMap.put(1, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
        ebMap.put(2, lhrData);
        lhrDataMap.put(34, ebMap);

        ebMap = new LinkedHashMap<>();
        // Group 35 uses the same text as group 34 but with E_ATS_FA, again with three entries.
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
        ebMap.put(0, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
        ebMap.put(1, lhrData);
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(),
                FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
        ebMap.put(2, lhrData);
        // Group 35 is the last put, so the highest group key this method puts is 35. The keys
        // skipped across the whole method are 9, 12, 19 and 24.
        lhrDataMap.put(35, ebMap);
    }
}
