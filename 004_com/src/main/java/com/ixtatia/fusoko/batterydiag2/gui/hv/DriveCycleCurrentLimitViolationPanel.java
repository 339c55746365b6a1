/*
 * Builds a white panel listing, for one drive cycle, the current limit violations in the charging
 * and the discharging direction. Both values come straight from the drive-cycle element and sit in
 * a two-column grid, with the caption on the left and the value on the right. Two nested titled
 * borders give the panel a heading above its rows and a caption below them.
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

/**
 * Dieses Panel enthält die Daten zu den Überschreitungen der Stromgrenzwerte.
 */
class DriveCycleCurrentLimitViolationPanel extends JPanel {
	
	/**
	 * Label factory obtained once at class load and shared by all instances.
	 */
	protected static AbstractBrowserFactoryProvider factory = 
			AbstractBrowserFactoryProvider.getFactory();

	public DriveCycleCurrentLimitViolationPanel(DriveCycleElementHV driveCycleElement) {
		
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
		
		// Nesting the top border inside this one makes Swing paint both titles: the inner one
		// centred at the top, and this one centred at the bottom in the subtitle font.
		TitledBorder titledBorderBottom = new TitledBorder(titledBorderTop, BatteryDiag2Text.CURRENT_VALUES_VIOLATIONS,
				TitledBorder.CENTER, TitledBorder.BOTTOM, Fonts.subTitleFont());
	
	
		this.setBorder(titledBorderBottom);
		
		
		// Zeile am oberen Rand
		BrowserLabel first1 = factory.createBrowserLabel(BatteryDiag2Text.CHARGING);
		// Shown exactly as the element returns it, with no unit or rounding applied.
		BrowserLabel second1 = factory.createBrowserLabel(
				driveCycleElement.getCurrentLimitViolationChargeDirection());
		
		
		// untere Zeile
		BrowserLabel first2 = factory.createBrowserLabel(BatteryDiag2Text.DISCHARGING);
		BrowserLabel second2 = factory.createBrowserLabel(
				driveCycleElement.getCurrentLimitViolationDischargeDirection());
			

		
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
