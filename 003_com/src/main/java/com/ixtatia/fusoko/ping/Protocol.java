package com.ixtatia.fusoko.ping;

import asam.d.MCDException;
import asam.d.MCDResponses;
import asam.d.MCDResult;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.ping.CebasService.CEBAS_TYPE;
import com.ixtatia.fusoko.services.ping.PingService;
import com.teradyne.ds.gradex.dataCollection.LogManuallyData;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * One PROTOCOL of the ping configuration: the identification requests that are sent over a logical
 * link and the ECUs whose variants are recognised from the answers. pingRealComm sends the
 * requests, classifies the answers and, for a recognised ECU, reads the additional data the ping
 * options ask for (DTC count, DTCs, VIN, AQUA values, ident data, ETM, SecOC data).
 */
public class Protocol
{
	private static final Logger LOGGER = LogManager.getLogger(Protocol.class);

	/** UDS 0x14 ClearDiagnosticInformation, positive answer 0x54 */
	private static final byte SID_CLEAR_DTC = 0x14;
	private static final byte[] ALL_DTCS = { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF };
	/** 0x59 0x02 availabilityMask, then records of DTC high, middle, low byte and status */
	private static final int DTC_RECORDS_START = 3;
	private static final int DTC_RECORD_LENGTH = 4;

	public enum ProtocolResult
	{
		/** a variant of one of the protocol's ECUs matched the answers */
		ECU_FOUND,
		/** the ECU answered, but no variant matched */
		UNKNOWN_VARIANT,
		/** the device threw */
		EXCEPTION,
		/** the protocol is not pinged (NOPING, or no requests) */
		NO_PING,
		/** no answer */
		NO_RESPONSE,
		/** a negative answer that the request does not accept */
		RESPONSE_7F,
		/** an answer that is too short or answers another service */
		RESPONSE_INVALID
	}

	/**
	 * A DTC read from an ECU: its three DTC bytes (the record's status byte is not kept). Two entries
	 * are equal when their DTC bytes are; toString gives the SAE form of the DTC with its failure type byte, e.g.
	 * bytes C1 00 87 give "U010087".
	 */
	public static final class ReadDTC
	{
		private final int dtc;

		public ReadDTC(int dtc)
		{
			this.dtc = dtc & 0xFFFFFF;
		}

		byte[] getBytes()
		{
			return new byte[] { (byte) (dtc >> 16), (byte) (dtc >> 8), (byte) dtc };
		}

		@Override
		public boolean equals(Object o)
		{
			return o instanceof ReadDTC && ((ReadDTC) o).dtc == dtc;
		}

		@Override
		public int hashCode()
		{
			return dtc;
		}

		@Override
		public String toString()
		{
			final String hex = String.format("%06X", dtc);
			return PingUtil.hexToSAE.get(hex.substring(0, 1)) + hex.substring(1);
		}
	}

	private final boolean isDoip;
	private final List<ECU> ecus;
	private final List<Request> requests = new ArrayList<>(4);
	private String name;
	private boolean noPing;

