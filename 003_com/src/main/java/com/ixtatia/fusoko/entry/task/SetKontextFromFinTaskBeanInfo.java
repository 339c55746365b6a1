/*
 * Describes SetKontextFromFinTask to the bean framework. getBeanClass names the task class, and
 * getBeanDescriptor builds the inherited descriptor from Res.get(CLSID, 1) and puts it in the
 * entry group under BeanGroup1.
 */
package com.ixtatia.fusoko.entry.task;

import com.ixtatia.fusoko.entry.EntryTacticBeanInfo;
import com.teradyne.ds.Res;

import java.beans.BeanDescriptor;

public class SetKontextFromFinTaskBeanInfo
    extends AbstractEntryDataBeanInfo
{

  /**
   * Passed to Res.get with 1 when the descriptor is built.
   */
  private static final int CLSID = 10242;

  @Override
  protected Class<SetKontextFromFinTask> getBeanClass()
  {

    return SetKontextFromFinTask.class;
  }

  @Override
  public BeanDescriptor getBeanDescriptor()
  {
    BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
    bd.setValue("BeanGroup1", EntryTacticBeanInfo.GROUP_ENTRY_FUSOKO);
    return bd;
  }
}
