/*
 * Supplies reference resistance tables for five capacity classes. It also turns one of those
 * tables into a single value for a given cell temperature and state of charge, using two steps of
 * linear interpolation. A caller first gets a table from getRefValueSet, which fills the matching
 * static 8 by 6 array from constants and returns that array. The caller then passes the table to
 * getRefValue along with the temperature and charge level. getRefValue finds the two adjacent
 * state-of-charge columns and the two adjacent temperature rows around the inputs, and
 * linearInterpolation performs each one-dimensional step. The tables are static state shared by
 * every caller, and each fill call rewrites all 48 cells with the same constants.
 */
package com.ixtatia.fusoko.batterydiag2.profiler;

/**
 * ReferenceValues holds the sets of battery effective reference resistances for several capacity classes.
 *
 *
 * This class does not implement temperature profiler, it only calculates intermediate resistance values from the known
 * reference resistance values depending on the respective temperature of the cell in a measurement point.
 *
 */

public class ReferenceValues {

    /**
     * Two-dimensional arrays of reference resistances, one per capacity class.
     * Rows are temperature steps (-20C to 50C), columns are state of charge steps (100% to 50%).
     */
    private static float [][] refResistance60Ah = new float[8][6];
    /**
     * The other four tables use the same layout as the 60Ah one. Row r stands for -20 + 10*r
     * degrees, so row 7 is 50C. Column c stands for 100 - 10*c percent, so column 5 is 50%. An
     * array stays zero-filled until its class is first requested through getRefValueSet.
     */
    private static float [][] refResistance6070Ah = new float[8][6];
    private static float [][] refResistance7080Ah = new float[8][6];
    private static float [][] refResistance8095Ah = new float[8][6];
    private static float [][] refResistance95Ah = new float[8][6];

    /**
     * This constructor just makes sure the class can never be instantiated.
     *
     */
    private ReferenceValues(){
    }

    /**
     * Primary reference values information
     * Temperature (row)  State of Charge (column) --> resistance reference values
     *
     * @param chargingCapacity
     *
     * @return reference values
     */
    public static float[][] getRefValueSet (int chargingCapacity){
        // The classes are tested in ascending order, so the lower bound in each later condition is
        // already implied by the earlier test that failed. Zero and negative capacities fall into
        // the first class, and anything above 95 falls into the last. Each branch refills its
        // table before returning it, so the caller receives the shared static array itself. Any
        // change a caller makes to that array lasts only until the next request for the same
        // class.
        if(chargingCapacity <= 60){
            setRefResistance60Ah();

            return refResistance60Ah;
        }else if(chargingCapacity > 60 && chargingCapacity <=70){
            // For example, a capacity of 65 fails the <= 60 test and passes this one, so it gets
            // the 6070Ah table.
            setRefResistance6070Ah();

            return refResistance6070Ah;
        }else if (chargingCapacity > 70 && chargingCapacity <=80){
            setRefResistance7080Ah();

            return refResistance7080Ah;
        }else if (chargingCapacity > 80 && chargingCapacity <=95){
            setRefResistance8095Ah();

            return refResistance8095Ah;
        }else{
            // Capacity is an int, so this branch covers 96 and above, for example 100.
            setRefResistance95Ah();

            return refResistance95Ah;
        }
    }

