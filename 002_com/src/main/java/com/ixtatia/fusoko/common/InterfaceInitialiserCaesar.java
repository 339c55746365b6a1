/*
 * Prepares VCI interfaces for the CAESAR runtime by first bringing the PDU CAN interface to a
 * connected state and then delegating to the inherited preparation. When DoIP start and the
 * external VCI provider are both enabled, the CAN interface is waited on while it reports not
 * available. It is then connected if disconnected, throttled with a forced STMIN, and made the
 * default VCI interface before super.prepareVciInterfaces runs. Afterwards the default interface
 * may be throttled again and, if connected, a configured event tactic is queued.
 * checkAndApplyFlashBremse is shared with InterfaceProviderCaesar, which calls it after connecting
 * its own CAN interface.
 */
package com.ixtatia.fusoko.common;

import asam.d.MCDException;
import asam.d.MCDInterface;
import asam.d.MCDValue;

import caesar.asam.d.MCDObjectsFactory;
import caesar.asam.d.MCDSystem;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.common.tactic.ModalTacticRunner;
import com.teradyne.ds.gradex.asam3d.Asam3dExternalVCIProviderHelper;
import com.teradyne.ds.gradex.asam3d.Asam3dStartDoIPList;
import com.teradyne.ds.gradex.asam3d.caesar.Asam3dDcxVciInterfaceInitialiser;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.dida.DiagnosticModes;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3d;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Interface initialiser for the Caesar runtime.
 */
public class InterfaceInitialiserCaesar extends Asam3dDcxVciInterfaceInitialiser {

	private static final Logger LOGGER = LogManager.getLogger(InterfaceInitialiserCaesar.class);

	public InterfaceInitialiserCaesar() {
		LOGGER.info("Created");
	}

	@Override
	public void prepareVciInterfaces(MCDSystem mcdSystem) throws MCDException {

		boolean startDoIPEnabled =  Asam3dStartDoIPList.isStartDoIPEnabled();
		boolean externalProviderEnabled = Asam3dExternalVCIProviderHelper.isExternalProviderEnabled();
		LOGGER.info ("DoIP enabled: " + startDoIPEnabled +  " External Provider enabled: " + externalProviderEnabled);

		// When either flag is off, this block is skipped and only the inherited preparation and
		// the checks after it run.
		if (startDoIPEnabled && externalProviderEnabled) { // Init Standard interface when Ethernet was configured
			MCDInterface interfaceCan = FuSoKoComm.getPDUCANMcdInterfaceInternal(ICAsam3d.Implementor.CAESAR, mcdSystem, FuSoKoComm.isPDUSimulation());
			if (interfaceCan != null) {
				String mcdInterfaceName = interfaceCan.getLongName();
				int state = interfaceCan.getStatus();
				LOGGER.debug ("Checking connect state of interface: " + mcdInterfaceName + " status: " + 
						FuSoKoComm.getMCDInterfaceStatusName(state));
				try {
					// Don't wait if we want to connect anyways. Wait only if we might have to wait 
					// for a state change to happen
					if (state == 29443) { // not available
						long waitStartTime = 0;
						// The bound counts poll steps, not wall time. With the default 2000 the
						// loop polls at most 40 times. With a setting of 120 it polls at 50, 100
						// and 150 ms, so it overshoots to 150. With 0 or less it never polls.
						long waitForInterfaceDoipUnavailability = FuSoKoCommon.getSystemSettingLong("system.asam.interfaceState.notAvailable.waitMax", 2000);

						// Poll the status every 50 ms until it changes or the maximum wait time is reached
						while ((state == 29443) && (waitStartTime < waitForInterfaceDoipUnavailability)) {
							Thread.sleep(50);
							waitStartTime+= 50;
							state = interfaceCan.getStatus();
							LOGGER.debug ("Checking connect state of interface: " + mcdInterfaceName + " status: " + 
									FuSoKoComm.getMCDInterfaceStatusName(state));

						}
					}
				} catch (InterruptedException e) {
					LOGGER.error("Wait interrupted", e);
					// Restores the interrupt flag. Execution then continues with the last status
					// read, so an interrupted wait still falls through to the connect check.
					Thread.currentThread().interrupt();
				}

				// Only a disconnected interface is connected. An interface that is still not
				// available after the wait, or is already connected, is left as is but still
				// becomes the default below.
				if (state == 29442) { // disconnected
					LOGGER.debug("Connecting interface");
					interfaceCan.connect();
					// Force a specific STMIN for selected VCIs to slow down transport
					checkAndApplyFlashBremse(interfaceCan); 
					Doip.resetEthState("PREPARE_INTERFACE_CAN_INTERFACE_CONNECT" );
				}

				// This is set before super.prepareVciInterfaces runs and is read back through
				// getDefaultVciInterface afterwards.
				setDefaultVciInterface( ( caesar.asam.d.MCDInterface) interfaceCan);
				final String longName = mcdInterfaceName;
				// The Kontext variable is updated later on the work queue rather than inline, and
				// the lambda captures this final copy.
				WorkUtilities.runLater(() -> updateKontextLongName(longName), 6);
			}
		}
		super.prepareVciInterfaces(mcdSystem);

		MCDInterface mcdInterface = getDefaultVciInterface ();
		// This covers DoIP with no external provider. In that case the block above never ran, so
		// nothing was throttled yet. It applies to whatever default the inherited preparation
		// left, whether connected or not.
		if ((externalProviderEnabled == false) && (startDoIPEnabled) && 
				(mcdInterface != null)) { 
			checkAndApplyFlashBremse(mcdInterface);
		}

		// The event tactic is queued only for a connected default interface. Its location comes
		// from a system setting, with a Kontext path as the default.
		if(mcdInterface != null && mcdInterface.getStatus() == 29440) { // connected
			// Run the configured interface-prepared event tactic
			WorkUtilities.runLater(() -> ModalTacticRunner.runTactic(
					FuSoKoCommon.getSystemSetting("system.asam.event.interface.prepared",
							"Kontexte/Allgemeine_Ablaeufe/Events/onInterfaceConnected.xml#interface/onEvent")), 6);
		}
	}

