package com.ixtatia.fusoko.tactic;

import com.ixtatia.fusoko.datacontainer.PreDocConstantsIfc;
import com.ixtatia.fusoko.datacontainer.PreDocData;
import com.ixtatia.fusoko.datacontainer.PreDocInfoData;
import com.ixtatia.fusoko.datacontainer.PreDocMainStore;
import com.ixtatia.fusoko.datacontainer.PreDocSettingData;
import com.ixtatia.fusoko.utils.TruckAsccAccess;
import com.ixtatia.fusoko.utils.TruckEventLogger;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

/**
 * Tactic that either sends the PreDoc feedback for a known order to ASCC or deletes that order.
 * Every path ends with exactly one listener.tacticComplete call: pass, fail or default result.
 */
public class FeedbackPreDoc extends ContainerTacticSupportPreDoc {

	private static final TruckEventLogger logger = TruckEventLogger
			.getInstance();

	// Set Tacticoutput Variables names
	public final String AQUA_SESSIONID = "AQUAsessionID";
	/**
	 * These identifiers must match the variables that FeedbackPreDocManipulator creates, because
	 * execute reads and writes the outputs by these names.
	 */
	public final String ADHOC = "AdHocFlag";
	public final String ECUCONTEXT_BEFORE = "EcuContextData_BEFORE";
	public final String ECUCONTEXT_AFTER = "EcuContextData_AFTER";
	public final String OUTPUTFOLDER = "ResultData";
	public final String STRECUHW_BEFORE = "HWlistBefore";
	public final String STRECUFW_BEFORE = "FWlistBefore";
	public final String STRECUDIA_BEFORE = "DIAlistBefore";
	public final String STRECUSN_BEFORE = "SerNRlistBefore";
	public final String CFBVERSION_BEFORE = "CBFversionBefore";

	public final String STRECUHW = "HWlist";
	public final String STRECUFW = "FWlist";
	public final String STRECUDIA = "DIAlist";
	public final String STRECUSN = "SerNRlist";
	public final String CFBVERSION = "CBFversion";
	public final String CALID_CVN = "CallId_CVN";

	public final String FEEDBACKTEXT = "FeedbackText";
	public final String STRHEXDUMPREAD = "HexServiceRead";
	public final String NEXTSTEP = "NextStep";
	public final String STRERRORCODE = "ErrorCode";
	public final String STRERRORTEXT = "ErrorMessage";
	// persistent placeholder variable added to the tactic
	public final String STRDUMMY = "___Placeholder___";

	// create property name constants
	public static final String PROPERTY_VINORFIN = "VINorFIN";
	public static final String PROPERTY_STEPNUMBER = "StepNumber";
	public static final String PROPERTY_DELETEORDER = "deleteOrder";
	public static final String PROPERTY_SUCCEEDED = "Succeeded";
	public static final String PROPERTY_ORDERUUID = "orderUuid";

	/** Create a Nucleus */
	@Override
	protected Nucleus createNucleus() {
		return new FeedbackPreDocNucleus();
	}

	/** Return the tactic xml tag name */
	@Override
	public String getXmlTag() {
		return "FEEDBACK_PREDOC";
	}

