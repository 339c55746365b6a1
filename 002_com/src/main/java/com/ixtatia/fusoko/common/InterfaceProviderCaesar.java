/*
 * Supplies the MCD interface for a diagnostic link when asked as external VCI provider, choosing
 * between a DoIP Ethernet interface and the PDU CAN interface. Nothing is returned unless DoIP
 * start is enabled. A link selector whose default logical link name starts with DOIP leads to
 * Doip.detectMCDInterface; anything else goes to the CAN lookup. Both paths connect a disconnected
 * interface, and the CAN path also forces STMIN through
 * InterfaceInitialiserCaesar.checkAndApplyFlashBremse. Constructing the provider registers a
 * listener that forwards diagnostic service start and stop to Doip.
 */
package com.ixtatia.fusoko.common;

import asam.d.MCDException;

import caesar.asam.d.MCDInterface;

import com.ixtatia.fusoko.common.diagmon.DiagServiceListener;
import com.ixtatia.fusoko.common.diagmon.DiagServiceMonitor;
import com.teradyne.ds.gradex.asam3d.Asam3dExternalVCIProvider;
import com.teradyne.ds.gradex.asam3d.Asam3dLink;
import com.teradyne.ds.gradex.asam3d.Asam3dLogicalLinkSelector;
import com.teradyne.ds.gradex.asam3d.Asam3dServer;
import com.teradyne.ds.gradex.asam3d.Asam3dStartDoIPList;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3d;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class InterfaceProviderCaesar  implements Asam3dExternalVCIProvider {
	
	private static final Logger LOGGER = LogManager.getLogger(InterfaceProviderCaesar.class);
	
	public InterfaceProviderCaesar() {
		LOGGER.info("Created");
		
		// The listener is registered once per constructed provider, so each new instance adds
		// another forwarder to the monitor.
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
	 * Returns null when DoIP start is disabled or the chosen lookup finds nothing. SIM mode
	 * selects the simulated PDU interface on both paths.
	 */
	public MCDInterface getMCDInterface(Asam3dLink asam3dLink, Asam3dLogicalLinkSelector linkSelector, CommunicationMode communicationMode) throws MCDException {
		boolean startDoIPEnabled =  Asam3dStartDoIPList.isStartDoIPEnabled();
		
		String linkDesc = "";
		// A null link gives an empty description here and no server for the CAN lookup. The DoIP
		// path receives the link unchanged.
		if (asam3dLink != null) linkDesc = asam3dLink.getUrlString();

		LOGGER.debug(linkDesc + " CommMode: " + communicationMode + " doipEnabled: " + startDoIPEnabled);

		if (startDoIPEnabled) {
			MCDInterface pduApiInterface = null;

			if (linkSelector != null) {
				String defaultLogicalLinkName = linkSelector.getDefaultLogicalLinkName();
				LOGGER.info("DefaultLogicalLinkName: " + defaultLogicalLinkName + " | Link Selector: " + linkSelector.getUrlString());
				// The prefix test is case-sensitive: a name such as DOIP_x goes to Ethernet, while
				// CAN_x goes to the CAN interface.
				if (defaultLogicalLinkName.startsWith("DOIP")) {
					LOGGER.debug("Returning an ETHERNET MCDInterface");
					pduApiInterface = getDoIPMCDInterface(asam3dLink, communicationMode, defaultLogicalLinkName);
				} else {
					pduApiInterface = getPDUCanInterface(asam3dLink != null ? asam3dLink.getAsam3dServer() : null, communicationMode == CommunicationMode.SIM);
				}
			}
			else {
				// Without a selector there is no logical link name to inspect, so CAN is used.
				pduApiInterface = getPDUCanInterface(asam3dLink != null ? asam3dLink.getAsam3dServer() : null, communicationMode == CommunicationMode.SIM);
			}
			return pduApiInterface;
		}
		return null;
	}

	private MCDInterface getDoIPMCDInterface(Asam3dLink asam3dLink, CommunicationMode communicationMode, String defaultLogicalLinkName) throws MCDException  {
		try {
			// The DoIP mode is derived from the link, and the SIM flag is passed through to
			// detection.
			DoipMode mode = DoipMode.getCaesarDoipMode(asam3dLink);
			final MCDInterface pduApiInterface = (MCDInterface) Doip.detectMCDInterface(asam3dLink, mode, communicationMode==CommunicationMode.SIM);
			if (pduApiInterface == null) {
				return null;
			}
			// Only a disconnected interface is connected. Unlike the CAN path, no STMIN is forced
			// here.
			if (pduApiInterface.getStatus() == 29442){ // disconnected
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("Connecting interface: " + pduApiInterface.getLongName());
				}
				pduApiInterface.connect();
			}
			return pduApiInterface;
		} catch (ApplicationDataException e) {
			LOGGER.error("No PDU CAN Interface", e);
			// Missing application data becomes an unchecked exception, so callers see no
			// MCDException for it.
			throw new UnsupportedOperationException("Incomplete parameters", e) ;
		} catch (CommunicationException e) {
			// An MCDException wrapped in the communication failure is rethrown as is. Any other
			// cause is wrapped in an unchecked exception.
			final Throwable cause = e.getCause();
			if (cause instanceof MCDException) {
				throw (MCDException) cause;
			}
			throw new UnsupportedOperationException("Shouldn't happen", e) ;
		}
	}
	
	/**
	 * The boolean is the SIM flag computed by getMCDInterface, not a mode value. The method
	 * returns null when the lookup finds no interface.
	 */
	private MCDInterface getPDUCanInterface(Asam3dServer asam3dServer, boolean communicationMode) throws MCDException, UnsupportedOperationException {
		try {
			// Without a link the CAESAR system is asked, as the CAN monitoring does.
			final MCDInterface interfaceCan = (MCDInterface) (asam3dServer != null
					? FuSoKoComm.getPDUCANMcdInterfaceInternal(asam3dServer, communicationMode)
					: FuSoKoComm.getPDUCANMcdInterfaceInternal(ICAsam3d.Implementor.CAESAR, Asam3dServer.getMCDSystemValue(), communicationMode));
			if (interfaceCan == null) {
				return null;
			}
			LOGGER.trace("Returning interface: " + interfaceCan.getLongName());
			if (interfaceCan.getStatus() == 29442) { // disconnected
				LOGGER.trace("Connecting interface");
				interfaceCan.connect();
				
				// Throttling follows only a fresh connect. An already connected interface keeps
				// whatever STMIN it has.
				InterfaceInitialiserCaesar.checkAndApplyFlashBremse(interfaceCan); 
			}

			return interfaceCan;
		} catch (MCDException e) {
			LOGGER.error("Getting CAN  MCDInterface failed!", e);
			throw e;
		}
	}
}
