/*
 * Implements the vehicle-data lookup by forwarding each VIN request to the session's
 * DatacardService and turning the data card into a VehicleData. requestVehicleDataAndWait first
 * settles on a session: the one cached in the field, the current work thread's tactic session, or
 * a fresh one from FuSoKoCommon if the cached one is disposed. It then looks up the service, sends
 * the request and polls its state. It builds the result from the FIN, the given VIN and the engine
 * and transmission codes. The isWaiting flag spans the request and the poll, and
 * conversionInProgress exposes it.
 */
package com.ixtatia.fusoko.datacard.vedoc;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.datacard.DatacardService;
import com.ixtatia.fusoko.datacard.DatacardServiceException;
import com.ixtatia.fusoko.datacard.VehicleDataCard;
import com.ixtatia.fusoko.datacard.tactic.DataCardValues;
import com.ixtatia.xentry.service.vedoc.ServiceDataListener;
import com.ixtatia.xentry.service.vedoc.VeDocService;
import com.ixtatia.xentry.service.vedoc.VeDocServiceException;
import com.ixtatia.xentry.service.vedoc.VehicleData;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.dida.DiagnosticModes;
import com.teradyne.ds.gradex.service.AbstractService;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This {@link VeDocService} Implementation reads the Engine and Transmission ID out of the Data Card.<br>
 * AS such this Service does encapsulate calls and results from {@link DatacardService}.
 */
public class VeDocDataCardServiceImpl extends AbstractService implements VeDocService {
    private static final Logger LOGGER = LogManager.getLogger(VeDocDataCardServiceImpl.class);

    /**
     * The FIN and VIN are fixed at construction. The engine and transmission IDs start as empty
     * strings and stay empty when the data card has no such code.
     */
    public final class VehicleDataImpl implements VehicleData {
        private final String fin;
        private final String vin;

        private String engineID = "";
        private String transmissionID = "";

        public VehicleDataImpl(String aVin, String aFin) {
            fin = aFin;
            vin = aVin;
        }

        @Override
        public String getEngineID() {
            return engineID;
        }

        @Override
        public String getFin() {
            return fin;
        }

        @Override
        public String getTransmissionID() {
            return transmissionID;
        }

        @Override
        public String getVin() {
            return vin;
        }

        public void setEngineID(String aEngineID) {
            engineID = aEngineID;
        }

        public void setTransmissionID(String aTransmissionID) {
            transmissionID = aTransmissionID;
        }

        @Override
        public String toString() {
            return "VehicleDataImpl [fin=" + fin + ", vin=" + vin + ", engineID=" + engineID + ", transmissionID="
                + transmissionID + "]";
        }
    }

    /** Diagnostic session used to look up the DatacardService */
    private Session session = null;

    /**
     * Volatile so conversionInProgress, when called from another thread, sees the flag set just
     * before the request and cleared after polling.
     */
    private volatile Boolean isWaiting = false;

    /**
     * VeDocService implementation
     *
     * @see com.ixtatia.xentry.service.vedoc.VeDocService#requestVehicleData(java.lang.String,
     *      com.ixtatia.xentry.service.vedoc.ServiceDataListener)
     */
    @Override
    public void requestVehicleData(String aVin, ServiceDataListener<VehicleData, VeDocServiceException> aServiceDataListener) {

        // The Exception is only passed to the logger to record the caller's stack trace; nothing
        // is thrown here.
        LOGGER.info("Async FDOK method called - TRACE EXCEPTION ONLY", new Exception());

        try {
            // Runs the blocking call on the caller's thread, so the listener is notified before
            // this method returns.
            VehicleData vehicleData = requestVehicleDataAndWait(aVin);
            aServiceDataListener.responseAvailable(vehicleData);
        } catch (VeDocServiceException e) {
            aServiceDataListener.errorOccurred(e);
        }
    }

