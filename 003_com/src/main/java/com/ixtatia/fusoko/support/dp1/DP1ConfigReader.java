/*
 * Reads the authored DP1 configuration of the vehicle's ECUs from one or more diagnostic response
 * parameters, optionally pings the ECUs over 16 parallel logical links, and then either shows a
 * presenter GUI or completes at once. execute builds three cached structures first: the request-ID
 * map of DP1Ecu children, the response parameters from the DP1_Services folder, and five per-CAN
 * ECU lists. gatherSoll then decodes every 4-byte entry into a soll flag and a CAN assignment on
 * the matching ECU. The caches live until onDispose clears them, and refresh reuses them while the
 * GUI is open.
 */
package com.ixtatia.fusoko.support.dp1;

import asam.d.MCDException;
import asam.d.MCDInterface;
import asam.d.MCDInterfaces;
import asam.d.MCDProject;
import asam.d.MCDSystem;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.SuppressFBWarnings;
import com.ixtatia.fusoko.common.ExecTimer;
import com.ixtatia.fusoko.common.FuSoKoComm;
import com.ixtatia.fusoko.sollIst.helper.AktHelper;
import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.iframe.exception.ServiceNotFoundException;
import com.beltefen.indiaes.service.interfaces.globalsettings.GlobalSettingsService;
import com.teradyne.ds.gradex.asam3d.Asam3dStartDoIPList;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.InternalFolder;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.core.asam3d.Asam3dServer;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3d;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dServer;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dNumberResponseParameter;
import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.presentation.PresenterModel;
import com.teradyne.ds.gradex.presentation.PresenterResultEvent;
import com.teradyne.ds.gradex.presentation.SimplePresenterListener;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Gets the DP1 service, extracts the soll state of the DP1 ECUs and performs a
 * ping.
 *
 */
@SuppressFBWarnings(value = "GRATOM_WITH_INSTANCE_VAR",
    justification = "Not intended for use in MBOS")
public class DP1ConfigReader extends ContainerTacticSupport {

    private static final Logger LOGGER = LogManager.getLogger(DP1ConfigReader.class);

    /**
     * Name of the child folder that getServices searches for the response parameters carrying the
     * DP1 data.
     */
    static final String DP1_SERVICE_FOLDER_NAME = "DP1_Services";
    /**
     * Key built by the no-argument RequestID constructor; parseDP1 logs entries equal to it at
     * debug level instead of reporting them as unknown ECUs.
     */
    static final RequestID UNDEFINED_ECU = new RequestID();

    @Override
    protected Nucleus createNucleus() {
        return new DP1ConfigReaderNucleus();
    }

    @Override
    public String getXmlTag() {
        return "DAI-DP1ConfigReader";
    }

    /**
     * The order matters: the caches must exist before gatherSoll, the soll states must be known
     * before the ping, and the caches are dropped only once the tactic ends, either here without a
     * GUI or later through the presenter listener.
     */
    @Override
    public void execute(TacticContext context, TacticListener listener) {
        ExecTimer timer = new ExecTimer();

        // The getters fill these fields lazily, so after onDispose has nulled them a new execute
        // rebuilds them from the current children and settings.
        cans = getCans();
        dp1Ecus = getEcus();
        dp1Responses = getServices();

        try {
            // A ControlFlowException while observing a parameter ends the tactic as an exception,
            // and neither ping nor GUI runs.
            gatherSoll(context, dp1Responses);
        } catch (ControlFlowException e) {
            LOGGER.info("User abort");
            listener.tacticException(new ExceptionEvent(this, e));
            return;
        }

        // The ping runs only when the ping property is set; MCD failures during it abort the
        // tactic, but a missing link only logs inside doPing.
        if (getPing()) {
            ExecTimer pingTimer = new ExecTimer();
            try {
                doPing(context);
            } catch (ControlFlowException e) {
                LOGGER.info("User abort", e);
                listener.tacticException(new ExceptionEvent(this, e));
                return;
            } catch (MCDException e) {
                LOGGER.info("MCDException during init caught", e);
                listener.tacticException(new ExceptionEvent(this, e));
                return;
            }
            LOGGER.info("Ping took[ms]: " + pingTimer.currentExecTimeMillis());
        }

        // With the GUI, completion is left to DP1PresenterListener, which disposes the caches when
        // the presenter reports back.
        if (getShowGUI()) {
            LOGGER.info("GUI is displayed took[ms]: " + timer.currentExecTimeMillis());

            Presentation p = context.getPresentation();
            p.addPresenterModel(this, new DP1PresenterListener(p, this, listener));
        } else {
            LOGGER.info("No GUI took " + timer.currentExecTimeMillis() + "ms");
            // The caches are released before the listener is told, so no state survives into the
            // next run.
            onDispose();
            listener.tacticComplete(defaultResult);
        }
    }

