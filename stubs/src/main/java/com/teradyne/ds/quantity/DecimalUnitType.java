// Stand-in for the host runtime (quantities): a linear decimal unit (base = value * factor +
// offset); an inverse unit has base = factor / value (e.g. km/l against l/m).
package com.teradyne.ds.quantity;

import java.math.BigDecimal;
import java.math.MathContext;

import java.util.Locale;

public class DecimalUnitType extends AbstractUnitType implements FloatUnitType {

    private static final String[] PREFIXES = { "p", "n", "u", "m", "", "k", "M", "G", "T" };

    private final double factor;
    private final double offset;
    private final boolean inverse;
    private final boolean engineering;

    public DecimalUnitType(String name, String symbol, double factor, double offset, boolean inverse,
            boolean engineering) {
        super(name, symbol);
        this.factor = factor;
        this.offset = offset;
        this.inverse = inverse;
        this.engineering = engineering;
    }

    public DecimalUnitType(String name, String symbol, double factor) {
        this(name, symbol, factor, 0.0, false, false);
    }

    @Override
    public double toBase(double value) throws ConversionError {
        if (Double.isNaN(factor)) {
            throw new ConversionError("unit " + getName() + " is not linear");
        }
        if (inverse) {
            if (value == 0.0) {
                throw new ConversionError("zero in inverse unit " + getName());
            }
            return factor / value;
        }
        return value * factor + offset;
    }

    @Override
    public double fromBase(double value) throws ConversionError {
        if (Double.isNaN(factor)) {
            throw new ConversionError("unit " + getName() + " is not linear");
        }
        if (inverse) {
            if (value == 0.0) {
                throw new ConversionError("zero in inverse unit " + getName());
            }
            return factor / value;
        }
        return (value - offset) / factor;
    }

    @Override
    public String format(Object value) {
        if (!(value instanceof Number)) {
            return String.valueOf(value);
        }
        double d = ((Number) value).doubleValue();
        int decimals = value instanceof FormattedDecimal ? ((FormattedDecimal) value).getDecimalPlaces() : -1;
        if (Double.isNaN(d) || Double.isInfinite(d)) {
            return FormattedDecimal.format(d, decimals);
        }
        // 15 significant digits: more would print the binary noise of the arithmetic (0.2 / 0.001 as 200.00000000000003)
        MathContext precision = new MathContext(15);
        d = new BigDecimal(d).round(precision).doubleValue();
        if (engineering && d != 0.0) {
            int exp = (int) Math.floor(Math.log10(Math.abs(d)) / 3.0);
            exp = Math.max(-4, Math.min(4, exp));
            double scaled = new BigDecimal(d / Math.pow(1000.0, exp)).round(precision).doubleValue();
            return FormattedDecimal.format(scaled, decimals) + " " + PREFIXES[exp + 4] + getSymbol();
        }
        return FormattedDecimal.format(d, decimals) + (getSymbol().isEmpty() ? "" : " " + getSymbol());
    }

    @Override
    public Object parse(String text) throws ConversionError {
        String t = text == null ? "" : text.trim();
        if (!getSymbol().isEmpty() && t.endsWith(getSymbol())) {
            t = t.substring(0, t.length() - getSymbol().length()).trim();
        }
        try {
            return Double.valueOf(t.replace(',', '.').toLowerCase(Locale.ROOT));
        } catch (NumberFormatException e) {
            throw new ConversionError("not a number: " + text, e);
        }
    }
}
