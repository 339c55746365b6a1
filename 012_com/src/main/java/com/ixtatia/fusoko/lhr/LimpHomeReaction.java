/*
 * Runs the reaction as a tactic: execute registers this atom with the context's presentation,
 * using a SimplePresenterListener that ties the presentation and this atom to the caller's
 * TacticListener.
 */
package com.ixtatia.fusoko.lhr;

import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.presentation.SimplePresenterListener;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

public class LimpHomeReaction extends AbstractLimpHomeReaction
{
    public LimpHomeReaction()
    {
        super();
    }

    @Override
    public void execute( TacticContext context, TacticListener listener) throws Exception
    {
        Presentation presentation = context.getPresentation();
        presentation.addPresenterModel(this, new SimplePresenterListener(presentation, this, listener) );
    }

}
