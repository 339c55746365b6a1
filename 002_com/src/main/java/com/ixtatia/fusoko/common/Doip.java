package com.ixtatia.fusoko.common;

import asam.d.MCDException;
import asam.d.MCDInterface;
import asam.d.MCDInterfaces;
import asam.d.MCDLogicalLink;
import asam.d.MCDProject;
import asam.d.MCDSystem;
import asam.d.MCDValue;
import asam.d.MCDValues;

import caesar.asam.d.MCDObjectsFactory;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.common.DoipMode.Mode;
import com.teradyne.ds.gradex.asam3d.Asam3dApplicationException;
import com.teradyne.ds.gradex.asam3d.Asam3dEcu;
import com.teradyne.ds.gradex.asam3d.Asam3dEcuFolder;
import com.teradyne.ds.gradex.asam3d.Asam3dLink;
import com.teradyne.ds.gradex.asam3d.Asam3dMCDError;
import com.teradyne.ds.gradex.asam3d.Asam3dMCDException;
import com.teradyne.ds.gradex.asam3d.Asam3dServer;
import com.teradyne.ds.gradex.asam3d.Asam3dStartCommunicationService;
import com.teradyne.ds.gradex.asam3d.Asam3dStartDoIPList;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.variant.Selector;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.device.PositiveResponse;
import com.teradyne.ds.gradex.device.ResponseListener;
import com.teradyne.ds.gradex.dida.DiagnosticModes;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3d.Implementor;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dObject;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dServer;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class provides the functionality to handle DoIP communication.
 * <p>
 * What it does:
 * <ul>
 *   <li>Provide methods to support Ethernet switching</li>
 *   <li>Provide method to handle special communication steps</li>
 * </ul>
 * </p>
 * <p>
 * How does it work:
 * <ul>
 *   <li>Handle switching Ethernet on when it is not already switched on</li>
 *   <li>Handle switching Ethernet off</li>
 *   <li>Check if an interface for DoIP is available </li>
 *   <li>Connect MCDInterface before DoIP communication is started</li>
 *   <li>Disconnect MCDInterface after DoIP communication is stopped</li>
 *   <li>Handle doip startcommex</li>
 *   <li>Handle doip stopcommex</li>
 * </ul></p>
 * <p>
 * For CAESAR there are also MCDInterface methods needed, because they are not available as Asam3d objects.
 * </p>
 *
 **/
public class Doip
{
	public static final Logger LOGGER = LogManager.getLogger(Doip.class);

	public static final String UNKNOWN_VIN = "UNKNOWN_VIN";

	private static final String PDU_IOCTL_MS_SET_ETH_PIN_OPTION = "PDU_IOCTL_MS_SET_ETH_PIN_OPTION";

	private static final String DOIP_DETECT_INTERFACE_RETRIES = "DOIP_DETECT_INTERFACE_RETRIES";

	private static final String DOIP_DETECT_INTERFACE_REASON = "DOIP_DETECT_INTERFACE_REASON";

	private static final String DOIP_DETECT_INTERFACE_IN_MS = "DOIP_DETECT_INTERFACE_IN_MS";

	private static final String DOIP_DETECT_INTERFACE_FAILED_RETRIES = "DOIP_DETECT_INTERFACE_FAILED_RETRIES";

	private static final String DOIP_DETECT_INTERFACE_FAILED_IN_MS = "DOIP_DETECT_INTERFACE_FAILED_IN_MS";

	private static final String DOIP_FRESH_DETECT = "DOIP_FRESH_DETECT";

	private static final String REASON = "REASON";

	// Ethernet switch
	private static final String PDU_IOCTL_SET_ETH_SWITCH_STATE = "PDU_IOCTL_SET_ETH_SWITCH_STATE";

	/**
	 * uint32 switch values for interfaces other than Bosch and passthru, which use the byte fields
	 * below.
	 */
	private static final int IOCTL_ETHERNET_ON = 1;

	private static final int IOCTL_ETHERNET_OFF = 0;

	// Byte field for turning ethernet on
	private static final byte[] IOCTL_BOSCH_ETHERNET_ON = new byte[]
	{ 0x01, 0x00, 0x00, 0x00, 0x08, 0x00, 0x00, 0x00 }; //$NON-NLS-1$ 

	// Byte field for turning ethernet off
	private static final byte[] IOCTL_BOSCH_ETHERNET_OFF = new byte[]
	{ 0x00, 0x00, 0x00, 0x00, 0x08, 0x00, 0x00, 0x00 }; //$NON-NLS-1$ 

	private static final int ETHERNET_ACTIVATE_TYPE = 0x1000;

	/**
	 * Same value as ETHERNET_ACTIVATE_TYPE_PASSTRU.
	 */
	private static final int ETHERNET_ACTIVATE_TYPE_BOSCH = 0x1801; // 0x1801

	private static final int ETHERNET_ACTIVATE_TYPE_PASSTRU = 0x1801;

	/**
	 * All state is static: one Ethernet and detection state shared by every server and link in the
	 * process.
	 */
	private static boolean ethernetOn = false;

	/**
	 * Long.MAX_VALUE means not set since the last reset; wait() then sleeps the full time.
	 */
	private static long ethernetOnTime = Long.MAX_VALUE;

	private static long lastDetectInterfaceTime = Long.MAX_VALUE;

	/**
	 * True forces detectInterfaces on the next detection.
	 */
	private static boolean freshDetect = false;

	private static boolean turnPinOnGetBatteryVoltage = false;

	private static String currentVIN = UNKNOWN_VIN;

	private static List<String> isoDoIPGWList = new ArrayList<String>(15);

