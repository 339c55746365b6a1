// Stand-in for the host runtime (value atoms): the nucleus of a variable atom; holds the current
// value and the default value and writes both to the model stream.
package com.teradyne.ds.gradex.value;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class VariableNucleus extends Nucleus {

    private Object value;
    private Object defaultValue;

    public Object getValue() {
        return value;
    }

    public Object setValue(Object value) {
        Object old = this.value;
        this.value = value;
        return old;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }

    public Object setDefaultValue(Object defaultValue) {
        Object old = this.defaultValue;
        this.defaultValue = defaultValue;
        return old;
    }

    @Override
    public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
        super.writeObject(out, owner);
        out.writeObject(value);
        out.writeObject(defaultValue);
    }

    @Override
    public void readObject(ModelInput in, GrAtom owner) throws IOException {
        super.readObject(in, owner);
        value = in.readObject();
        defaultValue = in.readObject();
    }
}
