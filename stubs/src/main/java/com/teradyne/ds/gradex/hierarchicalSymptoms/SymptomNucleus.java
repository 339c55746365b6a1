// Stand-in for the host runtime (symptoms): the nucleus of symptom atoms: whether chosen, the
// status (2: deprecated) and a reference (the symptom of a function, the function of a symptom
// node).
package com.teradyne.ds.gradex.hierarchicalSymptoms;

import com.teradyne.ds.gradex.atom.ContainerNucleus;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class SymptomNucleus extends ContainerNucleus {

    Boolean value;
    int status;
    Object reference;
    String resourceUrl;

    @Override
    public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
        super.writeObject(out, owner);
        out.writeObject(value);
        out.writeInt(status);
        writeReference(out, owner, reference);
        out.writeString(resourceUrl);
    }

    @Override
    public void readObject(ModelInput in, GrAtom owner) throws IOException {
        super.readObject(in, owner);
        value = in.readObject(Boolean.class);
        status = in.readInt();
        reference = in.readObject();
        resourceUrl = in.readString();
    }
}