    /**
     * ECU lists keyed 0 to 4: key 0 holds ECUs with an unrecognised CAN code, keys 1 to 4 hold CAN
     * codes 0 to 3. parseDP1 fills them only when the GUI is shown.
     */
    private HashMap<Integer, Collection<DP1Ecu>> cans;
    private Collection<ICAsam3dNumberResponseParameter> dp1Responses;

    /**
     * Creates the map with all five keys present, so parseDP1 can call get on any of them without
     * a null check.
     */
    HashMap<Integer, Collection<DP1Ecu>> getCans() {
        if (cans == null) {
            cans = new HashMap<Integer, Collection<DP1Ecu>>();
            cans.put(0, new ArrayList<DP1Ecu>());
            cans.put(1, new ArrayList<DP1Ecu>());
            cans.put(2, new ArrayList<DP1Ecu>());
            cans.put(3, new ArrayList<DP1Ecu>());
            cans.put(4, new ArrayList<DP1Ecu>());
        }
        return cans;
    }

    /**
     * Pausing the tactic's normal communication on the link frees it for the ping threads. A
     * missing link only logs and returns, while a CORE implementor stops the ping with an
     * UnsupportedOperationException.
     */
    private void doPing(TacticContext context) throws ControlFlowException, MCDException {
        ICAsam3dLink link = getRefObject(getAsam3dLink(), ICAsam3dLink.class);
        if (link == null) {
            LOGGER.error("No Asam3dLink defined! URL: " + getUrlString());
            return;
        }

        if (link.getImplementor() == ICAsam3d.Implementor.CORE) {
            throw new UnsupportedOperationException("Softing not yet supported");
        }

        try {
            // A failure to stop communication is only logged, and the ping still goes ahead.
            FuSoKoComm.stopCommEx(link, context, this);
        } catch (CommunicationException e) {
            LOGGER.error("Close comm failed!", e);
        }

        try {
            MCDProject mcdProject = getMCDProject(link);
            MCDInterface mcdInterface = null;

            // The MCD interface is looked up only with DoIP enabled; otherwise startPing receives
            // null.
            boolean doipEnabled = Asam3dStartDoIPList.isStartDoIPEnabled();
            LOGGER.info("CAESAR DOIP ENABLED: " + doipEnabled);

            if (doipEnabled) {
                mcdInterface = getMcdInterface(context.getSession(), link);
            }

            startPing(mcdProject, mcdInterface);
        } finally {
            try {
                FuSoKoComm.startCommEx(link, context, this);
            } catch (CommunicationException e) {
                LOGGER.error("Start comm failed!", e);
            }
        }

    }

