/*
 * Receives every callback of an MCD diagnostic system and writes one line per event to a log.
 * Events that report a logical link being created, online, offline, communicating, or failing with
 * one particular error code are also passed to a LogicalLinkStateUpdater through
 * WorkUtilities.runLater, keyed by the link's ECU base variant name. The expected order of calls
 * is: construct, then registerEventHandler, then releaseEventHandler. The constructor may open a
 * dedicated event log through AdditionalLogService, and releaseEventHandler closes it.
 * Registration state is the nullable eventHandlerID, which is read and changed only under
 * monitoringLock.
 */
package com.ixtatia.fusoko.common;

import asam.d.MCDConfigurationRecord;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDError;
import asam.d.MCDEventHandler;
import asam.d.MCDException;
import asam.d.MCDInterface;
import asam.d.MCDLogicalLink;
import asam.d.MCDMonitoringLink;
import asam.d.MCDResultState;
import asam.d.MCDSystem;
import asam.d.MCDValues;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.common.log.AdditionalLogService;
import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.teradyne.ds.gradex.base.WorkUtilities;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Adapter for MCDEventHandler which logs received events.
 */
public class MCDEventHandlerAdapterSofting implements MCDEventHandler {
	/**
	 * Receives the register and release messages only. Event traffic goes to eventLogger.
	 */
	private static Logger LOGGER = LogManager.getLogger(MCDEventHandlerAdapterSofting.class);
	/**
	 * Set once in the constructor. It is either the dedicated timestamped log or, when the log
	 * service is absent, the same class-named logger as LOGGER.
	 */
	private final Logger eventLogger;

	protected final MCDSystem mcdSystem;
	/**
	 * A null value means no handler is registered with mcdSystem. Otherwise it holds the ID that
	 * setEventHandler returned, which is needed to release the handler later.
	 */
	private Long eventHandlerID = null;
	/**
	 * One updater per adapter. It receives the deferred link-state updates from the link-state
	 * callbacks, keyed by ECU base variant name.
	 */
	private final LogicalLinkStateUpdater linkStateUpdater;

	/**
	 * Protected so that subclasses can synchronize on the same monitor as register and release.
	 */
	protected final Object monitoringLock = new Object();
	/**
	 * Stays null when AdditionalLogService is unavailable. releaseEventHandler checks it so that
	 * it only stops a log this instance started.
	 */
	private String softingEventLoggerName;

	public MCDEventHandlerAdapterSofting(MCDSystem mcdSystem) {
		this.mcdSystem = mcdSystem;
		this.linkStateUpdater = new LogicalLinkStateUpdater();

		// getServiceSafe may return null, and that selects the fallback branch below instead of
		// failing construction.
		AdditionalLogService addLogService = IntegrationFrameManager.getInstance()
				.getServiceSafe("AdditionalLogService", AdditionalLogService.class);
		if (addLogService != null) {
			DateTimeFormatter dtFormatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
			// The name is "softingEvents_" followed by the current local time formatted to whole
			// seconds (yyyyMMddHHmmss). Adapters constructed within the same second therefore
			// produce the same name.
			softingEventLoggerName = new StringBuilder("softingEvents_").append(dtFormatter.format(LocalDateTime.now()))
					.toString();
			// The layout includes [%M], the calling method's name. This is why the parameterless
			// callbacks can log just "called" and still show which event arrived.
			addLogService.startLog(FuSoKoCommon.getLogggingFolder(), softingEventLoggerName,
					"[%d{DEFAULT}] %-6p [%t] [%M] %m %n", false);
			// Looks up the logger under the same name that was passed to startLog, so event lines
			// are written to that log.
			eventLogger = LogManager.getLogger(softingEventLoggerName);
		} else {
			// Fallback: this is the same logger name as LOGGER, so event lines and lifecycle
			// messages share one log.
			eventLogger = LogManager.getLogger(MCDEventHandlerAdapterSofting.class);
		}
	}

