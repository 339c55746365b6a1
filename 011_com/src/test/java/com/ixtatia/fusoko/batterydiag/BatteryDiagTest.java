/*
 * Loads the program from a classpath resource before each test, sets its byte values, and runs its
 * jobs through the launcher's loader. Jobs that show a GUI go through present(), which runs the
 * job on another thread, waits for the GUI, presses OK and checks the outcome. Other jobs run
 * directly and are checked through their outcome, their exception or the dumped value lines. The
 * 12V inputs come from cycleLog() and currentTrace(), which pack fixed fields with put(), so the
 * expected numbers follow from those builders.
 */
package com.ixtatia.fusoko.batterydiag;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.fusoko.batterydiag.data.BatteryDiagModel;
import com.ixtatia.fusoko.batterydiag.data.hv.CycleLogDataHV;
import com.ixtatia.fusoko.batterydiag.data.v12.CurrentTraceData;
import com.ixtatia.fusoko.batterydiag.data.v12.CurrentTraceElement;
import com.ixtatia.fusoko.batterydiag.data.v12.CycleLogData12V;
import com.ixtatia.fusoko.batterydiag.data.v48.CycleLogData48V;
import com.ixtatia.fusoko.batterydiag.data.v48.DriveCycleElement48V;
import com.ixtatia.fusoko.batterydiag.data.v48.ParkCycleElement48V;
import com.ixtatia.fusoko.batterydiag.exception.BatteryDiagDataIncompleteException;
import com.ixtatia.fusoko.batterydiag.exception.CurrentTraceDataInvalid;
import com.ixtatia.fusoko.batterydiag.exception.CycleLogDataInvalid;
import com.ixtatia.fusoko.batterydiag.gui.BatteryDiagGUI;
import com.ixtatia.fusoko.batterydiag.gui.SelectionPanel.DATA;
import com.ixtatia.fusoko.batterydiag.gui.hv.DriveCyclePanelHV;
import com.ixtatia.fusoko.batterydiag.gui.hv.EnergyBalancePanelHV;
import com.ixtatia.fusoko.batterydiag.gui.hv.ParkCyclePanelHV;
import com.ixtatia.fusoko.batterydiag.gui.v12.ElementPanel;
import com.ixtatia.fusoko.batterydiag.gui.v12.GeneralViewPanel;
import com.ixtatia.fusoko.batterydiag.gui.v48.ChargeBalancePanel;
import com.ixtatia.fusoko.batterydiag.gui.v48.DriveCyclePanel;
import com.ixtatia.fusoko.batterydiag.gui.v48.ParkCyclePanel;
import com.ixtatia.fusoko.batterydiag.gui.v48.SingleValuesPanel48V;
import com.ixtatia.fusoko.batterydiag.parser.CycleLogParser;
import com.ixtatia.fusoko.batterydiag.parser.QuantizerImpl;
import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.value.bytearray.ByteArrayVariableAtom;
import com.teradyne.ds.launcher.Program;
import com.teradyne.ds.launcher.ProgramLoader;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CompletableFuture;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** BatteryDiag and BatteryCellSocInterpreter through the launcher's loader. */
class BatteryDiagTest {

	/**
	 * Replaced in load() before each test; every helper finds atoms by slash-separated path under
	 * this folder.
	 */
	private GrFolder root;

	@BeforeEach
	void load() throws IOException {
		Program.clear();
		ProgramLoader.boot();
		// The stream and the resource URL of the same file are both passed to the loader.
		try (InputStream in = getClass().getResourceAsStream("/batterydiag.xml")) {
			root = ProgramLoader.load(in, getClass().getResource("/batterydiag.xml"));
		}
		// The logs are set after loading, so each test starts from the same inputs. The 48V and HV
		// logs are zero-filled and only their lengths, 5200 and 4020 bytes, are chosen here.
		bytes("Werte/cycleLog").setByteArrayValue(cycleLog());
		bytes("Werte/currentTrace").setByteArrayValue(currentTrace());
		bytes("Werte/log48V").setByteArrayValue(new byte[5200]);
		bytes("Werte/logHV").setByteArrayValue(new byte[4020]);
	}

