package com.ixtatia.fusoko.testeCodeleisteTactic;

import com.ixtatia.fusoko.truck.vp.util.VpTruckCodeParser;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.value.StringValue;
import com.teradyne.ds.gradex.value.StringVariable;

import org.apache.log4j.Logger;

/**
 * This is the implementation class for the tactic "Teste Code-Leiste mit Code-Regel" (Test a Code-Line with a Code-Rule)
 * for ASCC (Protocol File Interface).
 * 
 *  With the tactic the underlying Code-Line is tested with the Code-Rule
 * 
 * It consists of two input objects for the code-line and the code-rule
 * and a result object for the passed information.
 * 
 * The result can have three values: "Passed" if the code-line is matched by the code-rule,
 * "undefined" if the syntax of either code-line or code-rule are not supported or
 * "failed" otherwise
 * 
 */

public class TesteCodeleiste extends ContainerTacticSupport {
	/**
	 * Parsed strings and parser outcomes are logged at debug and info level; input failures are
	 * logged at error level.
	 */
	private static final Logger LOGGER = Logger.getLogger(TesteCodeleiste.class);
	
	/** Local variable for the Code-Leiste */
    private String  codeleiste;
    
    /** Local variable for the Code-Regel */
    private String  coderegel;

    /** Property identifier of codeLeiste: */
	public final static String PROPERTY_CODELEISTE = "codeLeiste";
	
	/** Property identifier of codeRegel: */
	public final static String PROPERTY_CODEREGEL = "codeRegel";

	/**
     * Create the nucleus of TesteCodeleiste
     * 
     * @see gradex.atom.GrAtom#createNucleus()
     * @return nucleus of TesteCodeLeiste 
     */
    protected Nucleus createNucleus() {
        return new TesteCodeleisteNucleus();
    }

    /**
    * Get the xml tag of this class.
    * @return the xml tag as a String
    */
    public String getXmlTag() {
        // don't change this tag
        return "DAI-TESTCODELEISTE"; 
    }    
    
