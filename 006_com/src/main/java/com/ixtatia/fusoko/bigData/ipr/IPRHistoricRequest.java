/*
 * Sends a historic prediction request to the ASCC service as a tactic and writes the outcome into
 * authored array variables. execute hands off to executeInternal, which resolves the referenced
 * variables from the values held in the nucleus and clears the error message and result arrays. It
 * then builds a HistoricPredictionRequestV3RequestBO from StdContext values, the odometer reading,
 * the test flag, the request type and optional feature pairs, and sends it through the service
 * registered as "ASCC". When the response state is zero, IPRHelper copies predictions and returned
 * features into the arrays and the tactic completes with pass or fail. On any other outcome a
 * negative marker is appended and fail is reported. The bean getters and setters keep property
 * values in the IPRHistoricRequestNucleus and fire property change events named by the PROPERTY_
 * constants.
 */
package com.ixtatia.fusoko.bigData.ipr;

import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ascc.json.ipr.v10x.Feature;
import com.ixtatia.ascc.json.ipr.v10x.HistoricPredictionRequestV3RequestBO;
import com.ixtatia.ascc.json.ipr.v10x.HistoricPredictionRequestV3ResponseBO;
import com.ixtatia.ascc.json.ipr.v10x.Prediction;
import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.xentry.IAsccXentry;
import com.ixtatia.fusoko.stdcontext.StdValuesUtil;
import com.ixtatia.fusoko.variables.array.IntegerArray;
import com.ixtatia.fusoko.variables.array.StringArray;
import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.iframe.exception.ServiceNotFoundException;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.beans.BooleanObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.StringObjectPropertyDescriptor;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.quantity.QuantityValueObject;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.value.StringVariable;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 
 * Atom for the historic prediction request to the ASCC service.
 * 
 */
public class IPRHistoricRequest extends ContainerTacticSupport implements ComponentChild {

	private static final Logger LOGGER = Logger.getLogger(IPRHistoricRequest.class);
			
	/**
	 * The setters pass these names to firePropertyChange. The descriptors in isMarkedAsTest and
	 * getRequestTypeAsString also use them to read properties, so each name must match its bean
	 * property.
	 */
	public static final String PROPERTY_RESULTSARRAY = "resultsArray";
	public static final String PROPERTY_RESULTCONFIDENCEARRAY = "resultConfidenceArray";
	public static final String PROPERTY_FEATUREKEYS = "featureKeys";
	public static final String PROPERTY_FEATUREVALUES = "featureValues";
	public static final String PROPERTY_FEATURERESPONSEKEYSARRAY = "featureResponseKeysArray";
	public static final String PROPERTY_FEATURERESPONSEVALUESARRAY = "featureResponseValuesArray"; 
	public static final String PROPERTY_ODOMETERVALUE = "odoMeterValue";
	public static final String PROPERTY_ERRORMESSAGE = "errorMessage"; 
	public static final String PROPERTY_MARKASTESTREQUEST = "markAsTestRequest"; 
	public static final String PROPERTY_REQUESTTYPE = "requestType"; 

	/**
	 * Every getter and setter below casts getNucleus() to IPRHistoricRequestNucleus, so the
	 * nucleus created here must be of that type.
	 */
	@Override
	protected Nucleus createNucleus() {
		return new IPRHistoricRequestNucleus();
	}
	
	@Override
	public String getXmlTag() {
		return "DAI-IPRHistoricRequest";
	}
	
	/**
	 * Our TacticResults
	 */
	public TacticResult[] getResults() {
		// These are the only results executeInternal passes to tacticComplete; authoring errors go
		// to tacticException instead.
		return new TacticResult [] { failResult, passResult };
	}
	
	@Override
	public void execute(TacticContext context, TacticListener listener) {
		// The context is not used; every input comes from the authored properties or from
		// StdValuesUtil.
		executeInternal(listener);
	}
	
