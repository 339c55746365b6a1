/*
 * Runs the ping jobs of two example programs through the launcher's loader and checks variants,
 * VIN, DTC handling, hash checks and service state. Each test calls load first. Load reads the
 * program with a ping configuration and points the logging folder and the IO error database file
 * at the JUnit temporary directory, so files written by a run land where the test can list them.
 * Before a run, Program.addResponse registers extra answers to steer what an ECU replies. Results
 * are read from atoms by path or from the session's PingService.
 */
package com.ixtatia.fusoko.ping;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.services.ioe.IOEDownloadService;
import com.ixtatia.fusoko.services.ioe.IOEDownloadServiceImpl;
import com.ixtatia.fusoko.services.ping.PingService;
import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.gradex.value.Value;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;
import com.teradyne.ds.gradex.value.file.FileVariableAtom;
import com.teradyne.ds.gradex.value.list.EnumerationVariableAtom;
import com.teradyne.ds.launcher.Program;
import com.teradyne.ds.launcher.ProgramLoader;
import com.teradyne.ds.launcher.ProgramLoader.Outcome;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The ping jobs of examples/Ping.xml and examples/PingDoIP.xml, run through the launcher's loader. */
class PingJobsTest
{
	/**
	 * A fresh directory per test method, used both as the logging folder and as the location of
	 * the IO error database file.
	 */
	@TempDir
	Path dir;

	private GrFolder root;

	/** Loads the example program with its ping configuration; the session forgets the configuration of an earlier test. */
	private void load(String program, String config) throws Exception
	{
		root = PingPrograms.load("examples/" + program, config);
		// Set after loading, so every run in the test writes into this test's own temporary
		// directory.
		Program.setSetting("system.xentry.logging.filepath", dir.toString());
		Program.setSetting("system.india.ioerrorcodes.vehicle.xmlFile", dir.resolve("IOERRORDB.xml").toString());
	}

	private static PingService pingService()
	{
		// Looks the service up in the session held by the loader, not through root. orElseThrow
		// fails the test when no PingService is registered.
		return FuSoKoCommon.getDiagSessionService(ProgramLoader.getSession(), PingService.SERVICE_SELECTOR, PingService.class).orElseThrow();
	}

	private String value(String path)
	{
		Object v = ((Value) ProgramLoader.find(root, path)).getValue();
		return v == null ? null : String.valueOf(v);
	}

	private String variant(String path)
	{
		// The text value holds either a variant name or a state such as NOCOMM, NOT_TRIED or
		// UNKNOWN_VARIANT.
		return ((PingEcu) ProgramLoader.find(root, path)).getStringValue();
	}

	@Test
	void canPingSetsVariantsNocommNotTriedVinAndThePingServiceResult() throws Exception
	{
		load("Ping.xml", "examples/ping/PingConfig.xml");
		Outcome o = ProgramLoader.run(root, "Ping");
		assertEquals("Default", o.getResultName(), o.toString());
		assertEquals("ME97_V1", variant("PingEcus/ME97"));
		assertEquals("UNKNOWN_VARIANT", variant("PingEcus/ESP"));
		assertEquals("NOCOMM", variant("PingEcus/TCU"));
		assertEquals("NOT_TRIED", variant("PingEcus/KLIMA"));
		assertEquals("WDD2050461F123456", value("Results/vin"));
		assertEquals("2", value("Results/numFoundEcus"));
		// Only the two ECUs that answered appear in the service result, matching numFoundEcus.
		// NOCOMM and NOT_TRIED ECUs are left out.
		assertEquals(Set.of("ME97", "ESP"), pingService().getLastPingResult().keySet());
		assertTrue(pingService().getLastPingResult().get("ESP").isUnknownVariant());

		// a cleared ECU gets its variant again from the next ping
		((PingEcu) ProgramLoader.find(root, "PingEcus/ME97")).clearValue();
		// The same loaded root runs again, so the second ping sees the cleared atom next to the
		// others still set.
		assertEquals("Default", ProgramLoader.run(root, "Ping").getResultName());
		assertEquals("ME97_V1", variant("PingEcus/ME97"));
	}

