/*
 * Builds the fault lookup table for one error matrix. Constructing an instance runs initData once.
 * That fills the inherited lhrDataMap with one inner map per reaction number, and each inner map
 * keys event-byte indexes to an LHRData record holding a component, a vehicle variant and display
 * text. The two keys together address one fault written as reaction_eventbyte, for example 23_4.
 * Reactions 1 to 8 carry the _2WD_4WD variant, 10 to 18 carry _2WD_ONLY, 20 to 35 carry _4WD_ONLY
 * and 40 to 52 carry _4WD_DCU, while 9, 12, 19, 24 and 36 to 39 get no entry; toString labels the
 * matrix with ErrorMatrixType.EVA2_EDR18.
 */
package com.ixtatia.fusoko.lhr.errormatrix;

import com.ixtatia.fusoko.lhr.data.ErrorMatrixType;
import com.ixtatia.fusoko.lhr.gui.text.FaultEventText;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * EVA2 Errormatrix for EDR 18 series.
 */
public class ErrorMatrixEVA2EDR18 extends ErrorMatrixEVA2 {

	/**
	 * Fills the table during construction, so no caller ever holds an instance before its entries
	 * are present. initData runs in this constructor body, after the implicit superclass
	 * constructor has returned. It therefore relies on lhrDataMap already existing at that point;
	 * if it did not, the first registration inside initData would fail and construction would
	 * throw.
	 */
	public ErrorMatrixEVA2EDR18() {
		initData();
	}

	/**
	 * Prints the string form of the EVA2_EDR18 constant instead of the table contents. Any list,
	 * log or label that shows this object therefore shows only the matrix type. Two instances of
	 * this class print the same text whatever their maps hold.
	 */
	@Override
	public String toString() {
		return ErrorMatrixType.EVA2_EDR18.toString();
	}

