// Stand-in for the host runtime (status display): the session's status display service; there is
// no status bar here, so it only keeps (and logs) whether the vehicle status is being monitored.
package com.teradyne.ds.gradex.service.statusDisplay;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SimpleStatusDisplayService implements StatusDisplayService {

    private static final Logger LOGGER = LogManager.getLogger(SimpleStatusDisplayService.class);

    private volatile boolean monitoring = true;

    @Override
    public void stopMonitoring() {
        monitoring = false;
        LOGGER.info("Vehicle status monitoring stopped");
    }

    @Override
    public void continueMonitoring() {
        monitoring = true;
        LOGGER.info("Vehicle status monitoring continued");
    }

    /** @return whether the vehicle status is being monitored (initially true) */
    public boolean isMonitoring() {
        return monitoring;
    }
}
