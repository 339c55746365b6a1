/*
 * Shows one quantity range as a plot between two axis bounds, with an optional mid marker and a
 * row of value labels underneath. Three public constructors pick which optional values are shown
 * and pass them to one private constructor. That constructor checks the values, stores them and
 * then calls initialize(). The inner plot model draws the min–max range as a light blue area and
 * the mid value as a dark blue marker. The start and end values appear only as black labels and
 * are never drawn in the plot.
 */
package com.ixtatia.fusoko.batterydiag2.gui.v48;

import com.ixtatia.fusoko.batterydiag2.data.v48.Quantity;
import com.ixtatia.fusoko.batterydiag2.gui.Colors;
import com.ixtatia.fusoko.batterydiag2.gui.Unit;
import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
import com.beltefen.plots.BarData;
import com.beltefen.plots.PlotModel;
import com.teradyne.ds.gradex.exception.ApplicationDataException;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

import javax.swing.JPanel;

class ValueRangePlotPanel extends AbstractPlotPanel {
	/**
	 * The same colour is used for the range area in the plot and for the min and max labels, so
	 * they visibly match.
	 */
	private static final Color RANGE_COLOR = Colors.LIGHT_BLUE;
	private static final Color MID_COLOR = Colors.DARK_BLUE;
	/**
	 * Quantity fields are transient, so Java serialization of the Swing component skips them.
	 */
	private final transient Quantity<? extends Number, ? extends Unit> axisStart;
	private final transient Quantity<? extends Number, ? extends Unit> axisEnd;
	private final transient Quantity<? extends Number, ? extends Unit> min;
	private final transient Quantity<? extends Number, ? extends Unit> max;
	private final transient Quantity<? extends Number, ? extends Unit> mid;
	private final transient Quantity<? extends Number, ? extends Unit> start;
	private final transient Quantity<? extends Number, ? extends Unit> end;
	/**
	 * These flags, not null checks, decide which extra labels createLabelPanel adds.
	 */
	private final boolean showMid;
	private final boolean showStartEnd;

	public ValueRangePlotPanel(String description, Quantity<? extends Number, ? extends Unit> axisStart,
			Quantity<? extends Number, ? extends Unit> axisEnd, Quantity<? extends Number, ? extends Unit> min,
			Quantity<? extends Number, ? extends Unit> max) {
		// Range only: there is no mid or start/end, and both flags are off.
		this(description, axisStart, axisEnd, min, max, null, null, null, false, false);
	}

	public ValueRangePlotPanel(String description, Quantity<? extends Number, ? extends Unit> axisStart,
			Quantity<? extends Number, ? extends Unit> axisEnd, Quantity<? extends Number, ? extends Unit> min,
			Quantity<? extends Number, ? extends Unit> max, Quantity<? extends Number, ? extends Unit> mid) {
		// Mid is shown, but start and end are not.
		this(description, axisStart, axisEnd, min, max, mid, null, null, true, false);
	}

	public ValueRangePlotPanel(String description, Quantity<? extends Number, ? extends Unit> axisStart,
			Quantity<? extends Number, ? extends Unit> axisEnd, Quantity<? extends Number, ? extends Unit> min,
			Quantity<? extends Number, ? extends Unit> max, Quantity<? extends Number, ? extends Unit> mid,
			Quantity<? extends Number, ? extends Unit> start, Quantity<? extends Number, ? extends Unit> end) {
		this(description, axisStart, axisEnd, min, max, mid, start, end, true, true);
	}

	private ValueRangePlotPanel(String description, Quantity<? extends Number, ? extends Unit> axisStart,
			Quantity<? extends Number, ? extends Unit> axisEnd, Quantity<? extends Number, ? extends Unit> min,
			Quantity<? extends Number, ? extends Unit> max, Quantity<? extends Number, ? extends Unit> mid,
			Quantity<? extends Number, ? extends Unit> start, Quantity<? extends Number, ? extends Unit> end,
			boolean showMid, boolean showStartEnd) {
		super(description);
		Objects.requireNonNull(axisStart, "Parameter axisStart may not be null.");
		Objects.requireNonNull(axisEnd, "Parameter axisEnd may not be null.");

		// Null optional values are filtered out, so only the values given take part. For example,
		// an axis in one unit with a max in another unit gives two distinct units and raises the
		// exception.
		if (Stream.of(axisStart, axisEnd, min, max, mid, start, end).filter(Objects::nonNull)
				.map(Quantity::getUnit).distinct().count() > 1) {
			throw new IllegalArgumentException("Paramter have different units.");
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
		// Runs last, so anything it triggers sees every field already assigned.
		initialize();
	}

	@Override
	protected PlotModel createPlotModel() {
		return new ValueRangePlotModel();
	}

	@Override
	protected JPanel createLabelPanel() {
		JPanel labelPanel = new JPanel();
		labelPanel.setBackground(Color.WHITE);

		// Min and max labels are added for every constructor variant.
		labelPanel.add(createLabel(BatteryDiag2Text.TXT_MIN, min, RANGE_COLOR, "minLabel"));
		labelPanel.add(createLabel(BatteryDiag2Text.TXT_MAX, max, RANGE_COLOR, "maxLabel"));

		if (showMid) {
			labelPanel.add(createLabel(BatteryDiag2Text.TXT_MID + ":", mid, MID_COLOR, "midLabel"));
		}

		if (showStartEnd) {
			labelPanel.add(createLabel(BatteryDiag2Text.TXT_START + ":", start, Color.BLACK, "startLabel"));
			labelPanel.add(createLabel(BatteryDiag2Text.TXT_STOPP + ":", end, Color.BLACK, "stopLabel"));
		}
		return labelPanel;
	}

	/**
	 * A non-static inner class, so it reads the outer panel's fields directly.
	 */
	private class ValueRangePlotModel extends AbstractPlotModel {

		public ValueRangePlotModel() {
			// The axis bounds are required to be non-null by the outer constructor; update() is
			// called right away so the model holds bar data from the start.
			super(ValueRangePlotPanel.this.description, axisStart, axisEnd);
			update();
		}

		@Override
		protected BarData[] createBarData() throws ApplicationDataException {
			List<BarData> barData = new ArrayList<>();
			// The range area needs both bounds; if either is missing, no area is drawn.
			if (min != null && max != null) {
				barData.add(createBarArea(min, max, RANGE_COLOR));
			}
			// Depends only on mid being non-null, not on showMid.
			if (mid != null) {
				barData.add(createBarMarker(mid, MID_COLOR));
			}
			return barData.toArray(new BarData[barData.size()]);
		}

		public int getFixedPlotWidth() {
			return 0;
		}

		public int getFixedPlotXPos() {
			return 0;
		}
	}
}
