/*
 * Measures the car battery voltage on a background task and passes each reading to a
 * BatteryVoltageListener, repeating once per second while the listener asks for more.
 * getBatteryVoltage hands checkBatteryVoltage to WorkUtilities.runLater. That method finds the
 * battery observer through the status display tactic named by a global setting. It then takes a
 * reading either synchronously through a property-change listener or asynchronously through a
 * callback, and hands every outcome to addVoltageReading. addVoltageReading converts volts to
 * millivolts, calls the listener, and schedules the next checkBatteryVoltage when the listener
 * returns true and the status is a success code.
 */
package com.ixtatia.fusoko.battmon;

import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.service.interfaces.globalsettings.GlobalSettingsService;
import com.beltefen.indiaes.service.interfaces.support.XentryServiceSupport;
import com.teradyne.ds.gradex.asam3d.Asam3dBatteryPid;
import com.teradyne.ds.gradex.asam3d.Asam3dVci;
import com.teradyne.ds.gradex.authoring.QuantityObserverBean;
import com.teradyne.ds.gradex.authoring.QuantityObserverBeanSupport1;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.base.DeviceAttributes;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.interactor.observer.QuantityObservation;
import com.teradyne.ds.gradex.protocol.QuantityObserverAttributes;
import com.teradyne.ds.gradex.service.deviceAttributes.DeviceAttributesService;
import com.teradyne.ds.gradex.statusDisplay.StatusDisplayTactic;
import com.teradyne.ds.gradex.tactic.SimpleTacticContext;
import com.teradyne.ds.gradex.tactic.TacticContext;

import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.Collection;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.Attributes;

/**
 * Battery monitoring service implementation.
 */
public class BatteryMonitoringServiceImpl extends XentryServiceSupport implements BatteryMonitoringService
{
    /** logger */
    private static final Logger LOGGER = LogManager.getLogger(BatteryMonitoringServiceImpl.class);
    /** systemsetting to store URL for status panel configuration */
    private static final String GSS_KEY_STATUSPANEL = "system.india.statusdisplay";
    /** retry: 1 second */
    private static final long INTERVALL = 1000L;
    /** configuration URL */
    private URL configurationURL;
    
    @Override
    public String getServiceId()
    {
        return NAME;
    }
    
    /**
     * No setup happens here; the status panel configuration is read lazily on the first check in
     * getStatusPanel.
     */
    @Override
    public void initialize(Attributes attributes_)
    {
    }
    
    @Override
    public void logout()
    {
    }
    
    @Override
    public void onExit()
    {
    }
    
    //---- battery voltage ----------------------------------------------------------
    
    /**
     * Get tactic.
     * @return status display tactic from status panel configuration
     */
    private StatusDisplayTactic getStatusPanel()
    {
        try
        {
            Session session = getSession();
            // The URL is resolved from the global setting, relative to the session root, only
            // while the cached field is still null; later checks reuse the cached URL without
            // reading the setting again.
            if (configurationURL == null)
            {
                GlobalSettingsService gss = IntegrationFrameManager.getSettingsService();
                String configurationUrl = gss.getSystemSetting(GSS_KEY_STATUSPANEL);
                configurationURL = new URL(session.getRoot(), configurationUrl);
            }
            if (configurationURL == null)
            {
                return null;
            }
            else
            {
                // Loads the content at the URL and narrows it to a StatusDisplayTactic;
                // checkBatteryVoltage turns a null result into STATUS_NO_CFG.
                return (StatusDisplayTactic)Base.getInstanceOf(Base.getContent(session, configurationURL), StatusDisplayTactic.class);
            }
        }
        catch (Exception e)
        {
            // Any exception from the settings lookup, URL building or content loading is logged
            // and turned into a null tactic rather than propagated.
            LOGGER.error(e, e);
            return null;
        }
    }
    
