// Stand-in for the host runtime (quantities): a unit shown in composed parts (h:m:s, ft/in,
// deg/min/sec); the value itself is held in the smallest part (e.g. seconds for h:m:s: 3723 is
// "1h 2m 3s").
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

    /** @return how many of the smallest part make one of the largest (e.g. 3600 for h:m:s) */
    private double smallestParts() {
        double n = 1.0;
        for (int d : divisors) {
            n *= d;
        }
        return n;
    }

    @Override
    public double toBase(double value) {
        return value * factor / smallestParts();
    }

    @Override
    public double fromBase(double value) {
        return value * smallestParts() / factor;
    }

    @Override
    public String format(Object value) {
        if (!(value instanceof Number)) {
            return String.valueOf(value);
        }
        double v = ((Number) value).doubleValue();
        StringBuilder sb = new StringBuilder(v < 0 ? "-" : "");
        long rest = Math.round(Math.abs(v));
        long[] parts = new long[divisors.length + 1];
        for (int i = divisors.length - 1; i >= 0; i--) {
            parts[i + 1] = rest % divisors[i];
            rest /= divisors[i];
        }
        parts[0] = rest;
        for (int i = 0; i < parts.length; i++) {
            sb.append(i == 0 ? "" : " ").append(parts[i]).append(partSymbols[i]);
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
        return value * smallestParts();
    }
}
