package com.ixtatia.fusoko.xdmopf.data;

/**
 * This is the callback interface when navigating between ECU Nodes
 */
public interface ECUCallback {

	/**
	 * This is called on the callback before navigating to the ECU node
	 *
	 * @param diogName of the ecu node to navigate to
	 */
	void beforeNavigate(String diogName);

}
