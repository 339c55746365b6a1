package com.ixtatia.fusoko.batterydiag3.gui;

import com.ixtatia.fusoko.batterydiag3.data.DriveCyclelogData12V;
import com.ixtatia.fusoko.batterydiag3.data.ParkCyclelogData12V;
import com.ixtatia.fusoko.batterydiag3.text.BatteryDiag3Text;
import com.beltefen.plots.AxisData;
import com.beltefen.plots.PlotModel;
import com.beltefen.plots.PlotPanel;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
* Abstrakte Oberklasse für die Panels, die Fahr- und Parkdaten innerhalb der GUI anzeigen.
* 
*/
public abstract class AbstractAllCyclesPanel extends AbstractPanel {

	/**
	 * Fields are in Insets order: top, left, bottom, right. Consecutive numbered entries of one
	 * group differ only in left, by 7 each.
	 */
	public enum Margin {
		
		LOAD_BALANCE_OVERVIEW_1D(25, 28, 90, 9),
		LOAD_BALANCE_OVERVIEW_2D(25, 35, 90, 9),
		LOAD_BALANCE_OVERVIEW_3D(25, 42, 90, 9),
		LOAD_BALANCE_OVERVIEW_4D(25, 49, 90, 9),
		LOAD_BALANCE_OVERVIEW_5D(25, 56, 90, 9),
		LOAD_BALANCE_OVERVIEW_6D(25, 63, 90, 9),
		LOAD_BALANCE_OVERVIEW_7D(25, 70, 90, 9),
		LOAD_BALANCE_OVERVIEW_8D(25, 77, 90, 9),
		
		DRIVE_DRIVING_TIME_1D(25, 27, 40, 112),
		DRIVE_DRIVING_TIME_2D(25, 34, 40, 112),
		DRIVE_DRIVING_TIME_3D(25, 41, 40, 112),
		DRIVE_DRIVING_TIME_4D(25, 48, 40, 112),
		DRIVE_DRIVING_TIME_5D(25, 55, 40, 112),
		DRIVE_DRIVING_TIME_6D(25, 62, 40, 112),
		DRIVE_DRIVING_TIME_7D(25, 69, 40, 112),
		
		DRIVE_TRAVELED_DISTANCE_1D(25, 28, 90, 9),
		DRIVE_TRAVELED_DISTANCE_2D(25, 35, 90, 9),
		DRIVE_TRAVELED_DISTANCE_3D(25, 42, 90, 9),
		DRIVE_TRAVELED_DISTANCE_4D(25, 49, 90, 9),
		DRIVE_TRAVELED_DISTANCE_5D(25, 56, 90, 9),
		DRIVE_TRAVELED_DISTANCE_6D(25, 63, 90, 9),
		DRIVE_TRAVELED_DISTANCE_7D(25, 70, 90, 9),
		
		DRIVE_AVERAGE_VOLTAGE(25, 36, 40, 112),
		DRIVE_SOC_AT_ENGINE_START(25, 52, 40, 112),
		DRIVE_TOTAL_DISTANCE_1D(25, 30, 40, 112),
		DRIVE_TOTAL_DISTANCE_2D(25, 37, 40, 112),
		DRIVE_TOTAL_DISTANCE_3D(25, 44, 40, 112),
		DRIVE_TOTAL_DISTANCE_4D(25, 51, 40, 112),
		DRIVE_TOTAL_DISTANCE_5D(25, 58, 40, 112),
		DRIVE_TOTAL_DISTANCE_6D(25, 65, 40, 112),
		DRIVE_TOTAL_DISTANCE_7D(25, 72, 40, 112),
		
		PARK_PARKING_TIME_1D(25, 33, 40, 112),
		PARK_PARKING_TIME_2D(25, 40, 40, 112),
		PARK_PARKING_TIME_3D(25, 47, 40, 112),
		PARK_PARKING_TIME_4D(25, 54, 40, 112),
		PARK_PARKING_TIME_5D(25, 61, 40, 112),
		PARK_PARKING_TIME_6D(25, 68, 40, 112),
		PARK_PARKING_TIME_7D(25, 75, 40, 112);
		
		public final int top;
		public final int left;
		public final int bottom;
		public final int right;
		
