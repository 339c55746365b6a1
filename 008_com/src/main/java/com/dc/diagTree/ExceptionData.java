package com.dc.diagTree;

import asam.d.MCDException;

import caesar.asam.d.MCDProject;

import com.teradyne.ds.gradex.asam3d.Asam3dCommunicationBreakdownException;
import com.teradyne.ds.gradex.asam3d.Asam3dCommunicationSWException;
import com.teradyne.ds.gradex.asam3d.Asam3dEcuRefusalException;
import com.teradyne.ds.gradex.asam3d.Asam3dIgnitionNotOnException;
import com.teradyne.ds.gradex.asam3d.Asam3dServer;
import com.teradyne.ds.gradex.asam3d.Asam3dSupport;
import com.teradyne.ds.gradex.asam3d.Asam3dVariantChangeException;
import com.teradyne.ds.gradex.asam3d.Asam3dWrongBaseVariantException;
import com.teradyne.ds.gradex.asam3d.Asam3dWrongCableException;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.atom.tree.AbstractTreeNode;
import com.teradyne.ds.gradex.atom.tree.TreeExceptionEvent;
import com.teradyne.ds.gradex.core.asam3d.NegativeResponseData;
import com.teradyne.ds.gradex.diagTree.TreeNode;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3d;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dServer;
import com.teradyne.ds.gradex.service.statusDisplay.StatusDisplayService;
import com.teradyne.ds.gradex.tactic.DefaultResultType;
import com.teradyne.ds.gradex.tactic.ExceptionHandler;
import com.teradyne.ds.gradex.tactic.SimpleTacticResult;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.value.StringValue;
import com.teradyne.ds.gradex.value.Value;
import com.teradyne.ds.gradex.value.bytes.ByteVariableAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;
import com.teradyne.ds.properties.PropertyManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * <h3>ExceptionData Class: Tactic Exceptionhandle</h3>
 * This Node holds the Data written to the
 * Variable - ie URL, NodeId, etc
 * 
 *
 */
public class ExceptionData extends TreeNode implements StringValue, Value, ExceptionHandler {
	
    /**
     * The Logger
     */
	
	 private static final Logger LOGGER = LogManager.getLogger(ExceptionData.class);
	 
    /**
     * Create the nucleus object.
     * @return the new nucleus object
     */
    protected Nucleus createNucleus() {
        // ExceptionData keeps its authored properties (data type, Zielvariable, reuse flag) in
        // this nucleus; the getters and setters below cast to it.
        return new ExceptionDataNucleus();
    }

    /**
     * Get the XML Tag of this class
     * @return XML Tag
     */
    public String getXmlTag() {
        return "DC-ExceptionData";
    }
	
	 /**
     * Check Enable ReuseExceptionEvent
     * @return true/false 
     */  
    public boolean disableReuseExceptionEventProperty() {
    	 // The ReuseExceptionEvent property is editable only for the battery voltage type (4),
    	 // because only checkBatteryVoltage reads it; every other type shows it read-only.
    	 switch (getExceptionDataType()) {
              case 4: // battery voltage
            	  return false;
         }
    	 return true; // disable property
    }

	 /**
     * Check Enable of Zielvariable
     * @return true/false 
     */ 
    public boolean disableZielvariableProperty() {
    	// The Zielvariable stays editable for every type that reads or writes it; the status
    	// monitoring types (5, 6) and unknown values make it read-only.
    	switch (getExceptionDataType()) {
        case 0: // source URL
       	case 1: // source node id
       	case 2: // source node tag
       	case 4: // battery voltage
       	case 3: // class name
       	case 7: // cable name
       	case 8: // exception class
       	case 9: // negative response code
       		return false;
        }

		return true; // disable property
	 } 

