/*
 * Shows the battery diagnosis view. A split pane holds a SelectionPanel on the left and a scroll
 * pane on the right. Each ElementChangedListener callback from the selection panel puts a newly
 * built detail panel into that scroll pane's viewport. The index-based callbacks look up the
 * element in the model's 48V or HV cycle log and pass it to the element-based callbacks. If the
 * model holds no log of the needed kind, these callbacks leave the view unchanged. The class also
 * keeps the spinner it is given and the last selected drive and park indices, which are handed to
 * several detail panels through this.
 */
package com.ixtatia.fusoko.batterydiag.gui;

import com.ixtatia.fusoko.batterydiag.data.BatteryDiagModel;
import com.ixtatia.fusoko.batterydiag.data.hv.CycleLogDataHV;
import com.ixtatia.fusoko.batterydiag.data.v12.CycleLogData12V;
import com.ixtatia.fusoko.batterydiag.data.v48.CycleLogData48V;
import com.ixtatia.fusoko.batterydiag.data.v48.DriveCycleElement48V;
import com.ixtatia.fusoko.batterydiag.data.v48.ParkCycleElement48V;
import com.ixtatia.fusoko.batterydiag.gui.hv.DriveCyclePanelHV;
import com.ixtatia.fusoko.batterydiag.gui.hv.EnergyBalancePanelHV;
import com.ixtatia.fusoko.batterydiag.gui.hv.ParkCyclePanelHV;
import com.ixtatia.fusoko.batterydiag.gui.v12.ElementPanel;
import com.ixtatia.fusoko.batterydiag.gui.v12.GeneralViewPanel;
import com.ixtatia.fusoko.batterydiag.gui.v48.ChargeBalancePanel;
import com.ixtatia.fusoko.batterydiag.gui.v48.DriveCyclePanel;
import com.ixtatia.fusoko.batterydiag.gui.v48.ParkCyclePanel;
import com.ixtatia.fusoko.batterydiag.gui.v48.SingleValuesPanel48V;
import com.ixtatia.fusoko.batterydiag.parser.hv.DriveCycleElementHV;
import com.ixtatia.fusoko.batterydiag.parser.hv.ParkCycleElementHV;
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
 * Main class for displaying all the data from the logs.
 */
public class BatteryDiagGUI extends JPanel implements SelectionPanel.ElementChangedListener
{

    /**
     * Obtained once when the class is loaded and shared by every instance; it is used only to
     * create the split pane.
     */
    private static AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();

    private final JSplitPane splitPane;
    /**
     * Marked transient, so the model is skipped if this Swing panel is serialized.
     */
    private final transient BatteryDiagModel batteryDiagModel;

    private final Date readDate;
    private final JScrollPane scrollPane;

    /**
     * Null until setSpinner is called; until then updateSpinner does nothing.
     */
    private IntegerSpinner integerSpinner;

    /**
     * -1 means nothing has been selected yet; both indices change only through
     * updateDriveSelection and updateParkSelection.
     */
    private int lastSelectedDriveIndex = -1;
    private int lastSelectedParkIndex = -1;

    /**
     * Constructor
     *
     * @param batteryDiagModel
     *            model
     * @param readDate
     *            date of the measurement
     */
    public BatteryDiagGUI(BatteryDiagModel batteryDiagModel, final Date readDate)
    {
        this.batteryDiagModel = batteryDiagModel;
        this.readDate = readDate;
        // Right side of the split pane; every detail callback replaces the component in its
        // viewport.
        scrollPane = new JScrollPane();
        scrollPane.setAutoscrolls(true);

        // ------ left pane ------ //
        JScrollPane leftPanel = new JScrollPane();
        leftPanel.setAutoscrolls(true);
        leftPanel.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
        leftPanel.setLayout(new ScrollPaneLayout());
        leftPanel.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        leftPanel.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);

