/*
 * Lays out one park cycle element as a full-width heading above two side-by-side panels: value
 * plots on the left and the error list on the right. The heading always receives the element. When
 * the element reports a too-short duration, both lower panels receive null instead and show their
 * empty, unhighlighted form.
 */
package com.ixtatia.fusoko.batterydiag.gui.v48;

import com.ixtatia.fusoko.batterydiag.data.v48.ParkCycleElement48V;
import com.ixtatia.fusoko.batterydiag.gui.HeadingPanel;
import com.ixtatia.layout.TableLayout;

import java.awt.Color;

import javax.swing.JPanel;

/**
 * Panel für die Anzeige einer ParkCycleElement, bestehend aus Balkendiagrammen und Fehleranzeige.
 *
 */
@SuppressWarnings("serial")
public class ParkCyclePanel extends JPanel {

    /**
     * Erzeugt ein Panel für die Darstellung eines ParkCycleElements, bestehend aus Balkendiagrammen und Fehleranzeige.
     *
     * @param parkCycleElement ParkCycleElement
     */
    public ParkCyclePanel(ParkCycleElement48V parkCycleElement) {
        initialize(parkCycleElement);
    }

    private void initialize(ParkCycleElement48V parkCycleElement) {
        // Columns: 10-pixel margin, value panel, 10-pixel gap, error panel, 10-pixel gap, then a
        // fill column that absorbs leftover width. Rows: heading, gap, content, gap.
        double[][] size = {
                {
                    10, TableLayout.PREFERRED, 10, TableLayout.PREFERRED, 10, TableLayout.FILL
                },
                {
                    TableLayout.PREFERRED, 10, TableLayout.PREFERRED, 10
                }
        };
        this.setLayout(new TableLayout(size));
        this.setBackground(Color.WHITE);

        // "0, 0, 5, 0" spans row 0 from column 0 through column 5, the whole width.
        this.add(new HeadingPanel(parkCycleElement), "0, 0, 5, 0");
        if (parkCycleElement != null && parkCycleElement.isDurationTooShort()) {
            this.add(new ParkCycleValuePanel(null), "1, 2");
            this.add(new ParkCycleErrorPanel(null), "3, 2");
        } else {
            // A null element also reaches this branch, and both panels accept null.
            this.add(new ParkCycleValuePanel(parkCycleElement), "1, 2");
            this.add(new ParkCycleErrorPanel(parkCycleElement), "3, 2");
        }
    }

}
