package com.ixtatia.fusoko.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.ixtatia.fusoko.common.can.CANMonitoringService;
import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.launcher.Program;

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
		Program.setSetting("system.xentry.logging.filepath", logs.toString());
		CANMonitoringService service = IntegrationFrameManager.getInstance().getServiceSafe("CANMonitoringService", CANMonitoringService.class);
		assertEquals("Default", Programs.run(root, "Jobs/StartOnStartup"));
		assertFalse(service.isInitialized());
		assertEquals("Default", Programs.run(root, "Jobs/CanMonitoring/Init")); // initialised with the project, started at once
		assertTrue(service.isMonitoring());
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
			assertTrue(names.stream().anyMatch(n -> n.startsWith("canMonitoring_")), names.toString());
			assertTrue(names.stream().anyMatch(n -> n.startsWith("softingEvents_")), names.toString());
		}
	}
}
