// Stand-in for the host runtime (functions): an argument of a function: its type, and (while a call
// runs) its value.
package com.teradyne.ds.gradex.function;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.value.Value;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class FunctionArgument extends GrAtom implements Value {

    /** Nucleus holding the type. */
    public static class FunctionArgumentNucleus extends Nucleus {
        Class<?> type;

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

    private volatile Object value;

    @Override
    protected Nucleus createNucleus() {
        return new FunctionArgumentNucleus();
    }

    /** @return the type of the argument's values (Object when none is set) */
    public Class<?> getType() {
        Class<?> t = ((FunctionArgumentNucleus) getNucleus()).type;
        return t != null ? t : Object.class;
    }

    public void setType(Class<?> type) {
        Class<?> old = ((FunctionArgumentNucleus) getNucleus()).type;
        ((FunctionArgumentNucleus) getNucleus()).type = type;
        firePropertyChange("type", old, type);
    }

    /** @return the value of the running call, or null */
    @Override
    public Object getValue() {
        return value;
    }

    void bind(Object value) {
        this.value = value;
    }
}
