/*
 * A Swing side panel lets the user pick a battery diagnostic view and, for cycle logs, one
 * dataset, then pushes the matching data from BatteryDiagModel to an ElementChangedListener.
 * initialize builds a dataset spinner, a filter button and one column of view buttons: the 12 V
 * group always, then either a 48 V group or a high-voltage group depending on the model. Each
 * button listener rewrites the shared state (dataDisplayed, canFilter, filterActive), enables or
 * disables the spinner and filter button, and highlights its button. Most listeners then call
 * updateSpinner before updateElement, so a newly applied filter can move activeElement before the
 * element is sent. Spinner changes feed back through IntegerSpinnerChangedListener, which stores
 * the zero-based index and re-sends the current view.
 */
package com.ixtatia.fusoko.batterydiag.gui;

import com.ixtatia.fusoko.batterydiag.data.BatteryDiagModel;
import com.ixtatia.fusoko.batterydiag.data.hv.CycleLogDataHV;
import com.ixtatia.fusoko.batterydiag.data.v12.CycleLogData12V;
import com.ixtatia.fusoko.batterydiag.data.v48.CycleLogData48V;
import com.ixtatia.fusoko.batterydiag.data.v48.DriveCycleElement48V;
import com.ixtatia.fusoko.batterydiag.data.v48.ParkCycleElement48V;
import com.ixtatia.fusoko.batterydiag.gui.text.BatteryDiagText;
import com.ixtatia.fusoko.batterydiag.parser.hv.DriveCycleElementHV;
import com.ixtatia.fusoko.batterydiag.parser.hv.ParkCycleElementHV;
import com.ixtatia.fusoko.common.FuSoKoComm;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.controls.BrowserButton;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@SuppressWarnings("serial")
public class SelectionPanel extends JPanel {
	private static final Logger LOGGER = LogManager.getLogger(SelectionPanel.class);
	/**
	 * Logged by updateSpinner when the current view has no abnormal-dataset list to filter on.
	 */
	private static final String TYPE_IS_NOT_SUPPORTED = "Type is not supported!";
	/**
	 * Minimum sizes in pixels shared by every button and label in the column.
	 */
	private static final int BUTTON_HEIGHT = 28;
	private static final int BUTTON_WIDTH = 40;
	private static final int LABEL_HEIGHT = 20;
	private static final String LABEL_TEXT_12V = "12 V";
	private static final String LABEL_TEXT_48V = "48 V";

	/**
	 * Shared by all instances and obtained once when the class loads; every label and button
	 * except the debug text area comes from it.
	 */
	private static AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();

	/**
	 * The lowered bevel marks the active view; setBorderAndBackground compares a passed border
	 * against this instance with equals to decide whether a button counts as selected.
	 */
	private final transient Border selectedBorder = BorderFactory.createLoweredBevelBorder();
	private final transient Border defaultBorder = BorderFactory.createRaisedBevelBorder();

	private final Font labelFont = new Font("Arial Unicode", Font.BOLD, 16);

	/**
	 * Index of the currently displayed element.
	 */
	private int activeElement;
	/**
	 * Current view kind, read by updateSpinner and updateElement to choose what to send; it starts
	 * as OVERVIEW, which initialize sends as the first content.
	 */
	private DATA dataDisplayed = DATA.OVERVIEW;
	/**
	 * Whether the user has switched the abnormal-dataset filter on; kept across cycle views that
	 * can filter, so it stays on when moving between them.
	 */
	private boolean filterActive;
	/**
	 * Whether the current view has abnormal datasets; the filter is applied only when this and
	 * filterActive are both true.
	 */
	private boolean canFilter;

	/**
	 * Button to display 12 V battery overview.
	 */
	private JButton overviewButton;

	/**
	 * Button to display 12 v battery park cycle overview.
	 */
	private JButton parkLogButton;

	/**
	 * Button to display 12 v battery park cycle single values overview.
	 */
	private JButton parkLogSVsButton;

	/**
	 * Button to display 12 v battery drive cycle overview.
	 */
	private JButton driveLogButton;

	/**
	 * Button to display 12 v battery drive cycle single values overview.
	 */
	private JButton driveLogSVsButton;

	/**
	 * Button to display 12 v battery current trace.
	 */
	private JButton currentTraceButton;

	/**
	 * Button to display 48 v battery overview. Charge balance.
	 */
	private JButton chargeBalance48VButton;

	/**
	 * Button to display 48 v battery park cycle overview.
	 */
	private JButton parkLog48VButton;

	/**
	 * Button to display 48 v battery drive cycle overview.
	 */
	private JButton driveLog48VButton;

	/**
	 * Button to display 48 v battery single values log cycle overview.
	 */
	private JButton singleValues48VButton;

	/**
	 * Button to display high volt battery diagnose overview. Energy balance.
	 */
	private JButton energyBalanceHvButton;

	/**
	 * Created only when HV data exists and the model says to show it; otherwise it stays null and
	 * setSelectedButton skips it.
	 */
	private JButton parkCycleHvButton;

	private JButton driveCycleHvButton;