    /**
     * getRefValue() returns a profiled reference value depending on temperature and state of charge values.
     *
     * @param temperature of the battery
     * @param chargingLevel i.e State of Charge value
     * @param refResistance is a going to be profiled reference from the predetermined set of state set values
     *
     */
    public static float getRefValue(float [][] refResistance , int temperature, float chargingLevel){
        // Within the chosen state-of-charge band, ya is the value at chargingLevel on the colder
        // bracketing row and yb is the value on the warmer row; yi then blends ya and yb by
        // temperature. Every branch assigns yi, so the initial zeros are never returned. Example
        // with the 60Ah table, temperature 5 and chargingLevel 85: the 80-90 band and rows 2 and 3
        // give ya = 3.86 + (3.87 - 3.86)/(80 - 90)*(85 - 90) = 3.865 and yb = 3.745, so yi = 3.865
        // + (3.745 - 3.865)/10*5 = 3.805.
        float ya = 0;
        float yb = 0;
        float yi = 0;

        // Each state-of-charge band is open at its lower end, so a level of exactly 90 goes to the
        // next band. There it sits at x1 and returns column 1 unchanged. The result is the same on
        // either side because adjacent bands share the column at their boundary.
        if(chargingLevel <=100 && chargingLevel > 90){                      // interpolate chargingLevel between 90% and 100%
            // Temperature bands are closed at their lower end. Since temperature is an int, this
            // band covers -11 and below. Values under -20 are extrapolated along the -20C to -10C
            // line rather than clamped, because linearInterpolation has no limits; for example,
            // -30 gives 2*ya - yb.
            if(temperature < -10){                                   // interpolate temperature between -20C and -10C
               ya = linearInterpolation(refResistance[0][0], refResistance[0][1], 100, 90, chargingLevel);
               yb = linearInterpolation(refResistance[1][0], refResistance[1][1], 100, 90, chargingLevel);
               // The int temperature is widened to float for this call; with temperature -15 the
               // result is exactly the midpoint of ya and yb.
               yi = linearInterpolation(ya, yb, -20, -10, temperature);

            }else if(temperature >= -10 && temperature < 0f){        // interpolate temperature between -10C and 0C
                // The float literals here and the int literals in the sibling branches convert to
                // the same float values, so both forms compute identically.
                ya = linearInterpolation(refResistance[1][0], refResistance[1][1], 100f, 90f, chargingLevel);
                yb = linearInterpolation(refResistance[2][0], refResistance[2][1], 100f, 90f, chargingLevel);
                yi = linearInterpolation(ya, yb, -10f, 0f, temperature);

            }else if(temperature >= 0 && temperature < 10){          // interpolate temperature between 0C and 10C
                ya = linearInterpolation(refResistance[2][0], refResistance[2][1], 100, 90, chargingLevel);
                yb = linearInterpolation(refResistance[3][0], refResistance[3][1], 100, 90, chargingLevel);
                yi = linearInterpolation(ya, yb, 0f, 10f, temperature);

            }else if(temperature >= 10 && temperature < 20){         // interpolate temperature between 10C and 20C
                ya = linearInterpolation(refResistance[3][0], refResistance[3][1], 100, 90, chargingLevel);
                yb = linearInterpolation(refResistance[4][0], refResistance[4][1], 100, 90, chargingLevel);
                yi = linearInterpolation(ya, yb, 10f, 20f, temperature);

            }else if(temperature >= 20 && temperature < 30){         // interpolate temperature between 20C and 30C
                ya = linearInterpolation(refResistance[4][0], refResistance[4][1], 100, 90, chargingLevel);
                yb = linearInterpolation(refResistance[5][0], refResistance[5][1], 100, 90, chargingLevel);
                yi = linearInterpolation(ya, yb, 20f, 30f, temperature);

            }else if(temperature >= 30 && temperature < 40){         // interpolate temperature between 30C and 40C
                ya = linearInterpolation(refResistance[5][0], refResistance[5][1], 100, 90, chargingLevel);
                yb = linearInterpolation(refResistance[6][0], refResistance[6][1], 100, 90, chargingLevel);
                yi = linearInterpolation(ya, yb, 30f, 40f, temperature);

            }else{                                                   // interpolate temperature between 40C and 50C
                // This branch covers temperature 40 and above. Anything over 50 is extrapolated
                // past row 7 along the 40C to 50C slope; for example, 60 gives 2*yb - ya.
                ya = linearInterpolation(refResistance[6][0], refResistance[6][1], 100, 90, chargingLevel);
                yb = linearInterpolation(refResistance[7][0], refResistance[7][1], 100, 90, chargingLevel);
                yi = linearInterpolation(ya, yb, 40f, 50f, temperature);
            }

        }else if(chargingLevel <=90 && chargingLevel > 80){             // interpolate chargingLevel between 80% and 90%
            if(temperature < -10){                                             // interpolate temperature between -20C and -10C
                // In this band the columns shift by one: column 1 is the 90% point and column 2 is
                // the 80% point, and the x arguments change to 90 and 80 to match.
                ya = linearInterpolation(refResistance[0][1], refResistance[0][2], 90, 80, chargingLevel);
                yb = linearInterpolation(refResistance[1][1], refResistance[1][2], 90, 80, chargingLevel);
                yi = linearInterpolation(ya, yb, -20, -10, temperature);

            }else if(temperature >= -10 && temperature < 0f){                 // interpolate temperature between -10C and 0C
                ya = linearInterpolation(refResistance[1][1], refResistance[1][2], 90f, 80f, chargingLevel);
                yb = linearInterpolation(refResistance[2][1], refResistance[2][2], 90f, 80f, chargingLevel);
                yi = linearInterpolation(ya, yb, -10f, 0f, temperature);

            }else if(temperature >= 0 && temperature < 10){                   // interpolate temperature between 0C and 10C
                ya = linearInterpolation(refResistance[2][1], refResistance[2][2], 90, 80, chargingLevel);
                yb = linearInterpolation(refResistance[3][1], refResistance[3][2], 90, 80, chargingLevel);
                yi = linearInterpolation(ya, yb, 0f, 10f, temperature);

            }else if(temperature >= 10 && temperature < 20){                  // interpolate temperature between 10C and 20C
                ya = linearInterpolation(refResistance[3][1], refResistance[3][2], 90, 80, chargingLevel);
                yb = linearInterpolation(refResistance[4][1], refResistance[4][2], 90, 80, chargingLevel);
                yi = linearInterpolation(ya, yb, 10f, 20f, temperature);

            }else if(temperature >= 20 && temperature < 30){                  // interpolate temperature between 20C and 30C
                ya = linearInterpolation(refResistance[4][1], refResistance[4][2], 90, 80, chargingLevel);
                yb = linearInterpolation(refResistance[5][1], refResistance[5][2], 90, 80, chargingLevel);
                yi = linearInterpolation(ya, yb, 20f, 30f, temperature);

            }else if(temperature >= 30 && temperature < 40){                  // interpolate temperature between 30C and 40C
                ya = linearInterpolation(refResistance[5][1], refResistance[5][2], 90, 80, chargingLevel);
                yb = linearInterpolation(refResistance[6][1], refResistance[6][2], 90, 80, chargingLevel);
                yi = linearInterpolation(ya, yb, 30f, 40f, temperature);

            }else{                                                            // interpolate temperature between 40C and 50C
                ya = linearInterpolation(refResistance[6][1], refResistance[6][2], 90, 80, chargingLevel);
                yb = linearInterpolation(refResistance[7][1], refResistance[7][2], 90, 80, chargingLevel);
                yi = linearInterpolation(ya, yb, 40f, 50f, temperature);
            }

        }else if(chargingLevel <=80 && chargingLevel > 70) {        // interpolate chargingLevel between 70% and 80%
            if(temperature < -10){                                        // interpolate temperature between -20C and -10C
                // Columns 2 and 3 are the 80% and 70% points. With a level of 72, the first step
                // moves 80% of the way from column 2 toward column 3, because (72 - 80)/(70 - 80)
                // = 0.8.
                ya = linearInterpolation(refResistance[0][2], refResistance[0][3], 80, 70, chargingLevel);
                yb = linearInterpolation(refResistance[1][2], refResistance[1][3], 80, 70, chargingLevel);
                yi = linearInterpolation(ya, yb, -20, -10, temperature);

            }else if(temperature >= -10 && temperature < 0f){            // interpolate temperature between -10C and 0C
                ya = linearInterpolation(refResistance[1][2], refResistance[1][3], 80f, 70f, chargingLevel);
                yb = linearInterpolation(refResistance[2][2], refResistance[2][3], 80f, 70f, chargingLevel);
                yi = linearInterpolation(ya, yb, -10f, 0f, temperature);

            }else if(temperature >= 0 && temperature < 10){              // interpolate temperature between 0C and 10C
                ya = linearInterpolation(refResistance[2][2], refResistance[2][3], 80, 70, chargingLevel);
                yb = linearInterpolation(refResistance[3][2], refResistance[3][3], 80, 70, chargingLevel);
                yi = linearInterpolation(ya, yb, 0f, 10f, temperature);

            }else if(temperature >= 10 && temperature < 20){             // interpolate temperature between 10C and 20C
                ya = linearInterpolation(refResistance[3][2], refResistance[3][3], 80, 70, chargingLevel);
                yb = linearInterpolation(refResistance[4][2], refResistance[4][3], 80, 70, chargingLevel);
                yi = linearInterpolation(ya, yb, 10f, 20f, temperature);

            }else if(temperature >= 20 && temperature < 30){             // interpolate temperature between 20C and 30C
                // Example with the 60Ah table, level 75 and temperature 25: ya = interp(3.70,
                // 3.73) = 3.715 and yb = interp(3.69, 3.73) = 3.71. Temperature 25 is halfway
                // between 20 and 30, so yi = 3.7125.
                ya = linearInterpolation(refResistance[4][2], refResistance[4][3], 80, 70, chargingLevel);
                yb = linearInterpolation(refResistance[5][2], refResistance[5][3], 80, 70, chargingLevel);
                yi = linearInterpolation(ya, yb, 20f, 30f, temperature);

            }else if(temperature >= 30 && temperature < 40){             // interpolate temperature between 30C and 40C
                ya = linearInterpolation(refResistance[5][2], refResistance[5][3], 80, 70, chargingLevel);
                yb = linearInterpolation(refResistance[6][2], refResistance[6][3], 80, 70, chargingLevel);
                yi = linearInterpolation(ya, yb, 30f, 40f, temperature);

            }else{                                                      // interpolate temperature between 40C and 50C
                ya = linearInterpolation(refResistance[6][2], refResistance[6][3], 80, 70, chargingLevel);
                yb = linearInterpolation(refResistance[7][2], refResistance[7][3], 80, 70, chargingLevel);
                yi = linearInterpolation(ya, yb, 40f, 50f, temperature);
            }

        }else if(chargingLevel <=70 && chargingLevel >= 60) {       // interpolate chargingLevel between 60% and 70%
            if(temperature < -10){                                        // interpolate temperature between -20C and -10C
                // This band alone is closed at both ends (>= 60), so a level of exactly 60 is
                // handled here and returns column 4, since x equals x2.
                ya = linearInterpolation(refResistance[0][3], refResistance[0][4], 70, 60, chargingLevel);
                yb = linearInterpolation(refResistance[1][3], refResistance[1][4], 70, 60, chargingLevel);
                yi = linearInterpolation(ya, yb, -20, -10, temperature);

            }else if(temperature >= -10 && temperature < 0f){            // interpolate temperature between -10C and 0C
                ya = linearInterpolation(refResistance[1][3], refResistance[1][4], 70f, 60f, chargingLevel);
                yb = linearInterpolation(refResistance[2][3], refResistance[2][4], 70f, 60f, chargingLevel);
                yi = linearInterpolation(ya, yb, -10f, 0f, temperature);

            }else if(temperature >= 0 && temperature < 10){              // interpolate temperature between 0C and 10C
                ya = linearInterpolation(refResistance[2][3], refResistance[2][4], 70, 60, chargingLevel);
                yb = linearInterpolation(refResistance[3][3], refResistance[3][4], 70, 60, chargingLevel);
                yi = linearInterpolation(ya, yb, 0f, 10f, temperature);

            }else if(temperature >= 10 && temperature < 20){             // interpolate temperature between 10C and 20C
                ya = linearInterpolation(refResistance[3][3], refResistance[3][4], 70, 60, chargingLevel);
                yb = linearInterpolation(refResistance[4][3], refResistance[4][4], 70, 60, chargingLevel);
                yi = linearInterpolation(ya, yb, 10f, 20f, temperature);

            }else if(temperature >= 20 && temperature < 30){             // interpolate temperature between 20C and 30C
                ya = linearInterpolation(refResistance[4][3], refResistance[4][4], 70, 60, chargingLevel);
                yb = linearInterpolation(refResistance[5][3], refResistance[5][4], 70, 60, chargingLevel);
                yi = linearInterpolation(ya, yb, 20f, 30f, temperature);

            }else if(temperature >= 30 && temperature < 40){             // interpolate temperature between 30C and 40C
                ya = linearInterpolation(refResistance[5][3], refResistance[5][4], 70, 60, chargingLevel);
                yb = linearInterpolation(refResistance[6][3], refResistance[6][4], 70, 60, chargingLevel);
                yi = linearInterpolation(ya, yb, 30f, 40f, temperature);

            }else{                                                      // interpolate temperature between 40C and 50C
                ya = linearInterpolation(refResistance[6][3], refResistance[6][4], 70, 60, chargingLevel);
                yb = linearInterpolation(refResistance[7][3], refResistance[7][4], 70, 60, chargingLevel);
                yi = linearInterpolation(ya, yb, 40f, 50f, temperature);
            }

        }else{                                                      // interpolate chargingLevel between 50% and 60%
            // This final branch is reached by levels below 60 and by any level that no earlier
            // band matched, and it uses columns 4 and 5. Levels under 50 are extrapolated past
            // column 5; for example, 40 gives 2*col5 - col4 on each row.
            if(temperature < -10){                                        // interpolate temperature between -20C and -10C
                ya = linearInterpolation(refResistance[0][4], refResistance[0][5], 60, 50, chargingLevel);
                yb = linearInterpolation(refResistance[1][4], refResistance[1][5], 60, 50, chargingLevel);
                yi = linearInterpolation(ya, yb, -20, -10, temperature);

            }else if(temperature >= -10 && temperature < 0f){            // interpolate temperature between -10C and 0C
                ya = linearInterpolation(refResistance[1][4], refResistance[1][5], 60f, 50f, chargingLevel);
                yb = linearInterpolation(refResistance[2][4], refResistance[2][5], 60f, 50f, chargingLevel);
                yi = linearInterpolation(ya, yb, -10f, 0f, temperature);

            }else if(temperature >= 0 && temperature < 10){              // interpolate temperature between 0C and 10C
                ya = linearInterpolation(refResistance[2][4], refResistance[2][5], 60, 50, chargingLevel);
                yb = linearInterpolation(refResistance[3][4], refResistance[3][5], 60, 50, chargingLevel);
                yi = linearInterpolation(ya, yb, 0f, 10f, temperature);

            }else if(temperature >= 10 && temperature < 20){             // interpolate temperature between 10C and 20C
                ya = linearInterpolation(refResistance[3][4], refResistance[3][5], 60, 50, chargingLevel);
                yb = linearInterpolation(refResistance[4][4], refResistance[4][5], 60, 50, chargingLevel);
                yi = linearInterpolation(ya, yb, 10f, 20f, temperature);

            }else if(temperature >= 20 && temperature < 30){             // interpolate temperature between 20C and 30C
                ya = linearInterpolation(refResistance[4][4], refResistance[4][5], 60, 50, chargingLevel);
                yb = linearInterpolation(refResistance[5][4], refResistance[5][5], 60, 50, chargingLevel);
                yi = linearInterpolation(ya, yb, 20f, 30f, temperature);

            }else if(temperature >= 30 && temperature < 40){             // interpolate temperature between 30C and 40C
                ya = linearInterpolation(refResistance[5][4], refResistance[5][5], 60, 50, chargingLevel);
                yb = linearInterpolation(refResistance[6][4], refResistance[6][5], 60, 50, chargingLevel);
                yi = linearInterpolation(ya, yb, 30f, 40f, temperature);

            }else{                                                      // interpolate temperature between 40C and 50C
                // Example with the 60Ah table at temperature 45 and level 55: ya = interp(3.80,
                // 3.87) = 3.835 and yb = interp(3.84, 3.91) = 3.875. Halfway between 40 and 50
                // this gives yi = 3.855.
                ya = linearInterpolation(refResistance[6][4], refResistance[6][5], 60, 50, chargingLevel);
                yb = linearInterpolation(refResistance[7][4], refResistance[7][5], 60, 50, chargingLevel);
                yi = linearInterpolation(ya, yb, 40f, 50f, temperature);
            }
        }

        // yi is returned as a plain float, with no rounding or bounds applied.
        return yi;
    }

