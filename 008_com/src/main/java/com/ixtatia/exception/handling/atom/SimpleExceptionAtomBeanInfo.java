/*
 * Bean info for SimpleExceptionAtom. It adds an exception class property to the inherited
 * descriptors and files the bean under the exception-handling group of the tactic group. Its
 * display texts are looked up from resources by the class id.
 */
package com.ixtatia.exception.handling.atom;

import com.ixtatia.exception.handling.ExceptionAtomInterface;
import com.ixtatia.exception.handling.ExceptionHandlingBeanInfoInterface;
import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.GrAtomBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SimpleExceptionAtomBeanInfo extends GrAtomBeanInfo implements ExceptionHandlingBeanInfoInterface
{

  private static final int CLSID = 10521;

  private static final Logger LOGGER = LogManager.getLogger(SimpleExceptionAtomBeanInfo.class);

  // Resource strings
  private static final String STR_BEAN_DESCRIPTOR = Res.get(CLSID, 1);
  private static final String STR_EXCEPTION_CLASS_DESCRIPTOR =  Res.get(CLSID, 2);

  protected Class getBeanClass()
  {
    return SimpleExceptionAtom.class;
  }

  @Override
  public PropertyDescriptor[] getPropertyDescriptors()
  {
    try
    {
      // The added descriptor offers the handled exception classes as choices and uses the atom's
      // isReadOnly. If building it throws, a warning is logged and null is returned.
      return addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[] {
          new ExceptionAtomInterface.ExceptionClassPropertyDescriptor(getBeanClass(), STR_EXCEPTION_CLASS_DESCRIPTOR) });
    }
    catch (Exception e)
    {
      LOGGER.warn("Error adding property descriptors", e);
    }
    return null;
  }

  public BeanDescriptor getBeanDescriptor()
  {
    BeanDescriptor bd = getBeanDescriptor(STR_BEAN_DESCRIPTOR);
    // The group path is the tactic group and the exception-handling group joined by a slash.
    bd.setValue("BeanGroup1", GROUP_TACTIC + "/" + GROUP_EXEPTION_HANDLING);
    return bd;
  }

}
