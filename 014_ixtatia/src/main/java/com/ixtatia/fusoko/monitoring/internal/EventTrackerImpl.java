/*
 * A fluent event tracker: each method writes into the tracker's data packet through
 * AbstractTrackerImpl.add and returns this. The write is skipped when there is no packet or it was
 * already submitted.
 */
package com.ixtatia.fusoko.monitoring.internal;

import com.ixtatia.service.monitoring.EventTrackerV2;

import java.util.Map;

public class EventTrackerImpl
extends AbstractTrackerImpl<EventTrackerV2>
implements EventTrackerV2 {

	public EventTrackerImpl (
		final DataPacket dataPacket_,
		final long maxAge_,
		final int id_
	) {
		super( dataPacket_, maxAge_, id_ );
	}
	
	@Override
	public EventTrackerImpl setSummary ( final String summary_ ) {
		// The summary is stored under the key xSummary.
		this.add("xSummary", summary_);
		return this;
	}
	
	@Override
	public EventTrackerV2 addValues (
		final Map<String, ? extends Object> values_ ) {
		this.add(values_);
		return this;
	}

	@Override
	public EventTrackerImpl addValue (
		final String name_, final Object value_ ) {
		this.add(name_, value_);
		return this;
	}

	@Override
	public EventTrackerV2 addException ( final Throwable throwable_ ) {
		this.add(throwable_);
		return this;
	}
}
