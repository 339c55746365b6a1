/*
 * Sends monitoring events and trackers through one lazily created Transmitter held by the service.
 * initialize picks the authentication token from a global setting, falling back to "XENTRY".
 * getTransmitter builds and starts the Transmitter with that token on first use, so initialize has
 * to run before the first report or tracker. Each report and tracker gets its DataPacket from
 * createNewDataPacket, tagged with a session id generated once per class load, and trackers are
 * registered with the transmitter when one exists. If building the transmitter fails, the service
 * stays disabled: reports are dropped and trackers receive a null packet.
 */
package com.ixtatia.fusoko.monitoring.impl;

import com.ixtatia.fusoko.monitoring.internal.DataPacket;
import com.ixtatia.fusoko.monitoring.internal.EventTrackerImpl;
import com.ixtatia.fusoko.monitoring.internal.HttpRequestTrackerImpl;
import com.ixtatia.fusoko.monitoring.internal.LegacyEventTrackerImpl;
import com.ixtatia.fusoko.monitoring.internal.LegacyHttpRequestTrackerImpl;
import com.ixtatia.fusoko.monitoring.internal.Transmitter;
import com.ixtatia.service.monitoring.EventTracker;
import com.ixtatia.service.monitoring.EventTrackerV2;
import com.ixtatia.service.monitoring.HttpRequestTracker;
import com.ixtatia.service.monitoring.HttpRequestTrackerV2;
import com.ixtatia.service.monitoring.MonitoringService;
import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.iframe.exception.ServiceNotFoundException;
import com.beltefen.indiaes.service.interfaces.XentryServiceException;
import com.beltefen.indiaes.service.interfaces.globalsettings.GlobalSettingsService;

import java.time.Instant;
import java.util.Map;
import java.util.UUID;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.osgi.framework.FrameworkUtil;
import org.xml.sax.Attributes;

/**
 * Implementation of {@link MonitoringService}.
 */
public class MonitoringServiceImpl implements MonitoringService 
{
    /** logger */
    private static final Logger LOGGER = LogManager.getLogger(MonitoringServiceImpl.class);
    /** Global setting token */
    private static final String GSS_TOKEN = "system.monitoring.token";
    /** unique session ID */
    private static final String sessionId = UUID.randomUUID().toString();
    /** lock for thread safe variables */
    private final Object lock = new Object();
    /** authentication token */
    private String token;
    /** transmitter */
    private Transmitter transmitter;
    /** set in case of problem with transmitter setup */
    private boolean disabled;
    /** request ID */
    private int idCnt = 0xffffff & (int)System.currentTimeMillis();
    /** service version */
    private final String version = FrameworkUtil.getBundle(MonitoringServiceImpl.class).getVersion().toString();
    
    /**
     * A failed settings lookup, a missing setting and an empty value all lead to the default
     * token. The token is then passed to the Transmitter when that is first created.
     */
    @Override
    public void initialize(Attributes attributes_)
    {
        String sToken = null;
        try
        {
            GlobalSettingsService gss = IntegrationFrameManager.getSettingsService();
            sToken = gss.getSystemSetting(GSS_TOKEN);
        }
        catch (ServiceNotFoundException e)
        {
            LOGGER.error(e, e);
        }
        if (sToken == null || sToken.length() == 0)
        {
            token = "XENTRY";
        }
        else 
        {
            token = sToken;
        }
    }
    
    public void start() throws XentryServiceException
    {
    }
    
    public void stop() throws XentryServiceException
    {
    }
    
    public void logout()
    {
    }
    
    /**
     * Shuts the transmitter down only if one was created.
     */
    public void onExit()
    {
        LOGGER.debug("exiting service");
        if (transmitter != null)
        {
            transmitter.shutDown();
        }
    }
    
    /**
     * The service id is the OSGi bundle version of this class, read once when the instance is
     * built.
     */
    @Override
    public String getId()
    {
        return version;
    }
    
    /**
     * A null when_ means now, and a null summary is left out of the packet. The whole report is
     * dropped when no transmitter is available.
     */
    @Override
    public void report(Instant when_, String type_, String summary_, Map<String, ? extends Object> values_)
    {
        LOGGER.trace("Reporting " + type_);
        DataPacket dataPacket = createNewDataPacket();
        if (dataPacket != null)
        {
            dataPacket.put("xTimestamp", when_ == null ? Instant.now() : when_);
            dataPacket.put("xEvent", type_);
            if (summary_ != null)
            {
                dataPacket.put("xSummary", summary_);
            }
            dataPacket.putAll(values_);
            dataPacket.submit();
        }
    }
    