    /** Extracts the values of input object references and executes the main logic
     * of TesteCodeLeiste tactic
     * @param context TacticContext object
     * @param listener TacticListener object
     */
    public void execute(TacticContext context, TacticListener listener) {
		
    	// objects
    	Object ocl = getCodeLeiste();
    	// Each input may be a plain String, or a reference that resolves to a StringVariable or a
    	// StringValue.
    	Object ocr = getCodeRegel();

        // check if the first object reference is valid
        if (ocl == null) {
        	LOGGER.error("Code-Leiste is NULL. Break testing with a FAIL result...");
        	listener.tacticComplete(failResult);
        	return;
        }
        
        // check if the second object reference is valid
        if (ocr == null) {
        	LOGGER.error("Code-Regel is NULL. Break testing with a FAIL result...");
        	listener.tacticComplete(failResult);
        	return;
        }
        
        // get the Code-Leiste value from the object reference
        if (ocl instanceof String) {
        	// A plain String is used directly, without reference resolution.
        	this.codeleiste = (String) ocl;
        	
			   LOGGER.debug("Code-Leiste (String) = " + "'"+this.codeleiste+"'");
			
		} else {

			// Both lookups run, but StringVariable takes priority; StringValue is used only if no
			// variable resolves.
			StringVariable svOcl = getRefObject(ocl, StringVariable.class);
			StringValue svalOcl = getRefObject(ocl, StringValue.class);
			
			if (svOcl != null) {
				this.codeleiste = svOcl.getStringValue();            
				LOGGER.debug("Code-Leiste (StringVariable) = " + "'"+this.codeleiste+"'");
			} else if (svalOcl != null) {
				this.codeleiste = svalOcl.getStringValue();            
				LOGGER.debug("Code-Leiste (StringValue) = " + "'"+this.codeleiste+"'");
			} else {
				// A reference that resolves to neither type counts as a missing Code-Leiste and
				// fails the run.
				LOGGER.error("Code-Leiste is NULL. Break testing with a FAIL result...");
				listener.tacticComplete(failResult);
				return;
			}
		} 

        // get the Code-Regel value from the object reference
        if (ocr instanceof String) {
        	// Same resolution rules as for the Code-Leiste, applied to the Code-Regel.
        	this.coderegel = (String) ocr;
			LOGGER.debug("Code-Regel (String) = " + "'"+this.coderegel+"'");
        } else {
        	StringVariable svOcr = getRefObject(ocr, StringVariable.class);
        	StringValue svalOcr = getRefObject(ocr, StringValue.class);
        	
        	if (svOcr != null) {
        		this.coderegel = svOcr.getStringValue();            
        		LOGGER.debug("Code-Regel (StringVariable) = " + "'"+this.coderegel+"'");
        	} else if (svalOcr != null) {
        		this.coderegel = svalOcr.getStringValue();            
        		LOGGER.debug("Code-Regel (StringValue) = " + "'"+this.coderegel+"'");
        	} else {
        		// An unresolvable Code-Regel fails the run before the parser is created.
        		LOGGER.error("Code-Regel is NULL. Break testing with a FAIL result...");
        		listener.tacticComplete(failResult);
        		return;
        	}
		}
        
		// if the strings contain values then we can start the teste Procedure
        LOGGER.info("Start the VpTruckCodeParser with Code-Regel=" + "'"+this.coderegel+"'"
				+ " and Code-Leiste=" + "'"+this.codeleiste+"'");
		
        // instantiate the VpTruckCodeParser
        VpTruckCodeParser codeParser = new VpTruckCodeParser(this.coderegel, this.codeleiste);
 
        if (codeParser != null) {
        	// Validity is checked before getErgebnis, so the match result is read only for syntax
        	// the parser accepts.
        	if (codeParser.isValid() == true) {
        		// test the code with the results passed or failed
        		if (codeParser.getErgebnis() == true) {
        			LOGGER.info("VpTruckCodeParser has POSITIVE result");
        			listener.tacticComplete(passResult);
        			return; // done
        		} else {
        			LOGGER.info("VpTruckCodeParser has NEGATIVE result");
        			listener.tacticComplete(failResult);
        			return; // done
        		}
        	} else {
        		// test not possible
        		LOGGER.error("SYNTAX-ERROR Detected: Code-Leiste or Code-Regel are in not valid Format. Break testing with a FAIL result...");
        		// A syntax error completes with defaultResult (the "undefined" outcome), so it
        		// stays distinguishable from a negative match.
        		listener.tacticComplete(defaultResult);
        		return;
        	}
        } else {
    		LOGGER.error("VpTruckCodeParser is NULL. Break testing with a FAIL result...");
    		listener.tacticComplete(failResult);
    		return;
        }
    }
    
    /** Returns the codeLeiste value
     * @return the codeLeiste-values
     */
    public Object getCodeLeiste() {
        // The cast relies on createNucleus, which always returns a TesteCodeleisteNucleus.
        return ((TesteCodeleisteNucleus) getNucleus()).getCodeLeiste();
    }
    
    /** Sets the new Input-Value of the codeLeiste value
     * @param codeLeiste: codeLeiste-values
     */
    public void setCodeLeiste(Object codeLeiste) {
        Object old = ((TesteCodeleisteNucleus) getNucleus()).setCodeLeiste(codeLeiste);
        firePropertyChange(PROPERTY_CODELEISTE, old, codeLeiste);
    }
    
    /** Returns the codeRegel value
     * @return the codeRegel-values
     */
    public Object getCodeRegel() {
        return ((TesteCodeleisteNucleus) getNucleus()).getCodeRegel();
    }
    
    /** Sets the new Input-Value of the codeRegel value
     * @param codeRegel: codeRegel-values
     */
    public void setCodeRegel(Object codeRegel) {
        Object old = ((TesteCodeleisteNucleus) getNucleus()).setCodeRegel(codeRegel);
        firePropertyChange(PROPERTY_CODEREGEL, old, codeRegel);
    }
    
    /** Get fail, default and pass results
     * @see gradex.tactic.Tactic#getResults()
     * @return TacticResult objects
     */
    public TacticResult[] getResults() {
        // Three results are declared because execute can end with fail, default or pass.
        return new TacticResult[]{ failResult, defaultResult, passResult };
    }
    
}
