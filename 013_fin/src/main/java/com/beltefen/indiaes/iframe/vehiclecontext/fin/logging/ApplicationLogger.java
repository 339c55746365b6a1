package com.beltefen.indiaes.iframe.vehiclecontext.fin.logging;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Thin wrapper over a log4j Logger. Info, warn, error and fatal messages are prefixed with a log
 * code; trace and debug are not.
 */
public final class ApplicationLogger {

    /**
     * Separator between log code and message text.
     */
    public static final String CODE_SEPARATOR = " - ";

    private Logger logger = null;

    private ApplicationLogger(String name) {
        logger = LogManager.getLogger(name);
    }

    private ApplicationLogger(Class clazz) {
        // Uses the fully qualified class name, so the result matches getLogger(String) given
        // clazz.getName().
        this(clazz.getName());
    }

    /**
     * Logs a message object with the DEBUG level.
     *
     * @param messageObject the message object to log.
     */
    public void debug(Object messageObject) {
        // A null Throwable means no stack trace is written.
        logger.log(Level.DEBUG, messageObject, null);
    }

    /**
     * Logs a message object with the DEBUG level including the stack trace of the passed Throwable.
     *
     * @param messageObject the message object to log.
     * @param e             exception for tracing.
     */
    public void debug(Object messageObject, Throwable e) {
        logger.log(Level.DEBUG, messageObject, e);
    }

    /**
     * Logs a message object with the ERROR level including the stack trace of the passed Throwable.
     *
     * @param logID         log code
     * @param messageObject the message object to log.
     * @param e             exception for tracing.
     */
    public void error(String logID, Object messageObject, Throwable e) {
        // log4j receives the prefixed String, not the original message object, so its type is lost
        // here.
        logger.log(Level.ERROR, prependLogID(logID, messageObject), e);
    }

    /**
     * Logs a message object with the ERROR level with no additional information.
     *
     * @param logID         log code
     * @param messageObject the message object to log.
     */
    public void error(String logID, Object messageObject) {
        logger.log(Level.ERROR, prependLogID(logID, messageObject));
    }

    /**
     * Logs a message object with the FATAL level including the stack trace of the passed Throwable.
     *
     * @param logID         log code
     * @param messageObject the message object to log.
     * @param e             exception for tracing.
     */
    public void fatal(String logID, Object messageObject, Throwable e) {
        logger.log(Level.FATAL, prependLogID(logID, messageObject), e);
    }

    /**
     * Logs a message object with the FATAL level with no additional information.
     *
     * @param logID         log code
     * @param messageObject the message object to log.
     */
    public void fatal(String logID, Object messageObject) {
        logger.log(Level.FATAL, prependLogID(logID, messageObject));
    }

    /**
     * Logs a message object with the info level.
     *
     * @param logID         log code
     * @param messageObject the message object to log.
     */
    public void info(String logID, Object messageObject) {
        logger.log(Level.INFO, prependLogID(logID, messageObject));
    }

    /**
     * Logs a message object with the info level including the stack trace of the passed Throwable.
     *
     * @param logID         log code
     * @param messageObject the message object to log.
     * @param e             exception for tracing.
     */
    public void info(String logID, Object messageObject, Throwable e) {
        logger.log(Level.INFO, prependLogID(logID, messageObject), e);
    }

    /**
     * Logs a message object with the trace level.
     *
     * @param messageObject the message object to log.
     */
    public void trace(Object messageObject) {
        // Trace and debug take no log code, so their output has neither prefix nor separator.
        logger.log(Level.TRACE, messageObject, null);
    }

    /**
     * Logs a message object with the trace level including the stack trace of the passed Throwable.
     *
     * @param messageObject the message object to log.
     * @param e             exception for tracing.
     */
    public void trace(Object messageObject, Throwable e) {
        logger.log(Level.TRACE, messageObject, e);
    }

    /**
     * Logs a message object with the warn level including the stack trace of the passed Throwable.
     *
     * @param logID         log code
     * @param messageObject the message object to log.
     * @param e             exception for tracing.
     */
    public void warn(String logID, Object messageObject, Throwable e) {
        logger.log(Level.WARN, prependLogID(logID, messageObject), e);
    }

    /**
     * Logs a message object with the warn level with no additional information.
     *
     * @param logID         log code
     * @param messageObject the message object to log.
     */
    public void warn(String logID, Object messageObject) {
        logger.log(Level.WARN, prependLogID(logID, messageObject));
    }


    /**
     * Builds the string eagerly, even when the level is disabled, so guard costly messages with
     * the isXxxEnabled checks. Example: "INDIAES.IF.01X" and "bad input" give "INDIAES.IF.01X -
     * bad input". A null code or message prints as "null".
     */
    private String prependLogID(String logID, Object messageObject) {
        return logID + CODE_SEPARATOR + messageObject;
    }


    public boolean isTraceEnabled() {
        return logger.isTraceEnabled();
    }

    public boolean isDebugEnabled() {
        return logger.isDebugEnabled();
    }

    public boolean isInfoEnabled() {
        return logger.isInfoEnabled();
    }

    public boolean isWarnEnabled() {
        // Same check as the methods above, written with an explicit Level.
        return logger.isEnabled(Level.WARN);
    }

    public boolean isErrorEnabled() {
        return logger.isEnabled(Level.ERROR);
    }

    public boolean isFatalEnabled() {
        return logger.isEnabled(Level.FATAL);
    }

    /**
     * Each call creates a new wrapper. Whether the underlying Logger is shared is up to
     * LogManager.
     */
    public static ApplicationLogger getLogger(String classname) {
        return new ApplicationLogger(classname);
    }

    public static ApplicationLogger getLogger(Class clazz) {
        return new ApplicationLogger(clazz);
    }

    /**
     * Returns log4j's level for this logger; no level is tracked in this class.
     */
    public Level getLevel() {
        return logger.getLevel();
    }

}
