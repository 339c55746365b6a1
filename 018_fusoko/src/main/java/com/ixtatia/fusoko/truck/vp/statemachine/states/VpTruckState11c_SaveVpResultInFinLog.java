/*
 * Records the VP result held in the VpTruckDataStoreImpl singleton into the fin log INI file and
 * mirrors a few values as LEGACY_ keys into the ASCC request file on USB. run reads the vehicle
 * and response data and checks that they and the fin log file exist. It may force the global
 * result to 0, hands the SA codes to an ECU tool, then writes the HEADER keys.
 * WriteVpFlashDataInFinLog matches each requested ECU to an existing ECUn section by its
 * SG_DiogName and calls writeEcuSektionInFinLog. That method rewrites the section from the ECU
 * data, extends the ETL HW_CHANGE list and adds the per-ECU status to the response object.
 */
package com.ixtatia.fusoko.truck.vp.statemachine.states;

import com.ixtatia.fusoko.truck.vp.datacontainer.VpItecFitlist;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpItecSwKette;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckEcuData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckHwChange;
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
import com.ixtatia.fusoko.truck.vp.util.VpTruckIniSection;
import com.ixtatia.fusoko.truck.vp.util.VpTruckMbfkcaAccess;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * State that persists the VP results; on success the state machine continues with the ASCC VPO
 * request state set in initState.
 */
public class VpTruckState11c_SaveVpResultInFinLog extends VpTruckAbstractState {


    @Override
    public boolean initState() {
        // The successor is fixed before run executes and does not depend on whether run succeeds
        // or calls setFailMsg.
        super.setNextState(new VpTruckState12SendAsccVpoRequest());
        return true;
    }


    @Override
    public void run() {

        // Tags this thread's log lines with the state name so its output can be told apart from
        // other states.
        logger.setThreadName("VpState11c");

        VpTruckVehicleData vehicleData = null;

        vehicleData = VpTruckDataStoreImpl.getInstance().getVpRequestData().getVehicleData();
        // Every early return in run happens before anything is written, so a failed run leaves
        // both INI files untouched; code 547 marks missing data-store content.
        if (vehicleData == null) {
            setFailMsg("VpTruckVehicleData is NULL in DataStore", "547");
            return;
        }

        VpTruckResponseData vpResponse = null;

        vpResponse = VpTruckDataStoreImpl.getInstance().getVpResponseData();
        if (vpResponse == null) {
            setFailMsg("The VP Response Data has not been getted from DataStore", "547");
            return;

        }

        String sDiebKz = vehicleData.getDiebKZ();
        // Any Dieb_KZ other than "N" (case-insensitive), including a missing one, counts as set.
        // In the online use case this forces the global result to 0 and marks the vehicle as not
        // available before any status is logged or written.
        if (sDiebKz == null || !sDiebKz.equalsIgnoreCase("N")) {
            if (VpTruckDataStoreImpl.getInstance().getVpRequestData().isOnlineUseCaseVP()) {
                vpResponse.vpResultGlobal = 0;
                vpResponse.fdokVehicleAvalible = false;
                logger.error(getClass(), "Dieb_KZ is not available. Break the VP with result 0");
            }
            sDiebKz = "Y";
        }

        VpTruckRequestData vpRequest = null;
        vpRequest = VpTruckDataStoreImpl.getInstance().getVpRequestData();
        if (vpRequest == null) {
            setFailMsg("The VP Request Data has not been getted from DataStore", "547");
            return;
        }


        //Update Aqua-Loganzeige
        VpTruckAquaLogging aquaLogger = VpTruckDataStoreImpl.getInstance().getAquaLogger();
        // Logged after the Dieb_KZ check on purpose, so the Aqua display shows the possibly reset
        // global result, e.g. 0 instead of the computed value.
        aquaLogger.logResponseVp("", "VP_ResponseStatus", Integer.toString(vpResponse.vpResultGlobal));

        IsVpSdflashPath vpVpSdflashPath = VpTruckDataStoreImpl.getInstance().getSdFlashPath();
        String flashPfad = "";
        if (vpVpSdflashPath != null) {
            flashPfad = vpVpSdflashPath.getVpoDataPool() + ":" + vpVpSdflashPath.getVpoFlashData();
            flashPfad = vpVpSdflashPath.getPath();
        }

        File finlogFile = VpTruckDataStoreImpl.getInstance().getFinlogFile();
        // The file must be both known to the data store and present on disk, because the writes
        // below edit an existing fin log; the on-disk check fails with its own code 8064.
        if (finlogFile == null) {
            setFailMsg("The finLog file has not been getted from DataStore", "547");
            return;

        }

        if (!finlogFile.exists()) {
            setFailMsg("The main finLog File has not been found on the hard disk", "8064");
            return;
        }

        String sVehicleBM = vehicleData.getBm();
        int iVpRes = vpResponse.vpResultGlobal;

        // Runs before any INI writes, so the SA codes reach the ECU tool even if writing the fin
        // log later has problems.
        submitSAcodes();


        // HEADER keys go in before the ECU sections; VP_STATUS carries the global result as it
        // stands after the Dieb_KZ check.
        VpTruckIniEditor.writeIniFile(finlogFile, "HEADER", "LogOnly", "YES");
        VpTruckIniEditor.writeIniFile(finlogFile, "HEADER", "VP_Version", "FusokoVP");

        VpTruckIniEditor.writeIniFile(finlogFile, "HEADER", "VP_STATUS", Integer.toString(vpResponse.vpResultGlobal));

        // vpResponse is not null here, so the helper updates this same object in place and its
        // return value is not needed.
        WriteVpFlashDataInFinLog(finlogFile, vpResponse);
        File reqFinlogFileUsb = VpTruckDataStoreImpl.getInstance().getFinlogAsccRequestFileUsb();
        // The ASCC request file receives the same global status under a LEGACY_ key; it is taken
        // from the data store without its own null or existence check.
        VpTruckIniEditor.writeIniFile(reqFinlogFileUsb, "HEADER", "LEGACY_VP_STATUS", Integer.toString(vpResponse.vpResultGlobal));

        // Reached only when every data-store and file check above has passed.
        setStateRunSuccess();

    }


