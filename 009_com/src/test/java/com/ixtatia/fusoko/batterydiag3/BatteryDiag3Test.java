/*
 * Runs the BatteryDiag3 jobs end to end. Before each test, load reloads the program and fills its
 * byte array variables with general data and synthetic cycle logs. Each test then executes a job
 * and checks either the decoded values or the exception the job ends with. A successful job shows
 * a GUI, so present runs the job on another thread, finds the BatteryDiag3GUI, presses OK and
 * returns that GUI's model. Two tests call library code directly instead: the text block mapper,
 * and SpecDataProvider reading edited spec files in a temporary folder.
 */
package com.ixtatia.fusoko.batterydiag3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.fusoko.batterydiag3.data.BatteryDiag3Model;
import com.ixtatia.fusoko.batterydiag3.data.DriveCyclelogData12V;
import com.ixtatia.fusoko.batterydiag3.data.ParkCyclelogData12V;
import com.ixtatia.fusoko.batterydiag3.exception.CyclelogDataException;
import com.ixtatia.fusoko.batterydiag3.exception.GeneralDataException;
import com.ixtatia.fusoko.batterydiag3.exception.IncompleteDataException;
import com.ixtatia.fusoko.batterydiag3.gui.BatteryDiag3GUI;
import com.ixtatia.fusoko.batterydiag3.parser.DataElement;
import com.ixtatia.fusoko.batterydiag3.parser.GeneralDataElement;
import com.ixtatia.fusoko.batterydiag3.spec.IdMapping;
import com.ixtatia.fusoko.batterydiag3.spec.ResourceManager;
import com.ixtatia.fusoko.batterydiag3.spec.SpecDataProvider;
import com.ixtatia.fusoko.batterydiag3.spec.quantification.NumberValue;
import com.ixtatia.fusoko.batterydiag3.text.TextBlockMapper;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dNumberResponseParameter;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.value.bytearray.ByteArrayVariableAtom;
import com.teradyne.ds.launcher.Program;
import com.teradyne.ds.launcher.ProgramLoader;
import com.teradyne.ds.quantity.Quantity;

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
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** BatteryDiag3 through the launcher's loader, with the spec files the part ships. */
class BatteryDiag3Test
{
	private GrFolder root;

	@BeforeEach
	void load() throws IOException
	{
		Program.clear();
		ProgramLoader.boot();
		try (InputStream in = getClass().getResourceAsStream("/batterydiag3.xml"))
		{
			root = ProgramLoader.load(in, getClass().getResource("/batterydiag3.xml"));
		}
		byte[] general = { 0x01, 0x19, 0x00, 0x25 }; // AGM, 70 Ah; actual cycle index 37
		// The same four bytes feed generalData and generalDataResponse, so both Jobs/BatteryDiag3
		// and Jobs/ResponseParameter expect cycle index 37, which is 0x0025 read from the last two
		// bytes.
		bytes("Werte/generalData").setByteArrayValue(general);
		bytes("Werte/generalDataResponse").setByteArrayValue(general);
		// Drops the last byte, giving 3 bytes against a total length of 4; Jobs/ShortGeneralData
		// must report exactly this as a GeneralDataException.
		bytes("Werte/shortGeneralData").setByteArrayValue(Arrays.copyOf(general, 3));
		byte[] logs = cycleLogs();
		// Splits the 2400 bytes into five logs of 480: log i+1 gets bytes i*480 up to (i+1)*480,
		// so log 5 gets bytes 1920 to 2399.
		for (int i = 0; i < 5; i++)
		{
			bytes("Werte/cycleLog" + (i + 1)).setByteArrayValue(Arrays.copyOfRange(logs, i * 480, (i + 1) * 480));
		}
		// This log is 100 bytes shorter than the usual 480; the error Jobs/ShortCycleLogs must
		// raise, 1100 against 1200, differs by the same 100.
		bytes("Werte/shortCycleLog5").setByteArrayValue(new byte[380]);
	}

