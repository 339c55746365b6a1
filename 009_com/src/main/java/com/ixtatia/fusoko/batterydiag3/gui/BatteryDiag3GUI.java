package com.ixtatia.fusoko.batterydiag3.gui;

import com.ixtatia.fusoko.batterydiag3.data.BatteryDiag3Model;
import com.ixtatia.fusoko.batterydiag3.data.DriveCyclelogData12V;
import com.ixtatia.fusoko.batterydiag3.data.ParkCyclelogData12V;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Optional;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.ScrollPaneLayout;

/**
 * The BatteryDiag3 GUI panel, showing the selection panel on the left and the selected view on the right.
 *
 */
@SuppressWarnings("serial")
public class BatteryDiag3GUI extends JPanel implements ElementChangedListener {
    private static AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();
    private final JSplitPane splitPane;
    private final JScrollPane scrollPane;
    private IntegerSpinner integerSpinner;
    private final transient BatteryDiag3Model batteryDiagModel;

    /**
     * Stays -1 until updateDriveSelection is called.
     */
    private int lastSelectedDriveIndex = -1;

    /**
     * Constructor for the BatteryDiag GUI.
     *
     * @param theModel the model.
     */
    public BatteryDiag3GUI(BatteryDiag3Model theModel) {

        this.batteryDiagModel = theModel;

        this.scrollPane = new JScrollPane();
        this.scrollPane.setAutoscrolls(true);
        JScrollPane leftPanel = new JScrollPane();
        leftPanel.setAutoscrolls(true);
        leftPanel.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());

        leftPanel.setLayout(new ScrollPaneLayout());
        leftPanel.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        leftPanel.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);

        SelectionPanel selectionPanel = new SelectionPanel(theModel, this);
        // Same string as ScrollPaneConstants.UPPER_LEFT_CORNER.
        leftPanel.setCorner("UPPER_LEFT_CORNER", selectionPanel);

        leftPanel.setViewportView(selectionPanel);
        this.splitPane = factory.createBrowserSplitPane();
        this.splitPane.setLeftComponent(leftPanel);
        this.splitPane.setPreferredSize(new Dimension(800, 600));
        // Weight 0 gives all extra width to the right view, so the selection side keeps its
        // 200-pixel divider position.
        this.splitPane.setResizeWeight(0);
        this.splitPane.setDividerLocation(200);
        // Disabling the split pane keeps the user from dragging the divider.
        this.splitPane.setEnabled(false);
        this.splitPane.setRightComponent(this.scrollPane);

        setLayout(new BorderLayout());
        this.add(this.splitPane, BorderLayout.CENTER);
    }

    @Override
    public void chargeBalance12VChanged(DriveCyclelogData12V driveCyclelog, ParkCyclelogData12V parkCyclelog) {
        // Every change builds a new panel and replaces the right-hand view; the previous panel is
        // dropped.
        ChargeBalancePanel chargeBalancePanel = new ChargeBalancePanel(driveCyclelog, parkCyclelog, this);
        this.scrollPane.setViewportView(chargeBalancePanel);
    }

    @Override
    public void driveCycle12VChanged(DriveCyclelogData12V driveCyclelog, ParkCyclelogData12V parkCyclelog,
            int datasetIndex) {

        DriveCyclePanel driveCyclePanel12V = new DriveCyclePanel(driveCyclelog, parkCyclelog, datasetIndex);
        this.scrollPane.setViewportView(driveCyclePanel12V);
    }

    /**
     * Shows the drive cycle panel for the given dataset, if drive and park cycle data are available in the model.
     *
     * @param datasetIndex the index of the dataset.
     */
    public void driveCycle12VChanged(int datasetIndex) {
        Optional<DriveCyclelogData12V> driveCycleData = batteryDiagModel.getDriveCyclelogData12V();
        Optional<ParkCyclelogData12V> parkCycleData = batteryDiagModel.getParkCyclelogData12V();
        // If either log is missing, the view is left unchanged without notice.
        if (driveCycleData.isPresent() && parkCycleData.isPresent()) {
            driveCycle12VChanged(driveCycleData.get(), parkCycleData.get(), datasetIndex);
        }
    }

    @Override
    public void parkCycle12VChanged(DriveCyclelogData12V driveCycleData, ParkCyclelogData12V parkCycleData,
            int datasetIndex) {
        ParkCyclePanel parkCyclePanel = new ParkCyclePanel(driveCycleData, parkCycleData, datasetIndex);

        this.scrollPane.setViewportView(parkCyclePanel);
    }

    public void parkCycle12VChanged(int datasetIndex) {
        Optional<DriveCyclelogData12V> driveCycleData = batteryDiagModel.getDriveCyclelogData12V();
        Optional<ParkCyclelogData12V> parkCycleData = batteryDiagModel.getParkCyclelogData12V();
        // Same rule as driveCycle12VChanged(int): both logs must be present, otherwise nothing
        // changes.
        if (driveCycleData.isPresent() && parkCycleData.isPresent()) {
            parkCycle12VChanged(driveCycleData.get(), parkCycleData.get(), datasetIndex);
        }
    }

    @Override
    public void driveAllCyclesValues12VChanged(DriveCyclelogData12V driveCyclelog, ParkCyclelogData12V parkCyclelog) {
        // put the panel in the scroll pane.
        this.scrollPane.setViewportView(new DriveAllCyclesPanel(driveCyclelog, parkCyclelog, this));
    }

    @Override
    public void parkAllCyclesValues12VChanged(DriveCyclelogData12V driveCyclelog, ParkCyclelogData12V parkCyclelog) {
        // put the panel in the scroll pane.
        this.scrollPane.setViewportView(new ParkAllCyclesPanel(driveCyclelog, parkCyclelog, this));
    }

    /**
     * Method to set the integerSpinner from the SelectionPanel.
     *
     * @param integerSpinner the reference of the integerSpinner.
     */
    @Override
    public void setSpinner(IntegerSpinner integerSpinner) {
        this.integerSpinner = integerSpinner;
    }

    /**
     * Changes the value of the spinner to the given index.
     *
     * <p>
     * Only has an effect after the spinner has been set via {@link #setSpinner(IntegerSpinner)}.
     *
     * @param index the index of the selected drive.
     */
    public void updateSpinner(int index) {
        // Calls before setSpinner are ignored.
        if (integerSpinner != null) {
            integerSpinner.setValue(index);
        }
    }

    /**
     * Saves the last selected drive index.
     *
     * @param selectedIndex the index of the drive.
     */
    public void updateDriveSelection(int selectedIndex) {
        this.lastSelectedDriveIndex = selectedIndex;
    }

    /**
     * returns the last selected drive index, or -1 if none was selected yet.
     *
     * @return the index of the drive which is last selected.
     */
    public int getLastSelectedDriveIndex() {
        return lastSelectedDriveIndex;
    }

    public BatteryDiag3Model getBatteryDiagModel() {
        return batteryDiagModel;
    }
}
