/*
 * Builds a Swing panel with one selectable bar chart of drive cycle log data, a header and a split
 * pane holding the drive and park cycle detail panels. A selection index is restored from the main
 * GUI. getPlotModel maps that index to a DriveChartType, loads the matching data series and builds
 * a plot model for it. When the selection changes, updatePlotModel swaps the center graph.
 * getDiagramMargins picks margins from the chart type and, for the time and distance charts, from
 * the stored y max value length. Dataset navigation turns a 1-based number into an index and
 * updates both detail panels' spinners.
 */
package com.ixtatia.fusoko.batterydiag3.gui;

import com.ixtatia.fusoko.batterydiag3.data.AllCycleData;
import com.ixtatia.fusoko.batterydiag3.data.DriveCyclelogData12V;
import com.ixtatia.fusoko.batterydiag3.data.ParkCyclelogData12V;
import com.ixtatia.fusoko.batterydiag3.gui.DriveAllCyclesSelectionPanel.DriveChartType;
import com.ixtatia.fusoko.batterydiag3.text.BatteryDiag3Text;
import com.beltefen.plots.PlotModel;
import com.beltefen.plots.PlotPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

/**
 * All cycle panel for drive standard use case.
 */
@SuppressWarnings("SpellCheckingInspection")
public class DriveAllCyclesPanel extends AbstractAllCyclesPanel implements CycleDataChangedListener {
  /**
   * Its selected index drives both getPlotModel and getDiagramMargins, and its fromIndex maps an
   * index to a DriveChartType.
   */
  private final DriveAllCyclesSelectionPanel selectionPanel;

  /**
   * Kept as a field so updatePlotModel can re-add it below a new graph panel after removing it.
   */
  private final JSplitPane splitPane;

  /**
   * @param driveCyclelog DriveCyclelogData12V
   * @param parkCyclelog  ParkCyclelogData12V
   * @param diagGui       Main GUI, used for interaction.
   */
  public DriveAllCyclesPanel(final DriveCyclelogData12V driveCyclelog, final ParkCyclelogData12V parkCyclelog, final BatteryDiag3GUI diagGui) {
    super(driveCyclelog, parkCyclelog, diagGui);

    setLayout(new BorderLayout());
    setPreferredSize(new Dimension(800, 600));

    // The same heading height is passed to the mouse label, the selection panel and the header
    // panel.
    int headingHeight = HeadingPanel.getHeadingHeight();

    mouseLabel = getMouseLabel(headingHeight);

    // initialize the panel that contains the combo box with all valid selection for the user
    int initSelectionIndex = getInitSelectionIndex();
    // The selection panel gets the index exactly as getInitSelectionIndex returned it; the range
    // check below only changes which plot model this constructor builds.
    selectionPanel = new DriveAllCyclesSelectionPanel(this, initSelectionIndex, 266, headingHeight);

    // A stored index past the end falls back to the first chart, for example 7 becomes 0 when
    // getChartsTypeCount returns 5.
    if (initSelectionIndex >= selectionPanel.getChartsTypeCount()) {
      initSelectionIndex = 0;
    }

    final JPanel headerPanel = getHeaderPanel(selectionPanel, headingHeight, BatteryDiag3Text.TXT_INDIVIDUAL_VALUES_DRIVE);

    // Returns null when the index matches none of the five chart types that getPlotModel handles.
    IAllCyclesPlotModel plotModel = getPlotModel(initSelectionIndex);

    // Stores the plot's y max value length, which getDiagramMargins reads to choose margins.
    setYMaxValueLength(plotModel);

    // driveScrollPane and parkScrollPane come from the superclass; their contents are set by the
    // two calls at the end of the constructor.
    splitPane = getSplitPane(driveScrollPane, parkScrollPane);

    // Add order matters: updatePlotModel treats the graph and the split pane as the last two
    // components.
    add(headerPanel, BorderLayout.NORTH);
    add(getGraphPanel(plotModel), BorderLayout.CENTER);
    add(splitPane, BorderLayout.SOUTH);

    // Fills both scroll panes for the current dataset; showDatasetFromIndex later calls
    // setSpinnerValue on these panels, so they must exist once construction ends.
    driveCycleDataPanelChanged(getCurrentDatasetIndex());
    parkCycleDataPanelChanged(getCurrentDatasetIndex());
  }

