/*
 * Builds a fixed lookup table that turns two numbers, an EB number and a fault code index within
 * that EB, into an LHRData record holding a component, a drive variant and display text. The
 * constructor fills the inherited lhrDataMap once through initData, and no other code in this
 * class writes to it afterwards. Each EB number gets its own LinkedHashMap keyed by fault code
 * index from 0 upward, and that inner map is stored under the EB number in lhrDataMap. toString
 * reports the EVA2_EDR13 matrix type, so code that prints or lists an instance sees that type's
 * text instead of the default class name and hash.
 */
package com.ixtatia.fusoko.lhr.errormatrix;

import com.ixtatia.fusoko.lhr.data.ErrorMatrixType;
import com.ixtatia.fusoko.lhr.gui.text.FaultEventText;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Declares no fields of its own. Every entry goes into the inherited lhrDataMap, and this class
 * only supplies the table contents and the name; reading the table is left to code outside this
 * class.
 */
public class ErrorMatrixEVA2EDR13 extends ErrorMatrixEVA2 {

	/**
	 * Fills the table eagerly, so an instance is complete as soon as construction returns. The
	 * call relies on lhrDataMap already existing. Java runs the superclass constructor and field
	 * initializers before this body, so the inherited map is in place by then if ErrorMatrixEVA2
	 * creates it at one of those points.
	 */
	public ErrorMatrixEVA2EDR13() {
		initData();
	}
	
	/**
	 * Returns the text of the EVA2_EDR13 constant, so every instance of this matrix reports the
	 * same name whatever its contents.
	 */
	public String toString() {
		return ErrorMatrixType.EVA2_EDR13.toString();
	}
	
