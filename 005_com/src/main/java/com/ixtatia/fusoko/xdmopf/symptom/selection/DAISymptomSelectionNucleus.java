/*
 * Holds DAISymptomSelection's persisted isODX flag and symptom-tree reference, and writes and
 * reads them after the inherited tactic data. Each setter returns the replaced value for the
 * owning atom's change event.
 */
package com.ixtatia.fusoko.xdmopf.symptom.selection;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class DAISymptomSelectionNucleus extends ContainerTacticSupportNucleus
{

    public DAISymptomSelectionNucleus()
    {
    }

    public boolean getIsODX()
    {
        return isODX;
    }

    public boolean setIsODX(boolean o)
    {
        boolean obj = isODX;
        isODX = o;
        return obj;
    }

    public Object getSymptomTree()
    {
        return symptomTree;
    }

    public Object setSymptomTree(Object o)
    {
        Object obj = symptomTree;
        symptomTree = o;
        return obj;
    }

    public void writeObject(ModelOutput o, GrAtom grAtom) throws IOException
    {
        super.writeObject(o, grAtom);
        // readObject reads these values in the same order, the boolean first and then the
        // reference; changing only one side would misread stored data.
        o.writeBoolean(isODX);
        writeReference(o, grAtom, symptomTree);
    }

    public void readObject(ModelInput i, GrAtom grAtom) throws IOException
    {
        super.readObject(i, grAtom);
        isODX = i.readBoolean();
        symptomTree = i.readObject(Object.class);
    }

    private boolean isODX;
    private Object symptomTree;
}
