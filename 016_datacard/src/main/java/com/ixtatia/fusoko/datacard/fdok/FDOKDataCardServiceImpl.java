package com.ixtatia.fusoko.datacard.fdok;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.common.diagmon.DiagServiceListener;
import com.ixtatia.fusoko.common.diagmon.DiagServiceMonitor;
import com.ixtatia.fusoko.datacard.DatacardService;
import com.ixtatia.fusoko.datacard.DatacardServiceException;
import com.ixtatia.fusoko.datacard.VehicleDataCard;
import com.ixtatia.fusoko.datacard.tactic.DataCardValues;
import com.beltefen.indiaes.service.interfaces.FDOKService.FDOKService;
import com.beltefen.indiaes.service.interfaces.FDOKService.FDOKServiceException;
import com.beltefen.indiaes.service.interfaces.FDOKService.FDOKServiceListener;
import com.beltefen.indiaes.service.interfaces.support.XentryServiceSupport;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.dida.DiagnosticModes;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.Attributes;

/**
 * Implements the FDOKService - using the DataCardService
 */
public class FDOKDataCardServiceImpl extends XentryServiceSupport implements FDOKService, DiagServiceListener {

    private static final Logger LOGGER = LogManager.getLogger(FDOKDataCardServiceImpl.class);

    private Session   session = null;
    private volatile Boolean isWaiting = Boolean.FALSE;

    /**
     * Initialize the service and register it with the DiagServiceMonitor.
     */
    public void initialize(Attributes attributes) {
        DiagServiceMonitor.getInstance().addListener(this); // to be informed when the diagsession starts / stops

        LOGGER.info("Initialized");
    }

    public void logout() {
        LOGGER.info("LogOut");
    }

    public void onExit() {
        LOGGER.info("Exit");
    }

    /**
     * get the ID of the Service
     * 
     * @return The ServiceID
     */
    public String getServiceId() {
        return "FDOKService";
    }

    /**
     * Asynchronous method to request FDOK informations for given vin. The
     * method will either provide the answer via the FDOKServiceListener or
     * a FDOKServiceException will be raised.
     * 
     * @param vin the Vehicle Identification Number
     * @throws FDOKServiceException Exception while processing request
     */
    @Override
    public void sendRequest(String vin) throws FDOKServiceException {
        // The new Exception is only logged, never thrown, to record the caller's stack trace.
        LOGGER.info("Async FDOK method called - TRACE EXCEPTION ONLY", new Exception());

        try {
            // The listeners are only notified after this call returns, so the calling thread
            // blocks for the whole wait of sendRequestAndWait.
            String fin = sendRequestAndWait(vin);

            // inform the listeners
            synchronized (listenersLock) {
                // Callbacks run on a copy because the lock is reentrant: a listener calling
                // addListener or removeListener from its callback would otherwise modify the list
                // being iterated.
                List<FDOKServiceListener> listenersCopy = new ArrayList<FDOKServiceListener>(listeners);
                listenersCopy.forEach(l -> l.onResponse(fin));
            }
        } catch (FDOKServiceException e) {
            synchronized (listenersLock) {
                List<FDOKServiceListener> listenersCopy = new ArrayList<FDOKServiceListener>(listeners);
                listenersCopy.forEach(l -> l.onError(e.getMessage(), e));
            }

            // keep thrown exception
            throw e;
        }
    }

