/*
 * Builds the drive single-values view: a BorderLayout panel with a fixed-height header row
 * (heading, mouse readout label, chart selector) in the north and a plot in the center. Choosing a
 * chart calls updatePlotModel, which asks DriveSingleValuesPlotManager for a fresh model, records
 * its y-axis digit count and swaps in a new PlotPanel. Moving the mouse over the plot maps the x
 * position to a dataset number from 1 to 100, using margins picked by chart type and digit count.
 * A press sends that number and the selected chart to the main GUI. The plot panel must stay the
 * last child added, because the swap removes the last component.
 */
package com.ixtatia.fusoko.batterydiag2.gui.v12;

import com.ixtatia.fusoko.batterydiag2.data.v12.CycleLogData12V;
import com.ixtatia.fusoko.batterydiag2.gui.AbstractAllCyclesPanel;
import com.ixtatia.fusoko.batterydiag2.gui.BatteryDiag2GUI;
import com.ixtatia.fusoko.batterydiag2.gui.HeadingPanel;
import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
import com.ixtatia.fusoko.batterydiag2.gui.v12.DriveSingleValuesSelectionPanel.DriveChartsType;
import com.beltefen.plots.PlotModel;
import com.beltefen.plots.PlotPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Shows the Drive Cycle Panel (Single Values)
 */
public class DriveSingleValuesPanel extends AbstractAllCyclesPanel {

	/**
	 * Created once during initialization and reused for every later chart switch; it keeps the
	 * cycle log data the charts are built from.
	 */
	private DriveSingleValuesPlotManager plotManager;
	/**
	 * Its selected index decides which margin set getDiagramMargins uses and which chart is
	 * reported to the main GUI on a press.
	 */
	private DriveSingleValuesSelectionPanel selectionPanel;

	/**
	 * Creates a Drive Cycle panel with a header (heading, mouse label and chart selection drop down menu) at the top
	 * and the diagram in the center
	 */
	public DriveSingleValuesPanel(CycleLogData12V cycleLogData, BatteryDiag2GUI diagGui) {
		super(diagGui);

		intinitialize(cycleLogData);
	}

	/**
	 * Initializes the current panel with all GUI elements
	 */
	private void intinitialize(CycleLogData12V cycleLogData) {
		// Configure the Drive Cycles Panel
		setLayout(new BorderLayout());
		// The header row gets its own preferred size with the heading height.
		setPreferredSize(new Dimension(800, 600));
		// The heading height sets the height of the header row, the mouse label and the selection
		// panel, so all three line up.
		int defaultPanelHeight = HeadingPanel.getHeadingHeight();

		// Create Heading
		HeadingPanel heading = new HeadingPanel(BatteryDiag2Text.TXT_SINGLE_VALUES_DRIVE);

		// Mouse label
		mouseLabel = getMouseLabel(defaultPanelHeight);

		// Create panel
		JPanel jPanel = new JPanel();
		jPanel.setLayout(new GridBagLayout());
		// Preferred width matches the outer panel's preferred width, and the height is only the
		// heading height, so the header row stays thin above the plot.
		jPanel.setPreferredSize(new Dimension(800, defaultPanelHeight));

		// Create Heading Contraints
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		// Horizontal weights 0.65, 0.1 and 0.25 add up to 1.0, so spare width is split between
		// heading, mouse label and selector in those shares.
		c.weightx = 0.65;
		c.weighty = 1.0;
		c.anchor = GridBagConstraints.LINE_START;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0, 0, 0, 0);

		// Add heading to panel
		jPanel.add(heading, c);

