/*
 * Runs a configured list of diagnostic service calls over an ASAM link, one after another, then
 * reads the configured response parameters and formats them as "service.identifier=value". It logs
 * the result through FuSoKoCommon.logManually and can also copy the keys and values into two
 * string arrays. execute checks the link and opens the comm session, then callServices starts a
 * worker thread. That thread hands each call tactic to WorkUtilities.runLater and blocks on a
 * CallServicesListener semaphore until the tactic's callback arrives. The final step goes back
 * through runLater to logAfterServiceCalls or to an exception report, and that is what finally
 * notifies the caller's listener. All configuration lives in the nucleus and is read and written
 * through the property getters and setters.
 */
package com.ixtatia.fusoko.log;

import asam.d.MCDException;
import asam.d.MCDResponseParameter;
import asam.d.MCDValue;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.exception.Asam3dODXBadGatewayException;
import com.ixtatia.fusoko.common.FuSoKoComm;
import com.ixtatia.fusoko.common.FuSoKoCommonAuthoring;
import com.ixtatia.fusoko.variables.array.StringArray;
import com.google.common.primitives.Bytes;
import com.teradyne.ds.gradex.asam3d.Asam3dApplicationException;
import com.teradyne.ds.gradex.asam3d.Asam3dCallServiceTactic;
import com.teradyne.ds.gradex.asam3d.Asam3dHWException;
import com.teradyne.ds.gradex.asam3d.Asam3dResourceBusyException;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.beans.BooleanObjectPropertyDescriptor;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.core.asam3d.paramtype.Asam3dResponseParameterSupport;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3d;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dResponseParameterSupport;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.value.StringValue;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;
import com.teradyne.ds.gradex.value.list.EnumerationVariableAtom;
import com.teradyne.ds.gradex.value.list.ListItem;

import java.beans.Beans;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.Semaphore;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A container tactic whose result is reported asynchronously: execute returns before any service
 * has finished, and origListener is notified later.
 */
public class SmallEcuProt extends ContainerTacticSupport implements ComponentChild {

	private static final Logger LOGGER = LogManager.getLogger(SmallEcuProt.class);

	/**
	 * Returned by getAquaLogFunction whenever the stored value is null or the empty string.
	 */
	private static final String DEFAULT_AQUA_LOG_FUNCTION = "SmallEcuProtocol"; // Fallback log function
	/**
	 * Property names passed to firePropertyChange by the setters; PROPERTY_BLANKBEFOREUNIT is also
	 * used to read the flag through BooleanObjectPropertyDescriptor.
	 */
	public final static String PROPERTY_CALLSERVICESFOLDER = "callServicesFolder";
	public final static String PROPERTY_PRESENTATIONFOLDER = "presentationFolder";
	public final static String PROPERTY_MAPPINGSFOLDER = "mappingsFolder";
	public final static String PROPERTY_KEYVALUESARRAY = "keyValuesArray";
	public final static String PROPERTY_VALUESARRAY = "valuesArray";
	public final static String PROPERTY_ASAM3DLINK = "asam3dLink";
	public final static String PROPERTY_HEXFORMAT = "hexFormat";
	public final static String PROPERTY_BLANKBEFOREUNIT = "blankBeforeUnit";
	public final static String PROPERTY_AQUALOGFUNCTION = "aquaLogFunction";

	/**
	 * The constant names are the identifiers of the list items that setHexFormat creates and that
	 * getSelectedHexFormat parses with valueOf. Renaming a constant therefore stops existing items
	 * from matching, and they fall back to the default.
	 */
	public enum HEX_FORMAT {
		Default_01FF, Format_01_FF, Format_0x01FF, Format_0x01_0xFF
	}

	/**
	 * All property getters and setters cast getNucleus() to SmallEcuProtNucleus, so this must keep
	 * returning that type.
	 */
	@Override
	protected Nucleus createNucleus() {
		return new SmallEcuProtNucleus();
	}

	@Override
	public String getXmlTag() {
		return "SmallEcuProt";
	}

