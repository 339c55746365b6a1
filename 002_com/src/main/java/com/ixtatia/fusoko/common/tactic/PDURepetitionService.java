/*
 * Wraps a repeating raw-PDU send on an ASAM MCD logical link as a model atom whose authored
 * properties (PDU bytes, repetition time, link reference) live in a PDURepetitionServiceNucleus.
 * start() resolves the authored link and checks its state. It then creates a hex service
 * primitive, stores it in the atom's configuration under a fixed key, fills it with the PDU, sets
 * the repetition time and starts repetition. stop() reads that stored primitive back, stops
 * repetition when needed, removes it from its logical link and clears the key, so stop only acts
 * after a start on the same atom. MCD errors from either call are translated through FuSoKoComm
 * into the framework's exceptions.
 */
package com.ixtatia.fusoko.common.tactic;

import asam.d.MCDException;
import asam.d.MCDHexService;
import asam.d.MCDLogicalLink;
import asam.d.MCDValue;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.common.ConfigurationUtil;
import com.ixtatia.fusoko.common.FuSoKoComm;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.beans.ByteArrayObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.IntegerObjectPropertyDescriptor;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.service.configuration.Configurable;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PDURepetitionService extends GrAtom implements ComponentChild, Configurable {
    /**
     * Configuration key that carries the started MCDHexService from start() to stop(); it holds
     * null once stop() has cleaned up.
     */
    private static final String MCD_HEX_SERVICE_IN_CONF = "MCDHexService";
    private static final Logger LOGGER = LogManager.getLogger(PDURepetitionService.class);

    public static final String PROPERTY_PDU = "pdu";
    public static final String PROPERTY_REPETITIONTIME = "repetitionTime";
    public static final String PROPERTY_ASAM3DLINK = "asam3DLink";
    public static final String PROPERTY_AUTHORNOTE = "authorNote";

    /**
     * Every property getter and setter below casts getNucleus() to this nucleus type, so it must
     * keep returning a PDURepetitionServiceNucleus.
     */
    protected Nucleus createNucleus() {
        return new PDURepetitionServiceNucleus();
    }

    public String getXmlTag() {
        return "PDURepetitionService";
    }

    /**
     * @return the PDU
     */
    public Object getPdu() {
        return ((PDURepetitionServiceNucleus) getNucleus()).getPdu();
    }

    /**
     * @param pdu the PDU to set
     */
    public void setPdu(Object pdu) {
        // The nucleus setter returns the previous value so the change event can carry both the old
        // and the new value.
        Object old = ((PDURepetitionServiceNucleus) getNucleus()).setPdu(pdu);
        firePropertyChange(PROPERTY_PDU, old, pdu);
    }

    /**
     * @return the repetitionTime
     */
    public Object getRepetitionTime() {
        return ((PDURepetitionServiceNucleus) getNucleus()).getRepetitionTime();
    }

    /**
     * @param repetitionTime the repetitionTime to set
     */
    public void setRepetitionTime(Object repetitionTime) {
        Object old = ((PDURepetitionServiceNucleus) getNucleus()).setRepetitionTime(repetitionTime);
        firePropertyChange(PROPERTY_REPETITIONTIME, old, repetitionTime);
    }

    /**
     * @return repetition time
     */
    public int repTime() {
        // Reads the authored value as an int through the descriptor helper. Zero or a negative
        // value (e.g. 0 or -5) is replaced by 100, so the primitive never gets a non-positive
        // repetition time. toString labels this value as milliseconds.
        int repTime = IntegerObjectPropertyDescriptor.getInt(this, PROPERTY_REPETITIONTIME);
        if (repTime <= 0) {
            LOGGER.warn("Rep Time <= 0 returning default 100: " + getUrlString());
            return 100;
        }
        return repTime;
    }

    /**
     * @return the service PDU
     */
    public byte[] servicePDU() {
        // Returns an empty array instead of null, so callers can test length alone; start() treats
        // length 0 as nothing to send.
        byte[] pdu = ByteArrayObjectPropertyDescriptor.getByteArray(this, PROPERTY_PDU);
        if (pdu == null) {
            LOGGER.error("No PDU set: " + getUrlString());
            return new byte[0];
        }
        return pdu;
    }

    /**
     * @param context
     * @param model
     * @throws CommunicationException
     * @throws ControlFlowException
     * @throws ApplicationDataException
     */
    public void start(TacticContext context, TacticModel model)
            throws CommunicationException, ControlFlowException, ApplicationDataException {
        LOGGER.info("Starting Repetion service: " + toString());
        // Retrieve data
        ICAsam3dLink link = getAsam3dLinkAsLink(context, model);
        // A missing link or an empty PDU makes start() a silent no-op apart from the logged error.
        // checkLinkState never returns false, so a bad link state aborts with an exception rather
        // than skipping.
        byte[] pdu = servicePDU();
        // Check if sth could be done
        if (link != null && pdu.length > 0 && checkLinkState(link)) {
            // get link and check state
            try {
                // The primitive is created on the MCD logical link behind the authored link, using
                // the numeric type constant passed below.
                MCDLogicalLink mcdLogicalLink = link.getMCDLogicalLink();
                // Create primitive
                MCDHexService hexService = (MCDHexService) mcdLogicalLink
                        .createDiagComPrimitiveByType(1190);
                // Saved before the request is filled and repetition is started. If a later step
                // throws, stop() can still find the primitive and remove it from the link.
                ConfigurationUtil.saveValue(this, MCD_HEX_SERVICE_IN_CONF, hexService,
                        true);
                // Build PDU value
                MCDValue mcdPDUValue = FuSoKoComm.buildMCDValue(link, 3);
                // The MCD value is built for the link and then given the raw PDU bytes from
                // servicePDU().
                mcdPDUValue.setBytefield(pdu);
                // Fill/trigger service
                hexService.getRequest().enterPDU(mcdPDUValue);
                // Uses repTime(), so an unset or non-positive time becomes 100.
                hexService.setRepetitionTime(repTime());
                // Started only after the request PDU and repetition time are set.
                hexService.startRepetition();
                LOGGER.info("Repetition service started: " + toString());
            } catch (MCDException e) {
                // Translation needs the link as well as the MCD exception.
                throw FuSoKoComm.translateMCDException(link, e);
            }
        }
    }

    /**
     * @param context
     * @param model
     * @throws CommunicationException
     * @throws ControlFlowException
     */
    public void stop(TacticContext context, TacticModel model) throws CommunicationException, ControlFlowException {
        LOGGER.info("Stopping Repetion service: " + toString());
        // Null when start() never ran on this atom, failed before the save, or stop() has already
        // cleared the key.
        MCDHexService hexService = ConfigurationUtil.getValue(this, MCD_HEX_SERVICE_IN_CONF, MCDHexService.class);
        ICAsam3dLink link = getAsam3dLinkAsLink(context, model);
        // Both the saved primitive and a resolvable link are required; otherwise only a warning is
        // logged and nothing is thrown.
        if (hexService != null && link != null) {
            try {
                // The logical link comes from the primitive's parent, not from the authored link,
                // so removal targets the link the primitive was created on.
                MCDLogicalLink mcdLogicalLink = (MCDLogicalLink) hexService.getParent();
                // State of service may change, so check it before stopping
                if(hexService.getRepetitionState() == 26370) {
                	hexService.stopRepetition();
                }
                // After the primitive is removed, the key is cleared, so a second stop() finds
                // null and only logs "Nothing to stop".
                mcdLogicalLink.removeDiagComPrimitive(hexService);
                ConfigurationUtil.saveValue(this, MCD_HEX_SERVICE_IN_CONF, null,true);
                LOGGER.info("Repetition service stopped: " + toString());
            } catch (MCDException e) {
                throw FuSoKoComm.translateMCDException(link, e);
            }
        } else {
            LOGGER.warn("Nothing to stop here: " + getUrlString());
        }
    }

    /**
     * @param link
     * @return
     * @throws ApplicationDataException
     * @throws CommunicationException
     */
    private boolean checkLinkState(ICAsam3dLink link) throws ApplicationDataException, CommunicationException {
        // A null logical link means the link has not been created yet, which is reported as an
        // application data error.
        MCDLogicalLink mcdLogicalLink = link.getMCDLogicalLink();
        // no logical link created yet
        if (mcdLogicalLink == null) {
            throw new ApplicationDataException(this,
                    "MCDLogicalLink is in wrong state - Needs to be created: " + link.asContainerAtom().getUrlString());
        }
        try {
            // Rejects the logical link when getState() returns either of these two values and
            // accepts every other state. getState() may be called twice.
            if ((mcdLogicalLink.getState() == 769)
                    || (mcdLogicalLink.getState() == 770)) {
                throw new ApplicationDataException(this,
                        "MCDLogicalLink is in wrong state - Needs to be online or communication: "
                                + link.asContainerAtom().getUrlString());

            }
            // The only normal result is true; every rejected case leaves through an exception.
            return true;
        } catch (MCDException e) {
            throw FuSoKoComm.translateMCDException(link, e);
        }
    }

    /**
     * @return the asam3DLink
     */
    public Object getAsam3DLink() {
        return ((PDURepetitionServiceNucleus) getNucleus()).getAsam3DLink();
    }

    /**
     * @param asam3DLink the asam3DLink to set
     */
    public void setAsam3DLink(Object asam3DLink) {
        Object old = ((PDURepetitionServiceNucleus) getNucleus()).setAsam3DLink(asam3DLink);
        firePropertyChange(PROPERTY_ASAM3DLINK, old, asam3DLink);
    }

    /**
     * @param context
     * @param model
     * @return
     * @throws CommunicationException
     * @throws ControlFlowException
     */
    public ICAsam3dLink getAsam3dLinkAsLink(TacticContext context, TacticModel model)
            throws CommunicationException, ControlFlowException {
        // The stored reference is resolved to an ICAsam3dLink; null means nothing suitable is
        // authored, which is logged and returned.
        ICAsam3dLink link = getRefObject(getAsam3DLink(), ICAsam3dLink.class);
        if (link != null) {
            return link;
        }
        LOGGER.error("No Asam3dLink authored: " + getUrlString());
        return null;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Calls servicePDU() and repTime(), so logging this object with a missing PDU or bad time
        // also logs their error or warning.
        return "RepetitionService pdu: " + FuSoKoCommon.toHexChars(servicePDU()) + " repetionTime[ms]: " + repTime();
    }

    /**
     * @return fixed note shown to the author
     */
    public String getAuthorNote() {
        // Constant text, read by the author-note descriptor in the BeanInfo through this getter.
        return "Make sure to stop this repetion service after start!";
    }

    // The note is fixed, so the value is ignored
    public void setAuthorNote(String authorNote) {
    }
}
