/*
 * Exercises the ECU helper service and the ECU views by loading examples/ecus.xml, running its
 * tactics through ProgramLoader and checking the session's service, the CSV readers and writers,
 * and the values the views store back into the loaded tree. The view tests follow one pattern:
 * start the view with Examples.start, find its Swing presenter by a text it shows, inspect the
 * presenter's content, and end with OK through the run, expecting the Default result. Clicks hand
 * their work to a work thread, so tests wait with Examples.await or WorkUtilities.runAndWait
 * before reading results. setup must run before checks of the session service's map, because it
 * clears that map and then waits for SetupECUHelper to fill it again.
 */
package com.ixtatia.fusoko.xdmopf.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.xdmopf.Examples;
import com.ixtatia.fusoko.xdmopf.dtcmap.CommDTCViewSwingPresenter;
import com.ixtatia.fusoko.xdmopf.eculist.EcuListToolSwingPresenter;
import com.ixtatia.fusoko.xdmopf.parts.PSKPart;
import com.ixtatia.fusoko.xdmopf.secoc.SecOcViewSwingPresenter;
import com.ixtatia.fusoko.xdmopf.update.VehicleUpdateViewSwingPresenter;
import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.gradex.authoring.PresenterTacticSwingPresenter;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.launcher.ProgramLoader;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The ECU helper and the ECU views of examples/ecus.xml. */
class EcuJobsTest
{
	/**
	 * JUnit gives each test a fresh temporary directory; only the CSV round trip writes into it.
	 */
	@TempDir
	Path dir;

	/**
	 * Set by each test that loads the example; the CSV test never touches it.
	 */
	private GrFolder root;

	/**
	 * Looks the helper up in the current launcher session rather than in the shell registry.
	 * orElseThrow turns a missing service into an exception, so a test fails at once instead of
	 * working on null.
	 */
	private static ECUHelperService sessionService()
	{
		return FuSoKoCommon.getDiagSessionService(ProgramLoader.getSession(), ECUHelperService.SERVICE_SELECTOR, ECUHelperService.class).orElseThrow();
	}

	private void setup() throws Exception
	{
		root = Examples.load("ecus.xml");
		// Clearing the map first means the await below can only succeed on a map that
		// SetupECUHelper loaded, not on one left by an earlier test.
		sessionService().setECUMap(null, null, false);
		// The map may arrive after the tactic has returned its result, hence the wait that
		// follows.
		assertEquals("Default", ProgramLoader.run(root, "SetupECUHelper").getResultName());
		Examples.await(() -> sessionService().getECUMap() != null);
	}

	@Test
	void setupEcuHelperLoadsTheMapAndTheShellsServiceAnswersFromTheSession() throws Exception
	{
		setup();
		ECUHelperService service = sessionService();
		// Two of the four ECUs share the name HU; the typed lookup at the end shows that one of
		// them is HU_LIN.
		assertEquals(4, service.getECUMap().size());
		assertEquals(2, service.getAllEcusForDiogName("HU").size());
		assertEquals("Central gateway (CGW)", service.getLongNameForECU("CGW", ECU.Type.ECU));
		assertEquals("Head unit", service.getPartNameForECU("HU", ECU.Type.ECU));
		// Of the two ECUs under HU, the first enabled one is HU itself.
		assertEquals("HU", service.getFirstEnabledEcuForDiogName("HU").ecuShortcutID);
		// SAM is in the map and found by URL, yet it is reported as not enabled.
		assertFalse(service.isECUEnabled(service.getECUFromURL("ecus.xml#Components/SAM")));
		assertTrue(service.isODX());
		// an unknown name is its own name
		assertEquals("XYZ", service.getLongNameForECU("XYZ", ECU.Type.ECU));

		// The same interface is also registered in the shell's service registry under the name
		// ECUHelperService, and its answers must agree with those of the session's service.
		ECUHelperService shell = IntegrationFrameManager.getInstance().getServiceSafe("ECUHelperService", ECUHelperService.class);
		assertEquals("Central gateway (CGW)", shell.getLongNameForECU("CGW", ECU.Type.ECU));
		// The overload that takes a type filters by ECU.Type, so only the LIN member of the HU
		// pair remains.
		assertEquals(List.of("HU_LIN"), shell.getAllEcusForDiogName("HU", ECU.Type.LIN).stream().map(e -> e.ecuShortcutID).collect(Collectors.toList()));
	}

