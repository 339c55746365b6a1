/*
 * Reads a battery voltage through an observer parameter and compares it with a minimum. If the
 * voltage is high enough the task finishes; otherwise a low-voltage presenter is shown first and
 * the task then finishes. internalExec starts the observation, and BatteryVoltageListener receives
 * the reading, logs it through logVoltage and calls observationFinished. Every branch in the
 * listeners ends in notifyFinished or notifyFailed, and a low voltage is not a failure. Parameters
 * are read through get(), which returns null until loadParam has filled them, so they must be
 * loaded before internalExec.
 */
package com.ixtatia.fusoko.entry.task;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.SuppressFBWarnings;
import com.ixtatia.fusoko.entry.task.EntryParameter.PARAMTYPE;
import com.teradyne.ds.gradex.authoring.PresenterTactic;
import com.teradyne.ds.gradex.authoring.QuantityObserverBean;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.interactor.DefaultObserverAttributes;
import com.teradyne.ds.gradex.interactor.observer.QuantityListener;
import com.teradyne.ds.gradex.interactor.observer.QuantityObservation;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.quantity.QuantityValueObject;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.value.BooleanValue;
import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.quantity.Quantity;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@SuppressFBWarnings(value = { "GRATOM_WITH_INSTANCE_VAR"}, justification = "Not intended for use in MBOS")
public class CheckBatteryVoltageTask extends AbstractEntryTask {

	static final Logger LOGGER = LogManager.getLogger(CheckBatteryVoltageTask.class);
	// All parameters are IN and register this task as their owner; getEntryParameters exposes them
	// in declaration order.
	final EntryParameter<QuantityObserverBean> batteryVoltage = new EntryParameter<QuantityObserverBean>(PARAMTYPE.IN, "batteryVoltage", QuantityObserverBean.class, this);
	final EntryParameter<QuantityValueObject> minimumVoltage = new EntryParameter<QuantityValueObject>(PARAMTYPE.IN, "minimumVoltage", QuantityValueObject.class, this);
	final EntryParameter<PresenterTactic> voltageLowPresenter = new EntryParameter<PresenterTactic>(PARAMTYPE.IN, "voltageLowPresenter", PresenterTactic.class, this);
	// Some parameters needed for manually logging the battery voltage
	private final EntryParameter<BooleanVariable> enableAquaLogging = new EntryParameter<>(PARAMTYPE.IN, "enableAquaLogging", BooleanVariable.class, this);
	private final EntryParameter<MessageModel> loggingFunction = new EntryParameter<MessageModel>(PARAMTYPE.IN, "loggingFunction", MessageModel.class, this);
	private final EntryParameter<MessageModel> loggingObject = new EntryParameter<MessageModel>(PARAMTYPE.IN, "loggingObject", MessageModel.class, this);
 	private final EntryParameter<BooleanValue> isSimulation = new EntryParameter<BooleanValue>(PARAMTYPE.IN, "isSimulation", BooleanValue.class, this);

	@Override
	public String getXmlTag() {
		return "DAI-CheckBatteryVoltageTask";
	}

	@Override
	public void internalExec() {
		// Needs minimumVoltage, isSimulation and enableAquaLogging loaded; isSimulation is only
		// logged here.
		LOGGER.info("minimumVoltage = " + minimumVoltage.get().getQuantityValue().toString());
		LOGGER.info("isSimulation = " + isSimulation.get().getBooleanValue());
		LOGGER.info("enableAquaLogging = " + enableAquaLogging.get().getBooleanValue());
		executeObserveBattery();
	}

	private void executeObserveBattery() {
		// The observe call is handed to WorkUtilities.runLater rather than made inline, passing
		// the inherited tactic context and this task as observer attributes.
		WorkUtilities.runLater(new Runnable() {

			@Override
			public void run() {
				CheckBatteryVoltageTask.this.batteryVoltage.get().observe(
						new DefaultObserverAttributes(CheckBatteryVoltageTask.this.tacticContext, CheckBatteryVoltageTask.this),
						new BatteryVoltageListener());
			}
		}, false);
	}

	// A false result still ends in notifyFinished, but only after the low-voltage presenter
	// completes.
	void observationFinished(boolean isInRange) {
		if (isInRange) {
			this.notifyFinished();
		} else {
			executeBatteryLowPresenter();
		}
	}

	private void executeBatteryLowPresenter() {
		WorkUtilities.runLater(new Runnable() {
			@Override
			public void run() {
				try {
					// A synchronous exception from execute is reported here; errors raised later
					// arrive through BatteryLowPresenterListener.tacticException.
					CheckBatteryVoltageTask.this.voltageLowPresenter.get().execute(CheckBatteryVoltageTask.this.tacticContext, new BatteryLowPresenterListener());
				} catch (Exception e) {
					CheckBatteryVoltageTask.this.notifyFailed(e, false);
				}
			}
		}, false);
	}

	void logVoltage(Quantity value) {
		LOGGER.info("current voltage = " + value.toString());
		// Log the battery voltage manually if AQUA logging is enabled
		if (Boolean.TRUE.equals(this.enableAquaLogging.get().getBooleanValue())) {
			FuSoKoCommon.logManually(this.loggingFunction.get().getStringValue(), this.loggingObject.get().getStringValue(), value.toString());
		}
	}

	final class BatteryVoltageListener implements QuantityListener {
		@Override
		public void observation(QuantityObservation obs) {
			final Exception exception = obs.getException();
			if (exception == null) {
				final Quantity current = obs.getQuantity();
				final Quantity minVoltage = CheckBatteryVoltageTask.this.minimumVoltage.get().getQuantityValue();
				// A missing reading or minimum is reported as an authoring failure carrying this
				// task's URL, and nothing is logged.
				if (current != null && minVoltage != null) {
					logVoltage(current);
					// The boundary counts as in range. With a minimum of 11.5 V, a reading of 11.5
					// V gives compareTo 0 and finishes, while 11.4 V gives a negative result and
					// shows the presenter.
					if (current.compareTo(minVoltage) >= 0) {
						observationFinished(true);
					} else {
						observationFinished(false);
					}
				} else {
					notifyFailed(new RuntimeException("Incomplete Authoring! URL: " +
							CheckBatteryVoltageTask.this.getUrlString()), false);
				}
			} else {
				notifyFailed(exception, false);
			}
		}
	}

	final class BatteryLowPresenterListener implements TacticListener {
		@Override
		public void tacticComplete(TacticResult tacticResult) {
			// The result of the presenter is ignored
			LOGGER.info("Battery low presenter shown");
			// Whatever the presenter returns, the task finishes successfully; only a presenter
			// exception becomes a failure.
			notifyFinished();
		}

		@Override
		public void tacticException(ExceptionEvent e) {
			notifyFailed(e.getException(), false);
		}
	}

	@Override
	public Collection<EntryParameter> getEntryParameters() {
		// A new list is built on each call; EntryParameterFolderManipulator filters it by
		// parameter type.
		final Collection<EntryParameter> retval = new ArrayList<>();
		retval.add(this.batteryVoltage);
		retval.add(this.minimumVoltage);
		retval.add(this.voltageLowPresenter);
		retval.add(this.enableAquaLogging);
		retval.add(this.loggingFunction);
		retval.add(this.loggingObject);
		retval.add(this.isSimulation);
		return retval;
	}
}
