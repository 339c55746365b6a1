package com.ixtatia.fusoko.entry.task;

import java.util.HashMap;

/** Handles the IDs of an Enumeration. The ID may differ between the production plan and the Java Enum */
public class EnumIDMapper {

	private final HashMap<String, String> mappings;

	public EnumIDMapper() {
		this.mappings = new HashMap<>();
	}

	/** Adds a mapping between the Java name of an Enumeration constant and the ID used in the production plan */
	public void addMapping(String javaName, String prodPlanName) {
		// A second mapping for the same Java name replaces the first one.
		this.mappings.put(javaName, prodPlanName);
	}

	/** Maps the java name of an Enumeration constant to the ID used in the production plan */
	public String getXentryID(String javaName) {
		// Unmapped names come back unchanged. For example, with no mapping for "ON", the result is
		// "ON".
		final String prodPlanName = this.mappings.get(javaName);
		if (prodPlanName != null) {
			return prodPlanName;
		}
		return javaName;
	}
}
