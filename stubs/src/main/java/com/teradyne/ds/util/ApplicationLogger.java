// Stand-in for the host runtime (logging): hands on to log4j 2; a message may come with its
// message code ("XENTRY.FIN.0005", text).
package com.teradyne.ds.util;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ApplicationLogger
{
	private final Logger logger;

	protected ApplicationLogger(Logger logger)
	{
		this.logger = logger;
	}

	public static ApplicationLogger getLogger(Class<?> cls)
	{
		return new ApplicationLogger(LogManager.getLogger(cls));
	}

	public static ApplicationLogger getLogger(String name)
	{
		return new ApplicationLogger(LogManager.getLogger(name));
	}

	public void trace(Object msg)
	{
		logger.log(Level.TRACE, String.valueOf(msg));
	}

	public void trace(Object msg, Throwable t)
	{
		logger.log(Level.TRACE, String.valueOf(msg), t);
	}

	public void trace(String msg, Throwable t)
	{
		logger.log(Level.TRACE, msg, t);
	}

	/** Logs a message with its message code, e.g. ("XENTRY.FIN.0005", text). */
	public void trace(String code, Object msg)
	{
		logger.log(Level.TRACE, code + ": " + msg);
	}

	public void trace(String code, Object msg, Throwable t)
	{
		logger.log(Level.TRACE, code + ": " + msg, t);
	}

	public void debug(Object msg)
	{
		logger.log(Level.DEBUG, String.valueOf(msg));
	}

	public void debug(Object msg, Throwable t)
	{
		logger.log(Level.DEBUG, String.valueOf(msg), t);
	}

	public void debug(String msg, Throwable t)
	{
		logger.log(Level.DEBUG, msg, t);
	}

	/** Logs a message with its message code, e.g. ("XENTRY.FIN.0005", text). */
	public void debug(String code, Object msg)
	{
		logger.log(Level.DEBUG, code + ": " + msg);
	}

	public void debug(String code, Object msg, Throwable t)
	{
		logger.log(Level.DEBUG, code + ": " + msg, t);
	}

	public void info(Object msg)
	{
		logger.log(Level.INFO, String.valueOf(msg));
	}

	public void info(Object msg, Throwable t)
	{
		logger.log(Level.INFO, String.valueOf(msg), t);
	}

	public void info(String msg, Throwable t)
	{
		logger.log(Level.INFO, msg, t);
	}

	/** Logs a message with its message code, e.g. ("XENTRY.FIN.0005", text). */
	public void info(String code, Object msg)
	{
		logger.log(Level.INFO, code + ": " + msg);
	}

	public void info(String code, Object msg, Throwable t)
	{
		logger.log(Level.INFO, code + ": " + msg, t);
	}

	public void warn(Object msg)
	{
		logger.log(Level.WARN, String.valueOf(msg));
	}

	public void warn(Object msg, Throwable t)
	{
		logger.log(Level.WARN, String.valueOf(msg), t);
	}

	public void warn(String msg, Throwable t)
	{
		logger.log(Level.WARN, msg, t);
	}

	/** Logs a message with its message code, e.g. ("XENTRY.FIN.0005", text). */
	public void warn(String code, Object msg)
	{
		logger.log(Level.WARN, code + ": " + msg);
	}

	public void warn(String code, Object msg, Throwable t)
	{
		logger.log(Level.WARN, code + ": " + msg, t);
	}

	public void error(Object msg)
	{
		logger.log(Level.ERROR, String.valueOf(msg));
	}

	public void error(Object msg, Throwable t)
	{
		logger.log(Level.ERROR, String.valueOf(msg), t);
	}

	public void error(String msg, Throwable t)
	{
		logger.log(Level.ERROR, msg, t);
	}

	/** Logs a message with its message code, e.g. ("XENTRY.FIN.0005", text). */
	public void error(String code, Object msg)
	{
		logger.log(Level.ERROR, code + ": " + msg);
	}

	public void error(String code, Object msg, Throwable t)
	{
		logger.log(Level.ERROR, code + ": " + msg, t);
	}

	public boolean isTraceEnabled()
	{
		return logger.isTraceEnabled();
	}

	public boolean isDebugEnabled()
	{
		return logger.isDebugEnabled();
	}

	public boolean isInfoEnabled()
	{
		return logger.isInfoEnabled();
	}
}
