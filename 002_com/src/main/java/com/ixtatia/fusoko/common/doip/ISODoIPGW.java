package com.ixtatia.fusoko.common.doip;

import com.ixtatia.fusoko.common.Doip;

/**
 * This class is used for ISO-DoIP gateway detection of the network.
 */
public class ISODoIPGW extends AbstractISODoIPGW {
	
	/**
	 * Gets the (boolean) data value.
	 * 
	 * @return The value.
	 */
	@Override
	public Boolean getBooleanValue() {
		// Evaluated for this atom's identifier on every call; the atom caches nothing.
		return Doip.isISODoIPGWDetected(getIdentifier());
	}
	
	/**
	 * Gets the data value.
	 * 
	 * @return The value
	 */
	public Object getValue() {
		// Returns the same Boolean so generic callers see the same result.
		return getBooleanValue();
	}
}
