/*
 * Shows a combo box of the five drive chart kinds and passes selection changes to the associated
 * DriveSingleValuesPanel so it redraws that chart. The constructor stores the target panel and the
 * size, then initialize builds the combo from DriveChartsType.getTags and lays it out. The combo's
 * action listener calls update, which hands the selected index to updatePlotModel. Combo positions
 * equal the enum's index values, so a caller can turn getSelectedIndex into a chart type with
 * fromIndex.
 */
package com.ixtatia.fusoko.batterydiag2.gui.v12;

import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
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
 * Panel to select the chart displayed in the DriveSingleValuesPanel.
 *
 */
public class DriveSingleValuesSelectionPanel extends JPanel {

	/**
	 * Enum that represents the type of chart that is displayed in the
	 * DriveSingleValuesPanel.
	 */
	public enum DriveChartsType {
		/**
		 * Index values run 0 to 4 without gaps or repeats, because getTags uses them as array
		 * positions; a new constant needs the next free index, or getTags throws or leaves a null
		 * entry.
		 */
		DRIVING_TIME(0, BatteryDiag2Text.TXT_DRIVING_TIME), DISTANCE_TRAVELED(1,
				BatteryDiag2Text.TXT_DISTANCE_TRAVELED), INTERNAL_BATTERY_RESISTANCE(
				2, BatteryDiag2Text.TXT_INTERNAL_BATTERY_RESISTANCE_DRIVE_START), SOC_DURING_ENGINE_START(
				3, BatteryDiag2Text.TXT_SOC_DRIVE_START), ODOMETER_VALUE(4,
				BatteryDiag2Text.TXT_ODO);

		private final int index;
		private final String tag;

		private DriveChartsType(int index, String tag) {
			this.index = index;
			this.tag = tag;
		}

		public String getTag() {
			return tag;
		}

		public int getIndex() {
			return index;
		}

		public static String[] getTags() {
			String[] tags = new String[values().length];
			for (DriveChartsType value : values()) {
				// Places each tag by its index rather than by declaration order, so the combo
				// entry at position i is the chart whose getIndex is i.
				tags[value.getIndex()] = value.getTag();
			}
			return tags;
		}

		public static DriveChartsType fromIndex(int index) {
			for (DriveChartsType value : values()) {
				if (value.getIndex() == index) {
					return value;
				}
			}
			// Reached for any index outside 0..4, for example fromIndex(5).
			throw new IndexOutOfBoundsException();
		}
	}

	private static AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider
			.getFactory();

	private BrowserComboBox chartSelectionComboBox;

	private final DriveSingleValuesPanel driveSingleValuesPanel;

	private final int panelHeight;

	private final int panelWidth;
	
	/**
	 * Number of combo entries, set in initialize to the tag count (5); it is 0 until then.
	 */
	private int length = 0;
	
	/**
	 * Creates a new Chart Selection Panel.
	 * 
	 * @param singleValuesPanel
	 *            DriveSingleValuesPanel associated with this selection panel
	 * @param selected
	 *            selected chart
	 * @param panelWidth
	 *            desired panel width
	 * @param panelHeight
	 *            desired panel height
	 */
	public DriveSingleValuesSelectionPanel(
			DriveSingleValuesPanel singleValuesPanel, int selected,
			int panelWidth, int panelHeight) {
		super();	

		this.driveSingleValuesPanel = singleValuesPanel;
		this.panelWidth = panelWidth;
		this.panelHeight = panelHeight;
		// Runs last because createChartSelectionComboBox reads panelWidth and panelHeight for the
		// combo's preferred size.
		initialize(selected);
		
	}

	private void initialize(int selected) {

		createChartSelectionComboBox(DriveChartsType.getTags(), selected);
		length = DriveChartsType.getTags().length;
		if (chartSelectionComboBox != null) {
			setLayout(new BorderLayout());
			// The panel takes its minimum, maximum and preferred sizes from the combo, so it
			// occupies exactly the panelWidth x panelHeight given to the combo.
			setMinimumSize(chartSelectionComboBox.getMinimumSize());
			setMaximumSize(chartSelectionComboBox.getMaximumSize());
			setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0,
					SwingDeliveryUI.getDCX_NOBLE_GRAY_30()));
			setBackground(SwingDeliveryUI.getDCX_NOBLE_GRAY_30());
			setPreferredSize(chartSelectionComboBox.getPreferredSize());
			add(chartSelectionComboBox, BorderLayout.CENTER);
		}
	}

	private void createChartSelectionComboBox(String[] selection, int selected) {
		if (chartSelectionComboBox == null) {
			chartSelectionComboBox = factory
					.createBrowserComboBox(selection);
			chartSelectionComboBox
					.setPreferredSize(new Dimension(panelWidth, panelHeight));
			// An index at or above the entry count falls back to the first chart; with five tags,
			// selected = 7 selects 0.
			if (selected >= selection.length) {
				selected = 0;
			}
			// The selection is set before the listener is attached, so the initial choice does not
			// call update.
			chartSelectionComboBox.setSelectedIndex(selected);
			chartSelectionComboBox.setVisible(true);
			chartSelectionComboBox.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent event) {
					DriveSingleValuesSelectionPanel.this.update();
				}
			});
		}
	}

	private void update() {
		if (chartSelectionComboBox != null) {
			int selected = chartSelectionComboBox.getSelectedIndex();
			// The combo index is passed on unchanged and matches the DriveChartsType index of the
			// chosen chart.
			driveSingleValuesPanel.updatePlotModel(selected);
		}
	}

	public int getSelectedIndex() {
		if (chartSelectionComboBox != null) {
			return chartSelectionComboBox.getSelectedIndex();
		} else {
			// Reports the first chart when no combo exists.
			return 0;
		}
	}
	
	public int getLength() {
		return length;
	}
}
