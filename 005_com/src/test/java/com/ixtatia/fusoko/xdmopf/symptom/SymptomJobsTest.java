/*
 * Runs the symptom tactics of examples/complaints.xml and checks the values they leave in the
 * symptom tree and in the selections. Each test loads the example afresh into root and reads atom
 * values through value, where null is what the tests expect for symptoms a tactic leaves alone.
 * The view tests start a tactic with Examples.start, find the presenter by a shown text, click
 * buttons with invokeAndWait, and then wait for the work thread before reading results. The last
 * test writes a DebugSymptomEnabler's nucleus to bytes and reads it back into a new nucleus.
 */
package com.ixtatia.fusoko.xdmopf.symptom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.fusoko.xdmopf.Examples;
import com.ixtatia.fusoko.xdmopf.symptom.selection.DAISymptomSelectionSwingPresenter;
import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptomRef;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;
import com.teradyne.ds.launcher.ProgramLoader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The symptom jobs of examples/complaints.xml. */
class SymptomJobsTest
{
	private GrFolder root;

	private Object value(String path)
	{
		return Examples.value(root, path);
	}

	@Test
	void debugSymptomEnablerSetsTheSelectionsSymptomsAndResetsTheTreeWhenOff() throws Exception
	{
		root = Examples.load("complaints.xml");
		// DebugOn sets the symptoms of its selection, S110 and S120, to true; the tree root and
		// S210 in the other branch get no value.
		ProgramLoader.run(root, "Symptoms/DebugOn");
		assertEquals(Boolean.TRUE, value("SymptomTree/S100/S110"));
		assertEquals(Boolean.TRUE, value("SymptomTree/S100/S120"));
		assertNull(value("SymptomTree"));
		assertNull(value("SymptomTree/S200/S210"));

		// DebugOff resets the whole tree to false, the root included.
		ProgramLoader.run(root, "Symptoms/DebugOff");
		assertEquals(Boolean.FALSE, value("SymptomTree"));
		assertEquals(Boolean.FALSE, value("SymptomTree/S100/S120"));
	}

	@Test
	void oldSpassIdsFollowTheMappingBesideTheTreeAndDeprecatedSymptomsAreLeftOut() throws Exception
	{
		root = Examples.load("complaints.xml");
		HierarchicalSymptomRef tree = (HierarchicalSymptomRef) ProgramLoader.find(root, "SymptomTree");
		SymptomDelegate delegate = SymptomDelegate.getInstance();
		// The mapping kept beside the tree sends the old id S119 to S110.
		assertEquals("S110", delegate.getMappedSpassID(tree, "S119"));
		// S111 is an old, mapped id, while S110 is a current id and so is not mapped.
		assertTrue(delegate.isMappedSpassID(tree, "S111"));
		assertFalse(delegate.isMappedSpassID(tree, "S110"));
		// S220 is deprecated, so no symptom reference is returned for it.
		assertNull(delegate.getSymptomRef(tree, "S220"));
		assertEquals("2024.1", delegate.getSymptomTreeVersion(tree));
		assertEquals("Engine > Does not start", delegate.getSymptomName(tree, "S110"));

		// the old id's SymptomBool reads the new symptom and counts as deprecated
		((HierarchicalSymptomRef) ProgramLoader.find(root, "SymptomTree/S100/S110")).setBooleanValue(Boolean.TRUE);
		// Selections/Engine/S111 uses the old id, so it reads the value of S110 set just above.
		SymptomBool old = (SymptomBool) ProgramLoader.find(root, "Selections/Engine/S111");
		assertEquals(Boolean.TRUE, old.getBooleanValue());
		assertTrue(old.isDeprecated());
		// The Name atom gives the same path-style name as getSymptomName.
		assertEquals("Engine > Does not start", ((com.ixtatia.fusoko.xdmopf.symptom.name.SymptomName) ProgramLoader.find(root, "Name")).getLocalisedString());
	}

