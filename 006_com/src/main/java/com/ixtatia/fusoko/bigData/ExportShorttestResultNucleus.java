/*
 * Holds the export tactic's three property values as untyped references and saves and loads them
 * in a fixed order after the base nucleus state.
 */
package com.ixtatia.fusoko.bigData;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class ExportShorttestResultNucleus extends ContainerTacticSupportNucleus {
    private Object shorttestTool;
    private Object outFile;
    private Object mileage;

    public Object getShorttestTool() {
        return shorttestTool;
    }

    
    /**
     * Each setter returns the value it replaced, so the tactic can fire a change event with both
     * the old and the new value.
     */
    public Object setShorttestTool(Object shorttestTool) {
        Object old = this.shorttestTool;
        this.shorttestTool = shorttestTool;
        return old;
    }

    public Object getOutFile() {
        return outFile;
    }

    public Object setOutFile(Object outFile) {
        Object old = this.outFile;
        this.outFile = outFile;
        return old;
    }

    public Object getMileage() {
        return mileage;
    }

    public Object setMileage(Object mileage) {
        Object old = this.mileage;
        this.mileage = mileage;
        return old;
    }

    @Override
    public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
        // The three references must follow the base state in exactly this order. readObject reads
        // them back in the same order, so changing the order on one side only would put values
        // into the wrong fields.
        super.writeObject(out, owner);
        writeReference(out, owner, shorttestTool);
        writeReference(out, owner, outFile);
        writeReference(out, owner, mileage);
    }

    @Override
    public void readObject(ModelInput in, GrAtom owner) throws IOException {
        super.readObject(in, owner);
        // The values are read as plain objects; execute checks their types later when it resolves
        // them.
        shorttestTool = in.readObject(Object.class);
        outFile = in.readObject(Object.class);
        mileage = in.readObject(Object.class);
    }


}
