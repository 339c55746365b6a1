/*
 * Shows the error state of one park cycle element as a bordered list of nine fixed error texts,
 * each turned red when the matching flag of the element is set. The constructor wraps the single
 * panel built by createErrorsPanel. That method sets up the titled border and the row grid, then
 * hands the panel to createAndAddErrors to fill the rows. createLabel gives every text the same
 * font and tooltip. A null element is accepted: it yields the same texts and title, with nothing
 * highlighted.
 */
package com.ixtatia.fusoko.batterydiag.gui.v48;

import com.ixtatia.fusoko.batterydiag.data.v48.ParkCycleElement48V;
import com.ixtatia.fusoko.batterydiag.gui.Fonts;
import com.ixtatia.fusoko.batterydiag.gui.text.BatteryDiagText;
import com.ixtatia.layout.TableLayout;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * Panel für die Fehleranzeige eines ParkCycleElements.
 *
 */
@SuppressWarnings("serial")
class ParkCycleErrorPanel extends JPanel {

    /**
     * Erzeugt ein Panel für die Fehleranzeige eines ParkCycleElements.
     *
     * @param parkCycleElement ParkCycleElement
     */
    public ParkCycleErrorPanel(ParkCycleElement48V parkCycleElement) {
        // One fill column and one preferred-height row, so the errors panel spans the full width
        // and keeps its own preferred height.
        double[][] size = {{TableLayout.FILL}, {TableLayout.PREFERRED}};
        setLayout(new TableLayout(size));
        setBackground(Color.WHITE);

        this.add(createErrorsPanel(parkCycleElement), "0, 0");
    }

    private JPanel createErrorsPanel(ParkCycleElement48V parkCycleElement) {
        Font titleFont = Fonts.titleFont();

        //Panel für Fehler
        JPanel errors = new JPanel();
        errors.setBackground(Color.WHITE);
        // The title colour is only changed below. Without an abnormality, or with a null element,
        // the border keeps its default title colour.
        TitledBorder errorsTitledBorder = BorderFactory.createTitledBorder(BatteryDiagText.FEHLER_STAND);
        errorsTitledBorder.setTitleFont(titleFont);
        // Titel nur rot, wenn parkCycleElement vorhanden ist und eine Auffälligkeit hat
        if (parkCycleElement != null && parkCycleElement.hasAbnormality()) {
            errorsTitledBorder.setTitleColor(Color.RED);
        }
        errors.setBorder(errorsTitledBorder);
        // The three columns put a 10-pixel margin on each side of the fill column. The rows
        // alternate 10-pixel gaps with nine preferred-height rows at indices 1, 3, …, 17, one per
        // label, and end with a gap at index 18. Adding a label needs two more rows here and the
        // next odd row index in createAndAddErrors.
        double[][] eSize = {
                {10, TableLayout.FILL, 10}, {10, TableLayout.PREFERRED, 10, TableLayout.PREFERRED, 10,
                    TableLayout.PREFERRED, 10, TableLayout.PREFERRED, 10, TableLayout.PREFERRED, 10,
                    TableLayout.PREFERRED, 10, TableLayout.PREFERRED, 10, TableLayout.PREFERRED, 10,
                    TableLayout.PREFERRED, 10}
        };
        errors.setLayout(new TableLayout(eSize));

        createAndAddErrors(errors, parkCycleElement);
        return errors;
    }

    private void createAndAddErrors(JPanel errors, ParkCycleElement48V parkCycleElement) {
        // Every flag is read behind the null check, so a null element makes each label
        // default-coloured instead of failing.
        JLabel errorShort = createLabel(BatteryDiagText.KURZSCHLUSS,
                                        parkCycleElement != null && parkCycleElement.isErrorShort());

        JLabel errorOverCurrent = createLabel(BatteryDiagText.UEBERSTROM,
                                              parkCycleElement != null && parkCycleElement.isErrorOverCurrent());

        JLabel lisbSammelfehler1 = createLabel(BatteryDiagText.BATTERIE_FEHLER_1,
                                               parkCycleElement != null && parkCycleElement.isErrorLisb());

        JLabel errorBus = createLabel(BatteryDiagText.KOMMUNIKATIONSFEHLER,
                                      parkCycleElement != null && parkCycleElement.isErrorBus());

        JLabel lisb48switchError = createLabel(BatteryDiagText.FEHLER_SCHALTERMODUL,
                                               parkCycleElement != null && parkCycleElement.isErrorPowerOnReset());

        JLabel errorBatteryDisconnectSwitch = createLabel(BatteryDiagText.TWELVE_V_BATTERIETRENNSCHALTER_OFFEN,
                                                          parkCycleElement != null
                                                                  && parkCycleElement.isErrorBatteryDisconnectSwitch());

        JLabel load12Vlocked = createLabel(BatteryDiagText.TWELVE_V_NACHLADEN_GESPERRT,
                                           parkCycleElement != null && parkCycleElement.isErrorBuckModeDisableRequest());

        JLabel load48vcancelled = createLabel(BatteryDiagText.FORTY_EIGHT_V_NACHLADEN_ABGEBR,
                                              parkCycleElement != null && parkCycleElement.isErrorBoostMode());

        JLabel errorDischarge = createLabel(BatteryDiagText.TIEFENTLADESCHUTZ,
                                            parkCycleElement != null && parkCycleElement.isErrorDischarge());

        // Constraints read "column, row": every label sits in fill column 1 on one of the odd rows
        // prepared in createErrorsPanel, in this fixed top-to-bottom order.
        errors.add(errorShort, "1, 1");
        errors.add(errorOverCurrent, "1, 3");
        errors.add(lisbSammelfehler1, "1, 5");
        errors.add(errorBus, "1, 7");
        errors.add(lisb48switchError, "1, 9");
        errors.add(errorBatteryDisconnectSwitch, "1, 11");
        errors.add(load12Vlocked, "1, 13");
        errors.add(load48vcancelled, "1, 15");
        errors.add(errorDischarge, "1, 17");
    }

    /**
     * Red is only ever set, never reset, which is enough because each label is freshly created.
     * The tooltip repeats the text so it stays readable if the fill column is narrower than the
     * label.
     */
    private JLabel createLabel(String text, boolean setForegroundRed) {
        JLabel errorShort = new JLabel(text);
        errorShort.setFont(Fonts.textFont());
        errorShort.setToolTipText(text);
        if (setForegroundRed) {
            errorShort.setForeground(Color.RED);
        }
        return errorShort;
    }

}
