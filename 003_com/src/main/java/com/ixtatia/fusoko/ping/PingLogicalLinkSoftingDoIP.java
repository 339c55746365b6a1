/*
 * Wraps one Softing DTS logical link for DoIP pinging. A static factory resolves the named
 * database link, creates the runtime link and hands it to the constructor. The constructor opens
 * the link, records its state and prepares a reusable hex-service primitive and a com-parameter
 * primitive. initLink puts an offline link online and applies relaxed or default com parameters,
 * and executeHexService sends raw request bytes through the shared hex service, retrying once on a
 * DoIP out-of-memory error. The state captured right after open (linkStateAfterOpen) decides
 * whether parameter setting and the comm start/stop around the certificate read are skipped, and
 * destroyObjects closes the link and releases the primitives it holds.
 */
package com.ixtatia.fusoko.ping;

import asam.d.MCDDbLogicalLink;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDHexService;
import asam.d.MCDInterface;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.common.ExecTimer;
import com.ixtatia.fusoko.common.FuSoKoComm;
import com.ixtatia.fusoko.common.mcd.MCDValueProvider;
import com.softing.dts.DtsProject;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3d;

import java.util.Collection;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Reports itself as DoIP, not switchable and CORE implementor; the CAN addressing setters and
 * switchLogicalLink always throw UnsupportedOperationException.
 */
public class PingLogicalLinkSoftingDoIP extends AbstractPingLogicalLink {

    private static final Logger LOGGER = LogManager.getLogger(PingLogicalLinkSoftingDoIP.class);

    private final String vehicleProjectName;
    private final MCDLogicalLink mcdLogicalLink;
    /**
     * Read once in the constructor after the optional open and never updated, so later transitions
     * such as gotoOnline in initLink do not change the 772 checks below.
     */
    private final int linkStateAfterOpen;
    /**
     * Chooses the relaxed instead of the default com parameters in initLink and stays fixed for
     * the object's life.
     */
    private final boolean isDoIPGateway;

    /**
     * Set by the first initSetTimeJob call whether or not the SetTime job could be created, so a
     * missing job is looked up only once.
     */
    private boolean setTimeInitialized;
    /**
     * A single hex-service primitive reused for every request; each executeHexService call
     * overwrites the PDU entered by the previous one.
     */
    private final MCDHexService hexService;
    /**
     * Value object refilled with the request bytes before each hex-service call.
     */
    private final MCDValue pduRequest;
    private final DtsProject dtsProject;
    /**
     * Created lazily by name; stays null when the SetTime job cannot be created, and is removed in
     * destroyObjects only when it exists.
     */
    private MCDDiagComPrimitive setTimeJob;
    /**
     * Guards initLink so its work runs once; it is set before the com parameters are applied, so a
     * failure while setting them still leaves it true, while a failing gotoOnline leaves it false.
     */
    private boolean linkInitialized;
    /**
     * Extra parameters supplied through addAdditionalDoIPComparameters and applied after each
     * default or relaxed set; null means none. The collection is kept by reference, not copied.
     */
    private Collection<ComParameter> additionalComParams;
    private final PingOptions pingOptions;

