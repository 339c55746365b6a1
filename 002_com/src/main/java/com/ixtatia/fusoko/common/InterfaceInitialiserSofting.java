/*
 * Counterpart of the CAESAR initialiser for the DTS runtime. It fetches the PDU CAN interface from
 * the service's MCD system, waits while the interface reports not available, and connects it when
 * disconnected, all before delegating to the inherited preparation. Unlike the CAESAR variant, it
 * runs without DoIP or external-provider checks and never sets a default VCI interface itself.
 * Throttling requires the project to be a DtsProject, because the STMIN value is built through a
 * SoftingMCDValueFactory bound to that project. After super returns, a connected CAN interface
 * queues the configured event tactic.
 */
package com.ixtatia.fusoko.common;

import asam.d.MCDException;
import asam.d.MCDInterface;
import asam.d.MCDProject;
import asam.d.MCDSystem;
import asam.d.MCDValue;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.common.mcd.SoftingMCDValueFactory;
import com.ixtatia.fusoko.common.tactic.ModalTacticRunner;
import com.softing.dts.DtsProject;
import com.teradyne.ds.gradex.asam3d.gal.Asam3dDcxVciInterfaceInitialiser;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.dida.DiagnosticModes;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3d;
import com.teradyne.gradex.asam3d.provider.RuntimeLoaderDelegate;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class InterfaceInitialiserSofting extends Asam3dDcxVciInterfaceInitialiser {

	private static final Logger LOGGER = LogManager.getLogger(InterfaceInitialiserSofting.class);

	public InterfaceInitialiserSofting() {
		LOGGER.info("Created");
	}

	@Override
	public void prepareVciInterfaces(RuntimeLoaderDelegate mcdService) throws MCDException {
		
		final MCDSystem mcdSystem = mcdService.getMCDSystem();
		// Looked up with the CORE implementor. A null result skips all CAN handling, but super
		// still runs.
		final MCDInterface interfaceCan = FuSoKoComm.getPDUCANMcdInterfaceInternal(ICAsam3d.Implementor.CORE, mcdSystem, FuSoKoComm.isPDUSimulation());
		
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
					// This is the same bounded poll as the CAESAR initialiser. With the default
					// 2000 ms there are at most 40 sleeps of 50 ms, counted rather than measured.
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
				// Keeps the interrupt flag set for callers. The last status read decides whether
				// to connect.
				Thread.currentThread().interrupt();
			}

			if (state == 29442) { // disconnected
				LOGGER.debug("Connecting interface");
				interfaceCan.connect();
				final MCDProject mcdProject = mcdService.getMCDProject();
				// A project of any other type skips throttling entirely, since the value factory
				// needs the DtsProject.
				if (mcdProject instanceof DtsProject) {
					final DtsProject dtsProject = (DtsProject) mcdProject;
					checkAndApplyFlashBremse(interfaceCan, dtsProject); 
				}
				Doip.resetEthState("PREPARE_INTERFACE_CAN_INTERFACE_CONNECT" );
				// Only a vehicle flagged as full DoIP gets the battery-voltage pin trigger, and
				// only right after this connect.
				if (FuSoKoComm.isFullDoIPVehicle()) {
					Doip.triggerTurnPinOnGetBatteryVoltage("PREPARE_INTERFACE_CAN_INTERFACE_CONNECT");
				}
			}

			final String longName = mcdInterfaceName;
			WorkUtilities.runLater(() -> updateKontextLongName(longName), 6);
		}
		super.prepareVciInterfaces(mcdService);

		// The status is read again after super, so a connect made during the inherited preparation
		// also counts.
		if(interfaceCan != null && interfaceCan.getStatus() == 29440) { // connected
			// Run the configured interface-prepared event tactic
			WorkUtilities.runLater(() -> ModalTacticRunner.runTactic(
					FuSoKoCommon.getSystemSetting("system.asam.event.interface.prepared",
							"Kontexte/Allgemeine_Ablaeufe/Events/onInterfaceConnected.xml#interface/onEvent")), 6);
		}
	}
	
	/**
	 * Uses the same name rules as the CAESAR version. Here the value comes from a factory bound to
	 * the project, and execIOCtrl is called on the interface without any type check.
	 */
	static final void checkAndApplyFlashBremse(MCDInterface mcdInterface, DtsProject dtsProject) throws MCDException {
		String interfaceName = mcdInterface.getLongName();
		LOGGER.debug("Check if Flash Bremse is needed for this VCI: " + interfaceName);
		// The factory is created even when no name matches and nothing is sent.
		final SoftingMCDValueFactory softingMCDValueFactory = new SoftingMCDValueFactory(dtsProject);
		if (interfaceName.contains("MTS6532") && (DiagnosticModes.isPassthruMode() == false)) {
			long forcedStMin = FuSoKoCommon.getSystemSettingLong("system.asam.stmin.mts6532", 40); 

			LOGGER.info("ACTIVATING Flashbremse for BOSCH VCI: " + interfaceName + " stMin[\u00b5s] = " + forcedStMin); 

			// The type code is passed to the factory as given. setUint32 then stores the
			// configured STMIN: 40 by default here and 25 for the second name.
			final MCDValue mcdValue = softingMCDValueFactory.getMCDValue (11);
			mcdValue.setUint32(forcedStMin);
			mcdInterface.execIOCtrl("PDU_IOCTL_FORCE_STMIN", mcdValue, 
					4096L, 
					0L);
		} else if (interfaceName.contains("Xentry Connect")) {

			long forcedStMin = FuSoKoCommon.getSystemSettingLong("system.asam.stmin.connect", 25); 
			LOGGER.info("ACTIVATING Flashbremse for Xentry Connect VCI: " + interfaceName + " stMin[\u00b5s] = " + forcedStMin); 

			final MCDValue mcdValue = softingMCDValueFactory.getMCDValue (11);
			mcdValue.setUint32(forcedStMin);
			mcdInterface.execIOCtrl("PDU_IOCTL_FORCE_STMIN", mcdValue, 4096L, 0L);
		} 
	}
	
	/**
	 * Stores the long name in the Kontext string variable named by a system setting, or by the
	 * built-in path when the setting is unset.
	 */
	private static final void updateKontextLongName(String pLongName) {
		final String kontextVar = FuSoKoCommon.getSystemSetting("india.context.mcdInterfaceLongName", "Kontexte/Kontext.gmf#intern/Allgemein/intern/PDUAPI/mcdInterfaceLongName");
		FuSoKoCommon.updateKontextStringVariable(kontextVar, pLongName);
	}
}
