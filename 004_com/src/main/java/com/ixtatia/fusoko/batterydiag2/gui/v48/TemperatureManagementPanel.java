/*
 * Builds a white panel with a titled border that stacks three range plots of one drive cycle's
 * temperatures in degrees Celsius, for battery, converter and coolant. Each plot gets fixed limits
 * of -30 to 70 plus the cycle's minimum, maximum, average and end-of-drive-cycle values, with the
 * seventh argument left null. A null cycle turns every value argument into null, so the plots
 * render empty. The constructor only delegates to initialize, which creates the three plots, sets
 * the layout and border, and then adds them.
 */
package com.ixtatia.fusoko.batterydiag2.gui.v48;

import com.ixtatia.fusoko.batterydiag2.data.v48.Quantity;
import com.ixtatia.fusoko.batterydiag2.gui.Unit;
import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
import com.ixtatia.fusoko.batterydiag2.parser.v48.DriveCycleElement48V;
import com.ixtatia.layout.TableLayout;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

@SuppressWarnings("serial")
class TemperatureManagementPanel extends JPanel {

	/**
	 * Constructs a temperature management panel for specified cycle.
	 * 
	 * @param driveCycleElement relevant cycle. May be <code>null</code> if the panel should render without any data.
	 */
	public TemperatureManagementPanel(final DriveCycleElement48V driveCycleElement) {
		initialize(driveCycleElement);
	}

	private void initialize(final DriveCycleElement48V driveCycleElement) {
		setBackground(Color.WHITE);

		final ValueRangePlotPanel battery = createBatteryPanel(driveCycleElement);
		final ValueRangePlotPanel wandler = createConverterPanel(driveCycleElement);
		final ValueRangePlotPanel coolaid = createCoolantPanel(driveCycleElement);

		// table layout size markers: -2.0 preferred size, -1.0 fill remaining space
		double pref = -2.0;
		double fill = -1.0;
		// One column that fills the panel's width and four rows that each take their content's
		// preferred height.
		final double[][] size = {{fill},{pref,pref,pref,pref}};
		setLayout(new TableLayout(size));

		TitledBorder errorsTitledBporder = BorderFactory.createTitledBorder(BatteryDiag2Text.TEMPERATURMANAGEMENT);
		errorsTitledBporder.setTitleFont(Fonts.titleFont());
		setBorder(errorsTitledBporder); 

		// The three plots go into rows 0, 1 and 2 of the single column, aligned left, so they sit
		// top to bottom as battery, converter and coolant.
		add(battery, "0, 0, l");
		add(wandler, "0, 1, l");
		add(coolaid, "0, 2, l");

		
	}

	private ValueRangePlotPanel createCoolantPanel(final DriveCycleElement48V driveCycleElement) {
		// The cycle's getters run only when it is non-null; with no cycle the plot gets just its
		// label and its -30 to 70 axis.
		final ValueRangePlotPanel coolaid = new ValueRangePlotPanel(
				BatteryDiag2Text.KUEHLMITTEL, 
				Quantity.valueOf(-30, Unit.centiGrade()), 
				Quantity.valueOf(70, Unit.centiGrade()),
				driveCycleElement == null ? null : Quantity.valueOf(driveCycleElement.getMinISPCoolInTemp(), Unit.centiGrade()), 
				driveCycleElement == null ? null : Quantity.valueOf(driveCycleElement.getMaxISPCoolInTemp(), Unit.centiGrade()),
				driveCycleElement == null ? null : Quantity.valueOf(driveCycleElement.getAvgISPCoolInTemp(), Unit.centiGrade()),
				null,
				driveCycleElement == null ? null : Quantity.valueOf(driveCycleElement.getEndOfDriveCycleISPCoolInTemp(), Unit.centiGrade()));
		return coolaid;
	}

	private ValueRangePlotPanel createConverterPanel(final DriveCycleElement48V driveCycleElement) {
		// Same argument order as the other two plots, fed from the converter's DCDC temperature
		// readings.
		final ValueRangePlotPanel wandler = new ValueRangePlotPanel(
				BatteryDiag2Text.WANDLER, 
				Quantity.valueOf(-30, Unit.centiGrade()), 
				Quantity.valueOf(70, Unit.centiGrade()),
				driveCycleElement == null ? null : Quantity.valueOf(driveCycleElement.getMinISPDCDCTemp(), Unit.centiGrade()), 
				driveCycleElement == null ? null : Quantity.valueOf(driveCycleElement.getMaxISPDCDCTemp(), Unit.centiGrade()),
				driveCycleElement == null ? null : Quantity.valueOf(driveCycleElement.getAvgISPDCDCTemp(), Unit.centiGrade()),
				null,
				driveCycleElement == null ? null : Quantity.valueOf(driveCycleElement.getEndOfDriveCycleISPDCDCTemp(), Unit.centiGrade()));
		return wandler;
	}

	private ValueRangePlotPanel createBatteryPanel(final DriveCycleElement48V driveCycleElement) {
		// These limits are the same as in the other two plots, so all three share one scale and
		// their bars can be compared directly.
		final ValueRangePlotPanel battery = new ValueRangePlotPanel(
				BatteryDiag2Text.BATTERIE, 
				Quantity.valueOf(-30, Unit.centiGrade()), 
				Quantity.valueOf(70, Unit.centiGrade()),
				driveCycleElement == null ? null : Quantity.valueOf(driveCycleElement.getMinISPBatTemp48(), Unit.centiGrade()), 
				driveCycleElement == null ? null : Quantity.valueOf(driveCycleElement.getMaxISPBatTemp48(), Unit.centiGrade()),
				driveCycleElement == null ? null : Quantity.valueOf(driveCycleElement.getAvgISPBatTemp48(), Unit.centiGrade()),
				null,
				driveCycleElement == null ? null : Quantity.valueOf(driveCycleElement.getEndOfDriceCycleISPBatTemp48(), Unit.centiGrade()));
		return battery;
	}
}
