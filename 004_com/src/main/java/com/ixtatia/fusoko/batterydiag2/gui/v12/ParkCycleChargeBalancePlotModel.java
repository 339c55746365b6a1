package com.ixtatia.fusoko.batterydiag2.gui.v12;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.batterydiag2.gui.AbstractCycleChargeBalancePlotModel;
import com.ixtatia.fusoko.batterydiag2.gui.DefaultDescriptionMapper;
import com.ixtatia.fusoko.batterydiag2.gui.IDescriptionMapper;
import com.ixtatia.fusoko.batterydiag2.gui.MappingAxisData;
import com.ixtatia.fusoko.batterydiag2.parser.v12.ParkCycleElement12V;
import com.ixtatia.fusoko.common.CompatQuantity;
import com.beltefen.plots.AxisData;
import com.beltefen.plots.AxisTitleData;
import com.beltefen.plots.exceptions.QuantityTypeMismatchException;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.quantity.Quantity;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Plot model for the charge balance of a park cycle.
 * 
 */

public class ParkCycleChargeBalancePlotModel extends AbstractCycleChargeBalancePlotModel {
	
	private static final Logger LOGGER = LogManager.getLogger(ParkCycleChargeBalancePlotModel.class);

	/**
	 * Generate the plot model for the park cycle charge balance
	 * 
	 * @param parkElement ParkCycleElement12V
	 */
	public ParkCycleChargeBalancePlotModel(ParkCycleElement12V parkElement) {
		super();
		
		convert(parkElement);

	}

	/*
	 * Convert parkElement to a natural data model
	 */
	private void convert(ParkCycleElement12V parkElement) {
		// check index
		int parkElementIdx = parkElement.getIndex();

		// Indices of 100 or more are rejected before any field is set. Axes, legend and bars keep
		// whatever the superclass constructor left, and no change event is fired.
		if (parkElementIdx >= 100) {

			LOGGER.error("Invalid park cycle element: \'" + parkElementIdx + "\' / Number of park cycle elements: \'"
					+ 100 + "\'");

			return;
		}

		float posLoadBalance = parkElement.getPositiveChargeSum();
		float loadBalance = parkElement.getSignedChargeBalanceParkValue();

		// Create legend data
		legendData = getLegend(loadBalance);
		
		// The x axis is symmetric around zero, so a maxX of 20 gives a range of -20 to 20 Ah.
		int maxX = findMaxX(loadBalance);
		int minX = -maxX;

		// scale range for the x-scale
		Quantity quantityMinX = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, minX, 0);
		Quantity quantityMaxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, maxX, 0);

		// scale range for the y-scale
		Quantity quantityMinY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0.0, 0);
		// The y range 0 to 1 with step 1 yields only the ticks 0 and 1, which the mapping below
		// renders blank.
		Quantity quantityMaxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 1.0, 0);

		// scale step size for the x-scale
		Quantity quantityStepX = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours,
				findSteps(loadBalance, posLoadBalance));

		// scale step size for the y-scale
		Quantity quantityStepY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 1.0);

		// Values 0 and 1 are a bit confusing, create mapping to nothing
		IDescriptionMapper mapping = new DefaultDescriptionMapper();
		mapping.add("0", "");
		mapping.add("1", "");

		// On a quantity mismatch the error is logged and construction continues with the axis
		// fields as they were.
		try {
			axisDataX = new AxisData(quantityMinX, quantityMaxX, quantityStepX, false,
					false,
					false);

			axisDataY = new MappingAxisData(quantityMinY, quantityMaxY, quantityStepY, mapping, true,
					false,
					false);

		} catch (QuantityTypeMismatchException e) {
			LOGGER.error("Failed to create plot model", e);
		}

		// empty axis titles
		String[] leftLabels = new String[] { "", "" };
		axisTitleData = new AxisTitleData("", leftLabels);

		// we don't need lines
		lines = null;

		// bar data is only set for valid elements
		barData = null;

		try {
			// Bars are drawn only when both duration and element are valid. Otherwise barData
			// stays null and only the axes are painted.
			if (parkElement.isDurationValid() && parkElement.isValidElement()) {
				barData = getBarData(loadBalance);
			}
		} catch (ApplicationDataException e) {
			LOGGER.error("Failed to get bar data", e);
		}
		// update the painter
		firePlotModelChanged();
	}
	
	/**
	 * The step comes from whichever value has the larger magnitude. With a balance of -3 and a
	 * positive sum of 5, the step is derived from 5.
	 */
	private int findSteps(float loadBalance, float posLoadBalance) {
		int maxX;
		if (Math.abs(loadBalance) > Math.abs(posLoadBalance)) {
			maxX = findSteps(loadBalance);
		}
		else {
			maxX = findSteps(posLoadBalance);
		}
		return maxX;
	}


	
	
}
