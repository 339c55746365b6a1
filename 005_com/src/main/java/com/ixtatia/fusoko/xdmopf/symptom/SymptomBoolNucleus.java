/*
 * Serialization core for SymptomBool that reads and writes only what the base nucleus handles, as
 * the symptom value is kept in the tree rather than the atom.
 */
package com.ixtatia.fusoko.xdmopf.symptom;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class SymptomBoolNucleus extends Nucleus {

    @Override
    public void readObject(ModelInput in, GrAtom owner) throws IOException {
        super.readObject(in, owner);
    }
    
    @Override
    public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
        super.writeObject(out, owner);
    }
    
}
