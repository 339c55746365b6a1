/*
 * Manages one CAN monitoring back end on top of an MCD system and lets callers start, stop and
 * query it. initialize chooses the back end by checking whether the system's class name contains
 * "DtsSystem" (Softing, otherwise Caesar); in PDU simulation it only registers a Softing event
 * handler and creates no back end. Every public operation except the logging-only lifecycle hooks
 * takes serviceLock, so canMonitoring, the start flag and the logger set change together.
 * setIsStartOnStartup must come before initialize, because the flag is only read when the back end
 * is built. Extra log files are opened through AdditionalLogService and forwarded to the back end.
 */
package com.ixtatia.fusoko.common.can;

import asam.d.MCDException;
import asam.d.MCDSystem;

import com.ixtatia.fusoko.common.FuSoKoComm;
import com.ixtatia.fusoko.common.MCDEventHandlerAdapterSofting;
import com.ixtatia.fusoko.common.log.AdditionalLogService;
import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.service.interfaces.XentryServiceException;

import java.io.File;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.Attributes;

public class DefaultCANMonitoringServiceImpl implements CANMonitoringService {
	
	public static final Logger LOGGER = LogManager.getLogger(DefaultCANMonitoringServiceImpl.class);
		
	/**
	 * Guards canMonitoring, isStartOnStartup, additionalLoggers and simulationEventHandler; it is
	 * reentrant, so stopMonitoring and isMonitoring can be called while it is held.
	 */
	private final Object serviceLock = new Object();
	/**
	 * Null until a back end reports itself initialized, and null again after deinitialize.
	 */
	private CANMonitoring canMonitoring;
	private boolean isStartOnStartup;
	
