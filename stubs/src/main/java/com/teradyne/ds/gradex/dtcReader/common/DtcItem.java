// Stand-in for the host runtime (DTC reader): an authored DTC item: the read-DTC services of one
// ECU link (its children) and the link itself (a reference).
package com.teradyne.ds.gradex.dtcReader.common;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.ContainerNucleus;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDcxLink;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class DtcItem extends ContainerAtom {

    public static final String PROPERTY_ASAM3DLINK = "asam3dLink";

    /** Nucleus holding the reference to the link. */
    public static class DtcItemNucleus extends ContainerNucleus {
        private Object asam3dLink;

        public Object getAsam3dLink() {
            return asam3dLink;
        }

        public Object setAsam3dLink(Object asam3dLink) {
            Object old = this.asam3dLink;
            this.asam3dLink = asam3dLink;
            return old;
        }

        @Override
        public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
            super.writeObject(out, owner);
            writeReference(out, owner, asam3dLink);
        }

        @Override
        public void readObject(ModelInput in, GrAtom owner) throws IOException {
            super.readObject(in, owner);
            asam3dLink = in.readObject();
        }
    }

    @Override
    protected Nucleus createNucleus() {
        return new DtcItemNucleus();
    }

    public Object getAsam3dLink() {
        return ((DtcItemNucleus) getNucleus()).getAsam3dLink();
    }

    public void setAsam3dLink(Object asam3dLink) {
        Object old = ((DtcItemNucleus) getNucleus()).setAsam3dLink(asam3dLink);
        firePropertyChange(PROPERTY_ASAM3DLINK, old, asam3dLink);
    }

    /** @return the ECU link, or null */
    public ICAsam3dDcxLink getAsam3dLinkBean() {
        return getRefObject(getAsam3dLink(), ICAsam3dDcxLink.class);
    }
}
