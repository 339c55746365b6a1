/*
 * Runs jobs of the same example the CAN monitoring test loads: gateway detection, an extra log
 * file, clearing a link cache so the interface is chosen afresh, and reading a value of the
 * selected variant. Each test reloads the tree and points the logging folder at a temporary
 * directory. The cache test drives the link's start service directly to see which interface the
 * logical link received.
 */
package com.ixtatia.fusoko.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import asam.d.sim.SimInterface;
import asam.d.sim.SimLogicalLink;

import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.ixtatia.fusoko.common.log.AdditionalLogService;
import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.gradex.core.asam3d.Asam3dCache;
import com.teradyne.ds.gradex.core.asam3d.Asam3dLink;
import com.teradyne.ds.gradex.core.asam3d.Asam3dStartCommunicationService;
import com.teradyne.ds.gradex.core.asam3d.DefaultAsam3dObserverAttributes;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.launcher.Program;
import com.teradyne.ds.launcher.ProgramLoader;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The Softing (DTS) server jobs of examples/softing.xml. */
class SoftingJobsTest
{
	@TempDir
	Path logs;

	private GrFolder root;

	@BeforeEach
	void load() throws Exception
	{
		root = Programs.load("softing.xml");
		Program.setSetting("system.xentry.logging.filepath", logs.toString());
	}

	@Test
	void isoDetectionTellsWhichGatewaysWereFound()
	{
		// Before detection the gateway flags read false. After IsoDetect the flags of found
		// gateways read true, and the others stay false.
		assertEquals("false", Programs.value(root, "Gateways/0x18"));
		assertEquals("Default", Programs.run(root, "Jobs/IsoDetect"));
		assertEquals("true", Programs.value(root, "Gateways/0x18"));
		assertEquals("true", Programs.value(root, "Gateways/0x7E0"));
		assertEquals("false", Programs.value(root, "Gateways/0x20"));
		assertFalse(Doip.isISODoIPGWDetected("0x1A")); // the collection's own LGA is no gateway
	}

	@Test
	void additionalLogWritesItsLoggerUntilStopped() throws Exception
	{
		AdditionalLogService service = IntegrationFrameManager.getInstance().getServiceSafe("AdditionalLogService", AdditionalLogService.class);
		// The file is named after the logger, in the given folder, and the pattern %m%n writes
		// just the message per line. After stopLog the second message no longer reaches the file.
		service.startLog(logs.toFile(), "extra", "%m%n", false);
		LogManager.getLogger("extra").info("first");
		service.stopLog("extra");
		LogManager.getLogger("extra").info("second");
		assertEquals(List.of("first"), Files.readAllLines(logs.resolve("extra.log")));
	}

	@Test
	void providerGivesTheVciByAccessKeyOnceTheCacheIsCleared() throws Exception
	{
		Asam3dLink link = (Asam3dLink) ProgramLoader.find(root, "Softing/Engine");
		TacticModel model = (TacticModel) ProgramLoader.find(root, "Jobs/ClearCache");
		DefaultAsam3dObserverAttributes oa = new DefaultAsam3dObserverAttributes(ProgramLoader.newContext(root.getSession()), model);
		((Asam3dStartCommunicationService) link.getStartCommunicationsService()).startCommunication(oa);
		SimLogicalLink can = (SimLogicalLink) link.getMCDLogicalLink();
		assertEquals("VCI1", can.getInterface().getShortName());
		assertEquals(SimInterface.READY, can.getInterface().getStatus()); // connected by the initialiser
		// Communication is stopped before the protocol setting changes, so the next start builds a
		// new logical link.
		FuSoKoComm.stopCommEx(link, oa.getTacticContext(), model);

		Program.setSetting("asam.link.LL_Engine.protocol", "UDS_Ethernet_DoIP");
		assertTrue(Asam3dCache.size() > 0); // the link's database location, with its old access key
		assertEquals("Default", Programs.run(root, "Jobs/ClearCache"));
		// With the cache emptied, the next start looks the interface up under the new DoIP
		// protocol and gets DOIP1 instead of the CAN VCI.
		assertEquals(0, Asam3dCache.size());
		((Asam3dStartCommunicationService) link.getStartCommunicationsService()).startCommunication(oa);
		assertEquals("DOIP1", ((SimLogicalLink) link.getMCDLogicalLink()).getInterface().getShortName());
	}

	@Test
	void sdgValueIsTheSelectedVariantsElseTheDefault()
	{
		// Sdg reads the value held by the selected variant; SdgUnset falls back to its default
		// text.
		assertEquals("205", Programs.value(root, "Sdg"));
		assertEquals("unknown", Programs.value(root, "SdgUnset")); // a semantic the variant does not hold
	}
}