	/**
	 * Names of the extra loggers opened through this service; removeAdditionalLogger accepts only
	 * these names.
	 */
	private final Set<String> additionalLoggers = new HashSet<>();
	/**
	 * Set only in PDU simulation mode; while it is non-null, deinitialize treats the service as
	 * running in simulation.
	 */
	private MCDEventHandlerAdapterSofting simulationEventHandler;
	
	
	public DefaultCANMonitoringServiceImpl() {
	}
	
	
	@Override
	public void startMonitoring() {
		synchronized (serviceLock) {
			LOGGER.info("Starting Monitoring");
			// A back end that is missing or not initialized makes this call do nothing.
			if (canMonitoring != null && canMonitoring.isInitialized()) {
				if (canMonitoring.isMonitoring()) {
					LOGGER.debug("Already monitoring");
					return;
				}
				canMonitoring.start();
			}
		}
	}
	
	
	@Override
	public void stopMonitoring() {
		synchronized (serviceLock) {
			LOGGER.info("Stopping Monitoring");
			// Uninitialized or missing back ends are skipped without a message beyond the info
			// line.
			if (canMonitoring != null && canMonitoring.isInitialized()) {
				if (canMonitoring.isMonitoring()) {
					canMonitoring.stop();
				} else {
					LOGGER.debug("Already stopped");
				}
			}
		}
	}
	
	
	@Override
	public boolean isMonitoring() {
		synchronized (serviceLock) {
			if (canMonitoring != null) {
				return canMonitoring.isMonitoring();
			}
			return false;
		}
	}
	
	
	@Override
	public void initialize(MCDSystem mcdSystem) {
		synchronized (serviceLock) {
			LOGGER.info("Initializing CAN Monitoring");
			if (FuSoKoComm.isPDUSimulation()) {
				// only initialize the handler for softing events
				LOGGER.info("Only initialize handler for softing events in simulation mode");
				// Only a Softing ("DtsSystem") system gets the simulation handler; other systems
				// leave simulationEventHandler null.
				if(mcdSystem.getClass().getName().contains("DtsSystem")) {
					simulationEventHandler = new MCDEventHandlerAdapterSofting(mcdSystem);
					try {
						simulationEventHandler.registerEventHandler();
					} catch (MCDException e) {
						LOGGER.error("Failed to set simulation event handler", e);
					}
				}
				// Simulation mode never builds a back end, so isInitialized and isMonitoring stay
				// false.
				return;
			}
			// A second call while a back end exists does nothing; if the back end fails to
			// initialize, canMonitoring stays null and a later call tries again.
			if (canMonitoring == null) {
				if(mcdSystem.getClass().getName().contains("DtsSystem")) {
					SoftingCANMonitoring softingCanMonitoring = new SoftingCANMonitoring(isStartOnStartup, mcdSystem);
					softingCanMonitoring.initialize(mcdSystem);
					if (softingCanMonitoring.isInitialized()) {
						canMonitoring = softingCanMonitoring;
					}
				} else {
					CaesarCANMonitoring caesarCanMonitoring = new CaesarCANMonitoring(isStartOnStartup);
					caesarCanMonitoring.initialize(mcdSystem);
					if (caesarCanMonitoring.isInitialized()) {
						canMonitoring = caesarCanMonitoring;
					}
				}
			}
		}
	}
	
	
	@Override
	public void deinitialize(final MCDSystem mcdSystem) {
		synchronized (serviceLock) {
			LOGGER.info("Deinitializing CAN Monitoring");
			if(simulationEventHandler != null) {
				LOGGER.info("Remove softing event handler for simulation");
				// For a non-Softing system the handler is not released and stays set, so the
				// method returns early again on later calls.
				if(mcdSystem.getClass().getName().contains("DtsSystem")) {
					try {
						simulationEventHandler.releaseEventHandler();
					} catch (MCDException e) {
						LOGGER.error("Failed to remove simulation event handler", e);
					}
					simulationEventHandler = null;
				}
				return;
			}
			// Stops before deinitializing so the back end is not torn down while it is running.
			stopMonitoring();
			if (canMonitoring != null) {
				canMonitoring.deinitialize(mcdSystem);
			}
			canMonitoring = null;
			// Resets the flag so the next initialize does not start monitoring unless it is set
			// again.
			setIsStartOnStartup(false);
	   		LOGGER.info("Deinitialized");
		}
	}
	
	
	@Override
	public boolean isInitialized() {
		synchronized (serviceLock) {
			if (canMonitoring != null) {
				return canMonitoring.isInitialized();
			}
			return false;
		}
	}
	
	
	@Override
	public void setIsStartOnStartup(boolean start) {
		synchronized (serviceLock) {
			isStartOnStartup = start;
		}
	}
	
	
	/**
	 * Lifecycle hooks from here to onExit only write a log line and change no state.
	 */
	public void initialize(Attributes attributes) {
		LOGGER.info("initialize");
	}
	
	
	public void start() throws XentryServiceException {
		LOGGER.info("start");
	}
	
	
	public void stop() throws XentryServiceException {
		LOGGER.info("stop");
	}

	
	public void logout() {
		LOGGER.info("Log out");
	}

	
	public void onExit() {
		LOGGER.info("On Exit");
	}
	
	
	@Override
	public Optional<String> getCurrentLoggerName() {
		synchronized (serviceLock) {
			if (canMonitoring != null) {
				return Optional.ofNullable(canMonitoring.getCurrentLoggerName());
			} else {
				LOGGER.warn("CAN Monitoring not active");
				// Returns an empty Optional, as does a back end that reports a null name.
				return Optional.ofNullable(null);
			}
		}
	}
	
	
	@Override
	public boolean addAdditionalLogger(File directory, String loggerName) {
		synchronized (serviceLock) {
			// A logger can only be added while monitoring runs, which also ensures canMonitoring
			// is non-null below.
			if (!isMonitoring()) {
				LOGGER.error("No CAN Monitoring is running");
				return false;
			}
			AdditionalLogService additionalLogService = IntegrationFrameManager.getInstance().getServiceSafe("AdditionalLogService", AdditionalLogService.class);
			if (additionalLogService != null) {
				LOGGER.info("Starting additional CAN log: " + loggerName);
				// Opens the file log first and registers the name before the back end is told
				// about it; the result reports only whether the back end accepted the logger.
				additionalLogService.startLog(directory, loggerName, "[%d{DEFAULT}] %m %n", false);
				additionalLoggers.add(loggerName);
				return canMonitoring.addAdditionalLogger(loggerName);
			} else {
				LOGGER.error("AdditionalLogService not found");
				return false;
			}
		}
	}
	
	
	@Override
	public boolean removeAdditionalLogger(String loggerName) {
		synchronized (serviceLock) {
			// Names not added through this service are rejected before the log service is looked
			// up.
			if (!additionalLoggers.contains(loggerName)) {
				LOGGER.error("Unknown additional Logger: " + loggerName);
				return false;
			}
			AdditionalLogService additionalLogService = IntegrationFrameManager.getInstance().getServiceSafe("AdditionalLogService", AdditionalLogService.class);
			if (additionalLogService != null) {
				LOGGER.info("Removing additional CAN log: " + loggerName);
				additionalLogService.stopLog(loggerName);
				additionalLoggers.remove(loggerName);
				return true;
			} else {
				LOGGER.error("AdditionalLogService not found");
				return false;
			}
		}
	}

	
}
