// Stand-in for the host runtime (session state): critical while at least one key is set.
package com.teradyne.ds.gradex.service.state;

import java.util.LinkedHashSet;
import java.util.Set;

public class SimpleStateService implements StateService {

    private final Set<String> criticalKeys = new LinkedHashSet<>();

    @Override
    public synchronized boolean isCritical() {
        return !criticalKeys.isEmpty();
    }

    @Override
    public synchronized void setStateCritical(String key) {
        criticalKeys.add(key);
    }

    @Override
    public synchronized void setStateNormal(String key) {
        criticalKeys.remove(key);
    }
}