    /*
     * A simple linear interpolation method
     *
     * @param y1 value at x1
     * @param y2 value at x2
     * @param x1 first support point
     * @param x2 second support point
     * @param x point at which to interpolate
     *
     * @return y interpolated value between y1 and y2
     */
    private static float linearInterpolation(float y1, float y2, float x1, float x2, float x){
        // This is the straight line through (x1, y1) and (x2, y2): the slope is computed first and
        // then scaled by the distance from x1. A descending pair such as 100 and 90 works because
        // the signs cancel. Example: y1 4.62 at 100 and y2 4.55 at 90 with x 95 give 4.62 +
        // (-0.07/-10)*(-5) = 4.585. An x outside the two points is not clamped and yields an
        // extrapolated value. If x1 equalled x2, float division would give infinity or NaN rather
        // than an exception, but every call shown passes points 10 apart.
        float y = y1 + (y2 - y1)/(x2 - x1)*(x - x1);
        return y;
    }

    /*
     * setRefResistanceXX assign key reference values in targeted arrays
     */
    private static void setRefResistance60Ah(){
        // Row 0 holds the -20C values, ordered from 100% in column 0 to 50% in column 5. At 95%
        // and -15C, getRefValue blends [0][0], [0][1], [1][0] and [1][1]: ya = 4.585, yb = 4.125
        // and yi = 4.355.
        refResistance60Ah[0][0] = 4.62F;
        refResistance60Ah[0][1] = 4.55F;
        refResistance60Ah[0][2] = 4.51F;
        refResistance60Ah[0][3] = 4.51F;
        refResistance60Ah[0][4] = 4.57F;
        refResistance60Ah[0][5] = 4.71F;
        // Row 1 is -10C. It is the warm end of the below -10C band and also the cold end of the
        // -10C to 0C band. An inner cell such as [1][1] also serves two state-of-charge bands, so
        // changing it shifts results in four band combinations.
        refResistance60Ah[1][0] = 4.14F;
        refResistance60Ah[1][1] = 4.11F;
        refResistance60Ah[1][2] = 4.09F;
        refResistance60Ah[1][3] = 4.11F;
        refResistance60Ah[1][4] = 4.18F;
        refResistance60Ah[1][5] = 4.29F;
        refResistance60Ah[2][0] = 3.88F;
        refResistance60Ah[2][1] = 3.86F;
        refResistance60Ah[2][2] = 3.87F;
        refResistance60Ah[2][3] = 3.90F;
        refResistance60Ah[2][4] = 3.96F;
        refResistance60Ah[2][5] = 4.06F;
        refResistance60Ah[3][0] = 3.74F;
        refResistance60Ah[3][1] = 3.74F;
        refResistance60Ah[3][2] = 3.75F;
        refResistance60Ah[3][3] = 3.78F;
        refResistance60Ah[3][4] = 3.84F;
        refResistance60Ah[3][5] = 3.93F;
        refResistance60Ah[4][0] = 3.68F;
        refResistance60Ah[4][1] = 3.68F;
        refResistance60Ah[4][2] = 3.70F;
        refResistance60Ah[4][3] = 3.73F;
        refResistance60Ah[4][4] = 3.79F;
        refResistance60Ah[4][5] = 3.87F;
        refResistance60Ah[5][0] = 3.66F;
        refResistance60Ah[5][1] = 3.67F;
        refResistance60Ah[5][2] = 3.69F;
        refResistance60Ah[5][3] = 3.73F;
        refResistance60Ah[5][4] = 3.78F;
        refResistance60Ah[5][5] = 3.86F;
        refResistance60Ah[6][0] = 3.68F;
        refResistance60Ah[6][1] = 3.69F;
        refResistance60Ah[6][2] = 3.71F;
        refResistance60Ah[6][3] = 3.75F;
        refResistance60Ah[6][4] = 3.80F;
        refResistance60Ah[6][5] = 3.87F;
        // Row 7 is 50C, the warmest reference; getRefValue reads it only in its final temperature
        // branch, for 40 and above.
        refResistance60Ah[7][0] = 3.71F;
        refResistance60Ah[7][1] = 3.73F;
        refResistance60Ah[7][2] = 3.75F;
        refResistance60Ah[7][3] = 3.79F;
        refResistance60Ah[7][4] = 3.84F;
        refResistance60Ah[7][5] = 3.91F;
    }

