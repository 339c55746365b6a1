/*
 * Runs the XRD tactics of examples/xrd.xml without a display and checks the history values, the
 * handover result that the registered service keeps after working in the background, and the texts
 * of two views. Before each test the program is loaded, ascc.dir points at examples/ascc, and the
 * ECU map value is set to examples/xrd/ecumap.csv, from which the view takes ECU long names. The
 * view tests go through runAndPressOk, which executes a tactic on another thread, polls the Swing
 * presentation until the named presenter has content, hands that content to a check, and then
 * presses OK. find collects every component of a type beneath a container.
 */
package com.ixtatia.fusoko.bigData.xrd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.value.Value;
import com.teradyne.ds.gradex.value.file.FileVariableAtom;
import com.teradyne.ds.launcher.Program;
import com.teradyne.ds.launcher.ProgramLoader;
import com.teradyne.ds.launcher.ProgramLoader.Outcome;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The jobs of examples/xrd.xml, headless. */
class XrdJobsTest
{
	private GrFolder root;

	@BeforeEach
	void load() throws Exception
	{
		ProgramLoader.boot();
		root = ProgramLoader.load(new File("examples/xrd.xml"));
		Program.setSetting("ascc.dir", "examples/ascc");
		((FileVariableAtom) ProgramLoader.find(root, "Values/EcuMap")).setFileValue(new File("examples/xrd/ecumap.csv"));
	}

	private String value(String path)
	{
		return String.valueOf(((Value) ProgramLoader.find(root, path)).getValue());
	}

	private static XRDHandoverService service()
	{
		// Looks the service up in the shell's registry on each call.
		return IntegrationFrameManager.getInstance().getServiceSafe(XRDHandoverService.NAME, XRDHandoverService.class);
	}

	@Test
	void historyGivesFlagAndCountAndAnIncompleteAuthoringSetsNothing()
	{
		// An incompletely authored history tactic still ends normally but leaves HistoryExists
		// without a value.
		assertEquals("result: Default", ProgramLoader.run(root, "XRD/HistoryIncomplete").toString());
		assertEquals("null", value("Values/HistoryExists"));
		assertEquals("result: Default", ProgramLoader.run(root, "XRD/History").toString());
		assertEquals("true", value("Values/HistoryExists"));
		assertEquals("3", value("Values/HistoryCount"));
	}

	@Test
	void handoverRunsInTheBackgroundAndKeepsTheResult() throws Exception
	{
		assertEquals("result: Default", ProgramLoader.run(root, "XRD/Handover").toString());
		// Handover returns at once and the result arrives in the background, so this polls up to
		// 100 times every 50 ms, about five seconds, for RESULT_AVAILABLE.
		for (int i = 0; i < 100 && service().getCurrentExecutionState() != XRDHandoverService.STATE.RESULT_AVAILABLE; i++)
		{
			Thread.sleep(50);
		}
		XRDHandoverResult result = service().getXRDHandover();
		assertEquals(4, result.numResults());
		assertEquals("ME97.P0016", result.getGuidedTests().get(1).getAquaLogName());
		assertEquals(List.of("ME97", "CPC"), result.getSsusHints().get(0).diogNames, "42 is no Diogenes name");

		// For this other FIN there is no handover, so the service ends in REQUEST_FAILED and holds
		// an empty result.
		Program.setSetting("vehicle.fin", "WDDWF4KB1FR654321");
		ProgramLoader.run(root, "XRD/Handover");
		for (int i = 0; i < 100 && service().getCurrentExecutionState() != XRDHandoverService.STATE.REQUEST_FAILED; i++)
		{
			Thread.sleep(50);
		}
		assertEquals(XRDHandoverService.STATE.REQUEST_FAILED, service().getCurrentExecutionState(), "no handover for that vehicle");
		assertTrue(service().getXRDHandover().isEmpty());
	}

