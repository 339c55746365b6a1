/*
 * Drives CAN bus monitoring through an ASAM MCD system and, for full DoIP vehicles, also enables
 * DoIP logging and a pcap capture thread. initialize looks for a CAN interface resource with one
 * of three short names and creates a monitoring link and an event handler on it. start and stop
 * then switch the handler's logging on and off. The link itself is started at most once and keeps
 * running across stop calls; only deinitialize stops and removes it. Every public method is
 * synchronized, so initialized, isMonitoring and isMonitoringLinkStarted change together under one
 * lock.
 */
package com.ixtatia.fusoko.common.can;

import asam.d.MCDException;
import asam.d.MCDInterface;
import asam.d.MCDInterfaceResource;
import asam.d.MCDInterfaceResources;
import asam.d.MCDInterfaces;
import asam.d.MCDMonitoringLink;
import asam.d.MCDProject;
import asam.d.MCDSystem;
import asam.d.MCDValue;

import com.ixtatia.fusoko.common.DoipMode;
import com.ixtatia.fusoko.common.FuSoKoComm;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3d;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * CAN Monitoring for the Softing device
 */
public class SoftingCANMonitoring implements CANMonitoring {

    private static final Logger LOGGER = LogManager.getLogger(SoftingCANMonitoring.class);

    /**
     * Set only after a matching resource produced the link and handler; start and stop do nothing
     * while it is false.
     */
    private boolean initialized;

    private boolean isMonitoring;

    /**
     * Prevents a second mcdMonitoringLink.start() when start() follows stop(); reset only in
     * deinitialize.
     */
    private boolean isMonitoringLinkStarted = false;

    private final boolean isStartOnStartup;

    private final MCDSystem mcdSystem;

    private MCDMonitoringLink mcdMonitoringLink;

    private MonEventHandlerSofting monEventHandler;

    /**
     * Runs a PcapDumpLoop while a full DoIP vehicle is monitored; null when no capture is active.
     */
    private Thread pcapThread = null;

    private Runnable pcapRunnable = null;

    public SoftingCANMonitoring(final boolean startOnStartup, final MCDSystem mcdSystem) {
        LOGGER.info("Created - isStartOnStartup: " + startOnStartup);
        this.isStartOnStartup = startOnStartup;
        this.mcdSystem = mcdSystem;
    }

    /**
     * Tries to start CAN Monitoring link
     */
    @Override
    public synchronized void start() {
        try {
            if (initialized && !isMonitoring) {
                // pcap based full doip monitoring
                if (FuSoKoComm.isFullDoIPVehicle()) {
                    // DoIP logging and the pcap thread start before the link, so a failure of the
                    // link start below is rolled back by the catch.
                    startDoipMonitoring();
                    startPCAPMonitoring();
                }

                LOGGER.info("Starting CAN Monitoring");

                // After a stop(), the link is still running from the first start, so only logging
                // needs restarting.
                if (!isMonitoringLinkStarted) {
                    mcdMonitoringLink.start();
                    isMonitoringLinkStarted = true;
                    LOGGER.info("[Bosch V9 Fix] CAN Monitoring Link started");
                } else {
                    LOGGER.info("[Bosch V9 Fix] Not start already running CAN Monitor");
                }

                // stop() pauses logging with stopLogging while the link keeps running; each start
                // resumes it here.
                monEventHandler.restartLogging();
                LOGGER.info("CAN Monitoring started");
                isMonitoring = true;
            }
        } catch (final MCDException e) {
            LOGGER.error("Start monitoring failed", e);
            if (FuSoKoComm.isFullDoIPVehicle()) {
                stopDoipMonitoring();
                stopPCAPMonitoring();
            }
            // isMonitoringLinkStarted is only set after a successful link start, so a later
            // start() retries the link.
            this.isMonitoring = false;
        }
    }

    private synchronized void startPCAPMonitoring() {
        // A new capture thread is made only when none exists or the last one has ended, so
        // repeated calls never run two captures.
        if ((pcapThread == null) || !pcapThread.isAlive()) {
            LOGGER.info("Start PCAP Monitoring");
            pcapRunnable = new PcapDumpLoop();
            pcapThread = new Thread(pcapRunnable);
            pcapThread.start();
            LOGGER.info("PCAP Monitoring [" + pcapThread.getName() + "] started");
        }
    }