	/**
	 * @param isDoip true for a protocol of a DoIP ID, gateway or LIN
	 * @param ecuSizeHint the expected number of ECUs (ECUANZ), -1 when unknown
	 */
	public Protocol(boolean isDoip, int ecuSizeHint)
	{
		this.isDoip = isDoip;
		this.ecus = new ArrayList<>(ecuSizeHint > 0 ? ecuSizeHint : 1);
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public void setNoPing(boolean noPing)
	{
		this.noPing = noPing;
	}

	public void addEcu(ECU ecu)
	{
		ecus.add(ecu);
	}

	public void addRequest(Request request)
	{
		requests.add(request);
	}

	public boolean hasEcus()
	{
		return !ecus.isEmpty();
	}

	public List<ECU> getEcus()
	{
		return Collections.unmodifiableList(ecus);
	}

	/**
	 * @return the ECU names joined by ";"
	 */
	public String getEcuNames()
	{
		return ecus.stream().map(ECU::getEcuName).collect(Collectors.joining(";"));
	}

	/**
	 * @return true if one of the ping ECUs names one of this protocol's ECUs
	 */
	public boolean containsEcus(List<PingEcu> pingEcus)
	{
		for (PingEcu pingEcu : pingEcus)
		{
			for (ECU ecu : ecus)
			{
				if (pingEcu.getIdentifier().equals(ecu.getEcuName()))
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * DoIP protocols are UDS; on CAN the protocol's NAME tells (e.g. "UDS" or "KWP2000").
	 */
	public boolean isUDS()
	{
		return isDoip || (name != null && name.toUpperCase().contains("UDS"));
	}

	/**
	 * Sends the protocol's requests over the logical link and looks for the ECU variant the answers
	 * describe. When the link can switch to an ECU's own link, each ECU is asked on its link.
	 */
	public RawEcuResult pingRealComm(PingLogicalLink pll, PingOptions pingOptions)
	{
		if (noPing || requests.isEmpty())
		{
			LOGGER.info("Protocol not pinged: " + this);
			return RawEcuResult.buildResult(ProtocolResult.NO_PING);
		}
		if (pll.isSwitchSupported())
		{
			RawEcuResult result = RawEcuResult.getDefaultResult();
			for (ECU ecu : ecus)
			{
				try
				{
					pll.switchLogicalLink(ecu);
				}
				catch (MCDException e)
				{
					return RawEcuResult.buildResult(ProtocolResult.EXCEPTION, e);
				}
				result = ping(pll, pingOptions, Collections.singletonList(ecu));
				if (result.getResult() == ProtocolResult.ECU_FOUND || result.getResult() == ProtocolResult.EXCEPTION)
				{
					return result;
				}
			}
			return result;
		}
		return ping(pll, pingOptions, ecus);
	}

	private RawEcuResult ping(PingLogicalLink pll, PingOptions pingOptions, List<ECU> candidates)
	{
		final byte[][] responsePDUs = new byte[requests.size()][];
		final PingLogicalLink.TimedCall firstCall = new PingLogicalLink.TimedCall();
		String diagID = null;
		try
		{
			for (int i = 0; i < requests.size(); i++)
			{
				final Request request = requests.get(i);
				final MCDResult result = pll.executeHexService(request.requestPDU, i == 0 ? firstCall : null);
				final byte[] response = firstResponse(result);
				if (response == null)
				{
					LOGGER.info(pll.getLogicalLinkName() + " - No response to " + FuSoKoCommon.toHexChars(request.requestPDU));
					return RawEcuResult.buildResult(ProtocolResult.NO_RESPONSE);
				}
				if (response.length > 0 && response[0] == 0x7F && !isAcceptedNack(request, response))
				{
					LOGGER.info(pll.getLogicalLinkName() + " - Negative response: " + FuSoKoCommon.toHexChars(response));
					return RawEcuResult.buildResult(ProtocolResult.RESPONSE_7F);
				}
				if (response.length < request.minRespLength
						|| (response[0] != 0x7F && response[0] != (byte) (request.requestPDU[0] + 0x40)))
				{
					LOGGER.info(pll.getLogicalLinkName() + " - Invalid response: " + FuSoKoCommon.toHexChars(response)
							+ " minLength: " + request.minRespLength);
					return RawEcuResult.buildResult(ProtocolResult.RESPONSE_INVALID);
				}
				if (request.isDiagID && response[0] != 0x7F && response.length > 3)
				{
					diagID = FuSoKoCommon.toHexChars(Arrays.copyOfRange(response, 3, response.length), true);
				}
				responsePDUs[i] = response;
			}
		}
		catch (MCDException e)
		{
			LOGGER.error(pll.getLogicalLinkName() + " - Ping failed", e);
			return RawEcuResult.buildResult(ProtocolResult.EXCEPTION, e);
		}

		DetailedFoundEcu foundEcu = null;
		ECU foundConfig = null;
		for (ECU ecu : candidates)
		{
			foundEcu = ecu.findVariant(responsePDUs, pingOptions.getEcuValidityEvaluator());
			if (foundEcu != null)
			{
				foundConfig = ecu;
				break;
			}
		}
		if (foundEcu == null)
		{
			if (candidates.isEmpty())
			{
				return RawEcuResult.buildResult(ProtocolResult.RESPONSE_INVALID);
			}
			foundConfig = candidates.get(0);
			foundEcu = new DetailedFoundEcu(foundConfig, null);
			LOGGER.info("Unknown variant of " + foundConfig.getEcuName());
			if (pingOptions.isLogUnknownVariant())
			{
				FuSoKoCommon.logManually(PingUtil.PING_UNKNOWN_VARIANT, String.valueOf(foundConfig.getEcuName()),
						Arrays.stream(responsePDUs).map(pdu -> FuSoKoCommon.toHexChars(pdu, true)).collect(Collectors.joining(";")));
			}
		}
		else if (foundEcu.getVariant().ambiguousity == Variant.AMBIGUOUSITY.TRUE)
		{
			pingOptions.setHasUnresolvedAmbiguousVariant(true);
		}
		foundEcu.setFirstResponseTime(firstCall.getExecutionTime());
		if (diagID != null)
		{
			foundEcu.setDiagID(diagID);
		}
		readDetails(pll, pingOptions, foundConfig, foundEcu);
		return RawEcuResult.buildResult(foundEcu);
	}

	/** A negative answer counts as an answer when the request names it (NACKRESP). */
	private static boolean isAcceptedNack(Request request, byte[] response)
	{
		return request.nackResp.length > 0 && response.length >= request.nackResp.length
				&& Arrays.equals(Arrays.copyOf(response, request.nackResp.length), request.nackResp);
	}

	/** @return the bytes of the first response, or null when the ECU did not answer */
	private static byte[] firstResponse(MCDResult result) throws MCDException
	{
		if (result == null || result.hasError())
		{
			return null;
		}
		final MCDResponses responses = result.getResponses();
		if (responses.getCount() == 0)
		{
			return null;
		}
		return responses.getItemByIndex(0L).getResponseMessage().getBytefield();
	}

	/**
	 * Reads what the options ask for from a found ECU. The ping itself runs with the fast start
	 * parameters; the reads use the ECU's own link or the relaxed com parameters.
	 */
	private void readDetails(PingLogicalLink pll, PingOptions options, ECU ecu, DetailedFoundEcu foundEcu)
	{
		final boolean readDtcs = foundEcu.isReadDtcSupported() && ecu.hasValidDtcCountService() && isUDS()
				&& options.getAdvancedDTCOption() != PingOptions.AdvancedDTCOption.NORMAL;
		final boolean secOc = foundEcu.getVariant() != null && foundEcu.getVariant().isSupportsCebas() && ecu.supportsCebas()
				&& (options.isCheckSecOc() || options.isCallSetTimeJob());
		final boolean readDtcCount = options.isReadDtcCount() && foundEcu.isReadDtcSupported();
		final boolean readVin = options.isReadVIN() && ecu.hasVINService();
		final boolean aqua = options.isExecuteAquaServices() && !ecu.getAquaServices().isEmpty();
		final boolean readIdent = options.isReadEcuIdent() && ecu.isReadIDSupported();
		final boolean readEtm = options.isReadETM() && foundEcu.getVariant() != null && foundEcu.getVariant().isSupportsETM();
		if (!(readDtcCount || readDtcs || secOc || readVin || aqua || readIdent || readEtm))
		{
			return;
		}
		try
		{
			if (pll.isSwitchSupported() && ecu.hasDoipLink())
			{
				pll.switchLogicalLink(ecu);
			}
			else
			{
				pll.forceRelaxedComParams();
			}
		}
		catch (MCDException e)
		{
			LOGGER.error(pll.getLogicalLinkName() + " - Relaxed com parameters failed", e);
		}

		if (readDtcCount)
		{
			readDtcCount(pll, ecu, foundEcu);
		}
		if (readDtcs)
		{
			readAndClearDtcs(pll, options, ecu, foundEcu);
		}
		if (readVin && ecu.getVINService().isValid())
		{
			final VINService vinService = ecu.getVINService();
			valueOf(pll, "VIN", vinService, false).ifPresent(vin -> foundEcu.setVIN(vin.trim()));
		}
		if (aqua)
		{
			for (AquaService aquaService : ecu.getAquaServices())
			{
				if (aquaService.isValid())
				{
					valueOf(pll, aquaService.getFunction(), aquaService, aquaService.isVarLength()).ifPresent(value -> foundEcu
							.addLogManuallyData(new LogManuallyData(null, aquaService.getFunction(), aquaService.getItem(), value)));
				}
			}
		}
		if (readIdent)
		{
			final EcuIdentResult identResult = pll.readEcuIdentData(foundEcu.getVariantName(), ecu.getCodeSwIDBlockList(),
					isUDS(), options.getEcuIdentBusinessUnit());
			if (ecu.isSupportsFingerPrint())
			{
				pll.readFingerprintData(identResult, ecu.getDiagnosticSpecification());
			}
			foundEcu.setEcuIdentData(identResult.getEcuIdentData());
			if (identResult.hasIdentJobResult())
			{
				foundEcu.setIdentJobResult(identResult.getIdentJobResult());
			}
		}
		if (readEtm)
		{
			final Optional<TrustModelEcuCertificateResult> certificate = pll.readTrustModelEcuCertifcate();
			final Optional<GetCertificateEntryResult> entry = pll.readCertificateEntryResult();
			if (certificate.isPresent() || entry.isPresent())
			{
				foundEcu.setETMResult(new ETMResult(certificate.orElse(null), entry.orElse(null)));
			}
		}
		if (secOc)
		{
			checkSecOc(pll, options, ecu, foundEcu);
		}
	}

	private void readDtcCount(PingLogicalLink pll, ECU ecu, DetailedFoundEcu foundEcu)
	{
		if (ecu.hasValidDtcCountService())
		{
			final DtcCountService service = ecu.getDtcCountService();
			bytesOf(pll, "DtcCount", service, false).ifPresent(count -> foundEcu.setDtcCount((int) PingUtil.unsignedToLong(count)));
		}
		final DtcPresentService presentService = ecu.getDtcPresentService();
		if (presentService != null && presentService.isValid())
		{
			// an answer of at least MINLEN bytes carries a development DTC
			final Optional<byte[]> answer = pll.executeSimple("DtcPresent", presentService.getRequestPdu(), 1);
			foundEcu.setDevelopmentDtcPresent(answer.isPresent() && answer.get().length >= Math.max(1, presentService.getLength()));
		}
	}

	/**
	 * Reads the DTCs by status mask. CLEAR_NEW_DTCS clears those not read before in this session,
	 * CLEAR_ALL_DTCS all of them; calibration DTCs are never cleared.
	 */
	private void readAndClearDtcs(PingLogicalLink pll, PingOptions options, ECU ecu, DetailedFoundEcu foundEcu)
	{
		final Optional<byte[]> answer = pll.executeSimple("ReadDTC", ecu.getDtcCountService().buildReadDtcPDU(), DTC_RECORDS_START);
		if (!answer.isPresent())
		{
			return;
		}
		final byte[] pdu = answer.get();
		final Set<ReadDTC> dtcs = new LinkedHashSet<>();
		for (int i = DTC_RECORDS_START; i + DTC_RECORD_LENGTH <= pdu.length; i += DTC_RECORD_LENGTH)
		{
			dtcs.add(new ReadDTC(((pdu[i] & 0xFF) << 16) | ((pdu[i + 1] & 0xFF) << 8) | (pdu[i + 2] & 0xFF)));
		}
		final PingOptions.AdvancedDTCOption option = options.getAdvancedDTCOption();
		if (option == PingOptions.AdvancedDTCOption.READ_DTCS)
		{
			foundEcu.setDtcs(dtcs);
			LOGGER.info(foundEcu.getEcuName() + " - DTCs read: " + dtcs);
			return;
		}
		final PingService pingService = options.getPingService();
		Set<ReadDTC> toClear = dtcs;
		if (option == PingOptions.AdvancedDTCOption.CLEAR_NEW_DTCS && pingService != null)
		{
			toClear = PingUtil.difference(dtcs, pingService.getLastReadDtcs(foundEcu.getEcuName()));
		}
		final Set<String> calibrationDtcs = pingService == null ? null : pingService.getCalibrationDtcs();
		if (pingService != null && PingUtil.hasCalibrationDtcs(calibrationDtcs, toClear))
		{
			toClear = toClear.stream().filter(dtc -> !calibrationDtcs.contains(dtc.toString()))
					.collect(Collectors.toCollection(LinkedHashSet::new));
		}
		final Set<ReadDTC> deleted = new LinkedHashSet<>();
		if (option == PingOptions.AdvancedDTCOption.CLEAR_ALL_DTCS && toClear.size() == dtcs.size() && !dtcs.isEmpty())
		{
			if (pll.executeSimple("ClearDTC", clearRequest(ALL_DTCS), 1).isPresent())
			{
				deleted.addAll(dtcs);
			}
		}
		else
		{
			for (ReadDTC dtc : toClear)
			{
				if (pll.executeSimple("ClearDTC", clearRequest(dtc.getBytes()), 1).isPresent())
				{
					deleted.add(dtc);
				}
			}
		}
		foundEcu.setDeletedDtcs(deleted);
		foundEcu.setDtcs(PingUtil.difference(dtcs, deleted));
		LOGGER.info(foundEcu.getEcuName() + " - DTCs read: " + dtcs + " cleared: " + deleted);
	}

	private static byte[] clearRequest(byte[] group)
	{
		return new byte[] { SID_CLEAR_DTC, group[0], group[1], group[2] };
	}

	/**
	 * SecOC data of an ECU that supports CEBAS: the PDU key checksum, the shared secret hash
	 * compared with the VSM's, the tick count, the secured date/time (none set: the ECU needs the
	 * SetTime job) and the backend certificate identification.
	 */
	private void checkSecOc(PingLogicalLink pll, PingOptions options, ECU ecu, DetailedFoundEcu foundEcu)
	{
		final String llName = pll.getLogicalLinkName();
		final CheckSecOcEcuResult result = foundEcu.getCheckSecOcResult();

		final CebasService dateTime = ecu.getCebasService(CEBAS_TYPE.SecuredDateTime);
		if (options.isCallSetTimeJob() && dateTime != null && dateTime.isValid())
		{
			final Optional<byte[]> time = bytesOf(pll, CEBAS_TYPE.SecuredDateTime.name(), dateTime, false);
			if (!time.isPresent() || isUnset(time.get()))
			{
				foundEcu.setTimeProblemDetected();
				if (pll.supportsCallSetTimeJob(ecu))
				{
					result.addRequiredSetTimeJob(llName);
				}
			}
		}
		if (!options.isCheckSecOc())
		{
			return;
		}
		final CebasService pduKey = ecu.getCebasService(CEBAS_TYPE.PDUKeyChecksum);
		if (pduKey != null && pduKey.isValid())
		{
			pll.executeSimple(CEBAS_TYPE.PDUKeyChecksum.name(), pduKey.getRequestPdu(), pduKey.getPos() + 1)
					.ifPresent(result::addPDUKeyCheckSum);
		}
		final CebasService sharedHash = ecu.getCebasService(CEBAS_TYPE.SharedSecretHash);
		if (sharedHash != null && sharedHash.isValid())
		{
			bytesOf(pll, CEBAS_TYPE.SharedSecretHash.name(), sharedHash, false).ifPresent(hash -> {
				result.addLocalSharedHash(FuSoKoCommon.toHexChars(hash, true));
				if (Arrays.equals(PingOptions.DefaultSharedHash, hash))
				{
					result.addDefaultSharedHashError(llName);
				}
				else if (!Arrays.equals(options.getVsmSharedSecret(), hash))
				{
					result.addSharedHashError(llName, options.getVsmSharedSecret(), hash, true);
				}
			});
		}
		final CebasService tickCount = ecu.getCebasService(CEBAS_TYPE.TickCount);
		if (tickCount != null && tickCount.isValid())
		{
			bytesOf(pll, CEBAS_TYPE.TickCount.name(), tickCount, false).ifPresent(ticks -> {
				result.addLocalTickCount(ticks);
				if (isUnset(ticks))
				{
					result.addTickCountError(llName, ticks, true);
				}
			});
		}
		final CebasService certificate = ecu.getCebasService(CEBAS_TYPE.Backend_CA_Certificate_Identification_Read);
		if (certificate != null && certificate.isValid())
		{
			bytesOf(pll, CEBAS_TYPE.Backend_CA_Certificate_Identification_Read.name(), certificate, true)
					.ifPresent(result::addBackendCertificate);
		}
	}

	/** @return true for a value of only 0x00 or only 0xFF bytes (not set) */
	private static boolean isUnset(byte[] value)
	{
		boolean allZero = true;
		boolean allFF = true;
		for (byte b : value)
		{
			allZero &= b == 0;
			allFF &= b == (byte) 0xFF;
		}
		return allZero || allFF;
	}

	/**
	 * @return the service's value bytes: LEN bytes from POS of the answer, up to its end when the
	 *         length is variable or not given
	 */
	private static Optional<byte[]> bytesOf(PingLogicalLink pll, String logID, AbstractAdditionalService service, boolean varLength)
	{
		final int pos = service.getPos();
		final int length = service.getLength();
		final boolean toEnd = varLength || length < 1;
		final Optional<byte[]> answer = pll.executeSimple(logID, service.getRequestPdu(), toEnd ? pos : pos + length);
		return answer.map(pdu -> Arrays.copyOfRange(pdu, Math.min(pos, pdu.length), toEnd ? pdu.length : pos + length));
	}

	/** @return the service's value as text: ASCII or two-byte Unicode for string types, else a number or hex bytes */
	private static Optional<String> valueOf(PingLogicalLink pll, String logID, AbstractAdditionalService service, boolean varLength)
	{
		return bytesOf(pll, logID, service, varLength).map(bytes -> {
			switch (service.getType())
			{
				case 1: // eA_ASCIISTRING
					return new String(bytes, StandardCharsets.ISO_8859_1).replace('\0', ' ').trim();
				case 14: // eA_UNICODE2STRING
					return new String(bytes, StandardCharsets.UTF_16BE).replace('\0', ' ').trim();
				case 10: // eA_UINT16
				case 11: // eA_UINT32
				case 12: // eA_UINT64
				case 13: // eA_UINT8
					return Long.toUnsignedString(PingUtil.unsignedToLong(bytes));
				default:
					return FuSoKoCommon.toHexChars(bytes, true);
			}
		});
	}

	@Override
	public String toString()
	{
		return "Protocol [" + name + (isDoip ? ", DoIP" : "") + ", ECUs: " + getEcuNames() + "]";
	}
}
