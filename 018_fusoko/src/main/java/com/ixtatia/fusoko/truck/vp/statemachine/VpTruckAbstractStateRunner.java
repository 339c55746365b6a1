package com.ixtatia.fusoko.truck.vp.statemachine;

import com.ixtatia.fusoko.truck.vp.datacontainer.TruckEventLogger;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckStateRunnerIfc;

/**
 * Class VpTruckAbstractStateRunner is the abstract base of the vp state runners.
 */
public abstract class VpTruckAbstractStateRunner implements VpTruckStateRunnerIfc, VpTruckConstantsIfc {

	/**
	 * Each runner gets its own field from TruckEventLogger.getInstance(); in VpTruckAbstractState
	 * the logger field is static instead.
	 */
	public final TruckEventLogger logger = TruckEventLogger.getInstance();


}
