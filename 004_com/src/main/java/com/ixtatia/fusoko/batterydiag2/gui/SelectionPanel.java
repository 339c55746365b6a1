/*
 * Builds a single-column control panel that lets the user pick which battery diagnosis view to
 * show, and tells an ElementChangedListener which data to draw. initialize creates a dataset
 * spinner, an abnormal-dataset filter toggle and the 12 V buttons, which are always present. It
 * then adds 12 V secondary, 48 V and HV button groups only when the model holds that data; HV also
 * needs the show flag. When two or more optional groups exist, a combo box swaps which group is on
 * screen. Each button listener updates the shared view, filter and index state and restyles the
 * buttons; cycle views also refresh the spinner filter before updateElement pushes the chosen data
 * to the listener.
 */
package com.ixtatia.fusoko.batterydiag2.gui;

import com.ixtatia.fusoko.batterydiag2.data.BatteryDiag2Model;
import com.ixtatia.fusoko.batterydiag2.data.CurrentTraceData;
import com.ixtatia.fusoko.batterydiag2.data.GeneralData;
import com.ixtatia.fusoko.batterydiag2.data.hv.CycleLogDataHV;
import com.ixtatia.fusoko.batterydiag2.data.v12.CycleLogData12V;
import com.ixtatia.fusoko.batterydiag2.data.v12secondary.CycleLogData12VSecondary;
import com.ixtatia.fusoko.batterydiag2.data.v48.CycleLogData48V;
import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
import com.ixtatia.fusoko.batterydiag2.parser.hv.DriveCycleElementHV;
import com.ixtatia.fusoko.batterydiag2.parser.hv.ParkCycleElementHV;
import com.ixtatia.fusoko.batterydiag2.parser.v12.DriveCycleElement12V;
import com.ixtatia.fusoko.batterydiag2.parser.v12.GeneralDataElement;
import com.ixtatia.fusoko.batterydiag2.parser.v12.ParkCycleElement12V;
import com.ixtatia.fusoko.batterydiag2.parser.v48.DriveCycleElement48V;
import com.ixtatia.fusoko.batterydiag2.parser.v48.ParkCycleElement48V;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.controls.BrowserComboBox;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Lays its controls out in one GridBagLayout column. The inner listener classes read and write the
 * panel's state fields directly, so every view change goes through the same few fields and the
 * same two update methods.
 */
public class SelectionPanel extends JPanel {

	private static final Logger LOGGER = LogManager.getLogger(SelectionPanel.class);

	/**
	 * Logged when updateElement or updateSpinner meets a view type that has no branch there. In
	 * updateSpinner that covers every view except the seven cycle views.
	 */
	private static final String TYPE_IS_NOT_SUPPORTED = "Type is not supported!";

	private static final int START_GRID_Y = 10;

	/**
	 * Used only as minimum sizes for buttons, the combo box and labels; the BOTH fill in the
	 * layout constraints can stretch the controls beyond them.
	 */
	private static final int BUTTON_HEIGHT = 28;
	private static final int BUTTON_WIDTH = 50;
	private static final int LABEL_HEIGHT = 20;

	private static final String PANEL_NAME = "selectionPanel";

	/**
	 * Names given through setName so each control can be found by name at run time.
	 */
	private static final String FILTER_BUTTON = "filterButton";

	private static final String CHARGE_BALANCE_12V_BUTTON = "chargeBalance12vButton";
	private static final String PARK_CYCLE_12V_BUTTON = "parkCycle12vButton";
	private static final String PARK_ALL_CYCLES_12V_BUTTON = "parkAllCycles12vButton";
	private static final String DRIVE_CYCLE_12V_BUTTON = "driveCycle12vButton";
	private static final String DRIVE_ALL_CYCLES_12V_BUTTON = "driveAllCycles12vButton";
	private static final String CURRENT_TRACE_BUTTON = "driveCurrentTraceButton";
	private static final String CHARGE_BALANCE_48V_BUTTON = "chargeBalance48vButton";
	private static final String PARK_CYCLE_48V_BUTTON = "parkCycle48vButton";
	private static final String DRIVE_CYCLE_48V_BUTTON = "driveCycle48vButton";
	private static final String DRIVE_ALL_CYCLES_48V_BUTTON = "driveAllCycles48vButton";
	private static final String CHARGE_BALANCE_12V_SECONDARY_BUTTON = "chargeBalance12vSecondaryButton";
	private static final String DRIVE_CYCLE_12V_SECONDARY_BUTTON = "driveCycle12vSecondaryButton";
	private static final String DRIVE_ALL_CYCLES_12V_SECONDARY_BUTTON = "driveAllCycles12vSecondaryButton";

	/**
	 * Unlike the other button names, these three are public, so code outside this class can refer
	 * to the HV buttons by name.
	 */
	public static final String ENERGY_BALANCE_HV_BUTTON = "energyBalanceHvButton";
	public static final String PARK_CYCLE_HV_BUTTON = "parkCycleHvButton";
	public static final String DRIVE_CYCLE_HV_BUTTON = "driveCycleHvButton";

	private static final String LABEL_TEXT_12V = "12 V";
	private static final String LABEL_TEXT_48V = "48 V";
	private static final String LABEL_TEXT_HV = BatteryDiag2Text.TXT_HOCHVOLT;
	private static final String LABEL_TEXT_12V_SEC = BatteryDiag2Text.TXT_SECONDARY_12V;

	/**
	 * Static and shared by every panel; it creates all labels, buttons and the combo box so they
	 * match the presenter's look.
	 */
	private static AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();

	/**
	 * setBorderAndBackground treats a button as selected only when the border it receives equals
	 * this object, so the selected style must always be applied with exactly this instance.
	 */
	private final transient Border selectedBorder = BorderFactory.createLoweredBevelBorder();
	private final transient Border defaultBorder = BorderFactory.createRaisedBevelBorder();

	private final Font labelFont = new Font("Arial Unicode", Font.BOLD, 16);

	private final transient BatteryDiag2Model theModel;
	private final transient ElementChangedListener listener;

	/**
	 * The view currently shown. It starts at 12 V charge balance, which is why only
	 * chargeBalance12vButton gets the selected style at build time and why initialize ends by
	 * sending the 12 V charge balance data to the listener.
	 */
	private DATA dataDisplayed = DATA.CHARGE_BALANCE_12V;
	/**
	 * True while the user has toggled the abnormal-dataset filter on. It only has an effect
	 * together with canFilter, because updateIntegerSpinnerForFilter applies the filter only when
	 * both flags are true.
	 */
	private boolean filterActive;
	/**
	 * True only while a cycle view with abnormal datasets is shown; every non-cycle listener
	 * resets it to false, and it gates the filter button.
	 */
	private boolean canFilter;
	/**
	 * Zero-based index of the dataset shown in cycle views; the spinner displays it plus one. No
	 * view listener resets it, so the index carries over: dataset 5 chosen in the drive view is
	 * still index 4 after switching to the park view.
	 */
	private int activeElement;

