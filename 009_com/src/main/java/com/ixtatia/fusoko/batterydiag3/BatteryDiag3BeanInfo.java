package com.ixtatia.fusoko.batterydiag3;

/**
 * Metadata for BatteryDiag3.
 */
public class BatteryDiag3BeanInfo extends AbstractBatteryDiag3BeanInfo
{
	// ===============================================
	// user defined meta data for properties and icons
	// ===============================================
}
