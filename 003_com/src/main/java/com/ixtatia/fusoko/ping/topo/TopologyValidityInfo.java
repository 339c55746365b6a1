/*
 * Captures the vehicle side of topology validity: a change year, plus a map from uppercased
 * boolean tags to values read from a TopologyValidityFolder. Bus.isValid calls the package-private
 * isAenderungsJahrValid first and, if buses carry conditions, isValid next.
 */
package com.ixtatia.fusoko.ping.topo;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TopologyValidityInfo {
	
	private static final Logger LOGGER = LogManager.getLogger(TopologyValidityInfo.class);
	
	private final int aenderungsJahr;
	private final Map<String, Boolean> vehicleBooleanValidities;
	
	/**
	 * Year MAX_VALUE with an empty map: only buses whose range is open upward pass the year test,
	 * and any bus with a condition fails because no key is known.
	 */
	private TopologyValidityInfo() {
		// default topology without validity info 
		this.aenderungsJahr = Integer.MAX_VALUE;
		this.vehicleBooleanValidities = Collections.emptyMap();
	}
	
	public TopologyValidityInfo(int aenderungsJahr, TopologyValidityFolder validityFolder) {
		this.aenderungsJahr = aenderungsJahr;
		this.vehicleBooleanValidities = new HashMap<String, Boolean>();
		
		if (validityFolder != null) {
			Collection<TopologyValidityBoolean> topoBools = validityFolder.getContents(TopologyValidityBoolean.class);
			for (TopologyValidityBoolean topoBool : topoBools) {
				Boolean value = topoBool.getBooleanValue();
				
				// Booleans whose value resolves to null are left out of the map, so a bus
				// condition naming one fails just like an unknown key.
				if (value != null) {
					String topoBoolID = topoBool.getPingXMLTag(); 
					vehicleBooleanValidities.put(topoBoolID, value);
					LOGGER.info("Validity: " + topoBoolID + " -> " + value);
				} else {
					LOGGER.warn("TopologyValidityBoolean could not be resolved: " + topoBool.getUrlString());
				}
			}
		}
	}
	
	public static TopologyValidityInfo getDefaultTopoValidity() {
		return new TopologyValidityInfo();
	}
	
	boolean isAenderungsJahrValid(int validFrom, int validTo) {
		// Both bounds are inclusive: a range of 2010 to 2015 accepts 2010 and 2015 and rejects
		// 2016.
		if (validFrom <= this.aenderungsJahr && this.aenderungsJahr <= validTo) {
			return true;
		} else {
			return false;
		}
	}
	
	boolean isValid(Map<String, Boolean> busBoolValidities) {
		if (busBoolValidities != null) {
			Boolean vehicleBool;

			for (Map.Entry<String, Boolean> busBoolEntry : busBoolValidities.entrySet()) {
				vehicleBool = vehicleBooleanValidities.get(busBoolEntry.getKey());
				
				if (vehicleBool == null) {
					LOGGER.warn("Unknown validity: " + busBoolEntry.getKey() + " BUS will be ignored");
				}
				
				// Every condition must equal the vehicle value. For an unknown key vehicleBool is
				// null, equals returns false and the bus is rejected. Example: bus {A=FALSE}
				// against vehicle {A=TRUE} is rejected.
				if (!busBoolEntry.getValue().equals(vehicleBool)) {
					return false;
				}
			}
		}
		
		// A null or empty condition map passes.
		return true;
	}

	public int getAenderungsJahr() {
		return aenderungsJahr;
	}

}
