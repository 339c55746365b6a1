/*
 * Builds the one-line heading bar shown above a view: a gray-backed label inside a panel with a
 * thin top line, whose text is chosen once, at construction. The four-argument constructor stores
 * its inputs and then calls initialize, which asks getHeadingText for the text. For a data
 * heading, getHeadingTextFromData formats the odometer, date and duration according to the kind of
 * cycle element. The text is fixed after construction, so a different heading needs a new panel.
 */
package com.ixtatia.fusoko.batterydiag2.gui;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.batterydiag2.data.Formatter;
import com.ixtatia.fusoko.batterydiag2.data.IHeadingData;
import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
import com.ixtatia.fusoko.batterydiag2.parser.hv.DriveCycleElementHV;
import com.ixtatia.fusoko.batterydiag2.parser.hv.ParkCycleElementHV;
import com.ixtatia.fusoko.batterydiag2.parser.v12.DriveCycleElement12V;
import com.ixtatia.fusoko.batterydiag2.parser.v12.ParkCycleElement12V;
import com.ixtatia.fusoko.batterydiag2.parser.v12secondary.DriveCycleElement12VSecondary;
import com.ixtatia.fusoko.batterydiag2.parser.v48.DriveCycleElement48V;
import com.ixtatia.fusoko.batterydiag2.parser.v48.ParkCycleElement48V;
import com.ixtatia.fusoko.common.CompatQuantity;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;
import com.teradyne.ds.quantity.Quantity;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class HeadingPanel extends JPanel
{
	
	private static final int HEADING_WIDTH = 200;
	private static final int HEADING_HEIGHT = 25;
	
	private static  final String PANEL_NAME = "headingPanel";
	
	private static  final String HEADING_LABEL = "headingLabel";
	
	/**
	 * Shared label factory for all heading panels, fetched once when the class loads; initialize
	 * uses it so the label matches other browser-window labels.
	 */
	private static AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();

	private final transient IHeadingData headingData;
	private final Date readDate;
	private final boolean showHeadingData;
	private final String headingText;
	
	public HeadingPanel()
	{
		this(null, null, false, null);
	}
	
	public HeadingPanel(final String headingText)
	{
		this(null, null, false, headingText);
	}
	
	/**
	 * Only this convenience constructor sets showHeadingData, so a null headingData here gives the
	 * empty-dataset text instead of falling through to the other headings.
	 */
	public HeadingPanel(final IHeadingData headingData)
	{
		this(headingData, null, true, null);
	}
	

	public HeadingPanel(final Date readDate) {
		this(null, readDate, false, null);
	}
	
	public HeadingPanel(final IHeadingData headingData, final Date readDate, final boolean showHeadingData,
			final String headingText) {
		super();
		this.headingData = headingData;
		this.readDate = readDate;
		this.showHeadingData = showHeadingData;
		this.headingText = headingText;
		// Must come after the field assignments, because getHeadingText reads all four fields.
		initialize();
	}

	private void initialize()
	{
		this.setName(HeadingPanel.PANEL_NAME);
		this.setLayout(new BorderLayout());
		
		final JLabel headingLabel = HeadingPanel.factory.createBrowserWindowLabel();	
		headingLabel.setName(HeadingPanel.HEADING_LABEL);
		headingLabel.setText(getHeadingText());
		headingLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
		headingLabel.setBackground(SwingDeliveryUI.DCX_NOBLE_GRAY_70);
		headingLabel.setPreferredSize(new Dimension(HEADING_WIDTH, HEADING_HEIGHT));
		
		this.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, SwingDeliveryUI.DCX_NOBLE_GRAY_70));
		// The panel takes the label's preferred size, so its preferred height is HEADING_HEIGHT
		// (25), the same value getHeadingHeight reports.
		this.setPreferredSize(headingLabel.getPreferredSize());

		this.add(headingLabel, BorderLayout.CENTER);

	}

	private String getHeadingText() {
		String heading;
		// Precedence is heading data (when requested), then read date, then explicit text, then
		// the overview text; for example, a date and a text given together through the full
		// constructor show only the stored-data line.
		if (showHeadingData) {
			if (null == headingData) {
				heading = BatteryDiag2Text.TXT_DATASET_EMPTY;
			} else {
				heading = getHeadingTextFromData();
			}
		} else if (null != readDate) {
			heading = BatteryDiag2Text.TXT_STORED_DATA + " - " + BatteryDiag2Text.TXT_READ_DATE + ": "
					+ Formatter.getFormattedDate(readDate);
		} else if (null != headingText) {
			heading = headingText;
		} else {
			heading = BatteryDiag2Text.TXT_OVERVIEW;
		}
		return heading;
	}

	private String getHeadingTextFromData() {
		final Quantity odo = FuSoKoCommon.createFloatQuantity(CompatQuantity.km, headingData.getOdo(), 0);
		final String formattedDate = Formatter.getFormattedDate(headingData.getDate());
		// The duration is divided by 60 and suffixed with "min"; the cycle branches below either
		// replace this text or prefix it with a label.
		String timeText = headingData.getDuration() / 60 + "min";
		String cycleText = "";
		String driveCycleCounter = "";
		// An element that is neither a park nor a drive type keeps empty cycle text and the raw
		// minutes text, so its heading starts with ": ".
		if (headingData instanceof ParkCycleElement48V 
			|| headingData instanceof ParkCycleElement12V
			|| headingData instanceof ParkCycleElementHV) {
			cycleText = BatteryDiag2Text.TXT_PARKING_CYCLE;
			if (headingData.isDurationTooShort()) {
				timeText = BatteryDiag2Text.TXT_PARK_DURATION_LOWER_1_MIN;
			} else {
				timeText = BatteryDiag2Text.TXT_PARKING_TIME_ROUNED + ": " + timeText;
			}
		} else {
			if (headingData instanceof DriveCycleElement48V || headingData instanceof DriveCycleElement12V
				|| headingData instanceof DriveCycleElement12VSecondary
				|| headingData instanceof DriveCycleElementHV) {
				// Only the 12V drive element contributes a drive cycle counter, which is appended
				// in parentheses at the very end of the heading.
				if (headingData instanceof DriveCycleElement12V) {
					DriveCycleElement12V driveCycleElement12V = (DriveCycleElement12V) headingData;
					driveCycleCounter = " (" + BatteryDiag2Text.TXT_DATASET + " " + BatteryDiag2Text.TXT_NUMBER + ": "
							+ driveCycleElement12V.getDriveCycleCounter() + ")";
				}
				cycleText = BatteryDiag2Text.TXT_DRIVING_CYCLE;
				if (headingData.isDurationTooShort()) {
					timeText = BatteryDiag2Text.TXT_DRIVE_DURATION_LOWER_1_MIN;
				} else {
					timeText = BatteryDiag2Text.TXT_DRIVING_TIME_ROUNDED + ": " + timeText;
				}
			}
		}

		// Result shape: cycle text, odometer in km with no decimals, date, time text, then the
		// optional counter, joined by ": " and " - ".
		return cycleText + ": " + odo.toString() + " - " + formattedDate + " - " + timeText + driveCycleCounter;
	}
	
	/**
	 * Lets layouts reserve room for a heading without building a panel.
	 */
	public static int getHeadingHeight() {
		return HeadingPanel.HEADING_HEIGHT;
	}

}