	/**
	 * References are checked in a fixed order: result arrays, then feature response arrays, then
	 * the error message. A missing one raises an ApplicationDataException through the listener
	 * instead of the fail result, so authoring problems stay separate from failed requests.
	 */
	private void executeInternal(TacticListener listener) {
		//collect properties (bean stuff)
		IntegerArray resultsArray = getRefObject(getResultsArray(), IntegerArray.class);
		IntegerArray resultsConfidenceArray = getRefObject(getResultConfidenceArray(), IntegerArray.class);
		if ((resultsArray!=null) && (resultsConfidenceArray!=null)) {
			StringArray featureResponseKeysArray = getRefObject(getFeatureResponseKeysArray(), StringArray.class);
			StringArray featureResponseValuesArray = getRefObject(getFeatureResponseValuesArray(), StringArray.class);
			if ((featureResponseKeysArray!=null) && (featureResponseValuesArray!=null)) {
				StringVariable errorMessage = getRefObject(getErrorMessage(), StringVariable.class);
				if (errorMessage == null) {
					listener.tacticException(new ExceptionEvent(this,  new ApplicationDataException(this, "ErrorMessge property is not authored. URL: " + this.getUrlString())));
					return;
				}
				// Clearing first means each run starts from empty arrays. The getLength() check
				// further down therefore counts only entries written by this run, and stale
				// markers or predictions do not pile up.
				IPRHelper.clearErrorMessage(errorMessage);				
				IPRHelper.clearResultArrays(resultsArray, resultsConfidenceArray, featureResponseKeysArray, featureResponseValuesArray);
				
				Boolean markAsTestRequest = isMarkedAsTest();
				
				//now get global values from the StdContext
				String finValue = StdValuesUtil.getFIN("");
				String outletId = StdValuesUtil.getOutletID("");
				
				//build the request
				HistoricPredictionRequestV3RequestBO Request = new HistoricPredictionRequestV3RequestBO();
				Request.setVehicleId(finValue); 							
				Request.setWorkshopId(outletId); 
				Request.setTest(markAsTestRequest);
				// IPRHelper.getKilometerReadings returns "0" when no reading is referenced or it
				// cannot be converted to kilometres, so the request always carries a reading
				// string.
				Request.setFKmReadingNum(getKilometerReadings());
				// An unset request type is sent as an empty string, not null.
				Request.setType(getRequestTypeAsString());
				
				StringArray featureKeysArray =  getRefObject(getFeatureKeys(), StringArray.class);
				StringArray featureValuesArray = getRefObject(getFeatureValues(), StringArray.class);
				// Feature data is optional. If either reference is missing, no additional data is
				// set. If both are present, only as many pairs as the shorter array holds are
				// sent; for example, 3 keys and 2 values give 2 features.
				if ((featureKeysArray!=null) && (featureValuesArray!=null)) {
					LOGGER.info("Using featureKeys: " + featureKeysArray.getUrlString() + " and featureValues: " + featureValuesArray.getUrlString());
					List<Feature> additionalData = IPRHelper.buildFeatureList(featureKeysArray, featureValuesArray);
					Request.setAdditionalData(additionalData);				
				}					
									
				//call the next service in the pipe
				ServiceRequest<HistoricPredictionRequestV3RequestBO> request = new ServiceRequest<HistoricPredictionRequestV3RequestBO>();
					request.setServiceRequestBO(Request);
		
				//get ASCC service from the IntegrationFramework
				try {
					// Both the service lookup and the call can throw, and both exceptions are
					// caught below and lead to the -11 marker.
					@SuppressWarnings("rawtypes") ServiceResponse<IServiceFunction> response = ((IAsccXentry)IntegrationFrameManager.getInstance().getService("ASCC")).getAscc().getOnline().executeServiceCall(request);
					
					int responseState = response.getTotalState().getState();
					
					// state 0 means the call succeeded
					if(responseState == 0) {
						// The response body is read only after the zero-state check, so it is
						// never parsed for a failed call.
						HistoricPredictionRequestV3ResponseBO responseBO = response.getServiceResponseBO(HistoricPredictionRequestV3ResponseBO.class);
						List<Prediction> predictions = responseBO.getPredictions();
						List<Feature> additionalData = responseBO.getAdditionalData(); 
						TacticResult targetTactic;
						if(predictions != null) {
							// The confidence array comes first here, matching fillResultArrays'
							// parameter order. That method skips any prediction whose class name
							// is null, empty or not an integer, or whose confidence is null, so a
							// non-empty list can still leave resultsArray empty.
							IPRHelper.fillResultArrays(predictions, resultsConfidenceArray, resultsArray);

							if (additionalData!=null) {				
								// Returned features are copied only when predictions exist; in the
								// -12 case the feature response arrays stay empty.
								IPRHelper.fillFeatureResultArrays(additionalData, featureResponseKeysArray, featureResponseValuesArray);
							}
							
							//report on the value
							if(resultsArray.getLength()>0) {
								LOGGER.info("Results are available");
								targetTactic = passResult;
							} else {
								LOGGER.info("No result was returned. Adding -10 to results Array!");
								targetTactic = failResult;
								// -10 marks a response that had a prediction list, possibly empty,
								// of which none converted; the marker becomes the only entry.
								resultsArray.setValue(-10);
								resultsArray.addArrayElement();
							}
						} else {
							LOGGER.info("No Historic Prediction available. Adding -12 to results Array!");
							targetTactic = failResult;
							// -12 marks a response with no prediction list at all.
							resultsArray.setValue(-12);
							resultsArray.addArrayElement();
						}
						// The response's error message is copied on both the pass and fail
						// branches of a completed call, and may be null.
						String errorMessageFromResponse = responseBO.getErrorMessage();						
						errorMessage.setStringValue(errorMessageFromResponse);						
						listener.tacticComplete(targetTactic);
						// Returning here skips the -11 fallback below, which is reached only by a
						// non-zero state or a caught exception.
						return;
					} else {
						// A non-zero state falls through to the same -11 handling as an exception.
						LOGGER.error("Failed - Response state: " + responseState);						
					}
					
				} catch(AsccException | ServiceNotFoundException e) {
					LOGGER.error("ASCC failed", e);						
				}
				
				//Nope, something else went wrong
				LOGGER.error("No response from Server received! Adding -11 to results Array");
				// On this path the error message stays cleared, since nothing from the response is
				// read.
				resultsArray.setValue(-11);
				resultsArray.addArrayElement();
				listener.tacticComplete(failResult);
				return;
				
			} else {
				//feature result array references are not authored
				listener.tacticException(new ExceptionEvent(this,  new ApplicationDataException(this, "Feature Result Arrays are not authored. URL: " + this.getUrlString())));
				return;
			}
		} else {
			//result array references are not authored
			listener.tacticException(new ExceptionEvent(this,  new ApplicationDataException(this, "Result Arrays are not authored. URL: " + this.getUrlString())));
			return;
		}
	}
	
