/*
 * Builds a vertical stack of eight plots for one park cycle element: state of charge, voltage,
 * current, load balance, voltage-in-range share, temperature, converter mode shares and disconnect
 * switch state. The constructor calls one factory method per plot and places the results in a
 * single-column grid. Each factory reads its values from the element, or passes null for every
 * value when the element is null, so the panel can be built with no data. The percentage factories
 * also derive the remaining share from the values they read.
 */
package com.ixtatia.fusoko.batterydiag.gui.v48;

import com.ixtatia.fusoko.batterydiag.data.Unit;
import com.ixtatia.fusoko.batterydiag.data.v48.ParkCycleElement48V;
import com.ixtatia.fusoko.batterydiag.data.v48.Quantity;
import com.ixtatia.fusoko.batterydiag.gui.text.BatteryDiagText;
import com.ixtatia.layout.TableLayout;

import java.awt.Color;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JPanel;

/**
 * Panel für die Anzeige aller Werte eines ParkCycleElements mittels Balken-/bzw. Balkendiagramme.
 *
 */
@SuppressWarnings("serial")
class ParkCycleValuePanel extends JPanel {

    /**
     * Appended to each label key of the stacked bar maps, so every label ends in a colon.
     */
    private static final String COLON = ":";

    /**
     * Erzeugt ein Panel für die Anzeige aller Werte eines ParkCycleElements mittels Balken-/bzw. Balkendiagramme.
     *
     * @param parkCycleElement ParkCycleElement
     */
    public ParkCycleValuePanel(ParkCycleElement48V parkCycleElement) {
        this.setBackground(Color.WHITE);
        // One fill column and nine rows. Rows 0–5 and 7–8 take the plots at their preferred
        // height; row 6 is a fixed 35-pixel gap that separates the two percentage bar charts at
        // the bottom from the plots above.
        double[][] size = {
                {TableLayout.FILL}, {
                    TableLayout.PREFERRED,
                    TableLayout.PREFERRED,
                    TableLayout.PREFERRED,
                    TableLayout.PREFERRED,
                    TableLayout.PREFERRED,
                    TableLayout.PREFERRED,
                    35,
                    TableLayout.PREFERRED,
                    TableLayout.PREFERRED
                }
        };
        setLayout(new TableLayout(size));

        // Every factory is safe to call with a null element; it then passes null for each value
        // while keeping the fixed axis limits.
        ValueRangePlotPanel soc = createSocPanel(parkCycleElement);
        ValueRangePlotPanel batteriespannung = createVoltagePanel(parkCycleElement);
        ValueRangePlotPanel batteriestrom = createCurrentPanel(parkCycleElement);
        LoadBalancePlotPanel ladebilanz = createLoadBalancePanel(parkCycleElement);
        StackedPercentBarChartPlotPanel spannungIO = createVoltageInPermittedAreaPanel(parkCycleElement);
        ValueRangePlotPanel batterietemperatur = createTemperaturePanel(parkCycleElement);
        StackedPercentBarChartPlotPanel wandlerBoostBuck = createBoostBuckPanel(parkCycleElement);
        StackedPercentBarChartPlotPanel statusBatterietrennschalter = createBatterySwitchPanel(parkCycleElement);

        // Each plot goes into column 0 on its row, with "l" as the horizontal alignment. Row 6 is
        // skipped because it is the spacer row.
        add(soc, "0, 0, l");
        add(batteriespannung, "0, 1, l");
        add(batteriestrom, "0, 2, l");
        add(ladebilanz, "0, 3, l");
        add(spannungIO, "0, 4, l");
        add(batterietemperatur, "0, 5, l");
        add(wandlerBoostBuck, "0, 7, l");
        add(statusBatterietrennschalter, "0, 8, l");

    }

