// Stand-in for the host runtime (session state): whether the session is in a critical state (a job
// that must not be interrupted runs); each critical state is entered and left with a key.
package com.teradyne.ds.gradex.service.state;

import com.teradyne.ds.gradex.service.ServiceSelector;
import com.teradyne.ds.gradex.service.SimpleServiceSelector;

public interface StateService {

    ServiceSelector SERVICE_SELECTOR = new SimpleServiceSelector(StateService.class);

    boolean isCritical();

    void setStateCritical(String key);

    void setStateNormal(String key);
}
