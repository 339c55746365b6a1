/*
 * Runs the PreDoc tactics of examples/predoc.xml through ProgramLoader and reads their results by
 * slash-separated atom paths. load points the example's folders at the part's folder and sends
 * written files below target, so every test starts from the example's own backend answers. The
 * backend answers are JSON files in ascc.dir, one for each backend call and vehicle.
 * backendWithData copies them into the temp folder with one text change, and a test that points
 * ascc.dir at a folder without some of the files gets no answer for those calls.
 */
package com.ixtatia.fusoko.tactic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.gradex.value.Value;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;
import com.teradyne.ds.gradex.value.list.EnumerationVariableAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;
import com.teradyne.ds.launcher.Program;
import com.teradyne.ds.launcher.ProgramLoader;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The PreDoc tactics on the example program and its backend answers (examples/predoc). */
class PreDocTest
{
	/**
	 * Path prefix of the order folder; its children Info, Daten, SchrittN and RueckmeldungN are
	 * addressed below it.
	 */
	static final String ORDER = "PreDoc/Auftrag/";

	@TempDir
	Path tmp;

	private GrFolder root;

	@BeforeEach
	void load() throws Exception
	{
		ProgramLoader.boot();
		Program.clear();
		root = ProgramLoader.load(new File("examples/predoc.xml"));
		// the example's paths are relative to the project root, the tests run in the part's folder
		Program.setSetting("ascc.dir", "examples/predoc");
		Program.setSetting("system.xentry.temporary.filepath", "target/predoc");
		Program.setSetting("system.diag.sdflash.FBV.TRUCK", "target/fbv");
	}

	private String value(String path)
	{
		// getValue is null for an unset atom; anything else is compared as its toString, so lists
		// appear as bracketed text.
		Object v = ((Value) ProgramLoader.find(root, path)).getValue();
		return v == null ? null : v.toString();
	}

	/** @return the step's selected action and the items of its Action enumeration that are true */
	private String action(int step)
	{
		EnumerationVariableAtom action = (EnumerationVariableAtom) ProgramLoader.find(root, ORDER + "Schritt" + step + "/PreDocData/Action");
		// Gives e.g. "Flash [Flash]": the enumeration's selected item, then the identifiers of the
		// items whose value is true.
		return action.getStringValue() + " " + action.getContents().stream().filter(a -> Boolean.TRUE.equals(((Value) a).getValue()))
				.map(GrAtom::getIdentifier).collect(Collectors.toList());
	}

	private String run(String path)
	{
		return ProgramLoader.run(root, path).getResultName();
	}

	/** The backend answers from the temp folder: the example's, with one replacement in the order's data. */
	private void backendWithData(String from, String to) throws Exception
	{
		for (String f : new String[] { "DeliverResearch", "DeliverData", "SendFeedback1" })
		{
			// The temp folder is new for each test, so Files.copy finds no existing target.
			Files.copy(Path.of("examples/predoc", f + "_WDB9634031L765432.json"), tmp.resolve(f + "_WDB9634031L765432.json"));
		}
		Path data = tmp.resolve("DeliverData_WDB9634031L765432.json");
		// String.replace changes every occurrence; if from is not in the file, the data stays as
		// it was.
		Files.writeString(data, Files.readString(data).replace(from, to));
		Program.setSetting("ascc.dir", tmp.toString());
	}

	@Test
	void infoListsTheOrdersOfTheVehicle()
	{
		// Info alone passes and lists the vehicle's orders; the order list is one bracketed entry
		// of comma-separated fields.
		assertEquals("Pass", run(ORDER + "Info"));
		assertEquals("true", value(ORDER + "Info/ResultData/Status/DATA_AVAILABLE"));
		assertEquals("4729020000_002", value(ORDER + "Info/ResultData/FwListForDownload"));
		assertEquals("FW|MCM21,COD|CPC4;", value(ORDER + "Info/ResultData/PreDocECUs"));
		assertEquals("[1,3f1c9a52-8d0e-4b6a-9a31-5c2f7e1d0a01,FLASH,DATA_AVAILABLE,MCM21 update. CPC4 coding,20240304,20240305,,13]",
				value(ORDER + "Info/ResultData/PreDocOrderList"));
	}