    private StackedPercentBarChartPlotPanel createBatterySwitchPanel(ParkCycleElement48V parkCycleElement) {
        // Closed is read as an integer percentage of the park cycle.
        Quantity<Integer, Unit.Percent> closed = parkCycleElement == null
                ? null
                : parkCycleElement.getBatteryDisconnectSwitchClosed();

        // LinkedHashMap keeps insertion order, so the entries reach the chart in the order they
        // are put here.
        Map<String, Quantity<?, Unit.Percent>> barValues = new LinkedHashMap<String, Quantity<?, Unit.Percent>>();
        barValues.put(BatteryDiagText.CLOSED + COLON, closed);

        Map<String, Quantity<? extends Number, ? extends Unit>> additionalValues =
                new LinkedHashMap<String, Quantity<? extends Number, ? extends Unit>>();
        // The open share is the remainder of 100. For example, closed 70 gives open 30. When
        // closed is missing, the open key is still added with a null value, so the label is always
        // present.
        if (closed != null) {
            additionalValues.put(BatteryDiagText.OPEN + COLON,
                                 Quantity.valueOf(100 - closed.getValue().intValue(), Unit.percent()));
        } else {
            additionalValues.put(BatteryDiagText.OPEN + COLON, null);
        }
        return new StackedPercentBarChartPlotPanel(BatteryDiagText.STATUS_BATTERIETRENNSCHALTER,
                                                   barValues,
                                                   additionalValues);
    }

    private StackedPercentBarChartPlotPanel createBoostBuckPanel(ParkCycleElement48V parkCycleElement) {
        // Boost and buck are both integer percentages of the park cycle.
        Quantity<Integer, Unit.Percent> boost = parkCycleElement == null ? null : parkCycleElement.getBoostModeActive();
        Quantity<Integer, Unit.Percent> buck = parkCycleElement == null ? null : parkCycleElement.getBuckModeActive();

        Map<String, Quantity<?, Unit.Percent>> barValues = new LinkedHashMap<String, Quantity<?, Unit.Percent>>();
        barValues.put(BatteryDiagText.BOOST + COLON, boost);
        barValues.put(BatteryDiagText.BUCK + COLON, buck);

        Map<String, Quantity<? extends Number, ? extends Unit>> additionalValues =
                new LinkedHashMap<String, Quantity<? extends Number, ? extends Unit>>();
        // Standby is what remains of 100 after boost and buck. For example, boost 20 and buck 35
        // give standby 100 − 20 − 35 = 45. If either value is null, standby is added as null
        // rather than computed from partial data.
        if (boost != null && buck != null) {
            additionalValues.put(BatteryDiagText.STANDBY + COLON,
                                 Quantity.valueOf(100 - boost.getValue().intValue() - buck.getValue().intValue(),
                                                  Unit.percent()));
        } else {
            additionalValues.put(BatteryDiagText.STANDBY + COLON, null);
        }
        return new StackedPercentBarChartPlotPanel(BatteryDiagText.WANDLER_BOOST_BUCK, barValues, additionalValues);
    }

    private ValueRangePlotPanel createTemperaturePanel(ParkCycleElement48V parkCycleElement) {
        // The fixed axis runs from −30 to 70 °C. The five readings follow in the order min, max,
        // mid, start, end, the same order used by the other ValueRangePlotPanel factories.
        return new ValueRangePlotPanel(BatteryDiagText.BATTERIETEMPERATUR,
                                       Quantity.valueOf(Integer.valueOf(-30), Unit.centiGrade()),
                                       Quantity.valueOf(Integer.valueOf(70), Unit.centiGrade()),
                                       parkCycleElement == null ? null : parkCycleElement.getMinTempLisb48(),
                                       parkCycleElement == null ? null : parkCycleElement.getMaxTempLisb48(),
                                       parkCycleElement == null ? null : parkCycleElement.getMidTempLisb48(),
                                       parkCycleElement == null ? null : parkCycleElement.getTempLisb48Start(),
                                       parkCycleElement == null ? null : parkCycleElement.getTempLisb48End());
    }