    /**
     * This table has the same layout as the 60Ah table, and getRefValueSet fills it for capacities
     * 61 to 70.
     */
    private static void setRefResistance6070Ah(){
        refResistance6070Ah[0][0] = 4.06F;
        refResistance6070Ah[0][1] = 4.00F;
        refResistance6070Ah[0][2] = 3.97F;
        refResistance6070Ah[0][3] = 3.98F;
        refResistance6070Ah[0][4] = 4.03F;
        refResistance6070Ah[0][5] = 4.14F;
        refResistance6070Ah[1][0] = 3.67F;
        refResistance6070Ah[1][1] = 3.65F;
        refResistance6070Ah[1][2] = 3.64F;
        refResistance6070Ah[1][3] = 3.66F;
        refResistance6070Ah[1][4] = 3.71F;
        refResistance6070Ah[1][5] = 3.81F;
        refResistance6070Ah[2][0] = 3.47F;
        refResistance6070Ah[2][1] = 3.46F;
        refResistance6070Ah[2][2] = 3.46F;
        refResistance6070Ah[2][3] = 3.49F;
        refResistance6070Ah[2][4] = 3.54F;
        refResistance6070Ah[2][5] = 3.62F;
        refResistance6070Ah[3][0] = 3.36F;
        refResistance6070Ah[3][1] = 3.36F;
        refResistance6070Ah[3][2] = 3.38F;
        refResistance6070Ah[3][3] = 3.41F;
        refResistance6070Ah[3][4] = 3.45F;
        refResistance6070Ah[3][5] = 3.53F;
        refResistance6070Ah[4][0] = 3.32F;
        refResistance6070Ah[4][1] = 3.33F;
        refResistance6070Ah[4][2] = 3.34F;
        refResistance6070Ah[4][3] = 3.37F;
        refResistance6070Ah[4][4] = 3.42F;
        refResistance6070Ah[4][5] = 3.49F;
        refResistance6070Ah[5][0] = 3.32F;
        refResistance6070Ah[5][1] = 3.33F;
        refResistance6070Ah[5][2] = 3.35F;
        refResistance6070Ah[5][3] = 3.38F;
        refResistance6070Ah[5][4] = 3.42F;
        refResistance6070Ah[5][5] = 3.49F;
        refResistance6070Ah[6][0] = 3.34F;
        refResistance6070Ah[6][1] = 3.35F;
        refResistance6070Ah[6][2] = 3.37F;
        refResistance6070Ah[6][3] = 3.40F;
        refResistance6070Ah[6][4] = 3.45F;
        refResistance6070Ah[6][5] = 3.51F;
        refResistance6070Ah[7][0] = 3.38F;
        refResistance6070Ah[7][1] = 3.40F;
        refResistance6070Ah[7][2] = 3.42F;
        refResistance6070Ah[7][3] = 3.45F;
        refResistance6070Ah[7][4] = 3.49F;
        refResistance6070Ah[7][5] = 3.55F;
    }