    /**
     * Opens the link only when it is closed (769), so a link that is already open is reused in its
     * current state. The com-parameter primitive and its request parameters are stored in the
     * inherited fields comParams and requestParameters.
     */
    private PingLogicalLinkSoftingDoIP(final DtsProject dtsProject, final String logicalLinkName,
            final ComParameterConfig config, final MCDValueProvider mcdValueProvider,
            final MCDLogicalLink mcdLogicalLink, final PingOptions pingOptions, final boolean isDoIPGW)
            throws MCDException {
        super(config, mcdValueProvider, logicalLinkName, pingOptions.isSimulation(), true);
        this.dtsProject = dtsProject;
        this.vehicleProjectName = dtsProject.getShortName();

        this.mcdLogicalLink = mcdLogicalLink;
        this.isDoIPGateway = isDoIPGW;
        this.pingOptions = pingOptions;

        /* LinkState : MCD_LS_CLOSED */
        if (mcdLogicalLink.getState() == 769) {
            /* Open the link */
            mcdLogicalLink.open();
        }

        // Read after the possible open rather than before, so a link that was closed is judged by
        // the state open() leaves it in.
        this.linkStateAfterOpen = mcdLogicalLink.getState();
        LOGGER.info(logicalLinkName + " - Link state after open: " + linkStateAfterOpen);

        /* Hex services */
        hexService = (MCDHexService) mcdLogicalLink.createDiagComPrimitiveByType(1190);

        /* Comm parameter */
        comParams = mcdLogicalLink.createDiagComPrimitiveByType(1193);

        /* Value holding the request pdu bytes */
        pduRequest = mcdValueProvider.getMCDValue(3);
        requestParameters = comParams.getRequest().getRequestParameters();

    }

    /**
     * Looks the link up by name in the active vehicle information, creates the runtime link on the
     * given interface, then builds the wrapper. If construction throws, the new link is closed and
     * removed from the project before the original exception is rethrown, with cleanup failures
     * attached as suppressed exceptions.
     */
    public static PingLogicalLinkSoftingDoIP createLogicalLink(final DtsProject dtsProject,
            final String logicalLinkName, final ComParameterConfig config, final MCDValueProvider mcdValueProvider,
            final MCDInterface mcdInterface, final PingOptions pingOptions, boolean isDoIPGW) throws MCDException {

        ExecTimer timer = new ExecTimer();
        LOGGER.info("Creating logicalLink: " + logicalLinkName);

        final MCDDbLogicalLink mcdDbLogicalLink = dtsProject.getActiveDbVehicleInformation().getDbLogicalLinks()
                .getItemByName(logicalLinkName);

        /* Create mcd LogicalLink object */
        final MCDLogicalLink mcdLogicalLink = dtsProject
                .createLogicalLinkByInterface(mcdDbLogicalLink, mcdInterface);

        // The logged time covers lookup and creation only, not the open done in the constructor.
        LOGGER.info("Creating logicalLink: " + logicalLinkName + " took[ms]: " + timer.currentExecTimeMillis());
        try {
            return new PingLogicalLinkSoftingDoIP(dtsProject, logicalLinkName, config, mcdValueProvider,
                    mcdLogicalLink, pingOptions, isDoIPGW);
        } catch (Exception e) {
            // Close and remove are tried separately, so a failing close does not prevent removal.
            try {
                mcdLogicalLink.close();
            } catch (Exception closeEx) {
                e.addSuppressed(closeEx);
            }
            try {
                dtsProject.removeLogicalLink(mcdLogicalLink);
            } catch (Exception removeEx) {
                e.addSuppressed(removeEx);
            }
            // Rethrowing the caught Exception compiles because the try block can only throw
            // MCDException or unchecked exceptions (precise rethrow).
            throw e;
        }
    }

    /**
     * All four parameter setters follow this pattern: when the link was already communicating
     * after open (772), its parameters are left untouched; otherwise the superclass set is written
     * and the additional DoIP parameters are applied after it.
     */
    @Override
    protected void setDefaultComParameters() throws MCDException {
        // skipped if the link was already communicating when it was opened

        if (linkStateAfterOpen != 772) {
            super.setDefaultComParameters();
            applyAdditionalComparameters();
        } else {
            LOGGER.info(
                    "Skipped setting ComParameters for already communcating link(Before Ping): " + getLogicalLinkName());
        }
    }

    @Override
    protected void setDefaultLinComParameters() throws MCDException {
        // skipped if the link was already communicating when it was opened

        if (linkStateAfterOpen != 772) {
            super.setDefaultLinComParameters();
            applyAdditionalComparameters();
        } else {
            LOGGER.info(
                    "Skipped setting ComParameters for already communcating link(Before Ping): " + getLogicalLinkName());
        }
    }

