package com.ixtatia.fusoko.batterydiag2.gui.v12secondary;

import com.ixtatia.fusoko.batterydiag2.data.v12secondary.CycleLogData12VSecondary;
import com.ixtatia.fusoko.batterydiag2.gui.AbstractAllCyclesPanel;
import com.ixtatia.fusoko.batterydiag2.gui.BatteryDiag2GUI;
import com.ixtatia.fusoko.batterydiag2.gui.HeadingPanel;
import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
import com.ixtatia.fusoko.batterydiag2.gui.v12.ChargeBalancePlotModel;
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
 * Panel which contains the charge balance plots for 12V secondary battery
 * monitoring.
 * <p>
 * Allows showing the graphical charge balance bars
 *
 */
public class ChargeBalancePanel12VSecondary extends AbstractAllCyclesPanel {

    /**
     * If the mouse is over drive or park diagram
     */
    private boolean isPark;

    /**
     * Panel constructor
     * @param cycleLogData All drive and park cycle elements
     * @param diagGui      The 12v secondary gui
     */
    public ChargeBalancePanel12VSecondary(final CycleLogData12VSecondary cycleLogData,
    		final BatteryDiag2GUI diagGui) {

        // batteryDiag2Gui, which is used later in showDatasetFromIndex, is a field of the
        // superclass and is not assigned in this class.
        super(diagGui);

        //may throw a NullPointerException
        initialize(cycleLogData);
    }

    /**
     * Creates the user interface of this panel
     * @param cycleLogData Cycle model
     * @throws NullPointerException
     */
    private void initialize(CycleLogData12VSecondary cycleLogData) {
        setLayout(new BorderLayout());
        //set a reasonable preferred size in case no layout manager is used
        setPreferredSize(new Dimension(800, 600));

        int headingHeight = HeadingPanel.getHeadingHeight();
        // The label must exist before the header is filled, because it is added as the middle
        // header cell.
        mouseLabel = getMouseLabel(headingHeight);

        JPanel headerPanel = new JPanel();
        headerPanel.setLayout(new GridBagLayout());
        //make sure the vertical size is the same as a heading
        // panel header
        headerPanel.setPreferredSize(new Dimension(800, headingHeight));

        // One constraints object is reused for all cells. GridBagLayout stores a copy on each add,
        // so every field is set again before each cell.
        GridBagConstraints c = new GridBagConstraints();
        //heading
        c.gridx = 0;
        c.gridy = 0;
        // The weights 0.65, 0.1 and 0.25 add up to 1.0 and split any extra header width in that
        // ratio across the three cells.
        c.weightx = 0.65;
        c.weighty = 1.0;
        c.anchor = GridBagConstraints.LINE_START;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(0, 0, 0, 0);
        headerPanel.add(new HeadingPanel(), c);

        //mouse coordinates
        c.gridx = 1;
        c.gridy = 0;
        c.weightx = 0.1;
        c.weighty = 1.0;
        c.anchor = GridBagConstraints.LINE_START;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(0, 0, 0, 0);
        headerPanel.add(mouseLabel, c);

        //empty heading
        c.gridx = 2;
        c.gridy = 0;
        c.weightx = 0.25;
        c.weighty = 1.0;
        c.anchor = GridBagConstraints.LINE_END;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(0, 0, 0, 0);
        headerPanel.add(new HeadingPanel(""), c);

        ChargeBalancePlotModel plotModel = new ChargeBalancePlotModel();
        // The model is filled before setYMaxValueLength, so the label length reflects the real
        // data. getDiagramMargins depends on that length to match the plotted diagram.
        plotModel.display(cycleLogData.getDriveChargeBalances(),
        cycleLogData.getParkChargeBalances());
        //find longest y-axis label
        setYMaxValueLength(plotModel);
        PlotPanel graphPanel = getGraphPanel(plotModel);

        add(headerPanel, BorderLayout.NORTH);
        add(graphPanel, BorderLayout.CENTER);
    }

