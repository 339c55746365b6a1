package com.ixtatia.fusoko.common.mcd;

import asam.d.MCDException;
import asam.d.MCDValue;

/**
 * Interface for Factories that return an MCDValue
 * 
 * 
 */
public interface MCDValueFactory {

	/**
	 * Returns a new value for the given type. Implementations may ignore type.
	 */
	MCDValue getMCDValue(int type) throws MCDException;
}
