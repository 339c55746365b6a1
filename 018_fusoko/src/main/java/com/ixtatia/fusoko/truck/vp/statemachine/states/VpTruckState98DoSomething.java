package com.ixtatia.fusoko.truck.vp.statemachine.states;

import com.ixtatia.fusoko.truck.vp.datacontainer.TruckEventLogger;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckAbstractState;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckDataStoreImpl;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;

import java.io.File;

/**
 <PRE>
 PACKAGE:      package com.ixtatia.fusoko.truck.vp.statemachine.states;
 CLASSNAME:    VpTruckState98DoSomething.java
 DESCRIPTION:  Final state which hands the response data over to the callback interface
               and tidies up afterwards
 </PRE>
 */
public class VpTruckState98DoSomething extends VpTruckAbstractState
{
    /**
    Marks this state as a final state
    */
    @Override
    public boolean initState()
    {
        setIsFinalState();
        return true;
    }
    
    /**
    State logic here:
    * Passes the response data from the data store to the callback interface
    */
    @Override
    public void run()
    {
        logger.setThreadName("VpState98");
        logger.debug(getClass(), "Start ...");
        // Without response data the state fails with code 8064 and the callback never receives a
        // response.
        if(VpTruckDataStoreImpl.getInstance().getVpResponseData() == null)
        {
            setFailMsg("VpTruckResponseData is NULL in VpTruckDataStore", "8064");
            return;
        }

        VpTruckDataStoreImpl.getInstance().getVpCallbackIfc().setVpResponse(VpTruckDataStoreImpl.getInstance().getVpResponseData());
        
        setStateRunSuccess();   
    }
  
    @Override
    public void tidyUp()
    {
        File finlogFile = VpTruckDataStoreImpl.getInstance().getFinlogFile();
        
        // The FIN log is appended to the event log only if it exists, and this has to happen
        // before the event log file is closed.
        if (finlogFile != null && finlogFile.exists())
        {
            logger.addMbfkcaLogContent(finlogFile);
        }
        logger.closeEventLogFile();
        
        // The listener is fetched before the data store's tidyUp so that it is still at hand for
        // the completion call at the end.
        TacticListener tacticListener = VpTruckDataStoreImpl.getInstance().getTacticListener();
        
        VpTruckDataStoreImpl.getInstance().tidyUp();
        logger.tidyUp();
        TruckEventLogger.getInstance().tidyUp();
        
        // Completion is reported last, after every tidyUp. Without a listener nothing is reported.
        if(tacticListener != null)
            tacticListener.tacticComplete(TacticModel.defaultResult);
    }
}
