// Stand-in for the host runtime (value atoms): an integer variable atom.
package com.teradyne.ds.gradex.value.integer;

import com.teradyne.ds.gradex.value.IntegerVariable;
import com.teradyne.ds.gradex.value.VariableAtom;

public class IntegerVariableAtom extends VariableAtom implements IntegerVariable {

    public static final String PROPERTY_INTEGERVALUE = "integerValue";

    @Override
    protected Object convert(Object value) {
        if (value == null || value instanceof Integer) {
            return value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        String s = value.toString().trim();
        return s.isEmpty() ? null : Integer.decode(s);
    }

    @Override
    protected String getTypedPropertyName() {
        return PROPERTY_INTEGERVALUE;
    }

    @Override
    public Integer getIntegerValue() {
        return (Integer) getValue();
    }

    @Override
    public void setIntegerValue(Integer value) {
        setValue(value);
    }
}