    @Override
    public VehicleData requestVehicleDataAndWait(String aVin) throws VeDocServiceException {

        // A session is taken from the current tactic context only when none is cached and the
        // caller runs on a work thread.
        if ((session == null) && WorkUtilities.isWorkThread() && !FuSoKoCommon.isDisposed(session)) {
            session = WorkUtilities.getInstance().getCurrentTacticContext().getSession();
        }

        // Outside XD cloud mode, a disposed session is swapped for FuSoKoCommon.getSession(). The
        // second log line shows whether the replacement is itself disposed.
        if (FuSoKoCommon.isDisposed(session) && !DiagnosticModes.isXDCloudMode()) {
            LOGGER.info("We have a disposed session here: " + session);
            this.session = FuSoKoCommon.getSession();
            LOGGER.info("Try another one: " + session + "  - isDisposed: " + FuSoKoCommon.isDisposed(session));
        }

        // Reached when neither setSession, the work thread nor the fallback produced a session.
        if (session == null) {
            throw new VeDocServiceException("No Session available unable to send request for vin: " + aVin);
        }

        // check for null safe from here forward:
        final DatacardService srv = FuSoKoCommon.getDiagSessionService(
            session,
            DatacardService.SERVICE_SELECTOR,
            DatacardService.class
        ).orElse(null);

        if (srv == null) {
            throw new VeDocServiceException("No DataCardService available unable to send request for vin: " + aVin);
        }

        LOGGER.info("Using DatacardService from session: " + session);

        try {
            // the DataCard Service does not implement the Future Pattern,
            // as such we need to wait until we have a result or we reach Timeout

            VehicleDataCard result;
            DatacardService.Reason reason;
            isWaiting = true;
            result = srv.getVehicleInfo(aVin, false);

            // wait 30s max
            int maxWait = 30000;
            int slice = 200;
            // Reads the state once before polling, so a response that is already READY skips the
            // loop entirely.
            reason = result.getResponseState(-1L);
            // Each pass waits up to one 200 ms slice and takes it off the 30000 ms budget. That
            // gives at most 150 passes, about 30 s, before a still PENDING state ends the loop.
            while ( (reason == DatacardService.Reason.PENDING ) && (maxWait > 0) ) {
                LOGGER.info("Waiting for DataCard - Timeout[ms]: " + maxWait);
                reason = result.getResponseState(slice);
                maxWait -= slice;
            }

            isWaiting = false;

            // Any state other than READY, including PENDING after the timeout, skips this block
            // and ends in the general error at the bottom.
            if (reason == DatacardService.Reason.READY) {

                DataCardValues dataCardValues = result.getDataCardValues();

                if (dataCardValues != null) {

                    String fin = dataCardValues.getFin();

                    LOGGER.info("VIN: " + aVin + " -> fin: " + fin);
                    VehicleDataImpl vehicleData = new VehicleDataImpl(aVin, fin);

                    String xsnID = dataCardValues.getTransmission();
                    String xsmID = dataCardValues.getEngine();

                    // A null code leaves the default empty string in place instead of storing
                    // null.
                    if (xsnID != null) {
                        xsnID = withDot(xsnID);
                        vehicleData.setTransmissionID(xsnID);
                    }
                    if (xsmID != null) {
                        xsmID = withDot(xsmID);
                        vehicleData.setEngineID(xsmID);
                    }

                    LOGGER.info("Found: " + vehicleData);

                    return vehicleData;
                }

                // no data card backing the request
                LOGGER.error("No Data Card available for vin: " + aVin);
                // READY without DataCardValues is treated as a failure, not as an empty result.
                throw new VeDocServiceException("No Data Card available for vin: " + aVin);
            }
        } catch (DatacardServiceException e) {
            LOGGER.error("Failed to Call Data Card Service", e);
            // The cause is logged above but is not attached to the thrown exception.
            throw new VeDocServiceException("Failed to call DataCardService for vin: " + aVin);
        }

        // the response did not become ready (e.g. timeout)
        throw new VeDocServiceException("General error calling Data Card Service");
    }

    // Converts
    // 105100 to
    // 105.100
    private static String withDot(String xsID) {
        // Only six-character IDs are reformatted, so "105100" becomes "105.100". Any other length,
        // such as "10510", is returned unchanged.
        if ((xsID != null) && (xsID.length() == 6)) {
            xsID = xsID.substring(0, 3) + "." + xsID.substring(3, 6);
        }
        return xsID;
    }

    @Override
    public boolean conversionInProgress() {
        return isWaiting;
    }

    // sets the diagnostic session used for the requests
    public void setSession(Session aSession) {
        // Replaces the cached session. The next request uses it unless it is null or disposed, in
        // which case the fallbacks above apply.
        session = aSession;
        LOGGER.info("Setting Diag session to: " + session);
    }
}
