/*
 * Unit checks of rules the jobs depend on, made without running a job. They cover the boolean
 * expression evaluator, the log text and interface matching of a DoIP mode, and the mapping from a
 * write PDU to its read PDU.
 */
package com.ixtatia.fusoko.common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.fusoko.boolexpr.BoolExpressionEvaluator;
import com.teradyne.ds.launcher.Program;

import org.junit.jupiter.api.Test;

/** Rules the jobs rest on: boolean expressions, the DoIP mode's log text, the read PDU mapping. */
class RulesTest
{
	@Test
	void boolExpressionsBindNotBeforeAndBeforeOrAndKnowOnlyTheirVariables()
	{
		BoolExpressionEvaluator e = new BoolExpressionEvaluator();
		// Names match without regard to case: the expressions below use ign and X1 for the
		// variables added as Ign and x1.
		e.addVariable("Ign", true);
		e.addVariable("doip", false);
		e.addVariable("x1", true);
		assertTrue(e.eval("ign or doip and not x1")); // ign OR (doip AND (NOT x1))
		// With ign and x1 true, (true || false) && !true is false. The symbols ||, && and ! mean
		// the same as or, and, not.
		assertFalse(e.eval("(ign || doip) && !X1"));
		// NOT NOT ign is true and doip | x1 is true, so the whole expression is true. The single
		// symbols & and | also mean and and or.
		assertTrue(e.eval("NOT NOT ign & (doip | x1)"));
		assertThrows(IllegalArgumentException.class, () -> e.eval("ign and unknown"));
		assertThrows(IllegalArgumentException.class, () -> e.eval("ign and"));
		assertThrows(IllegalArgumentException.class, () -> e.eval("(ign"));
		// Two names without an operator between them are rejected, just as an unknown name, a
		// missing operand and an unclosed parenthesis are.
		assertThrows(IllegalArgumentException.class, () -> e.eval("ign doip"));
	}

	@Test
	void doipModeWithoutGatewayAddressStillLogsAndAcceptsEveryInterface()
	{
		Program.setSetting("softing.iso.doip.interface.vendor", null);
		DoipMode iso = DoipMode.getSoftingBoschIsoDoipMode(); // no link: no LGA
		assertEquals("L(G)A: none mode: GAL_BOSCH_ISO_DOIP", iso.logString());
		assertTrue(iso.lgaMatches("MVCI_ISO_13400_DoIP_Collection LGA='0x99'"));
		assertTrue(iso.isDoipInterface("Bosch Automotive Service Solutions MVCI_ISO_13400_DoIP_Collection Count='1'"));
		assertFalse(iso.isDoipInterface("MVCI_ISO_13400_DoIP_Collection Count='1'")); // other vendor
	}

	@Test
	void readPduMapsLiteralBytesUpToFfAndCopiedBytes()
	{
		byte[] write = { 0x2E, (byte) 0xF1, (byte) 0x90, 0x01 };
		// Service 0x2E becomes 0x22 and the identifier bytes F1 90 are copied. The last byte is a
		// literal FF rather than the written 0x01, and the protocol name matches in lower case.
		assertArrayEquals(new byte[] { 0x22, (byte) 0xF1, (byte) 0x90, (byte) 0xFF }, FuSoKoComm.getReadPDU(write, "uds"));
		assertThrows(IllegalArgumentException.class, () -> FuSoKoComm.getReadPDU(new byte[] { 0x3E, 0 }, "UDS")); // 1F1: no byte
		assertThrows(IllegalArgumentException.class, () -> FuSoKoComm.getReadPDU(new byte[] { 0x31, 1 }, "UDS")); // #5: too short
		assertThrows(IllegalArgumentException.class, () -> FuSoKoComm.getReadPDU(new byte[] { 0x10, 1 }, "UDS")); // no mapping
	}
}