	@Test
	void decodesTheCycleLogsWithTheSpecAndShowsTheGui() throws Exception
	{
		BatteryDiag3Model model = present("Jobs/BatteryDiag3");

		List<GeneralDataElement> general = model.getGeneralData().get().getGeneralDataElement();
		assertEquals(37, ((NumberValue) DataElement.getElementById(general, IdMapping.GD_ACTUAL_CYCLE_INDEX).getValue()).getValue().intValue());
		assertEquals("AGM", general.get(0).getValue());

		DriveCyclelogData12V drive = model.getDriveCyclelogData12V().get();
		// Drive block 2 stores 50000 - 10 * j in its low bits, so data sets 0, 1 and 2 read 50000,
		// 49990 and 49980.
		assertEquals(Arrays.asList(50000.0, 49990.0, 49980.0), drive.getMileage().getValueList().subList(0, 3));
		assertEquals("Length-km", drive.getMileage().getUnitType().getName());
		// The mileage drops by 10 from each set to the next; the expected distance is 0 for the
		// first set and 10 for the following ones.
		assertEquals(Arrays.asList(0.0, 10.0, 10.0), drive.getTraveledDistanceData().getValueList().subList(0, 3));
		// sign bit of data set 3; data set 5 lies in the second range of the piecewise-linear quantification
		List<Double> charge = drive.getSignedChargeBalanceData().getValueList();
		// Raw 150, stored from bit 32 upward, reads as 1.5. Set 2 holds the same 150 with bit 47
		// set and reads -1.5, and set 4 holds 10005 and reads 100.5.
		assertEquals(1.5, charge.get(0), 1e-9);
		assertEquals(-1.5, charge.get(2), 1e-9);
		assertEquals(100.5, charge.get(4), 1e-9);
		// 780 s are shown blurred as 900 s
		assertEquals(900.0, drive.getDrivingTimeData().getValueList().get(3));
		// Drive block 2 stores raw 120 in bits 24 to 31 for every set except set 1, which stores
		// 0; raw 120 is expected to read as 14 V.
		assertEquals(14.0, drive.getAverageVoltageData().getValueList().get(0), 1e-9);
		// raw 0 is the start of the first range: its minimum, 8 V
		assertEquals(8.0, drive.getAverageVoltageData().getValueList().get(1), 1e-9);

		ParkCyclelogData12V park = model.getParkCyclelogData12V().get();
		assertEquals(new GregorianCalendar(2024, Calendar.MAY, 1, 12, 30).getTime(), park.getDateList().get(0));
		// Park block 2 stores 20 with bit 15 set, which is expected to read as -0.2.
		assertEquals(-0.2, park.getSignedChargeBalanceData().getValueList().get(0), 1e-9);
		// the shown values and their names from XentryDisplay/XentryTexts (hidden: the signs, the date)
		assertEquals(Arrays.asList("pc-5.1", "pc-2.1", "pc-2.3", "pc-2.4"),
				park.getRelevantData().stream().map(DataElement::getId).collect(Collectors.toList()));
		assertEquals("Dauer mit Standlicht", park.getRelevantData().get(2).getName());
		assertEquals("Dauer mit verriegeltem Fahrzeug", park.getRelevantData().get(3).getName());
		assertEquals(8, drive.getRelevantData().size());
	}

	@Test
	void aResponseParameterOtherThanTheFirstCycleLogIsObserved() throws Exception
	{
		BatteryDiag3Model model = present("Jobs/ResponseParameter");

		List<GeneralDataElement> general = model.getGeneralData().get().getGeneralDataElement();
		assertEquals(37, ((NumberValue) DataElement.getElementById(general, IdMapping.GD_ACTUAL_CYCLE_INDEX).getValue()).getValue().intValue());
		// The loaded program holds a ResponseBytes at this path, and its counter must be exactly
		// 1: the job observed it once, not zero times and not repeatedly.
		assertEquals(1, ((ResponseBytes) ProgramLoader.find(root, "Werte/generalDataResponse")).observed);
	}