    private String writeErrorDetailsInFinlog(File finlogFile) {

        String sErgebnis = "";
        if (finlogFile == null) {
            return sErgebnis;
        }

        String sEcuSection = "";
        String strDiogName = "";
        String strValue = "";
        for (int iEcu = 1; iEcu < 1000; iEcu++) {
            String sEcuError = "";
            //Ecu-Core-Info
            sEcuSection = "ECU" + Integer.toString(iEcu);
            strDiogName = VpTruckIniEditor.getValue(finlogFile, sEcuSection, "SG_DiogName");
            if (strDiogName == null || strDiogName.equals("")) {
                iEcu = 1000;
                continue;
            }
            for (int iErr = 1; iErr < 100; iErr++) {
                //Get Error-Messages
                strValue = VpTruckIniEditor.getValue(finlogFile, sEcuSection, "ERROR_MSG_" + Integer.toString(iErr));
                if (strValue == null || strValue.length() <= 0) {
                    iErr = 100;
                    continue;
                }
                strValue = "{" + strDiogName + "} " + "ERROR_MSG_" + Integer.toString(iErr) + ": " + strValue;
                if (sEcuError.length() > 0) {
                    sEcuError += "\n" + strValue;
                } else {
                    sEcuError = strValue;
                }
            }


            // Check if there are ECU doc-HW problem informations and append them after all error messages
            strValue = VpTruckIniEditor.getValue(finlogFile, sEcuSection, "NOT_DOKU_HW");
            if (strValue != null && strValue.length() > 0) {
                strValue = "{" + strDiogName + "} " + "NOT_DOKU_HW" + ": " + strValue;
                if (sEcuError.length() > 0) {
                    sEcuError += "\n" + strValue;
                } else {
                    sEcuError = strValue;
                }
            }

            strValue = VpTruckIniEditor.getValue(finlogFile, sEcuSection, "VP_Methode");
            if (strValue == null) {
                strValue = "";
            }

            if (sEcuError != null && sEcuError.length() > 0) {
                sErgebnis += "  >>>\n " + strValue + " " + sEcuError;
            }
        }

        return sErgebnis;
    }