	/**
	 * If the comm session cannot be started, the failure goes to origListener as an exception and
	 * no service is called. A missing link instead counts as a normal completion with
	 * defaultResult.
	 */
	@Override
	public void execute(TacticContext context, TacticListener origListener) {

		final ICAsam3dLink link = getRefObject(getAsam3dLink(), ICAsam3dLink.class);
		if (link != null) {
			try {
				FuSoKoComm.ensureCommStartedEx(link, context, this); // Ensures a open comm session
			} catch (CommunicationException e) {
				LOGGER.info("Ensure Start comm failed", e);
				origListener.tacticException(new ExceptionEvent(link, e));
				return;
			} catch (ControlFlowException e) {
				LOGGER.info("ControlFlow Exception caught", e);
				origListener.tacticException(new ExceptionEvent(link, e));
				return;
			}
			// The link's short id is the name passed to logManually with the collected values.
			final String diogName = link.getMCDShortId();
			callServices(context, origListener, diogName);
		} else {
			LOGGER.error("No Asam3dLink provided - Skipping tactic: " + getUrlString());
			origListener.tacticComplete(defaultResult);
		}
	}

	/**
	 * Always ends with tacticComplete, whether or not the result arrays are configured.
	 */
	private void logAfterServiceCalls(final String diogName, final TacticListener origListener) {

		final Map<String, String> results = readPresentations();

		logPresentations(results, diogName);

		StringArray keysArray = getRefObject(getKeyValuesArray(), StringArray.class);
		StringArray valuesArray = getRefObject(getValuesArray(), StringArray.class);
		// Both references must resolve; if only one of them does, neither array is written.
		boolean isWriteArrays = (keysArray != null && valuesArray != null);

		if (isWriteArrays) {
			writeResultsArrays(results, keysArray, valuesArray);
		}

		origListener.tacticComplete(defaultResult);
	}

	/**
	 * Builds one text of "key=value\r\n" lines. If that text reaches 20000 characters, each pair
	 * is logged as a separate call without the line separator. For example, 500 pairs of about 40
	 * characters plus 2 separator characters each give 21000 characters, so there are 500 separate
	 * calls.
	 */
	private void logPresentations(final Map<String, String> results, final String diogName) {
		StringBuilder values = new StringBuilder(results.size() * 50); // Estimation 50 expected char values - avoid
																		// resize of StringBuilder later on
		for (Entry<String, String> entry : results.entrySet()) {
			values.append(entry.getKey() + "=" + entry.getValue() + "\r\n");
		}
		final String aquaLogFunction = getAquaLogFunction();
		final String logValue = values.toString();
		if (logValue.length() >= 20000) {
			LOGGER.warn("Value exceeds max aqua length (20000) - Splitting into separate values");
			for (Entry<String, String> entry : results.entrySet()) {
				FuSoKoCommon.logManually(aquaLogFunction, diogName, entry.getKey() + "=" + entry.getValue());
			}
		} else {
			FuSoKoCommon.logManually(aquaLogFunction, diogName, logValue);
		}
	}

	/**
	 * Both arrays are cleared and then refilled in map order, so index i of keysArray always pairs
	 * with index i of valuesArray. An empty result map leaves both arrays empty.
	 */
	private void writeResultsArrays(final Map<String, String> results, final StringArray keysArray,
			final StringArray valuesArray) {
		
		LOGGER.info("Clearing result arrays: " + keysArray.getUrlString() + " and " + valuesArray.getUrlString());
		keysArray.clearArray(); // Clear values
		valuesArray.clearArray();

		boolean firstLoop = true; // Ensure we only notify about the length change once
		for (Entry<String, String> entry : results.entrySet()) {
			// The second argument is true only for the first entry.
			keysArray.addStringFast(entry.getKey(), firstLoop);
			valuesArray.addStringFast(entry.getValue(), firstLoop);
			firstLoop = false;
		}

		LOGGER.info("Wrote " + results.size() + " results to arrays" + results.size());
	}

