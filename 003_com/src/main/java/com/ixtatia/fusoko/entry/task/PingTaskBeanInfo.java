/*
 * Describes PingTask as a bean: getBeanClass names the task class, and getBeanDescriptor builds
 * the descriptor from the Res.get(CLSID, 1) text through the inherited helper and tags it with the
 * Fusoko entry group.
 */
package com.ixtatia.fusoko.entry.task;

import com.ixtatia.fusoko.entry.EntryTacticBeanInfo;
import com.teradyne.ds.Res;

import java.beans.BeanDescriptor;

/**
 * Beanbeschreibung der EntryTask für Ping.
 */
public class PingTaskBeanInfo extends AbstractEntryDataBeanInfo {

  private static final int CLSID = 10276;

  @Override
  protected Class<PingTask> getBeanClass() {
    return PingTask.class;
  }

  @Override
  public BeanDescriptor getBeanDescriptor() {
    BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
    bd.setValue("BeanGroup1", EntryTacticBeanInfo.GROUP_ENTRY_FUSOKO);
    return bd;
  }

}
