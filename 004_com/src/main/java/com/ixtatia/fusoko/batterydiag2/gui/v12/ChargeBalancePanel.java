/*
 * Builds a panel that shows 100 drive and 100 park charge balances from 12V cycle log data as a
 * bar plot, above which sit a heading row and a label naming the dataset under the mouse pointer.
 * The constructor lays out the header and the plot once. Mouse moves over the plot go to
 * showMouseCoordinates, which maps the x position to a dataset number from 1 to 100 and records
 * whether the pointer is on the park half of that slot. A mouse press goes to
 * showDatasetFromIndex, which reads the recorded number and half to update the spinner and select
 * a drive or park cycle in the GUI.
 */
package com.ixtatia.fusoko.batterydiag2.gui.v12;

import com.ixtatia.fusoko.batterydiag2.data.v12.CycleLogData12V;
import com.ixtatia.fusoko.batterydiag2.gui.AbstractAllCyclesPanel;
import com.ixtatia.fusoko.batterydiag2.gui.BatteryDiag2GUI;
import com.ixtatia.fusoko.batterydiag2.gui.HeadingPanel;
import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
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
 * AllCyclesPanel for to display a collection of charge balances.
 *
 */
public class ChargeBalancePanel extends AbstractAllCyclesPanel {

    /**
     * The initial selection index.
     */
    public static final int INIT_SELECTION_INDEX = 0;

    /**
     * Set by the last mouse move inside the diagram: true when the pointer was at or right of the
     * slot midpoint, where the park bar sits. It stays false until the first such move, so a press
     * before that selects a drive cycle.
     */
    private boolean isPark;

    // constructor ---------------------------------------------------------------------------------------------------

    /**
     * Constructor that receives the CycleLogData version 12V.
     *
     * @param cycleLogData the specified cycle log data version 12V
     * @param diagGui the {@link BatteryDiag2GUI}
     */
    public ChargeBalancePanel(CycleLogData12V cycleLogData, BatteryDiag2GUI diagGui) {
        super(diagGui);
        initialize(cycleLogData);
    }

    // methods -------------------------------------------------------------------------------------------------------

    /**
     * initialize the cycle panel with the heading, graph and mouse label.
     *
     * @param cycleLogData the specified cycle log data version 12V
     */
    private void initialize(CycleLogData12V cycleLogData) {
        setLayout(new BorderLayout());
        setPreferredSize(new Dimension(800, 600));

        // The same heading height sizes both the mouse label and the header row, so the three
        // header cells share one height.
        int headingHeight = HeadingPanel.getHeadingHeight();

        // mouse label (dataset number)
        mouseLabel = getMouseLabel(headingHeight);
        JPanel headerPanel = new JPanel();
        headerPanel.setLayout(new GridBagLayout());
        headerPanel.setPreferredSize(new Dimension(800, headingHeight));

        // One constraints object is reused for all three cells, so every field is set again before
        // each add. The weights 0.65, 0.1 and 0.25 split extra width between the heading, the
        // mouse label and the empty heading on the right.
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 0.65;
        c.weighty = 1.0;
        c.anchor = GridBagConstraints.LINE_START;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(0, 0, 0, 0);
        headerPanel.add(new HeadingPanel(), c);
        c.gridx = 1;
        c.gridy = 0;
        c.weightx = 0.1;
        c.weighty = 1.0;
        c.anchor = GridBagConstraints.LINE_START;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(0, 0, 0, 0);
        headerPanel.add(mouseLabel, c);
        c.gridx = 2;
        c.gridy = 0;
        c.weightx = 0.25;
        c.weighty = 1.0;
        c.anchor = GridBagConstraints.LINE_END;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(0, 0, 0, 0);
        headerPanel.add(new HeadingPanel(""), c);

        // The model is filled before setYMaxValueLength reads it, and before the plot panel and
        // its mouse listeners exist. This way the margin lookup used on mouse moves sees the final
        // y axis.
        ChargeBalancePlotModel plotModel = new ChargeBalancePlotModel();
        plotModel.display(cycleLogData.getSignedDriveChargeBalances(), cycleLogData.getSignedParkChargeBalances());
        setYMaxValueLength(plotModel);
        PlotPanel graphPanel = getGraphPanel(plotModel);

        add(headerPanel, BorderLayout.NORTH);
        add(graphPanel, BorderLayout.CENTER);
    }

