/*
 * Runs the communication jobs of an example program on a simulated server and checks their result
 * names, their exceptions and, for the repetition service, the state it holds. Each test gets a
 * freshly loaded tree from the BeforeEach method, because Programs.load resets the server and the
 * settings. Answers added with Program.addResponse and settings changed with Program.setSetting
 * therefore last for one test only. Several tests run an inner job alone first and then its parent
 * path, comparing the two results.
 */
package com.ixtatia.fusoko.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import asam.d.MCDHexService;

import com.ixtatia.fusoko.common.tactic.PDURepetitionService;
import com.teradyne.ds.gradex.asam3d.Asam3dApplicationException;
import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.launcher.Program;
import com.teradyne.ds.launcher.ProgramLoader;
import com.teradyne.ds.launcher.ProgramLoader.Outcome;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The communication jobs of examples/comm.xml (CAESAR server, ECU answers from its simulation table). */
class CommJobsTest
{
	private GrFolder root;

	@BeforeEach
	void load() throws Exception
	{
		root = Programs.load("comm.xml");
	}

	@Test
	void isCommStartedFailsBeforeAndPassesAfterStart()
	{
		// Order matters here. The inner job runs first and reports Fail; only afterwards does the
		// parent path run and report Pass.
		assertEquals("Fail", Programs.run(root, "Comm/IsCommStarted/IsCommStarted"));
		assertEquals("Pass", Programs.run(root, "Comm/IsCommStarted"));
	}

	@Test
	void currentSessionReadsTheSessionByteWithoutItsTopBit()
	{
		assertEquals("No_Communication", Programs.run(root, "Comm/CurrentSession/CurrentSession"));
		assertEquals("Extended", Programs.run(root, "Comm/CurrentSession"));
		// Each later addResponse for the request 22 F1 00 on LL_Engine is the answer the job sees,
		// as the changing results show. The last byte is the session byte: 0x81 without its top
		// bit is 0x01, which gives Default, while 0x85 gives 0x05, which gives Other.
		Program.addResponse("LL_Engine", Program.parseHex("22 F1 00"), Program.parseHex("62 F1 00 00 00 00 81"));
		assertEquals("Default", Programs.run(root, "Comm/CurrentSession/CurrentSession"));
		Program.addResponse("LL_Engine", Program.parseHex("22 F1 00"), Program.parseHex("62 F1 00 00 00 00 85"));
		assertEquals("Other", Programs.run(root, "Comm/CurrentSession/CurrentSession"));
		// This four-byte answer ends before the session byte, so the job throws instead of
		// returning a result. ProgramLoader.run is used directly because Programs.run asserts that
		// no exception occurred.
		Program.addResponse("LL_Engine", Program.parseHex("22 F1 00"), Program.parseHex("62 F1 00 02"));
		Exception tooShort = ProgramLoader.run(root, "Comm/CurrentSession/CurrentSession").getException();
		assertInstanceOf(ApplicationDataException.class, tooShort);
	}

	@Test
	void currentInterfaceTellsCanFromTheProtocol()
	{
		assertEquals("No_Communication", Programs.run(root, "Comm/CurrentInterface/CurrentInterface"));
		assertEquals("CAN", Programs.run(root, "Comm/CurrentInterface"));
		// Only the protocol setting of the link changes. A DoIP protocol name makes the same job
		// report Ethernet instead of CAN.
		Program.setSetting("asam.link.LL_Engine.protocol", "UDS_Ethernet_DoIP");
		assertEquals("Ethernet", Programs.run(root, "Comm/CurrentInterface/CurrentInterface"));
	}

	@Test
	void repetitionServiceStartsAndStopsItsPrimitive() throws Exception
	{
		PDURepetitionService service = (PDURepetitionService) ProgramLoader.find(root, "TesterPresent");
		assertInstanceOf(ApplicationDataException.class, ProgramLoader.run(root, "Comm/NotStarted").getException());
		assertEquals("Default", Programs.run(root, "Comm/Start"));
		assertEquals("Default", Programs.run(root, "Comm/Repetition/StartTesterPresent"));
		// ConfigurationUtil.getValue reads the service's MCDHexService member. It is set while
		// repetition runs and null once the stop job has run.
		MCDHexService running = ConfigurationUtil.getValue(service, "MCDHexService", MCDHexService.class);
		assertNotNull(running);
		assertEquals(26370, running.getRepetitionState());
		assertEquals("Default", Programs.run(root, "Comm/Repetition/StopTesterPresent"));
		assertNull(ConfigurationUtil.getValue(service, "MCDHexService", MCDHexService.class));
		// A second stop with nothing running still returns Default instead of throwing.
		assertEquals("Default", Programs.run(root, "Comm/Repetition/StopTesterPresent")); // nothing left to stop
	}

	@Test
	void callServiceRetryRetriesOnlyWhileTheCallFails()
	{
		// The capture begins before both jobs, and the returned list keeps growing as later
		// messages are logged. So the filter below sees every Retry message of both runs.
		List<String> log = Programs.capture("com.ixtatia.fusoko.common.tactic.CallServiceRetry");
		assertEquals("Pass", Programs.run(root, "Comm/CallServiceRetry"));
		assertTrue(log.stream().noneMatch(l -> l.startsWith("Retry")), log.toString());

		// For the job with no answer, the exception reaches the outcome after exactly two retries,
		// each logged with its 100 ms delay. The job that answers at once logs none.
		Outcome o = ProgramLoader.run(root, "Comm/CallServiceRetryNoAnswer");
		assertInstanceOf(Asam3dApplicationException.class, o.getException());
		assertEquals(List.of("Retry: 1 delay[ms]: 100", "Retry: 2 delay[ms]: 100"),
				log.stream().filter(l -> l.startsWith("Retry")).collect(java.util.stream.Collectors.toList()));
	}
}
