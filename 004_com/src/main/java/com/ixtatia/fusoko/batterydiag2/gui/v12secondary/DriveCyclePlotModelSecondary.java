/*
 * Builds the legend and bars for a single drive cycle element, once, from the constructor, and
 * then notifies plot listeners. Seven bars at x positions 1 to 7 show how long each condition
 * lasted. Four thin state-of-charge markers share position 8. A legend entry for a condition
 * appears only when its duration is above zero, while the four state-of-charge entries are always
 * added. The inherited legendData and barData fields hold the result, and the inherited makeBar
 * and displayCycleElement are used alongside the local makeSocBar.
 */
package com.ixtatia.fusoko.batterydiag2.gui.v12secondary;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.atom.BarDefinition;
import com.ixtatia.fusoko.batterydiag2.gui.AbstractAxisDataY2PlotModel;
import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
import com.ixtatia.fusoko.batterydiag2.parser.v12secondary.DriveCycleElement12VSecondary;
import com.ixtatia.fusoko.common.CompatQuantity;
import com.beltefen.plots.BarData;
import com.beltefen.plots.LegendData;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.quantity.Quantity;

import java.awt.BasicStroke;
import java.awt.Color;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Drive Cycle Plot Model
 * 
 *
 */
public class DriveCyclePlotModelSecondary extends AbstractAxisDataY2PlotModel {
	
	private static final Logger LOGGER = LogManager.getLogger(DriveCyclePlotModelSecondary.class);
	
	private static final Color COLOR1 = Color.BLACK;
	private static final Color COLOR2 = Color.RED;
	private static final Color COLOR3 = Color.YELLOW;
	private static final Color COLOR4 = Color.GREEN;
	private static final Color COLOR5 = Color.PINK;
	private static final Color COLOR6 = Color.BLUE;
	private static final Color COLOR7 = Color.CYAN;
	
	private static final Color SOC_ENGINE_OFF_COLOR = Color.GRAY; 
	private static final Color SOC_ENGINE_START_COLOR = Color.DARK_GRAY;
	private static final Color MIN_SOC_COLOR = Color.BLACK;
	private static final Color MAX_SOC_COLOR = Color.BLACK;
	
	/**
	 * Expects the driving cycle element as argument
	 * @param driveCycleElement the driving cycle element
	 */
	public DriveCyclePlotModelSecondary(DriveCycleElement12VSecondary driveCycleElement) {
		super();
		
		// Everything is computed here, so the model is complete when construction returns, and
		// nothing recomputes it later.
		display(driveCycleElement);
	}
	
	/**
	 * Display driving cycle - set legend and bars
	 * @param driveCycleElement the driving cycle element
	 */
	private void display(DriveCycleElement12VSecondary driveCycleElement) {
		// An index of 100 or more is logged and the method returns early. Legend and bars then
		// stay unset and no change event fires. Negative indexes pass this check.
		int driveElementIndex = driveCycleElement.getIndex();
		
		// check for valid drive cycle element number
		if (driveElementIndex >= 100) {
			String text = "Invalid drive cycle element: '" + driveElementIndex + "' / Number of drive cycle elements: '" + 100 + "'";
			LOGGER.error(text);
			return;
		}
		
		int drivingTimeInSeconds = driveCycleElement.getDrivingTimeInSeconds();
		int drivingTimeInMinutes = driveCycleElement.getDrivingTimeInMinutes();
		displayCycleElement(drivingTimeInSeconds, drivingTimeInMinutes);
		legendData = getDriveCycleLegend(driveCycleElement);
		// If the bars fail, the error is only logged. legendData is still set and
		// firePlotModelChanged still runs, so the plot can show a legend without new bars.
		try {
			barData = getDriveCycleBars(driveCycleElement);
		} catch (ApplicationDataException e) {
			LOGGER.error("Error getting bar data", e);
		}
		
		firePlotModelChanged();
	}
	
