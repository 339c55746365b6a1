package com.ixtatia.fusoko.batterydiag.gui.v48;
// batterydiag2's (004_com) class of this name, made to this package's types.

import com.ixtatia.fusoko.batterydiag.data.v48.Quantity;
import com.ixtatia.fusoko.batterydiag.gui.Colors;
import com.ixtatia.fusoko.batterydiag.gui.GuiNames;
import com.ixtatia.fusoko.batterydiag.data.Unit;
import com.beltefen.plots.BarData;
import com.beltefen.plots.PlotModel;
import com.teradyne.ds.gradex.exception.ApplicationDataException;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.swing.JPanel;

/**
 * A panel showing a percental stacked bar chart plot.
 * 
 * Values with percental amounts are show within the bars, values with other units will be shown
 * as a label above the chart.
 * 
 */
@SuppressWarnings("serial")
class StackedPercentBarChartPlotPanel extends AbstractPlotPanel {

	/** Base color for the light bar range. */
	private static final Color RANGE_COLOR_1 = Colors.LIGHT_BLUE;

	/** Base color for the dark bar range. */
	private static final Color RANGE_COLOR_2 = Colors.DARK_BLUE;

	/**
	 * Every bar chart here uses a fixed 0 to 100 percent axis, independent of the values shown.
	 */
	private final transient Quantity<? extends Number, ? extends Unit> axisStart = Quantity.valueOf(0, Unit.percent());
	private final transient Quantity<? extends Number, ? extends Unit> axisEnd = Quantity.valueOf(100, Unit.percent());

	/**
	 * Map containing the quantity values with percental amounts for each bar.
	 * The map's key is a label for every value.
	 */
	private final transient Map<String, Quantity<? extends Number, Unit.Percent>> barValues;
	/**
	 * An additonal Map containing the quantity values with amounts in other units.
	 * The map's key is a label for every value.
	 */
	private final transient Map<String, Quantity<? extends Number, ? extends Unit>> additionalValues;


	public StackedPercentBarChartPlotPanel(final String description,
			final Map<String, Quantity<? extends Number, Unit.Percent>> barValues, 
			final Map<String, Quantity<? extends Number, ? extends Unit>> additionalValues) {
		super(description);

		// barValues is required; additionalValues may be null and then adds no labels.
		Objects.requireNonNull(barValues, "Parameter barValues may not be null.");

		this.barValues = barValues;
		this.additionalValues = additionalValues;

		// Both maps are assigned before this call, so the plot model and label panel built through
		// it can read them.
		initialize();
	}


	@Override
	protected PlotModel createPlotModel() {
		return new StackedPercentBarChartPlotModel();
	}


	@Override
	protected JPanel createLabelPanel() {
		final JPanel labelPanel = new JPanel();
		labelPanel.setBackground(Color.WHITE);

		int i = 0;
		// Labels follow the map's iteration order, so the map type decides label order as well as
		// stacking order.
		for(Map.Entry<String, Quantity<? extends Number, Unit.Percent>> entry : barValues.entrySet()) {
			Color color;
			// Even positions use the light color and odd positions the dark one, matching the bar
			// segments.
			if (i % 2 == 0) {
				color = RANGE_COLOR_1;
			} else {
				color = RANGE_COLOR_2;
			}
			if (entry.getValue() != null) {
				i++;
			}

			labelPanel.add(createLabel(entry.getKey(), entry.getValue(), color, GuiNames.StackedPercentBarChartPlotPanel.labelFor(entry.getKey())));
		}

		if(additionalValues != null) {
			for(Map.Entry<String, Quantity<? extends Number, ? extends Unit>> entry : additionalValues.entrySet()) {

				labelPanel.add(createLabel(entry.getKey(), entry.getValue(), Color.BLACK, GuiNames.StackedPercentBarChartPlotPanel.labelFor(entry.getKey())));
			}
		}

		return labelPanel;
	}


	/**
	 * A plot model displaying a stacked bar chart for percental values.
	 */
	private class StackedPercentBarChartPlotModel extends AbstractPlotModel {

		public StackedPercentBarChartPlotModel() {
			// update() runs here so the bars are built as soon as the model exists.
			super(StackedPercentBarChartPlotPanel.this.description, axisStart, axisEnd);
			update();
		}

		@Override
		protected BarData[] createBarData() throws ApplicationDataException {
			final List<BarData> barData = new ArrayList<>();
			int i = 0;
			// Each segment starts where the previous one ended. For values 30 and 50 the segments
			// are 0 to 30 and 30 to 80 percent.
			Quantity<? extends Number, Unit.Percent> startValue = Quantity.valueOf(0, Unit.percent());

			for (Quantity<? extends Number, Unit.Percent> barValue : barValues.values()) {
				// Null values add no segment, do not shift the start, and do not advance the color
				// alternation.
				if(barValue != null) {	

					final Color color;
					if (i % 2 == 0) {
						color = RANGE_COLOR_1;
					} else {
						color = RANGE_COLOR_2;
					}

					// The end keeps the value's own unit, while the running start is rebuilt in
					// percent.
					final Quantity<? extends Number, ? extends Unit> endValue = Quantity.valueOf(barValue.getValue().doubleValue() + startValue.getValue().doubleValue(), barValue.getUnit());
					barData.add(createBarArea(startValue, endValue, color));
					startValue = Quantity.valueOf(startValue.getValue().doubleValue() + barValue.getValue().doubleValue(), Unit.percent());
					i++;
				}
			}
			return barData.toArray(new BarData[barData.size()]);
		}


		/**
		 * The method returns a fixed plot width
		 * @return a fixed plot width
		 */
		public int getFixedPlotWidth() {
			return 0;
		}


		/**
		 * The method returns a fixed plot xPos
		 * @return a fixed plot xPos
		 */
		public int getFixedPlotXPos() {
			return 0;
		}
	}
}
