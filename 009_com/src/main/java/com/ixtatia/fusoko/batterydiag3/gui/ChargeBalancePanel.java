/*
 * Shows the signed charge balance of each drive and park cycle as one bar chart under a header
 * row, and lets the user pick a cycle from it. Construction fetches both cycle lists, fills a
 * ChargeBalancePlotModel and wraps it in a PlotPanel whose listeners handle the rest. Moving the
 * mouse turns its x position into a dataset number and a drive or park half, stores both in fields
 * and writes the number into the header label. A click reads those stored values and asks the main
 * GUI to update its spinner and select that cycle.
 */
package com.ixtatia.fusoko.batterydiag3.gui;

import com.ixtatia.fusoko.batterydiag3.data.AllCycleData;
import com.ixtatia.fusoko.batterydiag3.data.DriveCyclelogData12V;
import com.ixtatia.fusoko.batterydiag3.data.ParkCyclelogData12V;
import com.ixtatia.fusoko.batterydiag3.text.BatteryDiag3Text;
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

/**
 * Panel for the charge balance graphic for all cycles.
 * 
 */
@SuppressWarnings("serial")
public class ChargeBalancePanel extends AbstractAllCyclesPanel {

	/**
	 * Set by each mouse move inside the diagram and read by the next click, so a click acts on
	 * whatever half was last hovered, even if the mouse has since left the diagram.
	 */
	private boolean isPark;

	/**
	 * Creates the panel for the given drive and park cycle data.
	 */
	public ChargeBalancePanel(DriveCyclelogData12V driveCycleQueue, ParkCyclelogData12V parkCycleQueue, BatteryDiag3GUI diagGUI) {
		super(driveCycleQueue, parkCycleQueue, diagGUI);

		initialize();
	}

	/**
	 * This method initializes the panels
	 * 
	 */
	private void initialize() {
		setLayout(new BorderLayout());
		setPreferredSize(new Dimension(800, 600));

		int headingHeight = HeadingPanel.getHeadingHeight();
		mouseLabel = getMouseLabel(headingHeight);

		// create panel for the header
		JPanel headerPanel = new JPanel();
		headerPanel.setLayout(new GridBagLayout());
		headerPanel.setPreferredSize(new Dimension(800, headingHeight));
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		// The three header cells get weights 0.65, 0.10 and 0.25, which add up to 1.0, so extra
		// header width is shared in those proportions.
		c.weightx = 0.65;
		c.weighty = 1;
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0, 0, 0, 0);
		headerPanel.add(new HeadingPanel(BatteryDiag3Text.TXT_OVERVIEW), c);

