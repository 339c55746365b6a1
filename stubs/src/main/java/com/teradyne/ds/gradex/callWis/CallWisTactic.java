// Stand-in for the host runtime (workshop information): a tactic calling the workshop information
// system; there is no such system here, so it fails with an application exception; it has no icon.
package com.teradyne.ds.gradex.callWis;

import com.teradyne.ds.gradex.exception.ApplicationException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticSupport;

import java.awt.Image;

public class CallWisTactic extends TacticSupport {

    /** @return the icon of the kind, or null (there is none) */
    public Image getIcon(int kind) {
        return null;
    }

    @Override
    public void execute(TacticContext context, TacticListener listener) {
        listener.tacticException(new ExceptionEvent(this, new ApplicationException(this, "No workshop information system")));
    }
}
