/*
 * Keeps a presenter up to date with a loop of inner tactics that runs until it is aborted. The
 * loop waits 250 ms and saves the presenter's input. It then refreshes the presenter if the
 * observed boolean changed or a refresh was requested; otherwise it just waits again. Each step is
 * scheduled with WorkUtilities.runLater, and its listener calls the matching ...Completed method,
 * which checks notAborted before starting the next step. execute must run first, because it stores
 * the context and listener that every step uses.
 */
package com.ixtatia.fusoko.entry.hints;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.SuppressFBWarnings;
import com.ixtatia.fusoko.common.CompatQuantity;
import com.ixtatia.fusoko.entry.AbstractTactic;
import com.ixtatia.fusoko.entry.task.TriggerRefreshPresenter;
import com.teradyne.ds.gradex.authoring.PresenterTactic;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.tactic.presenter.RefreshPresenterTactic;
import com.teradyne.ds.gradex.tactic.presenter.SavePresenterInputTactic;
import com.teradyne.ds.gradex.tactic.timer.DelayTactic;
import com.teradyne.ds.gradex.value.BooleanVariable;

/**
 * {@link RefreshBooleanPresenter}, which executes a {@link RefreshPresenterTactic} if a built in-boolean variable
 * changed.
 *
 */
@SuppressFBWarnings(value = "GRATOM_WITH_INSTANCE_VAR", justification = "Not intended for use in MBOS")
public class RefreshBooleanPresenter extends AbstractTactic implements Abortable, TriggerRefreshPresenter {

	/**
	 * Delay between polls, in milliseconds, as set with CompatQuantity.ms in the constructor.
	 */
	private static final float FLOAT_250F = 250f;
	private TacticListener tacticListener;
	TacticContext tacticContext;
	private boolean notAborted;
	final DelayTactic delayTactic;
	final RefreshPresenterTactic refreshPresenterTactic;
	final SavePresenterInputTactic savePresenterInput;
	private final BooleanVariable observedBoolean;
	/**
	 * Last value reported to the listener. It is seeded in the constructor, so a change made
	 * before execute is reported on the first check.
	 */
	private Boolean oldValue;
	private final BooleanChangedListener booleanChangedListener;
	/**
	 * Set by refreshPresenterRequired() from outside the loop and cleared once a refresh has been
	 * scheduled.
	 */
	private boolean refreshPresenterRequired;

	/**
	 * @param presenter
	 *            The {@link PresenterTactic}, which shall be refreshed.
	 * @param observedBoolean
	 *            The {@link BooleanVariable}, which triggers the refresh. The presenter will be refreshed if the
	 *            {@link BooleanVariable} changes.
	 * @param booleanChangedListener
	 *            A listener for changes of the boolean value.
	 */
	public RefreshBooleanPresenter(PresenterTactic presenter, BooleanVariable observedBoolean,
			BooleanChangedListener booleanChangedListener) {
		super(presenter.getIdentifier());
		this.observedBoolean = observedBoolean;
		this.oldValue = observedBoolean.getBooleanValue();
		this.booleanChangedListener = booleanChangedListener;
		delayTactic = new DelayTactic();
		delayTactic.setIdentifier("delay");
		delayTactic.setQuantityTime(FuSoKoCommon.createFloatQuantity(CompatQuantity.ms, FLOAT_250F));
		refreshPresenterTactic = new RefreshPresenterTactic();
		refreshPresenterTactic.setIdentifier("refreshPresenter");
		refreshPresenterTactic.setTactic(presenter);
		savePresenterInput = new SavePresenterInputTactic();
		savePresenterInput.setIdentifier("savePresenterInput");
		savePresenterInput.setTactic(presenter);
	}

