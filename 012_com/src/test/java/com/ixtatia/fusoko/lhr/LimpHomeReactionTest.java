/*
 * Tests of the limp-home reaction screen that load the example program with the launcher's loader
 * and run its jobs. The present helper runs a job on another thread, waits until its GUI appears,
 * records every component of that GUI and presses OK, so the GUI tests check exact label texts and
 * buttons. Other tests read the calibration bytes into both cycle-log layouts, query each error
 * matrix, parse WEM records and check the exception each kind of bad data ends a job with. The
 * boot step runs once, before any test loads a program.
 */
package com.ixtatia.fusoko.lhr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.fusoko.lhr.data.CalibrationNameData;
import com.ixtatia.fusoko.lhr.data.ErrorMatrixType;
import com.ixtatia.fusoko.lhr.data.LimpHomeReactionModel;
import com.ixtatia.fusoko.lhr.errormatrix.EVA;
import com.ixtatia.fusoko.lhr.errormatrix.ErrorMatrixFactory;
import com.ixtatia.fusoko.lhr.errormatrix.LHRData;
import com.ixtatia.fusoko.lhr.exception.CalibrationNameDataException;
import com.ixtatia.fusoko.lhr.exception.IncompleteDataException;
import com.ixtatia.fusoko.lhr.gui.LimpHomeReactionGUI;
import com.ixtatia.fusoko.lhr.gui.text.FaultEventText;
import com.ixtatia.fusoko.lhr.parser.CycleLog100ElementLHR;
import com.ixtatia.fusoko.lhr.parser.CycleLog100HeaderLHR;
import com.ixtatia.fusoko.lhr.parser.CycleLog128ElementLHR;
import com.ixtatia.fusoko.lhr.parser.CycleLog128HeaderLHR;
import com.ixtatia.fusoko.lhr.wem.WEMComplaint;
import com.ixtatia.fusoko.lhr.wem.WEMXmlParser;
import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.gradex.customercomplaint.service.CustomerComplaint;
import com.teradyne.ds.gradex.customercomplaint.service.CustomerComplaintService;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptomRef;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.value.ByteArrayValue;
import com.teradyne.ds.launcher.Program;
import com.teradyne.ds.launcher.ProgramLoader;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The limp-home reaction screen through the launcher's loader, on the example program. */
class LimpHomeReactionTest
{
	/**
	 * Relative path, so it resolves against the working directory the tests run in; the other
	 * tests read files under the same examples folder.
	 */
	private static final File EXAMPLE = new File("examples/LimpHomeReaction.xml");

	@BeforeAll
	static void boot()
	{
		Program.clear();
		ProgramLoader.boot();
	}

