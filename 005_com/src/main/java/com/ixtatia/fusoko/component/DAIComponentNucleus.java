/*
 * Holds the branch and type values of a DAIComponent and writes them to, and reads them from, the
 * model stream after the inherited state. Both fields are 0 until they are set or read. The
 * setters return the value they replace so the component can report it in its change events.
 */
package com.ixtatia.fusoko.component;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.component.ComponentNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * @see com.teradyne.ds.gradex.component.ComponentNucleus
 */
public class DAIComponentNucleus extends ComponentNucleus

{
    private int branch;

    private int type;

    public DAIComponentNucleus()
    {
        super();
    }

    /**
     * @see com.ixtatia.fusoko.component.DAIComponent#getBranch()
     * 
     */
    public int getBranch()
    {
        return branch;
    }

    /**
     * @see com.ixtatia.fusoko.component.DAIComponent#setBranch(int)
     * 
     */
    public int setBranch(int value)
    {
        // Returns the previous value instead of nothing; DAIComponent.setBranch passes it on as
        // the old value of its event.
        int old = branch;
        branch = value;
        return old;
    }

    /**
     * @see com.ixtatia.fusoko.component.DAIComponent#getType()
     * 
     */
    public int getType()
    {
        return type;
    }

    /**
     * @see com.ixtatia.fusoko.component.DAIComponent#setType(int)
     * 
     */
    public int setType(int value)
    {
        int old = type;
        type = value;
        return old;
    }

    /**
     * Serialize.
     * 
     * @param out
     *            model output
     * @param atom
     *            owning atom
     * @exception IOException
     */
    @Override
    public void writeObject(ModelOutput out, GrAtom atom) throws IOException
    {
        // The superclass state is written first. readObject must read the fields in exactly this
        // order (inherited state, branch, type), or the values land in the wrong fields.
        super.writeObject(out, atom);
        out.writeInteger(branch);

        out.writeInteger(type);
    }

    /**
     * Deserialize.
     * 
     * @param in
     *            model input
     * @param atom
     *            atom being received
     * @exception IOException
     */
    @Override
    public void readObject(ModelInput in, GrAtom atom) throws IOException
    {
        super.readObject(in, atom);
        // Mirrors writeObject: branch is the first integer after the inherited state, and type
        // follows it.
        branch = in.readInteger();

        type = in.readInteger();
    }
}
