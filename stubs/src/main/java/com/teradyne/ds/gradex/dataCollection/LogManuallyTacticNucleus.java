// Stand-in for the host runtime (data collection): the nucleus of LogManuallyTactic: references to
// the function, item and value messages.
package com.teradyne.ds.gradex.dataCollection;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class LogManuallyTacticNucleus extends Nucleus {

    private Object function;
    private Object item;
    private Object value;

    public Object getFunction() {
        return function;
    }

    public Object setFunction(Object function) {
        Object old = this.function;
        this.function = function;
        return old;
    }

    public Object getItem() {
        return item;
    }

    public Object setItem(Object item) {
        Object old = this.item;
        this.item = item;
        return old;
    }

    public Object getValue() {
        return value;
    }

    public Object setValue(Object value) {
        Object old = this.value;
        this.value = value;
        return old;
    }

    @Override
    public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
        super.writeObject(out, owner);
        writeReference(out, owner, function);
        writeReference(out, owner, item);
        writeReference(out, owner, value);
    }

    @Override
    public void readObject(ModelInput in, GrAtom owner) throws IOException {
        super.readObject(in, owner);
        function = in.readObject();
        item = in.readObject();
        value = in.readObject();
    }
}
