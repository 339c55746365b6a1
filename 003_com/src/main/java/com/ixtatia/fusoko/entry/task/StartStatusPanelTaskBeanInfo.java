/*
 * Bean description for StartStatusPanelTask: getBeanClass identifies the task class, and
 * getBeanDescriptor creates the descriptor from the Res entry for CLSID with index 1 and sets
 * BeanGroup1 to the entry group constant.
 */
package com.ixtatia.fusoko.entry.task;

import com.ixtatia.fusoko.entry.EntryTacticBeanInfo;
import com.teradyne.ds.Res;

import java.beans.BeanDescriptor;

/**
 * Bean communication class for StartStatusPanelTask
 */
public class StartStatusPanelTaskBeanInfo extends AbstractEntryDataBeanInfo
{
   private static final int CLSID = 10228;
   
   /**
    * {@inheritDoc}
    */
   @Override
   protected Class<StartStatusPanelTask> getBeanClass()
   {
      return StartStatusPanelTask.class;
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
