/*
 * Model atom whose Boolean value comes from the sourceBoolean property, an object stored in
 * EcuValidityBoolNucleus rather than in the atom. The setter puts the new object into the nucleus
 * and fires a property change with the old value that the nucleus hands back.
 */
package com.ixtatia.fusoko.ping.validity;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.beans.BooleanObjectPropertyDescriptor;
import com.teradyne.ds.gradex.value.BooleanValue;

public class EcuValidityBool extends GrAtom implements BooleanValue 
{
	@Override
	protected Nucleus createNucleus() 
	{
		return new EcuValidityBoolNucleus();
	}

	@Override
	public String getXmlTag()
	{
		return "EcuValidityBool";
	}

	/**
	 * Property "sourceBoolean"
	 */
    public static final String PROPERTY_SOURCEBOOLEAN = "sourceBoolean";

	/**
	 * Get the property "sourceBoolean"
	 */
	@Override
	public Boolean getBooleanValue() 
	{
		// This reads the value through BooleanObjectPropertyDescriptor.getBoolean by property
		// name, not by returning the stored object the way getSourceBoolean does.
		return BooleanObjectPropertyDescriptor.getBoolean(this, PROPERTY_SOURCEBOOLEAN);
	}

	public Object getValue()
	{
		return getBooleanValue();
	}

	/**
	 * Get the property "SourceBoolean"
	 */
	public Object getSourceBoolean()
	{
		return ((EcuValidityBoolNucleus) getNucleus()).getSourceBoolean();
	}

	/**
	 * Set the property "SourceBoolean"
	 */
	public void setSourceBoolean(Object sourceBoolean)
	{
		Object old = ((EcuValidityBoolNucleus) getNucleus()).setSourceBoolean(sourceBoolean);
		firePropertyChange(PROPERTY_SOURCEBOOLEAN, old, sourceBoolean);
	}
	
	//--------------------------------------
	// PROPERTY pingXMLTag
	//--------------------------------------
	public String getPingXMLTag()
	{
		// Upper-cases the identifier, so an atom named ecuA reports ECUA.
		return this.getIdentifier().toUpperCase();
	}
}