	@Test
	void aVinOfTwoByteCharactersIsReadAsText() throws Exception
	{
		load("Ping.xml", "examples/ping/PingConfig.xml");
		Path config = dir.resolve("Unicode.xml");
		// Copies the configuration with the VIN field switched to two bytes per character, so the
		// length becomes 34 bytes for the same 17 characters.
		Files.writeString(config, Files.readString(Path.of("examples/ping/PingConfig.xml")).replace(
				"<TYPE>eA_ASCIISTRING</TYPE><POS>3</POS><LEN>17</LEN></VIN>", "<TYPE>eA_UNICODE2STRING</TYPE><POS>3</POS><LEN>34</LEN></VIN>"));
		((FileVariableAtom) ProgramLoader.find(root, "PingConfig")).setFileValue(config.toFile());
		// the VIN of Ping.xml in UTF-16BE
		Program.addResponse("*@7E0", Program.parseHex("22 F1 90"),
				Program.parseHex("62 F1 90 00 57 00 44 00 44 00 32 00 30 00 35 00 30 00 34 00 36 00 31 00 46 00 31 00 32 00 33 00 34 00 35 00 36"));
		// The expected text equals the VIN of the ASCII configuration, so the two-byte response
		// registered above must decode to the same characters.
		assertEquals("Default", ProgramLoader.run(root, "Ping").getResultName());
		assertEquals("WDD2050461F123456", value("Results/vin"));
	}

	@Test
	void ecuRuleAndBusValidityFollowTheVehicleBooleans() throws Exception
	{
		load("Ping.xml", "examples/ping/PingConfig.xml");
		assertEquals("Default", ProgramLoader.run(root, "Ping").getResultName());
		// The ECU object is kept across both runs, and its bus list is evaluated against the
		// service's current topology validity each time it is asked.
		ECU me97 = pingService().getVehicleInfosEcu("ME97").orElseThrow();
		assertEquals(List.of("Diagnose-CAN"), me97.getBusses(pingService().getTopoValidity()));

		// an AMG vehicle: ME97's rule "NOT AMG" fails, so its matching variant does not count
		((BooleanVariableAtom) ProgramLoader.find(root, "Kontext/isAMG")).setBooleanValue(true);
		// The flag set above changes both whether ME97's variant counts and which buses are valid
		// for it.
		assertEquals("Default", ProgramLoader.run(root, "Ping").getResultName());
		assertEquals("UNKNOWN_VARIANT", variant("PingEcus/ME97"));
		assertEquals(List.of("Diagnose-CAN", "Chassis-CAN"), me97.getBusses(pingService().getTopoValidity()));
	}

	@Test
	void clearNewDtcsClearsOnlyDtcsNotReadBeforeAndNeverCalibrationDtcs() throws Exception
	{
		load("Ping.xml", "examples/ping/PingConfig.xml");
		EnumerationVariableAtom option = (EnumerationVariableAtom) ProgramLoader.find(root, "DtcOption");
		// The first run only reads, which gives the second run its set of DTCs read before.
		option.setStringValue("READ_DTCS");
		assertEquals("Default", ProgramLoader.run(root, "PingClearDtcs").getResultName());
		assertEquals("[P012300, U010087]", sorted(pingService().getLastReadDtcs("ME97")));

		// two new DTCs: P045611 is cleared, B210A00 is a calibration DTC (Mappings/ping_calibration_dtcs.csv)
		Program.addResponse("*@7E0", Program.parseHex("19 02 FF"), Program.parseHex("59 02 FF C1 00 87 2F 01 23 00 08 04 56 11 08 A1 0A 00 08"));
		// A clear answer is registered for one of the two new DTCs only.
		Program.addResponse("*@7E0", Program.parseHex("14 04 56 11"), Program.parseHex("54"));
		option.setStringValue("CLEAR_NEW_DTCS");
		assertEquals("Default", ProgramLoader.run(root, "PingClearDtcs").getResultName());
		// The cleared DTC no longer appears, while the calibration DTC stays alongside the two
		// read before.
		assertEquals("[B210A00, P012300, U010087]", sorted(pingService().getLastReadDtcs("ME97")));
	}

	private static String sorted(Set<Protocol.ReadDTC> dtcs)
	{
		// Sorting the text forms makes the comparison independent of the set's iteration order.
		return dtcs.stream().map(Object::toString).sorted().collect(Collectors.toList()).toString();
	}

	@Test
	void doipPingChecksSecOcAndWritesThePduKeyCsvIntoTheLoggingFolder() throws Exception
	{
		load("PingDoIP.xml", "examples/ping/PingConfigDoIP.xml");
		Outcome o = ProgramLoader.run(root, "Ping");
		assertEquals("Default", o.getResultName(), o.toString());
		assertEquals("CGW_V3", variant("PingEcus/CGW"));
		assertEquals("HU_V7", variant("PingEcus/HU"));
		assertEquals("W1K2060011A000001", value("Results/vin"));
		assertEquals("true", value("Results/secOcRequired"));
		assertEquals("false", value("Results/setTimeRequired"));
		// Exactly one file ending in _PDUKey.csv is expected in the logging folder.
		List<Path> csv = Files.list(dir).filter(p -> p.getFileName().toString().endsWith("_PDUKey.csv")).collect(Collectors.toList());
		assertEquals(1, csv.size(), "files: " + csv);
		List<String> lines = Files.readAllLines(csv.get(0));
		// Lines are matched whole: label, semicolon, then value.
		assertTrue(lines.contains("Hash mismatch IDs: ;0x0102(HU)"), lines.toString());
		assertTrue(lines.contains("Default Shared Hash Ecus: ;HU"), lines.toString());
		assertTrue(pingService().hasSecOcResult());
	}

