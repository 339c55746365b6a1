/*
 * Runs the battery diagnosis example programs through the launcher's loader and checks what they
 * produce. The GUI test runs the tactic on a second thread, polls the Swing presentation for the
 * BatteryDiag2GUI, reads its model and then presses OK to end the run. The profiler tests load a
 * fresh tree for each case, edit byte-array or double values in it, run the tactic synchronously
 * and read resultNo or criteria from its value folder. The helpers change, setField and failure
 * edit the raw arrays under Werte/ before the run.
 */
package com.ixtatia.fusoko.batterydiag2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.fusoko.batterydiag2.data.BatteryDiag2Model;
import com.ixtatia.fusoko.batterydiag2.exception.CurrentTraceDataException;
import com.ixtatia.fusoko.batterydiag2.exception.CycleLogDataException;
import com.ixtatia.fusoko.batterydiag2.exception.GeneralDataException;
import com.ixtatia.fusoko.batterydiag2.exception.IncompleteDataException;
import com.ixtatia.fusoko.batterydiag2.gui.BatteryDiag2GUI;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.value.Value;
import com.teradyne.ds.gradex.value.bytearray.ByteArrayVariableAtom;
import com.teradyne.ds.gradex.value.doubles.DoubleVariableAtom;
import com.teradyne.ds.launcher.ProgramLoader;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The jobs of examples/BatteryDiag2.xml (GUI) and examples/BatteryDiag2_Profiler.xml (profiler mode). */
class BatteryDiag2Test
{
	@BeforeAll
	static void boot()
	{
		// Boots the launcher once for the whole class; each test then loads its own program tree
		// from the examples folder.
		ProgramLoader.boot();
	}

	@Test
	void guiShowsAllFourBatteriesAndEndsWithOk() throws Exception
	{
		GrFolder root = ProgramLoader.load(new File("examples/BatteryDiag2.xml"));
		TacticModel tactic = (TacticModel) ProgramLoader.find(root, "BatteryDiag2");
		TacticContext context = ProgramLoader.newContext(root.getSession());
		// The tactic runs off the test thread because the test needs its outcome only after it has
		// found the GUI and pressed OK; the future is awaited at the end.
		CompletableFuture<ProgramLoader.Outcome> run = CompletableFuture.supplyAsync(() -> ProgramLoader.execute(tactic, context, 60000));

		SwingPresentation presentation = (SwingPresentation) context.getPresentation();
		BatteryDiag2GUI gui = null;
		// Polls at most 300 times with 100 ms sleeps, so for about 30 s, until some presenter's
		// content holds the GUI.
		for (int i = 0; i < 300 && gui == null; i++)
		{
			Thread.sleep(100);
			// An empty invokeAndWait returns only after every Swing event queued before it has
			// run, so presenters added on the event thread are visible to the loop below.
			SwingUtilities.invokeAndWait(() -> { });
			for (PresenterSupport p : presentation.getPresenters())
			{
				gui = find(p.getContent(), BatteryDiag2GUI.class);
			}
		}
		assertNotNull(gui, "the GUI is shown");
		BatteryDiag2Model model = gui.getBatteryDiagModel();
		assertEquals(100, model.getCycleLogData12V().getDriveCycleLog().size());
		assertTrue(model.getCycleLogData48V().isPresent() && model.getCycleLogData12VSecondary().isPresent());
		assertTrue(model.getCycleLogDataHV().isPresent() && model.getShowHvData(), "HV data shown: its value is enabled");

		// Pressing OK on the first presenter ends the presentation; the run's outcome is then
		// awaited for at most 30 s.
		presentation.pressOk(presentation.getPresenters().get(0));
		assertEquals("result: Default", run.get(30, TimeUnit.SECONDS).toString());
	}

	@Test
	void profilerRatesTheBatteryIntoTheValueFolder() throws Exception
	{
		GrFolder root = ProgramLoader.load(new File("examples/BatteryDiag2_Profiler.xml"));
		assertEquals("result: Default", ProgramLoader.run(root, "BatteryDiag2").toString());
		assertEquals("0", value(root, "BatteryDiag2/valuefolder/resultNo"));
		assertEquals("not | not | not | not | not", value(root, "BatteryDiag2/valuefolder/criteria"));
	}

	/** A low charge level asks for recharging, a lithium battery or too many empty cycles give no statement, a high resistance asks for a new battery. */
	@Test
	void profilerResults() throws Exception
	{
		// The double atom is added to the value folder before the run, so the tactic finds an
		// actSoc of 60.0 there.
		assertEquals("1", profile(root -> {
			DoubleVariableAtom actSoc = new DoubleVariableAtom();
			actSoc.setIdentifier("actSoc");
			actSoc.setDoubleValue(60.0);
			((ContainerAtom) ProgramLoader.find(root, "BatteryDiag2/valuefolder")).addContent(actSoc);
		}));
		// Bits 28..31 of the first 4-byte block of generalData are set to 3, so its first byte b
		// becomes (b & 0x0F) | 0x30.
		assertEquals("-1", profile(root -> change(root, "generalData", d -> setField(d, 0, 28, 4, 3))));
		assertEquals("-2", profile(root -> {
			// Drive log 1 keeps its first byte and is zeroed after it; drive log 2 is zeroed
			// entirely.
			change(root, "driveCycleLog1", d -> Arrays.fill(d, 1, d.length, (byte) 0));
			change(root, "driveCycleLog2", d -> Arrays.fill(d, (byte) 0));
		}));
		// drive log 1 block 3 holds the internal resistance at bits 12..18 (raw / 10 mOhm)
		assertEquals("2", profile(root -> change(root, "driveCycleLog1", d -> {
			// Slot s writes block 200 + s, which starts after the one-byte prefix at 1 + 4 * (200
			// + s); slot 0 is bytes 801..804.
			for (int slot = 0; slot < 100; slot++)
			{
				setField(d, 1 + 4 * (200 + slot), 12, 7, 90);
			}
		})));
	}

