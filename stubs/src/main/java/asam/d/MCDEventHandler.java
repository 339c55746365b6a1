// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDEventHandler.
package asam.d;

public interface MCDEventHandler
{
	void onMonitoringFramesReady(MCDMonitoringLink mcdMonitoringLink);
	void onConfigurationRecordLoaded(MCDConfigurationRecord mcdConfigurationRecord);
	void onDefinableDynIdListChanged(MCDValues mcdValues, MCDLogicalLink mcdLogicalLink);
	void onFirstEvent();
	void onInterfaceError(MCDInterface mcdInterface, MCDError mcdError);
	void onInterfaceStatusChanged(MCDInterface mcdInterface, int newStatus);
	void onInterfacesModified();
	void onLastEvent();
	void onLinkActivityStateIdle(MCDLogicalLink mcdLogicalLink, int oldState);
	void onLinkActivityStateRunning(MCDLogicalLink mcdLogicalLink, int oldState);
	void onLinkActivityStateSuspended(MCDLogicalLink mcdLogicalLink, int oldState);
	void onLinkError(MCDLogicalLink mcdLogicalLink, MCDError mcdError);
	void onLinkOneVariantIdentified(MCDLogicalLink mcdLogicalLink, int oldState);
	void onLinkOneVariantSelected(MCDLogicalLink mcdLogicalLink, int oldState);
	void onLinkQueueCleared(MCDLogicalLink mcdLogicalLink, int oldState);
	void onLinkStateCommunication(MCDLogicalLink mcdLogicalLink);
	void onLinkStateCreated(MCDLogicalLink mcdLogicalLink);
	void onLinkStateOffline(MCDLogicalLink mcdLogicalLink);
	void onLinkStateOnline(MCDLogicalLink mcdLogicalLink);
	void onLinkVariantIdentified(MCDLogicalLink mcdLogicalLink, int oldState);
	void onLinkVariantSelected(MCDLogicalLink mcdLogicalLink, int oldState);
	void onLinkVariantSet(MCDLogicalLink mcdLogicalLink, int oldState);
	void onPrimitiveBufferOverflow(MCDDiagComPrimitive mcdDiagComPrimitive, MCDLogicalLink mcdLogicalLink);
	void onPrimitiveCanceledDuringExecution(MCDDiagComPrimitive mcdDiagComPrimitive, MCDLogicalLink mcdLogicalLink);
	void onPrimitiveCanceledFromQueue(MCDDiagComPrimitive mcdDiagComPrimitive, MCDLogicalLink mcdLogicalLink);
	void onPrimitiveError(MCDDiagComPrimitive mcdDiagComPrimitive, MCDLogicalLink mcdLogicalLink, MCDError mcdError);
	void onPrimitiveHasIntermediateResult(MCDDiagComPrimitive mcdDiagComPrimitive, MCDLogicalLink mcdLogicalLink, MCDResultState mcdResultState);
	void onPrimitiveHasResult(MCDDiagComPrimitive mcdDiagComPrimitive, MCDLogicalLink mcdLogicalLink, MCDResultState mcdResultState);
	void onPrimitiveJobInfo(MCDDiagComPrimitive comPrimitive, MCDLogicalLink mcdLogicalLink, String jobInfo);
	void onPrimitiveProgressInfo(MCDDiagComPrimitive comPrimitive, MCDLogicalLink mcdLogicalLink, short progressVal);
	void onPrimitiveRepetitionStopped(MCDDiagComPrimitive mcdDiagComPrimitive, MCDLogicalLink mcdLogicalLink);
	void onPrimitiveTerminated(MCDDiagComPrimitive mcdDiagComPrimitive, MCDLogicalLink mcdLogicalLink, MCDResultState mcdResultState);
	void onStaticInterfaceError(MCDError mcdError);
	void onSystemClampStateChanged(String clampName, int newClampState);
	void onSystemConfigurationClosed();
	void onSystemConfigurationOpened();
	void onSystemError(MCDError mcdError);
	void onSystemLocked();
	void onSystemLogicallyConnected();
	void onSystemLogicallyDisconnected();
	void onSystemProjectDeselected();
	void onSystemProjectSelected();
	void onSystemUnlocked();
	void onSystemVehicleInfoDeselected();
	void onSystemVehicleInfoSelected();
}