	@Test
	void dataThatDoesNotFitEndsThePresentationWithItsError()
	{
		assertError("Jobs/WrongDirectory", IncompleteDataException.class, "The ResourceDirectory is invalid: ");
		assertError("Jobs/ShortCycleLogs", CyclelogDataException.class, "The input data's length (1100) does not match the total length (1200)");
		assertError("Jobs/ShortGeneralData", GeneralDataException.class, "Invalid data: The input data's length (3) does not match the total length (4)");
	}

	/** A spec text parameter is inserted as it is, also one holding "$" (SpecDataProvider fills its texts this way). */
	@Test
	void textParametersAreInsertedLiterally()
	{
		assertEquals("Dauer mit 5 $", TextBlockMapper.getText("Dauer mit {0}", "5 $"));
	}

	@Test
	void aSpecFileThatDoesNotLoadGivesNoData(@TempDir Path dir) throws IOException
	{
		// This path is relative to the working directory, so the test must run from the module
		// folder that contains the shipped spec files.
		Path spec = Path.of("src/main/resources/batterydiag3");
		// A copy of the shipped quantifications in which the digits attribute is no longer a
		// number, so the file should fail to load.
		Files.writeString(dir.resolve("Quantifications.xml"),
				Files.readString(spec.resolve("Quantifications.xml")).replace("digits=\"2\"", "digits=\"two\""));
		Files.writeString(dir.resolve("DriveCyclelog12V.xml"),
				Files.readString(spec.resolve("DriveCyclelog12V.xml")).replace("<memoryBlock position=\"2\">", "<memoryBlock position=\"2\"><block/>"));
		// The temp folder holds only the two edited files, so the park cycle log and XentryTexts
		// resources name files that are absent from it.
		ResourceManager resources = new ResourceManager(dir.toFile());
		SpecDataProvider provider = new SpecDataProvider();

		// A spec file that does not load gives empty results rather than an exception: no
		// quantifications, no locations and a total length of 0.
		assertTrue(provider.getQuantificationData(resources.getQuantificationsResource()).isEmpty());
		assertTrue(provider.getCyclelogLocationData(resources.getDriveCyclelogResource()).isEmpty());
		assertEquals(0, provider.getCyclelogMemoryBlocksData(resources.getParkCyclelogResource()).getTotalLength());
		assertThrows(IllegalArgumentException.class, () -> provider.getCyclelogLocationData(resources.getXentryTextsResource()));

		ResourceManager shipped = new ResourceManager(spec.toFile());
		assertEquals(12, provider.getQuantificationData(shipped.getQuantificationsResource()).size());
		assertEquals("1.0", provider.getCyclelogHeaderData(shipped.getParkCyclelogResource()).getVersion());
	}

	// ---------------------------------------------------------------- helpers

	/** Runs the job, waits for its GUI, presses OK; @return the model the GUI shows */
	private BatteryDiag3Model present(String path) throws Exception
	{
		TacticModel tactic = (TacticModel) ProgramLoader.find(root, path);
		TacticContext context = ProgramLoader.newContext(root.getSession());
		SwingPresentation presentation = (SwingPresentation) context.getPresentation();
		// The job runs on a common-pool thread so that this thread can find the GUI and press OK
		// while the job is still running.
		CompletableFuture<ProgramLoader.Outcome> run = CompletableFuture.supplyAsync(() -> ProgramLoader.execute(tactic, context, 30000));
		BatteryDiag3GUI gui = null;
		// Polls at most 300 times, 50 ms apart (about 15 s of sleeping in all), and stops as soon
		// as a GUI has been seen or the job has ended on its own.
		for (int i = 0; i < 300 && gui == null && !run.isDone(); i++)
		{
			Thread.sleep(50);
			// An empty task run with invokeAndWait returns only after the event queue has handled
			// everything queued before it, so presenters that the event thread adds become visible
			// to the loop below.
			SwingUtilities.invokeAndWait(() -> { });
			for (PresenterSupport p : presentation.getPresenters())
			{
				gui = find(p.getContent(), BatteryDiag3GUI.class);
				if (gui != null)
				{
					presentation.pressOk(p);
				}
			}
		}
		assertEquals("result: Default", run.get().toString());
		assertNotNull(gui);
		return gui.getBatteryDiagModel();
	}

