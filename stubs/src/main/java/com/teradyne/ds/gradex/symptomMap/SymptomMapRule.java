// Stand-in for the host runtime (symptom maps): a rule of a symptom map: when active (its symptoms
// are present) it proposes its candidate test with its weight.
package com.teradyne.ds.gradex.symptomMap;

import com.teradyne.ds.gradex.tactic.TestModel;

import java.util.Collection;

public interface SymptomMapRule {

    boolean isActive();

    TestModel getCandidateAsTestModel();

    int getWeightValue();

    /** @return the terms (symptoms) of the rule */
    Collection<?> getTerms();
}
