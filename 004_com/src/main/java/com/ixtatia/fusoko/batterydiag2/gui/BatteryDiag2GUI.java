/*
 * Builds a two-pane view. A SelectionPanel on the left, in its own scroll pane, is given this
 * object as its listener, and each listener callback replaces the right scroll pane's viewport
 * with a newly built panel for the chosen data. The index-based overloads look up an element in
 * the model's cycle logs and delegate to the element-based overloads, so both entry points render
 * the same way. The 48V, 12V secondary and HV logs come from the model as Optional values; when
 * one is absent, the callback leaves the current view as it is. The class also holds a spinner
 * reference and the last selected drive index, which other code can set and read through the
 * public methods at the end.
 */
package com.ixtatia.fusoko.batterydiag2.gui;

import com.ixtatia.fusoko.batterydiag2.data.BatteryDiag2Model;
import com.ixtatia.fusoko.batterydiag2.data.CurrentTraceData;
import com.ixtatia.fusoko.batterydiag2.data.GeneralData;
import com.ixtatia.fusoko.batterydiag2.data.hv.CycleLogDataHV;
import com.ixtatia.fusoko.batterydiag2.data.v12.CycleLogData12V;
import com.ixtatia.fusoko.batterydiag2.data.v12secondary.CycleLogData12VSecondary;
import com.ixtatia.fusoko.batterydiag2.data.v48.CycleLogData48V;
import com.ixtatia.fusoko.batterydiag2.gui.hv.DriveCyclePanelHV;
import com.ixtatia.fusoko.batterydiag2.gui.hv.EnergyBalancePanelHV;
import com.ixtatia.fusoko.batterydiag2.gui.hv.ParkCyclePanelHV;
import com.ixtatia.fusoko.batterydiag2.gui.v12.ChargeBalancePanel;
import com.ixtatia.fusoko.batterydiag2.gui.v12.CurrentTracePanel;
import com.ixtatia.fusoko.batterydiag2.gui.v12.DriveCyclePanel;
import com.ixtatia.fusoko.batterydiag2.gui.v12.DriveSingleValuesPanel;
import com.ixtatia.fusoko.batterydiag2.gui.v12.ParkCyclePanel;
import com.ixtatia.fusoko.batterydiag2.gui.v12.ParkSingleValuesPanel;
import com.ixtatia.fusoko.batterydiag2.gui.v12secondary.ChargeBalancePanel12VSecondary;
import com.ixtatia.fusoko.batterydiag2.gui.v12secondary.DriveCyclePanel12VSecondary;
import com.ixtatia.fusoko.batterydiag2.gui.v12secondary.DriveSingleValuesPanel12VSecondary;
import com.ixtatia.fusoko.batterydiag2.gui.v48.ChargeBalancePanel48V;
import com.ixtatia.fusoko.batterydiag2.gui.v48.DriveCyclePanel48V;
import com.ixtatia.fusoko.batterydiag2.gui.v48.ParkCyclePanel48V;
import com.ixtatia.fusoko.batterydiag2.gui.v48.SingleValuesPanel48V;
import com.ixtatia.fusoko.batterydiag2.parser.hv.DriveCycleElementHV;
import com.ixtatia.fusoko.batterydiag2.parser.hv.ParkCycleElementHV;
import com.ixtatia.fusoko.batterydiag2.parser.v12.DriveCycleElement12V;
import com.ixtatia.fusoko.batterydiag2.parser.v12.GeneralDataElement;
import com.ixtatia.fusoko.batterydiag2.parser.v12.ParkCycleElement12V;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Date;
import java.util.Optional;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.ScrollPaneLayout;

/**
 * GUI with selection panel and display panel.
 *
 */
public class BatteryDiag2GUI extends JPanel implements ElementChangedListener {
    /**
     * Static, so it is fetched once when the class loads and shared by every instance; here it is
     * only used to create the split pane.
     */
    private static AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();

