package com.ixtatia.fusoko.batterydiag.gui;

import com.beltefen.plots.AxisData;
import com.beltefen.plots.PlotModel;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The basic panel for an overview panel.
 *
 */
public abstract class AbstractOverviewPanel extends JPanel {
	/** The height of the overview screen. */
	protected static final int PANEL_HEIGHT = 600;
	/** The width of the overview screen. */
	protected static final int PANEL_WIDTH = 800;
	
	/** BatteryDiag GUI main panel. */
	protected final BatteryDiagGUI batteryDiagGUI;
	/** The label to display the mouse coordinates. */
	protected JLabel mouseLabel;
	/** The length of the maximum y value (fixed to integer part of value). */
	protected int yMaxValueLength;
	
	/**
	 * Margins per chart type, in the order top, left, bottom, right. For the day variants only the
	 * left margin changes, growing by 7 per added day: LOAD_BALANCE_OVERVIEW goes from 49 at 1D to
	 * 84 at 6D.
	 */
	public enum Margin {
		//The margins are fixed and they are determined by the height/width of soc-axis and header-labels.
		/* The position of the soc axis, days indication and the overview label
		 * determines the margin values. With the position of these items, a margin can be calculated that should not be exceeded to make sure that all data are included in the overview screen.  */
		
		// margin for drive mode 
		LOAD_BALANCE_OVERVIEW_1D(25, 49, 90, 9),
		LOAD_BALANCE_OVERVIEW_2D(25, 56, 90, 9),
		LOAD_BALANCE_OVERVIEW_3D(25, 63, 90, 9),
		LOAD_BALANCE_OVERVIEW_4D(25, 70, 90, 9),
		LOAD_BALANCE_OVERVIEW_5D(25, 77, 90, 9),
		LOAD_BALANCE_OVERVIEW_6D(25, 84, 90, 9),
		DRIVE_DRIVING_TIME_1D(25, 50, 40, 112),
		DRIVE_DRIVING_TIME_2D(25, 57, 40, 112),
		DRIVE_DRIVING_TIME_3D(25, 64, 40, 112), 
		DRIVE_DRIVING_TIME_4D(25, 71, 40, 112),
		DRIVE_DRIVING_TIME_5D(25, 78, 40, 112),
		DRIVE_DRIVING_TIME_6D(25, 85, 40, 112),
		DRIVE_DISTANCE_TRAVELED_1D(25, 46, 40, 112), 
		DRIVE_DISTANCE_TRAVELED_2D(25, 53, 40, 112),
		DRIVE_DISTANCE_TRAVELED_3D(25, 60, 40, 112),
		DRIVE_DISTANCE_TRAVELED_4D(25, 67, 40, 112),
		DRIVE_DISTANCE_TRAVELED_5D(25, 74, 40, 112),
		DRIVE_DISTANCE_TRAVELED_6D(25, 81, 40, 112),
		DRIVE_INTERNAL_BATTERY_RESISTANCE(25, 56, 40, 112),
		DRIVE_SOC_DURING_ENGINE_START(25, 55, 40, 112),
		// margin for park mode
		PARK_PARKING_TIME_1D(25, 50, 40, 112), 
		PARK_PARKING_TIME_2D(25, 57, 40, 112),
		PARK_PARKING_TIME_3D(25, 64, 40, 112),
		PARK_PARKING_TIME_4D(25, 71, 40, 112),
		PARK_PARKING_TIME_5D(25, 78, 40, 112),
		PARK_PARKING_TIME_6D(25, 85, 40, 112);
		
		public final int top;
		public final int left;
		public final int bottom;
		public final int right;		
		
		private Margin(int top, int left, int bottom, int right) {
			this.top = top;
			this.left = left;
			this.bottom = bottom;
			this.right = right;
		}
	}
	
	/**
	 * Rectangle-class for fixed margins of the overview screen.
	 * The margins depend on the size of the bar and line charts, the height/width of the labels 
	 * and the position of the header-label/mouse-label
	 *
	 */
	public class DiagramMargin {
		/**
		 * Holds the same four values as Margin. As a non-static inner class it can only be created
		 * through an enclosing panel instance.
		 */
		public final int top;
		public final int left;
		public final int bottom;
		public final int right;
		
