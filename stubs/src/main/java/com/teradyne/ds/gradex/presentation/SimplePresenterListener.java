// Stand-in for the host runtime (presentation): ends a tactic with the result of its presentation;
// a result that is no TacticResult gives the default result.
package com.teradyne.ds.gradex.presentation;

import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.tactic.TacticResult;

public class SimplePresenterListener implements PresenterListener {

    protected final Presentation presentation;
    protected final PresenterModel model;
    protected final TacticListener listener;

    public SimplePresenterListener(Presentation presentation, PresenterModel model, TacticListener listener) {
        this.presentation = presentation;
        this.model = model;
        this.listener = listener;
    }

    @Override
    public void notifyResult(PresenterResultEvent event) {
        presentation.removePresenterModel(model);
        Object result = event == null ? null : event.getResult();
        listener.tacticComplete(result instanceof TacticResult ? (TacticResult) result : TacticModel.defaultResult);
    }

    @Override
    public void presenterException(ExceptionEvent event) {
        presentation.removePresenterModel(model);
        listener.tacticException(event);
    }
}
