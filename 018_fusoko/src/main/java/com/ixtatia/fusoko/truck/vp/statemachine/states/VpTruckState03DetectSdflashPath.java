/*
 * Chooses the SDFLASH release for the current request and hands the chosen path on to the next
 * state. run() reads properties, request data, GSS entries and the root path from the
 * VpTruckDataStoreImpl singleton, and stops with setFailMsg if any of them is missing. It then
 * builds the sdflash.ini path, asks VpTruckFlashdataSelection for the candidate paths and stores
 * the first one in the data store. Finally it runs the selection view as a tactic with this object
 * as listener and stops the state machine to wait. The tactic's callback, tacticComplete or
 * tacticException, chooses and runs the next state itself, reading what run() stored in the data
 * store and in vpoRelease.
 */
package com.ixtatia.fusoko.truck.vp.statemachine.states;

import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckDebugIniData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckRequestData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckVehicleData;
import com.ixtatia.fusoko.truck.vp.datacontainer.flashware.IsVpSdflashPath;
import com.ixtatia.fusoko.truck.vp.datacontainer.flashware.SdflashPathValidation;
import com.ixtatia.fusoko.truck.vp.gui.VpTruckFlashdataSelection;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckStateIfc;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckAbstractState;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckDataStoreImpl;
import com.ixtatia.fusoko.truck.vp.tables.VpTruckFlashRelease;
import com.ixtatia.fusoko.truck.vp.util.VpTruckFlashReleaseCheck;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.FailResultType;
import com.teradyne.ds.gradex.tactic.PassResultType;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

public class VpTruckState03DetectSdflashPath extends VpTruckAbstractState implements TacticListener
{
   /**
    * Flash-data name of the first candidate path, saved in run() and read only by the
    * download-failure message in tacticComplete; it stays "" when that candidate is null.
    */
   private String vpoRelease = "";

   /**
    * Initialize the next vp state in the system
    */
   @Override
   public boolean initState()
   {
      // Default successor; tacticComplete does not go through it but starts state 04 or state 31
      // directly with runState().
      setNextState(new VpTruckState04CreateFinLogHeaderSection());
     return true;
   }


