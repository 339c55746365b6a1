/*
 * Fetches handover data for a given VIN from the online ASCC service on a background thread and
 * keeps the latest outcome for callers that poll. callServer starts a worker thread and records it
 * as the current request. callServerInternal runs on that worker, turns the response's guided
 * tests and SSUS entries into an XRDHandoverResult, and publishes it together with a STATE.
 * getCurrentExecutionState and getXRDHandover read that shared state under handoverResultLock, so
 * callers check the state before reading the result. The DiagServiceMonitor start and stop
 * callbacks, registered in initialize, reset the state to NOT_EXECUTED.
 */
package com.ixtatia.fusoko.bigData.xrd;

import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ascc.json.xdhandover.v200.GetHandoverDataByVinV1UsingGETRequestBO;
import com.ixtatia.ascc.json.xdhandover.v200.GetHandoverDataByVinV1UsingGETResponseBO;
import com.ixtatia.ascc.json.xdhandover.v200.GuidedTestHandoverData;
import com.ixtatia.ascc.json.xdhandover.v200.SsusHandoverData;
import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.xentry.IAsccXentry;
import com.ixtatia.fusoko.common.diagmon.DiagServiceListener;
import com.ixtatia.fusoko.common.diagmon.DiagServiceMonitor;
import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.iframe.exception.ServiceNotFoundException;
import com.beltefen.indiaes.service.interfaces.support.XentryServiceSupport;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;

public class XRDHandoverServiceImpl extends XentryServiceSupport implements XRDHandoverService, DiagServiceListener {

    private static final Logger LOGGER = Logger.getLogger(XRDHandoverServiceImpl.class);

    private XRDHandoverResult handoverResult;
    /**
     * Guards handoverResult, callState and currentRequest; every read and write of these three
     * fields takes this lock.
     */
    private final Object handoverResultLock = new Object();
    private STATE callState = STATE.NOT_EXECUTED;
    /**
     * Holds the thread of the most recent callServer call, and only that thread may publish. For
     * example, calls A then B leave B here, so A's later outcome is dropped and B's outcome
     * stands.
     */
    private Thread currentRequest;

    @Override
    public STATE getCurrentExecutionState() {
        synchronized (handoverResultLock) {
            return callState;
        }
    }

    @Override
    public void callServer(final String vin) {
        Thread th = new Thread(() -> callServerInternal(vin));
        // The thread is recorded before it starts, so the worker's first isCurrentRequest check
        // already finds itself; starting it first could let that check see an older thread.
        synchronized (handoverResultLock) {
            currentRequest = th;
        }
        th.start();
    }

    private void callServerInternal(String vin) {
        LOGGER.info("Getting XRDHandover");
        synchronized (handoverResultLock) {
            // A superseded worker changes nothing here, but it still makes its remote call below.
            if (isCurrentRequest()) {
                callState = STATE.REQUEST_RUNNING;
                handoverResult = null;
            }
        }

        // The result is built outside the lock so the remote call does not block the getters.
        final XRDHandoverResult result = new XRDHandoverResult();

        GetHandoverDataByVinV1UsingGETRequestBO reqBO = new GetHandoverDataByVinV1UsingGETRequestBO();
        reqBO.setVin(vin);

        ServiceRequest<GetHandoverDataByVinV1UsingGETRequestBO> req = new ServiceRequest<>();
        req.setServiceRequestBO(reqBO);

        try {
            ServiceResponse<IServiceFunction> resp = ((IAsccXentry) IntegrationFrameManager.getInstance().
                    getService("ASCC")).getAscc().getOnline().executeServiceCall(req);
            // Only a total state of 0 counts as success; any other value marks the request as
            // failed.
            int state = resp.getTotalState().getState();
            if (state == 0) {
                final GetHandoverDataByVinV1UsingGETResponseBO response = resp.getServiceResponseBO(GetHandoverDataByVinV1UsingGETResponseBO.class);
                List<GuidedTestHandoverData> guidedTests = response.getGuidedTestHandoverData();
                for (GuidedTestHandoverData data : guidedTests) {
                    XRDGuidedTest guidedTest = new XRDGuidedTest(data.getCreateTimestamp(), data.getDtcCode(), data.getEcuShortName());
                    result.addGuidedTest(guidedTest);
                }

                List<SsusHandoverData> ssusData = response.getSsusHandoverData();
                for (SsusHandoverData data : ssusData) {
                    String symptomID = data.getSymptomId();
                    String timeStamp = data.getCreateTimestamp();
                    List<String> diogNames = new ArrayList<>();
                    // Only String entries are kept; null and other types fail instanceof and are
                    // skipped.
                    for (Object o : data.getErgDiogName()) {
                        if (o instanceof String) {
                            diogNames.add((String) o);
                        }
                    }
                    XRDSsusHint ssusHint = new XRDSsusHint(symptomID, timeStamp, diogNames);
                    result.addSsusHint(ssusHint);
                }

                synchronized (handoverResultLock) {
                    if (isCurrentRequest()) {
                        handoverResult = result;
                        callState = STATE.RESULT_AVAILABLE;
                    }
                }
                LOGGER.info("Handover result saved");
            } else {
                LOGGER.info("Getting XRDHandover failed - State: " + state);
                synchronized (handoverResultLock) {
                    if (isCurrentRequest()) {
                        handoverResult = null;
                        callState = STATE.REQUEST_FAILED;
                    }
                }
            }
        } catch (AsccException | ServiceNotFoundException e) {
            LOGGER.error("ASCC failed", e);
            synchronized (handoverResultLock) {
                if (isCurrentRequest()) {
                    handoverResult = null;
                    callState = STATE.REQUEST_FAILED;
                }
            }
        }

        LOGGER.info("Getting XRDHandover finished");
    }

    @Override
    public XRDHandoverResult getXRDHandover() {
        synchronized (handoverResultLock) {
            // This never returns null. Without a stored result it logs a warning and returns a new
            // empty XRDHandoverResult, so only the state tells "not fetched" apart from "fetched
            // but empty".
            if (handoverResult != null) {
                return handoverResult;
            } else {
                LOGGER.warn("Empty result returned - Check state first - State: " + callState);
                return new XRDHandoverResult();
            }
        }
    }

    public void initialize(Attributes atrbts) {
        // Registers for DiagServiceMonitor events so that diagserviceStarted and
        // diagserviceStopped reach clear.
        DiagServiceMonitor.getInstance().addListener(this);
        LOGGER.info("Initialized: " + this);
    }

    public void logout() {
    }

    public void onExit() {
    }

    public String getServiceId() {
        // The status bar presenter looks the service up under this same id.
        return "XRDHandoverService";
    }

    // Caller must hold handoverResultLock.
    private boolean isCurrentRequest() {
        return Thread.currentThread() == currentRequest;
    }

    public void diagserviceStarted() {
        clear();
    }

    public void diagserviceStopped() {
        clear();
    }

    /**
     * currentRequest is left untouched, so a worker still running at reset time can afterwards
     * publish its own result and state.
     */
    private void clear() {
        synchronized (handoverResultLock) {
            if (handoverResult != null) {
                LOGGER.info("Clearing old Handover Result");
                handoverResult = null;
            }
            callState = STATE.NOT_EXECUTED;
        }
    }

}
