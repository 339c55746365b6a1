/*
 * Caesar variant: each call returns MCDObjectsFactory.createMCDValueInstance(), and the type
 * argument is not used.
 */
package com.ixtatia.fusoko.common.mcd;

import asam.d.MCDException;
import asam.d.MCDValue;

import caesar.asam.d.MCDObjectsFactory;

/**
 * MCDValueFactory implementation for Caesar
 * 
 */
public class CaesarMCDValueFactory implements MCDValueFactory {

	@Override
	public MCDValue getMCDValue(int type) throws MCDException {
		return MCDObjectsFactory.createMCDValueInstance();
	}

}
