/*
 * Each constant ties a specification entry to a fixed string ID whose prefix matches its group, as
 * the group comments note. Callers read the ID through getId.
 */
package com.ixtatia.fusoko.batterydiag3.spec;

/**
 * Maps the specification entries to their IDs.
 */
public enum IdMapping {
	/* GD = GeneralData.xml */
	GD_BATTERY_CAPACITY("gd-1.2"),
	GD_ACTUAL_CYCLE_INDEX("gd-2.1"),

	/* DC = DriveCyclelog12V.xml */
	DC_STATE_OF_CHARGE_ENGINE_START("dc-1.1"),
	DC_STATE_OF_CHARGE_ENGINE_STOP("dc-1.2"),
	DC_DRIVING_TIME("dc-1.3"),
	DC_BATTERY_TEMPERATURE_ENGINE_START("dc-1.4"),
	DC_DURATION_OF_REGULAR_CHARGE_MODE("dc-1.5"),
	DC_MILEAGE("dc-2.1"),
	DC_AVERAGE_VOLTAGE("dc-4.2"),
	DC_CHARGE_BALANCE_DRIVE("dc-12.3"),
	DC_CHARGE_BALANCE_DRIVE_SIGN("dc-12.4"),

	/* PC = ParkCyclelog12V.xml */
	PC_DATE_MINUTE("pc-1.1"),
	PC_DATE_HOUR("pc-1.2"),
	PC_DATE_DAY("pc-1.3"),
	PC_DATE_MONTH("pc-1.4"),
	PC_DATE_YEAR("pc-1.5"),
	PC_CHARGE_BALANCE_PARK("pc-2.1"),
	PC_CHARGE_BALANCE_PARK_SIGN("pc-2.2"),
	PC_PARK_POSITION_LIGHT_DURATION("pc-2.3"),
	PC_VEHICLE_LOCKED_DURATION("pc-2.4"),
	PC_PARKING_TIME("pc-5.1");

	/**
	 * Only the constructor sets this, so each constant always reports the same ID.
	 */
	private String id;

	private IdMapping(String id) {
		this.id = id;
	}

	/**
	 * @return the ID as string
	 */
	public String getId() {
		// Returns the ID exactly as declared, for example "dc-12.3" for DC_CHARGE_BALANCE_DRIVE.
		return id;
	}
}
