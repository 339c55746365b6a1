/*
 * Builds a fixed-height heading strip: one label centred in a BorderLayout under a gray top rule.
 * The label text is chosen once, during construction, and is not refreshed later. With heading
 * data, the text combines the cycle type, mileage, date, rounded duration and data record number.
 * A null data object gives the empty-dataset text, and the text-only constructor shows its string
 * unchanged.
 */
package com.ixtatia.fusoko.batterydiag3.gui;

import com.ixtatia.fusoko.batterydiag3.data.DriveCycleHeadingData;
import com.ixtatia.fusoko.batterydiag3.data.Formatter;
import com.ixtatia.fusoko.batterydiag3.data.IHeadingData;
import com.ixtatia.fusoko.batterydiag3.data.ParkCycleHeadingData;
import com.ixtatia.fusoko.batterydiag3.text.BatteryDiag3Text;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class HeadingPanel extends JPanel {

	private static final int HEADING_WIDTH = 200;
	private static final int HEADING_HEIGHT = 25;
	private static final String PANEL_NAME = "headingPanel";
	private static final String HEADING_LABEL = "headingLabel";
	/**
	 * Obtained once when the class loads and shared by every heading panel to create its label.
	 */
	private static AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();

	/**
	 * Transient, so the data object is left out when the Swing component is serialized.
	 */
	private final transient IHeadingData headingData;
	private final Date readDate;
	private final boolean showHeadingData;
	private final String headingText;

	/**
	 * Text-only heading: no data, and showHeadingData is false, so getHeadingText returns
	 * headingText.
	 */
	public HeadingPanel(String headingText) {
		this(null, null, false, headingText);
	}

	/**
	 * Data heading: showHeadingData is true, so a null argument yields the empty-dataset text
	 * rather than an exception.
	 */
	public HeadingPanel(IHeadingData headingData) {
		this(headingData, null, true, "");
	}

	private HeadingPanel(IHeadingData headingData, Date readDate, boolean showHeadingData, String headingText) {
		super();
		this.headingData = headingData;
		this.readDate = readDate;
		this.showHeadingData = showHeadingData;
		this.headingText = headingText;
		// Runs last so that all four fields are assigned before getHeadingText reads them.
		this.initialize();
	}

	private void initialize() {
		this.setName(PANEL_NAME);
		this.setLayout(new BorderLayout());

		JLabel headingLabel = factory.createBrowserWindowLabel();
		headingLabel.setName(HEADING_LABEL);
		headingLabel.setText(this.getHeadingText());
		// Insets the text 5 pixels from the left edge; the other sides stay flush.
		headingLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
		headingLabel.setBackground(SwingDeliveryUI.DCX_NOBLE_GRAY_70);
		headingLabel.setPreferredSize(new Dimension(HEADING_WIDTH, HEADING_HEIGHT));

		this.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, SwingDeliveryUI.DCX_NOBLE_GRAY_70));
		// The panel's preferred size is taken from the label, giving 200 by 25 pixels.
		this.setPreferredSize(headingLabel.getPreferredSize());

		this.add(headingLabel, BorderLayout.CENTER);
	}

	private String getHeadingText() {
		String heading = "";

		// The checks run in order: showHeadingData comes before readDate, and readDate comes
		// before the plain text.
		if (showHeadingData) {
			if (headingData == null)
				heading = BatteryDiag3Text.TXT_DATASET_EMPTY;
			else
				heading = this.getHeadingTextFromData();
		} else if (readDate != null) {
			heading = this.getHeadingTextFromDate();
		} else {
			heading = headingText;
		}

		return heading;
	}

	private String getHeadingTextFromDate() {
		String heading;
		heading = new StringBuilder().append(BatteryDiag3Text.TXT_STORED_DATA).append(" - ")
										.append(BatteryDiag3Text.TXT_READOUT_DATE).append(": ")
										.append(Formatter.getFormattedDate(readDate)).toString();
		return heading;
	}

	/**
	 * Example: a park cycle at mileage 12345 with duration 42 gives "<parking cycle>: 12345 -
	 * <date> - <rounded parking time>: 42min (<data record> <number>: 3)". If the data is neither
	 * park nor drive heading data, the three parts stay empty and only the mileage and date
	 * remain.
	 */
	private String getHeadingTextFromData() {
		String formattedDate = Formatter.getFormattedDate(headingData.getDate());
		String cycleText = "";
		String timeText = "";
		String cycleNumber = "";

		if (headingData instanceof ParkCycleHeadingData) {
			cycleText = BatteryDiag3Text.TXT_PARKING_CYCLE;
			cycleNumber = new StringBuilder().append("(").append(BatteryDiag3Text.TXT_DATA_RECORD).append(" ")
											.append(BatteryDiag3Text.TXT_NUMBER).append(": ").append(headingData.getDataRecordNumber())
											.append(")").toString();
			// A duration flagged as too short replaces the minute count with a fixed
			// under-one-minute text.
			if (headingData.isDurationTooShort())
				timeText = BatteryDiag3Text.TXT_PARK_DURATION_LOWER_1_MIN;
			else
				timeText = new StringBuilder().append(BatteryDiag3Text.TXT_PARKING_TIME_ROUNDED).append(": ")
												.append(headingData.getDuration()).append("min").toString();
		} else if (headingData instanceof DriveCycleHeadingData) {
			cycleText = BatteryDiag3Text.TXT_DRIVING_CYCLE;
			cycleNumber = new StringBuilder().append("(").append(BatteryDiag3Text.TXT_DATA_RECORD).append(" ")
											.append(BatteryDiag3Text.TXT_NUMBER).append(": ").append(headingData.getDataRecordNumber())
											.append(")")
											.toString();
			if (headingData.isDurationTooShort())
				timeText = BatteryDiag3Text.TXT_DRIVE_DURATION_LOWER_1_MIN;
			else
				timeText = new StringBuilder().append(BatteryDiag3Text.TXT_DRIVING_TIME_ROUNDED).append(": ")
												.append(headingData.getDuration()).append("min").toString();
		}
		return new StringBuilder().append(cycleText).append(": ").append(headingData.getMileage()).append(" - ")
										.append(formattedDate).append(" - ").append(timeText)
										.append(" ")
										.append(cycleNumber).toString();
	}

	/**
	 * Lets other panels size their header rows to match this strip.
	 */
	public static int getHeadingHeight() {
		return HEADING_HEIGHT;
	}
}
