package com.ixtatia.fusoko.common.doip;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.value.BooleanValue;

/**
 * Abstract class for manually editable code.
 * 
 */
public abstract class AbstractISODoIPGW extends GrAtom implements BooleanValue, ComponentChild {
	/** Unique ID for each class. */
    public static final int CLASS_ID = 10475;

	/**
	 * Creates a new instance of ISODoIPGWNucleus.
	 * 
	 * @return A new instance of ISODoIPGWNucleus.
	 */
	public Nucleus createNucleus() {
		// Each atom gets an ISODoIPGWNucleus, which persists only what the base Nucleus writes.
		return new ISODoIPGWNucleus();
	}

	/**
	 * Returns the model XML tag.
	 * 
	 * @return The XML tag string.
	 */
	public String getXmlTag() {
		// Element name this atom is stored under in the model XML.
		return "ISODoIPGW";
	}
}