	/**
	 * The LinkedHashMap keeps the presentation folder's order. Its capacity is size / 0.75 rounded
	 * up; for example, 10 parameters give ceil(13.33) = 14. Two parameters that produce the same
	 * key keep the first one's position but the last one's value.
	 */
	private Map<String, String> readPresentations() {
		final List<ICAsam3dResponseParameterSupport> params = getServicePresentations();
		final Map<String, String> results = new LinkedHashMap<>((int) Math.ceil(params.size() / .75)); // ensure no
																										// resize for
																										// the number
																										// of params

		final Map<String, String> mappings = getMappings();
		final HEX_FORMAT hexFormat = getSelectedHexFormat();
		final boolean isBlankBeforeUnit = isBlankBeforeUnit();

		for (ICAsam3dResponseParameterSupport param : params) {
			final String identifier = getMappedIdentifier(mappings, param);
			final String value = getValue(param, hexFormat, isBlankBeforeUnit);
			results.put(identifier, value);
		}
		return results;
	}

	/**
	 * Returns "---" when the response parameter is null, when reading it throws MCDException, or
	 * when a byte field is null. Otherwise it returns the value text with the unit appended.
	 */
	private String getValue(final ICAsam3dResponseParameterSupport param, final HEX_FORMAT hexFormat,
			boolean isBlankBeforeUnit) {

		try {
			final MCDResponseParameter respParam;
			final String unit;
			final MCDValue mcdValue;

			// The two branches cast to two different support classes, but both end with an asam.d
			// MCDResponseParameter, so unit and value are read the same way.
			if (param.getImplementor() == ICAsam3d.Implementor.CORE) {
				respParam = ((Asam3dResponseParameterSupport) param).getMCDResponseParameter();
				if (respParam == null)
					return "---";
				unit = getUnit(respParam);
				mcdValue = respParam.getValue();
			} else {
				final caesar.asam.d.MCDResponseParameter mcdResponseParameter = ((com.teradyne.ds.gradex.asam3d.paramtype.Asam3dResponseParameterSupport) param)
						.getMCDResponseParameter();
				if (mcdResponseParameter == null)
					return "---";
				unit = getUnit((MCDResponseParameter) mcdResponseParameter);
				mcdValue = ((MCDResponseParameter) mcdResponseParameter).getValue();
			}

			// Parameters of runtime data type 3 are formatted from their byte field, and the unit
			// and blank flag are ignored for them.
			if (param.getRuntimeDataType() == 3) { // Hex/Ascii Logic - currently only handle hex
				return formatHexValue(mcdValue, hexFormat);
			}

			// For value "12.5" and unit "V" this gives "12.5 V", otherwise "12.5V". An empty unit
			// gives "12.5 " with a trailing blank.
			if (isBlankBeforeUnit) {
				return mcdValue.getValueAsString() + " " + unit;
			}

			return mcdValue.getValueAsString() + unit;
		} catch (MCDException e) {
			LOGGER.error("Failed to get MCDValue for param: " + param.asContainerAtom().getUrlString(), e);
		}

		return "---";
	}

	/**
	 * hexFormat comes from getSelectedHexFormat, which never returns null, so the switch always
	 * receives a constant.
	 */
	private String formatHexValue(final MCDValue mcdValue, final HEX_FORMAT hexFormat) throws MCDException {
		final byte[] bytes = mcdValue.getBytefield();

		if (bytes != null) {
			switch (hexFormat) {
			case Default_01FF:
				return FuSoKoCommon.toHexChars(bytes, true);
			case Format_01_FF:
				return FuSoKoCommon.toHexChars(bytes, " ", true);
			case Format_0x01FF:
				return FuSoKoCommon.toHexChars(bytes, false);
			case Format_0x01_0xFF:
				// Each byte is boxed by Guava's Bytes.asList and formatted alone with the same
				// flag as Format_0x01FF, and the parts are joined with single blanks. An empty
				// byte field yields "".
				return Bytes.asList(bytes).stream()
						.map(b -> FuSoKoCommon.toHexChars(new byte[] { b.byteValue() }, false))
						.collect(Collectors.joining(" "));
			default:
				return FuSoKoCommon.toHexChars(bytes, true);
			}
		}
		return "---";
	}

