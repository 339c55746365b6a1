// Stand-in for the host runtime (product overview): an element of the product overview taxonomy
// (a model range or a model) with its VIN model id.
package com.teradyne.ds.gradex.productOverview;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.ContainerNucleus;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class TaxonomyPoElement extends ContainerAtom {

    public static final String PROPERTY_VINMODELID = "vinModelId";

    /** Nucleus holding the VIN model id. */
    public static class TaxonomyPoElementNucleus extends ContainerNucleus {
        private String vinModelId;

        public String getVinModelId() {
            return vinModelId;
        }

        public String setVinModelId(String vinModelId) {
            String old = this.vinModelId;
            this.vinModelId = vinModelId;
            return old;
        }

        @Override
        public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
            super.writeObject(out, owner);
            out.writeString(vinModelId);
        }

        @Override
        public void readObject(ModelInput in, GrAtom owner) throws IOException {
            super.readObject(in, owner);
            vinModelId = in.readString();
        }
    }

    @Override
    protected Nucleus createNucleus() {
        return new TaxonomyPoElementNucleus();
    }

    /** @return the VIN model id (the identifier when none is set) */
    public String getVinModelId() {
        String id = ((TaxonomyPoElementNucleus) getNucleus()).getVinModelId();
        return id != null ? id : getIdentifier();
    }

    public void setVinModelId(String vinModelId) {
        String old = ((TaxonomyPoElementNucleus) getNucleus()).setVinModelId(vinModelId);
        firePropertyChange(PROPERTY_VINMODELID, old, vinModelId);
    }
}
