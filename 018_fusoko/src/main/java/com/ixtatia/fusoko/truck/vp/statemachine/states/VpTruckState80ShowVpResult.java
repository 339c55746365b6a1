/*
 * Shows the VP result to the user once the request data, vehicle data, session and properties are
 * all present in the data store. If a FIN log file is present, its content is first added to the
 * logger. The result view then runs as an asynchronous tactic with this object as listener, and
 * the state machine is paused. The tactic's outcome decides what follows: a pass continues with
 * State98, while a fail, a null or other result, or an exception runs the tidy-up state.
 */
package com.ixtatia.fusoko.truck.vp.statemachine.states;

import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckRequestData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckResponseData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckVehicleData;
import com.ixtatia.fusoko.truck.vp.gui.VpTruckShowVpResult;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckStateIfc;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckAbstractState;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckDataStoreImpl;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.FailResultType;
import com.teradyne.ds.gradex.tactic.PassResultType;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.io.File;
import java.util.Properties;

/**
 * presents the VP result
 *
 *
 */
public class VpTruckState80ShowVpResult
  extends VpTruckAbstractState
  implements TacticListener
{

  
  @Override
  public boolean initState()
  {
    setNextState(new VpTruckState98DoSomething());
    return true;
  }

  

  @Override
  public void run()
  {
    logger.setThreadName("VpState80");
    logger.debug(getClass(), "Start VP-Result GUI...");
    
    VpTruckRequestData vpRequestData = VpTruckDataStoreImpl.getInstance().getVpRequestData();
    if (vpRequestData == null){
      setFailMsg("VpTruckRequestData is NULL in VpTruckDataStore", "8064");
      return;
    }
    
    // The vehicle data is only checked for presence here; the view reads what it needs itself.
    VpTruckVehicleData vehicleData = vpRequestData.getVehicleData();
    if (vehicleData == null){
      setFailMsg("VpTruckVehicleData is NULL in VpTruckDataStore", "8064");
      return;      
    }

    // Each missing prerequisite fails the state with code 8064 before anything is shown.
    Session session = VpTruckDataStoreImpl.getInstance().getTacticContext().getSession();
    if (session == null){
      setFailMsg("SessionId is NULL in VpTruckDataStore", "8064");
      return;      
    }
    
    final Properties vpTruckProps = VpTruckDataStoreImpl.getInstance().getVpTruckProperties();
    if (vpTruckProps == null){
      setFailMsg("Vp truck properties have not been read", "8064");
      return;
    }
    
    File finlogFile = VpTruckDataStoreImpl.getInstance().getFinlogFile();
    // The FIN log is optional; without it the view starts with no added content.
    if (finlogFile != null){
       logger.addNewFinLogContent(false, finlogFile);
    }
        
    
    VpTruckShowVpResult vpResultView = new VpTruckShowVpResult();
    // create/get a tactic context
    TacticContext tacticContext = VpTruckDataStoreImpl.getInstance().getTacticContext();
    // set the session
    vpResultView.setSession(tacticContext.getSession());
    
    // Success is marked before the view starts, because the real outcome is handled later in the
    // tactic callbacks.
    setStateRunSuccess();
    
    // async show execution
    vpResultView.execute(tacticContext, this);

    // The machine waits here; the tactic callbacks continue the run by calling runState on the
    // next state directly.
    stopStateMachineForWaiting();
  }
  
  
  @Override
  public void tidyUp() {}


  @Override
  public void tacticComplete(final TacticResult tacticResult)
  {
    
    if ((tacticResult != null) && (tacticResult.getTacticResultType().equals(PassResultType.passResultType)))
    {
       logger.debug(getClass(), "tacticComplete with result 'passResultType'");
       
       VpTruckStateIfc vpTruckStateIfc = new VpTruckState98DoSomething();
       vpTruckStateIfc.runState();

    }else if ((tacticResult != null) && (tacticResult.getTacticResultType().equals(FailResultType.failResultType)))
    {
       logger.debug(getClass(), "tacticComplete with result 'failResultType'");

       VpTruckResponseData vpResp = VpTruckDataStoreImpl.getInstance().getVpResponseData();
       if (vpResp != null){
         // Records -200 as the global VP result before tidying up, but only when response data
         // exists.
         vpResp.vpResultGlobal = -200;
       }

       VpTruckStateIfc vpTruckStateIfc = new VpTruckState99TidyUp();
       vpTruckStateIfc.runState();

    }
    else
    {
      // A null result, or a result type that is neither pass nor fail, is treated as an abort.
      logger.error(getClass(), "Vp Show tactic is aborted", "8064");
      VpTruckState99TidyUp vpTidyUp = new VpTruckState99TidyUp();
      vpTidyUp.runState();
    }
  }
  
  
  @Override
  public void tacticException(final ExceptionEvent exception)
  {
   logger.warn(getClass(),"tacticException: "+ exception.toString());
   
   VpTruckState99TidyUp vpTidyUp = new VpTruckState99TidyUp();
   // The exception is passed to the tidy-up state before it runs.
   vpTidyUp.setTacticExceptionFlag(exception);
   vpTidyUp.runState();
  }

}
