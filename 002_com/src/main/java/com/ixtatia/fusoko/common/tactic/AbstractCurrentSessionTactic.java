package com.ixtatia.fusoko.common.tactic;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.net.RelativeURL;

import java.net.URL;

/**
 * The CurrentSessionTactic class contains all attributes and methods used to set the current
 * diagnosis session.
 * <ol>
 *   <li>PROPERTY_ASAM_LINK: Contains the link to an ICAsam3dLink object,
 *       to identify the current diagnosis session.</li>
 * </ol>
 */
public abstract class AbstractCurrentSessionTactic extends ContainerTacticSupport {

    /** The Constant CLASS_ID. */
    public static final int CLASS_ID = 10314;

    /**
     * The Constant PROPERTY_ASAM_LINK, which is the link to the object which implements an
     * AsamLink.
     */
    public static final String PROPERTY_ASAM_LINK = "asamLink";

    /**
     * Instantiates a new abstract current session tactic.
     */
    public AbstractCurrentSessionTactic() {
    }

    /**
     * Gets the link to the object which implements an AsamLink.
     *
     * @return  the path to the linked object
     */
    public Object getAsamLink() {
        return ((CurrentSessionTacticNucleus) getNucleus()).getAsamLink();
    }

    /**
     * Sets the link to the object which implements an AsamLink.
     *
     * @param  value  value to be set
     */
    public void setAsamLink(Object value) {
        // GrAtom values are stored as a URL relative to this tactic, not as the atom itself;
        // listeners get this converted value, not the argument.
        value = getRef(value);
        Object old = ((CurrentSessionTacticNucleus) getNucleus()).setAsamLink(value);
        firePropertyChange(PROPERTY_ASAM_LINK, old, value);
    }

    /**
     * Gets the link optimized object to the object which implements an AsamLink.
     *
     * @return  Link optimized object to the linked object
     */
    public ICAsam3dLink getAsamLinkVal() {
        // Resolves the stored reference, which may be a relative URL, back to an object typed as
        // ICAsam3dLink.
        return getRefObject(getAsamLink(), ICAsam3dLink.class);
    }

    /**
     * Gets the asam link ref.
     *
     * @return  the asam link ref
     */
    public Object getAsamLinkRef() {
        return getAsamLink();
    }

    /**
     * Sets the asam link ref.
     *
     * @param  newReferenceValue  the new asam link ref
     */
    public void setAsamLinkRef(Object newReferenceValue) {
        setAsamLink(newReferenceValue);
    }

    /**
    * {@inheritDoc}
    */
    public Nucleus createNucleus() {
        // The getters cast getNucleus() to CurrentSessionTacticNucleus, so this method must keep
        // creating that type.
        return new CurrentSessionTacticNucleus();
    }

    /**
    * {@inheritDoc}
    */
    public String getXmlTag() {
        return "DAI-CURRENT-SESSION-TACTIC";
    }

    /**
     * Get relative URL.
     *
     * @param  value  value to get relative URL
     *
     * @return  the URL of the value relative to this tactic, or the value itself
     */
    public Object getRef(Object value) {
        // Only GrAtom values are converted; anything else, including null, is returned unchanged.
        if (value instanceof GrAtom) {
            URL target = Base.getUrl(value);

            URL source = Base.getUrl(this);

            // If either URL is null, for example when an atom has no location, the atom itself is
            // stored instead of a relative URL.
            if ((target != null) && (source != null)) {
                return new RelativeURL(source, target);
            }
        }

        return value;
    }
}
