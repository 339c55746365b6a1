/*
 * Builds a white panel titled with the charging type that shows all active charge types of one
 * park cycle element as one centered, comma-separated label, read once when the panel is
 * constructed.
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
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

class ParkCycleChargingTypePanel extends JPanel {
	protected static AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();

	public ParkCycleChargingTypePanel(ParkCycleElementHV parkCycleElement) {
		super();

		// -2.0 = preferred size, -1.0 = fill remaining space
		final double pref = -2.0;
		// One column filling the width; the trailing comma is legal in a Java array initializer,
		// so there are still four rows, of which only row 0 is used.
		double[][] size = { { -1.0 }, { pref, pref, pref, pref, } };
		setLayout(new TableLayout(size));
		setBackground(Color.WHITE);
		setPreferredSize(new Dimension(300, 90));
		TitledBorder titledBorder = BorderFactory.createTitledBorder(BatteryDiagText.CHARGING_TYPE);
		titledBorder.setTitleFont(Fonts.titleFont());
		titledBorder.setTitleJustification(TitledBorder.CENTER);
		this.setBorder(titledBorder);

		List<String> activeChargeTypes = parkCycleElement.getActiveChargeTypes();
		// Joins the list in its order with ", ", e.g. ["AC", "DC"] becomes "AC, DC"; an empty list
		// gives an empty label and a null list throws a NullPointerException here.
		BrowserLabel l = factory.createBrowserLabel(activeChargeTypes.stream().collect(Collectors.joining(", ")));
		l.setFont(SwingDeliveryUI.getButtonFont());

		// The single label is centered in row 0 of the only column.
		add(l, "0, 0, c");
	}

}