	/**
	 * Register event handler and listen to events.
	 * 
	 * @throws MCDException
	 */
	public void registerEventHandler() throws MCDException {
		// The lock makes the null check and the assignment atomic, so two concurrent calls cannot
		// both see null and register twice.
		synchronized (monitoringLock) {
			if (eventHandlerID == null) {
				eventHandlerID = mcdSystem.setEventHandler(this);
				LOGGER.info(new StringBuilder("Register event handler - ID: ").append(eventHandlerID).toString());
			} else {
				// A second call leaves the first registration and its ID untouched. It logs a
				// stack trace from a fresh exception so the duplicate caller can be found, and
				// nothing is thrown.
				LOGGER.error("Tried to register Event handler twice", new Exception("TRACE"));
			}
		}
	}

	/**
	 * Release event handler.
	 * 
	 * @throws MCDException
	 */
	public void releaseEventHandler() throws MCDException {
		synchronized (monitoringLock) {
			// Releasing when not registered does nothing for the handler, so repeated calls are
			// harmless.
			if (eventHandlerID != null) {
				mcdSystem.releaseEventHandler(eventHandlerID);
				LOGGER.info(new StringBuilder("Released event handler - ID: ").append(eventHandlerID).toString());
				// Clearing the ID allows registerEventHandler to register again later.
				eventHandlerID = null;
			}
		}

		// Runs outside the lock and on every call, even when no handler was registered. The
		// service is looked up again here rather than kept from the constructor.
		AdditionalLogService addLogService = IntegrationFrameManager.getInstance()
				.getServiceSafe("AdditionalLogService", AdditionalLogService.class);
		if (addLogService != null && softingEventLoggerName != null) {
			addLogService.stopLog(softingEventLoggerName);
		}

	}

	@Override
	public void onMonitoringFramesReady(MCDMonitoringLink mcdMonitoringLink) {
		// Each callback below wraps its MCD getter calls in try/catch. An MCDException is logged
		// at error level and no exception propagates back into the calling MCD system.
		try {
			eventLogger.info(
					new StringBuilder().append("mcdMonitoringLink: ").append(mcdMonitoringLink.getShortName()).toString());
		} catch (MCDException e) {
			eventLogger.error("Failed to monitor events", e);
		}
	}

	@Override
	public void onConfigurationRecordLoaded(MCDConfigurationRecord mcdConfigurationRecord) {
		try {
			eventLogger.info(new StringBuilder().append("mcdConfigurationRecord: ")
					.append(mcdConfigurationRecord.getShortName()).toString());
		} catch (MCDException e) {
			eventLogger.error("Failed to monitor events", e);
		}
	}

	@Override
	public void onDefinableDynIdListChanged(MCDValues mcdValues, MCDLogicalLink mcdLogicalLink) {
		try {
			eventLogger.info(new StringBuilder().append("mcdLogicalLink: ")
					.append(mcdLogicalLink.getDbObject().getShortName()).toString());
		} catch (MCDException e) {
			eventLogger.error("Failed to monitor events", e);
		}
	}

	/**
	 * This and the other parameterless callbacks record only the fact of the call; the method name
	 * comes from the log layout.
	 */
	@Override
	public void onFirstEvent() {
		eventLogger.info("called");
	}

	@Override
	public void onInterfaceError(MCDInterface mcdInterface, MCDError mcdError) {
		try {
			// FuSoKoComm.mcdErrorToString turns the error object into the text that follows "
			// mcdError: ".
			eventLogger.info(new StringBuilder().append("mcdInterface: ").append(mcdInterface.getShortName())
					.append(" mcdError: ").append(FuSoKoComm.mcdErrorToString(mcdError)).toString());
		} catch (MCDException e) {
			eventLogger.error("Failed to monitor events", e);
		}
	}

