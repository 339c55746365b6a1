/*
 * Shows a titled list of nine park cycle error texts, one per row, for a park cycle element. The
 * title turns red when the element reports an abnormality. Every error text turns red when the
 * element is non-null and isCorrectMethod returns true. With a null element, nothing is red. The
 * outer panel only wraps the inner error panel.
 */
package com.ixtatia.fusoko.batterydiag2.gui.v48;

import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
import com.ixtatia.fusoko.batterydiag2.parser.v48.ParkCycleElement48V;
import com.ixtatia.layout.TableLayout;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

class ParkCycleErrorPanel extends JPanel {

	public ParkCycleErrorPanel(ParkCycleElement48V parkCycleElement) {

		double fill = -1.0;
		double pref = -2.0;

		double[][] size = {
				{ fill },
				{ pref } };

		setLayout(new TableLayout(size));
		setBackground(Color.WHITE);

		JPanel errorsPanel = createErrorsPanel(parkCycleElement);
		add(errorsPanel, "0, 0");

	}

	private JPanel createErrorsPanel(ParkCycleElement48V parkCycleElement) {

		Font titleFont = Fonts.titleFont();

		double fill = -1.0;
		double pref = -2.0;
		final int space = 10;

		JPanel errors = new JPanel();
		errors.setBackground(Color.WHITE);

		TitledBorder errorsTitledBorder = BorderFactory.createTitledBorder(BatteryDiag2Text.FEHLER_STAND);
		errorsTitledBorder.setTitleFont(titleFont);
		// A null element keeps the default title colour.
		if (parkCycleElement != null && parkCycleElement.hasAbnormality()) {
			errorsTitledBorder.setTitleColor(Color.RED);
		}
		errors.setBorder(errorsTitledBorder);

		// Gaps of 10 alternate with nine rows named pref, so rows 1, 3 and so on up to 17 take the
		// labels. Column 1 lies between two gaps of 10.
		double[][] eSize = {
				{ space, fill, space },
				{ space, pref, space, pref, space, pref, space, pref, space, pref, space, pref, space, pref,
						space, pref, space, pref, space } };

		errors.setLayout(new TableLayout(eSize));

		createAndAddErrors(errors, parkCycleElement);

		return errors;

	}

	private void createAndAddErrors(JPanel errors, ParkCycleElement48V parkCycleElement) {

		// All nine labels use the same condition, so they are either all red or all in the default
		// colour.
		JLabel errorShort = createLabel(BatteryDiag2Text.KURZSCHLUSS, parkCycleElement != null
				&& parkCycleElement.isCorrectMethod());

		JLabel errorOverCurrent = createLabel(BatteryDiag2Text.UEBERSTROM, parkCycleElement != null
				&& parkCycleElement.isCorrectMethod());

		JLabel lisbSammelfehler1 = createLabel(BatteryDiag2Text.BATTERIE_FEHLER_1, parkCycleElement != null
				&& parkCycleElement.isCorrectMethod());

		JLabel errorBus = createLabel(BatteryDiag2Text.KOMMUNIKATIONSFEHLER, parkCycleElement != null
				&& parkCycleElement.isCorrectMethod());

		JLabel lisb48switchError = createLabel(BatteryDiag2Text.FEHLER_SCHALTERMODUL, parkCycleElement != null
				&& parkCycleElement.isCorrectMethod());

		JLabel errorBatteryDisconnectSwitch = createLabel(BatteryDiag2Text.TWELVE_V_BATTERIETRENNSCHALTER_OFFEN,
				parkCycleElement != null && parkCycleElement.isCorrectMethod());

		JLabel load12Vlocked = createLabel(BatteryDiag2Text.TWELVE_V_NACHLADEN_GESPERRT, parkCycleElement != null
				&& parkCycleElement.isCorrectMethod());

		JLabel load48vcancelled = createLabel(BatteryDiag2Text.FORTY_EIGHT_V_NACHLADEN_ABGEBR, parkCycleElement != null
				&& parkCycleElement.isCorrectMethod());

		JLabel errorDischarge = createLabel(BatteryDiag2Text.TIEFENTLADESCHUTZ, parkCycleElement != null
				&& parkCycleElement.isCorrectMethod());

		// These row indices must stay on the odd rows of eSize; a tenth text would need two more
		// rows there.
		errors.add(errorShort, "1, 1");
		errors.add(errorOverCurrent, "1, 3");
		errors.add(lisbSammelfehler1, "1, 5");
		errors.add(errorBus, "1, 7");
		errors.add(lisb48switchError, "1, 9");
		errors.add(errorBatteryDisconnectSwitch, "1, 11");
		errors.add(load12Vlocked, "1, 13");
		errors.add(load48vcancelled, "1, 15");
		errors.add(errorDischarge, "1, 17");

	}

	private JLabel createLabel(String text, boolean setForegroundRed) {
		JLabel errorShort = new JLabel(text);
		errorShort.setFont(Fonts.textFont());
		// The tooltip repeats the full text of the label.
		errorShort.setToolTipText(text);
		if (setForegroundRed) {
			errorShort.setForeground(Color.RED);
		}
		return errorShort;
	}

}
