package com.ixtatia.fusoko.common;

import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.service.interfaces.extensionpoint.XentryExtensionPoint;
import com.ixtatia.fusoko.common.can.CANMonitoringService;
import com.ixtatia.fusoko.common.can.DefaultCANMonitoringServiceImpl;
import com.ixtatia.fusoko.common.log.AdditionalLogService;
import com.ixtatia.fusoko.common.log.AdditionalLogServiceImpl;

/**
 * Shell start entry that puts this part's services into the shell's service registry under the
 * names their callers look them up by.
 */
public class CommonServiceStarter implements XentryExtensionPoint {

	public void run() {
		final IntegrationFrameManager frameManager = IntegrationFrameManager.getInstance();
		frameManager.registerService(AdditionalLogService.NAME, new AdditionalLogServiceImpl());
		frameManager.registerService(CANMonitoringService.SERVICE_NAME, new DefaultCANMonitoringServiceImpl());
	}

	/**
	 * The parameter is ignored.
	 */
	public void run(Object param) {
		run();
	}
}
