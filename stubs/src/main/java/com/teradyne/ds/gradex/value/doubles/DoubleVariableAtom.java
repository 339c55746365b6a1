// Stand-in for the host runtime (value atoms): a double variable atom.
package com.teradyne.ds.gradex.value.doubles;

import com.teradyne.ds.gradex.value.DoubleValue;
import com.teradyne.ds.gradex.value.VariableAtom;

public class DoubleVariableAtom extends VariableAtom implements DoubleValue {

    public static final String PROPERTY_DOUBLEVALUE = "doubleValue";

    @Override
    protected Object convert(Object value) {
        if (value == null || value instanceof Double) {
            return value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        String s = value.toString().trim();
        return s.isEmpty() ? null : Double.valueOf(s);
    }

    @Override
    protected String getTypedPropertyName() {
        return PROPERTY_DOUBLEVALUE;
    }

    @Override
    public Double getDoubleValue() {
        return (Double) getValue();
    }

    public void setDoubleValue(Double value) {
        setValue(value);
    }
}