	@Test
	void showsTheCycleLogWithMatrixTextsWarningsAndRemedy() throws Exception
	{
		// Each test loads its own root from the file, so one test's presentation does not run on
		// another test's tree.
		GrFolder root = ProgramLoader.load(EXAMPLE);
		List<Component> shown = new ArrayList<>();
		LimpHomeReactionModel model = present(root, "EDR/LimpHomeReaction", shown);

		assertEquals(ErrorMatrixType.EVA15_EDR54, model.getErrorMatrixType());
		assertEquals("EDR", model.getEcuComponent().getIdentifier());
		// The 100-byte header type shows that the calibration data behind this job uses the
		// 100-byte layout.
		assertInstanceOf(CycleLog100HeaderLHR.class, model.getCalibrationNameData().getHeader());
		// the WEM texts of the hil-IDs of the WEM data; 0x20070B (event type 4) is left out
		assertEquals(Arrays.asList("0x2003EB", "0x200749", "0x200506", "0x200588", "0x20052F", "0x2003E2", "0x2003E1"),
				new ArrayList<>(model.getWemMessages().keySet()));

		// Only label texts are kept; the panel wraps them in HTML, so the expected strings include
		// the exact prefixes it adds.
		List<String> texts = shown.stream().filter(JLabel.class::isInstance).map(c -> ((JLabel) c).getText()).collect(Collectors.toList());
		// The fault text of block 1, index 4 in the EDR54 matrix, behind the wrapping prefix that
		// the fault event column uses.
		assertTrue(texts.contains("<html><body style='width: 260px'>Eingeschränkte Leistung der Hochvoltbatterie"), texts.toString());
		// The component and its variant, joined by a line break with the variant in italics.
		assertTrue(texts.contains("<html>BMS<br><i>2WD only</i>"), texts.toString());
		// warning 2: the yellow lamp with the WEM text of the second hil-ID (0x200749)
		String warning = "<html><body style='width: 260px'>Warnleuchte '<b><font color='#E6BE00'>Gelb</font></b>':<br>"
				+ model.getWemMessages().get("0x200749").trim();
		// Selection 2 picks the second lamp text, filled with the trimmed WEM text of the second
		// hil-ID.
		assertTrue(texts.contains(warning), texts.toString());
		// block 9 is no block of the EDR54 matrix
		assertTrue(texts.contains("<html>UNKNOWN"), texts.toString());
		// Labels ending in " km" are the odometer cells, one per row; the slots whose block,
		// index, odometer and warning are all 0 make no row, so 3 of the 15 slots remain.
		assertEquals(3, texts.stream().filter(t -> t.endsWith(" km")).count(), "three entries");
		// "Abhilfe" is the remedy button's text; exactly one entry has a matching repair tree.
		assertEquals(1, shown.stream().filter(c -> c instanceof AbstractButton && "Abhilfe".equals(((AbstractButton) c).getText())).count(),
				"the remedy of Repair_1_4");

		// the WEM complaints of the session: those whose hil-ID the CSV maps to a symptom of the tree
		CustomerComplaintService service = root.getSession().getService(CustomerComplaintService.class);
		// The assertion compares sets of ids, so it checks which complaints exist, not how many
		// objects carry each id.
		assertEquals(Set.of("S_GETRIEBE", "S_HYBRID"), wemComplaints(service));
		List<Component> shown128 = new ArrayList<>();
		// A fresh load of the example, presenting the job that reads the 128-byte data.
		present(ProgramLoader.load(EXAMPLE), "EDR/LimpHomeReaction128", shown128);
		// truncated odometer 1: the 28 empty slots are no rows
		assertEquals(2, shown128.stream().filter(c -> c instanceof JLabel && ((JLabel) c).getText().endsWith(" km")).count());
		// The service of the first load still yields the same two ids after the second
		// presentation.
		assertEquals(Set.of("S_GETRIEBE", "S_HYBRID"), wemComplaints(service), "replaced, not added again");
	}

	@Test
	void wemFilesAreReadFromAFolderWithASpace(@TempDir Path dir) throws Exception
	{
		// The folder name holds a space, so the WEM files are looked up on a path with a space in
		// it.
		Path copy = dir.resolve("ex dir");
		// The program and the two WEM mapping files are copied with their relative paths, so the
		// program still finds the mappings beside it.
		for (String file : List.of("LimpHomeReaction.xml", "Mappings/WEM/WEM_HIL_ID_to_Text_xd.xml", "Mappings/WEM/WEM_HIL_ID_to_Symptom.csv"))
		{
			Files.createDirectories(copy.resolve(file).getParent());
			Files.copy(Path.of("examples", file), copy.resolve(file));
		}
		GrFolder root = ProgramLoader.load(copy.resolve("LimpHomeReaction.xml").toFile());
		// Seven WEM texts, the same count as the key list of the first test.
		assertEquals(7, present(root, "EDR/LimpHomeReaction", new ArrayList<>()).getWemMessages().size());
		assertEquals(Set.of("S_GETRIEBE", "S_HYBRID"), wemComplaints(root.getSession().getService(CustomerComplaintService.class)));
	}