	public Object getShortTestTool() {
		return ((IPRHistoricRequestNucleus)getNucleus()).getShortTestTool();
	}
	
	public Object getResultsArray() {
		return ((IPRHistoricRequestNucleus)getNucleus()).getResultsArray();
	}
	/**
	 * Each setter follows the same pattern. The nucleus setter returns the previous value, and
	 * that value goes to firePropertyChange with the new one, so listeners see both.
	 */
	public void setResultsArray(Object psResultsArray) {
		Object oOld = ((IPRHistoricRequestNucleus)getNucleus()).setResultsArray(psResultsArray);
		firePropertyChange(PROPERTY_RESULTSARRAY, oOld, psResultsArray);
	}
	
	public Object getResultConfidenceArray() {
		return ((IPRHistoricRequestNucleus)getNucleus()).getResultConfidenceArray();
	}
	public void setResultConfidenceArray(Object psResultConfidenceArray) {
		Object oOld = ((IPRHistoricRequestNucleus)getNucleus()).setResultConfidenceArray(psResultConfidenceArray);
		firePropertyChange(PROPERTY_RESULTCONFIDENCEARRAY, oOld, psResultConfidenceArray);
	}
	
	public Object getFeatureKeys() {
		return ((IPRHistoricRequestNucleus)getNucleus()).getFeatureKeys();
	}
	public void setFeatureKeys(Object psFeatureKeys) {
		Object oOld = ((IPRHistoricRequestNucleus)getNucleus()).setFeatureKeys(psFeatureKeys);
		firePropertyChange(PROPERTY_FEATUREKEYS, oOld, psFeatureKeys);
	}
	
	public Object getFeatureValues() {
		return ((IPRHistoricRequestNucleus)getNucleus()).getFeatureValues();
	}
	public void setFeatureValues(Object psFeatureValues) {
		Object oOld = ((IPRHistoricRequestNucleus)getNucleus()).setFeatureValues(psFeatureValues);
		firePropertyChange(PROPERTY_FEATUREVALUES, oOld, psFeatureValues);
	}
	
