// Stand-in for the host runtime (CAESAR asam3d layer): an extension (point LISTENER_POINT) that hears when a server has
// prepared its interfaces and selected its vehicle information, and before it gives them up.
package com.teradyne.ds.gradex.asam3d;

import java.util.List;
import java.util.function.Consumer;

import asam.d.MCDProject;
import asam.d.MCDSystem;

import com.teradyne.ds.launcher.Descriptors;

public interface IAsam3dCanMonitoringListener
{
	String LISTENER_POINT = "com.teradyne.ds.gradex.asam3d.asam3dCanMonitoringListener";

	void notifyAfterInterfacePrepared(MCDSystem asam3dSystem);

	void notifyBeforeInterfaceUnprepared(MCDSystem asam3dSystem);

	void notifyCanTraceActivationAttempt();

	void notifyAfterSelectDbVehicleInformation(MCDProject mcdProject);

	void notifyBeforeDeselectVehicleInformation(MCDProject mcdProject);

	/** Hands the event to every registered listener. */
	static void notifyAll(Consumer<IAsam3dCanMonitoringListener> event)
	{
		List<IAsam3dCanMonitoringListener> listeners = Descriptors.instances(Descriptors.extensions(LISTENER_POINT), IAsam3dCanMonitoringListener.class);
		for (IAsam3dCanMonitoringListener l : listeners)
		{
			event.accept(l);
		}
	}
}
