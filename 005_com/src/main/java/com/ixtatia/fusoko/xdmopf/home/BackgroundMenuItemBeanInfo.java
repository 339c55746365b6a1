/*
 * Describes BackgroundMenuItem to the bean property system. getPropertyDescriptors appends four
 * descriptors, one per property constant of BackgroundMenuItem, to those of the superclass. Each
 * nested descriptor class binds a property name to the bean class and takes its display name and
 * short description from resource entries under CLSID. getBeanDescriptor places the bean in the
 * authoring group and marks it hidden.
 */
package com.ixtatia.fusoko.xdmopf.home;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.GrAtomBeanInfo;
import com.teradyne.ds.gradex.atom.tree.AbstractTree;
import com.teradyne.ds.gradex.beans.ColorPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.imports.ImageObject;
import com.teradyne.ds.gradex.message.MessagePropertyDescriptor;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class BackgroundMenuItemBeanInfo extends GrAtomBeanInfo
{
  private static final int CLSID = 10486;

  private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(BackgroundMenuItemBeanInfo.class);

  @Override
  public PropertyDescriptor[] getPropertyDescriptors()
  {
    try
    {
      // Any of the four constructors can throw; a single failure drops them all, because the catch
      // only logs it and the method then returns null rather than the superclass descriptors.
      return addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[] {new BackgroundColorPropertyDescriptor(getBeanClass()),
          new HeadingTextPropertyDescriptor(getBeanClass()), new HeadingIconPropertyDescriptor(getBeanClass()),
          new DiagTreePropertyDescriptor(getBeanClass()), });
    }
    catch (Exception e)
    {
      LOGGER.warn("Error adding property descriptors", e);
    }
    return null;
  }

  protected Class<BackgroundMenuItem> getBeanClass()
  {
    return BackgroundMenuItem.class;
  }

  @Override
  public BeanDescriptor getBeanDescriptor()
  {
    // The bean name comes from resource entry 1 under CLSID, and setHidden(true) marks the bean,
    // per java.beans, as meant for tools rather than for people.
    BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
    bd.setValue("BeanGroup1", GROUP_AUTHORING);
    bd.setHidden(true);
    bd.setExpert(false);
    bd.setPreferred(false);
    return bd;
  }

  private static class BackgroundColorPropertyDescriptor extends ColorPropertyDescriptor
  {
    BackgroundColorPropertyDescriptor(Class<BackgroundMenuItem> beanClass) throws Exception
    {
      super(BackgroundMenuItem.PROPERTY_BACKGROUNDCOLOR, beanClass);
      setDisplayName(Res.get(CLSID, 2));
      setShortDescription(Res.get(CLSID, 3));
      setPreferred(true);
      // Background colour gets mandatory value 1, while the other three properties use 0.
      setMandatory(1);
    }
  }

  private static class HeadingTextPropertyDescriptor extends MessagePropertyDescriptor
  {
    HeadingTextPropertyDescriptor(Class<BackgroundMenuItem> beanClass) throws Exception
    {
      super(BackgroundMenuItem.PROPERTY_HEADINGTEXT, beanClass);
      setDisplayName(Res.get(CLSID, 4));
      setShortDescription(Res.get(CLSID, 5));
      setPreferred(true);
      setMandatory(0);
    }
  }

  private static class HeadingIconPropertyDescriptor extends ObjectPropertyDescriptor
  {
    HeadingIconPropertyDescriptor(Class<BackgroundMenuItem> beanClass) throws Exception
    {
      super(BackgroundMenuItem.PROPERTY_HEADINGICON, beanClass);
      setDisplayName(Res.get(CLSID, 6));
      setShortDescription(Res.get(CLSID, 7));
      setPreferred(true);
      setMandatory(0);
      // Limits the heading icon reference to ImageObject, the type getHeadingIconAsImage resolves
      // it to.
      setReferenceClass(ImageObject.class);
    }
  }

  private static class DiagTreePropertyDescriptor extends ObjectPropertyDescriptor
  {
    DiagTreePropertyDescriptor(Class<BackgroundMenuItem> beanClass) throws Exception
    {
      super(BackgroundMenuItem.PROPERTY_DIAGTREE, beanClass);
      setDisplayName(Res.get(CLSID, 8));
      setShortDescription(Res.get(CLSID, 9));
      setPreferred(true);
      setMandatory(0);
      // Limits the tree reference to AbstractTree, matching what getDiagTreeAsTree resolves.
      setReferenceClass(AbstractTree.class);
    }
  }
}
