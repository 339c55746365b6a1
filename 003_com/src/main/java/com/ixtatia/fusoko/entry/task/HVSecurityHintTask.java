/*
 * Runs a two-question confirmation dialog and succeeds only when both questions are answered yes.
 * Each step runs a presenter whose listener picks the next step: yes to the first leads to the
 * second, and yes to the second shows the isAuthorized presenter and then finishes. A no to either
 * shows the notAuthorized presenter, then runs a fresh vehicle determination, then fails with
 * "User is NOT authorized!" whatever that returns. Every failure, whether synchronous or reported
 * through tacticException, passes true as the second notifyFailed argument.
 */
package com.ixtatia.fusoko.entry.task;

import com.ixtatia.fusoko.SuppressFBWarnings;
import com.ixtatia.fusoko.entry.task.EntryParameter.PARAMTYPE;
import com.teradyne.ds.gradex.authoring.PresenterTactic;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.tactic.YesResultType;
import com.teradyne.ds.gradex.vehicledetermination.VehicleDetermination;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@SuppressFBWarnings(value = { "GRATOM_WITH_INSTANCE_VAR"}, justification = "Not intended for use in MBOS")
public class HVSecurityHintTask extends AbstractEntryTask {

	final static Logger LOGGER = LogManager.getLogger(HVSecurityHintTask.class);
	// All four presenters are IN parameters and must be loaded before internalExec; this one is
	// registered under the id secondQuestionPresenter, not its field name.
	private final EntryParameter<PresenterTactic> firstQuestion = new EntryParameter<PresenterTactic>(PARAMTYPE.IN, "firstQuestion", PresenterTactic.class, this);
	private final EntryParameter<PresenterTactic> secondQuestion = new EntryParameter<PresenterTactic>(PARAMTYPE.IN, "secondQuestionPresenter", PresenterTactic.class, this);
	private final EntryParameter<PresenterTactic> notAuthorized = new EntryParameter<PresenterTactic>(PARAMTYPE.IN, "notAuthorized", PresenterTactic.class, this);
	private final EntryParameter<PresenterTactic> isAuthorized = new EntryParameter<PresenterTactic>(PARAMTYPE.IN, "isAuthorized", PresenterTactic.class, this);

	@Override
	public String getXmlTag() {
		return "DAI-HVSecurityHintTask";
	}

	@Override
	public void internalExec() {
		LOGGER.info("Task started: " + getUrlString());
		callFirstQuestion();
	}

	private void callFirstQuestion() {
		try {
			// Exceptions thrown while starting the presenter are caught here; ones raised later
			// reach FirstQuestionListener.tacticException.
			this.firstQuestion.get().execute(this.tacticContext, new FirstQuestionListener());
		} catch (Exception e) {
			LOGGER.error("Failed to show first question!", e);
			this.notifyFailed(e, true);
		}
	}

	// this method is called if the first question is answered with yes
	void callSecondQuestion() {
		try {
			this.secondQuestion.get().execute(this.tacticContext, new SecondQuestionListener());
		} catch (Exception e) {
			LOGGER.error("Failed to show second question!", e);
			this.notifyFailed(e, true);
		}
	}

	// this method is called if one of the questions is answered with no
	void callNotAuthorized() {
		try {
			this.notAuthorized.get().execute(this.tacticContext, new NotAuthorizedListener());
		} catch (Exception e) {
			LOGGER.error("Failed to show NotAuthorized Presenter!", e);
			this.notifyFailed(e, true);
		}
	}

	void callIsAuthorized() {
		try {
			this.isAuthorized.get().execute(this.tacticContext, new IsAuthorizedListener());
		} catch (Exception e) {
			LOGGER.error("Failed to show IsAuthorized Presenter!", e);
			this.notifyFailed(e, true);
		}
	}

	// this method is called after the NotAuthorized presenter has been shown
	void callVehicleDetermination() {
		// The vehicle determination is not a parameter: a new instance with identifier
		// vehicleDetermination is created on each call and run in this task's context.
		final VehicleDetermination vehicleDetermination = new VehicleDetermination();
		vehicleDetermination.setIdentifier("vehicleDetermination");
		try {
			vehicleDetermination.execute(this.tacticContext, new VehicleDeterminationListener());
		} catch (Exception e) {
			LOGGER.error("Failed to call vehicle determination!", e);
			this.notifyFailed(e, true);
		}

	}

	@Override
	public Collection<EntryParameter> getEntryParameters() {
		// Only the four presenters are listed, so the parameter folder offers presenter classes
		// for this task.
		final Collection<EntryParameter> retVal = new ArrayList<>();
		retVal.add(this.firstQuestion);
		retVal.add(this.secondQuestion);
		retVal.add(this.notAuthorized);
		retVal.add(this.isAuthorized);
		return retVal;
	}

	final class FirstQuestionListener implements TacticListener {
		@Override
		public void tacticComplete(TacticResult tacticResult) {
			// Only a result type equal to YesResultType.yesResultType counts as yes; any other
			// type takes the not-authorized path without asking the second question.
			if (YesResultType.yesResultType.equals(tacticResult.getTacticResultType())) {
				LOGGER.info("User is authorized");
				callSecondQuestion();
			} else {
				LOGGER.info("User is NOT authorized");
				callNotAuthorized(); // skip second question
			}
		}

		@Override
		public void tacticException(ExceptionEvent e) {
			notifyFailed(e.getException(), true);
		}
	}

	final class SecondQuestionListener implements TacticListener {
		@Override
		public void tacticComplete(TacticResult tacticResult) {
			// A yes here is the only way to reach callIsAuthorized.
			if (YesResultType.yesResultType.equals(tacticResult.getTacticResultType())){
				LOGGER.info("User confirmed authorization");
				callIsAuthorized();
			} else {
				LOGGER.info("User did NOT confirm authorization");
				callNotAuthorized();
			}
		}

		@Override
		public void tacticException(ExceptionEvent e) {
			notifyFailed(e.getException(), true);
		}


	}

	final class NotAuthorizedListener implements TacticListener {
		@Override
		public void tacticComplete(TacticResult tacticResult) {
			// The presenter's result is ignored; its completion always continues to vehicle
			// determination.
			callVehicleDetermination();
		}

		@Override
		public void tacticException(ExceptionEvent e) {
			notifyFailed(e.getException(), true);
		}
	}
	final class VehicleDeterminationListener implements TacticListener {
		@Override
		public void tacticComplete(TacticResult tacticResult) {
			// Completion still ends in failure, and the determination result is not inspected.
			notifyFailed(new RuntimeException("User is NOT authorized!"), true);
		}

		@Override
		public void tacticException(ExceptionEvent e) {
			notifyFailed(e.getException(), true);
		}
	}

	final class IsAuthorizedListener implements TacticListener {
		@Override
		public void tacticComplete(TacticResult tacticResult) {
			// This is the only call to notifyFinished in the task.
			notifyFinished();
		}

		@Override
		public void tacticException(ExceptionEvent e) {
			notifyFailed(e.getException(), true);
		}

	}
}
