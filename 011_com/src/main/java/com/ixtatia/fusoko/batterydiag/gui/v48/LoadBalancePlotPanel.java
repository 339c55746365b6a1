/*
 * Draws the accumulated drain and charge as bars on either side of zero, with the resulting
 * balance as a marker. The constructor requires both axis bounds, rejects mixed units, computes
 * the balance as charge minus drain when both are present, and then calls initialize() last. The
 * inner model and the label panel read the stored fields: drain, charge and balance in that order.
 */
package com.ixtatia.fusoko.batterydiag.gui.v48;

import com.ixtatia.fusoko.batterydiag.data.Unit;
import com.ixtatia.fusoko.batterydiag.data.v48.Quantity;
import com.ixtatia.fusoko.batterydiag.gui.Colors;
import com.ixtatia.fusoko.batterydiag.gui.text.BatteryDiagText;
import com.beltefen.plots.BarData;
import com.beltefen.plots.PlotModel;
import com.teradyne.ds.gradex.exception.ApplicationDataException;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

import javax.swing.JPanel;

/**
 * Panel zum Darstellen kumulierter Ladungsgrößen (Entladung, Ladung und
 * Ladebilanz) als Diagramm.
 */
class LoadBalancePlotPanel extends AbstractPlotPanel {

    private static final Color NEGATIVE_RANGE_COLOR = Colors.MIDDLE_BLUE;
    private static final Color POSITIVE_RANGE_COLOR = Colors.LIGHT_BLUE;
    private static final Color EFFECTIVE_COLOR = Colors.DARK_BLUE;

    /**
     * The axis bounds are supplied by the caller and must not be null. The model passes them on
     * unchanged.
     */
    private final transient Quantity<? extends Number, Unit.AmpereHour> axisStart;
    private final transient Quantity<? extends Number, Unit.AmpereHour> axisEnd;
    private final transient Quantity<? extends Number, Unit.AmpereHour> negativeCharge;
    private final transient Quantity<? extends Number, Unit.AmpereHour> positiveCharge;

    /**
     * Charge minus drain, computed in double so fractions are kept. For example, 12.5 Ah charged
     * and 8.7 Ah drained give 3.8 Ah. The field is null if either value is missing, and then
     * neither a marker nor a balance value is produced.
     */
    private final transient Quantity<? extends Number, Unit.AmpereHour> effectiveCharge;

    /**
     * Konstruktor.
     *
     * @param description
     *            Bezeichnung des Diagramms.
     * @param axisStart
     *            Unterer Wert der Achse.
     * @param axisEnd
     *            Oberer Wert der Achse.
     * @param negativeCharge
     *            Entladewert.
     * @param positiveCharge
     *            Ladewert.
     */
    public LoadBalancePlotPanel(final String description,
            final Quantity<? extends Number, Unit.AmpereHour> axisStart,
            final Quantity<? extends Number, Unit.AmpereHour> axisEnd,
            final Quantity<? extends Number, Unit.AmpereHour> negativeCharge,
            final Quantity<? extends Number, Unit.AmpereHour> positiveCharge) {
        super(description);

        Objects.requireNonNull(axisStart, "Parameter axisStart may not be null.");
        Objects.requireNonNull(axisEnd, "Parameter axisEnd may not be null.");
        // Unlike the heat/cool panel, the axis bounds are included in the unit check, so the data
        // must match the unit of the axis. Null charges are filtered out and never trigger the
        // exception.
        if (Stream.of(axisStart, axisEnd, negativeCharge, positiveCharge).filter(Objects::nonNull).map(Quantity::getUnit)
                .distinct().count() > 1) {
            throw new IllegalArgumentException("Paramter have different units.");
        }

        this.axisStart = axisStart;
        this.axisEnd = axisEnd;
        this.negativeCharge = negativeCharge;
        this.positiveCharge = positiveCharge;

        if (positiveCharge != null && negativeCharge != null) {
            // this.negativeCharge has just been set to the parameter, so this is the same value
            // the null check tested.
            effectiveCharge = Quantity.valueOf(positiveCharge.getValue().doubleValue()
                    - this.negativeCharge.getValue().doubleValue(), Unit.ampereHour());
        } else {
            effectiveCharge = null;
        }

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
        // All three labels are always added, even when their values are null.
        labelPanel.add(createLabel(BatteryDiagText.TXT_BATTERIE_DRAIN + ":", negativeCharge, NEGATIVE_RANGE_COLOR,
                "negChargeLabel"));
        labelPanel.add(createLabel(BatteryDiagText.TXT_BATTERIE_CHARGE + ":", positiveCharge, POSITIVE_RANGE_COLOR,
                "posChargeLabel"));
        labelPanel.add(createLabel(BatteryDiagText.TXT_CHARGE_BALANCE + ":", effectiveCharge, EFFECTIVE_COLOR,
                "effChargeLabel"));
        return labelPanel;
    }

    /**
     * Model für Diagramdaten.
     */
    private class LoadBalancePlotModel extends AbstractPlotModel {

        public LoadBalancePlotModel() {
            // Passes only the description and the two axis bounds, without the extra quantity used
            // by the heat/cool model.
            super(LoadBalancePlotPanel.this.description, axisStart, axisEnd);
            update();
        }

        @Override
        protected BarData[] createBarData() throws ApplicationDataException {
            // Adds the drain area, then the charge area, then the balance marker, skipping each
            // null value. Without any charge data the array is empty.
            List<BarData> barData = new ArrayList<BarData>();

            if (negativeCharge != null) {
                // The drain is mirrored below zero, so 8.7 Ah draws from -8.7
                // to 0 Ah. The balance marker uses the same untruncated value.
                barData.add(createBarArea(Quantity.valueOf(-negativeCharge.getValue().doubleValue(), Unit.ampereHour()),
                        Quantity.valueOf(0, Unit.ampereHour()), NEGATIVE_RANGE_COLOR));
            }

            if (positiveCharge != null) {
                // The charge is drawn from zero up to its value on the positive side. For 12.5 Ah
                // that is the range 0 to 12.5.
                barData.add(createBarArea(Quantity.valueOf(0, Unit.ampereHour()), positiveCharge,
                        POSITIVE_RANGE_COLOR));
            }

            if (effectiveCharge != null) {
                // With the example values the marker sits at 3.8 Ah, between the two areas.
                barData.add(createBarMarker(effectiveCharge, EFFECTIVE_COLOR));
            }

            return barData.toArray(new BarData[barData.size()]);
        }

        @Override
        public int getFixedPlotXPos() {
            return 0;
        }

        @Override
        public int getFixedPlotWidth() {
            return 0;
        }
    }
}
