package com.ixtatia.fusoko.datacard.tactic;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * This holds the references of DataCardResult in the form they are persisted. Each setter returns
 * the previous value so the owner can fire a property change.
 */
public class DataCardResultNucleus extends Nucleus {

        private Object saCodesFolder;

        private Object ecuListFolder;

        /**
         * contextTTZ has no property descriptor or DataCardResult accessor. It is still written
         * and read, so the stream always carries four references.
         */
        private Object contextTTZ;

        private Object numDataCardEcus;

        /**
         * Creates a new <code>DataCardResultNucleus</code>.
         */
        public DataCardResultNucleus() {
        }

        /**
         * Gets the value of saCodesFolder.
         *
         * @return the value of saCodesFolder. May be null.
         */
        public Object getSaCodesFolder() {
                return saCodesFolder;
        }

        /**
         * Sets the value of saCodesFolder.
         *
         * @param saCodesFolder
         *            the new value of saCodesFolder. May be null.
         */
        public Object setSaCodesFolder(Object saCodesFolder) {
                Object old = this.saCodesFolder;
                this.saCodesFolder = saCodesFolder;
                return old;
        }

        /**
         * Gets the value of ecuListFolder.
         *
         * @return the value of ecuListFolder. May be null.
         */
        public Object getEcuListFolder() {
                return ecuListFolder;
        }

        /**
         * Sets the value of ecuListFolder.
         *
         * @param ecuListFolder
         *            the new value of ecuListFolder. May be null.
         */
        public Object setEcuListFolder(Object ecuListFolder) {
                Object old = this.ecuListFolder;
                this.ecuListFolder = ecuListFolder;
                return old;
        }

        /**
         * Gets the value of contextTTZ.
         *
         * @return the value of contextTTZ. May be null.
         */
        public Object getContextTTZ() {
                return contextTTZ;
        }

        /**
         * Sets the value of contextTTZ.
         *
         * @param contextTTZ
         *            the new value of contextTTZ. May be null.
         */
        public Object setContextTTZ(Object contextTTZ) {
                Object old = this.contextTTZ;
                this.contextTTZ = contextTTZ;
                return old;
        }

        /**
         * Gets the value of numDataCardEcus.
         *
         * @return the value of numDataCardEcus. May be null.
         */
        public Object getNumDataCardEcus() {
                return numDataCardEcus;
        }

        /**
         * Sets the value of numDataCardEcus.
         *
         * @param numDataCardEcus
         *            the new value of numDataCardEcus. May be null.
         */
        public Object setNumDataCardEcus(Object numDataCardEcus) {
                Object old = this.numDataCardEcus;
                this.numDataCardEcus = numDataCardEcus;
                return old;
        }

        @Override
        public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
                // The write order must match readObject exactly. Reordering, adding or removing a
                // reference breaks reading of models saved earlier.
                super.writeObject(out, owner);
                writeReference(out, owner, saCodesFolder);
                writeReference(out, owner, ecuListFolder);
                writeReference(out, owner, contextTTZ);
                writeReference(out, owner, numDataCardEcus);
        }

        @Override
        public void readObject(ModelInput in, GrAtom owner) throws IOException {
                super.readObject(in, owner);
                // This reads in the same order writeObject wrote: saCodesFolder, ecuListFolder,
                // contextTTZ, numDataCardEcus.
                saCodesFolder = in.readObject(Object.class);
                ecuListFolder = in.readObject(Object.class);
                contextTTZ = in.readObject(Object.class);
                numDataCardEcus = in.readObject(Object.class);
        }
}