	/**
	 * The fields for the secondary, 48 V and HV groups stay null when that data is absent, which
	 * is why setBorderAndBackground and setSelectedButton both skip null buttons.
	 */
	private JButton chargeBalance12vButton;
	private JButton parkCycle12vButton;
	private JButton parkAllCycles12vButton;
	private JButton driveCycle12vButton;
	private JButton driveAllCycles12vButton;
	private JButton currentTraceButton;
	private JLabel secondary12vLabel;
	private JButton driveCycle12vSecondaryButton;
	private JButton driveAllCycles12vSecondaryButton;
	private JButton chargeBalance12vSecondaryButton;
	private JLabel forty8vLabel;
	private JButton chargeBalance48vButton;
	private JButton parkCycle48vButton;
	private JButton driveCycle48vButton;
	private JButton driveAllCycles48vButton;
	private JLabel hvLabel;
	private JButton energyBalanceHvButton;
	private JButton parkCycleHvButton;
	private JButton driveCycleHvButton;

	/**
	 * Holds every view button that was created, in creation order. setSelectedButton restyles only
	 * the buttons in this list, so a new view button must be added here to lose its highlight when
	 * another view is picked.
	 */
	private final List<JButton> buttons;
	private IntegerSpinner integerSpinner;
	private JButton filterButton;

	/**
	 * Keeps the model and listener before building the controls, because initialize queries the
	 * model for optional data and sends the first view to the listener.
	 */
	public SelectionPanel(final BatteryDiag2Model model, final ElementChangedListener listener) {
		theModel = model;
		this.listener = listener;
		canFilter = false;
		buttons = new ArrayList<>();

		initialize();
	}

