package com.ixtatia.fusoko.ping;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.launcher.ProgramLoader;

import org.junit.jupiter.api.Test;

/** How Protocol classifies the answers to its requests (src/test/resources/ping/Rules.xml). */
class ProtocolRulesTest
{
	@Test
	void acceptedNackRefusalWrongServiceTooShortAndNoPing() throws Exception
	{
		GrFolder root = PingPrograms.load("src/test/resources/ping/Rules.xml", "src/test/resources/ping/RulesConfig.xml");
		ProgramLoader.Outcome o = ProgramLoader.run(root, "Ping");
		assertEquals("Default", o.getResultName(), o.toString());

		// the negative answer that NACKRESP names identifies the variant
		assertEquals("A_BOOT", variant(root, "A"));
		// a refusal goes on to the next protocol of the CAN ID
		assertEquals("NOCOMM", variant(root, "B"));
		assertEquals("B_KWP", variant(root, "B2"));
		// an answer of another service and one shorter than MINRESP end the CAN ID
		assertEquals("NOCOMM", variant(root, "C"));
		assertEquals("NOCOMM", variant(root, "D"));
		// NOPING: not asked although it would answer
		assertEquals("NOCOMM", variant(root, "E"));
	}

	private static String variant(GrFolder root, String ecu)
	{
		return ((PingEcu) ProgramLoader.find(root, "PingEcus/" + ecu)).getStringValue();
	}
}