		Margin(int top, int left, int bottom, int right) {
			this.top = top;
			this.left = left;
			this.bottom = bottom;
			this.right = right;
		}
	}
	
	/**
	 * Same order as Margin. isInsideDiagram uses it to cut the plot area out of the panel.
	 */
	public class DiagramMargin {
		
		public final int top;
		public final int left;
		public final int bottom;
		public final int right;
		
		public DiagramMargin(int top, int left, int bottom, int right) {
			this.top = top;
			this.left = left;
			this.bottom = bottom;
			this.right = right;
		}
		
	}

	/**
	 * Fetched once when the class is loaded. getMouseLabel fetches the factory again instead of
	 * using this field.
	 */
	private static AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();
	
	/**
	 * The selection index is 0-based, while the dataset number shown to the user is 1-based.
	 */
	public static final int INIT_SELECTION_INDEX = 0;
	public static final int INIT_DATA_RECORD_NUMBER = 1;
	
	protected final transient DriveCyclelogData12V driveCyclelogData;
	protected final transient ParkCyclelogData12V parkCyclelogData;

	/**
	 * Panel mit den Fahrdaten.
	 */
	protected DriveCycleDataPanel driveCycleDataPanel;

	/**
	 * Panel mit den Parkdaten.
	 */
	protected ParkCycleDataPanel parkCycleDataPanel;

	/**
	 * {@link JScrollPane} für die Anzeige der Fahrdaten, falls diese nicht auf die Seite passen.
	 */
	protected JScrollPane driveScrollPane;

	/**
	 * {@link JScrollPane} für die Anzeige der Parkdaten, falls diese nicht auf die Seite passen.
	 */
	protected JScrollPane parkScrollPane;

	/**
	 * Die grafische Oberfläche.
	 */
	protected final BatteryDiag3GUI batteryDiagGui;

	protected JLabel mouseLabel;

	/**
	 * Die Anzahl der Zeichen des y-Max Wertes für eine bessere Anpassung des Diagramms an die Daten.
	 */
	protected int yMaxValueLength;
	
	protected int currentDatasetIndex = INIT_SELECTION_INDEX;
	protected int datasetNumber = INIT_DATA_RECORD_NUMBER;

	protected AbstractAllCyclesPanel(DriveCyclelogData12V driveCyclelog, ParkCyclelogData12V parkCyclelog, BatteryDiag3GUI diagGui) {
		
		this.driveCyclelogData = driveCyclelog;
		this.parkCyclelogData = parkCyclelog;
		this.batteryDiagGui = diagGui;
		
		// The minimum size keeps the scroll pane from being squeezed below 300x200 by the split
		// pane.
		driveScrollPane = new JScrollPane();
		driveScrollPane.setAutoscrolls(true);
		driveScrollPane.setMinimumSize(new Dimension(300, 200));

		parkScrollPane = new JScrollPane();
		parkScrollPane.setAutoscrolls(true);
		parkScrollPane.setMinimumSize(new Dimension(300, 200));
	}
	
	protected JSplitPane getSplitPane(JScrollPane leftScrollPane, JScrollPane rightScrollPane) {
		JSplitPane splitPane = factory.createBrowserSplitPane();
		splitPane.setLeftComponent(leftScrollPane);
		splitPane.setPreferredSize(new Dimension(800, 300));
		// A weight of 0.5 gives both halves equal shares of extra space. The 0.5 divider location
		// takes effect only once the split pane has a size.
		splitPane.setResizeWeight(0.5);
		splitPane.setDividerLocation(0.5);
		splitPane.setDividerSize(3);
		// remove the drag functionality of the divider
		splitPane.setEnabled(false);
		splitPane.setRightComponent(rightScrollPane);
		return splitPane;
	}
	
	public int getCurrentDatasetIndex() {
		return currentDatasetIndex;
	}
	
	public void setCurrentDatasetIndex(int currentDatasetIndex) {
		this.currentDatasetIndex = currentDatasetIndex;
	}
	
	public int getDatasetNumber() {
		return datasetNumber;
	}
	
	public int getyMaxValueLength() {
		return yMaxValueLength;
	}

