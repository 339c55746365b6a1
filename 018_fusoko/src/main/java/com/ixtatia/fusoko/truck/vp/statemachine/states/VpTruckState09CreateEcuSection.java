/*
 * Builds one numbered [ECUn] section of fin.log on each run, for the next requested ECU that has
 * no section yet, and initState picks the state that follows. Each run compares the data store's
 * last written ECU section number with the request's ECU count, writes section lastWritten+1 and,
 * while more than one ECU remains, queues a fresh instance of itself, so repeated passes fill
 * ECU1, ECU2 and so on in order. The section keys come from the ECU's authoring data, its HW and
 * SW Sachnummer entries, valid FDOK data, the VP properties and the debug ini data; an [ATTRIB]
 * section is written too, and ECU 1 also writes ETL and HEADER keys. For a Fusoko retrofit request
 * with no ECUs, getRetrofitEcus first fills the request from the flash release's ETL table. Each
 * failed check ends the run through setFailMsg, and all of them except the final USB copy check
 * come before the section is written.
 */
package com.ixtatia.fusoko.truck.vp.statemachine.states;

import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckAuthoringData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckDebugIniData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckEcuData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckFdokData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckRequestData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckResponseData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckSachnummerData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckVehicleData;
import com.ixtatia.fusoko.truck.vp.datacontainer.flashware.IsVpSdflashPath;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckAbstractState;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckDataStoreImpl;
import com.ixtatia.fusoko.truck.vp.tables.VpTruckETL;
import com.ixtatia.fusoko.truck.vp.tables.VpTruckFlashRelease;
import com.ixtatia.fusoko.truck.vp.util.VpTruckIniEditor;
import com.ixtatia.fusoko.truck.vp.util.VpTruckIniFileUtilities;
import com.ixtatia.fusoko.truck.vp.util.VpTruckIniSection;
import com.ixtatia.fusoko.truck.vp.util.VpTruckUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

/**
 * Each instance writes at most one ECU section, so the number of requested ECUs decides how many
 * instances of this state run one after another.
 */
public class VpTruckState09CreateEcuSection extends VpTruckAbstractState
{
    /**
     * Standardkonstruktor
     */
    public VpTruckState09CreateEcuSection()
    {
    }

    /**
     * Funktion um die VpState-Klassen zu initialisieren
     */
    public boolean initState()
    {
        // The successor is chosen here, but run may replace it with a new instance of this state
        // while more than one ECU section is still missing.
        VpTruckRequestData vpReqData = VpTruckDataStoreImpl.getInstance().getVpRequestData();
        if (vpReqData == null)
        {
            // This failure uses code 8064, unlike the 547 code used by the checks in run.
            setFailMsg("VpTruckRequestData is NULL in DataStore", "8064");
            return false;
        }
        else
        {
            if(vpReqData.isVPOactive())
            {
                setNextState(new VpTruckState12SendAsccVpoRequest());
            }
            else
            {
                setNextState(new VpTruckState10MbfkcaCopyAktionInfo());
            }
            // Later setNextState calls override earlier ones, so a Fusoko VP goes to state 11c for
            // a retrofit or 11a otherwise, even when VPO is active; only non-Fusoko requests end
            // up at state 12 (VPO) or state 10.
            if (vpReqData.isFusokoVP())
            {
                if(vpReqData.isVpUseCaseRetrofit())
                {
                    setNextState(new VpTruckState11c_SaveVpResultInFinLog());
                }
                else
                {
                    setNextState(new VpTruckState11a_ETSmethode());
                }
            }
        }
        return(true);
    }

