/*
 * Runs the example programs that show screens, with no display, by driving their Swing
 * presentation from the test thread. Tactics that wait for a screen run in a background future
 * through ProgramLoader.execute. Meanwhile the test polls the presentation's presenters, flushing
 * the Swing event queue each round, until the wanted presenter has content. It then inspects or
 * clicks components and presses OK so the run can end. Results are read back as atom values by
 * path from the loaded root, so load must run before any other helper.
 */
package com.ixtatia.fusoko.entry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dc.gradex.tactic.SollIstEcu;
import com.ixtatia.fusoko.ping.PingEcu;
import com.ixtatia.fusoko.ping.PingPrograms;
import com.ixtatia.fusoko.support.dp1.DP1Ecu;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.value.Value;
import com.teradyne.ds.gradex.value.list.EnumerationVariableAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;
import com.teradyne.ds.launcher.ProgramLoader;
import com.teradyne.ds.launcher.ProgramLoader.Outcome;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The jobs with screens (examples/SollIst.xml, DP1.xml, XentryTiles.xml, EntryTactic.xml, EntryTasks.xml), headless. */
class ScreensTest
{
	/**
	 * Root folder set by load. Every path lookup in value and in the tests resolves against it, so
	 * it stays null until load has run.
	 */
	private GrFolder root;

	private void load(String program) throws Exception
	{
		root = PingPrograms.load("examples/" + program, "examples/ping/PingConfig.xml");
	}

	private String value(String path)
	{
		// The found atom is cast to Value, so a path to any other kind of atom throws
		// ClassCastException. A null value stays null rather than becoming the text "null", so
		// tests can assert on it directly.
		Object v = ((Value) ProgramLoader.find(root, path)).getValue();
		return v == null ? null : String.valueOf(v);
	}

	/** Runs the tactic; once its presenter of the type shows, hands its content to the check and presses OK. */
	private Outcome runAndPressOk(String path, String presenterClass, java.util.function.Consumer<Container> check) throws Exception
	{
		TacticModel tactic = (TacticModel) ProgramLoader.find(root, path);
		TacticContext context = ProgramLoader.newContext(root.getSession());
		SwingPresentation presentation = (SwingPresentation) context.getPresentation();
		// The tactic runs on the common pool so this thread stays free to find and press its
		// presenter. The 30000 goes to execute as its limit, and the outcome is only collected
		// after OK.
		CompletableFuture<Outcome> run = CompletableFuture.supplyAsync(() -> ProgramLoader.execute(tactic, context, 30000));
		PresenterSupport shown = null;
		// Polls up to 200 rounds of 50 ms, about ten seconds, and stops early once a presenter is
		// found or the run has ended. A run that ends first leaves shown null and fails the
		// assertion below.
		for (int i = 0; i < 200 && shown == null && !run.isDone(); i++)
		{
			Thread.sleep(50);
			// An empty task passed to invokeAndWait returns only after every event queued before
			// it is handled, so presenters built on the event thread are visible to the scan.
			SwingUtilities.invokeAndWait(() -> { });
			for (PresenterSupport p : presentation.getPresenters())
			{
				// Matches by simple class name and needs at least one child component, so a
				// presenter created but not yet filled is skipped. The inner loop does not break,
				// so if several match, the last one in the list wins.
				if (p.getClass().getSimpleName().equals(presenterClass) && p.getContent().getComponentCount() > 0)
				{
					shown = p;
				}
			}
		}
		assertNotNull(shown, "no " + presenterClass + " shown");
		// The check runs on the test thread against the live components before OK, so it sees the
		// screen as shown.
		check.accept(shown.getContent());
		presentation.pressOk(shown);
		// After OK, waits at most 30 seconds for the background run to deliver its outcome.
		return run.get(30, TimeUnit.SECONDS);
	}