	/** 
	 * Set the Ethernet switch to on.
	 * <p>
	 * Checks for correct MCDInterface for setting Ethernet on properly.<br>
	 * Bosch VCIs and passthru devices are switched with a byte field and the activate type 0x1801.<br>
	 * All other interfaces are switched with the uint32 value 0x1 and the activate type 0x1000 (4096).<br>
	 *</p> 
	 *<br>
	 **/
	public final static void switchEthernetOn(ICAsam3dServer server, boolean isSimulation)
			throws ApplicationDataException, CommunicationException
	{
		LOGGER.info("DOIP - Switching Ethernet ON");
		if (isSimulation)
		{
			LOGGER.info("DOIP - Simulation - Ethernet switched ON");
			return;
		}
		// Checked before the null check on server, so a pure DoIP configuration accepts a null
		// server and only marks the state as on.
		if ("true".equalsIgnoreCase(FuSoKoCommon.getUserSetting("system.asam.gal.doiponly", "false"))) //$NON-NLS-1$ //$NON-NLS-2$
		{
			LOGGER.info("Pure DoIP VCI configured - Skipped switching");
			ethStateOn("PURE_DOIP_VCI");
			return;
		}
		if (server == null)
		{
			throw new ApplicationDataException(new Object(), "No Asam3dServer specified"); //$NON-NLS-1$
		}
		MCDInterface mcdInterface = null;
		try
		{
			mcdInterface = FuSoKoComm.getPDUCANMcdInterface(server, isSimulation);
			if (mcdInterface == null)
			{
				LOGGER.info("Battery voltage: " + FuSoKoComm.getBatteryVoltage(server)); //$NON-NLS-1$
				// CAESAR gets an Asam3d MCD error, while every other implementor gets the core
				// VCI_NOT_CONNECTED error.
				if (server.getImplementor() == Implementor.CAESAR)
				{
					throw new Asam3dMCDException(
							"Server has no PDU CAN Interface. URL: " + server.asContainerAtom().getUrlString() //$NON-NLS-1$
									+ " DOIP enabled: " + Asam3dStartDoIPList.isStartDoIPEnabled(), //$NON-NLS-1$
							new Asam3dMCDError(53393, 0, "PDU not supported")); //$NON-NLS-1$
				}
				throw new com.teradyne.ds.gradex.core.asam3d.Asam3dMCDException(
						com.teradyne.ds.gradex.core.asam3d.Asam3dMCDError.VCI_NOT_CONNECTED);
			}
			//Bosch interface
			boolean isBosch = mcdInterface.getVendorName().contains("Bosch"); //$NON-NLS-1$
			boolean isPassthruDoIP = false;
			// Counts as passthru only in passthru mode and only with this text in the long name. A
			// Bosch interface without it goes through the Bosch branch.
			if (DiagnosticModes.isPassthruMode())
			{
				isPassthruDoIP = mcdInterface.getLongName().contains("EDIC_D_PDU_API");
			}
			MCDValue ioControlValue;
			int activateType;
			if (isBosch && !isPassthruDoIP)
			{
				// For Bosch the pin state is read first, and no command is sent when it is already
				// on; the cached state is set to on in that case.
				if (isBoschVCIEthernetOn(mcdInterface, server.getImplementor()))
				{
					LOGGER.info("DOIP - Ethernet already switched on - Do not turn on for Bosch VCI again."); //$NON-NLS-1$
					ethStateOn("ETH_PIN_ON_DETECTED");
					return;
				}
				//Set Pin option to 0x01 before the ethernet activation
				setBoschEthPinOption(server, mcdInterface, 1);
				if (server.getImplementor() == Implementor.CAESAR)
				{
					ioControlValue = MCDObjectsFactory.createMCDValueInstance();
				}
				else
				{
					MCDProject project = getMCDProject(server);
					ioControlValue = project.createValue(3);
				}
				activateType = ETHERNET_ACTIVATE_TYPE_BOSCH;
				ioControlValue.setBytefield(IOCTL_BOSCH_ETHERNET_ON);
			}
			else if (isPassthruDoIP && server.getImplementor() == Implementor.CORE)
			{
				LOGGER.info("Turn Ethernet PIN on for Passtru device");
				// The passthru pin state is never read from hardware; only the cached flag
				// decides, so it must match every switch.
				if (ethernetOn)
				{
					LOGGER.info("DOIP - Ethernet already switched on - Do not turn on for potential Bosch Passthru VCI again."); //$NON-NLS-1$
					return;
				}
				MCDProject project = getMCDProject(server);
				ioControlValue = project.createValue(3);
				activateType = ETHERNET_ACTIVATE_TYPE_PASSTRU;
				ioControlValue.setBytefield(IOCTL_BOSCH_ETHERNET_ON);
			}
			//Other interfaces
			else
			{
				// Sends the command every time, with no already-on check.
				if (server.getImplementor() == Implementor.CAESAR)
				{
					ioControlValue = MCDObjectsFactory.createMCDValueInstance();
				}
				else
				{
					MCDProject project = getMCDProject(server);
					ioControlValue = project.createValue(11);
				}
				activateType = ETHERNET_ACTIVATE_TYPE;
				ioControlValue.setUint32(IOCTL_ETHERNET_ON);
			}

			// CAESAR interfaces must go through execIOCtrl_c, so the interface is cast to the
			// CAESAR type.
			if (server.getImplementor() == Implementor.CAESAR)
			{
				((caesar.asam.d.MCDInterface) mcdInterface).execIOCtrl_c(PDU_IOCTL_SET_ETH_SWITCH_STATE,
						ioControlValue, activateType, 0);
			}
			else
			{
				mcdInterface.execIOCtrl(PDU_IOCTL_SET_ETH_SWITCH_STATE, ioControlValue, activateType, 0);
			}
			// Reached only when the command returned without an exception, so a failed switch
			// leaves the cached state unchanged.
			ethStateOn("ETH_PIN_SWITCHED_ON");
		}
		catch (MCDException e)
		{
			LOGGER.error("DOIP - Switching ethernet on failed!", e); //$NON-NLS-1$
			throw FuSoKoComm.translateMCDException(server, e);
		}
		LOGGER.info("DOIP - Ethernet switched ON"); //$NON-NLS-1$
	}

	/**
	 * Sends the pin option as a uint32 with the generic activate type, not the Bosch one. It is
	 * called only before a Bosch switch-on, and switching off never resets it.
	 */
	private static void setBoschEthPinOption(ICAsam3dServer server, MCDInterface mcdInterface, long value)
			throws MCDException
	{
		LOGGER.info(PDU_IOCTL_MS_SET_ETH_PIN_OPTION + "=" + value);
		if (server.getImplementor() == Implementor.CORE)
		{
			MCDProject project = getMCDProject(server);
			MCDValue ioControlValue = project.createValue(11);
			ioControlValue.setUint32(value);
			mcdInterface.execIOCtrl(PDU_IOCTL_MS_SET_ETH_PIN_OPTION, ioControlValue, ETHERNET_ACTIVATE_TYPE, 0);
		}
		else
		{
			MCDValue ioControlValue = MCDObjectsFactory.createMCDValueInstance();
			ioControlValue.setUint32(value);
			((caesar.asam.d.MCDInterface) mcdInterface).execIOCtrl_c(PDU_IOCTL_MS_SET_ETH_PIN_OPTION, ioControlValue,
					ETHERNET_ACTIVATE_TYPE, 0);
		}
	}

	/**
	 * A convenience method, which invokes 
	 * {@link #switchEthernetOn(ICAsam3dServer, boolean) the corresponding method}
	 * using the Asam3dServer object extracted from the provided link.
	 *
	 * @param link the link, whose server is to be used
	 * @param isSimulation true in simulation mode
	 *  
	 * @throws ApplicationDataException if no link or no server is available
     * @throws CommunicationException OXS wrapper for MCD error
	 */

	public final static void switchEthernetOn(ICAsam3dLink link, boolean isSimulation) throws ApplicationDataException, CommunicationException
	{
		if (link == null)
		{
			throw new ApplicationDataException(new Object(), "No link provided"); //$NON-NLS-1$
		}
		ICAsam3dServer server = link.getAsam3dServer();
		if (server == null)
		{
			throw new ApplicationDataException(link.asContainerAtom(),
					"Link is unable to provide an Asam3dServer. URL: " + link.asContainerAtom().getUrlString()); //$NON-NLS-1$
		}
		switchEthernetOn(server, isSimulation);
	}

