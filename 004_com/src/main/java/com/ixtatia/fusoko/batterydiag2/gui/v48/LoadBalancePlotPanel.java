/*
 * Draws a horizontal charge plot for one battery between a fixed axis start and end: a drain bar
 * left of zero, a charge bar right of zero, and a marker at their difference. The constructor
 * checks and stores the quantities and derives the balance before calling initialize. The plot
 * model and the label panel are then built from those stored fields. Drain and charge may each be
 * null; a null value leaves out its own bar and also the balance.
 */
package com.ixtatia.fusoko.batterydiag2.gui.v48;

import static com.ixtatia.fusoko.batterydiag2.gui.Unit.ampereHour;

import com.ixtatia.fusoko.batterydiag2.data.v48.Quantity;
import com.ixtatia.fusoko.batterydiag2.gui.Colors;
import com.ixtatia.fusoko.batterydiag2.gui.Unit;
import com.ixtatia.fusoko.batterydiag2.gui.Unit.AmpereHour;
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

class LoadBalancePlotPanel extends AbstractPlotPanel {

	private static final Color NEGATIVE_RANGE_COLOR = Colors.MIDDLE_BLUE;
	private static final Color POSITIVE_RANGE_COLOR = Colors.LIGHT_BLUE;

	private static final Color EFFECTIVE_COLOR = Colors.DARK_BLUE;


	private final transient Quantity<? extends Number, AmpereHour> axisStart;
	private final transient Quantity<? extends Number, AmpereHour> axisEnd;

	private final transient Quantity<? extends Number, AmpereHour> negativeCharge;
	private final transient Quantity<? extends Number, AmpereHour> positiveCharge;

	private final transient Quantity<? extends Number, AmpereHour> effectiveCharge;

	public LoadBalancePlotPanel(String description, Quantity<? extends Number, AmpereHour> axisStart,
			Quantity<? extends Number, AmpereHour> axisEnd, Quantity<? extends Number, AmpereHour> negativeCharge,
			Quantity<? extends Number, AmpereHour> positiveCharge) {

		super(description);

		Objects.requireNonNull(axisStart, "Parameter axisStart may not be null.");
		Objects.requireNonNull(axisEnd, "Parameter axisEnd may not be null.");

		// Only the non-null quantities are compared, so with both charges null the two axis ends
		// must still share a unit; two or more distinct units among them fail.
		if (Stream.of(axisStart, axisEnd, negativeCharge, positiveCharge).filter(Objects::nonNull)
				.map(Quantity::getUnit).distinct().count() > 1) {
			throw new IllegalArgumentException("Paramter have different units.");
		}

		this.axisStart = axisStart;
		this.axisEnd = axisEnd;

		this.negativeCharge = negativeCharge;
		this.positiveCharge = positiveCharge;

		// The balance is charge minus drain, so 6.2 Ah charged and 4.7 Ah drained give 1.5 Ah; if
		// either is missing there is no balance.
		if (positiveCharge != null && negativeCharge != null) {
			effectiveCharge = Quantity.valueOf(positiveCharge.getValue().doubleValue()
					- this.negativeCharge.getValue().doubleValue(), Unit.ampereHour());
		} else {
			effectiveCharge = null;
		}

		// Called last so that every field read by createPlotModel and createLabelPanel is already
		// assigned.
		initialize();

	}

	@Override
	protected PlotModel createPlotModel() {

		return new LoadBalancePlotModel();

	}

	@Override
	protected JPanel createLabelPanel() {

		JPanel labelPanel = new JPanel();
		labelPanel.setBackground(Color.WHITE);
		labelPanel
				.add(createLabel(BatteryDiag2Text.TXT_BATTERIE_DRAIN + ":", negativeCharge, NEGATIVE_RANGE_COLOR, "negChargeLabel"));
		labelPanel
				.add(createLabel(BatteryDiag2Text.TXT_BATTERIE_CHARGE + ":", positiveCharge, POSITIVE_RANGE_COLOR, "posChargeLabel"));
		// Each label gets the same colour constant as its bar or marker, so the text matches its
		// plot element.
		labelPanel.add(
				createLabel(BatteryDiag2Text.TXT_CHARGE_BALANCE + ":", effectiveCharge, EFFECTIVE_COLOR, "effChargeLabel"));

		return labelPanel;
	}

	private class LoadBalancePlotModel extends AbstractPlotModel {

		public LoadBalancePlotModel() {

			// The base model gets the outer panel's description and axis range, and update is
			// called only after super has stored them.
			super(LoadBalancePlotPanel.this.description, LoadBalancePlotPanel.this.axisStart,
					LoadBalancePlotPanel.this.axisEnd);

			update();

		}


		@Override
		protected BarData[] createBarData() throws ApplicationDataException {

			// Bars are collected in a list because each of the three entries is optional; with
			// drain and charge both null the result is an empty array.
			List<BarData> barData = new ArrayList<>();

			// The drain bar runs from the negated drain up to zero. The fraction is kept, so 4.7 Ah
			// is drawn from -4.7.
			if (negativeCharge != null) {
				barData.add(createBarArea(
						Quantity.valueOf(-negativeCharge.getValue().doubleValue(), ampereHour()),
						Quantity.valueOf(0, ampereHour()), NEGATIVE_RANGE_COLOR));
			}

			if (positiveCharge != null) {
				// With the values above, the charge bar spans 0 to 6.2 Ah, next to the drain bar
				// from -4.7 to 0.
				barData.add(createBarArea(Quantity.valueOf(0, ampereHour()), positiveCharge, POSITIVE_RANGE_COLOR));
			}

			if (effectiveCharge != null) {
				// The balance is drawn as a marker rather than an area, here at 1.5 Ah, on the
				// charge side because charge exceeds drain.
				barData.add(createBarMarker(effectiveCharge, EFFECTIVE_COLOR));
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
