package com.ixtatia.fusoko.support;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import asam.d.sim.SimSystem;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.gradex.atom.GrShortcut;
import com.teradyne.ds.gradex.atom.customizer.action.ToolsAction;
import com.teradyne.ds.gradex.base.AbstractSession;
import com.teradyne.ds.gradex.symptomMap.SymptomMapRuleAtom;
import com.ixtatia.fusoko.support.can.CANFunctionHelperManipulator;
import com.teradyne.ds.launcher.ProgramLoader;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** DAI-ClearSingleDtc (examples/DP1.xml), SetVCIUserID, ReloadAtom (examples/Werkzeuge.xml) and CANFunctionHelper's action. */
class ToolsTest
{
	@Test
	void clearSingleDtcClearsEachPresentDtcAndLinksTheOnesThatFailed() throws Exception
	{
		ProgramLoader.boot();
		GrFolder root = ProgramLoader.load(new File("examples/DP1.xml"));
		assertEquals("Default", ProgramLoader.run(root, "FehlerLoeschen").getResultName());
		ContainerAtom clear = (ContainerAtom) ProgramLoader.find(root, "FehlerLoeschen/Loeschen");
		// U010087 is present but its clear request is not answered; P012300 was cleared; B210A00 is not present
		assertInstanceOf(GrShortcut.class, clear.findChild("U010087"));
		assertNull(clear.findChild("P012300"));
		assertNull(clear.findChild("B210A00"));
	}

	@Test
	void setVciUserIdWritesTheVcisSerialNumberAsUserIdAndReloadAtomCompletes() throws Exception
	{
		ProgramLoader.boot();
		GrFolder root = ProgramLoader.load(new File("examples/Werkzeuge.xml"));
		assertEquals("Default", ProgramLoader.run(root, "SetVCIUserID").getResultName());
		assertArrayEquals(new byte[] { 0, 0, 0x12, 0x67, 0, 0, 0, 0, 0, 0 }, SimSystem.caesar().getSystemParameter("USER_ID").getBytefield());
		assertEquals("Default", ProgramLoader.run(root, "ReloadAtom").getResultName());
	}

	private static void runHelperAction(AbstractSession session, GrFolder root, String helper)
	{
		CANFunctionHelperManipulator m = new CANFunctionHelperManipulator();
		m.setAtom(ProgramLoader.find(root, helper));
		for (Object action : m.getActions(() -> session))
		{
			((ToolsAction) action).run();
		}
	}

	private static List<String> children(GrFolder root, String path)
	{
		return ((ContainerAtom) ProgramLoader.find(root, path)).getContents().stream().map(a -> a.getIdentifier()).collect(Collectors.toList());
	}

	@Test
	void canFunctionHelperCopiesTheGroupsOfPingedEcusWithShortcutsToTheirCanDtcs() throws Exception
	{
		AbstractSession session = ProgramLoader.boot();
		GrFolder root = ProgramLoader.load(new File("src/test/resources/can/CANFunctionHelper.xml"));
		// without a short test the check stops before anything is deleted
		runHelperAction(session, root, "OhneKurztest");
		assertEquals(List.of("Alt"), children(root, "CANFunktion"));
		runHelperAction(session, root, "Helfer");
		// KLIMA is not in the ping configuration; ESP has no CAN DTC, so its group is removed again
		assertEquals(List.of("Motor"), children(root, "CANFunktion"));
		// the ignored and the non-CAN DTC are left out
		assertEquals(List.of("U010087"), children(root, "CANFunktion/Motor"));
		assertEquals(ProgramLoader.find(root, "Items/ME97/Lesen/U010087"), ((GrShortcut) ProgramLoader.find(root, "CANFunktion/Motor/U010087")).getTarget());
		assertNull(ProgramLoader.find(root, "SymptomMaps/Alt"));
		// the group's map keeps a rule for its DTC (a shortcut in the group) with the DTC's diagnosis
		assertEquals(List.of("Motor"), children(root, "SymptomMaps"));
		SymptomMapRuleAtom rule = (SymptomMapRuleAtom) ProgramLoader.find(root, "SymptomMaps/Motor/U010087");
		assertEquals(ProgramLoader.find(root, "Diagnosen/CAN"), rule.getCandidate());
	}
}