    /**
     * Records only the throwable's class and message, not its stack trace; throwable_ must be
     * non-null whenever a packet exists, since its class is read.
     */
    @Override
    public void report(Throwable throwable_, Severity severity_)
    {
        DataPacket dataPacket = createNewDataPacket();
        if (dataPacket != null)
        {
            dataPacket.put("xTimestamp", Instant.now());
            dataPacket.put("xSeverity", severity_);
            dataPacket.put("xEvent", EventType.EXCEPTION);
            dataPacket.put("xException", throwable_.getClass().toString());
            dataPacket.put("xExcMessage", throwable_.getMessage());
            dataPacket.submit();
        }
    }
    
    @Override
    public EventTracker createEventTracker(String type_)
    {
        // Legacy trackers are created with maxAge 0, while the V2 variants take maxAge_ from the
        // caller; each tracker gets a fresh non-zero id from nextId.
        LegacyEventTrackerImpl result = new LegacyEventTrackerImpl(createNewDataPacket(), 0L, nextId());
        result.addValue("xEvent", type_);
        Transmitter tr = getTransmitter();
        if (tr != null)
        {
            tr.register(result);
        }
        return result;
    }
    
    @Override
    public HttpRequestTrackerV2 createHttpRequestTracker(HttpUriRequest httpRequest_, long maxAge_)
    {
        // HTTP trackers carry the request URI and method as values; this V2 one sets no xEvent,
        // unlike the legacy one.
        HttpRequestTrackerImpl result = new HttpRequestTrackerImpl(createNewDataPacket(), maxAge_, nextId());
        result.addValue("http.uri", httpRequest_.getURI().toString());
        result.addValue("http.method", httpRequest_.getMethod().toString());
        Transmitter tr = getTransmitter();
        if (tr != null)
        {
            tr.register(result);
        }
        return result;
    }
    
    @Override
    public EventTrackerV2 createEventTracker(String type_, long maxAge_)
    {
        EventTrackerImpl result = new EventTrackerImpl(createNewDataPacket(), maxAge_, nextId()).addValue("xEvent", type_);
        Transmitter tr = getTransmitter();
        if (tr != null)
        {
            tr.register(result);
        }
        return result;
    }
    
    @Override
    public HttpRequestTracker createHttpRequestTracker(HttpUriRequest httpRequest_)
    {
        LegacyHttpRequestTrackerImpl result = new LegacyHttpRequestTrackerImpl(createNewDataPacket(), 0L, nextId());
        result.addValue("xEvent", "httpRequest");
        result.addValue("http.uri", httpRequest_.getURI().toString());
        result.addValue("http.method", httpRequest_.getMethod().toString());
        Transmitter tr = getTransmitter();
        if (tr != null)
        {
            tr.register(result);
        }
        return result;
    }
    
    /**
     * @return new data packet with session id set
     */
    private DataPacket createNewDataPacket()
    {
        // With no transmitter, callers get null: report methods then skip sending, and tracker
        // factories pass null into the tracker.
        Transmitter tr = getTransmitter();
        if (tr == null)
        {
            return null;
        }
        return new DataPacket(sessionId, tr);
    }
    
    /**
     * @return transmitter or null
     */
    private synchronized Transmitter getTransmitter()
    {
        // Synchronized on the service, so at most one Transmitter is built. Once a failed build
        // sets disabled, every later call returns null and no new attempt is made.
        if (disabled)
        {
            return null;
        }
        if (transmitter == null)
        {
            LOGGER.trace("Creating transmitter");
            try
            {
                transmitter = new Transmitter(token);
                transmitter.start();
            }
            catch (RuntimeException | Error e)
            {
                // Both runtime exceptions and Errors from construction or start disable the
                // service permanently, so they do not propagate to callers.
                disabled = true;
                LOGGER.error("Error creating transmitter: " + e, e);
                return null;
            }
        }
        return transmitter;
    }
    
    /**
     * @return next ID (never 0)
     */
    private int nextId()
    {
        // Uses its own lock rather than the service monitor, so id generation does not wait on
        // transmitter creation.
        synchronized (lock)
        {
            // The counter starts from the low 24 bits of the clock, so the first id lies between 1
            // and 16777216.
            idCnt++;
            // Zero is skipped after the int wraps: Integer.MAX_VALUE rolls over to
            // Integer.MIN_VALUE and counts up, and when -1 becomes 0 it is bumped to 1.
            if (idCnt == 0)
            {
                idCnt++;
            }
            return idCnt;
        }
    }
}