	private LegendData getDriveCycleLegend(DriveCycleElement12VSecondary driveCycleElement) {
		LegendData legendData = new LegendData();
		
		// The legend checks the same getters in the same order and with the same colors as bars 0
		// to 6, so each legend color matches its bar. A zero-duration bar is still created even
		// though it gets no legend entry.
		if (driveCycleElement.getTimeInHAFConditionalSignal7() > 0) {
			legendData.addLegend(BatteryDiag2Text.TXT_SAFETY_SHUTOFF_SELF_PROTECTION, COLOR1, new BasicStroke(4.0F));	
		}

		if (driveCycleElement.getTimeDisconnectionDCDCByPass() > 0) {
			legendData.addLegend(BatteryDiag2Text.TXT_DISCONNECTION_ONBOARD_ESYSTEM, COLOR2, new BasicStroke(4.0F));	
		}

		if (driveCycleElement.getTimeDisconnectionDCDC() > 0) {
			legendData.addLegend(BatteryDiag2Text.TXT_MODE_DCDC, COLOR3, new BasicStroke(4.0F));	
		}
		
		if (driveCycleElement.getTimeDisconnectionByPass() > 0) {
			legendData.addLegend(BatteryDiag2Text.TXT_MODE_BYPASS, COLOR4, new BasicStroke(4.0F));	
		}

		if (driveCycleElement.getTimeInHAFConditionalSignal2() > 0) {
			legendData.addLegend(BatteryDiag2Text.TXT_INTERNAL_BATTERY_RESISTANCE_NOT_OK, COLOR5, new BasicStroke(4.0F));	
		}

		if (driveCycleElement.getTimeInHAFConditionalSignal3() > 0) {
			legendData.addLegend(BatteryDiag2Text.TXT_TEMPERATURE_BATTERY_NOT_OK, COLOR6, new BasicStroke(4.0F));	
		}

		if (driveCycleElement.getTimeInHAFConditionalSignal4() > 0) {
			legendData.addLegend(BatteryDiag2Text.TXT_CHARGE_LEVEL_TOO_LOW, COLOR7, new BasicStroke(4.0F));	
		}
		
		// MIN_SOC_COLOR and MAX_SOC_COLOR are both black, so these two entries differ only by
		// their text.
		legendData.addLegend(BatteryDiag2Text.TXT_MIN_SOC, MIN_SOC_COLOR, new BasicStroke(4.0F));
		legendData.addLegend(BatteryDiag2Text.TXT_MAX_SOC, MAX_SOC_COLOR, new BasicStroke(4.0F));
		legendData.addLegend(BatteryDiag2Text.TXT_SOC_DRIVE_START, SOC_ENGINE_START_COLOR, new BasicStroke(4.0F));
		legendData.addLegend(BatteryDiag2Text.TXT_SOC_DRIVE_END, SOC_ENGINE_OFF_COLOR, new BasicStroke(4.0F));

		return legendData;
	}
	
	/**
	 * Indexes 0 to 6 are duration bars at positions 1 to 7. Indexes 7 to 10 are state-of-charge
	 * markers that all use position 8 and are told apart by width and color.
	 */
	private BarData[] getDriveCycleBars(DriveCycleElement12VSecondary driveCycleElement) throws ApplicationDataException {
		BarData[] data;
		data = new BarData[11];
		data[0] = makeBar(COLOR1, 1, driveCycleElement.getTimeInHAFConditionalSignal7());		
		data[1] = makeBar(COLOR2, 2, driveCycleElement.getTimeDisconnectionDCDCByPass());		
		data[2] = makeBar(COLOR3, 3, driveCycleElement.getTimeDisconnectionDCDC());		
		data[3] = makeBar(COLOR4, 4, driveCycleElement.getTimeDisconnectionByPass());
		data[4] = makeBar(COLOR5, 5, driveCycleElement.getTimeInHAFConditionalSignal2());
		data[5] = makeBar(COLOR6, 6, driveCycleElement.getTimeInHAFConditionalSignal3());
		data[6] = makeBar(COLOR7, 7, driveCycleElement.getTimeInHAFConditionalSignal4());
		// The min and max markers are drawn wide (isMinMax true), while the drive start and end
		// markers are narrower and centered inside them.
		data[7] = makeSocBar(MIN_SOC_COLOR, 8, driveCycleElement.getSocDriveMin(), true);
		data[8] = makeSocBar(MAX_SOC_COLOR, 8, driveCycleElement.getSocDriveMax(), true);
		data[9] = makeSocBar(SOC_ENGINE_START_COLOR, 8, driveCycleElement.getSocDriveStart(), false);
		data[10] = makeSocBar(SOC_ENGINE_OFF_COLOR, 8, driveCycleElement.getSocDriveEnd(), false);
		
		return data;
	}
	
	private BarData makeSocBar(Color color, int pos, float height, boolean isMinMax) throws ApplicationDataException {
		Quantity minX;
		Quantity maxX;
		
		// With pos 8, a min/max marker spans x from 22 to 24 (8*3-2 and 8*3). A start/end marker
		// spans 22.5 to 23.5, which is 1 wide and centered in the same slot.
		if(isMinMax) {
			minX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos * 3.0F - 2.0F);
			maxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos * 3.0F);
		}
		else {
			minX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos * 3 - 1.5F);
			maxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos * 3 - 0.5F);
		}

		// The marker is 2 percent tall around the value instead of rising from zero. For example,
		// a state of charge of 55 gives a bar from 54 to 56 percent.
		float h = 1;
		Quantity minY = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, height - h);
		Quantity maxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, height + h);
		
		BarDefinition barDef = new BarDefinition();
		barDef.setColour(color);

		barDef.setMinimumX(FuSoKoCommon.toQuantityValueObject(minX));
		barDef.setMaximumX(FuSoKoCommon.toQuantityValueObject(maxX));
		barDef.setMinimumY(FuSoKoCommon.toQuantityValueObject(minY));
		barDef.setMaximumY(FuSoKoCommon.toQuantityValueObject(maxY));

		return barDef.getBarData(this);
	}
	
}
