/*
 * Shows the pre air conditioning figures of a park cycle as a titled column of value range plots,
 * one per row. The duration and the requested duration are always shown. The departure time
 * difference row is added only when HighVoltage.isFunctionIdCl1() is true. Each plot is built by
 * its own helper from one int getter of the park cycle element, read as minutes on a fixed scale
 * of 0 to 60 minutes.
 */
package com.ixtatia.fusoko.batterydiag2.gui.hv;

import com.ixtatia.fusoko.batterydiag2.gui.Fonts;
import com.ixtatia.fusoko.batterydiag2.gui.QuantityTemp;
import com.ixtatia.fusoko.batterydiag2.gui.Unit;
import com.ixtatia.fusoko.batterydiag2.gui.ValueRangePlotPanel;
import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
import com.ixtatia.fusoko.batterydiag2.parser.hv.HighVoltage;
import com.ixtatia.fusoko.batterydiag2.parser.hv.ParkCycleElementHV;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 *
 * Pre air conditioning panel for HV Hybrid display
 *
 */
class ParkCyclePreClimatePanel extends JPanel {

	/**
	 * Default constructor.
	 * @param parkCycleElement data
	 */
	public ParkCyclePreClimatePanel(ParkCycleElementHV parkCycleElement) {
		setLayout(new BorderLayout());
		setBackground(Color.WHITE);
		setPreferredSize(new Dimension(250, 200));

		TitledBorder tb = BorderFactory.createTitledBorder(BatteryDiag2Text.PRE_AIR_CONDITIONING);
		tb.setTitleFont(Fonts.titleFont());
		tb.setTitleJustification(TitledBorder.CENTER);
		setBorder(tb);

		// load data
		JPanel jPanel = new JPanel();
		jPanel.setLayout(new GridBagLayout());
		// The grid sits in the NORTH slot, so its rows keep their preferred height and stay at the
		// top while spare height goes to the empty center.
		add(jPanel, BorderLayout.NORTH);

		ValueRangePlotPanel plotPanelDuration = createPreClimateControlDuration(parkCycleElement);
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1;
		// Horizontal fill with weight 1 stretches each plot across the panel width; rows are
		// stacked by gridy 0, 1 and 2.
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		jPanel.add(plotPanelDuration, gridBagConstraints);

		// required value
		ValueRangePlotPanel plotPanelRequestedDuration = createPreClimateControlRequestedDuration(parkCycleElement);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		jPanel.add(plotPanelRequestedDuration, gridBagConstraints);

		// The function id is checked only here, while the panel is built, so whether the third row
		// appears is decided once per panel.
		if (HighVoltage.isFunctionIdCl1()) {
			// difference departure time
			ValueRangePlotPanel plotPanelSetDepartureTime = createPreClimateControlLateDepartureSetDepartureTime(parkCycleElement);
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 2;
			gridBagConstraints.weightx = 1;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			jPanel.add(plotPanelSetDepartureTime, gridBagConstraints);
		}
	}

	/**
	 * All three helpers pass the same 0 to 60 minute scale and the same remaining arguments,
	 * differing only in label and getter, so the rows are drawn to a common scale.
	 */
	private ValueRangePlotPanel createPreClimateControlDuration(final ParkCycleElementHV parkCycleElement) {
		final int preClimateControlDuration = parkCycleElement.getPreClimateControlDuration();
		return new ValueRangePlotPanel(BatteryDiag2Text.DURATION,
				 	 	 	 		   QuantityTemp.valueOf(0, Unit.minute()),
				 	 	 	 		   QuantityTemp.valueOf(60, Unit.minute()),
				 	 	 	 		   QuantityTemp.valueOf(0, Unit.minute()),
				 	 	 	 		   QuantityTemp.valueOf(preClimateControlDuration, Unit.minute()),
				 	 	 	 		   false, true,
				 	 	 	 		   12);
	}

	private ValueRangePlotPanel createPreClimateControlRequestedDuration(final ParkCycleElementHV parkCycleElement) {
		final int preClimateControlRequestedDuration = parkCycleElement.getPreClimateControlRequestedDuration();
		return new ValueRangePlotPanel(BatteryDiag2Text.TARGET_VALUE,
				 	 	 	 		   QuantityTemp.valueOf(0, Unit.minute()),
				 	 	 	 		   QuantityTemp.valueOf(60, Unit.minute()),
				 	 	 	 		   QuantityTemp.valueOf(0, Unit.minute()),
				 	 	 	 		   QuantityTemp.valueOf(preClimateControlRequestedDuration, Unit.minute()),
				 	 	 	 		   false, true,
				 	 	 	 		   12);
	}

	private ValueRangePlotPanel createPreClimateControlLateDepartureSetDepartureTime(final ParkCycleElementHV parkCycleElement) {
		// The returned int is passed as minutes, like the two other values.
		final int preClimateControlLateDepartureSetDepartureTime = parkCycleElement.getPreClimateControlLateDepartureSetDepartureTime();
		return new ValueRangePlotPanel(BatteryDiag2Text.DIFFERENCE_DEPARTURE_TIME,
							 		   QuantityTemp.valueOf(0, Unit.minute()),
							 		   QuantityTemp.valueOf(60, Unit.minute()),
							 		   QuantityTemp.valueOf(0, Unit.minute()),
							 		   QuantityTemp.valueOf(preClimateControlLateDepartureSetDepartureTime, Unit.minute()),
							 		   false, true,
				 	 	 	 		   12);
	}
}
