/*
 * Checks how the prediction tactic turns backend answers into results, and which errors the QO
 * tactic's check reports for missing or surplus children. Before each test the ipr example is
 * loaded and ascc.dir points at an empty temporary directory, so a test picks the backend's answer
 * by writing a JSON file with answer, or gets no answer by writing nothing. Failures store
 * negative codes in Results: -10 when no prediction is usable and -11 when there is no answer or
 * the network is offline. codes sorts the check errors so the expected list does not depend on the
 * order in which they are found.
 */
package com.ixtatia.fusoko.bigData;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltefen.value.array.ArrayVariableAtom;
import com.ixtatia.fusoko.bigData.qo.QOTactic;
import com.ixtatia.fusoko.bigData.qo.QOTacticManipulator;
import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.gradex.service.checking.CheckError;
import com.teradyne.ds.gradex.value.Value;
import com.teradyne.ds.gradex.value.list.EnumerationVariableAtom;
import com.teradyne.ds.launcher.Program;
import com.teradyne.ds.launcher.ProgramLoader;
import com.teradyne.ds.launcher.ProgramLoader.Outcome;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The decisions of the prediction request and the QO array check, on examples/ipr.xml and qo.xml with answers of a temporary backend. */
class IprRulesTest
{
	@TempDir
	Path dir;

	private GrFolder root;

	@BeforeEach
	void load() throws Exception
	{
		ProgramLoader.boot();
		root = ProgramLoader.load(new File("examples/ipr.xml"));
		Program.setSetting("ascc.dir", dir.toString());
	}

	private String value(String path)
	{
		return String.valueOf(((Value) ProgramLoader.find(root, path)).getValue());
	}

	private void answer(String json) throws Exception
	{
		// The file is named after the request and the FIN the example uses, so a prediction for
		// that vehicle reads it.
		Files.writeString(dir.resolve("PredictionRequestV3_WDDWF4KB1FR123456.json"), json);
	}

	@Test
	void noPredictionIsClass2WithoutComplaintsAndMinus10WithThem() throws Exception
	{
		// Neither entry here yields a result; with complaint IDs present, this ends in Fail with
		// -10 and keeps the error message.
		answer("{\"predictions\": [{\"className\": \"x\", \"confidence\": 0.5}, {\"className\": \"4\"}], \"errorMessage\": \"no match\"}");
		assertEquals("result: Fail", ProgramLoader.run(root, "IPR/Predict").toString());
		assertEquals("[-10]", value("Values/Results"));
		assertEquals("[]", value("Values/Confidences"));
		assertEquals("no match", value("Values/ErrorMessage"));

		// Emptying the complaint IDs turns the same answer into the Class 2 result, with no
		// results stored.
		ProgramLoader.setProperty(root, ProgramLoader.find(root, "Values/ComplaintIDs"), "elements", "");
		assertEquals("result: Class 2 Result", ProgramLoader.run(root, "IPR/Predict").toString());
		assertEquals("[]", value("Values/Results"));
	}

	@Test
	void noAnswerOrOfflineIsMinus11AndAnUnknownModelIsAnException() throws Exception
	{
		// No answer file exists yet, which gives -11.
		assertEquals("result: Fail", ProgramLoader.run(root, "IPR/Predict").toString());
		assertEquals("[-11]", value("Values/Results"));

		answer("{\"predictions\": [{\"className\": \"3\", \"confidence\": 0.9}]}");
		// Even with an answer present, being offline also gives -11; the setting is switched back
		// so the rest of the test runs online.
		Program.setSetting("network.online", "false");
		assertEquals("result: Fail", ProgramLoader.run(root, "IPR/Predict").toString());
		assertEquals("[-11]", value("Values/Results"));
		Program.setSetting("network.online", "true");

		// a VIN no decoder knows: no model, no model range
		Program.setSetting("vehicle.fin", "VF1RFB00X12345678");
		// An unknown model throws instead of failing, and Results keeps the -11 stored before.
		Outcome o = ProgramLoader.run(root, "IPR/Predict");
		assertTrue(o.isException() && o.getException().getMessage().startsWith("Modelseries is not available"), o.toString());
		assertEquals("[-11]", value("Values/Results"), "nothing cleared");
	}

	@Test
	void qoCheckNamesEveryMissingOrSurplusChild() throws Exception
	{
		// Loads qo.xml on its own, apart from the ipr root set up before each test.
		GrFolder qo = ProgramLoader.load(new File("examples/qo.xml"));
		QOTactic write = (QOTactic) ProgramLoader.find(qo, "QO/Sync/Write");
		QOTacticManipulator m = new QOTacticManipulator();
		m.setAtom(write);
		// check collects its errors on the manipulator, where codes reads them.
		m.check(null);
		assertEquals("[QOTactic_7]", codes(m), "write wants exactly ecu, actualFlashed and actualCoded");

		ArrayVariableAtom report = (ArrayVariableAtom) ProgramLoader.find(qo, "Values/Report");
		EnumerationVariableAtom coded = (EnumerationVariableAtom) report.findChild("actualCoded");
		// Removing NOT_NEEDED from actualCoded's choices, and setAction(0) turning WriteEmpty into
		// a read, give the second check more to report.
		coded.remove(coded.findChild("NOT_NEEDED"));
		QOTactic read = (QOTactic) ProgramLoader.find(qo, "QO/WriteEmpty");
		read.setAction(0);
		m = new QOTacticManipulator();
		m.setAtom(read);
		m.check(null);
		assertEquals("[QOTactic_10, QOTactic_4, QOTactic_5, QOTactic_6]", codes(m), "read wants goalFlashed and goalCoded too");
	}

	private static String codes(QOTacticManipulator m)
	{
		// Sorting makes the result independent of the order in which the check adds errors.
		return m.getErrors().stream().map(CheckError::getCode).sorted().collect(Collectors.toList()).toString();
	}
}
