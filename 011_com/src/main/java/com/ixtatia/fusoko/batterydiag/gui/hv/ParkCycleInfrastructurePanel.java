/*
 * Shows two percent-valued range plots for one park-cycle record under the charging-process title.
 * One plot is captioned as the active charging duration and the other as the plugged-cable
 * duration. The constructor builds both plots through the two private helpers, which differ only
 * in the getter they read and the caption they pass. It then stacks the plots in a grid-bag panel
 * pinned to the top of the outer border layout.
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

@SuppressWarnings("serial")
class ParkCycleInfrastructurePanel extends JPanel
{
	public ParkCycleInfrastructurePanel(ParkCycleElementHV parkCycleElement)
	{
		setLayout(new BorderLayout());
		setBackground(Color.WHITE);
		setPreferredSize(new Dimension(300, 140));

		ValueRangePlotPanel durationCurrentFlowInfrastructure = createDurationCurrentFlowInfrastructure(parkCycleElement);
		ValueRangePlotPanel durationConnectionInfrastructure = createDurationConnectionInfrastructure(parkCycleElement);

		TitledBorder titledBorder = BorderFactory.createTitledBorder(BatteryDiagText.CHARGING_PROCESS);
		titledBorder.setTitleFont(Fonts.titleFont());
		titledBorder.setTitleJustification(TitledBorder.CENTER);
		setBorder(titledBorder);

		JPanel jP = new JPanel();
		jP.setLayout(new GridBagLayout());
		// Placing the grid in the NORTH slot gives it only its preferred height, so the two plots
		// stay at the top instead of stretching down the 140-pixel panel.
		this.add(jP, BorderLayout.NORTH);

		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		// A weight of 1.0 lets this column take any extra horizontal space, and with the
		// horizontal fill both plots stretch to the panel's width. The second plot needs no weight
		// of its own because it shares column 0.
		c.weightx = 1.0;
		c.fill = GridBagConstraints.HORIZONTAL;
		jP.add(durationCurrentFlowInfrastructure, c);

		// A fresh constraints object keeps the first plot's weight from carrying over, and the
		// second plot goes directly below the first in row 1.
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		jP.add(durationConnectionInfrastructure, c);
	}

	private ValueRangePlotPanel createDurationConnectionInfrastructure(ParkCycleElementHV parkCycleElement)
	{
		ValueRangePlotPanel retVal;

		final double durationConnectionInfrastructure = parkCycleElement.getDurationConnectionInfrastructure();

		// The record's value is wrapped as a percent quantity and passed together with fixed
		// percent values of 0, 100 and 0 and the remaining fixed arguments. The current-flow
		// helper below uses the same argument set.
		retVal = new ValueRangePlotPanel(BatteryDiagText.DURATION_CABLE_PLUGGED, QuantityTemp.valueOf(0, Unit.percent()),
				QuantityTemp.valueOf(100, Unit.percent()), QuantityTemp.valueOf(0, Unit.percent()), QuantityTemp.valueOf(durationConnectionInfrastructure, Unit.percent()), false, true, 10);

		return retVal;
	}

	private ValueRangePlotPanel createDurationCurrentFlowInfrastructure(ParkCycleElementHV parkCycleElement)
	{
		ValueRangePlotPanel retVal;

		final double durationCurrentFlowInfrastructure = parkCycleElement.getDurationCurrentFlowInfrastructure();

		retVal = new ValueRangePlotPanel(BatteryDiagText.DURATION_CHARGING_PROCESS_ACTIVE, QuantityTemp.valueOf(0, Unit.percent()),
				QuantityTemp.valueOf(100, Unit.percent()), QuantityTemp.valueOf(0, Unit.percent()), QuantityTemp.valueOf(durationCurrentFlowInfrastructure, Unit.percent()), false, true,
				10);

		return retVal;
	}
}