	/**
	 * Check if Ethernet pin of Bosch VCI is turned on (0x1)
	 * 
	 * @param mcdInterface MCDInterface
	 * @return true if Ethernet pin is switch on (0x1) otherwise false; the last known state if it can't be read
	 */
	private static boolean isBoschVCIEthernetOn(MCDInterface mcdInterface, Implementor implementor)
	{
		// Only CORE reads the hardware state; CAESAR always gets the cached flag.
		if (implementor == Implementor.CORE)
		{
			if ("true".equalsIgnoreCase(FuSoKoCommon.getUserSetting("system.asam.gal.doiponly", "false"))) //$NON-NLS-1$ //$NON-NLS-2$
			{
				LOGGER.info("DoIPOnly device configured - Skipped test");
				return ethernetOn;
			}
			try
			{
				ExecTimer timer = new ExecTimer();
				MCDValues result = mcdInterface.execIOCtrl("PDU_IOCTL_MS_GET_ETH_SWITCH_STATE", null, 0, 0x8); //$NON-NLS-1$
				timer.stop();
				// The state is the second item. With fewer than two items, or on a read failure,
				// the cached ethernetOn is returned.
				if (result.getCount() > 1)
				{
					String value = result.getItemByIndex(1).getValueAsString();
					LOGGER.info("ETH STATE: " + value + " detecting state took[ms]: " //$NON-NLS-1$ //$NON-NLS-2$
							+ timer.currentExecTimeMillis());
					// Any value string containing "01" counts as on.
					return value.contains("01"); //$NON-NLS-1$
				}
			}
			catch (MCDException e)
			{
				LOGGER.error("Failed to detect ETH Switch state for BoschVCI", e); //$NON-NLS-1$
			}
		}
		return ethernetOn;
	}

	
	/** 
	 * Set the Ethernet switch to 0x00 off.
	 * <p>
	 * Checks for correct MCDInterface for setting Ethernet off properly.<br>
	 * Bosch VCIs and passthru devices are switched with a byte field and the activate type 0x1801.<br>
	 * All other interfaces are switched with the uint32 value 0x0 and the activate type 0x1000 (4096).<br>
	 *</p> 
	 *<br>
	 * @param server
	 * @param isSimulation true in simulation mode
	 * 
	 * @throws ApplicationDataException if no server is specified
     * @throws CommunicationException OXS wrapper for MCD error
	 */
	public final static void switchEthernetOff(ICAsam3dServer server, boolean isSimulation) throws ApplicationDataException, CommunicationException
	{
		LOGGER.info("DOIP - Switching Ethernet OFF");
		if (isSimulation)
		{
			LOGGER.info("DOIP - Simulation - Ethernet switched OFF");
			return;
		}
		// A pure DoIP configuration resets the cached state without sending anything, even with a
		// null server.
		if ("true".equalsIgnoreCase(FuSoKoCommon.getUserSetting("system.asam.gal.doiponly", "false"))) //$NON-NLS-1$ //$NON-NLS-2$
		{
			LOGGER.info("Pure DoIP VCI configured - Skipped switching");
			resetEthState("PURE_DOIP_VCI");
			return;
		}
		if (server == null)
		{
			throw new ApplicationDataException(new Object(), "No Asam3dServer specified"); //$NON-NLS-1$
		}
		MCDInterface mcdInterface = null;
		try
		{
			mcdInterface = FuSoKoComm.getPDUCANMcdInterface(server, isSimulation);
			if (mcdInterface == null)
			{
				if (server.getImplementor() == Implementor.CAESAR)
				{
					throw new Asam3dMCDException(
							"Server has no PDU CAN Interface. URL: " + server.asContainerAtom().getUrlString() //$NON-NLS-1$
									+ " DOIP enabled: " + Asam3dStartDoIPList.isStartDoIPEnabled(), //$NON-NLS-1$
							new Asam3dMCDError(53393, 0, "PDU not supported")); //$NON-NLS-1$
				}
				throw new com.teradyne.ds.gradex.core.asam3d.Asam3dMCDException(
						com.teradyne.ds.gradex.core.asam3d.Asam3dMCDError.VCI_NOT_CONNECTED);
			}
			//Bosch interface
			boolean isBosch = mcdInterface.getVendorName().contains("Bosch"); //$NON-NLS-1$
			boolean isPassthruDoIP = false;
			if (DiagnosticModes.isPassthruMode())
			{
				isPassthruDoIP = mcdInterface.getLongName().contains("EDIC_D_PDU_API");
			}
			MCDValue ioControlValue;
			int activateType;
			if (isBosch && !isPassthruDoIP)
			{
				boolean isEthernetOn = isBoschVCIEthernetOn(mcdInterface, server.getImplementor());
				// When the pin is already off, the cached state is reset only if it still said on,
				// so a fresh detect is requested only in that case.
				if (!isEthernetOn)
				{
					LOGGER.info("DOIP - Ethernet already switched off - Do not turn off for Bosch VCI again."); //$NON-NLS-1$
					if (ethernetOn)
					{
						resetEthState("ETH_PIN_OFF_DETECTED");
					}
					return;
				}
				if (server.getImplementor() == Implementor.CAESAR)
				{
					ioControlValue = MCDObjectsFactory.createMCDValueInstance();
				}
				else
				{
					MCDProject project = getMCDProject(server);
					ioControlValue = project.createValue(3);
				}
				activateType = ETHERNET_ACTIVATE_TYPE_BOSCH;
				ioControlValue.setBytefield(IOCTL_BOSCH_ETHERNET_OFF);
			}
			else if (isPassthruDoIP && server.getImplementor() == Implementor.CORE)
			{
				// Turn off PIN for potential Bosch Passthru VCI
				LOGGER.info("Turn Ethernet PIN off for Passtru device");
				// The cached flag alone decides here, as when switching on.
				if (!ethernetOn)
				{
					LOGGER.info("DOIP - Ethernet already switched off - Do not turn off for potential Bosch Passthru VCI again."); //$NON-NLS-1$
					return;
				}
				MCDProject project = getMCDProject(server);
				ioControlValue = project.createValue(3);
				activateType = ETHERNET_ACTIVATE_TYPE_PASSTRU;
				ioControlValue.setBytefield(IOCTL_BOSCH_ETHERNET_OFF);
			}
			else
			{
				if (server.getImplementor() == Implementor.CAESAR)
				{
					ioControlValue = MCDObjectsFactory.createMCDValueInstance();
				}
				else
				{
					MCDProject project = getMCDProject(server);
					ioControlValue = project.createValue(11);
				}
				activateType = ETHERNET_ACTIVATE_TYPE;
				ioControlValue.setUint32(IOCTL_ETHERNET_OFF);
			}
			if (server.getImplementor() == Implementor.CAESAR)
			{
				((caesar.asam.d.MCDInterface) mcdInterface).execIOCtrl_c(PDU_IOCTL_SET_ETH_SWITCH_STATE,
						ioControlValue, activateType, 0);
			}
			else
			{
				mcdInterface.execIOCtrl(PDU_IOCTL_SET_ETH_SWITCH_STATE, ioControlValue, activateType, 0);
			}
			// Resets the switch times, VIN and gateway list, and requests a fresh detect.
			resetEthState("ETH_PIN_SWITCHED_OFF");
		}
		catch (MCDException e)
		{
			LOGGER.error("DOIP - Switch ethernet off failed!", e); //$NON-NLS-1$
			throw FuSoKoComm.translateMCDException(server, e);
		}
		LOGGER.info("DOIP - Ethernet switched OFF"); //$NON-NLS-1$
	}

	/**
	 * A convenience method, which invokes 
	 * {@link #switchEthernetOff(ICAsam3dServer, boolean) the corresponding method}
	 * using the Asam3dServer object extracted from the provided link.
	 *
	 * @param link the link, whose server is to be used
	 * @param isSimulation true in simulation mode
	 *  
	 * @throws ApplicationDataException if no link or no server is available
     * @throws CommunicationException OXS wrapper for MCD error
	 */

	public final static void switchEthernetOff(ICAsam3dLink link, boolean isSimulation) throws ApplicationDataException,
			CommunicationException
	{
		if (link == null)
		{
			throw new ApplicationDataException(new Object(), "No link provided"); //$NON-NLS-1$
		}
		ICAsam3dServer server = link.getAsam3dServer();
		if (server == null)
		{
			throw new ApplicationDataException(link.asContainerAtom(),
					"Link is unable to provide an Asam3dServer. URL: " + link.asContainerAtom().getUrlString()); //$NON-NLS-1$
		}
		switchEthernetOff(server, isSimulation);
	}

