/*
 * Shows three current HV battery values in a titled two-column table, each as a left-aligned name
 * beside a right-aligned value. The capacity is turned into an amp-hour quantity, while the two
 * correction factors are shown as plain numbers.
 */
package com.ixtatia.fusoko.batterydiag2.gui.hv;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.batterydiag2.gui.Fonts;
import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
import com.ixtatia.fusoko.batterydiag2.parser.hv.WarmDataElement;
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
 *
 * Warm data panel for HV Display
 *
 */
class WarmDataPanel extends JPanel {

	/**
	 * Shared by all instances; it is fetched once when the class loads and creates every label in
	 * the panel.
	 */
	protected static AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();

	public WarmDataPanel(final WarmDataElement warmData) {
		// -2.0: preferred size, -1.0: fill remaining space
		final double pref = -2.0;
		// The first column fills the remaining width for the names and the second is 50 pixels
		// wide for the values; all five rows take their preferred height.
		final double[][] size = {{-1.0, 50}, {pref, pref, pref, pref, pref}};

		setLayout(new TableLayout(size));
		setBackground(Color.WHITE);
		setPreferredSize(new Dimension(200, 80));
		TitledBorder titledBorder = BorderFactory.createTitledBorder(BatteryDiag2Text.CURRENT_DATA);
		titledBorder.setTitleFont(Fonts.titleFont());
		titledBorder.setTitleJustification(TitledBorder.CENTER);
		setBorder(titledBorder);

        // The raw capacity is divided by 3600 before it becomes amp-hours; for example, 18000
        // becomes 5.0 Ah.
        final Quantity actualStateCapacityHVBattery = FuSoKoCommon.createFloatQuantity(CompatQuantity._ampHours, warmData.getActualStateCapacityHVBattery()/3600.0, 0);

        final BrowserLabel l1 = factory.createBrowserLabel(BatteryDiag2Text.ENERGY_CONTENT_HV_BATTERY);
        final BrowserLabel l2 = factory.createBrowserLabel(actualStateCapacityHVBattery.toString());
        final BrowserLabel l3 = factory.createBrowserLabel(BatteryDiag2Text.CORRECTION_FACTOR_INTERNAL_RESISTANCE_HV_CHARGING);
        final BrowserLabel l4 = factory.createBrowserLabel(String.valueOf(warmData.getCorrectionFactorInternalResistanceChargeDirection()));
        final BrowserLabel l5 = factory.createBrowserLabel(BatteryDiag2Text.CORRECTION_FACTOR_INTERNAL_RESISTANCE_HV_DISCHARGING);
        final BrowserLabel l6 = factory.createBrowserLabel(String.valueOf(warmData.getCorrectionFactorInternalResistanceDischargeDirection()));

        // All six labels use the same button font, so names and values look alike.
        l1.setFont(SwingDeliveryUI.getButtonFont());
        l2.setFont(SwingDeliveryUI.getButtonFont());
        l3.setFont(SwingDeliveryUI.getButtonFont());
        l4.setFont(SwingDeliveryUI.getButtonFont());
        l5.setFont(SwingDeliveryUI.getButtonFont());
        l6.setFont(SwingDeliveryUI.getButtonFont());

        // Each constraint reads column, row, alignment: names go in column 0 aligned left and
        // values in column 1 aligned right, one pair per row from 0 to 2.
        add(l1, "0, 0, l");
        add(l2, "1, 0, r");
        add(l3, "0, 1, l");
        add(l4, "1, 1, r");
        add(l5, "0, 2, l");
        add(l6, "1, 2, r");
	}
}
