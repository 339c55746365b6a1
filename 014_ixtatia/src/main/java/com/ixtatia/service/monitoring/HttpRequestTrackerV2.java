/*
 * Chainable HTTP request tracker built on Tracker.
 */
package com.ixtatia.service.monitoring;

import org.apache.http.HttpResponse;

public interface HttpRequestTrackerV2 extends Tracker<HttpRequestTrackerV2> {
    HttpRequestTrackerV2 setResponse(HttpResponse response);

    /**
     * Records a status code and reason without needing an HttpResponse object.
     */
    HttpRequestTrackerV2 setResponse(int statusCode, String reasonPhrase);
}
