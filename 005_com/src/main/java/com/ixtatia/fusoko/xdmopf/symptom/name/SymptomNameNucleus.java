/*
 * Holds SymptomName's persisted state, the symptom reference and the authored depth, and writes
 * and reads it after the inherited data. Each setter returns the value it replaces, so the owning
 * atom can fire a change event with it.
 */
package com.ixtatia.fusoko.xdmopf.symptom.name;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class SymptomNameNucleus extends Nucleus
{

    public SymptomNameNucleus()
    {
    }

    public Object getHierarchicalSymptomRef()
    {
        return hierarchicalSymptomRef;
    }

    public Object setHierarchicalSymptomRef(Object o)
    {
        Object obj = hierarchicalSymptomRef;
        hierarchicalSymptomRef = o;
        return obj;
    }
    
    public int getMaxDepth()
    {
        return maxDepth;
    }

    public int setMaxDepth(int o)
    {
    	int obj = maxDepth;
        maxDepth = o;
        return obj;
    }

    public void writeObject(ModelOutput o, GrAtom grAtom) throws IOException
    {
        super.writeObject(o, grAtom);
        writeReference(o, grAtom, hierarchicalSymptomRef);
        // readObject must read these values in the same order: the reference first, then the
        // integer depth.
        o.writeInteger(maxDepth);        
    }

    public void readObject(ModelInput i, GrAtom grAtom) throws IOException
    {
        super.readObject(i, grAtom);
        hierarchicalSymptomRef = i.readObject(Object.class);
        maxDepth = i.readInteger();        
    }

    private Object hierarchicalSymptomRef;
    private int maxDepth;
}
