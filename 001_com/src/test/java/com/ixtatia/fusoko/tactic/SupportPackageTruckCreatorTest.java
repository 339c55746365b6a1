/*
 * Builds a log folder with a nested file in the temp folder, points the logging and truck-support
 * settings at it and at a support folder, and runs the SupportPackage job. It checks the zip's
 * name, folder and entries and the last event of the local XDC service. A second run against a
 * missing support folder checks that the creator's value becomes an error text.
 */
package com.ixtatia.fusoko.tactic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.iframe.impl.LocalXDCService;
import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.launcher.Program;
import com.teradyne.ds.launcher.ProgramLoader;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The job of examples/support-package.xml, with its folders in a temp folder. */
class SupportPackageTruckCreatorTest
{
	@TempDir
	Path dir;

	@Test
	void logFolderIsPackedIntoTheSupportFolder() throws Exception
	{
		// createDirectories also makes logs, so fusoko.log can be written next to diag.
		Path logs = Files.createDirectories(dir.resolve("logs/diag"));
		Files.writeString(dir.resolve("logs/fusoko.log"), "log");
		Files.writeString(logs.resolve("ecu.txt"), "ecu");
		Path support = Files.createDirectories(dir.resolve("support"));
		ProgramLoader.boot();
		GrFolder root = ProgramLoader.load(new File("examples/support-package.xml"));
		Program.setSetting("system.xentry.logging.filepath", dir.resolve("logs").toString());
		Program.setSetting("system.xentry.trucksupport.filepath", support.toString());

		// The job ends in Default whether or not the zip is made; only the creator's string value
		// tells the outcome.
		assertEquals("result: Default", ProgramLoader.run(root, "SupportPackage").toString());
		SupportPackageTruckCreator creator = (SupportPackageTruckCreator) ProgramLoader.find(root, "SupportPackage");
		String zip = creator.getStringValue();
		assertTrue(new File(zip).getName().matches("TRUCK_SUPPORT_\\d{8}_\\d{6}\\.zip"), zip);
		assertEquals(support.toFile(), new File(zip).getParentFile());
		List<String> names = new ArrayList<>();
		try (ZipFile z = new ZipFile(zip))
		{
			for (ZipEntry e : Collections.list(z.entries()))
			{
				names.add(e.getName());
			}
		}
		// Entry names are relative to logs with '/' separators and come in sorted path order, so
		// diag/ecu.txt precedes fusoko.log.
		assertEquals(List.of("diag/ecu.txt", "fusoko.log"), names);
		List<String> events = IntegrationFrameManager.getInstance().getServiceSafe(LocalXDCService.NAME, LocalXDCService.class).getEvents();
		// The last event joins the job name, OK, the zip path and the package label with ';'.
		assertEquals("SupportPackage;OK;" + zip + ";Support_Package_TRUCK", events.get(events.size() - 1));

		// With a support folder that does not exist, no zip is made, and the creator's value is an
		// error text instead of a path.
		Program.setSetting("system.xentry.trucksupport.filepath", dir.resolve("missing").toString());
		assertEquals("result: Default", ProgramLoader.run(root, "SupportPackage").toString());
		assertTrue(creator.getStringValue().startsWith("Error creating support package"), creator.getStringValue());
	}
}
