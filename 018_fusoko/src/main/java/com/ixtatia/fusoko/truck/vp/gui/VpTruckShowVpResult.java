package com.ixtatia.fusoko.truck.vp.gui;

import com.ixtatia.fusoko.truck.vp.datacontainer.TruckEventLogger;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckRequestData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckResponseData;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckDataStoreImpl;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.presentation.SimplePresenterListener;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

/**
 * Presents the VP request and response data stored in the data store
 */
public class VpTruckShowVpResult extends ContainerTacticSupport implements ComponentChild, VpTruckConstantsIfc {
	private static final TruckEventLogger logger = TruckEventLogger.getInstance();

	/** Object implementation for tactic framework */
	@Override
	protected Nucleus createNucleus() {
		return new VpTruckShowVpResultNucleus();
	}

	@Override
	public String getXmlTag() {
		return "VPTRUCK-SHOW-RESULT";
	}

	@Override
	public void execute(TacticContext tacticContext, TacticListener tacticListener) {

		logger.debug(this.getClass(), "VpTruckShowVpResult - execute - START");
		Presentation p = tacticContext.getPresentation();
		// This object serves both as the presenter model and as the source the listener is built
		// around.
		SimplePresenterListener simplePresenterListener = new SimplePresenterListener(p, this, tacticListener);
		p.addPresenterModel(this, simplePresenterListener);

		logger.debug(this.getClass(), "VpTruckShowVpResult - execute - END");

	}

	/**
	 * Called by the Gradex GUI framework during model initialization
	 */
	public void init() {
		// nothing to do here ...
	}

	/**
	 * Return the response of this VPS snippet
	 */
	public VpTruckResponseData getVpTruckResponseData() {
		// Read from the data store on every call. Nothing is cached here, so the view shows
		// whatever was last stored there.
		return VpTruckDataStoreImpl.getInstance().getVpResponseData();
	}

	/**
	 * Return the request of this VPS snippet
	 */
	public VpTruckRequestData getVpTruckRequestData() {
		// Like the response, the request is fetched fresh from the data store each time.
		return VpTruckDataStoreImpl.getInstance().getVpRequestData();
	}

}
