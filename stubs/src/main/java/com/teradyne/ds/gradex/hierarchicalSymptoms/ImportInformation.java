// Stand-in for the host runtime (symptoms): where and in which version a symptom tree was imported.
package com.teradyne.ds.gradex.hierarchicalSymptoms;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class ImportInformation extends GrAtom {

    /** Nucleus holding the version. */
    public static class ImportInformationNucleus extends Nucleus {
        private String version;

        @Override
        public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
            super.writeObject(out, owner);
            out.writeString(version);
        }

        @Override
        public void readObject(ModelInput in, GrAtom owner) throws IOException {
            super.readObject(in, owner);
            version = in.readString();
        }
    }

    @Override
    protected Nucleus createNucleus() {
        return new ImportInformationNucleus();
    }

    public String getVersion() {
        return ((ImportInformationNucleus) getNucleus()).version;
    }

    public void setVersion(String version) {
        String old = getVersion();
        ((ImportInformationNucleus) getNucleus()).version = version;
        firePropertyChange("version", old, version);
    }
}