    /**
     * Creates the main panel that displays the charge balance bar graph
     * @param plotModel Plot model used to display charge balancing
     * @return Panel that contains the plot
     * @throws NullPointerException
     */
    private PlotPanel getGraphPanel(PlotModel plotModel) {
        PlotPanel plotPanel = new PlotPanel(plotModel);
        plotPanel.setMinimumSize(new Dimension(600, 400));
        plotPanel.setPreferredSize(new Dimension(800, 600));

        plotPanel.addMouseMotionListener(new MouseAdapter() {
            @Override
            public void mouseMoved(MouseEvent mouseEvent) {
                showMouseCoordinates(mouseEvent);
            }
        });

        plotPanel.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent mouseEvent) {
                // A click does not use its own position. It acts on the dataset recorded by the
                // last mouseMoved event.
                showDatasetFromIndex();
            }
        });

        return plotPanel;
    }

    /**
     * Called whenever the mouse moved over the diagram. Shows the current mouse position in cycle element
     * number or index coordinates
     * @param mouseEvent Mouse event parameters
     * @throws NullPointerException
     */
    @Override
    protected void showMouseCoordinates(MouseEvent mouseEvent) {
        // The text stays empty outside the diagram, so leaving the diagram clears the label.
        String text = "";
        int datasetNumberInPlot;
        int currentDatasetNumber;
        DiagramMargin margins;
        int plotPanelWidth;
        int plotPanelHeight;

        int mouseX = mouseEvent.getX();
        int mouseY = mouseEvent.getY();

        Object source = mouseEvent.getSource();
        if (source instanceof PlotPanel) {
            PlotPanel plotPanel = (PlotPanel) source;

            plotPanelWidth = plotPanel.getWidth();
            plotPanelHeight = plotPanel.getHeight();

            margins = getDiagramMargins();

            if (isInsideDiagram(plotPanelWidth, plotPanelHeight, mouseX, mouseY, margins)) {
                //inside the diagram, which is divided into 100 datasets
                int diagramWidth = plotPanelWidth - margins.left - margins.right;
                double datasetWidth = diagramWidth / 100.0;
                int relativePosX = mouseX - margins.left;

                // Continuing the example, mouseX 100 gives relativePosX 40, and 40 / 7.2 = 5.56
                // rounds up to dataset 6. A position on a border belongs to the lower dataset.
                // Positions at the very edges are clamped into the range 1..100.
                currentDatasetNumber = (int) Math
                        .ceil(relativePosX / datasetWidth);
                if (currentDatasetNumber <= 0) {
                	currentDatasetNumber = 1;
                }
                if (currentDatasetNumber > 100) {
                	currentDatasetNumber = 100;
                }

                double datasetWidthHalf = datasetWidth / 2.0;
                // The midpoint of dataset 6 is 3.6 + 5 * 7.2 = 39.6, truncated to 39. Since 40 >=
                // 39, the position counts as the park half.
                int currentDatasetMidpoint = (int) (datasetWidthHalf + ((currentDatasetNumber - 1) * datasetWidth));

                // The left half of each dataset slot counts as drive and the right half as park.
                if (relativePosX >= currentDatasetMidpoint) {
                	isPark = true;
                } else {
                	isPark = false;
                }

                datasetNumberInPlot = currentDatasetNumber;
                // The value is 1-based in the range 1..100, the same number the label shows.
                datasetNumber = datasetNumberInPlot;

                text += BatteryDiag2Text.TXT_DATASET + " " + BatteryDiag2Text.TXT_NUMBER + ": "
                        + datasetNumberInPlot;
            }
        }

        mouseLabel.setText(text);
        mouseLabel.repaint();
    }

    /**
     * Depending on the text length of the y-axis, different margins are chosen.
     * Because of the fixed margins the diagrams remain in the same place for the same text length of the
     *  y-axis.
     * @return Margins for the charge balancing plot
     */
    private DiagramMargin getDiagramMargins() {
        int top;
        int left;
        int bottom;
        int right;

        //make sure the default values are always valid
        top = Margin.LOAD_BALANCE_OVERVIEW_1D.top;
        left = Margin.LOAD_BALANCE_OVERVIEW_1D.left;
        bottom = Margin.LOAD_BALANCE_OVERVIEW_1D.bottom;
        right = Margin.LOAD_BALANCE_OVERVIEW_1D.right;

        int yMaxLength = getyMaxValueLength();

        // All lengths of 6 or more share the widest margin set.
        if (yMaxLength >= 6) {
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
     * Set charge balancing diagram to selected index by clicking in diagram
     */
    @Override
    protected void showDatasetFromIndex() {
        int currentDatasetNumber = getDatasetNumber();
        // Dataset numbers run from 1 to 100 and indexes from 0 to 99. The spinner takes the number
        // and the cycle change takes the index.
        int currentDatasetIndex = currentDatasetNumber - 1;

        batteryDiag2Gui.updateSpinner(currentDatasetNumber);
        batteryDiag2Gui.driveCycle12VSecondaryChanged(currentDatasetIndex);
    }
}