	/**
	 * Writes the table one block per EB number: a fresh ebMap is created, filled with consecutive
	 * fault code indexes starting at 0, and then handed to lhrDataMap under that EB number. No
	 * block is written for EB numbers 9, 12, 19 or 24, so those have no entry in this table. The
	 * variant argument splits the table into three ranges: EB 1 to 8 use _2WD_4WD, EB 10 to 18 use
	 * _2WD_ONLY, and EB 20 to 35 use _4WD_ONLY.
	 */
	private void initData() {
    	// Reused as the working variable for every EB block. Each block reassigns it to a new
    	// LinkedHashMap before filling it, so an inner map already stored in lhrDataMap is not
    	// touched again. If the reassignment were dropped, several EB numbers would share one map
    	// and overwrite each other's indexes.
    	Map<Integer, LHRData> ebMap;
    	// Holds only the record most recently built. Each record is put into ebMap right after it
    	// is created, so reassigning the variable for the next index loses nothing.
    	LHRData lhrData;
    	
        //EB = 1
        ebMap = new LinkedHashMap<Integer, LHRData>();
        //fault code index = 0
        lhrData = new LHRData(ComponentType.HV_SYSTEM.component(), VariantType._2WD_4WD.variant(), FaultEventText.TXT_NOT_ENABLED_BY_ENERGY_MANAGEMENT_SYSTEM);
        // The inner key is the fault code index, boxed with Integer.valueOf. LinkedHashMap keeps
        // insertion order, so iterating ebMap yields the indexes in the order they are written
        // here: 0, 1, 2 and so on.
        ebMap.put(Integer.valueOf(0), lhrData);
        //fault code index = 1
        lhrData = new LHRData(ComponentType.HV_SYSTEM.component(), VariantType._2WD_4WD.variant(), FaultEventText.TXT_LIMITATION_OF_POWER_BY_ENERGY_MANAGEMENT);
        ebMap.put(Integer.valueOf(1), lhrData);
        //fault code index = 2
        lhrData = new LHRData(ComponentType.CC_CONNECTOR.component(), VariantType._2WD_4WD.variant(), FaultEventText.TXT_READINESS_TO_DRIVE_CANNOT_TAKE_PLACE);
        // Index 2 is the only record in EB 1 that names CC_CONNECTOR. The other indexes of this EB
        // name HV_SYSTEM, BMS, ENERGY_CAN_BMS or BATTERY_MS, so the component here depends on the
        // index as well as on the EB number.
        ebMap.put(Integer.valueOf(2), lhrData);
        //fault code index = 3
        lhrData = new LHRData(ComponentType.HV_SYSTEM.component(), VariantType._2WD_4WD.variant(), FaultEventText.TXT_SOFTWARE_MONITOR_IDENTIFIED_VIOLATION_HV);
        ebMap.put(Integer.valueOf(3), lhrData);
        //fault code index = 4
        lhrData = new LHRData(ComponentType.BMS.component(), VariantType._2WD_4WD.variant(), FaultEventText.TXT_LIMITED_OUTPUT_OF_HIGH_VOLTAGE_BATTERY);
        ebMap.put(Integer.valueOf(4), lhrData);
        //fault code index = 5
        lhrData = new LHRData(ComponentType.ENERGY_CAN_BMS.component(), VariantType._2WD_4WD.variant(), FaultEventText.TXT_COMMUNICATION_ERROR_WITH_CONTROL_UNIT_BMS);
        ebMap.put(Integer.valueOf(5), lhrData);
        //fault code index = 6
        lhrData = new LHRData(ComponentType.BATTERY_MS.component(), VariantType._2WD_4WD.variant(), FaultEventText.TXT_CONTACTOR_HV_BATTERY_MODULE_OPENED_RELEASE_FAULT);
        ebMap.put(Integer.valueOf(6), lhrData);
        //fault code index = 7
        lhrData = new LHRData(ComponentType.HV_SYSTEM.component(), VariantType._2WD_4WD.variant(), 
        		new StringBuilder(String.valueOf(FaultEventText.TXT_FAULT_IN_HIGH_VOLTAGE_ONBOARD_ELECTRICAL_SYSTEM))
							.append("<br>")
							.append(FaultEventText.TXT_CONTACTORS_OF_HIGH_VOLTAGE_BATTERY_MODULES_OPEN)
							.toString());
        // The text stored at index 7 is two FaultEventText values joined by "<br>", the HTML
        // line-break tag, so a single record carries two lines of message when it is rendered as
        // HTML. For example, first text "A" and second text "B" are stored as "A<br>B". The joined
        // string is built once, here, and kept inside the LHRData.
        ebMap.put(Integer.valueOf(7), lhrData);
        // Stores EB 1's eight records, indexes 0 to 7, under key 1. EB numbers in this table start
        // at 1, but indexes inside each block start at 0, so the first record of the matrix is at
        // EB 1, index 0.
        lhrDataMap.put(Integer.valueOf(1), ebMap);
        //EB = 2
    	ebMap = new LinkedHashMap<Integer, LHRData>();
        //fault code index = 0
        lhrData = new LHRData(ComponentType.BATTERY_MS.component(), VariantType._2WD_4WD.variant(), 
        		new StringBuilder(String.valueOf(FaultEventText.TXT_SOFTWARE_MONITOR_IDENTIFIED_VIOLATION_HVB))
        			.append("<br>")
        			.append(FaultEventText.TXT_BATTERY_STRING_SWITCHED_OFF)
        			.toString());
        // Indexes 0, 1 and 2 of EB 2 are built from the same component, variant and joined "<br>"
        // text. Each one is its own LHRData with its own joined string, so they are distinct
        // objects that happen to hold equal values.
        ebMap.put(Integer.valueOf(0), lhrData);
        //fault code index = 1
        lhrData = new LHRData(ComponentType.BATTERY_MS.component(), VariantType._2WD_4WD.variant(),
        		new StringBuilder(String.valueOf(FaultEventText.TXT_SOFTWARE_MONITOR_IDENTIFIED_VIOLATION_HVB))
        			.append("<br>")
        			.append(FaultEventText.TXT_BATTERY_STRING_SWITCHED_OFF)
        			.toString());
        ebMap.put(Integer.valueOf(1), lhrData);
        //fault code index = 2
        lhrData = new LHRData(ComponentType.BATTERY_MS.component(), VariantType._2WD_4WD.variant(),
        		new StringBuilder(String.valueOf(FaultEventText.TXT_SOFTWARE_MONITOR_IDENTIFIED_VIOLATION_HVB))
        			.append("<br>")
        			.append(FaultEventText.TXT_BATTERY_STRING_SWITCHED_OFF)
        			.toString());
        ebMap.put(Integer.valueOf(2), lhrData);
        //fault code index = 3
        lhrData = new LHRData(ComponentType.BATTERY_MS.component(), VariantType._2WD_4WD.variant(), FaultEventText.TXT_COMPONENT_IS_NOT_IN_LIMPHOME_MODE_HVB);
        // Indexes 3 and 4 share the limp-home text in place of the joined message used by indexes
        // 0 to 2. Every index in EB 2 names BATTERY_MS.
        ebMap.put(Integer.valueOf(3), lhrData);
        //fault code index = 4
        lhrData = new LHRData(ComponentType.BATTERY_MS.component(), VariantType._2WD_4WD.variant(), FaultEventText.TXT_COMPONENT_IS_NOT_IN_LIMPHOME_MODE_HVB);
        ebMap.put(Integer.valueOf(4), lhrData);
        // EB 2 holds five indexes, 0 to 4, so an index of 5 or more has no record under this EB.
        lhrDataMap.put(Integer.valueOf(2), ebMap);
        //EB = 3
        ebMap = new LinkedHashMap<Integer, LHRData>();
        //fault code index = 0
        lhrData = new LHRData(ComponentType.CPC.component(), VariantType._2WD_4WD.variant(), FaultEventText.TXT_FAULTY_CODING);
        // Each index of EB 3 stores the same CPC component and coding text, so within this EB the
        // index does not change what is shown. An index still needs its own entry, because a
        // missing index has no record.
        ebMap.put(Integer.valueOf(0), lhrData);
        //fault code index = 1
        lhrData = new LHRData(ComponentType.CPC.component(), VariantType._2WD_4WD.variant(), FaultEventText.TXT_FAULTY_CODING);
        ebMap.put(Integer.valueOf(1), lhrData);
        //fault code index = 2
        lhrData = new LHRData(ComponentType.CPC.component(), VariantType._2WD_4WD.variant(), FaultEventText.TXT_FAULTY_CODING);
        ebMap.put(Integer.valueOf(2), lhrData);
        //fault code index = 3
        lhrData = new LHRData(ComponentType.CPC.component(), VariantType._2WD_4WD.variant(), FaultEventText.TXT_FAULTY_CODING);
        ebMap.put(Integer.valueOf(3), lhrData);
        //fault code index = 4
        lhrData = new LHRData(ComponentType.CPC.component(), VariantType._2WD_4WD.variant(), FaultEventText.TXT_FAULTY_CODING);
        ebMap.put(Integer.valueOf(4), lhrData);
        //fault code index = 5
        lhrData = new LHRData(ComponentType.CPC.component(), VariantType._2WD_4WD.variant(), FaultEventText.TXT_FAULTY_CODING);
        ebMap.put(Integer.valueOf(5), lhrData);
        // Stores EB 3 with six indexes, 0 to 5, which makes it the largest block in the table
        // after EB 1's eight.
        lhrDataMap.put(Integer.valueOf(3), ebMap);
        //EB = 4
        ebMap = new LinkedHashMap<Integer, LHRData>();
        //fault code index = 0
        lhrData = new LHRData(ComponentType.CPC.component(), VariantType._2WD_4WD.variant(), FaultEventText.TXT_CHECK_OF_VIN);
        ebMap.put(Integer.valueOf(0), lhrData);
        // EB 4 has a single entry at index 0. Any other index under EB 4 has no record.
        lhrDataMap.put(Integer.valueOf(4), ebMap);
        //EB = 5
        ebMap = new LinkedHashMap<Integer, LHRData>();
        //fault code index = 0
        lhrData = new LHRData(ComponentType.NOT_DEFINED.component(), VariantType._2WD_4WD.variant(), new StringBuilder(String.valueOf(FaultEventText.TXT_TIMEOUT_ERROR)).append(" ").append(FaultEventText.TXT_CIRCUIT_50).toString());
        // This text joins two FaultEventText values with a single space instead of "<br>", so it
        // stays on one line. For example, "X" and "Y" become "X Y". It is also the only record in
        // the table whose component is NOT_DEFINED.
        ebMap.put(Integer.valueOf(0), lhrData);
        // Stores EB 5 with its single index 0.
        lhrDataMap.put(Integer.valueOf(5), ebMap);
        //EB = 6
        ebMap = new LinkedHashMap<Integer, LHRData>();
        //fault code index = 0
        lhrData = new LHRData(ComponentType.CAN_ED1_ED.component(), VariantType._2WD_4WD.variant(), FaultEventText.TXT_DETECTED_MISSING_FAULTY_CAN_SIGNALS_N127);
        // All four indexes of EB 6, 0 to 3, name CAN_ED1_ED with the same CAN-signal text.
        ebMap.put(Integer.valueOf(0), lhrData);
        //fault code index = 1
        lhrData = new LHRData(ComponentType.CAN_ED1_ED.component(), VariantType._2WD_4WD.variant(), FaultEventText.TXT_DETECTED_MISSING_FAULTY_CAN_SIGNALS_N127);
        ebMap.put(Integer.valueOf(1), lhrData);
        //fault code index = 2
        lhrData = new LHRData(ComponentType.CAN_ED1_ED.component(), VariantType._2WD_4WD.variant(), FaultEventText.TXT_DETECTED_MISSING_FAULTY_CAN_SIGNALS_N127);
        ebMap.put(Integer.valueOf(2), lhrData);
        //fault code index = 3
        lhrData = new LHRData(ComponentType.CAN_ED1_ED.component(), VariantType._2WD_4WD.variant(), FaultEventText.TXT_DETECTED_MISSING_FAULTY_CAN_SIGNALS_N127);
        ebMap.put(Integer.valueOf(3), lhrData);
        // Stores EB 6 with indexes 0 to 3.
        lhrDataMap.put(Integer.valueOf(6), ebMap);
        //EB = 7
        ebMap = new LinkedHashMap<Integer, LHRData>();
        //fault code index = 0
        lhrData = new LHRData(ComponentType.CPC.component(), VariantType._2WD_4WD.variant(), FaultEventText.TXT_RESET_OF_CONTROL_UNIT_HAS_TAKEN_PLACE_CPC);
        ebMap.put(Integer.valueOf(0), lhrData);
        // EB 7 has only index 0, a CPC reset record.
        lhrDataMap.put(Integer.valueOf(7), ebMap);
        //EB = 8
        ebMap = new LinkedHashMap<Integer, LHRData>();
        //fault code index = 0
        lhrData = new LHRData(ComponentType.CPC.component(), VariantType._2WD_4WD.variant(), FaultEventText.TXT_SOFTWARE_MONITOR_IDENTIFIED_VIOLATION_CPC);
        ebMap.put(Integer.valueOf(0), lhrData);
        // EB 8 is the last block that uses _2WD_4WD. The next key stored is EB 10; there is no
        // block for EB 9.
        lhrDataMap.put(Integer.valueOf(8), ebMap);
        //EB = 10
        ebMap = new LinkedHashMap<Integer, LHRData>();
        //fault code index = 0
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_RA);
        // From here through EB 18, every record names E_ATS_RA with _2WD_ONLY. Only the text and
        // the number of indexes differ from block to block.
        ebMap.put(Integer.valueOf(0), lhrData);
        //fault code index = 1
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_RA);
        ebMap.put(Integer.valueOf(1), lhrData);
        //fault code index = 2
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_RA);
        ebMap.put(Integer.valueOf(2), lhrData);
        // Stores EB 10 with three identical records at indexes 0 to 2.
        lhrDataMap.put(Integer.valueOf(10), ebMap);
        //EB = 11
        ebMap = new LinkedHashMap<Integer, LHRData>();
        //fault code index = 0
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_RA);
        ebMap.put(Integer.valueOf(0), lhrData);
        //fault code index = 1
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_RA);
        ebMap.put(Integer.valueOf(1), lhrData);
        //fault code index = 2
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_RA);
        ebMap.put(Integer.valueOf(2), lhrData);
        // Stores EB 11 with indexes 0 to 2. The next block is EB 13; there is no block for EB 12.
        lhrDataMap.put(Integer.valueOf(11), ebMap);
        //EB = 13
        ebMap = new LinkedHashMap<Integer, LHRData>();
        //fault code index = 0
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(Integer.valueOf(0), lhrData);
        //fault code index = 1
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(Integer.valueOf(1), lhrData);
        //fault code index = 2
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(Integer.valueOf(2), lhrData);
        //fault code index = 3
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(Integer.valueOf(3), lhrData);
        // Stores EB 13 with four indexes, 0 to 3.
        lhrDataMap.put(Integer.valueOf(13), ebMap);
        //EB = 14
        ebMap = new LinkedHashMap<Integer, LHRData>();
        //fault code index = 0
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(Integer.valueOf(0), lhrData);
        //fault code index = 1
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(Integer.valueOf(1), lhrData);
        //fault code index = 2
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(Integer.valueOf(2), lhrData);
        //fault code index = 3
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(Integer.valueOf(3), lhrData);
        //fault code index = 4
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(Integer.valueOf(4), lhrData);
        // EB 14 repeats EB 13's component, variant and text but has five indexes, 0 to 4. An index
        // of 4 therefore has a record under EB 14 but not under EB 13.
        lhrDataMap.put(Integer.valueOf(14), ebMap);
        //EB = 15
        ebMap = new LinkedHashMap<Integer, LHRData>();
        //fault code index = 0
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(Integer.valueOf(0), lhrData);
        //fault code index = 1
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(Integer.valueOf(1), lhrData);
        //fault code index = 2
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(Integer.valueOf(2), lhrData);
        //fault code index = 3
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(Integer.valueOf(3), lhrData);
        // Stores EB 15, the output-stage text, with four indexes, 0 to 3.
        lhrDataMap.put(Integer.valueOf(15), ebMap);
        //EB = 16
        ebMap = new LinkedHashMap<Integer, LHRData>();
        //fault code index = 0
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(Integer.valueOf(0), lhrData);
        //fault code index = 1
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(Integer.valueOf(1), lhrData);
        //fault code index = 2
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(Integer.valueOf(2), lhrData);
        //fault code index = 3
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(Integer.valueOf(3), lhrData);
        //fault code index = 4
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(Integer.valueOf(4), lhrData);
        // EB 16 matches EB 15 except that it has a fifth index, 4. This four-then-five pattern
        // recurs in the pairs EB 25 and 26, 27 and 28, 29 and 30, and 31 and 32.
        lhrDataMap.put(Integer.valueOf(16), ebMap);
        //EB = 17
        ebMap = new LinkedHashMap<Integer, LHRData>();
        //fault code index = 0
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_INTERNAL_SENSOR_IN_COMPONENT_IS_DEFECTIVE_RA);
        ebMap.put(Integer.valueOf(0), lhrData);
        // EB 17 has a single record, at index 0.
        lhrDataMap.put(Integer.valueOf(17), ebMap);
        //EB = 18
        ebMap = new LinkedHashMap<Integer, LHRData>();
        //fault code index = 0
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
        ebMap.put(Integer.valueOf(0), lhrData);
        //fault code index = 1
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
        ebMap.put(Integer.valueOf(1), lhrData);
        //fault code index = 2
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._2WD_ONLY.variant(), FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
        ebMap.put(Integer.valueOf(2), lhrData);
        // EB 18 ends the _2WD_ONLY range with three indexes. No block is written for EB 19.
        lhrDataMap.put(Integer.valueOf(18), ebMap);
        //EB = 20
        ebMap = new LinkedHashMap<Integer, LHRData>();
        //fault code index = 0
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_RA);
        // EB 20 starts the _4WD_ONLY range that runs to EB 35. In this block the component changes
        // with the index: E_ATS_RA at 0, E_ATS_FA at 1, and E_ATS_FA_RA at 2 to 4, each paired
        // with text for that same component.
        ebMap.put(Integer.valueOf(0), lhrData);
        //fault code index = 1
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_FA);
        ebMap.put(Integer.valueOf(1), lhrData);
        //fault code index = 2
        lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_FARA);
        ebMap.put(Integer.valueOf(2), lhrData);
        //fault code index = 3
        lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_FARA);
        ebMap.put(Integer.valueOf(3), lhrData);
        //fault code index = 4
        lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_FARA);
        ebMap.put(Integer.valueOf(4), lhrData);
        // Stores EB 20 with five indexes, 0 to 4.
        lhrDataMap.put(Integer.valueOf(20), ebMap);
        //EB = 21
        ebMap = new LinkedHashMap<Integer, LHRData>();
        //fault code index = 0
        lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        // Every index of EB 21, and likewise of EB 22, stores E_ATS_FA_RA with the FARA torque
        // text.
        ebMap.put(Integer.valueOf(0), lhrData);
        //fault code index = 1
        lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(Integer.valueOf(1), lhrData);
        //fault code index = 2
        lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(Integer.valueOf(2), lhrData);
        // Stores EB 21 with indexes 0 to 2.
        lhrDataMap.put(Integer.valueOf(21), ebMap);
        //EB = 22
        ebMap = new LinkedHashMap<Integer, LHRData>();
        //fault code index = 0
        lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(Integer.valueOf(0), lhrData);
        //fault code index = 1
        lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(Integer.valueOf(1), lhrData);
        //fault code index = 2
        lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(Integer.valueOf(2), lhrData);
        // EB 22 holds the same three records as EB 21, built as separate objects.
        lhrDataMap.put(Integer.valueOf(22), ebMap);
        //EB = 23
        ebMap = new LinkedHashMap<Integer, LHRData>();
        //fault code index = 0
        lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(Integer.valueOf(0), lhrData);
        //fault code index = 1
        lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        ebMap.put(Integer.valueOf(1), lhrData);
        //fault code index = 2
        lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
        // Indexes 0 to 2 of EB 23 name E_ATS_FA_RA. Indexes 3 and 4, below, name E_ATS_RA and
        // E_ATS_FA, each with the torque text matching its own component.
        ebMap.put(Integer.valueOf(2), lhrData);

        //fault code index = 3
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_RA);
        ebMap.put(Integer.valueOf(3), lhrData);
        //fault code index = 4
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FA);
        ebMap.put(Integer.valueOf(4), lhrData);
        // Stores EB 23 with five indexes. The next block is EB 25; there is no block for EB 24.
        lhrDataMap.put(Integer.valueOf(23), ebMap);
        //EB = 25
        ebMap = new LinkedHashMap<Integer, LHRData>();
        //fault code index = 0
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        // EB 25 and EB 26 both name E_ATS_RA with the RA control-unit text. EB 25 has four
        // indexes, 0 to 3.
        ebMap.put(Integer.valueOf(0), lhrData);
        //fault code index = 1
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(Integer.valueOf(1), lhrData);
        //fault code index = 2
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(Integer.valueOf(2), lhrData);
        //fault code index = 3
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(Integer.valueOf(3), lhrData);
        lhrDataMap.put(Integer.valueOf(25), ebMap);
        //EB = 26
        ebMap = new LinkedHashMap<Integer, LHRData>();
        //fault code index = 0
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(Integer.valueOf(0), lhrData);
        //fault code index = 1
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(Integer.valueOf(1), lhrData);
        //fault code index = 2
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(Integer.valueOf(2), lhrData);
        //fault code index = 3
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(Integer.valueOf(3), lhrData);
        //fault code index = 4
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
        ebMap.put(Integer.valueOf(4), lhrData);
        // Stores EB 26, which has a fifth index, 4, not present in EB 25.
        lhrDataMap.put(Integer.valueOf(26), ebMap);
        //EB = 27
        ebMap = new LinkedHashMap<Integer, LHRData>();
        //fault code index = 0
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
        // EB 27 and EB 28 mirror EB 25 and 26 for E_ATS_FA, using the FA control-unit text.
        ebMap.put(Integer.valueOf(0), lhrData);
        //fault code index = 1
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
        ebMap.put(Integer.valueOf(1), lhrData);
        //fault code index = 2
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
        ebMap.put(Integer.valueOf(2), lhrData);
        //fault code index = 3
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
        ebMap.put(Integer.valueOf(3), lhrData);
        // Stores EB 27 with indexes 0 to 3.
        lhrDataMap.put(Integer.valueOf(27), ebMap);
        //EB = 28
        ebMap = new LinkedHashMap<Integer, LHRData>();
        //fault code index = 0
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
        ebMap.put(Integer.valueOf(0), lhrData);
        //fault code index = 1
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
        ebMap.put(Integer.valueOf(1), lhrData);
        //fault code index = 2
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
        ebMap.put(Integer.valueOf(2), lhrData);
        //fault code index = 3
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
        ebMap.put(Integer.valueOf(3), lhrData);
        //fault code index = 4
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
        ebMap.put(Integer.valueOf(4), lhrData);
        // Stores EB 28 with indexes 0 to 4.
        lhrDataMap.put(Integer.valueOf(28), ebMap);
        //EB = 29
        ebMap = new LinkedHashMap<Integer, LHRData>();
        //fault code index = 0
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        // EB 29 and EB 30 use the output-stage text with E_ATS_RA. The same text is used with
        // E_ATS_FA in EB 31 and 32, so only the component tells those blocks' records apart.
        ebMap.put(Integer.valueOf(0), lhrData);
        //fault code index = 1
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(Integer.valueOf(1), lhrData);
        //fault code index = 2
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(Integer.valueOf(2), lhrData);
        //fault code index = 3
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(Integer.valueOf(3), lhrData);
        // Stores EB 29 with indexes 0 to 3.
        lhrDataMap.put(Integer.valueOf(29), ebMap);
        //EB = 30
        ebMap = new LinkedHashMap<Integer, LHRData>();
        //fault code index = 0
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(Integer.valueOf(0), lhrData);
        //fault code index = 1
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(Integer.valueOf(1), lhrData);
        //fault code index = 2
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(Integer.valueOf(2), lhrData);
        //fault code index = 3
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(Integer.valueOf(3), lhrData);
        //fault code index = 4
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(Integer.valueOf(4), lhrData);
        // Stores EB 30 with indexes 0 to 4.
        lhrDataMap.put(Integer.valueOf(30), ebMap);
        //EB = 31
        ebMap = new LinkedHashMap<Integer, LHRData>();
        //fault code index = 0
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(Integer.valueOf(0), lhrData);
        //fault code index = 1
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(Integer.valueOf(1), lhrData);
        //fault code index = 2
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(Integer.valueOf(2), lhrData);
        //fault code index = 3
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(Integer.valueOf(3), lhrData);
        // Stores EB 31, the E_ATS_FA output-stage block, with indexes 0 to 3.
        lhrDataMap.put(Integer.valueOf(31), ebMap);
        //EB = 32
        ebMap = new LinkedHashMap<Integer, LHRData>();
        //fault code index = 0
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(Integer.valueOf(0), lhrData);
        //fault code index = 1
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(Integer.valueOf(1), lhrData);
        //fault code index = 2
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(Integer.valueOf(2), lhrData);
        //fault code index = 3
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(Integer.valueOf(3), lhrData);
        //fault code index = 4
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_OUTPUT_STAGE_FAULT);
        ebMap.put(Integer.valueOf(4), lhrData);
        // Stores EB 32 with indexes 0 to 4.
        lhrDataMap.put(Integer.valueOf(32), ebMap);
        //EB = 33
        ebMap = new LinkedHashMap<Integer, LHRData>();
        //fault code index = 0
        lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_INTERNAL_SENSOR_IN_COMPONENT_IS_DEFECTIVE_FARA);
        // In EB 33, index 0 names E_ATS_FA_RA while indexes 1 and 2 name E_ATS_RA, each with the
        // internal-sensor text for its own component.
        ebMap.put(Integer.valueOf(0), lhrData);
        //fault code index = 1
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_INTERNAL_SENSOR_IN_COMPONENT_IS_DEFECTIVE_RA);
        ebMap.put(Integer.valueOf(1), lhrData);
        //fault code index = 2
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_INTERNAL_SENSOR_IN_COMPONENT_IS_DEFECTIVE_RA);
        ebMap.put(Integer.valueOf(2), lhrData);
        // Stores EB 33 with three indexes, 0 to 2.
        lhrDataMap.put(Integer.valueOf(33), ebMap);
        //EB = 34
        ebMap = new LinkedHashMap<Integer, LHRData>();
        //fault code index = 0
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
        // EB 34 and EB 35 carry the same drive-authorization text. EB 34 names E_ATS_RA and EB 35
        // names E_ATS_FA, so only the component differs between them.
        ebMap.put(Integer.valueOf(0), lhrData);
        //fault code index = 1
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
        ebMap.put(Integer.valueOf(1), lhrData);
        //fault code index = 2
        lhrData = new LHRData(ComponentType.E_ATS_RA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
        ebMap.put(Integer.valueOf(2), lhrData);
        // Stores EB 34 with indexes 0 to 2.
        lhrDataMap.put(Integer.valueOf(34), ebMap);
        //EB = 35
        ebMap = new LinkedHashMap<Integer, LHRData>();
        //fault code index = 0
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
        ebMap.put(Integer.valueOf(0), lhrData);
        //fault code index = 1
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
        ebMap.put(Integer.valueOf(1), lhrData);
        //fault code index = 2
        lhrData = new LHRData(ComponentType.E_ATS_FA.component(), VariantType._4WD_ONLY.variant(), FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
        ebMap.put(Integer.valueOf(2), lhrData);
        // Stores EB 35 with indexes 0 to 2. EB 35 is the highest EB number written, so any larger
        // EB number has no entry in this matrix.
        lhrDataMap.put(Integer.valueOf(35), ebMap);
	}
}
