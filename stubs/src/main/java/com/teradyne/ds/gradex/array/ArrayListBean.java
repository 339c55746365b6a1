// Stand-in for the host runtime (arrays): a list of atoms (its children) of one type; its value is
// the list of the children's values.
package com.teradyne.ds.gradex.array;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.ContainerNucleus;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.value.Value;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ArrayListBean extends ContainerAtom implements Value {

    public static final String PROPERTY_TYPE = "type";

    /** Nucleus holding the element type. */
    public static class ArrayListBeanNucleus extends ContainerNucleus {
        private Class<?> type;

        @Override
        public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
            super.writeObject(out, owner);
            out.writeClass(type);
        }

        @Override
        public void readObject(ModelInput in, GrAtom owner) throws IOException {
            super.readObject(in, owner);
            type = in.readClass();
        }
    }

    @Override
    protected Nucleus createNucleus() {
        return new ArrayListBeanNucleus();
    }

    /** @return the type of the list's atoms, or null */
    public Class<?> getTypeValue() {
        return ((ArrayListBeanNucleus) getNucleus()).type;
    }

    public void setTypeValue(Class<?> type) {
        Class<?> old = getTypeValue();
        ((ArrayListBeanNucleus) getNucleus()).type = type;
        firePropertyChange(PROPERTY_TYPE, old, type);
    }

    /** @return the values of the children that have one */
    @Override
    public Object getValue() {
        List<Object> values = new ArrayList<>();
        for (Value v : getContents(Value.class)) {
            values.add(v.getValue());
        }
        return values;
    }
}
