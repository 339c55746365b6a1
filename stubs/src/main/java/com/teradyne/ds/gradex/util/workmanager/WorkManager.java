// Stand-in for the host runtime (work thread): the manager of the work thread tactics run on.
package com.teradyne.ds.gradex.util.workmanager;

import com.teradyne.ds.gradex.tactic.TacticContext;

public interface WorkManager {

    /** @return true on the work thread */
    boolean isInWorkManager();

    /** @return the tactic context of the tactic running on the work thread, or null */
    TacticContext getCurrentTacticContext();
}
