/*
 * Builds a small white Swing panel that shows the cell-voltage limit violation values a drive
 * cycle element reports for the charging and the discharging direction. The constructor does all
 * the work. It sets a table layout, a two-title border and a fixed preferred size of 200 by 70,
 * then adds two caption and value label pairs read from the given DriveCycleElementHV. Nothing
 * from the element is kept after construction.
 */
package com.ixtatia.fusoko.batterydiag.gui.hv;

import com.ixtatia.fusoko.batterydiag.gui.Fonts;
import com.ixtatia.fusoko.batterydiag.gui.text.BatteryDiagText;
import com.ixtatia.fusoko.batterydiag.parser.hv.DriveCycleElementHV;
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
	 * Obtained once, when the class loads, and shared by every instance of this panel; all four
	 * labels are created through it.
	 */
	protected static AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();



	public DriveCycleCellVoltageLimitViolationPanel(final DriveCycleElementHV driveCycleElement) {
		super(new TableLayout(new double[][] { { -1, 60 }, { -2, -2, -2, -2 } }));
		setBackground(Color.WHITE);
		setPreferredSize(new Dimension(200, 70));

		TitledBorder titledBorderTop = BorderFactory
				.createTitledBorder(BatteryDiagText.UPPER_LIMIT_VALUE_EXCEEDED);
		titledBorderTop.setTitleFont(Fonts.titleFont());
		titledBorderTop.setTitlePosition(TitledBorder.TOP);
		titledBorderTop.setTitleJustification(TitledBorder.CENTER);
		// Passing the first titled border into a second one draws both titles: the upper-limit
		// text at the top and the cell-voltage text at the bottom, each centred.
		TitledBorder titledBorderBottom = new TitledBorder(titledBorderTop,
				BatteryDiagText.CELL_VOLTAGE_VIOLATION, TitledBorder.CENTER, TitledBorder.BOTTOM,
				Fonts.subTitleFont());
		setBorder(titledBorderBottom);

		BrowserLabel l1 = factory.createBrowserLabel(BatteryDiagText.CHARGING);
		// A null element fails here with a NullPointerException, after the border has already been
		// set.
		BrowserLabel l2 = factory.createBrowserLabel(driveCycleElement.getCellVoltageViolationChargeDirection());
		BrowserLabel l3 = factory.createBrowserLabel(BatteryDiagText.DISCHARGING);
		BrowserLabel l4 = factory
				.createBrowserLabel(driveCycleElement.getCellVoltageViolationDischargeDirection());

		l1.setFont(SwingDeliveryUI.getButtonFont());
		l2.setFont(SwingDeliveryUI.getButtonFont());
		l3.setFont(SwingDeliveryUI.getButtonFont());
		l4.setFont(SwingDeliveryUI.getButtonFont());

		add(l1, "0, 0, l");
		add(l2, "1, 0, r");
		add(l3, "0, 1, l");
		add(l4, "1, 1, r");
	}


}