	@Test
	void parsesTheLogsWritesTheCsvFilesAndShowsTheGui() throws Exception {
		// Old CSV files are deleted first, so lines() can only count files written during this
		// run.
		for (String csv : new String[] { "park.csv", "drive.csv", "current.csv" }) {
			Files.deleteIfExists(new File("target", csv).toPath());
		}
		BatteryDiagModel model = present("Jobs/BatteryDiag").getBatteryDiagModel();

		CycleLogData12V log = model.getCycleLogData();
		// vehicle context: Hybrid and Dieselmotor are set
		assertTrue(log.isHybrid() && log.isDiesel() && !log.isElectric());
		assertEquals(new GregorianCalendar(2024, Calendar.MAY, 2, 12, 30).getTime(), log.getParkElementAt(1).getDate());
		assertEquals(120, log.getParkElementAt(1).getParkDurationInMinutes());
		// the drive cycle ends where park cycle i begins; its 160 s are kept blurred as 300 s
		assertEquals(300, log.getDriveElementAt(1).getDuration());
		// The drive date is the park date less the 300 s duration, given here in milliseconds as
		// 300_000.
		assertEquals(log.getParkElementAt(1).getDate().getTime() - 300_000, log.getDriveElementAt(1).getDate().getTime());
		assertEquals(2.0f, log.getDriveElementAt(1).getChargeBalance());
		assertEquals(49990, log.getParkElementAt(1).getOdo());
		// park 3: CAN active 110 % of 120 min; park 5: -70 Ah in 2 h; flagged before the shift
		assertEquals(Arrays.asList(3, 5), log.getAbnormalParkData());
		assertFalse(log.hasAbnormalDriveData());
		// loadBalanceCorrect=false: each park charge balance moves one data set on
		assertEquals(-70f, log.getParkElementAt(6).getChargeBalance());
		assertEquals(2.0f, log.getParkElementAt(5).getChargeBalance());

		CurrentTraceData trace = model.getCurrentTraceData();
		assertEquals(1.0f, trace.getElementAt(1).getBatteryPower());
		assertEquals(-0.01f, trace.getElementAt(0).getBatteryPower());
		assertEquals(60, trace.getElementAt(2).getTimeBeforeRead());
		assertEquals(CurrentTraceElement.Clamp.KL15, trace.getElementAt(2).getClampState());

		// Even the zero-filled 48V and HV logs give 100 drive or park cycle entries.
		assertEquals(100, model.getCycleLogData48V().get().getDriveCycleLog().size());
		assertEquals(100, model.getCycleLogDataHV().get().getParkCycleLog().size());
		assertTrue(model.getShowHvData());

		// Each count is one more than its number of data sets: 100 park and drive sets, 500 trace
		// elements.
		assertEquals(101, lines("park.csv"));
		assertEquals(101, lines("drive.csv"));
		assertEquals(501, lines("current.csv"));
	}

	@Test
	void everyViewOfTheGuiBuildsFromTheModel() throws Exception {
		BatteryDiagGUI gui = present("Jobs/BatteryDiag");
		BatteryDiagModel model = gui.getBatteryDiagModel();
		CycleLogData48V log48 = model.getCycleLogData48V().get();
		CycleLogDataHV logHV = model.getCycleLogDataHV().get();
		// The view switches and their checks run on the event dispatch thread; invokeAndWait
		// returns only after all of them ran.
		SwingUtilities.invokeAndWait(() -> {
			gui.overallView12VChanged(DATA.OVERVIEW, model.getCycleLogData());
			assertInstanceOf(GeneralViewPanel.class, shown(gui));
			gui.element12VChanged(DATA.CURRENTRACE, 0);
			assertInstanceOf(ElementPanel.class, shown(gui));
			gui.element12VChanged(DATA.PARKCYCLE, 3);
			assertInstanceOf(ElementPanel.class, shown(gui));
			gui.chargeBalance48VChanged(log48);
			assertInstanceOf(ChargeBalancePanel.class, shown(gui));
			gui.singleValues48VChanged(log48);
			assertInstanceOf(SingleValuesPanel48V.class, shown(gui));
			gui.parkCycle48VChanged(2);
			assertInstanceOf(ParkCyclePanel.class, shown(gui));
			gui.driveCycle48VChanged(2);
			assertInstanceOf(DriveCyclePanel.class, shown(gui));
			gui.energyBalanceHVChanged(logHV);
			assertInstanceOf(EnergyBalancePanelHV.class, shown(gui));
			gui.parkCycleHVChanged(4);
			assertInstanceOf(ParkCyclePanelHV.class, shown(gui));
			gui.driveCycleHVChanged(4);
			assertInstanceOf(DriveCyclePanelHV.class, shown(gui));
		});
	}