    /**
     * This table is filled for capacities 71 to 80. At 20C and 100%, getRefValue returns exactly
     * [4][0], which is 3.10, because both interpolation steps land on their first support point.
     */
    private static void setRefResistance7080Ah(){
        refResistance7080Ah[0][0] = 3.74F;
        refResistance7080Ah[0][1] = 3.69F;
        refResistance7080Ah[0][2] = 3.67F;
        refResistance7080Ah[0][3] = 3.67F;
        refResistance7080Ah[0][4] = 3.72F;
        refResistance7080Ah[0][5] = 3.81F;
        refResistance7080Ah[1][0] = 3.40F;
        refResistance7080Ah[1][1] = 3.38F;
        refResistance7080Ah[1][2] = 3.37F;
        refResistance7080Ah[1][3] = 3.39F;
        refResistance7080Ah[1][4] = 3.43F;
        refResistance7080Ah[1][5] = 3.51F;
        refResistance7080Ah[2][0] = 3.22F;
        refResistance7080Ah[2][1] = 3.21F;
        refResistance7080Ah[2][2] = 3.22F;
        refResistance7080Ah[2][3] = 3.24F;
        refResistance7080Ah[2][4] = 3.28F;
        refResistance7080Ah[2][5] = 3.35F;
        refResistance7080Ah[3][0] = 3.13F;
        refResistance7080Ah[3][1] = 3.13F;
        refResistance7080Ah[3][2] = 3.15F;
        refResistance7080Ah[3][3] = 3.17F;
        refResistance7080Ah[3][4] = 3.21F;
        refResistance7080Ah[3][5] = 3.27F;
        refResistance7080Ah[4][0] = 3.10F;
        refResistance7080Ah[4][1] = 3.11F;
        refResistance7080Ah[4][2] = 3.12F;
        refResistance7080Ah[4][3] = 3.15F;
        refResistance7080Ah[4][4] = 3.19F;
        refResistance7080Ah[4][5] = 3.24F;
        refResistance7080Ah[5][0] = 3.10F;
        refResistance7080Ah[5][1] = 3.11F;
        refResistance7080Ah[5][2] = 3.13F;
        refResistance7080Ah[5][3] = 3.15F;
        refResistance7080Ah[5][4] = 3.19F;
        refResistance7080Ah[5][5] = 3.25F;
        refResistance7080Ah[6][0] = 3.12F;
        refResistance7080Ah[6][1] = 3.14F;
        refResistance7080Ah[6][2] = 3.16F;
        refResistance7080Ah[6][3] = 3.18F;
        refResistance7080Ah[6][4] = 3.22F;
        refResistance7080Ah[6][5] = 3.27F;
        refResistance7080Ah[7][0] = 3.16F;
        refResistance7080Ah[7][1] = 3.18F;
        refResistance7080Ah[7][2] = 3.20F;
        refResistance7080Ah[7][3] = 3.23F;
        refResistance7080Ah[7][4] = 3.26F;
        refResistance7080Ah[7][5] = 3.31F;
    }

