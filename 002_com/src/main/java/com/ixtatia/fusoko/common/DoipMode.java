/*
 * Describes how DoIP vehicle interfaces are detected and matched in one of five modes, chosen by
 * static factories from system settings and, for GAL access, from the access key. The constructor
 * fixes the detection ioctl string and the retry and timing limits for the mode. When a link is
 * given, it also reads the LGA from the link's diagnostic database. Callers then filter detected
 * interface names with isDoipInterface and lgaMatches, and call constructException when none
 * qualifies. All fields are set once in the constructor.
 */
package com.ixtatia.fusoko.common;

import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDDbDiagComPrimitives;
import asam.d.MCDDbLocation;
import asam.d.MCDDbLocations;
import asam.d.MCDDbRequestParameter;
import asam.d.MCDDbRequestParameters;
import asam.d.MCDException;
import asam.d.MCDValue;

import com.ixtatia.FuSoKoCommon;
import com.teradyne.ds.gradex.asam3d.Asam3dMCDException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3d;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

import java.math.BigInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DoipMode {

	private static final Logger LOGGER = LogManager.getLogger(DoipMode.class);

	public static enum Mode {
		CAESAR_GPDM_DAIMLER_DOIP,
		GAL_GPDM_DAIMLER_DOIP,
		CAESAR_BOSCH_DAIMLER_DOIP,
		GAL_BOSCH_DAIMLER_DOIP,
		GAL_BOSCH_ISO_DOIP,
	}

	public final Mode mode;
	/**
	 * Detection ioctl string, read from one of three settings keys chosen by the mode family.
	 */
	public final String detectInterfaceString;
	public final long doipInterfaceRetryCount;
	public final long doipInterfaceMaxWait;
	public final long doipInterfaceRetryDelay;
	public final long doipInterfaceMinWait; // minimum wait before detection is tried
	/**
	 * LGA read from the link's database; null when no link was given or none could be read, which
	 * makes lgaMatches accept every interface name.
	 */
	private final BigInteger lga;

	private DoipMode(Mode mode, ICAsam3dLink link) {
		this.mode = mode;
		// The CAESAR and GAL variants of the same vendor share one settings key, so they detect
		// interfaces with the same ioctl string.
		switch (mode) {
		case CAESAR_GPDM_DAIMLER_DOIP:
		case GAL_GPDM_DAIMLER_DOIP:
			detectInterfaceString = FuSoKoCommon.getSystemSetting("pdu.ioctl.broadcast.daimler.doip.gpdm", "PDU_IOCTL='PDU_IOCTL_BROADCAST_VEHICLES' CombinationMode='DoIP-Entity'");
			break;
		case CAESAR_BOSCH_DAIMLER_DOIP:
		case GAL_BOSCH_DAIMLER_DOIP:
			detectInterfaceString = FuSoKoCommon.getSystemSetting("pdu.ioctl.broadcast.daimler.doip.bosch", "PDU_IOCTL='PDU_IOCTL_MS_VIR_V1' CombinationMode='DoIP-Entity' PreselectionMode='None'"
					+ " PreselectionValue='' VehicleDiscoveryTime='2000' DestinationAddressCount='1' DA1='255.255.255.255'");
			break;
		case GAL_BOSCH_ISO_DOIP:
			detectInterfaceString = FuSoKoCommon.getSystemSetting("pdu.ioctl.broadcast.iso.doip.bosch", "PDU_IOCTL='PDU_IOCTL_VEHICLE_ID_REQUEST' CombinationMode='DoIP-Collection' VehicleDiscoveryTime='2000'");
			break;
		// No current constant reaches this; the throw also keeps the final field definitely
		// assigned for the compiler.
		default:
			throw new RuntimeException("Undefined mode: " + mode);
		}
		// The ISO mode has its own retry and timing keys; with their defaults it gives up much
		// sooner (45000 ms max wait, 2000 ms minimum wait) than the other modes (145000 ms, 35000
		// ms).
		if (mode == Mode.GAL_BOSCH_ISO_DOIP) {
			doipInterfaceRetryCount = FuSoKoCommon.getSystemSettingLong("detect.iso.doip.interface.retry.count", 10);
			doipInterfaceMaxWait = FuSoKoCommon.getSystemSettingLong("detect.iso.doip.interface.max.wait.ms", 45000);
			doipInterfaceRetryDelay = FuSoKoCommon.getSystemSettingLong("detect.iso.doip.interface.retry.delay.ms", 2000);
			doipInterfaceMinWait = FuSoKoCommon.getSystemSettingLong("detect.iso.doip.interface.min.wait.ms", 2000);
		} else {
			doipInterfaceRetryCount = FuSoKoCommon.getSystemSettingLong("detect.daimler.doip.interface.retry.count", 35);
			doipInterfaceMaxWait = FuSoKoCommon.getSystemSettingLong("detect.daimler.doip.interface.max.wait.ms", 145000);
			doipInterfaceRetryDelay = FuSoKoCommon.getSystemSettingLong("detect.daimler.doip.interface.retry.delay.ms", 2000);
			doipInterfaceMinWait = FuSoKoCommon.getSystemSettingLong("detect.daimler.doip.interface.min.wait.ms", 35000);
		}
		// Without a link no database lookup happens and lga stays null.
		if (link != null) {
			lga = getLGA(link);
		} else {
			lga = null;
		}
		LOGGER.info("DoipMode: " + mode);
	}

	/**
	 * For the CORE implementor only the link's own location is searched. For any other
	 * implementor, every location of the link's ECU is tried in index order and the first non-null
	 * LGA wins. An MCDException from navigating the link is logged and turned into null, so
	 * callers never see it.
	 */
	private BigInteger getLGA(ICAsam3dLink link) {
		try {
			if (link.getImplementor() == ICAsam3d.Implementor.CORE) {
				MCDDbLocation mcdDbLocation = link.getMCDDbLocation();
				BigInteger lgaTemp = getLGA(mcdDbLocation, link.getImplementor());
				if (lgaTemp == null) {
					LOGGER.error("No LGA found for link: " + link.asContainerAtom().getUrlString());
				}
				return lgaTemp;
			} else {
				MCDDbLocations mcdDbLocations = link.getMCDDbLocation().getDbECU().getDbLocations();
				for (long index=0,count=mcdDbLocations.getCount(); index<count; index++) {
					BigInteger lgaTemp = getLGA(mcdDbLocations.getItemByIndex(index), link.getImplementor());
					if (lgaTemp != null) {
						return lgaTemp;
					}
				}
				LOGGER.error("No LGA found for link: " + link.asContainerAtom().getUrlString());
				return null;
			}
		} catch (MCDException e) {
			LOGGER.error("Failed to get LGA from link: " + link.asContainerAtom().getUrlString(), e);
		}
		return null;
	}

	/**
	 * The name depends on the implementor and, for CORE, on whether this is the ISO collection
	 * mode; every non-CORE implementor uses one upper-case name whatever the mode.
	 */
	private String getLGAParameterName(ICAsam3d.Implementor implementor) {
		if (implementor == ICAsam3d.Implementor.CORE) {
			if (mode == Mode.GAL_BOSCH_ISO_DOIP) {
				return "CP_DoIPLogicalGatewayAddress";
			} else {
				return "CP_LogicalAddressGateway";
			}
		} else {
			return "CP_LOGICAL_ADDRESS_GATEWAY";
		}
	}

	/**
	 * Reads the default value of the LGA request parameter from the first primitive of the
	 * searched type in this location. It returns null when there is no such primitive, when the
	 * parameter is missing, when the value is not an integer type, or when reading fails.
	 */
	private BigInteger getLGA(MCDDbLocation mcdDbLocation, ICAsam3d.Implementor implementor) throws MCDException {
		try {
			// 1171: MCD object type code of the primitives searched for the LGA parameter
			MCDDbDiagComPrimitives mcdDbDiagComPrims = mcdDbLocation.getDbDiagComPrimitivesByType(1171);

			if(mcdDbDiagComPrims.getCount() <= 0) {
				return null;
			}

			MCDDbDiagComPrimitive mcdDbDiagComPrim = mcdDbDiagComPrims.getItemByIndex(0);
			MCDDbRequestParameters mcdDbRequestParameters = mcdDbDiagComPrim.getDbRequest().getDbRequestParameters();

			String lgaParamName = getLGAParameterName(implementor);
			MCDDbRequestParameter  lgaParameter;
			try {
				lgaParameter = mcdDbRequestParameters.getItemByName(lgaParamName);
			} catch (MCDException e) {
				// For CAESAR a missing parameter is only logged as info, because the non-CORE
				// lookup probes every ECU location and some may lack it; the available parameter
				// names are then logged so the right one can be found.
				if (implementor == ICAsam3d.Implementor.CAESAR) {
					LOGGER.info("LGA RequestParameter: " + lgaParamName + " not available in this DbLocation: " + mcdDbLocation.getLongName());
				} else {
					LOGGER.error("Failed to get LGA Parameter: " + lgaParamName, e);
				}
				try {
					for (String name : mcdDbRequestParameters.getNames()) {
						LOGGER.info("Available dbRequestParam: " + name);
					}
				} catch (MCDException e2) { // no names available, ignore
				}
				return null;
			}

			MCDValue gatewayAdressValue = lgaParameter.getDefaultValue();

			BigInteger gatewayAdress;
			// MCD data type codes
			int dataType = gatewayAdressValue.getDataType();
			// Every signed and unsigned integer width is turned into a BigInteger so lgaMatches
			// can format it as hex the same way; UINT64 already arrives as a BigInteger.
			switch(dataType) {
				case 6:{ // INT16
					gatewayAdress = BigInteger.valueOf(gatewayAdressValue.getInt16());
					break;
				}
				case 7:{ // INT32
					gatewayAdress = BigInteger.valueOf(gatewayAdressValue.getInt32());
					break;
				}
				case 8:{ // INT64
					gatewayAdress = BigInteger.valueOf(gatewayAdressValue.getInt64());
					break;
				}
				case 9:{ // INT8
					gatewayAdress = BigInteger.valueOf(gatewayAdressValue.getInt8());
					break;
				}
				case 10:{ // UINT16
					gatewayAdress = BigInteger.valueOf(gatewayAdressValue.getUint16());
					break;
				}
				case 11:{ // UINT32
					gatewayAdress = BigInteger.valueOf(gatewayAdressValue.getUint32());
					break;
				}
				case 12:{ // UINT64
					BigInteger value =  gatewayAdressValue.getUint64();
					gatewayAdress = value;
					break;
				}
				case 13:{ // UINT8
					gatewayAdress = BigInteger.valueOf(gatewayAdressValue.getUint8());
					break;
				}
				default: {
					LOGGER.error("Unsupported MCDDataType: " + dataType);
					gatewayAdress = null;
					break;
				}
			}

			return gatewayAdress;
		} catch (MCDException e) {
			LOGGER.error("Failed to read LGA Parameter value.", e);
		}
		return null;
	}

	/**
	 * Both gateway-entity markers are just the substring LGA=, so in those two modes any interface
	 * name with an LGA entry counts as a DoIP interface.
	 */
	private static final String CAESAR_DAIMLER_DOIP_INTERFACE_NAME = "LGA=";
	private static final String SOFTING_DAIMLER_GPDM_DOIP_INTERFACE_NAME = "LGA=";
	public static final String SOFTING_ISO_DOIP_INTERFACE_NAME = "MVCI_ISO_13400_DoIP_Collection";

	/**
	 * Read once when the class initializes; later changes to the setting are not seen by this
	 * constant.
	 */
	public final static String SOFTING_ISO_DOIP_INTERFACE_VENDOR = FuSoKoCommon.getSystemSetting("softing.iso.doip.interface.vendor", "Bosch Automotive Service Solutions");

	private static final String BOSCH_DAIMLER_DOIP_INTERFACE_NAME = "MVCI_DAIMLER_DoIP_Entity";

	/**
	 * Any vendor setting other than the default, including a misspelled one, selects the other
	 * CAESAR mode.
	 */
	public static final DoipMode getCaesarDoipMode(ICAsam3dLink link) {
		String vendor = FuSoKoCommon.getSystemSetting("system.asam.caesar.vendor.doip", "GPDM");
		if ("GPDM".equals(vendor)) {
			return new DoipMode(Mode.CAESAR_GPDM_DAIMLER_DOIP, link);
		} else {
			return new DoipMode(Mode.CAESAR_BOSCH_DAIMLER_DOIP, link);
		}
	}

	/**
	 * An access key containing UDS_Ethernet_DoIP forces the ISO mode whatever the vendor setting
	 * says; otherwise the setting chooses as in getCaesarDoipMode. accessKey must not be null.
	 */
	public static final DoipMode getSoftingDoipMode(String accessKey, ICAsam3dLink link) {
		String vendor = FuSoKoCommon.getSystemSetting("system.asam.gal.vendor.doip", "GPDM");
		boolean isIsoDoip = accessKey.contains("UDS_Ethernet_DoIP");
		if (isIsoDoip) {
			return new DoipMode(Mode.GAL_BOSCH_ISO_DOIP, link);
		} else if ("GPDM".equals(vendor)) {
			return new DoipMode(Mode.GAL_GPDM_DAIMLER_DOIP, link);
		} else {
			return new DoipMode(Mode.GAL_BOSCH_DAIMLER_DOIP, link);
		}
	}

	/**
	 * Built without a link, so lga is null and lgaMatches accepts every name.
	 */
	public static final DoipMode getSoftingBoschIsoDoipMode() {
		return new DoipMode(Mode.GAL_BOSCH_ISO_DOIP, null);
	}

	@Deprecated
	public static final DoipMode getPingSoftingDoipMode() {
		return getSoftingBoschIsoDoipMode();
	}

	/**
	 * False only for the two modes selected when the vendor setting equals its default; true for
	 * the other three.
	 */
	public boolean isBoschVCI() {
		return (mode == Mode.CAESAR_BOSCH_DAIMLER_DOIP) ||
				(mode == Mode.GAL_BOSCH_DAIMLER_DOIP) ||
				(mode == Mode.GAL_BOSCH_ISO_DOIP);
	}

	/**
	 * A name is accepted only when it carries the marker of this instance's mode; a name matching
	 * another mode's marker is rejected. In the ISO mode, a name with the collection marker and
	 * vendor string but with Count='0' is rejected while the vehicle is a full DoIP vehicle, so
	 * the caller's detection loop keeps retrying.
	 */
	public boolean isDoipInterface(String interfaceName) {
		if ((mode == Mode.CAESAR_GPDM_DAIMLER_DOIP) && (interfaceName.contains(CAESAR_DAIMLER_DOIP_INTERFACE_NAME))) {
			return true;
		} else if ((mode == Mode.GAL_GPDM_DAIMLER_DOIP) && (interfaceName.contains(SOFTING_DAIMLER_GPDM_DOIP_INTERFACE_NAME))) {
			return true;
		} else if (((mode == Mode.CAESAR_BOSCH_DAIMLER_DOIP) || (mode == Mode.GAL_BOSCH_DAIMLER_DOIP)) &&
				(interfaceName.contains(BOSCH_DAIMLER_DOIP_INTERFACE_NAME))) {
			return true;
		} else if ((mode == Mode.GAL_BOSCH_ISO_DOIP) && (interfaceName.contains(SOFTING_ISO_DOIP_INTERFACE_NAME)) && interfaceName.contains(SOFTING_ISO_DOIP_INTERFACE_VENDOR)) {
			if (interfaceName.contains("Count='0'") && FuSoKoComm.isFullDoIPVehicle()) {
				LOGGER.info("Interface with count=0 found in FullDoip vehicle - Keep retrying: " + interfaceName);
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}

	/**
	 * Formats lga as lower-case hex without leading zeros and tries three forms in turn. Example:
	 * lga 6826 gives 1aaa, so LGA='1aaa' or LA='0x1aaa' match directly, while LA2='0X1AAA' matches
	 * only the regex.
	 */
	public boolean lgaMatches(String interfaceName) {
		if (lga == null) {
			LOGGER.error("DoIPMode with no LGA - Returning true");
			return true;
		}
		String lgaAddr = lga.toString(16);
		String lga1 = "LGA='" + lgaAddr + "'";
		if (interfaceName.contains(lga1)) {
			return true;
		}
		String lga2 = "LA='0x" + lgaAddr + "'";
		if (interfaceName.contains(lga2)) {
			return true;
		}
		// the longName may contain numbered LA entries (LA1=..., LA2=...) with hex addresses in any case
		String lga3 = ".*LA[0-9]*='(?i)0x" + lgaAddr + "(?-i)'(?s).*";
		// Inline flags apply from where they appear: (?i) makes the 0x prefix and hex digits
		// case-insensitive, (?-i) restores it for the closing quote, and (?s) lets only the
		// trailing .* cross line breaks.
		if (interfaceName.matches(lga3)) {
			return true;
		}
		LOGGER.info("Interface Name: " + interfaceName + " does not contain: " + lga1 + " or: " + lga2 + "or matches: " + lga3);
		return false;
	}

	/**
	 * Builds the exception for a failed detection without throwing it, and logs its message at
	 * error level. CAESAR modes pair the gradex.asam3d exception type with the Caesar error class,
	 * and GAL modes pair the gradex.core.asam3d type with the other error class; every branch
	 * passes the same code 32768.
	 */
	public MCDException constructException() {
		String errMessage;
		MCDException mcdException;
		if (mode == Mode.CAESAR_GPDM_DAIMLER_DOIP) {
			errMessage = "DOIP - No Doip Interface detected - with longName contains: " + CAESAR_DAIMLER_DOIP_INTERFACE_NAME;
			DoipMCDErrorCaesar mcdError = new DoipMCDErrorCaesar(errMessage, 32768);
			mcdException = new Asam3dMCDException(errMessage, mcdError);
		} else if ((mode == Mode.CAESAR_BOSCH_DAIMLER_DOIP) || (mode == Mode.GAL_BOSCH_DAIMLER_DOIP)) {
			errMessage = "DOIP - No Doip Interface detected - with longName contains: " + BOSCH_DAIMLER_DOIP_INTERFACE_NAME;
			if (mode == Mode.CAESAR_BOSCH_DAIMLER_DOIP) {
				DoipMCDErrorCaesar mcdError = new DoipMCDErrorCaesar(errMessage, 32768);
				mcdException = new Asam3dMCDException(errMessage, mcdError);
			} else {
				DoipMCDErrorSofting mcdError = new DoipMCDErrorSofting(errMessage, 32768);
				mcdException = new com.teradyne.ds.gradex.core.asam3d.Asam3dMCDException(errMessage, mcdError);
			}
		} else if (mode == Mode.GAL_GPDM_DAIMLER_DOIP) {
			errMessage = "DOIP - No Doip Interface detected - with longName contains: " + SOFTING_DAIMLER_GPDM_DOIP_INTERFACE_NAME;
			DoipMCDErrorSofting mcdError = new DoipMCDErrorSofting(errMessage, 32768);
			mcdException = new com.teradyne.ds.gradex.core.asam3d.Asam3dMCDException(errMessage, mcdError);
		} else {
			errMessage = "DOIP - No Doip Interface detected - with longName contains: " + SOFTING_ISO_DOIP_INTERFACE_NAME + " and vendor contains: " + SOFTING_ISO_DOIP_INTERFACE_VENDOR;
			DoipMCDErrorSofting mcdError = new DoipMCDErrorSofting(errMessage, 32768);
			mcdException = new com.teradyne.ds.gradex.core.asam3d.Asam3dMCDException(errMessage, mcdError);
		}
		LOGGER.error(errMessage);
		return mcdException;
	}

	/**
	 * Example: lga 6826 gives L(G)A: 0x1aaa followed by the mode name; without an LGA it shows
	 * none.
	 */
	public String logString() {
		return "L(G)A: " + (lga == null ? "none" : "0x" + lga.toString(16)) + " mode: " + mode;
	}

}
