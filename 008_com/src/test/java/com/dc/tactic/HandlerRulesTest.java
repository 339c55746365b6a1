/*
 * Calls the handlers and the exception switch of the loaded program directly, with hand-made
 * exception events, to pin down their rules. The shared listener fails the test on any completion
 * and collects every reported exception in call order, so later asserts index into reported by
 * that order. Each test gets a fresh program and a fresh context in the launcher's session.
 */
package com.dc.tactic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dc.diagTree.ExceptionData;
import com.ixtatia.exception.Asam3dODXBadGatewayException;
import com.ixtatia.exception.handling.tactic.ExceptionSwitchTactic;
import com.teradyne.ds.gradex.asam3d.Asam3dEcuRefusalException;
import com.teradyne.ds.gradex.asam3d.Asam3dWrongCableException;
import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.gradex.atom.tree.TreeExceptionEvent;
import com.teradyne.ds.gradex.diagTree.TreeNode;
import com.teradyne.ds.gradex.exception.ApplicationException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.exception.OutOfTimeException;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.value.ValueFormat;
import com.teradyne.ds.launcher.Program;
import com.teradyne.ds.launcher.ProgramLoader;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The rules of the exception handlers and the exception switch, on the atoms of controlflow.xml. */
class HandlerRulesTest
{
	private GrFolder root;
	private TacticContext context;
	private final List<ExceptionEvent> reported = new ArrayList<>();
	private final TacticListener listener = new TacticListener()
	{
		@Override
		public void tacticComplete(TacticResult result)
		{
			throw new AssertionError("completed with " + result);
		}

		@Override
		public void tacticException(ExceptionEvent event)
		{
			reported.add(event);
		}
	};

	@BeforeEach
	void load() throws Exception
	{
		ProgramLoader.boot();
		try (InputStream in = getClass().getResourceAsStream("/controlflow.xml"))
		{
			root = ProgramLoader.load(in, new URL("file:/program/controlflow.xml"));
		}
		// The switch test stores the exception to examine in this context as its handling
		// exception.
		context = ProgramLoader.newContext(ProgramLoader.getSession());
	}

	/**
	 * The cast is unchecked and takes whatever type the caller assigns to, so a wrong atom type
	 * shows up as a ClassCastException at that assignment.
	 */
	@SuppressWarnings("unchecked")
	private <T> T find(String path)
	{
		return (T) ProgramLoader.find(root, path);
	}

	@Test
	void controlFlowHandlerRunsItsCallbackOnlyForTheExceptionItselfAndUnwrapsACauseWithoutCallback() throws Exception
	{
		// The time-out is only the cause here, wrapped in an ApplicationException.
		ExceptionEvent wrapped = new ExceptionEvent(this, new ApplicationException("wrapped", new OutOfTimeException("late")));
		ControlFlowHandler onTimeOut = find("Waiting/OnTimeOut");
		// A handler with a callback reacts only when the exception itself is of its class. It
		// returns false, reports nothing, and its callback writes no ExceptionClass.
		assertFalse(onTimeOut.handleException(context, listener, null, wrapped));
		assertTrue(reported.isEmpty());
		assertEquals("", ValueFormat.formatAtom(find("Vars/ExceptionClass")));

		ControlFlowHandler noCallback = new ControlFlowHandler();
		noCallback.setExceptionClass(OutOfTimeException.class);
		// Without a callback the handler passes on the unwrapped cause, so the listener gets the
		// OutOfTimeException rather than the wrapper.
		assertFalse(noCallback.handleException(context, listener, null, wrapped));
		assertSame(wrapped.getException().getCause(), reported.get(0).getException());
	}

	@Test
	void exceptionSwitchMatchesCausesButNeverAControlFlowException()
	{
		ExceptionSwitchTactic kind = find("Collect/Data/Decide/Kind");
		context.setHandlingException(new ExceptionEvent(this, new ApplicationException("wrapped", new Asam3dEcuRefusalException("7F 22 31"))));
		// A matching cause counts: the refusal behind the ApplicationException names the result.
		assertEquals("Asam3dEcuRefusalException", ProgramLoader.execute(kind, context, 5000).getResultName());

		context.setHandlingException(new ExceptionEvent(this, new OutOfTimeException(new Asam3dEcuRefusalException("7F 22 31"))));
		// When the outer exception is a control-flow one such as a time-out, its cause is not
		// matched and the switch ends with its plain result.
		assertEquals("result", ProgramLoader.execute(kind, context, 5000).getResultName());
	}

	@Test
	void batteryCheckPassesOtherExceptionsOnAndTranslatesCommunicationOnesKeepingTheirNodes() throws Exception
	{
		ExceptionData read = find("Battery/ReadBattery/Read");
		TreeNode node = find("Battery/ReadBattery");
		// through builds a tree event whose root source is the ReadBattery node, and the
		// translated event below keeps that root.
		TreeExceptionEvent other = TreeExceptionEvent.through(new ExceptionEvent(read, new ApplicationException("no data")), node);
		TreeExceptionEvent cable = TreeExceptionEvent.through(new ExceptionEvent(read, new Asam3dWrongCableException("cable")), node);

		assertTrue(read.handleException(context, listener, null, other));
		// An exception that is not about communication is passed on as the very same event, and
		// the handler still returns true.
		assertSame(other, reported.get(0));

		Program.setSetting("asam.batteryVoltage.error", "0xD090 0x101 DoIP: Socket error (4001000)");
		assertTrue(read.handleException(context, listener, null, cable));
		TreeExceptionEvent translated = (TreeExceptionEvent) reported.get(1);
		assertInstanceOf(Asam3dODXBadGatewayException.class, translated.getException());
		assertSame(node, translated.getTreeNodeRootSource());
		assertSame(read, translated.getSource()); // the root node's target

		// run as a tactic on a stored tree event without a root source: the translated event comes from this node
		read.setReuseExceptionEvent(true);
		context.setHandlingException(new TreeExceptionEvent(read, new Asam3dWrongCableException("cable")));
		read.execute(context, listener);
		assertInstanceOf(Asam3dODXBadGatewayException.class, reported.get(2).getException());
		assertSame(read, reported.get(2).getSource());

		// With the error setting cleared and a voltage of 12.6 set, the handler passes the cable
		// event on unchanged.
		Program.setSetting("asam.batteryVoltage.error", null);
		Program.setSetting("asam.batteryVoltage", "12.6");
		assertTrue(read.handleException(context, listener, null, cable));
		assertSame(cable, reported.get(3));
	}
}
