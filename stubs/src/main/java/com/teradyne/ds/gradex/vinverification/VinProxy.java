// Stand-in for the host runtime (VIN verification): the VIN a verification uses: the text value of
// the object its VIN presentation (e.g. a shortcut to the VIN read) stands for.
package com.teradyne.ds.gradex.vinverification;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.GrShortcut;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.value.StringValue;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class VinProxy extends GrAtom implements StringValue {

    /** Nucleus holding the VIN presentation reference. */
    public static class VinProxyNucleus extends Nucleus {
        Object vinPresentation;

        @Override
        public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
            super.writeObject(out, owner);
            writeReference(out, owner, vinPresentation);
        }

        @Override
        public void readObject(ModelInput in, GrAtom owner) throws IOException {
            super.readObject(in, owner);
            vinPresentation = in.readObject();
        }
    }

    @Override
    protected Nucleus createNucleus() {
        return new VinProxyNucleus();
    }

    public Object getVinPresentation() {
        return ((VinProxyNucleus) getNucleus()).vinPresentation;
    }

    public void setVinPresentation(Object vinPresentation) {
        Object old = getVinPresentation();
        ((VinProxyNucleus) getNucleus()).vinPresentation = vinPresentation;
        firePropertyChange("vinPresentation", old, vinPresentation);
    }

    /** @return the VIN, or null */
    @Override
    public String getStringValue() {
        Object target = getRefObject(getVinPresentation(), Object.class);
        if (target instanceof GrShortcut) {
            target = ((GrShortcut) target).getTarget();
        }
        if (target instanceof StringValue) {
            return ((StringValue) target).getStringValue();
        }
        return null;
    }

    @Override
    public Object getValue() {
        return getStringValue();
    }
}
