/*
 * Plot model for parking time values. The base class handles plotting, and this class supplies the
 * rounded parking time label, the bar color and the y-axis spreaders.
 */
package com.ixtatia.fusoko.batterydiag3.gui;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.batterydiag3.text.BatteryDiag3Text;
import com.beltefen.atom.AxisSpreader;
import com.teradyne.ds.quantity.UnitType;

import java.awt.Color;
import java.util.ArrayList;

public class ParkAllCyclesTimePlotModel extends AbstractAllCyclesTimePlotModel implements IAllCyclesPlotModel {

	public ParkAllCyclesTimePlotModel(UnitType unitType) {
		super(unitType, BatteryDiag3Text.TXT_PARKING_TIME_ROUNDED);
	}

	@Override
	protected ArrayList<AxisSpreader> getAxisSpreader(int maxY) {
		ArrayList<AxisSpreader> spreadersY = new ArrayList<AxisSpreader>();
		AxisSpreader spreaderY1 = new AxisSpreader();

		if (maxY > 10000) {
			spreaderY1.setMinimumQuantity(FuSoKoCommon.createFloatQuantity(unitType, 0.00, 0));
			spreaderY1.setMaximumQuantity(FuSoKoCommon.createFloatQuantity(unitType, 1000.00, 0));
			spreaderY1.setSpreadfactor((float) 40);
			spreadersY.add(spreaderY1);
		} else if (maxY > 5000) {
			spreaderY1.setMinimumQuantity(FuSoKoCommon.createFloatQuantity(unitType, 0.00, 0));
			spreaderY1.setMaximumQuantity(FuSoKoCommon.createFloatQuantity(unitType, 500.00, 0));
			spreaderY1.setSpreadfactor((float) 40);
			spreadersY.add(spreaderY1);
		} else if (maxY > 2000) {
			spreaderY1.setMinimumQuantity(FuSoKoCommon.createFloatQuantity(unitType, 0.00, 0));
			spreaderY1.setMaximumQuantity(FuSoKoCommon.createFloatQuantity(unitType, 250.00, 0));
			spreaderY1.setSpreadfactor((float) 20);
			spreadersY.add(spreaderY1);
		}
		return spreadersY;
	}

	@Override
	protected Color getDataBarColor() {
		return SINGLE_VALUES_PARKING_TIME_COLOR;
	}
}
