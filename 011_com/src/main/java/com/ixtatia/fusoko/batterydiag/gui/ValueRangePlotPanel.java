package com.ixtatia.fusoko.batterydiag.gui;

import com.ixtatia.fusoko.batterydiag.data.Unit;
import com.ixtatia.fusoko.batterydiag.gui.text.BatteryDiagText;
import com.beltefen.plots.AxisData;
import com.beltefen.plots.AxisTitleData;
import com.beltefen.plots.BarData;
import com.beltefen.plots.LineData;
import com.beltefen.plots.PlotModel;
import com.teradyne.ds.gradex.exception.ApplicationDataException;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

import javax.swing.JPanel;

/**
 * Plots one value range on a fixed axis, optionally with a mid marker and with labels for the
 * bounds, the mid value and start/stop. All given quantities must share one unit
 * (batterydiag2's ValueRangePlotPanel made to this package's QuantityTemp and Unit).
 */
public class ValueRangePlotPanel extends AbstractPlotPanel {
	private static final Color RANGE_COLOR = Colors.LIGHT_BLUE;
	private static final Color MID_COLOR = Colors.DARK_BLUE;
	private final transient QuantityTemp<? extends Number, ? extends Unit> axisStart;
	private final transient QuantityTemp<? extends Number, ? extends Unit> axisEnd;
	private final transient QuantityTemp<? extends Number, ? extends Unit> min;
	private final transient QuantityTemp<? extends Number, ? extends Unit> max;
	private final transient QuantityTemp<? extends Number, ? extends Unit> mid;
	private final transient QuantityTemp<? extends Number, ? extends Unit> start;
	private final transient QuantityTemp<? extends Number, ? extends Unit> end;
	private final boolean showMid;
	private final boolean showStartEnd;
	private final boolean showMinMax;
	private final boolean showHighInTitle;
	private JPanel labelPanel;
	private final int stepSize;

	public ValueRangePlotPanel(final String description, final QuantityTemp<? extends Number, ? extends Unit> axisStart,
			final QuantityTemp<? extends Number, ? extends Unit> axisEnd,
			final QuantityTemp<? extends Number, ? extends Unit> min,
			final QuantityTemp<? extends Number, ? extends Unit> max, final boolean showMinMaxLabels,
			final boolean showHighInTitle, final int stepSize) {
		// No mid, start or end values. Only the bounds can get labels, and the step count passes
		// through unchanged.
		this(description, axisStart, axisEnd, min, max, null, null, null, false, false, showMinMaxLabels, showHighInTitle,
				stepSize);
	}

	public ValueRangePlotPanel(final String description, final QuantityTemp<? extends Number, ? extends Unit> axisStart,
			final QuantityTemp<? extends Number, ? extends Unit> axisEnd,
			final QuantityTemp<? extends Number, ? extends Unit> min,
			final QuantityTemp<? extends Number, ? extends Unit> max, final boolean showMinMaxLabels,
			final boolean showHighInTitle) {
		// Same as above, but passes 0 as the step count.
		this(description, axisStart, axisEnd, min, max, null, null, null, false, false, showMinMaxLabels, showHighInTitle, 0);
	}

	public ValueRangePlotPanel(final String description, final QuantityTemp<? extends Number, ? extends Unit> axisStart,
			final QuantityTemp<? extends Number, ? extends Unit> axisEnd,
			final QuantityTemp<? extends Number, ? extends Unit> min,
			final QuantityTemp<? extends Number, ? extends Unit> max,
			final QuantityTemp<? extends Number, ? extends Unit> mid) {
		// Shows the mid marker and labels for the bounds and the mid value. The maximum is never
		// added to the title.
		this(description, axisStart, axisEnd, min, max, mid, null, null, true, false, true, false, 0);
	}

	public ValueRangePlotPanel(final String description, final QuantityTemp<? extends Number, ? extends Unit> axisStart,
			final QuantityTemp<? extends Number, ? extends Unit> axisEnd,
			final QuantityTemp<? extends Number, ? extends Unit> min,
			final QuantityTemp<? extends Number, ? extends Unit> max,
			final QuantityTemp<? extends Number, ? extends Unit> mid,
			final QuantityTemp<? extends Number, ? extends Unit> start,
			final QuantityTemp<? extends Number, ? extends Unit> end) {
		// Shows every label, including start and stop.
		this(description, axisStart, axisEnd, min, max, mid, start, end, true, true, true, false, 0);
	}

