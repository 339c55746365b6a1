/*
 * Bean info for CallParallelObserverTask that puts its bean descriptor in the entry group.
 */
package com.ixtatia.fusoko.entry.task;

import com.ixtatia.fusoko.entry.EntryTacticBeanInfo;
import com.teradyne.ds.Res;

import java.beans.BeanDescriptor;

public class CallParallelObserverTaskBeanInfo extends AbstractEntryDataBeanInfo
{
    private static final int CLSID = 10237;

    @Override
    protected Class<CallParallelObserverTask> getBeanClass()
    {
        return CallParallelObserverTask.class;
    }

    @Override
    public BeanDescriptor getBeanDescriptor()
    {
        final BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
        bd.setValue("BeanGroup1", EntryTacticBeanInfo.GROUP_ENTRY_FUSOKO);
        return bd;
    }
}
