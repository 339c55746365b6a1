package com.ixtatia.fusoko.batterydiag2.data;

/**
 * Utility class, blurs time values.
 */
public class Blur {
    private Blur() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * Blurs valueInMinutes and returns the blurred value in minutes.
     * @param valueInMinutes time in minutes
     * @return blurred value in minutes
     */
    public static int calculateValueInMinutes(final int valueInMinutes) {
        // 0 stays 0 and 1 to 7 become 5. From 8 on the value is rounded to 15 min steps below 60,
        // 30 min steps below 4 h, 60 min steps below 10 h and whole days beyond. Examples: 8 gives
        // 15, 52 gives 45, 100 gives 90. Negative input reaches calculateValue and gives 0.
        switch (valueInMinutes) {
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
            final double[] steps = new double[] { 15.0, 30.0, 60.0, 24.0 * 60.0 };
            final int[] bounds = new int[4];
            bounds[0] = 0;
            bounds[1] = 60;
            bounds[2] = 4 * 60;
            bounds[3] = 10 * 60;
            return calculateValue(valueInMinutes, steps, bounds);
        }
    }

    /**
     * Blurs valueInSeconds and returns the blurred value in seconds.
     * @param valueInSeconds time in seconds
     * @return blurred value in seconds
     */
    public static int calculateValueInSeconds(final int valueInSeconds) {
        // 0 to 59 s give 0 and 60 to 449 s give 300. After that the same bands apply as in
        // minutes, scaled to seconds. Negative input gives 0 through calculateValue.
        if (0 <= valueInSeconds && valueInSeconds < 60) {
            return 0;
        }
        if (60 <= valueInSeconds && valueInSeconds < 450) {
            return 5 * 60;
        }
        final double[] steps = new double[] { 15.0 * 60, 30.0 * 60, 60.0 * 60, 24.0 * 60 * 60 };
        final int[] bounds = new int[4];
        bounds[0] = 0;
        bounds[1] = 60 * 60;
        bounds[2] = 4 * 60 * 60;
        bounds[3] = 10 * 60 * 60;
        return calculateValue(valueInSeconds, steps, bounds);
    }

    /**
     * Calculates the value itself for a value
     * @param value value
     * @param steps the steps
     * @param bounds the bounds
     * @return returns the value
     */
    private static int calculateValue(final int value, final double[] steps, final int[] bounds) {
        int indexMatchingTimeUnit;
        // The bands are half-open, [bounds[i], bounds[i+1]), and the last band has no upper end.
        if (bounds[0] <= value && value < bounds[1]) {
            indexMatchingTimeUnit = 0;
        } else if (bounds[1] <= value && value < bounds[2]) {
            indexMatchingTimeUnit = 1;
        } else if (bounds[2] <= value && value < bounds[3]) {
            indexMatchingTimeUnit = 2;
        } else {
            if (bounds[3] <= value) {
                indexMatchingTimeUnit = 3;
            } else {
                // Only values below bounds[0] land here.
                return 0;
            }
        }
        // The value is rounded to the nearest step counted from the band's lower bound. Math.round
        // rounds .5 up, and the result can reach the next bound. Examples: 55 min gives
        // round(3.67) = 4, so 60. 1400 min gives round(800 / 1440) = 1, so 600 + 1440 = 2040.
        final double convertedValue = (((double) value) - bounds[indexMatchingTimeUnit]) / steps[indexMatchingTimeUnit];
        return (int) (steps[indexMatchingTimeUnit] * Math.round(convertedValue)
                + bounds[indexMatchingTimeUnit]);
    }
}