    /**
     * Same as the default variant but with the superclass's relaxed set; initLink picks it for
     * gateways.
     */
    @Override
    protected void setRelaxedComParameters() throws MCDException {

        if (linkStateAfterOpen != 772) {
            super.setRelaxedComParameters();
            applyAdditionalComparameters();
        } else {
            LOGGER.info(
                    "Skipped setting ComParameters for already communcating link(Before Ping): " + getLogicalLinkName());
        }
    }

    @Override
    protected void setRelaxedLinComParameters() throws MCDException {

        if (linkStateAfterOpen != 772) {
            super.setRelaxedLinComParameters();
            applyAdditionalComparameters();
        } else {
            LOGGER.info(
                    "Skipped setting ComParameters for already communcating link(Before Ping): " + getLogicalLinkName());
        }
    }

    /**
     * Does nothing until addAdditionalDoIPComparameters has been given a non-null collection.
     */
    private void applyAdditionalComparameters() throws MCDException {
        if (additionalComParams != null) {
            setComParameters(additionalComParams, false);
        }
    }

    /* Init the dynamic link */
    @Override
    public void initLink() throws MCDException {
        // Returning early keeps repeated calls, including the implicit one from executeHexService,
        // from reapplying parameters.
        if (linkInitialized) {
            return;
        }

        /* LinkState : MCD_LS_OFFLINE */
        if (mcdLogicalLink.getState() == 770) {
            // Only an offline link (770) is switched online; a link in any other state is left as
            // it is.
            mcdLogicalLink.gotoOnline();
        }
        linkInitialized = true;

        // Gateways get the relaxed set, other links the default set; both are still skipped when
        // linkStateAfterOpen is 772.
        if (isDoIPGateway) {
            setRelaxedComParameters();
        } else {
            setDefaultComParameters();
        }
    }

    @Override
    public void forceRelaxedComParams() throws MCDException {

        // Unlike the setters above, this path does not apply the additional DoIP parameters.
        if (linkStateAfterOpen != 772) {
            super.forceRelaxedComParams();
        } else {
            LOGGER.info("Skipped setting Relaxed ComParameters for already communcating link(Before Ping): "
                    + getLogicalLinkName());
        }

    }

    /**
     * DoIP links have no CAN identifiers, so both addressing setters always throw.
     */
    @Override
    public void setCanIDsNormalAdressing(final AbstractPingID pingID) throws MCDException {
        throw new UnsupportedOperationException("Not available for DoIP Links");
    }

    @Override
    public void setCanIDExtendedAdressing(final ExtAdresse extAdress) throws MCDException {
        throw new UnsupportedOperationException("Not available for DoIP Links");
    }

    /**
     * Lazily initializes the link, loads the request bytes into the shared PDU value, enters that
     * into the hex service and runs it. Errors reported in the result are returned to the caller,
     * not thrown.
     */
    @Override
    public MCDResult executeHexService(final byte[] request, PingLogicalLink.TimedCall timedCall) throws MCDException {

        if (!isLinkInitialized()) {
            // in case requestCansFcts were called without initLink
            initLink();
        }

        pduRequest.setBytefield(request);
        hexService.getRequest().enterPDU(pduRequest);

        MCDResult mcdResult;

        // Only the execution is timed; PDU setup and any lazy init lie outside the measured span,
        // and stop runs in finally so timing ends even when execution throws.
        if (timedCall != null) {
            timedCall.start();
            try {
                mcdResult = callHexServiceInternal(hexService);
            } finally {
                timedCall.stop();
            }
        } else {
            mcdResult = callHexServiceInternal(hexService);
        }

        return mcdResult;

    }