    /**
     * Get the url of the exceptionTactic source
     * @param context context for the current evaluation/execution
     * @throws Exception
     */
    private void getExceptionSourceURL(TacticContext context) throws Exception {
    	// Only tree exception events carry a root source node; for any other event, or with no
    	// event, nothing is written and getStringValue keeps the "null" text set in execute.
    	ExceptionEvent exceptionEvent = context.getHandlingException();
    	AbstractTreeNode treeNodeSource = null;
    	if (exceptionEvent instanceof TreeExceptionEvent) {
            treeNodeSource = ((TreeExceptionEvent)exceptionEvent).getTreeNodeRootSource();
	        LOGGER.debug("<<ExceptionData>> URL: " + (treeNodeSource != null ? treeNodeSource.getUrlString() : "null")); //$NON-NLS-1$ //$NON-NLS-2$
    		// A root source of null writes a real null into the Zielvariable, not the "null" text.
    		exceptionData = treeNodeSource != null ?  treeNodeSource.getUrlString() : null;
    		
    		if (getZielvariableAsStringVariable() != null)
    			getZielvariableAsStringVariable().setValue(exceptionData);
    	}
    }
    
    /**
     * Get the NodeID of the exceptionTactic source
     * @param context context for the current evaluation/execution
     * @throws Exception
     */
    private void getExceptionSourceNodeID(TacticContext context) throws Exception {
    	ExceptionEvent exceptionEvent = context.getHandlingException();
    	AbstractTreeNode treeNodeSource = null;
    	if (exceptionEvent instanceof TreeExceptionEvent) {
            treeNodeSource = ((TreeExceptionEvent)exceptionEvent).getTreeNodeRootSource();
	        LOGGER.debug("<<ExceptionData>> NodeID: " + (treeNodeSource != null ? treeNodeSource.getIdentifier() : "null")); //$NON-NLS-1$ //$NON-NLS-2$
    		exceptionData = treeNodeSource != null ?  treeNodeSource.getIdentifier() : null;
    		
    		if (getZielvariableAsStringVariable() != null)
    			getZielvariableAsStringVariable().setValue(exceptionData);
    	}
    }
    
    /**
     * Get the NodeTag of the exceptionTactic source
     * @param context context for the current evaluation/execution
     * @throws Exception
     */
    private void getExceptionSourceNodeTag(TacticContext context) throws Exception {
    	ExceptionEvent exceptionEvent = context.getHandlingException();
    	AbstractTreeNode treeNodeSource = null;
    	if (exceptionEvent instanceof TreeExceptionEvent) {
            treeNodeSource = ((TreeExceptionEvent)exceptionEvent).getTreeNodeRootSource();
	        LOGGER.debug("<<ExceptionData>> NodeTag: " + (treeNodeSource != null ? treeNodeSource.getTag() : "null")); //$NON-NLS-1$ //$NON-NLS-2$
    		exceptionData = treeNodeSource != null ?  treeNodeSource.getTag() : null;
    		
    		if (getZielvariableAsStringVariable() != null)
    			getZielvariableAsStringVariable().setValue(exceptionData);
    	}
    }
    
    /**
     * Get the NodeClassName of the exceptionTactic source
     * @param context context for the current evaluation/execution
     * @throws Exception
     */    
    private void getExceptionSourceClassName(TacticContext context) throws Exception {
    	ExceptionEvent exceptionEvent = context.getHandlingException();
    	AbstractTreeNode treeNodeSource = null;
        Object classSource = null;
    	if (exceptionEvent instanceof TreeExceptionEvent) {
            treeNodeSource = ((TreeExceptionEvent)exceptionEvent).getTreeNodeRootSource();
	        classSource = treeNodeSource != null ? treeNodeSource.getTarget() : null;
    		// The class written is that of the root node's target, not of the node itself; with no
    		// target the value is null.
    		exceptionData = classSource != null ?  classSource.getClass().getName() : null;		        
	        LOGGER.debug("<<ExceptionData>> ClassName: " + (classSource != null ? classSource.getClass().getName() : "null")); //$NON-NLS-1$ //$NON-NLS-2$
    		
    		if (getZielvariableAsStringVariable() != null)
    			getZielvariableAsStringVariable().setValue(exceptionData);
    	}
    }   
    
