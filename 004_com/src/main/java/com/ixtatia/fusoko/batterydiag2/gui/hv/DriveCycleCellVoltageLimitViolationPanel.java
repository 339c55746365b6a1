/*
 * Builds a white panel listing, for one drive cycle, how often the cell voltage limit was exceeded
 * while charging and while discharging. The constructor reads both values from the drive-cycle
 * element and places them in a two-column grid, with a text caption on the left and the value on
 * the right. Two titled borders are nested, so the panel carries a heading above its rows and a
 * second caption below them.
 */
package com.ixtatia.fusoko.batterydiag2.gui.hv;

import com.ixtatia.fusoko.batterydiag2.gui.Fonts;
import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
import com.ixtatia.fusoko.batterydiag2.parser.hv.DriveCycleElementHV;
import com.ixtatia.layout.TableLayout;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.controls.BrowserLabel;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

class DriveCycleCellVoltageLimitViolationPanel extends JPanel {

	/**
	 * Label factory fetched once when the class loads and shared by every instance of this panel.
	 */
	protected static AbstractBrowserFactoryProvider factory = 
			AbstractBrowserFactoryProvider.getFactory();
	
	public DriveCycleCellVoltageLimitViolationPanel(DriveCycleElementHV driveCycleElement) {
		
		// TableLayout: -2 = preferred size, -1 = fill
		double pref = -2.0;

		double[][] size = {
				{-1, 60},					// columns
				{pref, pref, pref, pref} 		// rows
		};

		this.setLayout(new TableLayout(size));
		this.setBackground(Color.WHITE);
		this.setPreferredSize(new Dimension(200, 70));
		
		
		// Erzeugung und Setup für Titled Borders
		TitledBorder titledBorderTop = BorderFactory.createTitledBorder(BatteryDiag2Text.UPPER_LIMIT_VALUE_EXCEEDED);
		titledBorderTop.setTitleFont(Fonts.titleFont());
		titledBorderTop.setTitlePosition(TitledBorder.TOP);
		titledBorderTop.setTitleJustification(TitledBorder.CENTER);
		
		// Wrapping the top border in a second TitledBorder makes both titles appear: the inner one
		// is centred at the top, and this one is centred at the bottom in the subtitle font.
		TitledBorder titledBorderBottom = new TitledBorder(titledBorderTop, BatteryDiag2Text.CELL_VOLTAGE_VIOLATION,
				TitledBorder.CENTER, TitledBorder.BOTTOM, Fonts.subTitleFont());
	
	
		this.setBorder(titledBorderBottom);
		
		
		// Zeile am oberen Rand
		BrowserLabel first1 = factory.createBrowserLabel(BatteryDiag2Text.CHARGING);
		// The element's value is shown as returned, with no unit or number formatting applied
		// here.
		BrowserLabel second1 = factory.createBrowserLabel(
				driveCycleElement.getCellVoltageViolationChargeDirection());
		
		
		// untere Zeile
		BrowserLabel first2 = factory.createBrowserLabel(BatteryDiag2Text.DISCHARGING);
		BrowserLabel second2 = factory.createBrowserLabel(
				driveCycleElement.getCellVoltageViolationDischargeDirection());
			
		
	    first1.setFont(SwingDeliveryUI.getButtonFont());
	    second1.setFont(SwingDeliveryUI.getButtonFont());
	    first2.setFont(SwingDeliveryUI.getButtonFont());
	    second2.setFont(SwingDeliveryUI.getButtonFont());
	    
	    // Captions go in column 0 aligned left and values in column 1 aligned right, with one
	    // direction per row.
	    this.add(first1, "0, 0, l");
	    this.add(second1, "1, 0, r");
	    this.add(first2, "0, 1, l");
	    this.add(second2, "1, 1, r");

	}
}