	@Test
	void bothLayoutsReachTheirHeaderAndElements() throws Exception
	{
		GrFolder root = ProgramLoader.load(EXAMPLE);
		// The raw calibration bytes come from a byte array value in the loaded program, not from
		// the screen.
		CalibrationNameData data100 = new CalibrationNameData(bytes(root, "EDR/CalibrationName100"));
		CycleLog100HeaderLHR header100 = (CycleLog100HeaderLHR) data100.getHeader();
		// Header values in order: layout version, total entries, latest counter, odometer
		// resolution, package length per entry and odometer remainder at the latest entry.
		assertEquals(Arrays.asList(1, 3, 3, 10, 6, 5000), Arrays.asList(header100.getCurrentLayoutVersion(),
				header100.getTotalNoEntriesSinceLastClear(), header100.getActualCounterOfLatestEntry(),
				header100.getOdoResolution(), header100.getDataPackageLengthPerEntry(), header100.getOdoRemainderAtLatestEntry()));
		// The 100-byte data splits into 15 entry slots, used or not.
		assertEquals(15, data100.getCycleLogData().size());
		CycleLog100ElementLHR second = (CycleLog100ElementLHR) data100.getCycleLogData().get(1);
		assertEquals(Arrays.asList(2, 0, 1, 1, 2, 3), Arrays.asList(second.getBlkOfErrSrc(), second.getNrOfElmIdx(),
				second.getFollowerCount(), second.getEm01StMacStPlaus(), second.getEm02StMacStPlaus(), second.getWarnMsgSelection()));
		assertEquals(3000.0, second.getOdoRemainder());

		CalibrationNameData data128 = new CalibrationNameData(bytes(root, "EDR/CalibrationName128"));
		CycleLog128HeaderLHR header128 = (CycleLog128HeaderLHR) data128.getHeader();
		assertEquals(Arrays.asList(2, 2, 1, 1), Arrays.asList(header128.getVersion(), header128.getTotalNumber(),
				header128.getIdxLastEntry(), header128.getOdoTrunc()));
		// The 128-byte data gives 30 slots; with a total of 2, the other 28 stay empty.
		assertEquals(30, data128.getCycleLogData().size());
		CycleLog128ElementLHR first = (CycleLog128ElementLHR) data128.getCycleLogData().get(0);
		assertEquals(Arrays.asList(1, 2, 3), Arrays.asList(first.getBlkOfErrSrc(), first.getNrOfElmIdx(), first.getOccurences()));
		// A delta is needed because the odometer is a double; for this slot the panel's round(odo
		// * 10) % 65536 gives 69857 - 65536 = 4321, which is non-zero, so the slot counts as used.
		assertEquals(6985.7, first.getOdoRemainder(), 1e-9);
		// Likewise 77881 - 65536 = 12345 for the second slot.
		assertEquals(7788.1, data128.getCycleLogData().get(1).getOdoRemainder(), 1e-9);
	}

	@Test
	void everyMatrixTypeHasItsTable()
	{
		for (ErrorMatrixType type : ErrorMatrixType.values())
		{
			EVA matrix = ErrorMatrixFactory.newInstance(type);
			assertEquals(type.toString(), matrix.toString());
			// Block 1, index 0 must resolve in every matrix, which shows that each type gets a
			// table.
			assertNotNull(matrix.getLHRData(1, 0), type.toString());
		}
		LHRData bms = ErrorMatrixFactory.newInstance(ErrorMatrixType.EVA15_EDR54).getLHRData(1, 4);
		assertEquals(Arrays.asList("BMS", "2WD only", "Eingeschränkte Leistung der Hochvoltbatterie"),
				Arrays.asList(bms.getComponent(), bms.getVariant(), bms.getErrorCase()));
		assertEquals("2WD+4WD", ErrorMatrixFactory.newInstance(ErrorMatrixType.EVA2_EDR14).getLHRData(1, 2).getVariant());
		// Block 9 is not in this matrix; a null result is what makes the panel show its unknown
		// text.
		assertNull(ErrorMatrixFactory.newInstance(ErrorMatrixType.EVA15_EDR54).getLHRData(9, 1));
		// Block 1 exists, but index 7 does not, so the lookup is null as well.
		assertNull(ErrorMatrixFactory.newInstance(ErrorMatrixType.EVA15_EDR54).getLHRData(1, 7));
		// code 0x17 from index 3 on names the rear axle
		for (ErrorMatrixType type : List.of(ErrorMatrixType.EVA15_EDR64, ErrorMatrixType.EVA15_EDR73))
		{
			assertEquals(FaultEventText.TXT_COMPONENT_DOES_NOT_PROVIDE_TORQUE_RA, ErrorMatrixFactory.newInstance(type).getLHRData(0x17, 3).getErrorCase(), type.toString());
		}
	}

