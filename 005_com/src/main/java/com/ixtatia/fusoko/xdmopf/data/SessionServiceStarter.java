package com.ixtatia.fusoko.xdmopf.data;

import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.service.interfaces.extensionpoint.XentryExtensionPoint;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.service.SimpleServiceDescriptor;

import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Extension point that starts the session services.
 */
public class SessionServiceStarter implements XentryExtensionPoint {
    private static final Logger LOGGER = LogManager.getLogger(SessionServiceStarter.class);

    /**
     * Create a new instance
     */
    public SessionServiceStarter() {
        super();
        LOGGER.info("PingSessionServiceStarter created");
    }

    @Override
    public void run() {
        // Empty method
    }

    /**
     * This method is called in order to start this module.
     * <p>
     * This implementation only adds the ECU helper service to the session.
     * <p>
     * Do not call this method directly!!!
     */
    @Override
    public void run(final Object object) {
        // Anything other than a Session is ignored.
        if (object instanceof Session) {
            final Session session = (Session) object;
            LOGGER.info("Starting services for Session: " + session);
            // Called on the AWT event thread, the service is never added. The Exception is created
            // only to log the call stack and is not thrown.
            if (SwingUtilities.isEventDispatchThread()) {
                LOGGER.warn("Skipped init from AWT-Thread", new Exception("TRACE_ONLY"));
                return;
            }

            LOGGER.debug("Adding ECUHelperServiceImpl");
            // Each call for a Session adds a new ECUHelperServiceImpl, whose map stays unset until
            // setECUMap.
            session.add(new SimpleServiceDescriptor(ECUHelperService.class), new ECUHelperServiceImpl());
            ECUHelperService shellService = IntegrationFrameManager.getInstance().getServiceSafe("ECUHelperService", ECUHelperService.class);
            if (shellService != null) {
                shellService.setSession(session);
            }
        }
    }
}