		c.gridx = 1;
		c.gridy = 0;
		c.weightx = 0.10;
		c.weighty = 1;
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0, 0, 0, 0);
		headerPanel.add(mouseLabel, c);

		c.gridx = 2;
		c.gridy = 0;
		c.weightx = 0.25;
		c.weighty = 1;
		c.anchor = GridBagConstraints.EAST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0, 0, 0, 0);
		// An empty heading fills the right quarter so the header background runs across the full
		// width.
		headerPanel.add(new HeadingPanel(""), c);

		AllCycleData driveChargeBalanceData = driveCyclelogData.getSignedChargeBalanceData();
		AllCycleData parkChargeBalanceData = parkCyclelogData.getSignedChargeBalanceData();

		ChargeBalancePlotModel plotModel = new ChargeBalancePlotModel(driveChargeBalanceData.getUnitType(),
				BatteryDiag3Text.TXT_CHARGE_BALANCE);
		// The park list is indexed with each drive index, so it must be at least as long as the
		// drive list; an empty list makes Collections.min throw while the y range is computed.
		plotModel.displayValues(driveChargeBalanceData.getValueList(), parkChargeBalanceData.getValueList());

		// Must run before any margins are computed, because getDiagramMargins picks its margin set
		// from the stored y max value length.
		setYMaxValueLength(plotModel);
		PlotPanel graphPanel = getGraphPanel(plotModel);

		add(headerPanel, BorderLayout.NORTH);
		add(graphPanel, BorderLayout.CENTER);
	}

	@Override
	protected PlotPanel getGraphPanel(final PlotModel plotModel) {
		PlotPanel plotPanel = new PlotPanel(plotModel);
		plotPanel.setMinimumSize(new Dimension(600, 400));
		plotPanel.setPreferredSize(new Dimension(800, 600));

		plotPanel.addMouseMotionListener(new MouseAdapter() {
			@Override
			public void mouseMoved(MouseEvent mouseEvent) {
				showMouseCoordinates(mouseEvent);
			}
		}); // die Maus kann sich bewegen

		plotPanel.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent mouseEvent) {
				showDatasetFromIndex();
			}
		});

		return plotPanel;
	}

	@Override
	protected void showMouseCoordinates(MouseEvent mouseEvent) {
		String text = "";
		int mouseX = mouseEvent.getX();
		int mouseY = mouseEvent.getY();
		Object source = mouseEvent.getSource();

		if (source instanceof PlotPanel) {
			PlotPanel plotPanel = (PlotPanel) source;
			int plotPanelWidth = plotPanel.getWidth();
			int plotPanelHeight = plotPanel.getHeight();

			DiagramMargin margins = getDiagramMargins();
			if (isInsideDiagram(plotPanelWidth, plotPanelHeight, mouseX, mouseY, margins)) {
				// inside diagram - show mouse position
				int diagramWidth = plotPanelWidth - margins.left - margins.right;
				// The plot's x axis spans 0 to 100 with one unit per dataset, so the diagram is
				// split into 100 equal slots: the drive bar sits in the left half of a slot and
				// the park bar in the right half.
				double datasetWidth = diagramWidth / 100.0;
				int relativePosX = mouseX - margins.left;
				// Example: diagram width 500 gives a slot width of 5.0; relativePosX 13 gives
				// ceil(2.6) = 3, so dataset 3.
				int currentDatasetNumber = (int) Math.ceil((((double) relativePosX) / datasetWidth));
				// correct possibe calculation problems of subelements of a mouse position
				// only values from 1 to max datasets are allowed
				if (currentDatasetNumber <= 0) {
					currentDatasetNumber = 1;
				}
				if (currentDatasetNumber > 100) {
					currentDatasetNumber = 100;
				}

				double datasetWidthHalf = datasetWidth / 2.0;
				// Continuing the example: (3 - 1) * 5.0 + 2.5 = 12.5, truncated to 12; 13 >= 12
				// marks the park half, while relativePosX 11 would mark drive.
				int currentDatasetMidpoint = (int) (((currentDatasetNumber - 1) * datasetWidth) + datasetWidthHalf);

				if (relativePosX >= currentDatasetMidpoint) {
					isPark = true;
				} else {
					isPark = false;
				}

				datasetNumber = currentDatasetNumber;
				text += BatteryDiag3Text.TXT_DATA_RECORD + " " + BatteryDiag3Text.TXT_NUMBER + ": " + currentDatasetNumber;
			}
		}

		// Outside the diagram the text stays empty, which clears the label, but datasetNumber and
		// isPark keep their last values.
		mouseLabel.setText(text);
		mouseLabel.repaint();
	}

	@Override
	protected DiagramMargin getDiagramMargins() {
		int top = Margin.LOAD_BALANCE_OVERVIEW_1D.top;
		int left = Margin.LOAD_BALANCE_OVERVIEW_1D.left;
		int bottom = Margin.LOAD_BALANCE_OVERVIEW_1D.bottom;
		int right = Margin.LOAD_BALANCE_OVERVIEW_1D.right;

		int yMaxLength = getyMaxValueLength();

		// A length of 7 or more uses the 7D margins, and 2 to 6 each use their own set; any other
		// length keeps the 1D defaults.
		if (yMaxLength >= 7) {
			top = Margin.LOAD_BALANCE_OVERVIEW_7D.top;
			left = Margin.LOAD_BALANCE_OVERVIEW_7D.left;
			bottom = Margin.LOAD_BALANCE_OVERVIEW_7D.bottom;
			right = Margin.LOAD_BALANCE_OVERVIEW_7D.right;
		} else if (yMaxLength == 6) {
			top = Margin.LOAD_BALANCE_OVERVIEW_6D.top;
			left = Margin.LOAD_BALANCE_OVERVIEW_6D.left;
			bottom = Margin.LOAD_BALANCE_OVERVIEW_6D.bottom;
			right = Margin.LOAD_BALANCE_OVERVIEW_6D.right;
		} else if (yMaxLength == 5) {
			top = Margin.LOAD_BALANCE_OVERVIEW_5D.top;
			left = Margin.LOAD_BALANCE_OVERVIEW_5D.left;
			bottom = Margin.LOAD_BALANCE_OVERVIEW_5D.bottom;
			right = Margin.LOAD_BALANCE_OVERVIEW_5D.right;
		} else if (yMaxLength == 4) {
			top = Margin.LOAD_BALANCE_OVERVIEW_4D.top;
			left = Margin.LOAD_BALANCE_OVERVIEW_4D.left;
			bottom = Margin.LOAD_BALANCE_OVERVIEW_4D.bottom;
			right = Margin.LOAD_BALANCE_OVERVIEW_4D.right;
		} else if (yMaxLength == 3) {
			top = Margin.LOAD_BALANCE_OVERVIEW_3D.top;
			left = Margin.LOAD_BALANCE_OVERVIEW_3D.left;
			bottom = Margin.LOAD_BALANCE_OVERVIEW_3D.bottom;
			right = Margin.LOAD_BALANCE_OVERVIEW_3D.right;
		} else if (yMaxLength == 2) {
			top = Margin.LOAD_BALANCE_OVERVIEW_2D.top;
			left = Margin.LOAD_BALANCE_OVERVIEW_2D.left;
			bottom = Margin.LOAD_BALANCE_OVERVIEW_2D.bottom;
			right = Margin.LOAD_BALANCE_OVERVIEW_2D.right;
		}

		return new DiagramMargin(top, left, bottom, right);
	}

	/**
	 * Changing the selection does not alter this chart, so there is nothing to update.
	 */
	@Override
	protected void updatePlotModel(int selected) {
		// do nothing
	}

	@Override
	protected void showDatasetFromIndex() {
		int currentDatasetNumber = getDatasetNumber();
		batteryDiagGui.updateSpinner(currentDatasetNumber);
		if (isPark) {
			// Dataset numbers run from 1 to 100, while the GUI cycle methods take a zero-based
			// index.
			batteryDiagGui.parkCycle12VChanged(currentDatasetNumber - 1);
		} else {
			batteryDiagGui.driveCycle12VChanged(currentDatasetNumber - 1);
		}
	}

	@Override
	protected int getInitSelectionIndex() {
		// The initial selection is the first cycle.
		return 0;
	}
}
