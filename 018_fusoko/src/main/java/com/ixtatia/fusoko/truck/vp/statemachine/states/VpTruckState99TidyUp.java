package com.ixtatia.fusoko.truck.vp.statemachine.states;

import com.ixtatia.fusoko.truck.vp.datacontainer.TruckEventLogger;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckAbstractState;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckDataStoreImpl;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;

import java.io.File;

/**
 <PRE>
PACKAGE:    	package com.ixtatia.fusoko.truck.vp.statemachine.states;
CLASSNAME:  	VpTruckState99TidyUp.java
DESCRIPTION:	Calls tidyUp of the DataStore implementation and the logger and informs the tactic listener
 </PRE>
 */

public class VpTruckState99TidyUp extends VpTruckAbstractState
{
	/**
	 * Set only through setTacticExceptionFlag. It decides whether tidyUp reports an exception
	 * instead of completion.
	 */
	private boolean					bTacticException	= false;
	private ExceptionEvent	eEvent						= null;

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
	* Nothing to do besides reporting success
	*/
	@Override
	public void run()
	{
		logger.setThreadName("VpState99");
		setStateRunSuccess();
	}

	/**
	 * This state can be called for tacticException. In this case the corresponding listener method 
	 * must be called to indicate this to GRADeX.
	 * Therefore the flag "bTacticException" can be set, and the Exception that caused the tacticException.
	 * @param eExc the exception event passed on to the tactic listener
	 */
	public void setTacticExceptionFlag(ExceptionEvent eExc)
	{
		// A second call replaces the stored event. No shown code resets the flag.
		eEvent = eExc;
		bTacticException = true;
	}

	@Override
	public void tidyUp()
	{
		logger.info(getClass(), "State TIDY_UP started!");
		
		File finlogFile = VpTruckDataStoreImpl.getInstance().getFinlogFile();
		
		if (finlogFile != null && finlogFile.exists())
		{
		    logger.addMbfkcaLogContent(finlogFile);
		}
		logger.closeEventLogFile();

		// The listener is fetched before the data store's tidyUp so that it is still available for
		// the report below.
		TacticListener tacticListener = VpTruckDataStoreImpl.getInstance().getTacticListener();

		VpTruckDataStoreImpl.getInstance().tidyUp();
		TruckEventLogger.getInstance().tidyUp();

		//-----------------------------------------------------------------------------------------

		if (tacticListener != null)
		{
			// An exception is reported only when the flag is set and an event was given. Otherwise
			// completion with the default result is reported, just as after a normal run.
			if (bTacticException && eEvent != null)
				tacticListener.tacticException(eEvent);
			else
				tacticListener.tacticComplete(TacticModel.defaultResult);
		}
	}
}