	/**
	 * Returns the MCDInterface for detected DoIP Connection
	 * 
	 * @param link the link, whose server is to be used
	 * @param doipMode The mode regarding detection
	 * @param isSimulation true in simulation mode
	 * @return the MCDInterface for DOIP
	 * @throws ApplicationDataException if the link has no server
	 * @throws CommunicationException OXS wrapper for MCD error
	 */
	public final static MCDInterface detectMCDInterface(ICAsam3dLink link, DoipMode doipMode, boolean isSimulation) throws ApplicationDataException, CommunicationException
	{
		// Unlike switchEthernetOn(link), this does not check link for null.
		ICAsam3dServer asam3dServer = link.getAsam3dServer();
		if (asam3dServer == null)
		{
			throw new ApplicationDataException(link.asContainerAtom(), "Link is unable to provide an Asam3dServer. URL: " //$NON-NLS-1$
					+ link.asContainerAtom().getUrlString());
		}
		String shortName = link.getMCDShortId();
		return detectMCDInterface(asam3dServer, shortName, doipMode, isSimulation);
	}

	/**
	 * Detects and connects the MCDInterface for DoIP. The detection is repeated while the
	 * interface reports no connected gateway (Count='0').
	 * 
	 * @param asam3dServer the server to be used
	 * @param shortName name used for logging the detection
	 * @param doipMode The mode regarding detection
	 * @param isSimulation true in simulation mode
	 * @return the connected MCDInterface for DOIP or null if the detection failed
	 * @throws CommunicationException OXS wrapper for MCD error
	 */
	public final static MCDInterface detectPingMCDInterface(ICAsam3dServer asam3dServer, String shortName,
			DoipMode doipMode, boolean isSimulation) throws CommunicationException
	{
		try
		{
			int retryCount = 0;
			MCDInterface doipMCDInterface;
			// Up to four detections: the first, plus three retries while the long name still
			// reports Count='0'. After the third retry the interface is returned even with
			// Count='0'.
			while (true)
			{
				doipMCDInterface = detectMCDInterface(asam3dServer, shortName, doipMode, isSimulation);
				String longName = doipMCDInterface.getLongName();
				if (!longName.contains("Count='0'") || retryCount >= 3) //$NON-NLS-1$
				{
					break;
				}
				LOGGER.info("DOIP - Interface does not have a single connected gateway - Retry :" + retryCount //$NON-NLS-1$
						+ " interface: " + longName); //$NON-NLS-1$
				// Forces the next detection to call detectInterfaces instead of reusing the known
				// interface.
				triggerFreshDetect("COUNT_ZERO_INTERFACE");
				// The start time is now, so this always waits the full 500 ms.
				wait("Waiting for gateways to connect", System.currentTimeMillis(), 500); //$NON-NLS-1$
				retryCount++;
			}
			connectMCDInterface(asam3dServer, doipMCDInterface);
			return doipMCDInterface;
		}
		catch (ApplicationDataException e)
		{
			LOGGER.error("DOIP - Failed to detect Ping Doip MCDInterface", e); //$NON-NLS-1$
			return null;
		}
	}
    
	/**
	 * Returns the MCDInterface for detected DoIP Connection
	 * 
	 * @param asam3dServer the server to be used
	 * @param shortName name used for logging the detection
	 * @param doipMode The mode regarding detection
	 * @param isSimulation true in simulation mode
	 * @return the MCDInterface for DOIP
	 * @throws ApplicationDataException if switching Ethernet is not possible
	 * @throws CommunicationException OXS wrapper for MCD error
	 */
	private final static MCDInterface detectMCDInterface(ICAsam3dServer asam3dServer, String shortName, DoipMode doipMode, boolean isSimulation) throws ApplicationDataException, CommunicationException
	{
		// Taken before switching Ethernet on, so the logged durations include switching and all
		// waits.
		long startTimeMillis = System.currentTimeMillis();
		
		if (isSimulation)
		{
			try
			{
				return FuSoKoComm.getPDUDoIPMcdInterfaceSim(asam3dServer);
			}
			catch (MCDException e)
			{
				LOGGER.error("DOIP - Detecting Doip Simulation MCDInterface failed!", e); //$NON-NLS-1$
				throw FuSoKoComm.translateMCDException(asam3dServer, e);
			}
		}

		// Only the cached flag is checked here, not the hardware state.
		if (!ethernetOn)
		{
			LOGGER.info("DOIP - Ethernet is not yet switched on."); //$NON-NLS-1$
			switchEthernetOn(asam3dServer, isSimulation);
		}
		int retryCount = 0;
		DoIPExceptionHolder holder = new DoIPExceptionHolder();
		try
		{
			MCDSystem mcdSystem = FuSoKoComm.getMCDSystem(asam3dServer);
			// Waits until doipInterfaceMinWait has passed since Ethernet was switched on; right
			// after switchEthernetOn this is nearly the full time.
			wait("ETHERNETACTIVATION", ethernetOnTime, doipMode.doipInterfaceMinWait); //$NON-NLS-1$
			// Runs doipInterfaceRetryCount + 1 attempts, counting from 0. Example: a retry count
			// of 2 gives attempts 0, 1 and 2, and a run that finds nothing logs "retries: 3".
			while (retryCount <= doipMode.doipInterfaceRetryCount)
			{
				LOGGER.info("DOIP - Checking for Doip interface - Retry count: " + retryCount + " - Fresh detect: " + freshDetect); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				// An MCDException here, including the one for zero current interfaces, ends the
				// loop without further retries and is translated below.
				MCDInterface doipMCDInterface = getDoipMCDInterface(mcdSystem, doipMode, asam3dServer.getImplementor(), holder);
				if (doipMCDInterface != null)
				{
					long stopTimeMillis = System.currentTimeMillis();
					logSuccessfulDetection(shortName, startTimeMillis, stopTimeMillis, retryCount);
					return doipMCDInterface;
				}
				// There is no max-wait check, re-switch or delay after the last attempt, so a
				// failed run ends right after it.
				if (retryCount != doipMode.doipInterfaceRetryCount)
				{
					// Measured from method entry, so the initial ETHERNETACTIVATION wait and any
					// switching time count toward doipInterfaceMaxWait.
					long diffTimeMillis = System.currentTimeMillis() - startTimeMillis;
					if (doipMode.doipInterfaceMaxWait <= diffTimeMillis)
					{
						LOGGER.info("DOIP - Detect interface max wait time reached: " + doipMode.doipInterfaceMaxWait + "ms"); //$NON-NLS-1$ //$NON-NLS-2$
						break;
					}
					if (!doipMode.isBoschVCI())
					{
						// For non-Bosch modes the switch command is sent again before each further
						// attempt, which also moves ethernetOnTime to now.
						switchEthernetOn(asam3dServer, isSimulation);
					}
					// The delay counts from the last real detectInterfaces call; if none has run
					// since the last reset, the full delay is slept.
					wait("DETECT_INTERFACE_DELAY", lastDetectInterfaceTime, doipMode.doipInterfaceRetryDelay); //$NON-NLS-1$ //$NON-NLS-2$
				}
				retryCount++;
			}
		}
		catch (MCDException e)
		{
			LOGGER.error("DOIP - Detecting Doip MCDInterface failed!", e); //$NON-NLS-1$
			throw FuSoKoComm.translateMCDException(asam3dServer, e);
		}
		long stopTimeMillis = System.currentTimeMillis();
		logFailedDetection(shortName, startTimeMillis, stopTimeMillis, retryCount);
		// Do not switch Ethernet off for ISO DoIP mode
		if (doipMode.mode == Mode.GAL_BOSCH_ISO_DOIP)
		{
			LOGGER.info("DOIP - Detecting interface failed! Skipped Turning Ethernet PIN off for ISO DoIP Mode"); //$NON-NLS-1$
		}	
		else
		{
			LOGGER.info("DOIP - Detecting interface failed! Turning Eternet PIN off."); //$NON-NLS-1$
			switchEthernetOff(asam3dServer, isSimulation);
		}
		// Only the last attempt's exception is available, because getDoipMCDInterface clears the
		// holder first. Null is returned only if that attempt left none.
		MCDException mcdException = holder.getMcdException();
		if (mcdException != null)
		{
			throw FuSoKoComm.translateMCDException(asam3dServer, mcdException);
		}
		return null;
	}

