/*
 * Sends a store-event request to the ASCC online service and maps the answer onto authored
 * variables and a PASS or FAIL tactic result. The authored properties live in an
 * IPRStoreEventNucleus: each public getter reads a value there, and each setter replaces it and
 * fires a property change carrying the old and new value. execute hands over to executeInternal,
 * which does the work in order. It resolves the referenced variables, clears the output variables,
 * and fills a StoreEventV3RequestBO from the properties and from StdValuesUtil. It then calls the
 * service and reports the outcome to the listener. If the output variables are not authored, the
 * listener gets a tactic exception instead of a result.
 */
package com.ixtatia.fusoko.bigData.ipr;

import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ascc.json.ipr.v10x.Feature;
import com.ixtatia.ascc.json.ipr.v10x.StoreEventV3RequestBO;
import com.ixtatia.ascc.json.ipr.v10x.StoreEventV3ResponseBO;
import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.xentry.IAsccXentry;
import com.ixtatia.fusoko.stdcontext.StdValuesUtil;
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
import com.teradyne.ds.gradex.value.StringValue;
import com.teradyne.ds.gradex.value.StringVariable;

import java.time.OffsetDateTime;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * <code>IPRStoreEvent</code> is the tactic class
 */
public class IPRStoreEvent extends ContainerTacticSupport implements ComponentChild
{
  public IPRStoreEvent()
  {
    super();
  }

  private static final Logger LOGGER = Logger.getLogger(IPRStoreEvent.class);

  /**
   * Property names below are passed to firePropertyChange by the setters and match the names
   * registered in IPRStoreEventBeanInfo. The AsString readers and isMarkedAsTest look values up by
   * these same names, so renaming one breaks the lookup.
   */
  public static final String PROPERTY_FEATUREKEYS = "featureKeys";

  public static final String PROPERTY_FEATUREVALUES = "featureValues";

  public static final String PROPERTY_EVENTID = "eventID";

  public static final String PROPERTY_ODOMETERVALUE = "odoMeterValue";

  public static final String PROPERTY_FEATURERESPONSEKEYSARRAY = "featureResponseKeysArray";

  public static final String PROPERTY_FEATURERESPONSEVALUESARRAY = "featureResponseValuesArray";

  public static final String PROPERTY_ERRORMESSAGE = "errorMessage";

  public static final String PROPERTY_MARKASTESTREQUEST = "markAsTestRequest";

  public static final String PROPERTY_REQUESTTYPE = "requestType";

  public static final String PROPERTY_RESPONSETYPE = "responseType";

  public static final String PROPERTY_SERIALNUMBER = "serialNumber";

  public static final String PROPERTY_RESULT = "result";

  public static final String PROPERTY_ECUOPERATIONTIME = "ecuOperationTime";

  /**
   * ComponentChild implementation
   *
   * @return Nucleus nucleus - a <code>IPRStoreEventNucleus</code>
   */
  protected Nucleus createNucleus()
  {
    // Returns the nucleus type that every getter and setter here casts getNucleus() to; returning
    // another type would make those casts fail.
    return new IPRStoreEventNucleus();
  }

  /**
   * Used for XML tag.
   *
   * @return "DAI-IPRStoreEvent"
   */
  @Override
  public String getXmlTag()
  {
    return "DAI-IPRStoreEvent";
  }

  /**
   * Get possible results of this test.
   * Results list PASS and FAIL
   *
   * @return a <code>TacticResult[]</code> existing Result
   */
  @Override
  public TacticResult[] getResults()
  {
    // Only fail and pass are offered; executeInternal either completes with one of these two or
    // raises a tactic exception.
    return new TacticResult[] { failResult, passResult };
  }

  /**
   * The context argument is not used; all input comes from the authored properties and
   * StdValuesUtil.
   */
  @Override
  public void execute(TacticContext context, TacticListener listener)
  {
    executeInternal(listener);
  }