	/** Send the PreDoc feedback to ASCC or delete the given PreDoc order */
	@Override
	public void execute(TacticContext context, TacticListener listener) {
		// The shared main store gets this run's context and listener before any check, so later
		// store users see the current tactic.
		PreDocMainStore.getInstance().setTacticContext(context);
		PreDocMainStore.getInstance().setTacticListener(listener);
		String sSessionId = getStringVariable(AQUA_SESSIONID);
		// A missing or empty session ID becomes "UNKNOWN". That only passes the check below if the
		// stored session ID is also "UNKNOWN", ignoring case.
		if ((sSessionId == null) || (sSessionId.length() < 1)) {
			sSessionId = "UNKNOWN";
		}
		String pdSession = PreDocMainStore.getInstance().getAquaSessionId();
		boolean deleteOrder = false;
		Object deleteFlag = getDeleteOrder();
		if (deleteFlag != null) {
			deleteOrder = getBooleanValueFromObject(deleteFlag);
			logger.log(getClass(), "'DeleteOrder' Value: "
					+ Boolean.toString(deleteOrder));
		}
		// The session check is skipped when deleting. Otherwise a null stored session or a
		// different ID (case-insensitive) fails with code -1.
		if (!deleteOrder && (pdSession == null || !pdSession.equalsIgnoreCase(sSessionId))) {
			logger.error(getClass(),
					"Execute FeedbackPreDoc with different SessionID '"
							+ sSessionId + "' to the GetDataPreDoc SessionID '"
							+ pdSession + "'");
			setStringVariable(STRERRORTEXT, "SessionID not matched!");
			setStringVariable(STRERRORCODE, "-1");
			listener.tacticComplete(failResult);
			return;
		}
		logger.info(getClass(),
				"Execute FeedbackPreDoc with SessionID: " + sSessionId);

		PreDocData pdData = PreDocMainStore.getInstance().getPdData();
		// A delete can run without data from GetDataPreDoc. An empty PreDocData then only carries
		// the deletion status.
		if(deleteOrder && pdData == null) {
			pdData = new PreDocData();
		}
		if (pdData == null) {
			logger.error(getClass(),
					"Execute FeedbackPreDoc without PreDoc data!");
			setStringVariable(STRERRORTEXT, "PreDoc data is NULL");
			setStringVariable(STRERRORCODE, "-3");
			listener.tacticComplete(failResult);
			return;
		}
		// If VINorFIN is unset, sv becomes the literal "NULL", which fails the FIN/VIN comparison
		// unless the store holds that same text.
		String sv = "Default-FIN", sVin = "", orderUuid = null;
		int stepNr = -1;
		Object vin = getVINorFIN();
		if (vin != null) {
			sv = getStringValueFromObject(vin);
		} else {
			sv = "NULL";
		}
		Object order = getOrderUuid();
		if (order != null) {
			orderUuid = getStringValueFromObject(order);
			logger.info(getClass(), "given Order UUID: " + orderUuid);
		} else {
			logger.error(getClass(), "No given Oder UUID!");
		}
		sVin = PreDocMainStore.getInstance().getFinVin();
		// The FIN/VIN check also applies to deletions. A null stored value always fails with code
		// -2.
		if (sVin != null && sVin.equalsIgnoreCase(sv)) {
			PreDocInfoData pdInfo = PreDocMainStore.getInstance().getPdInfoData();
			// The order UUID must be non-empty and known to the stored info data; otherwise the
			// run fails with code -4.
			if ((orderUuid != null) && (orderUuid.length() >= 1)
					&& pdInfo.hasAnOrder(orderUuid)) {
				// Error outputs are cleared so that values left from an earlier run don't survive
				// a successful one.
				setStringVariable(STRERRORTEXT, "");
				setStringVariable(STRERRORCODE, "");

				Object step = getStepNumber();
				if (step != null) {
					// If StepNumber is unset, stepNr stays -1 and becomes 0 after the increment
					// below.
					stepNr = getIntegerValueFromObject(step);
					logger.log(getClass(),
							"Read 'StepNumber' Value: "
									+ Integer.toString(stepNr));
				}
				
				PreDocSettingData lastSettingData = pdData.getLastRunningSetData();
				
				boolean succeeded = false;
				Object succeed = getSucceeded();
				if (succeed != null) {
					succeeded = getBooleanValueFromObject(succeed);
					logger.log(getClass(),
							"Read 'succeed' Value: "
									+ Boolean.toString(succeeded));
				}
				// Deletion ignores StepNumber and Succeeded and leaves the result untouched. The
				// status comes only from the ASCC delete call.
				if(deleteOrder) {
					boolean ergebnis2 = true;
					TruckAsccAccess ascc = new TruckAsccAccess();
					ergebnis2 = ascc.deletePreDocOrderAscc(pdInfo, orderUuid);
					pdData.setStatus(ergebnis2);
				} else {
					// Missing setting data ends with the default result, not the fail result,
					// although an error code is set.
					if(lastSettingData == null) {
						logger.error(getClass(),
								"Execute FeedbackPreDoc without valid PreDocSettingData after runDatasetPreDoc!");
						setStringVariable(STRERRORTEXT, "Missing of PreDocSettingData");
						setStringVariable(STRERRORCODE, "-6");
						listener.tacticComplete(defaultResult);
						return;

					} else {
						if(lastSettingData != null) {
							lastSettingData.setSucceed(succeeded);
						}
					}
					// The "before" lists are added with flag true and the "after" lists with
					// false. CALID_CVN exists only as an "after" list.
					pdData.addXentryEntriesToEcuContext(
							getStringVariable(STRECUHW_BEFORE),
							PreDocConstantsIfc.SNR_TYPE.SNR_HW, true);
					pdData.addXentryEntriesToEcuContext(
							getStringVariable(STRECUFW_BEFORE),
							PreDocConstantsIfc.SNR_TYPE.SNR_FW, true);
					pdData.addXentryEntriesToEcuContext(
							getStringVariable(STRECUDIA_BEFORE),
							PreDocConstantsIfc.SNR_TYPE.SNR_DIAG, true);
					pdData.addXentryEntriesToEcuContext(
							getStringVariable(STRECUSN_BEFORE),
							PreDocConstantsIfc.SNR_TYPE.SER_NR, true);
					pdData.addXentryEntriesToEcuContext(
							getStringVariable(CFBVERSION_BEFORE),
							PreDocConstantsIfc.SNR_TYPE.VERSION, true);
	
					pdData.addXentryEntriesToEcuContext(
							getStringVariable(STRECUHW), PreDocConstantsIfc.SNR_TYPE.SNR_HW, false);
					pdData.addXentryEntriesToEcuContext(
							getStringVariable(STRECUFW), PreDocConstantsIfc.SNR_TYPE.SNR_FW, false);
					pdData.addXentryEntriesToEcuContext(
							getStringVariable(STRECUDIA), PreDocConstantsIfc.SNR_TYPE.SNR_DIAG, false);
					pdData.addXentryEntriesToEcuContext(
							getStringVariable(STRECUSN), PreDocConstantsIfc.SNR_TYPE.SER_NR, false);
					pdData.addXentryEntriesToEcuContext(
							getStringVariable(CFBVERSION), PreDocConstantsIfc.SNR_TYPE.VERSION, false);
					pdData.addXentryEntriesToEcuContext(
							getStringVariable(CALID_CVN), PreDocConstantsIfc.SNR_TYPE.CALID_CVN, false);
	
					// Worked example with step count 3: input 1 gives 2, so NEXTSTEP is 2. Input 2
					// gives 3, which equals the count, so feedback is sent. Input 3 gives 4, which
					// exceeds the count.
					stepNr = stepNr + 1;
					// An overflowing step sets status false and result 0, so the run ends with the
					// default result. Code -4 is shared with the unknown-order case.
					if (stepNr > pdData.getStepCount()) {
						setStringVariable(STRERRORTEXT, "Given Step number ["
								+ Integer.toString(stepNr)
								+ "] exceeds the Step count!");
						setStringVariable(STRERRORCODE, "-4");
						pdData.setStatus(false);
						pdData.setResult(0);
					} else if ((stepNr == pdData.getStepCount()) || !succeeded) {
						// Execute the ASCC and send the feedback to ASCC
						setIntegerVariable(NEXTSTEP, -1);
						// Feedback is sent at the last step or on the first failed step. NEXTSTEP
						// -1 marks that no further step follows.
						pdData.setResult(0);
						String fbText = getStringVariable(FEEDBACKTEXT);
						boolean ergebnis2 = true;
						TruckAsccAccess ascc = new TruckAsccAccess();
						ergebnis2 = ascc.feedbackPredocAscc(pdData, orderUuid, pdSession, fbText, deleteOrder);
						pdData.setStatus(ergebnis2);
					} else {
						// More steps remain and this one succeeded, so the caller continues with
						// the given step number.
						setIntegerVariable(NEXTSTEP, stepNr);
						pdData.setStatus(true);
						pdData.setResult(0);
					}
				}
				// Status true passes. Otherwise a negative result fails and anything else gives
				// the default result. This method itself only ever sets the result to 0.
				if (pdData.getStatus()) {
					listener.tacticComplete(passResult);
				} else {
					if (pdData.getResult() < 0) {
						listener.tacticComplete(failResult);
					} else {
						listener.tacticComplete(defaultResult);
					}
				}
			} else {
				logger.error(getClass(),
						"Execute FeedbackPreDoc with unknown OderUUID '"
								+ orderUuid + "'.");
				setStringVariable(STRERRORTEXT, "Unknown OrderUUID!");
				setStringVariable(STRERRORCODE, "-4");
				listener.tacticComplete(failResult);
			}
		} else {
			logger.error(getClass(),
					"Execute FeedbackPreDoc with different FinVin '" + sv
							+ "' to the InfoDataPreDoc FinVin '" + sVin + "'");
			setStringVariable(STRERRORTEXT, "FIN or VIN not matched!");
			setStringVariable(STRERRORCODE, "-2");
			listener.tacticComplete(failResult);
		}
	}

