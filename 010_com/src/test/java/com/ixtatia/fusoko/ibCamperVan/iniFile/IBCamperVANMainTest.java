/*
 * Runs IBCamperVANMain in a separate JVM with the Console argument. Its working folder is a
 * temporary folder holding the two ini files under the names the program opens, plus a log4j
 * configuration. The test then checks the program's output, its exit code and that the variants
 * file was consumed.
 */
package com.ixtatia.fusoko.ibCamperVan.iniFile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IBCamperVANMainTest
{
	/**
	 * Where a backslash is not a path separator, resolve keeps this whole string as one file name
	 * inside dir, and the child, working in dir, opens it by that relative name.
	 */
	private static final String CONFIG = "C:\\star\\worp\\2022_06\\India\\var\\config\\XD_MB\\RMH_Industrialisierung\\Configuration.ini";
	private static final String VARIANTS = "d:\\IBRMH\\Config\\Variants.ini";

	@Test
	void mainReadsItsFixedFileNamesInTheWorkingFolder(@TempDir Path dir) throws Exception
	{
		Path examples = Path.of("examples/main");
		Files.copy(examples.resolve("Configuration.ini"), dir.resolve(CONFIG));
		Files.copy(examples.resolve("Variants.ini"), dir.resolve(VARIANTS));
		Files.copy(examples.resolve("log4j.properties"), dir.resolve("log4j.properties"));
		Process p = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-Dlog4j.configuration=file:log4j.properties", "-cp", System.getProperty("java.class.path"),
				IBCamperVANMain.class.getName(), "Console").directory(dir.toFile()).redirectErrorStream(true).start();
		// All output is read before waitFor, so a full pipe cannot stall the child; readAllBytes
		// returns once the child closes its output.
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, p.exitValue(), out);
		assertTrue(out.contains("Argument[0]: Console"), out);
		assertTrue(out.contains("IBStation_IBStep=RVC177_SCN_neu"), out);
		assertTrue(out.contains("Alle Stationen reverse: [class com.ixtatia.fusoko.ibCamperVan.iniFileObjects.IBStation: 2_Station, "), out);
		assertFalse(Files.exists(dir.resolve(VARIANTS)), "parsing deletes the variants file");
	}
}