  /**
   * Order matters: the event ID and the output variables are checked before anything is cleared or
   * sent. A misconfigured tactic therefore leaves earlier outputs untouched and makes no service
   * call.
   */
  private void executeInternal(TacticListener listener)
  {
    final String eventID = this.getEventIDAsString();

    // getEventIDAsString returns an empty string both when nothing is authored and when the
    // referenced text is null, so both cases end here as FAIL.
    if (eventID.length() == 0)
    {
      LOGGER.error("No EventID specified - URL: " + this.getUrlString());
      listener.tacticComplete(failResult);
      return;
    }

    final StringArray featureResponseKeysArray = getRefObject(this.getFeatureResponseKeysArray(), StringArray.class);
    final StringArray featureResponseValuesArray = getRefObject(this.getFeatureResponseValuesArray(), StringArray.class);

    // Both response arrays are required even when the service returns no features, because they
    // are cleared below before the call.
    if (featureResponseKeysArray == null || featureResponseValuesArray == null)
    {
      listener.tacticException(new ExceptionEvent(this, new ApplicationDataException(
         this, "Feature Result Arrays are not authored. URL: " + this.getUrlString())));
      return;
    }

    final StringVariable errorMessage = getRefObject(this.getErrorMessage(), StringVariable.class);

    if (errorMessage == null)
    {
      listener.tacticException(new ExceptionEvent(this, new ApplicationDataException(this,
         "ErrorMessge property is not authored. URL: " + this.getUrlString())));
      return;
    }

    // Cleared before the call so that a FAIL, or a success without features, never leaves values
    // from an earlier run in the outputs.
    IPRHelper.clearErrorMessage(errorMessage);
    IPRHelper.clearResultArrays(featureResponseKeysArray, featureResponseValuesArray);

    // Vehicle, workshop and log file identifiers come from the standard context, with an empty
    // string passed as the argument to each lookup.
    final String fin = StdValuesUtil.getFIN("");
    final String outledID = StdValuesUtil.getOutletID("");
    final String aquaLogFileName = StdValuesUtil.getAquaLogfileName("");

    final String kmReadings = this.getKilometerReadings();
    final Boolean isTest = this.isMarkedAsTest();

    final StoreEventV3RequestBO reqBO = new StoreEventV3RequestBO();
    reqBO.setAquaLogfileName(aquaLogFileName);
    reqBO.setEventId(eventID);
    reqBO.setVehicleId(fin);
    reqBO.setWorkshopId(outledID);
    // The timestamp is taken when the request is built, with the local offset, and not from any
    // authored property.
    reqBO.setTimestamp(OffsetDateTime.now());
    reqBO.setKmReadingNum(kmReadings);
    // isMarkedAsTest yields true when the property is unset, so an unauthored flag sends a test
    // request.
    reqBO.setTest(isTest);
    reqBO.setType(this.getRequestTypeAsString());
    reqBO.setSerialnumber(getSerialNumberAsString());
    reqBO.setResult(this.getResultAsString());
    reqBO.setEcuOperationTime(this.getEcuOperationTimeAsString());
    reqBO.setResponseType(this.getResponseTypeAsString());

    // Additional data is optional: it is sent only when both keys and values are authored. If
    // either is missing, the request goes out without it and no error is raised.
    final StringArray featureKeys = getRefObject(this.getFeatureKeys(), StringArray.class);
    final StringArray featureValues = getRefObject(this.getFeatureValues(), StringArray.class);

    if (featureKeys != null && featureValues != null)
    {
      LOGGER.info("Using featureKeys: " + featureKeys.getUrlString() + " and featureValues: " + featureValues.getUrlString());

      final List<Feature> featureList = IPRHelper.buildFeatureList(featureKeys, featureValues);
      reqBO.setAdditionalData(featureList);
    }

    final ServiceRequest<StoreEventV3RequestBO> req = new ServiceRequest<>();
    req.setServiceRequestBO(reqBO);

    try
    {
      // Looks up the ASCC service by name on each run; if the lookup fails, the
      // ServiceNotFoundException is caught below and the tactic fails.
      final IAsccXentry asccXentry = (IAsccXentry)IntegrationFrameManager.getInstance().getService("ASCC");
      final ServiceResponse<IServiceFunction> resp = asccXentry.getAscc().getOnline().executeServiceCall(req);

      // A total state of 0 is the only one whose response body is read; any other state is logged
      // and falls through to the final FAIL.
      final int state = resp.getTotalState().getState();

      if (state == 0)
      {
        final StoreEventV3ResponseBO respBO = resp.getServiceResponseBO(StoreEventV3ResponseBO.class);

        // Status is trimmed and compared ignoring case, so " SUCCESS " counts as success too.
        final String status = respBO.getStatus().trim();
        LOGGER.info("Status: " + status);

        if (status.equalsIgnoreCase("success"))
        {
          final List<Feature> featureReponses = respBO.getAdditionalData();

          // A successful answer without additional data still passes; the response arrays then
          // stay empty from the earlier clear.
          if (featureReponses != null)
          {
            IPRHelper.fillFeatureResultArrays(featureReponses, featureResponseKeysArray, featureResponseValuesArray);
          }

          listener.tacticComplete(passResult);
          return;
        }

        // A non-success status copies the server's error message into the authored variable; this
        // is the only path that writes errorMessage.
        errorMessage.setStringValue(respBO.getErrorMessage());
        listener.tacticComplete(failResult);
        return;
      }

      LOGGER.error("Failed - Response state: " + state);
    }
    catch (AsccException | ServiceNotFoundException e)
    {
      // Lookup and call failures both land here and, like a non-zero state, end in the shared FAIL
      // below.
      LOGGER.error("ASCC failed", e);
    }

    // Reached only after a non-zero state or a caught exception; this line is logged in both
    // cases.
    LOGGER.error("No response from Server received!");
    listener.tacticComplete(failResult);
  }

