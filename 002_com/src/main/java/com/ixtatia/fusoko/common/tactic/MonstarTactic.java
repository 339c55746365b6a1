/*
 * Sends a monitoring message when executed. The function, item and value references are resolved
 * to localised strings, and only if all three resolve is anything sent. In that case the values
 * are optionally logged manually and then passed, with the logSysParams flag, to the
 * MonstarService from the integration frame. Both flags live in the MonstarTacticNucleus made by
 * createNucleus, and their setters fire property changes using the old value the nucleus returns.
 */
package com.ixtatia.fusoko.common.tactic;

import com.ixtatia.FuSoKoCommon;
import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.iframe.exception.ServiceNotFoundException;
import com.beltefen.indiaes.service.interfaces.monstar.MonstarService;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.dataCollection.LogManuallyData;
import com.teradyne.ds.gradex.dataCollection.LogManuallyTactic;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;

import org.apache.log4j.Logger;

public class MonstarTactic extends LogManuallyTactic
{
	private static final Logger LOGGER = Logger.getLogger(MonstarTactic.class);
	public static final String PROPERTY_LOGMANUALLY = "logManually";
	public static final String PROPERTY_LOGSYSPARAMS = "logSysParams";

	@Override
	public void execute(TacticContext tacticContext, TacticListener tacticListener) throws Exception
	{
		try
		{

			String function = getFunctionAsString();
			String item = getItemAsString();
			String value = getValueAsString();
			// An unresolved reference or a model with a null localised string yields null here, so
			// nothing is sent and only an error is logged, yet the tactic still completes.
			if(function != null && item != null && value!= null)
			{
				
				// Manual logging runs before the service lookup, so it still happens when that
				// lookup throws ServiceNotFoundException.
				if(getLogManually())
					FuSoKoCommon.logManually(new LogManuallyData(this, function, item, value));
				
				MonstarService monStarService = (MonstarService) IntegrationFrameManager.getInstance().getService("MonstarService");
				
				// A null service skips the message without any log entry.
				if(monStarService!= null)
					monStarService.monstarMsg(function, item, value,getLogSysParams());
			}
			else 
			{
				LOGGER.error("Incomplete params! function = " + function + " item = " + item + " value = " + value + " URL: " + getUrlString());
			}
		} catch (ServiceNotFoundException e)
		{
			// Only ServiceNotFoundException is caught here; any other exception leaves execute and
			// skips tacticComplete.
			LOGGER.error("Exception in MonstarTactic",e);
		}

		// The default result is reported whether the message was sent, skipped for missing params
		// or lost to a missing service.
		tacticListener.tacticComplete(TacticModel.defaultResult);
	}

	@Override
	protected Nucleus createNucleus()
	{
		return new MonstarTacticNucleus();
	}

	@Override
	public String getXmlTag()
	{
		return "DAI-MONSTAR-TACTIC";
	}
	
	public String getFunctionAsString()
	{
		return getMessageModelAsString(getRefObject(getFunction(), MessageModel.class));
	}
	
	public String getItemAsString()
	{
		return getMessageModelAsString(getRefObject(getItem(), MessageModel.class));
	}
	
	public String getValueAsString()
	{
		return getMessageModelAsString(getRefObject(getValue(), MessageModel.class));
	}
	
	/**
	 * Returns null for an unresolved reference, so callers cannot tell it apart from a model whose
	 * string is null.
	 */
	private static String getMessageModelAsString(MessageModel mm)
	{
		if (mm != null)
		{
			return mm.getLocalisedString();
		}
		return(null);
	}

	public boolean getLogSysParams()
	{
		// The cast relies on createNucleus having produced a MonstarTacticNucleus.
		return (((MonstarTacticNucleus)getNucleus()).getLogSysParams());
	}

	public void setLogSysParams(boolean logSysParams)
	{
		// The nucleus setter hands back the previous flag, which becomes the old value of the
		// change event.
		boolean old =  ((MonstarTacticNucleus)getNucleus()).setLogSysParams(logSysParams);
		firePropertyChange(PROPERTY_LOGSYSPARAMS,old,logSysParams);
	}
	
	public boolean getLogManually()
	{
		return (((MonstarTacticNucleus)getNucleus()).getLogManually());
	}
	
	public void setLogManually(boolean logManually)
	{
		boolean old =  ((MonstarTacticNucleus)getNucleus()).setLogManually(logManually);
		firePropertyChange(PROPERTY_LOGMANUALLY,old,logManually);
	}
}
