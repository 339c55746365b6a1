/*
 * Builds a white panel holding one titled column of ten status labels for a 48V drive cycle
 * element. Each label turns red when its matching flag on the element is set. The constructor puts
 * the one sub-panel from createErrorsPanel into a one-cell TableLayout; createErrorsPanel reads
 * the element's flags and hands each text and flag to createLabel. A null element is accepted:
 * every flag check short-circuits to false, so all labels and the title keep their default color.
 */
package com.ixtatia.fusoko.batterydiag2.gui.v48;

import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
import com.ixtatia.fusoko.batterydiag2.parser.v48.DriveCycleElement48V;
import com.ixtatia.layout.TableLayout;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

@SuppressWarnings("all")
class DriveCycleErrorPanel extends JPanel {

  /**
   * The outer grid has a single cell, with both sizes set to the same -2.0 value that
   * createErrorsPanel names pref, so the whole panel is that one child.
   */
  public DriveCycleErrorPanel(DriveCycleElement48V driveCycleElement) {
    double pref = -2.0;
    double[][] size = { { pref },
                        { pref } };
    this.setLayout(new TableLayout(size));
    this.setBackground(Color.WHITE);
    this.add(this.createErrorsPanel(driveCycleElement), "0, 0");
  }

  private JPanel createErrorsPanel(DriveCycleElement48V driveCycleElement) {
    // Each flag is guarded by the null check, so a missing element yields false rather than a call
    // on null. createLabel first sets the display text as tooltip, and the setToolTipText call
    // after it replaces that with the signal name shown here.
    JLabel errorShort = this.createLabel(BatteryDiag2Text.KURZSCHLUSS, driveCycleElement != null && driveCycleElement.isBatShortCrctCutOffActv());
    errorShort.setToolTipText("INBatShortCrctCutOffActv");
    JLabel errorOverCurrent = this.createLabel(BatteryDiag2Text.UEBERSTROM, driveCycleElement != null && driveCycleElement.isBatHWDrvOvrCurr());
    errorOverCurrent.setToolTipText("INBatHWDrvOvrCurr");
    JLabel lisbSammelfehler1 = this.createLabel(BatteryDiag2Text.BATTERIE_FEHLER_1, driveCycleElement != null && driveCycleElement.isBatCriticErr());
    lisbSammelfehler1.setToolTipText("Is this correct: INBatCriticErr?");
    JLabel lisbSammelfehler2 = this.createLabel(BatteryDiag2Text.BATTERIE_FEHLER_2, driveCycleElement != null && driveCycleElement.isBatCurrFlt());
    lisbSammelfehler2.setToolTipText("INBatCurrFlt");
    JLabel errorBus = this.createLabel(BatteryDiag2Text.KOMMUNIKATIONSFEHLER, driveCycleElement != null && driveCycleElement.isISPComStatus());
    errorBus.setToolTipText("ISPComStatus");
    JLabel contactorsOpen = this.createLabel(BatteryDiag2Text.FAMOS, driveCycleElement != null && driveCycleElement.isSwitchOpenDCDC());
    contactorsOpen.setToolTipText("SwitchOpenDCDC");
    // These two labels are always built with false, so they are never red. Nothing overwrites
    // their tooltip afterwards, so it stays equal to their display text.
    JLabel zeroCurrentRegulation = this.createLabel(BatteryDiag2Text.STROMBEGRENZUNG, false);
    JLabel emmLoadDropActive = this.createLabel(BatteryDiag2Text.EMM_LASTABWURF_AKTIV, false);
    JLabel msg1DispRqActive = this.createLabel(BatteryDiag2Text.DCDC48_MSG1_AKTIV, driveCycleElement != null && driveCycleElement.isIccMsg1Rq());
    msg1DispRqActive.setToolTipText("ICCMsg1Rq");
    JLabel msg3DispRqActive = this.createLabel(BatteryDiag2Text.DCDC48_MSG3_AKTIV, driveCycleElement != null && driveCycleElement.isIccMsg3Rq());
    msg3DispRqActive.setToolTipText("ICCMsg3Rq");
    double fill = -1.0;
    double pref = -2.0;
    int space = 10;
    JPanel errors = new JPanel();
    errors.setBackground(Color.WHITE);
    TitledBorder errorsTitledBorder = BorderFactory.createTitledBorder(BatteryDiag2Text.FEHLER_FAHRT);
    errorsTitledBorder.setTitleFont(Fonts.titleFont());
    // The title color comes from the element's own hasAbnormality result, separately from the ten
    // label flags. A set flag with hasAbnormality false therefore gives a red label under a
    // default-colored title.
    if (driveCycleElement != null && driveCycleElement.hasAbnormality()) {
      errorsTitledBorder.setTitleColor(Color.RED);
    }
    errors.setBorder(errorsTitledBorder);
    // There are three columns, and the labels sit in the middle one. The 21 rows alternate the
    // space value 10 with pref rows, so the labels land in odd rows 1 through 19 with a 10-wide
    // gap above, between and below each.
    double[][] eSize = { { space, fill,   space },
                         { space, pref,   space, pref,   space, pref,   space, pref,   space, pref,
                           space, pref,   space, pref,   space, pref,   space, pref,   space, pref,
                           space } };
    errors.setLayout(new TableLayout(eSize));
    errors.add(errorShort, "1, 1");
    errors.add(errorOverCurrent, "1, 3");
    errors.add(lisbSammelfehler1, "1, 5");
    errors.add(lisbSammelfehler2, "1, 7");
    errors.add(errorBus, "1, 9");
    errors.add(contactorsOpen, "1, 11");
    errors.add(zeroCurrentRegulation, "1, 13");
    errors.add(emmLoadDropActive, "1, 15");
    errors.add(msg1DispRqActive, "1, 17");
    errors.add(msg3DispRqActive, "1, 19");
    return errors;
  }

  /**
   * The tooltip defaults to the text, so labels that get no later setToolTipText still show one.
   * Red is only ever applied, never reset, because each label is created fresh here.
   */
  private JLabel createLabel(String text, boolean setForegroundRed) {
    JLabel label = new JLabel(text);
    label.setFont(Fonts.textFont());
    label.setToolTipText(text);
    if (setForegroundRed) {
      label.setForeground(Color.RED);
    }
    return label;
  }
}
