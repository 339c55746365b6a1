/*
 * Holds the tactic context, tactic listener and root path behind VpTruckDataStoreIfc and leaves
 * the other interface methods to subclasses. Each setter stores its argument as given, with no
 * null check.
 */
package com.ixtatia.fusoko.truck.vp.statemachine;

import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckDataStoreIfc;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

/**
 * Class VpTruckAbstractDataStore.
 *
 */
public abstract class VpTruckAbstractDataStore implements VpTruckDataStoreIfc, VpTruckConstantsIfc {
	/**
	 * Stays null until setTacticContext is called.
	 */
	private com.teradyne.ds.gradex.tactic.TacticContext oTacticContext;
	private com.teradyne.ds.gradex.tactic.TacticListener oTacticListener;
	private String sRootPath;
	/**
	 * The constructor
	 * Initializes the root path with an empty string.
	 */
	public VpTruckAbstractDataStore() {
		// getRootPath returns a non-null value until setRootPath is passed null.
		sRootPath = "";
	}
	public void setTacticContext(TacticContext oCtx){
		this.oTacticContext=oCtx;
	}
	public TacticContext getTacticContext() {
		return oTacticContext;
	}
	
	public TacticListener getTacticListener() {
		return oTacticListener;
	}
	public void setTacticListener(TacticListener oTacticListener) {
		this.oTacticListener = oTacticListener;
	}
	public String getRootPath() {
		return sRootPath;
	}
	public void setRootPath(String sRootPath) {
		this.sRootPath = sRootPath;
	}

	

}
