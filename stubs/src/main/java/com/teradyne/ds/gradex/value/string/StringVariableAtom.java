// Stand-in for the host runtime (value atoms): a text variable atom.
package com.teradyne.ds.gradex.value.string;

import com.teradyne.ds.gradex.value.StringVariable;
import com.teradyne.ds.gradex.value.ValueFormat;
import com.teradyne.ds.gradex.value.VariableAtom;

public class StringVariableAtom extends VariableAtom implements StringVariable {

    public static final String PROPERTY_STRINGVALUE = "stringValue";

    @Override
    protected Object convert(Object value) {
        return value == null || value instanceof String ? value : ValueFormat.format(value);
    }

    @Override
    protected String getTypedPropertyName() {
        return PROPERTY_STRINGVALUE;
    }

    @Override
    public String getStringValue() {
        return (String) getValue();
    }

    @Override
    public void setStringValue(String value) {
        setValue(value);
    }
}
