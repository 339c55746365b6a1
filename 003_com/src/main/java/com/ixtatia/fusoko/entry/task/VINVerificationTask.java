/*
 * Runs VIN verification as an entry task: it records the FIN and model range, starts a
 * VinVerificationTool, and continues through chained listener callbacks. On success, the FIN tail
 * from index 9 is compared with the saved FIN, and a presenter may be shown when the two differ.
 * The task finishes only if the model range is unchanged. A ProductOverviewException with the GUI
 * allowed shows the invalid-VIN presenter and then retries, and each retry adds the VinProxy.
 * Other verification exceptions fail the task.
 */
package com.ixtatia.fusoko.entry.task;

import com.ixtatia.fusoko.SuppressFBWarnings;
import com.ixtatia.fusoko.entry.task.EntryParameter.PARAMTYPE;
import com.beltefen.indiaes.service.diag.india.LicenceNotFoundException;
import com.beltefen.indiaes.service.diag.india.ProductOverviewException;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.GrShortcut;
import com.teradyne.ds.gradex.authoring.PresenterTactic;
import com.teradyne.ds.gradex.exception.AbortException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dServer;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.value.BooleanValue;
import com.teradyne.ds.gradex.value.StringValue;
import com.teradyne.ds.gradex.value.StringVariable;
import com.teradyne.ds.gradex.vinverification.VinProxy;
import com.teradyne.ds.gradex.vinverification.VinVerificationTool;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Per-run state, the saved model range and the retry count, is held in instance fields across
 * listener callbacks; internalExec resets the retry count at the start of each run.
 */
@SuppressFBWarnings(value = "GRATOM_WITH_INSTANCE_VAR", justification="Not intended for use in MBOS")
public class VINVerificationTask extends AbstractEntryTask {

	static final Logger LOGGER = LogManager.getLogger(VINVerificationTask.class);

	/**
	 * montiPage to display information at the upper half of the vin verification
	 * GUI
	 */
	private final EntryParameter<PresenterTactic> upperPresenter = new EntryParameter<PresenterTactic>(PARAMTYPE.IN,
			"upperPresenter", PresenterTactic.class, this);

	/**
	 * montiPage to display information at the lower half of the vin verification
	 * GUI
	 */
	private final EntryParameter<PresenterTactic> lowerPresenter = new EntryParameter<PresenterTactic>(PARAMTYPE.IN,
			"lowerPresenter", PresenterTactic.class, this);
	/**
	 * presentation containing info when fin is invalid
	 */
	private final EntryParameter<PresenterTactic> invalidVINPresenter = new EntryParameter<PresenterTactic>(PARAMTYPE.IN,
			"invalidVINPresenter", PresenterTactic.class, this);
	/**
	 * if this mentioned page is to be displayed, fin has changed.
	 */

	private final EntryParameter<PresenterTactic> finDifferentPresenter = new EntryParameter<PresenterTactic>(
			PARAMTYPE.IN, "finDifferentPresenter", PresenterTactic.class, this);

	/**
	 * string rendering modelRange
	 */
	private final EntryParameter<StringValue> kontextModelRange = new EntryParameter<StringValue>(PARAMTYPE.INOUT,
			"kontextModelRange", StringValue.class, this);
	/**
	 * Asam3dServer
	 */
	private final EntryParameter<ICAsam3dServer> asam3dServer = new EntryParameter<ICAsam3dServer>(PARAMTYPE.IN,
			"asam3dServer", ICAsam3dServer.class, this);
	/**
	 * String rendering Fin (Vehicle Identification Number)
	 */
	private final EntryParameter<StringValue> kontextFin = new EntryParameter<StringValue>(PARAMTYPE.IN, "kontextFin",
			StringValue.class, this);
	/**
	 * Shortcut to the VIN service
	 */
	private final EntryParameter<GrShortcut> vinService = new EntryParameter<GrShortcut>(PARAMTYPE.IN, "vinService",
			GrShortcut.class, this);

	/**
	 * Boolean flag, if Vin Verification should be forced to show the VinVerification
	 * GUI. If not, the VinProxy is used on the first try as well.
	 */
	private final EntryParameter<BooleanValue> forceManualVIN = new EntryParameter<BooleanValue>(PARAMTYPE.IN, "forceManualVIN",
			BooleanValue.class, this);

	/**
	 * Boolean flag, if visibility of GUI is allowed
	 */
	final EntryParameter<BooleanValue> guiAllowed = new EntryParameter<BooleanValue>(PARAMTYPE.IN, "guiAllowed",
			BooleanValue.class, this);