  /**
   * @inheritDoc
   */
  @Override
  public void driveCycleDataPanelChanged(final int datasetIndex) {
    // Each call builds a new panel for the dataset and replaces the scroll pane's view, so the
    // previous panel is no longer shown.
    driveCycleDataPanel = new DriveCycleDataPanel(batteryDiagGui, this, driveCyclelogData, datasetIndex);

    driveScrollPane.setViewportView(driveCycleDataPanel);
  }

  /**
   * @inheritDoc
   */
  @Override
  public void parkCycleDataPanelChanged(final int datasetIndex) {
    // Works like the drive side, but uses the park cycle log and the park scroll pane.
    parkCycleDataPanel = new ParkCycleDataPanel(batteryDiagGui, this, parkCyclelogData, datasetIndex);

    parkScrollPane.setViewportView(parkCycleDataPanel);
  }

  /**
   * Returns margins for the selected chart, or null when the selection is none of the five handled
   * types. Driving time, traveled distance and total distance pick a margin set from the y max
   * value length: 7 or more uses the 7D set, 2 to 6 use the matching set, and anything lower uses
   * 1D. For example, length 4 on the traveled distance chart gives DRIVE_TRAVELED_DISTANCE_4D.
   * Average voltage and SOC at engine start each use one fixed set.
   */
  @Override
  protected DiagramMargin getDiagramMargins() {
    // These 1D defaults are overwritten in every branch that reaches the final return.
    int top = Margin.DRIVE_DRIVING_TIME_1D.top;
    int left = Margin.DRIVE_DRIVING_TIME_1D.left;
    int bottom = Margin.DRIVE_DRIVING_TIME_1D.bottom;
    int right = Margin.DRIVE_DRIVING_TIME_1D.right;

    int yMaxLength = getyMaxValueLength();
    int selectedIndex = selectionPanel.getSelectedIndex();

    if (DriveChartType.DRIVING_TIME.getIndex() == selectedIndex) {
      if (yMaxLength >= 7) {
        top = Margin.DRIVE_DRIVING_TIME_7D.top;
        left = Margin.DRIVE_DRIVING_TIME_7D.left;
        bottom = Margin.DRIVE_DRIVING_TIME_7D.bottom;
        right = Margin.DRIVE_DRIVING_TIME_7D.right;
      } else if (yMaxLength == 6) {
        top = Margin.DRIVE_DRIVING_TIME_6D.top;
        left = Margin.DRIVE_DRIVING_TIME_6D.left;
        bottom = Margin.DRIVE_DRIVING_TIME_6D.bottom;
        right = Margin.DRIVE_DRIVING_TIME_6D.right;
      } else if (yMaxLength == 5) {
        top = Margin.DRIVE_DRIVING_TIME_5D.top;
        left = Margin.DRIVE_DRIVING_TIME_5D.left;
        bottom = Margin.DRIVE_DRIVING_TIME_5D.bottom;
        right = Margin.DRIVE_DRIVING_TIME_5D.right;
      } else if (yMaxLength == 4) {
        top = Margin.DRIVE_DRIVING_TIME_4D.top;
        left = Margin.DRIVE_DRIVING_TIME_4D.left;
        bottom = Margin.DRIVE_DRIVING_TIME_4D.bottom;
        right = Margin.DRIVE_DRIVING_TIME_4D.right;
      } else if (yMaxLength == 3) {
        top = Margin.DRIVE_DRIVING_TIME_3D.top;
        left = Margin.DRIVE_DRIVING_TIME_3D.left;
        bottom = Margin.DRIVE_DRIVING_TIME_3D.bottom;
        right = Margin.DRIVE_DRIVING_TIME_3D.right;
      } else if (yMaxLength == 2) {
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
    } else if (DriveChartType.TRAVELED_DISTANCE.getIndex() == selectedIndex) {
      if (yMaxLength >= 7) {
        top = Margin.DRIVE_TRAVELED_DISTANCE_7D.top;
        left = Margin.DRIVE_TRAVELED_DISTANCE_7D.left;
        bottom = Margin.DRIVE_TRAVELED_DISTANCE_7D.bottom;
        right = Margin.DRIVE_TRAVELED_DISTANCE_7D.right;
      } else if (yMaxLength == 6) {
        top = Margin.DRIVE_TRAVELED_DISTANCE_6D.top;
        left = Margin.DRIVE_TRAVELED_DISTANCE_6D.left;
        bottom = Margin.DRIVE_TRAVELED_DISTANCE_6D.bottom;
        right = Margin.DRIVE_TRAVELED_DISTANCE_6D.right;
      } else if (yMaxLength == 5) {
        top = Margin.DRIVE_TRAVELED_DISTANCE_5D.top;
        left = Margin.DRIVE_TRAVELED_DISTANCE_5D.left;
        bottom = Margin.DRIVE_TRAVELED_DISTANCE_5D.bottom;
        right = Margin.DRIVE_TRAVELED_DISTANCE_5D.right;
      } else if (yMaxLength == 4) {
        top = Margin.DRIVE_TRAVELED_DISTANCE_4D.top;
        left = Margin.DRIVE_TRAVELED_DISTANCE_4D.left;
        bottom = Margin.DRIVE_TRAVELED_DISTANCE_4D.bottom;
        right = Margin.DRIVE_TRAVELED_DISTANCE_4D.right;
      } else if (yMaxLength == 3) {
        top = Margin.DRIVE_TRAVELED_DISTANCE_3D.top;
        left = Margin.DRIVE_TRAVELED_DISTANCE_3D.left;
        bottom = Margin.DRIVE_TRAVELED_DISTANCE_3D.bottom;
        right = Margin.DRIVE_TRAVELED_DISTANCE_3D.right;
      } else if (yMaxLength == 2) {
        top = Margin.DRIVE_TRAVELED_DISTANCE_2D.top;
        left = Margin.DRIVE_TRAVELED_DISTANCE_2D.left;
        bottom = Margin.DRIVE_TRAVELED_DISTANCE_2D.bottom;
        right = Margin.DRIVE_TRAVELED_DISTANCE_2D.right;
      } else {
        top = Margin.DRIVE_TRAVELED_DISTANCE_1D.top;
        left = Margin.DRIVE_TRAVELED_DISTANCE_1D.left;
        bottom = Margin.DRIVE_TRAVELED_DISTANCE_1D.bottom;
        right = Margin.DRIVE_TRAVELED_DISTANCE_1D.right;
      }
    } else if (DriveChartType.AVERAGE_VOLTAGE.getIndex() == selectedIndex) {
      top = Margin.DRIVE_AVERAGE_VOLTAGE.top;
      left = Margin.DRIVE_AVERAGE_VOLTAGE.left;
      bottom = Margin.DRIVE_AVERAGE_VOLTAGE.bottom;
      right = Margin.DRIVE_AVERAGE_VOLTAGE.right;
    } else if (DriveChartType.SOC_AT_ENGINE_START.getIndex() == selectedIndex) {
      top = Margin.DRIVE_SOC_AT_ENGINE_START.top;
      left = Margin.DRIVE_SOC_AT_ENGINE_START.left;
      bottom = Margin.DRIVE_SOC_AT_ENGINE_START.bottom;
      right = Margin.DRIVE_SOC_AT_ENGINE_START.right;
    } else if (DriveChartType.TOTAL_DISTANCE.getIndex() == selectedIndex) {
      // Uses the same length buckets as the two charts above, read here from the yMaxValueLength
      // field.
      if (yMaxValueLength >= 7) {
        top = Margin.DRIVE_TOTAL_DISTANCE_7D.top;
        left = Margin.DRIVE_TOTAL_DISTANCE_7D.left;
        bottom = Margin.DRIVE_TOTAL_DISTANCE_7D.bottom;
        right = Margin.DRIVE_TOTAL_DISTANCE_7D.right;
      } else if (yMaxValueLength == 6) {
        top = Margin.DRIVE_TOTAL_DISTANCE_6D.top;
        left = Margin.DRIVE_TOTAL_DISTANCE_6D.left;
        bottom = Margin.DRIVE_TOTAL_DISTANCE_6D.bottom;
        right = Margin.DRIVE_TOTAL_DISTANCE_6D.right;
      } else if (yMaxValueLength == 5) {
        top = Margin.DRIVE_TOTAL_DISTANCE_5D.top;
        left = Margin.DRIVE_TOTAL_DISTANCE_5D.left;
        bottom = Margin.DRIVE_TOTAL_DISTANCE_5D.bottom;
        right = Margin.DRIVE_TOTAL_DISTANCE_5D.right;
      } else if (yMaxValueLength == 4) {
        top = Margin.DRIVE_TOTAL_DISTANCE_4D.top;
        left = Margin.DRIVE_TOTAL_DISTANCE_4D.left;
        bottom = Margin.DRIVE_TOTAL_DISTANCE_4D.bottom;
        right = Margin.DRIVE_TOTAL_DISTANCE_4D.right;
      } else if (yMaxValueLength == 3) {
        top = Margin.DRIVE_TOTAL_DISTANCE_3D.top;
        left = Margin.DRIVE_TOTAL_DISTANCE_3D.left;
        bottom = Margin.DRIVE_TOTAL_DISTANCE_3D.bottom;
        right = Margin.DRIVE_TOTAL_DISTANCE_3D.right;
      } else if (yMaxValueLength == 2) {
        top = Margin.DRIVE_TOTAL_DISTANCE_2D.top;
        left = Margin.DRIVE_TOTAL_DISTANCE_2D.left;
        bottom = Margin.DRIVE_TOTAL_DISTANCE_2D.bottom;
        right = Margin.DRIVE_TOTAL_DISTANCE_2D.right;
      } else {
        top = Margin.DRIVE_TOTAL_DISTANCE_1D.top;
        left = Margin.DRIVE_TOTAL_DISTANCE_1D.left;
        bottom = Margin.DRIVE_TOTAL_DISTANCE_1D.bottom;
        right = Margin.DRIVE_TOTAL_DISTANCE_1D.right;
      }
    } else {
      return null;
    }

    return new DiagramMargin(top, left, bottom, right);
  }

  /**
   * The dataset number is 1-based while the stored index is 0-based, so number 3 becomes index 2.
   */
  @Override
  protected void showDatasetFromIndex() {
    int currentDatasetNumber = getDatasetNumber();

    setCurrentDatasetIndex(currentDatasetNumber - 1);

    // Passes the current chart selection to the main GUI.
    batteryDiagGui.updateDriveSelection(selectionPanel.getSelectedIndex());

    // Both spinners get the 1-based number, not the index.
    parkCycleDataPanel.setSpinnerValue(currentDatasetNumber);
    driveCycleDataPanel.setSpinnerValue(currentDatasetNumber);
  }

  /**
   * A value of -1 from the main GUI means no earlier drive selection and maps to the first chart;
   * other values pass through unchecked, which is why the constructor range-checks the result.
   */
  @Override
  protected int getInitSelectionIndex() {
    int lastSelectedIndex = batteryDiagGui.getLastSelectedDriveIndex();

    return lastSelectedIndex != -1 ? lastSelectedIndex : 0;
  }

  /**
   * Rebuilds the chart for a new selection; an index that matches no chart type yields null and
   * leaves the panel unchanged.
   */
  @Override
  protected void updatePlotModel(final int selectedIndex) {
    PlotModel updatedPlotModel = getPlotModel(selectedIndex);

    if (updatedPlotModel != null) {
      updatedPlotModel.firePlotModelChanged();

      // Stores the new model's y max value length, which getDiagramMargins reads to pick margins.
      setYMaxValueLength(updatedPlotModel);

      PlotPanel graphPanel = getGraphPanel(updatedPlotModel);

      int componentCount = getComponentCount();
      // The swap happens only when the header, graph and split pane are all present. With three
      // components, index 2 (the split pane) is removed first, then index 1 (the graph), so the
      // second index is still valid. Both are re-added in the original order, and the header stays
      // at index 0.
      if (componentCount >= 3) {
        remove(componentCount - 1);
        remove(componentCount - 2);

        add(graphPanel, BorderLayout.CENTER);
        add(splitPane, BorderLayout.SOUTH);
      }

      plotChanged();
    }
  }

  private void plotChanged() {
    // updateUI is queued on the Swing event thread with invokeLater, so it runs after the current
    // event finishes rather than inside it.
    SwingUtilities.invokeLater(this::updateUI);
  }

  /**
   * Maps the index to a DriveChartType, reads the matching series from the drive cycle log,
   * creates the model and fills it with displayValues. Returns null when no type matches. Driving
   * time uses a text constant as its label; the others use the chart type's tag.
   */
  private IAllCyclesPlotModel getPlotModel(final int selectedIndex) {
    IAllCyclesPlotModel plotModel = null;

    if (DriveChartType.DRIVING_TIME == selectionPanel.fromIndex(selectedIndex)) {
      AllCycleData cycleData = driveCyclelogData.getDrivingTimeData();

      plotModel = new DriveAllCyclesTimePlotModel(cycleData.getUnitType(), BatteryDiag3Text.TXT_DRIVING_TIME_ROUNDED);

      plotModel.displayValues(cycleData.getValueList());
    } else if (DriveChartType.TRAVELED_DISTANCE == selectionPanel.fromIndex(selectedIndex)) {
      AllCycleData cycleData = driveCyclelogData.getTraveledDistanceData();

      plotModel = new DriveAllCyclesTraveledDistancePlotModel(cycleData.getUnitType(), DriveChartType.TRAVELED_DISTANCE.getTag());

      plotModel.displayValues(cycleData.getValueList());
    } else if (DriveChartType.AVERAGE_VOLTAGE == selectionPanel.fromIndex(selectedIndex)) {
      AllCycleData cycleData = driveCyclelogData.getAverageVoltageData();

      plotModel = new DriveAllCyclesResistancePlotModel(cycleData.getUnitType(), DriveChartType.AVERAGE_VOLTAGE.getTag());

      plotModel.displayValues(cycleData.getValueList());
    } else if (DriveChartType.SOC_AT_ENGINE_START == selectionPanel.fromIndex(selectedIndex)) {
      AllCycleData cycleData = driveCyclelogData.getSocAtEngineStartData();

      plotModel = new DriveAllCyclesStateOfChargePlotModel(cycleData.getUnitType(), DriveChartType.SOC_AT_ENGINE_START.getTag());

      plotModel.displayValues(cycleData.getValueList());
    } else if (DriveChartType.TOTAL_DISTANCE == selectionPanel.fromIndex(selectedIndex)) {
      AllCycleData cycleData = driveCyclelogData.getTotalDistanceData();

      plotModel = new DriveAllCyclesTotalDistancePlotModel(cycleData.getUnitType(), DriveChartType.TOTAL_DISTANCE.getTag());

      plotModel.displayValues(cycleData.getValueList());
    }

    return plotModel;
  }
}
