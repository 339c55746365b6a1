package com.ixtatia.fusoko.monitoring.impl;

import com.ixtatia.fusoko.battmon.BatteryMonitoringService;
import com.ixtatia.fusoko.battmon.BatteryMonitoringServiceImpl;
import com.ixtatia.service.monitoring.MonitoringService;
import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.service.interfaces.extensionpoint.XentryExtensionPoint;

/**
 * Shell start entry that puts this part's services (monitoring, battery monitoring) into the shell's
 * service registry under the names their callers look them up by.
 */
public class ServiceStarter implements XentryExtensionPoint
{
    @Override
    public void run()
    {
        IntegrationFrameManager frameManager = IntegrationFrameManager.getInstance();
        frameManager.registerService(MonitoringService.NAME, new MonitoringServiceImpl());
        frameManager.registerService(BatteryMonitoringService.NAME, new BatteryMonitoringServiceImpl());
    }

    @Override
    public void run(Object object_)
    {
        run();
    }
}