		/**
		 * Constructor of the class DiagramMargin.
		 * 
		 * @param top		the top margin
		 * @param left		the left margin
		 * @param bottom	the bottom margin
		 * @param right		the right margin
		 */
		public DiagramMargin(int top, int left, int bottom, int right) {
			this.top = top;
			this.left = left;
			this.bottom = bottom;
			this.right = right;
		}
	}
	
	/** The number of the datasets that need information to be displayed, for example for the mouse position in 
	 * the overview charts. */
	protected int datasetNumber = 1;

	/** Park mode or drive mode? */
	protected boolean isPark;
	
	
	/**
	 * Constructor of the class {@link AbstractOverviewPanel}.
	 * 
	 * @param batteryDiagGUI	the {@link BatteryDiagGUI}
	 */
	protected AbstractOverviewPanel(BatteryDiagGUI batteryDiagGUI) {
		this.batteryDiagGUI = batteryDiagGUI;
	}
	
	/**
	 * Returns the dataset number of this panel.
	 * 
	 * @return datasetNumber
	 */
	public int getDatasetNumber() {
		return this.datasetNumber;
	}
	
	/** Returns the length of the y maximum value.
	 * 
	 * @return yMaxValueLength
	 */
	public int getyMaxValueLength() {
		return this.yMaxValueLength;
	}

	/**
	 * This method sets the length (number of character) of the y maximum value (fixed to integer part of value).
	 *  
	 * @param plotModel	the plot model providing the y axis data
	 */
	protected void setYMaxValueLength(PlotModel plotModel) {
		
		AxisData[] axisDataY = null;
		AxisData plotY = null;
		
		// Entries may be null; the base plot models fill only index 0.
		axisDataY = plotModel.getAxisDataY();
		if (axisDataY.length > 0) {
			plotY = axisDataY[0];
			if (plotY != null) {
				// get the maximum value on the y - axis and convert it to a string 
				String yMaxAsString = String.valueOf(axisDataY[0].getMaxFloat());
				int index = yMaxAsString.indexOf('.');
				if (index > 0) {
					// get the length of the y maximum value (fixed to integer part) 
					this.yMaxValueLength = yMaxAsString.substring(0, index).length();
				}
			}
		}	
	}
	
	/**
	 * This method determines if the given point lies inside the diagram area.
	 * 
	 * @param width		the width of the chart
	 * @param height	the height of the chart
	 * @param x			the x coordinate of the point
	 * @param y			the y coordinate of the point
	 * @param margins	the margins of the chart
	 * @return 			true, if the point lies inside the diagram, false if not
	 */
	protected boolean isInsideDiagram(int width, int height, int x, int y, DiagramMargin margins) {
		// Strict comparisons exclude the margin borders themselves. With width 800, left 49 and
		// right 9, only x from 50 to 790 counts.
		if (x > margins.left && x < width - margins.right && y > margins.top  && y < height - margins.bottom) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * This method builds the JLabel for displaying the mouse coordinates.
	 * 
	 * @param headingHeight		the height of the label 
	 * @return 					the mouse label
	 */
	protected JLabel getMouseLabel(int headingHeight) {
		// The width is fixed at 120; only the height follows the heading.
		final JLabel mLabel = AbstractBrowserFactoryProvider.getFactory().createBrowserLabel();
		mLabel.setPreferredSize(new Dimension(120, headingHeight));
		mLabel.setOpaque(true);
		mLabel.setBackground(SwingDeliveryUI.DCX_NOBLE_GRAY_70);
		mLabel.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, SwingDeliveryUI.DCX_NOBLE_GRAY_70));
		return mLabel;
	}
	
	/**
	 * Shows the value of the battery parameter (y-axis) at the index of the dataset.
	 *
	 */
	protected abstract void showDatasetFromIndex();
	
	/**
	 * This method shows the mouse coordinates of the overview screen in a label.
	 * 
	 * @param event		the {@link MouseEvent}
	 */
	protected abstract void showMouseCoordinates(MouseEvent event);
	
}
