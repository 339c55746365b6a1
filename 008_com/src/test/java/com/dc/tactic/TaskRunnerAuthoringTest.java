/*
 * Drives a TaskRunner's editor-side helpers on the loaded program: the manipulator's checks and
 * actions, the transformer that builds a runner from an atom, and the editor. Each helper is
 * created fresh and given its atom before use.
 */
package com.dc.tactic;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.gradex.atom.customizer.action.CheckpointAction;
import com.teradyne.ds.gradex.atom.transformation.Transformation;
import com.teradyne.ds.gradex.atom.transformation.TransformationPath;
import com.teradyne.ds.gradex.base.AbstractSession;
import com.teradyne.ds.gradex.service.SimpleServiceDescriptor;
import com.teradyne.ds.gradex.service.checking.CheckError;
import com.teradyne.ds.gradex.service.selection.Selection;
import com.teradyne.ds.launcher.ProgramLoader;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** The task runner in the editor: its checks, its "Go to" action, its transformer and its editor. */
class TaskRunnerAuthoringTest
{
	/**
	 * Runs the manipulator's check with a null argument and keeps only the error codes, in the
	 * order they were reported.
	 */
	private static List<String> errors(GrAtom runner)
	{
		TaskRunnerManipulator m = new TaskRunnerManipulator();
		m.setAtom(runner);
		m.check(null);
		return m.getErrors().stream().map(CheckError::getCode).collect(Collectors.toList());
	}

	@Test
	void checksGoToTransformerAndEditorWorkOnTheTasksTree() throws Exception
	{
		AbstractSession session = ProgramLoader.boot();
		GrFolder root;
		try (InputStream in = getClass().getResourceAsStream("/controlflow.xml"))
		{
			root = ProgramLoader.load(in, new URL("file:/program/controlflow.xml"));
		}
		GrAtom commCheck = ProgramLoader.find(root, "Authoring/PubCommErrorCheck");
		GrAtom quick = ProgramLoader.find(root, "Trees/Quick");

		// Each faulty runner in the Authoring folder yields exactly one code, and Tasks/RunQuick
		// yields none.
		assertEquals(List.of("TaskRunner_1"), errors(ProgramLoader.find(root, "Authoring/CallsCommCheck")));
		assertEquals(List.of("TaskRunner_2"), errors(ProgramLoader.find(root, "Authoring/Unfilled")));
		assertEquals(List.of(), errors(ProgramLoader.find(root, "Tasks/RunQuick")));

		Selection selection = new Selection();
		// The Go to action selects through the session's Selection service, so one is registered
		// first; running every action leaves only the Quick atom selected.
		session.add(new SimpleServiceDescriptor(Selection.class), selection);
		TaskRunnerManipulator m = new TaskRunnerManipulator();
		m.setAtom(ProgramLoader.find(root, "Tasks/RunQuick"));
		for (Object action : m.getActions(() -> session))
		{
			((CheckpointAction) action).run();
		}
		assertArrayEquals(new Object[] { quick }, selection.getSelection());

		TaskRunnerTransformer transformer = new TaskRunnerTransformer();
		// No runner is offered for PubCommErrorCheck. For Quick, the first offered path targets a
		// new TaskRunner named after Quick and pointing at its URL.
		assertTrue(transformer.getTransformations(new Transformation(commCheck, commCheck.getUrl(), null)).isEmpty());
		TransformationPath path = (TransformationPath) transformer.getTransformations(new Transformation(quick, quick.getUrl(), null)).iterator().next();
		TaskRunner made = (TaskRunner) path.getTarget();
		assertEquals("Quick", made.getIdentifier());
		assertEquals(quick.getUrl(), made.getTask());

		TaskRunnerEditor editor = new TaskRunnerEditor();
		editor.setObject(ProgramLoader.find(root, "Tasks/RunQuick"));
		// Given a runner, the editor's object is the task it runs, not the runner.
		assertSame(quick, editor.getObject());
	}
}
