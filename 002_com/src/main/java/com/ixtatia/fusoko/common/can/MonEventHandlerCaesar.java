/*
 * Receives results from a Caesar monitoring diagnostic service and writes each line of text to a
 * per-vehicle monitoring log and to any extra loggers. registerEventHandler attaches this handler
 * to the service and keeps the returned id, which releaseEventHandler needs to detach it. Output
 * starts off: results are dropped until restartLogging creates the monitoring logger and clears
 * isStopped. stopLogging pauses output again without detaching the handler. monitoringLock guards
 * the stop flag, the logger and the handler id, and additionalLoggersLock guards the map of extra
 * loggers.
 */
package com.ixtatia.fusoko.common.can;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDDiagService;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;
import asam.d.MCDResultState;
import asam.d.MCDResults;
import asam.d.MCDValue;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.common.log.AdditionalLogService;
import com.ixtatia.fusoko.stdcontext.StdValuesUtil;
import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.teradyne.ds.gradex.asam3d.MCDEventHandlerAdaptor;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Event handler for the caesar implementation that writes the results of the
 * monitoring service line by line to the monitoring log and all additional loggers.
 */
public class MonEventHandlerCaesar extends MCDEventHandlerAdaptor implements StoppableEventHandler {

    private static final Logger LOGGER = LogManager.getLogger(MonEventHandlerCaesar.class);
    private final Object monitoringLock = new Object();
    private Logger loggerMonitoring;
    private final MCDDiagService monService;
    /**
     * Starts true, so results that arrive before restartLogging are not fetched.
     */
    private boolean isStopped = true;
    private final Object additionalLoggersLock = new Object();
    /**
     * Keyed by logger name; adding the same name again replaces the earlier entry.
     */
    private final Map<String, Logger> additionalLoggers = new HashMap<>();
    /**
     * Null while no handler is registered; used to refuse a second registration and to make
     * release a no-op when nothing is attached.
     */
    private Long eventHandlerID;

    public MonEventHandlerCaesar(final MCDDiagService monService) {
        LOGGER.info("Created");

        this.monService = monService;
    }

    public void registerEventHandler() throws MCDException {
        synchronized (monitoringLock) {
        	if(eventHandlerID == null) {
                eventHandlerID = monService.setEventHandler(this);
        	} else {
        		LOGGER.error("Tried to register Event handler twice", new Exception("TRACE"));
        	}
        }
    }

    public void releaseEventHandler() throws MCDException {
        synchronized (monitoringLock) {
        	if(eventHandlerID != null) {
                monService.releaseEventHandler(eventHandlerID);
                eventHandlerID = null;
        	}
        }
    }

    public void onPrimitiveHasResult(MCDDiagComPrimitive primitive, MCDLogicalLink link, MCDResultState resultState) {
        // Other primitive types are ignored.
        if (primitive instanceof MCDDiagService) {
            try {
                synchronized (monitoringLock) {
                    if (!isStopped && loggerMonitoring != null) {

                        // Results are only fetched while logging is active, so nothing is read
                        // from the service while stopped.
                        MCDResults mcdResults = ((MCDDiagService) primitive).fetchResults(0);

                        long count = mcdResults.getCount();
                        for (long i = 0; i < count; ++i) {
                            MCDResult mcdResult = mcdResults.getItemByIndex(i);
                            // Only the first parameter of the first response of each result is
                            // read and turned into text.
                            MCDValue mcdValue = mcdResult.getResponses().getItemByIndex(0).getResponseParameters()
                                    .getItemByIndex(0).getValue();
                            String monValue = mcdValue.getValueAsString();
                            // Each line becomes one trace entry; for example "A\nB" gives two
                            // entries in every logger, and trailing empty lines are dropped by
                            // split.
                            String[] monLines = monValue.split("\n");
                            for(int j = 0; j < monLines.length; j++) {
                                String logContent = monLines[j];
                                loggerMonitoring.trace(logContent);
                                // The map lock is taken inside monitoringLock, and no method here
                                // takes the locks in the opposite order.
                                synchronized (additionalLoggersLock) {
                                    additionalLoggers.values().forEach(log -> log.trace(logContent));
                                }
                            }
                        }
                    }
                }
            } catch (MCDException e) {
                // The exception is not logged, and the rest of this batch of results is skipped.
                LOGGER.error("Failed to get monitoring results");
            }
        }
    }

    @Override
    public void stopLogging() {
        synchronized (monitoringLock) {
            isStopped = true;
            LOGGER.info("[Bosch V9 Fix] Stopped Logging");
        }
    }

    @Override
    public void restartLogging() {
        synchronized (monitoringLock) {
        	// The monitoring logger is created only once; a later restart reuses it, even if the
        	// vehicle value has changed.
        	if (loggerMonitoring == null) {
        		String loggerName = "canMonitoring_" + StdValuesUtil.getFinUserValue("UNKNOWN_VIN_FIN");
        		AdditionalLogService additionalLogService = IntegrationFrameManager.getInstance().getServiceSafe("AdditionalLogService", AdditionalLogService.class);
        		if (additionalLogService != null) {
        			// The file is written to the common logging folder using the same line pattern
        			// as the extra loggers.
        			additionalLogService.startLog(FuSoKoCommon.getLogggingFolder(), loggerName, "[%d{DEFAULT}] %m %n", false);
        			loggerMonitoring = LogManager.getLogger(loggerName);
        		} else {
        			// just use logger of this class instead
        			loggerMonitoring = LogManager.getLogger(MonEventHandlerCaesar.class);
        		}
        	}
            isStopped = false;
            LOGGER.info("[Bosch V9 Fix] (Re)started Logging");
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
        // Only the map update is locked, so adding a logger does not wait for a running write
        // under monitoringLock.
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
