/*
 * Keeps a tree node's exception data (an integer type, a reference held in zielVariable and a
 * reuse flag) and persists it after the parent's state. Each setter returns the previous value so
 * an owning node can report a property change. writeObject and readObject must handle the fields
 * in the same order, or stored models read back wrong.
 */
package com.dc.diagTree;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.diagTree.TreeNodeNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class ExceptionDataNucleus extends TreeNodeNucleus {
    private int exceptionDataType;
    private Object zielVariable;
    private boolean reuseExceptionEvent;

    public int getExceptionDataType() {
        return exceptionDataType;
    }

    public int setExceptionDataType(int exceptionDataType_) {
        int old = exceptionDataType;
        exceptionDataType = exceptionDataType_;
        return old;
    }

    public Object getZielvariable() {
        return zielVariable;
    }

    public Object setZielvariable(Object zielVariable_) {
        Object old = zielVariable;
        zielVariable = zielVariable_;
        return old;
    }

    public boolean getReuseExceptionEvent() {
        return reuseExceptionEvent;
    }

    public boolean setReuseExceptionEvent(boolean reuseExceptionEvent_) {
        boolean old = reuseExceptionEvent;
        reuseExceptionEvent = reuseExceptionEvent_;
        return old;
    }

    /**
     * Writes parent state first, then type, reference and flag; readObject must consume them in
     * exactly this sequence.
     */
    public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
        super.writeObject(out, owner);
        out.writeInteger(exceptionDataType);
        writeReference(out, owner, zielVariable);
        out.writeBoolean(reuseExceptionEvent);

    }

    public void readObject(ModelInput in, GrAtom owner) throws IOException {
        super.readObject(in, owner);
        exceptionDataType = in.readInteger();
        // Reads back the reference written by writeReference as a plain Object, with no type
        // narrowing applied here.
        zielVariable = in.readObject(Object.class);
        reuseExceptionEvent = in.readBoolean();

    }

}
