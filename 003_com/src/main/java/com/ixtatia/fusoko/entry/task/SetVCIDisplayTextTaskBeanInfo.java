/*
 * Bean description for SetVCIDisplayTextTask: getBeanClass names the task class, and
 * getBeanDescriptor builds a descriptor from the Res entry for CLSID with index 1, then tags it
 * with the entry group under the key BeanGroup1.
 */
package com.ixtatia.fusoko.entry.task;

import com.ixtatia.fusoko.entry.EntryTacticBeanInfo;
import com.teradyne.ds.Res;

import java.beans.BeanDescriptor;

/**
 * Bean communication class for SetVCIDisplayTextTask
 */
public class SetVCIDisplayTextTaskBeanInfo extends AbstractEntryDataBeanInfo
{
   private static final int CLSID = 10227;

   /**
    * {@inheritDoc}
    */
   @Override
   protected Class<SetVCIDisplayTextTask> getBeanClass()
   {
      return SetVCIDisplayTextTask.class;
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
