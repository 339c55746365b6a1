/*
 * Builds a titled panel with two caption/value rows for one park cycle: the odometer reading
 * wrapped as a kilometre Quantity and the parking time wrapped as a minutes Quantity. Captions sit
 * left in the filling column and values right in the column fixed at 100, all in the button font.
 */
package com.ixtatia.fusoko.batterydiag2.gui.hv;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.batterydiag2.gui.Fonts;
import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
import com.ixtatia.fusoko.batterydiag2.parser.hv.ParkCycleElementHV;
import com.ixtatia.fusoko.common.CompatQuantity;
import com.ixtatia.layout.TableLayout;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.controls.BrowserLabel;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;
import com.teradyne.ds.quantity.Quantity;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * Panel mit Misc Informationen für BATTERIEDIAGNOSE HV
 *
 */
class ParkCycleMiscPanel extends JPanel {

    /**
     * Shared label factory, fetched once when the class is loaded.
     */
    protected static AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();

    public ParkCycleMiscPanel(ParkCycleElementHV parkCycleElement) {
        super();
        // -2.0: bevorzugte Größe, -1.0: restlichen Platz füllen
        final double pref = -2.0;

        // Four preferred-height rows are declared, but only rows 0 and 1 receive labels.
        final double layout[][] = {{-1.0, 100}, {pref, pref, pref, pref}};
        setLayout(new TableLayout(layout));
        setBackground(Color.WHITE);
        setPreferredSize(new Dimension(200, 100));
        TitledBorder titledBorder = BorderFactory.createTitledBorder(BatteryDiag2Text.MISCELLANEOUS);
        titledBorder.setTitleFont(Fonts.titleFont());
        titledBorder.setTitleJustification(TitledBorder.CENTER);
        this.setBorder(titledBorder);

        // Unlike the energy panel, these values are used unscaled: getOdo() goes in as kilometres
        // and getParkingTimeInMinutes() as minutes, so a parking time of 90 becomes a 90-minute
        // Quantity.
        Quantity qtyOdo = FuSoKoCommon.createFloatQuantity(CompatQuantity.km, parkCycleElement.getOdo(), 0);
        Quantity qtyParkDuarion = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes,parkCycleElement.getParkingTimeInMinutes(), 0);
        BrowserLabel lbEnerOdo = factory.createBrowserLabel(BatteryDiag2Text.MAIN_ODOMETER_READING);
        BrowserLabel lbEnerValOdo = factory.createBrowserLabel(qtyOdo.toString());
        BrowserLabel lbParkDuration = factory.createBrowserLabel(BatteryDiag2Text.TXT_IDLE_TIME_BEFORE_DRIVE_START);
        BrowserLabel lbEnerValParkDuration = factory.createBrowserLabel(qtyParkDuarion.toString());

        lbEnerOdo.setFont(SwingDeliveryUI.getButtonFont());
        lbEnerValOdo.setFont(SwingDeliveryUI.getButtonFont());
        lbParkDuration.setFont(SwingDeliveryUI.getButtonFont());
        lbEnerValParkDuration.setFont(SwingDeliveryUI.getButtonFont());

        // Cell strings give column, row and alignment; each caption shares its row with its value,
        // captions left in column 0 and values right in column 1.
        add(lbEnerOdo, "0, 0, l");
        add(lbEnerValOdo, "1, 0, r");
        add(lbParkDuration, "0, 1, l");
        add(lbEnerValParkDuration, "1, 1, r");
    }
}
