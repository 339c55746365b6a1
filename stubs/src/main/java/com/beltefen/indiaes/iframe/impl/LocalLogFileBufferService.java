// Stand-in for the shell: the session log buffer; the current log file is the setting "logfile.current".
package com.beltefen.indiaes.iframe.impl;

import com.beltefen.indiaes.service.interfaces.logging.LogFileBufferService;

public class LocalLogFileBufferService implements LogFileBufferService
{
	public static final String NAME = "LogFileBufferService";

	@Override
	public String getCurrentLogFileName()
	{
		return Settings.get("logfile.current");
	}
}
