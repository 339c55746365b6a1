/*
 * Builds a Swing panel that shows one chart of cycle log data for the overview, the drive overall
 * view or the park overall view, and turns mouse positions on that chart into dataset numbers.
 * Construction lays out a header row (heading, mouse-position label and, for drive and park, a
 * selection panel) above a plot panel whose model comes from a GeneralViewPlotManager. Choosing
 * another item calls updatePlotModel, which builds a new plot panel and swaps it into the center.
 * A mouse move works out the dataset under the cursor using margins chosen by view, selected chart
 * and y label length. A press then sends that dataset, and for drive and park the chosen item,
 * back to the main GUI.
 */
package com.ixtatia.fusoko.batterydiag.gui.v12;

import com.ixtatia.fusoko.batterydiag.data.v12.CycleLogData12V;
import com.ixtatia.fusoko.batterydiag.gui.AbstractOverviewPanel;
import com.ixtatia.fusoko.batterydiag.gui.BatteryDiagGUI;
import com.ixtatia.fusoko.batterydiag.gui.HeadingPanel;
import com.ixtatia.fusoko.batterydiag.gui.SelectionPanel.DATA;
import com.ixtatia.fusoko.batterydiag.gui.text.BatteryDiagText;
import com.ixtatia.fusoko.batterydiag.gui.v12.GeneralViewSelectionPanel.DriveChartsType;
import com.ixtatia.fusoko.batterydiag.gui.v12.GeneralViewSelectionPanel.ParkChartsType;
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
 * The methods read and write mouseLabel, datasetNumber, isPark and yMaxValueLength, which are not
 * declared here; a mouse move stores datasetNumber and isPark, and the next press reads them.
 */
public class GeneralViewPanel extends AbstractOverviewPanel {

	// initial selection of the list
	public static final int INIT_SELECTION_INDEX = 0;

	/**
	 * Created once in initialize and reused by updatePlotModel on every selection change.
	 */
	private GeneralViewPlotManager plotManager;

	/** The panel with the selection combo box. */
	private GeneralViewSelectionPanel selectionPanel;

	/** The overview log data. */
	private final CycleLogData12V cycleLogData;

	/** The data that is either overview, drive or park display. */
	private final DATA dataDisplayed;

	/**
	 * Sole constructor.
	 */
	public GeneralViewPanel(final DATA dataDisplayed, final CycleLogData12V cycleLogData, final BatteryDiagGUI batteryDiagGUI) {
		// Both fields are assigned before initialize runs because initialize and the methods it
		// calls read dataDisplayed and cycleLogData.
		super(batteryDiagGUI);
		this.dataDisplayed = dataDisplayed;
		this.cycleLogData = cycleLogData;
		initialize();
	}

	public DATA getDataDisplayed() {
		return dataDisplayed;
	}

	/**
	 * This method initializes this panel.
	 */
	private void initialize () {
		setLayout(new BorderLayout());
		setPreferredSize(new Dimension(800, 600));

		// The same height is given to the header panel and the selection panel so the cells of the
		// header row line up.
		int headingHeight = HeadingPanel.getHeadingHeight();
		// get the heading panel
		HeadingPanel headingPanel = createHeadingPanel();
		// the panel with the mouse coordinates
		mouseLabel = getMouseLabel(headingHeight);

		JPanel headerPanel = new JPanel();
		headerPanel.setLayout(new GridBagLayout());
		headerPanel.setPreferredSize(new Dimension(800, headingHeight));

		// One constraints object is reused for all three header cells, so every field is set again
		// per cell; the weights 0.65, 0.1 and 0.25 split any extra width across heading, mouse
		// label and third cell.
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.weightx = 0.65;
		c.weighty = 1;
		c.anchor = GridBagConstraints.LINE_START;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0, 0, 0, 0);
		headerPanel.add(headingPanel, c);

