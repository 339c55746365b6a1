/*
 * Fills the EVA15 EDR54 error matrix once, at construction. initData builds one inner map per
 * error block, mapping element indices to an LHRData of component, variant and error case text,
 * and stores each map in the inherited lhrDataMap for getLHRData to read. Nothing here changes the
 * data after the constructor returns.
 */
package com.ixtatia.fusoko.lhr.errormatrix;

import com.ixtatia.fusoko.lhr.data.ErrorMatrixType;
import com.ixtatia.fusoko.lhr.gui.text.FaultEventText;

import java.util.LinkedHashMap;
import java.util.Map;

public class ErrorMatrixEVA15EDR54 extends ErrorMatrixEVA15 {
	
	/**
	 * Protected, so outside this package only subclasses can create one; inside the package,
	 * ErrorMatrixFactory builds it for EVA15_EDR54.
	 */
	protected ErrorMatrixEVA15EDR54() {
		initData();
	}
	
	@Override
	public String toString() {
		// Returns the enum constant's name, EVA15_EDR54, because the enum shown declares no
		// toString of its own.
		return ErrorMatrixType.EVA15_EDR54.toString();
	}
	
	/**
	 * Private, so subclasses cannot override this loading step. It runs once per instance and
	 * creates new LHRData objects each time.
	 */
	private void initData() {
		
		// ebMap collects one block's entries and is replaced by a fresh map before each later
		// block; reusing one map would make every stored block share the same entries.
		Map<Integer, LHRData> ebMap = new LinkedHashMap<>();
		LHRData lhrData;
		
		// Block 1 holds seven entries at indices 0 to 6. Every entry in this matrix uses the 2WD
		// only variant and takes its component text from ErrorMatrixEVA2.ComponentType, even
		// though this is an EVA15 matrix.
		lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.HV_SYSTEM.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), 
				FaultEventText.TXT_NOT_ENABLED_BY_ENERGY_MANAGEMENT_SYSTEM);
		ebMap.put(0, lhrData);
		
		lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.HV_SYSTEM.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), 
				FaultEventText.TXT_LIMITATION_OF_POWER_BY_ENERGY_MANAGEMENT);
		ebMap.put(1, lhrData);
		
		lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.CC_CONNECTOR.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), 
				FaultEventText.TXT_READINESS_TO_DRIVE_CANNOT_TAKE_PLACE);
		ebMap.put(2, lhrData);
		
		lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.HV_SYSTEM.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), 
				FaultEventText.TXT_SOFTWARE_MONITOR_IDENTIFIED_VIOLATION_HV);
		ebMap.put(3, lhrData);
		
		lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.BMS.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), 
				FaultEventText.TXT_LIMITED_OUTPUT_OF_HIGH_VOLTAGE_BATTERY);
		ebMap.put(4, lhrData);
		
		lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.ENERGY_CAN_BMS.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), 
				FaultEventText.TXT_COMMUNICATION_ERROR_WITH_CONTROL_UNIT_BMS);
		ebMap.put(5, lhrData);
		
		lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.BMS.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), 
				FaultEventText.TXT_CONTACTOR_HV_BATTERY_MODULE_OPENED_RELEASE_FAULT);
		ebMap.put(6, lhrData);
		
		// Blocks are keyed from 1, so getLHRData(0, n) returns null for any n.
		lhrDataMap.put(1, ebMap);
		
		// N127_DT_CU
		ebMap = new LinkedHashMap<>();
		// Block 2 holds a single entry at index 0, so getLHRData(2, 1) returns null.
		lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.N127_DT_CU.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), 
				FaultEventText.TXT_OUTPUT_STAGE_IN_COMPONENT_FA);
		ebMap.put(0, lhrData);
		lhrDataMap.put(2, ebMap);
		
		// NOT_DEFINED
		ebMap = new LinkedHashMap<>();
		// The error case joins the timeout text and the circuit 50 text with one space into a
		// single string.
		lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.NOT_DEFINED.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), 
				FaultEventText.TXT_TIMEOUT_ERROR + " " + FaultEventText.TXT_CIRCUIT_50);
		ebMap.put(0, lhrData);
		
		lhrDataMap.put(3, ebMap);
		
		// CAN_ED1_ED
		ebMap = new LinkedHashMap<>();
		// Indices 0, 1 and 2 of block 4 carry identical component and text, so getLHRData(4, 0)
		// and getLHRData(4, 2) return equal data in separate objects, while getLHRData(4, 3)
		// returns null.
		lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.CAN_ED1_ED.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), 
				FaultEventText.TXT_DETECTED_MISSING_FAULTY_CAN_SIGNALS_N127);
		ebMap.put(0, lhrData);
		
		lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.CAN_ED1_ED.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), 
				FaultEventText.TXT_DETECTED_MISSING_FAULTY_CAN_SIGNALS_N127);
		ebMap.put(1, lhrData);
		
		lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.CAN_ED1_ED.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), 
				FaultEventText.TXT_DETECTED_MISSING_FAULTY_CAN_SIGNALS_N127);
		ebMap.put(2, lhrData);
		
		lhrDataMap.put(4, ebMap);
		
		// N127_DT_CU
		ebMap = new LinkedHashMap<>();
		lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.N127_DT_CU.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), 
				FaultEventText.TXT_RESET_OF_CONTROL_UNIT_HAS_TAKEN_PLACE_CPC);
		ebMap.put(0, lhrData);
		lhrDataMap.put(5, ebMap);
		
		// N127_DT_CU
		ebMap = new LinkedHashMap<>();
		// Block 6 reuses the software-monitor text from block 1 index 3, but pairs it with the
		// N127 drivetrain component instead of the HV system.
		lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.N127_DT_CU.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), 
				FaultEventText.TXT_SOFTWARE_MONITOR_IDENTIFIED_VIOLATION_HV);
		ebMap.put(0, lhrData);
		lhrDataMap.put(6, ebMap);
		
		// E_ATS_FA
		ebMap = new LinkedHashMap<>();
		// Blocks 7, 10, 11 and 12 each repeat one component and text across all their indices;
		// only the number of indices differs.
		lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), 
				FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
		ebMap.put(0, lhrData);
		
		lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), 
				FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
		ebMap.put(1, lhrData);
		
		lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), 
				FaultEventText.TXT_DRIVE_AUTHORIZATION_SYSTEM);
		ebMap.put(2, lhrData);
		
		lhrDataMap.put(7, ebMap);
		
		// E_ATS_FA
		ebMap = new LinkedHashMap<>();
		lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), 
				FaultEventText.TXT_COMPONENT_IN_LIMP_HOME_MODE_FA);
		ebMap.put(0, lhrData);
		// Block 8 ends the run of consecutive keys. No block 9 is stored, so getLHRData(9, 0)
		// returns null.
		lhrDataMap.put(8, ebMap);
		
		// E_ATS_FA
		ebMap = new LinkedHashMap<>();
		lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), 
				FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_FA);
		ebMap.put(0, lhrData);
		
		lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), 
				FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_FA);
		ebMap.put(1, lhrData);
		
		lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), 
				FaultEventText.TXT_IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_FA);
		ebMap.put(2, lhrData);
		
		// Stored under key 10, directly after block 8.
		lhrDataMap.put(10, ebMap);
		
		// E_ATS_FA
		ebMap = new LinkedHashMap<>();
		lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), 
				FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FA);
		ebMap.put(0, lhrData);
		
		lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), 
				FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FA);
		ebMap.put(1, lhrData);
		
		lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), 
				FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_FA);
		ebMap.put(2, lhrData);
		
		lhrDataMap.put(11, ebMap);
		
		// E_ATS_FA
		ebMap = new LinkedHashMap<>();
		lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
		ebMap.put(0, lhrData);
		
		lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
		ebMap.put(1, lhrData);
		
		lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
		ebMap.put(2, lhrData);
		
		// Block 12 is the largest block after block 1, with indices 0 to 5.
		lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
		ebMap.put(3, lhrData);
		
		lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
		ebMap.put(4, lhrData);
		
		lhrData = new LHRData(ErrorMatrixEVA2.ComponentType.E_ATS_FA.component(), ErrorMatrix.VariantType._2WD_ONLY.variant(), 
				FaultEventText.TXT_CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_FA);
		ebMap.put(5, lhrData);
		
		// After this put the map holds eleven blocks, in insertion order 1 to 8 and then 10 to 12.
		lhrDataMap.put(12, ebMap);
		
	}
	
}
