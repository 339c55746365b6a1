/*
 * Holds process-wide state for the pre-diagnosis flow in a single lazily created instance: the
 * Tactic listener and context, a root path taken from the context's session, the current info and
 * data objects, a session id, a step number and the vehicle identifier. Path and version getters
 * read a property map loaded on first use and fall back to defaults. setTacticContext has to run
 * before the root-path defaults of getLoggingPath and getTempPath are needed, since those defaults
 * build on sRootPath.
 */
package com.ixtatia.fusoko.datacontainer;

import com.ixtatia.fusoko.utils.GSSAccess;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

import java.net.URISyntaxException;
import java.util.HashMap;

public class PreDocMainStore implements PreDocConstantsIfc 
{
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static PreDocMainStore instance = null;
    private TacticListener listener;
    private TacticContext context;
    private String sRootPath;
    /**
     * Stays null until a getter calls loadGss. Each getter retries the load while the map is still
     * null.
     */
    private HashMap<String, String> gss;
    private String sFinVin = "";
    private PreDocInfoData pdInfoData;
    private PreDocData pdData;
    private String AquaSessionId = "";
    private int stepNr = 0;
    private final int lastOrderNr = -1;
    private final int lastSequenceNr = -1;
    
    public static PreDocMainStore getInstance()
    {
    	if ( instance == null )
    	{
    		instance = new PreDocMainStore();
    	}
    	return instance;
    }
    
	private PreDocMainStore() {	}

	/**
	 * Replaces the map with whatever GSSAccess returns.
	 */
	private void loadGss() 
	{
		GSSAccess gssAccess = new GSSAccess();
		if ( gssAccess != null )
		{
			this.gss = gssAccess.getGSSPropertisMap();
		}
		else
		{
			this.gss = null;			
		}
	}
	
	/**
	 * @return The node's listener.
	 */
	public TacticListener getTacticListener() 
	{
	    return listener;
	}

	/**
	 * @param listener The node's listener.
	 */
	public void setTacticListener(TacticListener listener) 
	{
	    this.listener = listener;
	}

	/**
	 * @return The Tactic context.
	 */
	public TacticContext getTacticContext() 
	{
	    return context;
	}
	/**
	 * Sets the context and derives the root path from its session.
	 *
	 * @param context The client's context.
	 */
	public void setTacticContext(TacticContext context) 
	{
	    this.context = context;
	    if ( this.context != null )
	    {
	    	Session session = this.context.getSession();
	    	if ( session != null )
	    	{
	    		try {
	    			// Prefers the decoded path of the root's URI. If that URI cannot be built, the
	    			// raw file path is used instead.
	    			this.sRootPath = session.getRoot().toURI().getPath();
	    		}
	    		catch( URISyntaxException use )
	    		{
	    			this.sRootPath = session.getRoot().getPath();
	    		}
	    	}
	    }
	}
	
	
	public String getLoggingPath()
	{
		// system.xentry.logging.filepath in der properties datei (gss)
		String sErg = "";	
		// The property is read only when the map has entries, so a missing or empty map leaves the
		// empty string. The var/logs default under the root path applies only when the map has
		// entries but lacks the key; getTempPath follows the same rule with var/temp.
		if ( this.gss == null ) this.loadGss();
		if ( this.gss != null && this.gss.isEmpty() == false )
		{
			sErg = this.gss.get("system.xentry.logging.filepath");
		}
		if ( sErg == null ) sErg = this.sRootPath.concat("var/logs");
		return sErg;
	}
	
	public String getTempPath()
	{
		// system.xentry.temporary.filepath in der properties datei (gss)
		String sErg = "";	
		if ( this.gss == null ) this.loadGss();
		if ( this.gss != null && this.gss.isEmpty() == false )
		{
			sErg = this.gss.get("system.xentry.temporary.filepath");
		}
		if ( sErg == null ) sErg = this.sRootPath.concat("var/temp");
		return sErg;
	}
	
	public String getFbvFlashPath()
	{
		// system.diag.sdflash.FBV.TRUCK in der properties datei (gss)
		String sErg = "";	
		if ( this.gss == null ) this.loadGss();
		if ( this.gss != null && this.gss.isEmpty() == false )
		{
			sErg = this.gss.get("system.diag.sdflash.FBV.TRUCK");
		}
		// There is no default here: an absent key yields an empty string, as in getXentryVersion.
		if ( sErg == null ) sErg = "";
		return sErg;
	}
	
	public String getXentryVersion()
	{
		String sErg = "";	
		if ( this.gss == null ) this.loadGss();
		if ( this.gss != null && this.gss.isEmpty() == false )
		{
			sErg = this.gss.get("system.version.data");
		}
		if ( sErg == null ) sErg = "";
		return sErg;
	}

	public PreDocInfoData getPdInfoData() {
		return pdInfoData;
	}

	public void setPdInfoData(PreDocInfoData pdInfoData) {
		this.pdInfoData = pdInfoData;
	}

	public PreDocData getPdData() {
		return pdData;
	}

	public void setPdData(PreDocData pdData) {
		this.pdData = pdData;
	}

	public String getAquaSessionId() {
		return AquaSessionId;
	}

	public void setAquaSessionId(String aquaSessionId) {
		AquaSessionId = aquaSessionId;
	}

	public int getStepNr() {
		return stepNr;
	}

	public void setStepNr(int stepNr) {
		this.stepNr = stepNr;
	}

	public String getFinVin() {
		return this.sFinVin;
	}

	public void setFinVin(String sFinVin) {
		this.sFinVin = sFinVin;
	}

}
