package com.ixtatia.fusoko.truck.vp.statemachine.states;

import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckEcuData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckRequestData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckResponseData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckResultContainer;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckVehicleData;
import com.ixtatia.fusoko.truck.vp.gui.VpTruckFwDownloadPresentation;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckStateIfc;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckAbstractState;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckDataStoreImpl;
import com.ixtatia.fusoko.truck.vp.util.VpTruckAsamAccess;
import com.ixtatia.fusoko.truck.vp.util.VpTruckIniEditor;
import com.ixtatia.fusoko.truck.vp.util.VpTruckTextBlockMapper;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.FailResultType;
import com.teradyne.ds.gradex.tactic.PassResultType;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.io.File;
import java.util.HashMap;
import java.util.Properties;

/**
 * Shows the firmware download view for all ECUs of the request. On a pass result, it writes each
 * ECU's VP result into the finlog and the response data, then moves on to CFF analysis. Retrofit
 * and IMO requests skip the view.
 */
public class VpTruckState29CopyFwFiles extends VpTruckAbstractState implements TacticListener {

	public boolean initState() {
		setNextState(new VpTruckState98DoSomething());
		return true;
	}

	public void run() {
		
		logger.setThreadName("VpState29");
		logger.debug(this.getClass(), "Start FW Download GUI...");
		VpTruckRequestData vpRequestData = 
			VpTruckDataStoreImpl.getInstance().getVpRequestData();
		if(vpRequestData == null) {
			setFailMsg("VpTruckRequestData is NULL in VpTruckDataStore", "8064");
			return;			
		}
		
		
		VpTruckVehicleData vehicleData = vpRequestData.getVehicleData();
		if(vehicleData == null) {
			setFailMsg("VpTruckVehicleData is NULL in VpTruckDataStore", "8064");
			return;			
		}
		
		//Retrieve the session
		TacticContext tacticContext = 
			VpTruckDataStoreImpl.getInstance().getTacticContext();
		Session mySession = tacticContext.getSession();
		if(mySession == null) {
			setFailMsg("SessionId is NULL in VpTruckDataStore", "8064");
			return;			
		}
		
		Properties vpTruckProps = VpTruckDataStoreImpl.getInstance().getVpTruckProperties();
		if(vpTruckProps == null) {
			setFailMsg("Vp truck properties have not been read", "8064");
			return;			
		}

		//Mark new session within finlog
		File finlogFile =  VpTruckDataStoreImpl.getInstance().getFinlogFile();
		if(finlogFile != null) {
			logger.addNewFinLogContent(false, finlogFile);			
		}		

		if(vpRequestData.isVpUseCaseRetrofit()) {
			//Show end page
			setNextState(new VpTruckState80ShowVpResult());
			setStateRunSuccess();
			return;		

		} 
		
		// -- If IMO Sparte, continue with CFF file analyzing
		if ( vehicleData.getSparte() != null && vehicleData.getSparte().equalsIgnoreCase("IMO"))
		{
			// A Sparte of "IMO" in any case skips the download view. A null Sparte takes the
			// download path.
			setNextState(new VpTruckState30AnalyzingCFFfiles());
			setStateRunSuccess();
			return;
		}
		
		VpTruckFwDownloadPresentation vpFwCopyView = new VpTruckFwDownloadPresentation();

		vpFwCopyView.setSession(tacticContext.getSession());

		VpTruckAsamAccess asamAccess = new VpTruckAsamAccess();
		
		String sHeader = VpTruckTextBlockMapper.getInstance().getTBIDallgText("programmierung");
		
		HashMap<String, String> mapGss = VpTruckDataStoreImpl.getInstance().getGssMap();
		if(mapGss == null) {
			setFailMsg("The GSS-Map has not been read", "8064");
			return;
		}
		
		// If this key is missing, null is passed on to setCffPathFbv().
		String strCffPathFbv=mapGss.get("system.diag.sdflash.FBV.TRUCK");		
		//Copy files for all fitting numbers
		for(int i=1; i<= vpRequestData.getSize() ; i++) {	
			// ECU numbers run from 1 to getSize(), and gaps in the numbering are skipped.
			if(vpRequestData.getEcuDataByEcuNumber(i) == null) {
				continue;
			}
		
			
			VpTruckEcuData ecuData = vpRequestData.getEcuDataByEcuNumber(i);
			if(ecuData != null) {
				//Add all fwid for copy within the view
				vpFwCopyView.addNewFwsForDownload(ecuData.getVpResultFittingSnrs());
				//Add the actual ecu Sachnumbers additionally as optional downloads
				vpFwCopyView.addOptionalFwsForDownload(ecuData.getActualEcuSnrs());
				//Enable the special GUI for ITEC
				if("ITEC".equalsIgnoreCase(ecuData.getVpMethode())) {
					vpFwCopyView.setItecMethode(true);
				}
				if(ecuData.isUseCaseEcuExchangeWithOldEcuData() || ecuData.isUseCaseEcuExchangeWithVeDocEcuData()) {
					// Any ECU with an exchange use case switches the header. Later ECUs never
					// switch it back.
					sHeader = "  " + VpTruckTextBlockMapper.getInstance().getTBIDallgText("sgtausch");
				}
				
				//Add fwFileType for archive extraction and copy
				vpFwCopyView.addFwExtension(ecuData.getFlashFileExtensionAsString());
				//Always take over smr-file type
				vpFwCopyView.addFwExtension("smr-f");
				vpFwCopyView.addFwExtension("cff");
				
			}
					

		}
		
		// "bin" is added even when no ECU data was found.
		vpFwCopyView.addFwExtension("bin");
		
		//Set the header text
		vpFwCopyView.setHeader(sHeader);
		
		//Set the properties for output dir detection etc.
		vpFwCopyView.setVpTruckProps(VpTruckDataStoreImpl.getInstance().getVpTruckProperties());
		
		//Pfad für die zu berichtigende cff-Datei
		vpFwCopyView.setCffPathFbv(strCffPathFbv);

		//Set status
		setStateRunSuccess();
		// Success is set before the view starts. The real outcome is handled in tacticComplete(),
		// and the machine waits until then.
		vpFwCopyView.execute(tacticContext, this);
		
		stopStateMachineForWaiting();
	}