	@Test
	void theProfilerRatesTheBatteryAndPressesOkItself() {
		ProgramLoader.Outcome outcome = ProgramLoader.execute((TacticModel) ProgramLoader.find(root, "Jobs/Profiler"),
				ProgramLoader.newContext(root.getSession()), 30000);

		assertEquals("result: Default", outcome.toString());
		// no actSoc and no second cycle log (SoC at engine off): the charge level stays 0 % and
		// only the recharge criterion holds, so the battery is OK but to be recharged
		assertEquals("1", value("Jobs/Profiler/valuefolder/resultNo"));
		assertEquals("not | not | heavy | not", value("Jobs/Profiler/valuefolder/criteria"));
		assertTrue(value("Jobs/Profiler/valuefolder/result").startsWith("Das Bauteil"));

		// 70 of the 100 valid cycles charged to 50 %: exactly 70 % below 60 % is remote heavy
		byte[] log = cycleLog();
		for (int i = 0; i < 70; i++) {
			put(log, 1000 + i * 2, 2, 16 << 7);
		}
		bytes("Werte/cycleLog").setByteArrayValue(log);
		assertEquals("result: Default", ProgramLoader.run(root, "Jobs/Profiler").toString());
		assertEquals("not | remote_heavy | heavy | not", value("Jobs/Profiler/valuefolder/criteria"));
	}

	/** Without a vehicle context beside the program, the hybrid flag of the colddata folder holds. */
	@Test
	void theColddataHybridFlagHoldsWithoutAVehicleContext(@TempDir Path dir) throws Exception {
		// The program is copied alone into an empty temporary directory and loaded from that file,
		// so nothing else lies beside it.
		Path program = dir.resolve("batterydiag.xml");
		try (InputStream in = getClass().getResourceAsStream("/batterydiag.xml")) {
			Files.copy(in, program);
		}
		root = ProgramLoader.load(program.toFile());
		bytes("Werte/cycleLog").setByteArrayValue(cycleLog());
		bytes("Werte/currentTrace").setByteArrayValue(currentTrace());
		assertTrue(present("Jobs/ColdData").getBatteryDiagModel().getCycleLogData().isHybrid());
	}

	/** The park part of cycle log 2 is its last 100 bytes; the 200 bytes before them belong to the drive log. */
	@Test
	void theParkPartOfCycleLog2IsItsLast100Bytes() throws Exception {
		byte[] log2 = new byte[1900];
		// Bytes 1600 to 1799 are set and the last 100, from 1800 to 1899, stay zero, so the park
		// element reads neither a charge nor a positive load.
		Arrays.fill(log2, 1600, 1800, (byte) 0x40);
		CycleLogData12V log = new CycleLogData12V(cycleLog(), log2, false, true, false, true, false);
		assertFalse(log.getParkElementAt(0).isChargedDuringPark());
		assertEquals(0f, log.getParkElementAt(0).getPositiveLoadPark());
	}

	@Test
	void dataThatDoesNotFitEndsThePresentationWithItsError() {
		assertError("Jobs/ShortCycleLog", CycleLogDataInvalid.class, "Invalid length for cycle log data! length = 2");
		assertError("Jobs/ShortCycleLog2", CycleLogDataInvalid.class, "Invalid length for cycle log 2 data! length = 2");
		assertError("Jobs/ShortCurrentTrace", CurrentTraceDataInvalid.class, "Invalid length for currentTrace data! length = 2");
		assertError("Jobs/NoCurrentTrace", BatteryDiagDataIncompleteException.class, "CycleLog or currentTrace Parameter is undefined");
	}

	@Test
	void aDumpedLogIsReadWithEachMemoryReversed() throws Exception {
		// The fixed seed gives the same bytes on every run.
		byte[] plain = new byte[5200];
		new Random(11).nextBytes(plain);
		byte[] dump = plain.clone();
		// Reverses each 4-byte group by swapping positions 0 and 3, then 1 and 2: bytes a b c d
		// become d c b a. The length 5200 is a multiple of 4, so no group is cut short.
		for (int i = 0; i < dump.length; i += 4) {
			for (int k = 0; k < 2; k++) {
				byte b = dump[i + k];
				dump[i + k] = dump[i + 3 - k];
				dump[i + 3 - k] = b;
			}
		}
		// Both parses must agree when the second is told its input is dumped.
		CycleLogData48V a = new CycleLogParser(new QuantizerImpl()).parse(plain, false);
		CycleLogData48V b = new CycleLogParser(new QuantizerImpl()).parse(dump, true);
		for (int i = 0; i < 100; i++) {
			DriveCycleElement48V da = a.getDriveCycleLog().get(i);
			DriveCycleElement48V db = b.getDriveCycleLog().get(i);
			assertEquals(da.getIndex(), db.getIndex());
			assertEquals(da.getMinSoc().getValue(), db.getMinSoc().getValue());
			assertEquals(da.getMaxBatteryCurrent().getValue(), db.getMaxBatteryCurrent().getValue());
			ParkCycleElement48V pa = a.getParkCycleLog().get(i);
			ParkCycleElement48V pb = b.getParkCycleLog().get(i);
			assertEquals(pa.getSocEnd().getValue(), pb.getSocEnd().getValue());
			assertEquals(pa.getBn48CycleIndex().getValue(), pb.getBn48CycleIndex().getValue());
		}
	}

