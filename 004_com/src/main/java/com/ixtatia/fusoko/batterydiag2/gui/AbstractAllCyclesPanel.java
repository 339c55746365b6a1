package com.ixtatia.fusoko.batterydiag2.gui;

import com.beltefen.plots.AxisData;
import com.beltefen.plots.PlotModel;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * Common functions for Battery Diagnostics panels showing
 * data of a cycle.
 */
@SuppressWarnings("squid:S2160")
public abstract class AbstractAllCyclesPanel extends AbstractPanel {

	/** Default index for cycle selection: */
	public static final int INIT_SELECTION_INDEX = 0;

	/** Parent GUI: */
	protected final BatteryDiag2GUI batteryDiag2Gui;

	/** Label to display mouse position: */
	protected JLabel mouseLabel;
	/** Length of maximum Y value: */
	protected int yMaxValueLength;

	/**
	 * Number of dataset on the screen.
	 */
	protected int datasetNumber = 1;

	/**
	 * @return the datasetNumber
	 */
	public int getDatasetNumber() {
		return datasetNumber;
	}

	/**
	 * @return the yMaxValueLength
	 */
	public int getyMaxValueLength() {
		return yMaxValueLength;
	}

	/**
	 * Creates the panel for cycles data.
	 * @param diagGui parent GUI.
	 */
	protected AbstractAllCyclesPanel(final BatteryDiag2GUI diagGui) {
		super();
		this.batteryDiag2Gui = diagGui;
	}

	/**
	 * Show the selected dataset.
	 */
	protected abstract void showDatasetFromIndex();

	/**
	 * Calculates the length of the maximum Y value which is needed to get a proper alignment of the diagram.
	 * @param plotModel the plot model of the diagram.
	 */
	protected void setYMaxValueLength(final PlotModel plotModel) {
		final AxisData[] axisDataY = plotModel.getAxisDataY();
		// An empty Y axis array or a null first axis also leaves the previous length unchanged.
		if (axisDataY.length > 0) {
			final AxisData axisData = axisDataY[0];
			if (axisData != null) {
				// Float.toString switches to E notation from 10^7 upward, so 12345678 prints as
				// "1.2345678E7" and gives a length of 1.
				final String yMaxAsString = String.valueOf(axisData.getMaxFloat());
				// Only the integer part is counted: a maximum of 1234.5 gives "1234.5" and a
				// length of 4. A negative maximum also counts its minus sign.
				final int index = yMaxAsString.indexOf(46); // 46 = '.'
				// Strings without a point, such as "NaN" or "Infinity", leave the previous length
				// unchanged.
				if (index > 0) {
					yMaxValueLength = yMaxAsString.substring(0, index).length();
				}
			}
		}
	}

	/**
	 * Check, if a mouse position is inside a diagram.
	 * @param width width of the diagram.
	 * @param height height of the diagram.
	 * @param mouseX X coordinate of the mouse.
	 * @param mouseY Y coordinate of the mouse.
	 * @param margins reference to the margins.
	 * @return true, if position is inside the diagram.
	 */
	protected boolean isInsideDiagram(
			final int width, final int height, final int mouseX, final int mouseY, final DiagramMargin margins) {

		// The bounds are strict, so a pixel lying exactly on a margin edge counts as outside the
		// diagram.
		return mouseX > margins.left && mouseX < width - margins.right && mouseY > margins.top && mouseY < height - margins.bottom;
	}