	public void tidyUp() {
		
	}

	public void tacticComplete(TacticResult tacticResult) {
		if(tacticResult != null 
				&& tacticResult.getTacticResultType().equals(PassResultType.passResultType)) {
			logger.debug(this.getClass(), "tacticComplete with result 'passResultType'");
			
			VpTruckResponseData vpResp = 
				VpTruckDataStoreImpl.getInstance().getVpResponseData();
			VpTruckRequestData vpRequestData = 
				VpTruckDataStoreImpl.getInstance().getVpRequestData();
			File finlogFile =  VpTruckDataStoreImpl.getInstance().getFinlogFile();
			HashMap<String, VpTruckResultContainer> vpResultMap = new HashMap<String, VpTruckResultContainer>();
			// If the response, the request or the finlog is missing, no results are written, but
			// the run still goes on to State30.
			if(vpResp != null && vpRequestData != null && finlogFile != null) {
				
				int vpStatus = 0;
				
				for(int i=1; i<= vpRequestData.getSize() ; i++) {	
					if(vpRequestData.getEcuDataByEcuNumber(i) == null) {
						continue;
					}
					
					VpTruckEcuData ecuData = vpRequestData.getEcuDataByEcuNumber(i);
					if(ecuData != null) {
						//Provide the result to the VP Request
						//Now all data is: vpResultFittingSnrs or vpResultNewSnrs
						
						if(!vpRequestData.isOnlineUseCaseVP()) {
							//Flashing part can always be executed even if we found automatically a different result
							ecuData.bFlashAlwaysActive = true;
						}						

						ecuData.releaseFittingsToResultSachnummers();
						
						
						//Store the VP status of the ECU
						ecuData.setVpStatusEcu(ecuData.releaseVpResultSachnummers());

						//Build global result out of ecu results
						if(ecuData.getVpStatusEcu() > 0) {
							// Any ECU with a positive status makes the global status 1. Zero or
							// negative statuses leave it at 0.
							vpStatus = 1;
						}

						//Write ergebnis data into finlog.ini
						for(int iEcu=1; iEcu < 100; iEcu++) {
							// Sections ECU1, ECU2 and so on of the ASCC response file are scanned
							// in order, up to ECU99. The first missing or empty SG_DiogName ends
							// the scan, so later sections are never matched.
							String sSection = "ECU" + Integer.toString(iEcu);
							String sDioName = VpTruckIniEditor.getValue(
									VpTruckDataStoreImpl.getInstance().getFinlogAsccResponseFile(), 
									sSection, "SG_DiogName");
							if(sDioName == null || sDioName.length()<1) {
								break;
							}
							else if(sDioName.equalsIgnoreCase(ecuData.getEcuQualifier())) {
								//Found qualifier - write VP data
								VpTruckIniEditor.writeIniFile(finlogFile, sSection, 
										"SG_FITTINGFLASHSW", 
										ecuData.getVpResultFittingSnrsAsString());
								VpTruckIniEditor.writeIniFile(finlogFile, sSection, 
										"SG_NEWFLASHSW", 
										ecuData.getVpResultNewSnrsAsString());
								VpTruckIniEditor.writeIniFile(finlogFile, sSection, 
										"VP_STATUS", 
										Integer.toString(ecuData.getVpStatusEcu()));
								//Add result to structure
								VpTruckResultContainer vpRes = vpResp.getVpResultForECU(sDioName);
								// An existing container for this ECU is reused. A new one is
								// created only when none is stored.
								if(vpRes == null) {
									vpRes = new VpTruckResultContainer(ecuData.getVpStatusEcu(), ecuData);
								}
								//Store also complete data for analysis for the ECU
								vpRes.setVpCompleteDataForThisECU(ecuData);
								vpRes.setVpResult(ecuData.getVpStatusEcu());
								vpResultMap.put(sDioName, vpRes);
								vpResp.addVpResultForECU(sDioName, vpRes);
							}
						} 
					}
				}
				
				//Only update global result when local results have another value
				if(vpResp.vpResultGlobal == 1 
						&& vpResp.vpResultGlobal != vpStatus) {
					//Set the result
					vpResp.vpResultGlobal = vpStatus; 
					// The global result only moves between 0 and 1. It changes from 1 to 0 when no
					// ECU status is positive, and from 0 to 1 when one is. Any other stored value,
					// such as -200, stays as it is, and HEADER is written only on a change.
					VpTruckIniEditor.writeIniFile(finlogFile, "HEADER", 
						"VP_STATUS", Integer.toString(vpResp.vpResultGlobal));
				}
				else if(vpResp.vpResultGlobal == 0 
						&& vpStatus == 1) {
					//Set the result
					vpResp.vpResultGlobal = vpStatus; 
					VpTruckIniEditor.writeIniFile(finlogFile, "HEADER", 
							"VP_STATUS", Integer.toString(vpResp.vpResultGlobal));
				}
				
			}
			//All Fw Files downloaded=> continue with CFF file analyzing
			//Recursively call next state
			VpTruckStateIfc vpTruckStateIfc = new VpTruckState30AnalyzingCFFfiles();
			vpTruckStateIfc.runState();
		}
		else  {
			if(tacticResult != null 
					&& tacticResult.getTacticResultType().equals(FailResultType.failResultType)) {
			logger.debug(this.getClass(), "tacticComplete with result 'failResultType'");
			VpTruckResponseData vpResp = 
				VpTruckDataStoreImpl.getInstance().getVpResponseData();
			if(vpResp != null) {
				// -200 marks a failed download view in the global result.
				vpResp.vpResultGlobal = -200;
			}

			//Recursively call next state
			VpTruckStateIfc vpTruckStateIfc = new VpTruckState99TidyUp();
			vpTruckStateIfc.runState();
			} else {
			// A null result, or a result that is neither pass nor fail, goes to tidy-up without
			// setting -200.
			logger.error(this.getClass(), "Vp GUI tactic aborted", "8064");
			//Recursively call next state
			(new VpTruckState99TidyUp()).runState();
			}
			
		}

	}

	public void tacticException(ExceptionEvent exceptionEvent) {
		logger.warn(this.getClass(), "tacticException: " + exceptionEvent.toString());
		VpTruckState99TidyUp vpTidyUp = new VpTruckState99TidyUp();
		vpTidyUp.setTacticExceptionFlag(exceptionEvent);
		vpTidyUp.runState();
	}

}
