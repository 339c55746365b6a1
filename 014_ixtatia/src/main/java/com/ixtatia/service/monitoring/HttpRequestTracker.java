/*
 * Tracks one HTTP request: accepts its Apache HttpResponse and named values; close() throws no
 * checked exception.
 */
package com.ixtatia.service.monitoring;

import java.util.Map;

import org.apache.http.HttpResponse;

public interface HttpRequestTracker extends AutoCloseable {
    void setResponse(HttpResponse response);

    void addValues(Map<String, ? extends Object> map);

    void addValue(String name, Object value);

    @Override
    void close();
}