    private StackedPercentBarChartPlotPanel createVoltageInPermittedAreaPanel(ParkCycleElement48V parkCycleElement) {
        Quantity<Integer, Unit.Percent> sio = parkCycleElement == null
                ? null
                : parkCycleElement.getBatteryVoltageInPermittedFunctionalArea();

        // Only one bar value is given, and no remaining share is derived.
        Map<String, Quantity<?, Unit.Percent>> bValues = new LinkedHashMap<String, Quantity<?, Unit.Percent>>();
        bValues.put(BatteryDiagText.SPANNUNG_IM_ZULAESSIGEN_BEREICH, sio);

        // An empty map rather than null is passed when there are no additional values.
        Map<String, Quantity<? extends Number, ? extends Unit>> aValues =
                new LinkedHashMap<String, Quantity<? extends Number, ? extends Unit>>();

        return new StackedPercentBarChartPlotPanel(BatteryDiagText.SPANNUNG_I_O, bValues, aValues);
    }

    private LoadBalancePlotPanel createLoadBalancePanel(ParkCycleElement48V parkCycleElement) {
        // The axis spans −100 to 100 Ah. The negative and positive total charge are passed as two
        // separate values, not netted here.
        return new LoadBalancePlotPanel(BatteryDiagText.LADEBILANZ,
                                        Quantity.valueOf(-100, Unit.ampereHour()),
                                        Quantity.valueOf(100, Unit.ampereHour()),
                                        parkCycleElement == null ? null : parkCycleElement.getNegTotalCharge(),
                                        parkCycleElement == null ? null : parkCycleElement.getPosTotalCharge());
    }

    private ValueRangePlotPanel createCurrentPanel(ParkCycleElement48V parkCycleElement) {
        // The axis is symmetric at ±400 A. The middle value comes from getSquareMidBatteryCurrent,
        // unlike the plain mid getters used by the other range plots.
        return new ValueRangePlotPanel(BatteryDiagText.BATTERIESTROM,
                                       Quantity.valueOf(Integer.valueOf(-400), Unit.ampere()),
                                       Quantity.valueOf(Integer.valueOf(400), Unit.ampere()),
                                       parkCycleElement == null ? null : parkCycleElement.getMinBatteryCurrent(),
                                       parkCycleElement == null ? null : parkCycleElement.getMaxBatteryCurrent(),
                                       parkCycleElement == null
                                               ? null
                                               : parkCycleElement.getSquareMidBatteryCurrent(),
                                       parkCycleElement == null ? null : parkCycleElement.getBatteryCurrentStart(),
                                       parkCycleElement == null ? null : parkCycleElement.getBatteryCurrentEnd());
    }

    private ValueRangePlotPanel createVoltagePanel(ParkCycleElement48V parkCycleElement) {
        // The voltage axis is fixed at 20 to 60 V, so readings outside this span are still passed
        // through unchanged to the plot.
        return new ValueRangePlotPanel(BatteryDiagText.BATTERIESPANNUNG,
                                       Quantity.valueOf(Integer.valueOf(20), Unit.voltage()),
                                       Quantity.valueOf(Integer.valueOf(60), Unit.voltage()),
                                       parkCycleElement == null ? null : parkCycleElement.getMinBatteryVoltage(),
                                       parkCycleElement == null ? null : parkCycleElement.getMaxBatteryVoltage(),
                                       parkCycleElement == null ? null : parkCycleElement.getMidBatteryVoltage(),
                                       parkCycleElement == null ? null : parkCycleElement.getBatteryVoltageStart(),
                                       parkCycleElement == null ? null : parkCycleElement.getBatteryVoltageEnd());
    }

    private ValueRangePlotPanel createSocPanel(ParkCycleElement48V parkCycleElement) {
        // State of charge uses a 0 to 100 percent axis, followed by the same min, max, mid, start,
        // end order.
        return new ValueRangePlotPanel(BatteryDiagText.SOC,
                                       Quantity.valueOf(Integer.valueOf(0), Unit.percent()),
                                       Quantity.valueOf(Integer.valueOf(100), Unit.percent()),
                                       parkCycleElement == null ? null : parkCycleElement.getMinSoc(),
                                       parkCycleElement == null ? null : parkCycleElement.getMaxSoc(),
                                       parkCycleElement == null ? null : parkCycleElement.getMidSoc(),
                                       parkCycleElement == null ? null : parkCycleElement.getSocStart(),
                                       parkCycleElement == null ? null : parkCycleElement.getSocEnd());

    }

}