	/**
	 * Fin before task execution
	 */
	private final EntryParameter<StringVariable> finBeforeTask = new EntryParameter<StringVariable>(PARAMTYPE.OUT,
			"finBeforeTask", StringVariable.class, this);

	/**
	 * Value to finally check if modelRange has changed
	 */
	private String modelRangeBeforeSaved;

	/**
	 * How often was the VIN verification retried?
	 */
	private int retries;

	@Override
	public String getXmlTag() {
		return "DAI-VINVerificationTask";
	}

	/**
	 * Saves the FIN into the finBeforeTask output and the model range into a field, resets retries
	 * and starts the first attempt; the task's outcome is reported later by the listener chain,
	 * not when this method returns.
	 */
	@Override
	public void internalExec() {

		LOGGER.info("forceManualVIN = " + forceManualVIN.get().getBooleanValue());
		LOGGER.info("guiAllowed = " + guiAllowed.get().getBooleanValue());

		// save fin before
		finBeforeTask.get().setStringValue(kontextFin.get().getStringValue());
		modelRangeBeforeSaved = kontextModelRange.get().getStringValue();

		// reset retry counter
		retries = 0;


		executeVINVerification();

	}

	/**
	 * Calls createAtom on every attempt and wires the presenters and 3D server into the tool, in
	 * silent mode with VIN reading enabled.
	 */
	private void executeVINVerification() {
		final VinVerificationTool vinVerificationTool = createAtom("vinVerification",
				VinVerificationTool.class);
		vinVerificationTool.setUpperInfoPresenter(upperPresenter.get());
		vinVerificationTool.setLowerInfoPresenter(lowerPresenter.get());
		vinVerificationTool.setAsam3dServer(asam3dServer.get());
		vinVerificationTool.setSilentMode(Boolean.TRUE);
		vinVerificationTool.setSkipReadingVin(Boolean.FALSE);

		Object vinTarget = vinService.get().getTarget();
		// The URL is logged only when the shortcut's target is a GrAtom; any other target logs a
		// placeholder.
		LOGGER.info("Vin Service URL: " + (vinTarget instanceof GrAtom ? ((GrAtom) vinTarget).getUrlString() : "UNKNONW"));

		// Boolean.FALSE.equals means only an explicit false counts as disabled; for example, with
		// forceManualVIN true and retries 0 the proxy is left out, while after one retry retries
		// is 1 and the proxy is added whatever the flag says.
		if(Boolean.FALSE.equals(forceManualVIN.get().getBooleanValue()) || retries > 0) {
			// VinProxy is used if forceManualVin is disabled or on every retry
			final VinProxy vinProxy = createSimpleAtom("vinProxy", VinProxy.class);
			vinProxy.setVinPresentation(vinService.get());
			vinVerificationTool.add(vinProxy);
		}

		// The result is handled by VinVerificationListener callbacks rather than by a return
		// value.
		vinVerificationTool.execute(this.tacticContext, new VinVerificationListener());
	}

	/**
	 * Incrementing before the next attempt makes retries greater than zero, which guarantees the
	 * VinProxy is added.
	 */
	void retryVinVerification() {
		retries++;
		LOGGER.info("Retrying vin verification");
		executeVINVerification();
	}

	/**
	 * If execute itself throws, the presenter is skipped and verification is retried directly, the
	 * same path the listener takes after the presenter ends.
	 */
	void executeInvalidVinPresenter() {
		try {
			invalidVINPresenter.get().execute(this.tacticContext, new InvalidVinPresenterListener());
		} catch (Exception e) {
			LOGGER.error("Showing invalid vin presenter failed! Continuing...", e);
			retryVinVerification();
		}
	}

	/**
	 * A saved FIN that is null or not exactly 17 characters long skips the comparison and goes
	 * straight to the model-range check.
	 */
	private void checkFinLastChars() {
		final String vinAfter = kontextFin.get().getStringValue();
		final String finBeforeSaved = finBeforeTask.get().getStringValue();
		if (finBeforeSaved == null || finBeforeSaved.length() != 17) {
			checkModelRange();
		} else {
			LOGGER.info("Checking fin after verification. Old fin = " + finBeforeSaved + " new fin = " + vinAfter);

			// substring(9) keeps the characters from index 9 onward, so for two 17-character
			// values only the final eight are compared, ignoring case; for example, tails
			// differing only in letter case count as equal, while any differing character among
			// the first nine is ignored.
			if (vinAfter.substring(9).equalsIgnoreCase(finBeforeSaved.substring(9))== false) {
				LOGGER.info("Fin is different");
				executeVinDifferentPresenter();
			} else {
				checkModelRange();
			}
		}
	}

