/*
 * Builds MCD values of the requested type through the Softing DTS project.
 */
package com.ixtatia.fusoko.common.mcd;

import asam.d.MCDException;
import asam.d.MCDProject;
import asam.d.MCDValue;

import com.softing.dts.DtsProject;

/**
 * MCD Value factory for the softing implementation
 * 
 */
public class SoftingMCDValueFactory implements MCDValueFactory {

	private final DtsProject dtsProject;

	public SoftingMCDValueFactory(MCDProject mcdProject) {
		// The cast throws ClassCastException here unless the project is a DtsProject.
		dtsProject = (DtsProject) mcdProject;
	}

	@Override
	public MCDValue getMCDValue(int type) throws MCDException {
		return dtsProject.createValue(type);
	}
}
