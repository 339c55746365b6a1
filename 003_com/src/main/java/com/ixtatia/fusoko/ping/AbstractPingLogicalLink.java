/*
 * Drives the communication parameters and simple diagnostic requests of one named logical link,
 * while the link setup and the jobs come from subclasses. Each parameter set from
 * ComParameterConfig (default, relaxed, or their LIN variants) goes through setComParameters. That
 * method writes only values that differ from a per-name cache, converts each one into an MCDValue
 * by its data-type code, and then runs the comParams primitive once. A failed run clears the
 * cache, so the next call rewrites every parameter. executeSimple sends a raw request through
 * executeHexService and returns the first response only when it passes the refusal and length
 * checks.
 */
package com.ixtatia.fusoko.ping;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.common.ExecTimer;
import com.ixtatia.fusoko.common.FuSoKoComm;
import com.ixtatia.fusoko.common.mcd.MCDValueProvider;
import com.teradyne.ds.gradex.ecuIdentDisplay.EcuIdentData;

import java.math.BigInteger;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class AbstractPingLogicalLink implements PingLogicalLink
{
	 private final static Logger LOGGER = LogManager.getLogger(AbstractPingLogicalLink.class);

	 /**
	  * Remembers the value last set for each request parameter.
	  */
	 private final Map<String, String> currentRequestParameterValues = new HashMap<String, String>();

	 /**
	  * This class never assigns requestParameters or comParams. setComParameters looks up names in
	  * the former and executeComParams runs the latter, so a subclass must set both before any
	  * parameter is written.
	  */
	 protected MCDRequestParameters requestParameters;
	 protected MCDDiagComPrimitive comParams;
	 protected final ComParameterConfig comParamConfig;
	 protected final boolean simulation;
	 protected final boolean isDoip;

	 private final String logicalLinkName;
	 /**
	  * Only read here, in forceRelaxedComParams, where true selects the relaxed LIN set.
	  */
	 protected boolean isExtendedAdressing;

	 private final MCDValueProvider mcdValueProvider;


	 protected AbstractPingLogicalLink(ComParameterConfig config, MCDValueProvider mcdValueProvider, String logicalLinkName, boolean simulation, boolean isDoip)
	 {
		 this.comParamConfig = config;
		 this.mcdValueProvider = mcdValueProvider;
		 this.logicalLinkName = logicalLinkName;
		 this.simulation = simulation;
		 this.isDoip = isDoip;
	 }


	 /**
	  * Update all comParameters with the values passed as param.
	  * 
	  * @param params Comparameters to set.
	  * @param forceComParamExecute Execute the ComParameters even if none changed.
	  * @throws MCDException Failed to execute ComParamters.
	  */
	 protected void setComParameters(Collection<ComParameter> params, boolean forceComParamExecute) throws MCDException
	 {
		 final ExecTimer timer = new ExecTimer();
		 LOGGER.debug(this.logicalLinkName + " Setting ComParameters size: " + params.size());
		 boolean comParamsChanged = false;
		 for (ComParameter param : params)
		 {
			 final String paramName = param.getParameterName();
			 final String paramValue = param.getStringValue();
			 // Compares against the cached string, so a value equal to the last one written is
			 // skipped. For example, with cache {A=1} and params A=1, B=2, only B is written and
			 // comParamsChanged becomes true.
			 if (!paramValue.equals(this.currentRequestParameterValues.get(paramName)))
			 {
				 final MCDRequestParameter requestParameter = this.requestParameters.getItemByName(paramName);
				 setRequestParameter(requestParameter, param);
				 // The cache is updated right after the write and before execution; if execution
				 // then fails, the whole cache is cleared below.
				 this.currentRequestParameterValues.put(paramName, paramValue);
				 comParamsChanged = true;
			 }
			 else
			 {
				 LOGGER.debug(this.logicalLinkName + " - Param already set: " + paramName + " value: " + paramValue);
			 }
		 }
		 // With nothing changed and no force, the primitive is not executed at all.
		 if (forceComParamExecute || comParamsChanged)
		 {
			 try
			 {
				 executeComParams(true);
			 }
			 catch (final MCDException exception)
			 {
				 // Forgets all cached values so the next call rewrites every parameter instead of
				 // skipping them; the exception is rethrown unchanged.
				 this.currentRequestParameterValues.clear();
				 throw exception;
			 }
		 }
		 LOGGER.info(this.logicalLinkName + " Setting ComParameters took[ms]: " + timer.currentExecTimeMillis());
	 }


	 /**
	  * Set all comparameters to their defauls.
	  */
	 protected void setDefaultComParameters() throws MCDException
	 {
		 LOGGER.debug(this.logicalLinkName + " - Setting defaultComParameters");
		 // All four default and relaxed setters pass false for forcing, so each one executes only
		 // when its set differs from the cached values.
		 setComParameters(this.comParamConfig.getStartComParameters(this.simulation, this.isDoip), false);
	 }


	 /**
	  * Set default LIN comparameters.
	  */
	 protected void setDefaultLinComParameters() throws MCDException
	 {
		 LOGGER.debug(this.logicalLinkName + " - Setting defaultLINComParameters");
		 setComParameters(this.comParamConfig.getStartLinComParameters(this.simulation, this.isDoip), false);
	 }

	 /**
	  * Set relaxed comparameters.
	  */
	 protected void setRelaxedComParameters() throws MCDException
	 {
		 LOGGER.debug(this.logicalLinkName + " - Setting relaxedComParameters");
		 setComParameters(this.comParamConfig.getRelaxedStartComParameters(this.simulation, this.isDoip), false);
	 }

	 /**
	  * Set relaxed LIN comparameters
	  */
	 protected void setRelaxedLinComParameters() throws MCDException
	 {
		 LOGGER.debug(this.logicalLinkName + " - Setting relaxedComParameters");
		 setComParameters(this.comParamConfig.getRelaxedStartLinComParameters(this.simulation, this.isDoip), false);
	 }

	 /**
	  * Set additional comparameters, skipped in simulation.
	  */
	 protected void setAdditionalComparameters(Collection<ComParameter> params) throws MCDException
	 {
		 // In simulation nothing is written or executed and the cache stays untouched.
		 if (!this.simulation)
		 {
			 LOGGER.debug(this.logicalLinkName + " - Setting additional ComParameters size: " + params.size());
			 setComParameters(params, false);
		 }
	 }


	 @Override
	 public String getLogicalLinkName()
	 {
		 return this.logicalLinkName;
	 }


	 @Override
	 public void forceRelaxedComParams() throws MCDException
	 {
		 if (!this.simulation)
		 {
			 // Extended addressing picks the relaxed LIN set, otherwise the plain relaxed set is
			 // used; in simulation neither is applied.
			 if (this.isExtendedAdressing)
			 {
				 setRelaxedLinComParameters();
			 }
			 else
			 {
				 setRelaxedComParameters();
			 }
		 }
		 else
		 {
			 LOGGER.info("Skipped force in simulation");
		 }
	 }


	 /**
	  * Gets a fresh MCDValue for the parameter's data-type code from the provider and fills it
	  * with the setter matching that code, narrowing the stored Number as needed. For example,
	  * code 6 is parsed by ComParameter with Short.parseShort and written here with setInt16.
	  */
	 protected void setRequestParameter(MCDRequestParameter requestParameter, ComParameter param) throws MCDException
	 {
		 final int type = param.getMCDDataType();
		 final MCDValue value = this.mcdValueProvider.getMCDValue(type);

		 if (type == 4)
		 {
			 value.setFloat32(param.getNumberValue().floatValue());
		 }
		 else if (type == 5)
		 {
			 value.setFloat64(param.getNumberValue().doubleValue());
		 }
		 else if (type == 6)
		 {
			 value.setInt16(param.getNumberValue().shortValue());
		 }
		 else if (type == 7)
		 {
			 value.setInt32(param.getNumberValue().intValue());
		 }
		 else if (type == 8)
		 {
			 value.setInt64(param.getNumberValue().longValue());
		 }
		 else if (type == 9)
		 {
			 value.setInt8(param.getNumberValue().byteValue());
		 }
		 else if (type == 10)
		 {
			 // Code 10 holds an Integer written through setUint16, and code 13 holds a Short
			 // written through setUint8.
			 value.setUint16(param.getNumberValue().intValue());
		 }
		 else if (type == 11)
		 {
			 value.setUint32(param.getNumberValue().longValue());
		 }
		 else if (type == 12 && param.getNumberValue() instanceof BigInteger)
		 {
			 value.setUint64((BigInteger) param.getNumberValue());
		 }
		 else if (type == 13)
		 {
			 value.setUint8(param.getNumberValue().shortValue());
		 }
		 else if (type == 1)
		 {
			 value.setAsciistring(param.getStringValue());
		 }
		 else if (type == 14)
		 {
			 value.setUnicode2string(param.getStringValue());
		 }
		 else
		 {
			 // For an unsupported code the request parameter is left unchanged, but
			 // setComParameters still caches the value and counts it as changed.
			 LOGGER.error("Unsupported param type for param: " + param.getParameterName());
			 return;
		 }

		 LOGGER.info(this.logicalLinkName + " - Setting request parameter: " + param.getParameterName() + " to: " + param.getStringValue());
		 requestParameter.setValue(value);
	 }


	 @Override
	 public EcuIdentResult readEcuIdentData(String variantName, String swIDBlockList, boolean isUDS, String businessUnit)
	 {
		 // The job is closed in finally whether reading returns or throws. Any MCDException from
		 // getting or reading the job is logged and replaced by a result holding a new
		 // EcuIdentData and null.
		 try
		 {
			 final JobEcuIdentification ecuIdentJob = getEcuIdentJob(swIDBlockList, businessUnit);
			 try
			 {
				 final EcuIdentResult ecuIdentResult = ecuIdentJob.readEcuID(variantName, isUDS);
				 return ecuIdentResult;
			 }
			 finally
			 {
				 ecuIdentJob.close();
			 }
		 }
		 catch (final MCDException exception)
		 {
			 LOGGER.error("Failed - " + FuSoKoComm.mcdExceptionToString(exception), exception);
		 }
		 return new EcuIdentResult(new EcuIdentData(), null);
	 }


	 @Override
	 public void readFingerprintData(EcuIdentResult ecuIdentResult, String diagSpec)
	 {
		 try
		 {
			 // The job fills the given result in place and is closed in finally; an MCDException
			 // is only logged, leaving the result as filled so far.
			 final JobReadFingerprint fingerprintJob = getFingerPrintJob(diagSpec);
			 try
			 {
				 fingerprintJob.readFingerprint(ecuIdentResult);
			 }
			 finally
			 {
				 fingerprintJob.close();
			 }
		 }
		 catch (final MCDException exception)
		 {
			 LOGGER.error("Failed - " + FuSoKoComm.mcdExceptionToString(exception), exception);
		 }
	 }


	 /**
	  * Initializes the link when isLinkInitialized reports false, even if forceExecution is false.
	  * The primitive runs synchronously only when forceExecution is true, and setComParameters
	  * always passes true.
	  */
	 protected void executeComParams(boolean forceExecution) throws MCDException
	 {
		 if (!isLinkInitialized())
		 {
			 initLink();
		 }

		 if (forceExecution)
		 {
			 LOGGER.info("Executing ComParameters - Started - " + this.logicalLinkName);
			 final ExecTimer timer = new ExecTimer();
			 this.comParams.executeSync();
			 LOGGER.info("Executing ComParameters - Finished - " + this.logicalLinkName + " took[ms]: " + timer.currentExecTimeMillis());
		 }
	 }

	 


	 @Override
	 public Optional<byte[]> executeSimple(String errorLogID, byte[] request, int minRespLength)
	 {
		 // Delegates with a null TimedCall.
		 return this.executeSimple(errorLogID, request, minRespLength, null);
	 }


	 @Override
	 public Optional<byte[]> executeSimple(String errorLogID, byte[] request, int minRespLength, TimedCall timedCall)
	 {
		 // Starts empty and is replaced only when every check below passes; each failure is logged
		 // under errorLogID and yields an empty Optional.
		 Optional<byte[]> data = Optional.ofNullable(null);
		 try
		 {
			 final MCDResult result = executeHexService(request, timedCall);
			 if (result.hasError())
			 {
				 final MCDError error = result.getError();
				 LOGGER.error(errorLogID + " - Error " + FuSoKoComm.mcdErrorToString(error));
			 }
			 else
			 {
				 final MCDResponses mcdResponses = result.getResponses();
				 final long count = mcdResponses.getCount();
				 if (count == 0)
				 {
					 LOGGER.error(errorLogID + " - No responses");
				 }
				 else
				 {
					 // Only the first response is examined; any further ones are ignored.
					 final MCDResponse response = mcdResponses.getItemByIndex(0L);
					 final MCDValue value = response.getResponseMessage();
					 final byte[] response2 = value.getBytefield();

					 // A first byte of 0x7F is rejected as a refusal whatever the length. With
					 // minRespLength 3, a two-byte reply is rejected as too short, while a
					 // three-byte reply not starting with 0x7F is returned.
					 if (response2.length > 0 && response2[0] == 0x7F)
					 {
						 LOGGER.error(errorLogID + " -  Refused: " + FuSoKoCommon.toHexChars(response2));
					 }
					 else if (response2.length < minRespLength)
					 {
						 LOGGER.error(errorLogID + " - Response too short: " + FuSoKoCommon.toHexChars(response2) + " minLength: " + minRespLength);
					 }
					 else
					 {
						 data = Optional.of(response2);
					 }
				 }
			 }
		 }
		 catch (final MCDException exception)
		 {
			 LOGGER.error(errorLogID + " - Exception " + FuSoKoComm.mcdExceptionToString(exception), exception);
		 }
		 return data;
	 }
}
