// Stand-in for the host runtime (quantities): a unit shown in composed parts (h:m:s, ft/in,
// deg/min/sec); the value itself is held in the smallest part's decimal unit.
package com.teradyne.ds.quantity;

public class ComposedUnitType extends AbstractUnitType implements FloatUnitType {

    private final double factor;
    private final int[] divisors;
    private final String[] partSymbols;

    /**
     * @param factor      base-unit value of one largest part
     * @param divisors    how many of the next part make one of the previous (e.g. {60, 60})
     * @param partSymbols symbol after each part
     */
    public ComposedUnitType(String name, String symbol, double factor, int[] divisors, String[] partSymbols) {
        super(name, symbol);
        this.factor = factor;
        this.divisors = divisors.clone();
        this.partSymbols = partSymbols.clone();
    }

    @Override
    public double toBase(double value) {
        return value * factor;
    }

    @Override
    public double fromBase(double value) {
        return value / factor;
    }

    @Override
    public String format(Object value) {
        if (!(value instanceof Number)) {
            return String.valueOf(value);
        }
        double v = ((Number) value).doubleValue();
        StringBuilder sb = new StringBuilder(v < 0 ? "-" : "");
        v = Math.abs(v);
        long whole = (long) Math.floor(v);
        double rest = v - whole;
        sb.append(whole).append(partSymbols[0]);
        for (int i = 0; i < divisors.length; i++) {
            rest *= divisors[i];
            long part = i == divisors.length - 1 ? Math.round(rest) : (long) Math.floor(rest);
            rest -= part;
            sb.append(' ').append(part).append(partSymbols[i + 1]);
        }
        return sb.toString();
    }

    @Override
    public Object parse(String text) throws ConversionError {
        String[] parts = text.trim().split("[^0-9.\\-]+");
        double value = 0.0;
        double scale = 1.0;
        try {
            int n = 0;
            for (String p : parts) {
                if (p.isEmpty()) {
                    continue;
                }
                value += Double.parseDouble(p) / scale;
                if (n < divisors.length) {
                    scale *= divisors[n];
                }
                n++;
            }
        } catch (NumberFormatException e) {
            throw new ConversionError("not a composed value: " + text, e);
        }
        return value;
    }
}
