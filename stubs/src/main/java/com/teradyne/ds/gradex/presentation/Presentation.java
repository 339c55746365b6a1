// Stand-in for the host runtime (presentation): where presenter models are shown.
package com.teradyne.ds.gradex.presentation;

import com.teradyne.ds.gradex.exception.AbortListener;
import com.teradyne.ds.gradex.tactic.TacticContext;

import java.net.URL;

public interface Presentation {

    /**
     * Creates the model's presenter, shows it and returns; the listener learns the result when the
     * presentation of the model ends.
     */
    void addPresenterModel(PresenterModel model, PresenterListener listener);

    /** Ends the presentation of the model without telling its listener. */
    void removePresenterModel(PresenterModel model);

    /** @return the context to run tactics in for this presentation */
    TacticContext getTacticContext();

    /** @return true when nothing is shown on screen */
    boolean isHeadless();

    /** Shows the object at the URL (there is no navigation here: the listener hears it was vetoed). */
    void navigate(URL url, int mode, AbortListener listener);

    /** Forgets the steps back to this model and those after it. */
    void removeStepbacksIncluding(PresenterModel model);
}