    /**
     * This table is filled for capacities 81 to 95.
     */
    private static void setRefResistance8095Ah(){
        refResistance8095Ah[0][0] = 3.53F;
        refResistance8095Ah[0][1] = 3.48F;
        refResistance8095Ah[0][2] = 3.46F;
        refResistance8095Ah[0][3] = 3.47F;
        refResistance8095Ah[0][4] = 3.51F;
        refResistance8095Ah[0][5] = 3.60F;
        refResistance8095Ah[1][0] = 3.22F;
        refResistance8095Ah[1][1] = 3.20F;
        refResistance8095Ah[1][2] = 3.19F;
        refResistance8095Ah[1][3] = 3.21F;
        refResistance8095Ah[1][4] = 3.23F;
        refResistance8095Ah[1][5] = 3.33F;
        refResistance8095Ah[2][0] = 3.06F;
        refResistance8095Ah[2][1] = 3.05F;
        refResistance8095Ah[2][2] = 3.05F;
        refResistance8095Ah[2][3] = 3.07F;
        refResistance8095Ah[2][4] = 3.11F;
        refResistance8095Ah[2][5] = 3.19F;
        refResistance8095Ah[3][0] = 2.98F;
        refResistance8095Ah[3][1] = 2.98F;
        refResistance8095Ah[3][2] = 2.99F;
        refResistance8095Ah[3][3] = 3.01F;
        refResistance8095Ah[3][4] = 3.05F;
        refResistance8095Ah[3][5] = 3.11F;
        refResistance8095Ah[4][0] = 2.95F;
        refResistance8095Ah[4][1] = 2.95F;
        refResistance8095Ah[4][2] = 2.97F;
        refResistance8095Ah[4][3] = 2.99F;
        refResistance8095Ah[4][4] = 3.03F;
        refResistance8095Ah[4][5] = 3.09F;
        refResistance8095Ah[5][0] = 2.95F;
        refResistance8095Ah[5][1] = 2.96F;
        refResistance8095Ah[5][2] = 2.98F;
        refResistance8095Ah[5][3] = 3.00F;
        refResistance8095Ah[5][4] = 3.04F;
        refResistance8095Ah[5][5] = 3.09F;
        refResistance8095Ah[6][0] = 2.98F;
        refResistance8095Ah[6][1] = 2.99F;
        refResistance8095Ah[6][2] = 3.00F;
        refResistance8095Ah[6][3] = 3.03F;
        refResistance8095Ah[6][4] = 3.07F;
        refResistance8095Ah[6][5] = 3.12F;
        refResistance8095Ah[7][0] = 3.02F;
        refResistance8095Ah[7][1] = 3.03F;
        refResistance8095Ah[7][2] = 3.05F;
        refResistance8095Ah[7][3] = 3.07F;
        refResistance8095Ah[7][4] = 3.11F;
        refResistance8095Ah[7][5] = 3.16F;
    }