	private void assertError(String path, Class<? extends Exception> type, String message)
	{
		// Runs on this thread and waits for the result; these jobs are expected to end with an
		// exception, so no GUI is looked for.
		ProgramLoader.Outcome outcome = ProgramLoader.execute((TacticModel) ProgramLoader.find(root, path),
				ProgramLoader.newContext(root.getSession()), 30000);
		assertInstanceOf(type, outcome.getException(), path);
		assertTrue(outcome.getException().getMessage().startsWith(message), outcome.getException().getMessage());
	}

	private static <T> T find(Component c, Class<T> type)
	{
		// Searches depth first and checks a component before its children, so the first match
		// wins; a null component gives null.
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

	private ByteArrayVariableAtom bytes(String path)
	{
		return (ByteArrayVariableAtom) ProgramLoader.find(root, path);
	}

	/**
	 * Cycle logs 1-5 joined (2400 bytes) as the spec lays them out: drive blocks 1 and 2, park
	 * blocks 1 and 2, each of 100 data sets of 6 bytes; data set j is drive/parking period j + 1.
	 */
	private static byte[] cycleLogs()
	{
		// Holds 400 data sets of 6 bytes: index j is drive block 1, 100+j drive block 2, 200+j
		// park block 1 and 300+j park block 2, and 400 * 6 = 2400.
		byte[] all = new byte[2400];
		for (int j = 0; j < 100; j++)
		{
			// Every set has raw charge 150 except set 4, which gets 10005 and so falls in another
			// range of its quantification.
			int charge = j == 4 ? 10005 : 150;
			// Bits 14 and up hold 600 + 60 * j, so set 3 holds 780, which the job is expected to
			// show as 900.
			put(all, j, 7 << 39 | 60L << 31 | (600L + 60 * j) << 14 | 62 << 7 | 60);
			// Bit 47 is set only for set 2, and bits 24 to 31 are 0 only for set 1. Casting to
			// long before the shift keeps charge << 32 from being cut down to an int shift by 0.
			put(all, 100 + j, (j == 2 ? 1L : 0L) << 47 | (long) charge << 32 | (j == 1 ? 0L : 120L) << 24 | (50000 - 10 * j));
			// 1 + j % 28 keeps this field between 1 and 28 across all 100 sets.
			put(all, 200 + j, (100L + j) << 27 | 24L << 20 | 5L << 16 | (1 + j % 28) << 11 | 12 << 6 | 30);
			put(all, 300 + j, 90L << 32 | 3L << 16 | 1L << 15 | 20);
		}
		return all;
	}

	private static void put(byte[] all, int set, long bits)
	{
		for (int b = 0; b < 6; b++)
		{
			// Writes big-endian: byte 0 of the set takes bits 40 to 47 and byte 5 takes bits 0 to
			// 7, and any bits above 47 are dropped. For example, 0x25 in the low byte lands at
			// all[set*6 + 5].
			all[set * 6 + b] = (byte) (bits >>> (8 * (5 - b)));
		}
	}

	/** A byte field response parameter of the device: observing it counts, its bytes are its value. */
	public static class ResponseBytes extends ByteArrayVariableAtom implements ICAsam3dNumberResponseParameter
	{
		/**
		 * Counts observeAndWait calls; the ResponseParameter test expects exactly 1.
		 */
		int observed;

		@Override
		public int getRuntimeDataType()
		{
			return 3;
		}

		@Override
		public ICAsam3dDiagComPrimitive getAsam3dService()
		{
			return null;
		}

		@Override
		public void observeAndWait(ObserverAttributes oa)
		{
			observed++;
		}

		@Override
		public Quantity getQuantityValue()
		{
			return null;
		}

		@Override
		public ContainerAtom asContainerAtom()
		{
			return getParent();
		}

		@Override
		public Implementor getImplementor()
		{
			return Implementor.CORE;
		}
	}
}
