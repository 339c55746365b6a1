/*
 * Turns a violation counter code from 0 to 3 into its count range text, with N/A for any other
 * code.
 */
package com.ixtatia.fusoko.batterydiag.parser.hv;

public class ViolationCount {

    private ViolationCount() {

    }

    public static String toString(final int count) {
        switch (count) {

            case 0:
                return "0";
            case 1:
                return "1-4";
            case 2:
                return "5-10";
            case 3:
                return ">=11";
            default:
                return "N/A";

        }

    }

}
