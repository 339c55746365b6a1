package com.ixtatia.fusoko.ping;

import java.util.List;

/**
 * Interface for all PingID types
 *
 */
public interface PingID {

	/**
	 * @return description which appears in compass
	 */
	public String getNameForTopo();

	/**
	 * @return unique ID
	 */
	public String getTopoID();

	/**
	 * @return the ECUs
	 */
	public List<ECU> getEcusForTopo();

	/**
	 * @return the cost
	 */
	public Integer getCost();

}
