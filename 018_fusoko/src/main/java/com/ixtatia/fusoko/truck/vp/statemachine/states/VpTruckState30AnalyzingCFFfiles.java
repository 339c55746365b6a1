/*
 * Checks, for every ECU in the stored request data, the flashware (CFF) files that VP selected,
 * and stores one result per ECU in the shared response data. For each ECU number it reuses or
 * creates a result container and searches for and copies the flashware. It then detects the
 * flashware types through the ASAM 3D link, checks parameters against the CCF and checks flash
 * segments for overlap. It also compares the new diagnosis part number with the CBF. Missing files
 * or parameters end the state at once, with a status code in the FIN log header. Overlaps are
 * collected and reported only after all ECUs are done, and otherwise the state moves on to showing
 * the VP result.
 */
package com.ixtatia.fusoko.truck.vp.statemachine.states;

import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckEcuData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckRequestData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckResponseData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckResultContainer;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckSachnummerData;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckAbstractState;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckDataStoreImpl;
import com.ixtatia.fusoko.truck.vp.util.VpTruckAquaLogging;
import com.ixtatia.fusoko.truck.vp.util.VpTruckAsamAccess;
import com.ixtatia.fusoko.truck.vp.util.VpTruckIniFileUtilities;

import java.util.ArrayList;

/**
 * State-Klasse für die Erkennung der Sachnummern aus der CFF
 *
 *
 */