   /**
    * Detect the valid SDFLASH release
    * 
    * Parses the Configuration Files and GSS.  Validate the SDFLASH path candidates against the Xentry release date.
    */
   @Override
   public void run()
   {
      logger.setThreadName("VpState03");
      Properties vpTruckProps=VpTruckDataStoreImpl.getInstance().getVpTruckProperties();

      // Every missing prerequisite ends run() at once with setFailMsg and code 8064, so nothing is
      // stored and no tactic starts.
      if (vpTruckProps==null)
      {
         setFailMsg("Vp truck properties has not been read","8064");
         return;
      }
      
      Properties ibCentralProps=VpTruckDataStoreImpl.getInstance().getIbCentralProperties();

      if (ibCentralProps==null)
      {
         setFailMsg("IB central properties has not been read","8064");
         return;
      }

      VpTruckRequestData vpRequest=VpTruckDataStoreImpl.getInstance().getVpRequestData();
      if (vpRequest==null)
      {
         setFailMsg("Missing VpRequestData in Data Store","8064");
         return;
      }

      String strInDiaDateGss=VpTruckDataStoreImpl.getInstance().getGssMap().get("system.version.data");
      // Without a GSS release date, the month/year string "01/2013" is passed to loadSdflashPathes
      // as the date to validate against; only a warning is logged.
      if (strInDiaDateGss==null)
      {
         logger.warn(getClass(), "The InDia Date has not been getted from GSS. Try with 01/2013");
         strInDiaDateGss="01/2013";
      }
      logger.info(getClass(),"Detected Xentry Release: "+strInDiaDateGss);

      String sRootPath=VpTruckDataStoreImpl.getInstance().getRootPath();
      // The root path must be non-empty because it is prefixed to the relative sdflash.ini path
      // below.
      if (sRootPath==null || "".equals(sRootPath))
      {
         setFailMsg("The root path has not been getted from VpTruckDataStore","8064");
         return;
      }

      VpTruckVehicleData vpVehicle=vpRequest.getVehicleData();
      if (vpVehicle==null)
      {
         setFailMsg("The VehicleData has not been found in VpRequestData","8064");
         return;
      }

      String sSparte=vpVehicle.getSparte();
      String sSdFlashAbsolutPath=VpTruckDataStoreImpl.getInstance().getGssMap().get("system.diag.sdflash.releasepath");
      logger.debug(getClass(), "SDfalsh Path from GSS ["+sSdFlashAbsolutPath+"]. Actual division '"+sSparte+"'");
      String sSdFlashIni="";

      // A non-empty GSS path is used as it is; otherwise root plus the IB central property is
      // used. A null property fails the state, and an empty one falls back to the default relative
      // path. concat adds no separator, so "C:\\Root\\" + "bin\\flashen\\sdflash.ini" gives
      // "C:\\Root\\bin\\flashen\\sdflash.ini", and the root must end with one.
      if (sSdFlashAbsolutPath==null || sSdFlashAbsolutPath.equals(""))
      {
         sSdFlashIni=ibCentralProps.getProperty("sdflash.pathToSdflashIni");

         if (sSdFlashIni==null)
         {
            setFailMsg("The path to SDFlash.ini has not been getted from IB central Props-File","8064");
            return;
         }

         if (sSdFlashIni.equals(""))
         {
            sSdFlashIni="bin\\flashen\\sdflash.ini";
            logger.error(getClass(), "The path to SDFlash.ini has not been getted from GlobalSystemSettings. Try with '"+sSdFlashIni+"'");
         }

         sSdFlashAbsolutPath=sRootPath.concat(sSdFlashIni);

         logger.info(getClass(),"SDfalsh Path from 'sdflash.ini': ["+sSdFlashAbsolutPath+"]");
      }
      else
         logger.info(getClass(),"SDfalsh Path from GSS: ["+sSdFlashAbsolutPath+"]. "+"Selected division '"+sSparte+"'");

      String pathToProficdIniRcd=ibCentralProps.getProperty("sdflash.pathToProficdIniRcd");
      String pathToProficdIniSRcd=ibCentralProps.getProperty("sdflash.pathToProficdIniSRcd");


      // Both profi_cd.ini paths (Rcd and SRcd) are required for loading the candidates.
      if (pathToProficdIniRcd==null || pathToProficdIniSRcd==null)
      {
         setFailMsg("The path to profi_cd.ini has not been found in IB central Props-File","8064");
         return;
      }
      

      ArrayList<String> debugPathsAsArrayList=null;
      VpTruckDebugIniData vpDebugData=VpTruckDataStoreImpl.getInstance().getVpTruckDebugIniData();
      // Without debug ini data the debug path list stays null and is passed on as null.
      if (vpDebugData!=null)
      {
         debugPathsAsArrayList=vpDebugData.getaSdflashPaths();
      }

      VpTruckFlashdataSelection selectionView= new VpTruckFlashdataSelection();
      TacticContext tacticContext= VpTruckDataStoreImpl.getInstance().getTacticContext();
      selectionView.setSession(tacticContext.getSession());

      // AutorenKey?
      selectionView.setNoDateValidation(vpRequest.isAutorenKeyActive());
      if (vpRequest.isAutorenKeyActive())
         logger.info(getClass(),"Author License detected. The SDfalsh date validation has been ignored.");
      
      // localErrText is static, so it is cleared before loading; otherwise text from an earlier
      // run would end up in the 7377 failure message.
      VpTruckFlashdataSelection.localErrText="";
           ArrayList<IsVpSdflashPath>  sSdFlashPathes;
           sSdFlashPathes = selectionView.loadSdflashPathes(strInDiaDateGss, debugPathsAsArrayList, sSdFlashAbsolutPath, pathToProficdIniRcd, pathToProficdIniSRcd,sSparte);
        // A null result means no valid release was found; the selection view's error text is
        // appended to the failure message.
        if (sSdFlashPathes==null)
        {
         setFailMsg("The valid SDflash Release has not been found. \n"+
               VpTruckFlashdataSelection.localErrText,"7377");
           return;
      		}

    	IsVpSdflashPath oneVpSdflashPath=null;
    	// Only the first candidate is used; it becomes the selected path in the data store, where
    	// tacticComplete and state 04 read it.
    	oneVpSdflashPath=sSdFlashPathes.get(0);

    	VpTruckDataStoreImpl.getInstance().setSdFlashPath(oneVpSdflashPath);
    	// The state counts as successful before the tactic runs; the real outcome arrives later
    	// through tacticComplete or tacticException.
    	setStateRunSuccess();

    	// VOP Anforderung prüfen und Freigabe speicher
         if (oneVpSdflashPath!=null){
        	 vpoRelease =oneVpSdflashPath.getVpoFlashData();
         }
   	// Both mode flags must be set on the view before execute, because the tactic runs with them.
   	selectionView.setAsccOnlineUseCase(vpRequest.isOnlineUseCaseVP());// hilfe funkct setbVOPmode & ASCC Flaf
   	selectionView.setbVPOmode(vpRequest.isVPOactive());
        // The state machine is stopped after the tactic starts; it goes on only when one of the
        // listener callbacks runs the next state.
        selectionView.execute(tacticContext,this);
        stopStateMachineForWaiting();
   }


