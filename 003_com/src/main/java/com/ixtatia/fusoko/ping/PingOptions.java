/*
 * Holds the settings for one ping run over the vehicle's ECUs, plus a little state that the run
 * builds up. Instances come only from the static factories. These either copy every flag from a
 * Ping (build) or fix most flags for a local or startup ping. Both constructors then derive
 * dependent values: they force the set-time job when the SecOc check is on, veto DTC clearing,
 * look up the user's online login and decide DoIP fast mode. During the run the object forwards
 * progress events to one optional listener, collects bad-gateway errors per thread, caches a PDU
 * key analyzer and holds the VSM shared secret.
 */
package com.ixtatia.fusoko.ping;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.boolexpr.BoolExpressionEvaluator;
import com.ixtatia.fusoko.common.ExecTimer;
import com.ixtatia.fusoko.ping.gui.PingProgressListener;
import com.ixtatia.fusoko.ping.validity.EcuValidityBool;
import com.ixtatia.fusoko.ping.validity.EcuValidityFolder;
import com.ixtatia.fusoko.services.ping.PingService;
import com.ixtatia.fusoko.stdcontext.StdValuesUtil;
import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.iframe.exception.ServiceNotFoundException;
import com.beltefen.indiaes.service.interfaces.userinfo.UserInformationService;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PingOptions implements PingProgressListener {

	public static enum AdvancedDTCOption {
		NORMAL, READ_DTCS, CLEAR_NEW_DTCS, CLEAR_ALL_DTCS
	}

	private final static Logger LOGGER = LogManager.getLogger(PingOptions.class);
	private final PingService pingService;
	private final boolean isSimulation;
	private final boolean isReadEcuIdent;
	private final boolean isReadDtcCount;
	private final boolean isExecuteAquaServices;
	private final boolean isSingleThreaded;
	private final boolean isReadVIN;
	/**
	 * Not final because setVsmSharedSecret turns it off when the secret is rejected;
	 * isCallSetTimeJob keeps the value derived at construction even then.
	 */
	private boolean isCheckSecOc;
	private final boolean isCallSetTimeJob;
	private final boolean isLogUnknownVariant;
	private final boolean isBadGatewaySevere;
	private final String ecuIdentBusinessUnit;
	private final AdvancedDTCOption advancedDTCOption;
	private final boolean isUserOnlineAuthenticated;
	private final boolean isDoipFastMode;
	/**
	 * Names of the ECUs from the previous ping result when fast mode is on, otherwise an empty
	 * set; isKnownInLastPing checks against it.
	 */
	private final Set<String> lastFoundEcus;

	private final boolean isDisableIgnitionCheck;
	private final boolean isLocalPing;
	private final boolean isReadETM;

	// ETM and VSM Specific Values
	private boolean isVSMWithDefaultHash;
	/**
	 * Null until setVsmSharedSecret is called; getVsmSharedSecret returns a one-byte placeholder
	 * while it is null.
	 */
	private byte[] vsmSharedSecret;

	/**
	 * One evaluator per options object, filled by initializeBooleanExpressionEvaluator and handed
	 * out by getEcuValidityEvaluator.
	 */
	private final BoolExpressionEvaluator ecuValidityEvaluator;
	/**
	 * Only one listener is kept; the progress callbacks do nothing while it is null.
	 */
	private PingProgressListener progressListener;
	private boolean hasUnresolvedAmbiguousVariant;
	/**
	 * Built on the first call to getPDUKeyAnalyzer and reused afterwards.
	 */
	private PDUKeyAnalyzer analyzer;
	/**
	 * Created on the first bad-gateway error, keyed by the reporting thread's name and only
	 * touched while holding this object's lock.
	 */
	private Map<String, PingDoipThread.BadGatewayException> badGatewayEx;
	/**
	 * Set by the first recorded bad-gateway error and never cleared.
	 */
	private transient boolean hasBadGWDetected;

	// Timer
	private ExecTimer completePingTimer;

	/**
	 * Compared byte for byte in setVsmSharedSecret to flag a VSM that uses the default hash.
	 */
	public static final byte[] DefaultSharedHash = { -42, -15, -28, -57 };

	/**
	 * Used by the fixed-flag factories; each boolean argument maps onto the field of the same
	 * meaning, in the order given.
	 */
	private PingOptions(PingService pingService, boolean isSimulation, boolean isReadEcuIdent, boolean isReadDtcCount,
			boolean isExecuteAquaServices, boolean isReadVIN, boolean isSingleThreaded, boolean isCheckSecOc,
			boolean isCallSetTimeJob, boolean isLogUnknownVariant, String ecuIdentBusinessUnit,
			AdvancedDTCOption advancedDTCOption, boolean isBadGatewaySevere, boolean doipFastModeRequested,
			boolean disableIgnitionCheck, boolean isLocalPing, boolean isReadETM) {
		super();
		this.pingService = pingService;
		this.isSimulation = isSimulation;
		this.isReadEcuIdent = isReadEcuIdent;
		this.isReadDtcCount = isReadDtcCount;
		this.isExecuteAquaServices = isExecuteAquaServices;
		this.isSingleThreaded = isSingleThreaded;
		this.isReadVIN = isReadVIN;
		this.ecuValidityEvaluator = new BoolExpressionEvaluator();
		this.isCheckSecOc = isCheckSecOc;
		this.isCallSetTimeJob = isCallSetTimeJob || isCheckSecOc; // CheckSecOc require SetTime to run
		this.isLogUnknownVariant = isLogUnknownVariant;
		this.ecuIdentBusinessUnit = ecuIdentBusinessUnit;
		// Needs pingService assigned first, because the check asks the service whether DTCs were
		// read in this session.
		this.advancedDTCOption = checkAdvancedDTCOption(advancedDTCOption);
		this.isBadGatewaySevere = isBadGatewaySevere;
		// Looked up once here and stored in a final field, so this object keeps the login state
		// from construction time.
		this.isUserOnlineAuthenticated = isUserOnlineAuthenticatedInternal();
		this.isDisableIgnitionCheck = disableIgnitionCheck;
		this.isLocalPing = isLocalPing;
		this.isReadETM = isReadETM;
		// Fast mode needs a PingService, an explicit request and all expected ECUs already found
		// by that service. For example, a request with one ECU missing logs the missing-conditions
		// message and leaves lastFoundEcus empty.
		if (this.pingService != null) {
			if (doipFastModeRequested == true && pingService.allVedocEcusFound()) {
				LOGGER.info("Doip Fast mode enabled");
				this.isDoipFastMode = true;
				this.lastFoundEcus = this.pingService.getLastPingResult().keySet();
			} else {
				LOGGER.info((doipFastModeRequested) ? "Doip Fast mode disabled due to missing conditions"
						: "Doip Fast mode disabled by user");
				this.isDoipFastMode = false;
				this.lastFoundEcus = Collections.emptySet();
			}
		} else {
			LOGGER.info("Fast mode disabled as no PingService is available");
			this.isDoipFastMode = false;
			this.lastFoundEcus = Collections.emptySet();
		}

		// Runs last so the log shows the derived values; the shared secret is not part of the
		// output.
		LOGGER.info(toString());
	}

	/**
	 * Reads every flag from the Ping itself; the ignition-check override and local ping are always
	 * off on this path.
	 */
	private PingOptions(Ping ping) {
		super();
		this.pingService = FuSoKoCommon.getDiagSessionService(ping.getSession(), PingService.SERVICE_SELECTOR,
				PingService.class).orElse(null);
		this.isSimulation = ping.isSimulation();
		this.isReadEcuIdent = ping.isReadEcuIdent();
		this.isReadDtcCount = ping.isReadDtcCount();
		this.isExecuteAquaServices = ping.isExecuteAquaServices();
		this.isSingleThreaded = ping.isSingleThreaded();
		// VIN reading is on as soon as the Ping returns any VIN variable.
		this.isReadVIN = (ping.getVinAsStringVariable() == null) ? false : true;
		this.ecuValidityEvaluator = new BoolExpressionEvaluator();
		this.isCheckSecOc = ping.isCheckSecOc();
		this.isCallSetTimeJob = ping.isCallSetTimeJob() || this.isCheckSecOc; // CheckSecOc require SetTime to run
		this.isLogUnknownVariant = ping.isLogUnknownVariants(this.isSimulation);
		this.ecuIdentBusinessUnit = ping.getEcuIdentBusinessUnit();
		this.advancedDTCOption = checkAdvancedDTCOption(ping.getAdvancedDTCOptionAsJavaEnum());
		this.isBadGatewaySevere = ping.isBadGatewaySevere();
		this.isUserOnlineAuthenticated = isUserOnlineAuthenticatedInternal();
		this.isDisableIgnitionCheck = false;
		this.isLocalPing = false;
		this.isReadETM = ping.isReadETM();
		// Same fast-mode decision as the other constructor, with the request taken from the Ping.
		if (this.pingService != null) {
			boolean doipFastModeRequested = ping.doipFastModeRequested();
			if (doipFastModeRequested == true && pingService.allVedocEcusFound()) {
				LOGGER.info("Doip Fast mode enabled");
				this.isDoipFastMode = true;
				this.lastFoundEcus = this.pingService.getLastPingResult().keySet();
			} else {
				LOGGER.info((doipFastModeRequested) ? "Doip Fast mode disabled due to missing conditions"
						: "Doip Fast mode disabled by user");
				this.isDoipFastMode = false;
				this.lastFoundEcus = Collections.emptySet();
			}
		} else {
			LOGGER.info("Fast mode disabled as no PingService is available");
			this.isDoipFastMode = false;
			this.lastFoundEcus = Collections.emptySet();
		}

		LOGGER.info(toString());
	}

	/**
	 * Only CLEAR_NEW_DTCS is blocked, and only when a PingService exists and reports that no DTCs
	 * were read this session. CLEAR_ALL_DTCS, READ_DTCS and a null option pass through unchanged,
	 * and so does every option when there is no service.
	 */
	private AdvancedDTCOption checkAdvancedDTCOption(AdvancedDTCOption option) {
		if (pingService != null &&
		// We haven't read DTCs in this session yet
				pingService.isDtcsReadInThisSession() == false &&
				// But we try to clear some DTCs
				option == AdvancedDTCOption.CLEAR_NEW_DTCS) {
			LOGGER.error("Option blocked as no DTCs have been read in this session: " + option.name()
					+ " - Defaulting to NORMAL");
			return AdvancedDTCOption.NORMAL;
		}
		return option;
	}

	/**
	 * Options for a local ping: ECU ident, DTC count, Aqua services, VIN, fast mode, the
	 * ignition-check override and ETM are all off, isLocalPing is on, and the remaining flags come
	 * from the Ping.
	 */
	public static PingOptions buildLocalPingOptions(Ping ping) {
		return new PingOptions(
				FuSoKoCommon.getDiagSessionService(ping.getSession(), PingService.SERVICE_SELECTOR, PingService.class)
						.orElse(null),
				ping.isSimulation(), false, false, false, false, ping.isSingleThreaded(), ping.isCheckSecOc(),
				ping.isCallSetTimeJob(), ping.isLogUnknownVariants(ping.isSimulation()), ping.getEcuIdentBusinessUnit(),
				ping.getAdvancedDTCOptionAsJavaEnum(), ping.isBadGatewaySevere(), false, false, true, false);
	}

	/**
	 * Startup options where the caller chooses only the SecOc check and the DTC option. The
	 * set-time job, unknown-variant logging and bad-gateway severity start off, though the
	 * constructor still turns the set-time job on when the SecOc check is requested.
	 */
	@Deprecated
	public static PingOptions buildInitialStartupPingOptions(Ping ping, boolean enableSecOcCheck,
			AdvancedDTCOption advancedDtcOption) {
		return new PingOptions(
				FuSoKoCommon.getDiagSessionService(ping.getSession(), PingService.SERVICE_SELECTOR, PingService.class)
						.orElse(null),
				ping.isSimulation(), false, false, false, false, ping.isSingleThreaded(), enableSecOcCheck, false,
				false, ping.getEcuIdentBusinessUnit(), advancedDtcOption, false, false, false, false, false);
	}

	/**
	 * Same as the deprecated overload, plus an ignition-check override chosen by the caller.
	 */
	public static PingOptions buildInitialStartupPingOptions(Ping ping, boolean enableSecOcCheck,
			AdvancedDTCOption advancedDtcOption, boolean disableIgnitionCheck) {
		return new PingOptions(
				FuSoKoCommon.getDiagSessionService(ping.getSession(), PingService.SERVICE_SELECTOR, PingService.class)
						.orElse(null),
				ping.isSimulation(), false, false, false, false, ping.isSingleThreaded(), enableSecOcCheck, false,
				false, ping.getEcuIdentBusinessUnit(), advancedDtcOption, false, false, disableIgnitionCheck, false,
				false);
	}

	/**
	 * Adds ECU ident and ETM reading, both chosen by the caller, to the startup options.
	 */
	public static PingOptions buildInitialStartupPingOptions(Ping ping, boolean enableSecOcCheck,
			AdvancedDTCOption advancedDtcOption, boolean disableIgnitionCheck, boolean readEcuIdent, boolean readETM) {
		return new PingOptions(
				FuSoKoCommon.getDiagSessionService(ping.getSession(), PingService.SERVICE_SELECTOR, PingService.class)
						.orElse(null),
				ping.isSimulation(), readEcuIdent, false, false, false, ping.isSingleThreaded(), enableSecOcCheck,
				false, false, ping.getEcuIdentBusinessUnit(), advancedDtcOption, false, false, disableIgnitionCheck,
				false, readETM);
	}

	public static PingOptions build(Ping ping) {
		return new PingOptions(ping);
	}

	/**
	 * Replaces any earlier listener rather than adding a second one.
	 */
	public void addPingProgressListener(PingProgressListener progressListener) {
		this.progressListener = progressListener;
	}

	public boolean isSimulation() {
		return isSimulation;
	}

	public boolean isReadEcuIdent() {
		return isReadEcuIdent;
	}

	public boolean isReadDtcCount() {
		return isReadDtcCount;
	}

	public boolean isExecuteAquaServices() {
		return isExecuteAquaServices;
	}

	public boolean isSingleThreaded() {
		return isSingleThreaded;
	}

	public boolean isReadVIN() {
		return isReadVIN;
	}

	public boolean isCallSetTimeJob() {
		return isCallSetTimeJob;
	}

	public boolean isCheckSecOc() {
		return isCheckSecOc;
	}

	public boolean isLogUnknownVariant() {
		return isLogUnknownVariant;
	}

	public boolean isBadGatewaySevere() {
		return isBadGatewaySevere;
	}

	public boolean isDoipFastMode() {
		return isDoipFastMode;
	}

	public String getEcuIdentBusinessUnit() {
		return ecuIdentBusinessUnit;
	}

	public BoolExpressionEvaluator getEcuValidityEvaluator() {
		return ecuValidityEvaluator;
	}

	/**
	 * Loads the ECU validity booleans from the Ping's configured folder into the shared evaluator.
	 * Entries with a null value or an empty XML tag are logged and skipped, and a missing folder
	 * leaves the evaluator unchanged.
	 */
	public void initializeBooleanExpressionEvaluator(Ping ping) {
		final BoolExpressionEvaluator ecuValidityEvaluator = this.getEcuValidityEvaluator();
		final EcuValidityFolder validityFolder = ping.getRefObject(ping.getEcuValidityFolder(),
				EcuValidityFolder.class);
		if (validityFolder != null) {
			LOGGER.info("Reading ECU Validity Folder: " + validityFolder.getUrlString());
			final Collection<EcuValidityBool> bools = validityFolder.getContents(EcuValidityBool.class);
			for (EcuValidityBool bool : bools) {
				Boolean value = bool.getBooleanValue();
				String id = bool.getPingXMLTag();
				if ((value == null) || id.length() <= 0) {
					LOGGER.error("Failed to add incomplete EcuValidity! URL: " + bool.getUrlString());
				} else {
					ecuValidityEvaluator.addVariable(id, value.booleanValue());
					LOGGER.info("Added EcuValidity - ID: " + id + " value: " + value);
				}
			}
		} else {
			LOGGER.info("No ECU Validity Folder defined, so no update needed");
		}
	}

	/**
	 * These callbacks pass each event on to the registered listener, so the options object itself
	 * can serve as the ping's progress listener whether or not one was added.
	 */
	@Override
	public void pingStarted() {
		if (progressListener != null) {
			progressListener.pingStarted();
		}
	}

	@Override
	public void numberOfChannels(int channels) {
		if (progressListener != null) {
			progressListener.numberOfChannels(channels);
		}
	}

	@Override
	public void ecuGroupStarted(String channelName) {
		if (progressListener != null) {
			progressListener.ecuGroupStarted(channelName);
		}
	}

	@Override
	public void ecuGroupFinished(String channelName, String foundEcu) {
		if (progressListener != null) {
			progressListener.ecuGroupFinished(channelName, foundEcu);
		}
	}

	@Override
	public void pingFinished() {
		if (progressListener != null) {
			progressListener.pingFinished();
		}
	}

	@Override
	public void ecuGroupSetTimeJobResult(String channelName, String setTimeJobResult) {
		if (progressListener != null) {
			progressListener.ecuGroupSetTimeJobResult(channelName, setTimeJobResult);
		}
	}

	/********************************************
	 * ETM and VSM Specific
	 ********************************************/

	public byte[] getVsmSharedSecret() {
		// An unset secret yields the same one-byte value that setVsmSharedSecret rejects, so
		// callers always receive a non-null array.
		return (vsmSharedSecret == null) ? new byte[] { (byte) 127 } : vsmSharedSecret;
	}

	public void setVsmSharedSecret(byte[] vsmSharedSecret) {
		this.vsmSharedSecret = vsmSharedSecret;
		// Only the length is logged, never the secret itself
		LOGGER.info("Shared VSM Hash length: " + ((vsmSharedSecret == null) ? 0 : vsmSharedSecret.length));
		// A null, empty or one-byte placeholder secret disables the SecOc check for this run. For
		// example, passing back the array that getVsmSharedSecret returned before any secret was
		// set turns isCheckSecOc off.
		if (vsmSharedSecret == null || vsmSharedSecret.length == 0 ||
				(vsmSharedSecret[0] == (byte) 127 && vsmSharedSecret.length == 1)) {
			LOGGER.error("Disabled CheckSecOc because of invalid shared secret hash");
			isCheckSecOc = false;
		} else if (Arrays.equals(DefaultSharedHash, vsmSharedSecret)) {
			isVSMWithDefaultHash = true;
			FuSoKoCommon.logManually("SecOcCheck", "VsmWithDefaultHash",
					FuSoKoCommon.toHexChars(vsmSharedSecret, false));
		}
	}

	public boolean isVSMWithDefaultHash() {
		return this.isVSMWithDefaultHash;
	}

	public AdvancedDTCOption getAdvancedDTCOption() {
		return advancedDTCOption;
	}

	public boolean isUserOnlineAuthenticated() {
		return isUserOnlineAuthenticated;
	}

	/**
	 * The user service is queried only when a current user ID exists. If the service is not found,
	 * the method falls through to the unknown-user log and returns false, just as it does when
	 * there is no user.
	 */
	private static boolean isUserOnlineAuthenticatedInternal() {
		if (StdValuesUtil.getCurrentUserID(null) != null) {
			try {
				final UserInformationService uis = (UserInformationService) IntegrationFrameManager.getInstance()
						.getService("UserInformationService");
				boolean onlineAuthenticated = uis.isOnlineAuhtenticated();
				FuSoKoCommon.logManually("Ping", "Authentication", (onlineAuthenticated) ? "ONLINE" : "OFFLINE");
				return onlineAuthenticated;
			} catch (ServiceNotFoundException e) {
				LOGGER.error("Failed to get UserInformationService", e);
			}
		}
		LOGGER.error("Running ping with unknown user");
		FuSoKoCommon.logManually("Ping", "Authentication", "UNKNOWN_USER");
		return false;
	}

	public boolean isDisableIgnitionCheck() {
		return isDisableIgnitionCheck;
	}

	public boolean isLocalPing() {
		return isLocalPing;
	}

	public boolean isReadETM() {
		return isReadETM;
	}

	public boolean hasProgressListener() {
		if (progressListener != null) {
			return true;
		}
		return false;
	}

	public void setHasUnresolvedAmbiguousVariant(boolean b) {
		hasUnresolvedAmbiguousVariant = b;
	}

	public boolean hasUnresolvedAmbiguousVariant() {
		return hasUnresolvedAmbiguousVariant;
	}

	/**
	 * Built and run once on the first call; later calls return that same analyzer and ignore the
	 * map passed in.
	 */
	public PDUKeyAnalyzer getPDUKeyAnalyzer(Map<String, DetailedFoundEcu> foundEcus) {
		if (analyzer == null) {
			analyzer = PDUKeyAnalyzer.buildAndRun(this, foundEcus);
		}
		return analyzer;
	}

	public PingService getPingService() {
		return pingService;
	}

	/**
	 * Returns an unmodifiable snapshot taken under the lock, so later additions do not change it;
	 * the result is empty before any error is recorded.
	 */
	public synchronized List<PingDoipThread.BadGatewayException> getBadGatewayExceptions() {
		if (badGatewayEx == null) {
			return Collections.emptyList();
		}
		return List.copyOf(badGatewayEx.values());
	}

	/**
	 * Looks up the error recorded by the thread with the given name; the result is empty if there
	 * is none or nothing was recorded yet.
	 */
	public synchronized Optional<PingDoipThread.BadGatewayException> getBadGatewayException(String threadName) {
		if (badGatewayEx != null) {
			return Optional.ofNullable(badGatewayEx.get(threadName));
		}
		return Optional.ofNullable(null);
	}

	/**
	 * Reads the flag without taking the lock; the flag only ever changes from false to true.
	 */
	public boolean hasBadGatewayExceptions() {
		return this.hasBadGWDetected;
	}

	/**
	 * Keyed by the calling thread's name, so a second error from a thread with the same name
	 * replaces the first.
	 */
	public synchronized void addBadGatewayException(PingDoipThread.BadGatewayException e) {
		if (badGatewayEx == null) {
			badGatewayEx = new HashMap<>();
		}
		badGatewayEx.put(Thread.currentThread().getName(), e);
		this.hasBadGWDetected = true;
	}

	/**
	 * True when any protocol ECU of the DoIP ID was found in the previous ping; always false
	 * unless fast mode filled lastFoundEcus.
	 */
	public boolean isKnownInLastPing(DoipID doipID) {
		for (ECU ecu : doipID.getProtocolEcus()) {
			if (lastFoundEcus.contains(ecu.getEcuName())) {
				return true;
			}
		}
		return false;
	}

	public void addCompletePingTimer(ExecTimer timer) {
		this.completePingTimer = timer;
	}

	/**
	 * Without a timer this logs a stack trace and returns 0, which callers cannot tell apart from
	 * a zero duration.
	 */
	public long getCompletePingExecTimeMillis() {
		if (this.completePingTimer != null) {
			// We still have timer
			return this.completePingTimer.currentExecTimeMillis();
		} else {
			LOGGER.error("No timer initialised", new Exception("TRACE ONLY"));
		}
		return 0;
	}

	@Override
	public final String toString() {
		StringBuilder buf = new StringBuilder();
		buf.append("PingOptions [isSimulation: ");
		buf.append(this.isSimulation);
		buf.append(" | isReadDtcCount: ");
		buf.append(this.isReadDtcCount);
		buf.append(" | isReadEcuIdent: ");
		buf.append(this.isReadEcuIdent);
		buf.append(" | isExecuteAquaServices: ");
		buf.append(this.isExecuteAquaServices);
		buf.append(" | isReadVIN: ");
		buf.append(this.isReadVIN);
		buf.append(" | isSingleThreaded: ");
		buf.append(this.isSingleThreaded);
		buf.append(" | isCheckSecOc: ");
		buf.append(this.isCheckSecOc);
		buf.append(" | isCallSetTimeJob: ");
		buf.append(this.isCallSetTimeJob);
		buf.append(" | isLogUnknownVariant: ");
		buf.append(this.isLogUnknownVariant);
		buf.append(" | isBadGatewaySevere: ");
		buf.append(this.isBadGatewaySevere);
		buf.append("| isUserOnlineAuthenticate: ");
		buf.append(this.isUserOnlineAuthenticated);
		buf.append("| isDoipFastMode: ");
		buf.append(this.isDoipFastMode);
		buf.append("| disableIgnitionCheck: ");
		buf.append(this.isDisableIgnitionCheck);
		buf.append("| isReadETM: ");
		buf.append(this.isReadETM);
		buf.append("]");
		return buf.toString();
	}

}