	private static void logFailedDetection(String shortName, long startTimeMillis, long stopTimeMillis, int retryCount)
	{
		long diffTimeMillis = stopTimeMillis - startTimeMillis;
		LOGGER.info("DOIP - Detect interface for " + shortName + " failed in " + diffTimeMillis + "ms; retries: " + retryCount); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		FuSoKoCommon.logManually(DOIP_DETECT_INTERFACE_FAILED_IN_MS, shortName, Long.toString(diffTimeMillis));
		FuSoKoCommon.logManually(DOIP_DETECT_INTERFACE_FAILED_RETRIES, shortName, Integer.toString(retryCount));
	}

	private static void logSuccessfulDetection(String shortName, long startTimeMillis, long stopTimeMillis, int retryCount)
	{
		long diffTimeMillis = stopTimeMillis - startTimeMillis;
		LOGGER.info("DOIP - Detect interface for " + shortName + " took " + diffTimeMillis + "ms; retries: " + retryCount); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		FuSoKoCommon.logManually(DOIP_DETECT_INTERFACE_IN_MS, shortName, Long.toString(diffTimeMillis));
		FuSoKoCommon.logManually(DOIP_DETECT_INTERFACE_RETRIES, shortName, Integer.toString(retryCount));
	}

	/**
	   * startCommunicationEx of the diagnostic service is overruled:
	   * Before DOIP communication is started the MCDInterface is connected.
	   * A running CAN communication is stopped first.
	   * @throws ControlFlowException 
	   * 
	   */
	public final static void doipStartCommEx(MCDInterface mcdInterface, ICAsam3dLink link, TacticContext context,
			TacticModel model, boolean isSimulation) throws CommunicationException, ControlFlowException
	{
		// Incomplete parameters are only logged with a stack trace. The method then returns
		// without starting communication or throwing.
		if (link == null || mcdInterface == null || context == null || model == null)
		{
			LOGGER.error(
					"DOIP - Incomplete parameters. " + "link: " + link + " mcdInterface: " + mcdInterface + " context: " //$ //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
							+ context + " model: " + model,
					new Exception("TRACE ONLY")); //$NON-NLS-1$
			return;
		}
		LOGGER.info("DOIP - Try startcomm on Link: " + link.asContainerAtom().getUrlString()); //$NON-NLS-1$

		// In simulation the interface is neither connected nor checked for running communication.
		if (isSimulation)
		{
			FuSoKoComm.startCommEx(link, context, model);
			return;
		}

		// Connected before the running-communication check, so it is connected even when DoIP is
		// already running.
		connectMCDInterface(link, mcdInterface);
		ICAsam3dLink newLink = link;
		if (FuSoKoComm.isCommStarted(link, context, model))
		{
			String logicalLinkShortName;
			try
			{
				logicalLinkShortName = ((Asam3dLink) link).getMCDLogicalLink().getDbObject().getShortName();
			}
			catch (MCDException e)
			{
				throw FuSoKoComm.translateMCDException(link, e);
			}
			// A running logical link whose short name starts with "DOIP." is kept as is; any other
			// running link is stopped.
			if (logicalLinkShortName != null && logicalLinkShortName.startsWith("DOIP.")) //$NON-NLS-1$
			{
				LOGGER.info("DOIP - DOIP communication is already running - Finished Start Comm"); //$NON-NLS-1$
				return;
			}
			LOGGER.info("DOIP - CAN communication is already running - Stopping it"); //$NON-NLS-1$
			FuSoKoComm.stopCommEx(link, context, model);
			// The start service must come from newLink, because the old link's objects are
			// replaced after the enables are reset.
			newLink = newLinkAfterStopComm((Asam3dLink) link);
		}

		LOGGER.info("Attached: " + link.asContainerAtom().isAttached() //$NON-NLS-1$
				+ " enabled: " + link.asContainerAtom().isEnabled()); //$NON-NLS-1$
		DoipStartCommResponseListener responseLsnr = new DoipStartCommResponseListener();
		Asam3dStartCommunicationService startCommunicationService = (Asam3dStartCommunicationService) newLink
				.getStartCommunicationsService();
		LOGGER.info("Starting comm with service: " + startCommunicationService.getUrlString()); //$NON-NLS-1$
		// Only logical links matching "DOIP.*" are started, and the interface is passed as the
		// CAESAR MCDInterface type, so it has to be one.
		startCommunicationService.startCommunication(
				ObserverAttributesFactory.createObserverAttributes(context, model), responseLsnr, "DOIP.*", //$NON-NLS-1$
				(caesar.asam.d.MCDInterface) mcdInterface);

		// Expects the listener to have been called before startCommunication returns; otherwise
		// isSuccessful throws UnsupportedOperationException.
		if (!responseLsnr.isSuccessful())
		{
			Exception caughtException = responseLsnr.getException();
			if (caughtException instanceof MCDException)
			{
				MCDException mcdException = (MCDException) caughtException;
				throw FuSoKoComm.translateMCDException(newLink, mcdException);
			}
			else if (caughtException instanceof CommunicationException)
			{
				CommunicationException communicationException = (CommunicationException) caughtException;
				throw communicationException;
			}
			// Something more exceptional went wrong: unsupported service, unchecked exception...
			else
			{
				throw new UnsupportedOperationException("Something went wrong", caughtException);
			}
		}
		LOGGER.info("DOIP - Start Comm was successful"); //$NON-NLS-1$
	}

	/**
	 * Closes the created logical links of all join members without resetting enables, and does
	 * nothing for a link outside a join. Members lacking an ECU, link, server or created logical
	 * link are skipped. Close failures are logged and the loop continues.
	 */
	private static void forceLogicalLinkRemove(Asam3dLink asam3dLink) throws Asam3dApplicationException
	{
		Asam3dEcuFolder ecuFolder = asam3dLink.getAsam3dEcuFolder();
		Collection<Asam3dEcuFolder> ecusInJoin = asam3dLink.getAsam3dServer().getLinkedEcuDefinitions(ecuFolder, true,
				true);
		if (ecusInJoin.size() > 0)
		{
			LOGGER.info("Resetting enables for joined link: " + asam3dLink.getUrlString()); //$NON-NLS-1$
			for (Asam3dEcuFolder member : ecusInJoin)
			{
				try
				{
					Asam3dEcu activeEcu = (Asam3dEcu) member.getActiveEcu();
					if (activeEcu == null)
					{
						LOGGER.info("Using base asam3dEcu");
						activeEcu = (Asam3dEcu) member.getBaseAsam3dEcu();
					}
					if (activeEcu != null)
					{
						Asam3dLink memberLink = activeEcu.getAsam3dLink();
						if (memberLink != null)
						{
							Asam3dServer asam3dServer = memberLink.getAsam3dServer();
							if (asam3dServer != null)
							{
								MCDLogicalLink mcdLink = memberLink.getMCDLogicalLink(false);
								if (mcdLink != null)
								{
									LOGGER.info("Force closing logical link: " + mcdLink.getDbObject().getShortName()
											+ " from asam3dLink:" + memberLink.getUrlString());
									memberLink.close(asam3dServer.getMCDProject(false));
									LOGGER.info("Logical link closed: " + memberLink.getUrlString());
								}
								else
								{
									LOGGER.info(
											"Nothing to close here. Link has no created MCDLogicalLink: " + memberLink.getUrlString());
								}
							}
						}
					}
				}
				catch (MCDException e)
				{
					LOGGER.error("Failed to close logical link", e);
				}
			}
		}
	}
	
