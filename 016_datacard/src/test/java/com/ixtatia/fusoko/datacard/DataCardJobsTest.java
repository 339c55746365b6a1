/*
 * Runs the DataCardTactic and DataCardValuesTactic jobs of examples/datacard.xml and
 * datacard-scrapped.xml against a FileBackend on a free port. The backend serves examples/backend
 * and is reached through network.751. Each test calls load for its program; load also clears the
 * data card result held by the diagnosis session service. Results are read from the context atoms,
 * from PingService's ECU list and from the outputs of the values tactic. The last test builds a
 * values tactic with its manipulator at design time.
 */
package com.ixtatia.fusoko.datacard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.diagnosisplatform.backend.FileBackend;
import com.ixtatia.fusoko.datacard.tactic.DataCardValuesTactic;
import com.ixtatia.fusoko.datacard.tactic.DataCardValuesTacticManipulator;
import com.ixtatia.fusoko.services.ping.PingService;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.gradex.value.Value;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;
import com.teradyne.ds.launcher.Program;
import com.teradyne.ds.launcher.ProgramLoader;

import java.beans.Beans;
import java.io.File;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The DataCardTactic and DataCardValuesTactic jobs of examples/datacard.xml and datacard-scrapped.xml against the file backend. */
class DataCardJobsTest
{
	private GrFolder root;
	private FileBackend backend;

	/** Loads the example with the backend on a free port and no card in the session. */
	private void load(String program) throws Exception
	{
		ProgramLoader.boot();
		root = ProgramLoader.load(new File("examples/" + program));
		backend = FileBackend.start(Path.of("examples/backend"), 0);
		Program.setSetting("network.751", backend.getUrl());
		// Clears any card a previous test left in the session service, so each test starts with no
		// card.
		FuSoKoCommon.getDiagSessionService(DatacardResultService.SERVICE_SELECTOR, DatacardResultService.class).orElseThrow().setDatacardResult(null);
	}

	@AfterEach
	void tearDown()
	{
		backend.close();
	}

	private String run(String path)
	{
		return ProgramLoader.run(root, path).getResultName();
	}

	private Object value(String path)
	{
		return ((Value) ProgramLoader.find(root, path)).getValue();
	}

	@Test
	void readResponseWritesTheCardsSaCodesEcusAndCountOnlyOnceItArrived() throws Exception
	{
		load("datacard.xml");
		// Reading before the card has arrived fails and leaves the SA codes unset (null), not
		// false.
		assertEquals("Fail", run("ReadTooEarly"));
		assertEquals(null, value("Kontext/SACodes/494"));

		assertEquals("Pass", run("ReadDataCard"));
		// codes of the card and of the transmission's FPD; U10 is not on the card
		assertEquals(List.of(true, true, true, false), List.of(value("Kontext/SACodes/494"), value("Kontext/SACodes/427"),
			value("Kontext/SACodes/P31"), value("Kontext/SACodes/U10")));
		// "ESP " is trimmed; SAM is not on the card
		assertEquals(List.of(true, true, false), List.of(value("Kontext/ECUs/ME97"), value("Kontext/ECUs/ESP"), value("Kontext/ECUs/SAM")));
		// NumEcus counts the ECUs of the card (ME97, ESP, EZS), the same set PingService reports.
		assertEquals(3, value("Kontext/NumEcus"));
		PingService ping = FuSoKoCommon.getDiagSessionService(PingService.SERVICE_SELECTOR, PingService.class).orElseThrow();
		assertEquals(Set.of("ME97", "ESP", "EZS"), ping.getVedocEcuList());
	}

	@Test
	void requestRunsRightAfterCallServerAndValuesGiveOneEcusNumbers() throws Exception
	{
		load("datacard.xml");
		assertEquals("Pass", run("RequestRunning"));
		assertEquals("Default", run("Values"));
		assertEquals(List.of(true, true, "SN0815", "2769002800", "2769029102", "2769025400"),
			List.of(value("Values/ME97/output/dataCardAvailable"), value("Values/ME97/output/diogNameAvailable"),
				value("Values/ME97/output/serialNumber"), value("Values/ME97/output/hwNumber"),
				value("Values/ME97/output/scnNumber"), value("Values/ME97/output/scnNumberInitial")));
		assertEquals("[2769035001, 2769036002]", String.valueOf(value("Values/ME97/output/swNumbers")));
	}

	@Test
	void aScrappedCardFailsTheRequestAndCountsNoEcus() throws Exception
	{
		load("datacard-scrapped.xml");
		// The scrapped program's "Scrapped" job passes, yet it counts no ECUs, and reading the
		// card afterwards fails with the SA codes still unset.
		assertEquals("Pass", run("Scrapped"));
		assertEquals(0, value("Kontext/NumEcus"));
		assertEquals("Fail", run("ReadScrapped"));
		assertEquals(null, value("Kontext/SACodes/494"));
	}

	private static List<String> names(GrAtom container)
	{
		return ((ContainerAtom) container).getContents().stream().map(GrAtom::getIdentifier).collect(Collectors.toList());
	}

	@Test
	void theValuesManipulatorBuildsWhatTheTacticNeedsAndWithoutACardItReadsEmpty() throws Exception
	{
		load("datacard.xml");
		DataCardValuesTactic tactic = new DataCardValuesTactic();
		tactic.setIdentifier("New");
		root.add(tactic);
		DataCardValuesTacticManipulator m = new DataCardValuesTacticManipulator();
		m.setAtom(tactic);
		// Design time is switched on for initialise only and switched off in finally, so later
		// runs are not affected even when initialise throws.
		Beans.setDesignTime(true);
		try
		{
			m.initialise(ProgramLoader::getSession);
		}
		finally
		{
			Beans.setDesignTime(false);
		}
		// initialise builds an input and an output folder, with the output children in the order
		// asserted next.
		assertEquals(List.of("input", "output"), names(tactic));
		assertEquals(List.of("diogNameAvailable", "dataCardAvailable", "serialNumber", "scnNumber", "scnNumberInitial", "hwNumber", "swNumbers"),
			names(ProgramLoader.find(root, "New/output")));

		// the new diogName is empty: refused
		assertTrue(ProgramLoader.run(root, "New").isException());
		((StringVariableAtom) ProgramLoader.find(root, "New/input/diogName")).setStringValue("ME97");
		// With ME97 set but no card in the session (cleared in load), the tactic ends with Default
		// and reports no card, no ECU and an empty serial number.
		assertEquals("Default", run("New"));
		assertEquals(List.of(false, false, ""), List.of(value("New/output/dataCardAvailable"), value("New/output/diogNameAvailable"),
			value("New/output/serialNumber")));
	}
}
