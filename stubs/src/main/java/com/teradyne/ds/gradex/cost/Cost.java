// Stand-in for the host runtime (costs): what running a test costs (e.g. its duration in seconds),
// used to order tests of equal weight.
package com.teradyne.ds.gradex.cost;

public class Cost implements Comparable<Cost> {

    private final double value;

    public Cost(double value) {
        this.value = value;
    }

    public double getValue() {
        return value;
    }

    @Override
    public int compareTo(Cost other) {
        return Double.compare(value, other.value);
    }

    @Override
    public String toString() {
        return Double.toString(value);
    }
}
