/*
 * Describes KopierVorlageEntryTask as a bean: getBeanClass names the task class, and
 * getBeanDescriptor builds the descriptor from the Res.get(CLSID, 1) text through the inherited
 * helper, then files it under the Fusoko entry group.
 */
package com.ixtatia.fusoko.entry.task;

import com.ixtatia.fusoko.entry.EntryTacticBeanInfo;
import com.teradyne.ds.Res;

import java.beans.BeanDescriptor;

/**
 * Dummy-Tactic für kopieren.
 */
public class KopierVorlageEntryTaskBeanInfo extends AbstractEntryDataBeanInfo {

  private static final int CLSID = 99999;

  @Override
  protected Class<KopierVorlageEntryTask> getBeanClass() {
    return KopierVorlageEntryTask.class;
  }

  @Override
  public BeanDescriptor getBeanDescriptor() {
    BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
    // The "BeanGroup1" value puts this task in the same entry group as the other task bean infos.
    bd.setValue("BeanGroup1", EntryTacticBeanInfo.GROUP_ENTRY_FUSOKO);
    return bd;
  }

}