    /**
     * Left side holds the selection scroll pane and right side holds scrollPane; both are set once
     * in the constructor.
     */
    private final JSplitPane splitPane;
    /**
     * Every change callback swaps this pane's viewport view for a new panel, so the previously
     * shown panel is dropped rather than reused.
     */
    private final JScrollPane scrollPane;
    /**
     * Null until setSpinner is called, which is why updateSpinner checks it before use.
     */
    private IntegerSpinner integerSpinner;

    private final transient BatteryDiag2Model batteryDiag2Model;
    /**
     * Handed unchanged to the trace and cycle panels built by the callbacks.
     */
    private final Date readDate;

    /**
     * -1 means no drive has been selected yet; only updateDriveSelection changes it, and no range
     * check is applied.
     */
    private int lastSelectedDriveIndex = -1;

    /**
     * Constructor.
     *
     * @param bd2model the model
     * @param date the read date
     */
    public BatteryDiag2GUI(final BatteryDiag2Model bd2model, final Date date) {
        this.batteryDiag2Model = bd2model;
        this.readDate = date;
        this.scrollPane = new JScrollPane();
        this.scrollPane.setAutoscrolls(true);
        final JScrollPane leftPanel = new JScrollPane();
        leftPanel.setAutoscrolls(true);
        leftPanel.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
        leftPanel.setLayout(new ScrollPaneLayout());
        leftPanel.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        leftPanel.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);

