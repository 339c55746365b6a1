package com.ixtatia.fusoko.common.can;

/**
 * Logging control for a monitoring event handler. SoftingCANMonitoring uses stopLogging() and
 * restartLogging() instead of stopping its monitoring link.
 */
public interface StoppableEventHandler {
    /**
     * Stop the current file handler
     */
    void stopLogging();

    /**
     * Start/Restart the logging
     */
    void restartLogging();

    /**
     * @return Logging state
     */
    boolean isLogging();

    /**
     * @return The name of the current logger
     */
    String getLoggerName();

    /**
     * Log to an additional FusokoAppender
     * 
     * The appender must already be configured
     * 
     * @param loggerName
     *            Name of the FusokoAppender to be added
     */
    boolean addAdditionalLogger(String loggerName);

    /**
     * Removes the additional FusokoAppender
     */
    boolean removeAdditionalLogger(String loggerName);
}