		c.gridx = 1;
		c.gridy = 0;
		c.weightx = 0.1;
		c.weighty = 1;
		c.anchor = GridBagConstraints.LINE_START;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0, 0, 0, 0);
		headerPanel.add(mouseLabel, c);

		c.gridx = 2;
		c.gridy = 0;
		c.weightx = 0.25;
		c.weighty = 1;
		c.anchor = GridBagConstraints.LINE_END;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0, 0, 0, 0);

		// the selection panel
		int initSelectionIndex = getInitSelectionIndex();
		// Built for every view, even the overview where it is never added, because
		// getDiagramMargins reads its selected index whatever the view.
		selectionPanel = new GeneralViewSelectionPanel(this, initSelectionIndex,
				400, headingHeight);

		// A remembered index past the end of the selection list falls back to the first item for
		// the plot model, e.g. index 5 with 4 items gives 0.
		if (initSelectionIndex >= selectionPanel.getLength()) {
			initSelectionIndex = 0;
		}

		// Only the drive and park overall views show the selection panel; the overview gets an
		// empty heading so the third cell is still filled.
		if (DATA.DRIVEOVERALLVIEW.equals(dataDisplayed) || DATA.PARKOVERALLVIEW.equals(dataDisplayed)) {
			headerPanel.add(selectionPanel, c);
		} else {
			HeadingPanel emptyPanel = new HeadingPanel("");
			headerPanel.add(emptyPanel, c);
		}

		plotManager = new GeneralViewPlotManager(dataDisplayed, cycleLogData);
		// Uses the possibly reset index, so the first chart always matches an existing item.
		PlotModel updatedPlotModel = plotManager.updatePlotModel(initSelectionIndex);

		// Must run before any mouse handling, since getDiagramMargins picks margins by this stored
		// length.
		setYMaxValueLength(updatedPlotModel);

		PlotPanel graphPanel = getGraphPanel(updatedPlotModel);

		// The header is added before the graph so the graph is the last child; updatePlotModel
		// relies on that to remove it.
		add(headerPanel, BorderLayout.NORTH);
		add(graphPanel, BorderLayout.CENTER);
	}

	/**
	 * @return the heading panel
	 */
	private HeadingPanel createHeadingPanel() {
		HeadingPanel hPanel;
		// Only the three listed views are handled; any other DATA value makes the constructor fail
		// with IllegalArgumentException.
		switch (dataDisplayed) {
		case OVERVIEW:
			hPanel = new HeadingPanel();
			break;
		case DRIVEOVERALLVIEW:
			hPanel = new HeadingPanel(BatteryDiagText.TXT_SINGLE_VALUES_DRIVE);
			break;
		case PARKOVERALLVIEW:
			hPanel = new HeadingPanel(BatteryDiagText.TXT_SINGLE_VALUES_PARK);
			break;
		default:
			throw new IllegalArgumentException("Cannot handle display data type: " + dataDisplayed);
		}
		return hPanel;
	}

	/**
	 * @return the initial selection index
	 */
	private int getInitSelectionIndex () {
		// drive and park overall views start with their last selected item
		int lastSelectedIndex = INIT_SELECTION_INDEX;
		// Overview has no selection, so it keeps INIT_SELECTION_INDEX.
		if (DATA.DRIVEOVERALLVIEW.equals(dataDisplayed) || DATA.PARKOVERALLVIEW.equals(dataDisplayed)) {
			// Park reads the remembered park index and drive the remembered drive index, which
			// showDatasetFromIndex stores.
			lastSelectedIndex = DATA.PARKOVERALLVIEW.equals(dataDisplayed) ? batteryDiagGUI.getLastSelectedParkIndex() : batteryDiagGUI.getLastSelectedDriveIndex();
		}

		// -1 from the GUI means nothing was selected yet, so the first item is used.
		return (lastSelectedIndex != -1 ? lastSelectedIndex : INIT_SELECTION_INDEX);
	}

	/**
	 * Updates the plot model in the charts depending on the selected item index.
	 *
	 * @param selectedIndex The selected index
	 */
	public void updatePlotModel(final int selectedIndex) {
		// Called when a new item is chosen; the y length is refreshed first so later mouse moves
		// use margins fitting the new chart.
		PlotModel updatedPlotModel = plotManager.updatePlotModel(selectedIndex);

		setYMaxValueLength(updatedPlotModel);

		PlotPanel graphPanel = getGraphPanel(updatedPlotModel);

		// removes the last panel from this (plot panel) which is the CENTER one
		remove(getComponentCount() - 1);

		// After the removal the panel again holds only the header and the new graph, keeping the
		// graph as the last child for the next call.
		add(graphPanel, BorderLayout.CENTER);

		// The swap happens after the panel is showing, so a refresh has to be requested.
		plotChanged();
	}

	/**
	 * @param plotModel the plot model
	 * @return the panel with the chart for the selected plot model
	 */
	private PlotPanel getGraphPanel(final PlotModel plotModel) {
		// A new plot panel with its own listeners is made for each model; the old one is dropped
		// together with its listeners.
		PlotPanel plotPanel = new PlotPanel(plotModel);
		plotPanel.setMinimumSize(new Dimension(600, 400));
		plotPanel.setPreferredSize(new Dimension(800, 600));

		// Each move updates the label and the stored dataset number and isPark flag that a later
		// press uses.
		plotPanel.addMouseMotionListener(new MouseAdapter() {
			@Override
			public void mouseMoved(MouseEvent me) {
				showMouseCoordinates(me);
			}

		});

		/*
		 *  clicking on a data row selects the corresponding data row in the spinner, which then selects
		 *  the corresponding data row in all the graphs
		 */
		plotPanel.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent me) {
				// Uses the dataset stored by the last mouse move, not the press position.
				showDatasetFromIndex();
			}
		});

		return plotPanel;
	}

	@Override
	protected void showMouseCoordinates(final MouseEvent me) {
		// An empty text clears the label whenever the cursor is outside the diagram or no margins
		// are known.
		String text = "";
		int mouseX = me.getX();
		int mouseY = me.getY();
		Object source = me.getSource();
		if (source instanceof PlotPanel) {
			PlotPanel plotPanel = (PlotPanel) source;
			int plotPanelWidth = plotPanel.getWidth();
			int plotPanelHeight = plotPanel.getHeight();

			DiagramMargin margins = getDiagramMargins();

			// Margins are null for charts without a margin set, so those charts never show a
			// dataset number.
			if (margins != null && isInsideDiagram(plotPanelWidth, plotPanelHeight, mouseX, mouseY, margins)) {
				// calculate the number of the current dataset
				int diagramWidth = plotPanelWidth - margins.left - margins.right;
				// The diagram width is split into 100 equal slots, one per dataset.
				double datasetWidth = (double) diagramWidth / 100;
				int relativePosX = mouseX - margins.left;
				// Example: panel width 900, left 60, right 40 gives width 800 and slot width 8.0;
				// mouseX 100 gives relative 40, and ceil(40 / 8.0) is 5, so dataset 5.
				int currentDatasetNumber = (int) Math.ceil((double) relativePosX / datasetWidth);
				// A relative position of 0 gives ceil 0, so it is raised to the first dataset.
				if (currentDatasetNumber <= 0) {
					currentDatasetNumber = 1;
				}
				// Rounding at the right edge can pass 100, so the number is capped there.
				if (currentDatasetNumber > 100 ) {
					currentDatasetNumber = 100;
				}

				// in the overview the right half of a dataset belongs to the park cycle
				if (getDataDisplayed() == DATA.OVERVIEW) {
					double datasetWidthHalf = datasetWidth / 2;
					// Continuing the example: dataset 5 has midpoint (4 * 8.0 + 4.0) = 36, and 40
					// >= 36, so the cursor counts as park.
					int currentDatasetMidpoint = (int) ((currentDatasetNumber - 1) * datasetWidth + datasetWidthHalf);
					if (relativePosX >= currentDatasetMidpoint) {
						isPark = true;
					} else {
						isPark = false;
					}
				}

				// Stored for showDatasetFromIndex, which runs on the next mouse press.
				datasetNumber = currentDatasetNumber;

				text += BatteryDiagText.TXT_DATASET + " " + BatteryDiagText.TXT_NUMBER + ": " + (currentDatasetNumber);
			}
		}

		mouseLabel.setText(text);
		mouseLabel.repaint();
	}

	/**
	 * @return the diagram margin for the selected drive data type
	 */
	private DiagramMargin getDiagramMargins() {
		// Margins are fixed sets picked by view, selected chart and y max value length: lengths of
		// 6 and above share one set, 5, 4, 3 and 2 each have one, and the last branch takes 1 and
		// anything smaller.
		int top;
		int left;
		int bottom;
		int right;
		DiagramMargin diagramMargin = null;

		// For the overview this index comes from the hidden selection panel and is not used for
		// the choice.
		int selectedIndex = selectionPanel.getSelectedIndex();
		int yMaxLength = getyMaxValueLength();

		switch (dataDisplayed) {
		case OVERVIEW:
			if (yMaxLength >= 6) {
				top = Margin.LOAD_BALANCE_OVERVIEW_6D.top;
				left = Margin.LOAD_BALANCE_OVERVIEW_6D.left;
				bottom = Margin.LOAD_BALANCE_OVERVIEW_6D.bottom;
				right = Margin.LOAD_BALANCE_OVERVIEW_6D.right;
			} else if (yMaxValueLength == 5) {
				top = Margin.LOAD_BALANCE_OVERVIEW_5D.top;
				left = Margin.LOAD_BALANCE_OVERVIEW_5D.left;
				bottom = Margin.LOAD_BALANCE_OVERVIEW_5D.bottom;
				right = Margin.LOAD_BALANCE_OVERVIEW_5D.right;
			} else if (yMaxValueLength == 4) {
				top = Margin.LOAD_BALANCE_OVERVIEW_4D.top;
				left = Margin.LOAD_BALANCE_OVERVIEW_4D.left;
				bottom = Margin.LOAD_BALANCE_OVERVIEW_4D.bottom;
				right = Margin.LOAD_BALANCE_OVERVIEW_4D.right;
			} else if (yMaxValueLength == 3) {
				top = Margin.LOAD_BALANCE_OVERVIEW_3D.top;
				left = Margin.LOAD_BALANCE_OVERVIEW_3D.left;
				bottom = Margin.LOAD_BALANCE_OVERVIEW_3D.bottom;
				right = Margin.LOAD_BALANCE_OVERVIEW_3D.right;
			} else if (yMaxValueLength == 2) {
				top = Margin.LOAD_BALANCE_OVERVIEW_2D.top;
				left = Margin.LOAD_BALANCE_OVERVIEW_2D.left;
				bottom = Margin.LOAD_BALANCE_OVERVIEW_2D.bottom;
				right = Margin.LOAD_BALANCE_OVERVIEW_2D.right;
			} else {
				top = Margin.LOAD_BALANCE_OVERVIEW_1D.top;
				left = Margin.LOAD_BALANCE_OVERVIEW_1D.left;
				bottom = Margin.LOAD_BALANCE_OVERVIEW_1D.bottom;
				right = Margin.LOAD_BALANCE_OVERVIEW_1D.right;
			}
			diagramMargin = new DiagramMargin(top, left, bottom, right);
			break;
		// Driving time and distance margins vary with the y label length; internal resistance and
		// SOC at engine start use one set each; any other drive item leaves the result null.
		case DRIVEOVERALLVIEW:
			if (DriveChartsType.DRIVING_TIME.getIndex() == selectedIndex) {
				if (yMaxValueLength >= 6) {
					top = Margin.DRIVE_DRIVING_TIME_6D.top;
					left = Margin.DRIVE_DRIVING_TIME_6D.left;
					bottom = Margin.DRIVE_DRIVING_TIME_6D.bottom;
					right = Margin.DRIVE_DRIVING_TIME_6D.right;
				} else if (yMaxValueLength == 5) {
					top = Margin.DRIVE_DRIVING_TIME_5D.top;
					left = Margin.DRIVE_DRIVING_TIME_5D.left;
					bottom = Margin.DRIVE_DRIVING_TIME_5D.bottom;
					right = Margin.DRIVE_DRIVING_TIME_5D.right;
				} else if (yMaxValueLength == 4) {
					top = Margin.DRIVE_DRIVING_TIME_4D.top;
					left = Margin.DRIVE_DRIVING_TIME_4D.left;
					bottom = Margin.DRIVE_DRIVING_TIME_4D.bottom;
					right = Margin.DRIVE_DRIVING_TIME_4D.right;
				} else if (yMaxValueLength == 3) {
					top = Margin.DRIVE_DRIVING_TIME_3D.top;
					left = Margin.DRIVE_DRIVING_TIME_3D.left;
					bottom = Margin.DRIVE_DRIVING_TIME_3D.bottom;
					right = Margin.DRIVE_DRIVING_TIME_3D.right;
				} else if (yMaxValueLength == 2) {
					top = Margin.DRIVE_DRIVING_TIME_2D.top;
					left = Margin.DRIVE_DRIVING_TIME_2D.left;
					bottom = Margin.DRIVE_DRIVING_TIME_2D.bottom;
					right = Margin.DRIVE_DRIVING_TIME_2D.right;
				} else {
					top = Margin.DRIVE_DRIVING_TIME_1D.top;
					left = Margin.DRIVE_DRIVING_TIME_1D.left;
					bottom = Margin.DRIVE_DRIVING_TIME_1D.bottom;
					right = Margin.DRIVE_DRIVING_TIME_1D.right;
				}
				diagramMargin = new DiagramMargin(top, left, bottom, right);
			} else if (DriveChartsType.DISTANCE_TRAVELED.getIndex() == selectedIndex) {
				if (yMaxValueLength >= 6) {
					top = Margin.DRIVE_DISTANCE_TRAVELED_6D.top;
					left = Margin.DRIVE_DISTANCE_TRAVELED_6D.left;
					bottom = Margin.DRIVE_DISTANCE_TRAVELED_6D.bottom;
					right = Margin.DRIVE_DISTANCE_TRAVELED_6D.right;
				} else if (yMaxValueLength == 5) {
					top = Margin.DRIVE_DISTANCE_TRAVELED_5D.top;
					left = Margin.DRIVE_DISTANCE_TRAVELED_5D.left;
					bottom = Margin.DRIVE_DISTANCE_TRAVELED_5D.bottom;
					right = Margin.DRIVE_DISTANCE_TRAVELED_5D.right;
				} else if (yMaxValueLength == 4) {
					top = Margin.DRIVE_DISTANCE_TRAVELED_4D.top;
					left = Margin.DRIVE_DISTANCE_TRAVELED_4D.left;
					bottom = Margin.DRIVE_DISTANCE_TRAVELED_4D.bottom;
					right = Margin.DRIVE_DISTANCE_TRAVELED_4D.right;
				} else if (yMaxValueLength == 3) {
					top = Margin.DRIVE_DISTANCE_TRAVELED_3D.top;
					left = Margin.DRIVE_DISTANCE_TRAVELED_3D.left;
					bottom = Margin.DRIVE_DISTANCE_TRAVELED_3D.bottom;
					right = Margin.DRIVE_DISTANCE_TRAVELED_3D.right;
				} else if (yMaxValueLength == 2) {
					top = Margin.DRIVE_DISTANCE_TRAVELED_2D.top;
					left = Margin.DRIVE_DISTANCE_TRAVELED_2D.left;
					bottom = Margin.DRIVE_DISTANCE_TRAVELED_2D.bottom;
					right = Margin.DRIVE_DISTANCE_TRAVELED_2D.right;
				} else {
					top = Margin.DRIVE_DISTANCE_TRAVELED_1D.top;
					left = Margin.DRIVE_DISTANCE_TRAVELED_1D.left;
					bottom = Margin.DRIVE_DISTANCE_TRAVELED_1D.bottom;
					right = Margin.DRIVE_DISTANCE_TRAVELED_1D.right;
				}
				diagramMargin = new DiagramMargin(top, left, bottom, right);
			} else if (DriveChartsType.INTERNAL_BATTERY_RESISTANCE.getIndex() == selectedIndex) {
				top = Margin.DRIVE_INTERNAL_BATTERY_RESISTANCE.top;
				left = Margin.DRIVE_INTERNAL_BATTERY_RESISTANCE.left;
				bottom = Margin.DRIVE_INTERNAL_BATTERY_RESISTANCE.bottom;
				right = Margin.DRIVE_INTERNAL_BATTERY_RESISTANCE.right;
				diagramMargin = new DiagramMargin(top, left, bottom, right);
			} else if (DriveChartsType.SOC_DURING_ENGINE_START.getIndex() == selectedIndex) {
				top = Margin.DRIVE_SOC_DURING_ENGINE_START.top;
				left = Margin.DRIVE_SOC_DURING_ENGINE_START.left;
				bottom = Margin.DRIVE_SOC_DURING_ENGINE_START.bottom;
				right = Margin.DRIVE_SOC_DURING_ENGINE_START.right;
				diagramMargin = new DiagramMargin(top, left, bottom, right);
			}
			break;
		// Only the parking time chart has margins; any other park item leaves the result null.
		case PARKOVERALLVIEW:
			if (ParkChartsType.PARKING_TIME.getIndex() == selectedIndex) {
				if (yMaxValueLength >= 6) {
					top = Margin.PARK_PARKING_TIME_6D.top;
					left = Margin.PARK_PARKING_TIME_6D.left;
					bottom = Margin.PARK_PARKING_TIME_6D.bottom;
					right = Margin.PARK_PARKING_TIME_6D.right;
				} else if (yMaxValueLength == 5) {
					top = Margin.PARK_PARKING_TIME_5D.top;
					left = Margin.PARK_PARKING_TIME_5D.left;
					bottom = Margin.PARK_PARKING_TIME_5D.bottom;
					right = Margin.PARK_PARKING_TIME_5D.right;
				} else if (yMaxValueLength == 4) {
					top = Margin.PARK_PARKING_TIME_4D.top;
					left = Margin.PARK_PARKING_TIME_4D.left;
					bottom = Margin.PARK_PARKING_TIME_4D.bottom;
					right = Margin.PARK_PARKING_TIME_4D.right;
				} else if (yMaxValueLength == 3) {
					top = Margin.PARK_PARKING_TIME_3D.top;
					left = Margin.PARK_PARKING_TIME_3D.left;
					bottom = Margin.PARK_PARKING_TIME_3D.bottom;
					right = Margin.PARK_PARKING_TIME_3D.right;
				} else if (yMaxValueLength == 2) {
					top = Margin.PARK_PARKING_TIME_2D.top;
					left = Margin.PARK_PARKING_TIME_2D.left;
					bottom = Margin.PARK_PARKING_TIME_2D.bottom;
					right = Margin.PARK_PARKING_TIME_2D.right;
				} else {
					top = Margin.PARK_PARKING_TIME_1D.top;
					left = Margin.PARK_PARKING_TIME_1D.left;
					bottom = Margin.PARK_PARKING_TIME_1D.bottom;
					right = Margin.PARK_PARKING_TIME_1D.right;
				}
				diagramMargin = new DiagramMargin(top, left, bottom, right);
			}
			break;
		default:
			// Matches createHeadingPanel, so it is not reached for a panel that was built.
			throw new IllegalArgumentException("Cannot handle display data type: " + dataDisplayed);
		}

		return diagramMargin;
	}

	@Override
	protected void showDatasetFromIndex() {
		//get current tab
		DATA currentDataType = getDataDisplayed();

		int currentDatasetNumber = getDatasetNumber();
		// The stored number is 1-based and the GUI element index is 0-based, e.g. dataset 5
		// becomes index 4.
		int currentDatasetIndex = currentDatasetNumber - 1;

		// The spinner is updated with the 1-based number for every view.
		batteryDiagGUI.updateSpinner(currentDatasetNumber);

		/*
		 * the last selected overall view drive or park item in the combo box is remembered
		 */

		if (currentDataType == DATA.PARKOVERALLVIEW) {
			// The remembered park item is what getInitSelectionIndex reads when a new park panel
			// is built.
			batteryDiagGUI.updateParkSelection(selectionPanel.getSelectedIndex());
			batteryDiagGUI.element12VChanged(DATA.PARKCYCLE, currentDatasetIndex);
		} else if (currentDataType == DATA.DRIVEOVERALLVIEW) {
			// Same for drive, so a new drive panel opens on the last chosen drive chart.
			batteryDiagGUI.updateDriveSelection(selectionPanel.getSelectedIndex());
			batteryDiagGUI.element12VChanged(DATA.DRIVECYLCLE, currentDatasetIndex);
		} else if (currentDataType == DATA.OVERVIEW) {
			// In the overview the half of the slot that was under the cursor decides between the
			// park cycle and the drive cycle.
			if (isPark) {
				batteryDiagGUI.element12VChanged(DATA.PARKCYCLE, currentDatasetIndex);
			} else {
				batteryDiagGUI.element12VChanged(DATA.DRIVECYLCLE, currentDatasetIndex);
			}
		}
	}

	/**
	 * Is needed for correctly update the UI.
	 */
	private void plotChanged() {
		// Queues updateUI on the Swing event thread so it runs after the current event, once the
		// new center component is in place.
		SwingUtilities.invokeLater(() -> { updateUI(); });
	}

}