	/** @return the presenter showing the atom of the identifier (not the one given), once it shows */
	private static PresenterSupport await(SwingPresentation presentation, String id, PresenterSupport not) throws Exception
	{
		// Unlike runAndPressOk, this poll ignores whether the run has ended and fails only after
		// 200 rounds. The not argument lets a test wait for a fresh presenter of the same atom
		// after confirming the previous one.
		for (int i = 0; i < 200; i++)
		{
			SwingUtilities.invokeAndWait(() -> { });
			for (PresenterSupport p : presentation.getPresenters())
			{
				// The model is cast to GrAtom, so a presenter whose model is not an atom throws
				// here. The comparison with not is by identity, so only that exact presenter
				// object is skipped.
				if (p != not && id.equals(((GrAtom) p.getModel()).getIdentifier()) && p.getContent().getComponentCount() > 0)
				{
					return p;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no presenter of " + id);
	}

	private static void click(PresenterSupport p, String text) throws Exception
	{
		// Takes the first button, in depth-first order, whose text equals the given text exactly.
		// orElseThrow throws NoSuchElementException when none matches.
		AbstractButton b = find(p.getContent(), AbstractButton.class).stream().filter(x -> text.equals(x.getText())).findFirst().orElseThrow();
		// The click runs on the event thread, and invokeAndWait blocks until its listeners have
		// finished.
		SwingUtilities.invokeAndWait(b::doClick);
	}

	/**
	 * Collects matches depth-first in component order, checking each child before descending into
	 * it. The container passed in is never itself part of the result.
	 */
	private static <T extends Component> List<T> find(Container c, Class<T> type)
	{
		List<T> out = new ArrayList<>();
		for (Component child : c.getComponents())
		{
			if (type.isInstance(child))
			{
				out.add(type.cast(child));
			}
			// Every Swing JComponent is a Container, so this descends into all of them, not only
			// into panels.
			if (child instanceof Container)
			{
				out.addAll(find((Container) child, type));
			}
		}
		return out;
	}

	@Test
	void sollIstShowsATablePerCanAndSetsIstSollAndContact() throws Exception
	{
		load("SollIst.xml");
		Outcome o = runAndPressOk("SollIst", "SollIstSwingPresenter", content -> {
			List<JTable> tables = find(content, JTable.class);
			assertEquals(2, tables.size());
			assertEquals(2, tables.get(0).getRowCount());
			// TPMS: showInGUI false
			assertEquals(2, tables.get(1).getRowCount());
		});
		// The outcome's text is the assertion message, so a failed run reports why it failed.
		assertEquals("Default", o.getResultName(), o.toString());
		SollIstEcu tcu = (SollIstEcu) ProgramLoader.find(root, "SollIst/DiagnoseCAN/TCU");
		assertTrue(tcu.getIstValue());
		assertFalse(tcu.getSollValue());
		assertTrue(tcu.getContactInKTValue());
		// the incomplete SAM counts as expected but not built
		SollIstEcu sam = (SollIstEcu) ProgramLoader.find(root, "SollIst/FahrwerkCAN/SAM");
		assertFalse(sam.getIstValue());
		assertTrue(sam.getSollValue());
	}

	@Test
	void dp1ReadsTheExpectedEcusAfterTheGatewaysTargetActualCheck() throws Exception
	{
		load("DP1.xml");
		// The check only counts the tables on the reader screen before OK is pressed.
		Outcome o = runAndPressOk("DP1", "DP1ConfigReaderSwingPresenter", content -> assertEquals(2, find(content, JTable.class).size()));
		assertEquals("Default", o.getResultName(), o.toString());
		assertEquals("false", value("DP1/Ist/DiagnoseCAN/TCU/ist"));
		assertEquals("true", value("DP1/Ist/DiagnoseCAN/TCU/soll"));
		assertTrue(((DP1Ecu) ProgramLoader.find(root, "DP1/DP1ConfigReader/TCU")).getSoll());
		assertFalse(((DP1Ecu) ProgramLoader.find(root, "DP1/DP1ConfigReader/ESP")).getSoll());
	}

	@Test
	void xentryTilesRunTheModulesAndATileButtonRunsTheTilesRuntime() throws Exception
	{
		load("XentryTiles.xml");
		Outcome o = runAndPressOk("XentryTiles", "XentryTilesSwingPresenter", content -> {
			// Picks the tile button by a substring of its text. After clicking it on the event
			// thread, the check polls up to 100 times at 20 ms for Zuendung to turn true, and only
			// then is OK pressed.
			AbstractButton motor = find(content, AbstractButton.class).stream().filter(b -> b.getText().contains("Motor")).findFirst().orElseThrow();
			try
			{
				SwingUtilities.invokeAndWait(motor::doClick);
				for (int i = 0; i < 100 && !"true".equals(value("Zuendung")); i++)
				{
					Thread.sleep(20);
				}
			}
			catch (Exception e)
			{
				// A Consumer cannot throw checked exceptions, so interruption and invocation
				// failures are rethrown unchecked and fail the test.
				throw new IllegalStateException(e);
			}
		});
		assertEquals("Default", o.getResultName(), o.toString());
		assertEquals("true", value("Zuendung"));
	}

	@Test
	void entryTacticRunsItsModulesAndTheirTasksInOrder() throws Exception
	{
		load("EntryTactic.xml");
		// This job shows no screen to answer, so the synchronous run is enough.
		Outcome o = ProgramLoader.run(root, "EntryTactic");
		assertEquals("Default", o.getResultName(), o.toString());
		assertEquals("true", value("EntryTactic/Start/Zuendung/IN/ignitionState"));
		assertEquals("false", value("EntryTactic/Start/Beobachter/OUT/failureBoolean"));
		assertEquals("PassthruOderSimulation",
				((EnumerationVariableAtom) ProgramLoader.find(root, "EntryTactic/Fahrzeug/Toolkit/OUT/AccessMediumType")).getStringValue());
		assertEquals("false", value("EcuInModel/KLIMA"));
		assertEquals("ME97_V1", ((PingEcu) ProgramLoader.find(root, "PingEcus/ME97")).getStringValue());
	}

	@Test
	void entryTasksReadTesterIdSelectTheDeviceDeriveTheContextAndVerifyTheVin() throws Exception
	{
		load("EntryTasks.xml");
		Outcome o = ProgramLoader.run(root, "Fahrzeugkontext");
		assertEquals("Default", o.getResultName(), o.toString());
		assertEquals("4711", value("Fahrzeugkontext/Geraet/TesterID/OUT/testerIDString"));
		String out = "Fahrzeugkontext/Kontext/KontextAusFIN/OUT/";
		assertEquals("Limousine", ((EnumerationVariableAtom) ProgramLoader.find(root, out + "chassisType")).getStringValue());
		assertEquals("Diesel", ((EnumerationVariableAtom) ProgramLoader.find(root, out + "fuelType")).getStringValue());
		assertEquals("Linkslenker", ((EnumerationVariableAtom) ProgramLoader.find(root, out + "rightOrLeftHanded")).getStringValue());
		// the gear model "722.9" is too short: no transmission
		assertNull(((EnumerationVariableAtom) ProgramLoader.find(root, out + "transmissionType")).getSelectedItem());
		assertEquals("WDD2050421F123456", value("Fahrzeugkontext/Kontext/VIN/OUT/finBeforeTask"));
		// forced manual VIN: the first verification places no VIN, so the invalid-VIN page shows;
		// OK verifies again with the VIN proxy; a VIN it reads that is still invalid shows the page again
		TacticContext context = ProgramLoader.newContext(root.getSession());
		SwingPresentation presentation = (SwingPresentation) context.getPresentation();
		// Runs in the background because the invalid-VIN page waits for OK from this thread.
		CompletableFuture<Outcome> run = CompletableFuture.supplyAsync(
				() -> ProgramLoader.execute((TacticModel) ProgramLoader.find(root, "VINManuell"), context, 30000));
		PresenterSupport invalid = await(presentation, "VINUngueltig", null);
		StringVariableAtom vin = (StringVariableAtom) ProgramLoader.find(root, "Kontext/VIN");
		// Sixteen characters, one short of the VIN read above, so the verification after OK is
		// expected to show the page again.
		vin.setStringValue("WDD2050421F12345");
		presentation.pressOk(invalid);
		// Passing the first page as not makes the wait find the newly shown page rather than the
		// one just confirmed.
		PresenterSupport again = await(presentation, "VINUngueltig", invalid);
		// The full seventeen-character VIN, which lets the second OK end the run.
		vin.setStringValue("WDD2050421F123456");
		presentation.pressOk(again);
		o = run.get(30, TimeUnit.SECONDS);
		assertEquals("Default", o.getResultName(), o.toString());
	}

	@Test
	void securityHintsEndOnceTickedAndShownAcceptedAndHvHintOnceBothQuestionsAreYes() throws Exception
	{
		load("EntryTasks.xml");
		TacticContext context = ProgramLoader.newContext(root.getSession());
		SwingPresentation presentation = (SwingPresentation) context.getPresentation();
		CompletableFuture<Outcome> run = CompletableFuture.supplyAsync(
				() -> ProgramLoader.execute((TacticModel) ProgramLoader.find(root, "Hinweise"), context, 30000));
		// Both rounds of hints show under the identifier taskPresenter, so each later wait
		// excludes the presenter already handled.
		PresenterSupport notAccepted = await(presentation, "taskPresenter", null);
		presentation.pressOk(notAccepted);
		// OK without the tick shows the hints again, not accepted
		PresenterSupport again = await(presentation, "taskPresenter", notAccepted);
		// Ticks the first check box found on the second showing of the hints.
		SwingUtilities.invokeAndWait(find(again.getContent(), JCheckBox.class).get(0)::doClick);
		// The tick is expected to bring up a new taskPresenter, and that one is confirmed.
		presentation.pressOk(await(presentation, "taskPresenter", again));
		// Both questions are answered with their Yes buttons; only after that is the Berechtigt
		// page awaited and confirmed.
		click(await(presentation, "HVFrage1", null), "Yes");
		click(await(presentation, "HVFrage2", null), "Yes");
		presentation.pressOk(await(presentation, "Berechtigt", null));
		Outcome o = run.get(30, TimeUnit.SECONDS);
		assertEquals("Default", o.getResultName(), o.toString());
		assertEquals("true", value("Hinweise/Sicherheit/Hinweise/IN/hintData/INOUT/hintsRead"));
	}
}
