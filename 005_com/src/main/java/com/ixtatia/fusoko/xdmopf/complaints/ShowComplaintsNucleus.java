package com.ixtatia.fusoko.xdmopf.complaints;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * Main nucleus class for ShowComplaints class
 *
 */
public class ShowComplaintsNucleus
    extends ContainerTacticSupportNucleus
{
    /** Variable for the currentSymptom model object */
    private Object currentSymptom;

    /**
     * Getter for currentSymptom.
     *
     * @return Object
     */
    public Object getCurrentSymptom()
    {
        return currentSymptom;
    }

    /**
     * Setter for currentSymptom.
     *
     * @param newCurrentSymptom the new currentSymptom value to set
     * @return the old value
     */
    public Object setCurrentSymptom( Object newCurrentSymptom )
    {
        // The old value is returned so that ShowComplaints can fire a property change with it.
        Object oldCurrentSymptom = currentSymptom;
        currentSymptom = newCurrentSymptom;
        return oldCurrentSymptom;
    }

    /** 
     * Writes the object into the given model output.
     * @param out the output to write into
     * @param nucleusOwner the atom instance that is the owner of this execution context
     * @exception IOException if writing to the output fails
     */
    public void writeObject( ModelOutput out, GrAtom nucleusOwner )
        throws IOException
    {
        super.writeObject( out, nucleusOwner );

        // The single reference is written after superclass state and must stay in step with
        // readObject.
        writeReference( out, nucleusOwner, currentSymptom );
    }

    /**
     * Reads an object from the given model input.
     * @param in the input to read from
     * @param nucleusOwner the atom instance that is the owner of this execution context
     * @exception IOException if the deserialization stream contains not the expected data
     */
    public void readObject( ModelInput in, GrAtom nucleusOwner )
        throws IOException
    {
        super.readObject( in, nucleusOwner );

        // The value is read back as a plain Object. ShowComplaints resolves it to a
        // HierarchicalSymptom only when it is asked for.
        currentSymptom = in.readObject( Object.class );
    }

}
