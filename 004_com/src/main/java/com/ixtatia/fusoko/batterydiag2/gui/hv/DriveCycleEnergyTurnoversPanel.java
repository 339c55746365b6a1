/*
 * Builds the energy throughput panel for one drive cycle, with four rows for PTC, EKMV, DC/DC and
 * electric machine energy. The constructor first reads the four default values from the
 * drive-cycle element. It then replaces all four with the alternative getters when the static
 * HighVoltage flag isFunctionIdCl2 is set. Each chosen value is scaled by 1000, wrapped as a
 * watt-hour quantity and shown as a caption/value row in a two-column grid.
 */
package com.ixtatia.fusoko.batterydiag2.gui.hv;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.batterydiag2.gui.Fonts;
import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
import com.ixtatia.fusoko.batterydiag2.parser.hv.DriveCycleElementHV;
import com.ixtatia.fusoko.batterydiag2.parser.hv.HighVoltage;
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
 * Daten zu den Energieumsätzen des Energiespeichers
 */
class DriveCycleEnergyTurnoversPanel extends JPanel {

	/**
	 * Label factory obtained once at class load and shared by all instances.
	 */
	protected static AbstractBrowserFactoryProvider factory = 
			AbstractBrowserFactoryProvider.getFactory();
	
	public DriveCycleEnergyTurnoversPanel(DriveCycleElementHV driveCycleElement) {

		// TableLayout: -2 = preferred size, -1 = fill
		double pref = -2.0;

		double[][] size = {
				{-1, 70},	// columns
				{pref, pref, pref, pref} 		// rows
		};

		this.setLayout(new TableLayout(size));
		this.setBackground(Color.WHITE);
		this.setPreferredSize(new Dimension(200, 120));
		
		TitledBorder titledBorder = BorderFactory.createTitledBorder(BatteryDiag2Text.ENERGY_THROUGHPUT);
		titledBorder.setTitleFont(Fonts.titleFont());
		titledBorder.setTitleJustification(TitledBorder.CENTER);
		this.setBorder(titledBorder);


		// The default getters are called even when the flag below replaces their results, so in
		// that case every element passed in must answer both sets of getters.
		double energyTurnOverPTC = driveCycleElement.getEnergyTurnOverPTC();
		double energyTurnOverEKMV = driveCycleElement.getEnergyTurnOverEKMV();
		double energyBalanceDCDC = driveCycleElement.getEnergyBalanceDCDC();
		double energyBalanceEMachine = driveCycleElement.getEnergyBalanceEMachine();


		// All four values switch together, so the panel never shows a mix of default and
		// alternative readings.
		if (HighVoltage.isFunctionIdCl2()) {
			energyTurnOverPTC = driveCycleElement.getEnergyTurnOverPTC2();
			energyTurnOverEKMV = driveCycleElement.getEnergyTurnOverEKMV2();
			energyBalanceDCDC = driveCycleElement.getEnergyBalanceDCDC2();
			energyBalanceEMachine = driveCycleElement.getEnergyBalanceEMachine2();

		}


		
		// Multiplying by 1000 before tagging the value as watt-hours turns, for example, 3.2 from
		// the element into a quantity of 3200 watt-hours.
		Quantity qtyEnergyTurnOverPTC = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, energyTurnOverPTC * 1e3, 0);
		
		Quantity qtyEnergyTurnOverEKMV = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, energyTurnOverEKMV * 1e3, 0);
		
		Quantity qtyEnergyBalanceDCDC = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, energyBalanceDCDC * 1e3, 0);
		
		Quantity qtyEnergyBalanceEMachine = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, energyBalanceEMachine * 1e3, 0);

		
		
		// Zeile 1 mit PTC-Daten
		BrowserLabel first1 = factory.createBrowserLabel(BatteryDiag2Text.PTC);
		BrowserLabel second1 = factory.createBrowserLabel(qtyEnergyTurnOverPTC.toString());
		
		// Zeile 2 mit EKMV-Daten
		BrowserLabel first2 = factory.createBrowserLabel(BatteryDiag2Text.EKMV);
		BrowserLabel second2 = factory.createBrowserLabel(qtyEnergyTurnOverEKMV.toString());
		
		// Zeile 3
		BrowserLabel first3 = factory.createBrowserLabel(BatteryDiag2Text.DCDC);
		// Rows 3 and 4 show balances rather than turnovers, taken from the balance getters, but
		// they are formatted the same way.
		BrowserLabel second3 = factory.createBrowserLabel(qtyEnergyBalanceDCDC.toString());
		
		// Zeile 4
		BrowserLabel first4 = factory.createBrowserLabel(BatteryDiag2Text.ELECTRIC_MACHINE);
		BrowserLabel second4 = factory.createBrowserLabel(qtyEnergyBalanceEMachine.toString());
		
		
	    first1.setFont(SwingDeliveryUI.getButtonFont());
	    second1.setFont(SwingDeliveryUI.getButtonFont());
	    first2.setFont(SwingDeliveryUI.getButtonFont());
	    second2.setFont(SwingDeliveryUI.getButtonFont());
	    
	    first3.setFont(SwingDeliveryUI.getButtonFont());
	    second3.setFont(SwingDeliveryUI.getButtonFont());
	    
	    first4.setFont(SwingDeliveryUI.getButtonFont());
	    second4.setFont(SwingDeliveryUI.getButtonFont());
	    
	    // Captions go in column 0 on the left and values in column 1 on the right, in the same
	    // order as the values were read.
	    this.add(first1, "0, 0, l");
	    this.add(second1, "1, 0, r");
	    this.add(first2, "0, 1, l");
	    this.add(second2, "1, 1, r");
	    this.add(first3, "0, 2, l");
	    this.add(second3, "1, 2, r");
	    this.add(first4, "0, 3, l");
	    this.add(second4, "1, 3, r");

	}

}
