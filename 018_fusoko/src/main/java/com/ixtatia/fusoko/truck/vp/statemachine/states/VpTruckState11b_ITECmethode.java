/*
 * Runs the ITEC checks for a truck ECU verification request, after the ETS state has handled
 * ETS-type ECUs. It reads the request, vehicle data, flash path and response from the shared data
 * store singleton, rejects missing or invalid inputs with a fail message, and uses the release's
 * ETL table to build per-ECU hardware lists and software chains. It then resolves dependencies
 * between ITEC packages, builds fit lists, locks those whose dependencies fail, and builds each
 * ECU's result. The outcome goes into the response's global result. The run ends with a fail
 * message, with a success that redirects to the reload state when dependencies add ECUs, or with a
 * success whose next state is the one stored in initState.
 */
package com.ixtatia.fusoko.truck.vp.statemachine.states;

import com.ixtatia.fusoko.truck.vp.datacontainer.VpItecFitlist;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckEcuData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckRequestData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckResponseData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckSachnummerData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckVehicleData;
import com.ixtatia.fusoko.truck.vp.datacontainer.flashware.IsVpSdflashPath;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckAbstractState;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckDataStoreImpl;
import com.ixtatia.fusoko.truck.vp.tables.VpTruckETL;
import com.ixtatia.fusoko.truck.vp.tables.VpTruckFlashRelease;

import java.util.ArrayList;

/**
 *<PRE>
 * ECU-Pruefungen nach ITEC-Methode
 * ---------------------------------
 *
 *
 */
public class VpTruckState11b_ITECmethode extends VpTruckAbstractState {

    /**
     * initState
     * ---------
     *
     * Initialize the state
     * - Nothing to do for this state
     * - Store next state: VpTruckState11c_SaveVpResultInFinLog
     *
     * @return boolean
     */
    @Override
    public boolean initState() {

        // save the next state
        setNextState(new VpTruckState11c_SaveVpResultInFinLog());

        return true;
    }


    /**
     * run
     * ---
     * entweder VP-Result - oder Result für Ecu-Reloading
     * <p>
     * Execute the state
     */
    @Override
    public void run() {
        int                     iVpRes, iGlobalVpResult;
        boolean                 bUseCaseEcuExchange, bVpResultHwExchange;
        String                  sErr;
        String                  hwList;
        String                  sMethode, sVpResult;

        logger.setThreadName("VpState11-ITEC");

        VpTruckDataStoreImpl StoreImpl = VpTruckDataStoreImpl.getInstance();

        // Vehicle data is reached through the request data, so a missing request and missing
        // vehicle data both end here with the same fail code 547.
        VpTruckVehicleData vehicleData = StoreImpl.getVpRequestData() != null ? StoreImpl.getVpRequestData().getVehicleData() : null;

        if (vehicleData == null) {
            setFailMsg("VpTruckVehicleData is NULL in DataStore", "547");
            return;
        }

        // The stored response is reused when present, so a global result already written by the
        // ETS state is visible and can be compared further down; otherwise a new empty response is
        // used.
        VpTruckResponseData vpResponse = new VpTruckResponseData();
        if (VpTruckDataStoreImpl.getInstance().getVpResponseData() != null) {
            vpResponse = VpTruckDataStoreImpl.getInstance().getVpResponseData();
        }

        VpTruckRequestData      vpRequest;       // VP Request-Data

        VpTruckFlashRelease     vpFlashRelease;     // ITEC Flash release
        VpTruckETL              etl;                // ECU-Tabelle
        VpTruckEcuData          ecu;                // Actual Ecu-Data
        VpItecFitlist          fit;                // Actual Fitliste
        IsVpSdflashPath sdFlashPath;

        iVpRes = -10;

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
            // The flash path may already carry an ITEC release; only when it has none is a release
            // built from the same path.
            vpFlashRelease = sdFlashPath.getItecFlashRelease();

            if (vpFlashRelease == null) {
                vpFlashRelease = new VpTruckFlashRelease(StoreImpl.getSdFlashPath());

            }
        }

