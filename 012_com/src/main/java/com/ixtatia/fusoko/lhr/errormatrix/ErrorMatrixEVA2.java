/*
 * Base for EVA2 matrices. It supplies ComponentType, the component display texts that matrices
 * pass to LHRData, and adds no lookup logic of its own.
 */
package com.ixtatia.fusoko.lhr.errormatrix;

import com.ixtatia.fusoko.lhr.gui.text.FaultEventText;

public abstract class ErrorMatrixEVA2 extends ErrorMatrix {
	
	/**
	 * Although it is protected and nested here, EVA15 matrices in the same package also use it
	 * through package access.
	 */
	protected enum ComponentType {
		
		HV_SYSTEM(FaultEventText.TXT_SYSTEM_HV), 
		CC_CONNECTOR(FaultEventText.TXT_CHARGING_CABLE_CONNECTOR), 
		BMS(FaultEventText.TXT_BMS), 
		/**
		 * Joins two texts with a slash so that one component string names both parts.
		 */
		ENERGY_CAN_BMS(FaultEventText.TXT_ENERGY_MANAGEMENT_CAN_BUS +"/"+FaultEventText.TXT_BMS), 
		CPC(FaultEventText.TXT_CPC), 
		BATTERY_MS(FaultEventText.TXT_BATTERY_MANAGEMENT_SYSTEM), 
		N127_DT_CU(FaultEventText.TXT_N127_DRIVETRAIN_CONTROL_UNIT),
		NOT_DEFINED(FaultEventText.TXT_NOT_DEFINED),
		CAN_ED1_ED(FaultEventText.TXT_CAN_ED1_FOR_ELECTRIC_DRIVE),
		E_ATS_RA(FaultEventText.TXT_REAR_AXLE_POWER_ELECTRONICS),
		E_ATS_FA(FaultEventText.TXT_FRONT_AXLE_POWER_ELECTRONICS),
		/**
		 * The string contains a literal <br> tag, which becomes a line break only in a view that
		 * renders HTML.
		 */
		E_ATS_FA_RA(FaultEventText.TXT_FRONT_AXLE_POWER_ELECTRONICS+" "+"&"+"<br>"+FaultEventText.TXT_REAR_AXLE_POWER_ELECTRONICS),
		E_ASTK_FA(FaultEventText.TXT_DRIVETRAIN_SEPARATOR_CLUTCH_OF_FRONT_AXLE),
		;
		
		private String component;

		private ComponentType(final String component) {
			this.component = component;
		}
		
		public String component() {
			return component;
		}
	}
	
	protected ErrorMatrixEVA2() {}
	
}
