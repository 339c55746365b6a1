// Stand-in for the shell: the shell's HTTP client, a plain httpclient that honours the system's proxy properties.
package com.beltefen.indiaes.iframe.impl;

import com.beltefen.indiaes.service.interfaces.httpclient.HttpClientException;
import com.beltefen.indiaes.service.interfaces.httpclient.HttpClientService;

import java.io.IOException;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

/**
 * Runs requests on one shared client, wrapping any IOException in an HttpClientException that
 * names the request line.
 */
public class LocalHttpClientService implements HttpClientService
{
	public static final String NAME = "HttpClientService";

	private final CloseableHttpClient client = HttpClients.createSystem();

	@Override
	public CloseableHttpResponse executeBasic(HttpUriRequest request) throws HttpClientException
	{
		try
		{
			return client.execute(request);
		}
		catch (IOException e)
		{
			throw new HttpClientException("Request failed: " + request.getRequestLine(), e);
		}
	}
}
