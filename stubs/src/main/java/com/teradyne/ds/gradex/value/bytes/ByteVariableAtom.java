// Stand-in for the host runtime (value atoms): a byte variable atom.
package com.teradyne.ds.gradex.value.bytes;

import com.teradyne.ds.gradex.value.ByteValue;
import com.teradyne.ds.gradex.value.VariableAtom;

public class ByteVariableAtom extends VariableAtom implements ByteValue {

    public static final String PROPERTY_BYTEVALUE = "byteValue";

    @Override
    protected Object convert(Object value) {
        if (value == null || value instanceof Byte) {
            return value;
        }
        if (value instanceof Number) {
            return ((Number) value).byteValue();
        }
        String s = value.toString().trim();
        return s.isEmpty() ? null : (byte) Integer.decode(s).intValue();
    }

    @Override
    protected String getTypedPropertyName() {
        return PROPERTY_BYTEVALUE;
    }

    @Override
    public Byte getByteValue() {
        return (Byte) getValue();
    }

    public void setByteValue(Byte value) {
        setValue(value);
    }
}
