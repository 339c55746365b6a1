/*
 * Writes the [HEADER] and [LoggingInfo] sections of the fin.log INI file. run() gathers vehicle
 * data, debug ini overrides, the SDFLASH path selected in state 03 and the system strings from the
 * VpTruckDataStoreImpl singleton. It fills two VpTruckIniSection objects and writes them to the
 * finlog file with VpTruckIniEditor, HEADER first. Several keys go into both sections, and debug
 * ini values override the data pool, flash data, log level and DVD release.
 */
package com.ixtatia.fusoko.truck.vp.statemachine.states;

import com.ixtatia.diagnosisplatform.DiagnosisAPI;
import com.ixtatia.diagnosisplatform.exceptions.DiagnosisCoreException;
import com.ixtatia.diagnosisplatform.exceptions.JavaWrapperException;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckDebugIniData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckVehicleData;
import com.ixtatia.fusoko.truck.vp.datacontainer.flashware.IsVpSdflashPath;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckAbstractState;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckDataStoreImpl;
import com.ixtatia.fusoko.truck.vp.util.VpTruckIniEditor;
import com.ixtatia.fusoko.truck.vp.util.VpTruckIniSection;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VpTruckState04CreateFinLogHeaderSection extends VpTruckAbstractState
{

    @Override
    public boolean initState()
    {
        setNextState(new VpTruckState05CreateFinLogAttribSection());
        return true;
    }

    /**
     * Prepares the [HEADER] and [LoggingInfo] sections and writes them to the VP fin.log logfile
     */
    @Override
    public void run()
    {
        logger.setThreadName("VpState04");
        // The request data is dereferenced directly, so it must be present (state 03 fails when it
        // is not); only the vehicle data is checked.
        VpTruckVehicleData vehicleData = VpTruckDataStoreImpl.getInstance().getVpRequestData().getVehicleData();

        if (vehicleData == null)
        {
            setFailMsg("VpTruckVehicleData is NULL in DataStore", "8064");
            return;
        }

        VpTruckDebugIniData vpDebugIniData = VpTruckDataStoreImpl.getInstance().getVpTruckDebugIniData();
        File finlogFile = VpTruckDataStoreImpl.getInstance().getFinlogFile();

        if (finlogFile == null)
        {
            setFailMsg("The finLog File has not been getted from DataStore", "8064");
            return;
        }

        VpTruckIniSection section = new VpTruckIniSection();
        VpTruckIniSection loggingInfoSection = new VpTruckIniSection();
        if (section == null || loggingInfoSection == null)
        {
            setFailMsg("The INI section has not been created!", "8064");
            return;
        }

        section.setSectionNameWithBrackets("HEADER");
        loggingInfoSection.setSectionNameWithBrackets("LoggingInfo");

        String sFin = vehicleData.getFinAin();

        // An aggregate is written under AIN; a vehicle has the same value written under both FIN
        // and VIN.
        if (vehicleData.isAggregat())
        {
            section.setKeyValue("AIN", sFin);
        } else
        {
            section.setKeyValue("FIN", sFin);
            section.setKeyValue("VIN", sFin);
        }

        String sSparte = vehicleData.getSparte();
        // A null or empty division is written as "LKW".
        if (sSparte == null || sSparte.equalsIgnoreCase(""))
            sSparte = "LKW";
        section.setKeyValue("Sparte", sSparte);

        section.setKeyValue("Baumuster", vehicleData.getBm());
        section.setKeyValue("BR", vehicleData.getBr());
        section.setKeyValue("KIND", "Release");
        section.setKeyValue("FlashFileExtension", "cff");
        section.setKeyValue("SourceSystem", "XD");

        // Needs the SDFLASH path stored by state 03. A debug override is also written back into
        // that stored path, so later states see the same data pool.
        String sDataPool = VpTruckDataStoreImpl.getInstance().getSdFlashPath().getVpoDataPool();

        if (vpDebugIniData != null)                                                                         // [DEBUGGING]
        {
            if (vpDebugIniData.getVpoDataPool() != null && !"".equals(vpDebugIniData.getVpoDataPool()))
            {
                sDataPool = vpDebugIniData.getVpoDataPool();
                VpTruckDataStoreImpl.getInstance().getSdFlashPath().setVpoDataPool(sDataPool);             // [DEBUGGING] special insertion
            }
        }
        section.setKeyValue("DataPool", sDataPool);

        String sFlashData = VpTruckDataStoreImpl.getInstance().getSdFlashPath().getVpoFlashData();
        // Only the stored value is filtered; a debug override replaces it unfiltered.
        sFlashData = filterSonderzeichen(sFlashData);

        if (vpDebugIniData != null)                                                                         // [DEBUGGING]
        {
            if (vpDebugIniData.getVpoFlashData() != null && !"".equals(vpDebugIniData.getVpoFlashData()))
            {
                sFlashData = vpDebugIniData.getVpoFlashData();
                VpTruckDataStoreImpl.getInstance().getSdFlashPath().setVpoFlashData(sFlashData);           // [DEBUGGING] special insertion

            }
        }
        section.setKeyValue("FlashData", sFlashData);

        // When debug data exists, its log level is used whatever its value; the request's level is
        // used only without debug data.
        if (vpDebugIniData != null)   //DebugDaten vorhanden
        {
            section.setKeyValue("LogLevel", vpDebugIniData.getVpoLogLevel());
        } else
        {
            section.setKeyValue("LogLevel", VpTruckDataStoreImpl.getInstance().getVpRequestData().getVPOlogLevel());
        }

        /*
         *   Release "MM/YYYY": DVD keeps the last two month characters as "MM/YYYY",
         *   DiagnosisRelease becomes "YYYY_MM"; blanks are removed from both.
         */
        String sDVD = "";
        String sDiagnosisRelease = "";
        sDVD = VpTruckDataStoreImpl.getInstance().getSdReleaseInfoString();
        // Example: "Rel 3/2014" splits into "Rel 3" and "2014"; the month becomes " 3", DVD
        // becomes "3/2014" and DiagnosisRelease becomes "2014_3" once blanks are removed. A string
        // without "/" keeps DVD unchanged and DiagnosisRelease empty.
        if (sDVD != null && sDVD != "" && sDVD.length() >= 2)
        {
            String[] aDatum = sDVD.split("\\/");
            if (aDatum != null && aDatum.length > 1)
            {
                String sJahr = aDatum[1];
                String sMon = aDatum[0];
                if (sMon != null && sMon.length() > 1)
                    sMon = sMon.substring(sMon.length() - 2);
                sDVD = sMon.concat("/").concat(sJahr);
                sDiagnosisRelease = sJahr.concat("_").concat(sMon);
                sDVD = sDVD.replaceAll("\\ ", "");
                sDiagnosisRelease = sDiagnosisRelease.replaceAll("\\ ", "");
            }
        } else
        {
            sDVD = "Autoren-PC";
            sDiagnosisRelease = "Autoren-PC";
        }


        // AddOn, DeviceID and DevicePlatform are filtered once and go into both sections;
        // DeviceComputername goes only into LoggingInfo.
        String sAddOns = filterSonderzeichen(VpTruckDataStoreImpl.getInstance().getSdInstalledAddOnsString());
        section.setKeyValue("AddOn", sAddOns);
        loggingInfoSection.setKeyValue("AddOn", sAddOns);

        String sDevId = filterSonderzeichen(VpTruckDataStoreImpl.getInstance().getSdSystemSerialNoString());
        section.setKeyValue("DeviceID", sDevId);
        loggingInfoSection.setKeyValue("DeviceID", sDevId);

        String sDevPlat = filterSonderzeichen(VpTruckDataStoreImpl.getInstance().getSdPlatformNameString());
        section.setKeyValue("DevicePlatform", sDevPlat);
        loggingInfoSection.setKeyValue("DevicePlatform", sDevPlat);

        String sDevCompName = filterSonderzeichen(VpTruckDataStoreImpl.getInstance().getSdSystemNameString());
        loggingInfoSection.setKeyValue("DeviceComputername", sDevCompName);

        // The DVD debug override comes after DiagnosisRelease was derived, so DiagnosisRelease
        // keeps the value from the release string.
        if (vpDebugIniData != null)                                                                                                             // [DEBUGGING]
        {
            if (vpDebugIniData.getVpoDVDrelease() != null && !"".equals(vpDebugIniData.getVpoDVDrelease()))
            {
                sDVD = vpDebugIniData.getVpoDVDrelease();
            }
        }
        section.setKeyValue("DVD", sDVD);

        section.setKeyValue("DiagnosisRelease", sDiagnosisRelease);

        String sAddOnServerTimestamp = "";
        try
        {
            // If either diagnosis exception is thrown, the timestamp stays "" and
            // AddOnServerTimestamp is written empty.
            Long lt = DiagnosisAPI.getDiagnosis().getAllAddonsInstalledDate();
            sAddOnServerTimestamp = Long.toString(lt.longValue());
        }
        catch (DiagnosisCoreException e)
        {
            logger.warn(getClass(), "DiagnosisCoreException while getAllAddonsInstalledDate: " + e.getLocalizedMessage());
            e.printStackTrace();
        }
        catch (JavaWrapperException e)
        {
            logger.warn(getClass(), "JavaWrapperException while getAllAddonsInstalledDate: " + e.getLocalizedMessage());
            e.printStackTrace();
        }
        section.setKeyValue("AddOnServerTimestamp", sAddOnServerTimestamp);

        // The same Date is formatted for both sections, so they share one 14-digit year-to-second
        // SessionID.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date dt = new Date();
        section.setKeyValue("SessionID", sdf.format(dt));
        loggingInfoSection.setKeyValue("SessionID", sdf.format(dt));

        // BusinessType comes from ECU number 1's use case and is written only when the request has
        // entries.
        if (VpTruckDataStoreImpl.getInstance().getVpRequestData() != null && VpTruckDataStoreImpl.getInstance().getVpRequestData().getSize() > 0)
        {
            int iUseCase = VpTruckDataStoreImpl.getInstance().getVpRequestData().getEcuDataByEcuNumber(1).getUseCase();
            section.setKeyValue("BusinessType", Integer.toString(iUseCase));
            loggingInfoSection.setKeyValue("BusinessType", Integer.toString(iUseCase));
        }

        // FusokoVersion is written only when version info is non-empty.
        if (VpTruckDataStoreImpl.getInstance().getMyVersionInfo() != null && VpTruckDataStoreImpl.getInstance().getMyVersionInfo().length() > 0)
        {
            section.setKeyValue("FusokoVersion", VpTruckDataStoreImpl.getInstance().getMyVersionInfo());
        }

        IsVpSdflashPath vpSdFlashPath = VpTruckDataStoreImpl.getInstance().getSdFlashPath();
        if (vpSdFlashPath != null)
        {
            loggingInfoSection.setKeyValue("BusinessPath", vpSdFlashPath.getPath());
        }

        loggingInfoSection.setKeyValue("Applikation", "XD");


        // Write the sections to the ini file.
        VpTruckIniEditor.writeIniFile(finlogFile, section);
        // LoggingInfo is written in a second call, after HEADER.
        VpTruckIniEditor.writeIniFile(finlogFile, loggingInfoSection);
        logger.info(getClass(), "[HEADER] and [LoggingInfo] sections are successfully created in fin.log");
        // No state is marked successful on the early-return paths above; success is set only after
        // both writes.
        setStateRunSuccess();
    }

    private String filterSonderzeichen(String sinp)
    {
        /**
         *       	@RULE: "[" zu ersetzen durch leerstring 
         *       	@RULE: "]" zu ersetzen durch leerstring
         *       	@RULE: " " zu ersetzen durch "_" (Blank zu Underscore)
         */	

        String stmp = sinp;

        // Empty input is returned unchanged. Otherwise brackets are removed and blanks become
        // underscores, e.g. "[AB CD]" becomes "AB_CD"; brackets are escaped because replaceAll
        // takes a regex.
        if (sinp.length() > 0)
        { // Input String darf nicht null oder leer sein
            
            stmp = stmp.replaceAll("\\[", "");
            stmp = stmp.replaceAll("\\]", "");
            stmp = stmp.replaceAll("\\ ", "_");

        } // Ende, Input String
        
        return stmp;
    }

    @Override
    public void tidyUp()
    {
    }

}
