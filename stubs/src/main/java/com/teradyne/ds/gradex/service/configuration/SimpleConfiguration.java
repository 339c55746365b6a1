// Stand-in for the host runtime (session configuration): values in memory, per owner (an atom by
// its URL, anything else by identity) and key. Non-silent changes are logged.
package com.teradyne.ds.gradex.service.configuration;

import com.teradyne.ds.gradex.atom.GrAtom;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SimpleConfiguration implements Configuration {

    private static final Logger LOGGER = LogManager.getLogger(SimpleConfiguration.class);

    private final Map<String, Map<String, Object>> atomValues = new HashMap<>();
    private final Map<Object, Map<String, Object>> otherValues = new IdentityHashMap<>();

    private Map<String, Object> valuesOf(Configurable owner) {
        if (owner instanceof GrAtom && ((GrAtom) owner).getUrlString() != null) {
            return atomValues.computeIfAbsent(((GrAtom) owner).getUrlString(), k -> new HashMap<>());
        }
        return otherValues.computeIfAbsent(owner, k -> new HashMap<>());
    }

    @Override
    public synchronized Object getValue(Configurable owner, String key) {
        return valuesOf(owner).get(key);
    }

    @Override
    public void setValue(Configurable owner, String key, Object value) {
        setValue(owner, key, value, false);
    }

    @Override
    public synchronized void setValue(Configurable owner, String key, Object value, boolean silent) {
        Object old = valuesOf(owner).put(key, value);
        if (!silent) {
            LOGGER.debug("configuration " + owner + " " + key + ": " + old + " -> " + value);
        }
    }
}
