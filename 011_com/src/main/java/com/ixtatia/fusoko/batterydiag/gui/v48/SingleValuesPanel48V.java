/*
 * Shows one 48V single-values chart chosen in a combo box, with a heading, a label for the dataset
 * under the mouse and the combo box in a top row and the chart filling the rest.
 * SingleValuesPlotManager builds the PlotModel for the chosen index; when the selection changes,
 * the combo box calls updatePlotModel, which swaps in a new PlotPanel. Moving the mouse over the
 * chart maps its x position to a dataset number from 1 to 100 shown in the label, and a click
 * hands that number to the BatteryDiagGUI through showDatasetFromIndex.
 */
package com.ixtatia.fusoko.batterydiag.gui.v48;
// batterydiag2's (004_com) class of this name, made to this package's types.

import com.ixtatia.fusoko.batterydiag.data.v48.CycleLogData48V;
import com.ixtatia.fusoko.batterydiag.gui.AbstractAllCyclesPanel;
import com.ixtatia.fusoko.batterydiag.gui.BatteryDiagGUI;
import com.ixtatia.fusoko.batterydiag.gui.HeadingPanel;
import com.ixtatia.fusoko.batterydiag.gui.text.BatteryDiagText;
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

public class SingleValuesPanel48V extends AbstractAllCyclesPanel {

	@SuppressWarnings("squid:S1948")
	private transient SingleValuesPlotManager plotManager;

	private SingleValuesSelectionPanel selectionPanel;

	/**
	 * Constructor
	 *
	 * @param cycleLogData
	 * @param batteryDiagGUI
	 */
	public SingleValuesPanel48V(final CycleLogData48V cycleLogData, final BatteryDiagGUI batteryDiagGUI) {
		super(batteryDiagGUI);
		intinitialize(cycleLogData);
	}

	private void intinitialize(final CycleLogData48V cycleLogData) {
		setLayout(new BorderLayout());
		setPreferredSize(new Dimension(800, 600));

		int headingHeight = HeadingPanel.getHeadingHeight();

		HeadingPanel headingPanel = new HeadingPanel(BatteryDiagText.TXT_SINGLE_VALUES_PARK);
		// Stored in the inherited field that showMouseCoordinates later writes to; it must exist
		// before it is added to the top row.
		mouseLabel = getMouseLabel(headingHeight);

		JPanel panelUpper = new JPanel();
		panelUpper.setLayout(new GridBagLayout());
		panelUpper.setPreferredSize(new Dimension(800, headingHeight));

		GridBagConstraints gridBagConstraints;

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 0.65;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		panelUpper.add(headingPanel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		panelUpper.add(mouseLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 0.25;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.anchor = GridBagConstraints.LINE_END;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		// Built with initial index 0 while plotManager is still null; the combo box sets that
		// index before adding its listener, so no callback into updatePlotModel can reach the null
		// manager.
		selectionPanel = new SingleValuesSelectionPanel(this, 0, 266, headingHeight);
		panelUpper.add(selectionPanel, gridBagConstraints);

		plotManager = new SingleValuesPlotManager(cycleLogData);
		// Type 0 matches the combo box's initial selection, so the first chart agrees with the
		// shown choice.
		PlotModel model = plotManager.updatePlotModel(0);
		setYMaxValueLength(model);
		PlotPanel graphPanel = getGraphPanel(model);

		add(panelUpper, BorderLayout.NORTH);
		// The chart is added after the top row, making it the last component, which
		// updatePlotModel relies on.
		add(graphPanel, BorderLayout.CENTER);
	}

	/**
	 * updates the plot due to selection of a new diagram type
	 *
	 * @param selection
	 */
	public void updatePlotModel(final int selection) {
		PlotModel model = plotManager.updatePlotModel(selection);
		setYMaxValueLength(model);
		PlotPanel graphPanel = getGraphPanel(model);
		// Removes the previous chart as the last component added; adding any component to this
		// panel after the chart would make this remove the wrong one.
		remove(getComponentCount() - 1);
		add(graphPanel, BorderLayout.CENTER);
		plotChanged();
	}

	/**
	 * refreshes the UI after the plot has changed
	 */
	private void plotChanged() {
		// Deferred to the event thread so the refresh runs after the current event has finished.
		SwingUtilities.invokeLater(() -> updateUI());
	}

	private PlotPanel getGraphPanel(final PlotModel model) {
		PlotPanel plotPanel = new PlotPanel(model);
		plotPanel.setMinimumSize(new Dimension(600, 400));
		plotPanel.setPreferredSize(new Dimension(800, 600));

		plotPanel.addMouseMotionListener(new MouseAdapter() {
			@Override
			public void mouseMoved(final MouseEvent event) {
				showMouseCoordinates(event);
			}
		});

		plotPanel.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(final MouseEvent event) {
				showDatasetFromIndex();
			}
		});

		return plotPanel;
	}

