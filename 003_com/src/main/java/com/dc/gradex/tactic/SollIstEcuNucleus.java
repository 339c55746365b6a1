/*
 * Holds the persisted fields behind SollIstEcu: ECU name, base reference, index, both expressions
 * and the GUI flag. Setters return the replaced value, so SollIstEcu can fire property changes
 * with the old and new values. writeObject and readObject stream the fields after the container
 * base data, in one fixed order.
 */
package com.dc.gradex.tactic;

import com.teradyne.ds.gradex.atom.ContainerNucleus;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class SollIstEcuNucleus extends ContainerNucleus {

    /**
     * Stored as a reference, which SollIstEcu resolves to a MessageModel.
     */
    private Object ecuname;

    private Object asam3dEcuBase;

    /**
     * Starts at 0 until it is set or read back.
     */
    private int idx;

    private Object istExpression;

    private Object sollExpression;

    /**
     * A null value here makes SollIstEcu treat the entry as shown.
     */
    private Object showInGUI;

    public Object getECUName() {
        return this.ecuname;
    }

    public Object setECUName(Object newVal) {
        final Object oldVal = this.ecuname;
        this.ecuname = newVal;
        return oldVal;
    }

    public Object getAsam3dEcuBase() {
        return this.asam3dEcuBase;
    }

    public Object setAsam3dEcuBase(Object newAsam3dEcuBase) {
        final Object old = this.asam3dEcuBase;
        this.asam3dEcuBase = newAsam3dEcuBase;
        return old;
    }

    public int getIdx() {
        return this.idx;
    }

    public int setIdx(int newIdx) {
        int old = idx;
        this.idx = newIdx;
        return old;
    }

    public Object getIstExpression() {
        return this.istExpression;
    }

    public Object setIstExpression(Object newIstExpression) {
        final Object old = this.istExpression;
        this.istExpression = newIstExpression;
        return old;
    }

    public Object getSollExpression() {
        return this.sollExpression;
    }

    public Object setSollExpression(Object newSollExpression) {
        final Object old = this.sollExpression;
        this.sollExpression = newSollExpression;
        return old;
    }

    public Object getShowInGUI() {
        return this.showInGUI;
    }

    public Object setShowInGUI(Object newShowInGUI) {
        final Object old = this.showInGUI;
        this.showInGUI = newShowInGUI;
        return old;
    }


    /**
     * Only idx is written as a primitive; the five object fields go through writeReference.
     */
    public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
        super.writeObject(out, owner);

        writeReference(out, owner, ecuname);
        writeReference(out, owner, asam3dEcuBase);
        out.writeInteger(idx);
        writeReference(out, owner, istExpression);
        writeReference(out, owner, sollExpression);
        writeReference(out, owner, showInGUI);

    }

    /**
     * Must read in the same order writeObject writes. Moving one field in either method shifts
     * every later field.
     */
    public void readObject(ModelInput in, GrAtom owner) throws IOException {
        super.readObject(in, owner);

        ecuname = in.readObject();
        asam3dEcuBase = in.readObject();
        idx = in.readInteger();
        istExpression = in.readObject(Object.class);
        sollExpression = in.readObject(Object.class);
        showInGUI = in.readObject(Object.class);
    }
}
