/*
 * Tactic that passes the current vehicle's VIN to the XRD handover service. execute checks whether
 * the VIN/FIN is unknown and, if so, only logs a warning. Otherwise it reads the value, looks up
 * XRDHandoverService by its NAME through the integration frame, and calls callServer. Both
 * branches end by reporting the default result to the listener.
 */
package com.ixtatia.fusoko.bigData.xrd;

import com.ixtatia.fusoko.stdcontext.StdValuesUtil;
import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

import org.apache.log4j.Logger;

public class CallXRDHandoverService extends ContainerTacticSupport implements ComponentChild {

    private static final Logger LOGGER = Logger.getLogger(CallXRDHandoverService.class);

    @Override
    protected Nucleus createNucleus() {
        return new CallXRDHandoverServiceNucleus();
    }

    @Override
    public String getXmlTag() {
        return "CallXRDHandoverService";
    }

    @Override
    public void execute(TacticContext context, TacticListener listener) {

        if (StdValuesUtil.isUnkownVINFIN()) {
            LOGGER.warn("VIN is unknown - Skipped calling XRD Server");
        } else {
            String vin = StdValuesUtil.getFinUserValue("");

            LOGGER.info("Calling XRD Server for vin: " + vin);
            XRDHandoverService xrdHandoverService = IntegrationFrameManager.getInstance().getServiceSafe(XRDHandoverService.NAME, XRDHandoverService.class);
            // callServer returns nothing, so the outcome has to be read later through the
            // service's getCurrentExecutionState and getXRDHandover.
            xrdHandoverService.callServer(vin);
        }
        // Completion is reported even when the call was skipped, so the tactic flow continues
        // without a VIN.
        listener.tacticComplete(defaultResult);
    }
}