	@Test
	void wemRecordsGiveStatusOdometerAndCounters() throws Exception
	{
		WEMXmlParser parser = new WEMXmlParser();
		// Loads the WEM texts in German; readData reports success with true.
		assertTrue(parser.readData(new File("examples/Mappings/WEM/WEM_HIL_ID_to_Text_xd.xml"), java.util.Locale.GERMAN));
		// known id, active, first odometer 0x0010 * 16 km, no last odometer, 5 times, 2 ignition cycles
		// ago; an unknown id; a record with a non-hex counter is dropped
		assertTrue(parser.parseHexString(record("2003EB", "01", "0010", "FFFF", "0502") + record("999999", "00", "0000", "0000", "0000")
				+ record("200749", "00", "0000", "0000", "zz00")));
		List<WEMXmlParser.WEMEntry> entries = parser.getWEMs();
		// Two entries remain: the known record and the unknown id; the record with a non-hex
		// counter is not among them.
		assertEquals(2, entries.size());
		WEMXmlParser.WEMEntry known = entries.get(0);
		assertEquals("ACTIVE", known.statusString);
		// First odometer 0x0010 = 16 units of 16 km, giving 256 km.
		assertEquals("256km", known.originalODO);
		assertNull(known.recentODOInt);
		assertEquals(Arrays.asList("5", "2"), Arrays.asList(known.frequencyCounter, known.ignitionCounter));
		assertEquals(Arrays.asList("Text: Getriebestörung, Werkstatt aufsuchen"), known.displayTextList);
		// The unknown id is kept with a "0x" prefix, but it is marked as absent from the dashboard
		// export.
		assertTrue(!entries.get(1).existsInDashExport && entries.get(1).hilID.equals("0x999999"));
		// without a last odometer the known entry is out of range and gives no complaint
		GrFolder root = ProgramLoader.load(EXAMPLE);
		HierarchicalSymptomRef tree = (HierarchicalSymptomRef) ProgramLoader.find(root, "MB_PKW/Funktionen_ODX/Symptombaum/Gesamtfahrzeug.xml");
		// addComplaints returns how many complaints it added, 0 here.
		assertEquals(0, parser.addComplaints(root.getSession(), Map.of("0x2003EB", "S_GETRIEBE"), tree));
	}

	@Test
	void dataTheScreenCannotShowEndsThePresentationWithItsError() throws Exception
	{
		GrFolder root;
		try (InputStream in = getClass().getResourceAsStream("/lhr-errors.xml"))
		{
			// The resource URL is passed together with the stream it was opened from.
			root = ProgramLoader.load(in, getClass().getResource("/lhr-errors.xml"));
		}
		// Each job fails with its own exception type, and the message must match exactly.
		assertError(root, "EDR/WrongLength", CalibrationNameDataException.class, "Not supported data length: 3 (Should be 100 or 128)");
		assertError(root, "EDR/WrongMatrix", IncompleteDataException.class, "Possible wrong defined: errorMatrixType");
		assertError(root, "EDR/NoMatrix", IncompleteDataException.class, "Possible undefined Parameter: errorMatrixType");
		assertError(root, "NoEcu", IncompleteDataException.class, "No owning ECU component found");
	}

