package com.ixtatia.fusoko.ping;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.ContainerAtomBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Bean Info.
 *
 */
public class MergedPingEcuBeanInfo extends ContainerAtomBeanInfo {
  private static final int CLSID = 10293;


  private static final Logger LOGGER = LogManager.getLogger(MergedPingEcuBeanInfo.class);

  /**
   * Returns the bean class.
   */
  protected Class<MergedPingEcu> getBeanClass() {
    return MergedPingEcu.class;
  }

  /**
   * Receive the Bean Descriptor
   * 
   * @return a BeanDescriptor.
   */
  public BeanDescriptor getBeanDescriptor() {
    // The display text comes from the resource entry for CLSID with index 1.
    BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
    // Files the bean under the ping group nested below the tactic group.
    bd.setValue("BeanGroup1", GROUP_TACTIC + "/" + PingBeanInfo.GROUP_PING);

    return bd;
  }

  /**
   * Returns descriptor for the properties
   * 
   * @return PropertyDescriptor, or null if they can not be created
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      // No own properties are added, so only the inherited descriptors are exposed.
      return addPropertyDescriptors(super.getPropertyDescriptors(),
          new PropertyDescriptor[] {});

    } catch (Exception e) {
      LOGGER.warn("Error adding property descriptors", e);
      // Returns null after logging the failure as a warning.
      return null;
    }
  }
}