	@Test
	void anEcuReportingTheNewEcuHashIsBlamedAlone() throws Exception
	{
		load("PingDoIP.xml", "examples/ping/PingConfigDoIP.xml");
		// HU reports PDU 0x0102 with the hash of a new ECU (00000000), CGW with its own hash
		Program.addResponse("UDS_DOIP_HU", Program.parseHex("22 0F 10"), Program.parseHex("62 0F 10 01 01 AA BB CC DD 01 02 00 00 00 00"));
		assertEquals("Default", ProgramLoader.run(root, "Ping").getResultName());
		// The first match is enough because the directory is fresh for this test.
		Path csv = Files.list(dir).filter(p -> p.getFileName().toString().endsWith("_PDUKey.csv")).findFirst().orElseThrow();
		List<String> lines = Files.readAllLines(csv);
		assertTrue(lines.contains("Hash mismatch IDs: ;0x0102(HU)"), lines.toString());
	}

	@Test
	void localPingRetriesWhileAMandatoryEcuIsSilentAndSetupPingAndVedocMarkTheirEcus() throws Exception
	{
		load("Ping.xml", "examples/ping/PingConfig.xml");
		// Uses its own LocalEcus folder, so the atoms under PingEcus are not the ones checked
		// here.
		assertEquals("Default", ProgramLoader.run(root, "LocalPing").getResultName());
		assertEquals("ME97_V1", variant("LocalEcus/ME97"));
		assertEquals("NOCOMM", variant("LocalEcus/TCU"));
		// a local ping does not replace the result of the session's ping
		assertFalse(pingService().getLastPingResult().containsKey("TCU"));

		// Each of the next two tactics marks ECUs true or false in its own folder, EcuInModel and
		// VedocEcus.
		assertEquals("Default", ProgramLoader.run(root, "SetupPing").getResultName());
		assertEquals("true", value("EcuInModel/ESP"));
		assertEquals("false", value("EcuInModel/KLIMA"));

		assertEquals("Default", ProgramLoader.run(root, "SetVehicleInfosFromVedoc").getResultName());
		assertEquals("true", value("VedocEcus/ESP"));
		assertEquals("false", value("VedocEcus/TCU"));
	}

	@Test
	void thePingResultDownloadsTheIoErrorDbWhichTheWaitTacticAwaits() throws Exception
	{
		load("Ping.xml", "examples/ping/PingConfig.xml");
		Program.setSetting("ascc.dir", "examples/ascc");
		assertEquals("Default", ProgramLoader.run(root, "PingGUI").getResultName());
		assertEquals("ME97_V1", variant("PingEcus/ME97"));
		// Must end with Default once the earlier run has started the database download.
		assertEquals("Default", ProgramLoader.run(root, "WaitForIOErrorDB").getResultName());
		IOEDownloadService ioe = FuSoKoCommon.getDiagSessionService(ProgramLoader.getSession(), IOEDownloadService.SERVICE_SELECTOR,
				IOEDownloadService.class).orElseThrow();
		assertEquals(IOEDownloadService.DownloadState.AVAILABLE, ioe.getDownloadState());
		// The downloaded database is written to the file set in load.
		assertTrue(Files.readString(dir.resolve("IOERRORDB.xml")).contains("P012300"));

		// switched off, a download service leaves a complete ping result alone
		IOEDownloadServiceImpl off = new IOEDownloadServiceImpl(null);
		off.setEnableDownload(false);
		off.pingResult(Map.of(), false, "PingConfig", false);
		assertEquals(IOEDownloadService.DownloadState.NOT_TRIED, off.getDownloadState());
	}

	@Test
	void aConfigurationWithAnUnknownTagFailsThePing() throws Exception
	{
		load("Ping.xml", "examples/ping/PingConfig.xml");
		Path bad = dir.resolve("Bad.xml");
		// The misspelled tag goes into a copy, leaving the shared example configuration unchanged
		// for other tests.
		Files.writeString(bad, Files.readString(Path.of("examples/ping/PingConfig.xml")).replace("<VERSION>12.1</VERSION>", "<VERSON>12.1</VERSON>"));
		((FileVariableAtom) ProgramLoader.find(root, "PingConfig")).setFileValue(bad.toFile());
		Outcome o = ProgramLoader.run(root, "Ping");
		// The failure comes back inside the outcome instead of being thrown from run.
		assertTrue(o.isException());
		assertInstanceOf(ParsePingConfigFailed.class, o.getException());
	}
}
