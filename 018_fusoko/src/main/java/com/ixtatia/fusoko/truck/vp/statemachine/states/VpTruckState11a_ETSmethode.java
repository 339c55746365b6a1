package com.ixtatia.fusoko.truck.vp.statemachine.states;

import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckEcuData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckRequestData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckResponseData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckVehicleData;
import com.ixtatia.fusoko.truck.vp.datacontainer.flashware.IsVpSdflashPath;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckAbstractState;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckDataStoreImpl;
import com.ixtatia.fusoko.truck.vp.tables.VpTruckFlashRelease;

/**
 *<PRE>
 * ECU-Pruefungen nach ETS-Methode
 * -------------------------------
 *
 */
public class VpTruckState11a_ETSmethode extends VpTruckAbstractState {

    /**
     * initState
     * ---------
     *
     * Initialize the state
     * - Nothing to do for this state
     * - Store next state: VpTruckState11b_ITECmethode
     *
     * @return boolean
     */
    @Override
    public boolean initState() {
        // The next state is always 11b, even when run later fails.
        VpTruckState11b_ITECmethode nextState;

        nextState = new VpTruckState11b_ITECmethode();
        setNextState(nextState);

        return true;
    }


    /**
     * run
     * ---
     *
     * Execute the state
     */
    @Override
    public void run() {
        int             iVpRes;
        String          sMethode, sVpResult;

        logger.setThreadName("VpState11-ETS");

        VpTruckDataStoreImpl StoreImpl = VpTruckDataStoreImpl.getInstance();

        VpTruckVehicleData vehicleData = VpTruckDataStoreImpl.getInstance().getVpRequestData().getVehicleData();

        if (vehicleData == null) {
            setFailMsg("VpTruckVehicleData is NULL in DataStore", "547");
            return;
        }

        // A fresh response is used only when the store holds none, and it is not put into the
        // store here.
        VpTruckResponseData vpResponse = new VpTruckResponseData();
        if (VpTruckDataStoreImpl.getInstance().getVpResponseData() != null) {
            vpResponse = VpTruckDataStoreImpl.getInstance().getVpResponseData();
        }

        VpTruckRequestData      vpRequest;       // VP Request-Data

        VpTruckFlashRelease     vpFlashRelease;     // ETS Flash release
        IsVpSdflashPath sdFlashPath;

        VpTruckEcuData          ecu;            // Actual Ecu-Data

        // ... get-out if no vpRequestData available
        vpRequest = StoreImpl.getVpRequestData();
        if (vpRequest == null) {
            sVpResult = "The VP Request Data has not been getted from DataStore";
            setFailMsg(sVpResult, "547");
            return;
        }

        sdFlashPath = StoreImpl.getSdFlashPath();
        if (sdFlashPath==null) {
            sVpResult = "The VP FlashRelease has not been getted from DataStore";
            setFailMsg(sVpResult, "547");
            return;
        } else {
        	// ETS reads the same ITEC flash release as state 11b and builds one from the flash
        	// path when the path holds none.
        	vpFlashRelease = sdFlashPath.getItecFlashRelease();
        	
        	if (vpFlashRelease == null) {
                vpFlashRelease = new VpTruckFlashRelease(StoreImpl.getSdFlashPath());
        	}
        }

        // An invalid release stops the state before any ECU is touched.
        if (!vpFlashRelease.isFlashReleaseValid()) {
            sVpResult = "Actual VP FlashRelease is invalid!";
            setFailMsg(sVpResult, "547");
            return;
        }


        // ============= ETS- und nonITEC-Methoden ===========================================

        // Globales Ergebnis auf OK setzen.
        iVpRes = 0;

        // alle ECUs abarbeiten
        for (int ecuNumber = 1; ecuNumber <= vpRequest.getSize(); ecuNumber++) {
            // ECU numbers start at 1 and run up to getSize inclusive; null entries are skipped.
            ecu = vpRequest.getEcuDataByEcuNumber(ecuNumber);

            if (ecu != null) {
                sMethode = ecu.getVpMethode();

                // ECUs ohne VP-Methode oder mit fehlerhaftem Status (und nicht abhaengig)
                // werden nach ETS-Methode geprueft.
                int iVpEcuErgebnis = ecu.getVpStatusEcu();
                // An ECU goes to ETS when its method is null or empty, or its status is negative,
                // but a dependent ECU never does.
                if ((sMethode == null || sMethode.length() <= 0 || iVpEcuErgebnis < 0) && !ecu.isECU_Dependent()) {

                    // Earlier result fields are cleared so no stale values remain after the ETS
                    // run.
                    ecu.setVpResultEcuParas("", "");
                    ecu.setVpResultFittingSnrs("");
                    ecu.setVpResultNewSnrs("", "");

                    ecu.startVpEts();
                    // This holds the first failing status of the ETS-checked ECUs, else the last
                    // one; with no such ECU it stays 0.
                    if (iVpRes >= 0) {
                        iVpRes = ecu.getVpStatusEcu();
                    }
                }
            }
        }

        // This is written even when it is 0, replacing any earlier global result.
        vpResponse.vpResultGlobal = iVpRes;

        setStateRunSuccess();
    }


    /**
     * tidyUp
     * ------
     *
     * Tidy up the state
     */
    @Override
    public void tidyUp() {
        /* empty */
    }


}
