/*
 * Builds a white panel that shows the cell voltage limit violation values of one park cycle
 * element, with one row for the charging direction and one for the discharging direction, each as
 * a caption next to its value. A nested title border puts a heading above the content and a second
 * caption below it. The values are read once in the constructor.
 */
package com.ixtatia.fusoko.batterydiag.gui.hv;
// batterydiag2's (004_com) class of this name, made to this package's types.

import com.ixtatia.fusoko.batterydiag.gui.Fonts;
import com.ixtatia.fusoko.batterydiag.gui.text.BatteryDiagText;
import com.ixtatia.fusoko.batterydiag.parser.hv.ParkCycleElementHV;
import com.ixtatia.layout.TableLayout;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.controls.BrowserLabel;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

class ParkCycleCellVoltageLimitViolationPanel extends JPanel {
	protected static AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();

	public ParkCycleCellVoltageLimitViolationPanel(ParkCycleElementHV parkCycleElement) {
		super();

		// -2.0 = preferred size, -1.0 = fill remaining space
		final double pref = -2.0;
		// Column 0 fills the free width for the captions and column 1 is fixed at 60 pixels for
		// the values; rows 2 and 3 stay empty.
		double[][] size = { { -1.0, 60 }, { pref, pref, pref, pref } };
		setLayout(new TableLayout(size));
		setBackground(Color.WHITE);
		setPreferredSize(new Dimension(200, 70));
		TitledBorder titledBorderTop = BorderFactory.createTitledBorder(BatteryDiagText.UPPER_LIMIT_VALUE_EXCEEDED);
		titledBorderTop.setTitleFont(Fonts.titleFont());
		titledBorderTop.setTitlePosition(TitledBorder.TOP);
		titledBorderTop.setTitleJustification(TitledBorder.CENTER);
		// Wrapping the top-titled border inside a second TitledBorder positioned at BOTTOM draws
		// both titles: the outer one below the content in the subtitle font, the inner one above
		// it.
		TitledBorder titledBorderBottom = new TitledBorder(titledBorderTop, BatteryDiagText.CELL_VOLTAGE_VIOLATION, TitledBorder.CENTER, TitledBorder.BOTTOM, Fonts.subTitleFont());
		this.setBorder(titledBorderBottom);

		BrowserLabel l1 = factory.createBrowserLabel(BatteryDiagText.CHARGING);
		BrowserLabel l2 = factory.createBrowserLabel(parkCycleElement.getCellVoltageViolationChargeDirection());
		BrowserLabel l3 = factory.createBrowserLabel(BatteryDiagText.DISCHARGING);
		BrowserLabel l4 = factory.createBrowserLabel(parkCycleElement.getCellVoltageViolationDischargeDirection());

		l1.setFont(SwingDeliveryUI.getButtonFont());
		l2.setFont(SwingDeliveryUI.getButtonFont());
		l3.setFont(SwingDeliveryUI.getButtonFont());
		l4.setFont(SwingDeliveryUI.getButtonFont());

		// Captions are left-aligned in column 0 and values right-aligned in the 60-pixel column 1,
		// one direction per row.
		add(l1, "0, 0, l");
		add(l2, "1, 0, r");
		add(l3, "0, 1, l");
		add(l4, "1, 1, r");

	}

}