    /**
     * Sends a request to the DataCardService for given vin and waits at most
     * 30000 milliseconds until a result is available.
     * 
     * @param vin the Vehicle Identification Number
     * @return the FIN
     * @throws FDOKServiceException Exception while processing request
     */
    @Override
    public String sendRequestAndWait(String vin) throws FDOKServiceException {

        // save session only if none is stored yet
        if (session == null && WorkUtilities.isWorkThread() && !FuSoKoCommon.isDisposed(session)) {
            // A session is only taken from the current tactic context on a work thread, and it is
            // kept until it is disposed, replaced by setSession or dropped by diagserviceStopped.
            session = WorkUtilities.getInstance().getCurrentTacticContext().getSession();
        }
        // re-try to get a valid session if the stored one was disposed
        if (FuSoKoCommon.isDisposed(session) && !DiagnosticModes.isXDCloudMode()) {
            LOGGER.info("We have a disposed session here: "+session);
            // Outside XD cloud mode a disposed session is swapped for FuSoKoCommon.getSession(); a
            // null result ends in the exception below.
            session = FuSoKoCommon.getSession();
            LOGGER.info("Try another one: "+session+"  - isDisposed: "+FuSoKoCommon.isDisposed(session));
        }

        if (session == null) {
            throw new FDOKServiceException("No Session available unable to send request for vin: " + vin);
        }

        // Get Data Card Service
        DatacardService dataCardService = FuSoKoCommon
                .getDiagSessionService(session, DatacardService.SERVICE_SELECTOR, DatacardService.class).orElse(null);
        if (dataCardService == null) {
            throw new FDOKServiceException("No DataCardService available unable to send request for vin: " + vin);
        }
        LOGGER.info("Using DatacardService from session: " + session);

        // Call Service and read VehicleDataCard
        try {
            // Set before getVehicleInfo so isWaitingForResponse reports true during the call as
            // well as during polling.
            isWaiting = Boolean.TRUE;
            final VehicleDataCard vehicleDataCard = dataCardService.getVehicleInfo(vin, false);

            // now wait for result of DataCardService
            int timeOut = 30000;
            // -1 reads the state without blocking, so an already finished request skips the loop.
            DatacardService.Reason state = vehicleDataCard.getResponseState(-1); // do not block now
            // Each pass subtracts 200 from the budget whether or not getResponseState blocked the
            // full 200 ms, so the loop runs at most 30000 / 200 = 150 polls; the elapsed time can
            // differ from 30 s.
            while ((DatacardService.Reason.PENDING == state) && (timeOut > 0)) {
                LOGGER.info("Waiting for DataCard - Timeout[ms]: " + timeOut);
                state = vehicleDataCard.getResponseState(200); // block for 200[ms] and note remaining timeOut
                timeOut -= 200;
            }
            isWaiting = Boolean.FALSE;

            // evaluate result
            if (DatacardService.Reason.READY == state) {
                DataCardValues values = vehicleDataCard.getDataCardValues();
                if (values == null) {
                    // No Data Card available !!
                    LOGGER.error("No Data Card available for vin: " + vin);
                    throw new FDOKServiceException("No Data Card available for vin: " + vin);
                }

                // Data Card available
                String fin = values.getFin(); // get FIN
                LOGGER.info("VIN: " + vin + " -> fin: " + fin);
                return fin;
            }
        } catch (DatacardServiceException e) {
            // The reset after the loop is skipped when the exception is thrown, so it is repeated
            // here.
            isWaiting = Boolean.FALSE;
            LOGGER.error("Failed to Call Data Card Service", e);
            throw new FDOKServiceException("Failed to call DataCardService for vin: " + vin);
        } // end call Data Card Service

        // Reached when the state is not READY after the loop, e.g. still PENDING once the 150
        // polls are used up.
        throw new FDOKServiceException("General error calling Data Card Service");
    }

    /**
     * Returns whether this service is waiting for a response from the
     * DataCardService.
     * 
     * @return True, if request is active, False otherwise
     */
    @Override
    public boolean isWaitingForResponse() {
        return this.isWaiting;
    }

    private final List<FDOKServiceListener> listeners = new ArrayList<FDOKServiceListener>();
    private final Object                    listenersLock = new Object();

    @Override
    public void addListener(FDOKServiceListener listener) {
        synchronized (listenersLock) {
            // Duplicates are kept, so a listener added twice is notified twice; removeListener
            // drops one occurrence.
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(FDOKServiceListener listener) {
        synchronized (listenersLock) {
            listeners.remove(listener);
        }
    }

    /**
     * Set new Diagnostic Session
     * 
     * @param session the diagnostic session to use
     */
    public void setSession(Session session) {
        this.session = session;
        LOGGER.info("Setting Diag session to: " + this.session);
    }

    @Override
    public void diagserviceStarted() {
        LOGGER.info("Diag Session Started - current session: "+this.session);
    }

    @Override
    public void diagserviceStopped() {
        LOGGER.info("Diag Session Stopped - current session: "+this.session);
        // The next sendRequestAndWait fetches a fresh session from the work thread context.
        this.session = null; // discard the session here
    }

}