  public Object getFeatureKeys()
  {
    return ((IPRStoreEventNucleus)this.getNucleus()).getFeatureKeys();
  }

  /**
   * Setter pattern used by every property: the nucleus stores the new value and returns the
   * previous one. Both values are then passed to firePropertyChange under the matching property
   * name.
   */
  public void setFeatureKeys(Object featureKeys)
  {
    Object old = ((IPRStoreEventNucleus)this.getNucleus()).setFeatureKeys(featureKeys);

    firePropertyChange(PROPERTY_FEATUREKEYS, old, featureKeys);
  }

  public Object getFeatureValues()
  {
    return ((IPRStoreEventNucleus)this.getNucleus()).getFeatureValues();
  }

  public void setFeatureValues(Object featureValues)
  {
    Object old = ((IPRStoreEventNucleus)this.getNucleus()).setFeatureValues(featureValues);

    firePropertyChange(PROPERTY_FEATUREVALUES, old, featureValues);
  }

  public Object getEventID()
  {
    return ((IPRStoreEventNucleus)this.getNucleus()).getEventID();
  }

  public void setEventID(Object eventID)
  {
    Object old = ((IPRStoreEventNucleus)this.getNucleus()).setEventID(eventID);

    firePropertyChange(PROPERTY_EVENTID, old, eventID);
  }

  /**
   * Resolves the eventID reference to a StringValue and returns its text. An unresolved reference
   * or null text is logged and yields an empty string, which executeInternal treats as FAIL.
   */
  private String getEventIDAsString()
  {
    StringValue strVal = getRefObject(this.getEventID(), StringValue.class);

    if (strVal != null)
    {
      String value = strVal.getStringValue();

      if (value != null)
      {
        return value;
      }
    }

    LOGGER.error("No EVENTID authored");
    return "";
  }

  public Object getOdoMeterValue()
  {
    return ((IPRStoreEventNucleus)this.getNucleus()).getOdoMeterValue();
  }

  public void setOdoMeterValue(Object odoMeterValue)
  {
    Object old = ((IPRStoreEventNucleus)this.getNucleus()).setOdoMeterValue(odoMeterValue);

    firePropertyChange(PROPERTY_ODOMETERVALUE, old, odoMeterValue);
  }

  /**
   * Resolves the odometer reference as a QuantityValueObject and lets IPRHelper format it; the
   * resolved object can be null when the property is unauthored.
   */
  private String getKilometerReadings()
  {
    final QuantityValueObject valueObject = getRefObject(this.getOdoMeterValue(), QuantityValueObject.class);
    return IPRHelper.getKilometerReadings(valueObject);
  }

  public Object getFeatureResponseKeysArray()
  {
    return ((IPRStoreEventNucleus)this.getNucleus()).getFeatureResponseKeysArray();
  }

  public void setFeatureResponseKeysArray(Object featureResponseKeysArray)
  {
    Object old = ((IPRStoreEventNucleus)this.getNucleus()).setFeatureResponseKeysArray(featureResponseKeysArray);

    firePropertyChange(PROPERTY_FEATURERESPONSEKEYSARRAY, old, featureResponseKeysArray);
  }

  public Object getFeatureResponseValuesArray()
  {
    return ((IPRStoreEventNucleus)this.getNucleus()).getFeatureResponseValuesArray();
  }

  public void setFeatureResponseValuesArray(Object featureResponseValuesArray)
  {
    Object old = ((IPRStoreEventNucleus)this.getNucleus()).setFeatureResponseValuesArray(featureResponseValuesArray);

    firePropertyChange(PROPERTY_FEATURERESPONSEVALUESARRAY, old, featureResponseValuesArray);
  }

