// Stand-in for the host runtime (value atoms): the read-only bean property "immutable" of an
// Immutable atom.
package com.teradyne.ds.gradex.value;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class ImmutableDescriptor extends PropertyDescriptor {

    public ImmutableDescriptor(Class<?> beanClass, String readMethodName, String writeMethodName)
            throws IntrospectionException {
        super("immutable", beanClass, readMethodName, writeMethodName);
    }
}