	/**
	 * displays the dataset number at the actual x-axis position of the mouse
	 *
	 * @param event
	 */
	@Override
	protected void showMouseCoordinates(final MouseEvent event) {
		int lastDatasetNumber;
		String datasetNumberString = "";
		int posXMouse = event.getX();
		int posYMouse = event.getY();

		int diagramWith = 0;
		double datasetWidth = 0;

		Object source = event.getSource();
		if (source instanceof PlotPanel) {
			PlotPanel values = (PlotPanel) source;
			int width = values.getWidth();
			int height = values.getHeight();

			DiagramMargin margin = getDiagramMargins();
			if (margin != null) {
				if (isInsideDiagram(width, height, posXMouse, posYMouse, margin)) {
					diagramWith = width - margin.left - margin.right;
					// With the panel 900 pixels wide and margins of 100 in total, each of the 100
					// datasets spans 8 pixels; a mouse 20 pixels right of the left margin gives
					// ceil(20/8) = 3.
					final int numberOfDatasets = 100;
					datasetWidth = diagramWith / (double) numberOfDatasets;
					posXMouse -= margin.left;

					lastDatasetNumber = (int) Math.ceil(posXMouse / datasetWidth);

					// Exactly on the left margin the quotient is 0, so the number is clamped into
					// 1..100.
					if (lastDatasetNumber <= 0) {
						lastDatasetNumber = 1;
					}

					if (lastDatasetNumber > numberOfDatasets) {
						lastDatasetNumber = 100;
					}

					datasetNumber = lastDatasetNumber;
					datasetNumberString += BatteryDiagText.TXT_DATASET + " " + BatteryDiagText.TXT_NUMBER + ": " + lastDatasetNumber;
				}
			}
		}
		// Outside the diagram, or without margins, the string stays empty and clears the label,
		// while datasetNumber keeps its last value.
		mouseLabel.setText(datasetNumberString);
		mouseLabel.repaint();
	}

	private DiagramMargin getDiagramMargins() {
		int selection = selectionPanel.getSelectedIndex();
		// Both chart types use the same DRIVE_SOC_DURING_ENGINE_START margins; any other index
		// yields null and disables the coordinate display.
		if ((0 == selection) || (1 == selection)) {
			int top = Margin.DRIVE_SOC_DURING_ENGINE_START.top;
			int left = Margin.DRIVE_SOC_DURING_ENGINE_START.left;
			int bottom = Margin.DRIVE_SOC_DURING_ENGINE_START.bottom;
			int right = Margin.DRIVE_SOC_DURING_ENGINE_START.right;
			return new DiagramMargin(top, left, bottom, right);
		} else {
			return null;
		}
	}

	@Override
	protected void showDatasetFromIndex() {
		int newDatasetNumber = getDatasetNumber();
		// The spinner takes the 1-based number, while the cycle change calls take the 0-based
		// index.
		int newDatasetIndex = newDatasetNumber - 1;

		batteryDiagGui.updateSpinner(newDatasetNumber);

		int selectedIndex = selectionPanel.getSelectedIndex();
		// Index 1 is the drive chart, so the drive selection is updated before the drive cycle
		// changes; index 0 changes the park cycle instead.
		if (1 == selectedIndex) {
			batteryDiagGui.updateDriveSelection(selectedIndex);
			batteryDiagGui.driveCycle48VChanged(newDatasetIndex);
		}
		if (selectedIndex == 0) {
			batteryDiagGui.parkCycle48VChanged(newDatasetIndex);
		}
	}
}
