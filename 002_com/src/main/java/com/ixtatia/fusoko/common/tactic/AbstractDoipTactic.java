package com.ixtatia.fusoko.common.tactic;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dServer;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.value.BooleanValue;
import com.teradyne.ds.net.RelativeURL;

import java.net.URL;

/**
 * The Class DoipTactic.
 */
public abstract class AbstractDoipTactic extends ContainerTacticSupport {

    /** The Constant CLASS_ID. */
    public static final int CLASS_ID = 10294;

    /** The Constant PROPERTY_ACTION. */
    public static final String PROPERTY_ACTION = "action";

    /** The Constant PROPERTY_ASAM_LINK. */
    public static final String PROPERTY_ASAM_LINK = "asamLink";

    /** The Constant PROPERTY_ASAM_SERVER. */
    public static final String PROPERTY_ASAM_SERVER = "asamServer";

    /** The Constant PROPERTY_IS_SIMULATION. */
    public static final String PROPERTY_IS_SIMULATION = "isSimulation";

    /** The Constant PROPERTY_FRESH_DETECT_REASON. */
    public static final String PROPERTY_FRESH_DETECT_REASON = "freshDetectReason";

    /**
     * Instantiates a new abstract DoipTactic.
     */
    public AbstractDoipTactic() {
    }

    /**
     * Gets the action.
     *
     * @return  the action
     */
    public int getAction() {
        return ((DoipTacticNucleus) getNucleus()).getAction();
    }

    /**
     * Sets the action.
     *
     * @param  value  the new action
     */

    public void setAction(int value) {
        // The action is a plain int and is not passed through getRef. The old and new ints are
        // handed to firePropertyChange.
        int old = ((DoipTacticNucleus) getNucleus()).setAction(value);
        firePropertyChange(PROPERTY_ACTION, old, value);
    }

    /**
     * Gets the action val.
     *
     * @return  the action val
     */
    public int getActionVal() {
        return getAction();
    }

    /**
     * Gets the asam link.
     *
     * @return  the asam link
     */
    public Object getAsamLink() {
        return ((DoipTacticNucleus) getNucleus()).getAsamLink();
    }

    /**
     * Sets the asam link.
     *
     * @param  value  the new asam link
     */

    public void setAsamLink(Object value) {
        // GrAtom values are stored as a URL relative to this tactic; listeners get the converted
        // value, not the argument.
        value = getRef(value);
        Object old = ((DoipTacticNucleus) getNucleus()).setAsamLink(value);
        firePropertyChange(PROPERTY_ASAM_LINK, old, value);
    }

    /**
     * Gets the asam link val.
     *
     * @return  the asam link val
     */
    public ICAsam3dLink getAsamLinkVal() {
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
     * Gets the asam server.
     *
     * @return  the asam server
     */
    public Object getAsamServer() {
        return ((DoipTacticNucleus) getNucleus()).getAsamServer();
    }

    /**
     * Sets the asam server.
     *
     * @param  value  the new asam server
     */

    public void setAsamServer(Object value) {
        // The server reference is converted the same way as the link, so both are stored relative
        // to this tactic.
        value = getRef(value);
        Object old = ((DoipTacticNucleus) getNucleus()).setAsamServer(value);
        firePropertyChange(PROPERTY_ASAM_SERVER, old, value);
    }

    /**
     * Gets the asam server val.
     *
     * @return  the asam server val
     */
    public ICAsam3dServer getAsamServerVal() {
        // Resolves the stored server reference, which may be a relative URL, back to an object
        // typed as ICAsam3dServer.
        return getRefObject(getAsamServer(), ICAsam3dServer.class);
    }

    /**
     * Gets the asam server ref.
     *
     * @return  the asam server ref
     */
    public Object getAsamServerRef() {
        return getAsamServer();
    }

    /**
     * Sets the asam server ref.
     *
     * @param  newReferenceValue  the new asam server ref
     */
    public void setAsamServerRef(Object newReferenceValue) {
        setAsamServer(newReferenceValue);
    }

    /**
     * Gets the checks if is simulation.
     *
     * @return  the checks if is simulation
     */
    public Object getIsSimulation() {
        return ((DoipTacticNucleus) getNucleus()).getIsSimulation();
    }

    /**
     * Sets the checks if is simulation.
     *
     * @param  value  the new checks if is simulation
     */

    public void setIsSimulation(Object value) {
        // The simulation flag also goes through getRef, so a GrAtom holding it is stored as a
        // relative URL. getIsSimulationVal later resolves it as a BooleanValue.
        value = getRef(value);
        Object old = ((DoipTacticNucleus) getNucleus()).setIsSimulation(value);
        firePropertyChange(PROPERTY_IS_SIMULATION, old, value);
    }

    /**
     * Gets the checks if is simulation val.
     *
     * @return  the checks if is simulation val
     */
    public BooleanValue getIsSimulationVal() {
        // Resolution expects a BooleanValue. The raw stored object, which is an atom, a relative
        // URL or a plain value, is available from getIsSimulation.
        return getRefObject(getIsSimulation(), BooleanValue.class);
    }

    /**
     * Gets the checks if is simulation ref.
     *
     * @return  the checks if is simulation ref
     */
    public Object getIsSimulationRef() {
        return getIsSimulation();
    }

    /**
     * Sets the checks if is simulation ref.
     *
     * @param  newReferenceValue  the new checks if is simulation ref
     */
    public void setIsSimulationRef(Object newReferenceValue) {
        setIsSimulation(newReferenceValue);
    }

    /**
     * Gets the fresh detect reason.
     *
     * @return the fresh detect reason
     */
    public String getFreshDetectReason() {
        return ((DoipTacticNucleus) getNucleus()).getFreshDetectReason();
    }

    /**
     * Sets the fresh detect reason.
     *
     * @param value the new fresh detect reason
     */
    public void setFreshDetectReason(String value) {
        // The reason string is stored exactly as given, with no reference conversion, and a null
        // value is kept as null.
        String old = ((DoipTacticNucleus) getNucleus()).setFreshDetectReason(value);
        firePropertyChange(PROPERTY_FRESH_DETECT_REASON, old, value);
    }

    /**
     * Gets the fresh detect reason val.
     *
     * @return the fresh detect reason val
     */
    public String getFreshDetectReasonVal() {
        return getFreshDetectReason();
    }

    /**
     * {@inheritDoc}
     */
    public Nucleus createNucleus() {
        // Every accessor casts getNucleus() to DoipTacticNucleus, so this method must keep
        // creating that type.
        return new DoipTacticNucleus();
    }

    /**
     * {@inheritDoc}
     */
    public String getXmlTag() {
        return "DAI-DOIP-TACTIC";
    }

    /**
     * Get relative URL.
     *
     * @param  value  value to get relative URL
     *
     * @return  the URL of the value relative to this tactic, or the value itself
     */
    public Object getRef(Object value) {
        // Only GrAtom values become relative URLs; other values, including null, and atoms whose
        // URL or this tactic's URL is null are returned unchanged.
        if (value instanceof GrAtom) {
            URL target = Base.getUrl(value);

            URL source = Base.getUrl(this);

            if ((target != null) && (source != null)) {
                return new RelativeURL(source, target);
            }
        }

        return value;
    }
}