	@Override
	public void onInterfaceStatusChanged(MCDInterface mcdInterface, int newStatus) {
		try {
			// The integer status is logged through its name from
			// FuSoKoComm.getMCDInterfaceStatusName, not as a raw number.
			eventLogger.info(new StringBuilder().append("mcdInterface: ").append(mcdInterface.getShortName())
					.append(" status: ").append(FuSoKoComm.getMCDInterfaceStatusName(newStatus)).toString());
		} catch (MCDException e) {
			eventLogger.error("Failed to monitor events", e);
		}
	}

	@Override
	public void onInterfacesModified() {
		eventLogger.info("called");
	}

	@Override
	public void onLastEvent() {
		eventLogger.info("called");
	}

	@Override
	public void onLinkActivityStateIdle(MCDLogicalLink mcdLogicalLink, int oldState) {
		try {
			// oldState is the state before the transition. Its name comes from
			// FuSoKoComm.getMCDLogicalLinkStateName.
			eventLogger.info(new StringBuilder().append("mcdLogicalLink: ")
					.append(mcdLogicalLink.getDbObject().getShortName()).append(" state: ")
					.append(FuSoKoComm.getMCDLogicalLinkStateName(oldState)).toString());
		} catch (MCDException e) {
			eventLogger.error("Failed to monitor events", e);
		}
	}

	@Override
	public void onLinkActivityStateRunning(MCDLogicalLink mcdLogicalLink, int oldState) {
		try {
			eventLogger.info(new StringBuilder().append("mcdLogicalLink: ")
					.append(mcdLogicalLink.getDbObject().getShortName()).append(" state: ")
					.append(FuSoKoComm.getMCDLogicalLinkStateName(oldState)).toString());
		} catch (MCDException e) {
			eventLogger.error("Failed to monitor events", e);
		}
	}

	@Override
	public void onLinkActivityStateSuspended(MCDLogicalLink mcdLogicalLink, int oldState) {
		try {
			eventLogger.info(new StringBuilder().append("mcdLogicalLink: ")
					.append(mcdLogicalLink.getDbObject().getShortName()).append(" state: ")
					.append(FuSoKoComm.getMCDLogicalLinkStateName(oldState)).toString());
		} catch (MCDException e) {
			eventLogger.error("Failed to monitor events", e);
		}
	}

	@Override
	public void onLinkError(MCDLogicalLink mcdLogicalLink, MCDError mcdError) {
		try {
			final String llName = mcdLogicalLink.getDbObject().getShortName();
			// The ECU base variant from the database location's access key is the key for the
			// updater. It is read before logging, so a failure here skips both the log line and
			// the update.
			final String dbEcuName = mcdLogicalLink.getDbObject().getDbLocation().getAccessKey().getEcuBaseVariant();
			eventLogger.info(new StringBuilder().append("mcdLogicalLink: ").append(llName).append(" dbEcuName: ")
					.append(dbEcuName).append(" mcdError: ").append(FuSoKoComm.mcdErrorToString(mcdError))
					.append(" uniqueRuntimeID: ").append(mcdLogicalLink.getUniqueRuntimeID()).toString());

			// Only this exact error code marks the link as errored, through a task handed to
			// WorkUtilities.runLater with argument 7; any other code is only logged. The lambda
			// captures dbEcuName, already read here.
			if (mcdError.getCode() == 0xea21) {
				// mark the link as errored asynchronously
				WorkUtilities.runLater(() -> {
						this.linkStateUpdater.linkError(dbEcuName);
				}, 7);
			}
		} catch (MCDException e) {
			eventLogger.error("Failed to monitor events", e);
		}
	}

	@Override
	public void onLinkOneVariantIdentified(MCDLogicalLink mcdLogicalLink, int oldState) {
		try {
			eventLogger.info(new StringBuilder().append("mcdLogicalLink: ")
					.append(mcdLogicalLink.getDbObject().getShortName()).append(" state: ")
					.append(FuSoKoComm.getMCDLogicalLinkStateName(oldState)).toString());
		} catch (MCDException e) {
			eventLogger.error("Failed to monitor events", e);
		}
	}

