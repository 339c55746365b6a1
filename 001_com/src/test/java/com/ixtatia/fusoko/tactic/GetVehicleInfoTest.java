/*
 * Runs the online, offline and unknown-vehicle jobs of examples/vehicle-info.xml and checks the
 * vehicle data, service version and error message each leaves behind. It also checks how the ASCC
 * error-message mapper picks retry, reaction and text. Each test gets a newly loaded tree, and the
 * three folder settings point at project folders. A test may repoint a setting to the temp folder
 * to feed its own answer or text-block file.
 */
package com.ixtatia.fusoko.tactic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.fusoko.initialStartupTruck.coding.errorMessageMapper.AsccErrorMessage;
import com.ixtatia.fusoko.initialStartupTruck.coding.errorMessageMapper.AsccErrorMessageMapper;
import com.ixtatia.fusoko.utility.Utility;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.gradex.value.Value;
import com.teradyne.ds.gradex.value.file.FileVariableAtom;
import com.teradyne.ds.launcher.Program;
import com.teradyne.ds.launcher.ProgramLoader;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The jobs of examples/vehicle-info.xml; paths there are relative to the project root, here to the part. */
class GetVehicleInfoTest
{
	/**
	 * Namespace prefix of the answer documents; a schema version such as zbl_191 follows it, and
	 * the tests read that suffix back as ServiceVersion.
	 */
	private static final String NS = "http://ascc.ixtatia.com/xmlBind/";

	@TempDir
	Path dir;

	private GrFolder root;

	/**
	 * Runs before each test, so the three folder settings are set back even when an earlier test
	 * repointed ascc.dir or textblock.dir; user.roles and user.language are not set here.
	 */
	@BeforeEach
	void load() throws Exception
	{
		ProgramLoader.boot();
		root = ProgramLoader.load(new File("examples/vehicle-info.xml"));
		Program.setSetting("ascc.dir", "examples/ascc");
		Program.setSetting("system.india.dir.config.data", "src/main/resources/india/config/data");
		Program.setSetting("textblock.dir", "examples/textblocks");
	}

	private String value(String path)
	{
		// A null value gives null, not the text "null", so an unset field can be told apart.
		Object v = ((Value) ProgramLoader.find(root, path)).getValue();
		return v == null ? null : v.toString();
	}

	private Set<String> entries(String path)
	{
		// Every child must be a Value with a non-null value, or the cast or toString throws; a set
		// is returned, so order and duplicates go unchecked.
		return ((ContainerAtom) ProgramLoader.find(root, path)).getContents().stream().map(a -> ((Value) a).getValue().toString())
				.collect(Collectors.toSet());
	}

	private void setFile(String path, Path file)
	{
		((FileVariableAtom) ProgramLoader.find(root, path)).setFileValue(file.toFile());
	}

	@Test
	void onlineAnswerFillsTheVehicleDataAndIsWrittenToTheDebugFile() throws Exception
	{
		// The debug copy of the answer goes to a temp file, so the last assertion can read what
		// was written.
		setFile("VehicleInfo/Online/Debug/WriteFile", dir.resolve("answer.xml"));
		assertEquals("result: Pass", ProgramLoader.run(root, "VehicleInfo/Online").toString());
		String v = "VehicleInfo/Online/VehicleData/";
		assertEquals("WDB9634031L123456", value(v + "FIN"));
		assertEquals("Aktiv", value(v + "Status"));
		assertEquals("2019-03-14", value(v + "TTZ"));
		assertEquals("C963", value(v + "caesarNumber"));
		// Each code is closed by '|': M5R, C5F and I01 come from the aggregates, then 9147 and DE
		// from the vehicle.
		assertEquals("M5R|C5F|I01|9147|DE|", value(v + "Codes"), "aggregate codes, then the vehicle's");
		// Each ECU is name;date;date;serial; the ICUC entry has no serial number, so its id code
		// ID0815 fills that field.
		assertEquals(Set.of("CPC4;2019-04-01;2021-06-30;SN4711;", "ICUC;2019-04-01;2020-01-15;ID0815;", "MCM2;2019-03-20;2021-06-30;SN1234;"),
				entries(v + "Ecus"), "no serial number: the id code");
		assertEquals(Set.of("47195000123456;MOTOR;OM471;Aktiv"), entries(v + "Aggregates"));
		assertEquals("0", value("VehicleInfo/Online/ErrorMessage/MessageCode"));
		assertEquals("zbl_191", value("VehicleInfo/Online/ServiceInfo/ServiceVersion"));
		assertTrue(Files.readString(dir.resolve("answer.xml")).contains("<getVehicleInfoResponse xmlns=\"" + NS + "zbl_191\""));
	}

