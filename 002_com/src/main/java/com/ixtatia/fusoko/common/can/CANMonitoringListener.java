/*
 * Reacts to ASAM3D lifecycle callbacks by looking up the CANMonitoringService from the
 * IntegrationFrameManager under SERVICE_NAME and driving its initialize, deinitialize, start and
 * stop calls. Interface prepare and unprepare events act only when the system's runtime class name
 * contains "DtsSystem". Vehicle-information select and deselect events act only when the project's
 * class name does not contain "DtsProject", so each kind of system is set up by one pair of
 * callbacks. The activation-attempt callback toggles monitoring and reports the outcome in a
 * notification dialog. A missing service is logged and otherwise ignored.
 */
package com.ixtatia.fusoko.common.can;

import asam.d.MCDProject;
import asam.d.MCDSystem;

import com.ixtatia.FuSoKoCommon;
import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.iframe.exception.ServiceNotFoundException;
import com.teradyne.ds.gradex.asam3d.Asam3dServer;
import com.teradyne.ds.gradex.asam3d.IAsam3dCanMonitoringListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CANMonitoringListener implements IAsam3dCanMonitoringListener {

	private static final Logger LOGGER = LogManager.getLogger(CANMonitoringListener.class);
	
	/**
	 * Initializes the service with the prepared system; a null service or a non-matching class
	 * name leaves it untouched. asam3dSystem must not be null, because getClass is called on it.
	 */
	@Override
	public void notifyAfterInterfacePrepared(MCDSystem asam3dSystem) {
		LOGGER.info("Before prepare interface"); //$NON-NLS-1$
		if(asam3dSystem.getClass().getName().contains("DtsSystem")){
			try {
				// Only ServiceNotFoundException is caught; a registered service of another type
				// fails the cast with a ClassCastException that propagates to the caller.
				CANMonitoringService canMonitor = (CANMonitoringService) IntegrationFrameManager.getInstance().getService(CANMonitoringService.SERVICE_NAME);
				if(canMonitor != null){
					canMonitor.initialize(asam3dSystem);
				}
			} catch (ServiceNotFoundException e) {
				LOGGER.error("Couldn't get CAN Monitoring service", e); //$NON-NLS-1$
			}
        }
	}

	/**
	 * Stops monitoring first, if it is running, so the service is not left recording when it is
	 * deinitialized for the system that is about to be unprepared.
	 */
	@Override
	public final void notifyBeforeInterfaceUnprepared(MCDSystem asam3dSystem) {
		LOGGER.info("Before unprepare interface"); //$NON-NLS-1$
        if(asam3dSystem.getClass().getName().contains("DtsSystem")){
			try {
				CANMonitoringService canMonitor = (CANMonitoringService) IntegrationFrameManager.getInstance().getService(CANMonitoringService.SERVICE_NAME);
				if(canMonitor != null){
					if (canMonitor.isMonitoring()) {
						canMonitor.stopMonitoring();
					}
					canMonitor.deinitialize(asam3dSystem);
				}
			} catch (ServiceNotFoundException e) {
				LOGGER.error("Couldn't get CAN Monitoring service", e); //$NON-NLS-1$
			}
        }
	}

	/**
	 * Toggles monitoring: stops it if running, otherwise starts it only when the service is
	 * initialized. The message shown is chosen by re-reading isMonitoring after the call, so a
	 * start or stop that fails without throwing still produces the failure text rather than the
	 * success text.
	 */
	@Override
	public final void notifyCanTraceActivationAttempt() {
		LOGGER.info("CAN Monitoring Activation Attempt"); //$NON-NLS-1$
		try {
			CANMonitoringService canMonitor = (CANMonitoringService) IntegrationFrameManager.getInstance().getService(CANMonitoringService.SERVICE_NAME);
			if(canMonitor!=null){
				if(canMonitor.isMonitoring()){
					canMonitor.stopMonitoring();
					if(!canMonitor.isMonitoring()){
						FuSoKoCommon.createNotificationDialog(FuSoKoCommon.getTextBlockAsString("151270", "Datenverkehr zwischen Testger\u00e4t und Fahrzeug"), FuSoKoCommon.getTextBlockAsString("151272", "Die Aufzeichnung des Datenverkehrs zwischen Testger\u00e4t und Fahrzeug ist nicht aktiv."), FuSoKoCommon.getTextBlockAsString("4287", "Close"), 5000L);
					}else{
						FuSoKoCommon.createNotificationDialog(FuSoKoCommon.getTextBlockAsString("151270", "Datenverkehr zwischen Testger\u00e4t und Fahrzeug"), FuSoKoCommon.getTextBlockAsString("151275", "Die Deaktivierung der Aufzeichnung des Datenverkehrs zwischen Testger\u00e4t und Fahrzeug ist fehlgeschlagen."), FuSoKoCommon.getTextBlockAsString("4287", "Close"), 5000L);
					}
				}else{
					// Starting is never attempted before initialization; the user gets the
					// not-available message instead.
					if(canMonitor.isInitialized()){
						canMonitor.startMonitoring();
						if(canMonitor.isMonitoring()){
							FuSoKoCommon.createNotificationDialog(FuSoKoCommon.getTextBlockAsString("151270", "Datenverkehr zwischen Testger\u00e4t und Fahrzeug"), FuSoKoCommon.getTextBlockAsString("151271", "Die Aufzeichnung des Datenverkehrs zwischen Testger\u00e4t und Fahrzeug ist aktiv."), FuSoKoCommon.getTextBlockAsString("4287", "Close"), 5000L);
						}else{
							FuSoKoCommon.createNotificationDialog(FuSoKoCommon.getTextBlockAsString("151270", "Datenverkehr zwischen Testger\u00e4t und Fahrzeug"), FuSoKoCommon.getTextBlockAsString("151274", "Die Aktivierung der Aufzeichnung des Datenverkehrs zwischen Testger\u00e4t und Fahrzeug ist fehlgeschlagen."), FuSoKoCommon.getTextBlockAsString("4287", "Close"), 5000L);
						}
					}else{
						LOGGER.info("CAN Monitoring is not initialized");
						FuSoKoCommon.createNotificationDialog(FuSoKoCommon.getTextBlockAsString("151270", "Datenverkehr zwischen Testger\u00e4t und Fahrzeug"), FuSoKoCommon.getTextBlockAsString("151273", "Die Aufzeichnung des Datenverkehrs zwischen Testger\u00e4t und Fahrzeug ist nicht verf\u00fcgbar."), FuSoKoCommon.getTextBlockAsString("4287", "Close"), 5000L);
					}
				}
			}
		} catch (ServiceNotFoundException e) {
			LOGGER.error("Couldn't get CAN Monitoring service", e); //$NON-NLS-1$
		}
	}
	
	/**
	 * Initializes the service on vehicle selection, using the system obtained from Asam3dServer.
	 * An already initialized service is left as it is, so repeated selections do not initialize
	 * twice.
	 */
	@Override
	public void notifyAfterSelectDbVehicleInformation(MCDProject mcdProject) {
		LOGGER.info("AfterSelectDbVehicleInformation"); //$NON-NLS-1$
		if(mcdProject.getClass().getName().contains("DtsProject")){
			LOGGER.info("Not required for Softing"); //$NON-NLS-1$
		}else{
			try {
				CANMonitoringService canMonitor = (CANMonitoringService) IntegrationFrameManager.getInstance().getService(CANMonitoringService.SERVICE_NAME);			
				if(canMonitor != null){
					if(!canMonitor.isInitialized()){
						MCDSystem mcdSystem = Asam3dServer.getMCDSystemValue();
						if(mcdSystem != null){
							canMonitor.initialize(mcdSystem);
						}
						else {
							LOGGER.error("Failed to initialize can monitoring: mcdSystem==null");
						}
					}
				}
			} catch (ServiceNotFoundException e) {
				LOGGER.error("Failed to initialize can monitoring",e); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Mirror of the selection callback: deinitializes only an initialized service, and only when
	 * Asam3dServer still returns a system to pass in; otherwise an error is logged and the service
	 * stays initialized.
	 */
	@Override
	public void notifyBeforeDeselectVehicleInformation(MCDProject mcdProject) {
		LOGGER.info("BeforeDeselectVehicleInformation"); //$NON-NLS-1$
		if(mcdProject.getClass().getName().contains("DtsProject")){
			LOGGER.info("Not required for Softing"); //$NON-NLS-1$
		}else{
			try {
				CANMonitoringService canMonitor = (CANMonitoringService) IntegrationFrameManager.getInstance().getService(CANMonitoringService.SERVICE_NAME);			
				if(canMonitor != null){					
					if(canMonitor.isInitialized()){						
						MCDSystem mcdSystem = Asam3dServer.getMCDSystemValue();
						if(mcdSystem != null){
							canMonitor.deinitialize(mcdSystem);
						}
						else {
							LOGGER.error("Failed to deinitialize can monitoring: mcdSystem==null");
						}
					}
				}
			} catch (ServiceNotFoundException e) {
				LOGGER.error("Failed to deinitialize can monitoring",e); //$NON-NLS-1$
			}
		}
	}
}
