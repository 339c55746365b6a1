// Stand-in for the host runtime (symptom maps): a tactic proposing tests by the rules of its
// symptom map (its children): the active rules' candidate tests, the weights of a test summed,
// heaviest first. Executed with a presentation it shows them (SymptomMapTacticSwingPresenter) and
// ends with the presentation; without one it completes with the default result.
package com.teradyne.ds.gradex.symptomMap;

import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.presentation.SimplePresenterListener;
import com.teradyne.ds.gradex.symptom.WeightedTactic;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TestModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SymptomMapTactic extends ContainerTacticSupport {

    @Override
    protected Nucleus createNucleus() {
        return new SymptomMapTacticNucleus();
    }

    public Object getDoneLabelValue() {
        return ((SymptomMapTacticNucleus) getNucleus()).getDoneLabel();
    }

    public void setDoneLabelValue(Object doneLabel) {
        Object old = ((SymptomMapTacticNucleus) getNucleus()).setDoneLabel(doneLabel);
        firePropertyChange("doneLabelValue", old, doneLabel);
    }

    /** @return the label of the "done" choice, or null */
    public MessageModel getDoneLabel() {
        return getRefObject(getDoneLabelValue(), MessageModel.class);
    }

    /** @return all rules */
    public Collection<SymptomMapRule> getAllRules() {
        return getContents(SymptomMapRule.class);
    }

    /** @return the enabled rules */
    public Collection<SymptomMapRule> getRules() {
        return getEnabledContents(SymptomMapRule.class);
    }

    /** @return a weighted test per candidate test of the active rules (weights and terms summed up) */
    public Collection<WeightedTactic> getCandidates() {
        return weigh(true);
    }

    /** @return the candidates, heaviest first */
    public Collection<WeightedTactic> getWeightedTests() {
        List<WeightedTactic> list = new ArrayList<>(getCandidates());
        list.sort(Comparator.comparingInt(WeightedTactic::getWeight).reversed());
        return list;
    }

    /** @return the tests of the weighted tests; with force the tests of all enabled rules */
    public TestModel[] getTests(boolean force) {
        Collection<WeightedTactic> weighted = force ? weigh(false) : getWeightedTests();
        List<TestModel> tests = new ArrayList<>();
        for (WeightedTactic w : weighted) {
            tests.add(w.getTactic());
        }
        return tests.toArray(new TestModel[0]);
    }

    private Collection<WeightedTactic> weigh(boolean activeOnly) {
        Map<TestModel, Integer> weights = new LinkedHashMap<>();
        Map<TestModel, List<Object>> terms = new LinkedHashMap<>();
        for (SymptomMapRule rule : getRules()) {
            TestModel test = rule.getCandidateAsTestModel();
            if (test == null || (activeOnly && !rule.isActive())) {
                continue;
            }
            weights.merge(test, rule.getWeightValue(), Integer::sum);
            terms.computeIfAbsent(test, t -> new ArrayList<>()).addAll(rule.getTerms());
        }
        List<WeightedTactic> result = new ArrayList<>();
        for (Map.Entry<TestModel, Integer> e : weights.entrySet()) {
            result.add(new WeightedTactic(e.getKey(), e.getValue(), terms.get(e.getKey())));
        }
        return result;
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
