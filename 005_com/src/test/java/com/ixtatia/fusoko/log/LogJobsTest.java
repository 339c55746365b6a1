/*
 * Runs the log jobs of the log example program, each test on a freshly loaded tree, and checks the
 * key and value arrays, the hex formats and the extra log file. The first test starts capturing a
 * logger's messages before the run so it can inspect the entry that run writes. The last test
 * points LogDir at a temporary folder and compares the extra log's content and size across runs.
 */
package com.ixtatia.fusoko.log;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.fusoko.xdmopf.Examples;
import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.gradex.value.file.FileVariableAtom;
import com.teradyne.ds.gradex.value.list.EnumerationVariableAtom;
import com.teradyne.ds.gradex.value.list.ListItem;
import com.teradyne.ds.launcher.ProgramLoader;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The log jobs of examples/log.xml: SmallEcuProt and AdditionalLogFileTactic. */
class LogJobsTest
{
	/**
	 * JUnit gives each test a new empty folder; the last test writes the extra log into it.
	 */
	@TempDir
	Path dir;

	@Test
	void smallEcuProtLogsEveryPresentationAndFillsTheKeyValueArrays() throws Exception
	{
		GrFolder root = Examples.load("log.xml");
		// Capturing starts before the run, so the entry that run logs is collected.
		List<String> manualLog = Examples.capture("com.teradyne.ds.gradex.dataCollection.LogManuallyTactic");

		assertEquals("Default", ProgramLoader.run(root, "SmallEcuProt").getResultName());

		// mapped identifier (Version -> SwVersion), a blank mapping keeps the name, per-byte hex,
		// number with unit, ASCII text, and "---" for the service that got no answer
		assertEquals(Arrays.asList("ReadVersion.SwVersion", "ReadVoltage.VoltageRaw", "ReadVoltage.Voltage", "ReadSerial.Serial", "ReadMissing.Missing"),
			strings(root, "Keys"));
		assertEquals(Arrays.asList("1.4.2 ", "0x30 0x39", "12345 mV", "SN4711 ", "---"), strings(root, "Values"));
		// The entry may be logged after the run returns. await waits up to 10 s without failing,
		// and orElseThrow fails when the entry never arrived.
		Examples.await(() -> manualLog.stream().anyMatch(l -> l.contains("SmallEcuProtocol;")));
		String entry = manualLog.stream().filter(l -> l.contains("SmallEcuProtocol;")).findFirst().orElseThrow();
		// In the logged text the entries are separated by CRLF, in the order of the keys.
		assertTrue(entry.contains("ReadVersion.SwVersion=1.4.2 \r\nReadVoltage.VoltageRaw=0x30 0x39\r\n"), entry);
	}

	private static List<String> strings(GrFolder root, String path)
	{
		return ((List<?>) Examples.value(root, path)).stream().map(String::valueOf).collect(Collectors.toList());
	}

	@Test
	void hexFormatsAndTheDefaultForAnUnknownSelection() throws Exception
	{
		GrFolder root = Examples.load("log.xml");
		EnumerationVariableAtom format = (EnumerationVariableAtom) ProgramLoader.find(root, "HexFormat");
		String[] expected = { "3039", "30 39", "0x3039", "0x30 0x39" };
		String[] items = { "Default_01FF", "Format_01_FF", "Format_0x01FF", "Format_0x01_0xFF" };
		// The same tree is run once for each format, and each run overwrites Values; index 1 holds
		// the raw voltage entry.
		for (int i = 0; i < items.length; i++)
		{
			format.setSelectedItem((ListItem) format.findChild(items[i]));
			ProgramLoader.run(root, "SmallEcuProt");
			assertEquals(expected[i], strings(root, "Values").get(1), items[i]);
		}
		// an item that names no format falls back to the default
		format.findChild("Format_01_FF").setIdentifier("Format_unknown");
		format.setSelectedItem((ListItem) format.findChild("Format_unknown"));
		ProgramLoader.run(root, "SmallEcuProt");
		assertEquals("3039", strings(root, "Values").get(1));
	}

	@Test
	void theExtraLogRecordsWhileStartedAndANamelessStartDoesNothing() throws Exception
	{
		GrFolder root = Examples.load("log.xml");
		((FileVariableAtom) ProgramLoader.find(root, "LogDir")).setFileValue(dir.toFile());

		assertEquals("Default", ProgramLoader.run(root, "StartLogNoName").getResultName());
		assertFalse(Files.exists(dir.resolve("null.log")));

		assertEquals("Default", ProgramLoader.run(root, "LoggedProt").getResultName());
		String log = Files.readString(dir.resolve("extra.log"));
		// the service without an answer is logged while the extra log records, not after STOP
		assertTrue(log.contains("Execution failed for service: ReadMissing"), log);
		// An unchanged size after SmallEcuProt shows that LoggedProt stopped the extra log and
		// that it records nothing more.
		long size = Files.size(dir.resolve("extra.log"));
		ProgramLoader.run(root, "SmallEcuProt");
		assertEquals(size, Files.size(dir.resolve("extra.log")));
	}
}
