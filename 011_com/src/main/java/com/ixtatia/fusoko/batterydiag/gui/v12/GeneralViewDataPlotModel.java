/*
 * Routes general-view chart data to the right subclass plot model by the number of data arguments
 * and their element type, and provides shared y-axis scaling helpers. displayChart copies each
 * List argument into a typed list, logs and stops if a needed list is empty, then tests which
 * subclass this object is and calls that subclass's display method with the lists. Wrong
 * combinations of count, type or subclass are only logged, never thrown. The class declares no
 * instance fields, so each call works only on its arguments.
 */
package com.ixtatia.fusoko.batterydiag.gui.v12;

import com.ixtatia.fusoko.batterydiag.gui.AbstractGeneralViewPlotModel;
import com.beltefen.plots.LegendData;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class GeneralViewDataPlotModel
        extends AbstractGeneralViewPlotModel {
    private final static Logger LOGGER = LogManager
            .getLogger(GeneralViewDataPlotModel.class);

    private final static String ERROR_NOT_ENOUGH_DATA = "Not enough data available!";
    private final static String ERROR_NOT_MATCHING_DATA_AND_PLOT = "Data and plot model type are not matching!";

    protected final static String ERROR_GET_BAR_DATA = "Failed to get bar data";
    protected final static String ERROR_CREATE_PLOT_MODEL = "Failed to create plot model";

    protected final static float BAR_START_POS = 0.1f;
    protected final static float BAR_END_POS = 0.9f;

    /**
     * classType is compared by type name, so only the wrapper classes Float and Integer match; a
     * primitive class such as float.class has the name "float" and falls through to the final else
     * branch.
     */
    private final static String FLOAT_TYPENAME = Float.class.getTypeName();
    private final static String INTEGER_TYPENAME = Integer.class.getTypeName();

    /**
     * Assigns the current data to the plot model contents.
     *
     * @param classType
     *            the element type of the data lists.
     * @param data
     *            the data lists to display; each entry is expected to be a
     *            List of the given element type.
     */
    public void displayChart(Class<?> classType, Object... data) {
        // Two Float lists are read as drive values in data[0] and park values in data[1], in that
        // order, and only the load balance model accepts them.
        if ((2 == data.length)
                && (classType.getTypeName().equals(FLOAT_TYPENAME))) {
            List<Float> driveLoadBalances = new ArrayList<Float>();
            Object driveData = data[0];
            // A non-List argument is skipped, which leaves its list empty so the check below
            // reports it as not enough data.
            if (driveData instanceof List<?>) {
                List<?> driveList = (List<?>) driveData;
                for (Object ob : driveList) {
                    // Each element is cast as it is copied, so a non-Float element throws
                    // ClassCastException, while a null element is copied as null.
                    driveLoadBalances.add((Float) ob);
                }
            }

            List<Float> parkLoadBalances = new ArrayList<Float>();
            Object parkData = data[1];
            if (parkData instanceof List<?>) {
                List<?> parkList = (List<?>) parkData;
                for (Object ob : parkList) {
                    parkLoadBalances.add((Float) ob);
                }
            }

            // check if there is enough content
            if (driveLoadBalances.isEmpty() || parkLoadBalances.isEmpty()) {
                // Both lists must hold at least one value; if either is empty, nothing is
                // displayed and the model keeps its previous content.
                handleError(ERROR_NOT_ENOUGH_DATA);
                return;
            }

            // display
            if (this instanceof GeneralViewLoadBalancePlotModel) {
                GeneralViewLoadBalancePlotModel lbPlotModel = (GeneralViewLoadBalancePlotModel) this;
                lbPlotModel.display(driveLoadBalances, parkLoadBalances);

            } else {
                // match fails
                handleError(ERROR_NOT_MATCHING_DATA_AND_PLOT);
            }
        } else if ((1 == data.length)
                && (classType.getTypeName().equals(FLOAT_TYPENAME))) {

            List<Float> floatData = new ArrayList<Float>();
            Object data0Float = data[0];
            if (data0Float instanceof List<?>) {
                List<?> floatList = (List<?>) data0Float;
                for (Object ob : floatList) {
                    floatData.add((Float) ob);
                }
            }

            // check if empty
            if (floatData.isEmpty()) {
                handleError(ERROR_NOT_ENOUGH_DATA);
                return;
            }

            // display
            if (this instanceof GeneralViewIntBatResistancePlotModel) {
                // A single Float list is accepted by two subclasses; any other subclass gets the
                // mismatch error.
                GeneralViewIntBatResistancePlotModel ibrPlotModel = (GeneralViewIntBatResistancePlotModel) this;
                ibrPlotModel.display(floatData);

            } else if (this instanceof GeneralViewSocEngineStartPlotModel) {
                GeneralViewSocEngineStartPlotModel sesPlotModel = (GeneralViewSocEngineStartPlotModel) this;
                sesPlotModel.display(floatData);
            } else {
                // match fails
                handleError(ERROR_NOT_MATCHING_DATA_AND_PLOT);
            }
        } else if ((1 == data.length)
                && (classType.getTypeName().equals(INTEGER_TYPENAME))) {

            List<Integer> integerData = new ArrayList<Integer>();
            Object data0Int = data[0];
            if (data0Int instanceof List<?>) {
                List<?> integerList = (List<?>) data0Int;
                for (Object ob : integerList) {
                    integerData.add((Integer) ob);
                }
            }

            // check if empty
            if (integerData.isEmpty()) {
                handleError(ERROR_NOT_ENOUGH_DATA);
                return;
            }

            // A single Integer list is accepted by three subclasses, tested in this order; the
            // first match wins.
            if (this instanceof GeneralViewParkingTimePlotModel) {
                GeneralViewParkingTimePlotModel ptPlotModel = (GeneralViewParkingTimePlotModel) this;
                ptPlotModel.display(integerData);

            } else if (this instanceof GeneralViewDrivingTimePlotModel) {
                GeneralViewDrivingTimePlotModel dtPlotModel = (GeneralViewDrivingTimePlotModel) this;
                dtPlotModel.display(integerData);

            } else if (this instanceof GeneralViewDistanceTraveledPlotModel) {
                GeneralViewDistanceTraveledPlotModel dtdPlotModel = (GeneralViewDistanceTraveledPlotModel) this;
                dtdPlotModel.display(integerData);

            } else {
                // match fails
                handleError(ERROR_NOT_MATCHING_DATA_AND_PLOT);
            }

        } else {
            // Any other combination ends here, including zero arguments or three or more, e.g.
            // data.length 3 logs the number 3.
            handleError("The number of elements contained by the data object is not supported! The number is :"
                    + data.length + "!");
        }
    }

    /**
     * Errors are only logged, so the caller gets no return value or exception to detect a failure.
     */
    private void handleError(String text) {
        LOGGER.error(text);
    }

    /**
     * Calculates the max value for y axis
     *
     * @param maxY
     *            the current max value
     * @return max value for y axis
     */
    protected float getGeneralViewMaxY(float maxY) {
        // get a rational value
        if (maxY <= 10) {
            // Rounds up to the next tier of 10, 30, 60 or 100; e.g. 25 becomes 30, and zero or a
            // negative value becomes 10. Values above 100 are returned unchanged, e.g. 250 stays
            // 250.
            maxY = 10;
        } else if (maxY <= 30) {
            maxY = 30;
        } else if (maxY <= 60) {
            maxY = 60;
        } else if (maxY <= 100) {
            maxY = 100;
        }

        return maxY;
    }
    
    /**
     * Calculates the step width for the y axis.
     *
     * @param maxY
     *            the max value of the y axis
     * @return step width for the y axis
     */
    protected float getStepYValue(float maxY) {
        // Starts from maxY so that values above 1000 give one step covering the whole axis; e.g.
        // 1500 gives a step of 1500.
        float stepY = maxY;
        if (maxY <= 10) {
            // The tiers match getGeneralViewMaxY, so 10, 30, 60 and 100 give 2, 3, 3 and 2 steps;
            // e.g. maxY 30 gives step 10. A maxY of 250 gives step 100, which does not divide it
            // evenly.
            stepY = 5;
        } else if (maxY <= 30) {
            stepY = 10;
        } else if (maxY <= 60) {
            stepY = 20;
        } else if (maxY <= 100) {
            stepY = 50;
        } else if (maxY <= 500) {
            stepY = 100;
        } else if (maxY <= 1000) {
            stepY = 200;
        }

        return stepY;
    }

    /**
     * @return LegendData object without data
     */
    protected LegendData getEmptyLegend() {
        // A new empty legend is created on each call, so callers may fill it without affecting
        // other callers.
        LegendData result = new LegendData();
        return result;
    }
}