    private synchronized void stopPCAPMonitoring() {
        if ((pcapThread != null) && pcapThread.isAlive()) {
            LOGGER.info("Stop PCAP Monitoring");
            // Calls breakLoop every 100 ms because it has no effect until the capture has opened
            // its dumper. This object's lock is held until the thread ends, so other synchronized
            // methods wait.
            while (pcapThread.isAlive()) {
                try {
                    if (pcapRunnable instanceof PcapDumpLoop) {
                        final PcapDumpLoop loop = ((PcapDumpLoop) pcapRunnable);
                        loop.breakLoop();
                    }
                    Thread.sleep(100);
                } catch (final InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            LOGGER.info("PCAP Monitoring [" + pcapThread.getName() + "] terminated");
            pcapRunnable = null;
            pcapThread = null;
        } else {
            // Drops references to a thread that has already finished.
            pcapRunnable = null;
            pcapThread = null;
        }
    }

    private synchronized void startDoipMonitoring() {
        LOGGER.info("Start DoIP Monitoring");

        try {
            final MCDInterfaces mcdInterfaces = this.mcdSystem.getCurrentInterfaces();
            final MCDInterface doipInterface = getConnectedIsoDoipInterface(mcdInterfaces);

            if (doipInterface != null) {
                // If no DoIP interface is connected, only an error is logged and CAN monitoring
                // goes on without DoIP logging.
                final MCDValue mcdValue = this.mcdSystem.getActiveProject().createValue(11);
                mcdValue.setUint32(1); // enable output
                doipInterface.execIOCtrl("PDU_IOCTL_OPEN_LOG_DOIP", mcdValue, 1 << 12, 0);
                LOGGER.info("DoIP Monitoring started");
            } else {
                LOGGER.error("No Bosch ISO DoIP Interface connected");
            }
        } catch (final MCDException e) {
            LOGGER.error("Failed to start DoIP Monitoring", e);
        }
    }

    /**
     * Returns the first interface whose long name contains MVCI_ISO_13400_DoIP_Collection and
     * whose vendor name contains the DoipMode vendor constant, or null if none of the count
     * entries match.
     */
    private MCDInterface getConnectedIsoDoipInterface(final MCDInterfaces mcdInterfaces) throws MCDException {
        final long count = mcdInterfaces.getCount();
        MCDInterface doipInterface = null;
        for (long i = 0; i < count; i++) {
            final MCDInterface mcdInterface = mcdInterfaces.getItemByIndex(i);
            final String longName = mcdInterface.getLongName();
            final String vendorName = mcdInterface.getVendorName();
            if (longName.contains("MVCI_ISO_13400_DoIP_Collection")
                    && vendorName.contains(DoipMode.SOFTING_ISO_DOIP_INTERFACE_VENDOR)) {
                doipInterface = mcdInterface;
                break;
            }
        }
        return doipInterface;
    }

    /**
     * Uses the close-log control with the same arguments as the open call. MCD errors are logged,
     * not thrown, so callers still go on to stopPCAPMonitoring.
     */
    private synchronized void stopDoipMonitoring() {
        LOGGER.info("Stop DoIP Monitoring");

        try {
            final MCDInterfaces mcdInterfaces = this.mcdSystem.getCurrentInterfaces();
            final MCDInterface doipInterface = getConnectedIsoDoipInterface(mcdInterfaces);

            if (doipInterface != null) {
                final MCDValue mcdValue = this.mcdSystem.getActiveProject().createValue(11);
                mcdValue.setUint32(1);
                doipInterface.execIOCtrl("PDU_IOCTL_CLOSE_LOG_DOIP", mcdValue, 1 << 12, 0);
                LOGGER.info("DoIP Monitoring stopped");
            } else {
                LOGGER.error("No Bosch ISO DoIP Interface connected");
            }
        } catch (final MCDException e) {
            LOGGER.error("Failed to stop DoIP Monitoring", e);
        }
    }

    /**
     * Stops CAN Monitoring link
     */
    @Override
    public synchronized void stop() {
        // The monitoring link is not stopped here, so the next start() only has to restart
        // logging.
        if (initialized && isMonitoring) {
            // pcap based full doip monitoring
            if (FuSoKoComm.isFullDoIPVehicle()) {
                stopDoipMonitoring();
                stopPCAPMonitoring();
            }

            LOGGER.info("Stopping CAN Monitoring");
            monEventHandler.stopLogging();
            LOGGER.info("[Bosch V9 Fix] - Do not stop the monitoring link and stop log4j instead");
            LOGGER.info("CAN Monitoring stopped");
            isMonitoring = false;
        }
    }

    /**
     * @return Current monitoring state
     */
    @Override
    public synchronized boolean isMonitoring() {
        return this.isMonitoring;
    }

    /**
     * @return Current initialization state
     */
    @Override
    public synchronized boolean isInitialized() {
        return this.initialized;
    }

    /**
     * Initializes CAN Monitoring
     * 
     * Starts monitoring if configured through {@link #isStartOnStartup}
     * 
     * @param mcdSystem
     */
    @Override
    public synchronized void initialize(final MCDSystem mcdSystem) {
        try {
            final MCDInterface mcdInterface = FuSoKoComm.getPDUCANMcdInterfaceInternal(ICAsam3d.Implementor.CORE, mcdSystem,
                    FuSoKoComm.isPDUSimulation());
            if (mcdInterface == null) {
                LOGGER.error("Couldn't get a CAN MCDInterface");
                return;
            }
            // With status 29442 the interface is connected before its resources are read; any
            // other status is used as is.
            if (mcdInterface.getStatus() == 29442) {
                LOGGER.info("Connecting interface: " + mcdInterface.getShortName());
                mcdInterface.connect();
            }
            final MCDInterfaceResources mcdInterfaceResources = mcdInterface.getInterfaceResources();
            final long mcdInterfaceResourcesCount = mcdInterfaceResources.getCount();
            MCDInterfaceResource mcdInterfaceresource = null;
            // The first resource in index order with one of the three names is used. If none
            // match, initialized stays false and no link or handler exists.
            for (long i = 0; i < mcdInterfaceResourcesCount; i++) {
                mcdInterfaceresource = mcdInterfaceResources.getItemByIndex(i);

                final String shortName = mcdInterfaceresource.getShortName();
                if (shortName.equals("SDCONNECT_RAWCAN_ON_CAN1_HS")
                        || shortName.equals("XENTRYCONNECT_RAWCAN_ON_CAN1_HS")
                        || shortName.equals("MTS6532_CAN_MONITOR")) {
                    LOGGER.info("Creating CAN Monitoring Link");
                    final MCDProject mcdProject = mcdSystem.getActiveProject();
                    this.mcdMonitoringLink = mcdProject.createMonitoringLink(mcdInterfaceresource);

                    // Fire an event after 50 samples or after the given time
                    this.mcdMonitoringLink.setNoOfSampleToFireEvent(50);
                    this.mcdMonitoringLink.setTimeToFireEvent(100);

                    // The handler is registered before initialized is set so that the start() call
                    // below can use it.
                    this.monEventHandler = new MonEventHandlerSofting(mcdSystem);
                    this.monEventHandler.registerEventHandler();

                    this.initialized = true;

                    // Re-entering synchronized start() from here is allowed because Java monitors
                    // are reentrant.
                    if (this.isStartOnStartup) {
                        start();
                    }
                    break;
                }
            }
        } catch (final MCDException e) {
            // A link created before the error stays in mcdMonitoringLink, so deinitialize can
            // still stop and remove it.
            LOGGER.info("Init failed", e);
            this.initialized = false;
        }
    }

    @Override
    public synchronized void deinitialize(final MCDSystem mcdSystem) {
        // Cleared first so that start() and stop() become no-ops even if a later step fails.
        this.initialized = false;

        // Checking isMonitoring means the DoIP close control and pcap stop are sent only when
        // start() had enabled them.
        if (this.isMonitoring && FuSoKoComm.isFullDoIPVehicle()) {
            stopDoipMonitoring();
            stopPCAPMonitoring();
        }

        if (this.monEventHandler != null) {
            try {
                LOGGER.info("Releasing Monitoring Event Handler");
                monEventHandler.releaseEventHandler();
            } catch (final MCDException e) {
                LOGGER.error("Failed to remove event handler", e);
            }
            this.monEventHandler = null;
        }

        MCDProject mcdProject;
        if (this.mcdMonitoringLink != null) {
            // Stopped only if start() had started it; finally resets the flag even when stop
            // throws.
            if (isMonitoringLinkStarted) {
                try {
                    this.mcdMonitoringLink.stop();
                    LOGGER.info("[Bosch V9 Fix] Stopped Monitoring service");
                } catch (final MCDException e) {
                    LOGGER.error("Failed to stop link", e);
                } finally {
                    isMonitoringLinkStarted = false;
                }
            }
            try {
                // Without an active project the link cannot be removed, but finally still drops
                // the reference and clears isMonitoring so a new initialize starts fresh.
                mcdProject = mcdSystem.getActiveProject();
                try {
                    LOGGER.info("Removing Monitoring Link");
                    mcdProject.removeMonitoringLink(this.mcdMonitoringLink);
                } catch (final MCDException e) {
                    LOGGER.error("Failed to remove monitoring link", e);
                }
            } catch (final MCDException e) {
                LOGGER.info("No active project - Cannot remove Monitoring Link", e);
            } finally {
                this.mcdMonitoringLink = null;
                this.isMonitoring = false;
            }
        }
    }

    @Override
    public synchronized String getCurrentLoggerName() {
        // Returns null before a successful initialize or after deinitialize.
        if (this.monEventHandler != null) {
            return this.monEventHandler.getLoggerName();
        } else {
            LOGGER.warn("Non MonEventHandler set");
            return null;
        }
    }

    @Override
    public synchronized boolean addAdditionalLogger(final String loggerName) {
        // Without a handler, meaning not initialized, this logs and returns false, as
        // removeAdditionalLogger does.
        if (this.monEventHandler != null) {
            return this.monEventHandler.addAdditionalLogger(loggerName);
        } else {
            LOGGER.error("No monitoring running add failed for logger: " + loggerName);
            return false;
        }
    }

    @Override
    public synchronized boolean removeAdditionalLogger(final String loggerName) {
        if (this.monEventHandler != null) {
            return this.monEventHandler.removeAdditionalLogger(loggerName);
        } else {
            LOGGER.error("No monitoring running remove failed for logger: " + loggerName);
            return false;
        }
    }

}
