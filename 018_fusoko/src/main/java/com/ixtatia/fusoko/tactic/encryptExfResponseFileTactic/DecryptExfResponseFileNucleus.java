package com.ixtatia.fusoko.tactic.encryptExfResponseFileTactic;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * This is the nucleus class for the tactic DecryptExfResponseFile
 * 
 *
 */

public class DecryptExfResponseFileNucleus extends ContainerTacticSupportNucleus {

    /** FileVariable that represents the Fin-Log */
    private Object	finLog;
    
    /** FileVariable that contains the ASCC-Response file (exf-file) that will be decrypted */
    private Object	finLogExf;
    
    /** Read the tactic from a stream (uses the superclass)
     *
     * @param in
     * @param owner
     * @throws IOException
     */	    
    public void readObject(ModelInput in, GrAtom owner) throws IOException {
    	super.readObject(in, owner);
    	finLogExf = in.readObject(Object.class);
    	finLog = in.readObject(Object.class);
    }
    
    /** Write the tactic to a stream (uses the superclass)
     *
     * @param out
     * @param owner
     * @throws IOException
     */
    public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
        super.writeObject(out, owner);
        writeReference(out, owner, finLogExf);
        writeReference(out, owner, finLog);
    }	
    
    /** Get the Fin-Log object value of DecryptExfResponseFile tactic
    *
    * @return the Fin-Log value
    */
    public Object getFinLog() {
        // Holds whatever was set through the tactic, normally a reference to the output
        // FileVariable.
        return finLog;
    }

    /** Set the Fin-Log value of DecryptExfResponseFile tactic
    *
    * @param finLog the new value
    * @return the old Fin-Log value
    */
    public Object setFinLog(Object finLog) {
        // The previous value is returned so the tactic can fire a property change with old and new
        // values.
        Object old = this.finLog;
        this.finLog = finLog;
        return old;
    }
    
    /** Get the encrypted response file object value of DecryptExfResponseFile tactic
    *
    * @return the encrypted response file value
    */
    public Object getFinLogExf() {
        // Holds the reference to the encrypted input, resolved to a FileVariable in execute.
        return finLogExf;
    }

    /** Set the encrypted response file value of DecryptExfResponseFile tactic
    *
    * @param finLogexf the new encrypted response file
    * @return the old encrypted response file
    */
    public Object setFinLogExf(Object finLogexf) {
    	// Returns the replaced value for the tactic's property change event.
    	Object old = this.finLogExf;;
    	this.finLogExf = finLogexf;
        return old;
    }

}
