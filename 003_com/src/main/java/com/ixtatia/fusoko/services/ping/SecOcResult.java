/*
 * Collects security-check violations per ECU, keyed by diagnostic name, together with a creation
 * timestamp and two vehicle flags fixed at construction. addEcu either appends a violation to the
 * entry already stored under that name or creates a new SecOcEcu, taking its DoIP gateway flag
 * from the vehicle infos. getGateways and getGatewayMembers then split the same map by each
 * entry's isGateway result into fresh maps. requestedEcu holds a marker value until
 * setRequestedEcu is called.
 */
package com.ixtatia.fusoko.services.ping;

import com.ixtatia.fusoko.ping.VehicleInfos;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

public final class SecOcResult {

	private static final String NO_REQUEST = "NO_REQUEST";
	/**
	 * Keeps the NO_REQUEST marker until setRequestedEcu replaces it.
	 */
	private String requestedEcu = NO_REQUEST;
	private final long timeStamp;
	/**
	 * A name can appear only once, so repeated addEcu calls for one ECU accumulate violations in a
	 * single entry.
	 */
	private final Map<String, SecOcEcu> ecus = new HashMap<String, SecOcEcu>();
	private final boolean isDevelopmentVehicleDetected;
	private final boolean isVSMWithDefaultHash;

	/**
	 * Construct a Security Object with ecus behind VSM and gateways.
	 * The VSM default hash flag is set to false.
	 * @param isDevelopmentVehicleDetected whether a development vehicle was detected
	 */
	@Deprecated
	public SecOcResult(boolean isDevelopmentVehicleDetected) {
		this(isDevelopmentVehicleDetected, false);
	}
	public SecOcResult(boolean isDevelopmentVehicleDetected, boolean isVSMWithDefaultHash) {
		// The timestamp is taken when the result is constructed, not when ECUs are added.
		this.timeStamp = System.currentTimeMillis();
		this.isDevelopmentVehicleDetected = isDevelopmentVehicleDetected;
		this.isVSMWithDefaultHash = isVSMWithDefaultHash;
	}
	
	
	public Map<String, SecOcEcu> getAllEcus() {
		// Returns the live map, so changes made through it alter this result.
		return this.ecus;
	}

	public Map<String, SecOcEcu> getGateways() {
		// Builds a new map on each call; for example, three stored ECUs with one gateway give a
		// one-entry map here and a two-entry map from getGatewayMembers.
		return this.ecus.entrySet().stream().filter(entry -> entry.getValue().isGateway()).collect(
				Collectors.toMap(entry -> entry.getKey(), entry -> entry.getValue()));
	}

	public Map<String, SecOcEcu> getGatewayMembers() {
		return this.ecus.entrySet().stream().filter(entry -> !entry.getValue().isGateway()).collect(
				Collectors.toMap(entry -> entry.getKey(), entry -> entry.getValue()));
	}

	public void setRequestedEcu(String diogName) {
		this.requestedEcu = diogName;
	}

	public String getRequestedEcu() {
		return this.requestedEcu;
	}

	public long getTimeStamp() {
		return this.timeStamp;
	}

	public void addEcu(VehicleInfos vehicleInfos, String diogName, String logicalLinkName, SecOcEcu.Violation violation) {
		// For a known name only the violation is added; the logicalLinkName passed in later calls
		// is not stored.
		if (this.ecus.containsKey(diogName)) {
			this.ecus.get(diogName).addViolation(violation);
		} else {
			boolean isDoIPGW = false;
			// An ECU unknown to vehicleInfos is created with isDoIPGW false.
			if(vehicleInfos.hasEcu(diogName)) {
				isDoIPGW = vehicleInfos.getECU(diogName).isDoIPGateway();
			}
			this.ecus.put(diogName, new SecOcEcu(diogName, logicalLinkName, isDoIPGW, violation));
		}
	}

	public boolean isDevelopmentVehicleDetected() {
		return isDevelopmentVehicleDetected;
	}
	public boolean isVSMWithDefaultHash() {
		return isVSMWithDefaultHash;
	}

}
