/*
 * Runs the export, prediction, event store and quality order tactics of the example programs and
 * checks their outcomes and stored values. load boots the launcher, loads a program from examples
 * and points ascc.dir at examples/ascc, where the backend answers are read from. value renders an
 * atom's value with String.valueOf, and run gives the outcome's text, such as result: Default,
 * which the asserts compare.
 */
package com.ixtatia.fusoko.bigData;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.gradex.value.Value;
import com.teradyne.ds.launcher.Program;
import com.teradyne.ds.launcher.ProgramLoader;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The jobs of examples/export.xml, ipr.xml and qo.xml; paths there are relative to the project root, here to the part. */
class BigDataJobsTest
{
	/**
	 * Receives the CSV output of the export test.
	 */
	@TempDir
	Path dir;

	private GrFolder root;

	private void load(String program) throws Exception
	{
		ProgramLoader.boot();
		root = ProgramLoader.load(new File("examples/" + program));
		// Set after the load; the QO test later points it at the empty temporary directory to
		// leave the backend without data.
		Program.setSetting("ascc.dir", "examples/ascc");
	}

	private String value(String path)
	{
		// String.valueOf renders null as null and a list as [a, b], the forms the expected strings
		// use.
		return String.valueOf(((Value) ProgramLoader.find(root, path)).getValue());
	}

	private String run(String path)
	{
		return ProgramLoader.run(root, path).toString();
	}

	@Test
	void exportWritesOneRowPerDtcWithFinModelAndMileage() throws Exception
	{
		load("export.xml");
		Path csv = dir.resolve("st.csv");
		// Redirects the Write step's output to the temporary directory so that the example's own
		// path is never written.
		ProgramLoader.setProperty(root, ProgramLoader.find(root, "Export/Csv/Write"), "outFile", csv.toString());
		assertEquals("result: Default", run("Export/Csv"));
		// A header row followed by one row per DTC, with the FIN, model and mileage repeated on
		// each row.
		assertEquals(List.of("FIN;Modell;Laufleistung;DiogenesName;Fehlercode;Status;Event",
				"WDDWF4KB1FR123456;205.008;76000;ME97;P0335;S;false", "WDDWF4KB1FR123456;205.008;76000;EZS167;B1A2B;S;false"),
				Files.readAllLines(csv, StandardCharsets.UTF_8));

		ProgramLoader.setProperty(root, ProgramLoader.find(root, "Export/NoMileage/Write"), "outFile", csv.toString());
		assertEquals("result: Default", run("Export/NoMileage"));
		// Without a mileage, the column holds -2km instead of a number.
		assertEquals("WDDWF4KB1FR123456;205.008;-2km;ME97;P0335;S;false", Files.readAllLines(csv, StandardCharsets.UTF_8).get(1));
	}

	@Test
	void predictionFillsResultsConfidencesAndFeatures() throws Exception
	{
		load("ipr.xml");
		assertEquals("result: Class 1 Result", run("IPR/Predict"));
		assertEquals("[3, 7]", value("Values/Results"), "the unparsable class \" 3\" is left out");
		assertEquals("[87, 12]", value("Values/Confidences"));
		assertEquals("[model, repairHint]", value("Values/ResponseKeys"));
		assertEquals("[NAG3-2024.1, check the valve body]", value("Values/ResponseValues"));
	}

	@Test
	void historicPredictionWithoutPredictionsFailsWithMinus12() throws Exception
	{
		load("ipr.xml");
		// With no predictions, the historic request fails and stores -12 as its only result.
		assertEquals("result: Fail", run("IPR/Historic"));
		assertEquals("[-12]", value("Values/HistoricResults"));
		assertEquals("No historic prediction for this vehicle", value("Values/HistoricError"));
	}

	@Test
	void storeEventPassesOnSuccessAndFailsWithoutEventId() throws Exception
	{
		load("ipr.xml");
		assertEquals("result: Pass", run("IPR/Store"));
		assertEquals("[eventRef]", value("Values/StoreKeys"));
		assertEquals("[EV-20240602-0042]", value("Values/StoreValues"));
		assertEquals("result: Fail", run("IPR/StoreWithoutEvent"));
		assertEquals("[eventRef]", value("Values/StoreKeys"), "nothing cleared before the event ID check");
	}

	@Test
	void qualityOrderReadsOneRowPerEcuAndWritesThemBack() throws Exception
	{
		load("qo.xml");
		assertEquals("result: Pass", run("QO/Read"));
		// One map per ECU, with goal flags as booleans and actual states as enumeration values.
		assertEquals("[{ecu=ME97, goalFlashed=true, goalCoded=true, actualFlashed=[TRUE], actualCoded=[FALSE]}, "
				+ "{ecu=EZS167, goalFlashed=false, goalCoded=true, actualFlashed=[NOT_NEEDED], actualCoded=[TRUE]}]", value("Values/States"));
		assertEquals("result: Pass", run("QO/Sync"));
		assertEquals("result: Fail", run("QO/WriteEmpty"));

		// With ascc.dir pointing at the empty temporary directory, the backend has no answer for
		// the vehicle.
		Program.setSetting("ascc.dir", dir.toString());
		assertEquals("result: Fail", run("QO/Sync"), "the backend knows no states of the vehicle");
		assertEquals("[]", value("Values/States"), "cleared before the call");
	}
}
