/*
 * Runs the truck VP part's jobs on their example programs through the launcher's loader. Each test
 * boots the launcher, loads a program, and points the settings at the example folders, with
 * outputs in a temp folder. Tactics that show screens run on another thread while the test polls
 * the Swing presentation for the expected presenter, reads its texts and clicks its buttons on the
 * event thread. Results are checked through the tactic outcome, file variables and keys of the
 * INI-style FIN log; the Order annotation puts only the batch test last.
 */
package com.ixtatia.fusoko.truck.vp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.diagnosisplatform.backend.FileBackend;
import com.ixtatia.fusoko.truck.vp.gui.VpTruckErrorPresentationSwingPresenter;
import com.ixtatia.fusoko.truck.vp.gui.VpTruckShowVpResultSwingPresenter;
import com.ixtatia.fusoko.truck.vp.util.VpTruckIniEditor;
import com.ixtatia.fusoko.truckVpStarter.VpTruckStartSwingPresenter;
import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.gradex.base.AbstractSession;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.value.file.FileVariableAtom;
import com.teradyne.ds.launcher.Program;
import com.teradyne.ds.launcher.ProgramLoader;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * The part's jobs, each on its example program through the launcher's loader. The batch job runs
 * last: it points the event logger the classes keep at C:/Temp/eventlog.html (relative to the
 * working folder), which a later run in the same process would write into again.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TruckVpJobsTest
{
	/**
	 * The vehicle every example uses; the FIN log path below is built from it.
	 */
	private static final String FIN = "WDB9634031L123456";

	@TempDir
	Path tmp;

	private GrFolder load(String program) throws Exception
	{
		// Booted again for each load, so each test starts on a new session.
		ProgramLoader.boot();
		return ProgramLoader.load(new File("examples/" + program));
	}

	/** The VP example's settings, with its folders seen from the module and its outputs in the temp folder. */
	private void vpSettings(Path ascc)
	{
		// Input folders are relative to the working folder; the logging, temporary and flashware
		// sink folders lie under the test's temp folder.
		Program.setSetting("ascc.dir", ascc.toString());
		Program.setSetting("textblock.dir", "examples/vptruck/textblocks");
		Program.setSetting("system.india.dir.config.data", "examples/vptruck/mappings");
		Program.setSetting("system.diag.sdflash.releasepath", "examples/vptruck/sdflash");
		Program.setSetting("system.xentry.logging.filepath", tmp.resolve("logs").toString());
		Program.setSetting("system.xentry.temporary.filepath", tmp.resolve("temp").toString());
		Program.setSetting("system.diag.sdflash.FBV.TRUCK", tmp.resolve("fbv").toString());
	}

	private Path finLog()
	{
		// For this FIN the path is logs/FinLog/963.403/WDB9634031L123456/WDB9634031L123456.log
		// under the temp folder.
		return tmp.resolve("logs/FinLog/963.403/" + FIN + "/" + FIN + ".log");
	}

	private String ini(Path file, String section, String key)
	{
		return VpTruckIniEditor.getValue(file.toFile(), section, key);
	}

	@Test
	void codeRuleIsCheckedAgainstTheCodeList() throws Exception
	{
		GrFolder root = load("testecodeleiste.xml");
		// Each of the three tactics ends in a different result: Pass, Fail and Default.
		assertEquals("result: Pass", ProgramLoader.run(root, "Codes/Treffer").toString());
		assertEquals("result: Fail", ProgramLoader.run(root, "Codes/KeinTreffer").toString());
		assertEquals("result: Default", ProgramLoader.run(root, "Codes/Tippfehler").toString());
	}

	@Test
	void exfAnswerBecomesAFinLog() throws Exception
	{
		GrFolder root = load("decryptexf.xml");
		Path out = tmp.resolve("SW_" + FIN + "_Response.log");
		((FileVariableAtom) ProgramLoader.find(root, "Exf/FinLog")).setFileValue(out.toFile());
		((FileVariableAtom) ProgramLoader.find(root, "Exf/Antwort")).setFileValue(new File("examples/decryptexf/SW_" + FIN + "_Response.exf"));

		// This tactic fails without writing the output file, which must still not exist
		// afterwards.
		assertEquals("result: Fail", ProgramLoader.run(root, "Exf/Tippfehler").toString());
		assertFalse(Files.exists(out));

		// the FIN.log is written; outside a VP no requested vehicle confirms it, so the tactic fails
		assertEquals("result: Fail", ProgramLoader.run(root, "Exf/Entschluesseln").toString());
		// Read as ISO-8859-1; the file starts with a HEADER section and CRLF line ends.
		String text = Files.readString(out, StandardCharsets.ISO_8859_1);
		assertTrue(text.startsWith("[HEADER]\r\nFIN=" + FIN + "\r\n"), text);
		assertEquals("1", ini(out, "HEADER", "VP_STATUS"));
		assertEquals("0034482212_002", ini(out, "ECU1", "SG_NEWFLASHSW"));
		// the output reference still names the FIN.log, the input still the exf file
		assertEquals(out.toFile(), ((FileVariableAtom) ProgramLoader.find(root, "Exf/FinLog")).getFileValue());
		assertTrue(((FileVariableAtom) ProgramLoader.find(root, "Exf/Antwort")).getFileValue().getName().endsWith(".exf"));
	}

	@Test
	@Order(Integer.MAX_VALUE)
	void batchWritesTheMatchingEcusOnceAndCompletesOnce() throws Exception
	{
		GrFolder root = load("vptruck.xml");
		vpSettings(Path.of("examples/vptruck/ascc"));
		// The finally block deletes the log and then the two folders; File.delete only removes
		// empty folders, so they stay if they hold anything else.
		File eventLog = new File("C:/Temp/eventlog.html");
		AtomicInteger completions = new AtomicInteger();
		try
		{
			((TacticModel) ProgramLoader.find(root, "VP/Batch")).execute(ProgramLoader.newContext(null), new TacticListener()
			{
				@Override
				public void tacticComplete(TacticResult result)
				{
					completions.incrementAndGet();
				}

				@Override
				public void tacticException(ExceptionEvent event)
				{
					completions.incrementAndGet();
				}
			});
			// Checked right after execute returns, so exactly one call to the listener, completion
			// or exception, has happened by then.
			assertEquals(1, completions.get());
			String html = Files.readString(eventLog.toPath(), StandardCharsets.ISO_8859_1);
			// The log names the FIN with the MCM, and the second FIN does not appear at all.
			assertTrue(html.contains(FIN + ";MCM<br>"), html);
			assertFalse(html.contains("WDB9634031L654321;"), html);
		}
		finally
		{
			eventLog.delete();
			new File("C:/Temp").delete();
			new File("C:").delete();
		}
	}

	@Test
	void retrofitVpRunsThroughTheStatesToTheFinLog() throws Exception
	{
		GrFolder root = load("vptruck.xml");
		vpSettings(Path.of("examples/vptruck/ascc"));
		// Run on another thread, because the tactic waits for a click on its result screen.
		CompletableFuture<ProgramLoader.Outcome> run = CompletableFuture.supplyAsync(() -> ProgramLoader.run(root, "VP/Retrofit"));

		PresenterSupport result = presenter(VpTruckShowVpResultSwingPresenter.class, "Yes");
		assertTrue(texts(result.getContent()).contains("CPC   (RETROFIT)"));
		click(result, "Yes");

		// The tactic ends only after the click, and the wait is bounded at 60 s.
		assertEquals("result: Default", run.get(60, TimeUnit.SECONDS).toString());
		assertEquals(finLog().toFile(), ((FileVariableAtom) ProgramLoader.find(root, "VP/FinLog")).getFileValue());
		assertEquals("RETROFIT", ini(finLog(), "ECU1", "VP_Methode"));
		assertEquals("0014470011", ini(finLog(), "ECU1", "SG_PARA_NEW"));
		assertEquals("Z5A", ini(finLog(), "ETL", "RETROFIT"));
		assertEquals("1", ini(finLog(), "HEADER", "VP_STATUS"));
		// the backend's VPO answer (online request of state 12) is kept beside it
		assertEquals("0014470011_003", ini(finLog().resolveSibling("SW_" + FIN + "_Response.log"), "ECU1", "SG_PARA_NEW"));
	}

	@Test
	void vpWithDependentEcuLoadsFlashwareFromTheBackend() throws Exception
	{
		// The backend serves the example backend folder and is closed when the try block ends.
		try (FileBackend backend = FileBackend.start(Path.of("examples/vptruck/backend"), 0))
		{
			Path ascc = tmp.resolve("ascc");
			Files.createDirectories(ascc);
			try (Stream<Path> files = Files.list(Path.of("examples/vptruck/ascc")))
			{
				// Each ascc file is copied with the fixed local URL replaced by this backend's
				// URL, so the VP's requests reach it.
				for (Path f : (Iterable<Path>) files::iterator)
				{
					Files.writeString(ascc.resolve(f.getFileName()),
							Files.readString(f).replace("http://127.0.0.1:8018", backend.getUrl()));
				}
			}
			GrFolder root = load("vptruck.xml");
			vpSettings(ascc);
			CompletableFuture<ProgramLoader.Outcome> run = CompletableFuture.supplyAsync(() -> ProgramLoader.run(root, "VP/Start"));

			// the user picks the CPC only; its new software needs the MCM's, so the MCM is added
			PresenterSupport start = presenter(VpTruckStartSwingPresenter.class, "VP durchführen");
			// The box is set on the event thread, and invokeAndWait ensures that is done before
			// the click.
			SwingUtilities.invokeAndWait(() -> ecuCheckBox(start.getContent(), "CPC").setSelected(true));
			click(start, "VP durchführen");

			PresenterSupport result = presenter(VpTruckShowVpResultSwingPresenter.class, "Program");
			List<String> shown = texts(result.getContent());
			// The result screen lists the new software of both the CPC and the MCM.
			assertTrue(shown.contains("0024481112_001") && shown.contains("0024483334_001"), shown.toString());
			click(result, "Program");

			assertEquals("result: Default", run.get(60, TimeUnit.SECONDS).toString());
			assertEquals("CPC", ini(finLog(), "ECU1", "SG_DiogName"));
			assertEquals("MCM", ini(finLog(), "ECU2", "SG_DiogName"));
			assertEquals("0024483334_001", ini(finLog(), "ECU2", "SG_NEWFLASHSW"));
			assertEquals("0014470012", ini(finLog(), "ECU1", "SG_PARA_NEW"));
			// the flashware came over SWRT from the backend and was unzipped into the sink folder
			assertTrue(Files.readString(tmp.resolve("fbv/0024483334_001.cff")).contains("0024483334_001"));
			assertTrue(Files.exists(tmp.resolve("fbv/0024481112_001.cff")));
		}
	}

	@Test
	void errorScreenFillsTheEventLogIntoTheSupportText() throws Exception
	{
		GrFolder root = load("vptruck.xml");
		vpSettings(Path.of("examples/vptruck/ascc"));
		// no flash release in the release folder: the VP ends on the error screen
		Program.setSetting("system.diag.sdflash.releasepath", tmp.toString());
		CompletableFuture<ProgramLoader.Outcome> run = CompletableFuture.supplyAsync(() -> ProgramLoader.run(root, "VP/Retrofit"));

		PresenterSupport error = presenter(VpTruckErrorPresentationSwingPresenter.class, "Continue");
		// the text block ends with its {0}
		List<String> shown = texts(error.getContent());
		// A shown line matches only when the whole trimmed line equals this text.
		assertTrue(shown.contains("Please send to the support: event log"), shown.toString());
		click(error, "Continue");
		assertEquals("result: Default", run.get(60, TimeUnit.SECONDS).toString());
	}

	/** @return the shown presenter of that type, once its content holds the button */
	private static PresenterSupport presenter(Class<?> type, String button) throws Exception
	{
		// The presenters are read from the current session's Swing presentation.
		SwingPresentation presentation = (SwingPresentation) ((AbstractSession) ProgramLoader.getSession()).getPresentation();
		long end = System.currentTimeMillis() + 60_000;
		while (System.currentTimeMillis() < end)
		{
			for (PresenterSupport p : presentation.getPresenters())
			{
				// Finished presenters are skipped, and the button must already be in the content,
				// so a presenter whose screen is not yet built is polled again.
				if (type.isInstance(p) && !p.isFinished() && button(p.getContent(), button) != null)
				{
					return p;
				}
			}
			Thread.sleep(100);
		}
		// After 60 s without a match the test fails, naming the type and the button.
		throw new AssertionError("no " + type.getSimpleName() + " with button " + button);
	}

	private static void click(PresenterSupport p, String text) throws Exception
	{
		AbstractButton b = button(p.getContent(), text);
		assertNotNull(b, text);
		// doClick runs on the event thread, and invokeAndWait returns only once the click has been
		// handled.
		SwingUtilities.invokeAndWait(b::doClick);
	}

	/**
	 * Searches depth-first and returns the first button whose text equals the whole string.
	 */
	private static AbstractButton button(Component c, String text)
	{
		if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))
		{
			return (AbstractButton) c;
		}
		if (c instanceof Container)
		{
			for (Component child : ((Container) c).getComponents())
			{
				AbstractButton b = button(child, text);
				if (b != null)
				{
					return b;
				}
			}
		}
		return null;
	}

	/** @return the "use in VP" box of the ECU row whose Diogenes field shows the name */
	private static JCheckBox ecuCheckBox(Component c, String ecu)
	{
		if (c instanceof Container)
		{
			Container row = (Container) c;
			JCheckBox box = null;
			boolean named = false;
			// A container counts as the ECU's row when one of its direct children is the box
			// labelled "In VP benutzen" and some child shows the name; parents are checked before
			// their children.
			for (Component child : row.getComponents())
			{
				if (child instanceof JCheckBox && "In VP benutzen".equals(((JCheckBox) child).getText()))
				{
					box = (JCheckBox) child;
				}
				// texts gives whole trimmed lines, so "CPC" matches a line "CPC" but not "CPC
				// (RETROFIT)".
				named |= texts(child).contains(ecu);
			}
			if (box != null && named)
			{
				return box;
			}
			for (Component child : row.getComponents())
			{
				JCheckBox found = ecuCheckBox(child, ecu);
				if (found != null)
				{
					return found;
				}
			}
		}
		return null;
	}

	/** @return the trimmed texts of all text components under c */
	private static List<String> texts(Component c)
	{
		List<String> out = new ArrayList<>();
		if (c instanceof JTextComponent)
		{
			// Split on newlines, so a component whose text is "a\nb" yields two entries, "a" and
			// "b".
			for (String line : ((JTextComponent) c).getText().split("\n"))
			{
				out.add(line.trim());
			}
		}
		// A text component is itself a Container, so its child components are searched as well.
		if (c instanceof Container)
		{
			for (Component child : ((Container) c).getComponents())
			{
				out.addAll(texts(child));
			}
		}
		return out;
	}
}
