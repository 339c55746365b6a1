/*
 * Builds the energy throughput panel for one drive cycle. It shows the energy turnover of the PTC
 * and the EKMV and the energy balance of the DCDC and the electric machine as four caption and
 * value rows. The constructor multiplies each of the four element values by 1000, wraps the result
 * as a watt-hour Quantity, and places the caption and value pairs into all four rows of the table
 * layout under a centred titled border.
 */
package com.ixtatia.fusoko.batterydiag.gui.hv;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.batterydiag.gui.Fonts;
import com.ixtatia.fusoko.batterydiag.gui.text.BatteryDiagText;
import com.ixtatia.fusoko.batterydiag.parser.hv.DriveCycleElementHV;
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

class DriveCycleEnergyTurnoversPanel extends JPanel {

	protected static AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();



	public DriveCycleEnergyTurnoversPanel(final DriveCycleElementHV driveCycleElement) {
		super(new TableLayout(new double[][] { { -1, 70 }, { -2, -2, -2, -2 } }));
		setBackground(Color.WHITE);
		setPreferredSize(new Dimension(200, 120));
		TitledBorder titledBorder = BorderFactory.createTitledBorder(BatteryDiagText.ENERGY_THROUGHPUT);
		titledBorder.setTitleFont(Fonts.titleFont());
		titledBorder.setTitleJustification(TitledBorder.CENTER);
		setBorder(titledBorder);

		// Each getter value is scaled by 1000 before being wrapped as watt-hours, so a reading of
		// 3.2 is shown as a 3200 watt-hour quantity. The scaling applies to all four values alike.
		Quantity energyTurnOverPTC = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, driveCycleElement.getEnergyTurnOverPTC()*1000, 0);
		Quantity energyTurnOverEKMV = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, driveCycleElement.getEnergyTurnOverEKMV()*1000, 0);
		Quantity energyBalanceDCDC = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, driveCycleElement.getEnergyBalanceDCDC()*1000, 0);
		Quantity energyBalanceEMachine = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, driveCycleElement.getEnergyBalanceEMachine()*1000, 0);

		// The caption and value labels are created in pairs, in the same order as the quantities
		// above: PTC, EKMV, DCDC, electric machine.
		BrowserLabel l1 = factory.createBrowserLabel(BatteryDiagText.PTC);
		BrowserLabel l2 = factory.createBrowserLabel(energyTurnOverPTC.toString());
		BrowserLabel l3 = factory.createBrowserLabel(BatteryDiagText.EKMV);
		BrowserLabel l4 = factory.createBrowserLabel(energyTurnOverEKMV.toString());
		BrowserLabel l5 = factory.createBrowserLabel(BatteryDiagText.DCDC);
		BrowserLabel l6 = factory.createBrowserLabel(energyBalanceDCDC.toString());
		BrowserLabel l7 = factory.createBrowserLabel(BatteryDiagText.ELECTRIC_MACHINE);
		BrowserLabel l8 = factory.createBrowserLabel(energyBalanceEMachine.toString());

		l1.setFont(SwingDeliveryUI.getButtonFont());
		l2.setFont(SwingDeliveryUI.getButtonFont());
		l3.setFont(SwingDeliveryUI.getButtonFont());
		l4.setFont(SwingDeliveryUI.getButtonFont());
		l5.setFont(SwingDeliveryUI.getButtonFont());
		l6.setFont(SwingDeliveryUI.getButtonFont());
		l7.setFont(SwingDeliveryUI.getButtonFont());
		l8.setFont(SwingDeliveryUI.getButtonFont());

		// Each caption goes to cell 0,n with "l" and its value to cell 1,n with "r", for rows 0
		// through 3.
		add(l1, "0, 0, l");
		add(l2, "1, 0, r");
		add(l3, "0, 1, l");
		add(l4, "1, 1, r");
		add(l5, "0, 2, l");
		add(l6, "1, 2, r");
		add(l7, "0, 3, l");
		add(l8, "1, 3, r");
	}



}
