/*
 * Records the HTTP outcome and extra values of one request into the tracker's data packet through
 * the AbstractTrackerImpl add methods, and each setter returns this for chaining. Writes stop once
 * the packet has been submitted.
 */
package com.ixtatia.fusoko.monitoring.internal;

import com.ixtatia.service.monitoring.HttpRequestTrackerV2;

import java.util.Map;

import org.apache.http.HttpResponse;

/**
 * Implements {@link HttpRequestTrackerV2}.
 */
public class HttpRequestTrackerImpl
extends AbstractTrackerImpl<HttpRequestTrackerV2>
implements HttpRequestTrackerV2 {
	
	public HttpRequestTrackerImpl (
		final DataPacket dataPacket_,
		final long maxAge_,
		final int id_
	) {
		super( dataPacket_, maxAge_, id_ );
	}
	
	@Override
	public HttpRequestTrackerV2 setResponse ( final HttpResponse response_ ) {
		// A null response is ignored; status code and reason phrase come from its status line and
		// go under http.status and http.reason.
		if (response_ != null && ! this.isSubmitted() ) {
			// Status is stored as an Integer here, as in the int overload, so the
			// serialized type is the same.
			this.add("http.status", response_.getStatusLine().getStatusCode());
			this.add("http.reason", response_.getStatusLine().getReasonPhrase());
		}
		return this;
	}

	@Override
	public HttpRequestTrackerV2 setResponse(final int statusCode_, final String reasonPhrase_) {
		// There is no null check here, and a null reason phrase is stored as a null value.
		if (! this.isSubmitted() ) {
			this.add("http.status", statusCode_ );
			this.add("http.reason", reasonPhrase_);
		}
		return this;
	}
	
	@Override
	public HttpRequestTrackerV2 addValues (
		final Map<String, ? extends Object> values_ ) {
		this.add(values_);
		return this;
	}

	@Override
	public HttpRequestTrackerV2 addValue (
		final String name_, final Object value_ ) {
		this.add(name_, value_);
		return this;
	}

	@Override
	public HttpRequestTrackerV2 addException ( final Throwable throwable_ ) {
		this.add(throwable_);
		return this;
	}
}
