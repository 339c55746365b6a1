// Stand-in for the host runtime (quantities): unit of plain text values.
package com.teradyne.ds.quantity;

public class DefaultStringUnitType extends AbstractUnitType {

    public DefaultStringUnitType(String name, String symbol) {
        super(name, symbol);
    }

    @Override
    public String format(Object value) {
        return String.valueOf(value);
    }

    @Override
    public Object parse(String text) {
        return text;
    }
}