	/** Too short or missing arrays end the presentation with the part's own data exceptions. */
	@Test
	void badDataEndsThePresenterWithItsDataException() throws Exception
	{
		// Each call loads a fresh tree, so one resized array does not carry into the next case.
		assertInstanceOf(GeneralDataException.class, failure("generalData", 19));
		assertInstanceOf(CurrentTraceDataException.class, failure("currentTrace", 2001));
		assertInstanceOf(CycleLogDataException.class, failure("parkCycleLog1", 4396));
		assertInstanceOf(CycleLogDataException.class, failure("driveCycleLog2", 3599));
		// Here the tactic's own drive log 2 is set to null, instead of a value under Werte/ being
		// resized.
		GrFolder root = ProgramLoader.load(new File("examples/BatteryDiag2_Profiler.xml"));
		((BatteryDiag2) ProgramLoader.find(root, "BatteryDiag2")).setDriveCycleLog2(null);
		assertInstanceOf(IncompleteDataException.class, ProgramLoader.run(root, "BatteryDiag2").getException());
	}

	/**
	 * Arrays.copyOf cuts the array to length, or pads it with zero bytes when length is larger.
	 * The run must end in an exception, and the value name becomes the assertion message; that
	 * exception is returned.
	 */
	private static Exception failure(String value, int length) throws Exception
	{
		GrFolder root = ProgramLoader.load(new File("examples/BatteryDiag2_Profiler.xml"));
		ByteArrayVariableAtom atom = (ByteArrayVariableAtom) ProgramLoader.find(root, "Werte/" + value);
		atom.setByteArrayValue(Arrays.copyOf(atom.getByteArrayValue(), length));
		ProgramLoader.Outcome outcome = ProgramLoader.run(root, "BatteryDiag2");
		assertTrue(outcome.isException(), value);
		return outcome.getException();
	}

	/**
	 * Applies the change to a fresh tree and runs it. The run must still end with result Default,
	 * so the cases differ only in resultNo, which is returned as text.
	 */
	private static String profile(Consumer<GrFolder> change) throws Exception
	{
		GrFolder root = ProgramLoader.load(new File("examples/BatteryDiag2_Profiler.xml"));
		change.accept(root);
		assertEquals("result: Default", ProgramLoader.run(root, "BatteryDiag2").toString());
		return value(root, "BatteryDiag2/valuefolder/resultNo");
	}

	/**
	 * The atom's array is cloned, edited and set back, so the edit reaches the atom only through
	 * setByteArrayValue and the array it handed out is never written.
	 */
	private static void change(GrFolder root, String value, Consumer<byte[]> change)
	{
		ByteArrayVariableAtom atom = (ByteArrayVariableAtom) ProgramLoader.find(root, "Werte/" + value);
		byte[] data = atom.getByteArrayValue().clone();
		change.accept(data);
		atom.setByteArrayValue(data);
	}

	/** Sets the field at bit offset (from the low bit) of the big-endian 4-byte block at pos. */
	private static void setField(byte[] data, int pos, int offset, int width, int value)
	{
		// The four bytes at pos are read big-endian into a long. The mask is built as a long, so
		// width 32 still gives 0xFFFFFFFF. Worked example: offset 28, width 4 and value 3 give the
		// mask 0xF0000000 and put 0x3 in the top nibble of byte pos.
		long block = 0;
		for (int i = 0; i < 4; i++)
		{
			block = (block << 8) | (data[pos + i] & 0xFF);
		}
		long mask = ((1L << width) - 1) << offset;
		block = (block & ~mask) | (((long) value << offset) & mask);
		// The block is written back from the last byte up; each step keeps the low 8 bits and
		// shifts the next byte down.
		for (int i = 3; i >= 0; i--)
		{
			data[pos + i] = (byte) block;
			block >>= 8;
		}
	}

	/**
	 * String.valueOf turns a null value into "null" instead of throwing.
	 */
	private static String value(GrFolder root, String path)
	{
		return String.valueOf(((Value) ProgramLoader.find(root, path)).getValue());
	}

	/**
	 * Searches depth-first in component order and returns the first match, or null when no
	 * component below c has the type.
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
				T t = find(k, type);
				if (t != null)
				{
					return t;
				}
			}
		}
		return null;
	}
}
