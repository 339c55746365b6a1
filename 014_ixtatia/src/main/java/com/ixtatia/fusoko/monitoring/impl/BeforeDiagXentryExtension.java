/*
 * Gathers the current vehicle context into a flat key/value map and sends it to the monitoring
 * service as a DIAG_START event whose summary begins with "Diagnose". run() triggers report(),
 * which descends through brand, product group and model range, adding each level only when the one
 * before it was present, followed by the model, gear and engine lists. Nothing is sent when no
 * brand is known, and the report is skipped quietly when the monitoring service cannot be found.
 */
package com.ixtatia.fusoko.monitoring.impl;

import com.ixtatia.service.monitoring.MonitoringService;
import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.iframe.exception.ServiceNotFoundException;
import com.beltefen.indiaes.iframe.vehiclecontext.VehicleContext;
import com.beltefen.indiaes.service.interfaces.extensionpoint.XentryExtensionPoint;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * At each Diagnosis start, retrieve current context from vehicle and send a report to monitoring service.
 */
public class BeforeDiagXentryExtension implements XentryExtensionPoint
{
    /** logger */
    private static final Logger LOGGER = LogManager.getLogger(BeforeDiagXentryExtension.class);

    /**
     * Retrieve vehicle context, report data as far as present.
     */
    protected void report()
    {
        VehicleContext ctx = IntegrationFrameManager.getInstance().getVehicleContext();
        Map<String, String> values = new HashMap<String, String>();
        // info becomes the summary suffix. It stays blank without a model range; otherwise it is a
        // space plus the model range, replaced by a space plus the first model list entry when
        // there is one. Model range R with first model M gives "Diagnose M".
        String info = "";
        String s = ctx.getBrand();
        if (s != null)
        {
            values.put("vctx.brand", ctx.getGermanBrand());
            s = ctx.getProductGroup();
            if (s != null)
            {
                values.put("vctx.productGroup", s);
                s = ctx.getModelRange();
                if (s != null)
                {
                    values.put("vctx.modelRange", s);
                    values.put("vctx.modelRangeDe", ctx.getGermanModelRangeName());
                    info = " " + s;
                    String[] l = ctx.getModelList();
                    if (l != null)
                    {
                        if (l.length > 0)
                        {
                            info = " " + l[0];
                        }
                        // List entries are flattened with the first key unsuffixed and later ones
                        // numbered: {A, B} becomes modeList=A and modeList.1=B. The same scheme is
                        // used for gearModel and engineModel.
                        for (int i = 0 ; i < l.length ; ++i)
                        {
                            values.put("modeList" + (i == 0 ? "" : ("." + i)), l[i]);
                        }
                    }
                    l = ctx.getGearModel();
                    if (l != null)
                    {
                        for (int i = 0 ; i < l.length ; ++i)
                        {
                            values.put("gearModel" + (i == 0 ? "" : ("." + i)), l[i]);
                        }
                    }
                    l = ctx.getEngineModel();
                    if (l != null)
                    {
                        for (int i = 0 ; i < l.length ; ++i)
                        {
                            values.put("engineModel" + (i == 0 ? "" : ("." + i)), l[i]);
                        }
                    }
                }
            }
        }
        // values stays empty only when getBrand returned null, so that is the one case in which no
        // report is sent.
        if (values.size() > 0)
        {
            try
            {
                LOGGER.trace("Reporting vehicle context");
                MonitoringService monitoringService = (MonitoringService)
                        IntegrationFrameManager.getInstance().getService("MonitoringService");
                if (monitoringService != null)
                {
                    monitoringService.report(null, MonitoringService.EventType.DIAG_START.toString(), "Diagnose" + info, values);
                }
            }
            catch (ServiceNotFoundException e)
            {
                // A missing monitoring service is logged at trace level and the report is dropped.
                LOGGER.trace(e);
            }
        }
    }

    @Override
    public void run()
    {
        report();
    }

    /**
     * Calls with an argument do nothing; only the no-argument run reports.
     */
    @Override
    public void run(Object object_)
    {
    }
}
