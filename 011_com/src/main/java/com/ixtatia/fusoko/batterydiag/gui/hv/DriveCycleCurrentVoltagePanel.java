/*
 * Builds the current and voltage panel for one drive cycle. It reads the maximum and minimum
 * current and the maximum and minimum cell voltage from the element and wraps each value as a
 * Quantity. It then shows them as four caption and value label rows inside a centred titled
 * border. Every step runs once in the constructor, and each label's text is taken from the
 * Quantity's toString.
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

class DriveCycleCurrentVoltagePanel extends JPanel {

	protected static AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();



	public DriveCycleCurrentVoltagePanel(final DriveCycleElementHV driveCycleElement) {
		// All four row entries are used, one by each caption and value pair added below.
		super(new TableLayout(new double[][] { { -1, 60 }, { -2, -2, -2, -2 } }));
		setBackground(Color.WHITE);
		setPreferredSize(new Dimension(200, 120));
		TitledBorder titledBorder = BorderFactory.createTitledBorder(BatteryDiagText.CURRENT_AND_VOLTAGE);
		titledBorder.setTitleFont(Fonts.titleFont());
		titledBorder.setTitleJustification(TitledBorder.CENTER);
		setBorder(titledBorder);

		// Currents are wrapped in amps with 0 as the last createFloatQuantity argument, while the
		// cell voltages below are wrapped in volts with 3.
		Quantity maxCurrentDrive = FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, driveCycleElement.getMaxCurrentDrive(), 0);
		Quantity minCurrentDrive = FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, driveCycleElement.getMinCurrentDrive(), 0);

		Quantity maxCellVoltageDrive = FuSoKoCommon.createFloatQuantity(CompatQuantity.volts, driveCycleElement.getMaxCellVoltageDrive(), 3);
		Quantity minCellVoltageDrive = FuSoKoCommon.createFloatQuantity(CompatQuantity.volts, driveCycleElement.getMinCellVoltageDrive(), 3);


		BrowserLabel l1 = factory.createBrowserLabel(BatteryDiagText.MAXIMUM_CURRENT_VALUE_WHILE_DRIVING);
		BrowserLabel l2 = factory.createBrowserLabel(maxCurrentDrive.toString());
		BrowserLabel l3 = factory.createBrowserLabel(BatteryDiagText.MINIMUM_CURRENT_VALUE_WHILE_DRIVING);
		BrowserLabel l4 = factory.createBrowserLabel(minCurrentDrive.toString());
		BrowserLabel l5 = factory.createBrowserLabel(BatteryDiagText.MAXIMUM_CELL_VOLTAGE_WHILE_DRIVING);
		BrowserLabel l6 = factory.createBrowserLabel(maxCellVoltageDrive.toString());
		BrowserLabel l7 = factory.createBrowserLabel(BatteryDiagText.MINIMUM_CELL_VOLTAGE_WHILE_DRIVING);
		BrowserLabel l8 = factory.createBrowserLabel(minCellVoltageDrive.toString());

		l1.setFont(SwingDeliveryUI.getButtonFont());
		l2.setFont(SwingDeliveryUI.getButtonFont());
		l3.setFont(SwingDeliveryUI.getButtonFont());
		l4.setFont(SwingDeliveryUI.getButtonFont());
		l5.setFont(SwingDeliveryUI.getButtonFont());
		l6.setFont(SwingDeliveryUI.getButtonFont());
		l7.setFont(SwingDeliveryUI.getButtonFont());
		l8.setFont(SwingDeliveryUI.getButtonFont());

		// Rows follow getter order: maximum, then minimum current, then maximum, then minimum cell
		// voltage. Each caption goes to cell 0,n with "l" and its value to cell 1,n with "r".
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