    /**
     * Reads the battery voltage on a CAESAR server unless the stored exception is present and not
     * communication related. An MCD error from that read is translated and either reported as a new
     * exception event or thrown.
     * @param context context for the current evaluation/execution
     * @param listener where the tactic reports its results
     * @throws Exception
     */    
    private void checkBatteryVoltage( TacticContext context, TacticListener listener ) throws Exception {
    	ExceptionEvent exceptionEvent = context.getHandlingException();
    	AbstractTreeNode treeNodeSource = null;
        Object classSource = null;


        // The stored exception replaces the one being handled, so all checks below, including the
        // reuse branch, work on the stored event.
        exceptionEvent = context.getStoredException();
    	// A stored exception that is none of these communication-related types needs no battery
    	// check and completes at once; with no stored exception the check still runs.
    	if ( exceptionEvent != null && 
    		( !( exceptionEvent.getException() instanceof Asam3dWrongCableException )
    				&& !( exceptionEvent.getException() instanceof Asam3dIgnitionNotOnException )
    				&& !( exceptionEvent.getException() instanceof Asam3dCommunicationBreakdownException )
    				&& !( exceptionEvent.getException() instanceof Asam3dCommunicationSWException )
    				&& !( exceptionEvent.getException() instanceof Asam3dEcuRefusalException )
    				&& !( exceptionEvent.getException() instanceof Asam3dVariantChangeException )
    				&& !( exceptionEvent.getException() instanceof Asam3dWrongBaseVariantException ) ) ) { 	
	        listener.tacticComplete(RESULT_DEFAULT);
    		return;
    	}

    	// In emulation, and when no Zielvariable is authored, the battery is never read and the
    	// tactic just completes.
    	boolean simulate = Boolean.valueOf( PropertyManager.getBooleanProperty( "emulateCommsLink" ) ).booleanValue(); //$NON-NLS-1$
    	    	
    	if ( !simulate && getZielvariable() != null ) {
    		ICAsam3dServer mcdServer = getRefObject( getZielvariable(), ICAsam3dServer.class );
    		// Only a CAESAR server provides an MCD project to read from; other implementors
    		// complete without a check.
    		if ( mcdServer.getImplementor() == ICAsam3d.Implementor.CAESAR ) {
        		try {
	    			MCDProject mcdProject = ((Asam3dServer)mcdServer).getMCDProject();
	    			if (mcdProject != null ) { 
	    				// The voltage value is ignored; the read is done only so that a pending
	    				// MCD error surfaces as MCDException.
	    				mcdProject.getBatteryVoltage(); // execute a battery voltage to check underlying exception
	    			}
				} catch ( MCDException e ) {
					Exception translated = Asam3dSupport.translate( mcdServer, e );

					// With a stored tree event and ReuseExceptionEvent set, the translated error
					// is reported as a new event that keeps the original root source and source
					// nodes; otherwise it is thrown to the caller.
					if (exceptionEvent instanceof TreeExceptionEvent && getReuseExceptionEvent())
			        {
			            treeNodeSource = ((TreeExceptionEvent)exceptionEvent).getTreeNodeRootSource();

				        // The event source is the root node's target, falling back to the node
				        // itself when it has no target, or to this node when there is no root source.
				        classSource = treeNodeSource == null ? this : (treeNodeSource.getTarget() != null ? treeNodeSource.getTarget() : treeNodeSource);
				        TreeExceptionEvent translatedEvent = new TreeExceptionEvent(classSource, translated);
				        translatedEvent.setTreeNodeRootSource(((TreeExceptionEvent)exceptionEvent).getTreeNodeRootSource());
				        translatedEvent.setTreeNodeSource(((TreeExceptionEvent)exceptionEvent).getTreeNodeSource());
				        listener.tacticException(translatedEvent);
					} else {
						throw translated;
					}

					// Returning here keeps tacticComplete from being called after the exception
					// has been reported.
					return;
				}
    		}   			
    	}

        listener.tacticComplete(RESULT_DEFAULT);
    }
    
    /**
     * stop the status display service
     */
    private void stopStatusPanel() {
    	StatusDisplayService sds = (StatusDisplayService)getSession().getService( StatusDisplayService.SERVICE_SELECTOR );
    	if (sds != null) {
	        LOGGER.debug("<<ExceptionData>> Stopping vehicle status monitor!"); //$NON-NLS-1$
    		sds.stopMonitoring();
    	}	
    }
    
    /**
     * continue with the status display service
     */
    private void continueStatusPanel() {
    	StatusDisplayService sds = (StatusDisplayService)getSession().getService( StatusDisplayService.SERVICE_SELECTOR );
    	if (sds != null) {
	        LOGGER.debug("<<ExceptionData>> Continuing vehicle status monitor!"); //$NON-NLS-1$
    		sds.continueMonitoring();
    	}	
    }
    
