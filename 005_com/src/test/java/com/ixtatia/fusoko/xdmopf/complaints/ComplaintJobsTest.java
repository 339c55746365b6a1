/*
 * Runs the complaint jobs of the complaints example and checks their effect on the symptom tree
 * and the value atoms. Each test loads a fresh tree into root, which value reads from. One test
 * drives complaint changes through program settings and the session's complaint service. Another
 * starts the Show tactic on a second thread, reads the texts of its presenter and ends the run
 * with OK.
 */
package com.ixtatia.fusoko.xdmopf.complaints;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.fusoko.xdmopf.Examples;
import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.gradex.customercomplaint.service.CustomerComplaintService;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;
import com.teradyne.ds.launcher.Program;
import com.teradyne.ds.launcher.ProgramLoader;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

/** The complaint jobs of examples/complaints.xml. */
class ComplaintJobsTest
{
	/**
	 * Each test sets this before value is called.
	 */
	private GrFolder root;

	private Object value(String path)
	{
		return Examples.value(root, path);
	}

	@Test
	void enableOnlyRelevantComplaintsSwitchesTheTreeOffAndTheEngineComplaintOn() throws Exception
	{
		root = Examples.load("complaints.xml");
		assertEquals("Default", ProgramLoader.run(root, "Complaints/EnableRelevant").getResultName());
		assertEquals(Boolean.FALSE, value("SymptomTree"));
		assertEquals(Boolean.TRUE, value("SymptomTree/S100/S110"));
		assertEquals(Boolean.FALSE, value("SymptomTree/S200/S210"));
		// S120 is left without a value.
		assertNull(value("SymptomTree/S100/S120"));
		assertEquals(Boolean.TRUE, value("Available"));
	}

	@Test
	void logCurrentComplaintsLogsEachComplaintWithItsSymptomValue() throws Exception
	{
		root = Examples.load("complaints.xml");
		ProgramLoader.run(root, "Complaints/EnableRelevant");
		// Capturing starts after EnableRelevant, so only the messages of the Log job are
		// collected.
		List<String> lines = Examples.capture(LogCurrentComplaints.class.getName());
		ProgramLoader.run(root, "Complaints/Log");
		// The lines are compared as sets, so their logged order does not matter.
		assertEquals(Set.of(
			"Complaint ID: S110 Name: Engine > Does not start Description: Engine cranks but does not start Comment: Since Monday, only when cold Value: true",
			"Complaint ID: S210 Name: Brakes > Squeal Description: Squealing when braking lightly Value: false",
			"Complaint ID: X999 Name: Other > Rattle Description: Rattle somewhere at the back Value: null"), Set.copyOf(lines));
	}

	@Test
	void readCustomComplaintInfosReadsTheTrimmedIdsComplaintAndResetsWithoutOne() throws Exception
	{
		root = Examples.load("complaints.xml");
		ProgramLoader.run(root, "Complaints/ReadInfos");
		assertEquals("Since Monday, only when cold", value("Values/Comment"));
		assertEquals("Engine cranks but does not start", value("Values/Description"));
		assertEquals(Boolean.TRUE, value("Values/ComplaintAvailable"));

		// a complaint without comment: "" instead of null
		((StringVariableAtom) ProgramLoader.find(root, "Values/SymptomId")).setStringValue("S210");
		ProgramLoader.run(root, "Complaints/ReadInfos");
		assertEquals("", value("Values/Comment"));

		ProgramLoader.run(root, "Complaints/ReadInfosNoId");
		assertEquals(Boolean.FALSE, value("Values/ComplaintAvailable"));
		assertEquals("", value("Values/Description"));
	}

	@Test
	void theListenerMirrorsComplaintsOntoSymptomsUntilItIsRemoved() throws Exception
	{
		root = Examples.load("complaints.xml");
		// This is the service of the loaded tree's session. After each setting change its
		// getCustomerComplaints is called, and the listener's effect is then checked.
		CustomerComplaintService service = root.getSession().getService(CustomerComplaintService.class);
		assertEquals("Default", ProgramLoader.run(root, "Complaints/Listen").getResultName());
		assertEquals(Boolean.TRUE, value("SymptomTree/S100/S110"));
		assertEquals(Boolean.TRUE, value("SymptomTree/S200/S210"));

		// the brake complaint goes away: its symptom goes off
		Program.setSetting("complaint.S210", null);
		service.getCustomerComplaints();
		// await polls for up to 10 s, and the assertion below fails if the symptom never goes off.
		Examples.await(() -> Boolean.FALSE.equals(value("SymptomTree/S200/S210")));
		assertEquals(Boolean.FALSE, value("SymptomTree/S200/S210"));

		// removed (the stored listener is found again): the engine complaint going away changes nothing
		((CustomerComplaintsServiceListener) ProgramLoader.find(root, "Complaints/Listen")).setAction(1);
		assertEquals("Default", ProgramLoader.run(root, "Complaints/Listen").getResultName());
		Program.setSetting("complaint.S110", null);
		service.getCustomerComplaints();
		// 200 ms gives a still-registered listener time to act, so the unchanged value shows that
		// it was removed.
		Thread.sleep(200);
		assertEquals(Boolean.TRUE, value("SymptomTree/S100/S110"));
	}

	@Test
	void showComplaintsListsTheEngineComplaintAsRelevantAndTheOthersBelow() throws Exception
	{
		root = Examples.load("complaints.xml");
		// The tactic runs on another thread; presenter waits up to 20 s for a presenter that shows
		// the heading.
		Examples.Run run = Examples.start(root, "Complaints/Show");
		ShowComplaintsSwingPresenter p = run.presenter(ShowComplaintsSwingPresenter.class, "Relevante Kundenbeanstandungen");
		List<String> texts = Examples.texts(p.getContent());
		// Headings are found by exact text and complaints by part of it; a missing complaint gives
		// -1, which fails the order checks.
		int relevant = texts.indexOf("Relevante Kundenbeanstandungen");
		int others = texts.indexOf("Weitere Kundenbeanstandungen");
		int engine = Examples.indexOf(texts, "Does not start", -1);
		assertTrue(relevant < engine && engine < others, texts.toString());
		assertTrue(Examples.indexOf(texts, "Squeal", -1) > others && Examples.indexOf(texts, "Rattle", -1) > others, texts.toString());
		// OK ends the presentation, and the run's outcome is awaited.
		assertEquals("Default", run.ok(p).getResultName());
	}
}