	/**
	 * A failing unit lookup is logged and yields "", so the value is still reported.
	 */
	private String getUnit(final MCDResponseParameter respParam) {
		String unit = "";
		try {
			unit = respParam.getUnit();
		} catch (MCDException e) {
			LOGGER.error("Failed to get unit from param", e);
		}
		return unit;
	}

	/**
	 * A mapping replaces only the parameter part of the key; the service identifier prefix is
	 * always added. For example, parameter "A" mapped to "B" in service "S" gives "S.B", and
	 * unmapped it gives "S.A".
	 */
	private String getMappedIdentifier(final Map<String, String> mappings,
			final ICAsam3dResponseParameterSupport param) {
		String identifier = param.getIdentifier();
		if (mappings.containsKey(identifier)) {
			identifier = mappings.get(identifier);
		}
		return param.getAsam3dService().getIdentifier() + "." + identifier;
	}

	/**
	 * A new thread is started on every execute, so the caller is not blocked while the services
	 * run.
	 */
	private void callServices(final TacticContext context, final TacticListener origListener, final String diogName) {
		final Thread t = new Thread(() -> callServicesInternal(context, origListener, diogName), "SmallEcuProtReading");
		t.start();
	}

	/**
	 * Calls run strictly one at a time: each tactic must report back before the next one is
	 * dispatched.
	 */
	private void callServicesInternal(final TacticContext context, final TacticListener origListener,
			final String diogName) {
		final List<Asam3dCallServiceTactic> tactics = getCallServices();
		final CallServicesListener listener = new CallServicesListener();
		boolean severeException = false;
		for (Asam3dCallServiceTactic tactic : tactics) {

			// Takes the listener's only permit before dispatching, so finished() cannot return
			// until the tactic's callback releases it.
			listener.prepNextRun(getServiceName(tactic)); // Setup semaphore etc for sync with callback

			WorkUtilities.runLater(() -> tactic.execute(context, listener), 7); // Do this on EDT

			listener.finished(); // block thread until tactic complete

			// A non-severe failure is only logged and the loop continues with the next service; a
			// severe one stops the remaining calls.
			if (!listener.success) {
				if (listener.isSevereException()) {
					LOGGER.error("CallService failed with a severe exception", listener.exceptionEvent != null
							? listener.exceptionEvent.getException() : new Exception("TRACE_ONLY"));
					severeException = true;
					break; // Skip other calls if we have a severe exception
				} else {
					LOGGER.error("CallService failed with ", listener.exceptionEvent != null
							? listener.exceptionEvent.getException() : new Exception("TRACE_ONLY"));
				}
			}
		}

		// severeException is set only together with the break, when success is false. Every other
		// run, including one with non-severe failures, ends in logAfterServiceCalls and
		// tacticComplete.
		if (!listener.success && severeException) {
			if (listener.exceptionEvent != null) {
				WorkUtilities.runLater(() -> origListener.tacticException(listener.exceptionEvent), 7); // Returning
																										// from thread
																										// - thus we
																										// retrigger it
																										// on EDT
			} else {
				LOGGER.error("Something went wrong", new Exception("TRACE_ONLY"));
				WorkUtilities.runLater(() -> origListener.tacticComplete(defaultResult), 7);
			}
		} else {
			WorkUtilities.runLater(() -> logAfterServiceCalls(diogName, origListener), 7); // Returning from thread -
																							// thus we retrigger it on
																							// EDT
		}
	}

	/**
	 * The name is used only in log messages of the listener.
	 */
	private String getServiceName(Asam3dCallServiceTactic tactic) {
		ICAsam3dDiagComPrimitive service = tactic.getService();
		if (service != null) {
			return service.getIdentifier();
		}
		return "UNKNOWN";
	}

	/**
	 * Uses one fair semaphore permit to hand each tactic's outcome from its callback to the worker
	 * thread. The callback writes success and exceptionEvent before releasing, and the worker
	 * reads them after acquiring, so the values are visible to it. finished has no timeout, so the
	 * worker waits until one of the two callbacks runs.
	 */
	private class CallServicesListener implements TacticListener {