	/**
	 * Forces a minimum separation time when the interface long name contains one of two VCI name
	 * fragments; the first fragment applies only outside passthru mode. Any other name leaves the
	 * interface untouched. The method is package-private so InterfaceProviderCaesar can call it
	 * after its own connect.
	 */
	static final void checkAndApplyFlashBremse(MCDInterface mcdInterface) throws MCDException {
		String interfaceName = mcdInterface.getLongName();
		LOGGER.debug("Check if Flash Bremse is needed for this VCI: " + interfaceName);

		// Matching is a plain, case-sensitive substring test on the long name.
		if (interfaceName.contains("MTS6532") && (DiagnosticModes.isPassthruMode() == false)) {
			// The log states the unit as microseconds. The setting is stored unchanged as an
			// unsigned 32-bit value: 40 by default here and 25 in the second branch.
			long forcedStMin = FuSoKoCommon.getSystemSettingLong("system.asam.stmin.mts6532", 40); 

			LOGGER.info("ACTIVATING Flashbremse for BOSCH VCI: " + interfaceName + " stMin[\u00b5s] = " + forcedStMin); 

			MCDValue mcdValue = MCDObjectsFactory.createMCDValueInstance();
			mcdValue.setUint32(forcedStMin);
			// The IO control exists only on the CAESAR interface type. For any other
			// implementation the value is built and logged, but no control is sent.
			if (mcdInterface instanceof caesar.asam.d.MCDInterface) {
				((caesar.asam.d.MCDInterface) mcdInterface).execIOCtrl_c("PDU_IOCTL_FORCE_STMIN", mcdValue, 
						4096L, 
						0L);
			}
		} else if (interfaceName.contains("Xentry Connect")) {

			long forcedStMin = FuSoKoCommon.getSystemSettingLong("system.asam.stmin.connect", 25); 
			LOGGER.info("ACTIVATING Flashbremse for Xentry Connect VCI: " + interfaceName + " stMin[\u00b5s] = " + forcedStMin); 

			MCDValue mcdValue = MCDObjectsFactory.createMCDValueInstance();
			mcdValue.setUint32(forcedStMin);
			if (mcdInterface instanceof caesar.asam.d.MCDInterface) {
				((caesar.asam.d.MCDInterface) mcdInterface).execIOCtrl_c("PDU_IOCTL_FORCE_STMIN", mcdValue, 
						4096L, 0L);
			}
		} 
	}
	/**
	 * Writes the interface long name into the Kontext string variable whose path comes from a
	 * system setting, falling back to the built-in path.
	 */
	private static final void updateKontextLongName(String pLongName) {
		final String kontextVar = FuSoKoCommon.getSystemSetting("india.context.mcdInterfaceLongName", "Kontexte/Kontext.gmf#intern/Allgemein/intern/PDUAPI/mcdInterfaceLongName");
		FuSoKoCommon.updateKontextStringVariable(kontextVar, pLongName);
	}
}