    /**
     * This table is filled for every capacity above 95, with no upper limit.
     */
    private static void setRefResistance95Ah(){
        refResistance95Ah[0][0] = 3.40F;
        refResistance95Ah[0][1] = 3.35F;
        refResistance95Ah[0][2] = 3.33F;
        refResistance95Ah[0][3] = 3.33F;
        refResistance95Ah[0][4] = 3.37F;
        refResistance95Ah[0][5] = 3.46F;
        refResistance95Ah[1][0] = 3.10F;
        refResistance95Ah[1][1] = 3.08F;
        refResistance95Ah[1][2] = 3.08F;
        refResistance95Ah[1][3] = 3.09F;
        refResistance95Ah[1][4] = 3.13F;
        refResistance95Ah[1][5] = 3.20F;
        refResistance95Ah[2][0] = 2.95F;
        refResistance95Ah[2][1] = 2.94F;
        refResistance95Ah[2][2] = 2.95F;
        refResistance95Ah[2][3] = 2.97F;
        refResistance95Ah[2][4] = 3.00F;
        refResistance95Ah[2][5] = 3.07F;
        refResistance95Ah[3][0] = 2.88F;
        refResistance95Ah[3][1] = 2.88F;
        refResistance95Ah[3][2] = 2.89F;
        refResistance95Ah[3][3] = 2.91F;
        refResistance95Ah[3][4] = 2.95F;
        refResistance95Ah[3][5] = 3.00F;
        refResistance95Ah[4][0] = 2.86F;
        refResistance95Ah[4][1] = 2.86F;
        refResistance95Ah[4][2] = 2.87F;
        refResistance95Ah[4][3] = 2.89F;
        refResistance95Ah[4][4] = 2.93F;
        refResistance95Ah[4][5] = 2.98F;
        refResistance95Ah[5][0] = 2.86F;
        refResistance95Ah[5][1] = 2.87F;
        refResistance95Ah[5][2] = 2.88F;
        refResistance95Ah[5][3] = 2.91F;
        refResistance95Ah[5][4] = 2.94F;
        refResistance95Ah[5][5] = 2.99F;
        refResistance95Ah[6][0] = 2.89F;
        refResistance95Ah[6][1] = 2.90F;
        refResistance95Ah[6][2] = 2.91F;
        refResistance95Ah[6][3] = 2.94F;
        refResistance95Ah[6][4] = 2.97F;
        refResistance95Ah[6][5] = 3.02F;
        // Row 7 is 50C. For this class, a level of 50% at 50C yields exactly 3.06. A level of 50
        // falls into the final state-of-charge branch at x = x2, and a temperature of 50 falls
        // into the 40C to 50C branch at x = x2, so both steps return their second support point.
        refResistance95Ah[7][0] = 2.93F;
        refResistance95Ah[7][1] = 2.94F;
        refResistance95Ah[7][2] = 2.96F;
        refResistance95Ah[7][3] = 2.98F;
        refResistance95Ah[7][4] = 3.01F;
        refResistance95Ah[7][5] = 3.06F;
    }

}
