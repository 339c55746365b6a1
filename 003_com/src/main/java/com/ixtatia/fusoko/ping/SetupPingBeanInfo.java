/*
 * Describes SetupPing to the bean framework. It appends the pingTactic reference property and the
 * setEcuInModelBools boolean property to the inherited descriptors, takes display texts from
 * resources keyed by CLSID and an index, and files the tactic under the ping group within the
 * tactic group.
 */
package com.ixtatia.fusoko.ping;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.BooleanObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class SetupPingBeanInfo extends ContainerTacticSupportBeanInfo {

 private static final int CLSID = 0x281E;
 private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(SetupPingBeanInfo.class);


 @Override
 public PropertyDescriptor[] getPropertyDescriptors() {
  try {
   // If building either descriptor throws, the failure is logged and null is returned instead of
   // the inherited descriptors.
   return addPropertyDescriptors(
       super.getPropertyDescriptors(),
       new PropertyDescriptor[] {
           new PingTacticPropertyDescriptor(getBeanClass()),
           new SetEcuInModelBoolsPropertyDescriptor(getBeanClass()),
       });
  } catch (Exception e) {
   LOGGER.warn("Error adding property descriptors", e);
   return null;
  }
 }


 @Override
 protected Class<SetupPing> getBeanClass() {
  return SetupPing.class;
 }


 @Override
 public BeanDescriptor getBeanDescriptor() {
  BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
  bd.setValue("BeanGroup1", GROUP_TACTIC + "/" + PingBeanInfo.GROUP_PING);
  return bd;
 }

 private static class PingTacticPropertyDescriptor extends ObjectPropertyDescriptor {

  PingTacticPropertyDescriptor(Class<SetupPing> beanClass) throws Exception {
   super(SetupPing.PROPERTY_PINGTACTIC, beanClass);
   setDisplayName(Res.get(CLSID, 2));
   setShortDescription(Res.get(CLSID, 3));
   setPreferred(true);
   setMandatory(0);
   // Limits the referenced object to Ping, the type SetupPing resolves this reference to.
   setReferenceClass(Ping.class);
  }
 }

 /**
  * Backs the flag that SetupPing reads through BooleanObjectPropertyDescriptor.getBoolean, where
  * an unset value means true.
  */
 private static class SetEcuInModelBoolsPropertyDescriptor extends BooleanObjectPropertyDescriptor {

  SetEcuInModelBoolsPropertyDescriptor(Class<SetupPing> beanClass) throws Exception {
   super(SetupPing.PROPERTY_SETECUINMODELBOOLS, beanClass);
   setDisplayName(Res.get(CLSID, 4));
   setShortDescription(Res.get(CLSID, 5));
   setPreferred(true);
   setMandatory(1);
  }
 }

}
