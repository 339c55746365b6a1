package com.ixtatia.fusoko.testeCodeleisteTactic;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * This is the nucleus class for the tactic TesteCodeleiste
 * 
 * 
 *
 */
public class TesteCodeleisteNucleus extends ContainerTacticSupportNucleus {

    /** String, StringVariable or StringValue that holds the Code-Leiste */
    private Object	codeLeiste;
    
    /** String, StringVariable or StringValue that holds the Code-Regel */
    private Object	codeRegel;
    
    
    /** Get the input Code-Leiste object value of TesteCodeleiste tactic
    *
    * @return the input value
    */
    public Object getCodeLeiste() {
        // May hold a String, StringVariable or StringValue; the tactic decides how to resolve it.
        return codeLeiste;
    }

    /** Set the input Code-Leiste value of TesteCodeleiste tactic
    *
    * @param codeLeiste the new input value
    * @return the old input value
    */
    public Object setCodeLeiste(Object codeLeiste) {
        // Returns the previous value for the tactic's property change event.
        Object old = this.codeLeiste;
        this.codeLeiste = codeLeiste;
        return old;
    }
    
    /** Get the input Code-Regel object value of TesteCodeleiste tactic
    *
    * @return the input value
    */
    public Object getCodeRegel() {
        return codeRegel;
    }

    /** Set the input Code-Regel value of TesteCodeleiste tactic
    *
    * @param codeRegel the new input value
    * @return the old input value
    */
    public Object setCodeRegel(Object codeRegel) {
        Object old = this.codeRegel;
        this.codeRegel = codeRegel;
        return old;
    }

    
    /** Write the tactic to a stream
     *
     * @param out
     * @param owner
     * @throws IOException
     */
    public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
        super.writeObject(out, owner);
        // The write order, Code-Leiste then Code-Regel and both after the superclass state, must
        // match readObject.
        writeReference(out, owner, codeLeiste);
        writeReference(out, owner, codeRegel);
    }

    /** Read the tactic from a stream
     *
     * @param in
     * @param owner
     * @throws IOException
     */
    public void readObject(ModelInput in, GrAtom owner) throws IOException {
        super.readObject(in, owner);
        // Reads in the same order as writeObject; swapping these lines would exchange the
        // Code-Leiste and the Code-Regel.
        codeLeiste = in.readObject(Object.class);
        codeRegel = in.readObject(Object.class);
    }
}
