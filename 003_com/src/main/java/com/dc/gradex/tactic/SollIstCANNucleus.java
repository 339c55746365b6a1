/*
 * Holds the persisted state of a CAN container entry: two object references, a name reference, two
 * integer service offsets and a simple-CAN flag. Every setter returns the value it replaced, so a
 * caller can pass both the old and the new value on to change listeners. writeObject and
 * readObject first hand off to the container base and then stream the six fields in one fixed
 * order.
 */
package com.dc.gradex.tactic;

import com.teradyne.ds.gradex.atom.ContainerNucleus;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class SollIstCANNucleus extends ContainerNucleus
{
    private Object canSollVCD;
    private Object asam3dLink;
    private int offsetIstService;
    private int offsetSollService;
    private Object canName;
    /**
     * Defaults to false until it is set or read back from a model.
     */
    private boolean simpleCAN;


    public Object getAsam3dLink()
    {
        return asam3dLink;
    }

    public Object getCANSollVCD()
    {
        return canSollVCD;
    }

    public int getOffsetIstService()
    {
        return offsetIstService;
    }

    public int getOffsetSollService()
    {
        return offsetSollService;
    }

    /**
     * Returns the previous link so the caller can report the change; a null argument is stored as
     * given.
     */
    public Object setAsam3dLink(Object newAsam3dLink)
    {

        Object old = this.asam3dLink;
        this.asam3dLink = newAsam3dLink;
        return old;
    }

    public Object setCANSollVCD(Object newDiagSollVCD)
    {

        Object old = this.canSollVCD;
        this.canSollVCD = newDiagSollVCD;
        return old;
    }

    public int setOffsetIstService(int newOffsetIstService)
    {
        int old = this.offsetIstService;
        this.offsetIstService = newOffsetIstService;
        return old;
    }

    public int setOffsetSollService(int newOffsetSollService)
    {
        int old = this.offsetSollService;
        this.offsetSollService = newOffsetSollService;
        return old;
    }

    public Object getCANName()
    {
        return canName;
    }

    public Object setCANName(Object newCANName)
    {
        Object old = this.canName;
        this.canName = newCANName;
        return old;
    }

    public boolean getSimpleCAN()
    {
        return simpleCAN;
    }

    public boolean setSimpleCAN(boolean newSimpleCAN)
    {
        boolean old = this.simpleCAN;
        this.simpleCAN = newSimpleCAN;
        return old;
    }

    /**
     * Writes the base data first, then asam3dLink, canSollVCD, both offsets, canName and
     * simpleCAN. The object fields go through writeReference, while the int and boolean values are
     * written directly.
     */
    public void writeObject(ModelOutput out, GrAtom owner) throws IOException
    {
        super.writeObject(out, owner);

        writeReference(out, owner, asam3dLink);
        writeReference(out, owner, canSollVCD);
        out.writeInteger(offsetIstService);
        out.writeInteger(offsetSollService);
        writeReference(out, owner, canName);
        out.writeBoolean(simpleCAN);

    }

    /**
     * Reads back in exactly the order writeObject wrote, after the base data. Reordering either
     * method without the other would load each later value into the wrong field.
     */
    public void readObject(ModelInput in, GrAtom owner) throws IOException
    {
        super.readObject(in, owner);

        asam3dLink = in.readObject();
        canSollVCD = in.readObject();
        offsetIstService = in.readInteger();
        offsetSollService = in.readInteger();
        canName = in.readObject(Object.class);
        simpleCAN = in.readBoolean();

    }
}
