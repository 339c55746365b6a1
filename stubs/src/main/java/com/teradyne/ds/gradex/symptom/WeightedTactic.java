// Stand-in for the host runtime (symptoms): a test with its weight in a symptom map and the terms
// (symptoms) that made it a candidate.
package com.teradyne.ds.gradex.symptom;

import com.teradyne.ds.gradex.tactic.TestModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class WeightedTactic {

    private final TestModel tactic;
    private final int weight;
    private final Collection<Object> terms;

    public WeightedTactic(TestModel tactic, int weight, Collection<?> terms) {
        this.tactic = tactic;
        this.weight = weight;
        this.terms = Collections.unmodifiableCollection(new ArrayList<>(terms));
    }

    public TestModel getTactic() {
        return tactic;
    }

    public int getWeight() {
        return weight;
    }

    public Collection<Object> getTerms() {
        return terms;
    }
}