		public boolean success = true;
		public ExceptionEvent exceptionEvent;
		private final Semaphore semaphore = new Semaphore(1, true);
		private String logServiceName = "UNKNOWN";

		@Override
		public void tacticException(ExceptionEvent event) {
			LOGGER.error("Execution failed for service: " + logServiceName + " event: " + event);
			success = false;
			exceptionEvent = event;
			semaphore.release();
		}

		/**
		 * success is left as prepNextRun set it, so it stays true.
		 */
		@Override
		public void tacticComplete(TacticResult result) {
			LOGGER.info("Successfully called service: " + logServiceName);
			semaphore.release();
		}

		/**
		 * Resets the outcome fields and takes the permit; it must be called before each tactic is
		 * dispatched.
		 */
		public void prepNextRun(String serviceName) {
			success = true;
			exceptionEvent = null;
			logServiceName = serviceName;
			try {
				semaphore.acquire();
			} catch (InterruptedException e) {
				LOGGER.error("Thread interrupted", e);
				Thread.currentThread().interrupt();
			}
		}

		/**
		 * Acquires and immediately releases the permit, so the permit is free again for the next
		 * prepNextRun.
		 */
		public void finished() {
			try {
				semaphore.acquire();
				semaphore.release();
			} catch (InterruptedException e) {
				LOGGER.error("Thread interrupted", e);
				Thread.currentThread().interrupt();
			}
		}

		/**
		 * Only a CommunicationException can be severe; any other exception, or no event at all,
		 * counts as non-severe.
		 */
		public boolean isSevereException() {
			if (exceptionEvent != null) {
				final Exception commEx = exceptionEvent.getException();
				if (commEx instanceof CommunicationException) {
					return isSevereException((CommunicationException) commEx);
				}
			}
			return false;
		}

		private boolean isSevereException(final CommunicationException exception) {
			if (exception != null) {
				final Class<? extends CommunicationException> exClass = exception.getClass();
				// The classes are compared exactly, so subclasses of these four are not treated as
				// severe.
				final boolean isSevere = exClass == Asam3dHWException.class
						|| exClass == Asam3dApplicationException.class || exClass == Asam3dResourceBusyException.class
						|| exClass == Asam3dODXBadGatewayException.class;
				if (isSevere) {
					LOGGER.info("Severe Exception caught: " + exception);
				}
				return isSevere;
			}
			return false;
		}
	}

	/**
	 * Every property accessor follows this pattern: the nucleus stores the value, its setter
	 * returns the previous value, and that previous value is fired as the old value of the
	 * property change.
	 */
	public Object getCallServicesFolder() {
		return ((SmallEcuProtNucleus) getNucleus()).getCallServicesFolder();
	}

	public void setCallServicesFolder(Object callServicesFolder) {
		Object old = ((SmallEcuProtNucleus) getNucleus()).setCallServicesFolder(callServicesFolder);
		firePropertyChange(PROPERTY_CALLSERVICESFOLDER, old, callServicesFolder);
	}

	public Object getPresentationFolder() {
		return ((SmallEcuProtNucleus) getNucleus()).getPresentationFolder();
	}

	public void setPresentationFolder(Object presentationFolder) {
		Object old = ((SmallEcuProtNucleus) getNucleus()).setPresentationFolder(presentationFolder);
		firePropertyChange(PROPERTY_PRESENTATIONFOLDER, old, presentationFolder);
	}

	public Object getMappingsFolder() {
		return ((SmallEcuProtNucleus) getNucleus()).getMappingsFolder();
	}

	public void setMappingsFolder(Object mappingsFolder) {
		Object old = ((SmallEcuProtNucleus) getNucleus()).setMappingsFolder(mappingsFolder);
		firePropertyChange(PROPERTY_MAPPINGSFOLDER, old, mappingsFolder);
	}

	public Object getKeyValuesArray() {
		return ((SmallEcuProtNucleus) getNucleus()).getKeyValuesArray();
	}