	/**
	 * Berechnet die Anzahl der Zeichen für den Y-Maxwert.
	 * 
	 * @param plotModel
	 *            Entspricht die Daten für das Diagramm.
	 */
	protected void setYMaxValueLength(PlotModel plotModel) {
		// Only the first y axis counts. With an empty array or a null first axis, the previous
		// yMaxValueLength is kept. Example: max 12.5 and min -3 give lengths 4 and 2, so the
		// result is 4.
		AxisData[] axisDataY = plotModel.getAxisDataY();
		if (axisDataY.length > 0) {
			AxisData axisData = axisDataY[0];
			if(axisData != null) {
				int minValueLength = axisData.getMaxQuantity().toString().length();
				int maxValueLength = axisData.getMinQuantity().toString().length();
				yMaxValueLength = Math.max(minValueLength, maxValueLength);
			}
		}
	}

	/**
	 * Überprüft, ob die übergebenen Koordinaten innerhalb der Abmessungen des Diagrammes liegen.
	 * 
	 * @param width
	 *            Die Breite des Panel auf dem Diagramm gezeichnet wird.
	 * @param height
	 *            Die Höhe des Panel auf dem Diagramm gezeichnet wird.
	 * @param x
	 *            Die x-Koordinate auf dem Panel.
	 * @param y
	 *            Die y-Koordinate auf dem Panel.
	 * @param margins
	 *            Die Ränder des Diagramms innerhalb des Panels.
	 * @return True, wenn die Koordinaten innerhalb der Abmessungen des Diagramms liegen.
	 */
	protected boolean isInsideDiagram(int width, int height, int x, int y, DiagramMargin margins) {
		// Comparisons are strict, so a point on a margin edge is outside. Example: width 800, left
		// 40, right 112 accepts x from 41 to 687.
		if (x > margins.left && x < width - margins.right
				&& y > margins.top && y < height - margins.bottom) {
			return true;
		}
		return false;
	}

	/**
	 * May return null, in which case the mouse label is cleared and no dataset number is taken.
	 */
	protected abstract DiagramMargin getDiagramMargins();

	/**
	 * Liest die Mauskoordinaten aus dem übergebenen {@link MouseEvent}, ermittelt daraus die Nummer des Datensatzes im Diagramm und gibt
	 * diese in seiner Beschriftung aus.
	 * 
	 * @param mouseEvent
	 *            Enthält die x- und y-Koordinate der Maus auf einem Panel.
	 */
	protected void showMouseCoordinates(MouseEvent mouseEvent) {
		// Stays empty when the mouse is outside the diagram, so the label is cleared.
		String text = "";

		int mouseX = mouseEvent.getX();
		int mouseY = mouseEvent.getY();

		Object source = mouseEvent.getSource();
		if (source instanceof PlotPanel) {
			PlotPanel plotPanel = (PlotPanel) source;

			int plotPanelWidth = plotPanel.getWidth();
			int plotPanelHeight = plotPanel.getHeight();

			DiagramMargin margins = getDiagramMargins();
			boolean insideDiagram = false;
			if(margins != null) {
				insideDiagram = isInsideDiagram(plotPanelWidth, plotPanelHeight, mouseX, mouseY, margins);
			}
			if (insideDiagram) {
				int diagramWidth = plotPanelWidth - margins.left - margins.right;

				// Das Erfassungsintervall auf der x-Achse entspricht der Breite des Diagramms geteilt durch die Anzahl der möglichen
				// Datensätze (1 bis 100), damit immer 100 verschiedene Datensätze auf der X-Achse unterschieden werden.
				double datasetWidth = diagramWidth / 100.0;
				
				// Den linken Rand des Diagrammes von der Mausposition abziehen, damit nur noch die reale Diagrammbreite benutzt wird.
				int relativePosX = mouseX - margins.left;
				
				// Die relative Mausposition durch das Erfassungsintervall dividieren, damit man die Datensatznummer erhält.
				int currentDatasetNumber = (int) Math.ceil(relativePosX / datasetWidth);
				
				// Die Datensatznummer muss > 0 und <= 100 sein.
				if(currentDatasetNumber <= 0) {
					currentDatasetNumber = 1;
				}
				if(currentDatasetNumber > 100) {
					currentDatasetNumber = 100;
				}
				// This method updates the number only while the mouse is inside the diagram. A
				// click therefore uses the last position inside it, or 1 if the mouse never
				// entered.
				datasetNumber = currentDatasetNumber;

				text += BatteryDiag3Text.TXT_DATA_RECORD + " " + BatteryDiag3Text.TXT_NUMBER + ": " + currentDatasetNumber;
			}
		}

		// mouseLabel must be assigned, for example from getMouseLabel, before the plot panel
		// receives mouse moves.
		mouseLabel.setText(text);
		mouseLabel.repaint();
	}
	
