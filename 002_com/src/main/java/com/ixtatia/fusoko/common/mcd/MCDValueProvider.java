/*
 * Chooses the factory once, at construction: CAESAR gets the Caesar factory, any other implementor
 * the Softing factory on the given project; getMCDValue passes each request to it.
 */
package com.ixtatia.fusoko.common.mcd;

import asam.d.MCDException;
import asam.d.MCDProject;
import asam.d.MCDValue;

import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3d;

/**
 * Class providing access to common MCDValue Object
 * 
 * 
 */
public class MCDValueProvider {
	
	private final MCDValueFactory factory;
	
	public MCDValueProvider(ICAsam3d.Implementor implementor, MCDProject mcdProject) {
		if(implementor == ICAsam3d.Implementor.CAESAR) {
			factory = new CaesarMCDValueFactory();
		}else {
			factory = new SoftingMCDValueFactory(mcdProject);
		}
	}
	
	public MCDValue getMCDValue(int type) throws MCDException {
		return factory.getMCDValue(type);
	}

}
