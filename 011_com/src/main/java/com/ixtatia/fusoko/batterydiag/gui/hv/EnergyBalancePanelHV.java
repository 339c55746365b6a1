package com.ixtatia.fusoko.batterydiag.gui.hv;
// batterydiag2's (004_com) class of this name, made to this package's types.

import com.ixtatia.fusoko.batterydiag.data.hv.CycleLogDataHV;
import com.ixtatia.fusoko.batterydiag.gui.AbstractAllCyclesPanel;
import com.ixtatia.fusoko.batterydiag.gui.BatteryDiagGUI;
import com.ixtatia.fusoko.batterydiag.gui.HeadingPanel;
import com.ixtatia.fusoko.batterydiag.gui.text.BatteryDiagText;
import com.ixtatia.fusoko.batterydiag2.gui.hv.EnergyBalancePlotModelHV;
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
 * Panel for an overview of all HV drive or park cycles
 */
public class EnergyBalancePanelHV extends AbstractAllCyclesPanel {

	public static final int INIT_SELECTION_INDEX = 0;

	/**
	 * Written on every mouse move inside the diagram and read on click. True means the right half
	 * of a data set slot, which selects the park cycle; false selects the drive cycle.
	 */
	private boolean isPark;

	public EnergyBalancePanelHV(CycleLogDataHV cycleLogData, final BatteryDiagGUI diagGui) {
		super(diagGui);

		initialize(cycleLogData);
	}

	/**
	 * Initialization of the application
	 */
	private void initialize(CycleLogDataHV cycleLogData) {
		this.setLayout(new BorderLayout());
		this.setPreferredSize(new Dimension(800, 600));

		final int headingHeight = HeadingPanel.getHeadingHeight();

		// create mouse label
		mouseLabel = getMouseLabel(headingHeight);

		JPanel headerPanel = new JPanel();
		headerPanel.setLayout(new GridBagLayout());
		headerPanel.setPreferredSize(new Dimension(800, headingHeight));

		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		// The header width is split 65/10/25 between the heading, the mouse label and the empty
		// right heading.
		c.weightx = 0.65;
		c.weighty = 1;
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0, 0, 0, 0);
		headerPanel.add(new HeadingPanel(), c);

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
		headerPanel.add(new HeadingPanel(""), c);

		final EnergyBalancePlotModelHV plotModel = new EnergyBalancePlotModelHV();
		// Drive and park sums go into one plot. The mouse mapping below assumes each data set slot
		// shows drive in its left half and park in its right half.
		plotModel.display(cycleLogData.getDriveSumEnergyBalances(), cycleLogData.getParkSumEnergyBalances());
		// set max value length to ascertain a correct display of mouse position
		setYMaxValueLength(plotModel);
		final PlotPanel graphPanel = getGraphPanel(plotModel);