	@Test
	void offlineFileIsReadAsTheFirstSchemaThatFits() throws Exception
	{
		// A shipped zbl_185 file; its vehicle identifier is read back at VehicleData/VIN, not FIN.
		setFile("VehicleInfo/Offline/CPweb/CPwebFile", Path.of("examples/ascc/vehicle-zbl185.xml"));
		assertEquals("result: Pass", ProgramLoader.run(root, "VehicleInfo/Offline").toString());
		assertEquals("zbl_185", value("VehicleInfo/Offline/ServiceInfo/ServiceVersion"));
		assertEquals("1FVACWDT5BHAY1234", value("VehicleInfo/Offline/VehicleData/VIN"));

		Path old = dir.resolve("old.xml");
		// A minimal zbl_15 answer with one ECU holding only a name and a date, one equipment code
		// and one paint code.
		Files.writeString(old, "<getVehicleInfoResponse xmlns=\"" + NS + "zbl_15\"><vehicle><fin>WDB9300011L000001</fin>"
				+ "<ecus><diogenesName>FR</diogenesName><dateOfFirstAfterSalesAccess>2001-01-01</dateOfFirstAfterSalesAccess></ecus>"
				+ "<equipmentCodes><code>A1</code></equipmentCodes><paintCodes>9147</paintCodes></vehicle></getVehicleInfoResponse>");
		setFile("VehicleInfo/Offline/CPweb/CPwebFile", old);
		assertEquals("result: Pass", ProgramLoader.run(root, "VehicleInfo/Offline").toString());
		assertEquals("zbl_15", value("VehicleInfo/Offline/ServiceInfo/ServiceVersion"));
		assertEquals("WDB9300011L000001", value("VehicleInfo/Offline/VehicleData/FIN"));
		// The equipment code A1, then the paint code 9147, each closed by '|'.
		assertEquals("A1|9147|", value("VehicleInfo/Offline/VehicleData/Codes"));
		// The two ECU fields the file lacks come out as the text "null". The set holds only FR, so
		// the ECUs of the zbl_185 run are gone.
		assertEquals(Set.of("FR;2001-01-01;null;null;"), entries("VehicleInfo/Offline/VehicleData/Ecus"), "the earlier ECUs are replaced");

		// A namespace no schema matches yields no response, so the job fails with the message
		// below.
		Files.writeString(old, "<getVehicleInfoResponse xmlns=\"urn:unknown\"/>");
		assertEquals("result: Fail", ProgramLoader.run(root, "VehicleInfo/Offline").toString());
		assertEquals("Empty ServiceResponse", value("VehicleInfo/Offline/ErrorMessage/Message"));
	}

	@Test
	void backendErrorsEndInFailWithTheirCodes() throws Exception
	{
		String e = "VehicleInfo/UnknownVehicle/ErrorMessage/";
		// With the shipped ascc folder, the unknown vehicle fails with code ASCC_3001, and its
		// message begins with ASCC_404 Not Found.
		assertEquals("result: Fail", ProgramLoader.run(root, "VehicleInfo/UnknownVehicle").toString());
		assertEquals("ASCC_3001", value(e + "MessageCode"));
		assertTrue(value(e + "Message").startsWith("ASCC_404 Not Found"), value(e + "Message"));

		// Once ascc.dir points here, this file is the answer the job reads. It holds an aggregate
		// but no vehicle, so the job fails with VEDOC_0634.
		Files.writeString(dir.resolve("GetVehicleInfo_WDB9634031L12345.xml"), "<getVehicleInfoResponse xmlns=\"" + NS
				+ "zbl_191\"><aggregates><id>1</id></aggregates></getVehicleInfoResponse>");
		Program.setSetting("ascc.dir", dir.toString());
		assertEquals("result: Fail", ProgramLoader.run(root, "VehicleInfo/UnknownVehicle").toString());
		assertEquals("VEDOC_0634", value(e + "MessageCode"), "a FIN was asked for, but no vehicle came back");

		// With only VEDOC.Read, the user has none of the three roles the message names, so the job
		// makes no call and fails with XD_1034.
		Program.setSetting("user.roles", "VEDOC.Read");
		assertEquals("result: Fail", ProgramLoader.run(root, "VehicleInfo/UnknownVehicle").toString());
		assertEquals("XD_1034", value(e + "MessageCode"), "none of the three roles: no call");
	}

	@Test
	void errorMessagesAreMappedFromTheMostSpecificEntry() throws Exception
	{
		// Texts come from the en text blocks, so the English sentences below depend on this
		// setting.
		Program.setSetting("user.language", "en");
		Utility util = new Utility(ProgramLoader.getSession());
		AsccErrorMessage vedoc = AsccErrorMessageMapper.parseXml("default", "vedoc_0634", "VeDoc", util);
		assertFalse(vedoc.getRetry());
		assertEquals(2, vedoc.getReaction());
		assertEquals("The vehicle is not documented in VeDoc. Check the FIN.", vedoc.getText());
		// As the message says, the text comes from the XD source's entry with its default code.
		AsccErrorMessage xd = AsccErrorMessageMapper.parseXml("getVehicleInfo", "XD_1002", "XD", util);
		assertEquals("The diagnosis software could not run the service call.", xd.getText(), "source entry with default code");
		// An unknown code from an unknown source falls back to the DEFAULT entry, which allows a
		// retry and takes its text from text block 61302.
		AsccErrorMessage other = AsccErrorMessageMapper.parseXml("default", "E1", "Other", util);
		assertTrue(other.getRetry());
		assertEquals("An unknown error occurred.", other.getText(), "text block 61302 of the DEFAULT entry");

		// a text block holding "$" and "\" is put in as it is
		Files.writeString(dir.resolve("textblocks_en.properties"), "61302=Costs $5 \\\\ok\n");
		Program.setSetting("textblock.dir", dir.toString());
		// In Java, "\\\\" puts two backslashes in the file, and the properties format reads them
		// as one. The expected text keeps "$5" and that one backslash.
		assertEquals("Costs $5 \\ok", AsccErrorMessageMapper.parseXml("default", "E1", "Other", util).getText());
	}
}
