// Stand-in for the host runtime (vehicle determination): determines the vehicle; the vehicle is the
// one the shell's vehicle context gives, so there is nothing to ask: it completes with the default
// result.
package com.teradyne.ds.gradex.vehicledetermination;

import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticSupport;

public class VehicleDetermination extends TacticSupport {

    @Override
    public void execute(TacticContext context, TacticListener listener) {
        listener.tacticComplete(defaultResult);
    }
}
