/*
 * Builds a fixed two-level lookup table of fault descriptions for the matrix type named by
 * ErrorMatrixType.EVA15_EDR73, on top of the behaviour inherited from ErrorMatrixEVA15. The
 * constructor calls initData once, and initData fills the inherited lhrDataMap. Each outer key is
 * a group number, and each group holds a LinkedHashMap from a small inner key to one LHRData
 * record. Each record bundles a component, a drive variant and a display text. The class adds no
 * fields, so every entry lives in that inherited map, and toString gives the name under which this
 * table is identified.
 */
package com.ixtatia.fusoko.lhr.errormatrix;

import com.ixtatia.fusoko.lhr.data.ErrorMatrixType;
import com.ixtatia.fusoko.lhr.errormatrix.ErrorMatrixEVA2.ComponentType;
import com.ixtatia.fusoko.lhr.gui.text.FaultEventText;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A concrete matrix variant whose only additions over ErrorMatrixEVA15 are its table content and
 * its name. Lookup and any other use of lhrDataMap come from the superclass chain, so changing an
 * entry here changes what those inherited methods return for this variant.
 */
public class ErrorMatrixEVA15EDR73 extends ErrorMatrixEVA15
{

    /**
     * The constructor is protected, so instances can be created only from this package or from
     * subclasses. A subclass that calls it gets the full table before its own constructor body
     * runs.
     */
    protected ErrorMatrixEVA15EDR73()
    {
        // By the time this body runs, the superclass constructors and instance field initializers
        // have finished. initData therefore relies on the inherited lhrDataMap already being
        // non-null here, because its first step writes into that map.
        initData();
    }

    /**
     * Overridden so the object prints under its matrix-type name instead of the default
     * class-and-hash form.
     */
    @Override
    public String toString()
    {
        // The name is delegated to the enum constant's own toString rather than written as a
        // literal, so renaming the constant's text changes what this returns.
        return ErrorMatrixType.EVA15_EDR73.toString();
    }

    /**
     * Fills lhrDataMap with 28 groups: 1 to 8, 10 to 16, and 20 to 32, with 9 and 17 to 19 absent.
     * Every group from 1 to 16 uses the _2WD_ONLY variant, and every group from 20 to 32 uses
     * _4WD_ONLY. Inside each group the inner keys run consecutively from 0B0000, and the largest
     * is 0B0111 (7). The hex comments above each block give the same group number that the
     * matching lhrDataMap.put writes in decimal, for example 0x0A is stored as 10.
     */
    private void initData()
    {
        // A LinkedHashMap keeps insertion order, and entries are added in ascending key order.
        // Iterating a group therefore visits 0B0000 first and the highest key last. A plain
        // HashMap would not promise that order.
        Map<Integer, LHRData> ebMap = new LinkedHashMap<>();
        // One variable is reused for every record. Each assignment creates a new LHRData object,
        // so entries that look identical are still distinct objects rather than one shared
        // instance.
        LHRData lhrData;

        // 0x01

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.HV_SYSTEM.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(),
                FaultEventText.TXT_NOT_ENABLED_BY_ENERGY_MANAGEMENT_SYSTEM);
        // Binary literals give the inner key directly: 0B0000 is 0, 0B0001 is 1, and so on. A
        // repeated key within the same ebMap would replace the earlier entry, so each key must
        // appear once per group.
        ebMap.put(0B0000, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.HV_SYSTEM.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(),
                FaultEventText.TXT_LIMITATION_OF_POWER_BY_ENERGY_MANAGEMENT);
        ebMap.put(0B0001, lhrData);