	public void setKeyValuesArray(Object keyValuesArray) {
		Object old = ((SmallEcuProtNucleus) getNucleus()).setKeyValuesArray(keyValuesArray);
		firePropertyChange(PROPERTY_KEYVALUESARRAY, old, keyValuesArray);
	}

	public Object getValuesArray() {
		return ((SmallEcuProtNucleus) getNucleus()).getValuesArray();
	}

	public void setValuesArray(Object valuesArray) {
		Object old = ((SmallEcuProtNucleus) getNucleus()).setValuesArray(valuesArray);
		firePropertyChange(PROPERTY_VALUESARRAY, old, valuesArray);
	}

	/**
	 * A reference that does not resolve gives an empty list, so no service is called and logging
	 * proceeds directly.
	 */
	List<Asam3dCallServiceTactic> getCallServices() {

		final SimpleInternalFolder folder = getRefObject(getCallServicesFolder(), SimpleInternalFolder.class);
		if (folder != null) {
			// Only enabled children of the requested type are returned.
			final List<Asam3dCallServiceTactic> tactics = folder.getEnabledContents(Asam3dCallServiceTactic.class);
			LOGGER.info("CallServices: " + tactics.size());
			return tactics;
		} else {
			return Collections.emptyList();
		}
	}

	List<ICAsam3dResponseParameterSupport> getServicePresentations() {
		final SimpleInternalFolder folder = getRefObject(getPresentationFolder(), SimpleInternalFolder.class);
		if (folder != null) {
			final List<ICAsam3dResponseParameterSupport> presentations = folder
					.getEnabledContents(ICAsam3dResponseParameterSupport.class);
			LOGGER.info("Presentations: " + presentations.size());
			return presentations;
		} else {
			return Collections.emptyList();
		}
	}

	/**
	 * Each enabled StringValue child maps its own identifier to its string value, and null or
	 * blank values are skipped. A missing folder gives Collections.emptyMap, which is immutable.
	 */
	Map<String, String> getMappings() {

		final SimpleInternalFolder folder = getRefObject(getMappingsFolder(), SimpleInternalFolder.class);
		if (folder != null) {
			final List<StringValue> values = folder.getEnabledContents(StringValue.class);
			final Map<String, String> mappings = new HashMap<>();
			for (var value : values) {

				// The cast assumes every StringValue in the folder is also a GrAtom.
				final String key = ((GrAtom) value).getIdentifier();
				final String strVal = value.getStringValue();
				if (strVal != null && !strVal.isBlank()) {
					mappings.put(key, strVal);
				} else {
					LOGGER.warn("Skipped incomplete mapping: " + (((GrAtom) value).getUrlString()));
				}
			}
			LOGGER.info("Mappings: " + mappings.size());
			return mappings;
		} else {
			LOGGER.info("No mappings folder defined - URL: " + getUrlString());
			return Collections.emptyMap();
		}
	}

	public Object getAsam3dLink() {
		return ((SmallEcuProtNucleus) getNucleus()).getAsam3dLink();
	}

	public void setAsam3dLink(Object asam3dLink) {
		Object old = ((SmallEcuProtNucleus) getNucleus()).setAsam3dLink(asam3dLink);
		firePropertyChange(PROPERTY_ASAM3DLINK, old, asam3dLink);
	}

	public Object getHexFormat() {
		return ((SmallEcuProtNucleus) getNucleus()).getHexFormat();
	}

