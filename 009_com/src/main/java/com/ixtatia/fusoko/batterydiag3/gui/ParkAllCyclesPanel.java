/*
 * All-cycles view for park cycles. A header holds the chart-type selector, the centre shows a bar
 * plot of parking time values, and a bottom split pane holds the park and drive cycle detail
 * panels for the current dataset. The scroll panes, log data and current index come from
 * AbstractAllCyclesPanel. As a CycleDataChangedListener, the view rebuilds a detail panel whenever
 * a new index is reported.
 */
package com.ixtatia.fusoko.batterydiag3.gui;

import com.ixtatia.fusoko.batterydiag3.data.AllCycleData;
import com.ixtatia.fusoko.batterydiag3.data.DriveCyclelogData12V;
import com.ixtatia.fusoko.batterydiag3.data.ParkCyclelogData12V;
import com.ixtatia.fusoko.batterydiag3.text.BatteryDiag3Text;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

public class ParkAllCyclesPanel extends AbstractAllCyclesPanel implements CycleDataChangedListener {

	public ParkAllCyclesPanel(DriveCyclelogData12V driveCyclelogData, ParkCyclelogData12V parkCyclelogData, BatteryDiag3GUI batteryDiagGui) {
		super(driveCyclelogData, parkCyclelogData, batteryDiagGui);

		this.setLayout(new BorderLayout());
		this.setPreferredSize(new Dimension(800, 600));

		int headingHeight = HeadingPanel.getHeadingHeight();
		// Stored in the inherited mouseLabel field, with its height tied to the heading height.
		mouseLabel = getMouseLabel(headingHeight);

		int initSelectionIndex = getInitSelectionIndex();

		ParkAllCyclesSelectionPanel selectionPanel = new ParkAllCyclesSelectionPanel(this, initSelectionIndex, 266,
																						headingHeight);
		// An index past the last chart type falls back to the first type.
		if (initSelectionIndex >= selectionPanel.getChartsTypeCount())
			initSelectionIndex = 0;

		JPanel headerPanel = getHeaderPanel(selectionPanel, headingHeight, BatteryDiag3Text.TXT_INDIVIDUAL_VALUES_PARK);

		IAllCyclesPlotModel plotModel = this.getPlotModel();
		// Records the length of the plot's largest y value; getDiagramMargins reads it to choose
		// the margins.
		this.setYMaxValueLength(plotModel);

		// The park pane comes first in the split and the drive pane second.
		JSplitPane splitPane = this.getSplitPane(parkScrollPane, driveScrollPane);

		this.add(headerPanel, BorderLayout.NORTH);
		this.add(getGraphPanel(plotModel), BorderLayout.CENTER);
		this.add(splitPane, BorderLayout.SOUTH);

		// Fills both scroll panes for the current dataset once the layout has been added.
		parkCycleDataPanelChanged(this.getCurrentDatasetIndex());
		driveCycleDataPanelChanged(this.getCurrentDatasetIndex());
	}

	@Override
	public void parkCycleDataPanelChanged(int index) {
		// A new panel is built on each call and replaces the previous viewport content.
		parkCycleDataPanel = new ParkCycleDataPanel(batteryDiagGui, this, parkCyclelogData, index);
		parkScrollPane.setViewportView(parkCycleDataPanel);

	}

	@Override
	public void driveCycleDataPanelChanged(int index) {
		driveCycleDataPanel = new DriveCycleDataPanel(batteryDiagGui, this, driveCyclelogData, index);
		driveScrollPane.setViewportView(driveCycleDataPanel);
	}

	@Override
	protected int getInitSelectionIndex() {
		return 0;
	}

	@Override
	protected DiagramMargin getDiagramMargins() {
		// The 1D margins are the default, used when the length is 1 or less. Example: a length of
		// 5 selects the 5D set, and any length of 7 or more selects 7D.
		int top = Margin.PARK_PARKING_TIME_1D.top;
		int left = Margin.PARK_PARKING_TIME_1D.left;
		int bottom = Margin.PARK_PARKING_TIME_1D.bottom;
		int right = Margin.PARK_PARKING_TIME_1D.right;

		int yMaxLength = this.getyMaxValueLength();
		if (yMaxLength >= 7) {
			top = Margin.PARK_PARKING_TIME_7D.top;
			left = Margin.PARK_PARKING_TIME_7D.left;
			bottom = Margin.PARK_PARKING_TIME_7D.bottom;
			right = Margin.PARK_PARKING_TIME_7D.right;
		} else if (yMaxLength == 6) {
			top = Margin.PARK_PARKING_TIME_6D.top;
			left = Margin.PARK_PARKING_TIME_6D.left;
			bottom = Margin.PARK_PARKING_TIME_6D.bottom;
			right = Margin.PARK_PARKING_TIME_6D.right;
		} else if (yMaxLength == 5) {
			top = Margin.PARK_PARKING_TIME_5D.top;
			left = Margin.PARK_PARKING_TIME_5D.left;
			bottom = Margin.PARK_PARKING_TIME_5D.bottom;
			right = Margin.PARK_PARKING_TIME_5D.right;
		} else if (yMaxLength == 4) {
			top = Margin.PARK_PARKING_TIME_4D.top;
			left = Margin.PARK_PARKING_TIME_4D.left;
			bottom = Margin.PARK_PARKING_TIME_4D.bottom;
			right = Margin.PARK_PARKING_TIME_4D.right;
		} else if (yMaxLength == 3) {
			top = Margin.PARK_PARKING_TIME_3D.top;
			left = Margin.PARK_PARKING_TIME_3D.left;
			bottom = Margin.PARK_PARKING_TIME_3D.bottom;
			right = Margin.PARK_PARKING_TIME_3D.right;
		} else if (yMaxLength == 2) {
			top = Margin.PARK_PARKING_TIME_2D.top;
			left = Margin.PARK_PARKING_TIME_2D.left;
			bottom = Margin.PARK_PARKING_TIME_2D.bottom;
			right = Margin.PARK_PARKING_TIME_2D.right;
		}

		return new DiagramMargin(top, left, bottom, right);
	}

	@Override
	protected void showDatasetFromIndex() {
		// The dataset number is 1-based and the index 0-based: number 4 gives index 3. Both detail
		// spinners are set to the number.
		int currentDatasetNumber = this.getDatasetNumber();
		this.setCurrentDatasetIndex(currentDatasetNumber - 1);
		parkCycleDataPanel.setSpinnerValue(currentDatasetNumber);
		driveCycleDataPanel.setSpinnerValue(currentDatasetNumber);
	}

	@Override
	protected void updatePlotModel(int radioCounter) {

	}

	/**
	 * Creates the plot model for the parking time values of all park cycles.
	 * @return plot model filled with the parking time values
	 */
	private IAllCyclesPlotModel getPlotModel() {
		AllCycleData cycleData;
		cycleData = parkCyclelogData.getParkingTimeData();
		// The plot takes the parking time data's unit type before the values are loaded.
		IAllCyclesPlotModel plotModel = new ParkAllCyclesTimePlotModel(cycleData.getUnitType());
		plotModel.displayValues(cycleData.getValueList());
		return plotModel;
	}

}
