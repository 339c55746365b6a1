/*
 * Supplies MCD interfaces to the diagnostic runtime, choosing between a PDU/CAN interface and a
 * DoIP (Ethernet) interface. The server overload switches on a reason code: most codes take the
 * CAN path, the functional code can redirect to a configured link when the vehicle is full DoIP,
 * and the logical-link code is refused so callers use the link overload. The link overload takes
 * the DoIP path when the access key names Ethernet and otherwise uses the CAN interface of the
 * link's server. Both paths connect an interface whose status shows it is not yet connected before
 * returning it. The constructor forwards diagnostic-service start and stop events to Doip.
 */
package com.ixtatia.fusoko.common;

import asam.d.MCDException;
import asam.d.MCDInterface;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.common.diagmon.DiagServiceListener;
import com.ixtatia.fusoko.common.diagmon.DiagServiceMonitor;
import com.teradyne.ds.gradex.core.asam3d.Asam3dExternalVCIProvider;
import com.teradyne.ds.gradex.core.asam3d.Asam3dLink;
import com.teradyne.ds.gradex.core.asam3d.Asam3dLogicalLinkSelector;
import com.teradyne.ds.gradex.core.asam3d.Asam3dMCDError;
import com.teradyne.ds.gradex.core.asam3d.Asam3dMCDException;
import com.teradyne.ds.gradex.core.asam3d.Asam3dServer;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.gradex.exception.CommunicationException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Takes the properties from the GMF files and instantiates and connects to the interface
 *
 */
public class InterfaceProviderSofting implements Asam3dExternalVCIProvider {
	private static final Logger LOGGER = LogManager.getLogger(InterfaceProviderSofting.class);
	/**
	 * Read once when the class loads, so raising the log level to trace later does not enable the
	 * trace line in getMCDInterface.
	 */
	private static final boolean TRACE = LOGGER.isTraceEnabled();


	public InterfaceProviderSofting() {
		LOGGER.info("Created");
		// Each instance created adds one more listener, and each notification only forwards to the
		// static Doip hooks.
		DiagServiceMonitor.getInstance().addListener(new DiagServiceListener() {
			
			@Override
			public void diagserviceStopped() {
				Doip.diagServiceStopped();
			}
			
			@Override
			public void diagserviceStarted() {
				Doip.diagServiceStarted();
			}
		});
	}

	/**
	 * Called with an asam3dServer if not having access to a link
	 */
	@Override
	public MCDInterface getMCDInterface(Asam3dServer asam3dServer, int reason, CommunicationMode commMode) throws MCDException, UnsupportedOperationException {
		if(TRACE) LOGGER.trace("Getting MCDInterface for asam3dServer: " + asam3dServer.getUrlString() + " commMode: " + commMode + " reason: " + reason);
		// Every CAN branch derives simulation from commMode being SIM, evaluated per call.
		switch(reason) {
		case 0: // battery voltage read
			// Only the battery-read case turns a null CAN interface into a FAILED_BATTERY_READ
			// error; the other CAN cases return null as it is.
			MCDInterface mcdInterface = getPDUCanInterface(asam3dServer, commMode==CommunicationMode.SIM);
			if(mcdInterface == null) {
				throw new Asam3dMCDException(Asam3dMCDError.FAILED_BATTERY_READ);
			}
			// The pin uses the global PDU simulation setting rather than commMode. The flag is
			// cleared only if switching succeeded, so after a logged failure the next battery read
			// tries again. In both cases the CAN interface is still returned.
			if (Doip.isTurnPinOnGetBatteryVoltage() && asam3dServer != null) {
				try {
					Doip.switchEthernetOn(asam3dServer, FuSoKoComm.isPDUSimulation());
					Doip.disableTurnPinOnGetBatteryVoltage("GET_BATTERY_VOLTAGE");
				} catch (final ApplicationDataException | CommunicationException e) {
					LOGGER.error("Failed to switch ETH PIN ON", e);
				}
			}
			return mcdInterface;
		// Codes 1, 2 and 3 behave identically: the plain CAN interface, possibly null.
		case 1:
			return getPDUCanInterface(asam3dServer, commMode==CommunicationMode.SIM);
			
		case 2:
			return getPDUCanInterface(asam3dServer, commMode==CommunicationMode.SIM);
			
		case 3:
			return getPDUCanInterface(asam3dServer, commMode==CommunicationMode.SIM);
			
		case 4: // logical links get their interface via the link overload
			throw new UnsupportedOperationException("Cannot create interface for logical link here. Reason: "+reason);

		case 5: // functional addressing, over DoIP when the vehicle is full DoIP
			// If the link cannot be resolved this falls through to the server's CAN interface. The
			// null selector makes the link overload read the access key from the link's own
			// database location.
			boolean isDoIP = FuSoKoComm.isFullDoIPVehicle();
			if (isDoIP) {
				Asam3dLink asam3dLink = getVSMLink();
				if (asam3dLink != null) {
					LOGGER.info("FUNCTIONAL DoIP - Using MCDInterface for asam3dLink: "+asam3dLink.getUrlString());
					return getMCDInterface(asam3dLink, null, commMode);
				}
			}
			return getPDUCanInterface(asam3dServer, commMode==CommunicationMode.SIM);
			
		default:
			LOGGER.error("Unknown reason: " + reason);
			throw new UnsupportedOperationException("Unknown Reason: " + reason);
		}
	}

