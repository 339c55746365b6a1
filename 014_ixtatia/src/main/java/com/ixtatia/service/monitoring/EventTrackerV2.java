/*
 * Tracker variant whose setSummary returns the tracker itself, so calls chain.
 */
package com.ixtatia.service.monitoring;

public interface EventTrackerV2 extends Tracker<EventTrackerV2> {
    EventTrackerV2 setSummary(final String summary);
}