    /**
     * Gets the charge balance display panel.
     *
     * @param plotModel the plot model to display
     * @return the charge balance display panel
     */
    private PlotPanel getGraphPanel(PlotModel plotModel) {
        // graph
        final PlotPanel plotPanel = new PlotPanel(plotModel);
        plotPanel.setMinimumSize(new Dimension(600, 400));
        plotPanel.setPreferredSize(new Dimension(800, 600));
        // Moves only update the label and the stored dataset and half; a press then acts on
        // whatever the last move recorded.
        plotPanel.addMouseMotionListener(new MouseAdapter() {
            @Override
            public void mouseMoved(MouseEvent mouseEvent) {
                showMouseCoordinates(mouseEvent);
            }
        });
        plotPanel.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent mouseEvent) {
                showDatasetFromIndex();
            }
        });
        return plotPanel;
    }

    /**
     * Shows the dataset number under the mouse pointer on a mouse move event.
     * @param mouseEvent the mouse event
     */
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
                // The diagram width is divided into 100 equal slots, one per dataset. For example,
                // a width of 800 with margins of 60 left and 40 right gives 700, so each slot is
                // 7.0 wide. A mouseX of 100 gives relativePosX 40 and ceil(40 / 7.0) = 6.
                int diagramWidth = plotPanelWidth - margins.left - margins.right;
                double datasetWidth = diagramWidth / 100.0;
                int relativePosX = mouseX - margins.left;
                int currentDatasetNumber = (int) Math.ceil(relativePosX / datasetWidth);
                // A pointer exactly on the left edge gives 0 and is raised to 1, and rounding past
                // the right edge is capped at 100.
                if (currentDatasetNumber <= 0) {
                    currentDatasetNumber = 1;
                }
                if (currentDatasetNumber > 100) {
                    currentDatasetNumber = 100;
                }

                // For slot 6 of width 7.0, the midpoint is (int)(5 * 7.0 + 3.5) = 38, so
                // relativePosX 40 counts as park. This matches the plot model, which draws the
                // drive bar at x = i and the park bar at i + 0.5.
                double datasetWidthHalf = datasetWidth / 2.0;
                int currentDatasetMidpoint = (int) ((currentDatasetNumber - 1) * datasetWidth + datasetWidthHalf);

                // the right half of a dataset shows the park bar
                if (relativePosX >= currentDatasetMidpoint) {
                    isPark = true;
                } else {
                    isPark = false;
                }

                // Outside the diagram the label is cleared, but datasetNumber and isPark keep
                // their last values, which a later press will still use.
                datasetNumber = currentDatasetNumber;

                text += BatteryDiag2Text.TXT_DATASET + " " + BatteryDiag2Text.TXT_NUMBER + ": " + currentDatasetNumber;
            }
        }

        // The label is set on every move, including to an empty string, so it never shows a stale
        // number after the pointer leaves the diagram.
        mouseLabel.setText(text);
        mouseLabel.repaint();
    }

    /**
     * Gets the specified margins of the diagram plot.
     *
     * @return the diagram margins
     */
    private DiagramMargin getDiagramMargins() {
        int top = Margin.LOAD_BALANCE_OVERVIEW_1D.top;
        int left = Margin.LOAD_BALANCE_OVERVIEW_1D.left;
        int bottom = Margin.LOAD_BALANCE_OVERVIEW_1D.bottom;
        int right = Margin.LOAD_BALANCE_OVERVIEW_1D.right;

        // depends on the amount of displayed width of max load balance
        int yMaxLength = getyMaxValueLength();
        // Wider y-axis labels need a wider left margin, so the margin set is picked by the digit
        // length of the largest y value. Lengths of 6 or more share one set, 2 to 5 each have
        // their own, and any other length keeps the 1D defaults.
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
     * Selected the current row of the currently displayed dataset.
     */
    @Override
    protected void showDatasetFromIndex() {
        int currentDatasetNumber = getDatasetNumber();

        // The dataset number is 1-based, while the cycle change calls take a 0-based index. For
        // example, dataset 6 updates the spinner to 6 and selects index 5.
        int currentDatasetIndex = currentDatasetNumber - 1;

        batteryDiag2Gui.updateSpinner(currentDatasetNumber);

        if (isPark) {
            batteryDiag2Gui.parkCycle12VChanged(currentDatasetIndex);
        } else {
            batteryDiag2Gui.driveCycle12VChanged(currentDatasetIndex);
        }
    }
}
