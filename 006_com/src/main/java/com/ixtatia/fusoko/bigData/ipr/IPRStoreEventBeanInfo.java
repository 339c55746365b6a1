/*
 * Describes the IPRStoreEvent tactic to the bean framework. The bean descriptor places it in the
 * miscellaneous tactic group as an expert, non-preferred bean. getPropertyDescriptors adds one
 * descriptor per authored property to those of the base class. Each nested descriptor binds an
 * IPRStoreEvent PROPERTY_ name, takes its display name and short description from Res under CLSID,
 * and marks the property preferred. Reference properties name the class that IPRStoreEvent later
 * resolves them to. String and boolean properties use the descriptor types whose static readers
 * the tactic calls.
 */
package com.ixtatia.fusoko.bigData.ipr;

import com.ixtatia.fusoko.variables.array.StringArray;
import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.BooleanObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.StringObjectPropertyDescriptor;
import com.teradyne.ds.gradex.quantity.QuantityValueObject;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.gradex.value.StringVariable;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

/**
 * BeanInfo class
 */
public class IPRStoreEventBeanInfo extends ContainerTacticSupportBeanInfo
{
  /**
   * Resource key for all texts of this bean. Index 1 is passed to getBeanDescriptor, and indices 2
   * to 27 form display name and short description pairs, two per property, in the order registered
   * below.
   */
  private static final int CLSID = 10546;

  private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(IPRStoreEventBeanInfo.class);

  @Override
  protected Class<IPRStoreEvent> getBeanClass()
  {
    // Used both as the described bean and as the argument every descriptor constructor receives.
    return IPRStoreEvent.class;
  }