    /**
     * Get the Cablename of the Asam3d Server if present
     */
    private void getCableName() {
    	// Cable name only sets getStringValue; it is not written to the Zielvariable, which for
    	// this type is read as the server reference.
    	boolean simulate = Boolean.valueOf( PropertyManager.getBooleanProperty( "emulateCommsLink" ) ).booleanValue(); //$NON-NLS-1$
    	if(simulate) {
    		exceptionData = "Simulation";			//$NON-NLS-1$
    	}
    	else if ( getZielvariable() != null ) {
    		ICAsam3dServer mcdServer = getRefObject( getZielvariable(), ICAsam3dServer.class );
    		if ( mcdServer.getImplementor() == ICAsam3d.Implementor.CAESAR ) {
    	    	try {
    	    		MCDProject mcdProject = ((Asam3dServer)mcdServer).getMCDProject();
    	    		if (mcdProject != null) {
    					exceptionData = mcdProject.getCableName();
    	    		} 
    			} catch (MCDException e) {
    				LOGGER.error( "<<ExceptionData>> Failed to get CableName", e ); //$NON-NLS-1$
    			}
    		}
    		else {
    			// Any implementor other than CAESAR reports this fixed name without asking the
    			// server.
    			exceptionData = "Softing";			//$NON-NLS-1$
    		}
    	}
        else {
            LOGGER.error( "<<ExceptionData>> Failed to get CableName: Server invalid or not authored!" ); //$NON-NLS-1$
        }
    }

    /**
     * get the exception class name
     * @throws Exception
     */
    private void getExceptionClass(TacticContext context) throws Exception {
        ExceptionEvent exceptionEvent = context.getHandlingException();
      	if (exceptionEvent != null) {
    		// An event without an exception gives an empty string; no event at all leaves the
    		// "null" text from execute.
    		exceptionData = exceptionEvent.getException() != null ? exceptionEvent.getException().getClass().getName() : ""; //$NON-NLS-1$
    		LOGGER.debug("<<ExceptionData>> ClassName: " + exceptionData); //$NON-NLS-1$
      	}
		// This write happens even when no event is being handled.
		if (getZielvariableAsStringVariable() != null)
			getZielvariableAsStringVariable().setValue(exceptionData);
    }
    
    /**
     * get the negative response code and the exception class name
     * @throws Exception
     */
    private void getNegativeResponseCode(TacticContext context) throws Exception {
        ExceptionEvent exceptionEvent = context.getHandlingException();
      	if (exceptionEvent != null &&  exceptionEvent.getException() instanceof Asam3dEcuRefusalException) {
      		Asam3dEcuRefusalException e = (Asam3dEcuRefusalException) exceptionEvent.getException();
      		Object nrd = e.getExceptionData();
      		if(nrd instanceof NegativeResponseData) {
      			Byte nrc = ((NegativeResponseData)nrd).getNegativeResponseCode();
      			// Both variable lookups resolve the same Zielvariable by type, so a byte variable
      			// receives the response code here, while a string variable receives the exception
      			// class name written below.
      			exceptionData = nrc.toString();
      			if(getZielvariableAsByteVariable() != null)
      				getZielvariableAsByteVariable().setValue(nrc);
      		}
      	}
      	if (exceptionEvent != null) {
    		// This overwrites the response code text, so getStringValue always ends with the class
    		// name whenever an event exists.
    		exceptionData = exceptionEvent.getException() != null ? exceptionEvent.getException().getClass().getName() : ""; //$NON-NLS-1$
    		LOGGER.debug("<<ExceptionData>> ClassName: " + exceptionData); //$NON-NLS-1$
      	}
		if (getZielvariableAsStringVariable() != null)
			getZielvariableAsStringVariable().setValue(exceptionData);
    }
    
    
    /**
     * Get the nodes Exception Data conaining the Data.
     */
	public void execute(TacticContext context, TacticListener listener)  throws Exception	{
		// Reset on every run so no value from an earlier run leaks through; types 5 and 6, and
		// unmatched types, leave this "null" text.
		exceptionData = "null"; //$NON-NLS-1$
		switch (getExceptionDataType()) {
			case 0: // source URL
				getExceptionSourceURL(context);
			    break;
			case 1: // source node id
				getExceptionSourceNodeID(context);
			    break;
			case 2: // source node tag
				getExceptionSourceNodeTag(context);
			    break;
			case 3: // class name
				getExceptionSourceClassName(context);
			    break;
			case 4: // battery voltage
				checkBatteryVoltage(context, listener);
				// The battery check reports completion or an exception to the listener itself;
				// breaking here would report completion a second time.
				return;
			case 5: // stop status monitoring
				stopStatusPanel();
			    break;
			case 6: // continue status monitoring
				continueStatusPanel();
				break;
			case 7: // cable name
				getCableName();
			    break;
			case 8: // exception class
				getExceptionClass(context);
			    break;
			case 9: // negative response code
				getNegativeResponseCode(context);
			    break;
		}
        listener.tacticComplete(RESULT_DEFAULT);
	}

