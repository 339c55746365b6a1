/*
 * Groups four load-management diagrams under a titled border. The share of load-management level
 * not 0 and the power degradation are shown as stacked percent bars. The EMM current limit and the
 * EMM current release are shown as value ranges. A null element turns every value into null, so
 * the diagrams are still laid out without data. Each diagram takes one of the four rows, in the
 * order in which it is added.
 */
package com.ixtatia.fusoko.batterydiag.gui.v48;

import com.ixtatia.fusoko.batterydiag.data.Unit;
import com.ixtatia.fusoko.batterydiag.data.v48.DriveCycleElement48V;
import com.ixtatia.fusoko.batterydiag.data.v48.Quantity;
import com.ixtatia.fusoko.batterydiag.gui.Fonts;
import com.ixtatia.fusoko.batterydiag.gui.text.BatteryDiagText;
import com.ixtatia.layout.TableLayout;

import java.awt.Color;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * Panel zur Darstellung der Lastmanagement-Daten eines Fahrzyklus.
 */
class LoadManagementPanel extends JPanel {

    /**
     * Konstruktor, der die Gui füllt und alle Daten darstellt.
     *
     * @param driveCycleElement
     *            Fahrzyklusdaten; bei null werden keine Werte angezeigt.
     */
    public LoadManagementPanel(final DriveCycleElement48V driveCycleElement) {
        double[][] layoutSize = {{-2.0}, {
                -2.0, -2.0, -2.0, -2.0}};
        setLayout(new TableLayout(layoutSize));

        setBackground(Color.WHITE);

        TitledBorder errorsTitledBporder = BorderFactory.createTitledBorder(BatteryDiagText.LASTMANAGEMENT);
        errorsTitledBporder.setTitleFont(Fonts.titleFont());
        setBorder(errorsTitledBporder);

        StackedPercentBarChartPlotPanel lhcActive = createLoadManagementPanel(driveCycleElement);
        StackedPercentBarChartPlotPanel powerDegradationPanel = createPowerDegradationPanel(driveCycleElement);
        ValueRangePlotPanel emmCurrentLimit = createEmmCurrentLimitPanel(driveCycleElement);
        ValueRangePlotPanel emmCurrentRelease = createEmmCurrentReleasePanel(driveCycleElement);

        add(lhcActive, "0, 0, l");
        add(powerDegradationPanel, "0, 1, l");
        add(emmCurrentLimit, "0, 2, l");
        add(emmCurrentRelease, "0, 3, l");
    }

    /**
     * The release axis runs from 0 to 375 A and is not symmetric. Only min, max and mid are
     * passed, with no start or end value.
     */
    private ValueRangePlotPanel createEmmCurrentReleasePanel(final DriveCycleElement48V driveCycleElement) {
        Quantity<Integer, Unit.Ampere> min = (driveCycleElement != null) ? driveCycleElement.getMinEmmCurrentRelease()
                : null;
        Quantity<Integer, Unit.Ampere> max = (driveCycleElement != null) ? driveCycleElement.getMaxEmmCurrentRelease()
                : null;
        Quantity<Integer, Unit.Ampere> mid = (driveCycleElement != null) ? driveCycleElement.getMidEmmCurrentRelease()
                : null;

        return new ValueRangePlotPanel(BatteryDiagText.EMM_STROMFREIGABE, Quantity.valueOf(0, Unit.ampere()),
                Quantity.valueOf(375, Unit.ampere()), min, max, mid);
    }

    /**
     * The limit axis is symmetric, from -400 to 400 A, and only min and max are passed, so no mean
     * value is shown.
     */
    private ValueRangePlotPanel createEmmCurrentLimitPanel(final DriveCycleElement48V driveCycleElement) {
        Quantity<Integer, Unit.Ampere> min = (driveCycleElement != null) ? driveCycleElement.getMinEmmCurrentLimit()
                : null;
        Quantity<Integer, Unit.Ampere> max = (driveCycleElement != null) ? driveCycleElement.getMaxEmmCurrentLimit()
                : null;

        return new ValueRangePlotPanel(BatteryDiagText.BATTERIESTROMGRENZEN, Quantity.valueOf(-400, Unit.ampere()),
                Quantity.valueOf(400, Unit.ampere()), min, max);
    }

    /**
     * Holds one bar under an empty key and an empty map of additional values. The maps are
     * LinkedHashMaps, so entries keep the order in which they were inserted.
     */
    private StackedPercentBarChartPlotPanel createPowerDegradationPanel(final DriveCycleElement48V driveCycleElement) {
        Quantity<Float, Unit.Percent> value = (driveCycleElement == null) ? null
                : driveCycleElement.getPowerDegradation();

        Map<String, Quantity<?, Unit.Percent>> barValues = new LinkedHashMap<String, Quantity<?, Unit.Percent>>();
        barValues.put("", value);

        Map<String, Quantity<? extends Number, ? extends Unit>> additionalValues = new LinkedHashMap<>();

        // The bar map is passed as a raw Map to match the constructor's parameter.
        return new StackedPercentBarChartPlotPanel(BatteryDiagText.DEGRADATION, (Map) barValues, additionalValues);
    }

    /**
     * The bar shows the percentage for which the load-management level was not 0. The mean and
     * maximum levels are passed as unitless additional values.
     */
    private StackedPercentBarChartPlotPanel createLoadManagementPanel(final DriveCycleElement48V driveCycleElement) {
        Quantity<Float, Unit.Percent> loadManagementLevelNot0 = (driveCycleElement == null) ? null
                : driveCycleElement.getLoadManagementLevelNot0();

        Map<String, Quantity<?, Unit.Percent>> barValues = new LinkedHashMap<String, Quantity<?, Unit.Percent>>();
        barValues.put("", loadManagementLevelNot0);

        Quantity<Integer, Unit.NoUnit> midLoadManagementLevel = (driveCycleElement == null) ? null
                : driveCycleElement.getMidLoadManagementLevel();
        Quantity<Integer, Unit.NoUnit> maxLoadManagementLevel = (driveCycleElement == null) ? null
                : driveCycleElement.getMaxLoadManagementLevel();

        Map<String, Quantity<? extends Number, ? extends Unit>> additionalValues = new LinkedHashMap<>();
        // The LinkedHashMap keeps insertion order, so the mean level is listed before the maximum
        // level.
        additionalValues.put(BatteryDiagText.STUFE_MID + ":", midLoadManagementLevel);
        additionalValues.put(BatteryDiagText.STUFE_MAX, maxLoadManagementLevel);

        return new StackedPercentBarChartPlotPanel(BatteryDiagText.LHC_AKTIV, (Map) barValues, additionalValues);
    }
}
