/*
 * Converts one shortcut of the ecus example into a DeferredEditShortcut. It checks that the new
 * shortcut takes the old one's place, target and comment and is deprecated, while its sibling
 * stays a NoProxyShortcut.
 */
package com.ixtatia.fusoko.shortcut;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.fusoko.xdmopf.Examples;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.DeferredEditShortcut;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.GrShortcut;
import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.gradex.service.job.JobContext;
import com.teradyne.ds.launcher.ProgramLoader;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** The convert actions of the shortcut manipulator on the shortcuts of examples/ecus.xml. */
class ShortcutConvertTest
{
	@Test
	void convertingReplacesTheShortcutInPlaceWithItsTargetAndFlags() throws Exception
	{
		GrFolder root = Examples.load("ecus.xml");
		ContainerAtom folder = (ContainerAtom) ProgramLoader.find(root, "Shortcuts");
		GrShortcut headUnit = (GrShortcut) ProgramLoader.find(root, "Shortcuts/HeadUnit");
		// The comment is set before converting so that its carry-over can be checked.
		headUnit.setComment("kept");

		JobContext job = new JobContext();
		CustomShortcutManipulator.convert(job, List.of(headUnit), DeferredEditShortcut.class, true);

		List<GrAtom> children = folder.getContents();
		// Gateway is left untouched, and HeadUnit keeps its second place in the folder.
		assertEquals(List.of("Gateway", "HeadUnit"), children.stream().map(GrAtom::getIdentifier).collect(Collectors.toList()));
		GrShortcut converted = (GrShortcut) children.get(1);
		assertInstanceOf(DeferredEditShortcut.class, converted);
		// assertSame requires the very atom at Components/HU, not an equal copy.
		assertSame(ProgramLoader.find(root, "Components/HU"), converted.getTarget());
		assertEquals("kept", converted.getComment());
		assertTrue(converted.isDeprecated());
		assertInstanceOf(NoProxyShortcut.class, children.get(0));

	}
}
