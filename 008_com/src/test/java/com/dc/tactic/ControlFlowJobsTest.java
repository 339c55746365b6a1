/*
 * Runs the part's tactics end to end. Each test boots the launcher, loads the same program and
 * runs one of its atoms by path. It then reads back the values that handlers and data nodes wrote
 * into the program's variables. The battery tests steer the failure through one launcher setting,
 * so the same Battery atom ends in a bad-gateway, a communication-breakdown or a flash-job
 * exception depending on that text. The task-runner tests check the result and that the session's
 * critical state is off again afterwards.
 */
package com.dc.tactic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dc.diagTree.ExceptionData;
import com.ixtatia.exception.Asam3dODXBadGatewayException;
import com.ixtatia.exception.Asam3dODXFlashJobException;
import com.ixtatia.exception.Asam3dODXJobException.JobClass;
import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.exception.OutOfTimeException;
import com.teradyne.ds.gradex.service.state.StateService;
import com.teradyne.ds.gradex.service.statusDisplay.SimpleStatusDisplayService;
import com.teradyne.ds.gradex.service.statusDisplay.StatusDisplayService;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.value.ValueFormat;
import com.teradyne.ds.launcher.Program;
import com.teradyne.ds.launcher.ProgramLoader;
import com.teradyne.ds.launcher.ProgramLoader.Outcome;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The part's jobs, run through the launcher's loader on src/test/resources/controlflow.xml. */
class ControlFlowJobsTest
{
	/**
	 * Launcher setting whose text the Battery read fails with; each battery test sets it before
	 * running Battery.
	 */
	private static final String VCI_ERROR = "asam.batteryVoltage.error";

	private GrFolder root;

	@BeforeEach
	void load() throws Exception
	{
		ProgramLoader.boot();
		try (InputStream in = getClass().getResourceAsStream("/controlflow.xml"))
		{
			// The base URL becomes part of every atom's URL, which is why Vars/Url below reads
			// file:/program/controlflow.xml#Battery/ReadBattery.
			root = ProgramLoader.load(in, new URL("file:/program/controlflow.xml"));
		}
	}

	/**
	 * An atom nothing wrote formats as the empty string, which the Nrc and Stepback checks rely
	 * on.
	 */
	private String value(String path)
	{
		return ValueFormat.formatAtom(ProgramLoader.find(root, path));
	}

	private static StateService states()
	{
		return (StateService) ProgramLoader.getSession().getService(StateService.SERVICE_SELECTOR);
	}

	@Test
	void exceptionDataWritesWhereTheTranslatedBatteryErrorCameFrom()
	{
		Program.setSetting(VCI_ERROR, "0xD090 0x101 DoIP: Socket error (4001000)");
		Outcome o = ProgramLoader.run(root, "Battery");

		Asam3dODXBadGatewayException e = assertInstanceOf(Asam3dODXBadGatewayException.class, o.getException());
		assertFalse(e.getMessage().contains("; null"), e.getMessage());
		assertTrue(e.getMessage().contains("; DoIP: Socket error (4001000)"), e.getMessage());
		assertEquals("file:/program/controlflow.xml#Battery/ReadBattery", value("Vars/Url"));
		assertEquals(value("Vars/Url"), value("Vars/HandlerUrl"));
		assertEquals("ReadBattery", value("Vars/NodeId"));
		assertEquals("BATT", value("Vars/NodeTag"));
		assertEquals(ExceptionData.class.getName(), value("Vars/TargetClass"));
		assertEquals(Asam3dODXBadGatewayException.class.getName(), value("Vars/ExceptionClass"));
		assertEquals("C6 DoIP", value("Collect/Data/Cable"));
		assertEquals("", value("Vars/Nrc")); // no ECU refusal, no response code
		// 257 is the setting's second field, 0x101, in decimal.
		assertEquals("257", value("Collect/Data/VendorCode"));
	}

	@Test
	void exceptionSwitchIsNamedAfterTheMostSpecificMatchingClass()
	{
		Program.setSetting(VCI_ERROR, "0xD090 0x101 Transmit acknowledge timeout (900000)");
		ProgramLoader.run(root, "Battery");
		// The switch is named after the most specific matching exception class, so a transmit
		// timeout gives Asam3dCommunicationBreakdownException.
		assertEquals("Asam3dCommunicationBreakdownException", value("Collect/Data/Decide"));

		assertEquals("result", ProgramLoader.run(root, "Collect/Data/Decide/Kind").getResultName());
	}

