package com.ixtatia.fusoko.common.tactic;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.net.RelativeURL;

import java.net.URL;

/**
 * The CurrentInterfaceTactic class contains all attributes and methods used to set the current
 * diagnosis interface.<br> <ol> <li>PROPERTY_ASAM_LINK: Contains the link to an ICAsam3d object
 * which implements an AsamLink, to identify the Interface connected with the DAI.</li> </ol>
 */
public abstract class AbstractCurrentInterfaceTactic extends ContainerTacticSupport {

    /** The Constant CLASS_ID. */
    public static final int CLASS_ID = 10307;

    /** The Constant PROPERTY_ASAM_LINK. */
    public static final String PROPERTY_ASAM_LINK = "asamLink";

    /**
     * Instantiates a new abstract current interface tactic.
     */
    public AbstractCurrentInterfaceTactic() {
    }

    /**
     * Gets the link to the asam3dServer object which implements an AsamLink.
     *
     * @return  the path to asam3dServer object
     */
    public Object getAsamLink() {
        return ((CurrentInterfaceTacticNucleus) getNucleus()).getAsamLink();
    }

    /**
     * Sets the link to the asam3dServer object which implements an AsamLink.
     *
     * @param  value  value to be set
     */

    public void setAsamLink(Object value) {
        // GrAtom values are stored as a URL relative to this tactic, not as the atom itself;
        // listeners get this converted value, not the argument.
        value = getRef(value);
        Object old = ((CurrentInterfaceTacticNucleus) getNucleus()).setAsamLink(value);
        firePropertyChange(PROPERTY_ASAM_LINK, old, value);
    }

    /**
     * Gets the link optimized object to the asam3dServer object which implements an AsamLink.
     *
     * @return  Link optimized object to the asam3dServer object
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
        // The getters cast getNucleus() to CurrentInterfaceTacticNucleus, so this method must keep
        // creating that type.
        return new CurrentInterfaceTacticNucleus();
    }

    /**
     * {@inheritDoc}
     */
    public String getXmlTag() {
        return "DAI-CURRENT-INTERFACE-TACTIC";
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
