// Stand-in for the host runtime (VCI): reads the VCI's information (part type, states, names, ...)
// into its child variables (see VciSettings) and completes with the default result.
package com.teradyne.ds.gradex.doIP;

import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

public class VCIStructTactic extends ContainerTacticSupport {

    @Override
    public void execute(TacticContext context, TacticListener listener) {
        VciSettings.fill(this);
        listener.tacticComplete(defaultResult);
    }
}
