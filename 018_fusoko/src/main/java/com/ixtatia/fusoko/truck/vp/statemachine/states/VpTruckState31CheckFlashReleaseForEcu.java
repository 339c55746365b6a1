/*
 * Runs the flash release check one ECU per pass, with the checker object in the data store holding
 * the ECU name list and the current index iEcuCounter. Each pass loads the named ECU through the
 * callback, finds its ECU data by qualifier and starts that ECU's diagnostic tree tactic
 * asynchronously, with this object as listener. When the tactic completes, the CFF information is
 * read, the index is advanced and a fresh instance of this state is run. ECUs that cannot be
 * loaded are skipped by advancing the index and choosing this state again. When the index reaches
 * the list size, a CSV report is written and the state machine moves on to creating the FIN log
 * header section.
 */
package com.ixtatia.fusoko.truck.vp.statemachine.states;

import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckDebugIniData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckEcuData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckRequestData;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckCallbackIfc;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckEcuToolIfc;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckStateIfc;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckAbstractState;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckDataStoreImpl;
import com.ixtatia.fusoko.truck.vp.util.VpTruckFlashReleaseCheck;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.io.File;

/**
 * this class is done for FlashRelease - Check for one ECU
 *
 *
 */
public class VpTruckState31CheckFlashReleaseForEcu
 extends VpTruckAbstractState
 implements TacticListener {
 
  /**
   * The ECU tool and the extension are set in run() and read again in tacticComplete on the same
   * instance.
   */
  private VpTruckEcuToolIfc ibEcuTool = null;
  private VpTruckFlashReleaseCheck releaseChecker = null;
  private String sFwExtension = "cff";
  
  @Override
  public boolean initState()
  {
    setNextState(new VpTruckState04CreateFinLogHeaderSection());
    return true;
  }
  
  
  @Override
  public void run()
  {
    // A missing checker or ECU list counts as success, so the release check is skipped without
    // failing.
    releaseChecker = VpTruckDataStoreImpl.getInstance().getVpReleaseChecker();
    
    if (releaseChecker == null){
      setStateRunSuccess();
      logger.error(getClass(), "VpTruckFlashReleaseCheck has not been loaded. Skip the Release Check...");
      return;
    }
    logger.setThreadName("VpState31."+Integer.toString(releaseChecker.iEcuCounter));

    if (releaseChecker.getEcuList() == null){
      setStateRunSuccess();
      logger.error(getClass(), "VpTruckFlashReleaseCheck has no Ecus. Skip the Release Check...");
      return;
    }
    
    VpTruckRequestData vpRequestData = VpTruckDataStoreImpl.getInstance().getVpRequestData();
    if (vpRequestData == null){
      setFailMsg("VpTruckRequestData is NULL in VpTruckDataStore", "8064");
      return;
    }
    
    VpTruckCallbackIfc callbackIfc =  VpTruckDataStoreImpl.getInstance().getVpCallbackIfc();
    if (callbackIfc == null){
      setFailMsg("VpTruckCallbackIfc is NULL in VpTruckDataStore", "8064");
      return;      
    }
    
    // Reaching the end of the list writes the report to the debug ini path joined with a
    // backslash, for example "<path>\CffCheckReport.csv".
    if (releaseChecker.iEcuCounter >= releaseChecker.getEcuList().size()){
       VpTruckDebugIniData vpDebugData = VpTruckDataStoreImpl.getInstance().getVpTruckDebugIniData();
       File fOutPath = vpDebugData.getfDebugIniPath();
       String sOutName = fOutPath.getAbsolutePath() +"\\"+ "CffCheckReport.csv";
       File fOut = new File(sOutName);
       releaseChecker.writeCsvReportToFile(fOut);
       setStateRunSuccess();
       logger.info(getClass(), "VpTruckFlashReleaseCheck is done...");
       return;
    }
    
    String sEcuDiogNameToAdd = releaseChecker.getEcuList().get(releaseChecker.iEcuCounter); 
    if (sEcuDiogNameToAdd == null){
      logger.error(getClass(), "One ECU name for CFF-Check is NULL. Skip ReleaseCheck for this ECU");
      startThisStateForNextEcu();
      return;
    }
    
    try{
      // The callback returns request data for this ECU name; a null result or a
      // NullPointerException skips the ECU instead of failing.
      vpRequestData = callbackIfc.getVpEcuTool(sEcuDiogNameToAdd);
      if (vpRequestData == null){
         logger.error(getClass(), "The ECU '"+ sEcuDiogNameToAdd +"' has not been loaded! Skip the ReleaseCheck for this ECU.");
         startThisStateForNextEcu();
         return;
      }
     }catch(java.lang.NullPointerException e){
        logger.error(getClass(), "NullpointerException while loading of ECU '"+ sEcuDiogNameToAdd +"'! Skip the ReleaseCheck for this ECU.");
        startThisStateForNextEcu();
        return;
     }

    VpTruckEcuData vpEcuData = null;
    // ECU numbers are 1-based, and the first entry whose qualifier matches the name, ignoring
    // case, is used.
    for (int i=1; i<= vpRequestData.getSize(); i++){
       VpTruckEcuData vpEcuCandidate = vpRequestData.getEcuDataByEcuNumber(i);
       if (vpEcuCandidate != null && sEcuDiogNameToAdd.equalsIgnoreCase(vpEcuCandidate.getEcuQualifier())){
          vpEcuData = vpEcuCandidate;
          break;
       }
    }
    if (vpEcuData == null){
       logger.error(getClass(), "VpTruckEcuData for ECU '"+ sEcuDiogNameToAdd +"' has not been found. Skip ReleaseCheck for this ECU.");
       startThisStateForNextEcu();
       return;
    }
    
    // Replaces the "cff" default with the ECU's own flash file extension, which is later used to
    // read its CFF information.
    sFwExtension = vpEcuData.getFlashFileExtensionAsString();
    ibEcuTool = vpEcuData.getIbEcuTool();
    if (ibEcuTool == null){
         logger.error(getClass(), "VpTruckEcuToolIfc Data for loaded ECU '"+ sEcuDiogNameToAdd+"' is null. Skip ReleaseCheck for this ECU");
         startThisStateForNextEcu();
         return; 
    }
       

    ibEcuTool.prepareControlTree(1);

    TacticModel ibTactic = ibEcuTool.getDiagTreeAsTacticModel();
    
    // create/get a tactic context
    TacticContext tacticContext = VpTruckDataStoreImpl.getInstance().getTacticContext();

    // The tactic runs asynchronously; its outcome arrives in tacticComplete or tacticException.
    try 
    {
      // async execution

      ibTactic.execute(tacticContext, this);

    }
    catch (Exception e) 
    {
      // Records the fail message with code 7999 and then still advances to the next ECU.
      setFailMsg("Exception while initilizing of new ECU '"+ sEcuDiogNameToAdd +"' : "+ e, "7999");
      startThisStateForNextEcu();
      return;
    }
    
    // This run only marks success and pauses the machine; the next ECU is started from the tactic
    // callback.
    setStateRunSuccess();
    stopStateMachineForWaiting();
  }
  
  
  private void startThisStateForNextEcu(){
   // The checker is stored back after incrementing, because the next instance reads its index from
   // the data store at the start of run().
   releaseChecker.iEcuCounter++;
   VpTruckDataStoreImpl.getInstance().setVpReleaseChecker(releaseChecker);
   
   setNextState(new VpTruckState31CheckFlashReleaseForEcu());
   setStateRunSuccess();
  }

  @Override
  public void tidyUp() {}
 
  
 @Override
 public void tacticComplete(final TacticResult tacticResult) 
 {
     
    if (tacticResult != null) 
    {
      // Without the tool or the checker this instance cannot continue, so the error state is run
      // directly with code 547.
      if ((ibEcuTool == null) || (releaseChecker == null)){
         VpTruckStateIfc vpTruckStateIfc = new VpTruckState00Error();
         vpTruckStateIfc.setFailMsg("The ibEcuTool is NULL","547");
         vpTruckStateIfc.runState();
      }else{
        
        logger.info(getClass(), "Initializing of Added ECU '"+ ibEcuTool.getEcuNameAsString() +"' was done.");
        
        // The index is advanced only after the ECU's CFF information has been read, so each ECU is
        // read once.
        releaseChecker.readAllCffInfosForEcu(ibEcuTool,sFwExtension);
        releaseChecker.iEcuCounter++;
        
        VpTruckDataStoreImpl.getInstance().setVpReleaseChecker(releaseChecker);
        //start State-Machine
        VpTruckState31CheckFlashReleaseForEcu vpState31 = new VpTruckState31CheckFlashReleaseForEcu();
        // The next ECU is started by running a new instance directly, not through setNextState.
        vpState31.runState();
      }
    } 
    else 
    {
      logger.error(getClass(), "Tactic Result is NULL");
      
      // A null result ends the run through the tidy-up state.
      VpTruckState99TidyUp vpTidyUp = new VpTruckState99TidyUp();
      vpTidyUp.runState();
    }
 
 }
 
 
 @Override
 public void tacticException(final ExceptionEvent exception) 
 {
  logger.error(getClass(), "Tactit exception: "+ exception.toString());
  
  VpTruckState99TidyUp vpTidyUp = new VpTruckState99TidyUp();
  // The exception is passed to the tidy-up state before it runs.
  vpTidyUp.setTacticExceptionFlag(exception);
  vpTidyUp.runState();
 }

}
