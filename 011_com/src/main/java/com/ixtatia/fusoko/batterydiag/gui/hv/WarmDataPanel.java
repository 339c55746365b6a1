/*
 * Shows the current warm data of a high-voltage battery as three caption and value pairs:
 * capacity, and the internal-resistance correction factors for charging and for discharging. A
 * two-column table layout puts each caption on the left and its value on the right, all in the
 * button font, inside a centered titled border.
 */
package com.ixtatia.fusoko.batterydiag.gui.hv;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.batterydiag.gui.Fonts;
import com.ixtatia.fusoko.batterydiag.gui.text.BatteryDiagText;
import com.ixtatia.fusoko.batterydiag.parser.hv.WarmDataElement;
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

class WarmDataPanel extends JPanel {
	/**
	 * Obtained once when the class loads and shared by every instance to create its labels.
	 */
	protected static AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();

	public WarmDataPanel(WarmDataElement warmData) {
		// Column widths are -1.0 and 50, and there are five rows of -2.0, of which only rows 0 to
		// 2 are used; the constraint strings below give column, row and alignment.
		final double[][] size = {{-1.0, 50}, 
				{-2.0, -2.0, -2.0, -2.0, -2.0 } };
		setLayout(new TableLayout(size));
		setBackground(Color.WHITE);
		
		setPreferredSize(new Dimension(200, 80));
		final TitledBorder titledBorder = BorderFactory.createTitledBorder(BatteryDiagText.CURRENT_DATA);
		titledBorder.setTitleFont(Fonts.titleFont());
		titledBorder.setTitleJustification(TitledBorder.CENTER);
		setBorder(titledBorder);
		
		// The raw capacity is divided by 3600 before it becomes an amp-hour quantity, so a raw
		// 180000 shows as 50.
		Quantity actualStateCapacityHVBattery = FuSoKoCommon.createFloatQuantity(CompatQuantity._ampHours, 
				warmData.getActualStateCapacityHVBattery() / 3600.0, 0);
		BrowserLabel energyContentLabel = factory.createBrowserLabel(BatteryDiagText.ENERGY_CONTENT_HV_BATTERY);
		BrowserLabel energyContentValueLabel = factory.createBrowserLabel(actualStateCapacityHVBattery.toString());
		BrowserLabel chargeResistanceLabel = factory.createBrowserLabel(BatteryDiagText.CORRECTION_FACTOR_INTERNAL_RESISTANCE_HV_CHARGING);
		// Concatenating with an empty string turns the numeric factor into its plain text form.
		BrowserLabel chargeResistanceValueLabel = factory.createBrowserLabel(warmData.getCorrectionFactorInternalResistanceChargeDirection() + "");
		BrowserLabel dischargeResistanceLabel = factory.createBrowserLabel(BatteryDiagText.CORRECTION_FACTOR_INTERNAL_RESISTANCE_HV_DISCHARGING);
		BrowserLabel dischargeResistanceValueLabel = factory.createBrowserLabel(warmData.getCorrectionFactorInternalResistanceDischargeDirection() + "");

		energyContentLabel.setFont(SwingDeliveryUI.getButtonFont());
		energyContentValueLabel.setFont(SwingDeliveryUI.getButtonFont());
		chargeResistanceLabel.setFont(SwingDeliveryUI.getButtonFont());
		chargeResistanceValueLabel.setFont(SwingDeliveryUI.getButtonFont());
		dischargeResistanceLabel.setFont(SwingDeliveryUI.getButtonFont());
		dischargeResistanceValueLabel.setFont(SwingDeliveryUI.getButtonFont());
		
		add(energyContentLabel, "0, 0, l");
		add(energyContentValueLabel, "1, 0, r");
		add(chargeResistanceLabel, "0, 1, l");
		add(chargeResistanceValueLabel, "1, 1, r");
		add(dischargeResistanceLabel, "0, 2, l");
		add(dischargeResistanceValueLabel, "1, 2, r");
	}
}