    /**
     * the run method of the State Machine;
     */
    public void run()
    {
        logger.setThreadName("VpState09");
        logger.debug(getClass(), "run VpTruckState09CreateEcuSection ...");

        int iLastRequestEcuNmb = 0;

        VpTruckRequestData vpReqData = VpTruckDataStoreImpl.getInstance().getVpRequestData();
        if(vpReqData != null)
        {
            //for a Fusoko-VP retrofit without requested ECUs, load the retrofit ECUs first
            if(vpReqData.isFusokoVP() && vpReqData.isVpUseCaseRetrofit() && vpReqData.getSize() < 1)
            {
                // On failure getRetrofitEcus has already set the fail message, so run only
                // returns.
                if( !getRetrofitEcus() )
                {
                    return;
                }
                else
                {
                    iLastRequestEcuNmb = vpReqData.getSize();
                }
            }
        }

        int iLastCreatedEcuSectNmb = VpTruckDataStoreImpl.getInstance().getLastEcuSectionNmb();
        // The ECU count is read again from the store, so after a retrofit load it includes the
        // ECUs that getRetrofitEcus just added.
        iLastRequestEcuNmb = VpTruckDataStoreImpl.getInstance().getVpRequestData().getSize();
        
       
        // Equal numbers mean every requested ECU already has its section, so the run succeeds
        // without writing and the successor from initState stays in effect.
        if(iLastCreatedEcuSectNmb == iLastRequestEcuNmb)
        {
            logger.info(getClass(), "we have found all of ecu sections for all of requested ecu's --> do nothing! (iLastRequestEcuNmb " + Integer.toString(iLastRequestEcuNmb) +
                                    ") (iLastCreatedEcuSectNmb " + Integer.toString(iLastCreatedEcuSectNmb) + ")");
            setStateRunSuccess();
            return;
        }
        else if(iLastCreatedEcuSectNmb > iLastRequestEcuNmb)
        {
            setFailMsg("The ECU's number in FinLog is greater than in VpRequestData", "547");
            return;
        }
        else if( (iLastCreatedEcuSectNmb < iLastRequestEcuNmb) && (iLastCreatedEcuSectNmb != (iLastRequestEcuNmb - 1) ) )
        {
            setNextState(new VpTruckState09CreateEcuSection());
            iLastRequestEcuNmb = iLastCreatedEcuSectNmb + 1;
        }
        
        VpTruckIniSection section = new VpTruckIniSection();
        String sEcuDiogName, hwSnr, hwZgs;
        ArrayList<VpTruckSachnummerData> aEcuSnrs;
        Iterator<VpTruckSachnummerData> it;
        VpTruckEcuData vpTruckEcuData;
        VpTruckDebugIniData vpDebugIniData = VpTruckDataStoreImpl.getInstance().getVpTruckDebugIniData();
        
        // The name becomes, for example, [ECU2]; all keys below collect in this in-memory section
        // until writeIniFile.
        section.setSectionNameWithBrackets("ECU" + Integer.toString(iLastRequestEcuNmb));
        
        vpTruckEcuData = VpTruckDataStoreImpl.getInstance().getVpRequestData().getEcuDataByEcuNumber(iLastRequestEcuNmb);
        if(vpTruckEcuData == null)
        {
            setFailMsg("Missing VpTruckEcuData for ECU Number:" + Integer.toString(iLastRequestEcuNmb), "547");
            return;
        }

        VpTruckAuthoringData vpTruckAuthoringData = vpTruckEcuData.getAuthoringData();
        if(vpTruckAuthoringData == null)
        {
            setFailMsg("Missing VpTruckAuthoringData for ECU Number:" + Integer.toString(iLastRequestEcuNmb), "547");
            return;
        }
        else if (vpTruckAuthoringData.isUseZgsForSearch())
        {
            section.setKeyValue("SG_SWZGSUSEFORSEARCH", "YES");
        }
        
        sEcuDiogName = vpTruckEcuData.getEcuQualifier();
        // The qualifier is required because it fills SG_DiogName and is also the key for the FDOK
        // lookup further down.
        if(sEcuDiogName == null || "".equals(sEcuDiogName))
        {
            setFailMsg("The EcuDiogName has not been found in VpTruckAuthoringData. ECU Number:" + Integer.toString(iLastRequestEcuNmb), "547");
            return;
        }
        else
        {
            section.setKeyValue("SG_DiogName", sEcuDiogName);
        }
        // write ECU_initial only for first section <=> first Number
        if( iLastRequestEcuNmb == 1)
        {
            // ECU_initial goes straight into fin.log before the remaining checks, so it is already
            // there even if this pass fails later.
            VpTruckIniFileUtilities.writeValueInFinLog("ETL", "ECU_initial", sEcuDiogName);
        }
        
        if(vpTruckEcuData.isECU_Dependent())
        {
            section.setKeyValue("ECU_Dependent", "YES");
        }

        //  retrieve the HW-Sachnummer and ZGS. HW-Sachnummer can not be empty. Has to be set in SG_MBS and SG_REFNR in fin.log as Sachnummer_ZGS.
        aEcuSnrs = vpTruckEcuData.loadActualEcuSnrs();
        // Both the HW keys and the SW keys are built from this one list, so an empty list fails
        // the ECU.
        if(aEcuSnrs == null || aEcuSnrs.size() == 0)
        {
            setFailMsg("The VpTruckSachnummerData has not been found in VpTruckEcuData. ECU Number:" + Integer.toString(iLastRequestEcuNmb), "547");
            return;
        }

        boolean bIsHwSnrExist = Boolean.FALSE;
        hwSnr = ""; hwZgs = "";
        it = aEcuSnrs.iterator();
        // Only the first HW entry is used: its Sachnummer and ZGS must both be non-empty, and the
        // break means any later HW entries are ignored.
        while(it.hasNext())
        {
            VpTruckSachnummerData snr = it.next();
            if(snr.isHw())
            {
                bIsHwSnrExist = Boolean.TRUE;
                if(snr.getSachnummer() == null || "".equals(snr.getSachnummer()))
                {
                    setFailMsg("The Sachnummer has not been getted from VpTruckSachnummerData. ECU Number:" + Integer.toString(iLastRequestEcuNmb), "547");
                    return;
                }
                hwSnr = snr.getSachnummer();

                if(snr.getZgs() == null || "".equals(snr.getZgs()))
                {
                    setFailMsg("The Zgs for Sachnummer has not been getted from VpTruckSachnummerData. ECU Number:" + Integer.toString(iLastRequestEcuNmb), "547");
                    return;
                }
                hwZgs = snr.getZgs();

                break;
            }
        }
        
        // Reached when the list holds no HW entry at all.
        if(bIsHwSnrExist == Boolean.FALSE)
        {
            setFailMsg("The HW-Sachnummer has not been getted from VpTruckEcuData. ECU Number:" + Integer.toString(iLastRequestEcuNmb), "547");
            return;
        }
        
        // Both keys get the same value, the Sachnummer and the ZGS joined by an underscore, so
        // 1234 and 002 give 1234_002.
        section.setKeyValue("SG_MBS", hwSnr.concat("_").concat(hwZgs));
        section.setKeyValue("SG_REFNR", hwSnr.concat("_").concat(hwZgs));
        
        //ECU-Exchange nicht gefordert --> Wert auf 0 setzen
        if ( vpTruckEcuData.isUseCaseEcuExchangeWithOldEcuData() || vpTruckEcuData.isUseCaseEcuExchangeWithVeDocEcuData() )
        {
            // For either ECU exchange use case SG_EXCHANGE is 1, and no KDM_FLASHEN key is
            // written.
            section.setKeyValue("SG_EXCHANGE", "1");
        }
        else
        {
            section.setKeyValue("SG_EXCHANGE", "0");
            // KDM_FLASHEN is written only for ECUs that are neither exchanged nor ECU_Dependent;
            // dependent ECUs get no such key.
            if (!vpTruckEcuData.isECU_Dependent())
            {
                if(vpTruckEcuData.isUseCaseEcuFlashingOnKDM())
                {
                    section.setKeyValue("KDM_FLASHEN", "YES");
                }
                else
                {
                    section.setKeyValue("KDM_FLASHEN", "NO");
                }
            }
        }

        // SG_RETROFIT is written only in the retrofit case; there is no NO value.
        if (vpReqData.isVpUseCaseRetrofit())
        {
            section.setKeyValue("SG_RETROFIT", "YES");
        }

          // The bFlashAllModules field on the ECU data carries the same authoring flag as the
          // SG_FLASHALLMODULES key written here.
          vpTruckEcuData.bFlashAllModules = vpTruckAuthoringData.isFlashAllModules();
          if (vpTruckAuthoringData.isFlashAllModules())
          {
              section.setKeyValue("SG_FLASHALLMODULES", "YES");
          }
          else
          {
              section.setKeyValue("SG_FLASHALLMODULES", "NO");
          }
          
          // The flag is reset first, so it ends up true only when SG_FLASHALWAYS is written as
          // YES; when debug ini data exists it alone decides the key, and the authoring flag is
          // not consulted.
          vpTruckEcuData.bFlashAlwaysActive = false;
          if( vpDebugIniData != null )
          {
              vpDebugIniData.isbFlashalways();
              if( vpDebugIniData.isbFlashalways() )
              {
                  section.setKeyValue("SG_FLASHALWAYS", "YES");
                  vpTruckEcuData.bFlashAlwaysActive = true;
              }
              else
              {
                  section.setKeyValue("SG_FLASHALWAYS", "NO");
              }
          }
          else
          {
            if (vpTruckAuthoringData.isFlashalways())
            {
                section.setKeyValue("SG_FLASHALWAYS", "YES");
                vpTruckEcuData.bFlashAlwaysActive = true;
            }
            else
            {
                section.setKeyValue("SG_FLASHALWAYS", "NO");
            }
          }
        
        //retrieve the SW-Sachnummers and SW-ZGS.
        int i = 0;
        // SW keys are numbered from 1 in list order and count only SW entries, so HW, SW, SW gives
        // FW_MBS1/FW_ZGS1 and FW_MBS2/FW_ZGS2; an empty Sachnummer or ZGS fails the whole ECU,
        // unlike in the FDOK loop below.
        it = aEcuSnrs.iterator();
        while(it.hasNext())
        {
            VpTruckSachnummerData snr = it.next();
            if(snr.isSw())
            {
                i++;
                if(snr.getSachnummer() == null || "".equals(snr.getSachnummer()))
                {
                    setFailMsg("The Sachnummer has not been getted from VpTruckSachnummerData. ECU Number:" + Integer.toString(iLastRequestEcuNmb), "547");
                    return;
                }
                section.setKeyValue("FW_MBS" + Integer.toString(i), snr.getSachnummer());

                if(snr.getZgs() == null || "".equals(snr.getZgs()))
                {
                    setFailMsg("The Zgs for Sachnummer has not been getted from VpTruckSachnummerData. ECU Number:" + Integer.toString(iLastRequestEcuNmb), "547");
                    return;
                }
                section.setKeyValue("FW_ZGS" + Integer.toString(i), snr.getZgs());
            }
        }

        //Write the FDOK/VeDoc SW-Sachnummers for the actual ECU to fin.log if valid VE-Doc is exist.
        VpTruckFdokData fDokData = VpTruckDataStoreImpl.getInstance().getVpRequestData().getFdokData();
        // FDOK data is matched by the ECU qualifier; without valid FDOK data or a matching ECU, no
        // FDOKFW keys are written.
        if(fDokData != null && fDokData.isValid())
        {
            VpTruckEcuData fdokEcu = fDokData.getFdokDataForEcu(sEcuDiogName);
            if(fdokEcu != null)
            {
                aEcuSnrs = fdokEcu.loadActualEcuSnrs();
                // The VeDoc list is stored on the requested ECU's data as well as being written
                // into the section.
                vpTruckEcuData.setVeDocEcuSnrs( aEcuSnrs );

                int j = 0;
                it = aEcuSnrs.iterator();
                // An entry with an empty Sachnummer is skipped without using up a number, while an
                // empty ZGS still keeps the MBS key: SW(a,z1), SW("",z2), SW(b,"") yields
                // FDOKFW_MBS1=a, FDOKFW_ZGS1=z1, FDOKFW_MBS2=b and no FDOKFW_ZGS2.
                while(it.hasNext())
                {
                     VpTruckSachnummerData snr = it.next();
                     if(snr.isSw())
                     {
                         if(snr.getSachnummer() == null || "".equals(snr.getSachnummer()))
                         {
                             continue;
                         }
                         j++;
                         section.setKeyValue("FDOKFW_MBS" + Integer.toString(j), snr.getSachnummer());

                         if(snr.getZgs() == null || "".equals(snr.getZgs()))
                         {
                             continue;
                         }
                         section.setKeyValue("FDOKFW_ZGS" + Integer.toString(j), snr.getZgs());
                     }
                }
            }
        }

        Properties props = VpTruckDataStoreImpl.getInstance().getVpTruckProperties();
        VpTruckVehicleData vehData = VpTruckDataStoreImpl.getInstance().getVpRequestData().getVehicleData();

        if(props != null && vehData != null)
        {
            String sPropName = "", sPropText = "";
            String sSparte = vehData.getSparte();
            // The property name uses the lowercased Sparte, so Sparte X looks up vp.ttzhart.x; an
            // empty Sparte or a missing property writes no TTZ_hart key, and any value other than
            // true (in any case) writes NO.
            if(!sSparte.equals(""))
            {
                sSparte = sSparte.toLowerCase();
                sPropName = "vp.ttzhart.".concat(sSparte);

                sPropText = props.getProperty(sPropName);
                if(sPropText != null)
                {
                    if(sPropText.equalsIgnoreCase("true"))
                        section.setKeyValue("TTZ_hart", "YES");
                    else
                        section.setKeyValue("TTZ_hart", "NO");
                }
            }
        }

        //set the SG_VALID_DIAG key from the diagnosis part numbers in the CBF
        ArrayList<VpTruckSachnummerData> diagSnrs = vpTruckEcuData.getDiagPartnumbersFromCbf();
        String sDiagSnrs = "";
        // Part numbers are joined with | in list order, so two entries A and B give A|B; with no
        // diagnosis numbers the key is still written, with an empty value.
        if(diagSnrs != null && diagSnrs.size() > 0)
        {
            Iterator diagIt = diagSnrs.iterator();

            while(diagIt.hasNext())
            {
                VpTruckSachnummerData diag = (VpTruckSachnummerData)diagIt.next();
                if(sDiagSnrs.equals(""))
                {
                    sDiagSnrs = diag.getSachnummerMitZGS();
                }
                else
                {
                    sDiagSnrs = sDiagSnrs.concat("|").concat(diag.getSachnummerMitZGS());
                }
            }
        }
        section.setKeyValue("SG_VALID_DIAG", sDiagSnrs);

        // This is checked only after ECU_initial has already been written; the counter update that
        // follows the section write is what the next pass compares against, so the counter
        // advances only once the section has been written.
        File finlogFile = VpTruckDataStoreImpl.getInstance().getFinlogFile();
        if(finlogFile == null)
        {
            setFailMsg("The finLog file has not been getted from DataStore", "547");
            return;
        }

        //write the section in fin.log
        VpTruckIniEditor.writeIniFile(finlogFile, section);

        //set the last num in DataStore
        VpTruckDataStoreImpl.getInstance().setLastEcuSectionNmb(iLastRequestEcuNmb);
 
        Properties vpTruckProps = VpTruckDataStoreImpl.getInstance().getVpTruckProperties();
        
        // Every authoring attribute is copied unchanged into an [ATTRIB] section, which is written
        // to fin.log after the ECU section on each pass that gets this far.
        if(vpTruckAuthoringData.getAttributes() != null)
        {
            section = new VpTruckIniSection();
            section.setSectionNameWithBrackets("ATTRIB");
            
            Iterator itAttr = vpTruckAuthoringData.getAttributes().keySet().iterator();
            String sAttrKey, sAttrValue = "";
            while(itAttr.hasNext())
            {
                sAttrKey = (String)itAttr.next();
                sAttrValue = vpTruckAuthoringData.getAttributes().get(sAttrKey);

                //look up the special release value for this attribute in the VP properties
                if(vpTruckProps != null)
                {
                    String sSrAttr = "", sSrValue = "";
                    if( (sAttrKey != null && sAttrValue != null) && (sAttrKey.length() > 0 && sAttrValue.length() > 0) )
                    {
                        sSrAttr = "vp.vpo.sonderrelease.".concat(sAttrKey).concat(".").concat(sAttrValue);
                        sSrAttr = sSrAttr.toLowerCase();
                        sSrValue = vpTruckProps.getProperty(sSrAttr);
                        if(sSrValue != null && sSrValue.length() != 0)
                        {
                        }
                    }
                }
                
                section.setKeyValue(sAttrKey, sAttrValue);
            }
            
            VpTruckIniEditor.writeIniFile(finlogFile, section);
        }

        // HEADER FlashFileExtension is set only while writing ECU1, from that ECU's flags; if both
        // flags are set, smr-f is written after cff.
        if(iLastRequestEcuNmb == 1)
        {
            if(vpTruckEcuData.isFlashFileExtensionCFF())
            {
                VpTruckIniEditor.writeIniFile(finlogFile, "HEADER", "FlashFileExtension", "cff");
            }
            if(vpTruckEcuData.isFlashFileExtensionSMRF())
            {
                VpTruckIniEditor.writeIniFile(finlogFile, "HEADER", "FlashFileExtension", "smr-f");
            }
        }
        
        logger.info(getClass(), "[ECU] section for ecu '" + sEcuDiogName + "' in fin.log successfully created");

        //keep a copy of fin.log for the USB client
        File reqFinlogFile = VpTruckDataStoreImpl.getInstance().getFinlogAsccRequestFileUsb();
        // The copy is skipped when no USB request file is configured, and success is judged by the
        // file existing afterwards rather than by the copyFile result.
        if(reqFinlogFile != null)
        {
            //copy the final fin.log content to the request file
            VpTruckUtil.copyFile(finlogFile, reqFinlogFile);
            if(!reqFinlogFile.exists())
            {
                setFailMsg("The USB request fin.log file has not been created [" + reqFinlogFile.getAbsolutePath() + "]", "547");
                return;
            }
        }
                
        //mark the state as successful run
        setStateRunSuccess();
    }

