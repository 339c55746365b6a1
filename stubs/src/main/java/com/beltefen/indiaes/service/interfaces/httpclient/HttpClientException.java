// Stand-in for the shell: an HTTP request through the shell's client failed.
package com.beltefen.indiaes.service.interfaces.httpclient;

public class HttpClientException extends Exception
{
	private static final long serialVersionUID = 1L;

	public HttpClientException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