	/**
	 * Dataset picker showing one-based numbers; activeElement holds the same position zero-based.
	 */
	private IntegerSpinner integerSpinner;
	private JButton filterButton;
	/**
	 * Debug button, created hidden and disabled; only setPasteActionActive reveals it.
	 */
	private BrowserButton pasteActionButton;
	private final transient BatteryDiagModel batteryDiagModel;
	private final transient ElementChangedListener listener;
	/**
	 * Every view button that was actually created, in layout order; setSelectedButton walks this
	 * list to move the highlight.
	 */
	private final List<JButton> buttons;

	/**
	 * The constructor runs initialize, which already calls setSpinner and overallView12VChanged on
	 * the listener, so the listener must be ready for those calls before this panel exists.
	 */
	public SelectionPanel(BatteryDiagModel batteryDiagModel, ElementChangedListener listener) {
		this.batteryDiagModel = batteryDiagModel;
		this.listener = listener;
		this.canFilter = false;
		this.buttons = new ArrayList<>();
		initialize();
	}

	private void initialize() {
		setName("selectionPanel");
		setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
		setLayout(new GridBagLayout());

		TitledBorder integerSpinnerBorder = BorderFactory.createTitledBorder(BatteryDiagText.TXT_DATASET);
		// The start value is activeElement + 1, which is 1, within the range 1 to 100; the spinner
		// stays disabled because the first view, the overview, has no datasets to step through.
		integerSpinner = new IntegerSpinner(this.activeElement + 1, 1, 100);
		integerSpinner.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
		integerSpinner.setBorder(integerSpinnerBorder);
		integerSpinner.setListener(new IntegerSpinnerChangedListener());
		integerSpinner.setEnabled(false);

		JLabel filterLabel = factory.createBrowserLabel(BatteryDiagText.TXT_FILTER + ":");
		filterLabel.setFont(labelFont);
		filterLabel.setMinimumSize(new Dimension(BUTTON_WIDTH, LABEL_HEIGHT));
		filterLabel.setHorizontalAlignment(SwingConstants.CENTER);

		filterButton = factory.createBrowserButton(BatteryDiagText.TXT_ABNORMAL_DATASETS);
		filterButton.setName("filterButton");
		filterButton.addActionListener(new FilterButtonListener());
		filterButton.setMinimumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));
		// Enabled only by cycle listeners whose log has abnormal datasets.
		filterButton.setEnabled(false);

		JLabel voltage12Label = factory.createBrowserLabel(LABEL_TEXT_12V);
		voltage12Label.setFont(labelFont);
		voltage12Label.setMinimumSize(new Dimension(BUTTON_WIDTH, LABEL_HEIGHT));
		voltage12Label.setHorizontalAlignment(SwingConstants.CENTER);

		overviewButton = factory.createBrowserButton(BatteryDiagText.LADEBILANZ);
		overviewButton.setName("overwiewButton");
		overviewButton.addActionListener(new OverviewButtonListener());
		// dataDisplayed is still OVERVIEW here, so of all the view buttons only the overview one
		// starts yellow with the lowered border.
		setBorderAndBackground(overviewButton, (dataDisplayed == DATA.OVERVIEW) ? selectedBorder : defaultBorder,
				Color.WHITE);
		overviewButton.setMinimumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));

		parkLogButton = factory.createBrowserButton(BatteryDiagText.TXT_PARK_CYCLE);
		parkLogButton.setName("parkLogButton");
		parkLogButton.addActionListener(new ParkLogButtonListener());
		setBorderAndBackground(parkLogButton, (dataDisplayed == DATA.PARKCYCLE) ? selectedBorder : defaultBorder,
				Colors.PARK_GRAY);
		parkLogButton.setMinimumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));

		parkLogSVsButton = factory.createBrowserButton(BatteryDiagText.TXT_SINGLE_VALUES_PARK);
		parkLogSVsButton.setName("parkLogSingleValuesButton");
		parkLogSVsButton.addActionListener(new ParkLogSVsButtonListener());
		setBorderAndBackground(parkLogSVsButton, (dataDisplayed == DATA.PARKOVERALLVIEW) ? selectedBorder : defaultBorder,
				Colors.PARK_GRAY);
		parkLogSVsButton.setMinimumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));

		driveLogButton = factory.createBrowserButton(BatteryDiagText.TXT_DRIVING_CYCLE);
		driveLogButton.setName("driveLogButton");
		driveLogButton.addActionListener(new DriveLogButtonListener());
		setBorderAndBackground(driveLogButton, (dataDisplayed == DATA.DRIVECYLCLE) ? selectedBorder : defaultBorder,
				Colors.DRIVE_GRAY);
		driveLogButton.setMinimumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));

		driveLogSVsButton = factory.createBrowserButton(BatteryDiagText.TXT_SINGLE_VALUES_DRIVE);
		driveLogSVsButton.setName("driveLogSingleValuesButton");
		driveLogSVsButton.addActionListener(new DriveLogSVsButtonListener());
		setBorderAndBackground(driveLogSVsButton, (dataDisplayed == DATA.DRIVEOVERALLVIEW) ? selectedBorder : defaultBorder,
				Colors.DRIVE_GRAY);
		driveLogSVsButton.setMinimumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));

		currentTraceButton = factory.createBrowserButton(BatteryDiagText.TXT_CURRENT_DATA);
		currentTraceButton.setName("currentTraceButton");
		currentTraceButton.addActionListener(new CurrentTraceButtonListener());
		setBorderAndBackground(currentTraceButton, (dataDisplayed == DATA.CURRENTRACE) ? selectedBorder : defaultBorder,
				Color.WHITE);
		currentTraceButton.setMinimumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));

		buttons.add(overviewButton);
		buttons.add(parkLogButton);
		buttons.add(parkLogSVsButton);
		buttons.add(driveLogButton);
		buttons.add(driveLogSVsButton);
		buttons.add(currentTraceButton);

		// The 48 V group is built only when 48 V data exists and HV display is off, and the HV
		// group only when HV data exists and HV display is on, so at most one of the two groups
		// appears.
		boolean showHvData = batteryDiagModel.getShowHvData();
		Optional<CycleLogData48V> cycleLogData48V = batteryDiagModel.getCycleLogData48V();
		boolean isPresent48V = cycleLogData48V.isPresent();
		if (isPresent48V && !showHvData) {
			chargeBalance48VButton = factory.createBrowserButton(BatteryDiagText.LADEBILANZ);
			chargeBalance48VButton.setName("chargeBalance48VButton");
			chargeBalance48VButton.addActionListener(new ChargeBalance48VButtonListener());
			setBorderAndBackground(chargeBalance48VButton, (dataDisplayed == DATA.CHARGEBALANCE_48V) ? selectedBorder
					: defaultBorder, Color.WHITE);
			chargeBalance48VButton.setMinimumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));

			parkLog48VButton = factory.createBrowserButton(BatteryDiagText.TXT_PARK_CYCLE);
			parkLog48VButton.setName("parkLog48VButton");
			// The abnormality flag is read once here and kept by the listener, which later uses it
			// to decide whether the filter button may be enabled.
			parkLog48VButton.addActionListener(new ParkLog48VButtonListener(cycleLogData48V.get().hasParkCycleAbnormality()));
			setBorderAndBackground(parkLog48VButton, (dataDisplayed == DATA.PARKCYCLE48V) ? selectedBorder : defaultBorder,
					Colors.PARK_GRAY);
			parkLog48VButton.setMinimumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));

			driveLog48VButton = factory.createBrowserButton(BatteryDiagText.TXT_DRIVING_CYCLE);
			driveLog48VButton.setName("driveLog48VButton");
			driveLog48VButton.addActionListener(new DriveLog48VButtonListener(cycleLogData48V.get().hasDriveCycleAbnormality()));
			setBorderAndBackground(driveLog48VButton, (dataDisplayed == DATA.DRIVECYLCLE48V) ? selectedBorder : defaultBorder,
					Colors.DRIVE_GRAY);
			driveLog48VButton.setMinimumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));

			singleValues48VButton = factory.createBrowserButton(BatteryDiagText.TXT_SINGLE_VALUES_PARK);
			singleValues48VButton.setName("singleValues48VButton");
			singleValues48VButton.addActionListener(new SingleValues48VButtonListener());
			setBorderAndBackground(singleValues48VButton,
					(dataDisplayed == DATA.SINGLEVALUES_48V) ? selectedBorder : defaultBorder, Colors.PARK_GRAY);
			singleValues48VButton.setMinimumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));

			buttons.add(chargeBalance48VButton);
			buttons.add(parkLog48VButton);
			buttons.add(driveLog48VButton);
			buttons.add(singleValues48VButton);
		}

		Optional<CycleLogDataHV> cycleLogDataHV = batteryDiagModel.getCycleLogDataHV();
		boolean isPresentHV = cycleLogDataHV.isPresent();
		if (isPresentHV && showHvData) {
			energyBalanceHvButton = factory.createBrowserButton(BatteryDiagText.LADEBILANZ);
			energyBalanceHvButton.setName("energyBalanceHvButton");
			energyBalanceHvButton.addActionListener(new EnergyBalanceHVButtonListener());
			setBorderAndBackground(energyBalanceHvButton,
					(dataDisplayed == DATA.ENERGYBALANCE_HV) ? selectedBorder : defaultBorder, Color.WHITE);
			energyBalanceHvButton.setMinimumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));

			parkCycleHvButton = factory.createBrowserButton(BatteryDiagText.TXT_PARK_CYCLE);
			parkCycleHvButton.setName("parkLogHvButton");
			parkCycleHvButton.addActionListener(new ParkCycleHVButtonListener(cycleLogDataHV.get().hasParkCycleAbnormality()));
			setBorderAndBackground(parkCycleHvButton, (dataDisplayed == DATA.PARKCYCLE_HV) ? selectedBorder : defaultBorder,
					Colors.PARK_GRAY);
			parkCycleHvButton.setMinimumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));

			driveCycleHvButton = factory.createBrowserButton(BatteryDiagText.TXT_DRIVING_CYCLE);
			driveCycleHvButton.setName("driveLogHvButton");
			driveCycleHvButton.addActionListener(new DriveCycleHVButtonListener(cycleLogDataHV.get().hasDriveCycleAbnormality()));
			setBorderAndBackground(driveCycleHvButton, (dataDisplayed == DATA.DRIVECYCLE_HV) ? selectedBorder : defaultBorder,
					Colors.DRIVE_GRAY);
			driveCycleHvButton.setMinimumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));

			buttons.add(energyBalanceHvButton);
			buttons.add(parkCycleHvButton);
			buttons.add(driveCycleHvButton);
		}

		// The debug button is always created, so setPasteActionActive can use it, but it is added
		// to the layout only in PDU simulation.
		pasteActionButton = factory.createBrowserButton("DEBUG: PasteAction");
		pasteActionButton.addActionListener(new PasteActionButtonListener());
		pasteActionButton.setMinimumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));
		pasteActionButton.setEnabled(false);
		pasteActionButton.setVisible(false);

		// One constraints object is reused for every row; each add takes the next gridy, and this
		// first increment uses row 0, so the spinner lands in row 1.
		int gridy = 0;
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = gridy++;
		c.anchor = GridBagConstraints.NORTH;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(1, 1, 1, 1);

		c.gridy = gridy++;
		add(integerSpinner, c);
		c.gridy = gridy++;
		add(filterLabel, c);
		c.gridy = gridy++;
		add(filterButton, c);

		// 12 V part
		c.gridy = gridy++;
		add(voltage12Label, c);
		c.gridy = gridy++;
		add(overviewButton, c);
		// Insets persist on c for later adds, so each gap change is reset afterwards: 8 px above
		// the park pair, 4 px between park and drive, and 8 px below the drive pair.
		c.insets = new Insets(8, 1, 1, 1);
		c.gridy = gridy++;
		add(parkLogButton, c);
		c.insets = new Insets(1, 1, 4, 1);
		c.gridy = gridy++;
		add(parkLogSVsButton, c);

		c.insets = new Insets(4, 1, 1, 1);
		c.gridy = gridy++;
		add(driveLogButton, c);
		c.insets = new Insets(1, 1, 8, 1);
		c.gridy = gridy++;
		add(driveLogSVsButton, c);
		c.insets = new Insets(1, 1, 1, 1);
		c.gridy = gridy++;
		add(currentTraceButton, c);

		// 48 V part
		if (isPresent48V && !showHvData) {
			JLabel voltage48Label = factory.createBrowserLabel(LABEL_TEXT_48V);
			voltage48Label.setFont(labelFont);
			voltage48Label.setMinimumSize(new Dimension(BUTTON_WIDTH, LABEL_HEIGHT));
			voltage48Label.setHorizontalAlignment(SwingConstants.CENTER);
			c.gridy = gridy++;
			add(voltage48Label, c);
			c.gridy = gridy++;
			add(chargeBalance48VButton, c);

			c.insets = new Insets(8, 1, 1, 1);
			c.gridy = gridy++;
			add(parkLog48VButton, c);
			c.insets = new Insets(1, 1, 1, 1);
			c.gridy = gridy++;
			add(driveLog48VButton, c);
			c.insets = new Insets(1, 1, 8, 1);
			c.gridy = gridy++;
			add(singleValues48VButton, c);
		}

		// HV part
		if (isPresentHV && showHvData) {
			JLabel chargeBalanceHvLabel = factory.createBrowserLabel(BatteryDiagText.TXT_HOCHVOLT);
			chargeBalanceHvLabel.setFont(labelFont);
			chargeBalanceHvLabel.setMinimumSize(new Dimension(BUTTON_WIDTH, LABEL_HEIGHT));
			chargeBalanceHvLabel.setHorizontalAlignment(SwingConstants.CENTER);
			c.gridy = gridy++;
			add(chargeBalanceHvLabel, c);
			c.gridy = gridy++;
			add(energyBalanceHvButton, c);

			c.insets = new Insets(8, 1, 1, 1);
			c.gridy = gridy++;
			add(parkCycleHvButton, c);
			c.insets = new Insets(1, 1, 1, 1);
			c.gridy = gridy++;
			add(driveCycleHvButton, c);
		}

		// In PDU simulation the word "debug" is registered with the spinner, bound to
		// PasteActionActivator, which reveals the debug button added below.
		if (FuSoKoComm.isPDUSimulation()) {
			integerSpinner.addMagicWord("debug", new PasteActionActivator());
			c.gridy = gridy++;
			add(pasteActionButton, c);

		}

		// set spinner for model
		listener.setSpinner(integerSpinner);
		// Initial content
		CycleLogData12V cycleLogData = batteryDiagModel.getCycleLogData();
		// Sends the 12 V overview once, matching the initial OVERVIEW selection.
		listener.overallView12VChanged(dataDisplayed, cycleLogData);
	}

	/**
	 * Receives notifications when the displayed data changes.
	 */
	interface ElementChangedListener {

		void parkCycle48VChanged(ParkCycleElement48V parkCycleElement48V);

		void driveCycle48VChanged(DriveCycleElement48V driveCycleElement48V);

		void driveCycle48VChanged(int activeElement);

		void parkCycle48VChanged(int activeElement);

		void singleValues48VChanged(CycleLogData48V cycleLogData48V);

		void chargeBalance48VChanged(CycleLogData48V cycleLogData48V);

		/**
		 * Serves OVERVIEW, DRIVEOVERALLVIEW and PARKOVERALLVIEW, so the view kind is passed along
		 * with the whole 12 V log.
		 */
		void overallView12VChanged(DATA dataDisplayed, CycleLogData12V cycleLogData);

		/**
		 * Gets the view kind and the zero-based dataset index rather than an element; used for the
		 * 12 V cycle views and the current trace.
		 */
		void element12VChanged(DATA dataDisplayed, int activeElement);

		void driveCycleHVChanged(DriveCycleElementHV driveCycleElementHV);

		void parkCycleHVChanged(ParkCycleElementHV parkCycleElementHV);

		void energyBalanceHVChanged(CycleLogDataHV cycleLogDataHV);

		/**
		 * Receives a freshly built panel from getDebugPanel on each debug button press.
		 */
		void setDebugPanel(JPanel panel);

		/**
		 * Called once, from initialize.
		 */
		void setSpinner(IntegerSpinner integerSpinner);
	}

	/**
	 * For the six cycle views it hands that log's zero-based abnormal indices to
	 * updateIntegerSpinnerForFilter, and for 48 V or HV views whose data is absent it clears the
	 * spinner filter. Views without datasets reach the last branch, which logs
	 * TYPE_IS_NOT_SUPPORTED and leaves the spinner unchanged.
	 */
	private void updateSpinner() {
		Optional<CycleLogData48V> cycleLogData48V = batteryDiagModel.getCycleLogData48V();
		Optional<CycleLogDataHV> cycleLogDataHV = batteryDiagModel.getCycleLogDataHV();

		switch (dataDisplayed) {
		case DRIVECYLCLE48V:
			if (cycleLogData48V.isPresent()) {
				updateIntegerSpinnerForFilter(cycleLogData48V.get().getDriveCycleAbnormalDataIndex());
			} else {
				integerSpinner.removeFilter();
			}

			break;
		case PARKCYCLE48V:
			if (cycleLogData48V.isPresent()) {
				updateIntegerSpinnerForFilter(cycleLogData48V.get().getParkCycleAbnormalDataIndex());
			} else {
				integerSpinner.removeFilter();
			}

			break;
		case DRIVECYCLE_HV:
			if (cycleLogDataHV.isPresent()) {
				updateIntegerSpinnerForFilter(cycleLogDataHV.get().getDriveCycleAbnormalDataIndex());
			} else {
				integerSpinner.removeFilter();
			}

			break;
		case PARKCYCLE_HV:
			if (cycleLogDataHV.isPresent()) {
				updateIntegerSpinnerForFilter(cycleLogDataHV.get().getParkCycleAbnormalDataIndex());
			} else {
				integerSpinner.removeFilter();
			}

			break;
		case PARKCYCLE:
			updateIntegerSpinnerForFilter(batteryDiagModel.getCycleLogData().getAbnormalParkData());
			break;
		case DRIVECYLCLE:
			updateIntegerSpinnerForFilter(batteryDiagModel.getCycleLogData().getAbnormalDriveData());
			break;
		case CHARGEBALANCE_48V:
		case CURRENTRACE:
		case DRIVEOVERALLVIEW:
		case OVERVIEW:
		case SINGLEVALUES_48V:
		case PARKOVERALLVIEW:
		case ENERGYBALANCE_HV:
		default:
			LOGGER.error(TYPE_IS_NOT_SUPPORTED);
			break;
		}
	}

	/**
	 * The filter is applied only when the user switched it on and the view has abnormal data; an
	 * empty list then leaves the spinner as it is. setFilter gets one-based values, and its result
	 * minus one becomes activeElement, the same conversion the spinner listener uses. Example:
	 * abnormal indices [2, 5] are sent as [3, 6]; a returned 3 gives activeElement 2. In every
	 * other state the filter is removed.
	 */
	private void updateIntegerSpinnerForFilter(List<Integer> abnormalDriveData) {
		if (this.filterActive && this.canFilter) {
			if (!abnormalDriveData.isEmpty()) {
				this.activeElement = integerSpinner.setFilter(adjustFilterForDisplay(abnormalDriveData)) - 1;
			}
		} else {
			integerSpinner.removeFilter();
		}
	}

	/**
	 * Returns a new list that shifts each zero-based index by one for the one-based spinner, for
	 * example [0, 3, 7] becomes [1, 4, 8], leaving the input list unchanged.
	 */
	private List<Integer> adjustFilterForDisplay(List<Integer> list) {
		List<Integer> list2 = new ArrayList<>(list.size());
		Iterator<Integer> iterator = list.iterator();
		while (iterator.hasNext()) {
			Integer i = iterator.next();
			list2.add(i.intValue() + 1);
		}
		return list2;
	}

	/**
	 * Only the flag and the button look change here (yellow with lowered border when on, white
	 * with raised border when off); callers run updateSpinner themselves to apply or remove the
	 * filter.
	 */
	void setFilterActive(boolean filterActive) {
		this.filterActive = filterActive;

		if (this.filterActive) {
			setBorderAndBackground(filterButton, selectedBorder, Color.WHITE);
		} else {
			setBorderAndBackground(filterButton, defaultBorder, Color.WHITE);
		}
	}

	/**
	 * Dispatches the current view to the listener. Whole-log views (12 V overall views, 48 V
	 * single values and charge balance, HV energy balance) pass the full data. Per-dataset 48 V
	 * and HV views index their log directly with activeElement, so it must be below the log size
	 * or List.get throws; a null or empty log sends nothing and the old display stays. 12 V cycles
	 * and the current trace pass only the index.
	 */
	private void updateElement() {
		Optional<CycleLogData48V> cycleLogData48V = batteryDiagModel.getCycleLogData48V();
		Optional<CycleLogDataHV> cycleLogDataHV = batteryDiagModel.getCycleLogDataHV();

		switch (dataDisplayed) {
		case OVERVIEW:
		case DRIVEOVERALLVIEW:
		case PARKOVERALLVIEW:
			CycleLogData12V cycleLogData = batteryDiagModel.getCycleLogData();
			listener.overallView12VChanged(dataDisplayed, cycleLogData);
			break;
		case DRIVECYLCLE48V:
			if (cycleLogData48V.isPresent()) {
				List<DriveCycleElement48V> driveCycleLog48V = cycleLogData48V.get().getDriveCycleLog();
				if (driveCycleLog48V != null && !driveCycleLog48V.isEmpty()) {
					// activeElement is zero-based, so spinner value 1 selects the first logged
					// drive cycle.
					listener.driveCycle48VChanged(driveCycleLog48V.get(this.activeElement));
				}
			}
			break;
		case PARKCYCLE48V:
			if (cycleLogData48V.isPresent()) {
				List<ParkCycleElement48V> parkCycleLog48V = cycleLogData48V.get().getParkCycleLog();
				if (parkCycleLog48V != null && !parkCycleLog48V.isEmpty()) {
					listener.parkCycle48VChanged(parkCycleLog48V.get(this.activeElement));
				}
			}
			break;
		case SINGLEVALUES_48V:
			if (cycleLogData48V.isPresent()) {
				listener.singleValues48VChanged(cycleLogData48V.get());
			}
			break;
		case CHARGEBALANCE_48V:
			if (cycleLogData48V.isPresent()) {
				listener.chargeBalance48VChanged(cycleLogData48V.get());
			}
			break;
		case DRIVECYCLE_HV:
			if (cycleLogDataHV.isPresent()) {
				List<DriveCycleElementHV> driveCycleLogHV = cycleLogDataHV.get().getDriveCycleLog();
				if (driveCycleLogHV != null && !driveCycleLogHV.isEmpty()) {
					listener.driveCycleHVChanged(driveCycleLogHV.get(this.activeElement));
				}
			}
			break;
		case ENERGYBALANCE_HV:
			if (cycleLogDataHV.isPresent()) {
				listener.energyBalanceHVChanged(cycleLogDataHV.get());
			}
			break;
		case PARKCYCLE_HV:
			if (cycleLogDataHV.isPresent()) {
				List<ParkCycleElementHV> parkCycleLogHV = cycleLogDataHV.get().getParkCycleLog();
				if (parkCycleLogHV != null && !parkCycleLogHV.isEmpty()) {
					listener.parkCycleHVChanged(parkCycleLogHV.get(this.activeElement));
				}
			}
			break;
		case CURRENTRACE:
		case DRIVECYLCLE:
		case PARKCYCLE:
		default:
			// The 12 V cycle views pass the index instead of an element; the listener looks up the
			// data itself.
			listener.element12VChanged(dataDisplayed, this.activeElement);
			break;
		}
	}

	/**
	 * Moves the highlight to the given button: it becomes selected, yellow and lowered. Every
	 * other button is deselected, raised and set back to its group color: drive gray for drive
	 * buttons, park gray for park buttons and the 48 V single-values button, white for the rest.
	 * Null entries are skipped.
	 */
	private void setSelectedButton(JButton b) {
		for (JButton button : buttons) {
			if (button != null) {
				// Swing paints a component's background only when it is opaque, so the colors
				// below would not show otherwise.
				if (!button.isOpaque()) {
					button.setOpaque(true);
				}
				if (button.equals(b)) {
					button.setSelected(true);
					button.setBackground(Color.YELLOW);
					button.setBorder(selectedBorder);
				} else {
					button.setSelected(false);
					if (button.equals(driveLogButton) || button.equals(driveLogSVsButton) || button.equals(driveLog48VButton)
							|| button.equals(driveCycleHvButton)) {
						button.setBackground(Colors.DRIVE_GRAY);
					} else if (button.equals(parkLogButton) || button.equals(parkLogSVsButton) || button.equals(parkLog48VButton)
							|| button.equals(parkCycleHvButton) || button.equals(singleValues48VButton)) {
						button.setBackground(Colors.PARK_GRAY);
					} else {
						button.setBackground(Color.WHITE);
					}
					button.setBorder(defaultBorder);
				}
			}
		}
	}

	/**
	 * Selection follows the border: passing selectedBorder makes the button selected and yellow,
	 * any other border gives it defaultColor. A null button is ignored, which suits the optional
	 * 48 V and HV buttons.
	 */
	private void setBorderAndBackground(final JButton b, Border border, Color defaultColor) {
		if (b != null) {
			if (!b.isOpaque()) {
				b.setOpaque(true);
			}
			if (selectedBorder.equals(border)) {
				b.setSelected(true);
				b.setBackground(Color.YELLOW);
			} else {
				b.setSelected(false);
				b.setBackground(defaultColor);
			}
			b.setBorder(border);
		}
	}

	/**
	 * Builds a new panel on every call; the text area logs each insertion at debug level with all
	 * whitespace stripped, so pasting "A1 B2\nC3" logs "A1B2C3".
	 */
	JPanel getDebugPanel() {
		JPanel panel = new JPanel(new BorderLayout());

		JLabel pasteAreaLabel = new JLabel("Paste area for current trace and cycle log");
		panel.add(pasteAreaLabel, BorderLayout.NORTH);

		JTextArea pasteArea = new JTextArea("<Paste here>");
		pasteArea.getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void insertUpdate(DocumentEvent event) {
				String text = pasteArea.getText();
				// Remove white space.
				text = text.replaceAll("\\s+", "");
				LOGGER.debug("Pasted text after remove white space: " + text);
			}

			@Override
			public void removeUpdate(DocumentEvent event) {
				// Only inserted text is logged.
			}

			@Override
			public void changedUpdate(DocumentEvent event) {
				// Attribute changes carry no text.
			}
		});
		panel.add(pasteArea, BorderLayout.CENTER);

		JLabel pasteResultLabel = new JLabel("Nothing pasted yet");
		panel.add(pasteResultLabel, BorderLayout.SOUTH);
		return panel;
	}

	/**
	 * Enables and shows the debug button together; pass false to hide it again.
	 */
	public void setPasteActionActive(boolean b) {
		pasteActionButton.setEnabled(b);
		pasteActionButton.setVisible(b);
	}

	/**
	 * Whole-log views like this one switch the filter off, disable the spinner and filter button,
	 * then highlight, refresh and send. updateSpinner runs before updateElement throughout, so a
	 * filter can set activeElement before it is read.
	 */
	class ChargeBalance48VButtonListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			dataDisplayed = DATA.CHARGEBALANCE_48V;
			canFilter = false;
			setFilterActive(false);

			integerSpinner.setEnabled(false);
			filterButton.setEnabled(false);

			setSelectedButton(chargeBalance48VButton);

			updateSpinner();
			updateElement();
		}
	}

	private final class CurrentTraceButtonListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			dataDisplayed = DATA.CURRENTRACE;
			canFilter = false;
			setFilterActive(false);

			integerSpinner.setEnabled(false);
			filterButton.setEnabled(false);

			setSelectedButton(currentTraceButton);

			updateSpinner();
			updateElement();
		}
	}

	/**
	 * View kinds used as dataDisplayed; six of them (the 12 V, 48 V and HV drive and park cycles)
	 * step through single datasets with the spinner.
	 */
	public enum DATA {
		OVERVIEW, DRIVECYLCLE, DRIVEOVERALLVIEW, PARKCYCLE, PARKOVERALLVIEW, CURRENTRACE, SINGLEVALUES_48V, CHARGEBALANCE_48V, DRIVECYLCLE48V, PARKCYCLE48V, ENERGYBALANCE_HV, DRIVECYCLE_HV, PARKCYCLE_HV
	}

	/**
	 * The flag comes from the HV log at build time. When it is true an earlier filter setting is
	 * kept; when false the filter is forced off and its button disabled, while the spinner stays
	 * enabled so datasets can still be stepped.
	 */
	public class DriveCycleHVButtonListener implements ActionListener {
		private final boolean hasDriveCycleAbnormality;

		public DriveCycleHVButtonListener(boolean hasDriveCycleAbnormality) {
			this.hasDriveCycleAbnormality = hasDriveCycleAbnormality;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			dataDisplayed = DATA.DRIVECYCLE_HV;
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
	 * Same pattern as the HV drive listener, using the 48 V drive abnormality flag captured in
	 * initialize.
	 */
	class DriveLog48VButtonListener implements ActionListener {
		private final boolean hasDriveCycleAbnormality;

		public DriveLog48VButtonListener(boolean hasDriveCycleAbnormality) {
			this.hasDriveCycleAbnormality = hasDriveCycleAbnormality;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			dataDisplayed = DATA.DRIVECYLCLE48V;
			canFilter = hasDriveCycleAbnormality;
			if (!canFilter) {
				setFilterActive(false);
			}
			integerSpinner.setEnabled(true);
			filterButton.setEnabled(canFilter);

			setSelectedButton(driveLog48VButton);
			updateSpinner();
			updateElement();
		}
	}

	/**
	 * Unlike the 48 V and HV listeners, the abnormality check is read from the model on each
	 * click.
	 */
	class DriveLogButtonListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			dataDisplayed = DATA.DRIVECYLCLE;
			canFilter = batteryDiagModel.getCycleLogData().hasAbnormalDriveData();
			if (!canFilter) {
				setFilterActive(false);
			}
			integerSpinner.setEnabled(true);
			filterButton.setEnabled(canFilter);

			setSelectedButton(driveLogButton);
			updateSpinner();
			updateElement();
		}
	}

	/**
	 * The 12 V drive single-values view shows the whole log, so the spinner and filter are
	 * disabled and the overall-view callback is used.
	 */
	public class DriveLogSVsButtonListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			dataDisplayed = DATA.DRIVEOVERALLVIEW;
			canFilter = false;
			setFilterActive(false);

			integerSpinner.setEnabled(false);
			filterButton.setEnabled(false);

			setSelectedButton(driveLogSVsButton);
			updateSpinner();
			updateElement();
		}
	}

	/**
	 * HV energy balance is sent as the whole HV log, with no dataset selection.
	 */
	public class EnergyBalanceHVButtonListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			dataDisplayed = DATA.ENERGYBALANCE_HV;
			canFilter = false;
			setFilterActive(false);

			integerSpinner.setEnabled(false);
			filterButton.setEnabled(false);

			setSelectedButton(energyBalanceHvButton);
			updateSpinner();
			updateElement();
		}
	}

	/**
	 * Toggles the filter only when the current view can filter; only the spinner is refreshed
	 * here, applying the abnormal-dataset filter or removing it.
	 */
	private final class FilterButtonListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			if (canFilter) {
				setFilterActive(!filterActive);
				updateSpinner();
			}
		}
	}

	/**
	 * Spinner values are one-based, so value 4 selects index 3; the element is re-sent only when
	 * the index actually changes, and a repeated value sends nothing.
	 */
	class IntegerSpinnerChangedListener implements IntegerChangerListener {
		@Override
		public void valueChanged(int value) {
			int newActiveElement = value - 1;
			if (newActiveElement != activeElement) {
				activeElement = newActiveElement;
				updateElement();
			}
		}
	}

	/**
	 * Returns to the initial 12 V overview, with the same whole-log handling as the other overview
	 * buttons.
	 */
	class OverviewButtonListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			dataDisplayed = DATA.OVERVIEW;
			canFilter = false;
			setFilterActive(false);
			integerSpinner.setEnabled(false);
			filterButton.setEnabled(false);

			setSelectedButton(overviewButton);
			updateSpinner();
			updateElement();
		}
	}

	/**
	 * Same pattern as the HV drive listener, using the HV park abnormality flag captured in
	 * initialize.
	 */
	public class ParkCycleHVButtonListener implements ActionListener {
		private final boolean hasParkCycleAbnormality;

		public ParkCycleHVButtonListener(boolean hasParkCycleAbnormality) {
			this.hasParkCycleAbnormality = hasParkCycleAbnormality;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			dataDisplayed = DATA.PARKCYCLE_HV;
			canFilter = this.hasParkCycleAbnormality;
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
	 * Same pattern as the HV park listener, using the 48 V park abnormality flag captured in
	 * initialize.
	 */
	class ParkLog48VButtonListener implements ActionListener {
		private final boolean hasParkCycleAbnormality;

		public ParkLog48VButtonListener(boolean hasParkCycleAbnormality) {
			this.hasParkCycleAbnormality = hasParkCycleAbnormality;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			dataDisplayed = DATA.PARKCYCLE48V;
			canFilter = this.hasParkCycleAbnormality;
			if (!canFilter) {
				setFilterActive(false);
			}
			integerSpinner.setEnabled(true);
			filterButton.setEnabled(canFilter);

			setSelectedButton(parkLog48VButton);
			updateSpinner();
			updateElement();
		}
	}

	/**
	 * Like the 12 V drive listener, the park abnormality check is read from the model on each
	 * click.
	 */
	class ParkLogButtonListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			dataDisplayed = DATA.PARKCYCLE;
			canFilter = batteryDiagModel.getCycleLogData().hasAbnormalParkData();
			if (!canFilter) {
				setFilterActive(false);
			}
			integerSpinner.setEnabled(true);
			filterButton.setEnabled(canFilter);

			setSelectedButton(parkLogButton);
			updateSpinner();
			updateElement();
		}
	}

	/**
	 * 12 V park single values are shown as a whole log through the overall-view callback, so the
	 * spinner and filter are disabled.
	 */
	public class ParkLogSVsButtonListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			dataDisplayed = DATA.PARKOVERALLVIEW;
			canFilter = false;
			setFilterActive(false);

			integerSpinner.setEnabled(false);
			filterButton.setEnabled(false);

			setSelectedButton(parkLogSVsButton);
			updateSpinner();
			updateElement();
		}
	}

	/**
	 * Bound in initialize to the spinner's "debug" word in PDU simulation; it reveals and enables
	 * the debug button.
	 */
	public final class PasteActionActivator extends AbstractAction {
		@Override
		public void actionPerformed(ActionEvent e) {
			setPasteActionActive(true);
			LOGGER.info("Paste action activated");
		}
	}

	/**
	 * Each press builds a new debug panel and hands it to the listener to show.
	 */
	public final class PasteActionButtonListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			LOGGER.info("Paste action pressed");
			listener.setDebugPanel(getDebugPanel());
		}
	}

	/**
	 * Sends the whole 48 V log through singleValues48VChanged; with the spinner disabled and the
	 * filter off, only updateElement runs here.
	 */
	public class SingleValues48VButtonListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			dataDisplayed = DATA.SINGLEVALUES_48V;
			canFilter = false;
			setFilterActive(false);
			integerSpinner.setEnabled(false);
			filterButton.setEnabled(false);

			setSelectedButton(singleValues48VButton);
			updateElement();
		}
	}
}
