/*
 * Registers the ping service and the IO error DB download service in a Session when the extension
 * point is run with that session. The download service receives the ping service in its
 * constructor, so it gets the ping results from that session.
 */
package com.ixtatia.fusoko.services;

import com.ixtatia.fusoko.services.ioe.IOEDownloadService;
import com.ixtatia.fusoko.services.ioe.IOEDownloadServiceImpl;
import com.ixtatia.fusoko.services.ping.PingService;
import com.ixtatia.fusoko.services.ping.PingServiceImpl;
import com.beltefen.indiaes.service.interfaces.extensionpoint.XentryExtensionPoint;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.service.SimpleServiceDescriptor;

import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SessionServiceStarter implements XentryExtensionPoint {

	private static final Logger LOGGER = LogManager.getLogger(SessionServiceStarter.class);

	private static final String TRACE_ONLY_MESSAGE = "TRACE_ONLY";

	public SessionServiceStarter() {
		LOGGER.info("Soll Ist Session Starter created");
	}

	/**
	 * Does nothing; services are set up only through run(Object), and any argument that is not a
	 * Session is ignored there.
	 */
	@Override
	public void run() {

	}

	@Override
	public void run(Object object) {

		if (object instanceof Session) {
			Session session = (Session) object;

			LOGGER.info("Starting services for Session: " + session);

			// Setup is skipped on the Swing event thread, and nothing is registered. The exception
			// only carries a stack trace showing the caller.
			if (SwingUtilities.isEventDispatchThread()) {
				LOGGER.warn("Skipped init from AWT-Thread", new Exception(TRACE_ONLY_MESSAGE));
				return;
			}

			LOGGER.debug("Adding PingServiceImpl");
			PingService pingService = new PingServiceImpl();
			session.add(new SimpleServiceDescriptor(PingService.class), pingService);

			LOGGER.debug("Adding IOEDownloadServiceImpl");
			session.add(new SimpleServiceDescriptor(IOEDownloadService.class), new IOEDownloadServiceImpl(pingService));
		}
	}
}
