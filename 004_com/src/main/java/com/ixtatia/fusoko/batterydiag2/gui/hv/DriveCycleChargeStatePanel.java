/*
 * Builds the state-of-charge panel for one drive cycle. Two text rows show the displayed range and
 * the maximum energy at drive start, followed by three bar plots for the maximum charge level at
 * start and the energy content at start and at end. The constructor reads each value from the
 * drive-cycle element once and wraps the two text values in quantities that carry a unit. Each
 * plot is delegated to a small private builder. Rows 0 and 1 hold the label pairs, and rows 2 to 4
 * each hold one plot spanning both columns.
 */
package com.ixtatia.fusoko.batterydiag2.gui.hv;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.batterydiag2.gui.Fonts;
import com.ixtatia.fusoko.batterydiag2.gui.QuantityTemp;
import com.ixtatia.fusoko.batterydiag2.gui.Unit;
import com.ixtatia.fusoko.batterydiag2.gui.ValueRangePlotPanel;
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

class DriveCycleChargeStatePanel extends JPanel {
	
	/**
	 * Shared label factory, obtained once at class load.
	 */
	protected static AbstractBrowserFactoryProvider factory = 
			AbstractBrowserFactoryProvider.getFactory();
	
	public DriveCycleChargeStatePanel(DriveCycleElementHV driveCycleElement) {

		// TableLayout: -2 = preferred size, -1 = fill
		double pref = -2.0;

		double[][] size = {
				{-1, 100},					// columns
				{pref, pref, pref, pref, pref} 		// rows
		};
		

		this.setLayout(new TableLayout(size));
		this.setBackground(Color.WHITE);
		// The preferred size is fixed rather than taken from the layout, so adding rows or plots
		// means raising the 240 here as well.
		this.setPreferredSize(new Dimension(350, 240));

		// Erzeugung und Setup für Titled Border
		TitledBorder titledBorder = BorderFactory.createTitledBorder(BatteryDiag2Text.SOC);
		titledBorder.setTitleFont(Fonts.titleFont());
		titledBorder.setTitleJustification(TitledBorder.CENTER);		
		this.setBorder(titledBorder);
		
		
		// Erste Zeilen mit den Werten
		Quantity displayedRangeDriveStart = FuSoKoCommon.createFloatQuantity(CompatQuantity.km,
				driveCycleElement.getDisplayedRangeDriveStart(), 0);
		
		// The getter's value is multiplied by 1000 before it is tagged as watt-hours, so 42.5 from
		// the element becomes a quantity of 42500 watt-hours.
		Quantity maxEnergyDriveStart = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour,
				driveCycleElement.getMaxEnergyDriveStart() * 1e3, 0);

		
		BrowserLabel first1 = factory.createBrowserLabel(BatteryDiag2Text.RANGE_AT_DRIVE_START);
		BrowserLabel second1 = factory.createBrowserLabel(displayedRangeDriveStart.toString());
		BrowserLabel first2 = factory.createBrowserLabel(BatteryDiag2Text.MAX_ENERGY_FOR_EDU_AT_DRIVE_START);
		BrowserLabel second2 = factory.createBrowserLabel(maxEnergyDriveStart.toString());
		

	    first1.setFont(SwingDeliveryUI.getButtonFont());
	    second1.setFont(SwingDeliveryUI.getButtonFont());
	    first2.setFont(SwingDeliveryUI.getButtonFont());
	    second2.setFont(SwingDeliveryUI.getButtonFont());
	    
	    
	    this.add(first1, "0, 0, l");
	    this.add(second1, "1, 0, r");
	    this.add(first2, "0, 1, l");
	    this.add(second2, "1, 1, r");

		
		// Each builder reads one percentage from the element, and the three differ only in caption
		// and getter.
		ValueRangePlotPanel socMaxDriveStart = createSocMaxDriveStart(driveCycleElement);
		ValueRangePlotPanel soeDriveStart = createSoeDriveStart(driveCycleElement);
		ValueRangePlotPanel soeDriveEnd = createSoeDriveEnd(driveCycleElement);
		
		// Each plot spans both columns, since "0, 2, 1, 2" runs from column 0 row 2 to column 1
		// row 2, and fills the full width.
		this.add(socMaxDriveStart, "0, 2, 1, 2");
		this.add(soeDriveStart, "0, 3, 1, 3");
		this.add(soeDriveEnd, "0, 4, 1, 4");
	}
	
	
	/**
	 * Returns a plot whose scale is fixed from 0 to 100 percent, with the maximum charge level at
	 * drive start as the plotted value; nothing here clamps a value outside that range.
	 */
	private ValueRangePlotPanel createSocMaxDriveStart(DriveCycleElementHV driveCycleElement) {
		
		double socMaxDriveStart = driveCycleElement.getSoCMaxDriveStart();
		
		return new ValueRangePlotPanel(
				BatteryDiag2Text.MAX_CHARGE_LEVEL_AT_DRIVE_START,
				QuantityTemp.valueOf(0, Unit.percent()),
				QuantityTemp.valueOf(100, Unit.percent()),
				QuantityTemp.valueOf(0, Unit.percent()),
				QuantityTemp.valueOf(socMaxDriveStart, Unit.percent()),
				false, true, 10);
	}
	
	
	/**
	 * Uses the same scale and options as the charge-level plot, but plots the energy content at
	 * drive start.
	 */
	private ValueRangePlotPanel createSoeDriveStart(DriveCycleElementHV driveCycleElement) {
		
		double soeDriveStart = driveCycleElement.getSoEDriveStart();
		
		return new ValueRangePlotPanel(
				BatteryDiag2Text.ENERGY_CONTENT_AT_DRIVE_START,
				QuantityTemp.valueOf(0, Unit.percent()),
				QuantityTemp.valueOf(100, Unit.percent()),
				QuantityTemp.valueOf(0, Unit.percent()),
				QuantityTemp.valueOf(soeDriveStart, Unit.percent()),
				false, true, 10);
	}
	
	
	/**
	 * Same as above, but with the energy content at drive end, so start and end are drawn on
	 * identical scales.
	 */
	private ValueRangePlotPanel createSoeDriveEnd(DriveCycleElementHV driveCycleElement) {
		
		double soeDriveEnd = driveCycleElement.getSoEDriveEnd();
		
		return new ValueRangePlotPanel(
				BatteryDiag2Text.ENERGY_CONTENT_AT_DRIVE_END,
				QuantityTemp.valueOf(0, Unit.percent()),
				QuantityTemp.valueOf(100, Unit.percent()),
				QuantityTemp.valueOf(0, Unit.percent()),
				QuantityTemp.valueOf(soeDriveEnd, Unit.percent()),
				false, true, 10);
	}

}
