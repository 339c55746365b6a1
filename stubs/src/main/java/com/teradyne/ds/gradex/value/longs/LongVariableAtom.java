// Stand-in for the host runtime (value atoms): a long variable atom.
package com.teradyne.ds.gradex.value.longs;

import com.teradyne.ds.gradex.value.LongValue;
import com.teradyne.ds.gradex.value.VariableAtom;

public class LongVariableAtom extends VariableAtom implements LongValue {

    public static final String PROPERTY_LONGVALUE = "longValue";

    @Override
    protected Object convert(Object value) {
        if (value == null || value instanceof Long) {
            return value;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        String s = value.toString().trim();
        return s.isEmpty() ? null : Long.decode(s);
    }

    @Override
    protected String getTypedPropertyName() {
        return PROPERTY_LONGVALUE;
    }

    @Override
    public Long getLongValue() {
        return (Long) getValue();
    }

    public void setLongValue(Long value) {
        setValue(value);
    }
}
