// Stand-in for the host runtime (symptoms): a function's symptom (a complaint that can be chosen),
// referring to its node in the symptom tree.
package com.teradyne.ds.gradex.hierarchicalSymptoms;

public class HierarchicalSymptom extends AbstractSymptom {

    public static final String PROPERTY_SYMPTOM = "symptom";

    public Object getSymptomRef() {
        return symptomNucleus().reference;
    }

    public void setSymptomRef(Object symptom) {
        Object old = symptomNucleus().reference;
        symptomNucleus().reference = symptom;
        firePropertyChange(PROPERTY_SYMPTOM, old, symptom);
    }

    /** @return the node of the symptom tree this symptom stands for, or null */
    public HierarchicalSymptomRef getSymptom() {
        return getRefObject(getSymptomRef(), HierarchicalSymptomRef.class);
    }
}
