/*
 * Reads the result of the last virtual-procedure run from the fin.log INI files in the data store
 * and turns it into response data, per-ECU results and the choice of the next state. run first
 * checks the fin.log, the response data and the request, then collects SA codes and vehicle data.
 * After that it takes one of two routes. An online Fusoko request only maps negative global
 * results to failures and logs the per-ECU methods; every other request reads HEADER VP_STATUS and
 * switches on it. The private readers walk the numbered ECU sections, write derived keys back into
 * the fin.log, and store results on the request's ECU objects and on the response. The next state
 * defaults to state 24 and is replaced by state 22 when an ECU has to be reloaded.
 */
package com.ixtatia.fusoko.truck.vp.statemachine.states;

import com.ixtatia.fusoko.truck.vp.datacontainer.TruckEventLogger;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpItecSwCandidate;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpItecSwKette;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckAggregateData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckAuthoringData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckEcuData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckHwChange;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckKdmIniData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckRequestData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckResponseData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckResultContainer;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckSachnummerData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckVehicleData;
import com.ixtatia.fusoko.truck.vp.datacontainer.flashware.IsVpSdflashPath;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckEcuToolIfc;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckAbstractState;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckDataStoreImpl;
import com.ixtatia.fusoko.truck.vp.util.VpTruckAquaLogging;
import com.ixtatia.fusoko.truck.vp.util.VpTruckIniEditor;
import com.ixtatia.fusoko.truck.vp.util.VpTruckIniFileUtilities;
import com.ixtatia.fusoko.truck.vp.util.VpTruckIniSection;
import com.ixtatia.fusoko.truck.vp.util.VpTruckMbfkcaAccess;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * C21 -> This class is part of the execution chain of the virtual procedure 
 * for the Truck and Buss (see statechart for VP) and implementes the 
 * resonsible statemachine-Stat.<Br><Br> 
 * The state has the basic functionality for the processing 
 * of the virtual procedure and is basically responsible for: 
 * <li>read the status of the last run of the virtual procedure</li>
 * <li>preparing of the VP result and more details for later 
 * using and which are collected in an Instance of VpTruckResponseData</li>
 * <li>anaylsing of the single result of each ECU and is collected in 
 * an Instance of class VpTruckResultContainer</li>
 * <li>creating of the new state for next run of the VP in case of 
 * a referenced ECU has to be reloaded or HW changes are required.</li>
 *<br><br> The class use the datastore for intermediate storing data.
 */
