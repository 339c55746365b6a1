// Stand-in for the host runtime (tips): a tactic calling the tips application; there is no tips
// application here, so it fails with an application exception; it has no icon.
package com.teradyne.ds.gradex.callTips;

import com.teradyne.ds.gradex.exception.ApplicationException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticSupport;

import java.awt.Image;

public class CallTipsTactic extends TacticSupport {

    /** @return the icon of the kind, or null (there is none) */
    public Image getIcon(int kind) {
        return null;
    }

    @Override
    public void execute(TacticContext context, TacticListener listener) {
        listener.tacticException(new ExceptionEvent(this, new ApplicationException(this, "No tips application")));
    }
}
