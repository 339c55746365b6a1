/*
 * Builds a white, titled two-column grid that lists six energy figures from one park-cycle record,
 * each with its caption on the left and its value on the right. The constructor reads each figure
 * from the record, scales it by 1000 into a watt-hour quantity and turns it into text through the
 * quantity's toString. It then places the caption and value labels into consecutive rows. All
 * twelve labels come from the class-wide label factory and share one font.
 */
package com.ixtatia.fusoko.batterydiag.gui.hv;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.batterydiag.gui.Fonts;
import com.ixtatia.fusoko.batterydiag.gui.text.BatteryDiagText;
import com.ixtatia.fusoko.batterydiag.parser.hv.ParkCycleElementHV;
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

@SuppressWarnings("serial")
class ParkCycleEnergyTurnoversPanel extends JPanel
{
	/**
	 * Resolved once when the class loads and shared by every instance of this panel; all caption
	 * and value labels are created through it.
	 */
	protected static AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();

	public ParkCycleEnergyTurnoversPanel(ParkCycleElementHV parkCycleElement)
	{
		// -1 fills the remaining space, -2 uses the preferred size
		final double[][] size = { { -1.0, 70 }, { -2.0, -2.0, -2.0, -2.0,
				-2.0, -2.0 } };
		// The first column takes whatever width is left for the captions, and the second is fixed
		// at 70 pixels for the values. The six rows match the six caption/value pairs added below,
		// so adding a figure also needs another row entry here.
		setLayout(new TableLayout(size));
		setBackground(Color.WHITE);
		setPreferredSize(new Dimension(200, 180));

		TitledBorder titledBorder = BorderFactory.createTitledBorder(BatteryDiagText.ENERGY_THROUGHPUT);
		titledBorder.setTitleFont(Fonts.titleFont());
		titledBorder.setTitleJustification(TitledBorder.CENTER);
		setBorder(titledBorder);

		// Each getter result is multiplied by 1000 before it is tagged as watt-hours, so a getter
		// result of 2.5 shows as 2500 watt-hours. The same scaling is applied to all six figures.
		Quantity energyTurnOverPTC 			= FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, parkCycleElement.getEnergyTurnOverPTC() * 1000, 0);
		Quantity energyTurnOverEKMV 		= FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, parkCycleElement.getEnergyTurnOverEKMV() * 1000, 0);
		Quantity energyBalanceDCDC 			= FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, parkCycleElement.getEnergyBalanceDCDC() * 1000, 0);
		Quantity energyBalanceLoader	 	= FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, parkCycleElement.getEnergyBalanceLoader() * 1000, 0);
		Quantity batteriePosCharge 			= FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, parkCycleElement.getEnergyTurnOverHvBatteryPosChargeDirection() * 1000,0);
		Quantity batterieNegCharge 			= FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, parkCycleElement.getEnergyTurnOverHvBatteryNegChargeDirection() * 1000, 0);

		BrowserLabel l1 = factory.createBrowserLabel(BatteryDiagText.PTC);
		BrowserLabel l2 = factory.createBrowserLabel(energyTurnOverPTC.toString());
		
		BrowserLabel l3 = factory.createBrowserLabel(BatteryDiagText.EKMV);
		BrowserLabel l4 = factory.createBrowserLabel(energyTurnOverEKMV.toString());
		
		BrowserLabel l5 = factory.createBrowserLabel(BatteryDiagText.DCDC);
		BrowserLabel l6 = factory.createBrowserLabel(energyBalanceDCDC.toString());
		
		BrowserLabel l7 = factory.createBrowserLabel(BatteryDiagText.CHARGER);		
		BrowserLabel l8 = factory.createBrowserLabel(energyBalanceLoader.toString());		
		
		BrowserLabel l9 = factory.createBrowserLabel(BatteryDiagText.BATTERY_PLUS);
		BrowserLabel l10 = factory.createBrowserLabel(batteriePosCharge.toString());	

		BrowserLabel l11 = factory.createBrowserLabel(BatteryDiagText.BATTERY_MINUS);
		BrowserLabel l12 = factory.createBrowserLabel(batterieNegCharge.toString());	
		
		// Every label, caption or value, gets the same button font, so the whole grid uses one
		// text size.
		l1.setFont(SwingDeliveryUI.getButtonFont());
		l2.setFont(SwingDeliveryUI.getButtonFont());
		l3.setFont(SwingDeliveryUI.getButtonFont());
		l4.setFont(SwingDeliveryUI.getButtonFont());
		l5.setFont(SwingDeliveryUI.getButtonFont());
		l6.setFont(SwingDeliveryUI.getButtonFont());
		l7.setFont(SwingDeliveryUI.getButtonFont());
		l8.setFont(SwingDeliveryUI.getButtonFont());
		l9.setFont(SwingDeliveryUI.getButtonFont());
		l10.setFont(SwingDeliveryUI.getButtonFont());
		l11.setFont(SwingDeliveryUI.getButtonFont());
		l12.setFont(SwingDeliveryUI.getButtonFont());
		
		// Each constraint string gives the column, the row and the horizontal alignment. Captions
		// sit left-aligned in column 0 and values right-aligned in column 1, one pair per row from
		// 0 to 5, in the same order the quantities were read above.
		this.add(l1, "0, 0, l");
		this.add(l2, "1, 0, r");
		
		this.add(l3, "0, 1, l");
		this.add(l4, "1, 1, r");
		
		this.add(l5, "0, 2, l");
		this.add(l6, "1, 2, r");
		
		this.add(l7, "0, 3, l");
		this.add(l8, "1, 3, r");
		
		this.add(l9, "0, 4, l");
		this.add(l10, "1, 4, r");
		
		this.add(l11, "0, 5, l");
		this.add(l12, "1, 5, r");
	}
}
