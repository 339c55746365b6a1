package com.ixtatia.fusoko.datacontainer;

import com.ixtatia.fusoko.utils.TruckEventLogger;

/**
 * This class is a container for all routine call information<br>
 * The Routine call will only have one routine ID and one routine name
 */
public class Routine implements PreDocConstantsIfc {


	/**
	 * Logger instance
	 */
	public final static TruckEventLogger logger = TruckEventLogger.getInstance();

	/**
	 * The routine ID (call)
	 */
	private String routineId="";
	/**
	 * The name of the routine to be called
	 */
	private String sName = "";

	/**
	 * Values go through the setters, so a null argument replaces the empty-string default with
	 * null.
	 */
	public Routine(String sId, String sName) {
		this.setRoutineId(sId);
		this.setsName(sName);
	}

	/**
	 * @return the routine ID
	 */
	public String getRoutineId() {
		return routineId;
	}

	/**
	 * @param sId the routine ID to set
	 */
	public void setRoutineId(String sId) {
		this.routineId = sId;
	}

	/**
	 * @return the sName
	 */
	public String getsName() {
		return sName;
	}

	/**
	 * @param sName the sName to set
	 */
	public void setsName(String sName) {
		this.sName = sName;
	}

}
