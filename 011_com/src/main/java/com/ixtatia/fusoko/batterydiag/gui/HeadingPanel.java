package com.ixtatia.fusoko.batterydiag.gui;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.batterydiag.data.Formatter;
import com.ixtatia.fusoko.batterydiag.data.HeadingData;
import com.ixtatia.fusoko.batterydiag.data.v12.DriveCycleElement12V;
import com.ixtatia.fusoko.batterydiag.data.v12.ParkCycleElement12V;
import com.ixtatia.fusoko.batterydiag.data.v48.DriveCycleElement48V;
import com.ixtatia.fusoko.batterydiag.data.v48.ParkCycleElement48V;
import com.ixtatia.fusoko.batterydiag.gui.text.BatteryDiagText;
import com.ixtatia.fusoko.batterydiag.parser.hv.DriveCycleElementHV;
import com.ixtatia.fusoko.batterydiag.parser.hv.ParkCycleElementHV;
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

/**
 * The heading of the detail panel. Shown above the detail panel to give an information about the schown data, like
 * type of data, number of cycel, date of cycle...
 */
public class HeadingPanel extends JPanel {

  /** The width of the heading panel (pixels). */
  private static final int HEADING_WIDTH = 200;
  /** The height of the heading panel (pixels). */
  private static final int HEADING_HEIGHT = 25;

  /** The Factory for browser elements. */
  private static AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();

  /** The cycel data (must be present, if "showHeadingData" is set). */
  private final transient HeadingData headingData;

  /** The date of reading cycle data (must be present, if "showHeadingData" is not set). */
  private final Date readDate;

  /**
   * If the shown data is a cycle showHeadingData is set to <code>true</code>. If only an overview or if no data of a
   * cycle are shown, then setter needs to be set to <code>false</code>.
   */
  private final boolean showHeadingData;

  /**
   * The text to be shown in the heading. If this value is non-null, then the value is just used as headingText. Do
   * only use this constructor, if readDate is <code>null</code> and headingData is <code>null</code> too. If one of
   * these two values is not empty, then these values have a higher priority!
   */
  private final String headingText;

  /** Creates new form HeadingPanel. */
  public HeadingPanel() {
    // With no data, no date and no text, the heading falls through to the plain overview text.
    this(null, null, false, null);
  }

  /**
   * Creates new form HeadingPanel. This case is used, if just a heading has to be displayed, no date or a cycle.
   * 
   * @param headingText The text to be shown in the heading. If this value is non-null, then the value is just
   *        used as headingText.
   */
  public HeadingPanel(String headingText) {
    this(null, null, false, headingText);
  }

  /**
   * Creates new form HeadingPanel.
   * 
   * @param headingData the data of the cycle to be shown
   */
  public HeadingPanel(HeadingData headingData) {
    // This is the only constructor that sets showHeadingData to true. A null headingData then
    // shows the empty-dataset text instead of failing.
    this(headingData, null, true, null);
  }

  /**
   * Creates new form HeadingPanel.
   * 
   * @param readDate the date of reading cylce data (row data)
   */
  public HeadingPanel(Date readDate) {
    this(null, readDate, false, null);
  }

  /**
   * Creates new form HeadingPanel.
   * 
   * @param showHeadingData the type of data. In case of displaying data of a cycle, then set <code>true</code>. In
   *        case of displaying only an overview heading, then set <code>false</code>.
   * @param headingData the data of the cycle to be shown
   * @param readDate the date of reading cylce data (row data)
   * @param headingText the text to be shown in the heading. If this value is non-null, then the value is just
   *        used as headingText.
   */
  private HeadingPanel(HeadingData headingData, Date readDate, boolean showHeadingData, String headingText) {
    this.headingData = headingData;
    this.readDate = readDate;
    this.showHeadingData = showHeadingData;
    this.headingText = headingText;
    // initialize() reads all four fields through getHeadingText(), so they must be assigned before
    // this call.
    initialize();
  }

