package com.ixtatia.fusoko.batterydiag2.gui.v12secondary;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.atom.BarDefinition;
import com.ixtatia.fusoko.batterydiag2.gui.AbstractCycleChargeBalancePlotModel;
import com.ixtatia.fusoko.batterydiag2.gui.DefaultDescriptionMapper;
import com.ixtatia.fusoko.batterydiag2.gui.IDescriptionMapper;
import com.ixtatia.fusoko.batterydiag2.gui.MappingAxisData;
import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
import com.ixtatia.fusoko.batterydiag2.parser.v12secondary.DriveCycleElement12VSecondary;
import com.ixtatia.fusoko.common.CompatQuantity;
import com.beltefen.plots.AxisData;
import com.beltefen.plots.AxisTitleData;
import com.beltefen.plots.BarData;
import com.beltefen.plots.LegendData;
import com.beltefen.plots.exceptions.QuantityTypeMismatchException;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.quantity.Quantity;

import java.awt.Color;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Stores a PlotModel that shows bars indicating the charge balance of all driving and parking events of a single drive event
 *
 */
public class DriveCycleChargeBalancePlotModel extends AbstractCycleChargeBalancePlotModel {
	/** LOGGER object */
	private final static Logger LOGGER = LogManager.getLogger(DriveCycleChargeBalancePlotModel.class);

	/**
	 * Constructor that sets the charge balance per driving/parking combination
	 * @param driveCycleElement Drive cycle element plus parking period
	 * @param fullSizeElement Not used to configure the model
	 */
	public DriveCycleChargeBalancePlotModel(DriveCycleElement12VSecondary driveCycleElement, boolean fullSizeElement) {
		super();

		display(driveCycleElement, fullSizeElement);
	}

	/**
	 * Configures this plot model to contain a graphical view of the charge balances of one specific drive element plus
	 *  parking periods
	 * <p>If an invalid drive cycle number is set then no initialization is performed
	 * @param driveCycleElement Drive cycle element plus parking period
	 * @param fullSizedElement Not used to configure the model
	 */
	private void display(DriveCycleElement12VSecondary driveCycleElement,
			boolean fullSizedElement) {

		// Only indexes of 100 or more are rejected. In that case the model stays unconfigured and
		// no change event is fired.
		int driveElementIndex = driveCycleElement.getIndex();
		if (driveElementIndex >= 100) {
			LOGGER.error("Invalid drive cycle element: '" + driveElementIndex + "'"
					+ " / Number of drive cycle elements: '" + 100 + "'");
			return;
		}

		double chargeBalanceDrive = driveCycleElement.getChargeBalanceDrive();
		double chargeBalancePark = driveCycleElement.getChargeBalancePark();

		//setup legend boundaries
		double chargeMax = Math.max(Math.abs(chargeBalanceDrive), Math.abs(chargeBalancePark));

		legendData = new LegendData(40.0F);

		//set data borders to a symmetric range
		int maxX = findMaxX(chargeMax);
		int minX = -maxX;

		Quantity axisMinX = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, minX, 0);
		Quantity axisMaxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, maxX, 0);
		// The y range -0.5..1.5 in steps of 0.5 centres the park bar (-0.4..0.4) on tick 0 and the
		// drive bar (0.6..1.4) on tick 1. These ticks match the mapper keys "0" and "1".
		Quantity axisMinY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, -0.5, 0);
		Quantity axisMaxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 1.5, 0);

		Quantity stepX = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, findSteps(chargeMax));

		Quantity stepY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0.5);

		IDescriptionMapper yMapper = new DefaultDescriptionMapper();
		yMapper.add("0", BatteryDiag2Text.TXT_CHARGE_BALANCE_PRECEDING_PARK_CYCLE);
		yMapper.add("1", BatteryDiag2Text.TXT_CHARGE_BALANCE_DRIVE);


		// If construction throws, the axis fields keep whatever they held before, and the change
		// event is still fired.
		try {
			axisDataX = new AxisData(axisMinX, axisMaxX, stepX,
	   			    true, false, false);
			axisDataY = new MappingAxisData(axisMinY, axisMaxY, stepY, yMapper,
		    		true, false, false);
		} catch (QuantityTypeMismatchException qtme) {
			//should never occur
			LOGGER.error("Failed to create plot model", qtme);
		}

		String [] titleY = new String[] {
		                                 "",
		                                 ""
		};
		axisTitleData = new AxisTitleData("", titleY);

		// Clearing the bar data first means a failed bar creation leaves the model with no bars.
		lines = null;
		barData = null;
		try {
			BarData [] bars = new BarData[2];
			bars[0] = makeBar(getBarColor(chargeBalanceDrive), chargeBalanceDrive, 0.6F, 1.4F);
			bars[1] = makeBar(getBarColor(chargeBalancePark), chargeBalancePark, -0.4F, 0.4F);

			// The bars are assigned only after both are built, so barData is never half filled.
			barData = bars;
		} catch (ApplicationDataException ade) {
			LOGGER.error("Failed to get bar data", ade);
		}

		firePlotModelChanged();
	}

	/**
	 * Creates a horizontal bar reaching from zero to the given value; a zero value gets a thin bar around zero
	 */
	protected BarData makeBar(Color color,
		                      double value,
		                      float fromY,
		                      float toY) throws ApplicationDataException {
	    Quantity fromX;
	    Quantity toX;
	    // A bar always runs from its lower x to its higher x, e.g. -2.5 gives -2.5..0.
	    if (value > 0.0) {
	    	fromX = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, 0.0);
	    	toX = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, value);
	    } else if (value < 0.0) {
	    	fromX = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, value);
	    	toX = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, 0.0);
	    } else {
	    	// A zero value gets a bar 0.02 wide, so it stays visible instead of vanishing.
	    	fromX = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, -0.01F);
	    	toX = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, 0.01F);
	    }
	    Quantity minY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, fromY);
	    Quantity maxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, toY);
	    BarDefinition barDef = new BarDefinition();
	    barDef.setColour(color);
	    barDef.setMinimumX(FuSoKoCommon.toQuantityValueObject(fromX));
	    barDef.setMaximumX(FuSoKoCommon.toQuantityValueObject(toX));
	    barDef.setMinimumY(FuSoKoCommon.toQuantityValueObject(minY));
	    barDef.setMaximumY(FuSoKoCommon.toQuantityValueObject(maxY));
	    return barDef.getBarData(this);
	}

}
