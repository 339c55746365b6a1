/*
 * Full-size panel that plots the drive and park charge balances of a 48V cycle log, with a header
 * row showing the dataset number under the mouse. Mouse moves map the x position to one of 100
 * dataset columns, and to its left (drive) or right (park) half. A press hands that dataset to the
 * parent GUI, which updates its spinner and selects the drive or park cycle. The press handler
 * relies on the values the last mouse move stored. The diagram margins used in that mapping are
 * chosen by the length reported by getyMaxValueLength.
 */
package com.ixtatia.fusoko.batterydiag2.gui.v48;

import com.ixtatia.fusoko.batterydiag2.data.v48.CycleLogData48V;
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
 * Panel to handle display of CHARGE BALANCE OVERVIEW for a 48V system.
 * 
 */
public class ChargeBalancePanel48V extends AbstractAllCyclesPanel {

    /**
     * Written by showMouseCoordinates and read by showDatasetFromIndex. It stays false until the
     * mouse first reaches the right half of a column, and keeps its last value while the mouse is
     * outside the diagram.
     */
    private boolean isPark;


    /**
     * Creates and initializes the panel.
     * 
     * @param cycleLogData
     *            The cycle log data to display.
     * @param diagGui
     *            The parent diag.
     */
    public ChargeBalancePanel48V(final CycleLogData48V cycleLogData, final BatteryDiag2GUI diagGui) {
        super(diagGui);
        initialize(cycleLogData);
    }

    private void initialize(final CycleLogData48V cycleLogData) {
        setLayout(new BorderLayout());
        setPreferredSize(new Dimension(800, 600));

        // The same heading height sizes the mouse label and the header row.
        final int headingHeight = HeadingPanel.getHeadingHeight();
        mouseLabel = getMouseLabel(headingHeight);

        final JPanel headerPanel = new JPanel();
        headerPanel.setLayout(new GridBagLayout());
        headerPanel.setPreferredSize(new Dimension(800, headingHeight));
        final GridBagConstraints c = new GridBagConstraints();

        // The header has three columns sharing extra width 0.65 / 0.1 / 0.25: a heading, the mouse
        // coordinate label and an empty heading.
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

        final ChargeBalancePlotModel plotModel = new ChargeBalancePlotModel();
        // Drive and park balances go to one model. setYMaxValueLength receives the model after
        // display has loaded them, and getDiagramMargins later reads the length through
        // getyMaxValueLength.
        plotModel.display(cycleLogData.getDriveChargeBalances(), cycleLogData.getParkChargeBalances());
        setYMaxValueLength(plotModel);
        final PlotPanel graphPanel = getGraphPanel(plotModel);

        add(headerPanel, BorderLayout.NORTH);
        add(graphPanel, BorderLayout.CENTER);
    }

    private PlotPanel getGraphPanel(final PlotModel plotModel) {
        final PlotPanel plotPanel = new PlotPanel(plotModel);
        plotPanel.setMinimumSize(new Dimension(600, 400));
        plotPanel.setPreferredSize(new Dimension(800, 600));
        // Moving the mouse only updates the label and selection state; pressing a button
        // dispatches the selected dataset to the GUI.
        plotPanel.addMouseMotionListener(new MouseAdapter() {

            @Override
            public void mouseMoved(final MouseEvent mouseEvent) {
                showMouseCoordinates(mouseEvent);
            }
        });
        plotPanel.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(final MouseEvent mouseEvent) {
                showDatasetFromIndex();
            }
        });
        return plotPanel;
    }

    @Override
    protected void showMouseCoordinates(final MouseEvent mouseEvent) {
        // The text stays empty when the mouse is outside the diagram, so the label is cleared
        // there.
        String text = "";
        final int mouseX = mouseEvent.getX();
        final int mouseY = mouseEvent.getY();

        final Object source = mouseEvent.getSource();
        if (source instanceof PlotPanel) {
            final PlotPanel plotPanel = (PlotPanel) source;
            final int plotPanelWidth = plotPanel.getWidth();
            final int plotPanelHeight = plotPanel.getHeight();
            final DiagramMargin margins = getDiagramMargins();
            final boolean isInsideDiagram = isInsideDiagram(plotPanelWidth, plotPanelHeight, mouseX, mouseY, margins);
            if (isInsideDiagram) {
                final int diagramWidth = plotPanelWidth - margins.left - margins.right;
                // The diagram is split into 100 equal columns. Example: a diagram 700 px wide
                // gives 7 px per column, and relativePosX 45 gives ceil(6.43) = 7, so dataset 7.
                final double datasetWidth = diagramWidth / 100.0;
                final int relativePosX = mouseX - margins.left;
                int currentDatasetNumber = (int) Math.ceil(relativePosX / datasetWidth);
                // A position on the left edge gives 0, and this clamp turns it into 1; the next
                // line caps the number at 100.
                currentDatasetNumber = (currentDatasetNumber <= 0) ? 1 : currentDatasetNumber;
                currentDatasetNumber = (currentDatasetNumber > 100) ? 100 : currentDatasetNumber;
                // the right half of a dataset column shows the park cycle, the left half the drive cycle
                final double datasetWidthHalf = datasetWidth / 2.0;
                // The midpoint is truncated to int. In the example, (6 * 7) + 3.5 = 45.5 becomes
                // 45, so relativePosX 45 counts as park.
                final int currentDatasetMidpoint = (int) (((currentDatasetNumber - 1) * datasetWidth) + datasetWidthHalf);
                if (relativePosX >= currentDatasetMidpoint) {
                    isPark = true;
                } else {
                    isPark = false;
                }

                // Stored for showDatasetFromIndex, which the press handler calls.
                datasetNumber = currentDatasetNumber;
                text = text + BatteryDiag2Text.TXT_DATASET + " " + BatteryDiag2Text.TXT_NUMBER + ": "
                        + currentDatasetNumber;
            }
        }

        mouseLabel.setText(text);
        mouseLabel.repaint();
    }

    /**
     * Gets the added width at each side depending on the length of the y value as string.
     * 
     * @return The definition of width added at each side.
     */
    private DiagramMargin getDiagramMargins() {

        // The 1D margins are the default for any length not matched below, including 0 or negative
        // values. Lengths of 6 or more all use the 6D margins.
        int top = Margin.LOAD_BALANCE_OVERVIEW_1D.top;
        int left = Margin.LOAD_BALANCE_OVERVIEW_1D.left;
        int bottom = Margin.LOAD_BALANCE_OVERVIEW_1D.bottom;
        int right = Margin.LOAD_BALANCE_OVERVIEW_1D.right;
        final int yMaxLength = getyMaxValueLength();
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
        final DiagramMargin margins = new DiagramMargin(top, left, bottom, right);
        return margins;
    }

    @Override
    protected void showDatasetFromIndex() {
        // The spinner takes the 1-based dataset number and the cycle handlers take a 0-based
        // index, so dataset 7 selects index 6.
        final int currentDatasetNumber = getDatasetNumber();
        final int currentDatasetIndex = currentDatasetNumber - 1;
        batteryDiag2Gui.updateSpinner(currentDatasetNumber);
        // The half of the column under the last mouse move decides between the park and drive
        // cycle.
        if (isPark) {
            batteryDiag2Gui.parkCycle48VChanged(currentDatasetIndex);
        } else {
            batteryDiag2Gui.driveCycle48VChanged(currentDatasetIndex);
        }
    }
}
