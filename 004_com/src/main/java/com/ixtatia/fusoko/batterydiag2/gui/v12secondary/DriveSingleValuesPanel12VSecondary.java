/*
 * Builds the drive single-values screen: a header row holding a title, a label for the dataset
 * under the mouse and a chart selector, with the plot below it. The selector calls
 * updatePlotModel(), which asks the plot manager for a new model and replaces the plot component.
 * Moving the mouse over the plot works out and shows a dataset number from 1 to 100, and stores
 * it. A click passes the stored number, together with the current chart selection, to the main
 * GUI.
 */
package com.ixtatia.fusoko.batterydiag2.gui.v12secondary;

import com.ixtatia.fusoko.batterydiag2.data.v12secondary.CycleLogData12VSecondary;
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
import javax.swing.SwingUtilities;

public class DriveSingleValuesPanel12VSecondary extends AbstractAllCyclesPanel {
    /** Plotmanager for creating plot model **/
    private DriveSingleValuesPlotManager plotManager;
    /** Selection panel **/
    private DriveSingleValuesSelectionPanel selectionPanel;

    /**
     * Standard Ctor
     *
     * @param cycleLogData
     * @param diagGui
     */
    public DriveSingleValuesPanel12VSecondary(final CycleLogData12VSecondary cycleLogData, final BatteryDiag2GUI diagGui) {
        super(diagGui);
        // Builds the whole layout at once; the selection panel must exist before any mouse event,
        // because the margin lookup reads its selected index.
        intinitialize(cycleLogData);
    }

    /**
     * intinitialize
     *
     * @param cycleLogData
     */
    private void intinitialize(final CycleLogData12VSecondary cycleLogData) {

        // Common panel settings
        setLayout(new BorderLayout());
        setPreferredSize(new Dimension(800, 600));

        // The heading height sets both the header row height and the selector height, so the two
        // line up.
        final int headingHeight = HeadingPanel.getHeadingHeight();
        // Heading panel
        final HeadingPanel headingPanel = new HeadingPanel(BatteryDiag2Text.TXT_SINGLE_VALUES_DRIVE);

        // MouseEvent label
        this.mouseLabel = getMouseLabel(headingHeight);

        // Panel for upper content including selection panel
        final JPanel headerPanel = new JPanel();
        headerPanel.setLayout(new GridBagLayout());
        headerPanel.setPreferredSize(new Dimension(800, headingHeight));
        final GridBagConstraints c = new GridBagConstraints();
        // Heading
        c.gridx = 0;
        c.gridy = 0;
        // The column weights 0.65, 0.10 and 0.25 add up to 1, so extra width is split in that
        // ratio between title, mouse label and selector.
        c.weightx = 0.65;
        c.weighty = 1.0;
        c.anchor = GridBagConstraints.LINE_START;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(0, 0, 0, 0);
        headerPanel.add(headingPanel, c);
        // MouseEvent label
        c.gridx = 1;
        c.gridy = 0;
        c.weightx = 0.10;
        c.weighty = 1.0;
        c.anchor = GridBagConstraints.LINE_START;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(0, 0, 0, 0);
        headerPanel.add(this.mouseLabel, c);
        // Selection panel
        c.gridx = 2;
        c.gridy = 0;
        c.weightx = 0.25;
        c.weighty = 1.0;
        c.anchor = GridBagConstraints.LINE_END;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(0, 0, 0, 0);
        // The selector starts at index 0 with a width of 266, which matches the plot model built
        // just below for index 0.
        this.selectionPanel = new DriveSingleValuesSelectionPanel(this, 0, 266, headingHeight);
        headerPanel.add(this.selectionPanel, c);

        // Plot manager and graph panel
        this.plotManager = new DriveSingleValuesPlotManager(cycleLogData);
        final PlotModel updatedPlotModel = this.plotManager.updatePlotModel(0);
        // Sets the y-axis label width for this model before the plot panel is created.
        setYMaxValueLength(updatedPlotModel);
        final PlotPanel graphPanel = getGraphPanel(updatedPlotModel);

        // Add header and the plot panel(graph)
        add(headerPanel, BorderLayout.NORTH);
        add(graphPanel, BorderLayout.CENTER);
    }

    /**
     * Update plot model of plot manager
     *
     * @param selectionIndex
     */
    public void updatePlotModel(final int selectionIndex) {

        final PlotModel updatedPlotModel = this.plotManager.updatePlotModel(selectionIndex);
        setYMaxValueLength(updatedPlotModel);

        // The header is added first and the plot second, so the plot is always the last child; the
        // removal below relies on that order and would drop the wrong component if another child
        // were added later.
        final PlotPanel graphPanel = getGraphPanel(updatedPlotModel);

        // Remove old graph
        remove(getComponentCount() - 1);

        // Add updated graph
        add(graphPanel, BorderLayout.CENTER);

        // plotChanged with notify
        plotChanged();
    }

    /**
     * PlotChanged and invoke updateUI()
     */
    private void plotChanged() {
        // The UI refresh is queued on the Swing event thread instead of running inside the current
        // call.
        SwingUtilities.invokeLater(() -> {
            updateUI();
        });
    }

