package com.ixtatia.fusoko.tactic.encryptExfResponseFileTactic;

import com.ixtatia.fusoko.testeCodeleisteTactic.TesteCodeleiste;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckDataStoreImpl;
import com.ixtatia.fusoko.truck.vp.util.VpTruckAsccAccess;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.value.FileVariable;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * This is the implementation class for the tactic "Ver-/Entschl√ºssle ASCC-AntwortDatei" (Encrypt/Decrypt ASCC-Response File)
 * for ASCC (Protocol File Interface).
 * 
 *
 * It consists of an input object for the ASCC-Response File
 * and a result object for the Fin-Log File.
 * 
 * The result can have two values: "Passed" if the decryption have worked coorectly or "Failed" otherwise
 * 
 */

public class DecryptExfResponseFile extends ContainerTacticSupport {
	private static final Logger LOGGER = Logger.getLogger(DecryptExfResponseFile.class);
	
	/** Local variable for the input code file */
    private java.io.File exfFinLog = null;
    
    /** Local variable for the  output file */
    private java.io.File logFinLog = null;
    
    /** Property identifier of Finlog encrypted-File: */
	public final static String PROPERTY_FINLOG_EXF = "finLogExf";
	
	/** Property identifier of Finlog decrypted-File: */
	public final static String PROPERTY_FINLOG_LOG = "finLog";

    /**
     * Create the nucleus of DecryptExfResponseFile
     * 
     * @see gradex.atom.GrAtom#createNucleus()
     * @return nucleus of DecryptExfResponseFile 
     */
    protected Nucleus createNucleus() {
        return new DecryptExfResponseFileNucleus();
    }

    /**
    * Get the xml tag of this class.
    * @return the xml tag as a String
    */
    public String getXmlTag() {
        // don't change this tag
        return "DAI-DECRYPTEXFFILE"; 
    }    
    
    /** Extracts the values of input object references and executes the main logic
     * of DecryptExfResponseFile tactic
     * @param context TacticContext object
     * @param listener TacticListener object
     */
    public void execute(TacticContext context, TacticListener listener) {
		
    	// objects
    	File finLog = null;
        // The encrypted input reference is read from the nucleus; a null reference ends the run
        // with failResult before any file is touched.
        Object oFinLog = getFinLogExf();
    	File outfinLog = null;
        // The output reference is also required up front, even though a missing file inside it is
        // replaced later by a default path.
        Object oFinLogOut = getFinLog();

        // check if object reference is valid
        if (oFinLog == null) {
        	LOGGER.error("ExfResponseFile object is NULL. Break ecrypting with a FAIL result...");
        	listener.tacticComplete(failResult);
        	return;
        }
        
        // check if object reference is valid
        if (oFinLogOut == null) {
        	LOGGER.error("Output LogFile object is NULL. Break ecrypting with a FAIL result...");
        	listener.tacticComplete(failResult);
        	return;
        }
        
        // get the input-file-value from the input-file-reference
        FileVariable fv1 = getRefObject(oFinLog, FileVariable.class);
        // If the input does not resolve to a FileVariable, finLog stays null and the run fails at
        // the null check on exfFinLog below.
        if (fv1 != null) {
        	finLog = fv1.getFileValue();
        }
        this.exfFinLog = finLog;

        // get the output-file-value from the output-file-reference
        FileVariable fv2 = getRefObject(oFinLogOut, FileVariable.class);
        // The output must resolve to a FileVariable because the finlog file is written back into
        // it; otherwise the run fails.
        if (fv2 != null) {
        	outfinLog = fv2.getFileValue();
        	this.logFinLog = outfinLog;
        	
            // check if FileVariable is not null
            if (this.exfFinLog == null) {
                LOGGER.error("ExfResponseFile value is NULL. Break decrypting with a FAIL result...");
                listener.tacticComplete(failResult);
                return;
            } else {
            		// check if file exists
            		if (!this.exfFinLog.exists()) {
            			// A missing input file fails here, before the data store is updated or any
            			// decoding starts.
            			LOGGER.error("ExfResponseFile not exists. Break decrypting with a FAIL result...");
            			listener.tacticComplete(failResult);
            			return;
            		}

               	    // Create the FinLog File (logFinLog) if it does not exists
               		if (this.logFinLog == null) {
               			// An output FileVariable without a file gets a default path next to the
               			// input, e.g. /data/resp.exf becomes /data/resp.exf.log.
               			String FileName = this.exfFinLog.getAbsolutePath() + ".log";
               			this.logFinLog = new File(FileName);
               		}
               		
                    // set the logFinLog File to the VpTruckDataStoreImpl instance
            		VpTruckDataStoreImpl.getInstance().setFinlogFile(this.logFinLog);
            		
            		// call the decoding of the code batch file
            		VpTruckAsccAccess ascc = new VpTruckAsccAccess();
            		
            		// The finlog file is registered with the data store before decoding, so on a
            		// false return the store still points at this file while the tactic reports
            		// failResult.
            		if (!ascc.decodeAsccRequestFile(this.exfFinLog.getAbsolutePath(), this.logFinLog.getAbsolutePath())) {
                    	LOGGER.error("Error on decoding of ExfResponseFile. Break decrypting with a FAIL result...");
                    	listener.tacticComplete(failResult);
                    	return;
            		}
            		
                   	// set the logFinLog File as new value
                    fv2.setFileValue(this.logFinLog);

                    // set the new value
                    setFinLog(fv2);
                    // passResult is reported only after the output FileVariable holds the finlog
                    // file.
                    listener.tacticComplete(passResult);
                    return; // done
            	}
        } else {
    		LOGGER.error("FileVariable for Output LogFile is NULL. Break decrypting with a FAIL result...");
    		listener.tacticComplete(failResult);
    		return;
        }
    }
    
    /** Returns the exfFinLog value
     * @return the exfFinLog-values
     */
    public Object getFinLogExf() {
        // The cast relies on createNucleus, which always returns a DecryptExfResponseFileNucleus.
        return ((DecryptExfResponseFileNucleus) getNucleus()).getFinLogExf();
    }
    
    /** Sets the new Output-Value of the exfFinLog value
     * @param finLog: exfFinLog-values
     */
    public void setFinLogExf(Object finLog) {
        // The nucleus returns the previous value, so the change event carries both the old and the
        // new value.
        Object old = ((DecryptExfResponseFileNucleus) getNucleus()).setFinLogExf(finLog);
        firePropertyChange(PROPERTY_FINLOG_EXF, old, finLog);
    }
    
    /** Returns the logFinLog value
     * @return the logFinLog-values
     */
    public Object getFinLog() {
        return ((DecryptExfResponseFileNucleus) getNucleus()).getFinLog();
    }
    
    /** Sets the new Output-Value of the logFinLog value
     * @param finLog: logFinLog-values
     */
    public void setFinLog(Object finLog) {
        Object old = ((DecryptExfResponseFileNucleus) getNucleus()).setFinLog(finLog);
        firePropertyChange(PROPERTY_FINLOG_LOG, old, finLog);
    }
    
    /** Get fail and pass results
     * @see gradex.tactic.Tactic#getResults()
     * @return TacticResult objects
     */
    public TacticResult[] getResults() {
        // Only fail and pass are declared, and execute never completes with any other result.
        return new TacticResult[]{ failResult, passResult };
    }
    
}
