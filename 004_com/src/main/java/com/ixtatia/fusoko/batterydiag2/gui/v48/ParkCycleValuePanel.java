/*
 * Builds a white panel that stacks eight charts for one park-cycle element in a single column:
 * SOC, battery voltage, battery current, charge balance, voltage-in-range share and battery
 * temperature, then a gap row, then the boost/buck converter shares and the battery switch state.
 * Each create method reads its values from the element and wraps them in Quantity objects with a
 * unit. Fixed axis bounds are always supplied. When the element is null, every measured value
 * becomes null, so the same eight charts are still built, just without data.
 */
package com.ixtatia.fusoko.batterydiag2.gui.v48;

import com.ixtatia.fusoko.batterydiag2.data.v48.Quantity;
import com.ixtatia.fusoko.batterydiag2.gui.Unit;
import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
import com.ixtatia.fusoko.batterydiag2.parser.v48.ParkCycleElement48V;
import com.ixtatia.layout.TableLayout;

import java.awt.Color;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JPanel;

@SuppressWarnings("serial")
class ParkCycleValuePanel extends JPanel {
	private static final String COLON = ":";

	public ParkCycleValuePanel(ParkCycleElement48V parkCycleElement) {
		setBackground(Color.WHITE);

		// The nine row entries match the nine add calls by index; the 35.0 entry sizes row 6,
		// which is left empty to separate the converter and switch charts from the charts above.
		double layout[][] = {
				//Columns
				{-1.0},
				//Rows
				{-2.0, -2.0, -2.0, -2.0, -2.0, -2.0, 35.0, -2.0, -2.0}
		};

		setLayout(new TableLayout(layout));

		// The charts are created before any is added; each add then places one chart by column 0
		// and its row index.
		final ValueRangePlotPanel soc = createSocPanel(parkCycleElement);
		final ValueRangePlotPanel batteriespannung = createVoltagePanel(parkCycleElement);
		final ValueRangePlotPanel batteriestrom = createCurrentPanel(parkCycleElement);
		final LoadBalancePlotPanel ladebilanz = createLoadBalancePanel(parkCycleElement);
		final StackedPercentBarChartPlotPanel spannungIO = createVoltageInPermittedAreaPanel(parkCycleElement);
		final ValueRangePlotPanel batterietemperatur = createTemperaturePanel(parkCycleElement);
		final StackedPercentBarChartPlotPanel wandlerBoostBuck = createBoostBuckPanel(parkCycleElement);
		final StackedPercentBarChartPlotPanel batterytrennschalter = createBatterySwitchPanel(parkCycleElement);

		add(soc, "0, 0, l");
		add(batteriespannung, "0, 1, l");
		add(batteriestrom, "0, 2, l");
		add(ladebilanz, "0, 3, l");
		add(spannungIO, "0, 4, l");
		add(batterietemperatur, "0, 5, l");
		//0,6(blank line)

		add(wandlerBoostBuck, "0, 7, l");
		add(batterytrennschalter, "0, 8, l");

	}

	/**
	 * Shows the share of park time the converter path was closed as the only stacked bar, and
	 * derives the open share as its complement. For example, closed 70 gives open 100 - 70 = 30.
	 */
	private StackedPercentBarChartPlotPanel createBatterySwitchPanel(ParkCycleElement48V parkCycleElement) {
		Quantity<Integer, Unit.Percent> closed = (parkCycleElement == null) ? null : Quantity.valueOf(Integer.valueOf(parkCycleElement.getPercOfParktimeBCDConverterPathClosed()), Unit.percent());

		Map<String, Quantity<?, Unit.Percent>> stackedBars = new LinkedHashMap<>();
		stackedBars.put(BatteryDiag2Text.CLOSED + COLON, closed);

		Map<String, Quantity<? extends Number, ? extends Unit>> additionalData = new LinkedHashMap<>();
		// The open entry is put even when there is no element, with a null value, so the
		// additional data always holds the same key.
		if(closed != null) {
			additionalData.put(BatteryDiag2Text.TXT_OPEN + COLON, Quantity.valueOf(100-closed.getValue().intValue(), Unit.percent()));
		} else {
			additionalData.put(BatteryDiag2Text.TXT_OPEN + COLON, null);
		}
		// The raw Map cast is needed because the bars map is typed with a wildcard value type that
		// does not match the constructor's parameter type directly.
		return new StackedPercentBarChartPlotPanel(BatteryDiag2Text.STATUS_BATTERIETRENNSCHALTER, (Map) stackedBars, additionalData);
	}