	/**
	 * Takes the link URL from a system setting with a built-in default; in XML data format the
	 * default ".../Asam.gmf#VSM/..." becomes ".../Asam.xml#VSM/..." before the atom is looked up.
	 */
	private Asam3dLink getVSMLink() {
		String url = FuSoKoCommon.getSystemSetting("system.asam.functional.doiplink",
				"Kontexte/Allgemeine_Ablaeufe/Fahrzeug-Kommunikation/Asam.gmf#VSM/public/CeBAS/Detached_ECU/Asam3d%20Link"
				);
		if(FuSoKoCommon.getDataFormat()==FuSoKoCommon.DATA_FORMAT.XML) {
			url = url.replaceFirst(".gmf#", ".xml#");
		}
		return FuSoKoCommon.getAtomFromUrl(url, Asam3dLink.class, true);

	}

	/**
	 * Returns null when no CAN interface is available, connects it only when its status reports
	 * not connected, and logs then rethrows an MCDException unchanged.
	 */
	private MCDInterface getPDUCanInterface(Asam3dServer asam3dServer, boolean simulation)
			throws MCDException, UnsupportedOperationException {
		try {
			MCDInterface mcdInterface = FuSoKoComm.getPDUCANMcdInterfaceInternal(asam3dServer, simulation);
			if(mcdInterface == null) {
				return null;
			}
			LOGGER.trace("Returning interface: " + mcdInterface.getVendorName());
			// status 29442: interface not connected yet
			if(mcdInterface.getStatus() == 29442) {
				LOGGER.trace("Connecting interface");
				mcdInterface.connect();
			}
			return mcdInterface;
		} catch (MCDException e) {
			LOGGER.error("Getting CAN  MCDInterface failed!", e);
			throw e;
		}
	}
	
	@Override
	public MCDInterface getMCDInterface(Asam3dLink asam3dLink, Asam3dLogicalLinkSelector linkSelector, CommunicationMode commMode) throws MCDException {
        LOGGER.debug("Creating mcdInterface for asam3dLink: "+asam3dLink.getUrlString()+" - CommMode: "+commMode);
        
        // A selector's access key takes precedence; without one the key comes from the link's
        // database location.
        String accessKey;
        if(linkSelector != null) {
            accessKey = linkSelector.getAccessKey();
            LOGGER.info("DefaultLogicalLinkName: "+linkSelector.getDefaultLogicalLinkName()+" | accessKey: "+accessKey+" | Logical Link Selector: "+linkSelector.getUrlString());
        } else {
            accessKey = asam3dLink.getMCDDbLocation().getAccessKey().getString();
            LOGGER.info("AccessKey: "+accessKey);
        }
        
      	// The match is case-sensitive on two spellings only. For example, "ETHERNET_1" selects
      	// DoIP, while "ethernet" or a null key goes to CAN.
      	if((accessKey != null) && (accessKey.contains("Ethernet") || accessKey.contains("ETHERNET"))) {
      		LOGGER.debug("Returning an ETHERNET MCDInterface");
            return getDoIPMCDInterface(asam3dLink, accessKey, commMode);
      	} else {
            return getPDUCanInterface(asam3dLink, commMode==CommunicationMode.SIM);            
     	}		

	}

	/**
	 * The DoIP mode is derived from the access key and the link, and a null detection result is
	 * passed through. The VIN check and gateway lookup run only right after connecting, so an
	 * interface that is already connected is returned without them.
	 */
	private MCDInterface getDoIPMCDInterface(Asam3dLink asam3dLink, String accessKey, CommunicationMode commMode) throws MCDException {
		try {
			DoipMode doipMode = DoipMode.getSoftingDoipMode(accessKey, asam3dLink);
			MCDInterface mcdInterface = Doip.detectMCDInterface(asam3dLink, doipMode, commMode==CommunicationMode.SIM);
			if(mcdInterface == null) {
				return null;
			}
			// status 29442: interface not connected yet
			if(mcdInterface.getStatus() == 29442) {
				String interfaceLongName = mcdInterface.getLongName();
				LOGGER.debug("Connecting interface: " + interfaceLongName);
				mcdInterface.connect();
				Doip.checkForVIN(interfaceLongName);
				if(doipMode.mode == DoipMode.Mode.GAL_BOSCH_ISO_DOIP) {
					Doip.findDetectedGateways(interfaceLongName);
				}
			}
			return mcdInterface;
		} catch (ApplicationDataException e) {
			LOGGER.error("No PDU CAN Interface", e);
			throw new UnsupportedOperationException("Incomplete parameters", e);
		} catch (CommunicationException e) {
			Throwable cause = e.getCause();
			if(cause instanceof MCDException) {
				throw (MCDException)cause;
			}
			throw new UnsupportedOperationException("Shouldn't happen", e);
		}
	}

	
    /**
     * Links always use the CAN interface of their owning server.
     */
    private MCDInterface getPDUCanInterface(Asam3dLink asam3dLink, boolean simulation) throws MCDException {
		return getPDUCanInterface(asam3dLink.getAsam3dServer(), simulation);
	}
}
