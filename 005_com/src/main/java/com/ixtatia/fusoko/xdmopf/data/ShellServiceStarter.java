package com.ixtatia.fusoko.xdmopf.data;

import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.service.interfaces.extensionpoint.XentryExtensionPoint;

/**
 * Shell start entry that puts the shell's "ECUHelperService" (forwarding to the session's
 * ECUHelperService) into the shell's service registry; SessionServiceStarter gives it the session.
 */
public class ShellServiceStarter implements XentryExtensionPoint {

	@Override
	public void run() {
		DeprecatedECUHelperServiceImpl service = new DeprecatedECUHelperServiceImpl();
		IntegrationFrameManager.getInstance().registerService(service.getServiceId(), service);
	}

	/**
	 * The parameter is ignored.
	 */
	@Override
	public void run(Object param) {
		run();
	}
}
