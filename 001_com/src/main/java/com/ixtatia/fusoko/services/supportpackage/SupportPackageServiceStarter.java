package com.ixtatia.fusoko.services.supportpackage;

import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.service.interfaces.extensionpoint.XentryExtensionPoint;

/**
 * Shell start entry that puts the SupportPackageService into the shell's service registry.
 */
public class SupportPackageServiceStarter implements XentryExtensionPoint
{
	public void run()
	{
		IntegrationFrameManager.getInstance().registerService(SupportPackageService.NAME, new SupportPackageService());
	}

	/**
	 * The parameter is ignored.
	 */
	public void run(Object param)
	{
		run();
	}
}
