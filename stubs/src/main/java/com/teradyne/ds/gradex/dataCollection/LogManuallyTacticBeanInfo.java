// Stand-in for the host runtime (data collection): bean properties of LogManuallyTactic (the three
// messages: texts or references to message atoms).
package com.teradyne.ds.gradex.dataCollection;

import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.message.MessagePropertyDescriptor;
import com.teradyne.ds.gradex.tactic.TacticSupportBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class LogManuallyTacticBeanInfo extends TacticSupportBeanInfo {

    @Override
    protected Class<?> getBeanClass() {
        return LogManuallyTactic.class;
    }

    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            return addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[] {
                message(LogManuallyTactic.PROPERTY_FUNCTION), message(LogManuallyTactic.PROPERTY_ITEM),
                message(LogManuallyTactic.PROPERTY_VALUE) });
        } catch (IntrospectionException e) {
            return super.getPropertyDescriptors();
        }
    }

    private ObjectPropertyDescriptor message(String name) throws IntrospectionException {
        ObjectPropertyDescriptor d = new MessagePropertyDescriptor(name, getBeanClass());
        d.setMandatory(1);
        return d;
    }
}