	protected JLabel getMouseLabel(int headingHeight) {
		// Label für die Mausposition.
		JLabel mLabel = AbstractBrowserFactoryProvider.getFactory().createBrowserLabel();
		// The label is 120 pixels wide and as tall as the heading row.
		mLabel.setPreferredSize(new Dimension(120, headingHeight));
		mLabel.setOpaque(true);
		mLabel.setBackground(SwingDeliveryUI.DCX_NOBLE_GRAY_70);
		mLabel.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, SwingDeliveryUI.DCX_NOBLE_GRAY_70));
		return mLabel;
	}

	/**
	 * Erstellt das Kopf-Panel mit der Überschrift, dem Label für die Mausposition und dem Auswahl-Panel.
	 * 
	 * @param selectionPanel      Combo box for the data record selection.
	 * @return Ein {@link JPanel} mit der Überschrift, dem Label für die Mausposition und dem Auswahl-Panel.
	 */
	protected JPanel getHeaderPanel(AllCyclesSelectionPanel selectionPanel, int headingHeight, String headingText) {
		// Create a JPanel to hold the heading, the mouse position info and the selection panel
		JPanel headerPanel = new JPanel();
		headerPanel.setLayout(new GridBagLayout());
		headerPanel.setPreferredSize(new Dimension(800, headingHeight));
		GridBagConstraints c = new GridBagConstraints();

		// Add the heading panel.
		c.gridx = 0;
		c.gridy = 0;
		// The column weights 0.65, 0.1 and 0.25 add up to 1 and share extra width among heading,
		// mouse label and selection panel.
		c.weightx = 0.65;
		c.weighty = 1;
		c.anchor = GridBagConstraints.LINE_START;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0, 0, 0, 0);
		headerPanel.add(new HeadingPanel(headingText), c);

		// Add the mouse position info.
		c.gridx = 1;
		c.gridy = 0;
		c.weightx = 0.1;
		c.weighty = 1;
		c.anchor = GridBagConstraints.LINE_START;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0, 0, 0, 0);
		headerPanel.add(mouseLabel, c);

		// Add the selection panel
		c.gridx = 2;
		c.gridy = 0;
		c.weightx = 0.25;
		c.weighty = 1;
		c.anchor = GridBagConstraints.LINE_END;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0, 0, 0, 0);
		headerPanel.add(selectionPanel, c);
		
		return headerPanel;
	}

	/**
	 * Initialisiert das Graph Panel für das übergebene Diagrammmodell und registriert die Maus-Listener.
	 * 
	 * @return Diagrammpanel für ein {@link JScrollPane}.
	 */
	protected PlotPanel getGraphPanel(PlotModel plotModel) {
		// The preferred size matches the split pane's 800x300. The minimum keeps the plot at least
		// 600 wide.
		PlotPanel plotPanel = new PlotPanel(plotModel);
		plotPanel.setMinimumSize(new Dimension(600, 200));
		plotPanel.setPreferredSize(new Dimension(800, 300));

		// Show mouse coordinates.
		plotPanel.addMouseMotionListener(new MouseAdapter() {
			@Override
			public void mouseMoved(MouseEvent mouseEvent) {
				showMouseCoordinates(mouseEvent);
			}
		});

		// Open dataset view.
		plotPanel.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent mouseEvent) {
				showDatasetFromIndex();
			}
		});

		return plotPanel;
	}
	
	/**
	 * index is the 0-based selection index of the data record to plot.
	 */
	protected abstract void updatePlotModel(int index);

	/**
	 * Shows the data record at the currently selected position of the diagram.
	 */
	protected abstract void showDatasetFromIndex();
	
	protected abstract int getInitSelectionIndex();
}