    /**
     * Gets a list of the Results of this Tactic
     * @return array of the Results
     */
    public TacticResult[] getResults() {
        // A copy is returned so callers cannot replace entries of the shared results array.
        return DEFAULT_RESULTS.clone();
    }

    /**
     * Returns the value of this object as a String
     * @return value as a String
     */
    public String getStringValue() {
        return exceptionData;
    }

    public static final TacticResult RESULT_DEFAULT	= new SimpleTacticResult(DefaultResultType.defaultResultType);

    static final TacticResult [] DEFAULT_RESULTS = { RESULT_DEFAULT };

    private String exceptionData;

	/**
	 * Name of the exception data type property
	 */
	public static final String PROPERTY_EXCEPTIONDATATYPE = "ExceptionDataType"; //$NON-NLS-1$
			
    /**
     * Get the value of the data type
     * @return the value of the data type
     */
    public int getExceptionDataType() {
        return ((ExceptionDataNucleus)getNucleus()).getExceptionDataType();
    }

    /**
     * Set the value of the data type
     * @param dataType the data type
     */
    public void setExceptionDataType(int dataType) {
        int old = ((ExceptionDataNucleus)getNucleus()).setExceptionDataType(dataType);
        // Listeners receive the previous value returned by the nucleus setter together with the
        // new one.
        firePropertyChange("ExceptionDataType", old, dataType); //$NON-NLS-1$
    }
    
    /**
     * Name of the Zielvariable property
     */	
    public static final String PROPERTY_ZIELVARIABLE = "Zielvariable"; //$NON-NLS-1$
	
    /**
     * Get the Zielvariable as an Object (null if not authored)
     * @see #getZielvariableAsStringVariable()
     * @see #getZielvariableAsByteVariable()
     */
    public Object getZielvariable() {
    	return ((ExceptionDataNucleus)getNucleus()).getZielvariable();
    }
    
    /**
     * Set the Zielvariable
     */
    public void setZielvariable(Object zielVariable) {
        Object old = ((ExceptionDataNucleus)getNucleus()).setZielvariable(zielVariable);
        firePropertyChange(PROPERTY_ZIELVARIABLE, old, zielVariable); 
    }
    
    /**
     * Get the Zielvariable as type StringVariableAtom, null if not a StringVariable
     */
    public StringVariableAtom getZielvariableAsStringVariable() {
    	
		// Cast the Reference object to the correct type here
		StringVariableAtom stringVariable = getRefObject( getZielvariable(), StringVariableAtom.class );
		
    	return stringVariable; // returns null if it is not with information authored
    }
    
    /**
     * Get the Zielvariable as type ByteVariableAtom, null if not a ByteVariable
     */
    public ByteVariableAtom getZielvariableAsByteVariable() {
    	
		ByteVariableAtom byteVariable = getRefObject( getZielvariable(), ByteVariableAtom.class );
    	return byteVariable; // returns null if it is not with information authored
    }
    
	/**
	 * Name of the reuse exception event property
	 */	
	public static final String PROPERTY_REUSEEXCEPTIONEVENT = "ReuseExceptionEvent"; //$NON-NLS-1$
	
	public boolean getReuseExceptionEvent() {
		return((ExceptionDataNucleus)getNucleus()).getReuseExceptionEvent();
	}
	
	public void setReuseExceptionEvent(boolean reuseExceptionEvent) {
		boolean old = ((ExceptionDataNucleus)getNucleus()).setReuseExceptionEvent(reuseExceptionEvent);
		firePropertyChange(PROPERTY_REUSEEXCEPTIONEVENT, old, reuseExceptionEvent); 
	}