   @Override
   public void tidyUp()
   {
   }


   /**
    * A procedure or registered stateMachinePropertyChangeListener implements this method to receive a TacticResult notification when a Tactic completes its execution.
    */
   @Override
   public void tacticComplete(TacticResult tacticResult)
   {
      // A null result, or a type that is neither pass nor fail, leaves the machine stopped with no
      // next state.
      if (tacticResult!=null && tacticResult.getTacticResultType().equals(PassResultType.passResultType))
      {
         /** liest die eingespeichert Varible aus */
         IsVpSdflashPath vpSelectedPath = VpTruckDataStoreImpl.getInstance().getSdFlashPath();

    	 /** ITEC-Release der geliestete Ecu eingespeichert wird */

    	 VpTruckFlashRelease itecRcd = vpSelectedPath.getItecFlashRelease();

    	 /** Vp request daten */
    	 VpTruckRequestData vpRequest =VpTruckDataStoreImpl.getInstance().getVpRequestData();

    	 /** Setsetzt FusokoVp standartmäßig Verwendung der ascc-frage wird auf false gesetzt.*/
    	 VpTruckDataStoreImpl.getInstance().getVpRequestData().setFusokoVP(false);


    	 // FusokoVP starts out false and is decided only for a valid ITEC RCD release. With VPO
    	 // inactive it becomes true. With VPO active and the RCD downloaded it becomes true. With
    	 // VPO active and no RCD, an online use case fails with code 52537, and an offline one
    	 // switches to offline. Any offline case then forces it back to false, so it ends true
    	 // only online.
    	 if ( vpRequest!=null && itecRcd != null && itecRcd.isItecRcd())
    	 {
    		 /** Es prüft ob VOP oder ASCC Anforderung liegt um Asccverwendung  zu setzen*/
    		 if(itecRcd.isFlashReleaseValid() && (!vpRequest.isVPOactive() || itecRcd.isRcdDowloaded() ))
    			 VpTruckDataStoreImpl.getInstance().getVpRequestData().setFusokoVP(true);

    		 /** Wenn Ascc und Frige-Verwendung aktive ist und wird download-RCD aus ASCC fehlschligen, wird auf Offline Verwendung switched.*/
    		 if (vpRequest.isVPOactive() && !itecRcd.isRcdDowloaded()){
    			 // In the online case the failure is reported through a fresh state 04 instance
    			 // and this callback returns without running any other state.
    			 if (vpRequest.isOnlineUseCaseVP()){
    				 VpTruckStateIfc errorState = new VpTruckState04CreateFinLogHeaderSection();
    				 errorState.runFail("Error occurred while downloading of FlashRelase '"+vpoRelease+"'", "52537");
    				 return;
    			 }
    			 logger.warn(getClass(),"Error while downloading of ITEC-FlashRelase. Switch to OFFLINE method!");
    			 vpRequest.setOnlineUseCaseVP(false);
    		 }
    		 if(!vpRequest.isOnlineUseCaseVP() ){
    		 /** Wenn ASCC nicht gewüncht ist, nutzen wir Offlinefreigabe verwendung**/
    			 VpTruckDataStoreImpl.getInstance().getVpRequestData().setFusokoVP(false);
    		 }
    	 }

    	 //**************************Prüfung ob Übergebene  Release in der CSV Tabelle vorhanden ist************************
    	 VpTruckStateIfc vpTruckStateIfc = new VpTruckState04CreateFinLogHeaderSection();

    	 VpTruckFlashReleaseCheck vpChecker = null;
    	 VpTruckDebugIniData vpDebugData=VpTruckDataStoreImpl.getInstance().getVpTruckDebugIniData();

    	 boolean bCheck= false;

    	 // The CSV release check runs only when the debug ini enables it. The checker is built
    	 // from the selected path, its ECU counter is reset to 0 and it is stored for later
    	 // states. Only a non-empty report switches the next state to 31, and any exception is
    	 // logged and leaves state 04.
    	 if (vpDebugData!=null ){
    		 bCheck= vpDebugData.isbCheckSdFlashRelease();
    		 if(bCheck){
    			 try{

    				 vpChecker = new VpTruckFlashReleaseCheck(vpSelectedPath.getPath());
    				 vpChecker.iEcuCounter = 0;
    				 VpTruckDataStoreImpl.getInstance().setVpReleaseChecker(vpChecker);
    				 if (vpChecker.getCsvTabellenReport()!= null && vpChecker.getCsvTabellenReport().size()>0 ){
    					 vpTruckStateIfc = new VpTruckState31CheckFlashReleaseForEcu();
    				 }
    			 }catch (Exception e) {logger.error(getClass(),"An Exception is occurred: "+e.toString());}
    		 }
    	 }
    	 // Starts whichever state was chosen: 31 when the check found report rows, otherwise 04.
    	 vpTruckStateIfc.runState();

      }
      else if (tacticResult!=null && tacticResult.getTacticResultType().equals(FailResultType.failResultType))
      {
         // A failed tactic goes straight to tidy-up and skips the rest of the chain.
         new VpTruckState99TidyUp().runState();
      }
   }