	/**
	 * Creates all controls, places the rows in the order the combo box listener expects, and shows
	 * the initial 12 V charge balance view. The model must already hold its data, because the
	 * optional groups are chosen only here, once.
	 */
	private void initialize() {
		setName(PANEL_NAME);
		setLayout(new GridBagLayout());
		setBackground(SwingDeliveryUI.getPresenterBackgroundColor());

		final TitledBorder integerSpinnerBorder = BorderFactory.createTitledBorder(BatteryDiag2Text.TXT_DATASET);

		// activeElement is still 0 here, so the spinner starts at 1. It stays disabled because the
		// initial charge balance view has no datasets to step through.
		integerSpinner = new IntegerSpinner(activeElement + 1, 1, 100);
		integerSpinner.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
		integerSpinner.setBorder(integerSpinnerBorder);
		integerSpinner.setListener(new IntegerSpinnerChangedListener());
		integerSpinner.setEnabled(false);

		// Set label for filtering
		final JLabel filterLabel = factory.createBrowserLabel(BatteryDiag2Text.TXT_FILTER + ":");
		filterLabel.setFont(labelFont);
		filterLabel.setMinimumSize(new Dimension(BUTTON_WIDTH, LABEL_HEIGHT));
		filterLabel.setHorizontalAlignment(SwingConstants.CENTER);

		// Set button to filter values
		filterButton = factory.createBrowserButton(BatteryDiag2Text.TXT_ABNORMAL_DATASETS);
		filterButton.setName(FILTER_BUTTON);
		filterButton.addActionListener(new FilterButtonListener());
		filterButton.setMinimumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));
		// Disabled until a cycle view whose data has abnormal datasets is selected.
		filterButton.setEnabled(false);

		// Set label for buttons 12V
		final JLabel voltage12Label = factory.createBrowserLabel(LABEL_TEXT_12V);
		voltage12Label.setFont(labelFont);
		voltage12Label.setMinimumSize(new Dimension(BUTTON_WIDTH, LABEL_HEIGHT));
		voltage12Label.setHorizontalAlignment(SwingConstants.CENTER);

		// Set button for 12 V charge balance graph
		chargeBalance12vButton = factory.createBrowserButton(BatteryDiag2Text.TXT_CHARGE_BALANCE);
		chargeBalance12vButton.setName(CHARGE_BALANCE_12V_BUTTON);
		chargeBalance12vButton.addActionListener(new ChargeBalance12vButtonListener());
		// A button gets the yellow selected style only when its view matches dataDisplayed.
		// Otherwise charge balance and current trace buttons default to white, park buttons to
		// PARK_GRAY and drive buttons to DRIVE_GRAY. setSelectedButton uses the same colors later.
		setBorderAndBackground(chargeBalance12vButton, dataDisplayed == DATA.CHARGE_BALANCE_12V ? selectedBorder : defaultBorder);
		chargeBalance12vButton.setMinimumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));

		// Set button for 12 V park cycle graphs
		parkCycle12vButton = factory.createBrowserButton(BatteryDiag2Text.TXT_PARKING_CYCLE);
		parkCycle12vButton.setName(PARK_CYCLE_12V_BUTTON);
		parkCycle12vButton.addActionListener(new ParkCycle12vButtonListener());
		setBorderAndBackground(parkCycle12vButton, dataDisplayed == DATA.PARK_CYCLE_12V ? selectedBorder : defaultBorder,
				Colors.PARK_GRAY);
		parkCycle12vButton.setMinimumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));

		// Set button for 12 V park all data graphs
		parkAllCycles12vButton = factory.createBrowserButton(BatteryDiag2Text.TXT_SINGLE_VALUES_PARK);
		parkAllCycles12vButton.setName(PARK_ALL_CYCLES_12V_BUTTON);
		parkAllCycles12vButton.addActionListener(new ParkAllCycles12vButtonListener());
		setBorderAndBackground(parkAllCycles12vButton, dataDisplayed == DATA.PARK_SINGLE_VALUES_12V ? selectedBorder : defaultBorder,
				Colors.PARK_GRAY);
		parkAllCycles12vButton.setMinimumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));

		// Set button for 12 V drive cycle graphs
		driveCycle12vButton = factory.createBrowserButton(BatteryDiag2Text.TXT_DRIVING_CYCLE);
		driveCycle12vButton.setName(DRIVE_CYCLE_12V_BUTTON);
		driveCycle12vButton.addActionListener(new DriveCycle12vButtonListener());
		setBorderAndBackground(driveCycle12vButton, dataDisplayed == DATA.DRIVE_CYCLE_12V ? selectedBorder : defaultBorder,
				Colors.DRIVE_GRAY);
		driveCycle12vButton.setMinimumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));

		// Set button for 12 V drive all data graphs
		driveAllCycles12vButton = factory.createBrowserButton(BatteryDiag2Text.TXT_SINGLE_VALUES_DRIVE);
		driveAllCycles12vButton.setName(DRIVE_ALL_CYCLES_12V_BUTTON);
		driveAllCycles12vButton.addActionListener(new DriveAllCycles12vButtonListener());
		setBorderAndBackground(driveAllCycles12vButton, dataDisplayed == DATA.DRIVE_SINGLE_VALUES_12V ? selectedBorder : defaultBorder,
				Colors.DRIVE_GRAY);
		driveAllCycles12vButton.setMinimumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));

		// Set button for current trace data graphs
		currentTraceButton = factory.createBrowserButton(BatteryDiag2Text.TXT_STORED_DATA);
		currentTraceButton.setName(CURRENT_TRACE_BUTTON);
		currentTraceButton.addActionListener(new CurrentTraceButtonListener());
		setBorderAndBackground(currentTraceButton, dataDisplayed == DATA.CURRENT_TRACE ? selectedBorder : defaultBorder);
		currentTraceButton.setMinimumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));

		// add buttons to list to have an overview
		buttons.add(chargeBalance12vButton);
		buttons.add(parkCycle12vButton);
		buttons.add(parkAllCycles12vButton);
		buttons.add(driveCycle12vButton);
		buttons.add(driveAllCycles12vButton);
		buttons.add(currentTraceButton);

		// set button for 12V secondary if current log files are from set
		final Optional<CycleLogData12VSecondary> cycleLogData12VSecondary = theModel.getCycleLogData12VSecondary();
		final boolean isSecondaryPresent = cycleLogData12VSecondary.isPresent();
		if (isSecondaryPresent) {
			// Set label for buttons 12V Secondary
			secondary12vLabel = factory.createBrowserLabel(LABEL_TEXT_12V_SEC);
			secondary12vLabel.setFont(labelFont);
			secondary12vLabel.setMinimumSize(new Dimension(BUTTON_WIDTH, LABEL_HEIGHT));
			secondary12vLabel.setHorizontalAlignment(SwingConstants.CENTER);

			// Set button for 12 V secondary charge balance graph
			chargeBalance12vSecondaryButton = factory.createBrowserButton(BatteryDiag2Text.TXT_CHARGE_BALANCE);
			chargeBalance12vSecondaryButton.setName(CHARGE_BALANCE_12V_SECONDARY_BUTTON);
			chargeBalance12vSecondaryButton.addActionListener(new ChargeBalance12VSecondaryButtonListener());
			setBorderAndBackground(chargeBalance12vSecondaryButton,
					dataDisplayed == DATA.CHARGE_BALANCE_12V_SECONDARY ? selectedBorder : defaultBorder);
			chargeBalance12vSecondaryButton.setMinimumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));

			// Set button for 12 V secondary drive cycle graphs
			driveCycle12vSecondaryButton = factory.createBrowserButton(BatteryDiag2Text.TXT_DRIVING_CYCLE);
			driveCycle12vSecondaryButton.setName(DRIVE_CYCLE_12V_SECONDARY_BUTTON);
			driveCycle12vSecondaryButton
			.addActionListener(new DriveCycle12vSecondaryButtonListener(cycleLogData12VSecondary.get().hasDriveCycleAbnormality()));
			setBorderAndBackground(driveCycle12vSecondaryButton,
					dataDisplayed == DATA.DRIVE_CYCLE_12V_SECONDARY ? selectedBorder : defaultBorder, Colors.DRIVE_GRAY);
			driveCycle12vSecondaryButton.setMinimumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));

			// Set button for 12 V secondary drive all
			driveAllCycles12vSecondaryButton = factory.createBrowserButton(BatteryDiag2Text.TXT_SINGLE_VALUES_DRIVE);
			driveAllCycles12vSecondaryButton.setName(DRIVE_ALL_CYCLES_12V_SECONDARY_BUTTON);
			driveAllCycles12vSecondaryButton.addActionListener(new DriveAllCycles12vSecondaryButtonListener());
			setBorderAndBackground(driveAllCycles12vSecondaryButton,
					dataDisplayed == DATA.DRIVE_SINGLE_VALUES_12V_SECONDARY ? selectedBorder : defaultBorder, Colors.DRIVE_GRAY);
			driveAllCycles12vSecondaryButton.setMinimumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));

			// add buttons for 12V secondary to list
			buttons.add(chargeBalance12vSecondaryButton);
			buttons.add(driveCycle12vSecondaryButton);
			buttons.add(driveAllCycles12vSecondaryButton);
		}

		// set button for 48V if current log files are from set
		final Optional<CycleLogData48V> cycleLogData48V = theModel.getCycleLogData48V();
		final boolean is48vPresent = cycleLogData48V.isPresent();
		if (is48vPresent) {
			forty8vLabel = factory.createBrowserLabel(LABEL_TEXT_48V);
			forty8vLabel.setFont(labelFont);
			forty8vLabel.setMinimumSize(new Dimension(BUTTON_WIDTH, LABEL_HEIGHT));
			forty8vLabel.setHorizontalAlignment(SwingConstants.CENTER);

			// Set button for 48 V charge balance graph
			chargeBalance48vButton = factory.createBrowserButton(BatteryDiag2Text.TXT_CHARGE_BALANCE);
			chargeBalance48vButton.setName(CHARGE_BALANCE_48V_BUTTON);
			chargeBalance48vButton.addActionListener(new ChargeBalance48VButtonListener());
			setBorderAndBackground(chargeBalance48vButton, dataDisplayed == DATA.CHARGE_BALANCE_48V ? selectedBorder : defaultBorder);
			chargeBalance48vButton.setMinimumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));

			// Set button for 48 V park cycle graphs
			parkCycle48vButton = factory.createBrowserButton(BatteryDiag2Text.TXT_PARKING_CYCLE);
			parkCycle48vButton.setName(PARK_CYCLE_48V_BUTTON);
			parkCycle48vButton.addActionListener(new ParkCycle48VButtonListener(cycleLogData48V.get().hasParkCycleAbnormality()));
			setBorderAndBackground(parkCycle48vButton, dataDisplayed == DATA.PARK_CYCLE_48V ? selectedBorder : defaultBorder,
					Colors.PARK_GRAY);
			parkCycle48vButton.setMinimumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));

			// Set button for 48 V Drive Cycle Graph
			driveCycle48vButton = factory.createBrowserButton(BatteryDiag2Text.TXT_DRIVING_CYCLE);
			driveCycle48vButton.setName(DRIVE_CYCLE_48V_BUTTON);
			driveCycle48vButton.addActionListener(new DriveCycle48VButtonListener(cycleLogData48V.get().hasDriveCycleAbnormality()));
			setBorderAndBackground(driveCycle48vButton, dataDisplayed == DATA.DRIVE_CYCLE_48V ? selectedBorder : defaultBorder,
					Colors.DRIVE_GRAY);
			driveCycle48vButton.setMinimumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));

			// Set button for 48 V Drive All Graph
			driveAllCycles48vButton = factory.createBrowserButton(BatteryDiag2Text.TXT_SINGLE_VALUES_PARK);
			driveAllCycles48vButton.setName(DRIVE_ALL_CYCLES_48V_BUTTON);
			driveAllCycles48vButton.addActionListener(new DriveAllCycle48vButtonListener());
			setBorderAndBackground(driveAllCycles48vButton, dataDisplayed == DATA.DRIVE_SINGLE_VALUES_48V ? selectedBorder : defaultBorder,
					Colors.PARK_GRAY);
			driveAllCycles48vButton.setMinimumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));

			buttons.add(chargeBalance48vButton);
			buttons.add(parkCycle48vButton);
			buttons.add(driveCycle48vButton);
			buttons.add(driveAllCycles48vButton);
		}

		// HV buttons need both HV data in the model and the model's showHvData flag. Every later
		// HV check repeats this pair of conditions.
		final boolean showHvData = theModel.getShowHvData();
		// set button for HV if current cycle log files are from set
		final Optional<CycleLogDataHV> cycleLogDataHV = theModel.getCycleLogDataHV();
		final boolean isHvPresent = cycleLogDataHV.isPresent();
		if (isHvPresent && showHvData) {
			hvLabel = factory.createBrowserLabel(LABEL_TEXT_HV);
			hvLabel.setFont(labelFont);
			hvLabel.setMinimumSize(new Dimension(BUTTON_WIDTH, LABEL_HEIGHT));
			hvLabel.setHorizontalAlignment(SwingConstants.CENTER);

			// Set button for HV energy balance graph
			energyBalanceHvButton = factory.createBrowserButton(BatteryDiag2Text.TXT_CHARGE_BALANCE);
			energyBalanceHvButton.setName(ENERGY_BALANCE_HV_BUTTON);
			energyBalanceHvButton.addActionListener(new EnergyBalanceHVButtonListener());
			setBorderAndBackground(energyBalanceHvButton, dataDisplayed == DATA.ENERGY_BALANCE_HV ? selectedBorder : defaultBorder);
			energyBalanceHvButton.setMinimumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));

			// Set button for HV park cycle graphs
			parkCycleHvButton = factory.createBrowserButton(BatteryDiag2Text.TXT_PARKING_CYCLE);
			parkCycleHvButton.setName(PARK_CYCLE_HV_BUTTON);
			parkCycleHvButton.addActionListener(new ParkCycleHVButtonListener(cycleLogDataHV.get().hasParkCycleAbnormality()));
			setBorderAndBackground(parkCycleHvButton, dataDisplayed == DATA.PARK_CYCLE_HV ? selectedBorder : defaultBorder,
					Colors.PARK_GRAY);
			parkCycleHvButton.setMinimumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));

			// Set button for HV Drive Cycle Graph
			driveCycleHvButton = factory.createBrowserButton(BatteryDiag2Text.TXT_DRIVING_CYCLE);
			driveCycleHvButton.setName(DRIVE_CYCLE_HV_BUTTON);
			driveCycleHvButton.addActionListener(new DriveCycleHVButtonListener(cycleLogDataHV.get().hasDriveCycleAbnormality()));
			setBorderAndBackground(driveCycleHvButton, dataDisplayed == DATA.DRIVE_CYCLE_HV ? selectedBorder : defaultBorder,
					Colors.DRIVE_GRAY);
			driveCycleHvButton.setMinimumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));

			buttons.add(energyBalanceHvButton);
			buttons.add(parkCycleHvButton);
			buttons.add(driveCycleHvButton);
		}

		// All controls share column 0. gridy counts rows, and each control takes the next row.
		final GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.anchor = GridBagConstraints.NORTH;
		c.fill = GridBagConstraints.BOTH;

		int gridy = 0;

		// Rows 0 to 3 hold the spinner, filter label, filter button and 12 V label; the six 12 V
		// buttons then take rows 4 to 9, leaving gridy at 10.
		c.gridy = gridy++;
		c.insets = new Insets(1, 1, 1, 1);
		add(integerSpinner, c);
		c.gridy = gridy++;
		add(filterLabel, c);
		c.gridy = gridy++;
		add(filterButton, c);
		c.gridy = gridy++;
		add(voltage12Label, c);

		c.gridy = gridy++;
		// Larger bottom insets separate the button groups visually: 4 after charge balance and
		// after park single values, 8 after drive single values, 12 after current trace.
		c.insets = new Insets(1, 1, 4, 1);
		add(chargeBalance12vButton, c);
		c.gridy = gridy++;
		c.insets = new Insets(1, 1, 1, 1);
		add(parkCycle12vButton, c);
		c.gridy = gridy++;
		c.insets = new Insets(1, 1, 4, 1);
		add(parkAllCycles12vButton, c);
		c.gridy = gridy++;
		c.insets = new Insets(1, 1, 1, 1);
		add(driveCycle12vButton, c);
		c.gridy = gridy++;
		c.insets = new Insets(1, 1, 8, 1);
		add(driveAllCycles12vButton, c);
		c.gridy = gridy++;
		c.insets = new Insets(1, 1, 12, 1);
		add(currentTraceButton, c);

		// Resets the insets so the combo box or optional label placed next does not inherit the 12
		// pixel gap.
		c.insets = new Insets(1, 1, 1, 1);
		BrowserComboBox additionalDataSelectionComboBox;

		// At most one of the seven branches below runs, because each one tests a different
		// presence pattern of secondary, 48 V and HV (HV meaning present and shown). The combo box
		// goes at row 10 without incrementing gridy, and it is component 10 after the ten controls
		// above; DataSelectionActionListener relies on this when it uses 11. Its first item is a
		// selection prompt, so no optional group is visible until one is picked.
		if (isSecondaryPresent && is48vPresent && isHvPresent && showHvData) {
			// Secondary, 48V and HV data exist
			additionalDataSelectionComboBox = createComboBox(
					new String[] { BatteryDiag2Text.TXT_SELECTION, LABEL_TEXT_12V_SEC, LABEL_TEXT_48V, LABEL_TEXT_HV });

			c.gridy = gridy;
			add(additionalDataSelectionComboBox, c);
		}
		if (!isSecondaryPresent && is48vPresent && isHvPresent && showHvData) {
			// only 48V and HV data exist
			additionalDataSelectionComboBox = createComboBox(new String[] { BatteryDiag2Text.TXT_SELECTION, LABEL_TEXT_48V, LABEL_TEXT_HV });

			c.gridy = gridy;
			add(additionalDataSelectionComboBox, c);
		}
		if (isSecondaryPresent && !is48vPresent && isHvPresent && showHvData) {
			// only Secondary and HV data exist
			additionalDataSelectionComboBox = createComboBox(new String[] { BatteryDiag2Text.TXT_SELECTION, LABEL_TEXT_12V_SEC, LABEL_TEXT_HV });

			c.gridy = gridy;
			add(additionalDataSelectionComboBox, c);
		}
		if (isSecondaryPresent && is48vPresent && (!isHvPresent || !showHvData)) {
			// only Secondary and 48V exist
			additionalDataSelectionComboBox = createComboBox(new String[] { BatteryDiag2Text.TXT_SELECTION, LABEL_TEXT_12V_SEC, LABEL_TEXT_48V });

			c.gridy = gridy;
			add(additionalDataSelectionComboBox, c);
		}
		// When only one optional group exists, there is no combo box. Its label takes row 10 and
		// its buttons start at row 11, shown permanently.
		if (isSecondaryPresent && !is48vPresent && (!isHvPresent || !showHvData)) {
			// only Secondary exists
			c.gridy = gridy++;
			add(secondary12vLabel, c);

			update12vSecButtons(gridy);
		}
		if (!isSecondaryPresent && is48vPresent && (!isHvPresent || !showHvData)) {
			// only 48V exists
			c.gridy = gridy++;
			add(forty8vLabel, c);

			update48vButtons(gridy);
		}
		if (!isSecondaryPresent && !is48vPresent && isHvPresent && showHvData) {
			// only HV exists
			c.gridy = gridy++;
			add(hvLabel, c);

			updateHvButtons(gridy);
		}

		// The listener receives the spinner before the first render, so it can refer to the
		// spinner when the first view is drawn.
		listener.setSpinner(integerSpinner);

		// Matches the default dataDisplayed, so the first chart fits the preselected charge
		// balance button.
		final CycleLogData12V cycleLogData12V = theModel.getCycleLogData12V();
		listener.chargeBalance12VChanged(cycleLogData12V);
	}

	/**
	 * Builds the group selector. Every entry goes through DataSelectionActionListener, so choosing
	 * an item swaps the visible button group and clicks that group's first button.
	 */
	private BrowserComboBox createComboBox(final String[] comboBoxLabels) {
		final BrowserComboBox additionalDataSelectionComboBox = factory.createBrowserComboBox(comboBoxLabels);
		additionalDataSelectionComboBox.addActionListener(new DataSelectionActionListener());
		additionalDataSelectionComboBox.setMinimumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));
		additionalDataSelectionComboBox.setFont(labelFont);
		// The custom renderer centers the entries in the drop-down list.
		additionalDataSelectionComboBox.setRenderer(new DataSelectionListCellRenderer());
		return additionalDataSelectionComboBox;
	}

	/**
	 * Places the three secondary buttons on consecutive rows starting at gridy. It is called by
	 * initialize when secondary is the only group, and by the combo box listener after the old
	 * group is removed. The buttons must exist, which is true only when secondary data was present
	 * at build time.
	 */
	private void update12vSecButtons(final int gridy) {
		final GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.fill = GridBagConstraints.BOTH;

		int gridyLocal = gridy;

		gbc.gridy = gridyLocal++;
		gbc.insets = new Insets(1, 1, 4, 1);
		add(chargeBalance12vSecondaryButton, gbc);
		gbc.gridy = gridyLocal++;
		gbc.insets = new Insets(1, 1, 4, 1);
		add(driveCycle12vSecondaryButton, gbc);
		gbc.gridy = gridyLocal++;
		gbc.insets = new Insets(1, 1, 1, 1);
		add(driveAllCycles12vSecondaryButton, gbc);
	}

	/**
	 * Places the four 48 V buttons on consecutive rows from gridy, with a smaller bottom inset on
	 * the last one. The 48 V buttons must have been created in initialize.
	 */
	private void update48vButtons(final int gridy) {
		final GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.fill = GridBagConstraints.BOTH;

		int gridyLocal = gridy;

		gbc.gridy = gridyLocal++;
		gbc.insets = new Insets(1, 1, 4, 1);
		add(chargeBalance48vButton, gbc);
		gbc.gridy = gridyLocal++;
		gbc.insets = new Insets(1, 1, 4, 1);
		add(parkCycle48vButton, gbc);
		gbc.gridy = gridyLocal++;
		gbc.insets = new Insets(1, 1, 4, 1);
		add(driveCycle48vButton, gbc);
		gbc.gridy = gridyLocal++;
		gbc.insets = new Insets(1, 1, 1, 1);
		add(driveAllCycles48vButton, gbc);
	}

	/**
	 * Places the three HV buttons on consecutive rows from gridy. Unlike the other two group
	 * methods it is public, so callers outside this class can also place the HV group.
	 */
	public void updateHvButtons(final int gridy) {
		final GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.fill = GridBagConstraints.BOTH;

		int gridyLocal = gridy;

		gbc.gridy = gridyLocal++;
		gbc.insets = new Insets(1, 1, 4, 1);
		add(energyBalanceHvButton, gbc);
		gbc.gridy = gridyLocal++;
		gbc.insets = new Insets(1, 1, 4, 1);
		add(parkCycleHvButton, gbc);
		gbc.gridy = gridyLocal++;
		gbc.insets = new Insets(1, 1, 1, 1);
		add(driveCycleHvButton, gbc);
	}

	/**
	 * Re-reads the model on every call and dispatches on dataDisplayed. Balance and single-value
	 * views send the whole log. 12 V and HV cycle views send the element at activeElement, while
	 * the 48 V and secondary cycle views send only the index. The 12 V cycle cases index the log
	 * directly, so activeElement must be inside that log's range.
	 */
	private void updateElement() {
		final CycleLogData12V cycleLogData12V = theModel.getCycleLogData12V();
		final Optional<CycleLogData48V> cycleLogData48V = theModel.getCycleLogData48V();
		final Optional<CycleLogData12VSecondary> cycleLogData12VSecondary = theModel.getCycleLogData12VSecondary();
		final Optional<CycleLogDataHV> cycleLogDataHV = theModel.getCycleLogDataHV();

		switch (dataDisplayed) {
		case CHARGE_BALANCE_12V:
			listener.chargeBalance12VChanged(cycleLogData12V);
			break;
		case DRIVE_CYCLE_12V:
			// The 12 V drive cycle view also needs the general data element alongside the selected
			// drive cycle.
			final GeneralData generalData = theModel.getGeneralData();
			final GeneralDataElement generalDataElement = generalData.getGeneralDataElement();
			final DriveCycleElement12V driveCycleElement = cycleLogData12V.getDriveCycleLog().get(activeElement);
			listener.driveCycle12VChanged(driveCycleElement, generalDataElement);
			break;
		case PARK_CYCLE_12V:
			final ParkCycleElement12V parkCycleElement = cycleLogData12V.getParkCycleLog().get(activeElement);
			listener.parkCycle12VChanged(parkCycleElement);
			break;
		case DRIVE_SINGLE_VALUES_12V:
			listener.driveSingleValues12VChanged(cycleLogData12V);
			break;
		case PARK_SINGLE_VALUES_12V:
			listener.parkSingleValues12VChanged(cycleLogData12V);
			break;
		case CHARGE_BALANCE_12V_SECONDARY:
			if (cycleLogData12VSecondary.isPresent()) {
				listener.chargeBalance12VSecondaryChanged(cycleLogData12VSecondary.get());
			}
			break;
		// Only the index is passed; the listener looks up the secondary drive cycle itself.
		case DRIVE_CYCLE_12V_SECONDARY:
			if (cycleLogData12VSecondary.isPresent()) {
				listener.driveCycle12VSecondaryChanged(activeElement);
			}
			break;
		case DRIVE_SINGLE_VALUES_12V_SECONDARY:
			if (cycleLogData12VSecondary.isPresent()) {
				listener.driveSingleValues12VSecondaryChanged(cycleLogData12VSecondary.get());
			}
			break;
		case CURRENT_TRACE:
			final CurrentTraceData currentTraceData = theModel.getCurrentTraceData();
			listener.currentTraceChanged(currentTraceData);
			break;
		case CHARGE_BALANCE_48V:
			if (cycleLogData48V.isPresent()) {
				listener.chargeBalance48VChanged(cycleLogData48V.get());
			}
			break;
		// An empty or null 48 V drive log means the listener is not called at all, so an index is
		// never sent for a log without entries.
		case DRIVE_CYCLE_48V:
			if (cycleLogData48V.isPresent()) {
				final List<DriveCycleElement48V> driveCycleLog = cycleLogData48V.get().getDriveCycleLog();
				if (driveCycleLog != null && !driveCycleLog.isEmpty()) {
					listener.driveCycle48VChanged(activeElement);
				}
			}
			break;
		case PARK_CYCLE_48V:
			if (cycleLogData48V.isPresent()) {
				final List<ParkCycleElement48V> parkCycleLog = cycleLogData48V.get().getParkCycleLog();
				if (parkCycleLog != null && !parkCycleLog.isEmpty()) {
					listener.parkCycle48VChanged(activeElement);
				}
			}
			break;
		case DRIVE_SINGLE_VALUES_48V:
			if (cycleLogData48V.isPresent()) {
				listener.driveCycleSingleValues48VChanged(cycleLogData48V.get());
			}
			break;
		case ENERGY_BALANCE_HV:
			if (cycleLogDataHV.isPresent()) {
				listener.energyBalanceHVChanged(cycleLogDataHV.get());
			}
			break;
		// The HV cycle views pass the element itself, taken at activeElement, and only after the
		// log is checked for null and emptiness.
		case DRIVE_CYCLE_HV:
			if (cycleLogDataHV.isPresent()) {
				final List<DriveCycleElementHV> driveCycleLogHV = cycleLogDataHV.get().getDriveCycleLog();
				if (driveCycleLogHV != null && !driveCycleLogHV.isEmpty()) {
					listener.driveCycleHVChanged(driveCycleLogHV.get(activeElement));
				}
			}
			break;
		case PARK_CYCLE_HV:
			if (cycleLogDataHV.isPresent()) {
				final List<ParkCycleElementHV> parkCycleLogHV = cycleLogDataHV.get().getParkCycleLog();
				if (parkCycleLogHV != null && !parkCycleLogHV.isEmpty()) {
					listener.parkCycleHVChanged(parkCycleLogHV.get(activeElement));
				}
			}
			break;
		default:
			LOGGER.error(TYPE_IS_NOT_SUPPORTED);
			break;
		}
	}

	/**
	 * Picks the zero-based abnormal-dataset indices for the current cycle view and applies or
	 * removes the spinner filter. Missing optional data removes the filter. It is called only from
	 * cycle view listeners and from the filter button, which acts only while canFilter is true, a
	 * state only cycle listeners set.
	 */
	private void updateSpinner() {
		final Optional<CycleLogData48V> cycleLogData48V = theModel.getCycleLogData48V();
		final Optional<CycleLogData12VSecondary> cycleLogData12VSecondary = theModel.getCycleLogData12VSecondary();
		final Optional<CycleLogDataHV> cycleLogDataHV = theModel.getCycleLogDataHV();

		switch (dataDisplayed) {
		case DRIVE_CYCLE_12V:
			updateIntegerSpinnerForFilter(theModel.getCycleLogData12V().getAbnormalDriveData());
			break;
		case PARK_CYCLE_12V:
			updateIntegerSpinnerForFilter(theModel.getCycleLogData12V().getAbnormalParkData());
			break;
		case DRIVE_CYCLE_12V_SECONDARY:
			if (cycleLogData12VSecondary.isPresent()) {
				updateIntegerSpinnerForFilter(cycleLogData12VSecondary.get().getDriveCycleAbnormalDataIndex());
			} else {
				integerSpinner.removeFilter();
			}
			break;
		case DRIVE_CYCLE_48V:
			if (cycleLogData48V.isPresent()) {
				updateIntegerSpinnerForFilter(cycleLogData48V.get().getDriveCycleAbnormalDataIndex());
			} else {
				integerSpinner.removeFilter();
			}
			break;
		case PARK_CYCLE_48V:
			if (cycleLogData48V.isPresent()) {
				updateIntegerSpinnerForFilter(cycleLogData48V.get().getParkCycleAbnormalDataIndex());
			} else {
				integerSpinner.removeFilter();
			}
			break;
		case DRIVE_CYCLE_HV:
			if (cycleLogDataHV.isPresent()) {
				updateIntegerSpinnerForFilter(cycleLogDataHV.get().getDriveCycleAbnormalDataIndex());
			} else {
				integerSpinner.removeFilter();
			}
			break;
		case PARK_CYCLE_HV:
			if (cycleLogDataHV.isPresent()) {
				updateIntegerSpinnerForFilter(cycleLogDataHV.get().getParkCycleAbnormalDataIndex());
			} else {
				integerSpinner.removeFilter();
			}
			break;
		default:
			LOGGER.error(TYPE_IS_NOT_SUPPORTED);
			break;
		}
	}

	/**
	 * Filters only when the user toggled the filter on and the view can filter. An empty list
	 * changes nothing: the filter is neither set nor removed and activeElement keeps its value.
	 * Otherwise activeElement takes the one-based position returned by setFilter, minus one, so
	 * the next updateElement shows a filtered dataset.
	 */
	private void updateIntegerSpinnerForFilter(List<Integer> filter) {
		if (filterActive && canFilter) {
			if (!filter.isEmpty()) {
				activeElement = integerSpinner.setFilter(adjustFilterForDisplay(filter)) - 1;
			}
		} else {
			integerSpinner.removeFilter();
		}
	}

	/**
	 * Turns zero-based dataset indices into the one-based values the spinner shows, for example
	 * [0, 3, 7] becomes [1, 4, 8]. The result is a new list, so the model's list is not changed.
	 */
	private List<Integer> adjustFilterForDisplay(List<Integer> filter) {
		final List<Integer> adjusted = new ArrayList<>(filter.size());
		for (Integer value : filter) {
			adjusted.add(value + 1);
		}
		return adjusted;
	}

	/**
	 * Keeps the filter button's yellow selected look in step with the flag; it does not refresh
	 * the spinner itself.
	 */
	private void setFilterActive(boolean active) {
		filterActive = active;
		if (filterActive) {
			setBorderAndBackground(filterButton, selectedBorder);
		} else {
			setBorderAndBackground(filterButton, defaultBorder);
		}
	}

	/**
	 * Variant for buttons whose unselected background is white.
	 */
	private void setBorderAndBackground(JButton button, Border border) {
		setBorderAndBackground(button, border, Color.WHITE);
	}

	/**
	 * Makes the button opaque so the background color set below is painted. Selection is decided
	 * by comparing the border with selectedBorder: a match gives yellow and the selected state,
	 * anything else gives defaultColor and unselected.
	 */
	private void setBorderAndBackground(JButton button, Border border, Color defaultColor) {
		if (button != null) {
			if (!button.isOpaque()) {
				button.setOpaque(true);
			}
			button.setBorder(border);
			if (selectedBorder.equals(border)) {
				button.setBackground(Color.YELLOW);
				button.setSelected(true);
			} else {
				button.setBackground(defaultColor);
				button.setSelected(false);
			}
		}
	}

	/**
	 * Highlights one button and resets every other listed button to its group color. The drive and
	 * park colors here must match the colors given at creation; for example
	 * driveAllCycles48vButton is gray for park in both places. A new button therefore needs the
	 * same color in both spots.
	 */
	private void setSelectedButton(JButton selectedButton) {
		for (final JButton button : buttons) {
			if (button != null) {
				if (!button.isOpaque()) {
					button.setOpaque(true);
				}
				if (button.equals(selectedButton)) {
					button.setSelected(true);
					button.setBorder(selectedBorder);
					button.setBackground(Color.YELLOW);
				} else {
					button.setSelected(false);
					button.setBorder(defaultBorder);
					if (button.equals(driveCycle12vButton) ||
							button.equals(driveAllCycles12vButton) ||
							button.equals(driveCycle12vSecondaryButton) ||
							button.equals(driveAllCycles12vSecondaryButton) ||
							button.equals(driveCycle48vButton) ||
							button.equals(driveCycleHvButton)) {
						button.setBackground(Colors.DRIVE_GRAY);
					} else if (button.equals(parkCycle12vButton) ||
							button.equals(parkAllCycles12vButton) ||
							button.equals(parkCycle48vButton) ||
							button.equals(driveAllCycles48vButton) ||
							button.equals(parkCycleHvButton)) {
						button.setBackground(Colors.PARK_GRAY);
					} else {
						button.setBackground(Color.WHITE);
					}
				}
			}
		}
	}

	/**
	 * Non-cycle views all follow this pattern: switch the view, clear both filter flags, disable
	 * the spinner and filter button, restyle, render. updateSpinner is skipped because it has no
	 * branch for these views.
	 */
	public class ChargeBalance12vButtonListener implements ActionListener {

		@Override
		public void actionPerformed(final ActionEvent event) {
			dataDisplayed = DATA.CHARGE_BALANCE_12V;

			canFilter = false;
			setFilterActive(false);

			integerSpinner.setEnabled(false);
			filterButton.setEnabled(false);

			setSelectedButton(chargeBalance12vButton);
			updateElement();
		}
	}

	/**
	 * Cycle views all follow this pattern. canFilter comes from the data, and the filter is
	 * switched off only when it cannot apply, so a filter left on stays on across cycle views that
	 * can filter. updateSpinner runs before updateElement so activeElement is first moved onto a
	 * filtered dataset.
	 */
	public class ParkCycle12vButtonListener implements ActionListener {

		@Override
		public void actionPerformed(final ActionEvent event) {
			dataDisplayed = DATA.PARK_CYCLE_12V;

			canFilter = theModel.getCycleLogData12V().hasAbnormalParkData();
			if (!canFilter) {
				setFilterActive(false);
			}

			integerSpinner.setEnabled(true);
			filterButton.setEnabled(canFilter);

			setSelectedButton(parkCycle12vButton);
			updateSpinner();
			updateElement();
		}

	}

	public class ParkAllCycles12vButtonListener implements ActionListener {

		@Override
		public void actionPerformed(final ActionEvent event) {
			dataDisplayed = DATA.PARK_SINGLE_VALUES_12V;

			canFilter = false;
			setFilterActive(false);

			integerSpinner.setEnabled(false);
			filterButton.setEnabled(false);

			setSelectedButton(parkAllCycles12vButton);
			updateElement();
		}

	}

	/**
	 * Same cycle pattern as the park listener, using the model's abnormal drive data at click
	 * time.
	 */
	public class DriveCycle12vButtonListener implements ActionListener {

		@Override
		public void actionPerformed(final ActionEvent event) {
			dataDisplayed = DATA.DRIVE_CYCLE_12V;

			canFilter = theModel.getCycleLogData12V().hasAbnormalDriveData();
			if (!canFilter) {
				setFilterActive(false);
			}

			integerSpinner.setEnabled(true);
			filterButton.setEnabled(canFilter);

			setSelectedButton(driveCycle12vButton);
			updateSpinner();
			updateElement();
		}

	}

	public class DriveAllCycles12vButtonListener implements ActionListener {

		@Override
		public void actionPerformed(final ActionEvent event) {
			dataDisplayed = DATA.DRIVE_SINGLE_VALUES_12V;

			canFilter = false;
			setFilterActive(false);

			integerSpinner.setEnabled(false);
			filterButton.setEnabled(false);

			setSelectedButton(driveAllCycles12vButton);
			updateElement();
		}

	}

	/**
	 * Current trace has no dataset index, so the spinner and filter are turned off before the
	 * trace data is sent.
	 */
	public final class CurrentTraceButtonListener implements ActionListener {

		@Override
		public void actionPerformed(final ActionEvent event) {
			dataDisplayed = DATA.CURRENT_TRACE;

			canFilter = false;
			setFilterActive(false);

			integerSpinner.setEnabled(false);
			filterButton.setEnabled(false);

			setSelectedButton(currentTraceButton);
			updateElement();
		}

	}

	public class ChargeBalance12VSecondaryButtonListener implements ActionListener {

		@Override
		public void actionPerformed(final ActionEvent event) {
			dataDisplayed = DATA.CHARGE_BALANCE_12V_SECONDARY;

			canFilter = false;
			setFilterActive(false);

			integerSpinner.setEnabled(false);
			filterButton.setEnabled(false);

			setSelectedButton(chargeBalance12vSecondaryButton);
			updateElement();
		}

	}

	/**
	 * The abnormality flag is fixed when initialize builds the button, so later changes to the
	 * secondary data do not change whether filtering is offered.
	 */
	public class DriveCycle12vSecondaryButtonListener implements ActionListener {
		private final boolean hasDriveCycleAbnormality;

		private DriveCycle12vSecondaryButtonListener(boolean hasDriveCycleAbnormality) {
			this.hasDriveCycleAbnormality = hasDriveCycleAbnormality;
		}

		@Override
		public void actionPerformed(final ActionEvent event) {
			dataDisplayed = DATA.DRIVE_CYCLE_12V_SECONDARY;

			canFilter = hasDriveCycleAbnormality;
			if (!canFilter) {
				setFilterActive(false);
			}

			integerSpinner.setEnabled(true);
			filterButton.setEnabled(canFilter);

			setSelectedButton(driveCycle12vSecondaryButton);
			updateSpinner();
			updateElement();
		}

	}

	public class DriveAllCycles12vSecondaryButtonListener implements ActionListener {

		@Override
		public void actionPerformed(final ActionEvent event) {
			dataDisplayed = DATA.DRIVE_SINGLE_VALUES_12V_SECONDARY;

			canFilter = false;
			setFilterActive(false);

			integerSpinner.setEnabled(false);
			filterButton.setEnabled(false);

			setSelectedButton(driveAllCycles12vSecondaryButton);
			updateElement();
		}

	}

	public class ChargeBalance48VButtonListener implements ActionListener {

		@Override
		public void actionPerformed(final ActionEvent event) {
			dataDisplayed = DATA.CHARGE_BALANCE_48V;

			canFilter = false;
			setFilterActive(false);

			integerSpinner.setEnabled(false);
			filterButton.setEnabled(false);

			setSelectedButton(chargeBalance48vButton);
			updateElement();
		}
	}

	/**
	 * Same cycle pattern, using the 48 V park abnormality flag captured when the button was built.
	 */
	public class ParkCycle48VButtonListener implements ActionListener {
		private final boolean hasParkCycleAbnormality;

		public ParkCycle48VButtonListener(boolean hasParkCycleAbnormality) {
			this.hasParkCycleAbnormality = hasParkCycleAbnormality;
		}

		@Override
		public void actionPerformed(final ActionEvent event) {
			dataDisplayed = DATA.PARK_CYCLE_48V;

			canFilter = hasParkCycleAbnormality;
			if (!canFilter) {
				setFilterActive(false);
			}

			integerSpinner.setEnabled(true);
			filterButton.setEnabled(canFilter);

			setSelectedButton(parkCycle48vButton);
			updateSpinner();
			updateElement();
		}

	}

	/**
	 * Same cycle pattern for the 48 V drive view, with its flag captured at build time.
	 */
	public class DriveCycle48VButtonListener implements ActionListener {
		private final boolean hasDriveCycleAbnormality;

		public DriveCycle48VButtonListener(boolean hasDriveCycleAbnormality) {
			this.hasDriveCycleAbnormality = hasDriveCycleAbnormality;
		}

		@Override
		public void actionPerformed(final ActionEvent event) {
			dataDisplayed = DATA.DRIVE_CYCLE_48V;

			canFilter = hasDriveCycleAbnormality;
			if (!canFilter) {
				setFilterActive(false);
			}

			integerSpinner.setEnabled(true);
			filterButton.setEnabled(canFilter);

			setSelectedButton(driveCycle48vButton);
			updateSpinner();
			updateElement();
		}

	}

	/**
	 * Single-value view for 48 V drive data; it is styled with the park color here as well as in
	 * setSelectedButton.
	 */
	public class DriveAllCycle48vButtonListener implements ActionListener {

		@Override
		public void actionPerformed(final ActionEvent event) {
			dataDisplayed = DATA.DRIVE_SINGLE_VALUES_48V;

			canFilter = false;
			setFilterActive(false);

			integerSpinner.setEnabled(false);
			filterButton.setEnabled(false);

			setSelectedButton(driveAllCycles48vButton);
			updateElement();
		}
	}

	/**
	 * HV balance view follows the non-cycle pattern, so the spinner and filter are disabled.
	 */
	public class EnergyBalanceHVButtonListener implements ActionListener {

		@Override
		public void actionPerformed(final ActionEvent e) {
			dataDisplayed = DATA.ENERGY_BALANCE_HV;

			canFilter = false;
			setFilterActive(false);

			integerSpinner.setEnabled(false);
			filterButton.setEnabled(false);

			setSelectedButton(energyBalanceHvButton);
			updateElement();
		}
	}

	/**
	 * HV park view; the captured flag decides whether the filter button is enabled.
	 */
	public class ParkCycleHVButtonListener implements ActionListener {
		private final boolean hasParkCycleAbnormality;

		public ParkCycleHVButtonListener(boolean hasParkCycleAbnormality) {
			this.hasParkCycleAbnormality = hasParkCycleAbnormality;
		}

		@Override
		public void actionPerformed(final ActionEvent e) {
			dataDisplayed = DATA.PARK_CYCLE_HV;

			canFilter = hasParkCycleAbnormality;
			if (!canFilter) {
				setFilterActive(false);
			}

			integerSpinner.setEnabled(true);
			filterButton.setEnabled(canFilter);

			setSelectedButton(parkCycleHvButton);
			updateSpinner();
			updateElement();
		}
	}

	/**
	 * HV drive view; its element is sent by updateElement only when the HV drive log is not empty.
	 */
	public class DriveCycleHVButtonListener implements ActionListener {
		private final boolean hasDriveCycleAbnormality;

		public DriveCycleHVButtonListener(boolean hasDriveCycleAbnormality) {
			this.hasDriveCycleAbnormality = hasDriveCycleAbnormality;
		}

		@Override
		public void actionPerformed(final ActionEvent e) {
			dataDisplayed = DATA.DRIVE_CYCLE_HV;

			canFilter = hasDriveCycleAbnormality;
			if (!canFilter) {
				setFilterActive(false);
			}

			integerSpinner.setEnabled(true);
			filterButton.setEnabled(canFilter);

			setSelectedButton(driveCycleHvButton);
			updateSpinner();
			updateElement();
		}
	}

	/**
	 * Toggles the filter only while the current view can filter. updateSpinner then sets or
	 * removes the spinner filter for the view shown.
	 */
	private final class FilterButtonListener implements ActionListener {

		@Override
		public void actionPerformed(final ActionEvent event) {
			if (canFilter) {
				setFilterActive(!filterActive);
				updateSpinner();
			}
		}
	}

	/**
	 * The spinner reports one-based values, so 3 becomes index 2. An unchanged index is ignored,
	 * so the view is not re-sent when the spinner reports the dataset already shown.
	 */
	public class IntegerSpinnerChangedListener implements IntegerChangerListener {

		@Override
		public void valueChanged(final int newValue) {
			final int newActiveElement = newValue - 1;
			if (newActiveElement != activeElement) {
				activeElement = newActiveElement;
				updateElement();
			}
		}
	}

	/**
	 * One constant per selectable view; updateElement has a case for each, and updateSpinner
	 * handles only the seven cycle views.
	 */
	public enum DATA {
		CHARGE_BALANCE_12V, DRIVE_CYCLE_12V, PARK_CYCLE_12V, DRIVE_SINGLE_VALUES_12V, PARK_SINGLE_VALUES_12V, CHARGE_BALANCE_12V_SECONDARY, DRIVE_CYCLE_12V_SECONDARY, DRIVE_SINGLE_VALUES_12V_SECONDARY, CURRENT_TRACE, CHARGE_BALANCE_48V, DRIVE_CYCLE_48V, PARK_CYCLE_48V, DRIVE_SINGLE_VALUES_48V, ENERGY_BALANCE_HV, DRIVE_CYCLE_HV, PARK_CYCLE_HV
	}

	/**
	 * Swaps the optional button group under the combo box and clicks the first button of the new
	 * group, so the view switches as if the user had clicked it.
	 */
	public class DataSelectionActionListener implements ActionListener {

		@Override
		public void actionPerformed(final ActionEvent event) {
			final Object source = event.getSource();
			// Only combo box events are handled; the source's selected item decides which group to
			// show.
			if (source instanceof BrowserComboBox) {

				// remove old buttons from panel
				removeComponents(11);

				// Items are compared with the label constants used to fill the combo box, so
				// labels and comparisons must use the same strings.
				final Object selectedItem = ((BrowserComboBox) source).getSelectedItem();

				// Components 0 to 9 are the spinner, filter label, filter button, 12 V label and
				// six 12 V buttons, and the combo box is component 10 at row 10. So 11 both
				// removes exactly the previous group and places the new group directly under the
				// combo box.
				if (selectedItem.equals(LABEL_TEXT_12V_SEC)) {
					// show buttons for 12V secondary
					update12vSecButtons(11);

					// doClick runs the button's listener, which sets the view, updates filter
					// state and styling, and renders the data.
					chargeBalance12vSecondaryButton.doClick();
				} else if (selectedItem.equals(LABEL_TEXT_48V)) {

					// show buttons for 48V
					update48vButtons(11);

					chargeBalance48vButton.doClick();
				} else if (selectedItem.equals(LABEL_TEXT_HV)) {

					// show buttons for HV
					updateHvButtons(11);

					energyBalanceHvButton.doClick();
				} else {
					// go back to 12 volts
					chargeBalance12vButton.doClick();
				}
				// Refreshes the panel so the removed and added buttons appear.
				updateUI();
			}
		}

		/**
		 * Removes components from the end down to the given index, so the indices still to be
		 * removed do not shift. The argument is a component index, not a grid row; here the two
		 * happen to be equal.
		 */
		private void removeComponents(final int gridy) {
			final int componentCount = getComponentCount();
			for (int index = componentCount - 1; index >= gridy; index--) {
				final Component component = getComponent(index);
				remove(component);
			}
			updateUI();
		}

	}

	/**
	 * Centers each entry's text in the drop-down list; otherwise it renders exactly like the
	 * default renderer.
	 */
	public class DataSelectionListCellRenderer extends DefaultListCellRenderer {

		@Override
		public Component getListCellRendererComponent(final JList<?> list, final Object value, final int index, final boolean isSelected,
				final boolean cellHasFocus) {
			final JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			label.setHorizontalAlignment(SwingConstants.CENTER);
			return label;
		}
	}
}