        // The selection panel gets this object as its listener, so its choices come back through
        // the callbacks below.
        SelectionPanel selectionPanel = new SelectionPanel(batteryDiagModel, this);
        leftPanel.setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER, selectionPanel);
        leftPanel.setViewportView(selectionPanel);

        // ------ split pane ------ //
        splitPane = factory.createBrowserSplitPane();
        splitPane.setLeftComponent(leftPanel);
        splitPane.setPreferredSize(new Dimension(800, 600));
        // A resize weight of 0 gives all extra width to the right pane. Disabling the split pane
        // keeps the divider fixed at 180 pixels.
        splitPane.setResizeWeight(0.0);
        splitPane.setDividerLocation(180);
        splitPane.setEnabled(false);
        splitPane.setRightComponent(scrollPane);

        // ------ main panel -----//
        this.setLayout(new BorderLayout());
        add(splitPane, BorderLayout.CENTER);

    }

    @Override
    public void parkCycle48VChanged(ParkCycleElement48V parkCycleElement)
    {
        // The 48V log decides whether the element is valid. A valid element is shown, and an
        // invalid one gives a panel built with null. When no 48V log is present, the view stays as
        // it was.
        Optional<CycleLogData48V> dataOptional = batteryDiagModel.getCycleLogData48V();
        if(dataOptional.isPresent())
        {
            ParkCyclePanel parkCyclePanel;
            boolean isValid = dataOptional.get().isValidElement(parkCycleElement);
            if(isValid)
            {
                parkCyclePanel = new ParkCyclePanel(parkCycleElement);
            }
            else
            {
                parkCyclePanel = new ParkCyclePanel(null);
            }

            scrollPane.setViewportView(parkCyclePanel);
        }
    }

    @Override
    public void parkCycle48VChanged(int datasetIndex)
    {
        Optional<CycleLogData48V> dataOptional = batteryDiagModel.getCycleLogData48V();
        if(dataOptional.isPresent())
        {
            // The index is passed unchecked to the log's get, so an index outside the park log is
            // not caught here.
            ParkCycleElement48V parkElement =
                    dataOptional.get().getParkCycleLog().get(datasetIndex);
            parkCycle48VChanged(parkElement);
        }
    }

    @Override
    public void driveCycle48VChanged(DriveCycleElement48V driveCycleElement)
    {
        Optional<CycleLogData48V> dataOptional = batteryDiagModel.getCycleLogData48V();
        if(dataOptional.isPresent())
        {
            // Same rule as for park cycles: an invalid drive element gives a panel built with
            // null, and a missing 48V log leaves the view unchanged.
            DriveCyclePanel driveCyclePanel;
            boolean isValid = dataOptional.get().isValidElement(driveCycleElement);
            if(isValid)
            {
                driveCyclePanel = new DriveCyclePanel(driveCycleElement);
            }
            else
            {
                driveCyclePanel = new DriveCyclePanel(null);
            }
            scrollPane.setViewportView(driveCyclePanel);
        }
    }

    @Override
    public void driveCycle48VChanged(int datasetIndex)
    {
        Optional<CycleLogData48V> dataOptional = batteryDiagModel.getCycleLogData48V();
        if(dataOptional.isPresent())
        {
            // The index is passed unchecked to the drive log's get.
            DriveCycleElement48V driveElement =
                    dataOptional.get().getDriveCycleLog().get(datasetIndex);
            driveCycle48VChanged(driveElement);
        }
    }

    @Override
    public void singleValues48VChanged(CycleLogData48V cycleLogData)
    {
        // The panel receives this object, so it can reach the spinner, the selection indices and
        // the model.
        SingleValuesPanel48V singleValuesPanel48V = new SingleValuesPanel48V(cycleLogData, this);
        scrollPane.setViewportView(singleValuesPanel48V);
    }

    @Override
    public void chargeBalance48VChanged(CycleLogData48V cycleLogData)
    {
        ChargeBalancePanel chargeBalancePanel = new ChargeBalancePanel(cycleLogData, this);
        scrollPane.setViewportView(chargeBalancePanel);
    }

    @Override
    public void overallView12VChanged(SelectionPanel.DATA log, CycleLogData12V newCycleLogData)
    {
        // The log kind chosen in the selection panel and the 12V cycle data go straight to the new
        // panel, together with this object.
        GeneralViewPanel viewPanel = new GeneralViewPanel(log, newCycleLogData, this);
        scrollPane.setViewportView(viewPanel);
    }

    @Override
    public void element12VChanged(SelectionPanel.DATA log, int datasetIndex)
    {
        // Trace data and cycle log data are taken fresh from the model on each call, together with
        // the read date given to the constructor.
        ElementPanel ePanel = new ElementPanel(
                batteryDiagModel.getCurrentTraceData(), batteryDiagModel.getCycleLogData(),
                log, datasetIndex, readDate);
        scrollPane.setViewportView(ePanel);
    }

    @Override
    public void driveCycleHVChanged(DriveCycleElementHV driveCycleElement)
    {
        Optional<CycleLogDataHV> dataOpt = batteryDiagModel.getCycleLogDataHV();
        if(dataOpt.isPresent())
        {
            // Unlike the 48V path, the element is shown without a validity check. The panel also
            // gets the log's warm data, the whole HV log and the read date.
            DriveCyclePanelHV driveCyclePanel = new DriveCyclePanelHV(driveCycleElement,
                    dataOpt.get().getWarmData(), dataOpt.get(), readDate);
            scrollPane.setViewportView(driveCyclePanel);
        }
    }

    public void driveCycleHVChanged(int datasetIndex)
    {
        Optional<CycleLogDataHV> dataOpt = batteryDiagModel.getCycleLogDataHV();
        if(dataOpt.isPresent())
        {
            // The index is passed unchecked to the HV drive log's get.
            DriveCycleElementHV driveCycle = dataOpt.get().getDriveCycleLog().get(datasetIndex);
            driveCycleHVChanged(driveCycle);
        }
    }

    @Override
    public void parkCycleHVChanged(ParkCycleElementHV parkCycleElement)
    {
        Optional<CycleLogDataHV> dataOpt = batteryDiagModel.getCycleLogDataHV();
        if(dataOpt.isPresent())
        {
            // The panel gets the element, the whole HV log and the read date; no validity check is
            // made.
            ParkCyclePanelHV parkCyclePanel = new ParkCyclePanelHV(parkCycleElement, dataOpt.get(), readDate);
            scrollPane.setViewportView(parkCyclePanel);
        }
    }

    public void parkCycleHVChanged(int datasetIndex)
    {
        Optional<CycleLogDataHV> dataOpt = batteryDiagModel.getCycleLogDataHV();
        if(dataOpt.isPresent())
        {
            // The index is passed unchecked to the HV park log's get.
            ParkCycleElementHV parkCycle = dataOpt.get().getParkCycleLog().get(datasetIndex);
            parkCycleHVChanged(parkCycle);
        }
    }

    @Override
    public void energyBalanceHVChanged(CycleLogDataHV cycleLogData)
    {
        // The panel receives this object so it can call back into the view.
        EnergyBalancePanelHV energyBalancePanel = new EnergyBalancePanelHV(cycleLogData, this);
        scrollPane.setViewportView(energyBalancePanel);
    }

    @Override
    public void setDebugPanel(JPanel debugPanel)
    {
        // Shows any given panel in the right pane, replacing whatever detail view was there.
        scrollPane.setViewportView(debugPanel);
    }

    @Override
    public void setSpinner(IntegerSpinner spinner)
    {
        integerSpinner = spinner;
    }

    /**
     * Does nothing until a spinner has been set through setSpinner.
     */
    public void updateSpinner(int selectedIndex)
    {
        if(integerSpinner != null)
        {
            integerSpinner.setValue(selectedIndex);
        }
    }

    public void updateDriveSelection(int selectedIndex)
    {
        // Only stores the index; nothing on screen changes.
        lastSelectedDriveIndex = selectedIndex;
    }

    public int getLastSelectedDriveIndex()
    {
        return lastSelectedDriveIndex;
    }

    public void updateParkSelection(int selectedIndex)
    {
        // Only stores the index; nothing on screen changes.
        lastSelectedParkIndex = selectedIndex;
    }

    public int getLastSelectedParkIndex()
    {
        return lastSelectedParkIndex;
    }

    public BatteryDiagModel getBatteryDiagModel()
    {
        return batteryDiagModel;
    }
}
