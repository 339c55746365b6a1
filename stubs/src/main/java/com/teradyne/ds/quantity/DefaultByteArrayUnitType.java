// Stand-in for the host runtime (quantities): unit of byte array values, shown as hex or bit
// groups.
package com.teradyne.ds.quantity;

import java.io.ByteArrayOutputStream;

public class DefaultByteArrayUnitType extends AbstractUnitType {

    private final boolean bits;

    public DefaultByteArrayUnitType(String name, String symbol, boolean bits) {
        super(name, symbol);
        this.bits = bits;
    }

    @Override
    public String format(Object value) {
        if (!(value instanceof byte[])) {
            return String.valueOf(value);
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : (byte[]) value) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            if (bits) {
                String s = Integer.toBinaryString(b & 0xFF);
                sb.append("00000000".substring(s.length())).append(s);
            } else {
                sb.append(String.format("%02X", b & 0xFF));
            }
        }
        return sb.toString();
    }

    @Override
    public Object parse(String text) throws ConversionError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (String s : text.trim().split("\\s+")) {
                if (!s.isEmpty()) {
                    out.write(Integer.parseInt(s, bits ? 2 : 16));
                }
            }
        } catch (NumberFormatException e) {
            throw new ConversionError("not a byte array: " + text, e);
        }
        return out.toByteArray();
    }
}
