package com.ixtatia.service.monitoring;

import com.beltefen.indiaes.service.interfaces.XentryService;

import java.time.Instant;
import java.util.Map;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * There are two tracker generations. The single-argument factories are deprecated and return V1
 * trackers with void setters. The timeout overloads return V2 trackers whose setters return the
 * tracker, so calls chain. Both kinds override close without checked exceptions, so they fit the
 * try-with-resources use that the factory Javadoc requires.
 */
public interface MonitoringService extends XentryService {
    /**
     * Implicitly public static final; its value matches the interface's simple name.
     */
    String NAME = "MonitoringService";

    /**
     * @return the ID of this service
     */
    @Override
    String getId();

    /**
     * Reports an event within the monitoring framework. An event type can take
     * arbitrary values.
     *
     * @param timeStamp The time of the event
     * @param type The type of the event
     * @param summary A human readable event summary
     * @param values The key - values for this event
     */
    void report(Instant timeStamp, String type, String summary, Map<String, ? extends Object> values);

    /**
     * Report a throwable to monitoring.
     */
    void report(Throwable throwable, final Severity severity);

    /**
     * Creates a new {@link com.ixtatia.service.monitoring.EventTracker} which reports an event within the monitoring
     * framework.<br/>
     * An event type can take arbitrary values.<br/>
     * <br/>
     * <b>This method must be called from a try-with-resource block, otherwise monitoring will not function
     * properly</b>
     * <pre>
     * try (EventTracker trk = monitoring.createEventTracker(EventType.APP_START.name())) {
     *     // do some start work ...
     *
     *     trk.setSummary("succesfully started app"); // optional
     *     trk.addValue("foo", "bar");                // optional
     * }
     * </pre>
     *
     * @param type The type of the event
     * @return a new {@link EventTracker}
     * @deprecated use {@link #createEventTracker(String, long)} to create a tracker
     */
    @Deprecated
    EventTracker createEventTracker(final String type);

    /**
     * Creates a new {@link com.ixtatia.service.monitoring.EventTrackerV2} which reports an event within the monitoring
     * framework.<br/>
     * An event type can take arbitrary values.<br/>
     * <br/>
     * <b>This method must be called from a try-with-resource block, otherwise monitoring will not function
     * properly</b>
     * <pre>
     * try (EventTrackerV2 trk = monitoring.createEventTracker(EventType.APP_START.name(), timeout)) {
     *     // do some start work ...
     *
     *     trk.setSummary("succesfully started app") // optional
     *        .addValue("foo", "bar")                // optional
     *        .addException(someException);          // optional
     * }
     * </pre>
     *
     * @param type The type of the event
     * @param timeout The time in milliseconds in which the event must be closed, otherwise a monitoring event is triggered
     * @return a new {@link EventTrackerV2}
     */
    EventTrackerV2 createEventTracker(final String type, final long timeout);

    /**
     * Creates a new {@link com.ixtatia.service.monitoring.HttpRequestTracker} which reports from the execution of an
     * {@link HttpUriRequest}.<br/>
     * It shall be used whenever an http request is executed in order to trace the execution and track down
     * potential timeouts or latency problems.<br/>
     * <br/>
     * <b>This method must be called from a try-with-resource block, otherwise monitoring will not function
     * properly</b>
     * <pre>
     * try (HttpRequestTracker trk = monitoring.createHttpRequestTracker(request)) {
     *     HttpResponse response = client.execute(request);
     *     trk.setResponse(response);
     * }
     * </pre>
     *
     * @param request Must not be <code>null</code>.
     * @return a new {@link HttpRequestTracker}
     * @deprecated use {@link #createHttpRequestTracker(HttpUriRequest, long)} to create a tracker
     */
    @Deprecated
    HttpRequestTracker createHttpRequestTracker(HttpUriRequest request);

    /**
     * Creates a new {@link com.ixtatia.service.monitoring.HttpRequestTrackerV2} which reports from the execution of an
     * {@link HttpUriRequest}.<br/>
     * It shall be used whenever an http request is executed in order to trace the execution and track down
     * potential timeouts or latency problems.<br/>
     * <br/>
     * <b>This method must be called from a try-with-resource block, otherwise monitoring will not function
     * properly</b>
     * <pre>
     * try (HttpRequestTrackerV2 trk = monitoring.createHttpRequestTracker(request, timeout)) {
     *     HttpResponse response = client.execute(request);
     *     trk.setResponse(response);
     * }
     * </pre>
     *
     * @param request Must not be <code>null</code>.
     * @param timeout The time in milliseconds in which the request must be closed, otherwise a monitoring event is triggered
     * @return a new {@link HttpRequestTrackerV2}
     */
    HttpRequestTrackerV2 createHttpRequestTracker(HttpUriRequest request, long timeout);

    /**
     * No method here takes EventType, since event types are plain strings. Callers pass name(), so
     * renaming a constant changes the type string they send. Any other string is accepted as well.
     */
    enum EventType {
        XENTRY_START, XENTRY_CLOSING, XENTRY_EXIT, DIAG_START, APP_START, SHORTTEST,
        SYSDIAG,
        MONSTAR,
        EXCEPTION
    }

    /**
     * Within this interface, only report(Throwable, Severity) uses this. Reordering the constants
     * changes their ordinal() and compareTo results, so add new levels at the end if ordering
     * matters.
     */
    enum Severity{
        ALERT, CRITICAL, FATAL
    }
}
