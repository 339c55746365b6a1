/*
 * Shows the pre-air-conditioning figures of a park cycle as three stacked value-range plots under
 * a centered titled border: actual duration, requested duration and the late-departure difference
 * to the set departure time. The constructor creates the three plots from the element first, then
 * lays them out in a single column.
 */
package com.ixtatia.fusoko.batterydiag.gui.hv;

import com.ixtatia.fusoko.batterydiag.data.Unit;
import com.ixtatia.fusoko.batterydiag.gui.Fonts;
import com.ixtatia.fusoko.batterydiag.gui.QuantityTemp;
import com.ixtatia.fusoko.batterydiag.gui.ValueRangePlotPanel;
import com.ixtatia.fusoko.batterydiag.gui.text.BatteryDiagText;
import com.ixtatia.fusoko.batterydiag.parser.hv.ParkCycleElementHV;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

class ParkCyclePreClimatePanel extends JPanel {
	public ParkCyclePreClimatePanel(ParkCycleElementHV parkCycleElement) {
		setLayout(new BorderLayout());
		setBackground(Color.WHITE);
	
		setPreferredSize(new Dimension(250, 200));
		final ValueRangePlotPanel preClimateControlDuration = createPreClimateControlDuration(parkCycleElement);
		final ValueRangePlotPanel preClimateControlRequestedDuration = createPreClimateControlRequestedDuration(parkCycleElement);
		final ValueRangePlotPanel preClimateControlLateDepartureSetDepartureTime = createPreClimateControlLateDepartureSetDepartureTime(parkCycleElement);
		
		final TitledBorder titledBorder = BorderFactory.createTitledBorder(BatteryDiagText.PRE_AIR_CONDITIONING);
		titledBorder.setTitleFont(Fonts.titleFont());
		titledBorder.setTitleJustification(TitledBorder.CENTER);
		setBorder(titledBorder);

		final JPanel controlsPanel = new JPanel();
		controlsPanel.setLayout(new GridBagLayout());
		// The controls sit in the north region, so they keep their preferred height and any extra
		// height of the 250 by 200 panel stays empty below them.
		add(controlsPanel, BorderLayout.NORTH);
		
		GridBagConstraints c;
		
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.weightx = 1.0;
		// Only this cell sets weightx, but GridBagLayout gives a column the largest weight among
		// its cells, so column 0 takes all extra width and the other two plots, also filled
		// horizontally, stretch with it.
		c.fill = GridBagConstraints.HORIZONTAL;
		controlsPanel.add(preClimateControlDuration, c);

		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		controlsPanel.add(preClimateControlRequestedDuration, c);

		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 2;
		c.fill = GridBagConstraints.HORIZONTAL;
		controlsPanel.add(preClimateControlLateDepartureSetDepartureTime, c);

	}

	/**
	 * Each of the three factories reads one minute value from the element and passes it alongside
	 * fixed quantities of 0, 60 and 0 minutes, with the same trailing flags and 12. They differ
	 * only in getter and label, and the first two share the DURATION label.
	 */
	private ValueRangePlotPanel createPreClimateControlDuration(ParkCycleElementHV parkCycleElement) {
		int preClimateControlDuration = parkCycleElement.getPreClimateControlDuration();
		return new ValueRangePlotPanel(BatteryDiagText.DURATION,
				QuantityTemp.valueOf(Integer.valueOf(0), Unit.minute()) ,
				QuantityTemp.valueOf(Integer.valueOf(60), Unit.minute()),
				QuantityTemp.valueOf(Integer.valueOf(0), Unit.minute()) ,
				QuantityTemp.valueOf(Integer.valueOf(preClimateControlDuration), Unit.minute()),
				false, true, 12);
	}

	/**
	 * Built exactly like the actual duration plot but fed the requested duration, so the two
	 * appear on identical scales.
	 */
	private ValueRangePlotPanel createPreClimateControlRequestedDuration(ParkCycleElementHV parkCycleElement) {
		int preClimateControlRequestedDuration = parkCycleElement.getPreClimateControlRequestedDuration();
		return new ValueRangePlotPanel(BatteryDiagText.DURATION,
				QuantityTemp.valueOf(Integer.valueOf(0), Unit.minute()) ,
				QuantityTemp.valueOf(Integer.valueOf(60), Unit.minute()) ,
				QuantityTemp.valueOf(Integer.valueOf(0), Unit.minute()) ,
				QuantityTemp.valueOf(Integer.valueOf(preClimateControlRequestedDuration), Unit.minute()),
				false, true, 12);
	}

	/**
	 * Reuses the same minute quantities for the departure-time difference, under its own label.
	 */
	private ValueRangePlotPanel createPreClimateControlLateDepartureSetDepartureTime(ParkCycleElementHV parkCycleElement) {
		int preClimateControlLateDepartureSetDepartureTime = parkCycleElement.getPreClimateControlLateDepartureSetDepartureTime();
		return new ValueRangePlotPanel(BatteryDiagText.DIFFERENCE_DEPARTURE_TIME,
				QuantityTemp.valueOf(Integer.valueOf(0), Unit.minute()) ,
				QuantityTemp.valueOf(Integer.valueOf(60), Unit.minute()) ,
				QuantityTemp.valueOf(Integer.valueOf(0), Unit.minute()) ,
				QuantityTemp.valueOf(Integer.valueOf(preClimateControlLateDepartureSetDepartureTime), Unit.minute()),
				false, true, 12);
	}
}
