/*
 * Defines the tactic that holds entry modules. When executed, it does no work itself: it registers
 * itself with the presentation as a presenter model, together with a SimplePresenterListener that
 * wraps the caller's tactic listener. The actual running is left to the presenter whose model is
 * this tactic, such as EntryTacticSwingPresenter.
 */
package com.ixtatia.fusoko.entry;

import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.presentation.PresenterModel;
import com.teradyne.ds.gradex.presentation.SimplePresenterListener;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.Executable;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

public class EntryTactic extends ContainerTacticSupport implements ComponentChild, PresenterModel, Executable
{
    protected Nucleus createNucleus()
    {
        return new EntryTacticNucleus();
    }

    public String getXmlTag()
    {
        return "DAI-EntryTactic";
    }

    public void execute(TacticContext tacticContext, TacticListener tacticListener)
    {
        Presentation p = tacticContext.getPresentation();
        // The same tactic object is the model, so a presenter that casts its model back to
        // EntryTactic reaches these contents.
        p.addPresenterModel(this,
                            new SimplePresenterListener(p, this, tacticListener)
        );
    }

}
