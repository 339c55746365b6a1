/*
 * Exercises the DoIP tactic of an example program against the simulated server. It covers
 * switching the VCI's Ethernet, detecting DoIP entities, starting and stopping communication over
 * the detected interface, and rejecting bad configuration. The first interface of the simulated
 * system is read back through its Ethernet switch I/O control to see what each action did. Each
 * test loads its own tree, so the interface settings made in one test do not reach the next.
 */
package com.ixtatia.fusoko.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import asam.d.sim.SimInterface;
import asam.d.sim.SimLogicalLink;
import asam.d.sim.SimSystem;

import com.ixtatia.fusoko.common.tactic.DoipTactic;
import com.teradyne.ds.gradex.asam3d.Asam3dLink;
import com.teradyne.ds.gradex.asam3d.DefaultAsam3dObserverAttributes;
import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.launcher.Program;
import com.teradyne.ds.launcher.ProgramLoader;

import org.junit.jupiter.api.Test;

/** DoipTactic's six actions on examples/doip.xml (CAESAR server, a VCI that detects a DoIP entity). */
class DoipTacticTest
{
	private static long ethSwitch(SimInterface vci) throws Exception
	{
		// Reads the Ethernet switch I/O control of the interface as an unsigned 32-bit value. The
		// test below expects 1 after switching on and 0 after switching off.
		return vci.getIOControl("PDU_IOCTL_SET_ETH_SWITCH_STATE").getUint32();
	}

	@Test
	void actionsZeroToFiveSwitchDetectStartAndStop() throws Exception
	{
		GrFolder root = Programs.load("doip.xml");
		Asam3dLink link = (Asam3dLink) ProgramLoader.find(root, "Caesar/Gateway");
		// Index 0 is the first interface the simulated system lists; all switch checks below read
		// this one.
		SimInterface vci = (SimInterface) SimSystem.caesar().getCurrentInterfaces().getItemByIndex(0);

		assertEquals("Default", ProgramLoader.run(root, "Doip/EthernetOn").getResultName());
		assertEquals(1, ethSwitch(vci));
		assertEquals("Default", ProgramLoader.run(root, "Doip/EthernetOff").getResultName());
		assertEquals(0, ethSwitch(vci));

		assertEquals("Default", ProgramLoader.run(root, "Doip/DetectInterfaces").getResultName());
		assertEquals(1, ethSwitch(vci)); // detection switches Ethernet on again
		assertEquals("WDD2050461F123456", Doip.getCurrentVIN()); // from the long name of the entity with the link's LGA, not the last one detected

		assertEquals("Default", ProgramLoader.run(root, "Doip/StartComm").getResultName());
		// The link object stays the same, but starting DoIP communication changes the logical link
		// it returns. So the logical link is fetched only after StartComm.
		SimLogicalLink doipLink = (SimLogicalLink) link.getMCDLogicalLink();
		assertEquals("DOIP.LL_Gateway", doipLink.getName());
		assertEquals("DOIP1", doipLink.getInterface().getShortName());
		assertEquals(SimInterface.READY, doipLink.getInterface().getStatus());
		assertTrue(link.isCommunicationStarted(null));

		assertEquals("Default", ProgramLoader.run(root, "Doip/StopComm").getResultName());
		assertFalse(link.isCommunicationStarted(null));
		assertEquals(SimInterface.AVAILABLE, doipLink.getInterface().getStatus()); // disconnected again

		assertEquals("Default", ProgramLoader.run(root, "Doip/FreshDetect").getResultName());
	}

	@Test
	void caesarInitialiserAndProviderGiveTheCanVciWhenDoipMayStart() throws Exception
	{
		GrFolder root = Programs.load("doip.xml");
		// With DoIP start allowed, the test still expects the CAN logical link on VCI1 rather than
		// the first, already connected interface. Each interface setting is a set of fields joined
		// by '|', and the last field is the short name asserted below.
		Program.setSetting("asam.caesar.startDoIP", "true");
		Program.setSetting("asam.interface.1", "Other|Other VCI|OTHER"); // connected, the server's own first choice
		Program.setSetting("asam.interface.1.status", "READY");
		Program.setSetting("asam.interface.2", "I+ME ACTIA GmbH|I+ME ACTIA GmbH XS VCI|VCI1");
		Asam3dLink link = (Asam3dLink) ProgramLoader.find(root, "Caesar/Gateway");
		DoipTactic model = (DoipTactic) ProgramLoader.find(root, "Doip/StartComm");
		// startCommunication is called directly, as a start job would call it. The link's
		// initialiser and provider thus run with the StartComm tactic as observer.
		link.getStartCommunicationsService().startCommunication(new DefaultAsam3dObserverAttributes(ProgramLoader.newContext(root.getSession()), model));
		SimLogicalLink can = (SimLogicalLink) link.getMCDLogicalLink();
		assertEquals("LL_Gateway", can.getName());
		assertEquals("VCI1", can.getInterface().getShortName());
		assertEquals(SimInterface.READY, can.getInterface().getStatus()); // connected when the project was selected
	}

	@Test
	void refusesAMissingLinkAndAnUnknownAction() throws Exception
	{
		GrFolder root = Programs.load("doip.xml");
		// A job whose link is missing fails with IllegalArgumentException instead of ending with a
		// result.
		assertInstanceOf(IllegalArgumentException.class, ProgramLoader.run(root, "Doip/NoLink").getException());

		((DoipTactic) ProgramLoader.find(root, "Doip/FreshDetect")).setAction(6);
		Exception e = ProgramLoader.run(root, "Doip/FreshDetect").getException();
		assertInstanceOf(ApplicationDataException.class, e);
		assertTrue(e.getMessage().startsWith("No valid action set"), e.getMessage());
	}
}