    private VpTruckResponseData WriteHwChageDataInFinLog(File finlogFile, VpTruckResponseData vpResponse) {


        VpTruckResponseData vpResponseLokal = null;

        vpResponseLokal = WriteVpFlashDataInFinLog(finlogFile, vpResponse);

        String strDiogName = "";
        ArrayList<String> aHwSnr = new ArrayList<String>();
        ArrayList<VpTruckHwChange> tmpHwChange = new ArrayList<VpTruckHwChange>();

        if (finlogFile == null) {
            setFailMsg("The fin.log has not been found for read the HW change results", "547");
            return null;
        }
        String sSgChangeString = VpTruckIniEditor.getValue(finlogFile, "ETL", "HW_CHANGE");
        if (sSgChangeString == null || sSgChangeString.equals("")) {
            setFailMsg("The results for new HW has not been readed in use case 'HW change'", "8064");
            return null;
        }

        tmpHwChange.clear();
        String[] aSgChangeString = sSgChangeString.split("\\|");
        int itmp = aSgChangeString.length;
        for (int i = 0; i < itmp; i++) {

            if (aSgChangeString[i] != null) {

                String[] aHWchagenData = aSgChangeString[i].split(",");
                aHwSnr.clear();

                for (int ii = 0; ii < aHWchagenData.length; ii++) {
                    if (aHWchagenData[ii] != null) {
                        if (ii == 0) {
                            strDiogName = aHWchagenData[ii];
                        } else {
                            aHwSnr.add(aHWchagenData[ii]);
                        }
                    }

                }
                tmpHwChange.add(new VpTruckHwChange(strDiogName, aHwSnr));
            }
        }

        vpResponseLokal.vpResultHWchange = tmpHwChange.size();
        vpResponseLokal.setHwChangeList(tmpHwChange);


        return vpResponseLokal;
    }

    /**
     * Walks requested ECUs 1..getSize() and, for each one with a non-empty qualifier, searches
     * sections ECU1..ECU999 for an SG_DiogName equal to it ignoring case. Only the first match is
     * rewritten and registered in the response; an ECU with no matching section gets no result
     * entry. A null response is replaced by a new object, and a null file returns null.
     */
    private VpTruckResponseData WriteVpFlashDataInFinLog(File finlogFile, VpTruckResponseData vpResponse) {

        VpTruckResponseData vpResponseLokal = vpResponse;
        if (vpResponseLokal == null) {
            vpResponseLokal = new VpTruckResponseData();

        }
        String strDiogName = "";
        HashMap<String, VpTruckResultContainer> vpResultMap = new HashMap<String, VpTruckResultContainer>();


        if (finlogFile == null) {
            setFailMsg("The fin.log file has not been found for writing of VP results", "8064");
            return null;
        }

        // The count is read once, so ECUs added to the request during the loop are not visited.
        int iReqEcuCount = VpTruckDataStoreImpl.getInstance().getVpRequestData().getSize();

        //alle Requested Ecus durchsuchen..und VP-Werte schreiben...
        for (int ireqEcu = 1; ireqEcu <= iReqEcuCount; ireqEcu++) {

            VpTruckEcuData vpTruckEcuData = VpTruckDataStoreImpl.getInstance().getVpRequestData().getEcuDataByEcuNumber(ireqEcu);
            String sEcuQualifier = "";
            if (vpTruckEcuData != null) {
                sEcuQualifier = vpTruckEcuData.getEcuQualifier();
                if (sEcuQualifier == null || sEcuQualifier.length() <= 0) {
                    continue;
                }

                String sEcuSection = "";
                for (int iEcu = 1; iEcu < 1000; iEcu++) {
                    //Ecu-Core-Info
                    sEcuSection = "ECU" + Integer.toString(iEcu);
                    strDiogName = VpTruckIniEditor.getValue(finlogFile, sEcuSection, "SG_DiogName");

                    // The search does not stop at the first missing section, so each requested ECU
                    // may cause up to 999 section lookups; null names simply fail the match.
                    if (strDiogName != null && sEcuQualifier.equalsIgnoreCase(strDiogName)) {
                        //SG gefunden
                        int iVp = writeEcuSektionInFinLog(finlogFile, sEcuSection, vpTruckEcuData, vpResponseLokal);
                        VpTruckResultContainer vpRes = new VpTruckResultContainer(iVp, vpTruckEcuData);

                        vpResultMap.put(strDiogName, vpRes);
                        //Save VP-Status in Response-Package
                        vpResponseLokal.addVpResultForECU(strDiogName, vpRes);

                        // Stops at the first match, so a second section with the same SG_DiogName
                        // is left unchanged.
                        break;
                    }
                }
            }
        }

        return vpResponseLokal;
    }


