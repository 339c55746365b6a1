/*
 * Builds a titled panel that lists the event strings of one park cycle, one left-aligned label per
 * event, in the order getEvents() returns them. Labels go into the filling column 0 beside a
 * column fixed at 110.
 */
package com.ixtatia.fusoko.batterydiag2.gui.hv;

import com.ixtatia.fusoko.batterydiag2.gui.Fonts;
import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
import com.ixtatia.fusoko.batterydiag2.parser.hv.ParkCycleElementHV;
import com.ixtatia.layout.TableLayout;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.controls.BrowserLabel;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * Panel mit Events für BATTERIEDIAGNOSE HV
 *
 */
class ParkCycleEventsPanel extends JPanel {

    /**
     * Shared label factory, fetched once when the class is loaded.
     */
    protected static AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();

    public ParkCycleEventsPanel(ParkCycleElementHV parkCycleElement) {
        super();
        // -2.0: bevorzugte Größe, -1.0: restlichen Platz füllen
        final double pref = -2.0;

        final double layout[][] = {{-1.0, 110}, {pref, pref, pref, pref}};
        setLayout(new TableLayout(layout));
        setBackground(Color.WHITE);
        setPreferredSize(new Dimension(200, 120));
        TitledBorder titledBorder = BorderFactory.createTitledBorder(BatteryDiag2Text.EVENTS);
        titledBorder.setTitleFont(Fonts.titleFont());
        titledBorder.setTitleJustification(TitledBorder.CENTER);
        this.setBorder(titledBorder);

        // curRow is post-incremented inside the cell string, so the first event lands in row 0,
        // the second in row 1, and so on; an empty event list leaves the panel with only its
        // border and title.
        int curRow = 0;
        for (String event : parkCycleElement.getEvents()) {
            BrowserLabel lbEvents = factory.createBrowserLabel(event);
            lbEvents.setFont(SwingDeliveryUI.getButtonFont());
            add(lbEvents, "0, " + curRow++ + ", l");
        }
    }
}
