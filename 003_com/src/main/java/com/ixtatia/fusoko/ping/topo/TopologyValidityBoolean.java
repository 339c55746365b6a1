/*
 * Model atom holding one named boolean used as a topology condition. Its value comes from the
 * sourceBoolean property, kept in the nucleus, and its uppercased identifier is the key that bus
 * conditions are matched against.
 */
package com.ixtatia.fusoko.ping.topo;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.beans.BooleanObjectPropertyDescriptor;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.value.BooleanValue;

public class TopologyValidityBoolean
        extends GrAtom
        implements BooleanValue, ComponentChild
{

    public static final String PROPERTY_SOURCEBOOLEAN = "sourceBoolean";

    @Override
    protected Nucleus createNucleus()
    {
        return new TopologyValidityBooleanNucleus();
    }

    @Override
    public String getXmlTag()
    {
        return "DAI-TopologyValidityBoolean";
    }

    @Override
    public Boolean getBooleanValue()
    {
        return BooleanObjectPropertyDescriptor.getBoolean(this, PROPERTY_SOURCEBOOLEAN);
    }

    @Override
    public Object getValue()
    {
        return getBooleanValue();
    }
    
    public Object getSourceBoolean()
    {
        return ((TopologyValidityBooleanNucleus) getNucleus()).getSourceBoolean();
    }

    public void setSourceBoolean(Object sourceBoolean)
    {
        // The nucleus hands back the previous value so listeners get the old and new pair.
        Object old = ((TopologyValidityBooleanNucleus) getNucleus()).setSourceBoolean(sourceBoolean);
        firePropertyChange(PROPERTY_SOURCEBOOLEAN, old, sourceBoolean);
    }
    
    public String getPingXMLTag() {
    	// TopologyValidityInfo keys its map with this, so a bus condition must use the uppercased
    	// form, e.g. id "abs" gives "ABS".
    	return getIdentifier().toUpperCase();
    }
}
