/*
 * Lays out one 48 V park cycle: a heading across the full width and, below it, a value panel and
 * an error panel side by side. When the element reports its duration as too short, both lower
 * panels get null instead of the element, so neither receives the cycle's data.
 */
package com.ixtatia.fusoko.batterydiag2.gui.v48;

import com.ixtatia.fusoko.batterydiag2.gui.HeadingPanel;
import com.ixtatia.fusoko.batterydiag2.parser.v48.ParkCycleElement48V;
import com.ixtatia.layout.TableLayout;

import java.awt.Color;
import java.util.Date;

public class ParkCyclePanel48V extends AbstractCyclePanel48V {

	private final transient ParkCycleElement48V parkCycleElement;

	public ParkCyclePanel48V(ParkCycleElement48V parkCycleElement, Date date) {

		super(date);
		this.parkCycleElement = parkCycleElement;

		initialize();
	}

	private void initialize() {

		double full = -1.0;
		double pref = -2.0;

		final int space = 10;

		// The heading spans columns 0 to 5 of row 0. The value and error panels go into columns 1
		// and 3 of row 2, separated by gaps of 10.
		double[][] size = {
				{ space, pref, space, pref, space, full },
				{ pref, space, pref, space } };

		setLayout(new TableLayout(size));
		setBackground(Color.WHITE);

		HeadingPanel headingPanel = new HeadingPanel(parkCycleElement);
		add(headingPanel, "0, 0, 5, 0");

		// A null element falls into the else branch and so passes null to both panels anyway.
		if (parkCycleElement != null && parkCycleElement.isDurationTooShort()) {
			ParkCycleValuePanel valuePanel = new ParkCycleValuePanel(null);
			add(valuePanel, "1, 2");

			ParkCycleErrorPanel errorPanel = new ParkCycleErrorPanel(null);
			add(errorPanel, "3, 2");

		} else {
			ParkCycleValuePanel valuePanel = new ParkCycleValuePanel(parkCycleElement);
			add(valuePanel, "1, 2");

			ParkCycleErrorPanel errorPanel = new ParkCycleErrorPanel(parkCycleElement);
			add(errorPanel, "3, 2");
		}

	}

}