	@Override
	public void onLinkOneVariantSelected(MCDLogicalLink mcdLogicalLink, int oldState) {
		try {
			eventLogger.info(new StringBuilder().append("mcdLogicalLink: ")
					.append(mcdLogicalLink.getDbObject().getShortName()).append(" state: ")
					.append(FuSoKoComm.getMCDLogicalLinkStateName(oldState)).toString());
		} catch (MCDException e) {
			eventLogger.error("Failed to monitor events", e);
		}
	}

	@Override
	public void onLinkQueueCleared(MCDLogicalLink mcdLogicalLink, int oldState) {
		try {
			eventLogger.info(new StringBuilder().append("mcdLogicalLink: ")
					.append(mcdLogicalLink.getDbObject().getShortName()).append(" state: ")
					.append(FuSoKoComm.getMCDLogicalLinkStateName(oldState)).toString());
		} catch (MCDException e) {
			eventLogger.error("Failed to monitor events", e);
		}
	}

	@Override
	public void onLinkStateCommunication(MCDLogicalLink mcdLogicalLink) {
		try {
			final String llName = mcdLogicalLink.getDbObject().getShortName();
			// Same name and key extraction as in onLinkError.
			final String dbEcuName = mcdLogicalLink.getDbObject().getDbLocation().getAccessKey().getEcuBaseVariant();

			eventLogger.info(new StringBuilder().append("mcdLogicalLink: ").append(llName).append(" dbEcuName: ")
					.append(dbEcuName).append(" uniqueRuntimeID: ").append(mcdLogicalLink.getUniqueRuntimeID())
					.toString());

			// Unlike onLinkError, getUniqueRuntimeID is evaluated inside the task, so the ID is
			// read from the link object when the task runs, not when the event arrived. The same
			// holds for created, offline and online below.
			WorkUtilities.runLater(() -> {
					this.linkStateUpdater.linkCommunicating(dbEcuName, mcdLogicalLink.getUniqueRuntimeID());
			}, 7);
		} catch (MCDException e) {
			eventLogger.error("Failed to monitor events", e);
		}
	}

	@Override
	public void onLinkStateCreated(MCDLogicalLink mcdLogicalLink) {
		try {
			final String llName = mcdLogicalLink.getDbObject().getShortName();
			final String dbEcuName = mcdLogicalLink.getDbObject().getDbLocation().getAccessKey().getEcuBaseVariant();

			// This callback has no oldState parameter, so it logs the link's current state from
			// getState().
			eventLogger.info(new StringBuilder().append("mcdLogicalLink: ").append(llName).append(" dbEcuName: ")
					.append(dbEcuName).append(" state: ")
					.append(FuSoKoComm.getMCDLogicalLinkStateName(mcdLogicalLink.getState()))
					.append(" uniqueRuntimeID: ").append(mcdLogicalLink.getUniqueRuntimeID()).toString());

			WorkUtilities.runLater(() -> {
				// Passes the ECU name and runtime ID to linkCreated. The same pattern appears in
				// offline and online with their matching updater methods.
				this.linkStateUpdater.linkCreated(dbEcuName, mcdLogicalLink.getUniqueRuntimeID());
			}, 7);

		} catch (MCDException e) {
			eventLogger.error("Failed to monitor events", e);
		}
	}

	@Override
	public void onLinkStateOffline(MCDLogicalLink mcdLogicalLink) {
		try {
			final String llName = mcdLogicalLink.getDbObject().getShortName();
			final String dbEcuName = mcdLogicalLink.getDbObject().getDbLocation().getAccessKey().getEcuBaseVariant();

			eventLogger.info(new StringBuilder().append("mcdLogicalLink: ").append(llName).append(" dbEcuName: ")
					.append(dbEcuName).append(" uniqueRuntimeID: ").append(mcdLogicalLink.getUniqueRuntimeID())
					.toString());

			WorkUtilities.runLater(() -> {
				// Reports the offline transition to the updater with the runtime ID read when the
				// task runs.
				this.linkStateUpdater.linkOffline(dbEcuName, mcdLogicalLink.getUniqueRuntimeID());
			}, 7);

		} catch (MCDException e) {
			eventLogger.error("Failed to monitor events", e);
		}
	}