	@Test
	void theEcuAndSymptomCsvsRoundTripAndOnlyManualEcuRowsWithoutAllStates() throws Exception
	{
		// The path is relative to the working directory, so the test has to run from this part's
		// project directory.
		File csv = new File("examples/ecus/ecumap.csv");
		// Read with false, the file yields only the CGW row; read with true, as below, it yields
		// all four rows.
		assertEquals(List.of("CGW"), ECU.readECUList(csv, false).getAllEcus().stream().map(e -> e.ecuShortcutID).collect(Collectors.toList()));

		ECUMap map = ECU.readECUList(csv, true);
		File copy = dir.resolve("copy.csv").toFile();
		// The write is expected to return false; the copy is then re-read with true so that every
		// row comes back for the field checks.
		assertFalse(ECU.writeECUList(copy, map));
		ECUMap read = ECU.readECUList(copy, true);
		ECU hu = read.getUrlECU("ecus.xml#Components/HU");
		// List columns such as the symptom ids and the fugs must keep their order through the
		// write and the read.
		assertEquals(List.of("S110", "S120"), hu.spassIDs);
		assertEquals(List.of("54", "82"), hu.fugs);
		assertEquals(ECU.PskStatus.PSK_AUTOMATIC, hu.pskStatus);
		assertEquals(ECU.Type.LIN, read.getUrlECU("ecus.xml#Components/HU_LIN").type);
		assertEquals(ECU.DiogNameStatus.DIOGNAME_NEEDS_ATTENTION, read.getUrlECU("ecus.xml#Components/SAM").diogNameStatus);
		// Four rows in and four rows out: the writer drops none.
		assertEquals(4, read.size());

		// Builds one symptom by hand so that its fugs, instance URL and status can be compared
		// after a write and a read.
		Symptom noStart = new Symptom("complaints.xml#SymptomTree/S100/S110", "S110", Symptom.Visibility.VISIBLE, Symptom.Status.NEW);
		// The fugs go in as 82, 54; the check compares against noStart.fugs itself, so whatever
		// order addFugs keeps must survive the CSV.
		noStart.addFugs(new String[] { "82", "54" });
		noStart.setSymptomInstanceURL("complaints.xml#Functions/Engine");
		File symptoms = dir.resolve("symptoms.csv").toFile();
		// Writes only S110, in the current layout that has a status column.
		assertFalse(Symptom.writeSymptomsList(symptoms, java.util.Map.of("S110", noStart)));
		// Appends a three-field line to the same file to show the reader still takes the shorter
		// layout alongside the current one.
		java.nio.file.Files.writeString(symptoms.toPath(), "S120;complaints.xml#SymptomTree/S100/S120;HIDDEN\n", java.nio.file.StandardOpenOption.APPEND);
		java.util.Map<String, Symptom> back = Symptom.readSymptomsList(symptoms, true);
		assertEquals(noStart.fugs, back.get("S110").fugs);
		assertEquals("complaints.xml#Functions/Engine", back.get("S110").getSymptomInstanceURL());
		assertEquals(Symptom.Status.NEW, back.get("S110").status);
		// a line of the old format has no status
		assertEquals(Symptom.Status.UNKNOWN, back.get("S120").status);
		// The short line's third field is still read as the visibility.
		assertEquals(Symptom.Visibility.HIDDEN, back.get("S120").visibility);
	}

	@Test
	void theVehicleUpdateViewSumsTheMinutesAndWritesTheRelevantEcus() throws Exception
	{
		root = Examples.load("ecus.xml");
		// This is set before the view starts, so the run sees the flag already false.
		FuSoKoCommon.getAtomFromUrl("Kontexte/Steuerung.xml#VehicleUpdateView/ActivateScreenshot", BooleanVariable.class, true)
			.setBooleanValue(false);
		Examples.Run run = Examples.start(root, "Views/VehicleUpdate");
		// The presenter is found by its total, 17min, which is CGW's 15 minutes plus HU's default
		// 2 minutes.
		VehicleUpdateViewSwingPresenter p = run.presenter(VehicleUpdateViewSwingPresenter.class, "17min");
		// Joining the label texts with | lets one contains check test a whole row, and stripping
		// the html and body tags leaves the plain cell texts.
		String texts = String.join("|", Examples.texts(p.getContent())).replaceAll("</?(html|body)>", "");
		// per ECU its name, minutes and state (HU: coding only, its default 2 min)
		assertTrue(texts.contains("Head unit (HU)|2min|Update verf\u00fcgbar"), texts);
		assertTrue(texts.contains("Central gateway (CGW)|15min|Update verf\u00fcgbar"), texts);
		// The view stores the ECUs to update as a |-separated string whose order is not fixed, so
		// both orders are accepted.
		String relevant = (String) Examples.value(root, "Values/RelevantEcus");
		assertTrue(relevant.equals("CGW|HU") || relevant.equals("HU|CGW"), relevant);
		assertEquals("Default", run.ok(p).getResultName());
	}