    /**
     * Builds the complete key set for one ECU section in memory and writes it to the fin log in a
     * single call, then writes three LEGACY_ keys into the ASCC request file. Returns the ECU's VP
     * status, or 0 when an argument is null or the ECU qualifier is empty, in which case nothing
     * is written.
     */
    private int writeEcuSektionInFinLog(File finlogFile, String sEcuSection, VpTruckEcuData ecuData, VpTruckResponseData vpResponseLokal) {


        if (ecuData == null || sEcuSection == null || finlogFile == null) {
            return 0;
        }

        int erg = 0;


        String strDiogName = ecuData.getEcuQualifier();

        if (strDiogName != null && !strDiogName.equals("")) {
            VpTruckIniSection section = new VpTruckIniSection();
            section.setSectionNameWithBrackets(sEcuSection);
            String strNewFwSnrs = "";
            String strNewFlashWegs = "";
            String strNewFlashPrio = "";
            String strNewFlashCode = "";
            String strParas = "";
            String strNewDiagnose = "";
            String strMethode = "";
            String strKommentar = "";
            ArrayList<String> ecuParas = new ArrayList<String>();
            ecuParas.clear();


            strMethode = ecuData.getVpMethode();
            // VP_Methode is always set, while SG_TTZ is added only when a TTZ value exists, so a
            // stale SG_TTZ from the old section depends on how the INI editor merges sections.
            section.setKeyValue("VP_Methode", strMethode);
            if (ecuData.getTtzVorgabe() != null && ecuData.getTtzVorgabe().length() > 0) {
                section.setKeyValue("SG_TTZ", ecuData.getTtzVorgabe());
            }

            // set HW-Kette in FinLog
            // Formatierung der Strings: "sachnummer(kompatibilitaet) sachnummer(kompatibilitaet) ..."
            String sHwKette = "";
            int iKette = 0;
            // Get Hw-List...and create HW-Kette  Strings
            if (ecuData.getHwList() != null) {

                // Each HW list entry becomes one HW_KETTE_n key numbered from 1, even when the map
                // is null and the value stays empty. Only valid part numbers are included, in the
                // map's iteration order, e.g. "A1(x) B2(y)".
                for (HashMap<Integer, VpTruckSachnummerData> hwkette : ecuData.getHwList()) {
                    sHwKette = "";
                    iKette++;
                    if (hwkette != null) {
                        for (Map.Entry<Integer, VpTruckSachnummerData> en : hwkette.entrySet()) {
                            if (en != null) {
                                VpTruckSachnummerData snr = en.getValue();
                                if (snr != null && snr.isSnrValide()) {
                                    if (sHwKette.length() > 0) {
                                        sHwKette += " ";
                                    }
                                    sHwKette += snr.getSachnummer() + "(" + snr.getKompatibilitaet() + ")";

                                }
                            }
                        }
                    }
                    section.setKeyValue("HW_KETTE_" + Integer.toString(iKette), sHwKette);

                }
            }

            // Only an ECU whose current HW is incompatible and that has a list of compatible parts
            // takes part in the HW change bookkeeping.
            if (!ecuData.isActualHwCompatible()) {

                if (ecuData.getCompatibleHwList() != null) {

                    ArrayList<VpTruckHwChange> tmpHwChange = vpResponseLokal.getHwChangeList();
                    if (tmpHwChange == null) {
                        tmpHwChange = new ArrayList<VpTruckHwChange>();
                    }
                    ArrayList<String> aHwSnr = new ArrayList<String>();

                    String sHwList = "";
                    // Part numbers are joined with "|" and skipped if already listed as a whole,
                    // e.g. A, B, A gives "A|B".
                    for (VpTruckSachnummerData snr : ecuData.getCompatibleHwList()) {
                        // The check wraps both strings in "|" so that a part number that is only a
                        // substring of a listed one still counts as new.
                        if (snr != null && !("|" + sHwList + "|").contains("|" + snr.getSachnummer() + "|")) {
                            if (sHwList.length() > 0) {
                                sHwList += "|";
                            }
                            sHwList += snr.getSachnummer();
                            aHwSnr.add(snr.getSachnummer());
                        }
                    }

                    section.setKeyValue("SG_HW_Change", sHwList);

                    // ETL HW_CHANGE in the file is a "|" list of ECU names, extended by this ECU
                    // only if its name is not already a whole entry. It is written straight away,
                    // separately from the section written later.
                    String sHwEcus = VpTruckIniEditor.getValue(finlogFile, "ETL", "HW_CHANGE");
                    if (sHwEcus == null) {
                        sHwEcus = "";
                    }
                    if (!("|" + sHwEcus + "|").contains("|" + strDiogName + "|")) {
                        if (sHwEcus.length() > 0) {
                            sHwEcus += "|";
                        }
                        sHwEcus += strDiogName;
                    }
                    VpTruckIniEditor.writeIniFile(finlogFile, "ETL", "HW_CHANGE", sHwEcus);
                    // Each call adds one entry to the response's HW change list, and
                    // vpResultHWchange is kept equal to that list's size, e.g. 2 after two
                    // incompatible ECUs.
                    tmpHwChange.add(new VpTruckHwChange(strDiogName, aHwSnr));
                    vpResponseLokal.vpResultHWchange = tmpHwChange.size();
                    vpResponseLokal.setHwChangeList(tmpHwChange);
                }
            }


            // Five parallel "|"-joined lists are built from the new part numbers, one value per
            // part in the same order. For parts S1 and S2 with priorities 3 and 5, SG_NEWFLASHSW
            // is "S1|S2" and SG_NEWFLASHSW_X_PRIO is "3|5".
            ArrayList<VpTruckSachnummerData> newSnrs = ecuData.getVpResultNewSnrs();
            if (newSnrs != null) {
                for (VpTruckSachnummerData snr : newSnrs) {

                    if (strNewFwSnrs.length() > 0) {
                        strNewFwSnrs += "|" + snr.getSachnummerMitZGS();
                    } else {
                        strNewFwSnrs = snr.getSachnummerMitZGS();
                    }

                    if (strNewFlashWegs.length() > 0) {
                        strNewFlashWegs += "|" + snr.getFlashweg();
                    } else {
                        strNewFlashWegs = snr.getFlashweg();
                    }

                    if (strNewFlashPrio.length() > 0) {
                        strNewFlashPrio += "|" + Long.toString(snr.getFlashwarePrio());
                    } else {
                        strNewFlashPrio = Long.toString(snr.getFlashwarePrio());
                    }


                    if (strNewFlashCode.length() > 0) {
                        strNewFlashCode += "|" + snr.getFlashwareCFFfullName();
                    } else {
                        strNewFlashCode = snr.getFlashwareCFFfullName();
                    }

                    if (strKommentar.length() > 0) {
                        strKommentar += "|" + snr.getFlashwareType();
                    } else {
                        strKommentar = snr.getFlashwareType();
                    }


                }
            }

            // These five keys are set even when there are no new parts, so the section then holds
            // them with empty values.
            section.setKeyValue("SG_NEWFLASHSW", strNewFwSnrs);
            section.setKeyValue("SG_NEWFLASHSW_FLASHWEG", strNewFlashWegs);
            section.setKeyValue("SG_NEWFLASHSW_COMMENTS", strKommentar);
            section.setKeyValue("SG_NEWFLASHSW_CODE", strNewFlashCode);
            section.setKeyValue("SG_NEWFLASHSW_X_PRIO", strNewFlashPrio);

            // Fitting part keys appear only when the fitting list is not null; the INFO key holds
            // each part's CFF full name joined with "|".
            if (ecuData.getVpResultFittingSnrs() != null) {
                section.setKeyValue("SG_FITTINGFLASHSW", ecuData.getVpResultFittingSnrsAsString());


                String fitInfos = "";
                for (VpTruckSachnummerData fit : ecuData.getVpResultFittingSnrs()) {
                    if (fitInfos.length() > 0) {
                        fitInfos += "|" + fit.getFlashwareCFFfullName();
                    } else {
                        fitInfos = fit.getFlashwareCFFfullName();
                    }
                }
                section.setKeyValue("SG_FITTINGFLASHSW_INFO", fitInfos);
            }

            // Software chains get keys FW_KETTE_1, FW_KETTE_2 and so on, in list order.
            ArrayList<VpItecSwKette> swKetten = ecuData.getSwKetten();
            int iCount = 1;
            if (swKetten != null && swKetten.size() > 0) {
                for (VpItecSwKette kette : swKetten) {
                    section.setKeyValue("FW_KETTE_" + Integer.toString(iCount), kette.getSachnummerKetteWithSwDsType());
                    iCount++;
                }
            }

            if (ecuData.getFitlistArray() != null) {
                ArrayList<VpItecFitlist> fitlisten = ecuData.getFitlistArray().getFitlisten();
                iCount = 1;
                if (fitlisten != null && fitlisten.size() > 0) {
                    for (VpItecFitlist fit : fitlisten) {
                        if (fit != null) {
                            // The fitlist key carries both its position and its weighting, e.g.
                            // the second fitlist with weighting 7 becomes FW_FITLIST2_7 with tips
                            // under KDM_TIPS2. Null fitlists are skipped without using up a
                            // number.
                            section.setKeyValue("FW_FITLIST" + Integer.toString(iCount) + "_" + Integer.toString(fit.getWichtung()), fit.toString());
                            section.setKeyValue("KDM_TIPS" + Integer.toString(iCount), fit.getTipsAsString());
                            iCount++;
                        }
                    }
                }
            }

            section.setKeyValue("SG_PARA_NEW", ecuData.getVpResultNewParaAsString());
            section.setKeyValue("SG_PARA_SNR", ecuData.getVpResultSnrParaAsString());
            strParas = ecuData.getVpResultParaAsString();
            section.setKeyValue("SG_PARA", strParas);
            VpTruckAquaLogging aquaLogger = VpTruckDataStoreImpl.getInstance().getAquaLogger();
            // A parameter string of one character or less is logged to Aqua as empty, while
            // SG_PARA above still gets the original value.
            if (strParas != null && strParas.length() > 1) {
                aquaLogger.logResponseVp(strDiogName, "PARA_SNR_NEWPARAMS", strParas);

            } else {
                aquaLogger.logResponseVp(strDiogName, "PARA_SNR_NEWPARAMS", "");
            }

            strNewDiagnose = ecuData.getVpResultNewDiagPartnumber();
            section.setKeyValue("SG_DIAGNOSE", strNewDiagnose);


            // Records as YES or NO whether this ECU is flashed in the KDM use case.
            if (ecuData.isUseCaseEcuFlashingOnKDM()) {
                section.setKeyValue("KDM_FLASHEN", "YES");
            } else {
                section.setKeyValue("KDM_FLASHEN", "NO");
            }

            section.setKeyValue("VP_STATUS", Integer.toString(ecuData.getVpStatusEcu()));
            // The status written under VP_STATUS is also the method's return value, which the
            // caller stores in the response.
            erg = ecuData.getVpStatusEcu();

            ArrayList<String> cffs = ecuData.getVpResultCffs();
            if (cffs != null && cffs.size() > 0) {
                iCount = 1;
                // Null CFF names are skipped and do not use up a number, so the keys CFF1, CFF2
                // and so on stay gapless.
                for (String s1 : cffs) {
                    if (s1 != null) {
                        section.setKeyValue("CFF" + Integer.toString(iCount), s1);
                        iCount++;
                    }
                }
            }

            //set section to File....
            VpTruckIniEditor.writeIniFile(finlogFile, section);


            // The ASCC request file gets the same section name, and only the fitting parts, new
            // parameters and status are mirrored there with a LEGACY_ prefix.
            File reqFinlogFileUsb = VpTruckDataStoreImpl.getInstance().getFinlogAsccRequestFileUsb();
            VpTruckIniEditor.writeIniFile(reqFinlogFileUsb, sEcuSection, "LEGACY_SG_FITTINGFLASHSW", ecuData.getVpResultFittingSnrsAsString());
            VpTruckIniEditor.writeIniFile(reqFinlogFileUsb, sEcuSection, "LEGACY_SG_PARA_NEW", ecuData.getVpResultNewParaAsString());
            VpTruckIniEditor.writeIniFile(reqFinlogFileUsb, sEcuSection, "LEGACY_VP_STATUS", Integer.toString(ecuData.getVpStatusEcu()));

        }
        return erg;
    }


