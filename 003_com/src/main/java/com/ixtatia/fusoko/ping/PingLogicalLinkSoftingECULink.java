/*
 * Wraps a diagnostic logical link created from a project and an interface so that ping requests
 * can be sent as raw hex PDUs. The constructor creates the link, opens it when its state is 769,
 * and builds one hex service and one PDU value that every executeHexService call reuses;
 * destroyObjects releases them again. Communication parameter hooks are empty, and set-time, link
 * switching and certificate reads report that they are unsupported. ECU identification and
 * fingerprint jobs run on the same link and project.
 */
package com.ixtatia.fusoko.ping;

import asam.d.MCDException;
import asam.d.MCDHexService;
import asam.d.MCDInterface;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.ixtatia.fusoko.common.mcd.MCDValueProvider;
import com.softing.dts.DtsProject;
import com.teradyne.ds.gradex.core.asam3d.Asam3dMCDError;
import com.teradyne.ds.gradex.core.asam3d.Asam3dMCDException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3d;

import java.util.Collection;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PingLogicalLinkSoftingECULink extends AbstractPingLogicalLink
{

    static final Logger LOGGER = LogManager.getLogger(PingLogicalLinkSoftingECULink.class);
    /**
     * Read once when the class loads, so a log level changed later is not reflected here.
     */
    static final boolean TRACE = LOGGER.isTraceEnabled();

    /**
     * Created once in the constructor and shared by all requests; each executeHexService call
     * overwrites the PDU value before executing.
     */
    private final MCDHexService hexService;
    private final MCDValue pduRequest;
    private final DtsProject dtsProject;
    private final MCDLogicalLink mcdLogicalLink;
    /**
     * Cached from the project at construction; getVehicleProjectName substitutes "---" when it is
     * null or empty.
     */
    private final String vehicleProjectName;

    public PingLogicalLinkSoftingECULink(DtsProject dtsProject, MCDInterface softingMcdInterface, ComParameterConfig config, String name, boolean isSimulation)
            throws MCDException
    {
        super(config, new MCDValueProvider(ICAsam3d.Implementor.CORE, dtsProject), name, isSimulation, false);
        this.dtsProject = dtsProject;
        this.vehicleProjectName = dtsProject.getShortName();

        // Checked before any link exists, so this failure needs no cleanup.
        if (softingMcdInterface == null)
            throw new Asam3dMCDException(Asam3dMCDError.VCI_NOT_CONNECTED);

        // From here on the link belongs to the project, so any failure in the try block below must
        // close and remove it again.
        mcdLogicalLink = dtsProject.createLogicalLinkByNameAndInterface(name, softingMcdInterface);

        try
        {
        // 769: link not yet opened
        if (mcdLogicalLink.getState() == 769)
        {
            mcdLogicalLink.open();
            LOGGER.info(name + " link state after open: " + mcdLogicalLink.getState());
        }
        // 1190: hex service primitive, 3: PDU value type
        hexService = (MCDHexService) mcdLogicalLink.createDiagComPrimitiveByType(1190);
        pduRequest = dtsProject.createValue(3);
        }
        catch (Exception e)
        {
            // Cleanup runs even if open was never reached; a failure in close or remove is
            // attached as suppressed, so the original exception is still the one rethrown and
            // removal is attempted even when close fails.
            try
            {
                mcdLogicalLink.close();
            }
            catch (Exception closeError)
            {
                e.addSuppressed(closeError);
            }
            try
            {
                dtsProject.removeLogicalLink(mcdLogicalLink);
            }
            catch (Exception removeError)
            {
                e.addSuppressed(removeError);
            }
            throw e;
        }
    }

    public boolean isLinkInCommunication() throws MCDException
    {
        int linkState = mcdLogicalLink.getState();
        // Only states 772 and 771 count as communicating; any other state, including 769 before
        // opening, yields false.
        return linkState == 772 || linkState == 771;
    }

    @Override
    public void setCanIDsNormalAdressing(AbstractPingID canIDs) throws MCDException
    {
        // no need for explicit action
    }

    @Override
    public void setCanIDExtendedAdressing(ExtAdresse extAdress) throws MCDException
    {
        // Extended addressing is always rejected with an unchecked exception instead of an
        // MCDException.
        throw new UnsupportedOperationException("LINs not supported for UseEcuLink use case");
    }

    @Override
    public void destroyObjects() throws MCDException
    {
        // The link is closed first and removed from the project last, because the primitive
        // removals in between are called on the link object.
        mcdLogicalLink.close();
        mcdLogicalLink.removeDiagComPrimitive(hexService);
        mcdLogicalLink.removeDiagComPrimitive(comParams);
        dtsProject.removeLogicalLink(mcdLogicalLink);
    }

    @Override
    public MCDResult executeHexService(byte[] canFrame, TimedCall timedCall) throws MCDException
    {
        // The shared PDU value is overwritten with this frame and entered into the request, so the
        // previous frame is no longer sent.
        pduRequest.setBytefield(canFrame);
        hexService.getRequest().enterPDU(pduRequest);
        MCDResult response;
        if (timedCall != null)
        {
            // Only executeSync is timed; the finally block stops the timer even when execution
            // throws.
            timedCall.start();
            try
            {
                response = hexService.executeSync();
            }
            finally
            {
                timedCall.stop();
            }
        }
        else
        {
            response = hexService.executeSync();
        }
        return response;
    }

    @Override
    public String getVehicleProjectName()
    {
        return vehicleProjectName != null && !"".equals(vehicleProjectName) ? vehicleProjectName : "---";
    }

    @Override
    public JobEcuIdentification getEcuIdentJob(String swIDBlockList, String businessUnit) throws MCDException
    {
        return new JobEcuIdentificationSofting(dtsProject, mcdLogicalLink, swIDBlockList, businessUnit);
    }

    @Override
    public JobReadFingerprint getFingerPrintJob(String diagBaseVariant) throws MCDException
    {
        return new JobReadFingerprintSofting(dtsProject, mcdLogicalLink, diagBaseVariant);
    }

    @Override
    public boolean supportsCallSetTimeJob(ECU ecuSgbd)
    {
        // Set time is not available here; callSetTimeJob only logs and returns an unsuccessful
        // result.
        return false;
    }

    @Override
    public SetTimeJobResult callSetTimeJob()
    {
        // The fresh exception is passed only so the log shows the caller's stack trace.
        LOGGER.error("Not supported", new Exception("TRACE"));
        return new SetTimeJobResult(false);
    }

    @Override
    public boolean isSwitchSupported()
    {
        return false;
    }

    @Override
    public void switchLogicalLink(ECU ecuSgbd) throws MCDException
    {
        LOGGER.error("Not supported", new Exception("TRACE"));
    }

    @Override
    public void initLink() throws MCDException
    {
        // nothing to do
    }

    @Override
    public boolean isLinkInitialized()
    {
        // Always true because the constructor already opened the link and initLink does nothing.
        return true;
    }

    //========================
    // COMPARAMETER RELATED
    //========================
    
    @Override
    protected void setComParameters(Collection<ComParameter> comparams, boolean forceComParamExecute) throws MCDException
    {
    }

    /**
     * All parameter hooks in this block are empty, so nothing passed to them changes the link.
     */
    @Override
    protected void setDefaultComParameters() throws MCDException
    {
    }

    @Override
    protected void setDefaultLinComParameters() throws MCDException
    {
    }

    @Override
    protected void setRelaxedComParameters() throws MCDException
    {
    }

    @Override
    protected void setRelaxedLinComParameters() throws MCDException
    {
    }

    @Override
    protected void setAdditionalComparameters(Collection<ComParameter> comparams) throws MCDException
    {
    }

    @Override
    public void addAdditionalDoIPComparameters(Collection<ComParameter> comparams)
    {
    }

    @Override
    public void forceRelaxedComParams() throws MCDException
    {
    }

    @Override
    protected void executeComParams(boolean forceExecution) throws MCDException
    {
    }

    @Override
    public boolean isDoIP()
    {
        return false;
    }

    @Override
    public boolean isDoIPGateway()
    {
        return false;
    }

    @Override
    public ICAsam3d.Implementor getImplementor()
    {
        // Matches the implementor given to the value provider in the constructor.
        return ICAsam3d.Implementor.CORE;
    }
    
    @Override
    public Optional<TrustModelEcuCertificateResult> readTrustModelEcuCertifcate()
    {
        // Certificate reads log with a caller stack trace and return an empty Optional rather than
        // throwing.
        LOGGER.error("Unsupported for Softing CAN", new Exception("TRACE"));
        return Optional.empty();
    }

    @Override
    public Optional<GetCertificateEntryResult> readCertificateEntryResult()
    {
        LOGGER.error("Unsupported for Softing CAN", new Exception("TRACE"));
        return Optional.empty();
    }
}