    // retries once on DoIP out of memory and reports bad gateway errors
    private MCDResult callHexServiceInternal(MCDHexService service) throws MCDException {
        // Only result errors drive the logic below; an MCDException thrown by executeSync
        // propagates to the caller unchanged.
        MCDResult mcdResult = service.executeSync();
        if (mcdResult.hasError()) {
            MCDError mcdError = mcdResult.getError();
            int vendorCode = mcdError.getVendorCode();
            // Only vendor code 0x101 is inspected; its description text then selects between a
            // retry and bad-gateway reporting.
            if (vendorCode == 0x101) {
                String vendorCodeDescription = mcdError.getVendorCodeDescription();
                if (vendorCodeDescription.contains("DoIP: Out of memory")) {

                    // After 150 ms the service runs a second time and that result is returned as
                    // it is, even if it fails again, so there is at most one retry. If the sleep
                    // is interrupted, the interrupt flag is restored and the retry happens at
                    // once.
                    LOGGER.info("Retry after DoIP Out of memory - Delay 150ms");
                    try {
                        Thread.sleep(150);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        LOGGER.error("Wait interrupted", e);
                    }
                    return service.executeSync();

                } else {
                    // Any of these three descriptions marks a bad gateway: it is logged and
                    // recorded via logManually, and when badGatewaySevere is set a
                    // BadGatewayException is queued in pingOptions; the failed result is still
                    // returned, not thrown.
                    if (vendorCodeDescription.contains("Transmit acknowledge timeout")
                            || vendorCodeDescription.contains("DoIP: Socket error")
                            || vendorCodeDescription.contains("No DoIP ack received before timeout")) {

                        String message = FuSoKoComm.mcdErrorToString(mcdError);
                        LOGGER.info("Bad Gateway Exception detected. Ex: " + FuSoKoComm.mcdErrorToString(mcdError));
                        FuSoKoCommon.logManually("PING_BAD_GATEWAY", getLogicalLinkName(), message);
                        if (pingOptions.isBadGatewaySevere()) {
                            pingOptions.addBadGatewayException(
                                    new PingDoipThread.BadGatewayException(vendorCodeDescription, mcdError));
                        }
                    }
                }
            }
        }
        return mcdResult;
    }

    @Override
    public void destroyObjects() throws MCDException {
        /* Close the link */
        LOGGER.info("Closing logicalLink: " + getLogicalLinkName());
        // The link is closed first, then its primitives and finally the link itself are removed;
        // an exception at any step skips the rest.
        mcdLogicalLink.close();

        mcdLogicalLink.removeDiagComPrimitive(comParams);
        mcdLogicalLink.removeDiagComPrimitive(hexService);
        // setTimeJob is null when SetTime was never requested or could not be created.
        if (setTimeJob != null) {
            mcdLogicalLink.removeDiagComPrimitive(setTimeJob);
        }

        /* Remove the link */
        dtsProject.removeLogicalLink(mcdLogicalLink);
        LOGGER.info("LogicalLink destroyed: " + getLogicalLinkName());
    }

    /* Softing specific Ident Job */
    @Override
    public JobEcuIdentification getEcuIdentJob(final String swIDBlockList, final String businessUnit)
            throws MCDException {
        // Both job factories receive this project and runtime link, so the jobs run on this same
        // link.
        return new JobEcuIdentificationSofting(dtsProject, mcdLogicalLink, swIDBlockList, businessUnit);
    }

    @Override
    public JobReadFingerprint getFingerPrintJob(final String diagSpec) throws MCDException {
        return new JobReadFingerprintSofting(dtsProject, mcdLogicalLink, diagSpec);
    }

    @Override
    public String getVehicleProjectName() {
        // Falls back to three dashes for a null or empty short name.
        return vehicleProjectName != null && !"".equals(vehicleProjectName) ? vehicleProjectName : "---";
    }

    // returns the LinkState reported directly after MCDLogicalLink.open()
    public int getLinkStateAfterOpen() {
        return linkStateAfterOpen;
    }

