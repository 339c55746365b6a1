package com.ixtatia.fusoko.support;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import asam.d.sim.SimSystem;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.gradex.atom.GrShortcut;
import com.teradyne.ds.launcher.ProgramLoader;

import java.io.File;

import org.junit.jupiter.api.Test;

/** DAI-ClearSingleDtc (examples/DP1.xml) and SetVCIUserID, ReloadAtom (examples/Werkzeuge.xml). */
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
}
