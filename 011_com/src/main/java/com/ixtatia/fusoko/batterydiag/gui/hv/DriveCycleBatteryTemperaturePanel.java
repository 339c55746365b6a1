/*
 * Shows four battery temperature ranges of one HV drive cycle as range plots stacked in a titled
 * panel. Each helper reads one min/max pair from the drive cycle element and wraps it in a plot on
 * a fixed -40 to 60 °C scale. The constructor then places the plots one per row in a single-column
 * grid.
 */
package com.ixtatia.fusoko.batterydiag.gui.hv;
// batterydiag2's (004_com) class of this name, made to this package's types.

import com.ixtatia.fusoko.batterydiag.gui.Fonts;
import com.ixtatia.fusoko.batterydiag.gui.QuantityTemp;
import com.ixtatia.fusoko.batterydiag.data.Unit;
import com.ixtatia.fusoko.batterydiag.gui.ValueRangePlotPanel;
import com.ixtatia.fusoko.batterydiag.gui.text.BatteryDiagText;
import com.ixtatia.fusoko.batterydiag.parser.hv.DriveCycleElementHV;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

@SuppressWarnings("serial")
class DriveCycleBatteryTemperaturePanel extends JPanel {

	public DriveCycleBatteryTemperaturePanel(DriveCycleElementHV driveCycleElement) {
		this.setLayout(new BorderLayout());
		this.setBackground(Color.WHITE);
		this.setPreferredSize(new Dimension(450, 270));

		// The plots are built in one order and placed in another. The rows run minimum at start,
		// minimum at end, maximum at end, and then the maxDrive plot last.
		ValueRangePlotPanel minDriveStart = createMinDriveStart(driveCycleElement);
		ValueRangePlotPanel maxDrive = createMaxDrive(driveCycleElement);
		ValueRangePlotPanel minDriveEnd = createMinDriveEnd(driveCycleElement);
		ValueRangePlotPanel maxDriveEnd = createMaxDriveEnd(driveCycleElement);

		TitledBorder titledBorder = BorderFactory.createTitledBorder(BatteryDiagText.BATTERIETEMPERATUR);
		titledBorder.setTitleFont(Fonts.titleFont());
		titledBorder.setTitleJustification(TitledBorder.CENTER);
		this.setBorder(titledBorder);

		JPanel gridPanel = new JPanel();
		gridPanel.setLayout(new GridBagLayout());
		// Placed at NORTH so the grid keeps its preferred height, and any extra height of the
		// 450x270 panel stays empty below it.
		add(gridPanel, BorderLayout.NORTH);

		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		// Only the first row sets weightx. GridBagLayout gives a column the largest weight found
		// in it, so the single column takes all spare width and every row, filling horizontally,
		// stretches with it.
		constraints.weightx = 1.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		gridPanel.add(minDriveStart, constraints);

		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		gridPanel.add(minDriveEnd, constraints);

		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 2;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		gridPanel.add(maxDriveEnd, constraints);

		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 3;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		gridPanel.add(maxDrive, constraints);
	}

	/**
	 * The scale bounds stay at -40 and 60 for every plot, so the four bars share one axis. The
	 * cycle's min and max become the bar's ends, all in degrees Celsius.
	 */
	private ValueRangePlotPanel createMinDriveStart(DriveCycleElementHV driveCycleElement) {
		DriveCycleElementHV.TemperatureClass batteryTemperatureMinDriveStart = driveCycleElement.getBatteryTemperatureMinDriveStart();
		return new ValueRangePlotPanel(BatteryDiagText.MINIMUM_AT_DRIVE_START,
				QuantityTemp.valueOf(-40, Unit.centiGrade()),
				QuantityTemp.valueOf(60, Unit.centiGrade()),
				QuantityTemp.valueOf(batteryTemperatureMinDriveStart.getMin(), Unit.centiGrade()),
				QuantityTemp.valueOf(batteryTemperatureMinDriveStart.getMax(), Unit.centiGrade()),
				false, false, 10);
	}

	private ValueRangePlotPanel createMinDriveEnd(DriveCycleElementHV driveCycleElement) {
		DriveCycleElementHV.TemperatureClass batteryTemperatureMinDriveEnd = driveCycleElement.getBatteryTemperatureMinDriveEnd();
		return new ValueRangePlotPanel(BatteryDiagText.MINIMUM_AT_DRIVE_END,
				QuantityTemp.valueOf(-40, Unit.centiGrade()),
				QuantityTemp.valueOf(60, Unit.centiGrade()),
				QuantityTemp.valueOf(batteryTemperatureMinDriveEnd.getMin(), Unit.centiGrade()),
				QuantityTemp.valueOf(batteryTemperatureMinDriveEnd.getMax(), Unit.centiGrade()),
				false, false, 10);
	}

	private ValueRangePlotPanel createMaxDriveEnd(DriveCycleElementHV driveCycleElement) {
		DriveCycleElementHV.TemperatureClass batteryTemperatureMaxDriveEnd = driveCycleElement.getBatteryTemperatureMaxDriveEnd();
		return new ValueRangePlotPanel(BatteryDiagText.MAXIMUM_AT_DRIVE_END,
				QuantityTemp.valueOf(-40, Unit.centiGrade()),
				QuantityTemp.valueOf(60, Unit.centiGrade()),
				QuantityTemp.valueOf(batteryTemperatureMaxDriveEnd.getMin(), Unit.centiGrade()),
				QuantityTemp.valueOf(batteryTemperatureMaxDriveEnd.getMax(), Unit.centiGrade()),
				false, false, 10);
	}

	/**
	 * Reads getBatteryTemperatureMaxDrive and is shown in the bottom row, gridy 3.
	 */
	private ValueRangePlotPanel createMaxDrive(DriveCycleElementHV driveCycleElement) {
		DriveCycleElementHV.TemperatureClass batteryTemperatureMaxDrive = driveCycleElement.getBatteryTemperatureMaxDrive();
		return new ValueRangePlotPanel(BatteryDiagText.MAXIMUM_AT_DRIVE_START,
				QuantityTemp.valueOf(-40, Unit.centiGrade()),
				QuantityTemp.valueOf(60, Unit.centiGrade()),
				QuantityTemp.valueOf(batteryTemperatureMaxDrive.getMin(), Unit.centiGrade()),
				QuantityTemp.valueOf(batteryTemperatureMaxDrive.getMax(), Unit.centiGrade()),
				false, false, 10);
	}
}
