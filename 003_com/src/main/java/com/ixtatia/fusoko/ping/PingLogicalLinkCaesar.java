/*
 * Drives a CAESAR logical link for pinging ECUs. The constructor creates the link, opens it,
 * brings it online, and creates one hex-service primitive and one com-parameter primitive that
 * later calls reuse. Callers set CAN IDs by normal or extended addressing, send raw PDUs through
 * executeHexService, and call destroyObjects at the end to release everything. SetTime, link
 * switching, fingerprint and certificate reads are not offered here.
 */
package com.ixtatia.fusoko.ping;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDHexService;
import asam.d.MCDInterface;
import asam.d.MCDLogicalLink;
import asam.d.MCDProject;
import asam.d.MCDRequestParameter;
import asam.d.MCDResult;
import asam.d.MCDValue;

import caesar.asam.d.MCDObjectsFactory;

import com.ixtatia.fusoko.common.FuSoKoComm;
import com.ixtatia.fusoko.common.mcd.MCDValueProvider;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3d;

import java.util.Collection;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * To make the CAESAR calls for the ping job and other jobs on the ECUs.
 */
public class PingLogicalLinkCaesar extends AbstractPingLogicalLink {

	static final Logger LOGGER = LogManager.getLogger(PingLogicalLinkCaesar.class);

	private final MCDHexService hexService;
	private final MCDRequestParameter comParamReq;
	private final MCDRequestParameter comParamRes;
	private final MCDRequestParameter comParamReqExt;
	private final MCDValue pduRequest;
	private final MCDProject mcdProject;
	private final MCDLogicalLink mcdLogicalLink;
	private final String vehicleProjectName;


	/**
	 * These scratch values are reused by the addressing calls: one for 32-bit CAN identifiers and
	 * one for the 8-bit address extension.
	 */
	private final MCDValue valueUint32;
	private final MCDValue valueUint8;

	/**
	 * This flag is set from the link name alone, for example any name containing KWP2000. It turns
	 * on stopping and restarting communication around re-addressing and in destroyObjects.
	 */
	private final boolean isKwpSim;

	public PingLogicalLinkCaesar(final MCDProject mcdProject, final MCDInterface mcdInterface, final ComParameterConfig comParamConfig, final String llName, final boolean simulation)
		throws MCDException {

		super(comParamConfig, new MCDValueProvider(ICAsam3d.Implementor.CAESAR, mcdProject), llName, simulation, false);

		this.mcdProject = mcdProject;
		vehicleProjectName = mcdProject.getShortName();

		isKwpSim = llName.contains("KWP");

		if (mcdInterface != null) {
			mcdLogicalLink = mcdProject.createLogicalLinkByNameAndInterface(llName, mcdInterface);
		} else {
			mcdLogicalLink = mcdProject.createLogicalLinkByName(llName);
		}

		// If opening the link or creating its primitives fails, the new link is removed from the
		// project and the exception is rethrown. A failure during removal is attached to it as a
		// suppressed exception.
		try {
		// open the freshly created link, then bring it online
		if (mcdLogicalLink.getState() == 769) {
			mcdLogicalLink.open();
		}
		// The state is read again after open. A link created in the second state only goes online,
		// and a link in neither state is left untouched.
		if (mcdLogicalLink.getState() == 770) {
			mcdLogicalLink.gotoOnline();
		}

		hexService = (MCDHexService) mcdLogicalLink.createDiagComPrimitiveByName("#RtGen_HEXSERVICE");

		// 1193: com parameter primitive
		comParams = mcdLogicalLink.createDiagComPrimitiveByType(1193);
		requestParameters = comParams.getRequest().getRequestParameters();
		comParamReq = requestParameters.getItemByName("CP_REQUEST_CANIDENTIFIER");
		comParamRes = requestParameters.getItemByName("CP_RESPONSE_CANIDENTIFIER");
		comParamReqExt = requestParameters.getItemByName("CP_ADDRESSEXTENSION");
		} catch (Exception e) {
			try {
				mcdProject.removeLogicalLink(mcdLogicalLink);
			} catch (Exception suppressed) {
				e.addSuppressed(suppressed);
			}
			throw e;
		}

		valueUint32 = MCDObjectsFactory.createMCDValueInstance();
		valueUint8 = MCDObjectsFactory.createMCDValueInstance();
		pduRequest = MCDObjectsFactory.createMCDValueInstance();

	}

	@Override
	public void destroyObjects() throws MCDException {

		// The order is: stop communication for KWP simulation links, close the link, remove both
		// primitives, then remove the link from the project.
		if (isKwpSim) {
			stopComm();
		}

		mcdLogicalLink.close();
		mcdLogicalLink.removeDiagComPrimitive(hexService);
		mcdLogicalLink.removeDiagComPrimitive(comParams);
		mcdProject.removeLogicalLink(mcdLogicalLink);
	}

	@Override
	public void setCanIDsNormalAdressing(final AbstractPingID pingID) throws MCDException {
		if (isKwpSim) {
			stopComm();
		}

		// Defaults are reset first, the ping ID's additional parameters may then override them,
		// and finally the request and response IDs are written and the whole set is executed.
		isExtendedAdressing = false;
		setDefaultComParameters();

		if (pingID.hasAdditionalComparameters()) {
			setAdditionalComparameters(pingID.getAdditionalComparameters().values());
		}

		// The same valueUint32 is filled with the request ID and assigned, then refilled with the
		// response ID for the second assignment.
		valueUint32.setUint32(pingID.getRequestID());
		comParamReq.setValue(valueUint32);
		valueUint32.setUint32(pingID.getResponseID());
		comParamRes.setValue(valueUint32);
		executeComParams(true);

		if (isKwpSim) {
			startComm();
		}
	}