public class VpTruckState30AnalyzingCFFfiles
  extends  VpTruckAbstractState
{

  @Override
  public boolean initState()
  {
    // The result display follows this state, and it is only reached when run() ends with
    // setStateRunSuccess.
    setNextState(new VpTruckState80ShowVpResult());
    return true;
  }


  
  
  @Override
  public void run()
  {
    logger.setThreadName("VpState30");
    logger.debug(getClass(), "Start reading of CFF files...");
    VpTruckRequestData vpRequestData = new VpTruckRequestData();
    // A missing request object fails the state with code 8064 before the GUI flag can be read.
    if (VpTruckDataStoreImpl.getInstance().getVpRequestData() == null){
      setFailMsg("VpTruckRequestData is NULL in DataStore", "8064");
      return;
    }else{
      vpRequestData = VpTruckDataStoreImpl.getInstance().getVpRequestData();
    }

    VpTruckResponseData vpResponse = VpTruckDataStoreImpl.getInstance().getVpResponseData();
    if (vpResponse == null){
      setFailMsg("VpTruckResponseData is NULL in DataStore", "8064");
      return;
    }

    // With the GUI off the state counts as successful, but no ECU is analysed and the response
    // data is not written back.
    if (vpRequestData.isGuiOff()){
      logger.warn(getClass(),"VP-GUI is OFF. Skip Analyzing of the CFF files.");
      setStateRunSuccess();
      return;
    }else{
      vpResponse = VpTruckDataStoreImpl.getInstance().getVpResponseData();
    }
    
    
    String sEcuName = "";
    logger.info(getClass(), "start CFF analyzing for "+Integer.toString(vpRequestData.getSize())+" ECUs");
    boolean vpCffOverlapDetected = false;
    String sVpMethode ="";
    VpTruckAsamAccess vpAsamAccess = new VpTruckAsamAccess();
    String sErrors = "";
    
    // ECU numbers are 1-based and the loop includes getSize(), so three ECUs means numbers 1, 2
    // and 3.
    for (int i = 1; i <= vpRequestData.getSize(); i++){
     // When no ECU data exists for a number, the name becomes "DUMMY" and the null ecuData is
     // still passed to FwSearchAndCopy below.
     VpTruckEcuData ecuData = (vpRequestData.getEcuDataByEcuNumber(i) == null) ? null : vpRequestData.getEcuDataByEcuNumber(i);
     if (ecuData != null){
        sEcuName = ecuData.getAuthoringData().getDiogenesName();
        sVpMethode = ecuData.getVpMethode();
     }else{
       sEcuName = "DUMMY";
     }
     logger.info(getClass(), "ECU-"+ Integer.toString(i)+"'"+sEcuName+"'");
     // Results are keyed by ECU name, so an earlier result for the same name is reused and later
     // replaced at the end of the loop body.
     VpTruckResultContainer vpResContainer = vpResponse.getVpResultForECU(sEcuName);
     if (vpResContainer == null){
       vpResContainer = new VpTruckResultContainer(0,ecuData);
     }
     
     // A failed search ends the whole state with -2999 written as VP_STATUS in the FIN log header,
     // and the remaining ECUs are not checked.
     if (!vpAsamAccess.FwSearchAndCopy(ecuData)){
       setFailMsg("-2999: [" + sEcuName + "] <"+sVpMethode+"> The following Flashware files have not been found: "+vpAsamAccess.sCffFileNotFound, "7970");
       VpTruckIniFileUtilities.writeValueInFinLog("HEADER","VP_STATUS", "-2999");
       return;
     }
     
     if ((vpRequestData.getEcuDataByEcuNumber(i) != null) && (vpRequestData.getEcuDataByEcuNumber(i).getAsam3dLink() != null)){
       // The not-found text is cleared before detection, so the -2989 message does not start with
       // names left over from the search above.
       vpAsamAccess.sCffFileNotFound = "";
       // Detection returns new ECU data that replaces the local one, and a null return is treated
       // as missing flashware (-2989).
       ecuData = vpAsamAccess.detectAndSetFwTypeForEcu(vpRequestData.getEcuDataByEcuNumber(i).getAsam3dLink(),vpResContainer.getVpCompleteDataForThisECU());
       if (ecuData != null){
         String missingParas = ecuData.checkVpParasInCcf();
         // Missing parameters only count when the returned text is longer than 10 characters, so a
         // 10-character string is accepted.
         if ((missingParas != null) && (missingParas.length() > 10)){
           String sListVpParas = ecuData.getVpResultNewParaAsString();
           String sListKdmParas = ecuData.getVpResultKdmParaAsString();
           if ( (sListVpParas != null) && (sListVpParas.length() > 0) ){
             sListVpParas = "\n VP Parameter list: "+sListVpParas;
           }
           // Null lists become empty strings so that the word "null" does not appear in the fail
           // message.
           if (sListVpParas == null){ sListVpParas = "";}
           if ( (sListKdmParas != null) && (sListKdmParas.length() > 0) ){
             sListKdmParas = "\n KDM Parameter list: "+sListKdmParas;
           }
           if (sListKdmParas == null){ sListKdmParas = "";}
           setFailMsg("-2899: [" + sEcuName + "] <"+sVpMethode+"> Following Parameters have not been exists in actual CCF file: "+ missingParas +sListVpParas +sListKdmParas, "7970");
           VpTruckIniFileUtilities.writeValueInFinLog("HEADER","VP_STATUS", "-2899");
           return;
         }else{
           // An overlap does not stop the loop: the ECU's new part numbers, with their flashware
           // type and CFF name, are added to sErrors and reported after the loop.
           if (!ecuData.checkOverlapOfFlashSegments()){
             vpCffOverlapDetected = true;
             if (ecuData.getVpResultNewSnrs() != null){
                sErrors = sErrors +"\n"+ ecuData.getEcuQualifier()+" ("+ecuData.getVpMethode()+") CFF list:";
                for (VpTruckSachnummerData vpSnr : ecuData.getVpResultNewSnrs()){
                   sErrors = sErrors +"\n  "+vpSnr.getSachnummerMitZGS()+" ["+vpSnr.getFlashwareType()+"] "+vpSnr.getFlashwareCFFfullName();
                }
             }
           }
           // The container gets the detected data and its flash keys even when an overlap was
           // found.
           vpResContainer.setVpCompleteDataForThisECU(ecuData);
           vpResContainer.createVpFlashkeysAndParas();
           // An unsupported diagnosis does not fail the state; it is only written to the aqua log
           // as BRUTUS_CHECK_NOK and logged as a warning.
           if (!isNewDiagnosisValid(ecuData)){
              // Builds a comma-separated list of the CBF part numbers, for example "A, B", for the
              // warning text.
              String sAllSnrs = "";
              if (ecuData.getDiagPartnumbersFromCbf() != null){
                 for (VpTruckSachnummerData snr : ecuData.getDiagPartnumbersFromCbf()){
                    if (sAllSnrs.length() > 0){
                       sAllSnrs = sAllSnrs.concat(", ").concat(snr.getSachnummer());
                    }else{
                       sAllSnrs = snr.getSachnummer();
                    }
                 }
              }
              final VpTruckAquaLogging aquaLogger = VpTruckDataStoreImpl.getInstance().getAquaLogger();
              aquaLogger.logResponseVp(ecuData.getEcuQualifier(),"BRUTUS_CHECK_NOK",ecuData.getVpResultNewDiagPartnumber());
              logger.warn(getClass(), "["+ecuData.getEcuQualifier()+"] <"+sVpMethode+"> The diagnostics version after flashing will be not supported in actual CBF file. \n supported Diagnostics in CBF: '"+ sAllSnrs +"'\n Diagnostics after flash: '"+ecuData.getVpResultNewDiagPartnumber()+"'");
           }
         }
       }else{
         setFailMsg("-2989: [" + sEcuName + "] <"+sVpMethode+"> The following Flashware files have not been found: "+vpAsamAccess.sCffFileNotFound, "7970");
         VpTruckIniFileUtilities.writeValueInFinLog("HEADER","VP_STATUS", "-2989");
         return;
       }
     }else{
       // Without a 3D link the ECU is only logged as an error, and its container is still stored
       // below without CFF values.
       logger.error(getClass(), "No Asam3dLink available for ECU '"+sEcuName+"'. The CFF-Values have not been determined!");
     }
     vpResponse.addVpResultForECU(sEcuName, vpResContainer);
    }
    
    if (vpCffOverlapDetected){
      // The message names the method of the last ECU processed and lists all collected CFF lists.
      setFailMsg("Overlapping of many flashware segments has been detected. \n <"+sVpMethode+">\n"+sErrors, "8064");
      return;
    }
    
    // The response is written back to the data store only after every ECU has passed.
    VpTruckDataStoreImpl.getInstance().setVpResponseData(vpResponse);
    setStateRunSuccess();
  }
  

  /**
   * check if the new diagnosis will be supported in actual CBF file
   * 
   * @param ecu VpTruckEcuData of the actual ECU
   * @return true if the new diagnosis will be supported.
   */
  public boolean isNewDiagnosisValid(final VpTruckEcuData ecu)
  {

    // The result stays true unless the new diagnosis has more than 9 characters and the CBF list
    // is non-empty; only then does the check below start from false.
    boolean ergebnis = true;

    if (ecu != null){
       final ArrayList<VpTruckSachnummerData> diagSnrs = ecu.getDiagPartnumbersFromCbf();
       final String sNewDiagnose = ecu.getVpResultNewDiagPartnumber();
       String sAllCbfDiagnosis = "";
       
       if ( (sNewDiagnose != null) && (sNewDiagnose.length() > 9) &&
            (diagSnrs != null) && (diagSnrs.size() > 0) ){
          ergebnis = false;
          // The new diagnosis may hold several part numbers separated by "|", so "A|B" is checked
          // as A and then B.
          final String[] atmp = sNewDiagnose.split("\\|");
          if (atmp.length > 0){

             for (int i = 0; i < atmp.length; i++){
                logger.debug(getClass(), "Check the Diagnostics '"+ atmp[i] +"' of the VP result.");
                final VpTruckSachnummerData diagVp = new VpTruckSachnummerData(atmp[i], VpTruckSachnummerData.SNR_IS_DIAG);
                // An invalid or prototype number from the VP result makes the whole check true.
                if ((diagVp.isSnrValide()) && (!diagVp.isPrototypSnr())){


                   for (VpTruckSachnummerData snr : diagSnrs){
                      // Any CBF entry that is invalid, a prototype or has a null part number also
                      // sets true, so the result is false only when every entry is a valid
                      // non-prototype number and none matches.
                      if ((snr.isSnrValide()) && (!snr.isPrototypSnr())){

                         String sND = diagVp.getSachnummer();
                         String sAD = snr.getSachnummer();
                         // The list is rebuilt for each split part, so with two parts the CBF
                         // numbers appear twice in the log.
                         if (sAllCbfDiagnosis.equals("")){
                            sAllCbfDiagnosis = sAD;
                         }else{
                            sAllCbfDiagnosis = sAllCbfDiagnosis.concat(", ").concat(sAD);
                         }
                         if ( (sND != null) && (sAD != null) ){
                             // Part numbers are compared case-insensitively; for example "A|B"
                             // against CBF [C] gives false, and against CBF [B] gives true,
                             // because true is never reset once it has been set.
                             if(sAD.equalsIgnoreCase(sND)) {
                               ergebnis = true;
                               logger.info(getClass(), "The CBF Diagnostics '"+ snr.getSachnummerMitZGS() +"' has been found. This is valid for the VP result.");
                               continue;
                             }
                         }else{
                           ergebnis = true;
                           continue;
                         }

                      }else{
                        ergebnis = true;
                        continue;
                      }
                   }

                }else{
                  ergebnis = true;
                  continue;
                }
             }

          }
          
          if (! ergebnis){
            logger.info(getClass(), "Actual supported diagnostics from CBF file: "+ sAllCbfDiagnosis);
            logger.warn(getClass(), "New Diagnostics Snr '"+ sNewDiagnose + "' is/are not valid for actual CBF file." );
          }
       }
    }

    return ergebnis;
  }  
  
  

  @Override
  public void tidyUp()
  {
    
  }

}
