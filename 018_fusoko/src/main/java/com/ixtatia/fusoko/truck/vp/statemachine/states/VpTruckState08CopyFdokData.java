package com.ixtatia.fusoko.truck.vp.statemachine.states;

import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckAggregateData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckDebugIniData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckFdokData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckRequestData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckResponseData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckVehicleData;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckAbstractState;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckDataStoreImpl;
import com.ixtatia.fusoko.truck.vp.util.VpTruckIniEditor;
import com.ixtatia.fusoko.truck.vp.util.VpTruckIniFileUtilities;
import com.ixtatia.fusoko.truck.vp.util.VpTruckIniSection;
import com.ixtatia.fusoko.truck.vp.util.VpTruckMbfkcaAccess;
import com.ixtatia.fusoko.truck.vp.util.VpTruckUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Properties;

/**
 * This State-Class validate the FIN and write 
 * the neccessary data, from FDOK into the finLog.
 *
 * This State is the only place, where the FIN, from VP-COM can be 
 * overwritten if is new one available
 *
 */
public class VpTruckState08CopyFdokData extends VpTruckAbstractState {
	
	
	
	/**
	 * @see com.ixtatia.fusoko.truck.vp.statemachine.VpTruckAbstractState#initState()
	 */
	@Override
	public boolean initState() {
		// Fixed order: the ECU section is built after the FIN and the FDOK data are settled here.
		setNextState(new VpTruckState09CreateEcuSection());

		return true;
	}
	
	