  public Object getErrorMessage()
  {
    return ((IPRStoreEventNucleus)this.getNucleus()).getErrorMessage();
  }

  public void setErrorMessage(Object errorMessage)
  {
    Object old = ((IPRStoreEventNucleus)this.getNucleus()).setErrorMessage(errorMessage);

    firePropertyChange(PROPERTY_ERRORMESSAGE, old, errorMessage);
  }

  public Object getMarkAsTestRequest()
  {
    return ((IPRStoreEventNucleus)this.getNucleus()).getMarkAsTestRequest();
  }

  public void setMarkAsTestRequest(Object markAsTestRequest)
  {
    Object old = ((IPRStoreEventNucleus)this.getNucleus()).setMarkAsTestRequest(markAsTestRequest);

    firePropertyChange(PROPERTY_MARKASTESTREQUEST, old, markAsTestRequest);
  }

  /**
   * Reads the flag through the bean descriptor. When it is unset the request is marked as a test,
   * so a non-test call needs the property set explicitly to false.
   */
  public Boolean isMarkedAsTest()
  {
    final Boolean isTest = BooleanObjectPropertyDescriptor.getBoolean(this, PROPERTY_MARKASTESTREQUEST);

    if (isTest == null)
    {
      LOGGER.error("Property " + PROPERTY_MARKASTESTREQUEST + " not set: " + this.getUrlString() + " defaulting to TRUE");
      return true;
    }

    return isTest;
  }

  public Object getRequestType()
  {
    return ((IPRStoreEventNucleus)this.getNucleus()).getRequestType();
  }

  public void setRequestType(Object requestType)
  {
    Object old = ((IPRStoreEventNucleus)this.getNucleus()).setRequestType(requestType);

    firePropertyChange(PROPERTY_REQUESTTYPE, old, requestType);
  }

  /**
   * Reads the string property through its descriptor and turns an unset value into an empty
   * string. The same holds for the other AsString readers, so none of them puts null into a
   * request field.
   */
  public String getRequestTypeAsString()
  {
    final String value = StringObjectPropertyDescriptor.getString(this, PROPERTY_REQUESTTYPE);
    return value != null ? value : "";
  }

  public Object getResponseType()
  {
    return ((IPRStoreEventNucleus)this.getNucleus()).getResponseType();
  }

  public void setResponseType(Object responseType)
  {
    Object old = ((IPRStoreEventNucleus)this.getNucleus()).setResponseType(responseType);

    firePropertyChange(PROPERTY_RESPONSETYPE, old, responseType);
  }

  public String getResponseTypeAsString()
  {
    final String value = StringObjectPropertyDescriptor.getString(this, PROPERTY_RESPONSETYPE);
    return value != null ? value : "";
  }

  public Object getSerialNumber()
  {
    return ((IPRStoreEventNucleus)this.getNucleus()).getSerialNumber();
  }

  public void setSerialNumber(Object serialNumber)
  {
    Object old = ((IPRStoreEventNucleus)this.getNucleus()).setSerialNumber(serialNumber);

    firePropertyChange(PROPERTY_SERIALNUMBER, old, serialNumber);
  }

  public String getSerialNumberAsString()
  {
    final String value = StringObjectPropertyDescriptor.getString(this, PROPERTY_SERIALNUMBER);
    return value != null ? value : "";
  }

  public Object getResult()
  {
    return ((IPRStoreEventNucleus)this.getNucleus()).getResult();
  }

  public void setResult(Object result)
  {
    Object old = ((IPRStoreEventNucleus)this.getNucleus()).setResult(result);

    firePropertyChange(PROPERTY_RESULT, old, result);
  }

  public String getResultAsString()
  {
    final String value = StringObjectPropertyDescriptor.getString(this, PROPERTY_RESULT);
    return value != null ? value : "";
  }

  public Object getEcuOperationTime()
  {
    return ((IPRStoreEventNucleus)this.getNucleus()).getEcuOperationTime();
  }

  public void setEcuOperationTime(Object ecuOperationTime)
  {
    Object old = ((IPRStoreEventNucleus)this.getNucleus()).setEcuOperationTime(ecuOperationTime);

    firePropertyChange(PROPERTY_ECUOPERATIONTIME, old, ecuOperationTime);
  }

  public String getEcuOperationTimeAsString()
  {
    final String value = StringObjectPropertyDescriptor.getString(this, PROPERTY_ECUOPERATIONTIME);
    return value != null ? value : "";
  }

}
