// Stand-in for the host runtime (session configuration): a session service that keeps values per
// configurable object and key for the session's lifetime.
package com.teradyne.ds.gradex.service.configuration;

import com.teradyne.ds.gradex.service.ServiceSelector;
import com.teradyne.ds.gradex.service.SimpleServiceSelector;

public interface Configuration {

    ServiceSelector serviceSelector = new SimpleServiceSelector(Configuration.class);

    Object getValue(Configurable owner, String key);

    void setValue(Configurable owner, String key, Object value);

    /** @param silent true: no change event (listeners are not told) */
    void setValue(Configurable owner, String key, Object value, boolean silent);
}
