package com.ixtatia.fusoko.xdmopf.complaints;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * Main nucleus class for ReadCustomComplaintInfos class
 *
 */
public class ReadCustomComplaintInfosNucleus
    extends ContainerTacticSupportNucleus
{
    /** Variable for the symptomID model object */
    private Object symptomID;
    
    /** Variable for the complaintComment model object */
    private Object complaintComment;
    
    /** Variable for the complaintDescription model object */
    private Object complaintDescription;
    
    /** Variable for the complaintAvailable model object */
    private Object complaintAvailable;

    /**
     * Getter for symptomID.
     *
     * @return Object
     */
    public Object getSymptomID()
    {
        return symptomID;
    }

    /**
     * Setter for symptomID.
     *
     * @param newSymptomID the new symptomID value to set
     * @return the old value
     */
    public Object setSymptomID( Object newSymptomID )
    {
        // The previous value is returned so that a caller can fire a property change with both the
        // old and the new value.
        Object oldSymptomID = symptomID;
        symptomID = newSymptomID;
        return oldSymptomID;
    }

    /**
     * Getter for complaintComment.
     *
     * @return Object
     */
    public Object getComplaintComment()
    {
        return complaintComment;
    }

    /**
     * Setter for complaintComment.
     *
     * @param newComplaintComment the new complaintComment value to set
     * @return the old value
     */
    public Object setComplaintComment( Object newComplaintComment )
    {
        Object oldComplaintComment = complaintComment;
        complaintComment = newComplaintComment;
        return oldComplaintComment;
    }

    /**
     * Getter for complaintDescription.
     *
     * @return Object
     */
    public Object getComplaintDescription()
    {
        return complaintDescription;
    }

    /**
     * Setter for complaintDescription.
     *
     * @param newComplaintDescription the new complaintDescription value to set
     * @return the old value
     */
    public Object setComplaintDescription( Object newComplaintDescription )
    {
        Object oldComplaintDescription = complaintDescription;
        complaintDescription = newComplaintDescription;
        return oldComplaintDescription;
    }

    /**
     * Getter for complaintAvailable.
     *
     * @return Object
     */
    public Object getComplaintAvailable()
    {
        return complaintAvailable;
    }

    /**
     * Setter for complaintAvailable.
     *
     * @param newComplaintAvailable the new complaintAvailable value to set
     * @return the old value
     */
    public Object setComplaintAvailable( Object newComplaintAvailable )
    {
        Object oldComplaintAvailable = complaintAvailable;
        complaintAvailable = newComplaintAvailable;
        return oldComplaintAvailable;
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
        // Superclass state goes first so that readObject can read it back first.
        super.writeObject( out, nucleusOwner );

        // The four references are written in a fixed order that readObject reads back in the same
        // order. Reordering, adding or removing a field here without the same change there would
        // make stored models load values into the wrong fields.
        writeReference( out, nucleusOwner, symptomID );
        writeReference( out, nucleusOwner, complaintComment );
        writeReference( out, nucleusOwner, complaintDescription );
        writeReference( out, nucleusOwner, complaintAvailable );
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
        // Superclass state must be read before the four fields, matching the order in writeObject.
        super.readObject( in, nucleusOwner );

        // Values come back as plain Object, and no type is checked at this point.
        symptomID = in.readObject( Object.class );
        complaintComment = in.readObject( Object.class );
        complaintDescription = in.readObject( Object.class );
        complaintAvailable = in.readObject( Object.class );
    }

}