	@Test
	void mcdJobErrorDecodesTheVendorCodeTextIntoAnOdxJobException()
	{
		// 0xCEB5 is 52917. The vendor code 20312 comes from the first ErrId in the text, not from
		// the 0 in the setting; the later number is too large for an int and is not used.
		Program.setSetting(VCI_ERROR, "0xCEB5 0 Flash job aborted [ErrId: 52917/20312] (log [ErrId: 52917/99999999999])");
		Asam3dODXFlashJobException e = assertInstanceOf(Asam3dODXFlashJobException.class, ProgramLoader.run(root, "Battery").getException());

		assertEquals(JobClass.FLASHJOB, e.getJobClass());
		// 20312 splits into job class 2, position 03 and NRC 12, which gives FLASHJOB, position 3
		// and the NRC shown.
		assertEquals(3, e.getJobPosition());
		assertEquals("NRC_SECURITY_ACCESS_DENIED (12)", e.getJobNRCAsString());
		assertEquals("20312", value("Collect/Data/VendorCode"));
	}

	@Test
	void statusDisplayControllerStopsAndContinuesTheMonitor()
	{
		SimpleStatusDisplayService monitor = (SimpleStatusDisplayService) ProgramLoader.getSession().getService(StatusDisplayService.SERVICE_SELECTOR);

		// Monitor ends with its Default result after stopping the status display's monitoring;
		// Continue turns monitoring back on.
		assertEquals("Default", ProgramLoader.run(root, "Monitor").getResultName());
		assertFalse(monitor.isMonitoring()); // the unknown type 2 after the stop changes nothing
		ProgramLoader.run(root, "Continue");
		assertTrue(monitor.isMonitoring());
	}

	@Test
	void taskRunnerEndsWithItsTasksResultAndSkipsADisabledTask()
	{
		// Outdated is loaded disabled, so running Tasks has to pass over it and still end with
		// result.
		assertFalse(((TaskRunner) ProgramLoader.find(root, "Tasks/Outdated")).isEnabled());

		assertEquals("result", ProgramLoader.run(root, "Tasks").getResultName());
		assertFalse(states().isCritical());
	}

	@Test
	void controlFlowHandlerRunsItsCallbackOnTheTimeOutAndPassesItOn()
	{
		Outcome o = ProgramLoader.run(root, "Waiting");

		// The time-out handler's callback has written the class, tag and target into Vars, and the
		// time-out still ends the run.
		assertInstanceOf(OutOfTimeException.class, o.getException());
		assertEquals(OutOfTimeException.class.getName(), value("Vars/ExceptionClass"));
		assertEquals("WAIT", value("Vars/NodeTag"));
		assertEquals(TaskRunner.class.getName(), value("Vars/TargetClass"));
		assertEquals("", value("Vars/Stepback")); // the StepbackException handler did not run
	}

	@Test
	void aCriticalTaskOutOfTimeEndsWithTheRunnersTimeOutAndLeavesTheCriticalState() throws Exception
	{
		TaskRunner runner = (TaskRunner) ProgramLoader.find(root, "RunPage");
		CompletableFuture<ExceptionEvent> end = new CompletableFuture<>();
		runner.execute(ProgramLoader.newContext(ProgramLoader.getSession()), new TacticListener()
		{
			@Override
			public void tacticComplete(TacticResult result)
			{
				// A normal completion fails the future, so end.get below throws and the test
				// fails.
				end.completeExceptionally(new AssertionError("completed with " + result));
			}

			@Override
			public void tacticException(ExceptionEvent event)
			{
				end.complete(event);
			}
		});
		boolean critical = false;
		// Polls up to 40 times at 20 ms, about 800 ms, for the critical state. It stops early once
		// the runner has ended, so a run that never went critical fails the assertion below.
		for (int i = 0; i < 40 && !critical && !end.isDone(); i++)
		{
			critical = states().isCritical();
			Thread.sleep(20);
		}
		assertTrue(critical);

		ExceptionEvent event = end.get(5, TimeUnit.SECONDS);
		assertInstanceOf(OutOfTimeException.class, event.getException());
		// The time-out must be reported with the runner itself as source, and the critical state
		// must already be released.
		assertSame(runner, event.getSource());
		assertFalse(states().isCritical());
	}
}
