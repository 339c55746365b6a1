/*
 * Holds the three authored properties of PDURepetitionService and persists them for the model
 * file. Each setter returns the previous value so the owning atom can fire a property change with
 * old and new values. writeObject and readObject handle the fields in the same fixed order after
 * the superclass data; changing one without the other breaks loading of stored models.
 */
package com.ixtatia.fusoko.common.tactic;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class PDURepetitionServiceNucleus extends Nucleus {
    /**
     * Kept as Object and turned into a byte array only when read through
     * ByteArrayObjectPropertyDescriptor in the service.
     */
    private Object pdu;
    private Object repetitionTime;
    /**
     * Kept as Object and resolved to an ICAsam3dLink by getRefObject in the service.
     */
    private Object asam3DLink;

    /**
     * @return the pdu
     */
    public Object getPdu() {
        return pdu;
    }

    /**
     * @param pdu the pdu to set
     */
    public Object setPdu(Object pdu) {
        Object old = this.pdu;
        this.pdu = pdu;
        return old;
    }

    /**
     * @return the repetitionTime
     */
    public Object getRepetitionTime() {
        return repetitionTime;
    }

    /**
     * @param repetitionTime the repetitionTime to set
     */
    public Object setRepetitionTime(Object repetitionTime) {
        Object old = this.repetitionTime;
        this.repetitionTime = repetitionTime;
        return old;
    }

    /**
     * @return the asam3DLink
     */
    public Object getAsam3DLink() {
        return asam3DLink;
    }

    /**
     * @param asam3dLink the asam3DLink to set
     */
    public Object setAsam3DLink(Object asam3dLink) {
        Object old = this.asam3DLink;
        this.asam3DLink = asam3dLink;
        return old;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.teradyne.ds.gradex.atom.Nucleus#writeObject(com.teradyne.ds.io.ModelOutput,
     * com.teradyne.ds.gradex.atom.GrAtom)
     */
    @Override
    public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
        super.writeObject(out, owner);
        // Order pdu, repetitionTime, asam3DLink must match the read order in readObject.
        writeReference(out, owner, pdu);
        writeReference(out, owner, repetitionTime);
        writeReference(out, owner, asam3DLink);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.teradyne.ds.gradex.atom.Nucleus#readObject(com.teradyne.ds.io.ModelInput,
     * com.teradyne.ds.gradex.atom.GrAtom)
     */
    @Override
    public void readObject(ModelInput in, GrAtom owner) throws IOException {
        super.readObject(in, owner);
        // Read back as plain Objects in the same order they were written; no type check happens
        // here.
        pdu = in.readObject(Object.class);
        repetitionTime = in.readObject(Object.class);
        asam3DLink = in.readObject(Object.class);
    }
}