    /**
     * The ecu argument is not used; the job is looked up by name on this link, and a failed lookup
     * is only logged, leaving setTimeJob null.
     */
    private synchronized void initSetTimeJob(ECU ecu) {
        // @see PingLogicalLink

        try {
            if (setTimeJob == null) {
                setTimeJob = mcdLogicalLink.createDiagComPrimitiveByName("SetTime");
            }
        } catch (MCDException e) {
            LOGGER.info(getLogicalLinkName() + " - Job SetTime not available");
        }

        // mainly only first call is relevant
        setTimeInitialized = true;
    }

    @Override
    public synchronized boolean supportsCallSetTimeJob(ECU ecu) {

        // The first call triggers the lookup and later calls reuse its outcome, so a job missing
        // once is reported as unsupported for the object's life.
        if (!setTimeInitialized) {
            initSetTimeJob(ecu);
        }

        if (setTimeJob != null) {
            return true;
        }

        return false;
    }

    @Override
    public synchronized PingLogicalLink.SetTimeJobResult callSetTimeJob() {

        String llName = getLogicalLinkName();

        // Reached only when the caller skipped supportsCallSetTimeJob or ignored a false answer; a
        // stack trace is logged and an unsuccessful result is returned instead of throwing.
        if (setTimeJob == null) {

            LOGGER.error(llName + " - Should not happen! Check if this ECU supports the call first",
                    new Exception("TRACE - SetTimeInitialized: " + setTimeInitialized));

            // result indicates "not supported" but should not happen because executor of job
            // has to check if the ECU supports it first
            return new PingLogicalLink.SetTimeJobResult(llName, false, null, null);
        }

        try {
            // The job's response content is discarded; success only means executeSync returned
            // without an error.
            MCDResult mcdResult = setTimeJob.executeSync();

            if (mcdResult.hasError()) {
                LOGGER.warn(llName + " - SetTimeJob failed with error: "
                        + FuSoKoComm.mcdErrorToString(mcdResult.getError()));

                // result indicates failure (without result from ECU because of error)
                return new PingLogicalLink.SetTimeJobResult(llName, false, null, mcdResult.getError());
            }

            // not interested in result itself, only in firing the msg to the ECU
            LOGGER.info(llName + " - SetTime Job finished successfully.");
            // Result arguments are link name, success flag, exception and error; the error path
            // fills only the error and the exception path only the exception.
            return new PingLogicalLink.SetTimeJobResult(llName, true, null, null);

        } catch (MCDException e) {

            LOGGER.warn(llName + " - SetTimeJob failed: " + FuSoKoComm.mcdExceptionToString(e), e);
            // result indicates failure (without result from ECU because of exception)
            return new PingLogicalLink.SetTimeJobResult(llName, false, e, null);
        }
    }

    @Override
    public boolean isSwitchSupported() {
        // This link cannot be switched, so switchLogicalLink always throws.
        return false;
    }

    @Override
    public void switchLogicalLink(ECU ecu) throws MCDException {
        throw new UnsupportedOperationException("Not supported for Non Switchable Softing DoIP Link");
    }

    @Override
    public boolean isLinkInitialized() {
        return linkInitialized;
    }

    @Override
    public boolean isDoIP() {
        return true;
    }

    @Override
    public boolean isDoIPGateway() {
        return isDoIPGateway;
    }

    @Override
    public ICAsam3d.Implementor getImplementor() {
        return ICAsam3d.Implementor.CORE;
    }

    @Override
    public void addAdditionalDoIPComparameters(Collection<ComParameter> params) {
        additionalComParams = params;
    }

