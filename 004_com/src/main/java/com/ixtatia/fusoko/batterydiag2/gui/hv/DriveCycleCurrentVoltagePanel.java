/*
 * Builds a panel with the extreme current and cell voltage values recorded while driving. The
 * constructor turns the four readings from the drive-cycle element into quantities, in amperes for
 * the currents and volts for the cell voltages. It lays them out as four caption/value rows in a
 * two-column grid under a single centred title. Nothing is kept after construction, so another
 * drive cycle needs a new panel.
 */
package com.ixtatia.fusoko.batterydiag2.gui.hv;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.batterydiag2.gui.Fonts;
import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
import com.ixtatia.fusoko.batterydiag2.parser.hv.DriveCycleElementHV;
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

class DriveCycleCurrentVoltagePanel extends JPanel {
	
	
	/**
	 * Label factory fetched once when the class is loaded and shared by every panel of this type.
	 */
	protected static AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();
	
	
	public DriveCycleCurrentVoltagePanel(DriveCycleElementHV driveCycleElement) {
		
		// TableLayout: -2 = preferred size, -1 = fill
		double pref = -2.0;

		double[][] size = {
				{-1, 60},					// columns
				{pref, pref, pref, pref} 		// rows
		};

		this.setLayout(new TableLayout(size));
		this.setBackground(Color.WHITE);
		// The preferred size is set explicitly, so the 120 height must grow if more rows are added
		// to the four-row grid.
		this.setPreferredSize(new Dimension(200, 120));
		
		
		// Erzeugung und Setup für Titled Border
		TitledBorder titledBorder = BorderFactory.createTitledBorder(BatteryDiag2Text.CURRENT_AND_VOLTAGE);
		titledBorder.setTitleFont(Fonts.titleFont());
		titledBorder.setTitleJustification(TitledBorder.CENTER);
		this.setBorder(titledBorder);
		
		
		// The currents pass 0 as the last argument to createFloatQuantity, while the cell voltages
		// below pass 3; keep that difference when adding values of either kind.
		Quantity maxCurrentDrive = FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, driveCycleElement.getMaxCurrentDrive(), 0);
		
		Quantity minCurrentDrive = FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, driveCycleElement.getMinCurrentDrive(), 0);
		Quantity maxCellVoltageDrive = FuSoKoCommon.createFloatQuantity(CompatQuantity.volts, driveCycleElement.getMaxCellVoltageDrive(), 3);
		
		Quantity minCellVoltageDrive = FuSoKoCommon.createFloatQuantity(CompatQuantity.volts, driveCycleElement.getMinCellVoltageDrive(), 3);
		
		
		// Zeile 1
		BrowserLabel first1 = factory.createBrowserLabel(BatteryDiag2Text.MAXIMUM_CURRENT_VALUE_WHILE_DRIVING);
		// The quantity's toString supplies the text, so the unit shown comes from the quantity and
		// not from this panel.
		BrowserLabel second1 = factory.createBrowserLabel(maxCurrentDrive.toString());	
		
		// Zeile 2
		BrowserLabel first2 = factory.createBrowserLabel(BatteryDiag2Text.MINIMUM_CURRENT_VALUE_WHILE_DRIVING);
		BrowserLabel second2 = factory.createBrowserLabel(minCurrentDrive.toString());
			
		
		// Zeile 3
		BrowserLabel first3 = factory.createBrowserLabel(BatteryDiag2Text.MAXIMUM_CELL_VOLTAGE_WHILE_DRIVING);
		BrowserLabel second3 = factory.createBrowserLabel(maxCellVoltageDrive.toString());	
		
		// Zeile 4
		BrowserLabel first4 = factory.createBrowserLabel(BatteryDiag2Text.MINIMUM_CELL_VOLTAGE_WHILE_DRIVING);
		BrowserLabel second4 = factory.createBrowserLabel(minCellVoltageDrive.toString());
		
		
		
		
	    first1.setFont(SwingDeliveryUI.getButtonFont());
	    second1.setFont(SwingDeliveryUI.getButtonFont());
	    first2.setFont(SwingDeliveryUI.getButtonFont());
	    second2.setFont(SwingDeliveryUI.getButtonFont());
	    
	    first3.setFont(SwingDeliveryUI.getButtonFont());
	    second3.setFont(SwingDeliveryUI.getButtonFont());
	    first4.setFont(SwingDeliveryUI.getButtonFont());
	    second4.setFont(SwingDeliveryUI.getButtonFont());
	    
	    // Row order follows the label pairs: maximum then minimum current in rows 0 and 1, and
	    // maximum then minimum cell voltage in rows 2 and 3, with captions on the left and values
	    // on the right.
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
