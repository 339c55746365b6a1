package com.ixtatia.fusoko.batterydiag2.gui;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.atom.BarDefinition;
import com.ixtatia.fusoko.common.CompatQuantity;
import com.beltefen.plots.AxisData;
import com.beltefen.plots.AxisTitleData;
import com.beltefen.plots.BarData;
import com.beltefen.plots.exceptions.QuantityTypeMismatchException;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.quantity.Quantity;

import java.awt.Color;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Abstract plot model, which has a 2nd Y axis.
 */
@SuppressWarnings("squid:S1948")
public abstract class AbstractAxisDataY2PlotModel extends AbstractPlotModel {

	/** Logger for the class. */
	private static final Logger LOGGER = LogManager.getLogger(AbstractAxisDataY2PlotModel.class);

	/** Colors: */
	protected static final Color VEHICLE_LOCKED_COLOR = Color.CYAN;
	protected static final Color DOOR_OPEN_COLOR = Color.GREEN;

	/** Axis, which is shown on the right side of the diagram. */
	protected AxisData axisDataY2;

	/**
	 * Init the plot model.
	 */
	protected AbstractAxisDataY2PlotModel() {
	}

	@Override
	public AxisData[] getAxisDataY() {
		// Slots 2 and 3 are always null, so callers must skip null entries.
		final AxisData[] datas = new AxisData[4];
		datas[0] = axisDataY;
		datas[1] = axisDataY2;
		return datas;
	}
	
	/**
	 * Get axis data.
	 * @return axis data for Y2 axis
	 */
	public AxisData getAxisDataY2() {
		return axisDataY2;
	}
	
	/**
	 * Find the steps for the axis depending on the duration.
	 * @param duration duration which needs to be shown in the axis
	 * @return the duration of a single step in the axis
	 */
	protected long findTimeSteps(final long duration) {
		long durationStep = 1;
		// This returns the smallest power of ten that gives fewer than ten steps. For 250 the step
		// goes 1 → 10 → 100, so the result is 100. Durations below 10, including 0 and negative
		// values, give 1.
		while ((duration / durationStep) >= 10) {
			durationStep = durationStep * 10;
		}
		return durationStep;
	}
	
	/**
	 * Display a diagram for a cycle (either for driving time or parking time).
	 * @param maximumDurationSeconds maximum duration seconds
	 * @param maximumDurationMinutes maximum duration minutes (used for the display of minutes and seconds).
	 */
	protected void displayCycleElement(final int maximumDurationSeconds, final int maximumDurationMinutes) {
		// find the steps for the axis:
		final long timeSteps = findTimeSteps(maximumDurationMinutes);
		
		final Quantity axisMinX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0.0, 0);
		// The X axis spans 0–37 with a single step and blank labels at both ends. Bars from
		// makeBar are placed inside this range.
		final Quantity axisMaxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 37.0, 0);
		final Quantity axisMinY2 = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, 0.0, 0);
		final Quantity axisMaxY2 = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, 100.0, 0);
		Quantity axisMinY, axisMaxY, stepY;

		// The branch is chosen by the seconds value, but the step always comes from the minutes
		// value.
		if (maximumDurationSeconds < 60) {
			// show one minute:
			axisMinY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, 0.0, 0);
			axisMaxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, 1.0, 0);
			// Below one minute the axis is fixed to the range 0–1 minute.
			stepY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, timeSteps);
			
		} else if (maximumDurationSeconds < 300) {
			// show seconds:
			axisMinY = FuSoKoCommon.createFloatQuantity(CompatQuantity.seconds, 0.0, 0);
			axisMaxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.seconds, maximumDurationSeconds, 0);
			// The minute step is expressed in seconds. For example, a 3-minute maximum gives a
			// step of 1 minute, shown as 60 seconds.
			stepY = FuSoKoCommon.createFloatQuantity(CompatQuantity.seconds, timeSteps * 60.0);

		} else {
			// show minutes:
			axisMinY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, 0.0, 0);
			axisMaxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, maximumDurationMinutes, 0);
			stepY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, timeSteps);
		}
		final Quantity stepX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 37.0);
		// The right axis shows 0–100 % in four steps of 25 %.
		final Quantity stepY2 = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, 25.0);
		
		// setup the axis data:
		final IDescriptionMapper mapperX = new DefaultDescriptionMapper();
		mapperX.add("0", "");
		mapperX.add("37", "");
		try {
			axisDataX = new MappingAxisData(axisMinX, axisMaxX, stepX, mapperX, false, false, false);
			axisDataY = new AxisData(axisMinY, axisMaxY, stepY, true, false, false);
			axisDataY2 = new AxisData(axisMinY2, axisMaxY2, stepY2, true, false, false);
		} catch (final QuantityTypeMismatchException qtmE) {
			// If creation fails, the axes assigned before the failing call keep their new values
			// and the remaining axes keep their previous ones.
			LOGGER.error(AbstractAllCyclesPlotModel.ERROR_CREATE_PLOT_MODEL, qtmE);
		}
				
		// setup axis title data:
	    final String[] yAxis = {  "", ""  };  
		axisTitleData = new AxisTitleData("", yAxis);
		// With lines set to null, getLines returns an empty array.
		lines = null;
	}
	
	/**
	 * Creates a generic bar data object.
	 * The color and the maximum on the Y axis (percent) are given by the caller.
	 * @param color the color for the bar.
	 * @param piecePos in the diagram (starting with 1).
	 * @param maxYPercent percentage for the bar.
	 * @return bar data for the piece.
	 * @throws ApplicationDataException if the data for the bar cannot be created.
	 */
	protected BarData makeBar(final Color color, final int piecePos, final float maxYPercent) throws ApplicationDataException {
		// Piece n covers X from 3n − 2 to 3n, leaving a 1-unit gap before it. Piece 1 spans 1–3,
		// and piece 12 spans 34–36, the last piece that fits below the axis maximum of 37.
		final Quantity minX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, piecePos * 3.0f - 2.0f);
		final Quantity maxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, piecePos * 3.0f);

		final Quantity minY = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, 0.0);
		final Quantity maxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, maxYPercent);
		final BarDefinition barDef = new BarDefinition();
		barDef.setColour(color);
		barDef.setMinimumX(FuSoKoCommon.toQuantityValueObject(minX));
		barDef.setMaximumX(FuSoKoCommon.toQuantityValueObject(maxX));
		barDef.setMinimumY(FuSoKoCommon.toQuantityValueObject(minY));
		barDef.setMaximumY(FuSoKoCommon.toQuantityValueObject(maxY));
		return barDef.getBarData(this);
	}

}