	public Object getFeatureResponseKeysArray() {
		return ((IPRHistoricRequestNucleus)getNucleus()).getFeatureResponseKeysArray();
	}
	public void setFeatureResponseKeysArray(Object psFeatureResponseKeysArray) {
		Object oOld = ((IPRHistoricRequestNucleus)getNucleus()).setFeatureResponseKeysArray(psFeatureResponseKeysArray);
		firePropertyChange(PROPERTY_FEATURERESPONSEKEYSARRAY, oOld, psFeatureResponseKeysArray);
	}
	
	public Object getFeatureResponseValuesArray() {
		return ((IPRHistoricRequestNucleus)getNucleus()).getFeatureResponseValuesArray();
	}
	public void setFeatureResponseValuesArray(Object psFeatureResponseValuesArray) {
		Object oOld = ((IPRHistoricRequestNucleus)getNucleus()).setFeatureResponseValuesArray(psFeatureResponseValuesArray);
		firePropertyChange(PROPERTY_FEATURERESPONSEVALUESARRAY, oOld, psFeatureResponseValuesArray);
	}
	
	public Object getOdoMeterValue() {
		return ((IPRHistoricRequestNucleus)getNucleus()).getOdoMeterValue();
	}
	public void setOdoMeterValue(Object psOdoMeterValue) {
		Object oOld = ((IPRHistoricRequestNucleus)getNucleus()).setOdoMeterValue(psOdoMeterValue);
		firePropertyChange(PROPERTY_ODOMETERVALUE, oOld, psOdoMeterValue);
	}
	
	private String getKilometerReadings() {
		// An unauthored or unresolvable reference gives null here, which IPRHelper turns into "0".
		QuantityValueObject odometerReading = getRefObject(getOdoMeterValue(), QuantityValueObject.class);
		return IPRHelper.getKilometerReadings(odometerReading);
	}
	
	public Object getErrorMessage() {
		return ((IPRHistoricRequestNucleus)getNucleus()).getErrorMessage();
	}
	public void setErrorMessage(Object psErrorMessage) {
		Object oOld = ((IPRHistoricRequestNucleus)getNucleus()).setErrorMessage(psErrorMessage);
		firePropertyChange(PROPERTY_ERRORMESSAGE, oOld, psErrorMessage);
	}
	
	public Object getMarkAsTestRequest() {
		return ((IPRHistoricRequestNucleus)getNucleus()).getMarkAsTestRequest();
	}
	public void setMarkAsTestRequest(Object psMarkAsTestRequest) {
		Object oOld = ((IPRHistoricRequestNucleus)getNucleus()).setMarkAsTestRequest(psMarkAsTestRequest);
		firePropertyChange(PROPERTY_MARKASTESTREQUEST, oOld, psMarkAsTestRequest);
	}
	/**
	 * Returns if the request should be marked as test request.
	 * Default value: true
	 * 
	 * @return whether the request is a test request
	 */
	public Boolean isMarkedAsTest() {
		// The flag is read through BooleanObjectPropertyDescriptor instead of the raw
		// getMarkAsTestRequest object, so the result is a Boolean or null.
		Boolean isTest = BooleanObjectPropertyDescriptor.getBoolean(IPRHistoricRequest.this, IPRHistoricRequest.PROPERTY_MARKASTESTREQUEST);
		if(isTest == null) {
			LOGGER.error("Property markAsTestRequest not set: " + this.getUrlString() + " defaulting to TRUE");
			return Boolean.TRUE;
		}
		return isTest;
	}	
	
	public Object getRequestType() {
		return ((IPRHistoricRequestNucleus)getNucleus()).getRequestType();
	}
	public void setRequestType(Object psRequestType) {
		Object oOld = ((IPRHistoricRequestNucleus)getNucleus()).setRequestType(psRequestType);
		firePropertyChange(PROPERTY_REQUESTTYPE, oOld, psRequestType);
	}
	/**
	 * Returns the String representation of the Request Type String.
	 * Will return String.Empty if no request type is set.
	 * 
	 * @return requestType String
	 */
	public String getRequestTypeAsString() {
		// The property is read as a String through the descriptor. Null is mapped to "" so that
		// setType never receives null.
		String requestType = StringObjectPropertyDescriptor.getString(IPRHistoricRequest.this, IPRHistoricRequest.PROPERTY_REQUESTTYPE);
		return (requestType != null) ? requestType : "";
	}
}