	/**
	 * @see com.ixtatia.fusoko.truck.vp.statemachine.VpTruckAbstractState#run()
	 */
	@Override
	public void run() {
		logger.setThreadName("VpState08");
		
		final VpTruckVehicleData		vVP_FzgData 		= VpTruckDataStoreImpl.getInstance().getVpRequestData().getVehicleData();
		if (vVP_FzgData == null) {
			setFailMsg("VpTruckVehicleData is NULL in DataStore", "8064");
			return;
		}
		
		String 			sFin 				= vVP_FzgData.getFinAin();
		if (sFin == null || "".equals(sFin)) {
			setFailMsg("FIN is empty or NUL in VpTruckVehicleData", "8064");
			return;
		}
		
		File finlogFile = VpTruckDataStoreImpl.getInstance().getFinlogFile();
		if (finlogFile == null) {
			setFailMsg("The finLog File has not been getted from DataStore", "8064");
			return;
		}			

		VpTruckResponseData vpResponse = VpTruckDataStoreImpl.getInstance().getVpResponseData();
		if (vpResponse == null) {
			// A missing response object is replaced by a new one, so the flag below can always be
			// set and stored.
			vpResponse = new VpTruckResponseData();
		}
																
		final VpTruckRequestData vpRequest = VpTruckDataStoreImpl.getInstance().getVpRequestData();
		
		/*
		 * Check if there is a valid FDOK data available
		 * 
		 */
		Boolean bFdokDataOnline	= false;		
		// Online mode needs FDOK data that is both present and valid; otherwise the local FDOK
		// mirror path further down is used.
		VpTruckFdokData fDokData = vpRequest.getFdokData();
		
		if (fDokData != null && fDokData.isValid()) {
			bFdokDataOnline = true;
		}	
		
		VpTruckDebugIniData vpDebugIniData = VpTruckDataStoreImpl.getInstance().getVpTruckDebugIniData();
		
		String sFzgTTZ 			= "";
		
		/*
		 * First of all write the selected FIN, do it in any case
		 */
		VpTruckIniEditor.writeIniFile(finlogFile, "ETL", "FIN_Internal", sFin);
		
		/*
		 * If we run in the "Online mode" take the FIN_Internal from the FDOK data
		 */
		if (bFdokDataOnline) {
			logger.debug(getClass(), "The valid Online VeDoc data has been detected, take this...");
			// The FIN is replaced only when the FDOK internal FIN differs from the requested one,
			// ignoring case.
			if (vVP_FzgData.getFinAin() != null && 
				fDokData.getFinInternal() != null &&
				! fDokData.getFinInternal().equalsIgnoreCase(vVP_FzgData.getFinAin())) {
				
					// Keep the requested FIN as VIN in the FDOK data
					fDokData.setVin(sFin);
					
					sFin = fDokData.getFinInternal();
					// The new FIN is used only if it has exactly 17 characters; the substring
					// indices below depend on that length.
					if (sFin != null && sFin.length() == 17) {
						/*
						 * New FIN for processing here:
						 *  - Set this to Vehicle Data Container
						 *  - Copy the fin.log file (if there is already one) and write the new FIN to it
						 *  - write all needed [HEADER]-Values
						 *  - write all needed [ATTRIB]-Values
						 */
						vVP_FzgData.setFinAin(sFin);
						
						// The log is copied to "<new FIN>.log" in the same directory, and the data
						// store then points to the copy. All later writes go to the copy, and the
						// old file stays as it is.
						if (finlogFile != null && finlogFile.exists()) {
							// Copy the FIN.log file to VEHICLE_FIN.log
							String sNameNew = finlogFile.getParent().concat("/").concat(VpTruckDataStoreImpl.getInstance().getVpRequestData().getVehicleData().getFinAin()).concat(".").concat("log");
							File newFinlogFile = new File(sNameNew);
							VpTruckUtil.copyFile(finlogFile, newFinlogFile);							
							VpTruckDataStoreImpl.getInstance().setFinlogFile(newFinlogFile);
							finlogFile = VpTruckDataStoreImpl.getInstance().getFinlogFile();
							// write FIN to [ETL]-Section
							VpTruckIniEditor.writeIniFile(finlogFile, "ETL", "FIN_Internal", sFin);
						}
						
						// write [HEADER]-Section
						String sBm = sFin.substring(3, 6).concat(".").concat(sFin.substring(6, 9)); 
						// BM is taken from FIN characters 3-5 and 6-8, e.g. "ABC1234567DEFGHIJ"
						// gives "123.456".
						vVP_FzgData.setBm(sBm);
						
						// The 10th FIN character is used as the steering code, e.g. "7" for the
						// FIN above.
						String sLenk = sFin.substring(9, 10); 
						vVP_FzgData.setLenkung(sLenk);
						
						VpTruckIniEditor.writeIniFile(finlogFile, "HEADER", "FIN", 		sFin);
						VpTruckIniEditor.writeIniFile(finlogFile, "HEADER", "BR", 		vVP_FzgData.getBr());
						VpTruckIniEditor.writeIniFile(finlogFile, "HEADER", "BM", 		sBm);
						VpTruckIniEditor.writeIniFile(finlogFile, "HEADER", "Baumuster",sBm);
						
						// write [ATTRIB]-Section
						VpTruckIniEditor.writeIniFile(finlogFile, "ATTRIB", "VIN", 		sFin);
						VpTruckIniEditor.writeIniFile(finlogFile, "ATTRIB", "BR", 		vVP_FzgData.getBr());
						VpTruckIniEditor.writeIniFile(finlogFile, "ATTRIB", "BM", 		sBm);
						// In [ATTRIB], LENK comes from the FDOK value, not from the character
						// taken from the FIN.
						VpTruckIniEditor.writeIniFile(finlogFile, "ATTRIB", "LENK", 	fDokData.getLenkVarInt());
					}
			}	
			
			VpTruckIniSection 		section  = new VpTruckIniSection();
	
			// write the Vehicle Data online result
			if (section != null && fDokData != null) {
				section.setSectionNameWithBrackets("ETL");
				
				// This writes the FDOK internal FIN, even when it was rejected above because it
				// did not have 17 characters.
				section.setKeyValue("FIN_Internal",		fDokData.getFinInternal());
				
				String sVAR = fDokData.getDiebskz();
				section.setKeyValue("DIEBKZ",			sVAR);
				
				sFzgTTZ = fDokData.getTtz();
				section.setKeyValue("TTZ",				sFzgTTZ);
				// Without a TTZ, the file gets the fixed date "19900101", but the vehicle data
				// keeps an empty TTZ. That empty value is also the aggregate fallback below.
				if (sFzgTTZ == null) {
					sFzgTTZ = "";
					section.setKeyValue("TTZ",			"19900101");
				}
				
				vVP_FzgData.setTtz(sFzgTTZ);
				
				section.setKeyValue("BR_Vehicle",		vVP_FzgData.getBr());
				
				section.setKeyValue("BM",				vVP_FzgData.getBmDokuFormat());
				
				section.setKeyValue("LENK",				vVP_FzgData.getLenkung());
				
				// write the SA-Codes
				String sSaCodesFinLog = fDokData.getSACodeleiste();							
				String sFzgCodeLeiste = sSaCodesFinLog;
				
				if (sFzgCodeLeiste == null) {
					sFzgCodeLeiste = "";
				}
				
				// A trailing "|" lets the aggregate codes be appended directly, e.g. "A1|B2"
				// becomes "A1|B2|", and an aggregate code "C3|" then gives ACode "A1|B2|C3|".
				if (! sFzgCodeLeiste.endsWith("|")) {
					sFzgCodeLeiste = sFzgCodeLeiste.concat("|");
				}
				
				vVP_FzgData.setCodes(sFzgCodeLeiste);
	
				int aggregateIndex = 0;
				
				ArrayList<VpTruckAggregateData> aggregates = fDokData.getVehicleAggregates();
				// Without FDOK aggregates, the aggregates already in the vehicle data are used and
				// written again.
				if (aggregates == null) {
					aggregates = vVP_FzgData.getVehicleAggregates();
				}
				
				if (aggregates != null && aggregates.size() > 0) {
					vVP_FzgData.setVehicleAggregates(aggregates);
					
					for (VpTruckAggregateData aggr : aggregates) {
						// Aggregate keys are numbered from 1: AIN_1, ATyp_1, ... in list order.
						aggregateIndex++;
																									
						section.setKeyValue("AIN".concat("_").concat(Integer.toString(aggregateIndex)),			aggr.getFinAin());
						
						section.setKeyValue("ATyp".concat("_").concat(Integer.toString(aggregateIndex)),		aggr.getAggregateType());
						
						section.setKeyValue("ADIEBKZ".concat("_").concat(Integer.toString(aggregateIndex)),		aggr.getDiebKZ());
						
						String sAggrCode = aggr.getCodes();						
						if (sAggrCode != null && ! sAggrCode.equals("")) {
							// SACode collects the FDOK code list plus each aggregate's codes,
							// appended with no separator added.
							if (sSaCodesFinLog == null || sSaCodesFinLog.equals("")) {
								sSaCodesFinLog = sAggrCode;
							}
							else {
								sSaCodesFinLog = sSaCodesFinLog.concat(sAggrCode);
							}
						}						
												
						if (sAggrCode != null && sAggrCode.length() >= 1) {
							sAggrCode = sFzgCodeLeiste.concat(sAggrCode);
						}
						else {
							sAggrCode = sFzgCodeLeiste;
						}						
						section.setKeyValue("ACode".concat("_").concat(Integer.toString(aggregateIndex)),		sAggrCode);
						
						String sTTZ = aggr.getTTZ();
						if (sTTZ == null || sTTZ.equals("")) {
							// An aggregate without its own TTZ gets the vehicle TTZ, which may be
							// empty.
							sTTZ = sFzgTTZ;
						}
						
						section.setKeyValue("ATTZ".concat("_").concat(Integer.toString(aggregateIndex)),		sTTZ);
						
						/*
						 * If is a forward-looking aggregate, write "ATTZORIGINAL"
						 * 
						 */
						if (aggr.isVorausAggregat()) {
							section.setKeyValue("ATTZORIGINAL".concat("_").concat(Integer.toString(aggregateIndex)), aggr.getOriginalTtz());
						}							
											
					}				
				}
																				
				/*
				 * Check, if there are some SA-Codes configured in the debug-ini
				 * If so, than simple add this to the current SA-Codes list
				 *  
				 */
				if (vpDebugIniData != null) {
					// Debug-ini codes are appended last, after the aggregate codes.
					String sAddSaCodes = vpDebugIniData.getVehCodesToAdd();									
					if (sAddSaCodes != null && ! sAddSaCodes.equals("")) {
						logger.info(getClass(), "These SA-Codes have been added from debug-ini: '".concat(sAddSaCodes).concat("'"));	
						if (sSaCodesFinLog == null) {
							sSaCodesFinLog = sAddSaCodes;
						}
						else {
							if (sSaCodesFinLog.equals("")) {
								sSaCodesFinLog = sAddSaCodes;
							}
							else {
								sSaCodesFinLog = sSaCodesFinLog.concat(sAddSaCodes);
							}
						}
					}
				}
															
				// The vehicle data codes are replaced by the combined list, overwriting the
				// "|"-terminated vehicle list set above.
				section.setKeyValue("SACode",				sSaCodesFinLog);
				vVP_FzgData.setCodes(sSaCodesFinLog);
	
				// write the full SA-Codeliste for internal purpose
				section.setKeyValue("SACodeFromIbAblauf",	fDokData.getSACodeleiste());
	
				// Write the [ETL]-section
				VpTruckIniEditor.writeIniFile(finlogFile, section);
				
				// write the DKZ from the FDOK data
				VpTruckIniFileUtilities.writeValueInFinLog("HEADER", "DIEBKZ", fDokData.getDiebskz());
												
				vVP_FzgData.setDiebKZ(fDokData.getDiebskz());
				
				// If we are here, everything is fine. Map the response data to mark there that the valid FDOK data is available
				setStateRunSuccess();
				
				// Store the actual Request data
				VpTruckDataStoreImpl.getInstance().setVpRequestData(vpRequest) ;
				
				// Store Response data
				vpResponse.fdokVehicleAvalible = true;
				// The response is marked as having FDOK data; the return below skips the FDOK
				// mirror.
				VpTruckDataStoreImpl.getInstance().setVpResponseData(vpResponse);
				
				return;
			}
			else {
				bFdokDataOnline = false;						
			}		
		}
		else {
			// If this is a VP-Online run, check the VeDoc request setting of the VP properties
			if (VpTruckDataStoreImpl.getInstance().getVpRequestData().isVPOactive()) {
				final Properties vpTruckProps = VpTruckDataStoreImpl.getInstance().getVpTruckProperties();
				String sVeDocRequest = "false";
				if (vpTruckProps != null) {
					sVeDocRequest = vpTruckProps.getProperty("vp.vpo.vedoc.request", "false");
				}
				
				if (sVeDocRequest.equalsIgnoreCase("true")) {
					bFdokDataOnline = false;
				}
			}
		}

		// Stores whether FDOK data is available before any of the mirror branches below run.
		vpResponse.fdokVehicleAvalible = bFdokDataOnline;		
		VpTruckDataStoreImpl.getInstance().setVpResponseData(vpResponse);
	
		// Store the new Request data
		VpTruckDataStoreImpl.getInstance().setVpRequestData(vpRequest) ;
		
		// FDOK-Handling for online-mode
		if (VpTruckDataStoreImpl.getInstance().getVpRequestData().isVPOactive()) {
			// With VP-Online active, the local FDOK mirror is never used.
			logger.debug(getClass(), "VP-Online is active. Skip the using of the FDOK mirror...");
			setStateRunSuccess();
			return;
		}
				
		/*
		 * FDOK-Handling for VP-Classic: skip the FDOK mirror if the ASCC offline response
		 * has been selected for VP-Classic
		 */
		if (VpTruckDataStoreImpl.getInstance().isAsccOfflineResponseSelectedForVPclassic()) {
			// This branch is taken when the ASCC offline response is selected for VP-Classic; the
			// mirror is skipped.
			logger.debug(getClass(), "VP-Online is active. Skip the using of the FDOK mirror...");
			setStateRunSuccess();
			return;
		}
		
		/*
		 * Check if the DiebKZ check is disabled in the debug-ini,
		 * than skip the copy of FDOK data and set Diebstahl-KZ to "N"
		 *  			
		 */
		if (vpDebugIniData != null && vpDebugIniData.isbDisableDiebKZCheck()) {
			logger.info(getClass(), "Dieb-KZ check is disabled in debug-ini. Skip the check of the FDOK data...");
			// With the check disabled, HEADER DIEBKZ is forced to "N" and the mirror is not read.
			VpTruckIniFileUtilities.writeValueInFinLog("HEADER", "DIEBKZ", "N");
			setStateRunSuccess();
			return;
		}
		
		logger.info(getClass(), "The valid Online VeDoc data has not been found, try with local FDOK mirror data...");		
		
		// Result codes: 1 means copied; -2 means the FIN is not in the mirror (the run continues);
		// -1, -3, -4 and any other value fail the state.
		final int iMbfkcaResult = VpTruckMbfkcaAccess.copyFdokData(sFin);
		switch (iMbfkcaResult) {
			
			case -1:
				setFailMsg("MBFKCA: The 'copyFdokData' call has been failed for FIN:".concat(sFin), "7377");
				return;
			
			case -2:
				logger.warn(getClass(), "The FIN '".concat(sFin).concat("' has not been found in local FDOK morror. Try still continue..."));
				if (vpDebugIniData != null && vpDebugIniData.isbDisableDiebKZCheck()) {
					VpTruckIniFileUtilities.writeValueInFinLog("HEADER", "DIEBKZ", "N");
				}
				setStateRunSuccess();
				// The state still succeeds, but the response records that no FDOK data is
				// available.
				vpResponse.fdokVehicleAvalible = false;
				VpTruckDataStoreImpl.getInstance().setVpResponseData(vpResponse);
				return;
				
			case -3:
				setFailMsg("The FIN '".concat(sFin).concat("' is not valide or the finlog file '")
									  .concat(finlogFile.getAbsoluteFile().toString())
									  .concat("' has not been found." ), "7377");
				return;
				
			case -4:
				setFailMsg("The Path to FDOK has not been setted or the BR:".concat(String.valueOf(vVP_FzgData.getBr()))
														.concat(" has not been found in this"), "8064");
				return;
				
			case 1:
				// FDOK copy has been succeed. The FDOK data has been written in fin.log,
				// so only the DKZ needs to be copied to the [HEADER]-section
				String sDiebKz = VpTruckIniFileUtilities.readValueFromFinLog("ETL", "DIEBKZ");
				
				// MBFKCA wrote DIEBKZ into [ETL]; it is copied to [HEADER] so both sections agree.
				VpTruckIniFileUtilities.writeValueInFinLog("HEADER", "DIEBKZ", sDiebKz);
				
				setStateRunSuccess();
				
				// Store Response data
				vpResponse.fdokVehicleAvalible = true;
				VpTruckDataStoreImpl.getInstance().setVpResponseData(vpResponse);
								
				return;
			
			default:
				setFailMsg("Undefined error at call of Mbfkca copyFdokData for FIN".concat(sFin), "8064");
				return;
		}
	}
	
	
	
	@Override
	public void tidyUp() {
		// nothing to do here
	}
}