	/**
	 * Create and return the mouse label.
	 * @param headingHeight the height of the heading above the diagram.
	 * @return the mouse label.
	 */
	protected JLabel getMouseLabel(final int headingHeight) {
		final JLabel mLabel = AbstractBrowserFactoryProvider.getFactory().createBrowserLabel();
		// The width is fixed at 120 pixels. The height equals the heading height so the label
		// lines up with the heading.
		mLabel.setPreferredSize(new Dimension(120, headingHeight));
		mLabel.setOpaque(true);
		mLabel.setBackground(SwingDeliveryUI.DCX_NOBLE_GRAY_70);
		// The border has zero width and the background colour, so it draws nothing visible.
		mLabel.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, SwingDeliveryUI.DCX_NOBLE_GRAY_70));
		return mLabel;
	}

	/**
	 * Calculate and show the mouse coordinates.
	 * @param evt the mouse event.
	 */
	protected abstract void showMouseCoordinates(MouseEvent evt);

	/**
	 * Enumeration of margins of a diagram.
	 * Within a group, each further variant moves the left margin by 7 pixels.
	 */
	public enum Margin {
		/**
		 * Only the left value changes within a group. It is the group's first left value plus 7 ×
		 * (variant − 1), e.g. 49 + 7 × 7 = 98 for LOAD_BALANCE_OVERVIEW_8D.
		 */
		LOAD_BALANCE_OVERVIEW_1D(25, 49, 90, 9),
		LOAD_BALANCE_OVERVIEW_2D(25, 56, 90, 9),
		LOAD_BALANCE_OVERVIEW_3D(25, 63, 90, 9),
		LOAD_BALANCE_OVERVIEW_4D(25, 70, 90, 9),
		LOAD_BALANCE_OVERVIEW_5D(25, 77, 90, 9),
		LOAD_BALANCE_OVERVIEW_6D(25, 84, 90, 9),
		LOAD_BALANCE_OVERVIEW_7D(25, 91, 90, 9),
		LOAD_BALANCE_OVERVIEW_8D(25, 98, 90, 9),
		LOAD_BALANCE_OVERVIEW_HV_1D(25, 51, 90, 26),
		LOAD_BALANCE_OVERVIEW_HV_2D(25, 58, 90, 26),
		LOAD_BALANCE_OVERVIEW_HV_3D(25, 65, 90, 26),
		LOAD_BALANCE_OVERVIEW_HV_4D(25, 72, 90, 26),
		LOAD_BALANCE_OVERVIEW_HV_5D(25, 79, 90, 26),
		LOAD_BALANCE_OVERVIEW_HV_6D(25, 86, 90, 26),
		LOAD_BALANCE_OVERVIEW_HV_7D(25, 93, 90, 26),
		LOAD_BALANCE_OVERVIEW_HV_8D(25, 100, 90, 26),
		DRIVE_DRIVING_TIME_1D(25, 50, 40, 112),
		DRIVE_DRIVING_TIME_2D(25, 57, 40, 112),
		DRIVE_DRIVING_TIME_3D(25, 64, 40, 112),
		DRIVE_DRIVING_TIME_4D(25, 71, 40, 112),
		DRIVE_DRIVING_TIME_5D(25, 78, 40, 112),
		DRIVE_DRIVING_TIME_6D(25, 85, 40, 112),
		DRIVE_DISTANCE_TRAVELED_1D(25, 42, 90, 9),
		DRIVE_DISTANCE_TRAVELED_2D(25, 49, 90, 9),
		DRIVE_DISTANCE_TRAVELED_3D(25, 56, 90, 9),
		DRIVE_DISTANCE_TRAVELED_4D(25, 63, 90, 9),
		DRIVE_DISTANCE_TRAVELED_5D(25, 70, 90, 9),
		DRIVE_DISTANCE_TRAVELED_6D(25, 77, 90, 9),
		DRIVE_INTERNAL_BATTERY_RESISTANCE(25, 56, 40, 112),
		DRIVE_SOC_DURING_ENGINE_START(25, 55, 40, 112),
		DRIVE_ODOMETER_VALUE_1D(25, 46, 40, 112),
		DRIVE_ODOMETER_VALUE_2D(25, 53, 40, 112),
		DRIVE_ODOMETER_VALUE_3D(25, 60, 40, 112),
		DRIVE_ODOMETER_VALUE_4D(25, 67, 40, 112),
		DRIVE_ODOMETER_VALUE_5D(25, 74, 40, 112),
		DRIVE_ODOMETER_VALUE_6D(25, 81, 40, 112),
		PARK_PARKING_TIME_1D(25, 50, 40, 112),
		PARK_PARKING_TIME_2D(25, 57, 40, 112),
		PARK_PARKING_TIME_3D(25, 64, 40, 112),
		PARK_PARKING_TIME_4D(25, 71, 40, 112),
		PARK_PARKING_TIME_5D(25, 78, 40, 112),
		PARK_PARKING_TIME_6D(25, 85, 40, 112);
		
		/** The top of the diagram in pixels. */
		public final int top;
		/** The left of the diagram in pixels. */
		public final int left;
		/** The bottom of the diagram in pixels. */
		public final int bottom;
		/** The right of the diagram in pixels. */
		public final int right;
		
		private Margin(final int t, final int l, final int b, final int r) {
			this.top = t;
			this.left = l;
			this.bottom = b;
			this.right = r;
		}
	}

	/**
	 * Offsets from borders of the displayed diagram.
	 */
	public class DiagramMargin {
		/** The top margin in pixels. */
		public final int top;
		/** The left margin in pixels. */
		public final int left;
		/** The bottom margin in pixels. */
		public final int bottom;
		/** The right margin in pixels. */
		public final int right;
		
		/**
		 * Create margins of the diagram.
		 * @param t top margin in pixels.
		 * @param l left margin in pixels.
		 * @param b bottom margin in pixels.
		 * @param r right margin in pixels.
		 */
		public DiagramMargin(final int t, final int l, final int b, final int r) {
			// This is a non-static inner class, so a DiagramMargin can only be created through an
			// instance of the enclosing panel.
			this.top = t;
			this.left = l;
			this.bottom = b;
			this.right = r;
		}
	}
}