    @Override
    public Optional<TrustModelEcuCertificateResult> readTrustModelEcuCertifcate() {
        // Creates a temporary primitive by name, runs it and returns the certificate bytes, or an
        // empty Optional on a result error or an MCDException; the finally block removes the
        // primitive once it was created.
        MCDDiagComPrimitive service = null;
        try {

            ExecTimer timer = new ExecTimer();
            service = mcdLogicalLink.createDiagComPrimitiveByName("Trust_model_ECU_certificate_Read");

            MCDResult result = service.executeSync();
            if (result.hasError()) {
                LOGGER.error("Result has error: " + FuSoKoComm.mcdErrorToString(result.getError()));
                return Optional.empty();
            }

            byte[] certificate;
            // any other execution state is logged as negative result
            boolean hasRawResponse = result.getResultState().getExecutionState() == 25353;

            // For execution state 25353 the certificate is the Trust_model_ECU_Certificate
            // parameter of the first response; for any other state it is the whole response
            // message of the first response, and the flag is false.
            if (hasRawResponse) {
                MCDResponseParameter param = result.getResponses().getItemByIndex(0L).getResponseParameters()
                        .getItemByName("Trust_model_ECU_Certificate");
                MCDValue value = param.getValue();
                certificate = value.getBytefield();
            } else {
                certificate = result.getResponses().getItemByIndex(0L).getResponseMessage().getBytefield();
            }

            if (hasRawResponse) {
                LOGGER.info(getLogicalLinkName() + " took: " + timer.currentExecTimeMillis()
                        + "ms - Trust_model_ECU_Certificate: " + FuSoKoCommon.toHexChars(certificate, false));
            } else {
                LOGGER.info(getLogicalLinkName() + " took: " + timer.currentExecTimeMillis()
                        + "ms - Trust_model_ECU_Certificate[negative result]: "
                        + FuSoKoCommon.toHexChars(certificate, false));
            }

            // The flag lets callers tell a parameter-decoded certificate from the bytes of another
            // response.
            return Optional.of(new TrustModelEcuCertificateResult(certificate, hasRawResponse));

        } catch (MCDException e) {
            LOGGER.error("Failed to read trust model ecu certificate: " + FuSoKoComm.mcdExceptionToString(e), e);
        } finally {
            if (service != null) {
                try {
                    mcdLogicalLink.removeDiagComPrimitive(service);
                } catch (MCDException e) {
                    LOGGER.error("Failed to remove service: " + FuSoKoComm.mcdExceptionToString(e), e);
                }
            }
        }
        return Optional.empty();
    }

    /**
     * Runs a primitive of type 1201, then one of type 1206, and reports success only if both
     * execute without throwing; their result errors are not checked. Both are removed on either
     * path, and a primitive that was never created stays null and is skipped.
     */
    private boolean startComm() {
        LOGGER.info("Starting comm on link: " + getLogicalLinkName());
        MCDDiagComPrimitive mcdComPrimitiveStart = null, mcdComPrimitiveId = null;
        try {
            mcdComPrimitiveStart = mcdLogicalLink.createDiagComPrimitiveByType(1201);
            mcdComPrimitiveStart.executeSync();

            mcdComPrimitiveId = mcdLogicalLink.createDiagComPrimitiveByType(1206);
            mcdComPrimitiveId.executeSync();

            LOGGER.info("Comm started - Link State: "
                    + FuSoKoComm.getMCDLogicalLinkStateName(mcdLogicalLink.getState()));

            safeRemoveComPrimitive(mcdComPrimitiveStart);
            safeRemoveComPrimitive(mcdComPrimitiveId);
            return true;
        } catch (MCDException e) {
            LOGGER.error("Failed to start comm on link: " + getLogicalLinkName() + " Exception: "
                    + FuSoKoComm.mcdExceptionToString(e), e);

            safeRemoveComPrimitive(mcdComPrimitiveStart);
            safeRemoveComPrimitive(mcdComPrimitiveId);
        }

        return false;
    }

    /**
     * Runs a primitive of type 1202 and removes it in finally; any failure is logged and never
     * thrown, so it can run from the finally block of readCertificateEntryResult.
     */
    private void stopComm() {
        try {
            LOGGER.info("Stopping comm on link: " + getLogicalLinkName());
            MCDDiagComPrimitive mcdComPrimitiveStop = mcdLogicalLink.createDiagComPrimitiveByType(1202);
            try {
                mcdComPrimitiveStop.executeSync();
            } finally {
                mcdLogicalLink.removeDiagComPrimitive(mcdComPrimitiveStop);
            }

            LOGGER.info("Comm stopped - Link state: "
                    + FuSoKoComm.getMCDLogicalLinkStateName(mcdLogicalLink.getState()));

        } catch (MCDException e) {
            LOGGER.error("Failed to close link: " + getLogicalLinkName() + " exception: "
                    + FuSoKoComm.mcdExceptionToString(e), e);
        }
    }