	/**
	 * A FIN change never fails the task by itself: whether the presenter runs, throws, or the GUI
	 * is disallowed, the flow ends in checkModelRange.
	 */
	private void executeVinDifferentPresenter() {
		// Boolean.TRUE.equals treats anything other than an explicit true as GUI not allowed.
		if(Boolean.TRUE.equals(guiAllowed.get().getBooleanValue())) {
			try {
				finDifferentPresenter.get().execute(this.tacticContext, new FinDifferentPresenterListener());
			} catch (Exception e) {
				LOGGER.error("Showing fin different presenter failed! Continuing...", e);
				checkModelRange();
			}
		} else {
			LOGGER.info("Show GUI is not allowed");
			checkModelRange();
		}
	}

	/**
	 * This is the final step of every successful path: the task finishes when the model range
	 * equals the saved one ignoring case (old abc and new ABC pass), and otherwise fails with a
	 * RuntimeException naming both values.
	 */
	void checkModelRange() {
		final String modelRangeAfer = kontextModelRange.get().getStringValue();
		LOGGER.info("Checking modelRange. Old modelRange = " + modelRangeBeforeSaved + " new modelRange = "
				+ modelRangeAfer);
		if (modelRangeAfer.equalsIgnoreCase(modelRangeBeforeSaved))
			notifyFinished();
		else {
			LOGGER.info("Model range is different!");
			// Unlike the verification-exception failures, this one passes false as the second
			// argument to notifyFailed.
			notifyFailed(new RuntimeException("Different model range. Old modelRange = " + modelRangeBeforeSaved
					+ " new modelRange = " + modelRangeAfer), false);
		}
	}

	/**
	 * Called from the success callback; starts the post-verification checks with the FIN
	 * comparison.
	 */
	void vinVerificationCompleted() {
		checkFinLastChars();
	}

	/**
	 * Returns all eleven parameter fields in a fixed order.
	 */
	@Override
	public Collection<EntryParameter> getEntryParameters() {
		final Collection<EntryParameter> params = new ArrayList<>();
		params.add(upperPresenter);
		params.add(lowerPresenter);
		params.add(invalidVINPresenter);
		params.add(finDifferentPresenter);
		params.add(kontextModelRange);
		params.add(asam3dServer);
		params.add(kontextFin);
		params.add(finBeforeTask);
		params.add(vinService);
		params.add(forceManualVIN);
		params.add(guiAllowed);
		return params;
	}

	/**
	 * After the invalid-VIN presenter ends, whether normally or with an exception, verification is
	 * retried.
	 */
	final class InvalidVinPresenterListener implements TacticListener {


		@Override
		public void tacticComplete(final TacticResult res) {
			retryVinVerification();
		}

		@Override
		public void tacticException(final ExceptionEvent e) {
			LOGGER.error("Showing invalid vin presenter failed! Continuing", e.getException());
			retryVinVerification();
		}
	}

	/**
	 * Either outcome of the FIN-different presenter continues with the model-range check.
	 */
	final class FinDifferentPresenterListener implements TacticListener {

		@Override
		public void tacticComplete(final TacticResult result) {
			checkModelRange();
		}

		@Override
		public void tacticException(final ExceptionEvent e) {
			LOGGER.error("Showing fin different presenter failed! Continuing...", e.getException());
			checkModelRange();
		}
	}

	/**
	 * Maps the tool's outcome: completion starts the FIN check, and exceptions are sorted by type.
	 */
	final class VinVerificationListener implements TacticListener {

		@Override
		public void tacticComplete(final TacticResult res) {
			vinVerificationCompleted();
		}

		@Override
		public void tacticException(final ExceptionEvent e) {
			final Exception ex = e.getException();
			// Abort, licence and unexpected exceptions all fail the task with true as the second
			// argument to notifyFailed; only a ProductOverviewException can lead to a retry, and
			// only when the GUI is allowed.
			if (ex instanceof AbortException) {
				notifyFailed(ex, true);
			} else if (ex instanceof ProductOverviewException) {
				if (Boolean.TRUE.equals(guiAllowed.get().getBooleanValue())) {
					executeInvalidVinPresenter();
				} else {
				LOGGER.info("Showing GUI is not allowed");
					notifyFailed(ex, true);
				}
			} else if (ex instanceof LicenceNotFoundException) {
				notifyFailed(ex, true);
			} else {
				LOGGER.error("Unexpected exception type caught!", ex);
				notifyFailed(ex, true);
			}
		}
	}
}