	@Test
	void theSocInterpreterFillsOneElementPerCell() throws Exception {
		assertEquals("result: Pass", ProgramLoader.run(root, "Jobs/SocInterpreter").toString());

		// the disabled child is left out of the dump
		assertEquals("[0, 0, 0, 0]", value("Werte/stringNr"));
		assertEquals("[0, 0, 1, 1]", value("Werte/moduleNr"));
		assertEquals("[0, 1, 0, 1]", value("Werte/cellNr"));
		assertEquals("[1, 80, 75, 60]", value("Werte/soc"));
		assertEquals("[1, 1, 0, 1]", value("Werte/sigQual"));
	}

	@Test
	void theSocInterpreterFailsWithoutAnArrayOrWithAShortHeaderOrDump() throws Exception {
		// the header asks for four cells, the dump ends inside the second
		bytes("Jobs/SocInterpreter/cells").setByteArrayValue(new byte[] { 1, (byte) 0xEE, 0x50 });
		assertEquals("result: Fail", ProgramLoader.run(root, "Jobs/SocInterpreter").toString());
		assertEquals("result: Fail", ProgramLoader.run(root, "Jobs/SocWithoutArray").toString());
		assertEquals("result: Fail", ProgramLoader.run(root, "Jobs/SocShortHeader").toString());
		assertEquals("[]", value("Werte/soc"));
	}

	// ---------------------------------------------------------------- helpers

	/** Runs the job, waits for its GUI, presses OK; @return the GUI */
	private BatteryDiagGUI present(String path) throws Exception {
		TacticModel tactic = (TacticModel) ProgramLoader.find(root, path);
		TacticContext context = ProgramLoader.newContext(root.getSession());
		SwingPresentation presentation = (SwingPresentation) context.getPresentation();
		// The job runs on a pool thread so this thread can find its GUI and press OK while the job
		// waits for it.
		CompletableFuture<ProgramLoader.Outcome> run = CompletableFuture.supplyAsync(() -> ProgramLoader.execute(tactic, context, 30000));
		BatteryDiagGUI gui = null;
		// Polls at most 300 times, about every 50 ms, and stops once a GUI is found or the job
		// ends on its own.
		for (int i = 0; i < 300 && gui == null && !run.isDone(); i++) {
			Thread.sleep(50);
			// An empty task on the event dispatch thread lets queued Swing work finish before the
			// presenters are searched.
			SwingUtilities.invokeAndWait(() -> { });
			for (PresenterSupport p : presentation.getPresenters()) {
				gui = find(p.getContent(), BatteryDiagGUI.class);
				if (gui != null) {
					presentation.pressOk(p);
				}
			}
		}
		// run.get() blocks until the job ends after OK was pressed.
		assertEquals("result: Default", run.get().toString());
		assertNotNull(gui);
		return gui;
	}

	private void assertError(String path, Class<? extends Exception> type, String message) {
		// Runs the job on this thread; the outcome must carry an exception of the given type, with
		// the path as failure message, and exactly the given message.
		ProgramLoader.Outcome outcome = ProgramLoader.execute((TacticModel) ProgramLoader.find(root, path),
				ProgramLoader.newContext(root.getSession()), 30000);
		assertInstanceOf(type, outcome.getException(), path);
		assertEquals(message, outcome.getException().getMessage());
	}

	private static Component shown(BatteryDiagGUI gui) {
		// Takes the first split pane found depth-first; its right side is a scroll pane whose
		// viewport holds the shown view.
		JSplitPane split = find(gui, JSplitPane.class);
		return ((JScrollPane) split.getRightComponent()).getViewport().getView();
	}