	// ---------------------------------------------------------------- helpers

	/** Runs the job, waits for its GUI, collects what it shows, presses OK; @return the GUI's model */
	private static LimpHomeReactionModel present(GrFolder root, String path, List<Component> shown) throws Exception
	{
		TacticModel tactic = (TacticModel) ProgramLoader.find(root, path);
		TacticContext context = ProgramLoader.newContext(root.getSession());
		SwingPresentation presentation = (SwingPresentation) context.getPresentation();
		// The job runs on a pool thread so that this thread can look for its GUI and press OK
		// while it runs.
		CompletableFuture<ProgramLoader.Outcome> run = CompletableFuture.supplyAsync(() -> ProgramLoader.execute(tactic, context, 30000));
		LimpHomeReactionGUI gui = null;
		// Polls at most 300 times, 50 ms apart, and stops once the GUI is found or the job has
		// ended.
		for (int i = 0; i < 300 && gui == null && !run.isDone(); i++)
		{
			Thread.sleep(50);
			// An empty task run on the event thread returns only after the events queued before
			// it, so the presenters' content reflects those events.
			SwingUtilities.invokeAndWait(() -> { });
			for (PresenterSupport p : presentation.getPresenters())
			{
				gui = find(p.getContent(), LimpHomeReactionGUI.class);
				if (gui != null)
				{
					// Components are recorded before OK is pressed, while the GUI is still built.
					collect(gui, shown);
					presentation.pressOk(p);
				}
			}
		}
		// run.get() waits for the job to finish; the expected outcome string is the job's default
		// result.
		assertEquals("result: Default", run.get().toString());
		// Fails here if the job ended before any presenter showed the GUI.
		assertNotNull(gui);
		return gui.getLimpHomeReactionModel();
	}

	private static void assertError(GrFolder root, String path, Class<? extends Exception> type, String message)
	{
		// Runs on the test thread, with no GUI to answer, and keeps the exception from the
		// outcome.
		ProgramLoader.Outcome outcome = ProgramLoader.execute((TacticModel) ProgramLoader.find(root, path),
				ProgramLoader.newContext(root.getSession()), 30000);
		assertInstanceOf(type, outcome.getException(), path);
		assertEquals(message, outcome.getException().getMessage());
	}

	private static Set<String> wemComplaints(CustomerComplaintService service)
	{
		// Keeps only complaints of the WEM type and returns their ids as a set.
		return service.getCustomerComplaints().stream().filter(WEMComplaint.class::isInstance).map(CustomerComplaint::getId)
				.collect(Collectors.toSet());
	}

	/** @return a 40 character WEM record: hil-ID, status, first and last odometer, frequency and ignition counters */
	private static String record(String hilId, String status, String firstOdo, String lastOdo, String counters)
	{
		// 6 + 2 + 4 + 4 + 20 + 4 characters: the zeros fill the part between the last odometer and
		// the counters.
		return hilId + status + firstOdo + lastOdo + "0".repeat(20) + counters;
	}

	private static byte[] bytes(GrFolder root, String path)
	{
		return ((ByteArrayValue) ProgramLoader.find(root, path)).getByteArrayValue();
	}

	/**
	 * Depth-first search that checks the component itself first and returns the first match in
	 * pre-order, or null.
	 */
	private static <T> T find(Component c, Class<T> type)
	{
		if (type.isInstance(c))
		{
			return type.cast(c);
		}
		if (c instanceof Container)
		{
			for (Component k : ((Container) c).getComponents())
			{
				T found = find(k, type);
				if (found != null)
				{
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Adds the component and then all its descendants in pre-order, so the list also holds the
	 * containers themselves.
	 */
	private static void collect(Component c, List<Component> all)
	{
		all.add(c);
		if (c instanceof Container)
		{
			for (Component k : ((Container) c).getComponents())
			{
				collect(k, all);
			}
		}
	}
}
