package com.ixtatia.fusoko.batterydiag3.gui;

import com.ixtatia.fusoko.batterydiag3.data.BatteryDiag3Model;
import com.ixtatia.fusoko.batterydiag3.data.DriveCyclelogData12V;
import com.ixtatia.fusoko.batterydiag3.data.ParkCyclelogData12V;
import com.ixtatia.fusoko.batterydiag3.text.BatteryDiag3Text;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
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
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This Class is the panel that contains the buttons, labels and {@link IntegerSpinner} to control the information shown via the {@link ElementChangedListener}.
 *
 */
@SuppressWarnings("PMD.TooManyMethods")  // the ui elements are implemented here
public class SelectionPanel extends JPanel {
	/** The logger. */
	private static final Logger LOGGER = LogManager.getLogger(SelectionPanel.class);
	/** Error message for unsupported measurement types. */
	private static final String TYPE_IS_NOT_SUPPORTED = "Type is not supported!";
	/** Height of the buttons in pixel. */
	private static final int BUTTON_HEIGHT = 28;
	/** Width of the buttons in pixel. */
	private static final int BUTTON_WIDTH = 50;
	/** Height of a label in pixel. */
	private static final int LABEL_HEIGHT = 20;
	/** Name of the panel. */
	private static final String PANEL_NAME = "selectionPanel";
	/** Name of the filter button. */
	private static final String FILTER_BUTTON = "filterButton";
	/** Name of the charge balance button. */
	private static final String CHARGE_BALANCE_12V_BUTTON = "chargeBalance12vButton";
	/** Name of the park cycle 12 V button. */
	private static final String PARK_CYCLE_12V_BUTTON = "parkCycle12vButton";
	/** Name of the park all cycle 12 V button. */
	private static final String PARK_ALL_CYCLES_12V_BUTTON = "parkAllCycles12vButton";
	/** Name of the drive cycle 12 V button. */
	private static final String DRIVE_CYCLE_12V_BUTTON = "driveCycle12vButton";
	/** Name of the drive all cycle 12 V button. */
	private static final String DRIVE_ALL_CYCLES_12V_BUTTON = "driveAllCycles12vButton";
	/** String of the 12 V label. */
	private static final String LABEL_TEXT_12V = "12 V";
	/** The factory to create ui elements. */
	private static AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();
	/** The border if an element is the active element. */
	private final transient Border selectedBorder = BorderFactory.createLoweredBevelBorder();
	/** The default border of the elements. */
	private final transient Border defaultBorder = BorderFactory.createRaisedBevelBorder();
	/** The font of the labels. */
	private final Font labelFont = new Font("Arial Unicode", Font.BOLD, 16);
	/** The model which contains the data. */
	private final transient BatteryDiag3Model theModel;
	/** The listener to notify when something changes. */
	private final transient ElementChangedListener listener;
	/** The data that is currently displayed. */
	private DATA dataDisplayed = DATA.CHARGE_BALANCE_12V;
	/** If true, the currently displayed data is filtered. */
	private boolean filterActive;
	/** If true, the currently displayed data can be filtered. */
	private boolean canFilter;
	/** The currently displayed element.*/
	private int activeElement;
	/** The chargeBalance12vButton displays the charge balance for 12V.*/
	private JButton chargeBalance12vButton;
	/** The parkCycle12vButton displays the parking cycle for 12V.*/
	private JButton parkCycle12vButton;
	/** The parkAllCycles12vButton displays all parking cycle values for 12V.*/
	private JButton parkAllCycles12vButton;
	/** The driveCycle12vButton displays the driving cycle for 12V.*/
	private JButton driveCycle12vButton;
	/** The driveAllCycles12vButton displays all driving cycle values for 12V.*/
	private JButton driveAllCycles12vButton;
	/** Contains all buttons to be able to perform actions on all of them.*/
	private final List<JButton> buttons;
	/** Selects the record to be displayed, starting at 1.*/
	private IntegerSpinner integerSpinner;
	/** Turns the filter on and off.*/
	private JButton filterButton;