	@Test
	void theSecOcViewListsTheHeadUnitAndAClickFlagsItsSecOcNeed() throws Exception
	{
		root = Examples.load("ecus.xml");
		Examples.Run run = Examples.start(root, "Views/SecOc");
		SecOcViewSwingPresenter p = run.presenter(SecOcViewSwingPresenter.class, "Head unit (HU)");
		// navigateToEcu acts like choosing the HU row; the flag is set asynchronously, hence the
		// wait before the checks.
		p.navigateToEcu("HU");
		String flag = "Components/HU/SG/intern/SG-Einstieg/SecOcErkennung/secOcBedarf";
		Examples.await(() -> Boolean.TRUE.equals(Examples.value(root, flag)));
		assertEquals(Boolean.TRUE, Examples.value(root, flag));
		// Besides the ECU's flag, the view also turns on the startup check in the Values folder.
		assertEquals(Boolean.TRUE, Examples.value(root, "Values/CheckSecOcOnStartup"));
		assertEquals("Default", run.ok(p).getResultName());
	}

	@Test
	void theEcuListGroupsThePingedEcusByTheShortTestsGroups() throws Exception
	{
		root = Examples.load("ecus.xml");
		Examples.Run run = Examples.start(root, "Views/EcuList");
		EcuListToolSwingPresenter p = run.presenter(EcuListToolSwingPresenter.class, "Network");
		List<String> texts = Examples.texts(p.getContent());
		// Each group heading is a label, and the label right after it is the first ECU shown in
		// that group.
		int network = texts.indexOf("Network");
		int infotainment = texts.indexOf("Infotainment");
		assertTrue(texts.get(network + 1).contains("Gateway") && texts.get(infotainment + 1).contains("Head unit"), texts.toString());
		// A group with no pinged ECU is not shown at all.
		assertFalse(texts.contains("Empty group"), texts.toString());
		assertEquals("Default", run.ok(p).getResultName());
	}

	@Test
	void theCommDtcViewShowsTheValidSuspectedGroupsAndWeiterRunsTheGroupsFlow() throws Exception
	{
		root = Examples.load("ecus.xml");
		Examples.Run run = Examples.start(root, "Views/CommDtc");
		CommDTCViewSwingPresenter p = run.presenter(CommDTCViewSwingPresenter.class, "Gateway and networks");
		// Examples.indexOf returns its third argument for a text it does not find, here
		// Integer.MAX_VALUE, so a missing Gateway heading cannot pass the order check below.
		List<String> texts = Examples.texts(p.getContent());
		// the group more ECUs report comes first
		assertTrue(Examples.indexOf(texts, "Gateway and networks (Anzahl der Steuerger\u00e4te: 2)", Integer.MAX_VALUE)
				< Examples.indexOf(texts, "Infotainment (Anzahl der Steuerger\u00e4te: 1)", Integer.MAX_VALUE),
			texts.toString());
		// Groups marked hidden must not appear in any label.
		assertFalse(texts.stream().anyMatch(t -> t.contains("Hidden")), texts.toString());

		// invokeAndWait returns only after the button's click handler has run on the Swing thread.
		SwingUtilities.invokeAndWait(() -> Examples.button(p.getContent(), "Weiter").doClick());
		// the group's flow runs queued on the work thread; the part is read once it has run (a read
		// before stores the part's default state, racing with the flow's)
		WorkUtilities.runAndWait(() -> { });
		Examples.await(() -> "replace".equals(Examples.text(root, "Parts/Parts/Gateway")));
		assertEquals("replace", Examples.text(root, "Parts/Parts/Gateway"));
		// Running the group's flow also clears the SG_Liste flag of the context.
		BooleanVariable sgListe = FuSoKoCommon.getAtomFromUrl("Kontexte/Kontext.xml#MB_PKW/XD_Reiter/SG_Liste", BooleanVariable.class, true);
		assertEquals(Boolean.FALSE, sgListe.getBooleanValue());
		assertEquals("Default", run.ok(p).getResultName());
	}