	@Override
	public void onLinkStateOnline(MCDLogicalLink mcdLogicalLink) {
		try {
			final String llName = mcdLogicalLink.getDbObject().getShortName();
			final String dbEcuName = mcdLogicalLink.getDbObject().getDbLocation().getAccessKey().getEcuBaseVariant();

			eventLogger.info(new StringBuilder().append("mcdLogicalLink: ").append(llName).append(" dbEcuName: ")
					.append(dbEcuName).append(" uniqueRuntimeID: ").append(mcdLogicalLink.getUniqueRuntimeID())
					.toString());

			WorkUtilities.runLater(() -> {
				// Reports the online transition to the updater with the runtime ID read when the
				// task runs.
				this.linkStateUpdater.linkOnline(dbEcuName, mcdLogicalLink.getUniqueRuntimeID());
			}, 7);

		} catch (MCDException e) {
			eventLogger.error("Failed to monitor events", e);
		}
	}

	@Override
	public void onLinkVariantIdentified(MCDLogicalLink mcdLogicalLink, int oldState) {
		try {
			final String llName = mcdLogicalLink.getDbObject().getShortName();
			final String dbEcuName = mcdLogicalLink.getDbObject().getDbLocation().getAccessKey().getEcuBaseVariant();

			// The variant callbacks add the database location's short name to the line. They do
			// not notify linkStateUpdater.
			eventLogger.info(new StringBuilder().append("mcdLogicalLink: ").append(llName).append(" dbEcuName: ")
					.append(dbEcuName).append(" dbLocation: ")
					.append(mcdLogicalLink.getDbObject().getDbLocation().getShortName()).append(" state: ")
					.append(FuSoKoComm.getMCDLogicalLinkStateName(oldState)).append(" uniqueRuntimeID: ")
					.append(mcdLogicalLink.getUniqueRuntimeID()).toString());
		} catch (MCDException e) {
			eventLogger.error("Failed to monitor events", e);
		}
	}

	@Override
	public void onLinkVariantSelected(MCDLogicalLink mcdLogicalLink, int oldState) {
		try {
			final String llName = mcdLogicalLink.getDbObject().getShortName();
			final String dbEcuName = mcdLogicalLink.getDbObject().getDbLocation().getAccessKey().getEcuBaseVariant();

			eventLogger.info(new StringBuilder().append("mcdLogicalLink: ").append(llName).append(" dbEcuName: ")
					.append(dbEcuName).append(" dbLocation: ")
					.append(mcdLogicalLink.getDbObject().getDbLocation().getShortName()).append(" state: ")
					.append(FuSoKoComm.getMCDLogicalLinkStateName(oldState)).append(" uniqueRuntimeID: ")
					.append(mcdLogicalLink.getUniqueRuntimeID()).toString());
		} catch (MCDException e) {
			eventLogger.error("Failed to monitor events", e);
		}
	}

	@Override
	public void onLinkVariantSet(MCDLogicalLink mcdLogicalLink, int oldState) {
		try {
			final String llName = mcdLogicalLink.getDbObject().getShortName();
			final String dbEcuName = mcdLogicalLink.getDbObject().getDbLocation().getAccessKey().getEcuBaseVariant();

			eventLogger.info(new StringBuilder().append("mcdLogicalLink: ").append(llName).append(" dbEcuName: ")
					.append(dbEcuName).append(" dbLocation: ")
					.append(mcdLogicalLink.getDbObject().getDbLocation().getShortName()).append(" state: ")
					.append(FuSoKoComm.getMCDLogicalLinkStateName(oldState)).append(" uniqueRuntimeID: ")
					.append(mcdLogicalLink.getUniqueRuntimeID()).toString());
		} catch (MCDException e) {
			eventLogger.error("Failed to monitor events", e);
		}
	}