	/**
	 * For a join, closes every member's created logical link and resets each member's enables;
	 * otherwise resets only the folder's enables. Then looks up the replacement link under the
	 * nearest Selector and returns the given link if none is found.
	 */
	private static ICAsam3dLink newLinkAfterStopComm(Asam3dLink asam3dLink) throws Asam3dApplicationException
	{
		Asam3dEcuFolder ecuFolder = asam3dLink.getAsam3dEcuFolder();
		Collection<Asam3dEcuFolder> ecusInJoin = asam3dLink.getAsam3dServer().getLinkedEcuDefinitions(ecuFolder, true, true);
		
		// reset the enables. After reseting the enables, all the Asam objects must be new.
		if (ecusInJoin.size() > 0)
		{
			LOGGER.info("Resetting enables for joined link: " + asam3dLink.getUrlString()); //$NON-NLS-1$
			for (Asam3dEcuFolder member : ecusInJoin)
			{
				try
				{
					Asam3dEcu activeEcu = (Asam3dEcu) member.getActiveEcu();
					if (activeEcu == null)
					{
						LOGGER.info("Using base asam3dEcu");
						activeEcu = (Asam3dEcu) member.getBaseAsam3dEcu();
					}
					if (activeEcu != null)
					{
						Asam3dLink memberLink = activeEcu.getAsam3dLink();
						if (memberLink != null)
						{
							Asam3dServer asam3dServer = memberLink.getAsam3dServer();
							if (asam3dServer != null)
							{
								MCDLogicalLink mcdLink = memberLink.getMCDLogicalLink(false);
								if (mcdLink != null)
								{
									LOGGER.info("Force closing logical link: " + memberLink.getUrlString());
									memberLink.close(asam3dServer.getMCDProject(false));
									LOGGER.info("Logical link closed: " + memberLink.getUrlString());
								}
								else
								{
									LOGGER.info(
											"Nothing to close here. Link has no created MCDLogicalLink: " + memberLink.getUrlString());
								}
							}
						}
					}
				}
				catch (MCDException e)
				{
					LOGGER.error("Failed to close logical link", e);
				}
				// Outside the try, so enables are reset even when closing the link failed.
				member.resetEnables();
			}
		}
		else
		{
			LOGGER.info("Resetting enables for link: " + asam3dLink.getUrlString()); //$NON-NLS-1$
			ecuFolder.resetEnables();
		}
		// now get the new Asam3dLink (must exist, or we have a problem). Go to selector and check if it contains an Asam3dLink
		Selector parent = getParentSelector(asam3dLink);
		if (parent != null)
		{
			// The replacement is found by the Selector's URL in the same ECU folder.
			ICAsam3dLink newLink = ecuFolder.getRefObject(parent.getUrl(), ICAsam3dLink.class);
			if (newLink != null)
			{
				return newLink;
			}
		}
		LOGGER.error("Couldn't get a new Asam3dLink after stopComm. Using the old one.", //$NON-NLS-1$
				new Exception("TRACE ONLYE")); //$NON-NLS-1$
		return asam3dLink;
	}

	private static void connectMCDInterface(ICAsam3dObject asam3dObject, MCDInterface mcdInterface)
			throws CommunicationException
	{
		try
		{
			int status = mcdInterface.getStatus();
			// Connects only in this one status; any other status is left as it is, without an
			// error.
			if (status == 29442)
			{
				LOGGER.info("DOIP - Connecting MCDInterface: " + mcdInterface.getLongName() + " status: " //$NON-NLS-1$ //$NON-NLS-2$
						+ FuSoKoComm.getMCDInterfaceStatusName(status));
				mcdInterface.connect();
				LOGGER.info("DOIP - MCDInterface status: " //$NON-NLS-1$
						+ FuSoKoComm.getMCDInterfaceStatusName(mcdInterface.getStatus()));
			}
		}
		catch (MCDException e)
		{
			LOGGER.error("DOIP - Connecting MCDInterface failed!", e); //$NON-NLS-1$
			throw FuSoKoComm.translateMCDException(asam3dObject, e);
		}
	}
	
	private static Selector getParentSelector(GrAtom atom)
	{
		// nearest Selector above the atom, null if there is none
		return (Selector) atom.getAncestor(Selector.class);
	}

	private static void disconnectMCDInterface(ICAsam3dLink link, MCDInterface mcdInterface)
			throws CommunicationException
	{
		try
		{
			// Only the status checked below leads to a disconnect; the status is logged again
			// either way.
			int status = mcdInterface.getStatus();
			LOGGER.info("DOIP - MCDInterface status: " + FuSoKoComm.getMCDInterfaceStatusName(status)); //$NON-NLS-1$
			if (status == 29440) // CO_CLOSED is related to logical links and not to interfaces!
			{
				LOGGER.info("DOIP - Disconnecting MCDInterface: " + mcdInterface.getLongName()); //$NON-NLS-1$
				mcdInterface.disconnect();
			}
			LOGGER.info("DOIP - MCDInterface status: " + FuSoKoComm.getMCDInterfaceStatusName(mcdInterface.getStatus())); //$NON-NLS-1$
		}
		catch (MCDException e)
		{
			LOGGER.error("DOIP - Disconnecting MCDInterface failed!", e); //$NON-NLS-1$
			throw FuSoKoComm.translateMCDException(link, e);
		}
	}

	/**
	   * stopCommunicationsEx of the diagnostic service is overruled:
	   * After DOIP communication is stopped the MCDInterface is disconnected.
	   * @throws ControlFlowException 
	   * 
	   */
	public final static void doipStopCommEx(MCDInterface mcdInterface, ICAsam3dLink link, TacticContext context,
			TacticModel model, boolean isSimulation) throws CommunicationException, ControlFlowException
	{
		if (link == null || mcdInterface == null || context == null || model == null)
		{
			LOGGER.error(
					"DOIP - Incomplete parameters. " + "link: " + link + " mcdInterface: " + mcdInterface + " context: " //$ //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
							+ context + " model: " + model,
					new Exception("TRACE ONLY")); //$NON-NLS-1$
			return;
		}
		LOGGER.info("DOIP - Try stopcommon Link: " + link.asContainerAtom().getUrlString()); //$NON-NLS-1$

		// Communication is stopped before the interface is disconnected, and in simulation the
		// interface is never disconnected.
		FuSoKoComm.stopCommEx(link, context, model);
		if (link.getImplementor() == Implementor.CAESAR)
		{
			// close the logical links of the join members
			forceLogicalLinkRemove((Asam3dLink) link);
		}
		if (!isSimulation)
		{
			disconnectMCDInterface(link, mcdInterface);
		}
	}

