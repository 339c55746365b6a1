/*
 * Base exception for ODX job failures that splits the vendor code of an MCDException cause into a
 * job class, a job position and a negative response code. Every constructor passes its arguments
 * to Asam3dCommunicationSWException, then reads getCause() to fill vendorCode, which stays 0
 * without a suitable cause. The code is split by decimal place: the ten-thousands digit and above
 * give the class, the thousands and hundreds digits the position, and the last two digits the NRC.
 * getJobNRCAsString maps the NRC to the name of a matching JobNRCs constant by reflection, and
 * subclasses can pass an extended table.
 */
package com.ixtatia.exception;

import asam.d.MCDError;
import asam.d.MCDException;

import com.teradyne.ds.gradex.asam3d.Asam3dCommunicationSWException;
import com.teradyne.ds.gradex.message.MessageModel;

import java.lang.reflect.Field;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Asam3dODXJobException extends Asam3dCommunicationSWException {
	final static Logger LOGGER = LogManager.getLogger(Asam3dODXJobException.class);
	
	public enum JobClass {RESERVED, DIAGJOB, FLASHJOB, COOP_FLASHJOB, CEBASJOB, PROTOCOLJOB};

	/**
	 * Only the public static int constants are used, looked up by value in getJobNRCAsString. The
	 * NRC_nn_RESERVED entries at 7, 11, 13 and 24 keep the numbering gap-free from 0 to 42.
	 */
	public class JobNRCs {
		/**
		 * STANDARD NEGATIVE RESPONSE:
		 */
		public final static int NRC_GENERAL_REJECT = 0;
		public final static int NRC_SEVICE_NOT_SUPPORTED = 1;
		public final static int NRC_SUB_FUNCTION_NOT_SUPPORTED = 2;
		public final static int NRC_INCORRECT_MESSAGE_LENGTH_OR_INVALID_FORMAT = 3;
		public final static int NRC_RESPONSE_TOO_LONG = 4;
		public final static int NRC_BUSY_REPEAT_REQUEST = 5;
		public final static int NRC_CONDITIONS_NOT_CORRECT = 6;
		public final static int NRC_23_RESERVED = 7;
		public final static int NRC_REQUEST_SEQUENCE_ERROR = 8;
		public final static int NRC_NO_RESPONSE_FROM_SUBNET_COMPONENT = 9;
		public final static int NRC_REQUEST_OUT_OF_RANGE = 10;
		public final static int NRC_32_RESERVED = 11;
		public final static int NRC_SECURITY_ACCESS_DENIED = 12;
		public final static int NRC_34_RESERVED = 13;
		public final static int NRC_INVALID_KEY = 14;
		public final static int NRC_EXCEED_NUMBER_OF_ATTEMPTS = 15;
		public final static int NRC_REQUIRED_TIME_DELAY_NOT_EXPIRED = 16;
		public final static int NRC_UPLOAD_DOWNLOAD_NOT_ACCEPTED = 17;
		public final static int NRC_TRANSFER_DATA_SUSPENDED = 18;
		public final static int NRC_GENERAL_PROGRAMMING_FAILURE = 19;
		public final static int NRC_WRONG_BLOCK_SEQUENCE_COUNTER = 20;
		public final static int NRC_REQUEST_CORRECTLY_RECEIVED_RESPONSE_PENDING = 21;
		public final static int NRC_SUB_FUNCTION_NOT_SUPPORTED_IN_ACTIVE_SESSION = 22;
		public final static int NRC_SERVICE_NOT_SUPPORTED_IN_ACTIVE_SESSION = 23;
		public final static int NRC_80_RESERVED = 24;
		public final static int NRC_RPM_TOO_HIGH = 25;
		public final static int NRC_RPM_TOO_LOW = 26;
		public final static int NRC_ENGINE_IS_RUNNING = 27;
		public final static int NRC_ENGINE_RUN_TIME_TOO_LOW = 28;
		public final static int NRC_TEMPERATURE_TOO_HIGH = 29;
		public final static int NRC_TEMPERATURE_TOO_LOW = 30;
		public final static int NRC_VEHICLE_SPEED_TOO_HIGH = 31;
		public final static int NRC_VEHICLE_SPEED_TOO_LOW = 32;
		public final static int NRC_THROTTLE_TOO_HIGH = 33;
		public final static int NRC_THROTTLE_TOO_LOW = 34;
		public final static int NRC_TRANSMISSION_RANGE_NOT_IN_NEUTRAL = 35;
		public final static int NRC_TRANSMISSION_RANGE_NOT_IN_GEAR = 36;
		public final static int NRC_BRAKE_SWITCH_NOT_CLOSED = 37;
		public final static int NRC_SHIFTER_LEVER_NOT_IN_PARK = 38;
		public final static int NRC_TORQUE_CONVERTER_CLUTCH_LOCKED = 39;
		public final static int NRC_VOLTAGE_TOO_HIGH = 40;
		public final static int NRC_VOLTAGE_TOO_LOW = 41;
		public final static int NRC_FAILURE_PREVENTS_EXECUTION = 42;


		/**
		 * VENDOR SPECIFIC COMMUNICATION PROBLEMS:
		 */
		public final static int ERR_COMMON_ERROR = 60;
		public final static int ERR_COMPARAMETERSET_ERROR = 61;
		public final static int ERR_FILE_ERROR = 62;
		public final static int ERR_FILE_NOT_FOUND = 63;
		public final static int ERR_SERVICE_NOT_FOUND = 64;
		public final static int ERR_PARAMETER_NOT_FOUND = 65;
		public final static int ERR_VCI_CONNECTION_LOST = 66;
		public final static int ERR_TIMEOUT_TX = 67;
		public final static int ERR_TIMEOUT_RX = 68;
		public final static int ERR_INVALID_VALUE_OF_INPUT_PARAMETER = 69;
		
	}
	
	/**
	 * Decimal layout: the ten-thousands digit gives the class, the next two digits the position,
	 * and the last two digits the NRC. It is 0 when the cause carries no vendor code.
	 */
	protected int vendorCode = 0;
	
	public Asam3dODXJobException() {
		super();
		this.vendorCode = getVendorCode();
	}

	public Asam3dODXJobException(String message) {
		super(message, null);
		this.vendorCode = getVendorCode();
	}

	public Asam3dODXJobException(String message, Object exceptionData) {
		super(message, null, exceptionData, null);
		this.vendorCode = getVendorCode();
	}

	public Asam3dODXJobException(String message, Throwable cause) {
		super(message, cause);
		this.vendorCode = getVendorCode();
	}

	public Asam3dODXJobException(String message, Throwable cause, Object exceptionData) {
		super(message, cause, exceptionData, null);
		this.vendorCode = getVendorCode();
	}

	public Asam3dODXJobException(String message, Throwable cause, Object exceptionData, MessageModel exceptionText) {
		super(message, cause, exceptionData, exceptionText);
		this.vendorCode = getVendorCode();
	}

	private int getVendorCode() {
		int vendorCode = 0;

		// Only an MCDException cause with a non-null MCDError contributes a value; any other
		// cause, or none, leaves 0.
		Throwable cause = getCause();

		if (cause instanceof MCDException) {
			MCDException mCDException = (MCDException) cause;

			MCDError mCDError = mCDException.getError();

			if (mCDError != null) {
				vendorCode = mCDError.getVendorCode();
			}
		}
		return vendorCode;
	}

	public int getJobClassValue() {
		// Integer division keeps the ten-thousands digit and above: 40595 gives 4, while 123456
		// gives 12, which getJobClass maps to RESERVED.
		return vendorCode / 10000;
	}

	public JobClass getJobClass() {
		// Class values 1 to 5 map to DIAGJOB through PROTOCOLJOB. Any other value, including 0 for
		// a missing code, falls to RESERVED.
		switch (getJobClassValue()) {
		case 1: return JobClass.DIAGJOB;
		case 2: return JobClass.FLASHJOB;
		case 3: return JobClass.COOP_FLASHJOB;
		case 4: return JobClass.CEBASJOB;
		case 5: return JobClass.PROTOCOLJOB;
		default: return JobClass.RESERVED;
		}
	}

	public int getJobPosition() {
		// Takes the hundreds and thousands digits. For example, 40595 gives
		// 5.
		return (vendorCode % 10000) / 100;
	}

	public int getJobNRC() {
		// Last two decimal digits, 0 to 99 for a non-negative code: 40595 gives 95.
		return vendorCode % 100;
	}

	/**
	 * Scans the public fields of clz, inherited ones included, and returns the first whose int
	 * value equals nrc, formatted as "NAME (nrc)". getInt ignores its argument for static fields,
	 * so clz only fills that slot. If any field cannot be read as a static int, getInt throws, and
	 * the method logs the error and returns the "Error getting NRC" text.
	 */
	protected static String getJobNRCAsString(Class clz, int nrc) {
		try {
			Field fs[] = clz.getFields();
			for (int i = 0; i < fs.length; i++) {
				if(fs[i].getInt(clz)==nrc) return fs[i].getName() + " ("+nrc+")";
			}
		} catch(Exception e) {			
			LOGGER.warn("Error getting NRC: "+nrc, e);
			return "Error getting NRC: "+nrc;
		}
		// Reached when no constant matches, for example NRC 50, which lies in the gap between 42
		// and 60.
		return "NRC_UNKNWON ("+nrc+")";
	}
	
	public String getJobNRCAsString() {
		// Uses the base table only, so codes 70 to 96 get names only through a subclass override
		// such as the CeBAS one.
		return getJobNRCAsString(JobNRCs.class, getJobNRC());		
	}

}
