/*
 * Contract for a CAN monitoring implementation that is initialized and deinitialized against an
 * MCDSystem, started and stopped, and manages named loggers.
 */
package com.ixtatia.fusoko.common.can;

import asam.d.MCDSystem;

/**
 * Interface of all CANMonitoring implementations
 */
public interface CANMonitoring {
	void initialize(MCDSystem mcdSystem);

	void deinitialize(MCDSystem mcdSystem);

	void start();
	
	void stop();
	
	boolean isMonitoring();
	
	boolean isInitialized();

	String getCurrentLoggerName();

	boolean addAdditionalLogger(String loggerName);

	boolean removeAdditionalLogger(String loggerName);
	
}
