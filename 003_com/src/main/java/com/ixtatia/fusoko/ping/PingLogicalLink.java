package com.ixtatia.fusoko.ping;

import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDResult;

import com.ixtatia.fusoko.common.ExecTimer;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3d;

import java.util.Collection;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;

/**
 *
 * A wrapper for a logical link which provides Ping specific methods.
 *
 */
public interface PingLogicalLink {

	/**
	 * Updates the logical link with request and response ids for a ping.
	 *
	 * @param pingID pingID with regular ids.
	 * @throws MCDException MCDException
	 */
	public void setCanIDsNormalAdressing(AbstractPingID pingID) throws MCDException;

	/**
	 * Updates the logical link with request and response ids for a ping.
	 *
	 * @param ecu ecu with extended ids.
 	 * @throws MCDException MCDException
	 */
	public void setCanIDExtendedAdressing(ExtAdresse ecu) throws MCDException;

	/**
	 * Recreation of com parameter, especially for DoIP.
	 * @param additionalDoIPComparem the additional DoIP com parameters
	 */
	public void addAdditionalDoIPComparameters(final Collection<ComParameter> additionalDoIPComparem);

	/**
	 * For logging and for searching the correct logical link (Logical Link must contain protocol (KWP2000, UDS ...) etc pp)
	 * @return name of the logical link
	 */
	public String getLogicalLinkName();

	/**
	 * Executes a Hex Code directly.
	 *
	 * @param hexData hex code as Byte array.
	 * @param timedCall an instance of the (anonymous) inner class - may be null (if MCDException occurs, the running
	 * timer is stopped within the implementation)
	 *
	 * @return A MCDResult.
	 * @throws MCDException MCDException
	 */
	public MCDResult executeHexService(final byte[] hexData, final TimedCall timedCall) throws MCDException;


	/**
	 * Explicitly destroy all active objects (e. g. HexService) within the MCD API or CAESAR.
	 * @throws MCDException
	 */
	public void destroyObjects() throws MCDException;

	public EcuIdentResult readEcuIdentData(final String DataSet_SWVersionIdentification,
 		final String BusinessUnit, final boolean diagSpecSupportsFP, String diagSpec);

	public JobEcuIdentification getEcuIdentJob(final String DataSet_SWVersionIdentification, final String BusinessUnit) throws MCDException;

	public JobReadFingerprint getFingerPrintJob(final String diagSpec) throws MCDException;

	public void readFingerprintData(final EcuIdentResult ecuIdentResult, final String diagSpec);

	public String getVehicleProjectName();

	public void forceRelaxedComParams() throws MCDException;

	/**
	 * Returns true, if the ECU supports the job SetTime
	 */
	public boolean supportsCallSetTimeJob(final ECU ecu);

	/**
	 * Only call, if <code>supportsCallSetTimeJob</code> returns true.
	 *
	 * @return the result of the job
	 */
	public SetTimeJobResult callSetTimeJob();

	/**
	 * @return true, if <code>switchLogicalLink</code> is supported
	 */
	public boolean isSwitchSupported();

	/**
	 * Only call, if <code>isSwitchSupported</code> returns true.
	 * @param ecu
	 * @throws MCDException
	 */
	public void switchLogicalLink(final ECU ecu) throws MCDException;

	public void initLink() throws MCDException;

	public boolean isLinkInitialized();

	public boolean isDoIP();

	public boolean isDoIPGateway();

	public ICAsam3d.Implementor getImplementor();

	public Optional<byte[]> executeSimple(final String serviceName, final byte[] reqData, final int expectedBytes);

	public Optional<byte[]> executeSimple(final String serviceName, final byte[] reqData, final int expectedBytes, final TimedCall timedCall);

	public Optional<TrustModelEcuCertificateResult> readTrustModelEcuCertifcate();

	public Optional<GetCertificateEntryResult> readCertificateEntryResult();

	/**
	 * Use this class if you want to measure the execution time of MCDException throwing method calls.<br>
	 * <br>
	 * How to use:<br>
	 * <pre>
     * myCall.executeXYZ(parameters, someTimedCall); // execution time is measured
     * final long executionTime = someTimedCall.getExecutionTime(); // returns a value >=0
     * </pre>
	 */
	public static class TimedCall {


		/**
		 * Null until start() is called. Each start() replaces it, so one instance can time several
		 * calls one after another.
		 */
		private ExecTimer timer;

		public void start () {
			timer = new ExecTimer();
		}

		public void stop() {
			// Precondition: start() must have been called first.
			timer.stop();
		}

		public final long getExecutionTime() {
			// If the timer was never started, an error with a stack trace is logged and 0 ms is
			// reported instead of failing.
			if (timer != null) {
				return timer.currentExecTimeMillis();
			}
			LogManager.getLogger(TimedCall.class).error("Timer was not started", new Exception("TRACE ONLY"));
			return 0;
		}

	}

	/**
	 * Outcome of callSetTimeJob. The one-argument constructor leaves exception and error null.
	 */
	public static class SetTimeJobResult {

		public final boolean successful;
		public final MCDException exception;
		public final MCDError error;

		public SetTimeJobResult(final boolean successful) {
			this.successful = successful;
			this.exception = null;
			this.error = null;
		}

		public SetTimeJobResult(final String llName, final boolean successful, final MCDException exception,
			final MCDError error) {
			this.successful = successful;
			this.exception = exception;
			this.error = error;
		}
	}

}