    /**
     * Handle the Exception. For the URL type the URL of the source node is written to the
     * Zielvariable and the event is left unhandled. For the battery voltage type the event is
     * forwarded to the listener, translated if reading the battery voltage fails.
     * @param context to hold information the tactic operates on
     * @param listener where the tactic will report the results of its execution
     * @param result of the execution: 
     * @param exceptionEvent the event to handle
     * @return true if event was handled, false otherwise
     */
	public boolean handleException(TacticContext context, TacticListener listener, TacticResult result, ExceptionEvent exceptionEvent) throws Exception {
		// Only tree events with a root source node are handled; everything else, and every type
		// other than 0 and 4, returns false so the event goes on to other handlers.
		if ( exceptionEvent instanceof TreeExceptionEvent ) {
            AbstractTreeNode treeNodeSource = ((TreeExceptionEvent)exceptionEvent).getTreeNodeRootSource();

            if ( treeNodeSource != null ) {
        		switch (getExceptionDataType()) {
	            	case 0: // source URL
	        	        String strExceptionURL = treeNodeSource.getUrlString();
	        			if (getZielvariableAsStringVariable() != null)
	        				getZielvariableAsStringVariable().setValue(strExceptionURL);
	        	        // The URL is recorded but the event is deliberately reported as not
	        	        // handled, so normal exception processing continues.
	        	        return false;
	            	case 4: // battery voltage
		            	// Exceptions that are not communication related are passed on unchanged
		            	// and counted as handled.
		            	if ( !( exceptionEvent.getException() instanceof Asam3dWrongCableException )
		        				&& !( exceptionEvent.getException() instanceof Asam3dIgnitionNotOnException )
		        				&& !( exceptionEvent.getException() instanceof Asam3dCommunicationBreakdownException )
		        				&& !( exceptionEvent.getException() instanceof Asam3dCommunicationSWException )
		        				&& !( exceptionEvent.getException() instanceof Asam3dEcuRefusalException )
		        				&& !( exceptionEvent.getException() instanceof Asam3dVariantChangeException )
		        				&& !( exceptionEvent.getException() instanceof Asam3dWrongBaseVariantException ) ) {
			            	listener.tacticException(exceptionEvent);
			            	return true;
		            	}		            	
		            	
		            	if ( getZielvariable() != null ) {
		            		ICAsam3dServer mcdServer = getRefObject( getZielvariable(), ICAsam3dServer.class );
		            		if ( mcdServer.getImplementor() == ICAsam3d.Implementor.CAESAR ) {
			            		try {
				        			MCDProject mcdProject = ((Asam3dServer)mcdServer).getMCDProject();
				        			if (mcdProject != null ) { 
				        				mcdProject.getBatteryVoltage(); // execute a battery voltage to check underlying exception
				        			}
					            	// A successful read means no underlying MCD error, so the
					            	// original event is forwarded.
					            	listener.tacticException(exceptionEvent); // no exception during Battery voltage reading
								} catch ( MCDException e ) {
					                AbstractTreeNode testNode = treeNodeSource;
					
					                // The translated event uses the root node's target as source,
					                // or the node itself when it has no target, and keeps the
					                // original root source and source nodes.
					                Object classSource = testNode.getTarget() != null ? testNode.getTarget() : testNode;
					                Exception translated = Asam3dSupport.translate( mcdServer, e );
					                TreeExceptionEvent translatedEvent = new TreeExceptionEvent(classSource, translated);
					                translatedEvent.setTreeNodeRootSource(((TreeExceptionEvent)exceptionEvent).getTreeNodeRootSource());
					                translatedEvent.setTreeNodeSource(((TreeExceptionEvent)exceptionEvent).getTreeNodeSource());
					                listener.tacticException(translatedEvent);
								}
				            	return true;
		            		}
		            		else {
				            	// Without a CAESAR server, or without a Zielvariable, the original
				            	// event is forwarded unchanged and still counted as handled.
				            	listener.tacticException(exceptionEvent);
		            		}
		            	}
		            	else {
			            	listener.tacticException(exceptionEvent);
		            	}
		        		
		            	return true;
	        	}
            } 
		}
		
        return false;  // unable to handle: let listener know - no matches
	}

} // (This brace terminates class)
