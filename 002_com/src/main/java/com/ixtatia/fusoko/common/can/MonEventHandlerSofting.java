/*
 * Receives ready monitoring frames from a Softing monitoring link and writes each frame as one
 * trace line to a per-vehicle monitoring log and to any extra loggers. It relies on monitoringLock
 * from the superclass to guard the stop flag and the monitoring logger, and on its own lock for
 * the map of extra loggers. Output starts off: frames are not fetched until restartLogging creates
 * the monitoring logger and clears isStopped, and stopLogging pauses output again. Extra loggers
 * can be added or removed at any time and only receive frames while logging is active.
 */
package com.ixtatia.fusoko.common.can;

import asam.d.MCDDatatypeAsciiStrings;
import asam.d.MCDException;
import asam.d.MCDMonitoringLink;
import asam.d.MCDSystem;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.common.MCDEventHandlerAdapterSofting;
import com.ixtatia.fusoko.common.log.AdditionalLogService;
import com.ixtatia.fusoko.stdcontext.StdValuesUtil;
import com.beltefen.indiaes.iframe.IntegrationFrameManager;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Event handler for softing that writes the fetched monitoring frames
 * to the monitoring log and all additional loggers.
 */
class MonEventHandlerSofting extends MCDEventHandlerAdapterSofting implements StoppableEventHandler {

    private static final Logger LOGGER = LogManager.getLogger(MonEventHandlerSofting.class);
    private Logger loggerMonitoring;
    /**
     * Starts true, so frames that arrive before restartLogging are left unfetched.
     */
    private boolean isStopped = true;
    private final Object additionalLoggersLock = new Object();
    /**
     * Keyed by logger name; adding the same name again replaces the earlier entry.
     */
    private final Map<String, Logger> additionalLoggers = new HashMap<>();

    public MonEventHandlerSofting(final MCDSystem mcdSystem) {
        super(mcdSystem);

        LOGGER.info("Created");
    }

    @Override
    public void onMonitoringFramesReady(MCDMonitoringLink link) {
        try {
            if(link == null) {
                // without a link there are no frames to fetch
                return;
            }

            synchronized (monitoringLock) {
                if (!isStopped && loggerMonitoring != null) {
                    // Each fetched item is one frame string and is written as it is, without
                    // splitting into lines.
                    MCDDatatypeAsciiStrings mcdResults = link.fetchMonitoringFrames(0);
                    long count = mcdResults.getCount();
                    for (long i = 0; i < count; ++i) {
                        String logContent = mcdResults.getItemByIndex(i);
                        loggerMonitoring.trace(logContent);
                        // The map lock is taken inside monitoringLock, and no method here takes
                        // the locks in the opposite order.
                        synchronized (additionalLoggersLock) {
                            additionalLoggers.values().forEach(log -> log.trace(logContent));
                        }
                    }
                }
            }
        } catch (MCDException e) {
            // The exception is not logged, and the rest of this batch of frames is skipped.
            LOGGER.error("Failed to get monitoring results");
        }
    }

    @Override
    public void stopLogging() {
        synchronized (monitoringLock) {
            LOGGER.info("[Bosch V9 Fix] Stopped Logging");
            isStopped = true;
        }
    }

    @Override
    public void restartLogging() {
        synchronized (monitoringLock) {
        	// The monitoring logger is created only once; if the log service is missing, output
        	// goes to this class's own logger instead of a separate file.
        	if (loggerMonitoring == null) {
        		String loggerName = "canMonitoring_" + StdValuesUtil.getFinUserValue("UNKNOWN_VIN_FIN");
        		AdditionalLogService additionalLogService = IntegrationFrameManager.getInstance().getServiceSafe("AdditionalLogService", AdditionalLogService.class);
        		if (additionalLogService != null) {
        			additionalLogService.startLog(FuSoKoCommon.getLogggingFolder(), loggerName, "[%d{DEFAULT}] %m %n", false);
        			loggerMonitoring = LogManager.getLogger(loggerName);
        		} else {
        			// just use logger of this class instead
        			loggerMonitoring = LogManager.getLogger(MonEventHandlerSofting.class);
        		}
        	}
            LOGGER.info("[Bosch V9 Fix] (Re)started Logging");
            isStopped = false;
        }
    }

    @Override
    public boolean isLogging() {
        synchronized (monitoringLock) {
            LOGGER.info("[Bosch V9 Fix] Logging state isStopped: " + isStopped);
            return !isStopped;
        }
    }

    @Override
    public String getLoggerName() {
      synchronized (monitoringLock) {
        if(loggerMonitoring != null) {
        	return loggerMonitoring.getName();
        }
        LOGGER.error("Monitoring is not active.", new Exception("TRACE"));
        // Returned in place of a name when restartLogging has never run.
        return "NoLogAvailable";
      }
    }

	@Override
	public boolean addAdditionalLogger(String loggerName) {
        Logger logger = LogManager.getLogger(loggerName);
        if (logger == null) {
        	LOGGER.error("Logger not found: " + loggerName);
        	return false;
        }
        synchronized (additionalLoggersLock) {
        	additionalLoggers.put(loggerName, logger);
        }
		return true;
	}

	@Override
	public boolean removeAdditionalLogger(String loggerName) {
        // Removing a logger only stops frames going to it; closing its log file is left to the
        // caller.
        synchronized (additionalLoggersLock) {
	        if (additionalLoggers.containsKey(loggerName)) {
	        	additionalLoggers.remove(loggerName);
	        	return true;
	        } else {
	        	LOGGER.error("Unknown additional Logger: " + loggerName);
	        	return false;
	        }
        }
        
	}
}
