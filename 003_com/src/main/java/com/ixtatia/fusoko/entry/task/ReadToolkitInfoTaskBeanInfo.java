/*
 * Describes ReadToolkitInfoTask as a bean: getBeanClass names the task class, and
 * getBeanDescriptor builds the descriptor from the Res.get(CLSID, 1) text through the inherited
 * helper and tags it with the Fusoko entry group.
 */
package com.ixtatia.fusoko.entry.task;

import com.ixtatia.fusoko.entry.EntryTacticBeanInfo;
import com.teradyne.ds.Res;

import java.beans.BeanDescriptor;

/**
 * The Class ReadToolkitInfoTaskBeanInfo.
 */
public class ReadToolkitInfoTaskBeanInfo extends AbstractEntryDataBeanInfo {

  private static final int CLSID = 10229;

  @Override
  protected Class<ReadToolkitInfoTask> getBeanClass() {
    return ReadToolkitInfoTask.class;
  }

  @Override
  public BeanDescriptor getBeanDescriptor() {
    BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
    bd.setValue("BeanGroup1", EntryTacticBeanInfo.GROUP_ENTRY_FUSOKO);
    return bd;
  }
}
