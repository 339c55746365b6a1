package com.ixtatia.fusoko.entry.task;

import com.ixtatia.fusoko.entry.EntryTacticBeanInfo;
import com.teradyne.ds.Res;

import java.beans.BeanDescriptor;

public class SetNavigationPathTaskBeanInfo
    extends AbstractEntryDataBeanInfo
{

  private static final int CLSID = 10225;

  @Override
  protected Class<SetNavigationPathTask> getBeanClass()
  {

    return SetNavigationPathTask.class;
  }

  @Override
  public BeanDescriptor getBeanDescriptor()
  {
    // The descriptor is built from resource entry 1 of CLSID and grouped with the other Fusoko
    // entry beans.
    BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
    bd.setValue("BeanGroup1", EntryTacticBeanInfo.GROUP_ENTRY_FUSOKO);
    return bd;
  }
}