    /**
     * Produces the soll state of every ECU from the response parameters and sets successful to
     * false on any missing configuration or malformed value.
     */
    private void gatherSoll(TacticContext context,
        Collection<ICAsam3dNumberResponseParameter> responses) throws ControlFlowException {
        byte[] value;
        boolean successful = true;
        // Lists are emptied first so that a repeated call from refresh does not add the same ECU
        // to a CAN list twice.
        if (cans != null) {
            for (Collection<DP1Ecu> can : cans.values()) {
                can.clear();
            }
        }
        if (dp1Ecus.size() > 0) {
            if (responses.size() > 0) {
                Iterator<ICAsam3dNumberResponseParameter> it = responses.iterator();
                while (it.hasNext()) {
                    ICAsam3dNumberResponseParameter param = it.next();
                    value = AktHelper.observeAndLogParam(param, context, this);
                    // Each DP1 entry is exactly 4 bytes, so a null value or a length such as 10 is
                    // rejected as a whole rather than partly parsed.
                    if (value != null && value.length % 4 == 0) {
                        parseDP1(value);
                    } else {
                        LOGGER.error("Invalid byte field. value = "
                            + FuSoKoCommon.toHexChars(value));
                        successful = false;
                    }
                }
            } else {
                LOGGER.error("Couldn't find a DP1 service - Check authoring: " + getUrlString());
                successful = false;
            }
        } else {
            LOGGER.error("Couldn't find a DP1Ecus - Check authoring: " + getUrlString());
            successful = false;
        }

        // Only after a fully valid read are ECUs that still report isUndefined marked as not soll;
        // after any error their state is left as it was.
        if (successful) {
            Iterator<DP1Ecu> it = dp1Ecus.values().iterator();
            while (it.hasNext()) {
                DP1Ecu dp1ecu = it.next();
                if (dp1ecu.isUndefined()) {
                    dp1ecu.setSoll(false);
                }
            }
        }
    }

    /**
     * Casts the server to the Asam3dServer class that belongs to the link's implementor. It
     * returns null, after logging, when the link has no server or the project cannot be read.
     */
    private MCDProject getMCDProject(ICAsam3dLink link) {
        ICAsam3dServer server = link.getAsam3dServer();
        if (server != null) {
            try {
                if (link.getImplementor() == ICAsam3d.Implementor.CORE) {
                    return ((Asam3dServer) server).getMCDProject();
                } else {
                    return ((com.teradyne.ds.gradex.asam3d.Asam3dServer) server).getMCDProject();
                }
            } catch (MCDException e) {
                LOGGER.error("Getting mcdProject failed! ", e);
            }
        }
        LOGGER.error("Getting mcdProject failed! ");
        return null;
    }

