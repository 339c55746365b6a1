/*
 * Bean description for SetupPingTask: the descriptor is built from the Res entry for CLSID and
 * index 1 and placed in the entry group through the BeanGroup1 value.
 */
package com.ixtatia.fusoko.entry.task;

import com.ixtatia.fusoko.entry.EntryTacticBeanInfo;
import com.teradyne.ds.Res;

import java.beans.BeanDescriptor;

public class SetupPingTaskBeanInfo extends AbstractEntryDataBeanInfo
{
   private static final int CLSID = 10275;

   /**
    * {@inheritDoc}
    */
   @Override
   protected Class<SetupPingTask> getBeanClass()
   {
      return SetupPingTask.class;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public BeanDescriptor getBeanDescriptor()
   {
      BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
      bd.setValue("BeanGroup1", EntryTacticBeanInfo.GROUP_ENTRY_FUSOKO);

      return bd;
   }
}
