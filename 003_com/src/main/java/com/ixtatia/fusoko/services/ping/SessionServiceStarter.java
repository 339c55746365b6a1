package com.ixtatia.fusoko.services.ping;

import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.service.interfaces.extensionpoint.XentryExtensionPoint;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.service.SimpleServiceDescriptor;

import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Extension point that starts the ping services for a session.
 */
public class SessionServiceStarter implements XentryExtensionPoint {

    private static final Logger LOGGER = LogManager.getLogger(SessionServiceStarter.class);

    public SessionServiceStarter() {
        LOGGER.info("PingSessionServiceStarter created");
    }

    /**
     * ExtensionPoint callback.
     */
    @Override
    public void run() {
        /**
         * XentryExtension point implementation.
         */
    }

    /**
     * Registers the ping services with the given session.
     *
     * @param sessionObject the session to start the services for; other objects are ignored.
     */
    @SuppressWarnings("cast")
    @Override
    public void run(final Object sessionObject) {
        /**
         * XentryExtension point implementation.
         */
        if (sessionObject instanceof Session) {
            // Objects other than a Session fall through with no logging and no registration.
            final Session newSession = (Session) sessionObject;
            LOGGER.info("Starting services for Session: " + newSession);
            /**
             * checking for SwingUtilities.isEventDispatchThread()
             */
            if (SwingUtilities.isEventDispatchThread()) {
                // The exception is never thrown; it is only passed to the log to record the
                // calling stack. Returning here adds no service at all to a session started from
                // the event dispatch thread.
                LOGGER.warn("Skipped init from AWT-Thread", new Exception("TRACE_ONLY"));
                return;
            }
            /**
             * Declaration of adding the ping services centrally to the session.
             */
            LOGGER.debug("Adding PingServiceImpl");
            // Each call registers a fresh PingServiceImpl under the PingService descriptor of this
            // session.
            newSession.add(new SimpleServiceDescriptor(PingService.class), new PingServiceImpl());
            /**
             * Declaration of initializing the old ping service to session.
             */
            final PingService deprecatedPingService = (PingService) IntegrationFrameManager.getInstance()
                    .getServiceSafe("PingService", PingService.class);
            // When the lookup yields null, only the session's own PingServiceImpl is registered.
            if (deprecatedPingService != null) {
                LOGGER.debug("Adding Session to DeprecatedPingServiceImpl");
                deprecatedPingService.setSession(newSession);
            }
        }

    }
}
