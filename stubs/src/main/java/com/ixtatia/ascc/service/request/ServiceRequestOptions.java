// Stand-in for the backend client: per-call options (how much of the answer is logged).
package com.ixtatia.ascc.service.request;

public class ServiceRequestOptions
{
	public enum LogOption
	{
		NONE,
		FULL
	}

	private LogOption logResponse = LogOption.FULL;

	public ServiceRequestOptions logResponse(LogOption option)
	{
		this.logResponse = option != null ? option : LogOption.FULL;
		return this;
	}

	public LogOption getLogResponse()
	{
		return logResponse;
	}
}
