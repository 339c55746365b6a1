package com.ixtatia.fusoko.batterydiag3.gui;

import com.ixtatia.fusoko.batterydiag3.data.DriveCyclelogData12V;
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
 * This data panel displays a series of Data Sets extracted from a drive cycle.
 */
@SuppressWarnings("serial")
public class DriveCycleDataPanel extends AbstractCycleDataPanel {
	
    /**
     * The {@link Logger} for this class.
     */
    private static final Logger LOGGER = LogManager.getLogger(DriveCycleDataPanel.class);

	/**
	 * Changer spinner for the user to select the specific data set for which the graphs will be displayed in the
	 * ChartPanel.
	 */
	private final IntegerSpinner integerSpinner;

	/** Listener informed about selection changes */
	private final transient CycleDataChangedListener listener;

	/**
	 * Constructor.
	 * 
	 * @param batteryDiagGui
	 *            GUI top level class;
	 * @param listener
	 *            listener which will be informed when simple changes of the selected element are done.
	 * @param driveCycle
	 *            Data extracted from the 12V drive cycle logdata;
	 * @param datasetIndex 
	 *            the index of the current dataset being displayed.
	 */
	protected DriveCycleDataPanel(BatteryDiag3GUI batteryDiagGui, CycleDataChangedListener listener,
			DriveCyclelogData12V driveCycle, int datasetIndex) {

		// The super constructor runs before relevantData, the spinner and the listener are
		// assigned, so it cannot see them.
		super(batteryDiagGui, datasetIndex);

		super.relevantData = driveCycle.getRelevantData();

		integerSpinner = getIntegerSpinner();

		this.listener = listener;

		// The spinner and listener are assigned before initialize, so both exist when it runs.
		initialize(BatteryDiag3Text.TXT_DRIVING_CYCLE, integerSpinner, getDetailsButton());
	}

	private IntegerSpinner getIntegerSpinner() {
		TitledBorder spinnerBorder = BorderFactory.createTitledBorder(BatteryDiag3Text.TXT_DATA_RECORD);
		// The spinner shows 1-based record numbers: dataset index 0 shows as 1. The allowed range
		// is 1 to 100.
		IntegerSpinner spinner = new IntegerSpinner((datasetIndex + 1), 1, 100);
		spinner.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
		spinner.setBorder(spinnerBorder);
		spinner.setListener(new IntegerSpinnerChangedListener());
		spinner.setEnabled(true);
		return spinner;
	}

	/**
	 * Listener for the spinner.
	 */
	public class IntegerSpinnerChangedListener implements IntegerChangerListener {

		@Override
		public void valueChanged(int newValue) {
			// Converts the 1-based spinner value back to a 0-based dataset index. The listener is
			// notified only when the index actually changes, so re-selecting the same record sends
			// nothing.
			int newActiveElement = newValue - 1;
			if (newActiveElement != datasetIndex) {
				datasetIndex = newActiveElement;
				updateElement();
			}
		}

	}

	/**
	 * listener is dereferenced without a check, so a null listener throws NullPointerException
	 * here.
	 */
	public void updateElement() {
		LOGGER.debug("DRIVE: CurrentDatasetIndex = " + datasetIndex);
		listener.driveCycleDataPanelChanged(datasetIndex);
	}

	private JButton getDetailsButton() {
		JButton detailsButton = new JButton(BatteryDiag3Text.TXT_DETAILS);
		detailsButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				// The spinner holds a 1-based number. The GUI spinner gets that number, and the
				// data switch gets the 0-based index, so spinner 3 selects index 2.
				int currentDatasetNumber = integerSpinner.getValue();
				LOGGER.debug("DRIVE: CurrentDatasetNumber = " + currentDatasetNumber);
		        batteryDiagGui.updateSpinner(currentDatasetNumber);
                batteryDiagGui.driveCycle12VChanged(currentDatasetNumber - 1);
			}
		});
		return detailsButton;
	}

	/** Set the integer spinner value.
	 * @param currentDatasetNumber The dataset number.
	 */
	public void setSpinnerValue(int currentDatasetNumber) {
		// Expects a 1-based record number, matching what the spinner displays.
		integerSpinner.setValue(currentDatasetNumber);
		
	}

}
