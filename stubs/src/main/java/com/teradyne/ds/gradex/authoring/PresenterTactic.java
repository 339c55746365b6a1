// Stand-in for the host runtime (authoring): a tactic showing a page (its children: texts, items,
// fields) in the presentation and ending with the presentation; without a presentation it
// completes with the default result. A question page names its answers (resultNames, e.g.
// "Yes No"): the page offers a button for each, ending it with that result ("Yes" is the yes
// result type, any other name a result type of that name).
package com.teradyne.ds.gradex.authoring;

import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.presentation.SimplePresenterListener;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.SimpleTacticResult;
import com.teradyne.ds.gradex.tactic.SimpleTacticResultType;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.tactic.YesResultType;

import java.util.ArrayList;
import java.util.List;

public class PresenterTactic extends ContainerTacticSupport {

    private String resultNames;

    /** @return the answers the page offers, separated by blanks, or null */
    public String getResultNames() {
        return resultNames;
    }

    public void setResultNames(String resultNames) {
        this.resultNames = resultNames;
    }

    /** @return the results of the answers named (none without resultNames) */
    public List<TacticResult> getAnswerResults() {
        List<TacticResult> out = new ArrayList<>();
        if (resultNames != null) {
            for (String name : resultNames.trim().split("\\s+")) {
                if (!name.isEmpty()) {
                    out.add(new SimpleTacticResult(YesResultType.yesResultType.getKey().equals(name)
                            ? YesResultType.yesResultType : new SimpleTacticResultType(name)));
                }
            }
        }
        return out;
    }

    @Override
    public TacticResult[] getResults() {
        List<TacticResult> out = getAnswerResults();
        out.add(0, defaultResult);
        return out.toArray(new TacticResult[0]);
    }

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
