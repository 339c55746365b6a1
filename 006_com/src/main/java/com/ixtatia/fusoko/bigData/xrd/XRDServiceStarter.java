package com.ixtatia.fusoko.bigData.xrd;

import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.service.interfaces.extensionpoint.XentryExtensionPoint;

/**
 * Shell start entry that puts the XRD handover service into the shell's service registry under
 * {@link XRDHandoverService#NAME}, where CallXRDHandoverService and the XRD screens look it up.
 */
public class XRDServiceStarter implements XentryExtensionPoint {

    @Override
    public void run() {
        IntegrationFrameManager.getInstance().registerService(XRDHandoverService.NAME, new XRDHandoverServiceImpl());
    }

    /**
     * The parameter is ignored.
     */
    @Override
    public void run(Object param) {
        run();
    }
}
