// Stand-in for the host runtime (status display): starts the vehicle status panel through the
// session's status display service (continueMonitoring) when there is one; completes with the
// default result.
package com.teradyne.ds.gradex.statusDisplay;

import com.teradyne.ds.gradex.service.statusDisplay.StatusDisplayService;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticSupport;

public class StartStatusDisplayTactic extends TacticSupport {

    @Override
    public void execute(TacticContext context, TacticListener listener) {
        if (context != null && context.getSession() != null) {
            Object service = context.getSession().getService(StatusDisplayService.SERVICE_SELECTOR);
            if (service instanceof StatusDisplayService) {
                ((StatusDisplayService) service).continueMonitoring();
            }
        }
        listener.tacticComplete(defaultResult);
    }
}