	@Test
	void viewShowsTheGuidedTestsPerEcuAndTheFlashHints() throws Exception
	{
		List<String> texts = new ArrayList<>();
		// Collects the label texts and counts the Weiter buttons while the view is still shown,
		// before OK closes it.
		Outcome o = runAndPressOk("XRD/View", "XRDHandoverViewSwingPresenter", content -> {
			for (JLabel l : find(content, JLabel.class))
			{
				texts.add(l.getText());
			}
			assertEquals(5, find(content, AbstractButton.class).stream().filter(b -> b.getText().contains("Weiter")).count(),
					"one per guided test and per ECU to flash");
		});
		assertEquals("result: Default", o.toString());
		assertTrue(texts.contains("<HTML><BODY>P0335 - Crankshaft position sensor: no signal</BODY></HTML>"), texts.toString());
		assertTrue(texts.contains("<HTML><BODY>EZS167: B1A2B</BODY></HTML>"), "a DTC the ECU does not know: " + texts);
		assertTrue(texts.stream().anyMatch(t -> t.contains("Does not start")), texts.toString());
		// An ECU to flash is shown with its long name from the map.
		assertTrue(texts.stream().anyMatch(t -> t.contains("Engine control unit (ME97)") && t.contains("neu programmieren")), texts.toString());
		assertTrue(texts.stream().anyMatch(t -> t.contains("CPC")), "an ECU not in the map keeps its name: " + texts);
	}

	@Test
	void statusBarCountsTheProposals() throws Exception
	{
		List<String> texts = new ArrayList<>();
		Outcome o = runAndPressOk("XRD/StatusBar", "PresenterTacticSwingPresenter",
				content -> find(content, JLabel.class).forEach(l -> texts.add(l.getText())));
		assertEquals("result: Default", o.toString());
		assertTrue(texts.contains("Es liegen 4 Vorschläge zur Fortsetzung der Diagnose von XENTRY Remote Diagnosis vor."), texts.toString());
	}

	/** Runs the tactic; once its presenter of the type shows, hands its content to the check and presses OK. */
	private Outcome runAndPressOk(String path, String presenterClass, java.util.function.Consumer<Container> check) throws Exception
	{
		TacticModel tactic = (TacticModel) ProgramLoader.find(root, path);
		// A new context on the program's session supplies the presentation whose presenters are
		// polled.
		TacticContext context = ProgramLoader.newContext(root.getSession());
		SwingPresentation presentation = (SwingPresentation) context.getPresentation();
		// Running on another thread frees this thread to watch for the presenter; 30000 is the
		// limit handed to execute.
		CompletableFuture<Outcome> run = CompletableFuture.supplyAsync(() -> ProgramLoader.execute(tactic, context, 30000));
		PresenterSupport shown = null;
		// Polls up to 200 times every 50 ms, about ten seconds, and stops early if the run ends
		// without showing the presenter.
		for (int i = 0; i < 200 && shown == null && !run.isDone(); i++)
		{
			Thread.sleep(50);
			// An empty invokeAndWait lets pending Swing events run, so presenters created since
			// the last pass are in place.
			SwingUtilities.invokeAndWait(() -> { });
			for (PresenterSupport p : presentation.getPresenters())
			{
				// A presenter matches by simple class name and only once it has components, so one
				// shown before its content is built is passed over.
				if (p.getClass().getSimpleName().equals(presenterClass) && p.getContent().getComponentCount() > 0)
				{
					shown = p;
				}
			}
		}
		assertNotNull(shown, "no " + presenterClass + " shown");
		check.accept(shown.getContent());
		// Pressing OK lets the tactic finish, and its outcome is then awaited for at most 30
		// seconds.
		presentation.pressOk(shown);
		return run.get(30, TimeUnit.SECONDS);
	}

	private static <T extends Component> List<T> find(Container c, Class<T> type)
	{
		List<T> out = new ArrayList<>();
		for (Component child : c.getComponents())
		{
			if (type.isInstance(child))
			{
				out.add(type.cast(child));
			}
			if (child instanceof Container)
			{
				out.addAll(find((Container) child, type));
			}
		}
		return out;
	}
}
