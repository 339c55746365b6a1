// Stand-in for the host runtime (symptom maps): a term of a rule: a reference to a symptom (a
// boolean, e.g. a DTC that is set); it holds while the symptom is true.
package com.teradyne.ds.gradex.symptomMap;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.value.BooleanValue;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class SymptomMapTermAtom extends GrAtom {

    public static final String PROPERTY_SYMPTOM = "symptom";

    /** Nucleus holding the symptom reference. */
    public static class SymptomMapTermNucleus extends Nucleus {
        private Object symptom;

        @Override
        public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
            super.writeObject(out, owner);
            writeReference(out, owner, symptom);
        }

        @Override
        public void readObject(ModelInput in, GrAtom owner) throws IOException {
            super.readObject(in, owner);
            symptom = in.readObject();
        }
    }

    @Override
    protected Nucleus createNucleus() {
        return new SymptomMapTermNucleus();
    }

    public Object getSymptom() {
        return ((SymptomMapTermNucleus) getNucleus()).symptom;
    }

    public void setSymptom(Object symptom) {
        Object old = getSymptom();
        ((SymptomMapTermNucleus) getNucleus()).symptom = symptom;
        firePropertyChange(PROPERTY_SYMPTOM, old, symptom);
    }

    /** @return true while the referenced symptom is true */
    public boolean holds() {
        BooleanValue b = getRefObject(getSymptom(), BooleanValue.class);
        return b != null && Boolean.TRUE.equals(b.getBooleanValue());
    }
}
