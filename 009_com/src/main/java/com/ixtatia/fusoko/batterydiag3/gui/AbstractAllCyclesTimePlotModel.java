/*
 * Fills a bar chart model with one bar per value, where list position gives the x slot on a fixed
 * 0 to DR_COUNT axis. displayValues is the single entry point. It derives a y maximum and tick
 * step from the largest value, builds both axes and their titles, creates the bars, clears the
 * lines and then notifies listeners. Subclasses supply the bar colour and the axis spreaders for
 * the chosen y maximum.
 */
package com.ixtatia.fusoko.batterydiag3.gui;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.batterydiag3.text.BatteryDiag3Text;
import com.ixtatia.fusoko.common.CompatQuantity;
import com.beltefen.atom.AxisSpreader;
import com.beltefen.plots.AxisData;
import com.beltefen.plots.AxisTitleData;
import com.beltefen.plots.BarData;
import com.beltefen.plots.exceptions.QuantityTypeMismatchException;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.quantity.Quantity;
import com.teradyne.ds.quantity.UnitType;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class AbstractAllCyclesTimePlotModel extends AbstractAllCyclesPlotModel
{
	private static final Logger LOGGER = LogManager.getLogger(AbstractAllCyclesTimePlotModel.class);

	protected AbstractAllCyclesTimePlotModel(UnitType unitType, String yAxisLabel)
	{
		super(unitType, yAxisLabel);
	}

	public void displayValues(List<Double> valuesY)
	{
		// Example: a largest value of 23.4 gives maxValueY 24, getMaxY turns that into 30, and
		// getStepY gives a step of 10. An empty list throws before any field changes.
		int maxValueY = getMaxValueY(valuesY);
		int maxY = getMaxY(maxValueY);
		int stepY = getStepY(maxY);

		Quantity axisMinX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0.0, 0);
		Quantity axisMaxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, DR_COUNT, 0);
		Quantity axisMinY = FuSoKoCommon.createFloatQuantity(unitType, 0.0, 0);
		Quantity axisMaxY = FuSoKoCommon.createFloatQuantity(unitType, maxY, 0);

		Quantity axisStepX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 10.0);
		Quantity axisStepY = FuSoKoCommon.createFloatQuantity(unitType, stepY);

		// On a type mismatch the error is only logged and the method carries on. Any axis field
		// not reached keeps its previous value; if X succeeds and Y fails, X is new and Y is old.
		try
		{
			this.axisDataX = new AxisData(axisMinX, axisMaxX, axisStepX, true, false, false);
			this.axisDataY = new AxisData(axisMinY, axisMaxY, axisStepY, true, false, false, getAxisSpreader(maxY));
		}
		catch (QuantityTypeMismatchException e)
		{
			LOGGER.error(ERROR_CREATE_PLOT_MODEL, e);
		}

		String[] yAxis = { yAxisLabel, "" }; //$NON-NLS-1$
		this.axisTitleData = new AxisTitleData(BatteryDiag3Text.TXT_DATA_RECORD, yAxis);

		// If any bar fails, the whole array is discarded, and barData keeps its previous value.
		try
		{
			this.barData = getDataBars(valuesY);
		}
		catch (ApplicationDataException e)
		{
			LOGGER.error(ERROR_GET_BAR_DATA, e);
		}
		this.legendData = getEmptyLegend();
		this.lines = null;

		// Listeners are told even when an axis or the bars failed above, so they may see a mix of
		// new and old data.
		firePlotModelChanged();
	}

	/**
	 * Small maxima snap up to 10, 30, 60 or 100. Anything above 100 is returned unchanged, so 250
	 * stays 250.
	 */
	private int getMaxY(int maxValueY)
	{
		int maxY = maxValueY;
		if (maxY <= 10)
		{
			maxY = 10;
		}
		else if (maxY <= 30)
		{
			maxY = 30;
		}
		else if (maxY <= 60)
		{
			maxY = 60;
		}
		else if (maxY <= 100)
		{
			maxY = 100;
		}
		return maxY;
	}

	/**
	 * Examples: 10 gives a step of 5, and 100 gives 50. 250 falls in the 500 band and gets 100, so
	 * that axis has two full steps plus a half. Above 100000 the step equals maxY, leaving a
	 * single interval.
	 */
	private int getStepY(int maxY)
	{
		int stepY = maxY;

		if (maxY <= 10)
		{
			stepY = 5;
		}
		else if (maxY <= 30)
		{
			stepY = 10;
		}
		else if (maxY <= 60)
		{
			stepY = 20;
		}
		else if (maxY <= 200)
		{
			stepY = 50;
		}
		else if (maxY <= 500)
		{
			stepY = 100;
		}
		else if (maxY <= 2000)
		{
			stepY = 250;
		}
		else if (maxY <= 5000)
		{
			stepY = 500;
		}
		else if (maxY <= 10000)
		{
			stepY = 1000;
		}
		else if (maxY <= 20000)
		{
			stepY = 2000;
		}
		else if (maxY <= 50000)
		{
			stepY = 5000;
		}
		else if (maxY <= 100000)
		{
			stepY = 10000;
		}

		return stepY;
	}

	protected abstract ArrayList<AxisSpreader> getAxisSpreader(int maxY);

	/**
	 * Value i goes into x slot i, so list order is left-to-right order. The colour is requested
	 * again for every bar.
	 */
	private BarData[] getDataBars(List<Double> valuesY) throws ApplicationDataException
	{
		int valueSize = valuesY.size();
		BarData[] data = new BarData[valueSize];

		int dataIdx = 0;
		for (int i = 0; i < valueSize; i++)
		{
			data[dataIdx] = getDataBar(getDataBarColor(), i, valuesY.get(i).doubleValue());
			dataIdx++;
		}
		return data;
	}

	protected abstract Color getDataBarColor();
}
