// Stand-in for the shell: the service that buffers the session log file.
package com.beltefen.indiaes.service.interfaces.logging;

public interface LogFileBufferService
{
	/** @return the name of the current session log file, or null */
	String getCurrentLogFileName();
}
