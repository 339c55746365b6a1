/*
 * Builds a small white Swing panel that shows the current limit violation values a drive cycle
 * element reports for the charging and the discharging direction. The constructor sets a table
 * layout, a two-title border and a fixed 200 by 70 preferred size. It then adds two caption and
 * value label pairs whose values come straight from the given DriveCycleElementHV.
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

class DriveCycleCurrentLimitViolationPanel extends JPanel {

	/**
	 * Obtained once, when the class loads, and shared by every instance of this panel.
	 */
	protected static AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();


	public DriveCycleCurrentLimitViolationPanel(final DriveCycleElementHV driveCycleElement) {
		super(new TableLayout(new double[][] { { -1, 60 }, { -2, -2, -2, -2 } }));
		setBackground(Color.WHITE);
		setPreferredSize(new Dimension(200, 70));

		TitledBorder titledBorderTop = BorderFactory
				.createTitledBorder(BatteryDiagText.UPPER_LIMIT_VALUE_EXCEEDED);
		titledBorderTop.setTitleFont(Fonts.titleFont());
		titledBorderTop.setTitlePosition(TitledBorder.TOP);
		titledBorderTop.setTitleJustification(TitledBorder.CENTER);
		// Wrapping the top-titled border in a second titled border draws the upper-limit text
		// above the content and the current-violation text below it.
		TitledBorder titledBorderBottom = new TitledBorder(titledBorderTop,
				BatteryDiagText.CURRENT_VALUES_VIOLATIONS, TitledBorder.CENTER, TitledBorder.BOTTOM,
				Fonts.subTitleFont());
		setBorder(titledBorderBottom);

		BrowserLabel l1 = factory.createBrowserLabel(BatteryDiagText.CHARGING);
		// The getter results go to the labels as returned, with no unit or number formatting; a
		// null element throws a NullPointerException here.
		BrowserLabel l2 = factory.createBrowserLabel(driveCycleElement.getCurrentLimitViolationChargeDirection());
		BrowserLabel l3 = factory.createBrowserLabel(BatteryDiagText.DISCHARGING);
		BrowserLabel l4 = factory.createBrowserLabel(driveCycleElement
				.getCurrentLimitViolationDischargeDirection());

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
