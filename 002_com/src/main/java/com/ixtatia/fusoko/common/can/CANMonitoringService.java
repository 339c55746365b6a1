package com.ixtatia.fusoko.common.can;

import asam.d.MCDSystem;

import com.beltefen.indiaes.service.interfaces.XentryService;

import java.io.File;
import java.util.Optional;

/**
* Abstraction of a CAN Monitoring service. Implementations of this interface can start and stop CAN Monitoring and create and remove logger instances.
 */
public interface CANMonitoringService extends XentryService {
	
	/**
	 * The listener fetches the service from IntegrationFrameManager under this name and casts the
	 * result to this interface, so a service found under it must implement it. This interface
	 * differs from CANMonitoring: start and stop are startMonitoring and stopMonitoring, the
	 * logger name comes as an Optional, and adding a logger also takes a log4j XML file.
	 */
	public static final String SERVICE_NAME = "CANMonitoringService";
	/** The name of the default logger. **/
	public static final String CAN_MONITORING_LOGGER_NAME = "CANMONITORING";

	/**
	 * Starts CAN Monitoring.
	 */
	void startMonitoring();

	/**
	 * Stops CAN Monitoring.
	 */
	void stopMonitoring();

	/**
	 * Returns whether CAN Monitoring is started.
	 * @return whether CAN Monitoring is started.
	 */
	boolean isMonitoring();

	/**
	 * Initializes the CAN Monitoring service.
	 * 
	 * @param mcdSystem
	 *        an active ASAM3D system
	 */
	void initialize(MCDSystem mcdSystem);

	/**
	 * Deinitializes the CAN Monitoring service.
	 * 
	 * @param mcdSystem
	 *        an active ASAM3D system
	 */
	void deinitialize(MCDSystem mcdSystem);

	/**
	 * Returns whether the CAN Monitoring service was initialized.
	 * @return whether the CAN Monitoring service was initialized.
	 */
	boolean isInitialized();

	/**
	 * Sets whether CAN Monitoring is started on startup or not.
	 * @param isStartOnStartup CAN Monitoring is started on startup if set to <code>true</code>.
	 */
	void setIsStartOnStartup(boolean isStartOnStartup);
	
	/**
	 * Returns the name of the currently active logger.
	 * @return the name of the currently active logger or empty if no logger is active.
	 */
	Optional<String> getCurrentLoggerName();

	/**
	 * Adds an additional logger with the provided name.
	 * 
	 * @param directory
	 *        folder the additional log is written to, as loggerName.log
	 * @param loggerName
	 *        the name of the logger. Will be used in the logging process
	 * @return <code>true</code> if the logger was added successfully, <code>false</code> otherwise
	 */
	boolean addAdditionalLogger(File directory, String loggerName);

	/**
	 * Removes an additional logger with the provided name.
	 * 
	 * @param loggerName
	 *        the name of the logger
	 * @return <code>true</code> if the logger was removed successfully, <code>false</code> otherwise
	 */
	boolean removeAdditionalLogger(String loggerName);
}