	@Test
	void orderRunsInfoDataEachStepAndFeedback() throws Exception
	{
		// Running the whole order runs Info, Daten, each step and its feedback in turn.
		assertEquals("Pass", run("PreDoc/Auftrag"));
		assertEquals("2", value(ORDER + "Daten/ResultData/StepsCount"));
		assertEquals("MCM21", value(ORDER + "Schritt0/PreDocData/ECU_Qualifier"));
		// each step's action is the enumeration's selection and its only item that is true
		assertEquals("Flash [Flash]", action(0));
		assertEquals("4729020000_002", value(ORDER + "Schritt0/PreDocData/Value"));
		// NextStep 1 after step 0 leads to the second step; -1 after step 1 ends the order.
		assertEquals("1", value(ORDER + "Rueckmeldung0/ResultData/NextStep"));
		// the second data set of CPC4 matches the diagnosis version 021C05
		assertEquals("Coding [Coding]", action(1));
		assertEquals("2E01500300FF", value(ORDER + "Schritt1/PreDocData/HexServiceWrite"));
		assertEquals("[220150]", value(ORDER + "Schritt1/PreDocData/HexArrayRead"));
		// The Value of a coding step is the path of a written file, which is then checked for the
		// ECU, parameter and value.
		String coding = Files.readString(Path.of(value(ORDER + "Schritt1/PreDocData/Value")));
		assertTrue(coding.contains("<diogenesName>CPC4</diogenesName>") && coding.contains("<name>Bremsstufe</name>")
				&& coding.contains("<value>0100FF</value>"), coding);
		assertEquals("-1", value(ORDER + "Rueckmeldung1/ResultData/NextStep"));
	}

	@Test
	void actionsWithEqualSequenceNumbersKeepTheBackendsOrder() throws Exception
	{
		// With both actions at sequence number 1, step 0 is still the MCM21 flash: equal numbers
		// keep the order of the backend's answer.
		backendWithData("\"sequenceNumber\": 2", "\"sequenceNumber\": 1");
		run("PreDoc/Auftrag");
		assertEquals("MCM21", value(ORDER + "Schritt0/PreDocData/ECU_Qualifier"));
		assertEquals("Flash [Flash]", action(0));
	}

	@Test
	void adHocOrderWritesTheNewUuidBack()
	{
		assertEquals("Pass", run("PreDoc/AdHoc"));
		assertEquals("c41e7b90-2f6a-4d8e-b3c5-9e8d7f6a5b02", value("PreDoc/AdHocAuftrag"));
	}

	@Test
	void dataOfAnotherFinIsRefused()
	{
		// Data that belongs to another FIN fails the order with ErrorCode -2.
		assertEquals("Fail", run("PreDoc/FalscheFIN"));
		assertEquals("-2", value("PreDoc/FalscheFIN/Daten/ResultData/ErrorCode"));
	}

	@Test
	void failedStepSendsTheFeedbackAtOnce()
	{
		((BooleanVariableAtom) ProgramLoader.find(root, "PreDoc/SchrittErfolgreich")).setBooleanValue(false);
		run("PreDoc/Auftrag");
		assertEquals("-1", value(ORDER + "Rueckmeldung0/ResultData/NextStep"));
	}

	@Test
	void unansweredFeedbackEndsTheOrderWithDefault() throws Exception
	{
		// SendFeedback1 is left out, so the second feedback gets no answer and the order ends with
		// Default.
		for (String f : new String[] { "DeliverResearch", "DeliverData" })
		{
			Files.copy(Path.of("examples/predoc", f + "_WDB9634031L765432.json"), tmp.resolve(f + "_WDB9634031L765432.json"));
		}
		Program.setSetting("ascc.dir", tmp.toString());
		assertEquals("Default", run("PreDoc/Auftrag"));
		assertEquals("-1", value(ORDER + "Rueckmeldung1/ResultData/NextStep"));
	}

	@Test
	void contextMatchingNoDataSetGivesNoStep()
	{
		// the ECU context that Daten and the feedback of step 0 report for CPC4
		for (String list : new String[] { "Daten/EcuContextData/DIAlist", "Rueckmeldung0/EcuContextData_BEFORE/DIAlistBefore",
				"Rueckmeldung0/EcuContextData_AFTER/DIAlist" })
		{
			StringVariableAtom a = (StringVariableAtom) ProgramLoader.find(root, ORDER + list);
			a.setStringValue(a.getStringValue().replace("021C05", "030000"));
		}
		assertEquals("Default", run("PreDoc/Auftrag"));
		assertTrue(value(ORDER + "Schritt1/PreDocData/ErrorMessage").startsWith("CPC4 : No matching settings"));
		// The feedback of the failed step reports ErrorCode -6.
		assertEquals("-6", value(ORDER + "Rueckmeldung1/ResultData/ErrorCode"));
	}

	@Test
	void withoutDiagnosticPartNumberRulesTheVersionRuleChoosesTheDataSet() throws Exception
	{
		// Removing the diagnostic part number rule of the first data set leaves the version rule,
		// which picks the second set.
		backendWithData("\"diagPartNumbers\": [ { \"number\": \"4709012345\", \"zgs\": \"001\" } ], ", "");
		assertEquals("Pass", run("PreDoc/Auftrag"));
		// the first data set's version 020A01 is not the ECU's 021C05
		assertEquals("2E01500300FF", value(ORDER + "Schritt1/PreDocData/HexServiceWrite"));
	}

	@Test
	void withoutBackendAnswerInfoHasNoData() throws Exception
	{
		// An empty temp folder holds no answer, so Info ends with Default and ErrorCode -5.
		Program.setSetting("ascc.dir", tmp.toString());
		assertEquals("Default", run(ORDER + "Info"));
		assertEquals("-5", value(ORDER + "Info/ResultData/ErrorCode"));
	}
}
