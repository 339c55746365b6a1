/*
 * Builds the state-of-charge panel for one drive cycle. It shows two caption and value rows, for
 * the displayed range and the maximum energy at drive start, followed by three percentage plots:
 * the maximum charge level at start, and the energy content at start and at end. The constructor
 * turns the element's raw numbers into Quantity text for the labels. It then calls the three
 * private create methods, each of which reads one getter and returns a ValueRangePlotPanel with
 * fixed 0 and 100 percent bounds.
 */
package com.ixtatia.fusoko.batterydiag.gui.hv;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.batterydiag.data.Unit;
import com.ixtatia.fusoko.batterydiag.gui.Fonts;
import com.ixtatia.fusoko.batterydiag.gui.QuantityTemp;
import com.ixtatia.fusoko.batterydiag.gui.ValueRangePlotPanel;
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

class DriveCycleChargeStatePanel extends JPanel {

	protected static AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();



	public DriveCycleChargeStatePanel(final DriveCycleElementHV driveCycleElement) {
		// Five row entries, one for each of the two label rows and the three plot rows that the
		// constructor fills.
		super(new TableLayout(new double[][] { { -1, 100 }, { -2, -2, -2, -2, -2 } }));
		setBackground(Color.WHITE);
		setPreferredSize(new Dimension(350, 240));
		TitledBorder titledBorder = BorderFactory.createTitledBorder(BatteryDiagText.SOC);
		titledBorder.setTitleFont(Fonts.titleFont());
		titledBorder.setTitleJustification(TitledBorder.CENTER);
		setBorder(titledBorder);

		// Range is wrapped as kilometres unchanged. The maximum energy on the next line is
		// multiplied by 1000 first, so a getter value of 42.5 becomes a 42500 watt-hour quantity.
		Quantity displayedRangeDriveStart = FuSoKoCommon.createFloatQuantity(CompatQuantity.km, driveCycleElement.getDisplayedRangeDriveStart(), 0);
		Quantity maxEnergyDriveStart = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, driveCycleElement.getMaxEnergyDriveStart()*1000, 0);

		BrowserLabel l1 = factory.createBrowserLabel(BatteryDiagText.RANGE_AT_DRIVE_START);
		BrowserLabel l2 = factory.createBrowserLabel(displayedRangeDriveStart.toString());
		BrowserLabel l3 = factory.createBrowserLabel(BatteryDiagText.MAX_ENERGY_FOR_EDU_AT_DRIVE_START);
		BrowserLabel l4 = factory.createBrowserLabel(maxEnergyDriveStart.toString());

		l1.setFont(SwingDeliveryUI.getButtonFont());
		l2.setFont(SwingDeliveryUI.getButtonFont());
		l3.setFont(SwingDeliveryUI.getButtonFont());
		l4.setFont(SwingDeliveryUI.getButtonFont());


		add(l1, "0, 0, l");
		add(l2, "1, 0, r");
		add(l3, "0, 1, l");
		add(l4, "1, 1, r");

		ValueRangePlotPanel socMaxDriveStart = createSocMaxDriveStart(driveCycleElement);
		ValueRangePlotPanel soeDriveStart = createSoeDriveStart(driveCycleElement);
		ValueRangePlotPanel soeDriveEnd = createSoeDriveEnd(driveCycleElement);
		
		
		// Each plot spans columns 0 to 1 of its own row and fills the full width over rows 2 to 4.
		add(socMaxDriveStart, "0, 2, 1, 2");
		add(soeDriveStart,    "0, 3, 1, 3");
		add(soeDriveEnd,      "0, 4, 1, 4");
	}
	

	/**
	 * Reads the maximum state of charge at drive start and plots it against fixed 0 and 100
	 * percent bounds. The value is passed on as read, so a reading outside that range is not
	 * clipped here. The three create methods differ only in title and getter and share the
	 * trailing false, true, 10 arguments, so change them together to keep the plots alike.
	 */
	private ValueRangePlotPanel createSocMaxDriveStart(DriveCycleElementHV driveCycleElement) {
		double socMaxDriveStart = driveCycleElement.getSoCMaxDriveStart();
		return new ValueRangePlotPanel(BatteryDiagText.MAX_CHARGE_LEVEL_AT_DRIVE_START, 
				QuantityTemp.valueOf(0, Unit.percent()), 
				QuantityTemp.valueOf(100, Unit.percent()), 
				QuantityTemp.valueOf(0, Unit.percent()), 
				QuantityTemp.valueOf(socMaxDriveStart, Unit.percent()), 
				false, 
				true, 
				10);
	}
	
	/**
	 * Same construction as the maximum-charge plot, using the energy content at drive start.
	 */
	private ValueRangePlotPanel createSoeDriveStart(DriveCycleElementHV driveCycleElement) {
		double soeDriveStart = driveCycleElement.getSoEDriveStart();
		return new ValueRangePlotPanel(BatteryDiagText.ENERGY_CONTENT_AT_DRIVE_START, 
				QuantityTemp.valueOf(0, Unit.percent()), 
				QuantityTemp.valueOf(100, Unit.percent()), 
				QuantityTemp.valueOf(0, Unit.percent()), 
				QuantityTemp.valueOf(soeDriveStart, Unit.percent()), 
				false, 
				true, 
				10);
	}

	/**
	 * Same construction again, using the energy content at drive end; its plot goes into the last
	 * row.
	 */
	private ValueRangePlotPanel createSoeDriveEnd(DriveCycleElementHV driveCycleElement) {
		double soeDriveEnd = driveCycleElement.getSoEDriveEnd();
		return new ValueRangePlotPanel(BatteryDiagText.ENERGY_CONTENT_AT_DRIVE_END, 
				QuantityTemp.valueOf(0, Unit.percent()), 
				QuantityTemp.valueOf(100, Unit.percent()), 
				QuantityTemp.valueOf(0, Unit.percent()), 
				QuantityTemp.valueOf(soeDriveEnd, Unit.percent()), 
				false, 
				true, 
				10);
	}

}
