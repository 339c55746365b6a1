package com.ixtatia.fusoko.entry.task;

import com.ixtatia.fusoko.entry.EntryTacticBeanInfo;
import com.teradyne.ds.Res;

import java.beans.BeanDescriptor;

/**
 * BeanDescriptor für eine Task.
 */
public class HVSecurityHintTaskBeanInfo extends AbstractEntryDataBeanInfo {

  private static final int CLSID = 10247;

  /**
   * Links this descriptor to HVSecurityHintTask.
   */
  @Override
  protected Class<HVSecurityHintTask> getBeanClass() {
    return HVSecurityHintTask.class;
  }

  /**
   * Liefert die BeanDescription f&uuml;r die zu beschreibende Tactic.
   * 
   * @return EntryTacticBeanDescriptor
   */
  @Override
  public BeanDescriptor getBeanDescriptor() {
    // The display name comes from Res with this CLSID and index 1. The descriptor is then filed
    // under the Fusoko entry group.
    BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
    bd.setValue("BeanGroup1", EntryTacticBeanInfo.GROUP_ENTRY_FUSOKO);
    return bd;
  }
}
