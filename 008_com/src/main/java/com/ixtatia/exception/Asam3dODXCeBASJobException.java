/*
 * Extends the ODX job exception with CeBAS negative response codes, plus two values taken at
 * construction: a ZenZefi service snapshot and an HTTP status parsed from the message. Each
 * constructor first lets Asam3dODXJobException decode the vendor code from an MCDException cause.
 * It then calls createZenZefiState, which builds a ZenZefiState from the service registered as
 * "ZenZefiService" and scans the message for "HTTP-Code: n". A failed service lookup leaves the
 * state null, but the HTTP parse still runs. Callers read the results through getZenZefiState,
 * which hands out copies, and getHttpCode.
 */
package com.ixtatia.exception;

import com.ixtatia.india.zenzefiadapter.ZenZefiDummyService;
import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.iframe.exception.ServiceNotFoundException;
import com.teradyne.ds.gradex.message.MessageModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Asam3dODXCeBASJobException extends Asam3dODXJobException {
	final static Logger LOGGER = LogManager.getLogger(Asam3dODXCeBASJobException.class);

	/**
	 * Adds codes 70 to 96 above the inherited ranges 0 to 42 and 60 to 69, so no value is shared
	 * and a lookup by value finds a single name. getJobNRCAsString reads only these public static
	 * constants, by reflection.
	 */
	public class JobNRCs extends Asam3dODXJobException.JobNRCs {
		
		/**
		 * CEB-SPECIFIC ERROR RESPONSES:
		 */
		
		public final static int CEB_ZENZEFI_INIT_FAILED = 70;
		public final static int CEB_ZENZEFI_GET_DIAG_CERT_FAILED = 71;
		public final static int CEB_CERT_VERIFICATION_FAILED_INVALID_TIME_PERIOD = 72;
		public final static int CEB_CERT_VERIFICATION_FAILED_INVALID_SIGNATURE = 73;
		public final static int CEB_CERT_VERIFICATION_FAILED_INVALID_CHAIN_OF_TRUST = 74;
		public final static int CEB_CERT_VERIFICATION_FAILED_INVALID_TYPE = 75;
		public final static int CEB_CERT_VERIFICATION_FAILED_INVALID_CONTENT = 76;
		public final static int CEB_CERT_VERIFICATION_FAILED_INVALID_SCOPE = 77;
		public final static int CEB_CHANGE_AUTHENTICATION_FAILED = 78;
		public final static int CEB_ZENZEFI_GET_REPLACEMENT_PACKAGE_FAILED = 79;
		public final static int CEB_VSM_CHANGE_AUTHENTICATION_FAILED = 80;
		public final static int CEB_ZENZEFI_GET_CENTAL_DIAG_CERT_FAILED = 81;
		public final static int CEB_PARSE_CODING_INPUT_FILE_FAILED = 82;
		public final static int CEB_PROCESSING_CODING_SERVICES_FAILED = 83;
		public final static int CEB_ZENZEFI_GET_CODING_CERT_FAILED = 84;
		public final static int CEB_CERT_VERIFICATION_FAILED_INVALID_FORMAT = 85;
		public final static int CEB_SIGNATURE_VERIFICATION_FAILED_INVALID_SIGNATURE = 86;
		public final static int CEB_SIGNATURE_VERIFICATION_FAILED_NO_SIGNATURE_VERIFICATION_KEY_AVAILABLE = 87;
		public final static int CEB_FAILED_TO_SYNCHRONIZE_TO_NON_VOLATILE_MEMORY = 88;
		public final static int CEB_FAILED_TO_DE_AUTHENTICATE = 89;
		public final static int CEB_ZENZEFI_GET_TIME_CERT_FAILED = 90;
		public final static int CEB_ZENZEFI_GET_ENH_DIAG_CERT_FAILED = 91;
		public final static int CEB_CERT_VERIFICATION_FAILED_OWNERSHIP_VERIFICATION_FAILED = 92;
		public final static int CEB_ZENZEFI_NO_TIME_CERT_AVAILABLE = 93;
		public final static int CEB_ZENZEFI_GET_SECOCIS_CERT_FAILED = 94;
		public final static int CEB_ZENZEFI_GET_SECOCIS_CERT_CSR_CREATED = 95;
		public final static int CEB_PKI_SECOCIS_FUNCTIONAL_FAILURE = 96;
	}

	/**
	 * Passes this subclass's JobNRCs, whose public fields include the inherited ones, so both
	 * standard and CEB codes resolve. For example, vendor code 40595 gives NRC 95 and the text
	 * "CEB_ZENZEFI_GET_SECOCIS_CERT_CSR_CREATED (95)".
	 */
	@Override
	public String getJobNRCAsString() {
		return getJobNRCAsString(JobNRCs.class, getJobNRC());
	}
	
	/**
	 * Holds a one-time reading of the ZenZefi service, exposed only through getters. As an inner
	 * class, it is created only through an enclosing exception instance.
	 */
	public class ZenZefiState {
		
		private boolean isNiceAndShinyOverallState;
		private boolean isZenZefiUpdating;		
		private boolean isCebasPKIRunning;
		private boolean isZenZefiRunning;
		private String activeUserInZenZefi;
		private String lastKnownErrorMessage;
				
		private boolean userOwnsCebasEnhancedRight;
		private boolean userOwnsCebasStandardRight;
		private boolean userOwnsFlashRight;
		
		
		/**
		 * The raw value from the service's lastKnownErrorState. The ERR_STATE_ constants below
		 * give names to -1 through 6.
		 */
		private int lastKnownErrorState;
		
		public static final int ERR_STATE_UNKNOWN = -1;
		public static final int ERR_STATE_OK = 0;
		public static final int ERR_STATE_TECHNICAL = 1;
		public static final int ERR_STATE_TIMEOUT = 2;
		public static final int ERR_STATE_AUTH_CLIENT = 3;
		public static final int ERR_STATE_AUTH_USER = 4;
		public static final int ERR_STATE_NO_RESPONSE = 5;
		public static final int ERR_STATE_HTTP = 6;
	

		public ZenZefiState() throws ServiceNotFoundException {			
			try {
				// Looks up the service by the name "ZenZefiService" and casts it. If the lookup
				// returns null, every field keeps its Java default: false for the flags, null for
				// the strings and 0 for lastKnownErrorState, the same value as ERR_STATE_OK.
				ZenZefiDummyService nativeZenZefiService = (ZenZefiDummyService) IntegrationFrameManager.getInstance().getService("ZenZefiService");
				if(nativeZenZefiService!=null) {
					this.isNiceAndShinyOverallState = nativeZenZefiService.isNiceAndShinyOverallState();
					this.isZenZefiUpdating = nativeZenZefiService.isZenZefiUpdating();
					this.isCebasPKIRunning = nativeZenZefiService.isCebasPKIRunning();
					this.isZenZefiRunning = nativeZenZefiService.isZenZefiRunning();
					this.userOwnsCebasEnhancedRight = nativeZenZefiService.userOwnsCebasEnhancedRight();
					this.userOwnsCebasStandardRight = nativeZenZefiService.userOwnsCebasStandardRight();
					this.userOwnsFlashRight = nativeZenZefiService.userOwnsFlashRight();
					this.activeUserInZenZefi = nativeZenZefiService.activeUserInZenZefi();
					this.lastKnownErrorMessage = nativeZenZefiService.lastKnownErrorMessage();
					this.lastKnownErrorState = nativeZenZefiService.lastKnownErrorState();
				}
			} catch (ServiceNotFoundException e1) {
				// Logged here and rethrown so that createZenZefiState can fall back to a null
				// state.
				LOGGER.warn("Failed to get ZenZefiDummyService", e1);
				throw e1;
			}
		}
		
		/**
		 * Field-by-field copy used by getZenZefiState; orgState must not be null.
		 */
		protected ZenZefiState(ZenZefiState orgState) {
			this.isNiceAndShinyOverallState = orgState.isNiceAndShinyOverallState();
			this.isZenZefiUpdating = orgState.isZenZefiUpdating();
			this.isCebasPKIRunning = orgState.isCebasPKIRunning();
			this.isZenZefiRunning = orgState.isZenZefiRunning();
			this.userOwnsCebasEnhancedRight = orgState.userOwnsCebasEnhancedRight();
			this.userOwnsCebasStandardRight = orgState.userOwnsCebasStandardRight();
			this.userOwnsFlashRight = orgState.userOwnsFlashRight();
			this.activeUserInZenZefi = orgState.activeUserInZenZefi();
			this.lastKnownErrorMessage = orgState.lastKnownErrorMessage();
			this.lastKnownErrorState = orgState.lastKnownErrorState();
		}
		
		
		public boolean isNiceAndShinyOverallState() {
			return this.isNiceAndShinyOverallState;
		}

		public boolean isZenZefiUpdating() {
			return this.isZenZefiUpdating;
		}

		public boolean isCebasPKIRunning() {
			return this.isCebasPKIRunning;
		}

		public boolean isZenZefiRunning() {
			return this.isZenZefiRunning;
		}

		public String activeUserInZenZefi() {
			return this.activeUserInZenZefi;
		}

		public String lastKnownErrorMessage() {
			return this.lastKnownErrorMessage;
		}

		public int lastKnownErrorState() {
			return this.lastKnownErrorState;
		}



		public boolean userOwnsCebasEnhancedRight() {
			return this.userOwnsCebasEnhancedRight;
		}



		public boolean userOwnsCebasStandardRight() {
			return this.userOwnsCebasStandardRight;
		}



		public boolean userOwnsFlashRight() {
			return this.userOwnsFlashRight;
		}
	}
	
	private ZenZefiState state = null;
	
	private Integer httpCode = null;
	
	
	/**
	 * Returns a new copy on each call, so callers never hold the stored snapshot itself. A null
	 * result means the service lookup ended in ServiceNotFoundException.
	 */
	public ZenZefiState getZenZefiState() {
		if(this.state!=null) {
			return new ZenZefiState(this.state);
		} else {
			return state;
		}		
	}
	
	/**
	 * Null when the message is null or empty, or holds no "HTTP-Code:" followed by digits that fit
	 * in an int.
	 */
	public Integer getHttpCode() {
		return this.httpCode;
	}
	
	// Takes the last "HTTP-Code: <number>" found in the exception message as httpCode
	private void parseMessageForHttpCode() {
		// Reads the message through the inherited getExceptionMessage. A null or empty message
		// skips parsing entirely and leaves httpCode null.
		String exceptionMessage = this.getExceptionMessage();
		if((exceptionMessage!=null)&&(!exceptionMessage.equals(""))) {
		LOGGER.debug("Let's try to parse the vendorCodeDescription based on ' HTTP-Code: \\d+ '");
		try {
			Pattern p = Pattern.compile("HTTP-Code:\\s*(\\d+)");
			Matcher m = p.matcher(exceptionMessage);
			// Each match overwrites httpCode, so "HTTP-Code: 502 ... HTTP-Code:401" ends as 401. A
			// digit run too large for an int, such as 99999999999, throws NumberFormatException,
			// and the value from any earlier match is kept.
			while (m.find()) {
				LOGGER.debug("Check match " + m.group());
				try {
					int tmpCode = Integer.parseInt(m.group(1));
					this.httpCode = tmpCode;
				}catch(NumberFormatException nfe) {
					LOGGER.warn("Failed to parseInt" , nfe);
				}				
			}
		}catch(PatternSyntaxException pse) {
			LOGGER.warn("Failed to compile RegExPattern" , pse);
		}
		}
	}
	
	/**
	 * Must run from this class's constructor bodies. The initializers that set state and httpCode
	 * to null execute only after super() returns, so any values set before that point would be
	 * reset.
	 */
	private void createZenZefiState() {
		try {
			this.state = new ZenZefiState();
		} catch (ServiceNotFoundException e) {
			// A missing service does not stop the exception from being built, and the HTTP parse
			// below still runs.
			this.state=null;
		}
		parseMessageForHttpCode();
	}
	
	public Asam3dODXCeBASJobException() {
		// The parent constructor has already set vendorCode from the cause before the ZenZefi
		// snapshot is taken.
		super();
		createZenZefiState();
	}

	public Asam3dODXCeBASJobException(String message) {
		super(message, null);
		createZenZefiState();
	}

	public Asam3dODXCeBASJobException(String message, Object exceptionData) {
		super(message, null, exceptionData, null);
		createZenZefiState();
	}

	public Asam3dODXCeBASJobException(String message, Throwable cause) {
		super(message, cause);
		createZenZefiState();
	}

	public Asam3dODXCeBASJobException(String message, Throwable cause, Object exceptionData) {
		super(message, cause, exceptionData, null);
		createZenZefiState();
	}

	public Asam3dODXCeBASJobException(String message, Throwable cause, Object exceptionData,
			MessageModel exceptionText) {
		super(message, cause, exceptionData, exceptionText);
		createZenZefiState();
	}

}
