/*
 * Named loggers are kept in a static map and filtered by a global level and by each logger's own
 * level. Output goes to standard output when IBCamperVANMain.isEclipse is set, and otherwise to
 * the shared ApplicationLogger. getInstance creates or reuses a logger by name, and setLogLevel
 * changes a named logger's level, creating the logger if needed. ERROR messages outside the
 * Eclipse path are also appended to the atom set by setErrorMessageObject, so that setter must run
 * first.
 */
package com.ixtatia.fusoko.ibCamperVan.tools;

import com.ixtatia.fusoko.ibCamperVan.IbCamperVan;
import com.ixtatia.fusoko.ibCamperVan.iniFile.IBCamperVANMain;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;
import com.teradyne.ds.util.ApplicationLogger;

import java.time.LocalDateTime;
import java.util.HashMap;

public class DebugLog {

	private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(IbCamperVan.class);

	private static HashMap<String, DebugLog> alleLogger = new HashMap<String, DebugLog>();
	private static Loglevel globalLogLevel = Loglevel.DEBUG;
	static boolean enable_debugging = true;

	public enum Loglevel {
		OFF,
		ERROR,
		WARNING,
		INFO,
		DEBUG,
		TRACE
	}

	String functionName = "";

	private Loglevel localloglevel = Loglevel.DEBUG;

	private DebugLog() {
	}
	
	private static StringVariableAtom errorMessageInDia;
	
	public static void setErrorMessageObject(StringVariableAtom errorMessage) {
		errorMessageInDia = errorMessage;
	}

	/**
	 * A name already in the map keeps the level it was first created with, so LogLevel only
	 * applies to a new name.
	 */
	public static DebugLog getInstance(String FunctionName, Loglevel LogLevel) {
		DebugLog logger = alleLogger.get(FunctionName);

		if (logger == null) {
			logger = new DebugLog();
			logger.functionName = FunctionName;

			logger.localloglevel = LogLevel;
			alleLogger.put(FunctionName, logger);
		}
		return logger;
	}

	public void log(Object message, Loglevel loglevel) {
		if (loglevel == null) {
			loggingMessage("loglevel for Message '" + message + "' was NULL", Loglevel.ERROR);
			return;
		}

		// The enum order OFF to TRACE is used as verbosity: a message passes only if its level is
		// at or below both the global and the local level, e.g. with local INFO, WARNING is
		// written and DEBUG is dropped.
		if (loglevel.compareTo(globalLogLevel) > 0) {
			return;
		}

		if (loglevel.compareTo(localloglevel) <= 0) {
			loggingMessage(message, loglevel);
		}
	}

	public void log(Object message) {
		// Only a logger whose level is exactly DEBUG writes these messages; a TRACE logger drops
		// them.
		if (this.localloglevel != Loglevel.DEBUG) {
			return;
		}
		loggingMessage(message, Loglevel.DEBUG);
	}

	private void loggingMessage(Object message, Loglevel logLevel) {
		String logPre = "[IBCamperVAN].[" + this.functionName + "] ";
		String loggingmessage = "";

		if (message == null) {
			loggingmessage += "Message was null";
		} else {
			loggingmessage = message.toString();
		}

		if (IBCamperVANMain.isEclipse) {
			System.out
					.println("[" + LocalDateTime.now() + "] " + logLevel.toString() + " [" + this.functionName + "] " + loggingmessage);
		} else {
			switch (logLevel) {
			case ERROR:
				LOGGER.error(logPre , loggingmessage);
				// Each error is added to the existing text after a br tag with a timestamp.
				errorMessageInDia.setStringValue(errorMessageInDia.getStringValue() + "<br>[" + LocalDateTime.now() + "] - " + loggingmessage);
				break;
			case INFO:
				LOGGER.info(logPre, loggingmessage);
				break;
			case WARNING:
				LOGGER.warn(logPre, loggingmessage);
				break;
			case DEBUG:
				LOGGER.debug(logPre + loggingmessage);
				break;
			default:
				LOGGER.debug(logPre + loggingmessage);
				break;
		}
			
		}
	}

	public void print(Object message) {

		// The local level is ignored here; with the default DEBUG global level nothing is printed.
		if (globalLogLevel.compareTo(Loglevel.TRACE) < 0) {
			return;
		}
		loggingMessage(message, Loglevel.TRACE);
	}

	public static void setLogLevel(String loggerName, String loglevel) {
		Loglevel loglevelobj;
		try {
			// An unknown level name falls back to INFO.
			loglevelobj = Loglevel.valueOf(loglevel);
		} catch (Exception e) {
			loglevelobj = Loglevel.INFO;
		}
		

		DebugLog logger = alleLogger.get(loggerName);
		if (logger == null) {
			logger = DebugLog.getInstance(loggerName, loglevelobj);
		}
		logger.localloglevel = loglevelobj;
		// This confirmation is at INFO, so it is dropped when the new level is ERROR, WARNING or
		// OFF.
		logger.log("Logging für Logger '" + logger.functionName + "' auf Level '" + logger.localloglevel.toString() + "'", Loglevel.INFO);
	}

}
