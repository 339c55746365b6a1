// Stand-in for the host runtime (value atoms): a byte array variable atom; a text value is read as
// hex bytes ("0A 1B", "0x0A1B").
package com.teradyne.ds.gradex.value.bytearray;

import com.teradyne.ds.gradex.value.ByteArrayValue;
import com.teradyne.ds.gradex.value.VariableAtom;

public class ByteArrayVariableAtom extends VariableAtom implements ByteArrayValue {

    public static final String PROPERTY_BYTEARRAYVALUE = "byteArrayValue";

    @Override
    protected Object convert(Object value) {
        if (value == null || value instanceof byte[]) {
            return value;
        }
        String s = value.toString().replaceAll("\\s", "");
        if (s.startsWith("0x") || s.startsWith("0X")) {
            s = s.substring(2);
        }
        if (s.length() % 2 != 0) {
            throw new IllegalArgumentException("odd number of hex digits: " + value);
        }
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    @Override
    protected String getTypedPropertyName() {
        return PROPERTY_BYTEARRAYVALUE;
    }

    @Override
    public byte[] getByteArrayValue() {
        return (byte[]) getValue();
    }

    public void setByteArrayValue(byte[] value) {
        setValue(value);
    }
}