	private ValueRangePlotPanel(final String description, final QuantityTemp<? extends Number, ? extends Unit> axisStart,
			final QuantityTemp<? extends Number, ? extends Unit> axisEnd,
			final QuantityTemp<? extends Number, ? extends Unit> min,
			final QuantityTemp<? extends Number, ? extends Unit> max,
			final QuantityTemp<? extends Number, ? extends Unit> mid,
			final QuantityTemp<? extends Number, ? extends Unit> start,
			final QuantityTemp<? extends Number, ? extends Unit> end, final boolean showMid, final boolean showStartEnd,
			final boolean showMinMax, final boolean showHighInTitle, final int stepSize) {
		super(description);
		this.stepSize = stepSize;
		// Only the axis ends are required. min, max, mid, start and end may be null, and each null
		// one is left out of the plot and the unit check.
		Objects.requireNonNull(axisStart, "Parameter axisStart may not be null.");
		Objects.requireNonNull(axisEnd, "Parameter axisEnd may not be null.");
		// Nulls are dropped before comparing units. For example, an axis in centiGrade with a max
		// in another unit throws, while a null max does not count.
		if (Stream.of(axisStart, axisEnd, min, max, mid, start, end)
				.filter(Objects::nonNull)
				.map(QuantityTemp::getUnit)
				.distinct()
				.count() > 1) {
			throw new IllegalArgumentException("Parameter have different units.");
		}
		this.axisStart = axisStart;
		this.axisEnd = axisEnd;
		this.min = min;
		this.max = max;
		this.mid = mid;
		this.start = start;
		this.end = end;
		this.showMid = showMid;
		this.showStartEnd = showStartEnd;
		this.showMinMax = showMinMax;
		this.showHighInTitle = showHighInTitle;
		// Comes after every field is assigned, so anything it triggers sees the final values.
		initialize();
	}

	@Override
	protected PlotModel createPlotModel() {
		return new ValueRangePlotModel();
	}

	@Override
	protected JPanel getLabelPanel() {
		return labelPanel;
	}

	@Override
	protected JPanel createLabelPanel() {
		// With no label flag set, no panel is built and labelPanel stays null, so getLabelPanel
		// also returns null.
		if (!showMinMax && !showMid && !showStartEnd) {
			return null;
		}

		labelPanel = new JPanel();
		labelPanel.setBackground(Color.GREEN);
		// Labels are added in this order: from, to, mid, start, stop.
		if (showMinMax) {
			labelPanel.add(createLabel("Von", min, RANGE_COLOR, "minLabel"));
			labelPanel.add(createLabel("Bis", max, RANGE_COLOR, "maxLabel"));
		}

		if (showMid) {
			labelPanel.add(createLabel(BatteryDiagText.TXT_MID + ":", mid, MID_COLOR, "midLabel"));
		}

		if (showStartEnd) {
			labelPanel.add(createLabel(BatteryDiagText.TXT_START + ":", start, Color.BLACK, "startLabel"));
			labelPanel.add(createLabel(BatteryDiagText.TXT_STOPP + ":", end, Color.BLACK, "stopLabel"));
		}
		return labelPanel;
	}

	/**
	 * Inner, non-static model that reads the bounds, flags and step count of the enclosing panel.
	 */
	private class ValueRangePlotModel extends AbstractValueRangePlotModel {
		public ValueRangePlotModel() {
			super(ValueRangePlotPanel.this.description, ValueRangePlotPanel.this.axisStart,
					ValueRangePlotPanel.this.axisEnd);
			// Runs after super has stored the description and axis ends.
			update();
		}

		@Override
		public AxisData[] getAxisDataY() {
			return super.getAxisDataY();
		}

		@Override
		public LineData[] getLines() {
			// This plot draws no lines, only the bar data below.
			return new LineData[0];
		}

		@Override
		protected BarData[] createBarData() throws ApplicationDataException {
			final List<BarData> barData = new ArrayList<>();
			// The range bar needs both bounds, and if either is null it is skipped. The mid marker
			// depends only on mid being non-null, not on showMid.
			if (min != null && max != null) {
				barData.add(createBarArea(min, max, RANGE_COLOR));
			}
			if (mid != null) {
				barData.add(createBarMarker(mid, MID_COLOR));
			}
			return barData.toArray(new BarData[barData.size()]);
		}

		@Override
		public AxisTitleData getAxisTitleData() {
			if (showHighInTitle) {
				// Appends the maximum and the unit symbol to the description, e.g. "Temp", 60
				// gives "Temp 60 " plus the symbol. This needs max to be non-null whenever
				// showHighInTitle is set.
				return new AxisTitleData(description + " " + max.getValue() + " "
						+ ValueRangePlotPanel.this.axisStart.getUnit().getSymbol(), new String[0]);
			}
			return new AxisTitleData(description + " " + ValueRangePlotPanel.this.axisStart.getUnit(), new String[0]);
		}

		public int getFixedPlotWidth() {
			return 0;
		}

		public int getFixedPlotXPos() {
			return 0;
		}

		@Override
		protected int getNumberOfSteps() {
			// The step count comes from the constructor and is 0 for the constructors that do not
			// take one.
			return stepSize;
		}
	}
}