	/**
	 * Boost and buck shares become two bars, inserted in that order; LinkedHashMap keeps this
	 * order when the map is iterated. Standby is the remainder, for example boost 20 and buck 15
	 * give 100 - 20 - 15 = 65.
	 */
	private StackedPercentBarChartPlotPanel createBoostBuckPanel(ParkCycleElement48V parkCycleElement) {
		Quantity<Integer, Unit.Percent> boost = (parkCycleElement == null) ? null : Quantity.valueOf(Integer.valueOf(parkCycleElement.getDCDCBoostModeINDCDC1Md()), Unit.percent());
		Quantity<Integer, Unit.Percent> buck = (parkCycleElement == null) ? null : Quantity.valueOf(Integer.valueOf(parkCycleElement.getDCDCBuckModeINDCDC1Md()), Unit.percent());

		Map<String, Quantity<?, Unit.Percent>> stackedBars = new LinkedHashMap<>();
		stackedBars.put(BatteryDiag2Text.BOOST + COLON, boost);
		stackedBars.put(BatteryDiag2Text.BUCK + COLON, buck);

		Map<String, Quantity<? extends Number, ? extends Unit>> additionalData = new LinkedHashMap<>();
		// Standby is derived only when both shares exist; the null element case is the only way
		// either is null here.
		if(boost != null && buck != null) {
			additionalData.put(BatteryDiag2Text.STANDBY + COLON, Quantity.valueOf(100-boost.getValue().intValue()-buck.getValue().intValue(), Unit.percent()));
		} else {
			additionalData.put(BatteryDiag2Text.STANDBY + COLON, null);
		}
		return new StackedPercentBarChartPlotPanel(BatteryDiag2Text.WANDLER_BOOST_BUCK, (Map) stackedBars, additionalData);
	}

	/**
	 * The axis runs from -30 to 70 °C, followed by the element's min, max and average temperature,
	 * a fixed 0, and the end value.
	 */
	private ValueRangePlotPanel createTemperaturePanel(ParkCycleElement48V parkCycleElement) {
		return new ValueRangePlotPanel(BatteryDiag2Text.BATTERIETEMPERATUR,
									   Quantity.valueOf(Integer.valueOf(-30), Unit.centiGrade()),
									   Quantity.valueOf(Integer.valueOf(70), Unit.centiGrade()),
									   (parkCycleElement == null) ? null : Quantity.valueOf(Integer.valueOf(parkCycleElement.getMinISPBatTemp48()), Unit.centiGrade()),
									   (parkCycleElement == null) ? null : Quantity.valueOf(Integer.valueOf(parkCycleElement.getMaxISPBatTemp48()), Unit.centiGrade()),
									   (parkCycleElement == null) ? null : Quantity.valueOf(Integer.valueOf(parkCycleElement.getAvgISPBatTemp48()), Unit.centiGrade()),
									   (parkCycleElement == null) ? null : Quantity.valueOf(Integer.valueOf(0), Unit.centiGrade()),
									   (parkCycleElement == null) ? null : Quantity.valueOf(Integer.valueOf(parkCycleElement.getEndValueISPBatTemp48()), Unit.centiGrade()));
	}

	/**
	 * This chart has a single bar holding the in-range share, with no colon appended to its key.
	 * It passes an empty additional-data map, so no remainder is derived.
	 */
	private StackedPercentBarChartPlotPanel createVoltageInPermittedAreaPanel(ParkCycleElement48V parkCycleElement) {
		Quantity<Integer, Unit.Percent> sio = (parkCycleElement == null) ? null : Quantity.valueOf(Integer.valueOf(parkCycleElement.getPercInRangeINPNHVBatVolt()), Unit.percent());

		Map<String, Quantity<?, Unit.Percent>> stackedBars = new LinkedHashMap<>();
		stackedBars.put(BatteryDiag2Text.SPANNUNG_IM_ZULAESSIGEN_BEREICH, sio);


		Map<String, Quantity<? extends Number, ? extends Unit>> additionalData = new LinkedHashMap<>();
		return new StackedPercentBarChartPlotPanel(BatteryDiag2Text.SPANNUNG_I_O, (Map) stackedBars, additionalData);
	}