    /**
     * get PlotPanel
     *
     * @param plotModel
     * @return PlotPanel
     */
    private PlotPanel getGraphPanel(final PlotModel plotModel) {

        // Create plot panel from plot model
        final PlotPanel plotPanel = new PlotPanel(plotModel);

        plotPanel.setMinimumSize(new Dimension(600, 400));
        plotPanel.setPreferredSize(new Dimension(800, 600));

        // Mouse movement updates the label and the stored dataset number; the click listener below
        // then uses that stored number.
        plotPanel.addMouseMotionListener(new MouseAdapter() {

            @Override
            public void mouseMoved(final java.awt.event.MouseEvent mouseEvent) {
                showMouseCoordinates(mouseEvent);
            }
        });

        plotPanel.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(final java.awt.event.MouseEvent e) {
                showDatasetFromIndex();
            }
        });

        return plotPanel;
    }

    /**
     * show MouseCoordinates
     *
     * @param mouseEvent
     */
    @Override
    protected void showMouseCoordinates(final java.awt.event.MouseEvent mouseEvent) {

        // Stays empty when the pointer is outside the diagram or no margins are known, which
        // clears the label.
        String textString = "";

        final int mouseX = mouseEvent.getX();
        final int mouseY = mouseEvent.getY();

        final Object source = mouseEvent.getSource();

        if (source instanceof PlotPanel) {

            final PlotPanel plotPanel = (PlotPanel) source;
            final int plotPanelWidth = plotPanel.getWidth();
            final int plotPanelHeight = plotPanel.getHeight();

            // Margins depend on which chart is selected, since the charts have different axis
            // label areas.
            final DiagramMargin margins = getDiagramMargins();

            if (null != margins) {
                if (isInsideDiagram(plotPanelWidth, plotPanelHeight, mouseX, mouseY, margins)) {

                    // Example: a panel width of 800 with left 60 and right 40 gives 700 px, so
                    // each of the 100 datasets is 7.0 px wide; mouseX 100 gives 40 / 7 ≈ 5.71,
                    // which rounds up to dataset 6.
                    final int diagramWidth = plotPanelWidth - margins.left - margins.right;
                    final double datasetWidth = diagramWidth / 100.0;

                    final int relativePosX = mouseX - margins.left;

                    int currentDatasetNumber = (int) Math.ceil(relativePosX / datasetWidth);

                    // validate dataset number values
                    if (currentDatasetNumber <= 0) {
                        currentDatasetNumber = 1;
                    }
                    if (currentDatasetNumber > 100) {
                        currentDatasetNumber = 100;
                    }

                    // Kept so that a later mouse press can open this dataset.
                    this.datasetNumber = currentDatasetNumber;
                    textString = new StringBuilder(textString) //
                            .append(BatteryDiag2Text.TXT_DATASET) //
                            .append(" ") //
                            .append(BatteryDiag2Text.TXT_NUMBER) //
                            .append(": ") //
                            .append(currentDatasetNumber) //
                            .toString();
                }
            }
        }

        this.mouseLabel.setText(textString);
        this.mouseLabel.repaint();
    }

    /**
     * get diagram margins
     *
     * @return DiagramMargin
     */
    private DiagramMargin getDiagramMargins() {

        DiagramMargin diagramMargin = null;

        int top = 0;
        int left = 0;
        int bottom = 0;
        int right = 0;

        // Indexes 0, 1 and 2 match the three chart types; any other index leaves the result null,
        // and then no dataset number is shown.
        final int selectedIndex = this.selectionPanel.getSelectedIndex();

        if (0 == selectedIndex) {
            top = Margin.DRIVE_INTERNAL_BATTERY_RESISTANCE.top;
            left = Margin.DRIVE_INTERNAL_BATTERY_RESISTANCE.left;
            bottom = Margin.DRIVE_INTERNAL_BATTERY_RESISTANCE.bottom;
            right = Margin.DRIVE_INTERNAL_BATTERY_RESISTANCE.right;
            diagramMargin = new DiagramMargin(top, left, bottom, right);
        } else if ((1 == selectedIndex) || (2 == selectedIndex)) {
            top = Margin.DRIVE_SOC_DURING_ENGINE_START.top;
            left = Margin.DRIVE_SOC_DURING_ENGINE_START.left;
            bottom = Margin.DRIVE_SOC_DURING_ENGINE_START.bottom;
            right = Margin.DRIVE_SOC_DURING_ENGINE_START.right;
            diagramMargin = new DiagramMargin(top, left, bottom, right);
        }

        return diagramMargin;
    }

    /**
     * show dataset from index
     *
     * @see #showMouseCoordinates(MouseEvent)
     */
    @Override
    protected void showDatasetFromIndex() {
        // Dataset numbers start at 1 while the drive cycle index starts at 0, hence the minus one.
        final int currentDatasetNumber = getDatasetNumber();
        final int currentDatasetIndex = currentDatasetNumber - 1;
        // The spinner and the drive selection are updated before the cycle change is sent, so the
        // main GUI already has both when it reacts.
        this.batteryDiag2Gui.updateSpinner(currentDatasetNumber);
        this.batteryDiag2Gui.updateDriveSelection(this.selectionPanel.getSelectedIndex());
        this.batteryDiag2Gui.driveCycle12VSecondaryChanged(currentDatasetIndex);
    }

}