	/**
	 * Handles null: null to null counts as no change, while null to true or true to null counts as
	 * a change. On a change, the listener runs before oldValue is updated and receives this object
	 * as the Abortable, so it may call abort(). That abort only stops the loop at the next
	 * completed step.
	 */
	private boolean checkBooleanChanged() {
		boolean changed;
		Boolean newValue = observedBoolean.getBooleanValue();
		if (oldValue == null) {
			changed = newValue != null;
		} else {
			changed = !oldValue.equals(newValue);
		}
		if (changed) {
			booleanChangedListener.booleanChanged(this, oldValue, newValue);
			oldValue = newValue;
		}
		return changed;
	}

	@Override
	public void execute(TacticContext context, TacticListener listener) throws Exception {
		tacticListener = listener;
		tacticContext = context;
		notAborted = true;
		// A change found here is reported to the listener, but it does not cause a refresh by
		// itself, because oldValue is updated at once and the loop starts with a delay.
		checkBooleanChanged();
		executeDelayTactic();
	}

	/**
	 * This will be called when this task is complete, either due to an abort, or if one of the internal tactics
	 * could not be executed.
	 */
	void notifyComplete() {
		tacticListener.tacticComplete(defaultResult);
	}

	@Override
	public void abort() {
		notAborted = false;
	}

	@Override
	public void refreshPresenterRequired() {
		refreshPresenterRequired = true;
	}

	void delayCompleted() {
		if (notAborted) {
			executeSavePresenterInput();
		} else {
			notifyComplete();
		}
	}

	void refreshCompleted() {
		if (notAborted) {
			executeDelayTactic();
		} else {
			notifyComplete();
		}
	}

	void savePresenterCompleted() {
		if (notAborted) {
			// Example: if the listener aborts inside checkBooleanChanged, this branch has already
			// been taken, so the refresh is still scheduled and refreshCompleted then ends the
			// tactic.
			if (checkBooleanChanged() || refreshPresenterRequired) {
				executeRefreshPresenterTactic();
				// The flag is cleared right after scheduling. Because runLater defers the refresh,
				// a request that arrives after this line is kept and triggers another refresh
				// after the next save.
				refreshPresenterRequired = false;
			} else {
				executeDelayTactic();
			}
		} else {
			notifyComplete();
		}
	}

	private void executeDelayTactic() {
		WorkUtilities.runLater(new Runnable() {
			@Override
			public void run() {
				try {
					delayTactic.execute(tacticContext, new DelayTacticListener());
				} catch (Exception e) {
					// A failure to start the delay ends the whole loop instead of retrying it.
					notifyComplete(); // --> End tactic
				}
			}

		}, false);
	}

	private void executeRefreshPresenterTactic() {
		WorkUtilities.runLater(new Runnable() {
			@Override
			public void run() {
				try {
					refreshPresenterTactic.execute(tacticContext, new RefreshPresenterListener());
				} catch (Exception e) {
					notifyComplete(); // --> End tactic
				}
			}
		}, false);
	}

	private void executeSavePresenterInput() {
		WorkUtilities.runLater(new Runnable() {
			@Override
			public void run() {
				try {
					savePresenterInput.execute(tacticContext, new SavePresenterInputListener());
				} catch (Exception e) {
					notifyComplete(); // --> End tactic
				}
			}
		});
	}

	/**
	 * Each of the three listeners sends both completion and exception events into the same
	 * ...Completed method, so an inner tactic that reports an error keeps the loop running.
	 */
	final class DelayTacticListener implements TacticListener {

		@Override
		public void tacticComplete(TacticResult tacticresult) {
			delayCompleted();
		}

		@Override
		public void tacticException(ExceptionEvent event) {
			// ignore the exception
			delayCompleted();

		}
	}

	final class RefreshPresenterListener implements TacticListener {

		@Override
		public void tacticComplete(TacticResult tacticresult) {
			refreshCompleted();
		}

		@Override
		public void tacticException(ExceptionEvent event) {
			// ignore the exception
			refreshCompleted();

		}
	}

	final class SavePresenterInputListener implements TacticListener {

		@Override
		public void tacticComplete(TacticResult tacticresult) {
			savePresenterCompleted();
		}

		@Override
		public void tacticException(ExceptionEvent event) {
			// ignore the exception
			savePresenterCompleted();

		}
	}
}
