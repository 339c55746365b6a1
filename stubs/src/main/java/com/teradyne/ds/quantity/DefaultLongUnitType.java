// Stand-in for the host runtime (quantities): long unit shown in decimal.
package com.teradyne.ds.quantity;

public class DefaultLongUnitType extends AbstractUnitType implements LongUnitType {

    public DefaultLongUnitType(String name, String symbol) {
        super(name, symbol);
    }

    @Override
    public String format(Object value) {
        return value instanceof Number ? Long.toString(((Number) value).longValue()) : String.valueOf(value);
    }

    @Override
    public Object parse(String text) throws ConversionError {
        try {
            return Long.valueOf(text.trim());
        } catch (NumberFormatException e) {
            throw new ConversionError("not a long: " + text, e);
        }
    }
}