	@Override
	public void setCanIDExtendedAdressing(final ExtAdresse extAdress) throws MCDException {

		if (isKwpSim) {
			stopComm();
		}

		isExtendedAdressing = true;
		// Extended addressing starts from setDefaultLinComParameters instead of
		// setDefaultComParameters, and also writes the one-byte address extension.
		setDefaultLinComParameters();

		if (extAdress.hasAdditionalComparameters()) {
			setAdditionalComparameters(extAdress.getAdditionalComparameters().values());
		}

		valueUint32.setUint32(extAdress.getRequestID());
		comParamReq.setValue(valueUint32);
		valueUint32.setUint32(extAdress.getResponseID());
		comParamRes.setValue(valueUint32);
		valueUint8.setUint8(extAdress.getExtAdresse());
		comParamReqExt.setValue(valueUint8);


		executeComParams(true);

		if (isKwpSim) {
			startComm();
		}

	}

	@Override
	public MCDResult executeHexService(final byte[] hexCode, final TimedCall timedCall) throws MCDException {

		// In this class isLinkInitialized always returns true, so the empty initLink is never
		// reached here.
		if (!isLinkInitialized()) {
			initLink();
		}

		pduRequest.setBytefield(hexCode);

		hexService.getRequest().enterPDU(pduRequest);

		MCDResult mcdResult;

		// The timer stops in finally, so an MCDException still leaves a measured time. The result
		// is returned without checking its error state.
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

	@Override
	public String getVehicleProjectName() {
		// A null or empty short name is reported as ---.
		if ((vehicleProjectName == null) || "".equals(vehicleProjectName)) {
			return "---";
		}

		return vehicleProjectName;
	}

	@Override
	public JobEcuIdentification getEcuIdentJob(final String DataSet_SWVersionIdentification, final String BusinessUnit) throws MCDException {
		return new JobEcuIdentificationCaesar(mcdLogicalLink, DataSet_SWVersionIdentification, BusinessUnit);
	}

	@Override
	public boolean supportsCallSetTimeJob(final ECU ecu) {
		return false;
	}

	@Override
	public SetTimeJobResult callSetTimeJob() {
		// This is never valid here because supportsCallSetTimeJob returns false. It logs an error
		// with a stack trace and returns an unsuccessful result with no exception or error.
		LOGGER.error("Not supported", new Exception("TRACE"));
		return new SetTimeJobResult(false);
	}

	@Override
	public boolean isSwitchSupported() {
		return false;
	}

	@Override
	public void switchLogicalLink(final ECU ecu) throws MCDException {
		throw new UnsupportedOperationException("Not supported for Caesar CAN");
	}

	@Override
	public void initLink() throws MCDException {

	}

	private void startComm() throws MCDException {

		// Communication starts only in state 771. The temporary primitive is removed in finally
		// even if execution throws, and an error in the result is only logged.
		if (mcdLogicalLink.getState() == 771) {
			LOGGER.info(getLogicalLinkName() + " - Starting Comm for KWP Simulation link");

			// 1201: start communication primitive
			final MCDDiagComPrimitive mcdComPrimitiveStart = mcdLogicalLink.createDiagComPrimitiveByType(1201);
			try {
				final MCDResult result = mcdComPrimitiveStart.executeSync();
				if (result.hasError()) {
					LOGGER.warn("StartComm failed:  " + FuSoKoComm.mcdErrorToString(result.getError()));
				}
			} finally {
				mcdLogicalLink.removeDiagComPrimitive(mcdComPrimitiveStart);
			}
		}
	}

	private void stopComm() throws MCDException {

		// This mirrors startComm but only acts in state 772, using the stop primitive.
		if (mcdLogicalLink.getState() == 772) {
			LOGGER.info(getLogicalLinkName() + " - Stopping Comm for KWP Simulation link");

			// 1202: stop communication primitive
			final MCDDiagComPrimitive mcdComPrimitiveStop = mcdLogicalLink.createDiagComPrimitiveByType(1202);
			try {
				final MCDResult result = mcdComPrimitiveStop.executeSync();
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

	@Override
	public boolean isDoIP() {
		return false;
	}

	@Override
	public boolean isDoIPGateway() {
		return false;
	}

	@Override
	public void addAdditionalDoIPComparameters(final Collection<ComParameter> additionalDoIPComparem) {}

	@Override
	public ICAsam3d.Implementor getImplementor() {
		return ICAsam3d.Implementor.CAESAR;
	}

	@Override
	public JobReadFingerprint getFingerPrintJob(final String diagSpec) throws MCDException {
		throw new UnsupportedOperationException("Not available for Caesar");
	}

	@Override
	public Optional<TrustModelEcuCertificateResult> readTrustModelEcuCertifcate() {
		// Unlike getFingerPrintJob, both certificate reads log an error and return an empty
		// Optional instead of throwing.
		LOGGER.error("Unsupported for Caesar");
		return Optional.empty();
	}

	@Override
	public Optional<GetCertificateEntryResult> readCertificateEntryResult() {
		LOGGER.error("Unsupported for Caesar");
		return Optional.empty();
	}

}
