// Stand-in for the host runtime (symptom maps): shows the proposed tests of a symptom map tactic in
// a test menu; choosing one runs it, and the presentation ends with that test's result.
package com.teradyne.ds.gradex.symptomMap;

import com.teradyne.ds.gradex.authoring.tool.TestMenuPane;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.presentation.PresenterResultEvent;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.tactic.TestModel;

public class SymptomMapTacticSwingPresenter extends PresenterSupport {

    @Override
    protected void present() {
        TestMenuPane menu = createBrowserTestMenuPane();
        SymptomMapTactic model = (SymptomMapTactic) getModel();
        for (TestModel test : model.getTests(false)) {
            menu.addTest(test, () -> run(test));
        }
        addContent(menu);
    }

    private void run(TestModel test) {
        try {
            test.execute(getPresentation().getTacticContext(), new TacticListener() {
                @Override
                public void tacticComplete(TacticResult result) {
                    notifyResult(result);
                }

                @Override
                public void tacticException(ExceptionEvent event) {
                    presenterException(event);
                }
            });
        } catch (Exception e) {
            presenterException(e);
        }
    }

    protected TestMenuPane createBrowserTestMenuPane() {
        return new TestMenuPane();
    }

    /** Ends the presentation with a result: an event, a tactic result or anything else (the default result). */
    public void notifyResult(Object result) {
        if (result instanceof PresenterResultEvent) {
            notifyResult((PresenterResultEvent) result);
        } else if (result instanceof TacticResult) {
            notifyResult((TacticResult) result);
        } else {
            notifyResult(new PresenterResultEvent(this, result));
        }
    }
}
