/*
 * Builds the plot model for one drive cycle element's charge balance: a signed amp-hour value on
 * an x axis that is symmetric around zero, a bare 0-to-1 y axis, and bar data when the element is
 * valid. All the work runs once, from the constructor, and ends by firing a model change. Nothing
 * is kept from the element after that.
 */
package com.ixtatia.fusoko.batterydiag2.gui.v12;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.batterydiag2.gui.AbstractCycleChargeBalancePlotModel;
import com.ixtatia.fusoko.batterydiag2.gui.DefaultDescriptionMapper;
import com.ixtatia.fusoko.batterydiag2.gui.IDescriptionMapper;
import com.ixtatia.fusoko.batterydiag2.gui.MappingAxisData;
import com.ixtatia.fusoko.batterydiag2.parser.v12.DriveCycleElement12V;
import com.ixtatia.fusoko.common.CompatQuantity;
import com.beltefen.plots.AxisData;
import com.beltefen.plots.AxisTitleData;
import com.beltefen.plots.exceptions.QuantityTypeMismatchException;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.quantity.Quantity;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DriveCycleChargeBalancePlotModel extends AbstractCycleChargeBalancePlotModel {

    private static final Logger LOGGER = LogManager.getLogger(DriveCycleChargeBalancePlotModel.class);

    public DriveCycleChargeBalancePlotModel(DriveCycleElement12V driveCycleElement) {
        super();
        display(driveCycleElement);
    }

    private void display(DriveCycleElement12V driveCycleElement) {
        int driveElementIndex = driveCycleElement.getIndex();
        // An index of 100 or more is logged, and the method returns before any field is set or any
        // change is fired.
        if (driveElementIndex >= 100) {
            LOGGER.error(new StringBuilder().append("Invalid drive cycle element: '").append(driveElementIndex)
                    .append("' / Number of drive cycle elements: '")
                    .append(100).append("'").toString());
            return;
        }

        // The flag picks the sign: with the flag set and a magnitude of 3.5, chargeBalance becomes
        // -3.5.
        float plusOrMinus = driveCycleElement.isChargeBalanceDriveMinusOrPlus() ? -1.0f : 1.0f;
        float chargeBalance = plusOrMinus * driveCycleElement.getChargeBalanceDrive();

        legendData = getLegend(chargeBalance);

        // The x axis runs from minus to plus the bound that findMaxX derives from the signed
        // balance, and findSteps sets its tick spacing from the same value.
        int maxXValue = findMaxX(chargeBalance);
        int minXValue = -1 * maxXValue;
        Quantity minXAxis = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, minXValue, 0);
        Quantity maxXAxis = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, maxXValue, 0);

        Quantity minYAxis = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0.0, 0);
        Quantity maxYAxis = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 1.0, 0);
        Quantity xAxisStey = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, findSteps(chargeBalance));
        Quantity yAxisStey = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 1.0);

        // Both y ticks get empty labels, leaving the y axis unlabelled.
        IDescriptionMapper descMapY2 = new DefaultDescriptionMapper();
        descMapY2.add("0", "");
        descMapY2.add("1", "");

        try {
            axisDataX = new AxisData(minXAxis, maxXAxis, xAxisStey, false, false, false);
            // If either constructor throws, the error is only logged; axes assigned before the
            // failure stay new and the rest keep their old values.
            axisDataY = new MappingAxisData(minYAxis, maxYAxis, yAxisStey, descMapY2, true, false, false);
        } catch (QuantityTypeMismatchException e) {
            LOGGER.error("Failed to create plot model", e);
        }

        String[] yAxis = { "", "" };
        axisTitleData = new AxisTitleData("", yAxis);

        // Both plot fields are cleared before the checks, so an invalid element or a failed lookup
        // leaves the plot with no bars. No lines are drawn in this model.
        lines = null;
        barData = null;
        try {
            if (driveCycleElement.isDurationValid() && driveCycleElement.isValidElement()) {
                barData = getBarData(chargeBalance);
            }
        } catch (ApplicationDataException e) {
            LOGGER.error("Failed to get bar data", e);
        }

        firePlotModelChanged();
    }
}
