/*
 * Checks three jobs of the common example program: one that writes a text line to a file and to a
 * log, a usage logger, and a collector that deletes flash files from a folder. Each test reloads
 * the tree and points the folder setting at a JUnit temporary directory. The file helper writes
 * files with modification times one minute apart and in increasing order. The left helper lists
 * what remains as sorted relative paths after the collector has run.
 */
package com.ixtatia.fusoko.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.launcher.Program;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** MonstarTactic, UsageLogger and FlashFolderGCTactic of examples/common.xml. */
class CommonJobsTest
{
	@TempDir
	Path dir;

	private GrFolder root;
	/**
	 * Starts an hour in the past; each call of file adds a minute. So every later file is newer,
	 * and a run of up to sixty files stays before the current time.
	 */
	private long age = System.currentTimeMillis() - 3_600_000;

	@BeforeEach
	void load() throws Exception
	{
		root = Programs.load("common.xml");
		Program.setSetting("system.xentry.smartClearFolder.filepath.1", dir.toString());
	}

	/** Writes a file of that size, each one created (and modified) after the one before. */
	private void file(String name, int size) throws Exception
	{
		Thread.sleep(10); // creation times are compared in milliseconds
		Path p = dir.resolve(name);
		Files.createDirectories(p.getParent());
		Files.write(p, new byte[size]);
		Files.setLastModifiedTime(p, FileTime.fromMillis(age += 60_000));
	}

	private List<String> left() throws Exception
	{
		try (Stream<Path> s = Files.walk(dir))
		{
			return s.filter(Files::isRegularFile).map(p -> dir.relativize(p).toString()).sorted().collect(Collectors.toList());
		}
	}

	@Test
	void monstarSendsTheTextsToTheShellServiceAndLogsThem() throws Exception
	{
		Path monstar = dir.resolve("monstar.txt");
		Program.setSetting("monstar.file", monstar.toString());
		// The captured log message holds the fields joined by semicolons, while the line in the
		// file separates them with tabs.
		List<String> logged = Programs.capture("com.teradyne.ds.gradex.dataCollection.LogManuallyTactic");
		assertEquals("Default", Programs.run(root, "Jobs/Monstar"));
		String line = Files.readAllLines(monstar).get(0);
		assertTrue(line.contains("\tQUICKTEST\tDURATION_S\t42\tos="), line);
		assertTrue(logged.get(0).endsWith("QUICKTEST;DURATION_S;42"), logged.toString());
	}

	@Test
	void usageLoggerLogsTheTabOnlyWithAnEcuName()
	{
		List<String> logged = Programs.capture("com.teradyne.ds.gradex.dataCollection.LogManuallyTactic");
		assertEquals("Default", Programs.run(root, "Jobs/UsageNoEcu"));
		assertEquals("Default", Programs.run(root, "Jobs/Usage"));
		// Only the job with an ECU name logs, so exactly one message is captured across both runs.
		assertEquals(1, logged.size(), logged.toString());
		assertTrue(logged.get(0).endsWith("USAGE;DTC_TAB;ME97"), logged.toString());
	}

	@Test
	void flashFolderGcDeletesTheOldestFlashFileOfAnOverfullFolder() throws Exception
	{
		// d.txt is not a flash file, so only three files count. a.CFF is the oldest because it was
		// written first, and the upper-case extension still matches.
		file("a.CFF", 300_000);
		file("b.smr-f", 300_000);
		file("c.zip", 300_000);
		file("d.txt", 300_000);
		assertEquals("Default", Programs.run(root, "Jobs/FlashFolderGC")); // 900000 > 80% of 1 MB
		assertEquals(List.of("b.smr-f", "c.zip", "d.txt"), left()); // 600000 < 60%: done
	}

	@Test
	void flashFolderGcCountsOnlyFlashFilesAndDeletesDownToTheTarget() throws Exception
	{
		file("old.ZIP", 100_000);
		file("big.log", 2_000_000); // not a flash file: neither counted nor deleted
		file("sub/mid.Smr-F", 500_000);
		file("new.cff", 400_000);
		// The flash files total 1000000 bytes (100000 + 500000 + 400000). Deleting the oldest
		// first, old.ZIP leaves 900000, still above 60%, and sub/mid.Smr-F leaves 400000, so the
		// file in a subfolder counts and goes too.
		assertEquals("Default", Programs.run(root, "Jobs/FlashFolderGC"));
		assertEquals(List.of("big.log", "new.cff"), left());

		file("x.cff", 400_000); // 800000: not above 80%
		assertEquals("Default", Programs.run(root, "Jobs/FlashFolderGC"));
		assertEquals(List.of("big.log", "new.cff", "x.cff"), left());
	}
}
