package com.ixtatia.fusoko.common.log;

import com.beltefen.indiaes.service.interfaces.XentryService;

import java.io.File;

/**
 * 
 * Interface for Dynamic generated Logs <br>
 * <br>
 * Log is stored in the given directory with the provided name <br>
 * 
 *
 */
public interface AdditionalLogService extends XentryService {

	/**
	 * Service identifier; the implementation returns it from getServiceId.
	 */
	static final String NAME = "AdditionalLogService";
	
	/**
	 * Log4j 2 layout used by the two shorter startLog overloads. It writes the timestamp, then the
	 * level left-aligned in six characters, then the thread, then logger name, line and method,
	 * then the message and a line separator.
	 */
	static final String DEFAULT_PATTERN = "[%d{DEFAULT}] %-6p [%t] [%c:%L:%M] %m %n";
	
	/**
	 * Start additional log with the default pattern<br>
	 * the appender is attached to the root logger and to all loggers
	 * 
	 * @param directory
	 *            path to store the logfile
	 * @param name
	 *            name (Identifier) for the log
	 */
	void startLog(File directory, String name);	
	
	/**
	 * Start additional log<br>
	 * the appender is attached to the root logger and to all loggers
	 * 
	 * @param directory
	 *            path to store the logfile
	 * @param name
	 *            name (Identifier) for the log
	 * @param pattern
	 *            pattern that should be used for this log
	 */
	void startLog(File directory, String name, String pattern);
	
	/**
	 * Start additional log
	 * 
	 * @param directory
	 * 				path to store the logfile
	 * @param name
	 * 				name (Identifier) for the log			 
	 * @param pattern
	 * 				Pattern that should be used for this appender
	 * @param attachToRootLogger
	 * 				if this one is true, the appender is attached to the root logger and attached to 
	 * 				all loggers (to make sure that in every subclass also all required loggers are written out)
	 */
	void startLog(File directory, String name, String pattern, boolean attachToRootLogger);
	
	/**
	 * Stop an already active log
	 * @param name
	 * 			name (Identifier) for the log
	 */
	void stopLog(String name);
}
