// Stand-in for the host runtime (quantities): integer unit shown in decimal, hexadecimal or binary.
package com.teradyne.ds.quantity;

public class DefaultIntUnitType extends AbstractUnitType implements IntUnitType {

    private final int radix;

    public DefaultIntUnitType(String name, String symbol, int radix) {
        super(name, symbol);
        this.radix = radix;
    }

    @Override
    public String format(Object value) {
        if (!(value instanceof Number)) {
            return String.valueOf(value);
        }
        long v = ((Number) value).longValue();
        switch (radix) {
        case 16:
            return "0x" + Long.toHexString(v).toUpperCase();
        case 2:
            return Long.toBinaryString(v) + "b";
        default:
            return Long.toString(v);
        }
    }

    @Override
    public Object parse(String text) throws ConversionError {
        String t = text.trim().toLowerCase();
        try {
            if (radix == 16) {
                return Integer.valueOf((int) Long.parseLong(t.startsWith("0x") ? t.substring(2) : t, 16));
            }
            if (radix == 2) {
                return Integer.valueOf((int) Long.parseLong(t.endsWith("b") ? t.substring(0, t.length() - 1) : t, 2));
            }
            return Integer.valueOf(t);
        } catch (NumberFormatException e) {
            throw new ConversionError("not an integer: " + text, e);
        }
    }
}