	@Test
	void repairStatesAndThePartsFolderFollowTheEnabledParts() throws Exception
	{
		root = Examples.load("ecus.xml");
		// The parts folder's value joins the names of the enabled parts with commas; here both
		// parts are enabled.
		assertEquals("N93,A26/17", Examples.value(root, "Parts/Parts"));
		// HeadUnitOkay sets the head unit's repair state, and the text and the okay and unknown
		// child flags follow from it.
		ProgramLoader.run(root, "Parts/HeadUnitOkay");
		assertEquals("okay", Examples.text(root, "Parts/Parts/HeadUnit"));
		assertEquals(Boolean.TRUE, Examples.value(root, "Parts/Parts/HeadUnit/okay"));
		assertEquals(Boolean.FALSE, Examples.value(root, "Parts/Parts/HeadUnit/unknown"));

		((PSKPart) ProgramLoader.find(root, "Parts/Parts/Gateway")).setEnabled(false);
		((PSKPart) ProgramLoader.find(root, "Parts/Parts/HeadUnit")).setEnabled(false);
		// With both parts disabled, the list is empty and the folder's boolean value turns false.
		assertEquals("", Examples.value(root, "Parts/Parts"));
		assertEquals(Boolean.FALSE, ((com.ixtatia.fusoko.xdmopf.parts.PartsFolder) ProgramLoader.find(root, "Parts/Parts")).getBooleanValue());
	}

	@Test
	void theHomePagesMenuItemRunsItsTree() throws Exception
	{
		root = Examples.load("ecus.xml");
		Examples.Run run = Examples.start(root, "Views/Home");
		PresenterTacticSwingPresenter p = run.presenter(PresenterTacticSwingPresenter.class, "Remote diagnosis");
		assertTrue(Examples.texts(p.getContent()).stream().anyMatch(t -> t.contains("Secure Onboard Communication")));
		SwingUtilities.invokeAndWait(() -> {
			// The menu item's label may carry no listener itself, so the loop climbs its parents
			// to the first component that does.
			Component c = label(p.getContent(), "Remote diagnosis");
			while (c.getMouseListeners().length == 0)
			{
				c = c.getParent();
			}
			for (MouseListener l : c.getMouseListeners())
			{
				// Calling the listeners directly with a one-click event, instead of posting it to
				// the event queue, means the click is handled before invokeAndWait returns.
				l.mouseClicked(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
			}
		});
		// The menu item's tree runs on its own and sets the head unit to okay.
		Examples.await(() -> "okay".equals(Examples.text(root, "Parts/Parts/HeadUnit")));
		assertEquals("okay", Examples.text(root, "Parts/Parts/HeadUnit"));
		assertEquals("Default", run.ok(p).getResultName());
	}

	/**
	 * Searches the component tree depth first for the first JLabel whose text contains the given
	 * text, and returns null when none does. A label with null text is skipped, and a JLabel is
	 * checked before any children it has.
	 */
	private static JLabel label(Component c, String text)
	{
		if (c instanceof JLabel && ((JLabel) c).getText() != null && ((JLabel) c).getText().contains(text))
		{
			return (JLabel) c;
		}
		if (c instanceof java.awt.Container)
		{
			for (Component k : ((java.awt.Container) c).getComponents())
			{
				JLabel l = label(k, text);
				if (l != null)
				{
					return l;
				}
			}
		}
		return null;
	}

	@Test
	void aSetupWithoutHelperDoesNothing() throws Exception
	{
		root = Examples.load("ecus.xml");
		// Clearing the map makes a null afterwards proof that SetupNoHelper loaded none.
		sessionService().setECUMap(null, null, false);
		assertEquals("Default", ProgramLoader.run(root, "SetupNoHelper").getResultName());
		// A wait condition cannot detect that nothing happened, so a fixed 200 ms pause gives any
		// asynchronous load time to show before the map is checked to be still null.
		Thread.sleep(200);
		assertEquals(null, sessionService().getECUMap());
	}
}
