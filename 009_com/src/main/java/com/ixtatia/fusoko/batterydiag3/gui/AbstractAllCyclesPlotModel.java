/*
 * Base plot model for bar charts in which each value gets its own integer slot on the x axis.
 * Subclasses pass a unit type and a y-axis label at construction, and every y quantity built by
 * getDataBar uses that unit type. getMaxValueY gives the rounded-up peak of a value list so a
 * subclass can pick an axis range from it. getDataBar turns one value into a coloured bar inside
 * its slot through BarDefinition. The nested comparators order Number values of mixed types by
 * their float or int value.
 */
package com.ixtatia.fusoko.batterydiag3.gui;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.atom.BarDefinition;
import com.ixtatia.fusoko.common.CompatQuantity;
import com.beltefen.plots.BarData;
import com.beltefen.plots.LegendData;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.quantity.FloatUnitType;
import com.teradyne.ds.quantity.Quantity;
import com.teradyne.ds.quantity.UnitType;

import java.awt.Color;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class AbstractAllCyclesPlotModel extends AbstractPlotModel
{
	protected static final Color OVERVIEW_CHARGE_BALANCE_DRIVE_COLOR        		= Color.BLACK;
	protected static final Color OVERVIEW_CHARGE_BALANCE_PARK_COLOR         		= Color.RED;
	protected static final Color OVERVIEW_CHARGE_BALANCE_PARK_TOO_HIGH_COLOR		= Color.LIGHT_GRAY;

	protected static final Color SINGLE_VALUES_PARKING_TIME_COLOR        			= Colors.MIDDLE_BLUE;
	protected static final Color SINGLE_VALUES_DRIVING_TIME_COLOR        			= Colors.DARK_BLUE;
	protected static final Color SINGLE_VALUES_TRAVELED_DISTANCE_COLOR   			= Colors.MIDDLE_BLUE;
	protected static final Color SINGLE_VALUES_BASE_COLOR                			= Color.BLACK;
	protected static final Color SINGLE_VALUES_RESISTANCE_LOW_COLOR      			= Color.RED;
	protected static final Color SINGLE_VALUES_RESISTANCE_MID_COLOR      			= Color.ORANGE;
	protected static final Color SINGLE_VALUES_RESISTANCE_HIGH_COLOR     			= Color.GREEN;
	protected static final Color SINGLE_VALUES_SOC_LOW_COLOR             			= Color.RED;
	protected static final Color SINGLE_VALUES_SOC_MID_COLOR             			= Color.ORANGE;
	protected static final Color SINGLE_VALUES_SOC_HIGH_COLOR            			= Color.GREEN;
	protected static final Color	SINGLE_VALUES_SOC_START_COLOR          			= Colors.DARK_BLUE;
	protected static final Color	SINGLE_VALUES_SOC_END_COLOR            			= Colors.MIDDLE_VIOLET;
	protected static final Color 	SINGLE_VALUES_SOC_END_HIGH_COLOR				= Color.GREEN;
	protected static final Color 	SINGLE_VALUES_SOC_END_LOW_COLOR				= Color.ORANGE;

	/**
	 * The time plot uses this count as the maximum of its x axis.
	 */
	public static final int DR_COUNT                        						= 100;

	protected static final String ERROR_GET_BAR_DATA							= "Failed to get bar data";
	protected static final String ERROR_CREATE_PLOT_MODEL						= "Failed to create plot model";

	/**
	 * A bar in slot xPos spans xPos + 0.1 to xPos + 0.9, so neighbouring bars keep a 0.2 gap. For
	 * example, slot 3 runs from 3.1 to 3.9.
	 */
	protected static final float BAR_START_POS									= 0.1f;
	protected static final float BAR_END_POS									= 0.9f;

	protected final FloatUnitType unitType;
	protected final String yAxisLabel;

	protected AbstractAllCyclesPlotModel(UnitType unitType, String yAxisLabel)
	{
		super();
		// The cast requires a FloatUnitType and throws ClassCastException for any other unit type.
		this.unitType = (FloatUnitType)unitType;
		this.yAxisLabel = yAxisLabel;
	}

	protected int getMaxValueY(List<? extends Number> resistances)
	{
		// An empty list throws NoSuchElementException. The largest value is rounded up, so 10.4
		// gives 11 and the axis chosen from it holds the bar.
		return (int) Math.ceil(Collections.max(resistances, new NumberFloatComparator()).doubleValue());
	}

	protected LegendData getEmptyLegend()
	{
		return new LegendData();
	}

	protected BarData getDataBar(Color fillPaint, int xPos, double yHeight) throws ApplicationDataException
	{
		Quantity minX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, BAR_START_POS + xPos);
		Quantity maxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, BAR_END_POS   + xPos);

		final Quantity minY;
		final Quantity maxY;
		// Zero, negative and NaN heights all fail this test and become a flat bar from 0 to 0. A
		// value therefore never draws below the axis; a value of -2.5 gives the same bar as 0.
		if (yHeight > 0)
		{
			minY = FuSoKoCommon.createFloatQuantity(unitType, 0.0);
			maxY = FuSoKoCommon.createFloatQuantity(unitType, yHeight);
		}
		else
		{
			minY = FuSoKoCommon.createFloatQuantity(unitType, 0.0);
			maxY = FuSoKoCommon.createFloatQuantity(unitType, 0.0);
		}

		BarDefinition barDef = new BarDefinition();
		barDef.setColour(fillPaint);
		barDef.setMinimumX(FuSoKoCommon.toQuantityValueObject(minX));
		barDef.setMaximumX(FuSoKoCommon.toQuantityValueObject(maxX));
		barDef.setMinimumY(FuSoKoCommon.toQuantityValueObject(minY));
		barDef.setMaximumY(FuSoKoCommon.toQuantityValueObject(maxY));
		BarData barData = barDef.getBarData(this);
		return barData;
	}

	/**
	 * Both sides are converted with floatValue, so an Integer 3 and a Double 3.0 compare equal.
	 * Doubles closer together than float precision can also compare equal.
	 */
	public final class NumberFloatComparator implements Comparator<Number>
	{
		@Override
		public int compare(Number n1, Number n2)
		{
			float value1 = n1.floatValue();
			float value2 = n2.floatValue();
			return Float.compare(value1, value2);
		}
	}

	/**
	 * Both sides are truncated with intValue, so 2.7 and 2.2 compare equal.
	 */
	public final class NumberIntComparator implements Comparator<Number>
	{
		@Override
		public int compare(Number n1, Number n2)
		{
			return n1.intValue() - n2.intValue();
		}
	}
}
