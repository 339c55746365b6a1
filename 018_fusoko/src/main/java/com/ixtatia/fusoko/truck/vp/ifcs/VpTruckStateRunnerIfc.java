/*
 * Declares the single entry point that starts a vp run from a tactic context, a listener, request
 * data and a callback.
 */
package com.ixtatia.fusoko.truck.vp.ifcs;

import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckRequestData;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

public interface VpTruckStateRunnerIfc {

	public abstract void startVp(TacticContext ctx, 
			TacticListener listener,
			VpTruckRequestData vpTuckRequest,
			VpTruckCallbackIfc vpCallBack);

	

}