        // Passing this makes the selection panel report user choices to the callbacks below.
        final SelectionPanel selectionpanel = new SelectionPanel(bd2model, this);
        leftPanel.setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER, selectionpanel);
        leftPanel.setViewportView(selectionpanel);
        this.splitPane = factory.createBrowserSplitPane();
        this.splitPane.setLeftComponent(leftPanel);
        // Resize weight 0 gives any extra width to the right pane, keeping the left pane at the
        // 200 px divider position; disabling the split pane stops the user from dragging the
        // divider in the standard Swing look.
        this.splitPane.setPreferredSize(new Dimension(800, 600));
        this.splitPane.setResizeWeight(0);
        this.splitPane.setDividerLocation(200);
        this.splitPane.setEnabled(false);
        this.splitPane.setRightComponent(this.scrollPane);
        setLayout(new BorderLayout());
        add(this.splitPane, BorderLayout.CENTER);
    }

    /** {@inheritDoc} */
    @Override
    public void currentTraceChanged(final CurrentTraceData currentTraceData) {
        // A new panel is created on each call; nothing is cached between selections.
        this.scrollPane.setViewportView(new CurrentTracePanel(currentTraceData, this.readDate));
    }

    /** {@inheritDoc} */
    @Override
    public void chargeBalance12VChanged(final CycleLogData12V cycleLogData) {
        this.scrollPane.setViewportView(new ChargeBalancePanel(cycleLogData, this));
    }

    /** {@inheritDoc} */    
    @Override
    public void driveCycle12VChanged(final DriveCycleElement12V driveCycleElement, final GeneralDataElement generalDataElement) {
        // Only the drive cycle element and the read date go into the panel.
        final DriveCyclePanel driveCyclePanel12V = new DriveCyclePanel(driveCycleElement, this.readDate);
        this.scrollPane.setViewportView(driveCyclePanel12V);
    }

    /**
     * Shows the 12V drive cycle with the given index.
     *
     * @param datasetIndex index of the drive cycle
     */
    public void driveCycle12VChanged(final int datasetIndex) {
        // The 12V log is read directly, not through Optional, so the model must supply it;
        // datasetIndex must be a valid position in its drive cycle log, as it is not range-checked
        // here.
        final CycleLogData12V cycleLogData12V = this.batteryDiag2Model.getCycleLogData12V();
        final GeneralData generalData = this.batteryDiag2Model.getGeneralData();
        final DriveCycleElement12V driveCycleElement = cycleLogData12V.getDriveCycleLog()
                .get(datasetIndex);

        driveCycle12VChanged(driveCycleElement, generalData.getGeneralDataElement());
    }

    /** {@inheritDoc} */
    @Override
    public void parkCycle12VChanged(final ParkCycleElement12V parkCycleElement) {
        this.scrollPane.setViewportView(new ParkCyclePanel(parkCycleElement, this.readDate));
    }

    /**
     * Shows the 12V park cycle with the given index.
     *
     * @param datasetIndex index of the park cycle
     */
    public void parkCycle12VChanged(final int datasetIndex) {
        // Same precondition as the drive overload: datasetIndex must be within the 12V park cycle
        // log.
        final CycleLogData12V cycleLogData12V = this.batteryDiag2Model.getCycleLogData12V();
        final ParkCycleElement12V parkCycleElement = cycleLogData12V.getParkCycleLog()
                .get(datasetIndex);

        parkCycle12VChanged(parkCycleElement);
    }

    /** {@inheritDoc} */
    @Override
    public void driveSingleValues12VChanged(final CycleLogData12V cycleLogData) {
        this.scrollPane.setViewportView(new DriveSingleValuesPanel(cycleLogData, this));
    }

    /** {@inheritDoc} */
    @Override
    public void parkSingleValues12VChanged(final CycleLogData12V cycleLogData) {
        this.scrollPane.setViewportView(new ParkSingleValuesPanel(cycleLogData, this));
    }

    /** {@inheritDoc} */
    @Override
    public void chargeBalance48VChanged(final CycleLogData48V cycleLogData) {
        this.scrollPane.setViewportView(new ChargeBalancePanel48V(cycleLogData, this));
    }

    /** {@inheritDoc} */
    @Override
    public void driveCycle48VChanged(final int datasetIndex) {
        // If the model has no 48V data, nothing happens and the previous view stays visible; an
        // index outside the drive log is not checked.
        final Optional<CycleLogData48V> cycleLogData48V = this.batteryDiag2Model.getCycleLogData48V();

        if (cycleLogData48V.isPresent()) {
            this.scrollPane.setViewportView(
                    new DriveCyclePanel48V(cycleLogData48V.get().getDriveCycleLog()
                            .get(datasetIndex), this.readDate));
        }
    }

    /** {@inheritDoc} */
    @Override
    public void parkCycle48VChanged(final int datasetIndex) {
        // Same as the drive variant: an empty Optional leaves the view untouched.
        final Optional<CycleLogData48V> cycleLogData48V = this.batteryDiag2Model.getCycleLogData48V();

        if (cycleLogData48V.isPresent()) {
            this.scrollPane.setViewportView(
                    new ParkCyclePanel48V(cycleLogData48V.get().getParkCycleLog()
                            .get(datasetIndex), this.readDate));
        }
    }

    /** {@inheritDoc} */
    @Override
    public void driveCycleSingleValues48VChanged(final CycleLogData48V cycleLogData) {
        this.scrollPane.setViewportView(new SingleValuesPanel48V(cycleLogData, this));
    }

    /** {@inheritDoc} */
    @Override
    public void chargeBalance12VSecondaryChanged(final CycleLogData12VSecondary cycleLogData) {
        this.scrollPane.setViewportView(new ChargeBalancePanel12VSecondary(cycleLogData, this));
    }

    /** {@inheritDoc} */
    @Override
    public void driveSingleValues12VSecondaryChanged(final CycleLogData12VSecondary cycleLogData) {
        this.scrollPane.setViewportView(new DriveSingleValuesPanel12VSecondary(cycleLogData, this));
    }

    /** {@inheritDoc} */
    @Override
    public void driveCycle12VSecondaryChanged(final int datasetIndex) {
        // An empty Optional means no 12V secondary data, so the view is left unchanged.
        final Optional<CycleLogData12VSecondary> cycleLogData12VSecondary = this.batteryDiag2Model
                .getCycleLogData12VSecondary();

        if (cycleLogData12VSecondary.isPresent()) {
            this.scrollPane.setViewportView(new DriveCyclePanel12VSecondary(
                    cycleLogData12VSecondary.get().getDriveCycleLog()
                            .get(datasetIndex), this.readDate));
        }
    }

    /** {@inheritDoc} */
    @Override
    public void driveCycleHVChanged(final DriveCycleElementHV driveCycleElement) {
        // Besides the selected element, the HV drive panel also receives the log's warm data and
        // the whole HV log, so the HV log must be present even when the element is passed in
        // directly.
        final Optional<CycleLogDataHV> cycleLogDataHV = this.batteryDiag2Model.getCycleLogDataHV();

        if (cycleLogDataHV.isPresent()) {
            this.scrollPane.setViewportView(new DriveCyclePanelHV(driveCycleElement,
                    cycleLogDataHV.get().getWarmData(), cycleLogDataHV.get(), this.readDate));
        }
    }

    /**
     * Shows the HV drive cycle with the given index.
     *
     * @param datasetIndex index of the drive cycle
     */
    public void driveCycleHVChanged(final int datasetIndex) {
        // The lookup runs only when HV data exists; the delegate call then fetches the same
        // Optional again before building the panel.
        final Optional<CycleLogDataHV> cycleLogDataHV = this.batteryDiag2Model.getCycleLogDataHV();

        if (cycleLogDataHV.isPresent()) {
            final DriveCycleElementHV driveCycleElement = cycleLogDataHV.get()
                    .getDriveCycleLog().get(datasetIndex);

            driveCycleHVChanged(driveCycleElement);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void parkCycleHVChanged(final ParkCycleElementHV parkCycleElement) {
        // The HV park panel also needs the full HV log, so an absent log means no panel is shown.
        final Optional<CycleLogDataHV> cycleLogDataHV = this.batteryDiag2Model.getCycleLogDataHV();

        if (cycleLogDataHV.isPresent()) {
            this.scrollPane.setViewportView(new ParkCyclePanelHV(parkCycleElement, cycleLogDataHV.get(), this.readDate));
        }
    }

    /**
     * Shows the HV park cycle with the given index.
     *
     * @param datasetIndex index of the park cycle
     */
    public void parkCycleHVChanged(final int datasetIndex) {
        // For example, index 2 selects the third entry of the HV park cycle log, which is then
        // shown through the element overload.
        final Optional<CycleLogDataHV> cycleLogDataHV = this.batteryDiag2Model.getCycleLogDataHV();

        if (cycleLogDataHV.isPresent()) {
            final ParkCycleElementHV parkCycleElement = cycleLogDataHV.get()
                    .getParkCycleLog().get(datasetIndex);

            parkCycleHVChanged(parkCycleElement);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void energyBalanceHVChanged(final CycleLogDataHV cycleLogData) {
        this.scrollPane.setViewportView(new EnergyBalancePanelHV(cycleLogData, this));
    }

    /** {@inheritDoc} */    
    @Override
    public void setSpinner(final IntegerSpinner integerSpinner) {
        // A later call replaces the earlier spinner; passing null turns updateSpinner into a
        // no-op.
        this.integerSpinner = integerSpinner;
    }

    /**
     * Updates value of the spinner.
     *
     * @param index new index
     */
    public void updateSpinner(final int index) {
        // Calls made before a spinner is registered are silently ignored.
        if (this.integerSpinner != null) {
            this.integerSpinner.setValue(index);
        }
    }

    /**
     * Updates selection of drive index.
     *
     * @param selectedIndex selected drive index
     */
    public void updateDriveSelection(final int selectedIndex) {
        // Only records the index; it does not change what is displayed.
        lastSelectedDriveIndex = selectedIndex;
    }

    /**
     * Gets the value of last selected drive index.
     *
     * @return selected drive index value
     */
    public int getLastSelectedDriveIndex() {
        return lastSelectedDriveIndex;
    }

    /**
     * Gets the stored batteryDiag2Model.
     *
     * @return the batterydiag model
     */
    public BatteryDiag2Model getBatteryDiagModel() {
        return this.batteryDiag2Model;
    }
}