	/**
	   * Detects DOIP CAN interface 
	   * 
	   * @param mcdSystem MCDSystem.
	   * @param doipMode The mode regarding detection
	   * @param implementor implementor of the server
	   * @param holder stores the exception of a failed detection, may be null
	   * @return MCDInterface which could be a DOIP interface.
	   * @throws MCDException 
	   */
	private final static MCDInterface getDoipMCDInterface(MCDSystem mcdSystem, DoipMode doipMode,
			Implementor implementor,
			DoIPExceptionHolder holder) throws MCDException
	{
		// Cleared first so an exception from an earlier attempt is never reported for this one.
		if (holder != null)
		{
			holder.setMcdException(null);
		}
		MCDInterfaces interfaces = checkCountAndGetInterfaces(mcdSystem);
		// Without a pending fresh detect, the interfaces already known are searched first and a
		// hit is returned without calling detectInterfaces. VIN and gateways are then not parsed
		// again.
		MCDInterface foundInterface = !freshDetect ? findDoipInterface(doipMode, interfaces) : null;
		if (foundInterface == null)
		{
			if (!freshDetect)
			{
				// Logged only for a miss in the known interfaces, not when a fresh detect was
				// requested.
				FuSoKoCommon.logManually(DOIP_DETECT_INTERFACE_REASON, "ENTITY_NOT_AVAILABLE", doipMode.logString());
			}
			LOGGER.info("DOIP - Detecting Doip Interfaces - Detect String: " + doipMode.detectInterfaceString); //$NON-NLS-1$
			ExecTimer timer = new ExecTimer();
			mcdSystem.detectInterfaces(doipMode.detectInterfaceString);
			timer.stop();
			// Start point for the DETECT_INTERFACE_DELAY wait in detectMCDInterface.
			lastDetectInterfaceTime = System.currentTimeMillis();
			LOGGER.info("DOIP - Detecting Doip Interfaces Finished - took[ms]: " + timer.currentExecTimeMillis()); //$NON-NLS-1$
			
			interfaces = checkCountAndGetInterfaces(mcdSystem);
			foundInterface = findDoipInterface(doipMode, interfaces);
			if (foundInterface == null)
			{
				MCDException mcdException = doipMode.constructException();
				if (holder != null)
				{
					holder.setMcdException(mcdException);
				}
				return null;
			}
			// Fresh detect is cleared only once a matching interface is found, so a failed
			// detection keeps forcing detectInterfaces on the next attempt.
			deactivateFreshDetect("FRESH_INTERFACE_DETECTED");
			String foundInterfaceLongName = foundInterface.getLongName();
			checkForVIN(foundInterfaceLongName);
			if (doipMode.mode == Mode.GAL_BOSCH_ISO_DOIP)
			{
				findDetectedGateways(foundInterfaceLongName);
			}
		}
		return foundInterface;
	}

