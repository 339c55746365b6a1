/*
 * Builds the plot content for one park cycle element: a legend of the signals that were active
 * during that park and a row of eleven bars, one per signal, at x positions 1 to 11. The
 * constructor hands the element to display, and display can be called again to replace the legend
 * and bars of the same model. Each signal uses one colour constant for both its legend entry and
 * its bar, so a bar can be matched to its legend line. Every call that passes the index check ends
 * with firePlotModelChanged, even when building the bars fails.
 */
package com.ixtatia.fusoko.batterydiag2.gui.v12;

import com.ixtatia.fusoko.batterydiag2.gui.AbstractAxisDataY2PlotModel;
import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
import com.ixtatia.fusoko.batterydiag2.parser.v12.ParkCycleElement12V;
import com.beltefen.plots.BarData;
import com.beltefen.plots.LegendData;
import com.teradyne.ds.gradex.exception.ApplicationDataException;

import java.awt.BasicStroke;
import java.awt.Color;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ParkCyclePlotModel extends AbstractAxisDataY2PlotModel {
  private static final Logger LOGGER = LogManager.getLogger(ParkCyclePlotModel.class);
  
  private static final Color PARKING_LIGHTS_COLOR = Color.BLACK;
  private static final Color STANDING_LIGHTS_COLOR = Color.YELLOW;
  private static final Color NETWORK_ACTIVE_COLOR = Color.GRAY;
  private static final Color HAZARD_WARNING_LIGHT_SYSTEM_COLOR = Color.DARK_GRAY;
  private static final Color VEHICLE_HEATER_ACTIVE_COLOR = Color.LIGHT_GRAY;
  private static final Color OBD_CONNECTED_COLOR = Color.RED;
  private static final Color KL_15C_COLOR = Color.PINK;
  private static final Color KL_15R_COLOR = Color.MAGENTA;
  private static final Color KL_15_COLOR = Color.BLUE;
    
  public ParkCyclePlotModel(ParkCycleElement12V parkCycleElement) {
    display(parkCycleElement);
  }

  /**
   * Indexes of 100 and above are logged and rejected with an early return, so legend and bars keep
   * their previous content and no change is fired.
   */
  public void display(ParkCycleElement12V parkCycleElement) {
    int parkElementIndex = parkCycleElement.getIndex();
    if(parkElementIndex >= 100) {
      LOGGER.error(new StringBuilder("Invalid park cycle element: '").append(parkElementIndex).
        append("' / Number of park cycle elements: '").append(100).append("'").toString());
      return;
    }
    
    legendData = getParkCyleLegend(parkCycleElement);
    
    int parkingTimeInMinutes = parkCycleElement.getParkingTimeInMinutes(); 
    int parkingTimeInSeconds = parkCycleElement.getParkingTimeInSeconds();
    // Seconds are passed first and minutes second to the inherited cycle display.
    displayCycleElement(parkingTimeInSeconds, parkingTimeInMinutes);
    
    try {
      // the last park cycle element gets no bars
      if( (parkElementIndex < 99) &&  
          (parkingTimeInMinutes > 0) ) {
        // Bars exist only for an element that is not index 99 and has a positive parking time;
        // otherwise barData is set to null so bars from an earlier element do not remain.
        barData = getParkCycleBars(parkCycleElement);
      } else {
        barData = null;  
      }
    } catch (ApplicationDataException apdex) {
      LOGGER.error("Failed to get bar data", apdex);
    }
    firePlotModelChanged();
  }
  
  /**
   * Entries are added only when the parking time in minutes is positive; with zero or negative
   * time the legend comes back empty. Otherwise each signal with a nonzero value is listed, in the
   * same order as the bars, with a 4.0 wide stroke.
   */
  private LegendData getParkCyleLegend(ParkCycleElement12V parkCycleElement) {
    LegendData legendData = new LegendData();
    if(parkCycleElement.getParkingTimeInMinutes() > 0) {
      if(parkCycleElement.getParkLight() != 0) {
        legendData.addLegend(BatteryDiag2Text.TXT_PARKING_LIGHTS, PARKING_LIGHTS_COLOR, new BasicStroke(4.0f));
      }
      if(parkCycleElement.getPositionLamp() != 0) {
        legendData.addLegend(BatteryDiag2Text.TXT_STANDING_LIGHTS, STANDING_LIGHTS_COLOR, new BasicStroke(4.0f));
      }
      if(parkCycleElement.getVehicleLocked() != 0) {
        legendData.addLegend(BatteryDiag2Text.TXT_VEHICLE_LOCKED, VEHICLE_LOCKED_COLOR, new BasicStroke(4.0f));
      }
      if(parkCycleElement.getNetworkActive() != 0) {
        legendData.addLegend(BatteryDiag2Text.TXT_NETWORK_ACTIVE, NETWORK_ACTIVE_COLOR, new BasicStroke(4.0f));
      }
      if(parkCycleElement.getEmergencyFlashLight() != 0) {
        legendData.addLegend(BatteryDiag2Text.TXT_HAZARD_WARNING_LIGHT_SYSTEM, 
          HAZARD_WARNING_LIGHT_SYSTEM_COLOR, new BasicStroke(4.0f));
      }
      if(parkCycleElement.getDoorsOpen() != 0) {
        legendData.addLegend(BatteryDiag2Text.TXT_DOOR_OPEN, DOOR_OPEN_COLOR, new BasicStroke(4.0f));
      }
      if(parkCycleElement.getIndepententVehicleHeaterActive() != 0) {
        legendData.addLegend(BatteryDiag2Text.TXT_STATIONARY_HEATER, VEHICLE_HEATER_ACTIVE_COLOR, 
          new BasicStroke(4.0f));
      }
      if(parkCycleElement.getObdConnected() != 0) {
        legendData.addLegend(BatteryDiag2Text.TXT_OBD_CONNECTED, OBD_CONNECTED_COLOR, new BasicStroke(4.0f));
      }
      if(parkCycleElement.getKl15c() != 0) {
        legendData.addLegend(BatteryDiag2Text.TXT_CIRCUIT_15C, KL_15C_COLOR, new BasicStroke(4.0f));
      }
      if(parkCycleElement.getKl15r() != 0) {
        legendData.addLegend(BatteryDiag2Text.TXT_CIRCUIT_15R, KL_15R_COLOR, new BasicStroke(4.0f));
      }
      if(parkCycleElement.getKl15() != 0) {
        legendData.addLegend(BatteryDiag2Text.TXT_CIRCUIT_15, KL_15_COLOR, new BasicStroke(4.0f));
      }
    }
    return legendData;
  }

  /**
   * Unlike the legend, all eleven signals get a bar whatever their value. Array slot k holds the
   * bar at position k+1 in the colour of the matching legend entry.
   */
  private BarData[] getParkCycleBars(ParkCycleElement12V parkCycleElement) throws ApplicationDataException {
    BarData[] data = new BarData[11];

    data[0] = makeBar(PARKING_LIGHTS_COLOR, 1, parkCycleElement.getParkLight());
    data[1] = makeBar(STANDING_LIGHTS_COLOR, 2, parkCycleElement.getPositionLamp());
    data[2] = makeBar(VEHICLE_LOCKED_COLOR, 3, parkCycleElement.getVehicleLocked());
    data[3] = makeBar(NETWORK_ACTIVE_COLOR, 4, parkCycleElement.getNetworkActive());
    data[4] = makeBar(HAZARD_WARNING_LIGHT_SYSTEM_COLOR, 5, parkCycleElement.getEmergencyFlashLight());
    data[5] = makeBar(DOOR_OPEN_COLOR, 6, parkCycleElement.getDoorsOpen());
    data[6] = makeBar(VEHICLE_HEATER_ACTIVE_COLOR, 7, parkCycleElement.getIndepententVehicleHeaterActive());
    data[7] = makeBar(OBD_CONNECTED_COLOR, 8, parkCycleElement.getObdConnected());
    data[8] = makeBar(KL_15C_COLOR, 9, parkCycleElement.getKl15c());
    data[9] = makeBar(KL_15R_COLOR, 10, parkCycleElement.getKl15r());
    data[10] = makeBar(KL_15_COLOR, 11, parkCycleElement.getKl15());
    
    return data;
  }
}
