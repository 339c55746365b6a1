/*
 * Builds a white panel with a centered title border that shows the last and the next-to-last
 * pre-climate-control activation reason of one park cycle element. Each reason sits on its own
 * TableLayout row as a caption and value pair, and both values are read from the element once in
 * the constructor, so the labels do not follow later changes to it.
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

class ParkCycleActivationReasonsPanel extends JPanel {
	/**
	 * Shared by every instance and fetched once when the class loads; all four labels are created
	 * through it.
	 */
	protected static AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();

	public ParkCycleActivationReasonsPanel(ParkCycleElementHV parkCycleElement) {
		super();

		// -2.0 = preferred size, -1.0 = fill remaining space
		final double pref = -2.0;
		// Column 0 is a fixed 200 pixels for the captions and column 1 takes the remaining width
		// for the values; four rows are declared but only rows 0 and 1 get labels.
		double[][] size = { { 200, -1.0 }, { pref, pref, pref, pref } };
		setLayout(new TableLayout(size));
		setBackground(Color.WHITE);
		setPreferredSize(new Dimension(200, 70));
		TitledBorder titledBorder = BorderFactory.createTitledBorder(BatteryDiagText.TYPE_OF_ACTIVATION);
		titledBorder.setTitleFont(Fonts.titleFont());
		titledBorder.setTitleJustification(TitledBorder.CENTER);
		this.setBorder(titledBorder);

		BrowserLabel l1 = factory.createBrowserLabel(BatteryDiagText.LAST);
		BrowserLabel l2 = factory.createBrowserLabel(parkCycleElement.getPreClimateControlLastActivationReason());
		BrowserLabel l3 = factory.createBrowserLabel(BatteryDiagText.NEXT_TO_LAST);
		BrowserLabel l4 = factory.createBrowserLabel(parkCycleElement.getPreClimateControlNextToLastActivationReason());

		l1.setFont(SwingDeliveryUI.getButtonFont());
		l2.setFont(SwingDeliveryUI.getButtonFont());
		l3.setFont(SwingDeliveryUI.getButtonFont());
		l4.setFont(SwingDeliveryUI.getButtonFont());

		// Constraints read column, row, alignment: captions go left in column 0 and values right
		// in column 1, so each pair shares a row.
		add(l1, "0, 0, l");
		add(l2, "1, 0, r");
		add(l3, "0, 1, l");
		add(l4, "1, 1, r");

	}

}