	/**
	 * Returns an object that represents the value of this property.
	 * 
	 * 
	 * @return an Object representing the current vale of this property
	 */
	public Object getVINorFIN() {
		// The raw property object is returned. execute converts it and treats null as "not set".
		return ((FeedbackPreDocNucleus) getNucleus()).getVINorFIN();
	}

	/**
	 * Sets this property to value of parameter <code>VINorFIN</code>.
	 * 
	 * 
	 * @param VINorFIN
	 *            an Object that represents the new value for this property
	 */
	public void setVINorFIN(Object VINorFIN) {
		// Get the old value for this property.
		Object old = ((FeedbackPreDocNucleus) getNucleus())
				.setVINorFIN(VINorFIN);
		// The nucleus returns the previous value, so listeners receive both the old and the new
		// value.
		firePropertyChange(PROPERTY_VINORFIN, old, VINorFIN);
	}

	/**
	 * Returns an object that represents the value of this property.
	 * 
	 * 
	 * @return an Object representing the current vale of this property
	 */
	public Object getStepNumber() {
		return ((FeedbackPreDocNucleus) getNucleus()).getStepNumber();
	}

	/**
	 * Sets this property to value of parameter <code>StepNumber</code>.
	 * 
	 * 
	 * @param StepNumber
	 *            an Object that represents the new value for this property
	 */
	public void setStepNumber(Object StepNumber) {
		// Get the old value for this property.
		Object old = ((FeedbackPreDocNucleus) getNucleus())
				.setStepNumber(StepNumber);
		firePropertyChange(PROPERTY_STEPNUMBER, old, StepNumber);
	}

