/*
 * Looks up whether historic short-test snapshot data exists for the current VIN and publishes the
 * answer into two variables that the tactic references. execute builds a count request and sends
 * it through the service registered as "ASCC". When the response state is 0 it copies the count
 * and the existence flag from the response. setResults then writes both values into the referenced
 * variables. The references are configured through the property setters, which store them in the
 * nucleus and fire property-change events.
 */
package com.ixtatia.fusoko.bigData.xrd.history;

import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ascc.json.xrd.v1xx.GetSnapshotDatesV1CountRequestBO;
import com.ixtatia.ascc.json.xrd.v1xx.GetSnapshotDatesV1CountResponseBO;
import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.xentry.IAsccXentry;
import com.ixtatia.fusoko.stdcontext.StdValuesUtil;
import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.iframe.exception.ServiceNotFoundException;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.gradex.value.IntegerVariable;

import org.apache.log4j.Logger;

public class CallHistoricShortTestService extends ContainerTacticSupport implements ComponentChild {
	private static final Logger LOGGER = Logger.getLogger(CallHistoricShortTestService.class);

	protected Nucleus createNucleus() 
    {
        return new CallHistoricShortTestServiceNucleus();
    } 

    public String getXmlTag()
    {
        return "CallHistoricShortTestService";
    }

	/**
	 * The defaults false and 0 are published whenever the VIN is missing, the state is non-zero,
	 * or one of the two caught exceptions occurs. Exceptions of any other type are not caught here
	 * and leave before setResults and tacticComplete run.
	 */
	public void execute(TacticContext context, TacticListener listener) {
		Boolean adResult = false;
		Integer count = 0;
		String VIN = StdValuesUtil.getVIN(null);
		if (VIN != null) {
			LOGGER.info("Getting Historic Shorttest data for VIN: " + VIN);
			GetSnapshotDatesV1CountRequestBO reqBO = new GetSnapshotDatesV1CountRequestBO();
			reqBO.setVin(StdValuesUtil.getVIN("UNKOWN_VIN"));
			ServiceRequest<GetSnapshotDatesV1CountRequestBO> req = new ServiceRequest<GetSnapshotDatesV1CountRequestBO>();
			req.setServiceRequestBO(reqBO);

			ServiceResponse<IServiceFunction> resp;
			try {
				// The service is found by the name "ASCC" and cast to IAsccXentry. A failed lookup
				// surfaces as ServiceNotFoundException and is handled by the catch below.
				resp = ((IAsccXentry) IntegrationFrameManager.getInstance().getService("ASCC")).getAscc().getOnline()
						.executeServiceCall(req);
				int state = resp.getTotalState().getState();
				// state 0 means the service call succeeded
				if (state == 0) {
					GetSnapshotDatesV1CountResponseBO respBO = resp
							.getServiceResponseBO(GetSnapshotDatesV1CountResponseBO.class);
					// Both values are taken only from a response with state 0. Any other state
					// leaves them at false and 0.
					count = respBO.getHistoryDataCount();
					adResult = respBO.isHistoryDataExist();
				} else {
					LOGGER.error("Failed - Response state: " + state);
				}
			} catch (AsccException | ServiceNotFoundException e) {
				LOGGER.error("Failed to get Historic Shorttest data", e);
			}
		} else {
			LOGGER.error("Failed - VIN not available");
		}

		// This runs after every handled path, so on failure the variables are overwritten with
		// false and 0 rather than keeping earlier values.
		setResults(adResult, count);
		listener.tacticComplete(defaultResult);
	}

	/**
	 * Both references must resolve to variables of the expected class. If either is missing or
	 * does not resolve, neither variable is written and the tactic URL is logged instead.
	 */
	public void setResults(Boolean isAvailable, Integer count) {
		BooleanVariable historyExistVar = getRefObject(getHistoryDataExist(), BooleanVariable.class);
		IntegerVariable historyCountVar = getRefObject(getHistoryDataCount(), IntegerVariable.class);
		if (historyExistVar != null && historyCountVar != null) {
			historyExistVar.setBooleanValue(isAvailable);
			historyCountVar.setIntegerValue(count);
			LOGGER.info("Available: " + isAvailable + " count: " + count);
		} else {
			LOGGER.error("Incomplete authoring: " + getUrlString());
		}
	}

	/**
	 * These names are the property names used both by the BeanInfo descriptors and by the change
	 * events fired in the setters.
	 */
	public static final String PROPERTY_HISTORYDATAEXIST = "historyDataExist";
	public static final String PROPERTY_HISTORYDATACOUNT = "historyDataCount";

	public Object getHistoryDataExist() {
		return ((CallHistoricShortTestServiceNucleus) getNucleus()).getHistoryDataExist();
	} 
	
	/**
	 * The nucleus setter returns the previous reference, which becomes the old value of the change
	 * event.
	 */
	public void setHistoryDataExist(Object historyDataExist) {
		Object old = ((CallHistoricShortTestServiceNucleus) getNucleus()).setHistoryDataExist(historyDataExist);
		firePropertyChange (PROPERTY_HISTORYDATAEXIST, old, historyDataExist);
	} 
	
	public Object getHistoryDataCount() {
		return ((CallHistoricShortTestServiceNucleus) getNucleus()).getHistoryDataCount();
	} 
	
	public void setHistoryDataCount(Object historyDataCount) {
		Object old = ((CallHistoricShortTestServiceNucleus) getNucleus()).setHistoryDataCount(historyDataCount);
		firePropertyChange (PROPERTY_HISTORYDATACOUNT, old, historyDataCount);
	} 
}