    /**
     * Blocks the caller until every ping thread has finished. Each ECU is handed to exactly one
     * thread because all threads draw from the same synchronized iterator.
     */
    private void startPing(MCDProject mcdProject, MCDInterface mcdInterface) {
        // one ping thread per logical link, all sharing the same ECU iterator
        String[] logicalLinkNames = { "PING01", "PING02", "PING03", "PING04", "PING05", "PING06",
            "PING07", "PING08", "PING09", "PING10", "PING11", "PING12", "PING13", "PING14",
            "PING15", "PING16" };
        DP1PingThread[] threads = new DP1PingThread[logicalLinkNames.length];

        // dp1Ecus must not be changed while the threads run, since they iterate its live values
        // view.
        SynchronizedEcuIterator ecuIterator =
            new SynchronizedEcuIterator(dp1Ecus.values());

        for (int i = 0; i < logicalLinkNames.length; i++) {
            threads[i] = new DP1PingThread(ecuIterator, mcdProject, logicalLinkNames[i],
                mcdInterface);
            threads[i].start();
            LOGGER.info("Thread started: " + threads[i].getName());
        }
        boolean interrupted = false;
        for (int i = 0; i < threads.length; i++) {
            try {
                threads[i].join();
            } catch (InterruptedException e) {
                LOGGER.error("Waiting for ping threads interrupted! ", e);
                interrupted = true;
                // Stepping i back retries the join on the same thread, so an interrupt never skips
                // waiting for a thread.
                i--;
            }
        }
        // The interrupt status swallowed by the retried joins is restored for the caller.
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Hands out ECUs one at a time to several threads and returns null once all have been given
     * out.
     */
    static final class SynchronizedEcuIterator {
        private final Object lock = new Object();
        private final Iterator<DP1Ecu> it;
        @SuppressWarnings("unchecked")
        SynchronizedEcuIterator(Collection<DP1Ecu> dp1Ecus) {
            it = Collections.synchronizedCollection(dp1Ecus).iterator();
        }
        /**
         * hasNext and next run under one lock, so two threads cannot both see one remaining
         * element and then have one of them fail on next.
         */
        DP1Ecu getNext() {
            synchronized (lock) {
                if (it.hasNext()) {
                    return it.next();
                }
                return null;
            }
        }
    }

    /**
     * Splits the value into 4-byte entries and applies each one to the ECU with the matching
     * 12-bit request ID; entries with no matching ECU only log.
     */
    private void parseDP1(byte[] value) {
        LOGGER.info("Parsing DP1 result: " + FuSoKoCommon.toHexChars(value));
        int numEcus = value.length / 4;

        for (int i = 0; i < numEcus; i++) {
            byte[] entry = new byte[4];
            byte[] requestID = new byte[2];
            System.arraycopy(value, (i * 4), entry, 0, 4);

            // most significant bit of entry[0] is the soll bit
            // least significant nibble of entry[0] is the CAN code
            // the request ID is taken from entry[1] and the upper nibble of entry[2]
            requestID[0] = (byte) ((entry[1] >>> 4) & 0x0f);
            // Example: entry {0x83, 0x4A, 0x5B, 0x00} gives requestID[0] = 0x04 and requestID[1] =
            // 0xA0 | 0x05 = 0xA5, i.e. key 04A5; its soll bit is 1 and its CAN code 3 maps to CAN
            // 4.
            requestID[1] = (byte) (((entry[1] << 4) & 0xf0)
                                   |
                                   ((entry[2] >>> 4) & 0x0f));

            // The byte is sign-extended to int before the shift, but masking with 1 still yields
            // only bit 7 of the original byte.
            boolean sollBit = (((entry[0] >>> 7) & 1) == 1);

            RequestID rqID = new RequestID(requestID);
            DP1Ecu ecu = dp1Ecus.get(rqID);

            // CAN codes are decoded only for the GUI, so without a GUI the CAN field and lists
            // stay unset.
            boolean withGUI = getShowGUI();

            if (ecu != null) {
                LOGGER.debug(i + ": ECU = " + ecu.getEcuNameAsString() +
                    " soll = " + sollBit + " requestID = " + rqID);
                ecu.setSoll(sollBit);

                if (withGUI) {
                    // Codes 0 to 3 map to CAN numbers 1 to 4; every other value of the low nibble,
                    // such as 0x7, falls into CAN 0.
                    int canCode = entry[0] & 0xf;
                    if (canCode == 0x00) {
                        ecu.setCAN(1);
                        cans.get(1).add(ecu);
                    } else if (canCode == 0x01) {
                        ecu.setCAN(2);
                        cans.get(2).add(ecu);
                    } else if (canCode == 0x02) {
                        ecu.setCAN(3);
                        cans.get(3).add(ecu);
                    } else if (canCode == 0x03) {
                        ecu.setCAN(4);
                        cans.get(4).add(ecu);
                    } else {
                        ecu.setCAN(0);
                        cans.get(0).add(ecu);
                    }
                    LOGGER.info("Set can = " + ecu.getCANAsString());
                }
            } else {
                // A request ID that matches no authored ECU is an error unless it equals
                // UNDEFINED_ECU.
                if (!rqID.equals(UNDEFINED_ECU)) {
                    LOGGER.error(i + ": Couldn't find DP1Ecu for requestID = "
                                 + rqID + " soll = " + sollBit);
                } else {
                    LOGGER.debug(i + ": Matches undefined ecu. rqID = " + rqID);
                }
            }
        }
    }

    /**
     * Returns the active ICAsam3dNumberResponseParameter children of the DP1_Services folder,
     * never null.
     */
    private Collection<ICAsam3dNumberResponseParameter> getServices() {
        Collection<ICAsam3dNumberResponseParameter> responses = null;
        GrAtom atom = (GrAtom) getEnabledContentItem(DP1_SERVICE_FOLDER_NAME, false);
        // A missing or non-folder item yields an empty list, which gatherSoll then reports as an
        // authoring error.
        if (atom instanceof InternalFolder) {
            InternalFolder servicesFolder = (InternalFolder) atom;
            responses =
                servicesFolder.getActiveChildren(ICAsam3dNumberResponseParameter.class);
        } else {
            LOGGER.error("DP1 service folder not found. URL = " + getUrlString());
            responses = new ArrayList<ICAsam3dNumberResponseParameter>();
        }
        return responses;
    }

    /**
     * Authored ECUs keyed by their 2-byte request ID; it is built once per run and shared by
     * parsing, the final undefined pass and the ping threads.
     */
    private HashMap<RequestID, DP1Ecu> dp1Ecus;

    /**
     * Which ECUs are accepted depends on the ping property at the time the map is first built;
     * changing it later has no effect until onDispose clears the map.
     */
    private HashMap<RequestID, DP1Ecu> getEcus() {
        if (dp1Ecus == null) {
            dp1Ecus = new HashMap<RequestID, DP1Ecu>();

            Collection<DP1Ecu> col = getEnabledContents(DP1Ecu.class);

            Iterator<DP1Ecu> it = col.iterator();

            boolean withPing = getPing();

            byte[] requestID;
            byte[] responseID;

            while (it.hasNext()) {
                DP1Ecu ecu = it.next();
                requestID = ecu.getRequestID();
                responseID = ecu.getResponseID();
                // Every ECU starts the run undefined, including those rejected below, so only
                // entries found in the DP1 data define it.
                ecu.setUndefinded();

                // With ping on, both IDs must be 2 bytes long, because the ping needs the response
                // ID too; with ping off, only the request ID is checked.
                if (withPing && ((requestID != null) && (requestID.length == 2))
                    && ((responseID != null) && (responseID.length == 2))) {
                    ecu.setWithPing(true);
                    // ECUs sharing a request ID overwrite each other, and the last one iterated
                    // stays in the map.
                    dp1Ecus.put(new RequestID(requestID), ecu);
                } else if (!withPing && ((requestID != null) && (requestID.length == 2))) {
                    ecu.setWithPing(false);
                    dp1Ecus.put(new RequestID(requestID), ecu);
                } else {
                    LOGGER.error("Ignored invalid DP1Ecu - requestID or responseID has"
                                 + " wrong length. requestID = "
                                 + FuSoKoCommon.toHexChars(requestID)
                                 + " responseID = " + FuSoKoCommon.toHexChars(responseID)
                                 + " URL = " + ecu.getUrlString());
                }
            }
        }

        return dp1Ecus;
    }

    /**
     * Map key giving byte arrays value equality, since arrays themselves compare by identity.
     */
    private static class RequestID {
        private final byte[] id;

        public byte[] getId() {
            return id;
        }

        RequestID() {
            id = new byte[2];
            id[0] = 0;
            id[1] = 0;
        }

        /**
         * Keeps the given array itself, so it must not be changed while the key sits in a map.
         */
        RequestID(byte[] b) {
            id = b;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof RequestID) {
                byte[] id2 = ((RequestID) obj).getId();
                if (id.length == id2.length) {
                    for (int i = 0; i < id.length; i++) {
                        if (id[i] != id2[i]) {
                            return false;
                        }
                    }
                    return true;
                }
                return false;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Product of 37 and all bytes as signed values, e.g. {0x04, 0x10} gives 37 * 4 * 16 =
            // 2368; arrays equal under equals always get the same hash.
            int hash = 37;
            for (int i = 0; i < id.length; i++) {
                hash *= id[i];
            }
            return hash;
        }

        @Override
        public String toString() {
            return FuSoKoCommon.toHexChars(id);
        }
    }

    /**
     * Works only between execute and onDispose, when the caches exist. It then re-reads the soll
     * states and runs doPing without checking the ping property.
     */
    public void refresh(TacticContext tacticContext) throws ControlFlowException, MCDException {
        ExecTimer timer = new ExecTimer();
        if (dp1Ecus != null && dp1Responses != null) {
            gatherSoll(tacticContext, dp1Responses);
            doPing(tacticContext);
        }
        LOGGER.info("Refresh took[ms]: " + timer.currentExecTimeMillis());
    }

    /**
     * Nulling the caches makes the next execute rebuild them from the current children and
     * settings.
     */
    void onDispose() {
        LOGGER.info("Cleanup");

        dp1Ecus = null;
        dp1Responses = null;
        cans = null;
    }

    /**
     * Specifies whether UI is shown or not
     * @return true if GUI is shown
     */
    public boolean getShowGUI() {
        return ((DP1ConfigReaderNucleus) getNucleus()).getShowGUI();
    }

    /**
     * Sets whether UI is shown or not
     * @param showGUI true if GUI is to be shown
     */
    public void setShowGUI(boolean showGUI) {
        // The nucleus stores the value and returns the previous one, which feeds the change event.
        boolean old = ((DP1ConfigReaderNucleus) getNucleus()).setShowGUI(showGUI);

        firePropertyChange(PROPERTY_SHOWGUI, old, showGUI);
    }

    public static final String PROPERTY_SHOWGUI = "showGUI";

    /**
     * Ties cleanup to the end of the presenter, so caches are released whether it returns a result
     * or fails.
     */
    private final class DP1PresenterListener extends SimplePresenterListener {
        public DP1PresenterListener(Presentation presentation,
            PresenterModel model, TacticListener listener) {
            super(presentation, model, listener);
        }

        @Override
        public void notifyResult(PresenterResultEvent event) {
            onDispose();
            super.notifyResult(event);
        }

        @Override
        public void presenterException(ExceptionEvent event) {
            onDispose();
            super.presenterException(event);
        }
    }

    public boolean getPing() {
        return ((DP1ConfigReaderNucleus) getNucleus()).getPing();
    }

    public void setPing(boolean ping) {
        boolean old = ((DP1ConfigReaderNucleus) getNucleus()).setPing(ping);

        firePropertyChange(PROPERTY_PING, old, ping);
    }

    public static final String PROPERTY_PING = "ping";

    public Object getAsam3dLink() {
        return ((DP1ConfigReaderNucleus) getNucleus()).getAsam3dLink();
    }

    public void setAsam3dLink(Object asam3dLink) {
        Object old = ((DP1ConfigReaderNucleus) getNucleus()).setAsam3dLink(asam3dLink);

        firePropertyChange(PROPERTY_ASAM3DLINK, old, asam3dLink);
    }

    public static final String PROPERTY_ASAM3DLINK = "asam3dLink";

    /**
     * Finds the MCD interface whose vendor name (CORE) or long name (otherwise) contains the
     * configured name. It returns the first match, or null if none matches.
     */
    private MCDInterface getMcdInterface(Session session, ICAsam3dLink link) throws MCDException {

        String interfaceName = getInterfaceName(session, link);

        LOGGER.info("Searching for MCDInterface with name: " + interfaceName);

        MCDSystem mcdSystem = FuSoKoComm.getMCDSystem(link.getAsam3dServer());
        MCDInterfaces mcdInterfaces = mcdSystem.getCurrentInterfaces();

        long count = mcdInterfaces.getCount();
        String vendorName;
        MCDInterface mcdInterface;

        for (long i = 0; i < count; i++) {
            mcdInterface = mcdInterfaces.getItemByIndex(i);

            if (link.getImplementor() == ICAsam3d.Implementor.CORE) {
                vendorName = mcdInterface.getVendorName();
            } else {
                vendorName = mcdInterface.getLongName();
            }

            LOGGER.info("Interface vendor: " + vendorName);
            // The match is a substring test, so a configured name matches any interface name that
            // contains it.
            if (vendorName.contains(interfaceName)) {
                LOGGER.info("Interface found: " + vendorName);
                return mcdInterface;
            }
        }

        return null;
    }

    /**
     * Picks one of four system settings: the implementor chooses which pair, and the pduSim flag
     * chooses the simulation or real entry.
     */
    private String getInterfaceName(Session session, ICAsam3dLink link) {
        try {
            GlobalSettingsService settings = IntegrationFrameManager
                    .getSettingsService();

            boolean isSimulation = settings.getBooleanValue(
                    "pduSim", false);

            if (link.getImplementor() == ICAsam3d.Implementor.CORE) {
                if (isSimulation) {
                    return settings.getSystemSetting("system.asam.gal.vendor.sim");
                } else {
                    return settings.getSystemSetting("system.asam.gal.vendor.nosim");
                }
            } else {
                if (isSimulation) {
                    return settings.getSystemSetting("system.asam.caesar.vendor.sim");
                } else {
                    return settings.getSystemSetting("system.asam.caesar.vendor.nosim");
                }
            }

        } catch (ServiceNotFoundException e) {
            LOGGER.error("GlobalSettingsService not found", e);
        }

        // Reached only when the settings service cannot be found.
        return "";
    }
}