  @Override
  public PropertyDescriptor[] getPropertyDescriptors()
  {
    try
    {
      // Thirteen descriptors are appended after the inherited ones. Their property names must
      // match the PROPERTY_ constants and the getter and setter pairs on IPRStoreEvent.
      return addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[] {
                                                                                               new FeatureKeysPropertyDescriptor(getBeanClass()),
                                                                                               new FeatureValuesPropertyDescriptor(getBeanClass()),
                                                                                               new EventIDPropertyDescriptor(getBeanClass()),
                                                                                               new OdoMeterValuePropertyDescriptor(getBeanClass()),
                                                                                               new FeatureResponseKeysArrayPropertyDescriptor(getBeanClass()),
                                                                                               new FeatureResponseValuesArrayPropertyDescriptor(getBeanClass()),
                                                                                               new ErrorMessagePropertyDescriptor(getBeanClass()),
                                                                                               new MarkAsTestRequestPropertyDescriptor(getBeanClass()),
                                                                                               new RequestTypePropertyDescriptor(getBeanClass()),
                                                                                               new ResponseTypePropertyDescriptor(getBeanClass()),
                                                                                               new SerialNumberPropertyDescriptor(getBeanClass()),
                                                                                               new ResultPropertyDescriptor(getBeanClass()),
                                                                                               new EcuOperationTimePropertyDescriptor(getBeanClass())
      });
    }
    catch (Exception e)
    {
      // If any constructor throws, none of this bean's properties are returned: the warning is
      // logged and the method yields null instead of a partial array.
      LOGGER.warn("Error adding property descriptors", e);
    }
    return null;
  }

  @Override
  public BeanDescriptor getBeanDescriptor()
  {
    // Index 1 of the CLSID resources supplies the descriptor text; the group, expert and preferred
    // settings below are then applied to that descriptor.
    BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));

    bd.setValue("BeanGroup1", ContainerTacticSupportBeanInfo.GROUP_TACTIC_MISC);

    bd.setExpert(true);
    bd.setPreferred(false);

    return bd;
  }

  /**
   * Optional list of feature names, referenced as a StringArray because IPRStoreEvent resolves it
   * with that class. Additional data is sent only when this and featureValues are both set.
   */
  private static class FeatureKeysPropertyDescriptor extends ObjectPropertyDescriptor
  {
    FeatureKeysPropertyDescriptor(Class<IPRStoreEvent> beanClass) throws Exception
    {
      super(IPRStoreEvent.PROPERTY_FEATUREKEYS, beanClass);
      setDisplayName(Res.get(CLSID, 2));
      setShortDescription(Res.get(CLSID, 3));
      setPreferred(true);
      setMandatory(0);
      setReferenceClass(StringArray.class);
    }
  }

  private static class FeatureValuesPropertyDescriptor extends ObjectPropertyDescriptor
  {
    FeatureValuesPropertyDescriptor(Class<IPRStoreEvent> beanClass) throws Exception
    {
      super(IPRStoreEvent.PROPERTY_FEATUREVALUES, beanClass);
      setDisplayName(Res.get(CLSID, 4));
      setShortDescription(Res.get(CLSID, 5));
      setPreferred(true);
      setMandatory(0);
      setReferenceClass(StringArray.class);
    }
  }

  /**
   * Declared as a string property, while IPRStoreEvent resolves the eventID value as a StringValue
   * reference; an empty result makes the tactic fail.
   */
  private static class EventIDPropertyDescriptor extends StringObjectPropertyDescriptor
  {
    EventIDPropertyDescriptor(Class<IPRStoreEvent> beanClass) throws Exception
    {
      super(IPRStoreEvent.PROPERTY_EVENTID, beanClass);
      setDisplayName(Res.get(CLSID, 6));
      setShortDescription(Res.get(CLSID, 7));
      setPreferred(true);
      setMandatory(0);
    }
  }

  /**
   * Referenced as a QuantityValueObject, the class IPRStoreEvent resolves before IPRHelper turns
   * it into the kilometer reading.
   */
  private static class OdoMeterValuePropertyDescriptor extends ObjectPropertyDescriptor
  {
    OdoMeterValuePropertyDescriptor(Class<IPRStoreEvent> beanClass) throws Exception
    {
      super(IPRStoreEvent.PROPERTY_ODOMETERVALUE, beanClass);
      setDisplayName(Res.get(CLSID, 8));
      setShortDescription(Res.get(CLSID, 9));
      setPreferred(true);
      setMandatory(0);
      setReferenceClass(QuantityValueObject.class);
    }
  }

  /**
   * Output array that IPRStoreEvent clears on each run and fills from the response features. It
   * must be authored together with featureResponseValuesArray, or the tactic raises an exception.
   */
  private static class FeatureResponseKeysArrayPropertyDescriptor extends ObjectPropertyDescriptor
  {
    FeatureResponseKeysArrayPropertyDescriptor(Class<IPRStoreEvent> beanClass) throws Exception
    {
      super(IPRStoreEvent.PROPERTY_FEATURERESPONSEKEYSARRAY, beanClass);
      setDisplayName(Res.get(CLSID, 10));
      setShortDescription(Res.get(CLSID, 11));
      setPreferred(true);
      setMandatory(0);
      setReferenceClass(StringArray.class);
    }
  }

  /**
   * Companion to the keys array. Entries are filled by the same IPRHelper call, so both arrays are
   * written together and must both be authored.
   */
  private static class FeatureResponseValuesArrayPropertyDescriptor extends ObjectPropertyDescriptor
  {
    FeatureResponseValuesArrayPropertyDescriptor(Class<IPRStoreEvent> beanClass) throws Exception
    {
      super(IPRStoreEvent.PROPERTY_FEATURERESPONSEVALUESARRAY, beanClass);
      setDisplayName(Res.get(CLSID, 12));
      setShortDescription(Res.get(CLSID, 13));
      setPreferred(true);
      setMandatory(0);
      setReferenceClass(StringArray.class);
    }
  }

  /**
   * Must reference a StringVariable, because IPRStoreEvent writes the server's error text into it
   * and raises a tactic exception when it is not authored.
   */
  private static class ErrorMessagePropertyDescriptor extends ObjectPropertyDescriptor
  {
    ErrorMessagePropertyDescriptor(Class<IPRStoreEvent> beanClass) throws Exception
    {
      super(IPRStoreEvent.PROPERTY_ERRORMESSAGE, beanClass);
      setDisplayName(Res.get(CLSID, 14));
      setShortDescription(Res.get(CLSID, 15));
      setPreferred(true);
      setMandatory(0);
      setReferenceClass(StringVariable.class);
    }
  }

  /**
   * Boolean property read by isMarkedAsTest through BooleanObjectPropertyDescriptor.getBoolean;
   * leaving it unset sends the request as a test.
   */
  private static class MarkAsTestRequestPropertyDescriptor extends BooleanObjectPropertyDescriptor
  {
    MarkAsTestRequestPropertyDescriptor(Class<IPRStoreEvent> beanClass) throws Exception
    {
      super(IPRStoreEvent.PROPERTY_MARKASTESTREQUEST, beanClass);
      setDisplayName(Res.get(CLSID, 16));
      setShortDescription(Res.get(CLSID, 17));
      setPreferred(true);
      setMandatory(0);
    }
  }

  /**
   * The string properties from here on are read with StringObjectPropertyDescriptor.getString and
   * sent unchanged in the request; an unset value is sent as an empty string.
   */
  private static class RequestTypePropertyDescriptor extends StringObjectPropertyDescriptor
  {
    RequestTypePropertyDescriptor(Class<IPRStoreEvent> beanClass) throws Exception
    {
      super(IPRStoreEvent.PROPERTY_REQUESTTYPE, beanClass);
      setDisplayName(Res.get(CLSID, 18));
      setShortDescription(Res.get(CLSID, 19));
      setPreferred(true);
      setMandatory(0);
    }
  }

  private static class ResponseTypePropertyDescriptor extends StringObjectPropertyDescriptor
  {
    ResponseTypePropertyDescriptor(Class<IPRStoreEvent> beanClass) throws Exception
    {
      super(IPRStoreEvent.PROPERTY_RESPONSETYPE, beanClass);
      setDisplayName(Res.get(CLSID, 20));
      setShortDescription(Res.get(CLSID, 21));
      setPreferred(true);
      setMandatory(0);
    }
  }

  private static class SerialNumberPropertyDescriptor extends StringObjectPropertyDescriptor
  {
    SerialNumberPropertyDescriptor(Class<IPRStoreEvent> beanClass) throws Exception
    {
      super(IPRStoreEvent.PROPERTY_SERIALNUMBER, beanClass);
      setDisplayName(Res.get(CLSID, 22));
      setShortDescription(Res.get(CLSID, 23));
      setPreferred(true);
      setMandatory(0);
    }
  }

  private static class ResultPropertyDescriptor extends StringObjectPropertyDescriptor
  {
    ResultPropertyDescriptor(Class<IPRStoreEvent> beanClass) throws Exception
    {
      super(IPRStoreEvent.PROPERTY_RESULT, beanClass);
      setDisplayName(Res.get(CLSID, 24));
      setShortDescription(Res.get(CLSID, 25));
      setPreferred(true);
      setMandatory(0);
    }
  }

  /**
   * Last registered property; its texts use resource indices 26 and 27.
   */
  private static class EcuOperationTimePropertyDescriptor extends StringObjectPropertyDescriptor
  {
    EcuOperationTimePropertyDescriptor(Class<IPRStoreEvent> beanClass) throws Exception
    {
      super(IPRStoreEvent.PROPERTY_ECUOPERATIONTIME, beanClass);
      setDisplayName(Res.get(CLSID, 26));
      setShortDescription(Res.get(CLSID, 27));
      setPreferred(true);
      setMandatory(0);
    }
  }
}
