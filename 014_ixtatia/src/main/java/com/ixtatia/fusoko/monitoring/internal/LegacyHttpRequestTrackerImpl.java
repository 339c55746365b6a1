/*
 * An older HTTP-request tracker interface with void methods. Status, reason and extra values are
 * written into the data packet through AbstractTrackerImpl.add, which drops them once the packet
 * is missing or submitted.
 */
package com.ixtatia.fusoko.monitoring.internal;

import com.ixtatia.service.monitoring.HttpRequestTracker;
import com.ixtatia.service.monitoring.HttpRequestTrackerV2;

import java.util.Map;

import org.apache.http.HttpResponse;

/**
 * Implements {@link HttpRequestTracker}.
 */
public class LegacyHttpRequestTrackerImpl
extends AbstractTrackerImpl<HttpRequestTrackerV2>
implements HttpRequestTracker {
	
	public LegacyHttpRequestTrackerImpl (
		final DataPacket dataPacket_,
		final long maxAge_,
		final int id_
	) {
		super( dataPacket_, maxAge_, id_ );
	}
	
	@Override
	public void setResponse ( final HttpResponse response_ ) {
		// Only the HttpResponse form exists here, and a null response records nothing.
		if (response_ != null && ! this.isSubmitted() ) {
			this.add("http.status", response_.getStatusLine().getStatusCode());
			this.add("http.reason", response_.getStatusLine().getReasonPhrase());
		}
	}

	@Override
	public void addValues (
		final Map<String, ? extends Object> values_ ) {
		this.add(values_);
	}

	@Override
	public void addValue (
		final String name_, final Object value_ ) {
		this.add(name_, value_);
	}
}
