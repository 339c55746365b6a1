package com.ixtatia.fusoko.support.dp1;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.ContainerAtomBeanInfo;
import com.teradyne.ds.gradex.beans.ByteArrayPropertyDescriptor;
import com.teradyne.ds.gradex.beans.StringPropertyDescriptor;
import com.teradyne.ds.gradex.message.Message;
import com.teradyne.ds.gradex.message.MessagePropertyDescriptor;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

/**
 * The beaninfo class for the DAI-DP1Ecu bean.
 */
public class DP1EcuBeanInfo extends ContainerAtomBeanInfo {

  /** Class id for the message catalog. */
  private static final int CLSID = 10187;

  /** Class logger. */
  private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(DP1EcuBeanInfo.class);

  /*
   * (non-Javadoc)
   * 
   * @see com.teradyne.ds.gradex.atom.ContainerAtomBeanInfo#getPropertyDescriptors()
   */
  @Override
  public PropertyDescriptor[] getPropertyDescriptors() {

    try {

      // Descriptors are appended to the superclass ones in this order. If any constructor throws,
      // a warning is logged and null is returned instead of any descriptors.
      return addPropertyDescriptors(
          super.getPropertyDescriptors(), new PropertyDescriptor[] {
              new EcuNamePropertyDescriptor(getBeanClass()),
              new RequestIDPropertyDescriptor(getBeanClass()),
              new ResponseIDPropertyDescriptor(getBeanClass()),
              new SollStatusPropertyDescriptor(getBeanClass()),
              new IstStatusPropertyDescriptor(getBeanClass())
      });

    } catch (final Exception e) {
      LOGGER.warn("Error adding property descriptors", e);
    }
    return null;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.teradyne.ds.gradex.atom.GrAtomBeanInfo#getBeanClass()
   */
  protected Class<DP1Ecu> getBeanClass() {
    // Every descriptor is built against this class, so the property names must match the DP1Ecu
    // accessors.
    return DP1Ecu.class;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.teradyne.ds.gradex.atom.ContainerAtomBeanInfo#getBeanDescriptor()
   */
  public BeanDescriptor getBeanDescriptor() {
    // Message 1 of the CLSID catalog goes to the bean descriptor; the property descriptors use
    // messages 2 to 9.
    final BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
    bd.setValue("BeanGroup1", GROUP_TACTIC_TOOL);
    return bd;
  }

  /**
   * Property descriptor to select the ecu name.
   */
  private static class EcuNamePropertyDescriptor extends MessagePropertyDescriptor {
    /**
     * Constructor for msg property descriptor.
     * 
     * @param beanClass bean class this property to be a member of.
     * @throws Exception if something goes wrong.
     */
    EcuNamePropertyDescriptor(final Class<DP1Ecu> beanClass) throws Exception {
      // "ecuName" resolves to getEcuName and setEcuName on DP1Ecu; its value is a reference to a
      // Message.
      super("ecuName", beanClass);
      setDisplayName(Res.get(CLSID, 2));
      setShortDescription(Res.get(CLSID, 3));
      setPreferred(true);
      setMandatory(2);
      setReferenceClass(Message.class);
    }
  }

  /**
   * Property descriptor to select the request id.
   */
  private static class RequestIDPropertyDescriptor extends ByteArrayPropertyDescriptor {
    /**
     * Constructor for byte array property descriptor.
     * 
     * @param beanClass bean class this property to be a member of.
     * @throws Exception if something goes wrong.
     */
    RequestIDPropertyDescriptor(final Class<DP1Ecu> beanClass) throws Exception {
      super("requestID", beanClass);
      setDisplayName(Res.get(CLSID, 4));
      setShortDescription(Res.get(CLSID, 5));
      setPreferred(true);
      setMandatory(0);
    }
  }

  /**
   * Property descriptor for sollStatus.
   */
  private static class SollStatusPropertyDescriptor extends StringPropertyDescriptor {
    /**
     * Constructor for string property descriptor.
     * 
     * @param beanClass bean class this property to be a member of.
     * @throws Exception if something goes wrong.
     */
    SollStatusPropertyDescriptor(final Class<DP1Ecu> beanClass) throws Exception {
      // Read-only: the getter is getSollStatus, which returns text such as "available", and no
      // setter is given.
      super("sollStatus", beanClass, "getSollStatus", null);
      setDisplayName(Res.get(CLSID, 6));
      setPreferred(true);
      setMandatory(1);
    }
  }

  /**
   * Property descriptor for istStatus.
   */
  private static class IstStatusPropertyDescriptor extends StringPropertyDescriptor {
    /**
     * Constructor for string property descriptor.
     * 
     * @param beanClass bean class this property to be a member of.
     * @throws Exception if something goes wrong.
     */
    IstStatusPropertyDescriptor(final Class<DP1Ecu> beanClass) throws Exception {
      // Read-only like sollStatus, backed by getIstStatus.
      super("istStatus", beanClass, "getIstStatus", null);
      setDisplayName(Res.get(CLSID, 7));
      setPreferred(true);
      setMandatory(1);
    }
  }

  /**
   * Property descriptor to select the response id.
   */
  private static class ResponseIDPropertyDescriptor extends ByteArrayPropertyDescriptor {
    /**
     * Constructor for byte array property descriptor.
     * 
     * @param beanClass bean class this property to be a member of.
     * @throws Exception if something goes wrong.
     */
    ResponseIDPropertyDescriptor(final Class<DP1Ecu> beanClass) throws Exception {
      // The ID arrays go through the DP1Ecu accessors, whose nucleus copies them on both get and
      // set.
      super("responseID", beanClass);
      setDisplayName(Res.get(CLSID, 8));
      setShortDescription(Res.get(CLSID, 9));
      setPreferred(true);
      setMandatory(2);
    }
  }
}
