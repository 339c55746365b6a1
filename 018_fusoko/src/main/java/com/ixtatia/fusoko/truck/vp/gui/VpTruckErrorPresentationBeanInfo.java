/*
 * Describes VpTruckErrorPresentation as a bean for the authoring environment. The display name
 * comes from resource table entry 1 under CLSID, and the bean is filed in the authoring group. The
 * class adds no properties of its own, so only the inherited descriptors are exposed.
 */
package com.ixtatia.fusoko.truck.vp.gui;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class VpTruckErrorPresentationBeanInfo extends ContainerTacticSupportBeanInfo
{
   private static final int CLSID = 15028;
   
   private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger (VpTruckErrorPresentationBeanInfo.class);

   @Override
   protected Class<VpTruckErrorPresentation> getBeanClass()
   {
      return VpTruckErrorPresentation.class;
   }

   /*
    * (non-Javadoc)
    *
    * @see java.beans.BeanInfo#getBeanDescriptor()
    */
   @Override
   public BeanDescriptor getBeanDescriptor()
   {
      BeanDescriptor bd = getBeanDescriptor (Res.get (CLSID, 1));
      bd.setValue ("BeanGroup1", GROUP_AUTHORING);
      return bd;
   }

   @Override
   public PropertyDescriptor[] getPropertyDescriptors()
   {
      // Stays null if adding the descriptors throws. In that case a warning is logged and callers
      // receive null instead of an array.
      PropertyDescriptor pdList[] = null;
      try
      {
         // add properties of this class
         pdList = addPropertyDescriptors (super.getPropertyDescriptors(), new PropertyDescriptor[] {
         // none
         });
      }
      catch (Exception e)
      {
         LOGGER.warn ("Error adding property descriptors", e);
      }

      return pdList;
   }
}
