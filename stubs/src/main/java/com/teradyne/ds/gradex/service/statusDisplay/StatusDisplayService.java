// Stand-in for the host runtime (status display): the session service that monitors the vehicle
// status shown in the status bar.
package com.teradyne.ds.gradex.service.statusDisplay;

import com.teradyne.ds.gradex.service.ServiceSelector;
import com.teradyne.ds.gradex.service.SimpleServiceSelector;

public interface StatusDisplayService {

    ServiceSelector SERVICE_SELECTOR = new SimpleServiceSelector(StatusDisplayService.class);

    void stopMonitoring();

    void continueMonitoring();
}
