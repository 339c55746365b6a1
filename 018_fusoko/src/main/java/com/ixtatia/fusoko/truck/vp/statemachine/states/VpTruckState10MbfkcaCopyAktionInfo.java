/*
 * Runs the MBFKCA action-info copy for the vehicle's FIN and BM and records the result; the
 * default successor is state 21. After checking the vehicle data, the FIN and the fin.log file, it
 * first tries an ACSS offline response. When the SD flash path is type 6, that response is
 * selected and its file is copied over fin.log, the run moves to state 13 and ends. Otherwise it
 * removes any [ETL] section from fin.log, calls copyAktionInfo, and stores the result both as the
 * response's global VP result and as HEADER VP_STATUS.
 */
package com.ixtatia.fusoko.truck.vp.statemachine.states;

import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckRequestData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckResponseData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckVehicleData;
import com.ixtatia.fusoko.truck.vp.datacontainer.flashware.IsVpSdflashPath;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckAbstractState;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckDataStoreImpl;
import com.ixtatia.fusoko.truck.vp.util.VpTruckIniEditor;
import com.ixtatia.fusoko.truck.vp.util.VpTruckIniFileUtilities;
import com.ixtatia.fusoko.truck.vp.util.VpTruckIniSection;
import com.ixtatia.fusoko.truck.vp.util.VpTruckMbfkcaAccess;
import com.ixtatia.fusoko.truck.vp.util.VpTruckUtil;

import java.io.File;

public class VpTruckState10MbfkcaCopyAktionInfo extends VpTruckAbstractState
{
    /**
     * Standardkonstruktor
     */
    public VpTruckState10MbfkcaCopyAktionInfo()
    {
    }

    /**
     * Funktion um die VpState-Klassen zu initialisieren
     */
    public boolean initState()
    {
        // State 21 is the default successor; run switches to state 13 only when an offline ACSS
        // response is copied in.
        setNextState(new VpTruckState21ReadVpResultFromFinLog());
        return(true);
    }

    /**
     * the run method of the State Machine;
     */
    public void run()
    {
        logger.setThreadName("VpState10");

        VpTruckVehicleData vehicleData = VpTruckDataStoreImpl.getInstance().getVpRequestData().getVehicleData();
        if(vehicleData == null)
        {
            setFailMsg("VpTruckVehicleData is NULL in DataStore", "547");
            return;
        }

        String sFin = vehicleData.getFinAin();
        if(sFin == null || "".equals(sFin))
        {
            setFailMsg("FIN is empty or NULL", "547");
            return;
        }

        File finlogFile = VpTruckDataStoreImpl.getInstance().getFinlogFile();
        if(finlogFile == null)
        {
            setFailMsg("The finLog file has not been getted from DataStore", "547");
            return;
        }

        // A new response object is used if the store holds none; setVpResponseData below puts it
        // into the store.
        VpTruckResponseData vpResponse = new VpTruckResponseData();
        if (VpTruckDataStoreImpl.getInstance().getVpResponseData() != null)
        {
            vpResponse = VpTruckDataStoreImpl.getInstance().getVpResponseData();
        }
        
        VpTruckRequestData vpRequest = VpTruckDataStoreImpl.getInstance().getVpRequestData();
        if (vpRequest == null)
        {
            setFailMsg("The VP Request Data has not been getted from DataStore", "547");
            return;
        }

        //Get the BM for the actual VIN/FIN.
        String sVehicleBm = vehicleData.getBm();
        
        int iVpRes = -10, iMbfkcaResult = iVpRes;

        //path type 6: ACSS offline response
        IsVpSdflashPath sdPath = VpTruckDataStoreImpl.getInstance().getSdFlashPath();
        // All three conditions must hold; if the response file is missing or the copy fails, the
        // run falls through to the normal MBFKCA path.
        if (sdPath != null
                && VpTruckDataStoreImpl.getInstance().isAsccOfflineResponseSelectedForVPclassic() 
                && sdPath.getType() == 6)
        {
            File respTempFile = sdPath.getAcssResponseFinLog();
            File mainFinLog = VpTruckDataStoreImpl.getInstance().getFinlogFile();
            
            if (respTempFile != null && respTempFile.exists() )
            {
                logger.debug(getClass(), "Offline Response is directly selected. Read this and set the VP result from this file...");
                
                // A successful copy replaces the main fin.log with the response file and changes
                // the successor from state 21 to state 13.
                if(VpTruckUtil.copyFile(respTempFile, mainFinLog))
                {
                    //read vpResult from Response --> state 13
                    setNextState(new VpTruckState13AnalyzingAsccVpoResponse());
                    setStateRunSuccess();
                    return;
                }
            }
        }

        // iMbfkcaResult still holds its starting value of -10 here, so this block runs on every
        // pass that reaches it.
        if( iMbfkcaResult < 1)
        {
            //remove the ETL section in fin.log if exist
            VpTruckIniSection section = new VpTruckIniSection();
            section.setSectionNameWithBrackets("ETL");
            // Any existing [ETL] section is removed from fin.log before copyAktionInfo runs.
            VpTruckIniEditor.removeSectionAndWriteIniFile(finlogFile, section.getSectionName());
               
            iMbfkcaResult = VpTruckMbfkcaAccess.copyAktionInfo(sFin, sVehicleBm);
        }

        // The result is passed on whatever its value, and success is set below even for a negative
        // result, so the outcome is visible only through the response data and VP_STATUS.
        vpResponse.vpResultGlobal = iMbfkcaResult;
        VpTruckIniFileUtilities.writeValueInFinLog("HEADER", "VP_STATUS", Integer.toString(iMbfkcaResult));

        //write the vp-result in the DataStore
        VpTruckDataStoreImpl.getInstance().setVpResponseData(vpResponse);
        
        setStateRunSuccess();
    }

    public void tidyUp()
    {
    
    }
}