	private static MCDInterface findDoipInterface(DoipMode doipMode, MCDInterfaces interfaces)
			throws MCDException
	{
		MCDInterface foundInterface = null;
		long interfacesCount = interfaces.getCount();
		// There is no break: when several interfaces match, the last one in the list is returned.
		for (long index = 0; index < interfacesCount; index++)
		{
			MCDInterface currentInterface = interfaces.getItemByIndex(index);
			String longName = currentInterface.getLongName();
			if (doipMode.mode == Mode.GAL_BOSCH_ISO_DOIP)
			{
				// In ISO DoIP mode the vendor name is prefixed, and doipMode tests that combined
				// string.
				longName = currentInterface.getVendorName() + " " + longName;
			}
			int status = getMCDInterfaceStatus(currentInterface);
			LOGGER.info(index + ": Longname:  " + longName); //$NON-NLS-1$
			LOGGER.info(index + ": Shortname: " + currentInterface.getShortName()); //$NON-NLS-1$
			LOGGER.info(index + ": status: " + FuSoKoComm.getMCDInterfaceStatusName(status)); //$NON-NLS-1$
			// Only interfaces in one of these two status values qualify, the same values that
			// connectMCDInterface and disconnectMCDInterface act on. A failed status read gives
			// Integer.MIN_VALUE and never qualifies.
			if ((status == 29442 || status == 29440) && doipMode.isDoipInterface(longName) && doipMode.lgaMatches(longName))
			{
				foundInterface = currentInterface;
				LOGGER.info("DOIP - " + " Mode: " + doipMode.mode + " Doip Interface detected: " + longName); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return foundInterface;
	}

	private final static MCDInterfaces checkCountAndGetInterfaces(MCDSystem mcdSystem) throws MCDException
	{
		LOGGER.debug("Checking interfaceCount"); //$NON-NLS-1$
		MCDInterfaces interfaces = mcdSystem.getCurrentInterfaces();
		long interfacesCount = interfaces.getCount();
		LOGGER.info("DOIP - Available or connected MCDInterfaces: " + interfacesCount); //$NON-NLS-1$
		if (interfacesCount == 0)
		{
			throw new com.teradyne.ds.gradex.core.asam3d.Asam3dMCDException("DOIP - No interfaces available", //$NON-NLS-1$
					com.teradyne.ds.gradex.core.asam3d.Asam3dMCDError.VCI_NOT_CONNECTED);
		}
		LOGGER.debug("Checking interfaceCount Finished"); //$NON-NLS-1$
		return interfaces;
	}

	private static int getMCDInterfaceStatus(MCDInterface mcdInterface)
	{
		int status;
		try
		{
			status = mcdInterface.getStatus();
		}
		catch (MCDException e)
		{
			status = Integer.MIN_VALUE;
			LOGGER.error("DOIP - Failed to get status", e); //$NON-NLS-1$
		}
		return status;
	}

	/**
	 * The server is cast to the CAESAR or core server class according to its implementor.
	 */
	private static MCDProject getMCDProject(ICAsam3dServer asam3dServer) throws MCDException
	{
		MCDProject project = null;
		if (asam3dServer.getImplementor() == Implementor.CAESAR)
		{
			project = ((Asam3dServer) asam3dServer).getMCDProject();
		}
		else
		{
			project = ((com.teradyne.ds.gradex.core.asam3d.Asam3dServer) asam3dServer).getMCDProject();
		}
		return project;
	}

	/**
	 * Sleeps only for the part of waitTime not yet elapsed since startTime. Example: startTime 200
	 * ms ago and waitTime 500 gives a 300 ms sleep, while startTime 600 ms ago logs "already
	 * reached" and returns at once. A startTime of Long.MAX_VALUE, the reset value, always gives
	 * the full waitTime.
	 */
	private final static void wait(String message, long startTime, long waitTime)
	{
		long currentTimeMillis = System.currentTimeMillis();
		if (currentTimeMillis - waitTime < startTime)
		{
			long calculatedWaitTime = waitTime;
			if (startTime < currentTimeMillis)
			{
				calculatedWaitTime = waitTime - (currentTimeMillis - startTime);
			}
			try
			{
				LOGGER.info("DOIP - " + message + " for " + calculatedWaitTime + "ms"); //$NON-NLS-1$ //$NON-NLS-2$
				Thread.sleep(calculatedWaitTime);
				LOGGER.info("DOIP - " + message + " finished"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			catch (InterruptedException e)
			{
				LOGGER.info("Waiting was interrupted", e); //$NON-NLS-1$
				// Thread.interrupted() clears the interrupt flag, so the caller carries on as if
				// the wait had completed and later sleeps are not cut short.
				Thread.interrupted();
			}
			catch (IllegalArgumentException e)
			{
				LOGGER.error("Wait time calculation failed", e); //$NON-NLS-1$
			}
		}
		else
		{
			LOGGER.info("DOIP - " + message + " wait time already reached"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * ETH PIN State OFF and DoIP Fresh Detect triggered.<br>
	 * 
	 * @param reason reason which is logged
	 */
	public static void resetEthState(String reason)
	{
		// Long.MAX_VALUE makes the next wait() from these times sleep the full duration.
		ethernetOnTime = Long.MAX_VALUE;
		lastDetectInterfaceTime = Long.MAX_VALUE;
		ethernetOn = false;
		// The next detection calls detectInterfaces instead of reusing the known interface.
		freshDetect = true;
		currentVIN = UNKNOWN_VIN;
		isoDoIPGWList.clear();
		// The context update runs later through runLater, not before this method returns.
		WorkUtilities.runLater(() -> {
			updateKontextDoipInterfaceLongName("UNKNOWN_INTERFACE_NAME");
		});
		LOGGER.info("ETH PIN State OFF and DoIP Fresh Detect triggered - Reason: " + reason); //$NON-NLS-1$
	}

	/**
	 * Set Ethernet switched on.<br>
	 * 
	 * @param reason reason which is logged
	 */
	public static void ethStateOn(String reason)
	{
		// Start point of the ETHERNETACTIVATION minimum wait; fresh detect and VIN are left
		// unchanged.
		ethernetOnTime = System.currentTimeMillis();
		ethernetOn = true;
		LOGGER.info("ETH PIN State ON - Reason: " + reason); //$NON-NLS-1$
	}

	/**
	 * Turn ETH PIN On lazy for first getBatteryVoltage.
	 * 
	 * @param reason reason which is logged
	 */
	public static void triggerTurnPinOnGetBatteryVoltage(String reason)
	{
		turnPinOnGetBatteryVoltage = true;
		LOGGER.info("Turn ETH PIN ON for first getBatteryVoltage - Reason: " + reason); //$NON-NLS-1$
	}

	/**
	 * Disable the lazy turn pin on during getBatteryVoltage
	 * 
	 * @param reason reason which is logged
	 */
	public static void disableTurnPinOnGetBatteryVoltage(String reason)
	{
		turnPinOnGetBatteryVoltage = false;
		LOGGER.info("Disabled Turn ETH PIN ON for first getBatteryVoltage - Reason: " + reason); //$NON-NLS-1$
	}

	/**
	 * return boolean indicating if a pinon is needed for getBatteryVoltage
	 */
	public static boolean isTurnPinOnGetBatteryVoltage()
	{
		return turnPinOnGetBatteryVoltage;
	}

	/**
	 * ETH PIN State OFF and DoIP Fresh Detect triggered.<br>
	 */
	public static void diagServiceStopped()
	{
		resetEthState("DIAG_SERVICE_STOPPED"); //$NON-NLS-1$
	}

	/**
	 * ETH PIN State OFF and DoIP Fresh Detect triggered.<br>
	 */
	public static void diagServiceStarted()
	{
		resetEthState("DIAG_SERVICE_STARTED"); //$NON-NLS-1$
	}

	/**
	 * Set the DoIP fresh detect to false.<br>
	 * 
	 * @param reason reason which is logged
	 */
	public static void deactivateFreshDetect(String reason)
	{
		LOGGER.debug("DOIP - Fresh detect deactivated - Reason: " + reason); //$NON-NLS-1$
		freshDetect = false;
	}

	/**
	 * Set the DoIP fresh detect to true.<br>
	 * 
	 * @param reason reason which is logged
	 */
	public static void triggerFreshDetect(String reason)
	{
		LOGGER.debug("DOIP - Fresh detect triggered - Reason: " + reason); //$NON-NLS-1$
		FuSoKoCommon.logManually(DOIP_FRESH_DETECT, REASON, reason);
		freshDetect = true;
	}

	/**
	 * Records the single outcome of one startCommunication call; the caller reads it right after
	 * that call returns.
	 */
	private static class DoipStartCommResponseListener implements ResponseListener
	{

		private boolean responseReceived = false;

		private Exception exception;

		public DoipStartCommResponseListener()
		{
			// no code needed
		}

		@Override
		public void exception(Exception caughtException)
		{
			responseReceived = true;
			LOGGER.debug("DOIP - Exceptional result!", caughtException); //$NON-NLS-1$
			exception = caughtException;
		}

		@Override
		public void reportPositiveResponse(PositiveResponse response)
		{
			responseReceived = true;
			LOGGER.debug("DOIP - Start comm was successful"); //$NON-NLS-1$
		}

		public boolean isSuccessful()
		{
			if (!responseReceived)
			{
				throw new UnsupportedOperationException(
						"Core implementation changed from fake async call to real async"); //$NON-NLS-1$
			}
			if (exception == null)
			{
				return true;
			}
			return false;
		}

		public Exception getException()
		{
			return exception;
		}
	}

	/**
	 * Carries the last detection exception out of getDoipMCDInterface, whose return value is only
	 * the interface or null.
	 */
	final static class DoIPExceptionHolder
	{
		private MCDException mcdException;

		MCDException getMcdException()
		{
			return mcdException;
		}

		void setMcdException(MCDException mcdException)
		{
			this.mcdException = mcdException;
		}
	}
	
	/**
	 * Parses only while the VIN is unknown, so the first VIN found stays until resetEthState. The
	 * key may carry digits, such as VIN2=. The value must be exactly 17 letters or digits in
	 * quotes, in any case. For the example below the VIN is ABCDEFGH123456789.
	 */
	public static final void checkForVIN(String longName)
	{
		if (UNKNOWN_VIN.equals(currentVIN))
		{
			// Find VIN string of longName i.e. "<SG_TRANSPORT Version_DCO='n/a' Status='OK' LGA='0x7E0' Count='0' VIN='ABCDEFGH123456789'/>"
			Pattern pattern = Pattern.compile(".*VIN[0-9]*='(?i)([a-z0-9]{17})(?-i)'(?s).*");
			Matcher matcher = pattern.matcher(longName);
			if (matcher.matches())
			{
				String vin = matcher.group(1);
				LOGGER.info("VIN from interfaceName: " + vin);
				currentVIN = vin;
			}
		}
	}

	/**
	 * Get VIN read from DOIP interface longname.<br>
	 * <b>Note:</b> If a VIN was not found in the interface longname UNKNOWN_VIN will be returned!
	 * @return 17 character VIN or UNKNOWN_VIN
	 */
	public static String getCurrentVIN()
	{
		return currentVIN;
	}

	/**
	 * Check if a VIN was not found in current interface longname.
	 * @return true if a VIN was not found in current interface longname otherwise false.
	 */
	public static boolean isUnknownVIN()
	{
		return UNKNOWN_VIN.equals(currentVIN);
	}

	/**
	 * Get the VIN or default VIN if not available.
	 * @param defaultVIN
	 * @return VIN / VIR from interface or default VIN / VIR 
	 */
	public static String getDoipInterfaceVIN(String defaultVIN)
	{
		if (isUnknownVIN())
		{
			return defaultVIN;
		}
		return getCurrentVIN();
	}
	
	/**
	 * Find detected ISO DoIP Gateways in MCD Interface longname and store them for gateway detection check.
	 * @param longName MCD Interface longname which lists the detected gateways (only if ISO DoIP detection was used)
	 */
	public static final void findDetectedGateways(String longName)
	{
		// Find Gateways of longName i.e. "<SG_MSDD_T21212 Version_DCO='n/a' Status='' LGA='0x1A' Count='1' , Gateways='0x18,0x7e0'/>"
		Pattern pattern = Pattern.compile("(0x[0-9a-fA-F]*){1,}");
		Matcher gwMatcher = Pattern.compile("Gateways='([^']*)'").matcher(longName);
		Matcher matcher = pattern.matcher(gwMatcher.find() ? gwMatcher.group(1) : "");
		// The list is replaced on each call, not merged with earlier gateways.
		isoDoIPGWList.clear();
		while (matcher.find())
		{
			String gw = matcher.group(0);
			isoDoIPGWList.add(gw.toLowerCase());
		}
		WorkUtilities.runLater(() -> {
			updateKontextDoipInterfaceLongName(longName);
		});
		LOGGER.info("Detected ISO DoIP Gateways: " + isoDoIPGWList.stream().collect(Collectors.joining(","))); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	private static final void updateKontextDoipInterfaceLongName(String interfaceLongName)
	{
		String kontextDoipInterfaceLongNamePath = FuSoKoCommon.getSystemSetting("india.context.doipInterfaceLongName", //$NON-NLS-1$
				"Kontexte/Kontext.gmf#intern/Allgemein/intern/Doip/doipInterfaceLongName"); //$NON-NLS-1$
		FuSoKoCommon.updateKontextStringVariable(kontextDoipInterfaceLongNamePath, interfaceLongName);
	}

	/**
	 * Both sides are compared in lower case, so "0x7E0" matches. The list stays empty after a
	 * reset until the next ISO DoIP detection. gwID must not be null.
	 */
	public static final boolean isISODoIPGWDetected(String gwID)
	{
		return isoDoIPGWList.contains(gwID.toLowerCase());
	}
}
