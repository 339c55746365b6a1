/*
 * Presents a selector for parking-cycle records: a spinner showing 1-based record numbers and a
 * details button, both handed to the inherited initialize with the parking-cycle title. When the
 * spinner moves to a different record, its value is turned into the 0-based datasetIndex and sent
 * to the CycleDataChangedListener. The details button instead reads the spinner's current number,
 * passes it to the main GUI's spinner, and asks the GUI to show that parking cycle by its 0-based
 * index. setSpinnerValue lets outside code move the spinner to a given record number.
 */
package com.ixtatia.fusoko.batterydiag3.gui;

import com.ixtatia.fusoko.batterydiag3.data.ParkCyclelogData12V;
import com.ixtatia.fusoko.batterydiag3.text.BatteryDiag3Text;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.border.TitledBorder;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The class {@code ParkCycleDataPanel} provides the panel for viewing the parking cycle data.
 *
 */
public class ParkCycleDataPanel extends AbstractCycleDataPanel {

    private static final Logger LOGGER = LogManager.getLogger(ParkCycleDataPanel.class);


    /**
     * Holds the 1-based record number; the details button's click handler reads it at click time.
     */
    private final IntegerSpinner integerSpinner;
    /**
     * Receives the 0-based index each time the spinner moves to a different record; transient, so
     * Java serialization of the panel skips it.
     */
    private final transient CycleDataChangedListener listener;


    /**
     * Constructor. Creates a new instance of type {@code ParkCycleDataPanel}.
     *
     * @param batteryDiagGui      the battery diagnosis GUI instance to use.
     * @param listener            the cycle data changed listener to use.
     * @param parkCyclelogData     the cyclelog data to use.
     * @param index               the index of the selected data element.
     */
    protected ParkCycleDataPanel(BatteryDiag3GUI batteryDiagGui,
                                 CycleDataChangedListener listener,
                                 ParkCyclelogData12V parkCyclelogData,
                                 int index) {
        super(batteryDiagGui, index);
        // relevantData is an inherited field and is set here before initialize runs.
        relevantData = parkCyclelogData.getRelevantData();
        this.integerSpinner = getIntegerSpinner();
        this.listener = listener;
        // integerSpinner must already be assigned when the details button is built, because the
        // button's handler reads that field.
        initialize(BatteryDiag3Text.TXT_PARKING_CYCLE, integerSpinner, getDetailsButton());
    }


    protected IntegerSpinner getIntegerSpinner() {
        TitledBorder spinnerBorder = BorderFactory.createTitledBorder(BatteryDiag3Text.TXT_DATA_RECORD);
        // Starts at datasetIndex + 1, so index 0 shows as record 1; the spinner accepts values
        // from 1 to 100.
        IntegerSpinner spinner = new IntegerSpinner(datasetIndex + 1, 1, 100);
        spinner.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
        spinner.setBorder(spinnerBorder);
        spinner.setListener(new IntegerSpinnerChangedListener());
        spinner.setEnabled(true);
        return spinner;
    }

    public class IntegerSpinnerChangedListener implements IntegerChangerListener {
        @Override
        public void valueChanged(int newValue) {
            // Converts back to 0-based, so spinner value 3 selects index 2; if the index is
            // unchanged, no notification is sent.
            int newActiveElement = newValue - 1;
            if (newActiveElement != datasetIndex) {
                datasetIndex = newActiveElement;
                updateElement();
            }
        }
    }

    public void updateElement() {
        LOGGER.debug("PARK: CurrentDatasetIndex = " + datasetIndex);
        listener.parkCycleDataPanelChanged(datasetIndex);
    }

    protected JButton getDetailsButton() {
        JButton detailsButton = new JButton(BatteryDiag3Text.TXT_DETAILS);
        detailsButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                int currentDatasetNumber = integerSpinner.getValue();
                LOGGER.debug("PARK: CurrentDatasetNumber = " + currentDatasetNumber);
                batteryDiagGui.updateSpinner(currentDatasetNumber);
                // The GUI spinner gets the 1-based number and the cycle selection gets the 0-based
                // index, so record 5 becomes index 4.
                batteryDiagGui.parkCycle12VChanged(currentDatasetNumber -1);
            }
        });
        return detailsButton;
    }

    public void setSpinnerValue(int currentDatasetNumber) {
        integerSpinner.setValue(currentDatasetNumber);
    }

}
