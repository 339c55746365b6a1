package com.ixtatia.fusoko.batterydiag.gui.v48;
// batterydiag2's (004_com) class of this name, made to this package's types.

import com.ixtatia.fusoko.batterydiag.gui.text.BatteryDiagText;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.controls.BrowserComboBox;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * The selection panel of the single values charts of the 48V Battery Diagnostic System.
 * 
 */
@SuppressWarnings("serial")
public class SingleValuesSelectionPanel extends JPanel {

	/** Combo Box index for the park charts. */
	public static final int CHARTS_TYPE_PARK = 0;

	/** Combo Box index for the drive charts. */
	public static final int CHARTS_TYPE_DRIVE = 1;


	/**
	 * Single values charts types.
	 */
	public enum SingleValuesChartsType {

		/** Enumeration for the battery charge at park end chart. */
		BATTERY_CHARGE_AT_PARK_END(CHARTS_TYPE_PARK, BatteryDiagText.TXT_SOC_DRIVE_START),

		/** Enumeration for the battery charge at drive end chart. */
		BATTERY_CHARGE_AT_DRIVE_END(CHARTS_TYPE_DRIVE, BatteryDiagText.TXT_SOC_DRIVE_END);


		/** The index of the chart type. */
		private final int index;

		/** The chart type's tag. */
		private final String tag;


		/**
		 * Creates a chart type.
		 * 
		 * @param index - the index for the Combo Box
		 * @param tag - the tag to be displayed
		 */
		SingleValuesChartsType(final int index, final String tag) {
			// The index doubles as the combo box position, so the constants must run 0 to n-1
			// without gaps or repeats.
			this.index = index;
			this.tag = tag;
		}


		/**
		 * Returns the tag to be shown stored for the chart type.
		 *
		 * @return the tag
		 */
		public String getTag() {
			return tag;
		}


		/**
		 * Returns the index stored for the chart type.
		 *
		 * @return the index
		 */
		public int getIndex() {
			return index;
		}


		/**
		 * Returns an array of all available tags.
		 * 
		 * @return the tag array
		 */
		public static String[] getTags() {
			// Each tag is placed at its type's index rather than in declaration order, so
			// getTags()[t.getIndex()] is always t's tag.
			String[] tags = new String[values().length];
			for (SingleValuesChartsType value : values()) {
				// An index equal to or above the number of types throws
				// ArrayIndexOutOfBoundsException; a repeated index overwrites a tag and leaves a
				// null slot.
				tags[value.getIndex()] = value.getTag();
			}
			return tags;
		}


		/**
		 * Returns the chart type for an index.
		 * 
		 * @param index - the {@link #index}
		 * @return the chart type
		 * @throws IndexOutOfBoundsException if the index is invalid
		 */
		public static SingleValuesChartsType fromIndex(final int index) {
			// Linear search; with two constants this costs no more than a lookup table.
			for (SingleValuesChartsType value : values()) {
				if (value.getIndex() == index) {
					return value;
				}
			}
			// Thrown for any index that no constant carries, including -1 from an empty combo
			// selection.
			throw new IndexOutOfBoundsException();
		}
	}


	/** The FACTORY to create BrowserComboBox. */
	private static AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();

	/** Combo Box for all single values charts. */
	private BrowserComboBox chartSelectionComboBox;

	/**
	 * The {@link SingleValuesPanel48V} that uses this selection panel.
	 * Used for callbacks on selection changes.
	 */
	private final SingleValuesPanel48V singleValuesPanel;

	/** The panel's width. */
	private final int panelWidth;

	/** The panel's height. */
	private final int panelHeight;

	/** The length of the tags array. */
	private int length = 0;


	/**
	 * Initializes a SingleValuesSelectionPanel.
	 */
	public SingleValuesSelectionPanel(final SingleValuesPanel48V singleValuesPanel, final int index, final int width, final int height) {
		this.singleValuesPanel = singleValuesPanel;
		this.panelWidth = width;
		this.panelHeight = height;
		// The combo box needs the panel width and height, so they are assigned before initialize()
		// runs.
		initialize(index);
	}


	/**
	 * Initializes the panels components.
	 * 
	 * @param index - the index for the first selection
	 */
	private void initialize(final int index) {
		// The combo box is created before the layout, because the panel copies its minimum,
		// maximum and preferred sizes.
		createChartSelectionComboBox(SingleValuesChartsType.getTags(), index);
		length = SingleValuesChartsType.getTags().length;
		// Guard kept so a null combo box leaves the panel empty instead of failing on the size
		// calls.
		if (chartSelectionComboBox != null) {
			setLayout(new BorderLayout());
			setMinimumSize(chartSelectionComboBox.getMinimumSize());
			setMaximumSize(chartSelectionComboBox.getMaximumSize());
			setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, SwingDeliveryUI.getDCX_NOBLE_GRAY_30()));
			setBackground(SwingDeliveryUI.getDCX_NOBLE_GRAY_30());
			setPreferredSize(chartSelectionComboBox.getPreferredSize());

			add(chartSelectionComboBox, BorderLayout.CENTER);
		}
	}


	/**
	 * Creates the {@link #chartSelectionComboBox}.
	 * 
	 * @param selection - the selection to be displayed
	 * @param index - the index for the first selection
	 */
	private void createChartSelectionComboBox(final String[] selection, final int index) {
		// Only the first call builds the combo box; later calls leave the existing one and its
		// listener in place.
		if (chartSelectionComboBox == null) {
			chartSelectionComboBox = factory.createBrowserComboBox(selection);
			chartSelectionComboBox.setPreferredSize(new Dimension(panelWidth, panelHeight));
			int comboBoxIndex = index;
			// An index past the last tag falls back to the first entry, e.g. index 5 with two tags
			// selects 0.
			if (index >= selection.length) {
				comboBoxIndex = 0;
			} 
			chartSelectionComboBox.setSelectedIndex(comboBoxIndex); // set to specified index
			chartSelectionComboBox.setVisible(true);
			// The listener is attached after the initial selection is set, so that selection does
			// not call update().
			chartSelectionComboBox.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(final ActionEvent action) {
					update();
				}
			});
		}
	}


	/**
	 * Updates the panels shown single values chart. Called when the selection changes.
	 */
	private void update() {
		if (chartSelectionComboBox != null) {
			final int selected = chartSelectionComboBox.getSelectedIndex();
			// Passes the raw combo position; fromIndex() maps it back to a chart type if needed.
			singleValuesPanel.updatePlotModel(selected);
		}
	}


	/**
	 * Returns the currently selected index in the Combo Box or 0 if not yet ready.
	 * 
	 * @return the selected index
	 */
	public int getSelectedIndex() {
		// Returns 0 until the combo box exists, the same position as the first chart type.
		if (chartSelectionComboBox != null) {
			return chartSelectionComboBox.getSelectedIndex();
		}
		return 0;
	}


	/**
	 * Returns the length of the selection tags array.
	 *
	 * @return the length
	 */
	public int getLength() {
		return length;
	}
}