	@Test
	void theSymptomSelectionWritesTheCheckedSymptom() throws Exception
	{
		root = Examples.load("complaints.xml");
		Examples.Run run = Examples.start(root, "Selections/Engine");
		DAISymptomSelectionSwingPresenter p = run.presenter(DAISymptomSelectionSwingPresenter.class, "Runs rough");
		List<String> texts = Examples.texts(p.getContent());
		assertTrue(texts.stream().anyMatch(t -> t.contains("Does not start")), texts.toString());
		// Clicking the row's button checks S120.
		SwingUtilities.invokeAndWait(() -> Examples.button(p.getContent(), "Runs rough").doClick());
		// the click's work runs on the runtime's work thread
		for (int i = 0; i < 40 && value("SymptomTree/S100/S120") == null; i++)
		{
			Thread.sleep(50);
		}
		// The loop above polls at most 40 times every 50 ms, about two seconds, so a missing write
		// fails here instead of hanging.
		assertEquals(Boolean.TRUE, value("SymptomTree/S100/S120"));
		assertEquals("Default", run.ok(p).getResultName());
	}

	@Test
	void theSymptomMapProposesTheActiveRulesTestsHeaviestFirstAndLogsARunTest() throws Exception
	{
		root = Examples.load("complaints.xml");
		// Captures the manual-log tactic's lines from this point on, so the map's usage entries
		// can be checked.
		List<String> manualLog = Examples.capture("com.teradyne.ds.gradex.dataCollection.LogManuallyTactic");
		Examples.Run run = Examples.start(root, "Symptoms/Map");
		DAISymptomMapTacticSwingPresenter p = run.presenter(DAISymptomMapTacticSwingPresenter.class, "Check the starter");
		List<String> texts = Examples.texts(p.getContent());
		// the complaint S110 made R1 (10) and R2 (5) active, R3 (S120) is not
		assertTrue(Examples.indexOf(texts, "Check the starter", -1) < Examples.indexOf(texts, "Check the fuel pump", -1), texts.toString());
		// R3 is not active, so its crankshaft test is not listed; -1 is the not-found value passed
		// in.
		assertEquals(-1, Examples.indexOf(texts, "crankshaft", -1));

		// Clicking a test row runs that test and logs its result.
		SwingUtilities.invokeAndWait(() -> Examples.button(p.getContent(), "Check the starter").doClick());
		Examples.await(() -> manualLog.stream().anyMatch(l -> l.contains("SYM_TESTS_TAB_MENU_TEST_RESULT")));
		// The full usage line names the test's path and its Default result.
		assertTrue(manualLog.contains("XENTRY.FuSoKoCommon: USAGE;SYM_TESTS_TAB_MENU_TEST_RESULT;SymptomTests;;Tests/CheckStarter;Default"),
			manualLog.toString());

		// shown again, the map has no row selected: its OK runs no test of the list shown before
		p.present();
		// present shows the map again with no row selected, so OK finds nothing to run.
		SwingUtilities.invokeAndWait(() -> Examples.button(p.getContent(), "OK").doClick());
		// Queues empty work and waits for it, so that the OK's work queued before it has run when
		// the log is counted.
		WorkUtilities.runAndWait(() -> { });
		// Still only one EXECUTED line: the one from the click above.
		assertEquals(1, manualLog.stream().filter(l -> l.contains("SYM_TESTS_TAB_MENU_TEST_EXECUTED")).count(), manualLog.toString());

		// the done row ends the map
		SwingUtilities.invokeAndWait(() -> Examples.button(p.getContent(), "Keine weitere Auswahl").doClick());
		assertEquals("Default", run.ok(p).getResultName());
	}

	@Test
	void theDebugSymptomEnablerNucleusRoundTrips() throws Exception
	{
		root = Examples.load("complaints.xml");
		// DebugOn's nucleus is written and then read into a fresh one, to check that its value and
		// its folder reference survive.
		DebugSymptomEnabler on = (DebugSymptomEnabler) ProgramLoader.find(root, "Symptoms/DebugOn");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ModelOutput out = new ModelOutput(bytes))
		{
			on.getNucleus().writeObject(out, on);
		}
		DebugSymptomEnablerNucleus read = new DebugSymptomEnablerNucleus();
		// readObject is given the same atom as owner, so the reference read back resolves against
		// the loaded tree.
		read.readObject(new ModelInput(new ByteArrayInputStream(bytes.toByteArray())), on);
		assertEquals(Boolean.TRUE, read.getNewSymptomValue());
		// Through the atom, the folder reference read back resolves to the Selections folder.
		assertEquals(ProgramLoader.find(root, "Selections"), on.getRefObject(read.getSymptomSelectionFolder(), Object.class));
	}
}
