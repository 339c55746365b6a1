/*
 * Shows heating and cooling capacity on a single percent axis from -100 to 100. The constructor
 * negates the heat values so that heat bars and the heat marker lie below zero and the cool values
 * stay above it. After the unit check and the field assignments, initialize() is called last. The
 * inner model then builds the bars from the stored fields, and the label panel lists all five
 * values. midHeatColdCapacity appears only as a label and is never drawn as a bar.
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

class HeatCoolBalancePanel extends AbstractPlotPanel {

    private static final Color NEGATIVE_RANGE_COLOR = Colors.MIDDLE_BLUE;
    private static final Color POSITIVE_RANGE_COLOR = Colors.LIGHT_BLUE;
    private static final Color MID_COLOR = Colors.DARK_BLUE;

    /**
     * Appended to every label text in createLabelPanel.
     */
    private static final String COLON = ":";

    /**
     * Unterer Anfangswert der Achse des Diagramms. (Negativ, um die
     * H-Werte-Bar in den negativen Bereich zu spiegeln.)
     */
    private final transient Quantity<? extends Number, Unit.Percent> axisStart;

    /**
     * Oberer Endwert der Achse des Diagramms. (Positiv für die
     * C-Werte-Bars.)
     */
    private final transient Quantity<? extends Number, Unit.Percent> axisEnd;

    /**
     * Stored already negated and always in percent. The original sign and unit of the argument are
     * therefore not kept.
     */
    private final transient Quantity<? extends Number, Unit.Percent> heatMax; // as negative number
    private final transient Quantity<? extends Number, Unit.Percent> coolMax;

    private final transient Quantity<? extends Number, Unit.Percent> heatMid; // as negative number
    private final transient Quantity<? extends Number, Unit.Percent> coolMid;

    /**
     * Only shown in the label panel under the "activated" text. createBarData does not use it.
     */
    private final transient Quantity<? extends Number, Unit.Percent> midHeatColdCapacity;

    /**
     * Konstruktor.
     *
     * @param description
     *            Name des Diagramms.
     * @param heatMax
     *            MaxWarmCapacity.
     * @param coolMax
     *            MaxColdCapacity.
     * @param heatMid
     *            MidWarmCapacity.
     * @param coolMid
     *            MidColdCapacity.
     * @param midHeatColdCapacity
     *            Balance Heat Cool Capacity.
     */
    public HeatCoolBalancePanel(final String description,
            final Quantity<? extends Number, Unit.Percent> heatMax,
            final Quantity<? extends Number, Unit.Percent> coolMax,
            final Quantity<? extends Number, Unit.Percent> heatMid,
            final Quantity<? extends Number, Unit.Percent> coolMid,
            final Quantity<? extends Number, Unit.Percent> midHeatColdCapacity) {
        super(description);

        // Nulls are filtered out before the units are compared, so missing values never cause this
        // exception. If all five values are null the count is 0 and the check passes. Only two
        // present values with different units throw.
        if (Stream.of(heatMax, coolMax, heatMid, coolMid, midHeatColdCapacity).filter(Objects::nonNull)
                .map(Quantity::getUnit).distinct().count() > 1) {
            throw new IllegalArgumentException("Paramter have different units.");
        }

        axisStart = Quantity.valueOf(-100, Unit.percent());
        axisEnd = Quantity.valueOf(100, Unit.percent());

        if (heatMax != null) {
            // intValue drops any fraction before the sign flip, so a heatMax of 37.8 % is stored
            // as -37 %. Both the bar and the label use this value.
            this.heatMax = Quantity.valueOf(-heatMax.getValue().intValue(), Unit.percent());
        } else {
            this.heatMax = null;
        }
        this.coolMax = coolMax;
        if (heatMid != null) {
            // The same truncation and negation apply to the mean heat value, so the marker sits on
            // the negative side of the axis.
            this.heatMid = Quantity.valueOf(-heatMid.getValue().intValue(), Unit.percent());
        } else {
            this.heatMid = null;
        }
        this.coolMid = coolMid;
        this.midHeatColdCapacity = midHeatColdCapacity;
        initialize();
    }

    @Override
    protected PlotModel createPlotModel() {
        return new HeatCoolBalanceModel();
    }

    @Override
    protected JPanel createLabelPanel() {
        JPanel labelPanel = new JPanel();
        labelPanel.setBackground(Color.WHITE);
        // The heat labels receive the negated quantities. The max values use their range colours,
        // while both mean values share MID_COLOR.
        labelPanel.add(createLabel("MaxH" + COLON, heatMax, NEGATIVE_RANGE_COLOR, "maxHeatLabel"));
        labelPanel.add(createLabel("MidH" + COLON, heatMid, MID_COLOR, "midHeatLabel"));
        labelPanel.add(createLabel("MaxC" + COLON, coolMax, POSITIVE_RANGE_COLOR, "maxCoolLabel"));
        labelPanel.add(createLabel("MidC" + COLON, coolMid, MID_COLOR, "midCoolLabel"));
        labelPanel.add(createLabel(BatteryDiagText.ACTIVATED + COLON, midHeatColdCapacity, Color.BLACK,
                "midHeatColdCapacity"));
        return labelPanel;
    }

    /**
     * Model für das Diagramm.
     */
    private class HeatCoolBalanceModel extends AbstractPlotModel {

        public HeatCoolBalanceModel() {
            // Uses the axis fields of the outer panel and passes an extra quantity of 50 in the
            // axis unit. The load-balance model does not pass this argument.
            super(HeatCoolBalancePanel.this.description, axisStart, axisEnd, Quantity.valueOf(50, axisStart.getUnit()));
            update();
        }

        /**
         * Adds up to four entries in this order: the heat area, the cool area, the heat marker,
         * the cool marker. Each null value is skipped, so the array may be empty. Example: heatMax
         * stored as -40 and coolMax 25 give the areas -40 to 0 and 0 to 25.
         */
        @Override
        protected BarData[] createBarData() throws ApplicationDataException {
            List<BarData> barData = new ArrayList<BarData>();

            // Balken für die maximale Heizleistung
            if (heatMax != null) {
                // The area is drawn from the negated maximum up to zero, which places it on the
                // left, negative half of the axis.
                barData.add(createBarArea(heatMax, Quantity.valueOf(0, Unit.percent()), NEGATIVE_RANGE_COLOR));
            }

            // Balken für die maximale Kühlleistung
            if (coolMax != null) {
                barData.add(createBarArea(Quantity.valueOf(0, Unit.percent()), coolMax, POSITIVE_RANGE_COLOR));
            }

            // Mittlere Heizleistung
            if (heatMid != null) {
                barData.add(createBarMarker(heatMid, MID_COLOR));
            }

            // Mittlere Kühlleistung
            if (coolMid != null) {
                // Both markers use the same colour. Only their sign tells heat (negative) from
                // cool (positive).
                barData.add(createBarMarker(coolMid, MID_COLOR));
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