	@Override
	public void onPrimitiveBufferOverflow(MCDDiagComPrimitive mcdDiagComPrimitive, MCDLogicalLink mcdLogicalLink) {
		try {
			// Primitive callbacks identify the event by the short names of both the link and the
			// primitive's database object.
			eventLogger.info(new StringBuilder().append("mcdLogicalLink: ")
					.append(mcdLogicalLink.getDbObject().getShortName()).append(" comPrimitive: ")
					.append(mcdDiagComPrimitive.getDbObject().getShortName()).toString());
		} catch (MCDException e) {
			eventLogger.error("Failed to monitor events", e);
		}
	}

	@Override
	public void onPrimitiveCanceledDuringExecution(MCDDiagComPrimitive mcdDiagComPrimitive,
			MCDLogicalLink mcdLogicalLink) {
		try {
			eventLogger.info(new StringBuilder().append("mcdLogicalLink: ")
					.append(mcdLogicalLink.getDbObject().getShortName()).append(" comPrimitive: ")
					.append(mcdDiagComPrimitive.getDbObject().getShortName()).toString());
		} catch (MCDException e) {
			eventLogger.error("Failed to monitor events", e);
		}
	}

	@Override
	public void onPrimitiveCanceledFromQueue(MCDDiagComPrimitive mcdDiagComPrimitive, MCDLogicalLink mcdLogicalLink) {
		try {
			eventLogger.info(new StringBuilder().append("mcdLogicalLink: ")
					.append(mcdLogicalLink.getDbObject().getShortName()).append(" comPrimitive: ")
					.append(mcdDiagComPrimitive.getDbObject().getShortName()).toString());
		} catch (MCDException e) {
			eventLogger.error("Failed to monitor events", e);
		}
	}

	@Override
	public void onPrimitiveError(MCDDiagComPrimitive mcdDiagComPrimitive, MCDLogicalLink mcdLogicalLink,
			MCDError mcdError) {
		try {
			eventLogger.info(new StringBuilder().append("mcdLogicalLink: ")
					.append(mcdLogicalLink.getDbObject().getShortName()).append(" comPrimitive: ")
					.append(mcdDiagComPrimitive.getDbObject().getShortName()).append(" mcdError: ")
					.append(FuSoKoComm.mcdErrorToString(mcdError)).toString());
		} catch (MCDException e) {
			eventLogger.error("Failed to monitor events", e);
		}
	}

	@Override
	public void onPrimitiveHasIntermediateResult(MCDDiagComPrimitive mcdDiagComPrimitive, MCDLogicalLink mcdLogicalLink,
			MCDResultState mcdResultState) {
		try {
			// Only the execution state of the result is logged; the result contents are not read.
			eventLogger.info(new StringBuilder().append("mcdLogicalLink: ")
					.append(mcdLogicalLink.getDbObject().getShortName()).append(" comPrimitive: ")
					.append(mcdDiagComPrimitive.getDbObject().getShortName()).append(" mcdResultState: ")
					.append(mcdResultState.getExecutionState()).toString());
		} catch (MCDException e) {
			eventLogger.error("Failed to monitor events", e);
		}
	}

	@Override
	public void onPrimitiveHasResult(MCDDiagComPrimitive mcdDiagComPrimitive, MCDLogicalLink mcdLogicalLink,
			MCDResultState mcdResultState) {
		try {
			eventLogger.info(new StringBuilder().append("mcdLogicalLink: ")
					.append(mcdLogicalLink.getDbObject().getShortName()).append(" comPrimitive: ")
					.append(mcdDiagComPrimitive.getDbObject().getShortName()).append(" mcdResultState: ")
					.append(mcdResultState.getExecutionState()).toString());
		} catch (MCDException e) {
			eventLogger.error("Failed to monitor events", e);
		}
	}

	@Override
	public void onPrimitiveJobInfo(MCDDiagComPrimitive comPrimitive, MCDLogicalLink mcdLogicalLink, String jobInfo) {
		try {
			eventLogger.info(new StringBuilder().append("mcdLogicalLink: ")
					.append(mcdLogicalLink.getDbObject().getShortName()).append(" comPrimitive: ")
					.append(comPrimitive.getDbObject().getShortName()).append(" info: ").append(jobInfo).toString());
		} catch (MCDException e) {
			eventLogger.error("Failed to monitor events", e);
		}
	}

