/*
 * Runs the CallASPUCheck and CheckDWDCode jobs of examples/aspu.xml against a FileBackend on a
 * free port. The backend serves the checked-in examples/backend folder and is reached through
 * network.1001. Each job is run by path, and its outputs are read from the atoms of the Aspu and
 * DWD folders.
 */
package com.ixtatia.fusoko.datacard;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixtatia.diagnosisplatform.backend.FileBackend;
import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.gradex.value.Value;
import com.teradyne.ds.launcher.Program;
import com.teradyne.ds.launcher.ProgramLoader;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The CallASPUCheck and CheckDWDCode jobs of examples/aspu.xml. */
class AspuJobsTest
{
	private GrFolder root;
	private FileBackend backend;

	@BeforeEach
	void setUp() throws Exception
	{
		ProgramLoader.boot();
		root = ProgramLoader.load(new File("examples/aspu.xml"));
		// Serves examples/backend directly, so the answers are the repository's files and not
		// copies.
		backend = FileBackend.start(Path.of("examples/backend"), 0);
		Program.setSetting("network.1001", backend.getUrl());
	}

	@AfterEach
	void tearDown()
	{
		backend.close();
	}

	private Object value(String path)
	{
		return ((Value) ProgramLoader.find(root, path)).getValue();
	}

	@Test
	void aspuCheckCopiesTheAnswerAndAMissingVehicleFails() throws Exception
	{
		assertEquals("Default", ProgramLoader.run(root, "AspuCheck").getResultName());
		// A successful check copies each field of the answer into its own atom, leaves FailReason
		// empty and sets AspuCheckSuccessful to true; the job's result is Default.
		assertEquals(List.of("494,P31,L5C", "205008", "27492030123456", "72501130654321", "050", "DTA-2015-03", "274920", "", true),
			List.of(value("Aspu/Codes"), value("Aspu/BM"), value("Aspu/EngineID"), value("Aspu/TransmissionID"), value("Aspu/Plant"),
				value("Aspu/DTA"), value("Aspu/EngID"), value("Aspu/FailReason"), value("Aspu/AspuCheckSuccessful")));
		assertEquals("Bearer 0123456789abcdef", backend.getLastHeaders().getFirst("Authorization"));

		// no ASPU answer for this vehicle: 404
		Program.setSetting("vehicle.fin", "WDDWF4KB1FR000001");
		ProgramLoader.run(root, "AspuCheck");
		assertEquals("Failed code: 404", value("Aspu/FailReason"));
		assertEquals(false, value("Aspu/AspuCheckSuccessful"));
	}

	private void run(String path)
	{
		ProgramLoader.Outcome o = ProgramLoader.run(root, path);
		// The outcome's toString is the assertion message, so a failure shows what the run ended
		// with.
		assertEquals("Default", o.getResultName(), o.toString());
	}

	@Test
	void dwdCodeIsFoundUpperCasedAndWithoutACodeOrSchematicNothingIs()
	{
		run("CheckDWD");
		assertEquals(List.of(true, true, "SAM front (signal acquisition module)"),
			List.of(value("DWD/ResultAvailable"), value("DWD/CodeAvailable"), value("DWD/Name")));

		run("CheckDWDNoCode");
		// Without a code or schematic nothing is available, and Name is empty rather than null.
		assertEquals(List.of(false, false, ""), List.of(value("DWD/ResultAvailable"), value("DWD/CodeAvailable"), value("DWD/Name")));

		// a code that is no component: the list came, the code is not in it
		((com.ixtatia.fusoko.datacard.aspu.CheckDWDCode) ProgramLoader.find(root, "CheckDWD")).setDwdCode("X99");
		run("CheckDWD");
		assertEquals(List.of(true, false, ""), List.of(value("DWD/ResultAvailable"), value("DWD/CodeAvailable"), value("DWD/Name")));
	}
}
