/*
 * Describes XRDHandoverStatusBar to the bean framework: the superclass descriptors plus one for
 * statusBarIcon, which refers to an ImageObject, and a bean descriptor in the authoring group.
 * Display texts come from Res under 10482, with index 1 for the bean and 2 and 3 for the property.
 */
package com.ixtatia.fusoko.bigData.xrd;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.imports.ImageObject;
import com.teradyne.ds.gradex.statusbar.StatusBarBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class XRDHandoverStatusBarBeanInfo extends StatusBarBeanInfo
{
  private static final int CLSID = 10482;
  private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(XRDHandoverStatusBarBeanInfo.class);

  protected Class<XRDHandoverStatusBar> getBeanClass()
  {
    return XRDHandoverStatusBar.class;
  }

  @Override
  public PropertyDescriptor[] getPropertyDescriptors()
  {
    try
    {
      // If building the extra descriptor throws, the warning is logged and null is returned in
      // place of the superclass descriptors.
      return addPropertyDescriptors(
        super.getPropertyDescriptors(), 
        new PropertyDescriptor[] {
        new XRDHandoverStatusBarBeanInfo.StatusBarIconPropertyDescriptor(getBeanClass()) });
    }
    catch (Exception e) {
      LOGGER.warn("Error adding property descriptors", e);
    }return null;
  }

  public BeanDescriptor getBeanDescriptor()
  {
    BeanDescriptor bd = getBeanDescriptor(Res.get(10482, 1));

    bd.setValue("BeanGroup1", GROUP_AUTHORING);

    return bd;
  }

  private static class StatusBarIconPropertyDescriptor extends ObjectPropertyDescriptor
  {
    StatusBarIconPropertyDescriptor(Class<XRDHandoverStatusBar> beanClass)
      throws Exception
    {
      // This name must match the bean's getStatusBarIcon and setStatusBarIcon pair.
      super("statusBarIcon", beanClass);

      setDisplayName(Res.get(10482, 2));
      setShortDescription(Res.get(10482, 3));
      setPreferred(true);
      setMandatory(0);
      setReferenceClass(ImageObject.class);
    }
  }
}
