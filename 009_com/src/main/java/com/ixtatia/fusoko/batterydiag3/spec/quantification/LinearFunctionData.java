/*
 * Immutable set of four doubles named min, max, res and off, held as one entry of a
 * LinearFunctionQuantity. The class only stores and returns these values and does no arithmetic
 * with them.
 */
package com.ixtatia.fusoko.batterydiag3.spec.quantification;

public class LinearFunctionData implements
        IData {

    private final double min;
    private final double max;
    private final double res;
    private final double off;


    public LinearFunctionData(final double min, final double max,
            final double res, final double off) {
        this.min = min;
        this.max = max;
        this.res = res;
        this.off = off;
    }


    public double getMin() {
        return min;
    }


    public double getMax() {
        return max;
    }


    public double getRes() {
        return res;
    }


    public double getOff() {
        return off;
    }

}