		// add panels to the application
		add(headerPanel, BorderLayout.NORTH);
		add(graphPanel, BorderLayout.CENTER);
	}

	/**
	 * Creates the graphic panel for the application
	 *
	 * @param plotModel
	 *            the model to be used for the graphic
	 */
	private PlotPanel getGraphPanel(final PlotModel plotModel) {
		final PlotPanel plotPanel = new PlotPanel(plotModel);
		plotPanel.setMinimumSize(new Dimension(600, 400));
		plotPanel.setPreferredSize(new Dimension(800, 600));

		plotPanel.addMouseMotionListener(new MouseAdapter() {
			@Override
			public void mouseMoved(final MouseEvent e) {
				showMouseCoordinates(e);
			}
		});

		// add MouseListener for showing the selected data set
		plotPanel.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(final MouseEvent e) {
				showDatasetFromIndex();
			}

		});

		return plotPanel;
	}

	/**
	 * Shows the mouse coordinates and the measurement data detail text
	 * <p>
	 * Calculates the diagram width, the number of data sets and the x coordinate 
	 * corresponding to a data set.
	 * <p>
	 * The correct data set number is determined by rounding up the ratio of mouse position and data sets.
	 * <br>
	 * Thus the first data set starts around x coordinate 0 (null), and the last data set
	 * has a rounding range until the end of the baseline.
	 *
	 * @param mouseEvent
	 *            the event to be processed
	 */
	@Override
	protected void showMouseCoordinates(final MouseEvent mouseEvent) {
		String text = "";

		int mouseX = mouseEvent.getX();
		int mouseY = mouseEvent.getY();

		Object source = mouseEvent.getSource();
		if (source instanceof PlotPanel) {
			final PlotPanel plotPanel = (PlotPanel) source;
			int plotPanelWidth = plotPanel.getWidth();
			int plotPanelHeight = plotPanel.getHeight();
			final DiagramMargin margins = getDiagramMargins();
			// only react inside the diagram area
			if (isInsideDiagram(plotPanelWidth, plotPanelHeight, mouseX, mouseY, margins)) {
				// determine the data set under the mouse
				int diagramWidth = plotPanelWidth - margins.left - margins.right;
				// The diagram width is divided into 100 equal data set slots. For example, a width
				// of 700 gives slots of 7.0, and relativePosX 15 gives ceil(2.14) = 3.
				double datasetWidth = (double) diagramWidth / 100.0;
				int relativePosX = mouseX - margins.left;
				int currentDatasetNumber = (int) Math.ceil(relativePosX / datasetWidth);
				// check for limit values
				if (currentDatasetNumber <= 0) {
					currentDatasetNumber = 1;
				}
				if (currentDatasetNumber > 100) {
					currentDatasetNumber = 100;
				}
				double datasetWidthHalf = datasetWidth / 2.0;
				int currentDatasetMidpoint = (int) (((double) (currentDatasetNumber - 1) * datasetWidth)
						+ datasetWidthHalf);
				// For slot 3 at width 7.0 the midpoint is (int)(14 + 3.5) = 17. Position 15
				// therefore counts as drive, and 17 or more counts as park.
				if (relativePosX >= currentDatasetMidpoint) {
					isPark = true;
				} else {
					isPark = false;
				}

				// Kept so that a later click selects the data set last hovered, without
				// recomputing it from the click position.
				datasetNumber = currentDatasetNumber;
				// draw detail text
				text += BatteryDiagText.TXT_DATASET + " " + BatteryDiagText.TXT_NUMBER + ": "
						+ currentDatasetNumber;
			}
		}

		// Outside the diagram the text stays empty, which clears the label.
		mouseLabel.setText(text);
		mouseLabel.repaint();
	}

	/**
	 * Gets the specific margins of the current diagram
	 */
	private DiagramMargin getDiagramMargins() {
		// set appropriate default margins
		int top = Margin.LOAD_BALANCE_OVERVIEW_HV_1D.top;
		int left = Margin.LOAD_BALANCE_OVERVIEW_HV_1D.left;
		int bottom = Margin.LOAD_BALANCE_OVERVIEW_HV_1D.bottom;
		int right = Margin.LOAD_BALANCE_OVERVIEW_HV_1D.right;

		int yMaxLength = getyMaxValueLength();
		if (yMaxLength >= 8) // 8( [ Wh ] )
		{
			top = Margin.LOAD_BALANCE_OVERVIEW_HV_8D.top;
			left = Margin.LOAD_BALANCE_OVERVIEW_HV_8D.left;
			bottom = Margin.LOAD_BALANCE_OVERVIEW_HV_8D.bottom;
			right = Margin.LOAD_BALANCE_OVERVIEW_HV_8D.right;
		} else if (yMaxLength == 7) // 7( [ Wh ] )
		{
			top = Margin.LOAD_BALANCE_OVERVIEW_HV_7D.top;
			left = Margin.LOAD_BALANCE_OVERVIEW_HV_7D.left;
			bottom = Margin.LOAD_BALANCE_OVERVIEW_HV_7D.bottom;
			right = Margin.LOAD_BALANCE_OVERVIEW_HV_7D.right;
		} else if (yMaxLength == 6) // 6( [ Wh ] )
		{
			top = Margin.LOAD_BALANCE_OVERVIEW_HV_6D.top;
			left = Margin.LOAD_BALANCE_OVERVIEW_HV_6D.left;
			bottom = Margin.LOAD_BALANCE_OVERVIEW_HV_6D.bottom;
			right = Margin.LOAD_BALANCE_OVERVIEW_HV_6D.right;
		} else if (yMaxLength == 5) // 5( [ Wh ] )
		{
			top = Margin.LOAD_BALANCE_OVERVIEW_HV_5D.top;
			left = Margin.LOAD_BALANCE_OVERVIEW_HV_5D.left;
			bottom = Margin.LOAD_BALANCE_OVERVIEW_HV_5D.bottom;
			right = Margin.LOAD_BALANCE_OVERVIEW_HV_5D.right;
		} else if (yMaxLength == 4) // 4( [ Wh ] )
		{
			top = Margin.LOAD_BALANCE_OVERVIEW_HV_4D.top;
			left = Margin.LOAD_BALANCE_OVERVIEW_HV_4D.left;
			bottom = Margin.LOAD_BALANCE_OVERVIEW_HV_4D.bottom;
			right = Margin.LOAD_BALANCE_OVERVIEW_HV_4D.right;
		} else if (yMaxLength == 3) // 3( [ Wh ] )
		{
			top = Margin.LOAD_BALANCE_OVERVIEW_HV_3D.top;
			left = Margin.LOAD_BALANCE_OVERVIEW_HV_3D.left;
			bottom = Margin.LOAD_BALANCE_OVERVIEW_HV_3D.bottom;
			right = Margin.LOAD_BALANCE_OVERVIEW_HV_3D.right;
		} else if (yMaxLength == 2) // 2( [ Wh ] )
		{
			top = Margin.LOAD_BALANCE_OVERVIEW_HV_2D.top;
			left = Margin.LOAD_BALANCE_OVERVIEW_HV_2D.left;
			bottom = Margin.LOAD_BALANCE_OVERVIEW_HV_2D.bottom;
			right = Margin.LOAD_BALANCE_OVERVIEW_HV_2D.right;
		}

		return new AbstractAllCyclesPanel.DiagramMargin(top, left, bottom, right);
	}

	/**
	 * Shows the current data set from the data set index
	 */
	@Override
	protected void showDatasetFromIndex() {
		// get number of the selected data set
		int currentDatasetNumber = getDatasetNumber();

		// update parent spinner
		final int currentDatasetIndex = currentDatasetNumber - 1;
		batteryDiagGui.updateSpinner(currentDatasetNumber);

		// show dataset's bar graphs
		if (isPark) {
			batteryDiagGui.parkCycleHVChanged(currentDatasetIndex);
		} else {
			batteryDiagGui.driveCycleHVChanged(currentDatasetIndex);
		}
	}

}