	/**
	 * Returns an object that represents the value of this property.
	 * 
	 * 
	 * @return an Object representing the current vale of this property
	 */
	public Object getDeleteOrder() {
		return ((FeedbackPreDocNucleus) getNucleus()).getDeleteOrder();
	}

	/**
	 * Sets this property to value of parameter <code>delete</code>.
	 * 
	 * 
	 * @param delete
	 *            an Object that represents the new value for this property
	 */
	public void setDeleteOrder(Object delete) {
		// Get the old value for this property.
		Object old = ((FeedbackPreDocNucleus) getNucleus()).setDeleteOrder(delete);
		firePropertyChange(PROPERTY_DELETEORDER, old, delete);
	}

	/**
	 * Returns an object that represents the value of this property.
	 * 
	 * 
	 * @return an Object representing the current vale of this property
	 */
	public Object getSucceeded() {
		return ((FeedbackPreDocNucleus) getNucleus()).getSucceeded();
	}

	/**
	 * Sets this property to value of parameter <code>Succeeded</code>.
	 * 
	 * 
	 * @param Succeeded
	 *            an Object that represents the new value for this property
	 */
	public void setSucceeded(Object Succeeded) {
		// Get the old value for this property.
		Object old = ((FeedbackPreDocNucleus) getNucleus())
				.setSucceeded(Succeeded);
		firePropertyChange(PROPERTY_SUCCEEDED, old, Succeeded);
	}

	/**
	 * Returns an object that represents the value of this property.
	 * 
	 * 
	 * @return an Object representing the current vale of this property
	 */
	public Object getOrderUuid() {
		return ((FeedbackPreDocNucleus) getNucleus()).getOrderUuid();
	}

	/**
	 * Sets this property to value of parameter <code>orderUuid</code>.
	 * 
	 * 
	 * @param orderUuid
	 *            an Object that represents the new value for this property
	 */
	public void setOrderUuid(Object orderUuid) {
		// Get the old value for this property.
		Object old = ((FeedbackPreDocNucleus) getNucleus()).
				setOrderUuid(orderUuid);
		firePropertyChange(PROPERTY_ORDERUUID, old, orderUuid);
	}
}
