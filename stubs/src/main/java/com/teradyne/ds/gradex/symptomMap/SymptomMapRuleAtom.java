// Stand-in for the host runtime (symptom maps): an authored rule: a candidate test, a weight and
// its terms (children); it is active while it is enabled and all its enabled terms hold.
package com.teradyne.ds.gradex.symptomMap;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.ContainerNucleus;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.tactic.TestModel;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

public class SymptomMapRuleAtom extends ContainerAtom implements SymptomMapRule {

    public static final String PROPERTY_CANDIDATE = "candidate";
    public static final String PROPERTY_WEIGHT = "weight";

    /** Nucleus holding the candidate reference and the weight. */
    public static class SymptomMapRuleNucleus extends ContainerNucleus {
        private Object candidate;
        private Integer weight;

        @Override
        public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
            super.writeObject(out, owner);
            writeReference(out, owner, candidate);
            out.writeObject(weight);
        }

        @Override
        public void readObject(ModelInput in, GrAtom owner) throws IOException {
            super.readObject(in, owner);
            candidate = in.readObject();
            weight = in.readObject(Integer.class);
        }
    }

    @Override
    protected Nucleus createNucleus() {
        return new SymptomMapRuleNucleus();
    }

    private SymptomMapRuleNucleus n() {
        return (SymptomMapRuleNucleus) getNucleus();
    }

    public Object getCandidate() {
        return n().candidate;
    }

    public void setCandidate(Object candidate) {
        Object old = n().candidate;
        n().candidate = candidate;
        firePropertyChange(PROPERTY_CANDIDATE, old, candidate);
    }

    public Integer getWeight() {
        return n().weight;
    }

    public void setWeight(Integer weight) {
        Integer old = n().weight;
        n().weight = weight;
        firePropertyChange(PROPERTY_WEIGHT, old, weight);
    }

    @Override
    public int getWeightValue() {
        return n().weight == null ? 0 : n().weight;
    }

    @Override
    public TestModel getCandidateAsTestModel() {
        return getRefObject(getCandidate(), TestModel.class);
    }

    @Override
    public Collection<?> getTerms() {
        return getEnabledContents(SymptomMapTermAtom.class);
    }

    @Override
    public boolean isActive() {
        if (!isEnabled()) {
            return false;
        }
        List<SymptomMapTermAtom> terms = getEnabledContents(SymptomMapTermAtom.class);
        for (SymptomMapTermAtom t : terms) {
            if (!t.holds()) {
                return false;
            }
        }
        return !terms.isEmpty();
    }
}
