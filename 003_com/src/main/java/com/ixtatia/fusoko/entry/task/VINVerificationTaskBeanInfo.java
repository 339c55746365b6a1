/*
 * Describes VINVerificationTask as a bean: it names the bean class, takes the descriptor text from
 * Res under this class's CLSID, and places the bean in the EntryTacticBeanInfo entry group.
 */
package com.ixtatia.fusoko.entry.task;

import com.ixtatia.fusoko.entry.EntryTacticBeanInfo;
import com.teradyne.ds.Res;

import java.beans.BeanDescriptor;

public class VINVerificationTaskBeanInfo extends AbstractEntryDataBeanInfo {

    private static final int CLSID = 10241;

    @Override
    protected Class<VINVerificationTask> getBeanClass() {
        return VINVerificationTask.class;
    }

    @Override
    public BeanDescriptor getBeanDescriptor() {
        final BeanDescriptor bd = this.getBeanDescriptor(Res.get(CLSID, 1));
        bd.setValue("BeanGroup1", EntryTacticBeanInfo.GROUP_ENTRY_FUSOKO);
        return bd;
    }
}
