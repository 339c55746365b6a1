/*
 * Event tracker contract collecting a summary and named values; close() declares no checked
 * exception for try-with-resources.
 */
package com.ixtatia.service.monitoring;

import java.util.Map;

public interface EventTracker extends AutoCloseable {
    void setSummary(final String summary);

    void addValues(Map<String, ? extends Object> map);

    void addValue(String name, Object value);

    void discard();

    @Override
    void close();
}