public class VpTruckState21ReadVpResultFromFinLog extends
VpTruckAbstractState 
{

    /**
     * Shared logger obtained from TruckEventLogger.getInstance(); run tags its output with the
     * thread name VpState21 before anything else is logged.
     */
    public static final TruckEventLogger logger = TruckEventLogger.getInstance();
    /**
     * Implementation of interface for the state initialisation process.<br>
     * The following state is definded here.
     * @return boolean always true
     */
    @Override
    public boolean initState()
    {
        // This is only the default successor. run calls setNextState with a state 22 instance in
        // cases 1 and 2, and that later call overrides this choice.
        setNextState(new VpTruckState24ExecuteCbPostVpForAllEcus());
        return true;
    }
 
    /**
     * The run-method implemented the methods which are called from the state machine
     * and run method is the place for the functional job for this statemachine step.
     */
    @Override
    public void run()
    {

        logger.setThreadName("VpState21");
    	
        // Every later read depends on this fin.log. A missing reference and a file that is absent
        // from disk fail with different codes and stop the state before any other data is touched.
        File finlogFile = VpTruckDataStoreImpl.getInstance().getFinlogFile();
        if (finlogFile == null)
        {
            setFailMsg("The finLog File has not been getted from DataStore", "547");
            return;
        }
        if (!finlogFile.exists())
        {
            setFailMsg("The main finLog File has not been found on hard disk", "8064");
            return;
        }
        
    	VpTruckResponseData vpResponse = new VpTruckResponseData();
    		
    	// The response object held in the data store is the one that is updated and stored back
    	// later; the instance created just above is replaced by it.
    	if (VpTruckDataStoreImpl.getInstance().getVpResponseData() == null)
        {
            setFailMsg("VpTruckResponseData is NULL in DataStore", "547");
            return;
        }
    	vpResponse = VpTruckDataStoreImpl.getInstance().getVpResponseData();
    	
    	IsVpSdflashPath vpVpSdflashPath = VpTruckDataStoreImpl.getInstance().getSdFlashPath();
    	
    	// When an SD flash path exists but its flash-data value is missing or shorter than two
    	// characters, VP_VERSION from the HEADER of the ASCC response fin.log is used instead. An
    	// empty or missing value leaves the path unchanged.
    	if ((vpVpSdflashPath != null)
    			&& ((vpVpSdflashPath.getVpoFlashData() == null)
    			|| (vpVpSdflashPath.getVpoFlashData().length() < 2)))
    	{
	    	// try to get the ACCSS-Response-Log file and get the VPO-flash release-version 
			String vpVersion = VpTruckIniEditor.getValue(VpTruckDataStoreImpl.getInstance().getFinlogAsccResponseFile()
					, "HEADER", "VP_VERSION");
			if ((vpVersion !=null)&&(vpVersion.length()>0))
			{
				vpVpSdflashPath.setVpoFlashData(vpVersion);
			}
    	}
    	
    	// These defaults appear in error texts when no SD flash path is stored. Otherwise the
    	// release becomes data pool and flash data joined by a colon, so pool P with data 12 gives
    	// P:12.
    	String sSdFlashRelease = "Invalid Flash Release!";
    	String sSdFlashPath = "Invalid Flash Path!";
    	
    	if (vpVpSdflashPath != null)
    	{
    		sSdFlashRelease = new StringBuilder().append(vpVpSdflashPath.getVpoDataPool()).append(":")
    		.append(vpVpSdflashPath.getVpoFlashData()).toString();
    		sSdFlashPath = vpVpSdflashPath.getPath();
    	}
    	
    	// The request is required from here on, because the Fusoko check, the ECU count and the
    	// GUI flag all read it.
    	VpTruckRequestData vpRequest = VpTruckDataStoreImpl.getInstance().getVpRequestData();
    	if (vpRequest == null)
    	{
    		setFailMsg("VpTruckRequestData is NULL in DataStore", "547");
            return;
    	}
    	
    	// Lies den SA-Code aus dem FinLog
    	String sSaCodes = VpTruckIniFileUtilities.readValueFromFinLog("ETL", "SACode");
        // Collects the A-codes of the ETL section after SACode, joined with '+'. ACode_i is read
        // before AIN_i is checked, so the code at the first index without an AIN is still added:
        // SACode X, ACode_1 A, AIN_1 set, ACode_2 B, AIN_2 empty gives X+A+B. At most 99 indexes
        // are read.
        for (int i = 1; i < 100; i++)
        {
        	String sKey = "ACode".concat("_").concat(Integer.toString(i));
        	String sAcode = VpTruckIniFileUtilities.readValueFromFinLog("ETL", sKey); 
        	if ((sAcode != null) && (sAcode.length() > 0))
        	{
        		// If SACode was missing, the first A-code starts the string instead of being
        		// joined to null.
        		sSaCodes = (sSaCodes == null) ? sAcode : sSaCodes.concat("+").concat(sAcode);
        	}
        	sKey = "AIN".concat("_").concat(Integer.toString(i));
        	String sAin = VpTruckIniFileUtilities.readValueFromFinLog("ETL", sKey); 
        	if ((sAin == null) || (sAin.length() < 1))
        	{
        		break;
        	}
        }
        // The same code string goes to the response, to the vehicle data together with the ETL TTZ
        // value, and to the ECU tool of the last request ECU.
        vpResponse.setSaCodesFromFinLog(sSaCodes);

        // Codes and TTZ are only stored when the request has vehicle data. The code string may be
        // null when neither SACode nor any A-code was found.
        VpTruckVehicleData vehicleData = VpTruckDataStoreImpl.getInstance().getVpRequestData().getVehicleData();
        if (vehicleData != null)
        {
        	vehicleData.setCodes(sSaCodes);
        	String sTtz = VpTruckIniFileUtilities.readValueFromFinLog("ETL", "TTZ");
        	vehicleData.setTtz(sTtz);
        }
        
        submitSAcodesFromFinLog(sSaCodes);
        
        // Logging des Data-Inhalts
        logger.info(getClass(), "Global VpResult from fin.log = " + Integer.toString(vpResponse.vpResultGlobal));
	    
        // The online Fusoko route is handled completely inside this block and returns on every
        // path, so the VP_STATUS reading below is reached only for other requests.
        boolean bAsccOnline = vpRequest.isOnlineUseCaseVP();
        
        // Behandle die Fusoko-Variante
        if ((vpRequest.isFusokoVP())&&(bAsccOnline))
        {
        	// prüfe erst mal, ob auf jeden Fall ein Motor verbaut ist
        	if ((vpRequest != null)
        		&&(vpRequest.getVehicleData() != null)
        		&&(vpRequest.getVehicleData().getVehicleAggregates() != null))
        	{
        		// The state fails only when an engine aggregate has no codes and at least one
        		// request ECU has a qualifier starting with MCM. An engine without codes and
        		// without such an ECU is accepted.
        		for (VpTruckAggregateData aggr:vpRequest.getVehicleData().getVehicleAggregates())
        		{
        			if ((aggr != null)
        				&&(aggr.getAggregateType() != null)
        				&&(aggr.getAggregateType().equalsIgnoreCase("engine")))
        			{
        				if ((aggr.getCodes() == null)||(aggr.getCodes().length() < 1))
        				{
	        				// Prüfe jede ECU
	        				boolean mcmGefunden = false;
	                        for (int i = 1; i <= vpRequest.getSize(); i++)
	                        {
	                            if ((vpRequest.getEcuDataByEcuNumber(i) != null)
	                            	&&(vpRequest.getEcuDataByEcuNumber(i).getEcuQualifier() != null)
	                            	&&(vpRequest.getEcuDataByEcuNumber(i).getEcuQualifier().startsWith("MCM")))
	                            {
	                            	mcmGefunden = true;
	                            	break;
	                            }
	                        }
	                        if (mcmGefunden)
	                        {
	                        	setFailMsg("VeDoc Engine Documentation: Missing of Engine Codes \n\n", "120539");
				        		return;
	                        }
        				}
        			}
        		}
        	}
        	
        	
        	// In this route the global result is taken as it already stands in the stored response
        	// data, not read from VP_STATUS. Only the listed negative values fail; any other value
        	// continues to the logging loop.
        	if (VpTruckDataStoreImpl.getInstance().getVpResponseData().vpResultGlobal < 0)
	        {
        		switch (vpResponse.vpResultGlobal)
		        {
					case -1:
					{
						setFailMsg("-1: General Failure at VP run", "7999");
						return;
					}
			        case -5:
					{
						setFailMsg("-5: The ETS/CFF Files have not been found at SDflashRelease ["
								+ sSdFlashRelease + "] " + " {" + sSdFlashPath + "}"
								, "8064");
						return;
					}
					case -3:
					{
						setFailMsg("-3: The FinLog File has not been found at ["
								+ finlogFile.getAbsolutePath() + "]"
								, "8064");
						return;
					}
					case -51:
					{
						setFailMsg("-51: Format error in ETL tables ["
								+ sSdFlashRelease + "] (ITEC) \n\n", "120539");
						return;
					}
					case -53:
					{
						setFailMsg("-53: Invalid SW split, or not complete SW chain ["
								+ sSdFlashRelease + "] (ITEC) \n\n", "120539");
						return;
					}
					case -54:
					{
						setFailMsg("-54: ITEC HW data error ["
								+ sSdFlashRelease + "] (ITEC) \n\n", "120539");
						return;
					}
					case -52:
					{
						setFailMsg("-52: General ITEC data error ["
								+ sSdFlashRelease + "] \n\n", "120539");
						return;
					}
					
		        }
	        }

        	// Walks sections ECU1 to ECU99 of the ASCC response file and stops at the first one
        	// without SG_DiogName. For each ECU, the fitting software and VP_Methode from both the
        	// fin.log and the response file are logged together, for example VPO:ITEC_123
        	// FCST:ITEC_456.
        	VpTruckAquaLogging aquaLogger = VpTruckDataStoreImpl.getInstance().getAquaLogger();
        	// Lies alle FCST Versionen aus den ECU-Sektionen der ASCC-Response file
        	for (int i = 1; i < 100; i++)
	        {
	        	String sSection = "ECU".concat(Integer.toString(i));
	        	
	        	String sKey = "SG_FITTINGFLASHSW";
	        	String sFcst = VpTruckIniEditor.getValue(
	        			VpTruckDataStoreImpl.getInstance().getFinlogAsccResponseFile(),
	        			sSection, sKey);
	        	
	        	String sFcstMeth = VpTruckIniEditor.getValue(
	        			VpTruckDataStoreImpl.getInstance().getFinlogAsccResponseFile(),
	        			sSection, "VP_Methode");
	        	
	        	String sVp = VpTruckIniEditor.getValue(
	        			VpTruckDataStoreImpl.getInstance().getFinlogFile(),
	        			sSection, sKey);
	        	
	        	String sVpMeth = VpTruckIniEditor.getValue(
	        			VpTruckDataStoreImpl.getInstance().getFinlogFile(),
	        			sSection, "VP_Methode");

	        	String sDioName = VpTruckIniEditor.getValue(
	        			VpTruckDataStoreImpl.getInstance().getFinlogAsccResponseFile(),
	        			sSection, "SG_DiogName");
	        	
	        	if ((sDioName != null)&&(sDioName.length() > 0))
	        	{
	        		String logText = "VPO:" + sVpMeth + "_" + sVp;
	        		logText += " FCST:" + sFcstMeth + "_" + sFcst;
	        		aquaLogger.logResponseVp(sDioName, "VP_METHODE", logText);
	        	}
	        	else
	        	{
	        		break;
	        	}
	        }
        	
	        // Success is reported here even when no ECU section was found.
	        setStateRunSuccess();
        	return;
        }
    	
    	
    	// Lies zunächst den globalen VpResultStatus aus dem 1. Finlog und somit aus MBFKCA aus
        String sVpResult = VpTruckIniFileUtilities.readValueFromFinLog("HEADER", "VP_STATUS");
        logger.info(getClass(), "Read Finlog : [HEADER] VP_STATUS=" + sVpResult);
        
        // A null VP_STATUS fails, while an empty one keeps the global result already in the
        // response. Any other value must be a decimal integer, because Integer.parseInt throws
        // NumberFormatException otherwise and nothing here catches it.
        int iVpResult = 0;
        if (sVpResult == null)
        {
            setFailMsg("The VpResult in main fin.log file is NULL", "8064");
            return;
        }
        if (!sVpResult.equals(""))
        {
            iVpResult = Integer.parseInt(sVpResult);
            vpResponse.vpResultGlobal = iVpResult;
        }
        // Marked as available for every run that gets this far; only an active DIEBKZ flag below
        // clears it again.
        vpResponse.fdokVehicleAvalible = true;
        
        // A missing DIEBKZ counts as N, so the stored flag is never null.
        String sDiebKz = VpTruckIniFileUtilities.readValueFromFinLog("HEADER", "DIEBKZ");
        if (sDiebKz == null)
        {
        	sDiebKz = "N";
        }
        vpResponse.setDiebKZ(sDiebKz);
        
        // Bei aktivem Dieb-KZ wird der VP mit Ergebnis 0 beendet
        if (sDiebKz.equals("Y"))
        {
        	// Forcing the result to 0 routes an active flag into the case 0 branch below. That
        	// branch still evaluates the ECU sections, but the vehicle stays marked as not
        	// available.
        	vpResponse.vpResultGlobal = 0;
        	vpResponse.fdokVehicleAvalible = false;
            logger.error(getClass(), "Dieb_KZ is active. Break the VP with result 0");
        }
        
        // Negative values fail the state, and 0 to 3 select how the fin.log is evaluated. Every
        // other value falls to the default failure, including -54, which only the Fusoko route
        // names.
        switch (vpResponse.vpResultGlobal)
        {
        	case -1:
	    	{
	    		setFailMsg("-1: General Failure at call MbfkcaAccess", "7999");
	            return;
	    	}
	        case -5:
	    	{
	    		setFailMsg("-5: The ETS/CFF Files have not been found at SDflashRelease ["
	    				+ sSdFlashRelease + "] " + " {" + sSdFlashPath + "}"
	    				, "8064");
	            return;
	    	}
	    	case -3:
	    	{
	    		setFailMsg("-3: The FinLog File has not been found after MbfkcaAccess ["
	    				+ finlogFile.getAbsolutePath() + "]"
	    				, "8064");
	            return;
	    	}
	    	case -51:
	    	{
	    		// For format and data errors, the messages of all ECU sections are appended to the
	    		// failure text.
	    		String sErr = readErrorDetailsFromFinlog(finlogFile);
	    		setFailMsg("-51: Format error in ETL tables ["
	    				+ sSdFlashRelease + "] \n\n" + sErr, "120539");
	            return;
	    	}
	    	case -53:
	    	{
	    		String sErr = readErrorDetailsFromFinlog(finlogFile);
	    		setFailMsg("-53: Invalid SW split, or not complete SW chain ["
	    				+ sSdFlashRelease + "] \n\n" + sErr, "120539");
	            return;
	    	}
	    	case -52:
	    	{
	    		String sErr = readErrorDetailsFromFinlog(finlogFile);
	    		setFailMsg("-52: general ITEC data error ["
	    				+ sSdFlashRelease + "] \n\n" + sErr, "120539");
	            return;
	    	}
	    	
	    	case 0:
	    	{
	    		// Case 0 still evaluates the ECU sections, because the reader may raise the global
	    		// result; an ExpTool fin.log with new software raises it to 1. Only a value of
	    		// exactly 1 after reading starts the CFF copy here.
	    		vpResponse.vpResultHWchange = 0;
	    		// Lese die FW-Daten aus dem Finlog
	    		vpResponse = ReadVpFlashDataFromFinLog(finlogFile, vpResponse);
	    		VpTruckDataStoreImpl.getInstance().setVpResponseData(vpResponse);
	    		
	    		if (vpResponse.vpResultGlobal == 1)
	    		{
		    		int iRes = copyCFFfromMBFKCA();
		    		logger.info(getClass(), "copyCFFwithMBFKCA() has been runned done with result="
		    					+ Integer.toString(iRes));	
	    		}
	    		
	    		setStateRunSuccess();
	    		return;
	    	}

	    	case 1:
	    	{
	    		vpResponse.vpResultHWchange = 0;
	    		
	    		// If the GUI has been deactivated, skip the analyse of the fin.log
	    		vpRequest = VpTruckDataStoreImpl.getInstance().getVpRequestData();
	    		if ((vpRequest != null) && (vpRequest.isGuiOff()))
	    		{
	    			logger.warn(getClass(), "VP-GUI has been deactivated. Skip analysis of the response-fin.log.");
	    			setStateRunSuccess();
	    			return;
	    		}
	    		
	    		// Lese die FW-Daten aus dem Finlog
	    		vpResponse = ReadVpFlashDataFromFinLog(finlogFile, vpResponse);
	    		// Stored back before the follow-up check. The reader works on this same response
	    		// object and raises the result to 2 when a referenced ECU is not yet part of the
	    		// request.
	    		VpTruckDataStoreImpl.getInstance().setVpResponseData(vpResponse);
	    		
	    		// The reader has written ETL ECU_REQUEST for the missing reference, so this value
	    		// must be read after the reader ran. State 22 then receives it as the ECU to
	    		// reload.
	    		if (vpResponse.vpResultGlobal > 1)
	    		{
	    			String sEcuReqDiogName = VpTruckIniEditor.getValue(finlogFile, "ETL", "ECU_REQUEST");
	    			  
	    			VpTruckState22AddEcuToReloadRequest nextState = 
	                new VpTruckState22AddEcuToReloadRequest();
	    			
	    			nextState.setEcuReloadingDiogName(sEcuReqDiogName);
	    	        setNextState(nextState);
	    		}

	    		// The CFF copy runs for both outcomes, also when a reload state was chosen. Its
	    		// result is only logged and never changes the state result.
	    		int iRes = copyCFFfromMBFKCA();
	    		logger.info(getClass(), "copyCFFwithMBFKCA() has been runned done with result="
	    					+ Integer.toString(iRes));
	    		
	    		setStateRunSuccess();
	    		return;
	    		
	    	}
	    	
	    	case 2:
	    	{
	    		// With result 2, the reload target comes straight from ETL ECU_REQUEST without
	    		// evaluating the ECU sections.
	    		String sEcuReqDiogName = VpTruckIniEditor.getValue(finlogFile, "ETL", "ECU_REQUEST");
	    		
	    		vpResponse.vpResultHWchange = 0;
	    		VpTruckDataStoreImpl.getInstance().setVpResponseData(vpResponse);
	    		 
	    		VpTruckState22AddEcuToReloadRequest nextState = 
                new VpTruckState22AddEcuToReloadRequest();
	    		
	    		nextState.setEcuReloadingDiogName(sEcuReqDiogName);
	            setNextState(nextState);
                    
	    		setStateRunSuccess();
	    		return;

	    	}
	    	
	    	case 3:
	    	{
	    		// Lese das Ergebnis aus dem Finlog aus, so das es als HW-Changes in 
	    		// die Datastor-Responsedaten einsortiert werden kann
	    		vpResponse = ReadHwChageDataFromFinLog(finlogFile, vpResponse);
	    		// A null return means the HW-change reader has already set a failure message, so
	    		// the state ends without success.
	    		if (vpResponse == null)
	    		{
	    			return;
	    		}
	    		VpTruckDataStoreImpl.getInstance().setVpResponseData(vpResponse);
	    		
	    		setStateRunSuccess();
	    		return;
	    	}

	        default:
	    	{
	    		// Any other value, for example 4, fails with that value in the text.
	    		setFailMsg("Undefined error at call of MbfkcaAccess. Result: "
	    			    + vpResponse.vpResultGlobal, "8064");
	            return;
	    	}
	    }

    }

    // Sammle die Fehlermeldungen aller ECU-Sektionen aus dem Finlog
    private String readErrorDetailsFromFinlog(File finlogFile)
    {
    	// Builds one header line from the HEADER values FlashData, SourceSystem and VP_Version,
    	// then adds one block per ECU section that has messages. A null file gives an empty
    	// string.
    	String sErgebnis = "";
    	int iEcu = 0;
     	String sEcuSection = "";
       	String strDiogName = "";
    	String strValue = "";
    	
    	if (finlogFile == null)
    	{
    		return sErgebnis;
    	}
    	
    	sErgebnis = "  [" + VpTruckIniEditor.getValue(finlogFile, "HEADER", "FlashData") + "] "
		+ VpTruckIniEditor.getValue(finlogFile, "HEADER", "SourceSystem") + ", VPO-"
		+ VpTruckIniEditor.getValue(finlogFile, "HEADER", "VP_Version") + "\n";    	
    	
        // Sections ECU1 upward are read until one lacks SG_DiogName, up to ECU999.
        for (iEcu = 1; iEcu < 1000; iEcu++)
        {
      		sEcuSection = "ECU".concat(Integer.toString(iEcu));
      		strDiogName = VpTruckIniEditor.getValue(finlogFile, sEcuSection, "SG_DiogName");
      		String sEcuError = "";
      		if ((strDiogName == null)||(strDiogName.equals("")))
      		{
      			break;
      		}
      		// ERROR_MSG_1, ERROR_MSG_2 and so on are taken until the first empty or missing one.
      		// Setting i to 100 ends the loop, so numbers after a gap are not read.
      		for (int i = 1; i < 100; i++)
      		{
      			strValue = VpTruckIniEditor.getValue(finlogFile, sEcuSection,
      					"ERROR_MSG_".concat(Integer.toString(i)));
      			if ((strValue != null)&&(strValue.length() > 0))
      			{
      				// Each message carries the diagnosis name, as in {ABC} ERROR_MSG_1: text, and
      				// messages of one ECU are separated by line breaks.
      				strValue = "{" + strDiogName + "} " + "ERROR_MSG_".concat(Integer.toString(i))
      				+ ": " + strValue;
      				if (sEcuError.length() > 0)
      				{
      					sEcuError += "\n" + strValue;
      				}
      				else
      				{
      					sEcuError = strValue;
      				}
      			}
  				else
  				{
  					i = 100;
  				}
      		}
      		
      		// NOT_DOKU_HW is added in the same format after the numbered messages.
      		strValue = VpTruckIniEditor.getValue(finlogFile, sEcuSection,
  					"NOT_DOKU_HW");
  			if ((strValue != null)&&(strValue.length() > 0))
  			{
  				strValue = "{" + strDiogName + "} " + "NOT_DOKU_HW"
  				+ ": " + strValue;
  				if (sEcuError.length() > 0)
  				{
  					sEcuError += "\n" + strValue;
  				}
  				else
  				{
  					sEcuError = strValue;
  				}
  			}
      		
      		strValue = VpTruckIniEditor.getValue(finlogFile, sEcuSection, "VP_Methode");
			if (strValue == null)
			{
				strValue = "";
			}
      		
      		// ECU sections without any message add nothing. The others add a block that starts
      		// with >>> and the section's VP_Methode, or nothing in its place if that key is
      		// missing.
      		if ((sEcuError != null)&&(sEcuError.length() > 0))
      		{
      			
      			sErgebnis += "  >>>\n " + strValue + " " + sEcuError;
      		}
        }
      
    	return sErgebnis;
    }
    
    /**
     * Teste und lese HW-Changes Dateninhalte aus den Finlog
     * @param finlogFile
     * @param vpResponse
     * @return VpTruckResponseData
     */
    private VpTruckResponseData ReadHwChageDataFromFinLog(File finlogFile, VpTruckResponseData vpResponse)
    {
    	// Zunächst sollte das normale Ver.den. ausgewertet werden, um die Verwaltung der FWs
    	// zu aktualisieren
    	VpTruckResponseData vpResponseLokal = new VpTruckResponseData();
        // The per-ECU flash evaluation runs first on the passed response and changes it in place.
        // Software and CFF results are therefore stored before the HW changes are added to the
        // same object.
        vpResponseLokal = ReadVpFlashDataFromFinLog(finlogFile, vpResponse);
    	
    	String sSgChangeString = "";
    	String strDiogName = "";
    	ArrayList<String> aHwSnr = new ArrayList<String>();
    	ArrayList<VpTruckHwChange> tmpHwChange = new ArrayList<VpTruckHwChange>();
    	
    	if (finlogFile == null)
        {
            setFailMsg("The fin.log has not been found for read the HW change results", "547");
            return null;
        }        	
        
        // ETL HW_CHANGE holds entries separated by '|'. Each entry is a comma list whose first
        // field is the diagnosis name and whose remaining fields are part numbers:
        // ABC,111,222|DEF,333 gives ABC with 111 and 222, and DEF with 333.
        sSgChangeString = VpTruckIniEditor.getValue(finlogFile, "ETL", "HW_CHANGE");
        if ((sSgChangeString != null)&&(!sSgChangeString.equals("")))
        {
        	// Parse den String mit den '|'-Trenz-Zeichen im String
        	tmpHwChange.clear();
        	
        	// Zerlege den Teil-String       
            String[] aSgChangeString = sSgChangeString.split("\\|");
            for (int i = 0, itmp = aSgChangeString.length; i < itmp ; i++)
	        {
	        	if (aSgChangeString[i] != null)
	        	{
	        		String[] aHWchagenData = aSgChangeString[i].split(",");
	        		
	        		// zerlege in Einzelwerte weiter
	        		aHwSnr.clear();
	        		for (int ii = 0; ii < aHWchagenData.length; ii++)
	        		{
	        			if (aHWchagenData[ii] != null)
	        			{
	        				if (ii == 0)
	        				{
	        					strDiogName = aHWchagenData[ii];
	        				}
	        				else
	        				{
	        					aHwSnr.add(aHWchagenData[ii]);
	        				}
	        			}
	        		}
	        		tmpHwChange.add(new VpTruckHwChange(strDiogName, aHwSnr));
	        	}
	        }
            
            // The number of parsed entries becomes vpResultHWchange, which is 2 in the example
            // above.
            vpResponseLokal.vpResultHWchange = tmpHwChange.size(); 
            vpResponseLokal.setHwChangeList(tmpHwChange);
            
            return vpResponseLokal;
        }
        // A missing or empty HW_CHANGE fails the state and returns null, and run then ends without
        // success.
        setFailMsg("The results for new HW could not be read from fin.log", "8064");
        return null;
    }
    
    /**
     * Teste und lese VP-Dateninhalte aus den Finlog
     * @param finlogFile
     * @param vpResponse
     * @return VpTruckResponseData
     */
    private VpTruckResponseData ReadVpFlashDataFromFinLog(File finlogFile, VpTruckResponseData vpResponse)
    {
    	VpTruckResponseData vpResponseLokal = new VpTruckResponseData();
		// The local reference points to the passed response. Every change to the global result and
		// every added ECU result therefore lands on the caller's object, which is also the one
		// returned.
		vpResponseLokal = vpResponse;
		int iEcu = 0;
		String sEcuSection = "";
		String strDiogName = "";
		String strNewFwSnrs = "";
		String strNewFlashWegs = "";
		String strFittings = "";
		String strParas = "";
		String strTipsRefer = "";
		String strNewDiagnose = "";
		String strMethode = "";
		String strKommentar = "";
		HashMap<String, VpTruckResultContainer> vpResultMap = new HashMap<String, VpTruckResultContainer>();
		VpTruckResultContainer vpRes = null;
		int iVpRes = 0;
		
		if (finlogFile == null)
        {
			setFailMsg("The fin.log file has not been found for reading of FW results", "8064");
            return null;
        }
		
		// Every request ECU is matched against every fin.log section. A section belongs to a
		// request ECU when its SG_DiogName equals the ECU qualifier, ignoring case; sections that
		// match no ECU are skipped.
		int iReqEcuCount = VpTruckDataStoreImpl.getInstance().getVpRequestData().getSize();

		for (int ireqEcu = 1; ireqEcu <= iReqEcuCount; ireqEcu++)
    	{
			// These values are reset per request ECU, not per section. The comment string
			// therefore collects the comments of every section that matches the same ECU.
			sEcuSection = "";
			strNewFwSnrs = "";
			strNewFlashWegs = "";
			strFittings = "";
			strParas = "";
			strTipsRefer = "";
			strNewDiagnose = "";
			strMethode = "";
			strKommentar = "";
			
			// Starts true, so an ECU without ECU_Refer never sets the global result to 2.
			boolean bRefEcuLoaded = true;

			ArrayList<String> ecuParas = new ArrayList<String>();
			
            for (iEcu = 1; iEcu < 1000; iEcu++)
            {
            	sEcuSection = "ECU".concat(Integer.toString(iEcu));
            	
            	strDiogName = VpTruckIniEditor.getValue(finlogFile, sEcuSection, "SG_DiogName");
            	
            	ecuParas.clear();
            	iVpRes = 0;
            	if ((strDiogName == null)||(strDiogName.equals("")))
            	{
            		break;
            	}
            	// Zuerst prüfe, ob der ECU-Qualifier übereinstimmt
            	VpTruckEcuData vpTruckEcuData = VpTruckDataStoreImpl.getInstance().
            	getVpRequestData().getEcuDataByEcuNumber(ireqEcu);
            	
            	String sEcuQualifier = "";
            	if (vpTruckEcuData != null)
            	{
            		sEcuQualifier = vpTruckEcuData.getEcuQualifier();
            	}
            	
            	if ((strDiogName.equalsIgnoreCase(sEcuQualifier))&&(vpTruckEcuData != null))
            	{
            	
            	// Lese die VPO-Methode aus
            	strMethode = VpTruckIniEditor.getValue(finlogFile, sEcuSection, "VP_Methode");
            	// The method is stored on the ECU even when empty or null; only non-empty values
            	// go to the aqua logger.
            	vpTruckEcuData.setVpMethode(strMethode);
            	if ((strMethode !=null)&&(strMethode.length() > 0))
            	{
            		VpTruckAquaLogging aquaLogger = VpTruckDataStoreImpl.getInstance().getAquaLogger();
                	aquaLogger.logResponseVp(strDiogName, "VP_METHODE", strMethode);
            	}
            	
            	logger.debug(getClass(), "The Fin.Log Section for ECU ["
            			+ strDiogName + "] has been found -> Start the Reading the VP result data");
                
                // Lese die Fitting Daten des Steuergeraetes
                strFittings = VpTruckIniEditor.getValue(finlogFile, sEcuSection, "SG_FITTINGFLASHSW");

                // Lese nun die neuen FW Daten, falls im Finlog Eintraege stehen
                strNewFwSnrs = VpTruckIniEditor.getValue(finlogFile, sEcuSection, "SG_NEWFLASHSW");

                // The prefix is removed from every flash way, so Weg_1|Weg_2 becomes 1|2.
                strNewFlashWegs = VpTruckIniEditor.getValue(finlogFile, sEcuSection, "SG_NEWFLASHSW_FLASHWEG");
                if ((strNewFlashWegs !=null)&&(strNewFlashWegs.length() > 0)&&(strNewFlashWegs.contains("Weg_")))
                {
                	strNewFlashWegs = strNewFlashWegs.replaceAll("Weg_", "");
                }
                
                // Null becomes an empty string so the length checks below can run.
                if (strNewFwSnrs == null)
                {
                	strNewFwSnrs = "";
                }
                
                // Falls kein New-Fw-Eintrag in Fin.Log, dann setze Fitting-FW als NEW-FW
                if (((strFittings !=null)&&(strFittings.length() > 0))&&(strNewFwSnrs.length() < 1))
                {
                    strNewFwSnrs = strFittings;
                    logger.debug(getClass(), "(" + finlogFile +
                                    ") Set the read Fitting-FW as new-FW! [" + strNewFwSnrs + "]");
                    VpTruckIniEditor.writeIniFile(finlogFile, sEcuSection, "SG_NEWFLASHSW", strNewFwSnrs);
                }
                
                logger.debug(getClass(), "The New FW have been read from Fin.Log: '"
                		+ strNewFwSnrs + "' (" + strNewFlashWegs + ")");

                
                // Only values longer than nine characters are handed to the ECU data as new part
                // numbers, together with the flash ways.
                if ((strNewFwSnrs != null)&&(strNewFwSnrs.length() > 9))
                {
                	vpTruckEcuData.setVpResultNewSnrs(strNewFwSnrs, strNewFlashWegs);
                	
                	// logge die neuen VP-Snrs
                	ArrayList<VpTruckSachnummerData> newFws = vpTruckEcuData.getVpResultNewSnrs();
                	if (newFws != null)
                	{
                		for (VpTruckSachnummerData newsnr:newFws)
                		{
                			if (newsnr != null)
                			{
	                			logger.info(getClass(), "The New FW have been accepted from Fin.Log: '"
	                					+ newsnr.getSachnummerMitZGS());
                			}
                		}
                	}
                	
                }
                
                // For a fin.log whose HEADER SourceSystem is ExpTool and that names new software,
                // the section is rewritten. The old fittings are kept under
                // SG_FITTINGFLASHSW_FETON, fittings and CFF keys are set from the new software,
                // and SG_PARA_NEW becomes SG_PARA.
                String vpSourceSystem = VpTruckIniEditor.getValue(finlogFile, "HEADER", "SourceSystem");
                if ((vpSourceSystem != null)
                   && (vpSourceSystem.equalsIgnoreCase("ExpTool"))
                   && (strNewFwSnrs != null) && (!strNewFwSnrs.equalsIgnoreCase("")))
                {
                	// Set the new FW also as Fitting and as new CFFs
                	logger.warn(getClass(), "The Fin.Log is from FETON. Set the Fittings and CFFs equals to the NewSW value: "
                				+ strNewFwSnrs);
                	
                	VpTruckIniSection section = new VpTruckIniSection(); 
                	section.setSectionNameWithBrackets(sEcuSection);
                	section.setKeyValue("SG_FITTINGFLASHSW_FETON", strFittings); 
                	
                	strFittings = strNewFwSnrs;
                	section.setKeyValue("SG_FITTINGFLASHSW", strFittings);
                    
                    
                	// One CFF key is written per '|' piece, with empty pieces still counted: A||B
                	// writes CFF1=A.CFF and CFF3=B.CFF.
                	String[] aCff = strFittings.split("\\|");
    				int i1 = 1;
    				if (aCff != null)
    				{
		    			for (String sCff:aCff)
		    			{
		    				if (!sCff.equals(""))
							{	
		    					section.setKeyValue("CFF".concat(Integer.toString(i1)), sCff.concat(".CFF"));
							}
		    				i1++;
		    			}
    				}
    				
    				strParas = VpTruckIniEditor.getValue(finlogFile, sEcuSection, "SG_PARA_NEW");
    				if ((strParas !=null)&&(strParas.length() > 0))
    				{
    					section.setKeyValue("SG_PARA", strParas);
    				}

    				// set the values
    				VpTruckIniEditor.writeIniFile(finlogFile, section);
    				
                	// set the VP-globaler status to 1 since the ECU has now new FW and CFFs
    				if (vpResponseLokal.vpResultGlobal < 1) 
    				{
    					// A global result below 1 is raised to 1 both in memory and in HEADER
    					// VP_STATUS, because this ECU now has new software. Values of 1 or more
    					// are left alone.
    					vpResponseLokal.vpResultGlobal = 1;
    					VpTruckIniEditor.writeIniFile(finlogFile, "HEADER", "VP_STATUS", "1");
    				}
                }
                
             // bei HW Changes lese die neuen Fittings und CFFs
                String sHwChange = VpTruckIniEditor.getValue(finlogFile, sEcuSection, "SG_HW_Change");
                if ((vpResponseLokal.vpResultGlobal == 3)
                	&&((sHwChange == null)||(sHwChange.length() < 1)))
                {
                	if (((strNewFwSnrs == null)||(strNewFwSnrs.length() < 1))
        					&&((strFittings!=null)&&(strFittings.length()>0)))
        			{
                		strNewFwSnrs = strFittings;
                		VpTruckIniEditor.writeIniFile(finlogFile, sEcuSection, "SG_NEWFLASHSW", strFittings);
                		
                		String[] aCff = strFittings.split("\\|");
        				String sWeg = "";
        				int i1 = 1;
        				if (aCff != null)
        				{
    		    			for (String sCff:aCff)
    		    			{
    		    				if (!sCff.equals(""))
    							{	
    		    					VpTruckIniEditor.writeIniFile(finlogFile, sEcuSection, "CFF".concat(Integer.toString(i1)), sCff.concat(".CFF"));
    							}
    		    				i1++;
    		    				if (sWeg.length() > 0)
    		    				{
    		    					sWeg = sWeg + "|" + "1";
    		    				}
    		    				else
    		    				{
    		    					sWeg = "1";
    		    				}
    		    			}
        				}
        				VpTruckIniEditor.writeIniFile(finlogFile, sEcuSection, "SG_NEWFLASHSW_FLASHWEG", sWeg);
        				
        				vpTruckEcuData.setVpResultNewSnrs(strNewFwSnrs, sWeg);
        			}
                }

                // When the ExpTool branch ran, the fittings logged and stored here are the
                // rewritten ones.
                logger.debug(getClass(), "Fitting FW from Fin.Log: " + strFittings);

                // Logge die Fitting-SNRs
                vpTruckEcuData.setVpResultFittingSnrs(strFittings);
                
                // Lese die Parameter des Steuergeraetes
                strParas = VpTruckIniEditor.getValue(finlogFile, sEcuSection, "SG_PARA");

                // Pruefe, ob PARA-New gefuellt ist
                String strParaNew = VpTruckIniEditor.getValue(finlogFile, sEcuSection, "SG_PARA_NEW");
                // When only SG_PARA_NEW is filled, it is copied into SG_PARA in the file and used
                // as the parameters. The new value and the resulting parameter string are both
                // passed to the ECU data.
                if ((strParaNew != null)&&(strParaNew.length() > 0))
                {
                	// Falls SG_PARA nicht gesetzt wurde, dann kopiere SG_PARA_NEW dorthin
                	if ((strParas == null) || ("".equals(strParas)))
                	{
                		logger.debug(getClass(), "Only NEW Parameters in Fin.Log (ExpTool). Copy this to the PARA-Tag: " + strParas);
                		VpTruckIniEditor.writeIniFile(finlogFile, sEcuSection, "SG_PARA", strParaNew);
                		strParas = strParaNew;
                	}
                }
                
                logger.debug(getClass(), "The Parameters have been read from Fin.Log: "
                		+ strParas);
                
                // schreibe die Parameter als VpResult in die VpTruckEcuData
                vpTruckEcuData.setVpResultEcuParas(strParaNew, strParas);
                
                // logge die Parameter im AquaLogger
                VpTruckAquaLogging aquaLogger = VpTruckDataStoreImpl.getInstance().getAquaLogger();
                // Parameter strings of one character or less are logged as empty.
                if (strParas != null && strParas.length() > 1)
                {
                	aquaLogger.logResponseVp(strDiogName, "PARA_SNR_NEWPARAMS",
                			strParas);
                }
                else
                {
                	aquaLogger.logResponseVp(strDiogName, "PARA_SNR_NEWPARAMS",
                			"");
                }
                
                // Lese nun die neue Diagnosenummer, falls im Finlog Eintraege stehen
                strNewDiagnose = VpTruckIniEditor.getValue(finlogFile, sEcuSection, "SG_DIAGNOSE");

                logger.debug(getClass(), "The Diagnosis Number has been read from Fin.Log: "
                		+ strNewDiagnose);
                // Schreibe die Diagnosenummer als VP-Results in die VpTruckEcuData
                vpTruckEcuData.setVpResultNewDiagPartnumber(strNewDiagnose);

                // richte den Kommentar zusammen, der von VP so geliefert wird
                strKommentar = addComment(strKommentar,
                		VpTruckIniEditor.getValue(finlogFile, sEcuSection, "SG_KOMMENTAR_FIN"));
                strKommentar = addComment(strKommentar,
                		VpTruckIniEditor.getValue(finlogFile, sEcuSection, "SG_KOMMENTAR_E"));
                strKommentar = addComment(strKommentar,
                		VpTruckIniEditor.getValue(finlogFile, sEcuSection, "SG_KOMMENTAR_Z"));
                strKommentar = addComment(strKommentar,
                		VpTruckIniEditor.getValue(finlogFile, sEcuSection, "SG_KOMMENTAR_ZP"));
                strKommentar = addComment(strKommentar,
                		VpTruckIniEditor.getValue(finlogFile, sEcuSection, "SG_KOMMENTAR_MP"));
                strKommentar = addComment(strKommentar,
                		VpTruckIniEditor.getValue(finlogFile, sEcuSection, "SG_KOMMENTAR_MS"));
                strKommentar = addComment(strKommentar,
                		VpTruckIniEditor.getValue(finlogFile, sEcuSection, "SG_KOMMENTAR_MH"));

                logger.info(getClass(), sEcuQualifier + " > Comments from Fin.Log: " + strKommentar);
                
                // Schreibe den Kommentar als VP-Results in die VpTruckEcuData
                vpTruckEcuData.setVpResultKommentar(strKommentar);
                
                // Setze die FW-Ketten, wenn noch nicht gesetzt
                	ArrayList<VpItecSwKette> aSwKetten = vpTruckEcuData.getSwKetten();
                	// Chains are only built when the ECU data has none yet, so a repeated
                	// evaluation keeps the first chains.
                	if ((aSwKetten == null)||(aSwKetten.size() < 1))
                	{
                		aSwKetten = new ArrayList<VpItecSwKette>();
                		// Reads FW_KETTE_1 upward until the first missing one. Each value is split
                		// at single spaces and its valid part numbers are linked in order: A B C
                		// starts a chain with A and adds the pairs A-B and B-C. A value with no
                		// valid number is added as a null chain.
                		for (int i = 1; i <= 1000; i++)
                		{
                			VpItecSwKette oneKette = null;
                			
                			String sKette = "FW_KETTE_".concat(Integer.toString(i));
                			sKette = VpTruckIniEditor.getValue(finlogFile, sEcuSection, sKette);
                			
                			if ((sKette != null)&&(sKette.length() > 0))
                			{
                				// parse die Sachnummern aus dieser Kette
                				String [] aSnrs = sKette.split("\\ ");
                				if ((aSnrs != null)&&(aSnrs.length > 0))
                				{
                					VpItecSwCandidate swKandTemp = null;
                					for (String snr:aSnrs)
                					{
		               				 	VpTruckSachnummerData vpSnr = new VpTruckSachnummerData(snr, 
		               				 			VpTruckSachnummerData.SNR_IS_SW);
		               				 	
		               				 	VpItecSwCandidate swKand = null;
		               				 	
		               				 	if (vpSnr.isSnrValide())
		               				 	{
		               				 		swKand = new VpItecSwCandidate(vpSnr, "", "", "", "", "");
		               				 		if (oneKette == null)
		               				 		{
		               				 			oneKette = new VpItecSwKette(swKand);
		               				 		}
		               				 		else
		               				 		{
		               				 			oneKette.addNewSwPair(swKandTemp, swKand);
		               				 		}
		               				 		swKandTemp = swKand;
		               				 	}
                					}
                				}
                			}
                			else // break, wenn keine (weitere) Kette existiert
                			{
                				break;
                			}
                			aSwKetten.add(oneKette);
                			
                			if (sKette.contains(":"))
                			{
                			}
                			
                		}
                		// setze die analysierten Ketten
                		vpTruckEcuData.setSwKetten(aSwKetten);
                	}
                
                
                // bei Bedarf lese die TIPS-Referenzen, wenn im Finlog Eintraege stehen
                strTipsRefer = VpTruckIniEditor.getValue(finlogFile, sEcuSection, "KDM_TIPS");
                
                logger.debug(getClass(), "TIPS-References from Fin.Log: "
                		+ strTipsRefer);
                
                // Schreibe die KDM-Referenzen als VP-Results in die VpTruckEcuData
                vpTruckEcuData.setVpResultTipsRefer(strTipsRefer);
                
               // Lese die KDMs, teste ob die KDM wesentlich ist und logge diese
               // im ECU-Tag
                ArrayList<VpTruckKdmIniData> relevanteKdms = new ArrayList<VpTruckKdmIniData>();
                // The KDM ini is found from the ECU tool URL: the parent folder of its path plus
                // <diagnosis name>_Flashen.ini. If that file is absent, the SD flash path is tried
                // directly and then in a subfolder named after the ECU, for example
                // <path>/ABC_Flashen.ini and then <path>/ABC/ABC_Flashen.ini.
                VpTruckEcuToolIfc ecuTool = vpTruckEcuData.getIbEcuTool();
                if (ecuTool != null)
                {
                	String ecuUrl = ecuTool.getUrlString();
                	
                	if (ecuUrl != null)
                	{	
                	
	                	try
						{
							// Nimm einfach den Pfad aus der Ini-Url, um den Pfad zur KDM.ini zu
							// bekommen, in der alle Informationen stehen
	                		ecuUrl = new URL(ecuUrl).toURI().getPath();
							// The URL's path is turned into a file so that its folder can be
							// taken. A URI syntax error is logged and leaves this ECU with no
							// relevant KDMs.
							File kdmfile = new File(ecuUrl);
							ecuUrl = kdmfile.getParent();
							ecuUrl = ecuUrl.concat("\\").concat(strDiogName).concat("_Flashen.ini");
							kdmfile = new File(ecuUrl);
							if (!kdmfile.exists())
							{
								IsVpSdflashPath sdPath = VpTruckDataStoreImpl.getInstance().getSdFlashPath();
								if (sdPath != null)
								{
									ecuUrl = sdPath.getPath().concat("/")
											.concat(strDiogName).concat("_Flashen.ini");
									kdmfile = new File(ecuUrl);
									if (!kdmfile.exists())
									{
										ecuUrl = sdPath.getPath().concat("/")
												.concat(strDiogName).concat("/")
												.concat(strDiogName).concat("_Flashen.ini");
										kdmfile = new File(ecuUrl);
									}
								}
							}
							
							// The authoring attributes stay null when the ECU has no authoring
							// data, and they are passed on as they are.
							HashMap<String,String> attribs = null;
							
							VpTruckAuthoringData ecuAthData = vpTruckEcuData.getAuthoringData();
							if (ecuAthData != null)
							{
								attribs = ecuAthData.getAttributes();
							}
							
							if (kdmfile.exists())
							{
								// KDMlist keys 1 to 99 name the sections to read, stopping at the
								// first missing key. Only entries whose data is found are checked
								// further.
								for (int j = 1;j < 100; j++)
								{
									String kdmsection = VpTruckIniEditor.getValue(kdmfile, "KDMlist", 
											Integer.toString(j));
									if ((kdmsection != null)&&(kdmsection.length() >= 1))
									{
										VpTruckKdmIniData kdmini = new VpTruckKdmIniData(kdmfile, kdmsection);
										
										if (kdmini.isKdmDataFound())
										{
											// The chains are turned into strings of part numbers,
											// each with a leading space, such as " A B", for the
											// validity check.
											ArrayList<String> asKetten = new ArrayList<String>();
		                					aSwKetten = vpTruckEcuData.getSwKetten();
		                					String sOneKette = "";
		                					if (aSwKetten != null)
		                					{
			                					for (VpItecSwKette oneKette:aSwKetten)
			                					{
			                						if ((oneKette != null)&&(oneKette.getSwKette() !=null))
			                						{
			                							sOneKette = "";
			                							for (VpItecSwCandidate swKand:oneKette.getSwKette())
			                							{
			                								if (swKand != null)
			                								{
			                									sOneKette += " " + swKand.getSachnummerAsString();
			                								}
			                							}
			                							asKetten.add(sOneKette);
			                						}
			                					}
		                					}
											
											// An entry is relevant when it is valid for the actual
											// hardware, the new software, the chains and the
											// attributes; only relevant entries are kept for the
											// ECU.
											if (kdmini.isThisKdmEntryValid(vpTruckEcuData.getActualHWSnrAsString(),
																			vpTruckEcuData.getVpResultNewSnrs(),
																			asKetten, attribs))
											{
												relevanteKdms.add(kdmini);
												
												// das ECU-Tag muss fuer die KDM-Params aufgebaut werden
												if ((kdmini.getZpParaList() != null)&&(kdmini.getZpParaList().size() > 0))
												{
													// The ZP parameters of a relevant entry are joined
													// with '|' and written as SG_KDMPARA. A later
													// relevant entry with ZP parameters overwrites that
													// key, while each list is also passed to
													// addVpKdmZpParas.
													String sKdmParas = "";
													for (VpTruckSachnummerData sZp:kdmini.getZpParaList())
													{
														logger.info(getClass(), "Add of new KDM ZP-Parameters from KDM.ini: A" + sZp.getSachnummer());
														if (sKdmParas.length() > 0)
														{
															sKdmParas = sKdmParas + "|" + sZp.getSachnummerMitZGS();
														}
														else
														{
															sKdmParas = sZp.getSachnummerMitZGS();
														}
													}
													VpTruckIniEditor.writeIniFile(finlogFile, sEcuSection, "SG_KDMPARA", sKdmParas);
													
													// setze die Parameter in das Objekt
													vpTruckEcuData.addVpKdmZpParas(kdmini.getZpParaList());
												}
											}
										}
									}
									else
									{
										break;
									}
								}	
							}
						}
						catch (MalformedURLException e)
						{
						}
						catch (URISyntaxException e)
						{
							logger.warn(getClass(), "SyntaxEception in URI creation from URL: " + ecuUrl);
						}
                	}
                }

                // Set even when the list is empty.
                vpTruckEcuData.setKdmIniData(relevanteKdms);

                // Teste, ob es die finlog-Information gibt, nach der nur ITEC-Flashen zulaessig ist
                // Das bedeutet, dass die ECUs NICHT als Abhaengig angegeben wurde
                // und ausserdem als Methode ITEC ermittelt wurde 
                String sDepend = VpTruckIniEditor.getValue(finlogFile, sEcuSection, "ECU_Dependent");
                String sVpMethode = VpTruckIniEditor.getValue(finlogFile, sEcuSection, "VP_Methode");
                logger.info(getClass(), sEcuQualifier + ": VP Methode is '" + sVpMethode + "'");
                
                // This applies to an ECU without ECU_Dependent, with method ITEC and KDM_FLASHEN
                // YES, whose software changes are only accepted with a relevant KDM or a TIPS
                // reference. Without both, the global result drops to 0, the ECU's new parameters
                // and part numbers are cleared, and KDM_ERROR is written to its section.
                if (((sDepend == null)||(sDepend.length() < 1))
                		&&(sVpMethode != null)
                		&&(sVpMethode.equalsIgnoreCase("ITEC")))
                {
                	String sKdmOnly = VpTruckIniEditor.getValue(finlogFile, sEcuSection, "KDM_FLASHEN");
                	if ((sKdmOnly != null)&&(sKdmOnly.length() > 0)&&(sKdmOnly.equalsIgnoreCase("YES")))
                	{
                		logger.debug(getClass(), sEcuQualifier + ": Flashing only for KDMs has been activated. Check the KDM-refers entrys...");
                		// dann prüfe ob ein KDM-Refer vorliegt
                		if ((relevanteKdms.size() < 1)&&((strTipsRefer == null)||(strTipsRefer.length() < 1)))
                		{
                			logger.error(getClass(), sEcuQualifier + ": Flashing only for KDMs has been activated "
                					+ "and the KDM-reference has not been defined. This VP result is not "
                					+ "valid -> kill this!");
                			// With the global result at 0, the CFF step below is skipped for this
                			// ECU and for later ECUs unless the value is raised again.
                			vpResponseLokal.vpResultGlobal = 0;
                			vpTruckEcuData.setVpResultEcuParas(null, null);
                			vpTruckEcuData.setVpResultNewSnrs(null, null);
                			VpTruckIniEditor.writeIniFile(finlogFile, sEcuSection, "KDM_ERROR", "NO_KDM_TIPS_REFER_FOUND");
                		}
                	}
                }

                // ECU mit Abhaengigkeit laden ? Lese die referenzierten ECUs
                String sRefer = VpTruckIniEditor.getValue(finlogFile, sEcuSection, "ECU_Refer");
                // A reference counts as loaded when a request ECU qualifier equals it ignoring
                // case or appears inside it, so a reference ABC_X is met by an ECU ABC. Otherwise
                // ETL ECU_REQUEST is set to the reference, which run then passes to state 22.
                if (!((sRefer == null)||(sRefer.equals(""))))
                {
                	// prüfe zunächst ob für diese Ref.-ECU schon ein Flashjob zum 
                	// Nachladen gestartet wurde
                	bRefEcuLoaded = false;
                	for(int i = 1; i <= iReqEcuCount; i++)
    		    	{
                		VpTruckEcuData vpLokalEcuData = VpTruckDataStoreImpl.getInstance().
                		getVpRequestData().getEcuDataByEcuNumber(i);
                		if (vpLokalEcuData != null)
                		{
                			String ss = vpLokalEcuData.getEcuQualifier();
                			if ((ss != null)
                				&&((ss.equalsIgnoreCase(sRefer))||(sRefer.contains(ss))))
                			{
                				// Die Referenz-ECU exisitert bereits
                				bRefEcuLoaded = true;
                			}
                		}
    		    	}
                	
                	if (!bRefEcuLoaded)
                	{
	                	VpTruckIniSection section = new VpTruckIniSection();
	                	section.setSectionNameWithBrackets("ETL");
	                	section.setKeyValue("ECU_REQUEST", sRefer);
	                	VpTruckIniEditor.writeIniFile(finlogFile, section);
                	}
                }

                // schreibe die neuen Cff-Namen als VP-Results in die VpTruckEcuData
                // hole die aktualisierte SNR-Liste aus den ECU Objekten
                ArrayList<VpTruckSachnummerData> aVpNewSnrs = vpTruckEcuData.getVpResultNewSnrs();
                // CFF names are only taken when the global result is positive and new part numbers
                // exist. One key is read per new part number, CFF1 up to CFFn.
                int itmp = 0;
                if (aVpNewSnrs != null )
                {
                    itmp = vpTruckEcuData.getVpResultNewSnrs().size();
                }
                
                if ((vpResponseLokal.vpResultGlobal > 0)&&(itmp > 0))
                {
                   	iVpRes = 1;
                   	ArrayList<String> aVpResultCffs = new ArrayList<String>();
                	for (int i = 1; i <= itmp; i++)
                	{
                		String sCffKey = "CFF".concat(Integer.toString(i));
                		aVpResultCffs.add(VpTruckIniEditor.getValue(finlogFile, sEcuSection, sCffKey));
                	}
                	
                	// Wenn das Flash Always Flag gesetzt wurde, dann haenge die Fittings direkt mit an
                	String sFlashAlways = VpTruckIniEditor.getValue(finlogFile,
                            sEcuSection, "SG_FLASHALWAYS");
                	// The flag is reset for every evaluation and only set when SG_FLASHALWAYS is
                	// YES and at least one fitting part number exists. Those fittings are appended
                	// after the CFF names.
                	vpTruckEcuData.bFlashAlwaysActive = false;
                	if(sFlashAlways != null && sFlashAlways.equalsIgnoreCase("YES")
                			&& vpTruckEcuData.getVpResultFittingSnrs() != null)
                	{
                		for (VpTruckSachnummerData fit:vpTruckEcuData.getVpResultFittingSnrs())
                		{
                			aVpResultCffs.add(fit.getSachnummerMitZGS());
                			vpTruckEcuData.bFlashAlwaysActive = true;
                		}
                	}
                	vpTruckEcuData.setVpResultCffs(aVpResultCffs);
                }
                
                
                // The per-ECU result is 1 when CFF names were taken and 0 otherwise, and it is
                // registered under the diagnosis name.
                vpRes = new VpTruckResultContainer(iVpRes, vpTruckEcuData);
                vpResultMap.put(strDiogName, vpRes);
                
                // Schreibe das Result der ECU ebenfalls noch an die ResponseDaten als Liste
                vpResponseLokal.addVpResultForECU(strDiogName, vpRes);
                
                // A missing reference ECU sets the global result to 2, replacing any other value,
                // including a 0 set by the KDM check of the same ECU.
                if (!bRefEcuLoaded)
                {
                	// Referenz-ECU fehlt noch -> VP-Global auf 2 setzen
                	vpResponseLokal.vpResultGlobal = 2;
                }
            	}
            }
    	}
           
        // Returns the passed response object, now carrying the per-ECU results and the possibly
        // changed global result.
        return vpResponseLokal;
    
    }


	private void submitSAcodesFromFinLog(String saCodes)
	{
		// Only the ECU tool of the request ECU whose number equals the request size receives the
		// SA codes. An empty request, or a missing ECU or tool, leaves everything unchanged.
		VpTruckRequestData vpRequestData = 
            VpTruckDataStoreImpl.getInstance().getVpRequestData();
		
		if (vpRequestData != null)
		{
			int iSize = vpRequestData.getSize();
			if (iSize > 0)
			{
				VpTruckEcuData vpTruckEcuData = 
					vpRequestData.getEcuDataByEcuNumber(iSize);
					
				if (vpTruckEcuData != null)
				{
					VpTruckEcuToolIfc ibEcuTactic = 
                        vpTruckEcuData.getIbEcuTool();
					
					if (ibEcuTactic != null)
					{
						ibEcuTactic.setSACodeVP(saCodes);
					}
				}
			}
		}
	}
    
    /**
     * No cleanup is done after run.
     */
    @Override
    public void tidyUp()
    {
    }

    /**
     * add a new comment to the comment-string
     * @param KommAll
     * @param kommAdd
     * @return
     */
    private String addComment(String KommAll, String kommAdd)
    {
    	// KommAll must not be null, because equals is called on it. A null or empty addition
    	// returns it unchanged; ("", "A") gives A and ("A", "B") gives A|B.
    	String sErgebnis = KommAll;
    	
    	if ((kommAdd != null)&&(!kommAdd.equals("")))
    	{
    		if (sErgebnis.equals(""))
    		{
    			sErgebnis = kommAdd;
    		}
    		else
    		{
    			sErgebnis = sErgebnis.concat("|").concat(kommAdd);
    		}
    	}
    	
    	return sErgebnis;
    }


    // Kopiere die CFFs ueber MBFKCA
    private int copyCFFfromMBFKCA()
	{
    	// Stays -1000 when the request or its vehicle data is missing. Otherwise the value from
    	// VpTruckMbfkcaAccess.copyCFF for the FIN/AIN and the vehicle's Bm value is returned
    	// unchanged, and the callers only log it.
    	int iMbfkcaResult = -1000;
	    VpTruckRequestData vpReq = VpTruckDataStoreImpl.getInstance().getVpRequestData();
	    if (vpReq != null)
	    {
	    	VpTruckVehicleData vehData = vpReq.getVehicleData(); 
	    	if (vehData != null)
	    	{
	    		String sFin = vehData.getFinAin();
	    		String sVehicleBm = vehData.getBm();
	    		
	    		iMbfkcaResult = VpTruckMbfkcaAccess.copyCFF(sFin, sVehicleBm);
	    	}
	    }
	    return iMbfkcaResult;
	}
    
    
}