	/**
	 * Every block below follows the same three steps: start a new LinkedHashMap for one reaction,
	 * put an LHRData for each event byte from 0 upward, then register that map in lhrDataMap under
	 * the reaction number. A fresh map per block is required, because reusing the previous ebMap
	 * object would make several reactions share one map and overwrite each other's bytes. Keys
	 * must also stay unique: a repeated event byte within a block would replace the earlier
	 * record, and the reaction numbers are written so that none repeats.
	 */
	private void initData() {

		// Points at a different new map in each block, so a map already registered for an earlier
		// reaction is not written to by any later block.
		Map<Integer, LHRData> ebMap;
		// Scratch reference reused for every record. Each put stores the object it refers to at
		// that moment, so reassigning it for the next byte does not alter entries already stored.
		LHRData lhrData;

		/**
		 * Reaction 1 / Eventbyte: 0 - 7
		 * 1_0 ... 1_7
		 */
		ebMap = new LinkedHashMap<>();
		
		// Reaction 1 is the one block whose bytes name five different components: bytes 0, 1, 3
		// and 7 use HV_SYSTEM, byte 2 uses CC_CONNECTOR, byte 4 uses BMS, byte 5 uses
		// ENERGY_CAN_BMS and byte 6 uses BATTERY_MS. All of them carry the _2WD_4WD variant.
		// Because the inner map is a LinkedHashMap, iterating it yields the bytes in insertion
		// order, 0 through 7.
		lhrData = new LHRData(ComponentType.HV_SYSTEM.component(), 
				VariantType._2WD_4WD.variant(),
				FaultEventText.TXT_NOT_ENABLED_BY_ENERGY_MANAGEMENT_SYSTEM);
		ebMap.put(0, lhrData);

		lhrData = new LHRData(ComponentType.HV_SYSTEM.component(), 
				VariantType._2WD_4WD.variant(),
				FaultEventText.TXT_LIMITATION_OF_POWER_BY_ENERGY_MANAGEMENT);
		ebMap.put(1, lhrData);

		lhrData = new LHRData(ComponentType.CC_CONNECTOR.component(), 
				VariantType._2WD_4WD.variant(),
				FaultEventText.TXT_READINESS_TO_DRIVE_CANNOT_TAKE_PLACE);
		ebMap.put(2, lhrData);

		lhrData = new LHRData(ComponentType.HV_SYSTEM.component(), 
				VariantType._2WD_4WD.variant(),
				FaultEventText.TXT_SOFTWARE_MONITOR_IDENTIFIED_VIOLATION_HV);
		ebMap.put(3, lhrData);

		lhrData = new LHRData(ComponentType.BMS.component(),
				VariantType._2WD_4WD.variant(),
				FaultEventText.TXT_LIMITED_OUTPUT_OF_HIGH_VOLTAGE_BATTERY);
		ebMap.put(4, lhrData);

		lhrData = new LHRData(ComponentType.ENERGY_CAN_BMS.component(),
				VariantType._2WD_4WD.variant(),
				FaultEventText.TXT_COMMUNICATION_ERROR_WITH_CONTROL_UNIT_BMS);
		ebMap.put(5, lhrData);

		lhrData = new LHRData(ComponentType.BATTERY_MS.component(),
				VariantType._2WD_4WD.variant(),
				FaultEventText.TXT_CONTACTOR_HV_BATTERY_MODULE_OPENED_RELEASE_FAULT);
		ebMap.put(6, lhrData);

		// Joins two texts with the HTML line-break tag, so one event byte carries two messages. A
		// view that renders HTML shows them on separate lines, while a plain-text view would show
		// the tag characters between them.
		lhrData = new LHRData(ComponentType.HV_SYSTEM.component(), 
				VariantType._2WD_4WD.variant(),
				FaultEventText.TXT_FAULT_IN_HIGH_VOLTAGE_ONBOARD_ELECTRICAL_SYSTEM + "<br>" + FaultEventText.TXT_CONTACTORS_OF_HIGH_VOLTAGE_BATTERY_MODULES_OPEN);
		ebMap.put(7, lhrData);

		// Registers reaction 1 with its eight entries. A lookup of 1 and then 6 resolves to the
		// BATTERY_MS record with the contactor text, and 1 then 2 resolves to CC_CONNECTOR.
		lhrDataMap.put(1, ebMap);

		/**
		 * Reaction 2 / Eventbyte: 0 - 4
		 * 2_0 ... 2_4
		 */
		ebMap = new LinkedHashMap<>();
		
		// Bytes 0, 1 and 2 of reaction 2 carry the same two-line BATTERY_MS text. Each byte gets
		// its own LHRData instance rather than one shared object, so a later change to one entry
		// leaves the other two unchanged.
		lhrData = new LHRData(ComponentType.BATTERY_MS.component(),
				VariantType._2WD_4WD.variant(),
				FaultEventText.TXT_SOFTWARE_MONITOR_IDENTIFIED_VIOLATION_HVB + "<br>" + FaultEventText.TXT_BATTERY_STRING_SWITCHED_OFF);
		ebMap.put(0, lhrData);
		
		lhrData = new LHRData(ComponentType.BATTERY_MS.component(),
				VariantType._2WD_4WD.variant(),
				FaultEventText.TXT_SOFTWARE_MONITOR_IDENTIFIED_VIOLATION_HVB + "<br>" + FaultEventText.TXT_BATTERY_STRING_SWITCHED_OFF);
		ebMap.put(1, lhrData);

		lhrData = new LHRData(ComponentType.BATTERY_MS.component(),
				VariantType._2WD_4WD.variant(),
				FaultEventText.TXT_SOFTWARE_MONITOR_IDENTIFIED_VIOLATION_HVB + "<br>" + FaultEventText.TXT_BATTERY_STRING_SWITCHED_OFF);
		ebMap.put(2, lhrData);

		// Bytes 3 and 4 switch to the limphome text, still for BATTERY_MS and _2WD_4WD. A caller
		// reading 2_3 or 2_4 gets identical component, variant and text.
		lhrData = new LHRData(ComponentType.BATTERY_MS.component(),
				VariantType._2WD_4WD.variant(),
				FaultEventText.TXT_COMPONENT_IS_NOT_IN_LIMPHOME_MODE_HVB);
		ebMap.put(3, lhrData);

		lhrData = new LHRData(ComponentType.BATTERY_MS.component(),
				VariantType._2WD_4WD.variant(),
				FaultEventText.TXT_COMPONENT_IS_NOT_IN_LIMPHOME_MODE_HVB);
		ebMap.put(4, lhrData);

		// Reaction 2 ends with five records. Any byte above 4 has no record in this inner map.
		lhrDataMap.put(2, ebMap);

		/**
		 * Reaction 3 / Eventbyte: 0 - 5
		 * 3_0 ... 3_5
		 */
		ebMap = new LinkedHashMap<>();

		// All six bytes of reaction 3 map to CPC with the same coding text. For this reaction the
		// byte value changes only which key matched, not what is displayed, so 3_0 and 3_5 show
		// the same fault.
		lhrData = new LHRData(ComponentType.CPC.component(),
				VariantType._2WD_4WD.variant(),
				FaultEventText.TXT_FAULTY_CODING);
		ebMap.put(0, lhrData);

		lhrData = new LHRData(ComponentType.CPC.component(),
				VariantType._2WD_4WD.variant(),
				FaultEventText.TXT_FAULTY_CODING);
		ebMap.put(1, lhrData);

		lhrData = new LHRData(ComponentType.CPC.component(),
				VariantType._2WD_4WD.variant(),
				FaultEventText.TXT_FAULTY_CODING);
		ebMap.put(2, lhrData);

		lhrData = new LHRData(ComponentType.CPC.component(),
				VariantType._2WD_4WD.variant(),
				FaultEventText.TXT_FAULTY_CODING);
		ebMap.put(3, lhrData);

		lhrData = new LHRData(ComponentType.CPC.component(),
				VariantType._2WD_4WD.variant(),
				FaultEventText.TXT_FAULTY_CODING);
		ebMap.put(4, lhrData);

		lhrData = new LHRData(ComponentType.CPC.component(),
				VariantType._2WD_4WD.variant(),
				FaultEventText.TXT_FAULTY_CODING);
		ebMap.put(5, lhrData);

		// Completes reaction 3. The next three reactions, 4 to 6, each register fewer and more
		// uniform records.
		lhrDataMap.put(3, ebMap);

		/**
		 * Reaction 4 / Eventbyte: 0
		 * 4_0
		 */
		ebMap = new LinkedHashMap<>();

		// Reaction 4 holds a single CPC record at byte 0. Every other byte of reaction 4 has no
		// record here.
		lhrData = new LHRData(ComponentType.CPC.component(),
				VariantType._2WD_4WD.variant(),
				FaultEventText.TXT_CHECK_OF_VIN);
		ebMap.put(0, lhrData);
		// The one-entry map is registered right after its only put, so reaction 4 is present in
		// lhrDataMap from this point on.
		lhrDataMap.put(4, ebMap);

		/**
		 * Reaction 5 / Eventbyte: 0
		 * 5_0
		 */
		ebMap = new LinkedHashMap<>();

		// Reaction 5 is the only block using NOT_DEFINED as its component. It joins its two texts
		// with a plain space rather than the line-break tag used in reactions 1 and 2, so both
		// parts stay on one line.
		lhrData = new LHRData(ComponentType.NOT_DEFINED.component(),
				VariantType._2WD_4WD.variant(),
				FaultEventText.TXT_TIMEOUT_ERROR + " " + FaultEventText.TXT_CIRCUIT_50);
		ebMap.put(0, lhrData);
		// Registers reaction 5 with its single record at byte 0.
		lhrDataMap.put(5, ebMap);

		/**
		 * Reaction 6 / Eventbyte: 0 - 3
		 * 6_0 ... 6_3
		 */
		ebMap = new LinkedHashMap<>();

		// Reaction 6 gives CAN_ED1_ED to all four of its bytes, each with the same missing or
		// faulty CAN-signal text. Reading 6_0 or 6_3 gives the same display.
		lhrData = new LHRData(ComponentType.CAN_ED1_ED.component(),
				VariantType._2WD_4WD.variant(),
				FaultEventText.TXT_DETECTED_MISSING_FAULTY_CAN_SIGNALS_N127);
		ebMap.put(0, lhrData);

		lhrData = new LHRData(ComponentType.CAN_ED1_ED.component(),
				VariantType._2WD_4WD.variant(),
				FaultEventText.TXT_DETECTED_MISSING_FAULTY_CAN_SIGNALS_N127);
		ebMap.put(1, lhrData);

		lhrData = new LHRData(ComponentType.CAN_ED1_ED.component(),
				VariantType._2WD_4WD.variant(),
				FaultEventText.TXT_DETECTED_MISSING_FAULTY_CAN_SIGNALS_N127);
		ebMap.put(2, lhrData);

		lhrData = new LHRData(ComponentType.CAN_ED1_ED.component(),
				VariantType._2WD_4WD.variant(),
				FaultEventText.TXT_DETECTED_MISSING_FAULTY_CAN_SIGNALS_N127);
		ebMap.put(3, lhrData);

		// With reaction 6 registered, reactions 1 through 6 are in place.
		lhrDataMap.put(6, ebMap);

		/**
		 * Reaction 7 / Eventbyte: 0
		 * 7_0
		 */
		ebMap = new LinkedHashMap<>();

		// Reaction 7 has one CPC record carrying the reset text.
		lhrData = new LHRData(ComponentType.CPC.component(),
				VariantType._2WD_4WD.variant(),
				FaultEventText.TXT_RESET_OF_CONTROL_UNIT_HAS_TAKEN_PLACE_CPC);
		ebMap.put(0, lhrData);
		
		// Registers reaction 7; like reactions 4, 5 and 8, it holds a single byte.
		lhrDataMap.put(7, ebMap);

		/**
		 * Reaction 8 / Eventbyte: 0
		 * 8_0
		 */
		ebMap = new LinkedHashMap<>();
		// Reaction 8 has one CPC record carrying the software-monitor text. It is the last
		// reaction tagged _2WD_4WD.
		lhrData = new LHRData(ComponentType.CPC.component(),
				VariantType._2WD_4WD.variant(),
				FaultEventText.TXT_SOFTWARE_MONITOR_IDENTIFIED_VIOLATION_CPC);
		ebMap.put(0, lhrData);
		// Reactions 1 to 8 are now all present. No block exists for 9, so the next number
		// registered is 10.
		lhrDataMap.put(8, ebMap);

		/**
		 * Reaction 10 / Eventbyte: 0 - 2 
		 * 10_0 ... 10_2
		 */
		ebMap = new LinkedHashMap<>();
		
		// From reaction 10 through 18 every record uses E_ATS_RA and the _2WD_ONLY variant.
		// Reaction 10 gives all three of its bytes the RA implausible-data text.
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._2WD_ONLY.variant(),
				FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_RA);
		ebMap.put(0, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._2WD_ONLY.variant(),
				FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_RA);
		ebMap.put(1, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._2WD_ONLY.variant(),
				FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_RA);
		ebMap.put(2, lhrData);
		// Registers reaction 10. The following block is 11; a lookup of reaction 12 finds nothing.
		lhrDataMap.put(10, ebMap);