	/**
	 * Constructs a new {@link SelectionPanel}.
	 *
	 * @param model The model which contains the data.
	 * @param listener The listener to notify when something changes.
	 */
	public SelectionPanel(final BatteryDiag3Model model, final ElementChangedListener listener) {
		super();
		theModel = model;
		this.listener = listener;
		// Filtering is not possible until a single-cycle view with conspicuous data is chosen.
		canFilter = false;
		buttons = new ArrayList<>();

		initialize();
	}

	/**
	 * Initialize the panel.
	 */
	private void initialize() {
		setName(PANEL_NAME);
		setLayout(new GridBagLayout());
		setBackground(SwingDeliveryUI.getPresenterBackgroundColor());

		final TitledBorder integerSpinnerBorder = BorderFactory.createTitledBorder(BatteryDiag3Text.TXT_DATA_RECORD);
		// The spinner starts at activeElement + 1, which is 1, and allows values from 1 to 100. It
		// stays disabled because the charge balance view does not use a single record.
		integerSpinner = new IntegerSpinner(activeElement + 1, 1, 100);
		integerSpinner.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
		integerSpinner.setBorder(integerSpinnerBorder);
		integerSpinner.setListener(new IntegerSpinnerChangedListener());
		integerSpinner.setEnabled(false);

		final JLabel filterLabel = factory.createBrowserLabel(BatteryDiag3Text.TXT_FILTER + ":");
		filterLabel.setFont(labelFont);
		filterLabel.setMinimumSize(new Dimension(BUTTON_WIDTH, LABEL_HEIGHT));
		filterLabel.setHorizontalAlignment(SwingConstants.CENTER);

		filterButton = factory.createBrowserButton(BatteryDiag3Text.TXT_CONSPICUOUS_DATA_RECORDS);
		filterButton.setName(FILTER_BUTTON);
		filterButton.addActionListener(new FilterButtonListener());
		filterButton.setMinimumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));
		filterButton.setEnabled(false);

		final JLabel voltage12Label = factory.createBrowserLabel(LABEL_TEXT_12V);
		voltage12Label.setFont(labelFont);
		voltage12Label.setMinimumSize(new Dimension(BUTTON_WIDTH, LABEL_HEIGHT));
		voltage12Label.setHorizontalAlignment(SwingConstants.CENTER);

		chargeBalance12vButton = factory.createBrowserButton(BatteryDiag3Text.TXT_CHARGE_BALANCE);
		chargeBalance12vButton.setName(CHARGE_BALANCE_12V_BUTTON);
		chargeBalance12vButton.addActionListener(new ChargeBalance12vButtonListener());
		// dataDisplayed starts as CHARGE_BALANCE_12V, so only this button begins with the selected
		// border.
		setBorderAndBackground(chargeBalance12vButton, dataDisplayed == DATA.CHARGE_BALANCE_12V ? selectedBorder : defaultBorder);
		chargeBalance12vButton.setMinimumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));

		parkCycle12vButton = factory.createBrowserButton(BatteryDiag3Text.TXT_PARKING_CYCLE);
		parkCycle12vButton.setName(PARK_CYCLE_12V_BUTTON);
		parkCycle12vButton.addActionListener(new ParkCycle12vButtonListener());
		setBorderAndBackground(parkCycle12vButton, dataDisplayed == DATA.PARK_CYCLE_12V ? selectedBorder : defaultBorder,
				Colors.PARK_GRAY);
		parkCycle12vButton.setMinimumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));

		parkAllCycles12vButton = factory.createBrowserButton(BatteryDiag3Text.TXT_INDIVIDUAL_VALUES_PARK);
		parkAllCycles12vButton.setName(PARK_ALL_CYCLES_12V_BUTTON);
		parkAllCycles12vButton.addActionListener(new ParkAllCycles12vButtonListener());
		setBorderAndBackground(parkAllCycles12vButton, dataDisplayed == DATA.PARK_ALL_CYCLES_12V ? selectedBorder : defaultBorder,
				Colors.PARK_GRAY);
		parkAllCycles12vButton.setMinimumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));

		driveCycle12vButton = factory.createBrowserButton(BatteryDiag3Text.TXT_DRIVING_CYCLE);
		driveCycle12vButton.setName(DRIVE_CYCLE_12V_BUTTON);
		driveCycle12vButton.addActionListener(new DriveCycle12vButtonListener());
		setBorderAndBackground(driveCycle12vButton, dataDisplayed == DATA.DRIVE_CYCLE_12V ? selectedBorder : defaultBorder,
				Colors.DRIVE_GRAY);
		driveCycle12vButton.setMinimumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));

		driveAllCycles12vButton = factory.createBrowserButton(BatteryDiag3Text.TXT_INDIVIDUAL_VALUES_DRIVE);
		driveAllCycles12vButton.setName(DRIVE_ALL_CYCLES_12V_BUTTON);
		driveAllCycles12vButton.addActionListener(new DriveAllCycles12vButtonListener());
		setBorderAndBackground(driveAllCycles12vButton, dataDisplayed == DATA.DRIVE_ALL_CYCLES_12V ? selectedBorder : defaultBorder,
				Colors.DRIVE_GRAY);
		driveAllCycles12vButton.setMinimumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));

		// setSelectedButton walks only this list. The filter button is left out on purpose,
		// because its state is set through setFilterActive alone.
		buttons.add(chargeBalance12vButton);
		buttons.add(parkCycle12vButton);
		buttons.add(parkAllCycles12vButton);
		buttons.add(driveCycle12vButton);
		buttons.add(driveAllCycles12vButton);

		final GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.anchor = GridBagConstraints.NORTH;
		c.fill = GridBagConstraints.BOTH;

		c.gridy = 0;
		c.insets = new Insets(1, 1, 1, 1);
		add(integerSpinner, c);

		c.gridy++;
		add(filterLabel, c);

		c.gridy++;
		add(filterButton, c);

		c.gridy++;
		add(voltage12Label, c);

		c.gridy++;
		// A bottom inset of 4 separates the charge balance button from the park group below it.
		c.insets = new Insets(1, 1, 4, 1);
		add(chargeBalance12vButton, c);

		c.gridy++;
		c.insets = new Insets(1, 1, 1, 1);
		add(parkCycle12vButton, c);

		c.gridy++;
		// A bottom inset of 4 separates the park group from the drive group.
		c.insets = new Insets(1, 1, 4, 1);
		add(parkAllCycles12vButton, c);

		c.gridy++;
		c.insets = new Insets(1, 1, 1, 1);
		add(driveCycle12vButton, c);

		c.gridy++;
		// A bottom inset of 8 leaves extra space below the last button.
		c.insets = new Insets(1, 1, 8, 1);
		add(driveAllCycles12vButton, c);

		// The listener gets the spinner before the first notification. The start view is the
		// charge balance, shown only when both logs are present.
		listener.setSpinner(integerSpinner);
		final Optional<DriveCyclelogData12V> driveCyclelogData12V = theModel.getDriveCyclelogData12V();
		final Optional<ParkCyclelogData12V> parkCyclelogData12V = theModel.getParkCyclelogData12V();
		if (driveCyclelogData12V.isPresent() && parkCyclelogData12V.isPresent()) {
			listener.chargeBalance12VChanged(driveCyclelogData12V.get(), parkCyclelogData12V.get());
		}

	}

	/**
	 * Notifies the listener with new information according to the currently chosen {@link DATA} and the record in the {@link IntegerSpinner}.
	 */
	public void updateElement() {
		final Optional<DriveCyclelogData12V> driveCyclelogData12V = theModel.getDriveCyclelogData12V();
		final Optional<ParkCyclelogData12V> parkCyclelogData12V = theModel.getParkCyclelogData12V();

		switch (dataDisplayed) {
		case CHARGE_BALANCE_12V:
			// Every view needs both the drive and the park log. If either is missing, the listener
			// is not notified and the previous display stays.
			if (driveCyclelogData12V.isPresent() && parkCyclelogData12V.isPresent()) {
				listener.chargeBalance12VChanged(driveCyclelogData12V.get(), parkCyclelogData12V.get());
			}
			break;
		case PARK_CYCLE_12V:
			if (driveCyclelogData12V.isPresent() && parkCyclelogData12V.isPresent()) {
				listener.parkCycle12VChanged(driveCyclelogData12V.get(), parkCyclelogData12V.get(), activeElement);
			}
			break;
		case PARK_ALL_CYCLES_12V:
			if (driveCyclelogData12V.isPresent() && parkCyclelogData12V.isPresent()) {
				listener.parkAllCyclesValues12VChanged(driveCyclelogData12V.get(), parkCyclelogData12V.get());
			}
			break;
		case DRIVE_CYCLE_12V:
			if (driveCyclelogData12V.isPresent() && parkCyclelogData12V.isPresent()) {
				listener.driveCycle12VChanged(driveCyclelogData12V.get(), parkCyclelogData12V.get(), activeElement);
			}
			break;
		case DRIVE_ALL_CYCLES_12V:
			if (driveCyclelogData12V.isPresent() && parkCyclelogData12V.isPresent()) {
				listener.driveAllCyclesValues12VChanged(driveCyclelogData12V.get(), parkCyclelogData12V.get());
			}
			break;
		default:
			// All current DATA constants are handled above, so this only fires for a constant that
			// has no case here.
			LOGGER.error(TYPE_IS_NOT_SUPPORTED);
			break;
		}
	}

	/**
	 * Updates the {@link IntegerSpinner} to display new information.
	 */
	public void updateSpinner() {
		final Optional<DriveCyclelogData12V> driveCyclelogData12V = theModel.getDriveCyclelogData12V();
		final Optional<ParkCyclelogData12V> parkCycleLogData12V = theModel.getParkCyclelogData12V();
		final boolean drivePresent = driveCyclelogData12V.isPresent();
		final boolean parkPresent = parkCycleLogData12V.isPresent();

		switch (dataDisplayed) {
		case PARK_CYCLE_12V:
			if (parkPresent) {
				updateIntegerSpinnerForFilter(parkCycleLogData12V.get().getConspicuousParkData());
			} else {
				integerSpinner.removeFilter();
			}
			break;
		case DRIVE_CYCLE_12V:
			if (drivePresent) {
				updateIntegerSpinnerForFilter(driveCyclelogData12V.get().getConspicuouslDriveData());
			} else {
				integerSpinner.removeFilter();
			}
			break;
		default:
			// Only the two single-record views have a record filter. The other views should not
			// reach this method.
			LOGGER.error(TYPE_IS_NOT_SUPPORTED);
			break;
		}
	}

	/**
	 * Updates the filter of the {@link IntegerSpinner}.
	 * 
	 * @param filter List of integers that are applied to the spinner.
	 */
	private void updateIntegerSpinnerForFilter(final List<Integer> filter) {
		// A filter is only applied when the user switched it on and the current view allows it. In
		// every other case the filter is removed, so all records stay selectable.
		if (filterActive && canFilter) {
			if (!filter.isEmpty()) {
				// The spinner is one-based and activeElement is zero-based. setFilter returns the
				// one-based record the spinner now shows, so subtracting 1 keeps activeElement in
				// step; a returned 3 becomes element 2. An empty filter changes neither the
				// spinner nor activeElement.
				activeElement = integerSpinner.setFilter(adjustFilterForDisplay(filter)) - 1;
			}
		} else {
			integerSpinner.removeFilter();
		}
	}

	/**
	 * Adds 1 to all elements of the given filter.
	 * 
	 * @param filter The filter that should be adapted.
	 * @return The adapted filter.
	 */
	private List<Integer> adjustFilterForDisplay(final List<Integer> filter) {
		final List<Integer> adjusted = new ArrayList<>(filter.size());
		for (final Integer value : filter) {
			// The conspicuous lists hold zero-based record indices, while the spinner shows
			// records from 1. For example, [0, 3] becomes [1, 4].
			adjusted.add(Integer.valueOf(value.intValue() + 1));
		}
		return adjusted;
	}

	/**
	 * Sets {@link #filterActive} to {@code active} and selects or deselects the {@link #filterButton} accordingly.
	 * 
	 * @param active Whether the filtering is currently active.
	 */
	private void setFilterActive(final boolean active) {
		filterActive = active;
		if (filterActive) {
			setBorderAndBackground(filterButton, selectedBorder);
		} else {
			setBorderAndBackground(filterButton, defaultBorder);
		}
	}

	/**
	 * Sets the border of a button and the background color according to the given Border.
	 * 
	 * @param button The button to be given a new border.
	 * @param border The border to be set.
	 */
	private void setBorderAndBackground(final JButton button, final Border border) {
		setBorderAndBackground(button, border, Color.WHITE);
	}

	/**
	 * Sets the border of a button and the background color according to the given Border.
	 *
	 * @param button the button to be given a new border
	 * @param border the border to be set
	 * @param defaultColor default color to set if button is not currently selected
	 */
	private void setBorderAndBackground(final JButton button, final Border border, final Color defaultColor) {
		// A null button is ignored.
		if (button != null) {
			// The background colours set below only show when the button is opaque, so opacity is
			// turned on first.
			if (!button.isOpaque()) {
				button.setOpaque(true);
			}

			button.setBorder(border);
			// Whether a button counts as selected depends only on the border passed in. Passing
			// selectedBorder turns it yellow and selected; any other border gives it defaultColor
			// and deselects it.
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
	 * Selects the given button, and deselects all others.
	 * 
	 * @param selectedButton The JButton that should be selected.
	 */
	private void setSelectedButton(final JButton selectedButton) {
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

					// These colours must stay the same as the ones given in initialize. Otherwise
					// a button looks different after being deselected than it did at start.
					if (button.equals(driveCycle12vButton) || button.equals(driveAllCycles12vButton)) {
						button.setBackground(Colors.DRIVE_GRAY);
					} else if (button.equals(parkCycle12vButton) || button.equals(parkAllCycles12vButton)) {
						button.setBackground(Colors.PARK_GRAY);
					} else {
						button.setBackground(Color.WHITE);
					}
				}
			}
		}
	}

	/**
	 * Enum for different kinds of data that can be displayed.
	 *
	 */
	public enum DATA {
		CHARGE_BALANCE_12V, PARK_CYCLE_12V, PARK_ALL_CYCLES_12V, DRIVE_CYCLE_12V, DRIVE_ALL_CYCLES_12V
	}

	/**
	 * Listener for changes of the {@link IntegerSpinner}.
	 *
	 */
	public class IntegerSpinnerChangedListener implements IntegerChangerListener {
		/**
		 * Updates the displayed element if the record has changed.
		 */
		@Override
		public void valueChanged(final int newValue) {
			// Converts the one-based spinner value to a zero-based index; 5 becomes element 4. The
			// listener is only notified when the index really changes, so setting the same value
			// again causes no redraw.
			final int newActiveElement = newValue - 1;
			if (newActiveElement != activeElement) {
				activeElement = newActiveElement;
				updateElement();
			}
		}
	}

	/**
	 * Listener for the {@link #filterButton}.
	 *
	 */
	private final class FilterButtonListener implements ActionListener {
		/**
		 * Turns the filtering on and off. If {@link #canFilter} is set to {@code false}, it is not possible to activate filtering.
		 */
		@Override
		public void actionPerformed(final ActionEvent event) {
			// canFilter is only true in a single-cycle view whose data has conspicuous records. In
			// every other view the button press does nothing.
			if (canFilter) {
				setFilterActive(!filterActive);
				updateSpinner();
			}
		}
	}

	/**
	 * Listener for the {@link #chargeBalance12vButton}.
	 */
	public class ChargeBalance12vButtonListener implements ActionListener {
		/**
		 * Is called when the {@link #chargeBalance12vButton} is being pressed.
		 */
		@Override
		public void actionPerformed(final ActionEvent event) {
			dataDisplayed = DATA.CHARGE_BALANCE_12V;
			// Leaving a single-cycle view turns the filter off and disables it. This keeps a
			// filter from carrying over into a view that has no records to choose.
			canFilter = false;
			setFilterActive(false);

			integerSpinner.setEnabled(false);
			filterButton.setEnabled(false);

			setSelectedButton(chargeBalance12vButton);

			updateElement();
		}
	}

	/**
	 * Listener for the {@link #parkCycle12vButton}.
	 */
	public class ParkCycle12vButtonListener implements ActionListener {
		/**
		 * Is called when the {@link #parkCycle12vButton} is being pressed.
		 */
		@Override
		public void actionPerformed(final ActionEvent event) {
			dataDisplayed = DATA.PARK_CYCLE_12V;
			final Optional<ParkCyclelogData12V> parkCyclelogData12V = theModel.getParkCyclelogData12V();
			if (parkCyclelogData12V.isPresent()) {
				// The filter can only be offered when the park log has conspicuous records. If it
				// has none, any active filter is switched off.
				canFilter = parkCyclelogData12V.get().hasConspicuousParkData();
				if (!canFilter) {
					setFilterActive(false);
				}
			} else {
				setFilterActive(false);
				filterButton.setEnabled(false);
			}

			// The spinner is enabled here because this view shows one record, chosen by
			// activeElement.
			integerSpinner.setEnabled(true);
			filterButton.setEnabled(canFilter);

			setSelectedButton(parkCycle12vButton);

			// updateSpinner must run first because applying a filter may move activeElement to a
			// filtered record. updateElement then sends that record rather than the old one.
			updateSpinner();
			updateElement();
		}

	}

	/**
	 * Listener for the {@link #parkAllCycles12vButton}.
	 */
	public class ParkAllCycles12vButtonListener implements ActionListener {
		/**
		 * Is called when the {@link #parkAllCycles12vButton} is being pressed.
		 */
		@Override
		public void actionPerformed(final ActionEvent event) {
			dataDisplayed = DATA.PARK_ALL_CYCLES_12V;
			canFilter = false;
			// The all-values view shows every park cycle at once, so the record spinner and the
			// filter are switched off.
			setFilterActive(false);

			integerSpinner.setEnabled(false);
			filterButton.setEnabled(false);

			setSelectedButton(parkAllCycles12vButton);

			updateElement();
		}

	}

	/**
	 * Listener for the {@link #driveCycle12vButton}.
	 */
	public class DriveCycle12vButtonListener implements ActionListener {
		/**
		 * Is called when the {@link #driveCycle12vButton} is being pressed.
		 */
		@Override
		public void actionPerformed(final ActionEvent event) {
			dataDisplayed = DATA.DRIVE_CYCLE_12V;
			final Optional<DriveCyclelogData12V> driveCyclelogData12V = theModel.getDriveCyclelogData12V();
			if (driveCyclelogData12V.isPresent()) {
				// The filter can only be offered when the drive log has conspicuous records. If it
				// has none, any active filter is switched off.
				canFilter = driveCyclelogData12V.get().hasConspicuousDriveData();
				if (!canFilter) {
					setFilterActive(false);
				}
			} else {
				setFilterActive(false);
				filterButton.setEnabled(false);
			}

			// The spinner is enabled here because this view shows one record, chosen by
			// activeElement.
			integerSpinner.setEnabled(true);
			filterButton.setEnabled(canFilter);

			setSelectedButton(driveCycle12vButton);

			updateSpinner();
			updateElement();
		}

	}

	/**
	 * Listener for the {@link #driveAllCycles12vButton}.
	 */
	public class DriveAllCycles12vButtonListener implements ActionListener {
		/**
		 * Is called when the {@link #driveAllCycles12vButton} is being pressed.
		 */
		@Override
		public void actionPerformed(final ActionEvent event) {
			dataDisplayed = DATA.DRIVE_ALL_CYCLES_12V;
			canFilter = false;
			// The all-values view shows every drive cycle at once, so the record spinner and the
			// filter are switched off.
			setFilterActive(false);

			integerSpinner.setEnabled(false);
			filterButton.setEnabled(false);

			setSelectedButton(driveAllCycles12vButton);

			updateElement();
		}

	}
}