        // ... get-out if vpFlashRelease is not valid
        if (!vpFlashRelease.isFlashReleaseValid()) {
            sVpResult = "Actual VP FlashRelease is invalid!";
            setFailMsg(sVpResult, "547");
            return;
        }

        // The ETL table drives plant ID, CG/BG codes, TTZ overrides and dependency resolution;
        // without a loaded table the whole ITEC branch is skipped.
        etl = vpFlashRelease.getEtlTable();

        if (etl != null && etl.isRcdLoaded()) {
            // PlantID setzen...
            etl.createPlantId(vehicleData);

            // CG- und BG-Codes fuer das Fahrzeug setzen...
            etl.setCgBgCodesForVehicle(vehicleData);

            // reset Globales Ergebnis auf OK.
            iGlobalVpResult = 0;
            // Set when any ECU, including those with an ETS method, is in either exchange use
            // case, because the check runs before the ETS skip.
            bUseCaseEcuExchange = false;
            // Set when any ITEC-checked ECU reports result 3, meaning its actual hardware was not
            // confirmed.
            bVpResultHwExchange = false;

            // Collects one error line per unconfirmed ECU; it is only used in the -54 fail
            // message.
            sErr = "";

            // ECUs abarbeiten und fuer jede Nicht-ETS-ECU die HW-Listen und SW-Ketten erstellen.
            for (int ecuNumber = 1; ecuNumber <= vpRequest.getSize(); ecuNumber++) {
                ecu = vpRequest.getEcuDataByEcuNumber(ecuNumber);

                if (ecu != null) {
                    sMethode = ecu.getVpMethode();
                    if (ecu.isUseCaseEcuExchangeWithOldEcuData() || ecu.isUseCaseEcuExchangeWithVeDocEcuData()) {
                        bUseCaseEcuExchange = true;
                    }
                    // Only methods starting with "ETS" are skipped; a null or empty method is
                    // still processed here.
                    if (sMethode != null && sMethode.startsWith("ETS")) {
                        continue;
                    }

                    // TTZ-Werte fuer diese ECU ggf. ueberschreiben.
                    if (etl.setRealTtzForEcu(ecu, vehicleData)) {
                        logger.info(getClass(), ecu.getEcuQualifier() + ": overwrite TTZ value for this ECU -> " + ecu.getTtzVorgabe());
                    }

                    // Zuerst die HW-Listen fuer diese ECU erstellen.
                    iVpRes = ecu.vpItecCreateHwListen();

                    // Software chains are built only when the hardware lists succeeded, so a
                    // negative hardware result becomes the ECU's result.
                    if (iVpRes >= 0) {
                        // Danach die SW-Ketten fuer diese ECU aufbauen.
                        iVpRes = ecu.vpItecCreateSwKetten();
                    }

                    // 3: aktuelle HW nicht bestaetigt
                    if (iVpRes == 3) {
                        bVpResultHwExchange = true;

                        // "---" marks an ECU with no compatible list at all, while an empty list
                        // gives an empty string.
                        hwList = "---";
                        if (ecu.getCompatibleHwList() != null) {
                            hwList = "";
                            for (VpTruckSachnummerData hw : ecu.getCompatibleHwList()) {
                                if (hw != null) {
                                    // Each number is matched as a whole entry, so only exact
                                    // duplicates are left out.
                                    if (!(", " + hwList).contains(", " + hw.getSachnummer() + ", ")) {
                                        // Example: with hwList "A1, " the number A1 is tested as
                                        // ", A1, " inside ", A1, " and skipped, while A is tested
                                        // as ", A, " and appended.
                                        hwList += hw.getSachnummer() + ", ";
                                    }
                                }
                            }
                        }

                        sErr += "ERROR on '" + ecu.getEcuQualifier()
                                + "' : actual HW " + ecu.getActualHWSnrAsString()
                                + " not confirmed! Documented HW: " + hwList + "\n";
                    }

                    // The global result keeps the lowest value seen; starting at 0, it only
                    // changes on errors, e.g. results 0, 2, -4 leave -4.
                    if (iVpRes < iGlobalVpResult) {
                        iGlobalVpResult = iVpRes;
                    }
                }
            }

            // Wenn alle SW-Pruefungen erfolgt sind...
            if (bVpResultHwExchange) {
                // Any unconfirmed hardware decides the outcome before other results are looked at:
                // in an exchange use case the global result becomes 3 and the run succeeds,
                // otherwise it fails with -54 and code 120539, even if another ECU had a negative
                // result.
                if (bUseCaseEcuExchange) {
                    vpResponse.vpResultGlobal = 3;
                    setStateRunSuccess();
                    return;
                } else {
                    vpResponse.vpResultGlobal = -54;
                    iVpRes = -54;
                    sVpResult = "-54: ECU HW verification error [ITEC "
                            + sdFlashPath.getVpoFlashData() + "] \n\n" + sErr;
                    setFailMsg(sVpResult, "120539");
                    return;
                }
            }

            // Dependencies are only resolved when no ECU reported an error while building hardware
            // lists or software chains.
            if (iGlobalVpResult >= 0) {

                // Abhaengigkeiten zwischen ITEC-Paketen nun untersuchen.
                iVpRes = etl.createDependencies(vpRequest);

                // aus den Dependencies sollten "neue" ECUs zur Dateneinspielung hinzugekommen sein,
                // die nun alle nacheinander zum Laufen gebracht werden muessen.
                ArrayList<VpTruckEcuData> mEcusNew = etl.getToBeReloadedEcus();
                // ECUs added by the dependency step need reloading first, so the run stops here:
                // the reload state gets all their qualifiers, starts with the first one, and fit
                // lists and results are not built in this pass.
                if (mEcusNew != null && mEcusNew.size() > 0) {
                    ArrayList<String> aEcuListForReload = new ArrayList<String>();
                    for (VpTruckEcuData buffEcu : mEcusNew) {
                        if (buffEcu != null && buffEcu.getEcuQualifier() != null)
                            aEcuListForReload.add(buffEcu.getEcuQualifier());
                    }
                    // Entries without an ECU or qualifier are dropped, so a non-empty list of only
                    // such entries falls through to fit-list building.
                    if (aEcuListForReload.size() > 0) {
                        VpTruckState22AddEcuToReloadRequest nextState = new VpTruckState22AddEcuToReloadRequest();
                        nextState.setEcuListForReloading(aEcuListForReload);

                        // nextState
                        //          ==> um aEcuListForReload abzuarbeiten....
                        //          ==> lege die erste ECU fest....
                        nextState.setEcuReloadingDiogName(aEcuListForReload.get(0));

                        setNextState(nextState);

                        setStateRunSuccess();
                        return;
                    }
                }
            }

            if (iGlobalVpResult >= 0) {

                // alle ECUs noch mal abarbeiten, um deren FitLists zu erzeugen, die zuvor
                // auf Dependencies untereinander geprueft wurden ...
                for (int ecuNumber = 1; ecuNumber <= vpRequest.getSize(); ecuNumber++) {
                    ecu = vpRequest.getEcuDataByEcuNumber(ecuNumber);

                    if (ecu != null) {
                        sMethode = ecu.getVpMethode();
                        if (sMethode != null && sMethode.startsWith("ITEC")) {

                            // iterate durch die ECUs / FitListen, um alle betroffenen Flashdaten fuer dieses ECU
                            // zusammenbauen zu lassen ...
                            iVpRes = ecu.vpItecCreateFitlisten();
                            // A negative ECU result overwrites the global one, so the last error
                            // wins; while no error has occurred the global keeps the highest
                            // value. Example: 0, 2, -1, 4 gives 0, 2, -1, -1.
                            if (iVpRes < 0) {
                                iGlobalVpResult = iVpRes;
                            }

                            if (iGlobalVpResult >= 0) {
                                if (iVpRes > iGlobalVpResult) {
                                    iGlobalVpResult = iVpRes;
                                }
                            }
                        }
                    }
                }

                // Fitlisten sperren, wenn deren Dependencies nicht aufgeloest werden koennen,
                // sonst freigeben ...
                for (int ecuNumber = 1; ecuNumber <= vpRequest.getSize(); ecuNumber++) {
                    ecu = vpRequest.getEcuDataByEcuNumber(ecuNumber);
                    if (ecu != null) {
                        sMethode = ecu.getVpMethode();
                        if (sMethode != null && sMethode.startsWith("ITEC")) {
                            // ECUs with no fit list array or list are left out of locking.
                            if (ecu.getFitlistArray() == null || ecu.getFitlistArray().getFitlisten() == null) {
                                continue;
                            }
                            // ECU-Fitlisten abarbeiten ...
                            for (int j = 0; j < ecu.getFitlistArray().getFitlisten().size(); j++) {
                                fit = ecu.getFitlistArray().getFitlisten().get(j);
                                // A fit list is locked when releasing its dependencies returns a
                                // negative value, and unlocked otherwise, so every fit list
                                // visited gets its lock set on each run.
                                if(fit.releaseAllDependencies() < 0) {
                                    fit.setDependLock(true);
                                } else {
                                    fit.setDependLock(false);
                                }
                            }
                        }
                    }
                }
            }

            // Jetzt iterate nochmals durch die ECUs / FitListen, um
            // das vpRessult fuer das ITEC-Paket zusammenbauen zu lassen.

            if (iGlobalVpResult >= 0) {
                // Reset so values from the fit-list pass do not carry into the result pass; this
                // is only reached when that pass had no error.
                iGlobalVpResult = 0;

                for (int ecuNumber = 1; ecuNumber <= vpRequest.getSize(); ecuNumber++) {
                    ecu = vpRequest.getEcuDataByEcuNumber(ecuNumber);
                    if (ecu != null) {
                        sMethode = ecu.getVpMethode();
                        if (sMethode != null && sMethode.startsWith("ITEC")) {
                            // Flag fuer ECU-Tausch.
                            if (ecu.isUseCaseEcuExchangeWithOldEcuData() || ecu.isUseCaseEcuExchangeWithVeDocEcuData()) {
                                // ECUs in either exchange use case build their result in exchange
                                // mode.
                                iVpRes = ecu.vpItecBuildVpResult(true);
                            } else {
                                iVpRes = ecu.vpItecBuildVpResult(false);
                            }
                            // Same combining rule as the fit-list pass: the last negative result
                            // wins, otherwise the highest value is kept.
                            if (iVpRes < 0) {
                                iGlobalVpResult = iVpRes;
                            }
                            if (iGlobalVpResult >= 0) {
                                if (iVpRes > iGlobalVpResult) {
                                    iGlobalVpResult = iVpRes;
                                }
                            }
                        }
                    }
                }
            }

            // Globales Ergebnis nur bei Fehler oder hoeherem Wert uebernehmen.
            if (iGlobalVpResult < 0 || iGlobalVpResult > vpResponse.vpResultGlobal) {
                // Example: an ETS value of 2 stays when ITEC gives 1; ITEC -3 replaces it; an ETS
                // value of -5 is replaced by an ITEC 0, since 0 is higher.
                vpResponse.vpResultGlobal = iGlobalVpResult;
            }

            setStateRunSuccess();
            return;
        }

        // Reached only when the release has no ETL table or its record is not loaded.
        iVpRes = -5;
        sVpResult = "Actual VP ITEC FlashRelease is invalid!";
        setFailMsg(sVpResult, "547");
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
