/*
 * Rounds a duration, given in minutes or seconds, to a coarser value by snapping it to steps that
 * grow with its size. Both public methods settle small values themselves and pass the rest to
 * calculateValue with matching step and bound tables.
 */
package com.ixtatia.fusoko.batterydiag.data;

public class Blur {

    private Blur() {
        throw new IllegalStateException("Utility class");
    }

    public static int calculateValueInMinutes(int value) {

        switch (value) {
        case 0:
            return 0;
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
            return 5;
        default:
            // Example: 100 min lies in [60,240) with step 30, (100-60)/30 = 1.33 rounds to 1,
            // giving 90; values 8 to 59 snap to multiples of 15 from 0.
            double[] steps = { 15D, 30D, 60D, 24 * 60D };
            int[] bounds = { 0, 60, 240, 600 };

            return calculateValue(value, steps, bounds);
        }
    }

    public static int calculateValueInSeconds(int value) {

        if (value >= 0 && value < 60) {
            return 0;
        }

        if (60 <= value && value < 450) {
            return 300;
        }

        double[] steps = { 15D * 60D, 30D * 60D, 60D * 60D, 24 * 60D * 60D };
        int[] bounds = { 0, 60 * 60, 240 * 60, 600 * 60 };

        return calculateValue(value, steps, bounds);
    }

    private static int calculateValue(int value, double[] steps, int[] bounds) {
        int index = 0;
        if (bounds[0] <= value && value < bounds[1]) {
            index = 0;
        } else if (bounds[1] <= value && value < bounds[2]) {
            index = 1;
        } else if (bounds[2] <= value && value < bounds[3]) {
            index = 2;
        } else if (bounds[3] <= value) {
            index = 3;
        } else {
            // Reached only for negative values, which map to 0.
            return 0;
        }

        double stepsFromBound = (value - bounds[index]) / steps[index];
        // Math.round sends halves up: 450 s lies in [0,3600) with step 900, 450/900 = 0.5 rounds
        // to 1, giving 900.
        return (int) (bounds[index] + steps[index] * Math.round(stepsFromBound));
    }
}