    /**
     * Check battery voltage.
     * @param listener_ callback
     */
    public void checkBatteryVoltage(final BatteryVoltageListener listener_)
    {
        try
        {
            StatusDisplayTactic statusDisplayTactic = getStatusPanel();
            if (statusDisplayTactic == null)
            {
                addVoltageReading(BatteryVoltageListener.STATUS_NO_CFG, 0.0D, 0L, listener_);
            }
            else
            {
                // The observer is taken from the tactic first. Only if the tactic has none is the
                // first Asam3dBatteryPid in its VCI link used. With no VCI or no such PID, the
                // result is STATUS_NO_OBSV.
                QuantityObserverBean battPid = statusDisplayTactic.getBatteryObserverAsQuantityObserverBean();
                if (battPid == null)
                {
                    Asam3dVci asam3dVci = statusDisplayTactic.getAsam3dVciLinkAsObject();
                    if (asam3dVci != null)
                    {
                        Collection<QuantityObserverBean> batteryPids = asam3dVci.getContents(Asam3dBatteryPid.class);
                        if (batteryPids != null && !batteryPids.isEmpty())
                        {
                            battPid = batteryPids.iterator().next();
                        }
                    }
                }
                if (battPid == null)
                {
                    addVoltageReading(BatteryVoltageListener.STATUS_NO_OBSV, 0.0D, 0L, listener_);
                }
                else
                {
                    // Builds the observation context from the same session plus its device
                    // attributes service, and passes the status display tactic along with it.
                    Session session = getSession();
                    TacticContext tacticContext = new SimpleTacticContext(session);
                    tacticContext.setDeviceAttributes((DeviceAttributes)session.getService(DeviceAttributesService.serviceSelector));
                    QuantityObserverAttributes attr = new QuantityObserverAttributes(tacticContext,  statusDisplayTactic);
                    // Observers of the QuantityObserverBeanSupport1 kind are read synchronously.
                    // The listener is attached before observeAndWait and removed in the finally
                    // block, so it does not stay registered after this check, even when observing
                    // throws.
                    if (battPid instanceof QuantityObserverBeanSupport1)
                    {
                        final long tStart = System.currentTimeMillis();
                        final QuantityObserverBeanSupport1 battPid1 = (QuantityObserverBeanSupport1)battPid;
                        // Reacts only to events whose source is this observer. dt is the time
                        // since just before the listener was attached: 1234 ms if the event
                        // arrives 1.234 s later. A runtime failure while reading the quantity is
                        // reported as STATUS_ERR with that dt.
                        PropertyChangeListener l = (event) -> {
                            if (battPid1 == event.getSource())
                            {
                                final long dt = System.currentTimeMillis() - tStart;
                                try
                                {
                                    QuantityObservation o = battPid1.getQuantityObservation();
                                    final double f = o.getQuantity().getNominalValue().getAsDouble();
                                    addVoltageReading(BatteryVoltageListener.STATUS_OK_CAESAR, f, dt, listener_);
                                }
                                catch (final RuntimeException e)
                                {
                                    addVoltageReading(BatteryVoltageListener.STATUS_ERR, 0.0D, dt, listener_);
                                }
                            }
                        };
                        battPid.addPropertyChangeListener("quantityObservation", l);
                        try
                        {
                            ((QuantityObserverBeanSupport1)battPid).observeAndWait(attr);
                        }
                        finally
                        {
                            battPid.removePropertyChangeListener("quantityObservation", l);
                        }
                    }
                    else
                    {
                        // fallback: asynchronous observation with callback
                        final long tStart = System.currentTimeMillis();
                        // For other observers, the reading and its STATUS_OK_STD report happen
                        // inside the callback, with dt measured from just before observe was
                        // called.
                        battPid.observe(attr, o -> {
                            final long dt = System.currentTimeMillis() - tStart;
                            final double f = o.getQuantity().getNominalValue().getAsDouble();
                            addVoltageReading(BatteryVoltageListener.STATUS_OK_STD, f, dt, listener_);
                        });
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Any exception on the way to a reading is reported as STATUS_ERR with zero duration;
            // since that status is negative, no retry is scheduled from it.
            addVoltageReading(BatteryVoltageListener.STATUS_ERR, 0.0D, 0L, listener_);
            LOGGER.error(e, e);
        }
    }

    /**
     * Notify listener and probably reschedule asynchronous retry.
     * @param status_ status code {@linkplain BatteryVoltageListener#STATUS_OK_CAESAR...}
     * @param voltage_ battery voltage in volts (only for {@linkplain BatteryVoltageListener#STATUS_OK_CAESAR}
     * or {@linkplain BatteryVoltageListener#STATUS_OK_STD})
     * @param duration_ measuring duration in milliseconds (only for {@linkplain BatteryVoltageListener#STATUS_OK_CAESAR}
     * or {@linkplain BatteryVoltageListener#STATUS_OK_STD})
     * @param listener_ {@linkplain BatteryVoltageListener listener} to be notified 
     */
    private void addVoltageReading(int status_, double voltage_, final long duration_, final BatteryVoltageListener listener_)
    {
        // Volts become whole millivolts by truncating toward zero: 12.3456 V gives 12345 mV.
        // Non-success statuses pass 0.0 and so report 0 mV.
        long mv = (long)(voltage_ * 1000.0D);
        boolean repeat = listener_.update(status_, mv, duration_);
        LOGGER.debug("battery: " + mv + " mV, status=" + status_ + "/" + duration_);
        // A retry needs both the listener's consent and a non-negative status, which means
        // STATUS_OK_STD or STATUS_OK_CAESAR. Any negative code ends the loop whatever the listener
        // returns.
        if (repeat && status_ >= 0)
        {
            // The next check runs INTERVALL (1000 ms) later and calls checkBatteryVoltage
            // directly. The loop therefore continues until the listener returns false or a
            // negative status occurs.
            WorkUtilities.scheduleTimedTask(() -> { checkBatteryVoltage(listener_); }, INTERVALL, false);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getBatteryVoltage(final BatteryVoltageListener listener_) 
    {
        LOGGER.trace("battery voltage requested");
        // The check is handed to WorkUtilities.runLater instead of being run here, so results
        // reach the caller only through listener_.
        WorkUtilities.runLater(() -> { checkBatteryVoltage(listener_); });
    }
    
    /**
     * Get session.
     * @return session
     */
    private Session getSession()
    {
        // Both the URL resolution and every observation context use this development-environment
        // session.
        return Base.getDevelopmentEnvironment();
    }
}