	/*
	 * Custom setter because we want to ensure the possible values of
	 * EnumerationVariableAtoms of this type
	 */
	public void setHexFormat(Object hexFormat) {
		// Items are added only at design time, while the tactic is attached and its resource is
		// writable. A constant gets an item only if it is missing. Default and selected item are
		// set only when no default exists yet, so calling the setter again does not override a
		// chosen format.
		final Object old = ((SmallEcuProtNucleus) getNucleus()).setHexFormat(hexFormat);

		if (Beans.isDesignTime() && isAttached() && getResource().isWritable()) {
			EnumerationVariableAtom enumAtom = getRefObject(getHexFormat(), EnumerationVariableAtom.class);
			if (enumAtom != null) { // Only create if valid atom reference is set
				if (enumAtom.findChild(HEX_FORMAT.Default_01FF.toString()) == null) {
					FuSoKoCommonAuthoring.addToContainer(enumAtom, BooleanVariableAtom.class,
							HEX_FORMAT.Default_01FF.toString());
				}
				if (enumAtom.findChild(HEX_FORMAT.Format_01_FF.toString()) == null) {
					FuSoKoCommonAuthoring.addToContainer(enumAtom, BooleanVariableAtom.class,
							HEX_FORMAT.Format_01_FF.toString());
				}
				if (enumAtom.findChild(HEX_FORMAT.Format_0x01FF.toString()) == null) {
					FuSoKoCommonAuthoring.addToContainer(enumAtom, BooleanVariableAtom.class,
							HEX_FORMAT.Format_0x01FF.toString());
				}
				if (enumAtom.findChild(HEX_FORMAT.Format_0x01_0xFF.toString()) == null) {
					FuSoKoCommonAuthoring.addToContainer(enumAtom, BooleanVariableAtom.class,
							HEX_FORMAT.Format_0x01_0xFF.toString());
				}

				if (enumAtom.getDefaultValue() == null) {
					ListItem defaultItem = FuSoKoCommon.findChild(enumAtom, HEX_FORMAT.Default_01FF.toString(),
							ListItem.class);
					enumAtom.setDefaultValue(defaultItem);
					enumAtom.setSelectedItem(defaultItem); // Init value with default
				}
			}
		}

		firePropertyChange(PROPERTY_HEXFORMAT, old, hexFormat);
	}

	/**
	 * A missing atom, no selection, or an identifier that is not a constant name all fall back to
	 * Default_01FF.
	 */
	private HEX_FORMAT getSelectedHexFormat() {
		EnumerationVariableAtom enumAtom = getRefObject(getHexFormat(), EnumerationVariableAtom.class);
		if (enumAtom != null) {
			ListItem listItem = enumAtom.getSelectedItem();
			if (listItem != null) {
				try {
					return HEX_FORMAT.valueOf(listItem.getIdentifier());
				} catch (IllegalArgumentException e) {
					LOGGER.error("Illegal enum value for hex format: " + listItem.getIdentifier() + " at: "
							+ getUrlString(), e);
					// fall through and use the default format
				}
			}
		}
		LOGGER.info("Using default hex format");
		return HEX_FORMAT.Default_01FF;
	}

	public Object getBlankBeforeUnit() {
		return ((SmallEcuProtNucleus) getNucleus()).getBlankBeforeUnit();
	}

	public void setBlankBeforeUnit(Object blankBeforeUnit) {
		Object old = ((SmallEcuProtNucleus) getNucleus()).setBlankBeforeUnit(blankBeforeUnit);
		firePropertyChange(PROPERTY_BLANKBEFOREUNIT, old, blankBeforeUnit);
	}

	/**
	 * An unset property counts as false, so no blank is inserted before the unit.
	 */
	private boolean isBlankBeforeUnit() {
		Boolean isBlank = BooleanObjectPropertyDescriptor.getBoolean(this, PROPERTY_BLANKBEFOREUNIT);
		if (isBlank != null) {
			return isBlank.booleanValue();
		}
		return false;
	}

	public String getAquaLogFunction() {
		String logFunction = ((SmallEcuProtNucleus) getNucleus()).getAquaLogFunction();
		if (logFunction == null || "".equals(logFunction)) { // Fall back to the default for empty properties
			logFunction = DEFAULT_AQUA_LOG_FUNCTION;
		}

		return logFunction;
	}

	/**
	 * The raw value is stored, so the fallback in getAquaLogFunction applies at read time, and the
	 * old value fired may be null or empty.
	 */
	public void setAquaLogFunction(String aquaLogFunction) {
		String old = ((SmallEcuProtNucleus) getNucleus()).setAquaLogFunction(aquaLogFunction);
		firePropertyChange(PROPERTY_AQUALOGFUNCTION, old, aquaLogFunction);
	}
}
