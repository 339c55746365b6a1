// Stand-in for the host runtime (authoring): a tactic showing a page (its children: texts, items,
// fields) in the presentation and ending with the presentation; without a presentation it
// completes with the default result.
package com.teradyne.ds.gradex.authoring;

import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.presentation.SimplePresenterListener;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

public class PresenterTactic extends ContainerTacticSupport {

    @Override
    public void execute(TacticContext context, TacticListener listener) {
        Presentation p = context == null ? null : context.getPresentation();
        if (p == null) {
            listener.tacticComplete(defaultResult);
            return;
        }
        p.addPresenterModel(this, new SimplePresenterListener(p, this, listener));
    }
}