	@Override
	public void onPrimitiveProgressInfo(MCDDiagComPrimitive comPrimitive, MCDLogicalLink mcdLogicalLink,
			short progressVal) {
		try {
			// The short progress value is appended as a plain decimal number.
			eventLogger.info(new StringBuilder().append("mcdLogicalLink: ")
					.append(mcdLogicalLink.getDbObject().getShortName()).append(" comPrimitive: ")
					.append(comPrimitive.getDbObject().getShortName()).append(" progress: ").append(progressVal)
					.toString());
		} catch (MCDException e) {
			eventLogger.error("Failed to monitor events", e);
		}

	}

	@Override
	public void onPrimitiveRepetitionStopped(MCDDiagComPrimitive mcdDiagComPrimitive, MCDLogicalLink mcdLogicalLink) {
		try {
			eventLogger.info(new StringBuilder().append("mcdLogicalLink: ")
					.append(mcdLogicalLink.getDbObject().getShortName()).append(" comPrimitive: ")
					.append(mcdDiagComPrimitive.getDbObject().getShortName()).toString());
		} catch (MCDException e) {
			eventLogger.error("Failed to monitor events", e);
		}
	}

	@Override
	public void onPrimitiveTerminated(MCDDiagComPrimitive mcdDiagComPrimitive, MCDLogicalLink mcdLogicalLink,
			MCDResultState mcdResultState) {
		try {
			// Only the link's short name is written here; the primitive and result state are not
			// included.
			eventLogger
					.info(new StringBuilder().append("mcdLogicalLink: ").append(mcdLogicalLink.getDbObject().getShortName()).toString());
		} catch (MCDException e) {
			eventLogger.error("Failed to monitor events", e);
		}
	}

	@Override
	public void onStaticInterfaceError(MCDError mcdError) {
		// No try block is needed here, because nothing in this method declares MCDException.
		eventLogger.info(new StringBuilder().append("mcdError: ").append(FuSoKoComm.mcdErrorToString(mcdError)).toString());
	}

	@Override
	public void onSystemClampStateChanged(String clampName, int newClampState) {
		// The clamp state is appended as a raw integer with no name lookup, unlike the link and
		// interface states.
		eventLogger.info(new StringBuilder().append("clamp: ").append(clampName).append(" clampState: ").append(newClampState).toString());
	}

	@Override
	public void onSystemConfigurationClosed() {
		// Configuration, lock, connection, project and vehicle-info callbacks from here to the end
		// of the class each write the single word "called".
		eventLogger.info("called");
	}

	@Override
	public void onSystemConfigurationOpened() {
		eventLogger.info("called");
	}

	@Override
	public void onSystemError(MCDError mcdError) {
		eventLogger.info(new StringBuilder().append("mcdError: ").append(FuSoKoComm.mcdErrorToString(mcdError)).toString());
	}

	@Override
	public void onSystemLocked() {
		eventLogger.info("called");
	}

	@Override
	public void onSystemLogicallyConnected() {
		eventLogger.info("called");
	}

	@Override
	public void onSystemLogicallyDisconnected() {
		eventLogger.info("called");
	}

	@Override
	public void onSystemProjectDeselected() {
		eventLogger.info("called");
	}

	@Override
	public void onSystemProjectSelected() {
		eventLogger.info("called");
	}

	@Override
	public void onSystemUnlocked() {
		eventLogger.info("called");
	}

	@Override
	public void onSystemVehicleInfoDeselected() {
		eventLogger.info("called");
	}

	@Override
	public void onSystemVehicleInfoSelected() {
		// The last callback is handled the same way: one "called" line to eventLogger, with no
		// state changes and no calls to the updater.
		eventLogger.info("called");
	}
}
