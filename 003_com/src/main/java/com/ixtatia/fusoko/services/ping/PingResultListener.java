/*
 * Callback contract that receives one ping result: detailed ECU entries keyed by string, plus
 * connection flags.
 */
package com.ixtatia.fusoko.services.ping;

import com.ixtatia.fusoko.ping.DetailedFoundEcu;

import java.util.Map;

public interface PingResultListener {

	/**
	 * Also passes the IP address the connection went over and whether the vehicle uses DoIP.
	 */
	void pingResult(Map<String, DetailedFoundEcu> detailedFoundEcuMap, boolean withServices, String connectedOverIpAddress, boolean isDoIPVehicle);

}
