/*
 * Drives the CAN monitoring jobs of an example program through a full lifecycle and checks the
 * service state after each job and the log files left behind. The program is loaded on a fresh
 * simulated server and the logging folder setting points at a JUnit temporary directory. The
 * service is fetched from the integration frame by name, so its flags can be asserted between job
 * runs. Communication on the engine link is started by hand before the read job, so traffic passes
 * while monitoring is on. The log folder is read only after deinitialisation.
 */
package com.ixtatia.fusoko.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.ixtatia.fusoko.common.can.CANMonitoringService;
import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.gradex.core.asam3d.Asam3dLink;
import com.teradyne.ds.gradex.core.asam3d.Asam3dStartCommunicationService;
import com.teradyne.ds.gradex.core.asam3d.DefaultAsam3dObserverAttributes;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.launcher.Program;
import com.teradyne.ds.launcher.ProgramLoader;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** CANMonitoringTactic with the CANMonitoringService on the Softing server of examples/softing.xml. */
class CanMonitoringTest
{
	@TempDir
	Path logs;

	private GrFolder root;

	@Test
	void canMonitoringActionsZeroToFourWriteTheMonitoringLog() throws Exception
	{
		root = Programs.load("softing.xml");
		// This must come after Programs.load, which clears every setting. The monitoring and event
		// logs then land in the temporary directory that is read at the end.
		Program.setSetting("system.xentry.logging.filepath", logs.toString());
		CANMonitoringService service = IntegrationFrameManager.getInstance().getServiceSafe("CANMonitoringService", CANMonitoringService.class);
		assertEquals("Default", Programs.run(root, "Jobs/StartOnStartup"));
		assertFalse(service.isInitialized());
		assertEquals("Default", Programs.run(root, "Jobs/CanMonitoring/Init")); // initialised with the project, started at once
		assertTrue(service.isMonitoring());
		// Communication is started directly through the link's start service, with a context of
		// the program's session and the read job as observer. This way the read job that follows
		// finds the link open while monitoring runs.
		Asam3dLink link = (Asam3dLink) ProgramLoader.find(root, "Softing/Engine");
		TacticModel model = (TacticModel) ProgramLoader.find(root, "Jobs/ReadVin");
		((Asam3dStartCommunicationService) link.getStartCommunicationsService()).startCommunication(new DefaultAsam3dObserverAttributes(ProgramLoader.newContext(root.getSession()), model));
		assertEquals("Pass", Programs.run(root, "Jobs/ReadVin")); // on VCI1, the monitored interface
		// Stop and Start only toggle monitoring and leave the service initialised. Deinitialize is
		// what clears isInitialized.
		assertEquals("Default", Programs.run(root, "Jobs/CanMonitoring/Stop"));
		assertFalse(service.isMonitoring());
		assertEquals("Default", Programs.run(root, "Jobs/CanMonitoring/Start"));
		assertTrue(service.isMonitoring());
		assertEquals("Default", Programs.run(root, "Jobs/CanMonitoring/Deinitialize"));
		assertFalse(service.isInitialized());
		try (var files = Files.list(logs))
		{
			// the Softing path (told apart by the server's class name) also logs the server's events
			List<String> names = files.map(f -> f.getFileName().toString()).collect(Collectors.toList());
			// orElseThrow fails the test when no file with the monitoring prefix was written. If
			// several match, the first one listed is read.
			String log = Files.readString(logs.resolve(names.stream().filter(n -> n.startsWith("canMonitoring_")).findFirst().orElseThrow()));
			// The log itself is passed as the assertion message, so a failure shows what was
			// written.
			assertTrue(log.contains("LL_Engine request 22F190") && log.contains("LL_Engine response 62F190574444323035"), log);
			assertTrue(names.stream().anyMatch(n -> n.startsWith("softingEvents_")), names.toString());
		}
	}
}
