/*
 * State of the VP state machine that reads the vehicle data from the shared VpTruckDataStoreImpl
 * singleton and fills an [ATTRIB] ini section. The section holds the FIN, its last seven
 * characters, the division, BR, BM and a steering side reduced to L or R, and is written into the
 * FIN log file held by the same store. Each missing input ends run through setFailMsg before
 * anything is written; only a completed write reaches setStateRunSuccess.
 */
package com.ixtatia.fusoko.truck.vp.statemachine.states;

import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckVehicleData;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckAbstractState;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckDataStoreImpl;
import com.ixtatia.fusoko.truck.vp.util.VpTruckIniEditor;
import com.ixtatia.fusoko.truck.vp.util.VpTruckIniSection;

import java.io.File;

/**
 * This State-Class create the [Attrib] section in the FIN.log
 * 
 * 
 * current FIN.log:
 * 
 *     [ATTRIB]
 *     VIN=<FIN>
 *     VINLFN=<last 7 characters of the FIN>
 *     Sparte=LKW
 *     BR=<BR>
 *     BM=<BM>
 *     LENK=L
 *   
 */
public class VpTruckState05CreateFinLogAttribSection extends VpTruckAbstractState {
	
	
	
	/**
	 * @see com.ixtatia.fusoko.truck.vp.statemachine.VpTruckAbstractState#initState()
	 */
	@Override
	public boolean initState() {
		
		// The next state is set here, before run, and does not depend on run's result.
		setNextState(new VpTruckState06CreateFinLogEtlSection());
		
		return true;
	}
	
	

	/**
	 * @see com.ixtatia.fusoko.truck.vp.statemachine.VpTruckAbstractState#run()
	 */
	@Override
	public void run() {
		logger.setThreadName("VpState05");
		
		VpTruckVehicleData		vVP_FzgData 		= VpTruckDataStoreImpl.getInstance().getVpRequestData().getVehicleData();
		if (vVP_FzgData == null) {
			setFailMsg("VpTruckVehicleData is NULL in DataStore", "8064");
			return;
		}
		
		VpTruckIniSection 		iniSection 			= new VpTruckIniSection();
		final String 			sFin 				= vVP_FzgData.getFinAin();
		if (sFin == null || "".equals(sFin)) {
			setFailMsg("FIN is empty or NULL in VpTruckVehicleData", "8064");
			return;
		}
		
		iniSection.setSectionNameWithBrackets("ATTRIB");
		
		iniSection.setKeyValue("VIN",		sFin);
				
		// Takes the last seven characters: for a 17-character FIN this is indices 10 to 16. A FIN
		// shorter than seven characters makes substring throw StringIndexOutOfBoundsException.
		String sLfn = sFin.substring(sFin.length() - 7, sFin.length());
		if (sLfn == null) {
			sLfn = "x00000";
		}
		iniSection.setKeyValue("VINLFN",	sLfn);
		
		// A missing or empty division falls back to LKW.
		String sSparte = vVP_FzgData.getSparte();
		if (sSparte == null || sSparte.equalsIgnoreCase("")) {
			sSparte = "LKW";
		}
		iniSection.setKeyValue("Sparte", sSparte);
		
		final String sBr = vVP_FzgData.getBr();
		iniSection.setKeyValue("BR",		sBr);
		
		final String sBaumuster = vVP_FzgData.getBm();
		iniSection.setKeyValue("BM",		sBaumuster);
		
		// Only "2" (any case) maps to R. Every other value becomes L, including the "1"
		// substituted for a missing steering side, so "1" or "3" both give L.
		String sLenkung	= vVP_FzgData.getLenkung();
		if (sLenkung == null || "".equals(sLenkung)) {
			logger.warn(getClass(), "Steering side for Vehicle is NULL or empty. Try with default value 'L'");
			sLenkung = "1";
		}
		
		if (sLenkung.equalsIgnoreCase("2")) {
			sLenkung = "R";			
		}
		else {
			// all other values are interpreted as left hand
			sLenkung = "L";
		}
		
		iniSection.setKeyValue("LENK",		sLenkung);
		
		// The section is already built at this point, but a missing file fails the state with code
		// 547 and nothing is written.
		File finlogFile = VpTruckDataStoreImpl.getInstance().getFinlogFile();
		if (finlogFile == null) {
			setFailMsg("The finLog File has not been getted from DataStore", "547");
			return;
		}		
		VpTruckIniEditor.writeIniFile(finlogFile, iniSection);
		
		logger.info(getClass(), "[ATTRIB] section in fin.log successfully created");
		
		setStateRunSuccess();
	}
	
	
	
	@Override
	public void tidyUp() {
		// nothing to do here
	}
}
