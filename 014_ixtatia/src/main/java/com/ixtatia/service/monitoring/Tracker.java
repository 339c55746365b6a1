/*
 * Self-typed base for chainable trackers: F names the implementing tracker, so each adder returns
 * it for further calls.
 */
package com.ixtatia.service.monitoring;

import java.util.Map;

public interface Tracker<F> extends AutoCloseable {

    public int getId();

    public F addValues(final Map<String, ? extends Object> map);

    public F addValue(final String name, final Object value);

    public F addException(Throwable throwable);

    public void discard();

    @Override
    public void close();

}