    public void tidyUp()
    {
    
    }

    /**
     * Fills the request with retrofit ECUs through createEcuRetrofitData on the SD flash release's
     * ETL table, and returns true only for a result of zero or more; every false return has
     * already set a fail message.
     */
    private boolean getRetrofitEcus()
    {
        boolean ergebnis = false;

        VpTruckRequestData vpRequest = VpTruckDataStoreImpl.getInstance().getVpRequestData();
        if (vpRequest == null)
        {
            setFailMsg("The VP Request Data has not been getted from DataStore", "547");
            return false;
        }

        VpTruckVehicleData vehicleData = vpRequest.getVehicleData();
        if(vehicleData == null)
        {
            setFailMsg("VpTruckVehicleData is NULL in DataStore", "547");
            return false;
        }

        // A fresh response object is used when the store holds none, and this method does not put
        // it into the store.
        VpTruckResponseData vpResponse = new VpTruckResponseData();
        if (VpTruckDataStoreImpl.getInstance().getVpResponseData() != null)
        {
            vpResponse = VpTruckDataStoreImpl.getInstance().getVpResponseData();
        }

        int iVpRes = -10;

        IsVpSdflashPath flashPath = VpTruckDataStoreImpl.getInstance().getSdFlashPath();
        if ( flashPath == null )
        {
            setFailMsg("The VP FlashRelease has not been getted from DataStore", "547");
            return false;
        }

        // When the path has no ITEC release, the method falls back to a flash release built from
        // the store's SD flash path.
        VpTruckFlashRelease vpFlashRelease = flashPath.getItecFlashRelease();
        if (vpFlashRelease == null)
        {
                vpFlashRelease = new VpTruckFlashRelease( VpTruckDataStoreImpl.getInstance().getSdFlashPath() );
        }
        if (vpFlashRelease != null && vpFlashRelease.isFlashReleaseValid())
        {

            VpTruckETL etl = vpFlashRelease.getEtlTable();
            // The ETL table must have its data loaded before it can produce retrofit ECUs.
            if (etl != null && etl.isRcdLoaded())
            {
                iVpRes = etl.createEcuRetrofitData(vpRequest, true);
                if (iVpRes < 0 )
                {
                    // Negative results map to messages: -45 and -40 each have their own text, and
                    // any other negative value gets the generic incomplete-request text.
                    if (iVpRes == -45 )
                    {
                        setFailMsg("Cant get all related ECU-Qualifiers for retrofit parameters from VeDoc!", "547");
                    }
                    else if (iVpRes == -40 )
                    {
                        setFailMsg("Actual retrifit ETL-P is invalid. One or more SW entries missing!", "547");
                    }
                    else
                    {
                        setFailMsg("VP request data not complete!", "547");
                    }
                    return false;
                 }
                 else
                 {
                     ergebnis = true;
                     // A non-negative result sets the response's global VP result to 1.
                     vpResponse.vpResultGlobal = 1;
                 }
            }
            else 
            {
                iVpRes = -5;
                setFailMsg("Actual VP ITEC FlashRelease is invalid!", "547");
                return false;
            }
        }
        else
        {
            setFailMsg("Actual VP FlashRelease is invalid!", "547");
            return false;
        }

        return ergebnis;
        }
}