		// Create Mouse Label Constraints
		c.gridx = 1;
		c.gridy = 0;
		c.weightx = 0.1;
		c.weighty = 1.0;
		c.anchor = GridBagConstraints.LINE_START;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0, 0, 0, 0);

		// Add mouse label to panel
		jPanel.add(mouseLabel, c);

		// Change Selection Constraints
		c.gridx = 2;
		c.gridy = 0;
		c.weightx = 0.25;
		c.weighty = 1.0;
		// LINE_END keeps the selector against the right edge of its cell, while the other two
		// cells start at the left.
		c.anchor = GridBagConstraints.LINE_END;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0, 0, 0, 0);

		// Creates the selection panel
		int initSelectionIndex = getInitSelectionIndex();
		// The selection panel receives the stored index as it was read; the range check below only
		// changes the index used for the first plot, and it must come after this call because
		// getLength is asked of the panel.
		selectionPanel = new DriveSingleValuesSelectionPanel(this, initSelectionIndex, 266, defaultPanelHeight);

		// Fall back to the first chart if the index is out of range
		if (initSelectionIndex >= selectionPanel.getLength()) {
			// Example: a stored index of 7 with 5 chart entries draws chart 0. Negative values
			// other than -1 are not caught by this check.
			initSelectionIndex = 0;
		}

		// Add selection to panel
		jPanel.add(selectionPanel, c);

		plotManager = new DriveSingleValuesPlotManager(cycleLogData);
		// The first plot is built from the checked index, not from the selection panel's current
		// selection.
		PlotModel plotModel = plotManager.updatePlotModel(initSelectionIndex);

		// The digit count must be stored before the plot panel exists and before any mouse event,
		// since getDiagramMargins reads it to pick margins.
		setYMaxValueLength(plotModel);
		PlotPanel plotPanel = getGraphPanel(plotModel);
		// The header goes in first and the plot last; updatePlotModel depends on the plot being
		// the final component.
		add(jPanel, BorderLayout.NORTH);
		add(plotPanel, BorderLayout.CENTER);
	}

	/**
	 * Reads the last selected Drive Cycle Index and returns the default index if there is no any selected value
	 */
	private int getInitSelectionIndex() {
		// A value of -1 means nothing was selected before and becomes 0; any other value,
		// including other negatives, is returned unchanged.
		int initSelectionIndex = batteryDiag2Gui.getLastSelectedDriveIndex();

		// If nothing selected, so set the default index
		if (initSelectionIndex != -1) {
			// do nothing
		} else {
			initSelectionIndex = 0;
		}

		return initSelectionIndex;
	}

	/**
	 * Updates the current plot model
	 */
	public void updatePlotModel(int index) {
		// Same order as during initialization: build the model, store its digit count, then create
		// the panel that draws it.
		PlotModel plotModel = plotManager.updatePlotModel(index);
		setYMaxValueLength(plotModel);
		PlotPanel drivePlot = getGraphPanel(plotModel);
		// Removes the current plot, which is the last child because the header was added before
		// it; the old panel's mouse listeners go with it.
		remove(this.getComponentCount() - 1);
		add(drivePlot, BorderLayout.CENTER);
		plotChanged();
	}

	/**
	 * Repaints the plot
	 */
	private void plotChanged() {
		// updateUI is queued with invokeLater so the refresh runs after the current event has
		// finished and the new plot is in place.
		SwingUtilities.invokeLater(this::updateUI);
	}

	/**
	 * Plot the model with axis, ticks, etc
	 */
	private PlotPanel getGraphPanel(PlotModel plotModel) {
		// Create the graph/chart panel
		PlotPanel plotPanel = new PlotPanel(plotModel);
		plotPanel.setMinimumSize(new Dimension(600, 400));
		plotPanel.setPreferredSize(new Dimension(800, 600));

		// add event handler
		plotPanel.addMouseMotionListener(new MouseAdapter() {

			@Override
			public void mouseMoved(MouseEvent e) {
				showMouseCoordinates(e);
			}
		});

		plotPanel.addMouseListener(new MouseAdapter() {

			@Override
			public void mousePressed(MouseEvent e) {
				// The press does not use its own position; it reports the dataset number saved by
				// the last mouse move inside the diagram.
				showDatasetFromIndex();
			}
		});

		return plotPanel;
	}

	@Override
	protected void showMouseCoordinates(MouseEvent e) {
		// Stays empty when the pointer is outside the diagram or the chart has no margins, which
		// clears the label.
		String mouseCoordinates = "";

		int xPosition = e.getX();
		int yPosition = e.getY();
		Object object = e.getSource();

		if (object instanceof PlotPanel) {
			PlotPanel plotPanel = (PlotPanel) object;
			int width = plotPanel.getWidth();
			int height = plotPanel.getHeight();
			// Null for a selection index that matches no chart type; then no dataset number is
			// computed.
			DiagramMargin diagramMargin = getDiagramMargins();

			if (diagramMargin != null && isInsideDiagram(width, height, xPosition, yPosition, diagramMargin)) {
				int diagramWidth = width - diagramMargin.left - diagramMargin.right;

				// The diagram area is split into 100 equal slots. Example: width 800, left margin
				// 60 and right margin 20 give 720 pixels and slots of 7.2; x = 100 gives relative
				// 40, 40 / 7.2 = 5.56, rounded up to dataset 6.
				double datasetWidth = diagramWidth / 100.0;

				int relativePosX = xPosition - diagramMargin.left;

				int currentDatasetNumber = (int) Math.ceil(relativePosX / datasetWidth);

				// Ceil maps the first pixel column (relative 0) or anything left of it to 0 or
				// below, so it is raised to 1; rounding at the right edge can exceed 100, which is
				// capped below.
				if (currentDatasetNumber <= 0) {
					currentDatasetNumber = 1;
				}

				if (currentDatasetNumber > 100) {
					currentDatasetNumber = 100;
				}

				// Saved for showDatasetFromIndex; it only changes while the pointer is inside the
				// diagram, so a press elsewhere on the plot reuses the last value.
				datasetNumber = currentDatasetNumber;

				mouseCoordinates = mouseCoordinates + BatteryDiag2Text.TXT_DATASET + " " + BatteryDiag2Text.TXT_NUMBER
						+ ": " + currentDatasetNumber;
			}
		}
		mouseLabel.setText(mouseCoordinates);
		mouseLabel.repaint();
	}

	private DiagramMargin getDiagramMargins() {
		// Margins depend on the selected chart and on the y-axis digit count: six or more digits
		// share the 6D set, and anything below 2, including 0, falls to the 1D set.
		int numberDigitYAxis = getyMaxValueLength();
		int selectedDriveVSIndex = selectionPanel.getSelectedIndex();
		int margin_top;
		int margin_left;
		int margin_bottom;
		int margin_right;

		// Driving time
		if (DriveChartsType.DRIVING_TIME.getIndex() == selectedDriveVSIndex) {

			if (numberDigitYAxis >= 6) {
				margin_top = Margin.DRIVE_DRIVING_TIME_6D.top;
				margin_left = Margin.DRIVE_DRIVING_TIME_6D.left;
				margin_bottom = Margin.DRIVE_DRIVING_TIME_6D.bottom;
				margin_right = Margin.DRIVE_DRIVING_TIME_6D.right;
			} else if (numberDigitYAxis == 5) {
				margin_top = Margin.DRIVE_DRIVING_TIME_5D.top;
				margin_left = Margin.DRIVE_DRIVING_TIME_5D.left;
				margin_bottom = Margin.DRIVE_DRIVING_TIME_5D.bottom;
				margin_right = Margin.DRIVE_DRIVING_TIME_5D.right;
			} else if (numberDigitYAxis == 4) {
				margin_top = Margin.DRIVE_DRIVING_TIME_4D.top;
				margin_left = Margin.DRIVE_DRIVING_TIME_4D.left;
				margin_bottom = Margin.DRIVE_DRIVING_TIME_4D.bottom;
				margin_right = Margin.DRIVE_DRIVING_TIME_4D.right;
			} else if (numberDigitYAxis == 3) {
				margin_top = Margin.DRIVE_DRIVING_TIME_3D.top;
				margin_left = Margin.DRIVE_DRIVING_TIME_3D.left;
				margin_bottom = Margin.DRIVE_DRIVING_TIME_3D.bottom;
				margin_right = Margin.DRIVE_DRIVING_TIME_3D.right;
			} else if (numberDigitYAxis == 2) {
				margin_top = Margin.DRIVE_DRIVING_TIME_2D.top;
				margin_left = Margin.DRIVE_DRIVING_TIME_2D.left;
				margin_bottom = Margin.DRIVE_DRIVING_TIME_2D.bottom;
				margin_right = Margin.DRIVE_DRIVING_TIME_2D.right;
			} else {
				margin_top = Margin.DRIVE_DRIVING_TIME_1D.top;
				margin_left = Margin.DRIVE_DRIVING_TIME_1D.left;
				margin_bottom = Margin.DRIVE_DRIVING_TIME_1D.bottom;
				margin_right = Margin.DRIVE_DRIVING_TIME_1D.right;
			}
		} else if (DriveChartsType.DISTANCE_TRAVELED.getIndex() == selectedDriveVSIndex) {
			// Distance traveled
			if (yMaxValueLength >= 6) {
				margin_top = Margin.DRIVE_DISTANCE_TRAVELED_6D.top;
				margin_left = Margin.DRIVE_DISTANCE_TRAVELED_6D.left;
				margin_bottom = Margin.DRIVE_DISTANCE_TRAVELED_6D.bottom;
				margin_right = Margin.DRIVE_DISTANCE_TRAVELED_6D.right;
			} else if (yMaxValueLength == 5) {
				margin_top = Margin.DRIVE_DISTANCE_TRAVELED_5D.top;
				margin_left = Margin.DRIVE_DISTANCE_TRAVELED_5D.left;
				margin_bottom = Margin.DRIVE_DISTANCE_TRAVELED_5D.bottom;
				margin_right = Margin.DRIVE_DISTANCE_TRAVELED_5D.right;
			} else if (yMaxValueLength == 4) {
				margin_top = Margin.DRIVE_DISTANCE_TRAVELED_4D.top;
				margin_left = Margin.DRIVE_DISTANCE_TRAVELED_4D.left;
				margin_bottom = Margin.DRIVE_DISTANCE_TRAVELED_4D.bottom;
				margin_right = Margin.DRIVE_DISTANCE_TRAVELED_4D.right;
			} else if (yMaxValueLength == 3) {
				margin_top = Margin.DRIVE_DISTANCE_TRAVELED_3D.top;
				margin_left = Margin.DRIVE_DISTANCE_TRAVELED_3D.left;
				margin_bottom = Margin.DRIVE_DISTANCE_TRAVELED_3D.bottom;
				margin_right = Margin.DRIVE_DISTANCE_TRAVELED_3D.right;
			} else if (yMaxValueLength == 2) {
				margin_top = Margin.DRIVE_DISTANCE_TRAVELED_2D.top;
				margin_left = Margin.DRIVE_DISTANCE_TRAVELED_2D.left;
				margin_bottom = Margin.DRIVE_DISTANCE_TRAVELED_2D.bottom;
				margin_right = Margin.DRIVE_DISTANCE_TRAVELED_2D.right;
			} else {
				margin_top = Margin.DRIVE_DISTANCE_TRAVELED_1D.top;
				margin_left = Margin.DRIVE_DISTANCE_TRAVELED_1D.left;
				margin_bottom = Margin.DRIVE_DISTANCE_TRAVELED_1D.bottom;
				margin_right = Margin.DRIVE_DISTANCE_TRAVELED_1D.right;
			}
		} else if (DriveChartsType.INTERNAL_BATTERY_RESISTANCE.getIndex() == selectedDriveVSIndex) {
			// Diver Final Value Charts - Internal battery Resistance
			margin_top = Margin.DRIVE_INTERNAL_BATTERY_RESISTANCE.top;
			// Resistance and SOC charts each use a single margin set, whatever the digit count.
			margin_left = Margin.DRIVE_INTERNAL_BATTERY_RESISTANCE.left;
			margin_bottom = Margin.DRIVE_INTERNAL_BATTERY_RESISTANCE.bottom;
			margin_right = Margin.DRIVE_INTERNAL_BATTERY_RESISTANCE.right;
		} else if (DriveChartsType.SOC_DURING_ENGINE_START.getIndex() == selectedDriveVSIndex) {
			// Diver Final Value Charts - SOC During Engine Start
			margin_top = Margin.DRIVE_SOC_DURING_ENGINE_START.top;
			margin_left = Margin.DRIVE_SOC_DURING_ENGINE_START.left;
			margin_bottom = Margin.DRIVE_SOC_DURING_ENGINE_START.bottom;
			margin_right = Margin.DRIVE_SOC_DURING_ENGINE_START.right;
		} else if (DriveChartsType.ODOMETER_VALUE.getIndex() == selectedDriveVSIndex) {
			if (yMaxValueLength >= 6) {
				margin_top = Margin.DRIVE_ODOMETER_VALUE_6D.top;
				margin_left = Margin.DRIVE_ODOMETER_VALUE_6D.left;
				margin_bottom = Margin.DRIVE_ODOMETER_VALUE_6D.bottom;
				margin_right = Margin.DRIVE_ODOMETER_VALUE_6D.right;
			} else if (yMaxValueLength == 5) {
				margin_top = Margin.DRIVE_ODOMETER_VALUE_5D.top;
				margin_left = Margin.DRIVE_ODOMETER_VALUE_5D.left;
				margin_bottom = Margin.DRIVE_ODOMETER_VALUE_5D.bottom;
				margin_right = Margin.DRIVE_ODOMETER_VALUE_5D.right;
			} else if (yMaxValueLength == 4) {
				margin_top = Margin.DRIVE_ODOMETER_VALUE_4D.top;
				margin_left = Margin.DRIVE_ODOMETER_VALUE_4D.left;
				margin_bottom = Margin.DRIVE_ODOMETER_VALUE_4D.bottom;
				margin_right = Margin.DRIVE_ODOMETER_VALUE_4D.right;
			} else if (yMaxValueLength == 3) {
				margin_top = Margin.DRIVE_ODOMETER_VALUE_3D.top;
				margin_left = Margin.DRIVE_ODOMETER_VALUE_3D.left;
				margin_bottom = Margin.DRIVE_ODOMETER_VALUE_3D.bottom;
				margin_right = Margin.DRIVE_ODOMETER_VALUE_3D.right;
			} else if (yMaxValueLength == 2) {
				margin_top = Margin.DRIVE_ODOMETER_VALUE_2D.top;
				margin_left = Margin.DRIVE_ODOMETER_VALUE_2D.left;
				margin_bottom = Margin.DRIVE_ODOMETER_VALUE_2D.bottom;
				margin_right = Margin.DRIVE_ODOMETER_VALUE_2D.right;
			} else {
				margin_top = Margin.DRIVE_ODOMETER_VALUE_1D.top;
				margin_left = Margin.DRIVE_ODOMETER_VALUE_1D.left;
				margin_bottom = Margin.DRIVE_ODOMETER_VALUE_1D.bottom;
				margin_right = Margin.DRIVE_ODOMETER_VALUE_1D.right;
			}
		} else {
			// No chart type matched, so the caller gets null and skips the dataset lookup.
			return null;
		}
		DiagramMargin diagramMargin = new DiagramMargin(margin_top, margin_left, margin_bottom, margin_right);
		return diagramMargin;
	}

	@Override
	protected void showDatasetFromIndex() {
		// Pass the selected dataset and chart to the main GUI
		int selectedDataSetNumber = getDatasetNumber();
		// Dataset numbers run from 1 to 100 while the cycle index is zero-based, so number 6
		// becomes index 5. The spinner and drive selection are updated before the cycle change is
		// signalled.
		int currentIndex = selectedDataSetNumber - 1;
		batteryDiag2Gui.updateSpinner(selectedDataSetNumber);
		batteryDiag2Gui.updateDriveSelection(selectionPanel.getSelectedIndex());
		batteryDiag2Gui.driveCycle12VChanged(currentIndex);
	}

}