    /**
     * Null-tolerant removal that logs instead of throwing, so failing to remove one primitive does
     * not stop cleanup of the next.
     */
    private void safeRemoveComPrimitive(MCDDiagComPrimitive diagComPrimitive) {
        if (diagComPrimitive != null) {
            try {
                mcdLogicalLink.removeDiagComPrimitive(diagComPrimitive);
            } catch (MCDException e) {
                LOGGER.error("Failed to remove Com Primitive: " + FuSoKoComm.mcdExceptionToString(e), e);
            }
        }
    }

    @Override
    public Optional<GetCertificateEntryResult> readCertificateEntryResult() {
        MCDDiagComPrimitive service = null;
        // True only when this method itself started comm successfully, so stopComm undoes only its
        // own start.
        boolean stopComm = false;
        try {

            ExecTimer timer = new ExecTimer();

            // A link already communicating after open is used as it is; otherwise comm is started
            // around the request, and the request is still attempted if starting fails.
            if (linkStateAfterOpen != 772) {
                stopComm = startComm();
            }

            service = mcdLogicalLink.createDiagComPrimitiveByName("Get_Certificate_Entry_Start");

            // One String value (type 14) is reused for both request parameters, set first to the
            // identification text and then to the entry name.
            MCDValue valueString = dtsProject.createValue(14 /* String */);
            MCDRequestParameters mcdRequestParameters = service.getRequest().getRequestParameters();

            valueString.setUnicode2string("Trust model Root CA Certificate");
            mcdRequestParameters.getItemByName("Certificate_Identification").setValue(valueString);

            valueString.setUnicode2string("SubjectKeyIdentifier");
            mcdRequestParameters.getItemByName("Certificate_Entry").setValue(valueString);

            MCDResult result = service.executeSync();
            if (result.hasError()) {
                LOGGER.error("Result has error: " + FuSoKoComm.mcdErrorToString(result.getError()));
                return Optional.empty();
            }

            String routineInfo, verificationResult, certificateIdentification, certificateEntry;
            byte[] certificateContent;

            // Each of the five fields is read by its parameter name from the first response's
            // parameters.
            MCDResponseParameters respParams = result.getResponses().getItemByIndex(0L).getResponseParameters();
            MCDResponseParameter param = respParams.getItemByName("routineInfo");
            routineInfo = param.getValue().getValueAsString();

            param = respParams.getItemByName("Verification_Result");
            verificationResult = param.getValue().getValueAsString();

            param = respParams.getItemByName("Certificate_Identification");
            certificateIdentification = param.getValue().getValueAsString();

            param = respParams.getItemByName("Certificate_Entry");
            certificateEntry = param.getValue().getValueAsString();

            param = respParams.getItemByName("Certificate_Content");
            certificateContent = param.getValue().getBytefield();

            LOGGER.info(getLogicalLinkName() + " took: " + timer.currentExecTimeMillis() + "ms - Certificate_Content: "
                    + FuSoKoCommon.toHexChars(certificateContent, false));

            return Optional.of(new GetCertificateEntryResult(routineInfo, verificationResult,
                    certificateIdentification, certificateEntry, certificateContent));

        } catch (MCDException e) {
            LOGGER.error("Failed to read certificate entry result: " + FuSoKoComm.mcdExceptionToString(e), e);
        } finally {
            // Comm is stopped before the service is removed, and both steps run after success, an
            // error result or an exception alike.
            if (stopComm) {
                stopComm();
            }
            safeRemoveComPrimitive(service);
        }
        return Optional.empty();
    }

}