    /**
     * Passes the vehicle's SA codes to the ECU tool of the ECU whose number equals the request
     * size, e.g. ECU 3 when three ECUs are requested. Nothing happens when the codes are null, the
     * request is empty, or that ECU or its tool is missing.
     */
    private void submitSAcodes() {

        VpTruckRequestData vpRequestData = null;

        vpRequestData = VpTruckDataStoreImpl.getInstance().getVpRequestData();
        String saCodes = vpRequestData.getVehicleData().getCodes();
        if (saCodes == null) {
            return;
        }
        VpTruckEcuData vpTruckEcuData = null;
        if (vpRequestData != null) {
            int iSize = vpRequestData.getSize();
            if (iSize > 0) {
                vpTruckEcuData = vpRequestData.getEcuDataByEcuNumber(iSize);
                if (vpTruckEcuData != null) {
                    VpTruckEcuToolIfc ibEcuTactic = vpTruckEcuData.getIbEcuTool();
                    if (ibEcuTactic != null) {
                        ibEcuTactic.setSACodeVP(saCodes);
                    }
                }
            }
        }
    }


    private String addComment(String KommAll, String kommAdd) {

        String sErgebnis = KommAll;
        if (kommAdd != null && !kommAdd.equals("")) {
            if (sErgebnis.equals("")) {
                sErgebnis = kommAdd;
            } else {
                sErgebnis += "|" + kommAdd;
            }
        }

        return sErgebnis;

    }


    private int copyCFFfromMBFKCA() {

        int iMbfkcaResult = -1000;
        VpTruckRequestData vpReq = VpTruckDataStoreImpl.getInstance().getVpRequestData();
        if (vpReq != null) {
            VpTruckVehicleData vehData = vpReq.getVehicleData();
            if (vehData != null) {
                String sFin = vehData.getFinAin();
                String sVehicleBm = vehData.getBm();

                iMbfkcaResult = VpTruckMbfkcaAccess.copyCFF(sFin, sVehicleBm);
            }
        }

        return iMbfkcaResult;

    }

    /**
     * This state holds no resources of its own, so there is nothing to release when it ends.
     */
    @Override
    public void tidyUp() {
    }


}
