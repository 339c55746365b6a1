/*
 * An older event-tracker interface without chaining. The same summary and value writes as
 * EventTrackerImpl go into the data packet, but each method returns nothing and there is no
 * exception method.
 */
package com.ixtatia.fusoko.monitoring.internal;

import com.ixtatia.service.monitoring.EventTracker;
import com.ixtatia.service.monitoring.EventTrackerV2;

import java.util.Map;

public class LegacyEventTrackerImpl
extends AbstractTrackerImpl<EventTrackerV2>
implements EventTracker {

	public LegacyEventTrackerImpl (
		final DataPacket dataPacket_,
		final long maxAge_,
		final int id_
	) {
		super( dataPacket_, maxAge_, id_ );
	}
	
	@Override
	public void setSummary ( final String summary_ ) {
		this.add("xSummary", summary_);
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
