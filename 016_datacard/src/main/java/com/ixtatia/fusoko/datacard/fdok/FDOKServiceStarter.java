package com.ixtatia.fusoko.datacard.fdok;

import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.service.interfaces.FDOKService.FDOKService;
import com.beltefen.indiaes.service.interfaces.extensionpoint.XentryExtensionPoint;
import com.teradyne.ds.gradex.base.Session;

/**
 * Shell start: puts the {@link FDOKDataCardServiceImpl} into the shell's registry under its service
 * id ("FDOKService"), where the shell looks its FDOKService up. Session start: gives it the new
 * session, whose DatacardService answers its requests.
 */
public class FDOKServiceStarter implements XentryExtensionPoint
{
	@Override
	public void run()
	{
		FDOKDataCardServiceImpl service = new FDOKDataCardServiceImpl();
		IntegrationFrameManager.getInstance().registerService(service.getServiceId(), service);
	}

	@Override
	public void run(Object object)
	{
		if (object instanceof Session)
		{
			FDOKService service = IntegrationFrameManager.getInstance().getServiceSafe("FDOKService", FDOKService.class);
			if (service instanceof FDOKDataCardServiceImpl)
			{
				((FDOKDataCardServiceImpl) service).setSession((Session) object);
			}
		}
	}
}
