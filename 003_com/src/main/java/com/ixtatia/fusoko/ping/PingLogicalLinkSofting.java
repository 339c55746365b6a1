/*
 * Drives a CORE ping link over CAN. The constructor creates a named logical link, brings it online
 * and creates a hex service and a communication-parameter primitive, looking up the CAN ID and
 * extended-address parameters once. The addressing setters reset defaults, write IDs into those
 * parameters through one shared 32-bit value and execute the parameter primitive.
 * executeHexService then sends raw request bytes through the hex service. Links whose name
 * contains KWP have communication stopped before each parameter change and before teardown, and
 * restarted after each change; DoIP, switching, set-time and certificate features are unsupported.
 */
package com.ixtatia.fusoko.ping;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDHexService;
import asam.d.MCDInterface;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequestParameter;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.ixtatia.fusoko.common.FuSoKoComm;
import com.ixtatia.fusoko.common.mcd.MCDValueProvider;
import com.softing.dts.DtsProject;
import com.teradyne.ds.gradex.core.asam3d.Asam3dMCDError;
import com.teradyne.ds.gradex.core.asam3d.Asam3dMCDException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3d;

import java.util.Collection;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PingLogicalLinkSofting extends AbstractPingLogicalLink {

    final static Logger  LOGGER = LogManager.getLogger(PingLogicalLinkSofting.class);
    final static boolean TRACE  = LOGGER.isTraceEnabled();

    private final MCDHexService          hexService;
    private final MCDRequestParameter    comParamReq;
    private final MCDRequestParameter    comParamRes;
    /**
     * Shared scratch value: each ID is written with setUint32 and assigned to its parameter before
     * the next ID overwrites it, so each write must precede its setValue.
     */
    private final MCDValue               valueUint32;
    /**
     * Reused for every request; executeHexService overwrites its byte field before entering it as
     * the PDU.
     */
    private final MCDValue               pduRequest;
    private final DtsProject             dtsProject;
    private final MCDLogicalLink         mcdLogicalLink;
    private final MCDRequestParameter    comParamCPCanPhysReqExtAddr;
    private final MCDRequestParameter    comParamCPCanRespUSDTExtAddr;
    private final MCDRequestParameter    comParamCPCanRespUUDTExtAddr;
    private final String 				 vehicleProjectName;
    /**
     * Derived from the link name only, not from the simulation flag; it enables the stop/start
     * wrapping around parameter changes.
     */
    private final boolean                isKwpSim;
    
    //==================================================================================================================


    public    PingLogicalLinkSofting(final DtsProject dtsProject, final MCDInterface softingMcdInterface, final ComParameterConfig comParamConfig,
            final String logicalLinkName, final boolean isSimulation) throws MCDException
    {
        super(comParamConfig, new MCDValueProvider(ICAsam3d.Implementor.CORE, dtsProject), logicalLinkName, isSimulation, false);
        // -----------------------------------------------------
        // create main links to core dts/pdu physical vehicle communication objects
        this.dtsProject = dtsProject;
        this.vehicleProjectName = dtsProject.getShortName();
        this.isKwpSim = logicalLinkName.contains("KWP"); 


        // A missing interface is rejected before any link exists, so nothing needs removing.
        if(softingMcdInterface == null) {
            throw new Asam3dMCDException(Asam3dMCDError.VCI_NOT_CONNECTED);
        }
        mcdLogicalLink = dtsProject.createLogicalLinkByNameAndInterface(logicalLinkName, softingMcdInterface);
        // Once created, the link belongs to this constructor. If opening, going online, creating a
        // primitive or looking up a parameter fails, the link is removed from the project and the
        // original exception is rethrown, with any removal failure attached as suppressed.
        try {
		if(mcdLogicalLink.getState() == 769) {
			mcdLogicalLink.open();
		}
		// The state is read again after a possible open, so a link that open() has just moved to
		// 770 also goes online in the same call.
		if(mcdLogicalLink.getState() == 770) {
			mcdLogicalLink.gotoOnline();
		}
        hexService = (MCDHexService)mcdLogicalLink.createDiagComPrimitiveByType(1190);
        // comParams and requestParameters are inherited fields; the named parameters below are
        // looked up once and kept for the setters.
        comParams = mcdLogicalLink.createDiagComPrimitiveByType(1193);
        requestParameters = comParams.getRequest().getRequestParameters();
        comParamReq = requestParameters.getItemByName("CP_CanPhysReqId");
        comParamRes = requestParameters.getItemByName("CP_CanRespUSDTId");
        comParamCPCanPhysReqExtAddr = requestParameters.getItemByName("CP_CanPhysReqExtAddr");
        comParamCPCanRespUSDTExtAddr = requestParameters.getItemByName("CP_CanRespUSDTExtAddr");
        comParamCPCanRespUUDTExtAddr = requestParameters.getItemByName("CP_CanRespUUDTExtAddr");
        } catch (Exception e) {
            try {
                dtsProject.removeLogicalLink(mcdLogicalLink);
            } catch (Exception suppressed) {
                e.addSuppressed(suppressed);
            }
            throw e;
        }
        valueUint32= dtsProject.createValue(11);
        pduRequest = dtsProject.createValue(3);
        
    }


    // -----------------------------------------------------------------
    // methods for util functions
    @Override
    public void setCanIDExtendedAdressing(final ExtAdresse extAdress) throws MCDException
    {
    	// For KWP-named links communication is stopped before reconfiguring. Example: request ID,
    	// response ID and extended address are given; the first two go to the request and response
    	// CAN IDs, and the same extended address goes to all three extended-address parameters.
    	if(isKwpSim)
    	{
    		stopComm();
    	}
        setDefaultLinComParameters();
        
        // Added after the defaults are reset, so each call starts from defaults plus this ID's
        // extras.
        if(extAdress.hasAdditionalComparameters()) {
            setAdditionalComparameters(extAdress.getAdditionalComparameters().values());
        }

        valueUint32.setUint32(extAdress.getRequestID());
        comParamReq.setValue(valueUint32);
        valueUint32.setUint32(extAdress.getResponseID());
        comParamRes.setValue(valueUint32);
        valueUint32.setUint32(extAdress.getExtAdresse());
        comParamCPCanPhysReqExtAddr.setValue(valueUint32);
        comParamCPCanRespUSDTExtAddr.setValue(valueUint32);
        comParamCPCanRespUUDTExtAddr.setValue(valueUint32);
        executeComParams(true);
        
        
        // Communication restarts only after the new parameters were executed.
        if(isKwpSim)
    	{
    		startComm();
    	}
    }

    /**
     * Order matters: the link is closed, then its two primitives are removed from it, and only
     * then is the link removed from the project. The object is unusable afterwards.
     */
    @Override
    public void destroyObjects() throws MCDException{
    	if(isKwpSim)
    	{
    		stopComm();
    	}
    	mcdLogicalLink.close();
        mcdLogicalLink.removeDiagComPrimitive(hexService);
        mcdLogicalLink.removeDiagComPrimitive(comParams);
        dtsProject.removeLogicalLink(mcdLogicalLink);        
    }

    /**
     * Same sequence as the extended variant but with full defaults, and only the request and
     * response CAN IDs are written; the extended-address parameters are not touched here.
     */
    @Override
    public void setCanIDsNormalAdressing(AbstractPingID pingID) throws MCDException{
    	if(isKwpSim)
    	{
    		stopComm();
    	}
        setDefaultComParameters();

        if(pingID.hasAdditionalComparameters()) {
            setAdditionalComparameters(pingID.getAdditionalComparameters().values());
        }

        valueUint32.setUint32(pingID.getRequestID());
        comParamReq.setValue(valueUint32);
        valueUint32.setUint32(pingID.getResponseID());
        comParamRes.setValue(valueUint32);
        executeComParams(true);
        
        if(isKwpSim)
    	{
    		startComm();
    	}
    }


    /**
     * isLinkInitialized returns true in this class, so initLink runs only when a subclass
     * overrides it. When a timer is given, it is started just before executeSync and stopped in
     * finally, so it measures only that call, even when it throws.
     */
    @Override
    public MCDResult executeHexService(final byte[] request, final PingLogicalLink.TimedCall timedCall) throws MCDException {
		if(!isLinkInitialized()) {
			initLink();
		}

        pduRequest.setBytefield(request);
        hexService.getRequest().enterPDU(pduRequest);
        
        MCDResult mcdResult;
        
        
        if (timedCall != null) {
            timedCall.start();
            try {
                mcdResult = hexService.executeSync();
            } finally {
                timedCall.stop();
            }
        } else {
            mcdResult = hexService.executeSync();
        }

        return mcdResult;
    }
    

    
    /**
     * Null or empty short names give the placeholder "---".
     */
    @Override
	public String getVehicleProjectName() {
		if(vehicleProjectName != null && !"".equals(vehicleProjectName)) {
			return vehicleProjectName;
		} 
		return "---";
	}



	/**
	 * Both jobs use this link's logical link and project, so they must be created before
	 * destroyObjects.
	 */
	@Override
    public JobEcuIdentification getEcuIdentJob(final String swIDBlockList, final String businessUnit) throws MCDException {
        return new JobEcuIdentificationSofting(dtsProject, mcdLogicalLink,swIDBlockList, businessUnit);
    }

    @Override
    public JobReadFingerprint getFingerPrintJob(String diagSpec) throws MCDException {
        return new JobReadFingerprintSofting(this.dtsProject, mcdLogicalLink, diagSpec);
    }

	/**
	 * For this link, feature queries return false or empty, while unsupported calls log an error
	 * with a stack trace and change nothing.
	 */
	@Override
	public boolean supportsCallSetTimeJob(ECU ecu) {
		return false;
	}

	@Override
	public PingLogicalLink.SetTimeJobResult callSetTimeJob() {
		LOGGER.error("Not supported", new Exception("TRACE"));
		return new PingLogicalLink.SetTimeJobResult(false);			
	}
    
    @Override
    public boolean isSwitchSupported() {
        return false;
    }

    @Override
    public void switchLogicalLink(ECU ecu) throws MCDException {
    	LOGGER.error("Not supported", new Exception("TRACE"));		
    }

    @Override
    public void initLink() throws MCDException {
        // Do nothing
    }

	/**
	 * Acts only in state 771; in any other state it does nothing. The primitive is created per
	 * call and removed in finally, so a failed execution leaves none behind. A result error is
	 * only logged as a warning, so callers carry on even if starting fails.
	 */
	private void startComm() throws MCDException
	{
		if(this.mcdLogicalLink.getState() == 771)
		{
			LOGGER.info(getLogicalLinkName() + " - Starting Comm for KWP Simulation link");
			MCDDiagComPrimitive mcdComPrimitiveStart = mcdLogicalLink
					.createDiagComPrimitiveByType(1201);
			try {
				MCDResult result = mcdComPrimitiveStart.executeSync();
				if (result.hasError()) {
					LOGGER.warn("StartComm failed: " + FuSoKoComm.mcdErrorToString(result.getError()));
				}
			} finally {
				mcdLogicalLink.removeDiagComPrimitive(mcdComPrimitiveStart);
			}
		}
	}
	
	/**
	 * Mirror of startComm for state 772; a failure is only warned about, so teardown and
	 * reconfiguration continue.
	 */
	private void stopComm() throws MCDException
	{
		if(this.mcdLogicalLink.getState() == 772)
		{
			LOGGER.info(getLogicalLinkName() + " - Stopping Comm for KWP Simulation link");
			MCDDiagComPrimitive mcdComPrimitiveStop = mcdLogicalLink
					.createDiagComPrimitiveByType(1202);
			try {
				MCDResult result = mcdComPrimitiveStop.executeSync();
				if (result.hasError()) {
					LOGGER.warn("StopComm failed: " + FuSoKoComm.mcdErrorToString(result.getError()));
				}
			} finally {
				mcdLogicalLink.removeDiagComPrimitive(mcdComPrimitiveStop);
			}
		}
	}

	@Override
	public boolean isLinkInitialized() {
		return true;
	}

    /**
     * Reports a plain CAN link: neither DoIP nor DoIP gateway, always with the CORE implementor.
     */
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
	public ICAsam3d.Implementor getImplementor() {
		return ICAsam3d.Implementor.CORE;
	}


    @Override
    public void addAdditionalDoIPComparameters(Collection<ComParameter> additionalParamters)
    {
        //ignore
    }
    
	@Override
	public Optional<TrustModelEcuCertificateResult> readTrustModelEcuCertifcate() {
		LOGGER.error("Unsupported for Softing CAN", new Exception("TRACE"));
		return Optional.empty();
	}

    @Override
    public Optional<GetCertificateEntryResult> readCertificateEntryResult() {
        LOGGER.error("Unsupported for Softing CAN", new Exception("TRACE"));
        return Optional.empty();
    }

}
