/*
 * State that builds the [ETL] section of the FIN log from the vehicle and request data in the
 * VpTruckDataStoreImpl singleton, writes it to the FIN log file, and chains to the MBFKCA path
 * state through initState. Unlike the [ATTRIB] state, BM uses the documentation format and LENK is
 * written without mapping to L or R. RETROFIT is added only for the retrofit use case. Missing
 * vehicle data, FIN or file ends run through setFailMsg without writing.
 */
package com.ixtatia.fusoko.truck.vp.statemachine.states;

import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckVehicleData;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckAbstractState;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckDataStoreImpl;
import com.ixtatia.fusoko.truck.vp.util.VpTruckIniEditor;
import com.ixtatia.fusoko.truck.vp.util.VpTruckIniSection;

import java.io.File;

/**
 * This State-Class create the [ETL] section in the FIN.log,
 * in example:
 * 
 *     [ETL]
 *     FIN_Vehicle=<FIN>
 *     BR_Vehicle=<BR>
 *     PG_KZ=N
 *     BM=<BM>
 *     LENK=<LENK>
 *     RETROFIT=<retrofit code, only for the retrofit use case>
 * 
 */
public class VpTruckState06CreateFinLogEtlSection extends VpTruckAbstractState {
	
	
	
	/**
	 * @see com.ixtatia.fusoko.truck.vp.statemachine.VpTruckAbstractState#initState()
	 */
	@Override
	public boolean initState() {
		setNextState(new VpTruckState07SetMbfkcaPaths());
		return true;
	}
	
	

	/**
	 * @see com.ixtatia.fusoko.truck.vp.statemachine.VpTruckAbstractState#run()
	 */
	@Override
	public void run() {
		logger.setThreadName("VpState06");
		
		final VpTruckVehicleData		vVP_FzgData 		= VpTruckDataStoreImpl.getInstance().getVpRequestData().getVehicleData();
		if (vVP_FzgData == null) {
			setFailMsg("VpTruckVehicleData is NULL in DataStore", "8064");
			return;
		}
		
		VpTruckIniSection 		iniSection 			= new VpTruckIniSection();
		final String 			sFin 				= vVP_FzgData.getFinAin();
		if (sFin == null || "".equals(sFin)) {
			// An empty FIN fails with code 547 here, while missing vehicle data uses 8064.
			setFailMsg("FIN is empty or NULL in VpTruckVehicleData", "547");
			return;
		}

		iniSection.setSectionNameWithBrackets("ETL");
		
		iniSection.setKeyValue("FIN_Vehicle",		sFin);
		
		final String sBr = vVP_FzgData.getBr();
		iniSection.setKeyValue("BR_Vehicle",		sBr);
		
		// PG_KZ is always written as N, whatever the vehicle data holds.
		iniSection.setKeyValue("PG_KZ",		"N");
		
		final String sBm = vVP_FzgData.getBmDokuFormat();
		iniSection.setKeyValue("BM",			sBm);
		
		// The steering value is written as delivered; a missing one becomes "1", not a letter.
		String sLenkung	= vVP_FzgData.getLenkung();
		if (sLenkung == null || "".equals(sLenkung)) {
			logger.warn(getClass(), "Steering side for Vehicle is NULL or empty. Try with default '1'...");
			sLenkung = "1";
		}
		
		iniSection.setKeyValue("LENK",				sLenkung);
		
		// The retrofit code is read unconditionally but written only when the request is a
		// retrofit use case and the code is non-empty; otherwise the RETROFIT key is absent from
		// the section.
		final String sRetrofitCode = VpTruckDataStoreImpl.getInstance().getVpRequestData().getRetrofitCode();		
		if (VpTruckDataStoreImpl.getInstance().getVpRequestData().isVpUseCaseRetrofit()) {
			if (sRetrofitCode != null && sRetrofitCode.length() > 0) {
				iniSection.setKeyValue("RETROFIT",	sRetrofitCode);
			}
		}		
		
		File finlogFile = VpTruckDataStoreImpl.getInstance().getFinlogFile();
		if (finlogFile == null) {
			setFailMsg("The finLog File has not been getted from DataStore", "547");
			return;
		}
		
		// The whole section is written in one call, after every key has been set.
		VpTruckIniEditor.writeIniFile(finlogFile, iniSection);
		
		logger.info(getClass(), "[ETL] section in fin.log successfully created");
		
		setStateRunSuccess();
	}
	
	
	
	@Override
	public void tidyUp() {
		// nothing to do here
	}
}
