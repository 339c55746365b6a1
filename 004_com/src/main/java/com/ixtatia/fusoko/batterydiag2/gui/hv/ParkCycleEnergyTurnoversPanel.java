/*
 * Builds the titled panel that lists the energy figures of one park cycle as caption/value rows.
 * The constructor reads each figure from the given ParkCycleElementHV, multiplies it by 1000,
 * wraps it as a watt-hour Quantity and shows its string form right-aligned next to a left-aligned
 * caption. HighVoltage.isFunctionIdCl2() picks which getters are read: the ...2 getters with a
 * single battery row, or the plain getters with the battery split into plus and minus
 * charge-direction rows. Every label comes from the shared browser factory and uses the button
 * font.
 */
package com.ixtatia.fusoko.batterydiag2.gui.hv;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.batterydiag2.gui.Fonts;
import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
import com.ixtatia.fusoko.batterydiag2.parser.hv.HighVoltage;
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
 * Panel mit Energieumsätzen für BATTERIEDIAGNOSE HV
 *
 */
class ParkCycleEnergyTurnoversPanel extends JPanel {

    /**
     * Shared by every instance of the panel and fetched once when the class is loaded; each label
     * in the constructor is created through it.
     */
    protected static AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();

    public ParkCycleEnergyTurnoversPanel(ParkCycleElementHV parkCycleElement) {
        super();

        // -2.0: bevorzugte Größe, -1.0: restlichen Platz füllen
        final double pref = -2.0;
        setBackground(Color.WHITE);
        // The preferred size is 200 by 180 whichever branch runs below, although one branch lays
        // out five rows and the other six.
        setPreferredSize(new Dimension(200, 180));
        // Centered title in the shared title font, set up the same way as the other park-cycle
        // panels in this package.
        TitledBorder titledBorder = BorderFactory.createTitledBorder(BatteryDiag2Text.ENERGY_THROUGHPUT);
        titledBorder.setTitleFont(Fonts.titleFont());
        titledBorder.setTitleJustification(TitledBorder.CENTER);
        this.setBorder(titledBorder);

        // The mode is checked once per construction, so a panel keeps the rows and getters of the
        // mode that was active when it was built; a mode change needs a new panel.
        if (HighVoltage.isFunctionIdCl2()) {
            // Column 0 takes whatever width is left and column 1 is fixed at 70 for the values;
            // there are five preferred-height rows, one per figure.
            final double layout[][] = {{-1.0, 70}, {pref, pref, pref, pref, pref}};
            setLayout(new TableLayout(layout));

            // Each getter value is scaled by 1000 before it is labelled in watt-hours, so a stored
            // 1.25 becomes a Quantity of 1250 watt-hours; the last argument is 0 for every figure.
            Quantity qtyEnergyTurnOverPTC = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, parkCycleElement.getEnergyTurnOverPTC2() * 1000.0, 0);
            Quantity qtyEnergyTurnOverEKMV = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, parkCycleElement.getEnergyTurnOverEKMV2() * 1000.0, 0);
            Quantity qtyEnergyBalanceDCDC = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, parkCycleElement.getEnergyBalanceDCDC2() * 1000.0, 0);
            Quantity qtyEnergyBalanceLoader = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, parkCycleElement.getEnergyBalanceLoader2() * 1000.0, 0);
            Quantity qtyEnergyTurnOverHvBattery = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, parkCycleElement.getEnergyTurnOverHvBattery2() * 1000.0, 0);
            // Captions and values are created in pairs; each value label holds the Quantity's
            // toString() taken at construction, so later changes to the element do not show in the
            // panel.
            BrowserLabel lbEnerTurnOverPTC = factory.createBrowserLabel(BatteryDiag2Text.PTC);
            BrowserLabel lbEnerValTurnOverPTC = factory.createBrowserLabel(qtyEnergyTurnOverPTC.toString());
            BrowserLabel lbEnerTurnOverEKMV = factory.createBrowserLabel(BatteryDiag2Text.EKMV);
            BrowserLabel lbEnerValTurnOverEKMV = factory.createBrowserLabel(qtyEnergyTurnOverEKMV.toString());
            BrowserLabel lbEnRgyBalDCDC = factory.createBrowserLabel(BatteryDiag2Text.DCDC);
            BrowserLabel lbEnRgyValBalDCDC = factory.createBrowserLabel(qtyEnergyBalanceDCDC.toString());
            BrowserLabel lbEnRgyBalancLoader = factory.createBrowserLabel(BatteryDiag2Text.CHARGER);
            BrowserLabel lbEnRgyValBalancLoader = factory.createBrowserLabel(qtyEnergyBalanceLoader.toString());
            BrowserLabel lbHvBattery = factory.createBrowserLabel(BatteryDiag2Text.TXT_BATTERY);
            BrowserLabel lbValHvBattery = factory.createBrowserLabel(qtyEnergyTurnOverHvBattery.toString());

            // Every caption and value label gets the same button font, so all rows share one text
            // style.
            lbEnerTurnOverPTC.setFont(SwingDeliveryUI.getButtonFont());
            lbEnerValTurnOverPTC.setFont(SwingDeliveryUI.getButtonFont());
            lbEnerTurnOverEKMV.setFont(SwingDeliveryUI.getButtonFont());
            lbEnerValTurnOverEKMV.setFont(SwingDeliveryUI.getButtonFont());
            lbEnRgyBalDCDC.setFont(SwingDeliveryUI.getButtonFont());
            lbEnRgyValBalDCDC.setFont(SwingDeliveryUI.getButtonFont());
            lbEnRgyBalancLoader.setFont(SwingDeliveryUI.getButtonFont());
            lbEnRgyValBalancLoader.setFont(SwingDeliveryUI.getButtonFont());
            lbHvBattery.setFont(SwingDeliveryUI.getButtonFont());
            lbValHvBattery.setFont(SwingDeliveryUI.getButtonFont());

            // Cell strings give column, row and alignment: captions sit left in column 0, values
            // right in column 1, and row n holds the n-th figure read above. Row indices must stay
            // within the five rows declared in layout.
            add(lbEnerTurnOverPTC, "0, 0, l");
            add(lbEnerValTurnOverPTC, "1, 0, r");
            add(lbEnerTurnOverEKMV, "0, 1, l");
            add(lbEnerValTurnOverEKMV, "1, 1, r");
            add(lbEnRgyBalDCDC, "0, 2, l");
            add(lbEnRgyValBalDCDC, "1, 2, r");
            add(lbEnRgyBalancLoader, "0, 3, l");
            add(lbEnRgyValBalancLoader, "1, 3, r");
            add(lbHvBattery, "0, 4, l");
            add(lbValHvBattery, "1, 4, r");
        } else {
            // Same two columns as the other branch but six rows, because the battery figure is
            // shown as two rows instead of one.
            final double layout[][] = {{-1.0, 70}, {pref, pref, pref, pref, pref, pref}};
            setLayout(new TableLayout(layout));

            // Plain getters instead of the ...2 ones, with the same times-1000 watt-hour scaling,
            // so a stored 0.5 becomes 500 watt-hours.
            Quantity qtyEnergyTurnOverPTC = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, parkCycleElement.getEnergyTurnOverPTC() * 1000.0, 0);
            Quantity qtyEnergyTurnOverEKMV = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, parkCycleElement.getEnergyTurnOverEKMV() * 1000.0, 0);
            Quantity qtyEnergyBalanceDCDC = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, parkCycleElement.getEnergyBalanceDCDC() * 1000.0, 0);
            Quantity qtyEnergyBalanceLoader = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, parkCycleElement.getEnergyBalanceLoader() * 1000.0, 0);
            // The battery energy arrives as two separate values, one per charge direction, each
            // scaled on its own; they are not combined into a net figure.
            Quantity qtyBatteriePosCharge = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, parkCycleElement.getEnergyTurnOverHvBatteryPosChargeDirection() * 1000.0, 0);
            Quantity qtyBatterieNegCharge = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, parkCycleElement.getEnergyTurnOverHvBatteryNegChargeDirection() * 1000.0, 0);
            BrowserLabel lbEnerTurnOverPTC = factory.createBrowserLabel(BatteryDiag2Text.PTC);
            BrowserLabel lbEnerValTurnOverPTC = factory.createBrowserLabel(qtyEnergyTurnOverPTC.toString());
            BrowserLabel lbEnerTurnOverEKMV = factory.createBrowserLabel(BatteryDiag2Text.EKMV);
            BrowserLabel lbEnerValTurnOverEKMV = factory.createBrowserLabel(qtyEnergyTurnOverEKMV.toString());
            BrowserLabel lbEnRgyBalDCDC = factory.createBrowserLabel(BatteryDiag2Text.DCDC);
            BrowserLabel lbEnRgyValBalDCDC = factory.createBrowserLabel(qtyEnergyBalanceDCDC.toString());
            BrowserLabel lbEnRgyBalancLoader = factory.createBrowserLabel(BatteryDiag2Text.CHARGER);
            BrowserLabel lbEnRgyValBalancLoader = factory.createBrowserLabel(qtyEnergyBalanceLoader.toString());
            // The battery rows use the plus and minus captions in place of the single battery
            // caption of the other branch.
            BrowserLabel lbHvBatteriePos = factory.createBrowserLabel(BatteryDiag2Text.BATTERY_PLUS);
            BrowserLabel lbValHvBatteriePos = factory.createBrowserLabel(qtyBatteriePosCharge.toString());
            BrowserLabel lbHvBatterieNeg = factory.createBrowserLabel(BatteryDiag2Text.BATTERY_MINUS);
            BrowserLabel lbValHvBatterieNeg = factory.createBrowserLabel(qtyBatterieNegCharge.toString());

            lbEnerTurnOverPTC.setFont(SwingDeliveryUI.getButtonFont());
            lbEnerValTurnOverPTC.setFont(SwingDeliveryUI.getButtonFont());
            lbEnerTurnOverEKMV.setFont(SwingDeliveryUI.getButtonFont());
            lbEnerValTurnOverEKMV.setFont(SwingDeliveryUI.getButtonFont());
            lbEnRgyBalDCDC.setFont(SwingDeliveryUI.getButtonFont());
            lbEnRgyValBalDCDC.setFont(SwingDeliveryUI.getButtonFont());
            lbEnRgyBalancLoader.setFont(SwingDeliveryUI.getButtonFont());
            lbEnRgyValBalancLoader.setFont(SwingDeliveryUI.getButtonFont());
            lbHvBatteriePos.setFont(SwingDeliveryUI.getButtonFont());
            lbValHvBatteriePos.setFont(SwingDeliveryUI.getButtonFont());
            lbHvBatterieNeg.setFont(SwingDeliveryUI.getButtonFont());
            lbValHvBatterieNeg.setFont(SwingDeliveryUI.getButtonFont());

            add(lbEnerTurnOverPTC, "0, 0, l");
            add(lbEnerValTurnOverPTC, "1, 0, r");
            add(lbEnerTurnOverEKMV, "0, 1, l");
            add(lbEnerValTurnOverEKMV, "1, 1, r");
            add(lbEnRgyBalDCDC, "0, 2, l");
            add(lbEnRgyValBalDCDC, "1, 2, r");
            add(lbEnRgyBalancLoader, "0, 3, l");
            add(lbEnRgyValBalancLoader, "1, 3, r");
            // Rows 4 and 5 hold the two battery directions; adding another row here needs another
            // pref entry in layout.
            add(lbHvBatteriePos, "0, 4, l");
            add(lbValHvBatteriePos, "1, 4, r");
            add(lbHvBatterieNeg, "0, 5, l");
            add(lbValHvBatterieNeg, "1, 5, r");
        }
    }
}