   /**
    *  A procedure or registered stateMachinePropertyChangeListener number implements this method to receive an ExceptionEvent notification when a Tactic
    *  throws an exception during its execution.
    */
   @Override
   public void tacticException(ExceptionEvent exceptionEvent)
   {
      logger.error(getClass(),"Tactic exception: "+exceptionEvent.toString());
      // The event is handed to the tidy-up state so it knows the tactic ended with an exception.
      VpTruckState99TidyUp vpTidyUp=new VpTruckState99TidyUp();
      vpTidyUp.setTacticExceptionFlag(exceptionEvent);
      vpTidyUp.runState();
   }


   

/**
    * Sucht Valide Flashreleases im  angegebenen ASCC Pfad.
    */
   private ArrayList<IsVpSdflashPath> getAllResponseFilesPatches(IsVpSdflashPath localFlasRelease)
   {
      ArrayList<IsVpSdflashPath> sErg= new ArrayList<IsVpSdflashPath>();

      // Looks up response files for the ASCC response file name held in the data store; a null or
      // empty list skips the loop, and the returned list is the one created above.
      ArrayList<File> aResponseFiles=SdflashPathValidation.getAllUsbResponseFinLogs( VpTruckDataStoreImpl.getInstance().getAsccResponseFileNameExf());

      if (aResponseFiles!=null && aResponseFiles.size()>0){
         for (Iterator iterator = aResponseFiles.iterator(); iterator.hasNext();)
         {
            File fResp = (File) iterator.next();
            if (fResp!=null && fResp.exists())
            {
               logger.debug(getClass(),"The valid ASCC response file has been saved on: "+fResp.getAbsoluteFile());
               new IsVpSdflashPath(localFlasRelease.getPath(), localFlasRelease.getVersion(), 6, localFlasRelease.getVpoFlashData());
            }
         }
      }
      return sErg;
   }


}
