package com.ixtatia.fusoko.common.mcd;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.value.StringValue;
import com.teradyne.ds.net.RelativeURL;

import java.net.URL;

/**
 * Softing Implementation for reading SDGs
 * 
 */
public abstract class AbstractSoftingSDGValue extends GrAtom implements StringValue, ComponentChild {

     /**
     * Class-ID for this Bean.
     */
    public static final int CLASS_ID = 10476;
    /**
     * Property name for the bean property {@code asamLink}.
     */
    public static final String PROPERTY_ASAM_LINK = "asamLink";
    /**
     * Property name for the bean property {@code sdg}.
     */
    public static final String PROPERTY_SDG = "sdg";
    /**
     * Property name for the bean property {@code defaultValue}.
     */
    public static final String PROPERTY_DEFAULT_VALUE = "defaultValue";
    /**
     * Returns the value as stored, which after setAsamLink may be a RelativeURL rather than the
     * linked atom. Use getAsamLinkVal for the typed object.
     */
    public Object getAsamLink() {
        return ((SoftingSDGValueNucleus) getNucleus()).getAsamLink();
    }
    public void setAsamLink(Object value) {
        // An atom is stored as a URL relative to this atom, not as the object itself.
        value = getRef(value);
        final Object old = ((SoftingSDGValueNucleus) getNucleus()).setAsamLink(value);
        // Listeners receive the converted value, not the argument passed in.
        firePropertyChange(PROPERTY_ASAM_LINK, old, value);
    }   
    
    public ICAsam3dLink getAsamLinkVal() {
        return getRefObject(getAsamLink(), ICAsam3dLink.class);
    }
    
    /**
     * Reference to {@code ICAsam3dLink}.
     *
     * @return the reference to {@code ICAsam3dLink}
     */
    public Object getAsamLinkRef() {
        return getAsamLink();
    }

    /**
     * Reference to {@code ICAsam3dLink}.
     *
     * @param newReferenceValue the reference to {@code ICAsam3dLink}
     */
    public void setAsamLinkRef(Object newReferenceValue) {
        setAsamLink(newReferenceValue);
    }
    public String getSdg() {
        return ((SoftingSDGValueNucleus) getNucleus()).getSdg();
    }
    public void setSdg(String value) {
        // Unlike setAsamLink, the string is stored unchanged.
        final String old = ((SoftingSDGValueNucleus) getNucleus()).setSdg(value);
        firePropertyChange(PROPERTY_SDG, old, value);
    }
       
    public String getSdgVal() {
        return getSdg();
    }
    public String getDefaultValue() {
        return ((SoftingSDGValueNucleus) getNucleus()).getDefaultValue();
    }
    public void setDefaultValue(String value) {
        final String old = ((SoftingSDGValueNucleus) getNucleus()).setDefaultValue(value);
        firePropertyChange(PROPERTY_DEFAULT_VALUE, old, value);
    }
       
    public String getDefaultValueVal() {
        return getDefaultValue();
    }
    /**
     * {@inheritDoc}
     */
    public Nucleus createNucleus() {
        // All getters and setters cast getNucleus to SoftingSDGValueNucleus, so this must return
        // that type.
        return new SoftingSDGValueNucleus();
    }

    /**
     * {@inheritDoc}
     */
    public String getXmlTag() {
        // Tag name for this atom in XML.
        return "SoftingSDGValue";
    }
    
    /**
     * Converts an atom into a URL relative to this atom, other values are returned unchanged.
     */
	public Object getRef(Object value) {
		// Non-atoms, including null, pass through unchanged. An atom is also kept as it is when it
		// has no URL or this atom has none yet.
		if(value instanceof GrAtom) {
			URL targetUrl = Base.getUrl(value);
			URL url = Base.getUrl(this);
			if(targetUrl != null && url != null) {
				return new RelativeURL(url, targetUrl);
			}
		}
		return value;
	}
}
