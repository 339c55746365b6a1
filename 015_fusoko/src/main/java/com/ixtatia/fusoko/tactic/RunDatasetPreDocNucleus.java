package com.ixtatia.fusoko.tactic;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * Holds the three tactic properties as plain objects; execute converts them to text or a number
 * only when it runs.
 */
public class RunDatasetPreDocNucleus extends ContainerTacticSupportNucleus {
    private Object VINorFIN;
    private Object StepNumber;
    private Object orderUUID;

    /**
     * Gets the vINorFIN attribute of the RunDatasetPreDocNucleus object
     *
     * @return The vINorFIN value
     */
    public Object getVINorFIN() {
        return (this.VINorFIN);
    }

    /**
     * Sets the vINorFIN attribute of the RunDatasetPreDocNucleus object
     *
     * @param VINorFIN The new vINorFIN value
     * @return The previous vINorFIN value
     */
    public Object setVINorFIN(Object VINorFIN) {
        // Returns the previous value so the tactic can report both old and new values in its
        // property change event.
        Object old = this.VINorFIN;
        this.VINorFIN = VINorFIN;
        return (old);
    }

    /**
     * Gets the stepnumber attribute of the RunDatasetPreDocNucleus object
     *
     * @return The stepnumber value
     */
    public Object getStepNumber() {
        return (this.StepNumber);
    }

    /**
     * Sets the stepnumber attribute of the RunDatasetPreDocNucleus object
     *
     * @param StepNumber The new stepnumber value
     * @return The previous stepnumber value
     */
    public Object setStepNumber(Object StepNumber) {
        Object old = this.StepNumber;
        this.StepNumber = StepNumber;
        return (old);
    }

    /**
     * Gets the OrderUUID attribute of the RunDatasetPreDocNucleus object
     *
     * @return The OrderUUID value
     */
    public Object getOrderUUID() {
        return (this.orderUUID);
    }

    /**
     * Sets the OrderUUID attribute of the RunDatasetPreDocNucleus object
     *
     * @param orderUUID The new OrderUUID value
     * @return The previous OrderUUID value
     */
    public Object setOrderUUID(Object orderUUID) {
        Object old = this.orderUUID;
        this.orderUUID = orderUUID;
        return (old);
    }

    /**
     * Writes this Nucleus to the supplied stream
     *
     * @param out The Stream to write to
     * @param context A context that maybe needed
     * @exception IOException if writing to the stream fails
     */
    public void writeObject(ModelOutput out, GrAtom context) throws IOException {
        // Superclass state is written first, then the three fields in the fixed order VINorFIN,
        // StepNumber, orderUUID.
        super.writeObject(out, context);

        writeReference(out, context, VINorFIN);
        writeReference(out, context, StepNumber);
        writeReference(out, context, orderUUID);
    }

    /**
     * Assigns the values that were read by <code>writeObject</code> to this
     * object.
     *
     * @param in The Stream to read from
     * @param context A context that maybe needed
     * @exception IOException if reading from the stream fails
     */
    public void readObject(ModelInput in, GrAtom context) throws IOException {
        super.readObject(in, context);

        // Reads must follow the same order writeObject used; otherwise stored models load values
        // into the wrong properties.
        VINorFIN = in.readObject(Object.class);
        StepNumber = in.readObject(Object.class);
        orderUUID = in.readObject(Object.class);
    }
}
