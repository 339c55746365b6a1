package com.ixtatia.service.monitoring;

/**
 * Keys used for tracing events and http requests
 */
public interface Keys {
    /**
     * Interface fields are implicitly public static final. Callers depend on the string values, so
     * changing one renames the key.
     */
    String XD_SESSION = "xdSession";

    // event tracing:
    String EVENT_TYPE = "xEvent";
    String EVENT_SUMMARY = "xSummary";
    String EVENT_SEVERITY = "xSeverity";
    String EVENT_DURATION = "xDuration";
    String EVENT_TIMEOUT = "xTimeout";
    String TIMESTAMP = "xTimestamp";
    String EXCEPTION_TYPE = "xException";
    String EXCEPTION_MSG = "xExcMessage";
    // http request tracing:
    String HTTP_METHOD = "http.method";
    String HTTP_URI = "http.uri";
    String HTTP_STATUS_CODE = "http.status";
    String HTTP_STATUS_REASON = "http.reason";
}
