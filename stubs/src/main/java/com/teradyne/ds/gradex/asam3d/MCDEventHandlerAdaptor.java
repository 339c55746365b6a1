// Stand-in for the host runtime (CAESAR asam3d layer): an MCDEventHandler that ignores every event; subclasses pick theirs.
package com.teradyne.ds.gradex.asam3d;

import asam.d.*;

public class MCDEventHandlerAdaptor implements MCDEventHandler
{
	public void onMonitoringFramesReady(MCDMonitoringLink mcdMonitoringLink)
	{
	}

	public void onConfigurationRecordLoaded(MCDConfigurationRecord mcdConfigurationRecord)
	{
	}

	public void onDefinableDynIdListChanged(MCDValues mcdValues, MCDLogicalLink mcdLogicalLink)
	{
	}

	public void onFirstEvent()
	{
	}

	public void onInterfaceError(MCDInterface mcdInterface, MCDError mcdError)
	{
	}

	public void onInterfaceStatusChanged(MCDInterface mcdInterface, int newStatus)
	{
	}

	public void onInterfacesModified()
	{
	}

	public void onLastEvent()
	{
	}

	public void onLinkActivityStateIdle(MCDLogicalLink mcdLogicalLink, int oldState)
	{
	}

	public void onLinkActivityStateRunning(MCDLogicalLink mcdLogicalLink, int oldState)
	{
	}

	public void onLinkActivityStateSuspended(MCDLogicalLink mcdLogicalLink, int oldState)
	{
	}

	public void onLinkError(MCDLogicalLink mcdLogicalLink, MCDError mcdError)
	{
	}

	public void onLinkOneVariantIdentified(MCDLogicalLink mcdLogicalLink, int oldState)
	{
	}

	public void onLinkOneVariantSelected(MCDLogicalLink mcdLogicalLink, int oldState)
	{
	}

	public void onLinkQueueCleared(MCDLogicalLink mcdLogicalLink, int oldState)
	{
	}

	public void onLinkStateCommunication(MCDLogicalLink mcdLogicalLink)
	{
	}

	public void onLinkStateCreated(MCDLogicalLink mcdLogicalLink)
	{
	}

	public void onLinkStateOffline(MCDLogicalLink mcdLogicalLink)
	{
	}

	public void onLinkStateOnline(MCDLogicalLink mcdLogicalLink)
	{
	}

	public void onLinkVariantIdentified(MCDLogicalLink mcdLogicalLink, int oldState)
	{
	}

	public void onLinkVariantSelected(MCDLogicalLink mcdLogicalLink, int oldState)
	{
	}

	public void onLinkVariantSet(MCDLogicalLink mcdLogicalLink, int oldState)
	{
	}

	public void onPrimitiveBufferOverflow(MCDDiagComPrimitive mcdDiagComPrimitive, MCDLogicalLink mcdLogicalLink)
	{
	}

	public void onPrimitiveCanceledDuringExecution(MCDDiagComPrimitive mcdDiagComPrimitive, MCDLogicalLink mcdLogicalLink)
	{
	}

	public void onPrimitiveCanceledFromQueue(MCDDiagComPrimitive mcdDiagComPrimitive, MCDLogicalLink mcdLogicalLink)
	{
	}

	public void onPrimitiveError(MCDDiagComPrimitive mcdDiagComPrimitive, MCDLogicalLink mcdLogicalLink, MCDError mcdError)
	{
	}

	public void onPrimitiveHasIntermediateResult(MCDDiagComPrimitive mcdDiagComPrimitive, MCDLogicalLink mcdLogicalLink, MCDResultState mcdResultState)
	{
	}

	public void onPrimitiveHasResult(MCDDiagComPrimitive mcdDiagComPrimitive, MCDLogicalLink mcdLogicalLink, MCDResultState mcdResultState)
	{
	}

	public void onPrimitiveJobInfo(MCDDiagComPrimitive comPrimitive, MCDLogicalLink mcdLogicalLink, String jobInfo)
	{
	}

	public void onPrimitiveProgressInfo(MCDDiagComPrimitive comPrimitive, MCDLogicalLink mcdLogicalLink, short progressVal)
	{
	}

	public void onPrimitiveRepetitionStopped(MCDDiagComPrimitive mcdDiagComPrimitive, MCDLogicalLink mcdLogicalLink)
	{
	}

	public void onPrimitiveTerminated(MCDDiagComPrimitive mcdDiagComPrimitive, MCDLogicalLink mcdLogicalLink, MCDResultState mcdResultState)
	{
	}

	public void onStaticInterfaceError(MCDError mcdError)
	{
	}

	public void onSystemClampStateChanged(String clampName, int newClampState)
	{
	}

	public void onSystemConfigurationClosed()
	{
	}

	public void onSystemConfigurationOpened()
	{
	}

	public void onSystemError(MCDError mcdError)
	{
	}

	public void onSystemLocked()
	{
	}

	public void onSystemLogicallyConnected()
	{
	}

	public void onSystemLogicallyDisconnected()
	{
	}

	public void onSystemProjectDeselected()
	{
	}

	public void onSystemProjectSelected()
	{
	}

	public void onSystemUnlocked()
	{
	}

	public void onSystemVehicleInfoDeselected()
	{
	}

	public void onSystemVehicleInfoSelected()
	{
	}
}
