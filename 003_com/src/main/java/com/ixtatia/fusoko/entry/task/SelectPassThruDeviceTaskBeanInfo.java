/*
 * Describes SelectPassThruDeviceTask to the bean framework. getBeanClass names the task class, and
 * getBeanDescriptor builds the inherited descriptor from Res.get(CLSID, 1) and sets its BeanGroup1
 * value to the entry group.
 */
package com.ixtatia.fusoko.entry.task;

import com.ixtatia.fusoko.entry.EntryTacticBeanInfo;
import com.teradyne.ds.Res;

import java.beans.BeanDescriptor;

public class SelectPassThruDeviceTaskBeanInfo
    extends AbstractEntryDataBeanInfo
{

  /**
   * Used only as the first argument of Res.get, together with 1, when the descriptor is built.
   */
  private static final int CLSID = 10226;

  @Override
  protected Class<SelectPassThruDeviceTask> getBeanClass()
  {

    return SelectPassThruDeviceTask.class;
  }

  @Override
  public BeanDescriptor getBeanDescriptor()
  {
    BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
    bd.setValue("BeanGroup1", EntryTacticBeanInfo.GROUP_ENTRY_FUSOKO);
    return bd;
  }
}