        // This one key in group 1 uses CC_CONNECTOR, while its neighbours use HV_SYSTEM, BMS or
        // ENERGY_CAN_BMS. Components vary entry by entry, not per group, so each line must be
        // checked on its own.
        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.CC_CONNECTOR.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(),
                FaultEventText.TXT_READINESS_TO_DRIVE_CANNOT_TAKE_PLACE);
        ebMap.put(0B0010, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.HV_SYSTEM.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(),
                FaultEventText.TXT_SOFTWARE_MONITOR_IDENTIFIED_VIOLATION_HV);
        ebMap.put(0B0011, lhrData);

        // Group 1 mixes components under one variant. Keys 4 and 6 (0B0100, 0B0110) both name BMS,
        // but they carry different texts.
        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.BMS.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(),
                FaultEventText.TXT_LIMITED_OUTPUT_OF_HIGH_VOLTAGE_BATTERY);
        ebMap.put(0B0100, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.ENERGY_CAN_BMS.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(),
                FaultEventText.TXT_COMMUNICATION_ERROR_WITH_CONTROL_UNIT_BMS);
        ebMap.put(0B0101, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.BMS.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(),
                FaultEventText.TXT_CONTACTOR_HV_BATTERY_MODULE_OPENED_RELEASE_FAULT);
        ebMap.put(0B0110, lhrData);

        // Two texts are joined with a "<br>" tag into one string, so this entry still holds a
        // single text value. Whatever displays it receives the tag as part of that string.
        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.HV_SYSTEM.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), FaultEventText.TXT_FAULT_IN_HIGH_VOLTAGE_ONBOARD_ELECTRICAL_SYSTEM + "<br>" + FaultEventText.TXT_CONTACTORS_OF_HIGH_VOLTAGE_BATTERY_MODULES_OPEN);
        // 0B0111 is 7, the last of the eight entries (keys 0 to 7) in group 1.
        ebMap.put(0B0111, lhrData);

        // The group map is stored by reference. That is why the next block assigns a fresh
        // LinkedHashMap to ebMap instead of clearing or refilling this one, which would change
        // group 1 after it was stored.
        lhrDataMap.put(1, ebMap);

        // 0x02

        ebMap = new LinkedHashMap<>();
        // Group 2 has a single entry under key 0. Of the keys in this group, only 0B0000 has data.
        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.N127_DT_CU.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_IN_COMPONENT_FA);
        ebMap.put(0B0000, lhrData);

        // The outer key is a plain int, boxed to Integer for the map key.
        lhrDataMap.put(2, ebMap);

        // 0x03

        ebMap = new LinkedHashMap<>();
        // NOT_DEFINED marks this record's component, and its text is built from two constants
        // joined by a single space. Unlike entry 0B0111 of group 1, no "<br>" is used.
        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.NOT_DEFINED.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), FaultEventText.TXT_TIMEOUT_ERROR + " " + FaultEventText.TXT_CIRCUIT_50);
        ebMap.put(0B0000, lhrData);

        // Group 3, like groups 2, 5, 6, 8 and 16, holds exactly one entry.
        lhrDataMap.put(3, ebMap);

        // 0x04

        ebMap = new LinkedHashMap<>();
        // Keys 0 to 3 of group 4 all carry the same component, variant and text. Any of these four
        // inner keys yields equal data, though each is a separate object.
        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.CAN_ED1_ED.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), FaultEventText.TXT_DETECTED_MISSING_FAULTY_CAN_SIGNALS_N127);
        ebMap.put(0B0000, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.CAN_ED1_ED.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), FaultEventText.TXT_DETECTED_MISSING_FAULTY_CAN_SIGNALS_N127);
        ebMap.put(0B0001, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.CAN_ED1_ED.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), FaultEventText.TXT_DETECTED_MISSING_FAULTY_CAN_SIGNALS_N127);
        ebMap.put(0B0010, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.CAN_ED1_ED.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), FaultEventText.TXT_DETECTED_MISSING_FAULTY_CAN_SIGNALS_N127);
        ebMap.put(0B0011, lhrData);

        // Group 4 ends with four entries, so key 0B0100 (4) is absent here even though group 1
        // defines it.
        lhrDataMap.put(4, ebMap);

        // 0x05

        ebMap = new LinkedHashMap<>();
        // Group 5 pairs N127_DT_CU with a control-unit reset text, and group 2 uses the same
        // component with a different text.
        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.N127_DT_CU.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), FaultEventText.TXT_RESET_OF_CONTROL_UNIT_HAS_TAKEN_PLACE_CPC);
        ebMap.put(0B0000, lhrData);

        lhrDataMap.put(5, ebMap);

        // 0x06

        ebMap = new LinkedHashMap<>();
        // The text here matches group 1, key 0B0011, but the component is N127_DT_CU instead of
        // HV_SYSTEM. The same message can therefore belong to different components in different
        // groups.
        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.N127_DT_CU.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), FaultEventText.TXT_SOFTWARE_MONITOR_IDENTIFIED_VIOLATION_HV);
        ebMap.put(0B0000, lhrData);

        lhrDataMap.put(6, ebMap);

        // 0x07

        ebMap = new LinkedHashMap<>();
        // Group 7 repeats one E_ATS_FA record under keys 0 to 2, three entries in total.
        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
        ebMap.put(0B0000, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
        ebMap.put(0B0001, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
        ebMap.put(0B0010, lhrData);

        lhrDataMap.put(7, ebMap);

        // 0x08

        ebMap = new LinkedHashMap<>();
        // Group 8 holds the single limp-home record for E_ATS_FA. Group 30 holds the RA and FA_RA
        // counterparts under the four-wheel variant.
        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_IN_LIMP_HOME_MODE_FA);
        ebMap.put(0B0000, lhrData);

        lhrDataMap.put(8, ebMap);

        // 0x0A

        ebMap = new LinkedHashMap<>();
        // The hex label jumps from 0x08 to 0x0A, so no group 9 is stored. A lookup for group 9 in
        // this table finds no entry.
        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_FA);
        ebMap.put(0B0000, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_FA);
        ebMap.put(0B0001, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_FA);
        ebMap.put(0B0010, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_FA);
        ebMap.put(0B0011, lhrData);

        // 10 is the decimal value of the 0x0A label above. The number passed to put, not the
        // label, is the key actually stored.
        lhrDataMap.put(10, ebMap);

        // 0x0B

        ebMap = new LinkedHashMap<>();
        // Group 11 repeats one torque record under keys 0 to 5. Six keys map to equal data.
        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FA);
        ebMap.put(0B0000, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FA);
        ebMap.put(0B0001, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FA);
        ebMap.put(0B0010, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FA);
        ebMap.put(0B0011, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FA);
        ebMap.put(0B0100, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FA);
        ebMap.put(0B0101, lhrData);

        // 11 corresponds to the 0x0B label. The six entries added above are keys 0 to 5.
        lhrDataMap.put(11, ebMap);

        // 0x0C

        ebMap = new LinkedHashMap<>();
        // Group 12 is the largest of the E_ATS_FA fault groups, with seven entries under keys 0 to
        // 6 that all carry the same text.
        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
        ebMap.put(0B0000, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
        ebMap.put(0B0001, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
        ebMap.put(0B0010, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
        ebMap.put(0B0011, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
        ebMap.put(0B0100, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
        ebMap.put(0B0101, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
        ebMap.put(0B0110, lhrData);

        // 12 corresponds to the 0x0C label and stores keys 0 to 6.
        lhrDataMap.put(12, ebMap);

        // 0x0D

        ebMap = new LinkedHashMap<>();
        // Group 13 reuses the same record shape as group 12 with only four keys (0 to 3). Group
        // size, not content, is what differs between these groups.
        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
        ebMap.put(0B0000, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
        ebMap.put(0B0001, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
        ebMap.put(0B0010, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
        ebMap.put(0B0011, lhrData);

        lhrDataMap.put(13, ebMap);

        // 0x0E

        ebMap = new LinkedHashMap<>();
        // Group 14 carries the same text again with three keys (0 to 2). Groups 12, 13 and 14 keep
        // separate maps, so editing one does not affect the others.
        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
        ebMap.put(0B0000, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
        ebMap.put(0B0001, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
        ebMap.put(0B0010, lhrData);

        lhrDataMap.put(14, ebMap);

        // 0x0F

        ebMap = new LinkedHashMap<>();
        // Group 15 has two entries (keys 0 and 1) with an output-stage text that has no axle
        // suffix. Group 31 reuses the same constant for other components.
        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(0B0000, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(0B0001, lhrData);

        lhrDataMap.put(15, ebMap);

        // 0x10

        ebMap = new LinkedHashMap<>();
        // Group 16 is the last group with the _2WD_ONLY variant. The next group stored is 20.
        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), FaultEventText.TXT_INTERNAL_SENSOR_IN_COMPONENT_IS_DEFECTIVE_FA);
        ebMap.put(0B0000, lhrData);

        // The labels skip 0x11 to 0x13, so groups 17, 18 and 19 are never written.
        lhrDataMap.put(16, ebMap);

        // 0x14

        ebMap = new LinkedHashMap<>();
        // The first four-wheel group starts here. From this group onward, every record in the
        // table passes _4WD_ONLY. Key 0 still names the front component E_ATS_FA, while later keys
        // name the rear or both axles.
        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_FA);
        ebMap.put(0B0000, lhrData);

        // Keys 1 and 2 switch to E_ATS_RA with the matching RA text. Component and text suffix are
        // chosen together in each entry.
        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_RA);
        ebMap.put(0B0001, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_RA);
        ebMap.put(0B0010, lhrData);

        // Keys 3 to 6 use the combined E_ATS_FA_RA component and the FARA text. In this group, key
        // 0B0011 (3) gives that combined component under the four-wheel variant.
        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_FARA);
        ebMap.put(0B0011, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_FARA);
        ebMap.put(0B0100, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_FARA);
        ebMap.put(0B0101, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_FARA);
        ebMap.put(0B0110, lhrData);

        // 20 corresponds to the 0x14 label and stores seven entries, keys 0 to 6.
        lhrDataMap.put(20, ebMap);

        // 0x15

        ebMap = new LinkedHashMap<>();
        // Group 21 repeats the combined-axle torque record under keys 0 to 3.
        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(0B0000, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(0B0001, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(0B0010, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(0B0011, lhrData);

        lhrDataMap.put(21, ebMap);

        // 0x16

        ebMap = new LinkedHashMap<>();
        // Group 22 has the same four keys and content as group 21, stored in its own map under a
        // different group number.
        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(0B0000, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(0B0001, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(0B0010, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(0B0011, lhrData);

        lhrDataMap.put(22, ebMap);

        // 0x17

        ebMap = new LinkedHashMap<>();
        // Group 23 splits by key. Keys 0 to 2 name the front component with its FA text, and keys
        // 3 to 7 name the rear component with the RA text.
        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FA);
        ebMap.put(0B0000, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FA);
        ebMap.put(0B0001, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FA);
        ebMap.put(0B0010, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_RA);
        ebMap.put(0B0011, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_RA);
        ebMap.put(0B0100, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_RA);
        ebMap.put(0B0101, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_RA);
        ebMap.put(0B0110, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_RA);
        // 0B0111 is 7, the highest inner key used anywhere in the table. Group 23 thus holds eight
        // entries.
        ebMap.put(0B0111, lhrData);

        lhrDataMap.put(23, ebMap);

        // 0x18

        ebMap = new LinkedHashMap<>();
        // Group 24 fills all eight keys, 0 to 7, with the same combined-axle record.
        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(0B0000, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(0B0001, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(0B0010, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(0B0011, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(0B0100, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(0B0101, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(0B0110, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(0B0111, lhrData);

        lhrDataMap.put(24, ebMap);

        // 0x19

        ebMap = new LinkedHashMap<>();
        // Group 25 repeats that combined record for keys 0 to 3 only.
        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(0B0000, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(0B0001, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(0B0010, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(0B0011, lhrData);

        lhrDataMap.put(25, ebMap);

        // 0x1A

        ebMap = new LinkedHashMap<>();
        // Group 26 mixes axles. Keys 0 to 3 are combined, key 4 is front only, and keys 5 and 6
        // are rear only.
        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(0B0000, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(0B0001, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(0B0010, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(0B0011, lhrData);

        // Here the front component and FA text appear inside a four-wheel group. The variant, not
        // the component, is what separates these records from the group 11 torque entries.
        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FA);
        ebMap.put(0B0100, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_RA);
        ebMap.put(0B0101, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_RA);
        ebMap.put(0B0110, lhrData);

        lhrDataMap.put(26, ebMap);

        // 0x1B

        ebMap = new LinkedHashMap<>();
        // Group 27 pairs the rear component with the RA control-unit text under keys 0 to 3.
        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(0B0000, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(0B0001, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(0B0010, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(0B0011, lhrData);

        lhrDataMap.put(27, ebMap);

        // 0x1C

        ebMap = new LinkedHashMap<>();
        // Group 28 carries the same rear record under six keys, 0 to 5.
        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(0B0000, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(0B0001, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(0B0010, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(0B0011, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(0B0100, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(0B0101, lhrData);

        lhrDataMap.put(28, ebMap);

        // 0x1D

        ebMap = new LinkedHashMap<>();
        // Group 29 holds a single rear control-unit entry under key 0.
        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(0B0000, lhrData);

        lhrDataMap.put(29, ebMap);

        // 0x1E

        ebMap = new LinkedHashMap<>();
        // Key 0 of group 30 names the rear component and key 1 the combined one, each with its own
        // limp-home text.
        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_IN_LIMP_HOME_MODE_RA);
        ebMap.put(0B0000, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_IN_LIMP_HOME_MODE_FARA);
        ebMap.put(0B0001, lhrData);

        lhrDataMap.put(30, ebMap);

        // 0x1F

        ebMap = new LinkedHashMap<>();
        // The output-stage text of group 15 returns here for the rear (key 0) and combined (key 1)
        // components, under the four-wheel variant.
        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(0B0000, lhrData);

        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(0B0001, lhrData);

        lhrDataMap.put(31, ebMap);

        // 0x20

        ebMap = new LinkedHashMap<>();
        // Group 32 holds one entry for a defective internal sensor on the rear component. Group 16
        // has the front-axle counterpart.
        lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_RA.component(), ErrorMatrix.VariantType._4WD_ONLY.variant(), FaultEventText.TXT_INTERNAL_SENSOR_IN_COMPONENT_IS_DEFECTIVE_RA);
        ebMap.put(0B0000, lhrData);

        // This is the last write in initData. After it returns, lhrDataMap holds all 28 groups,
        // and nothing in this class adds or removes entries afterwards.
        lhrDataMap.put(32, ebMap);
    }
}