	/**
	 * Depth-first search in pre-order that returns the component itself when it matches, otherwise
	 * the first match among its children in order, or null.
	 */
	private static <T> T find(Component c, Class<T> type) {
		if (type.isInstance(c)) {
			return type.cast(c);
		}
		if (c instanceof Container) {
			for (Component k : ((Container) c).getComponents()) {
				T found = find(k, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private String value(String path) {
		// Value lines have the form "path = value"; the text after the prefix of the first
		// matching line is returned, or null if no line matches.
		String prefix = path + " = ";
		return ProgramLoader.valueLines(root).stream().filter(l -> l.startsWith(prefix))
				.map(l -> l.substring(prefix.length())).findFirst().orElse(null);
	}

	private ByteArrayVariableAtom bytes(String path) {
		// A path that names no byte array atom fails with ClassCastException here.
		return (ByteArrayVariableAtom) ProgramLoader.find(root, path);
	}

	/** @return the line count of the CSV file, once its writer thread has closed it */
	private static long lines(String name) throws Exception {
		File f = new File("target", name);
		// Stays -1 if the file never appears.
		long n = -1;
		// The sleep sits in the loop update, so it follows every check, up to 100 checks in all.
		for (int i = 0; i < 100; i++, Thread.sleep(50)) {
			// A file with at most one line is treated as not yet written. Once it has more, it is
			// read again after 100 ms and the count is returned only if it stayed the same; after
			// the last check the latest count is returned.
			if (f.isFile() && (n = Files.readAllLines(f.toPath()).size()) > 1) {
				Thread.sleep(100);
				long again = Files.readAllLines(f.toPath()).size();
				if (again == n) {
					return n;
				}
			}
		}
		return n;
	}

	/**
	 * 12V cycle log (1200 B drive, 1700 B park), data set i: drive 160 s, +2.0 Ah, odometer
	 * 50000 - 10 i, lead battery charged to 87.5 %; park 120 min from 2024-05-(1 + i % 28) 12:30,
	 * +2.0 Ah; park 3 with CAN active all the time, park 5 with -70 Ah.
	 */
	private static byte[] cycleLog() {
		// Fields start at offsets 0, 200, 1000, 1200, 2000, 2400 and 2800 with 2, 4, 2, 4, 4, 4
		// and 1 bytes per data set. The last field ends at 2800 + 99 = 2899, which fills the 2900
		// bytes exactly.
		byte[] b = new byte[2900];
		for (int i = 0; i < 100; i++) {
			b[i * 2] = 70;
			b[i * 2 + 1] = 20;
			put(b, 200 + i * 4, 4, 1L << 30 | (50000 - 10 * i));
			put(b, 1000 + i * 2, 2, 28 << 7);
			put(b, 1200 + i * 4, 4, 120L << 16);
			put(b, 2000 + i * 4, 4, i == 3 ? 31L << 15 : 0);
			// The day part is 1 + i % 28, so it runs from 1 to 28 and starts again at 1 with data
			// set 28.
			put(b, 2400 + i * 4, 4, 24L << 20 | 5L << 16 | (1 + i % 28) << 11 | 12 << 6 | 30);
			b[2800 + i] = (byte) (i == 5 ? -44 : 4);
		}
		return b;
	}

	/** Current trace: -0.01 A every 30 s; element 1 at 1.0 A; element 2 with terminal 15 and CAN on. */
	private static byte[] currentTrace() {
		byte[] b = new byte[1500];
		// The first 500 bytes hold one byte per element, and element 1 alone differs.
		Arrays.fill(b, 0, 500, (byte) 250);
		b[1] = (byte) 252;
		for (int i = 0; i < 500; i++) {
			// Bytes 500 to 1499 hold a 2-byte pair per element, pair i at 500 + 2i. Only the
			// second byte of each pair is set here.
			b[500 + i * 2 + 1] = 30;
		}
		// Byte 504 is the first byte of pair 2, since 500 + 2 * 2 = 504.
		b[504] = 0x1C;
		return b;
	}

	/**
	 * Writes the low length bytes of bits, most significant byte first. For example, put(b, 1000,
	 * 2, 28 << 7) writes 3584 = 0x0E00 as b[1000] = 0x0E and b[1001] = 0x00, and higher bits are
	 * dropped.
	 */
	private static void put(byte[] b, int offset, int length, long bits) {
		for (int k = 0; k < length; k++) {
			b[offset + k] = (byte) (bits >>> (8 * (length - 1 - k)));
		}
	}
}
