/*
 * Builds a titled load management panel that holds one range plot of the released EMM current,
 * read from a drive cycle element, on a fixed axis from 0 to 375 A.
 */
package com.ixtatia.fusoko.batterydiag2.gui.v48;

import static com.ixtatia.fusoko.batterydiag2.gui.Unit.ampere;

import com.ixtatia.fusoko.batterydiag2.data.v48.Quantity;
import com.ixtatia.fusoko.batterydiag2.gui.Unit;
import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
import com.ixtatia.fusoko.batterydiag2.parser.v48.DriveCycleElement48V;
import com.ixtatia.layout.TableLayout;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

class LoadManagementPanel extends JPanel {

	public LoadManagementPanel(DriveCycleElement48V driveCycleElement) {

		double pref = -2.0;

		double[][] size = {
				{ pref },
				{ pref,
						pref,
						pref,
						pref } };

		setLayout(new TableLayout(size));
		setBackground(Color.WHITE);

		TitledBorder errorsTitledBporder = BorderFactory.createTitledBorder(BatteryDiag2Text.LASTMANAGEMENT);
		errorsTitledBporder.setTitleFont(Fonts.titleFont());

		setBorder(errorsTitledBporder);


		ValueRangePlotPanel emmCurrentRelease = createEmmCurrentReleasePanel(driveCycleElement);
		// The plot goes into the first column and row, left-aligned.
		add(emmCurrentRelease, "0, 0, l");
	}

	private ValueRangePlotPanel createEmmCurrentReleasePanel(DriveCycleElement48V driveCycleElement) {

		// Without a drive cycle element both bounds are null and are passed on as they are. The
		// plot still gets its fixed 0 to 375 A axis, but no measured minimum or maximum.
		Quantity<Integer, Unit.Ampere> min = (driveCycleElement != null) ? Quantity.valueOf(driveCycleElement
				.getMinINEMM48CurrMin(), ampere())
				: null;
		Quantity<Integer, Unit.Ampere> max = (driveCycleElement != null) ? Quantity.valueOf(driveCycleElement
				.getMaxINEMM48CurrMax(), ampere())
				: null;
		return new ValueRangePlotPanel(BatteryDiag2Text.EMM_STROMFREIGABE, Quantity.valueOf(0, ampere()),
				Quantity.valueOf(375, ampere()), min, max);

	}

}