  /** Creates form. */
  private void initialize() {
    this.setName("headingPanel");
    setLayout(new BorderLayout());
    JLabel headingLabel = factory.createBrowserWindowLabel();
    headingLabel.setName("headingLabel");
    headingLabel.setText(getHeadingText());
    // The 5-pixel left inset keeps the text off the panel edge.
    headingLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
    headingLabel.setBackground(SwingDeliveryUI.DCX_NOBLE_GRAY_70);
    headingLabel.setPreferredSize(new Dimension(HEADING_WIDTH, HEADING_HEIGHT));
    this.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, SwingDeliveryUI.DCX_NOBLE_GRAY_70));
    // The panel gets the label's explicit 200x25 preferred size, so the 1-pixel top border is
    // taken out of those 25 pixels rather than added to them.
    this.setPreferredSize(headingLabel.getPreferredSize());
    add(headingLabel, BorderLayout.CENTER);
  }

  /**
   * Gets the text to be shown in the heading.
   * 
   * @return the text to be shown in the heading.
   */
  private String getHeadingText() {
    String heading;
    // Priority: showHeadingData decides first. Otherwise readDate wins over headingText, and
    // headingText wins over the overview text.
    if (showHeadingData) {
      if (headingData == null) {
        heading = BatteryDiagText.TXT_DATASET_EMPTY;
      } else {
        heading = getHeadingTextFromData();
      }
    } else {
      // shows only an overview heading
      if (this.readDate != null) {
        // overview and date of reading data (rdg-file)
        heading = BatteryDiagText.TXT_CURRENT_DATA + " - " + BatteryDiagText.TXT_READ_DATE + ": "
            + Formatter.getFormattedDate(readDate);
      } else if (headingText != null) {
        heading = headingText;
      } else {
        // overview without any additional information
        heading = BatteryDiagText.TXT_OVERVIEW;
      }
    }
    return heading;
  }

  /**
   * Gets the text to be shown in the heading, if the displayed data are a cycle.
   * 
   * @return the text to be shown in the heading, if the displayed data are a cycle.
   */
  private String getHeadingTextFromData() {
    // This is a cycle heading, containing some information about the data (duration, odometer, date)
    Quantity odo = FuSoKoCommon.createFloatQuantity(CompatQuantity.km, this.headingData.getOdo(), 0);
    String formattedDate = Formatter.getFormattedDate(this.headingData.getDate());
    // Integer division drops the remainder. For example, a duration of 150 gives "2min" and 59
    // gives "0min".
    String durationString = this.headingData.getDuration() / 60 + "min";
    // If headingData is neither a park nor a drive cycle type, this stays empty and the bare
    // "Nmin" text is kept, so the heading starts with ": ".
    String beginning = "";
    if (headingData instanceof ParkCycleElement48V || headingData instanceof ParkCycleElement12V
        || headingData instanceof ParkCycleElementHV) {
      beginning = BatteryDiagText.TXT_PARK_CYCLE;
      // A too-short duration replaces the minute value entirely with a fixed text.
      if (this.headingData.isDurationTooShort()) {
        durationString = BatteryDiagText.TXT_PARK_DURATION_LOWER_1_MIN;
      } else {
        durationString = BatteryDiagText.TXT_PARKING_TIME_ROUNDED + ": " + durationString;
      }
    } else if (headingData instanceof DriveCycleElement48V || headingData instanceof DriveCycleElement12V
        || headingData instanceof DriveCycleElementHV) {
      beginning = BatteryDiagText.TXT_DRIVING_CYCLE;
      if (this.headingData.isDurationTooShort()) {
        durationString = BatteryDiagText.TXT_DRIVE_DURATION_LOWER_1_MIN;
      } else {
        durationString = BatteryDiagText.TXT_DRIVING_TIME_ROUNDED + ": " + durationString;
      }
    }
    // The result has the form "<cycle type>: <odometer> - <date> - <duration text>".
    return beginning + ": " + odo.toString() + " - " + formattedDate + " - " + durationString;
  }

  /**
   * Get the height of the heading.
   * 
   * @return the heading height
   */
  public static int getHeadingHeight() {
    // This is static so layouts can reserve the height before any panel exists. It is the
    // preferred height, not the laid-out one.
    return HEADING_HEIGHT;
  }
}
