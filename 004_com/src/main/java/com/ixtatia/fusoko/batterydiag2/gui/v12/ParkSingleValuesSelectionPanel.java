package com.ixtatia.fusoko.batterydiag2.gui.v12;

import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.controls.BrowserComboBox;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * This panel just contains the chart selection panel that lets the user select which information they want to be shown on this panel
 *
 */
public class ParkSingleValuesSelectionPanel extends JPanel {
	/** Factory object used to create GUI components */
	private static AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider
																	.getFactory();

	/** Displays the chart selection combo box */
	private BrowserComboBox chartSelectionComboBox;

	/** Height of the panel */
	private final int panelHeight;
	/** Width of the panel */
	private final int panelWidth;

	/**
	 * Initializes the panels' components with default values
	 * @param panelWidthIn Preferred width of the combo box
	 * @param panelHeightIn Preferred height of the combo box
	 * @param itemToSelect Index of the chart selection item to select
	 */
	public ParkSingleValuesSelectionPanel(int itemToSelect, int panelWidthIn, int panelHeightIn) {
		// The sizes are stored before initialize() runs because createChartSelectionComboBox reads
		// them for the combo box's preferred size.
		panelWidth = panelWidthIn;
		panelHeight = panelHeightIn;

		initialize(itemToSelect);
	}

	/**
	 * Method that creates the initial user interface of this panel
	 */
	private void initialize(int itemToSelect) {
		String [] items;
		int numItems;

		// The array is sized so that itemToSelect is its last index, e.g. 0 gives one entry and 2
		// gives three. Only index 0 gets text here. A value of -1 gives an empty array and
		// items[0] throws.
		numItems = itemToSelect + 1;
		items = new String[numItems];

		items[0] = BatteryDiag2Text.TXT_PARKING_TIME;

		createChartSelectionComboBox(items, itemToSelect);

		// If the factory returned no combo box, the panel stays empty and keeps its default layout
		// and size.
		if (chartSelectionComboBox != null) {
			setLayout(new BorderLayout());

			//adjust the panel size
			setMinimumSize(chartSelectionComboBox.getMinimumSize());
			setMaximumSize(chartSelectionComboBox.getMaximumSize());
			setBorder(BorderFactory.createMatteBorder(
				0, 0, 0, 0, SwingDeliveryUI.getDCX_NOBLE_GRAY_30()));
			setBackground(SwingDeliveryUI.getDCX_NOBLE_GRAY_30());
			setPreferredSize(chartSelectionComboBox.getPreferredSize());

			add(chartSelectionComboBox, BorderLayout.CENTER);
		}
	}

	/**
	 * Instantiates the chart selection combo box using the panel-factory
	 * @param itemsIn All the selectable items to show in the combo box
	 * @param selectedItem Index of the initially selected item (will always be the last one!)
	 */
	private void createChartSelectionComboBox(String[] itemsIn, int selectedItem) {
		//make sure there is only one object created
		if (chartSelectionComboBox == null) {
			// Called only when no combo box exists yet, so repeated calls keep the first box and
			// its items.
			chartSelectionComboBox = factory.createBrowserComboBox(itemsIn);

			//set preferred dimension
			chartSelectionComboBox.setPreferredSize(new Dimension(panelWidth, panelHeight));
			chartSelectionComboBox.setSelectedIndex(selectedItem);
			chartSelectionComboBox.setVisible(true);
		}
	}
}