	/**
	 * The axis runs from -100 to 100 Ah. The two charge deltas are wrapped as Double, unlike the
	 * Integer values of the other charts.
	 */
	private LoadBalancePlotPanel createLoadBalancePanel(ParkCycleElement48V parkCycleElement) {
		return new LoadBalancePlotPanel(BatteryDiag2Text.TXT_CHARGE_BALANCE,
									   Quantity.valueOf(Integer.valueOf(-100), Unit.ampereHour()),
									   Quantity.valueOf(Integer.valueOf(100), Unit.ampereHour()),
									   (parkCycleElement == null) ? null : Quantity.valueOf(Double.valueOf(parkCycleElement.getNegBCDChargeDelta()), Unit.ampereHour()),
									   (parkCycleElement == null) ? null : Quantity.valueOf(Double.valueOf(parkCycleElement.getPosBCDChargeDelta()), Unit.ampereHour()));
	}

	/**
	 * The axis runs from -400 to 400 A. The slot that the SOC, voltage and temperature charts fill
	 * with an average is fixed at 0 here, as is the slot after it.
	 */
	private ValueRangePlotPanel createCurrentPanel(ParkCycleElement48V parkCycleElement) {
		return new ValueRangePlotPanel(BatteryDiag2Text.TXT_BATTERY_CURRENT,
									   Quantity.valueOf(Integer.valueOf(-400), Unit.ampere()),
									   Quantity.valueOf(Integer.valueOf(400), Unit.ampere()),
									   (parkCycleElement == null) ? null : Quantity.valueOf(Integer.valueOf(parkCycleElement.getMinISPBatCurr48()), Unit.ampere()),
									   (parkCycleElement == null) ? null : Quantity.valueOf(Integer.valueOf(parkCycleElement.getMaxISPBatCurr48()), Unit.ampere()),
									   (parkCycleElement == null) ? null : Quantity.valueOf(Integer.valueOf(0), Unit.ampere()),
									   (parkCycleElement == null) ? null : Quantity.valueOf(Integer.valueOf(0), Unit.ampere()),
									   (parkCycleElement == null) ? null : Quantity.valueOf(Integer.valueOf(parkCycleElement.getEndValueISPBatCurr48()), Unit.ampere()));
	}

	/**
	 * The axis runs from 20 to 60 V, with min, max, average, a fixed 0 and end value taken in the
	 * same order as the temperature chart.
	 */
	private ValueRangePlotPanel createVoltagePanel(ParkCycleElement48V parkCycleElement) {
		return new ValueRangePlotPanel(BatteryDiag2Text.BATTERIESPANNUNG,
									   Quantity.valueOf(Integer.valueOf(20), Unit.voltage()),
									   Quantity.valueOf(Integer.valueOf(60), Unit.voltage()),
									   (parkCycleElement == null) ? null : Quantity.valueOf(Integer.valueOf(parkCycleElement.getMinINPNHVBatVolt()), Unit.voltage()),
									   (parkCycleElement == null) ? null : Quantity.valueOf(Integer.valueOf(parkCycleElement.getMaxINPNHVBatVolt()), Unit.voltage()),
									   (parkCycleElement == null) ? null : Quantity.valueOf(Integer.valueOf(parkCycleElement.getAvgINPNHVBatVolt()), Unit.voltage()),
									   (parkCycleElement == null) ? null : Quantity.valueOf(Integer.valueOf(0), Unit.voltage()),
									   (parkCycleElement == null) ? null : Quantity.valueOf(Integer.valueOf(parkCycleElement.getEndValueINPNHVBatVolt()), Unit.voltage()));
	}

	/**
	 * The axis runs from 0 to 100 %, with the element's SOC minimum, maximum, average, a fixed 0
	 * and the park-end SOC.
	 */
	private ValueRangePlotPanel createSocPanel(ParkCycleElement48V parkCycleElement) {
		return new ValueRangePlotPanel(BatteryDiag2Text.SOC,
									   Quantity.valueOf(Integer.valueOf(0), Unit.percent()),
									   Quantity.valueOf(Integer.valueOf(100), Unit.percent()),
									   (parkCycleElement == null) ? null : Quantity.valueOf(Integer.valueOf(parkCycleElement.getSocMinimum()), Unit.percent()),
									   (parkCycleElement == null) ? null : Quantity.valueOf(Integer.valueOf(parkCycleElement.getSocMaximum()), Unit.percent()),
									   (parkCycleElement == null) ? null : Quantity.valueOf(Integer.valueOf(parkCycleElement.getSocAverage()), Unit.percent()),
									   (parkCycleElement == null) ? null : Quantity.valueOf(Integer.valueOf(0), Unit.percent()),
									   (parkCycleElement == null) ? null : Quantity.valueOf(Integer.valueOf(parkCycleElement.getSocParkEnd()), Unit.percent()));
	}

}
