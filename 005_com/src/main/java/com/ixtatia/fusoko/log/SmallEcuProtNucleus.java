/*
 * Stores the state of a SmallEcuProt element and persists it: eight references typed as Object
 * plus the aquaLogFunction string. writeObject writes the superclass state, then the eight
 * references through writeReference in declaration order, then the string. readObject reads the
 * values back in that same order. The stream carries no field names, so adding, removing or
 * reordering a field must be done identically in both methods, or every later value lands in the
 * wrong field.
 */
package com.ixtatia.fusoko.log;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * The Nucleus Class for the "SmallEcuProt" element. It holds the features of the element
 * along with their get and set methods.
 * <p>
 * @see #readObject(ModelInput, GrAtom)
 * @see #writeObject(ModelOutput, GrAtom)
 * </p>
 *
 */
public class SmallEcuProtNucleus extends ContainerTacticSupportNucleus {

    /**
     * Each reference field is assigned by readObject with whatever
     * ModelInput.readObject(Object.class) returns and is written back with writeReference; the
     * setters accept any object without checks.
     */
    private Object callServicesFolder;
    
    private Object presentationFolder;

    private Object mappingsFolder;

    private Object keyValuesArray;

    private Object valuesArray;
    
    private Object asam3dLink;
    
    private Object hexFormat;
    
    /**
     * Boolean-valued in the bean descriptor, yet stored as Object and persisted as a reference
     * like the folders.
     */
    private Object blankBeforeUnit;

    /**
     * The only field written as a plain string rather than a reference.
     */
    private String aquaLogFunction;
    
    public Object getCallServicesFolder() {
        return callServicesFolder;
    }

    /**
     * Each setter returns the value it replaced, which is null when the field was never set.
     */
    public Object setCallServicesFolder(Object callServicesFolder) {
        Object old = this.callServicesFolder;
        this.callServicesFolder = callServicesFolder;
        return old;
    }

    public Object getPresentationFolder() {
        return presentationFolder;
    }

    public Object setPresentationFolder(Object presentationFolder) {
        Object old = this.presentationFolder;
        this.presentationFolder = presentationFolder;
        return old;
    }

    public Object getMappingsFolder() {
        return mappingsFolder;
    }

    public Object setMappingsFolder(Object mappingsFolder) {
        Object old = this.mappingsFolder;
        this.mappingsFolder = mappingsFolder;
        return old;
    }

    public Object getKeyValuesArray() {
        return keyValuesArray;
    }

    public Object setKeyValuesArray(Object keyValuesArray) {
        Object old = this.keyValuesArray;
        this.keyValuesArray = keyValuesArray;
        return old;
    }

    public Object getValuesArray() {
        return valuesArray;
    }

    public Object setValuesArray(Object valuesArray) {
        Object old = this.valuesArray;
        this.valuesArray = valuesArray;
        return old;
    }

    public Object getAsam3dLink() {
        return asam3dLink;
    }

    public Object setAsam3dLink(Object asam3dLink) {
        Object old = this.asam3dLink;
        this.asam3dLink = asam3dLink;
        return old;
    }

    public Object getHexFormat() {
        return hexFormat;
    }

    public Object setHexFormat(Object hexFormat) {
        Object old = this.hexFormat;
        this.hexFormat = hexFormat;
        return old;
    }

    public Object getBlankBeforeUnit() {
        return blankBeforeUnit;
    }

    public Object setBlankBeforeUnit(Object blankBeforeUnit) {
        Object old = this.blankBeforeUnit;
        this.blankBeforeUnit = blankBeforeUnit;
        return old;
    }

    public String getAquaLogFunction() {
        return aquaLogFunction;
    }

    public String setAquaLogFunction(String aquaLogFunction) {
        String old = this.aquaLogFunction;
        this.aquaLogFunction = aquaLogFunction;
        return old;
    }


    @Override
    public void writeObject(ModelOutput paramModelOutput, GrAtom paramGrAtom) throws IOException {
        // Superclass state is written first, and readObject depends on reading it back before
        // these fields.
        super.writeObject(paramModelOutput, paramGrAtom);
        writeReference(paramModelOutput, paramGrAtom, callServicesFolder);
        writeReference(paramModelOutput, paramGrAtom, presentationFolder);
        writeReference(paramModelOutput, paramGrAtom, mappingsFolder);
        writeReference(paramModelOutput, paramGrAtom, keyValuesArray);
        writeReference(paramModelOutput, paramGrAtom, valuesArray);
        writeReference(paramModelOutput, paramGrAtom, asam3dLink);
        writeReference(paramModelOutput, paramGrAtom, hexFormat);
        writeReference(paramModelOutput, paramGrAtom, blankBeforeUnit);
        // The string goes last, after all eight references, matching the final read in readObject.
        paramModelOutput.writeString(aquaLogFunction);
    }

    @Override
    public void readObject(ModelInput paramModelInput, GrAtom paramGrAtom) throws IOException {
        // Reads mirror writeObject position for position; any mismatch shifts every later field.
        super.readObject(paramModelInput, paramGrAtom);
        callServicesFolder = paramModelInput.readObject(Object.class);
        presentationFolder = paramModelInput.readObject(Object.class);
        mappingsFolder = paramModelInput.readObject(Object.class);
        keyValuesArray = paramModelInput.readObject(Object.class);
        valuesArray = paramModelInput.readObject(Object.class);
        asam3dLink = paramModelInput.readObject(Object.class);
        hexFormat = paramModelInput.readObject(Object.class);
        blankBeforeUnit = paramModelInput.readObject(Object.class);
        aquaLogFunction = paramModelInput.readString();
    }

}
