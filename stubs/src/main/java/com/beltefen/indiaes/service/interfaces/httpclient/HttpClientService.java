// Stand-in for the shell: the shell's HTTP client.
package com.beltefen.indiaes.service.interfaces.httpclient;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpUriRequest;

public interface HttpClientService
{
	/** Sends the request as it is; the caller closes the response. */
	CloseableHttpResponse executeBasic(HttpUriRequest request) throws HttpClientException;
}