		/**
		 * Reaction 11 / Eventbyte: 0 - 2 
		 * 11_0 ... 11_2
		 */
		ebMap = new LinkedHashMap<>();
		
		// Reaction 11 gives its three bytes the RA torque text, with the same component and
		// variant as reaction 10.
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._2WD_ONLY.variant(),
				FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_RA);
		ebMap.put(0, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._2WD_ONLY.variant(),
				FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_RA);
		ebMap.put(1, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._2WD_ONLY.variant(),
				FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_RA);
		ebMap.put(2, lhrData);
		// Reaction 12 has no block, so the next key registered is 13.
		lhrDataMap.put(11, ebMap);

		/**
		 * Reaction 13 / Eventbyte: 0 - 3
		 * 13_0 ... 13_3
		 */
		ebMap = new LinkedHashMap<>();

		// Reaction 13 uses the RA control-unit fault text on all four bytes.
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._2WD_ONLY.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
		ebMap.put(0, lhrData);
		
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._2WD_ONLY.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
		ebMap.put(1, lhrData);
		
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._2WD_ONLY.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
		ebMap.put(2, lhrData);
		
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._2WD_ONLY.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
		ebMap.put(3, lhrData);
		
		// Registers reaction 13. Reaction 14 reuses the same text with one more byte.
		lhrDataMap.put(13, ebMap);

		/**
		 * Reaction 14 / Eventbyte: 0 - 4 
		 * 14_0 ... 14_4
		 */
		ebMap = new LinkedHashMap<>();

		// Reaction 14 repeats the component, variant and text of reaction 13 across five bytes.
		// 13_2 and 14_2 therefore yield equal content and differ only in their keys.
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._2WD_ONLY.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
		ebMap.put(0, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._2WD_ONLY.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
		ebMap.put(1, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._2WD_ONLY.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
		ebMap.put(2, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._2WD_ONLY.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
		ebMap.put(3, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._2WD_ONLY.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
		ebMap.put(4, lhrData);

		// Registers reaction 14. The next two blocks switch to the output-stage text.
		lhrDataMap.put(14, ebMap);

		/**
		 * Reaction 15 / Eventbyte: 0 - 3 
		 * 15_0 ... 15_3
		 */
		ebMap = new LinkedHashMap<>();

		// Reaction 15 gives all four of its bytes the output-stage fault text for E_ATS_RA.
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._2WD_ONLY.variant(), 
				FaultEventText.TXT_OUTPUT_STAGE_FAULT);
		ebMap.put(0, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._2WD_ONLY.variant(), 
				FaultEventText.TXT_OUTPUT_STAGE_FAULT);
		ebMap.put(1, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._2WD_ONLY.variant(),
				FaultEventText.TXT_OUTPUT_STAGE_FAULT);
		ebMap.put(2, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._2WD_ONLY.variant(),
				FaultEventText.TXT_OUTPUT_STAGE_FAULT);
		ebMap.put(3, lhrData);

		// Registers reaction 15. Reaction 16 repeats it with a fifth byte.
		lhrDataMap.put(15, ebMap);

		/**
		 * Reaction 16 / Eventbyte: 0 - 4 
		 * 16_0 ... 16_4
		 */
		ebMap = new LinkedHashMap<>();

		// Reaction 16 carries the same output-stage record as reaction 15 on each of its five
		// bytes.
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._2WD_ONLY.variant(),
				FaultEventText.TXT_OUTPUT_STAGE_FAULT);
		ebMap.put(0, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._2WD_ONLY.variant(),
				FaultEventText.TXT_OUTPUT_STAGE_FAULT);
		ebMap.put(1, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._2WD_ONLY.variant(), 
				FaultEventText.TXT_OUTPUT_STAGE_FAULT);
		ebMap.put(2, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._2WD_ONLY.variant(), 
				FaultEventText.TXT_OUTPUT_STAGE_FAULT);
		ebMap.put(3, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._2WD_ONLY.variant(),
				FaultEventText.TXT_OUTPUT_STAGE_FAULT);
		ebMap.put(4, lhrData);

		// Registers reaction 16.
		lhrDataMap.put(16, ebMap);

		/**
		 * Reaction 17 / Eventbyte: 0 - 1 
		 * 17_0 ... 17_1
		 */
		ebMap = new LinkedHashMap<>();

		// Reaction 17 holds two identical E_ATS_RA records with the internal-sensor text. It has
		// the fewest bytes in the _2WD_ONLY range.
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._2WD_ONLY.variant(), 
				FaultEventText.TXT_INTERNAL_SENSOR_IN_COMPONENT_IS_DEFECTIVE_RA);
		ebMap.put(0, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._2WD_ONLY.variant(), 
				FaultEventText.TXT_INTERNAL_SENSOR_IN_COMPONENT_IS_DEFECTIVE_RA);
		ebMap.put(1, lhrData);
		// Registers reaction 17.
		lhrDataMap.put(17, ebMap);

		/**
		 * Reaction 18 / Eventbyte: 0 - 2 
		 * 18_0 ... 18_2
		 */
		ebMap = new LinkedHashMap<>();
		
		// Reaction 18 gives three bytes the drive-authorization text. It is the last _2WD_ONLY
		// reaction; 19 is skipped.
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._2WD_ONLY.variant(), 
				FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
		ebMap.put(0, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._2WD_ONLY.variant(), 
				FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
		ebMap.put(1, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._2WD_ONLY.variant(),
				FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
		ebMap.put(2, lhrData);
		
		// Registers reaction 18. The next key is 20.
		lhrDataMap.put(18, ebMap);

		/**
		 * Reaction 20 / Eventbyte: 0 - 4 
		 * 20_0 ... 20_4
		 */
		ebMap = new LinkedHashMap<>();
		
		// Reaction 20 starts the _4WD_ONLY range, which runs through 35. Its bytes name different
		// components: byte 0 uses E_ATS_RA, byte 1 uses E_ATS_FA and bytes 2 to 4 use E_ATS_FA_RA.
		// Each is paired with the implausible-data text whose suffix matches its component, so
		// 20_1 resolves to E_ATS_FA with the FA text.
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._4WD_ONLY.variant(), 
				FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_RA);
		ebMap.put(0, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
				VariantType._4WD_ONLY.variant(), 
				FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_FA);
		ebMap.put(1, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(),
				VariantType._4WD_ONLY.variant(), 
				FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_FARA);
		ebMap.put(2, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(),
				VariantType._4WD_ONLY.variant(), 
				FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_FARA);
		ebMap.put(3, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(),
				VariantType._4WD_ONLY.variant(), 
				FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_FARA);
		ebMap.put(4, lhrData);
		
		// Registers reaction 20 with its five mixed records.
		lhrDataMap.put(20, ebMap);

		/**
		 * Reaction 21 / Eventbyte: 0 - 2 
		 * 21_0 ... 21_2
		 */
		ebMap = new LinkedHashMap<>();
		
		// Reaction 21 gives all three bytes E_ATS_FA_RA with the FARA torque text.
		lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(),
				VariantType._4WD_ONLY.variant(), 
				FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
		ebMap.put(0, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(),
				VariantType._4WD_ONLY.variant(), 
				FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
		ebMap.put(1, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(),
				VariantType._4WD_ONLY.variant(), 
				FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
		ebMap.put(2, lhrData);
		// Registers reaction 21.
		lhrDataMap.put(21, ebMap);

		/**
		 * Reaction 22 / Eventbyte: 0 - 2 
		 * 22_0 ... 22_2
		 */
		ebMap = new LinkedHashMap<>();
		
		// Reaction 22 matches reaction 21 record for record, so 21_n and 22_n produce equal
		// content for n from 0 to 2.
		lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(),
				VariantType._4WD_ONLY.variant(),
				FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
		ebMap.put(0, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(),
				VariantType._4WD_ONLY.variant(),
				FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
		ebMap.put(1, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(),
				VariantType._4WD_ONLY.variant(), 
				FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
		ebMap.put(2, lhrData);
		// Registers reaction 22.
		lhrDataMap.put(22, ebMap);

		/**
		 * Reaction 23 / Eventbyte: 0 - 4 
		 * 23_0 ... 23_4
		 */
		ebMap = new LinkedHashMap<>();
		
		// Reaction 23 spreads the torque text over three components: bytes 0 to 2 use E_ATS_FA_RA,
		// byte 3 uses E_ATS_RA and byte 4 uses E_ATS_FA. For example, 23_3 yields the RA torque
		// text and 23_4 yields the FA one.
		lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(),
				VariantType._4WD_ONLY.variant(), 
				FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
		ebMap.put(0, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(),
				VariantType._4WD_ONLY.variant(), 
				FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
		ebMap.put(1, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(),
				VariantType._4WD_ONLY.variant(), 
				FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FARA);
		ebMap.put(2, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._4WD_ONLY.variant(),
				FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_RA);
		ebMap.put(3, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
				VariantType._4WD_ONLY.variant(), 
				FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FA);
		ebMap.put(4, lhrData);

		// Registers reaction 23. No block exists for 24, so the next key is 25.
		lhrDataMap.put(23, ebMap);

		/**
		 * Reaction 25 / Eventbyte: 0 - 3 
		 * 25_0 ... 25_3
		 */
		ebMap = new LinkedHashMap<>();

		// Reaction 25 carries the same component and text as reaction 13 but the _4WD_ONLY
		// variant. The variant is therefore the only field that tells 13_0 apart from 25_0.
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._4WD_ONLY.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
		ebMap.put(0, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._4WD_ONLY.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
		ebMap.put(1, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._4WD_ONLY.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
		ebMap.put(2, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._4WD_ONLY.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
		ebMap.put(3, lhrData);

		// Registers reaction 25.
		lhrDataMap.put(25, ebMap);

		/**
		 * Reaction 26 / Eventbyte: 0 - 4 
		 * 26_0 ... 26_4
		 */
		ebMap = new LinkedHashMap<>();

		// Reaction 26 mirrors reaction 14 across five bytes, again with _4WD_ONLY in place of
		// _2WD_ONLY.
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._4WD_ONLY.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
		ebMap.put(0, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._4WD_ONLY.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
		ebMap.put(1, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._4WD_ONLY.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
		ebMap.put(2, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._4WD_ONLY.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
		ebMap.put(3, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._4WD_ONLY.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_RA);
		ebMap.put(4, lhrData);
		
		// Registers reaction 26.
		lhrDataMap.put(26, ebMap);

		/**
		 * Reaction 27 / Eventbyte: 0 - 3 
		 * 27_0 ... 27_3
		 */
		ebMap = new LinkedHashMap<>();

		// Reaction 27 gives E_ATS_FA the FA control-unit fault text on four bytes. It is the FA
		// counterpart of reaction 25.
		lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
				VariantType._4WD_ONLY.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
		ebMap.put(0, lhrData);
		
		lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
				VariantType._4WD_ONLY.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
		ebMap.put(1, lhrData);
		
		lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
				VariantType._4WD_ONLY.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
		ebMap.put(2, lhrData);
		
		lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
				VariantType._4WD_ONLY.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
		ebMap.put(3, lhrData);
		
		// Registers reaction 27.
		lhrDataMap.put(27, ebMap);

		/**
		 * Reaction 28 / Eventbyte: 0 - 4 
		 * 28_0 ... 28_4
		 */
		ebMap = new LinkedHashMap<>();
		
		// Reaction 28 repeats the FA control-unit record over five bytes, matching the byte count
		// of reaction 26.
		lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
				VariantType._4WD_ONLY.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
		ebMap.put(0, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
				VariantType._4WD_ONLY.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
		ebMap.put(1, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
				VariantType._4WD_ONLY.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
		ebMap.put(2, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
				VariantType._4WD_ONLY.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
		ebMap.put(3, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
				VariantType._4WD_ONLY.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
		ebMap.put(4, lhrData);

		// Registers reaction 28.
		lhrDataMap.put(28, ebMap);

		/**
		 * Reaction 29 / Eventbyte: 0 - 3 
		 * 29_0 ... 29_3
		 */
		ebMap = new LinkedHashMap<>();

		// Reaction 29 carries the output-stage text for E_ATS_RA on four bytes. It has the same
		// layout as reaction 15, with the _4WD_ONLY variant.
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._4WD_ONLY.variant(), 
				FaultEventText.TXT_OUTPUT_STAGE_FAULT);
		ebMap.put(0, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._4WD_ONLY.variant(), 
				FaultEventText.TXT_OUTPUT_STAGE_FAULT);
		ebMap.put(1, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._4WD_ONLY.variant(),
				FaultEventText.TXT_OUTPUT_STAGE_FAULT);
		ebMap.put(2, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._4WD_ONLY.variant(),
				FaultEventText.TXT_OUTPUT_STAGE_FAULT);
		ebMap.put(3, lhrData);

		// Registers reaction 29.
		lhrDataMap.put(29, ebMap);

		/**
		 * Reaction 30 / Eventbyte: 0 - 4 
		 * 30_0 ... 30_4
		 */
		ebMap = new LinkedHashMap<>();

		// Reaction 30 has the layout of reaction 16, with five E_ATS_RA output-stage records under
		// _4WD_ONLY.
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._4WD_ONLY.variant(),
				FaultEventText.TXT_OUTPUT_STAGE_FAULT);
		ebMap.put(0, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._4WD_ONLY.variant(),
				FaultEventText.TXT_OUTPUT_STAGE_FAULT);
		ebMap.put(1, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._4WD_ONLY.variant(),
				FaultEventText.TXT_OUTPUT_STAGE_FAULT);
		ebMap.put(2, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._4WD_ONLY.variant(),
				FaultEventText.TXT_OUTPUT_STAGE_FAULT);
		ebMap.put(3, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._4WD_ONLY.variant(), 
				FaultEventText.TXT_OUTPUT_STAGE_FAULT);
		ebMap.put(4, lhrData);
		
		// Registers reaction 30.
		lhrDataMap.put(30, ebMap);

		/**
		 * Reaction 31 / Eventbyte: 0 - 3 
		 * 31_0 ... 31_3
		 */
		ebMap = new LinkedHashMap<>();

		// Reaction 31 moves the output-stage text to E_ATS_FA on four bytes. The text constant is
		// the same one used for RA, so the component is the only difference from reaction 29.
		lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
				VariantType._4WD_ONLY.variant(),
				FaultEventText.TXT_OUTPUT_STAGE_FAULT);
		ebMap.put(0, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
				VariantType._4WD_ONLY.variant(),
				FaultEventText.TXT_OUTPUT_STAGE_FAULT);
		ebMap.put(1, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
				VariantType._4WD_ONLY.variant(),
				FaultEventText.TXT_OUTPUT_STAGE_FAULT);
		ebMap.put(2, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
				VariantType._4WD_ONLY.variant(),
				FaultEventText.TXT_OUTPUT_STAGE_FAULT);
		ebMap.put(3, lhrData);

		// Registers reaction 31.
		lhrDataMap.put(31, ebMap);

		/**
		 * Reaction 32 / Eventbyte: 0 - 4 
		 * 32_0 ... 32_4
		 */
		ebMap = new LinkedHashMap<>();

		// Reaction 32 gives E_ATS_FA five output-stage records.
		lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
				VariantType._4WD_ONLY.variant(),
				FaultEventText.TXT_OUTPUT_STAGE_FAULT);
		ebMap.put(0, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
				VariantType._4WD_ONLY.variant(),
				FaultEventText.TXT_OUTPUT_STAGE_FAULT);
		ebMap.put(1, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
				VariantType._4WD_ONLY.variant(), 
				FaultEventText.TXT_OUTPUT_STAGE_FAULT);
		ebMap.put(2, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
				VariantType._4WD_ONLY.variant(), 
				FaultEventText.TXT_OUTPUT_STAGE_FAULT);
		ebMap.put(3, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
				VariantType._4WD_ONLY.variant(), 
				FaultEventText.TXT_OUTPUT_STAGE_FAULT);
		ebMap.put(4, lhrData);
		
		// Registers reaction 32.
		lhrDataMap.put(32, ebMap);
		
		/**
		 * Reaction 33 / Eventbyte: 0 - 3 
		 * 33_0 ... 33_3
		 */
		ebMap = new LinkedHashMap<>(); 
		
		// Reaction 33 mixes components for the internal-sensor text. Byte 0 uses E_ATS_FA_RA,
		// bytes 1 and 2 use E_ATS_RA and byte 3 uses E_ATS_FA, each with the text suffix matching
		// its component.
		lhrData = new LHRData(ComponentType.E_ATS_FA_RA.component(),
				VariantType._4WD_ONLY.variant(), 
				FaultEventText.TXT_INTERNAL_SENSOR_IN_COMPONENT_IS_DEFECTIVE_FARA);
		ebMap.put(0, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._4WD_ONLY.variant(),
				FaultEventText.TXT_INTERNAL_SENSOR_IN_COMPONENT_IS_DEFECTIVE_RA);
		ebMap.put(1, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._4WD_ONLY.variant(),
				FaultEventText.TXT_INTERNAL_SENSOR_IN_COMPONENT_IS_DEFECTIVE_RA);
		ebMap.put(2, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
				VariantType._4WD_ONLY.variant(),
				FaultEventText.TXT_INTERNAL_SENSOR_IN_COMPONENT_IS_DEFECTIVE_FA);
		ebMap.put(3, lhrData);
		
		// Registers reaction 33.
		lhrDataMap.put(33, ebMap);

		/**
		 * Reaction 34 / Eventbyte: 0 - 2 
		 * 34_0 ... 34_2
		 */
		ebMap = new LinkedHashMap<>(); 
		
		// Reaction 34 repeats reaction 18's three E_ATS_RA drive-authorization records under
		// _4WD_ONLY.
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._4WD_ONLY.variant(), 
				FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
		ebMap.put(0, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._4WD_ONLY.variant(), 
				FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
		ebMap.put(1, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_RA.component(),
				VariantType._4WD_ONLY.variant(), 
				FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
		ebMap.put(2, lhrData);
		
		// Registers reaction 34.
		lhrDataMap.put(34, ebMap);

		/**
		 * Reaction 35 / Eventbyte: 0 - 2 
		 * 35_0 ... 35_2
		 */
		ebMap = new LinkedHashMap<>(); 
		
		// Reaction 35 gives the drive-authorization text to E_ATS_FA on three bytes. The text is
		// the same constant used for RA in reaction 34.
		lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
				VariantType._4WD_ONLY.variant(), 
				FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
		ebMap.put(0, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
				VariantType._4WD_ONLY.variant(), 
				FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
		ebMap.put(1, lhrData);
		lhrData = new LHRData(ComponentType.E_ATS_FA.component(),
				VariantType._4WD_ONLY.variant(), 
				FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
		ebMap.put(2, lhrData);

		// Last _4WD_ONLY registration. Reactions 36 to 39 have no blocks, so the next key is 40.
		lhrDataMap.put(35, ebMap);

		/**
		 * Reaction 40 / Eventbyte: 0
		 * 40_0
		 */
		ebMap = new LinkedHashMap<>();
		
		// Reactions 40 to 52 all use E_ASTK_FA, the _4WD_DCU variant and the SCFA control-unit
		// text. In that range the byte count is the only thing that differs between reactions.
		// Reaction 40 is the smallest, with byte 0 alone.
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(0, lhrData);
		
		// Registers reaction 40.
		lhrDataMap.put(40, ebMap);

		/**
		 * Reaction 41 / Eventbyte: 0 - 3
		 * 41_0 ... 41_3
		 */
		ebMap = new LinkedHashMap<>();
		
		// Reaction 41 gives four bytes the same E_ASTK_FA record.
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(0, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(1, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(2, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(3, lhrData);
		
		// Registers reaction 41.
		lhrDataMap.put(41, ebMap);

		/**
		 * Reaction 42 / Eventbyte: 0 - 5
		 * 42_0 ... 42_5
		 */
		ebMap = new LinkedHashMap<>();
		
		// Reaction 42 extends the identical record to six bytes.
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(0, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(1, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(2, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(3, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(4, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(5, lhrData);
		
		// Registers reaction 42.
		lhrDataMap.put(42, ebMap);

		/**
		 * Reaction 43 / Eventbyte: 0 - 5
		 * 43_0 ... 43_5
		 */
		ebMap = new LinkedHashMap<>();

		// Reaction 43 matches reaction 42 exactly, so 42_n and 43_n yield equal content.
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(0, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(1, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(2, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(3, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(4, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(5, lhrData);
		
		// Registers reaction 43.
		lhrDataMap.put(43, ebMap);

		/**
		 * Reaction 44 / Eventbyte: 0 - 5
		 * 44_0 ... 44_5
		 */
		ebMap = new LinkedHashMap<>();
		
		// Reaction 44 again holds six identical E_ASTK_FA records.
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(0, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(1, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(2, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(3, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(4, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(5, lhrData);
		
		// Registers reaction 44.
		lhrDataMap.put(44, ebMap);

		/**
		 * Reaction 45 / Eventbyte: 0 - 6
		 * 45_0 ... 45_6
		 */
		ebMap = new LinkedHashMap<>();
		
		// Reaction 45 holds seven identical records.
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(), 
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(0, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(), 
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(1, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(), 
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(2, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(), 
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(3, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(), 
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(4, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(), 
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(5, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(), 
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(6, lhrData);

		// Registers reaction 45.
		lhrDataMap.put(45, ebMap);

		/**
		 * Reaction 46 / Eventbyte: 0 - 7
		 * 46_0 ... 46_7
		 */
		ebMap = new LinkedHashMap<>();
		
		// Reaction 46 fills all eight byte positions, 0 through 7, the most any reaction in this
		// table uses.
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(0, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(1, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(2, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(3, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(4, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(5, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(6, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(7, lhrData);
		
		// Registers reaction 46.
		lhrDataMap.put(46, ebMap);

		/**
		 * Reaction 47 / Eventbyte: 0 - 6 
		 * 47_0 ... 47_6
		 */
		ebMap = new LinkedHashMap<>();
		
		// Reaction 47 returns to seven bytes with the same record.
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(0, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(1, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(2, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(3, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(4, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(5, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(6, lhrData);

		// Registers reaction 47.
		lhrDataMap.put(47, ebMap);

		/**
		 * Reaction 48 / Eventbyte: 0 - 7 
		 * 48_0 ... 48_7
		 */
		ebMap = new LinkedHashMap<>();
		
		// Reaction 48 again fills eight byte positions. From here on the counts alternate between
		// eight and seven.
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(0, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(1, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(2, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(3, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(4, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(5, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(6, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(7, lhrData);
		
		// Registers reaction 48.
		lhrDataMap.put(48, ebMap);

		/**
		 * Reaction 49 / Eventbyte: 0 - 6
		 * 49_0 ... 49_6
		 */
		ebMap = new LinkedHashMap<>();
		
		// Reaction 49 holds seven identical records.
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(0, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(1, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(2, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(3, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(4, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(5, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(6, lhrData);

		// Registers reaction 49.
		lhrDataMap.put(49, ebMap);

		/**
		 * Reaction 50 / Eventbyte: 0 - 7
		 * 50_0 ... 50_7
		 */
		ebMap = new LinkedHashMap<>();
		
		// Reaction 50 holds eight identical records.
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(),
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(0, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(1, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(2, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(3, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(4, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(5, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(6, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(7, lhrData);
		
		// Registers reaction 50.
		lhrDataMap.put(50, ebMap);
		
		/**
		 * Reaction 51 / Eventbyte: 0 - 6
		 * 51_0 ... 51_6
		 */
		ebMap = new LinkedHashMap<>();
		
		// Reaction 51 holds seven identical records.
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(0, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(1, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(2, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(3, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(4, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(5, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(6, lhrData);
		
		// Registers reaction 51.
		lhrDataMap.put(51, ebMap);
		
		/**
		 * Reaction 52 / Eventbyte: 0 - 7
		 * 52_0 ... 52_7
		 */
		ebMap = new LinkedHashMap<>();
		
		// Reaction 52 is the last block and holds eight identical records. A lookup of 52_7 yields
		// the same content as 40_0.
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(0, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(1, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(2, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(3, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(4, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(5, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(6, lhrData);
		lhrData = new LHRData(ComponentType.E_ASTK_FA.component(),
				VariantType._4WD_DCU.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_SCFA);
		ebMap.put(7, lhrData);
		
		// Final registration. After it, lhrDataMap holds 44 reactions, and no later code in this
		// class adds, removes or changes entries.
		lhrDataMap.put(52, ebMap);
	}

}
