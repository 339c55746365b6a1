package com.ixtatia.fusoko.batterydiag.gui.v12;

import com.ixtatia.fusoko.batterydiag.data.v12.CycleLogData12V;
import com.ixtatia.fusoko.batterydiag.gui.SelectionPanel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Controller class for the plot models used in GeneralViewPanel
 */
public class GeneralViewPlotManager
{
   private static final Logger LOGGER = LogManager.getLogger(GeneralViewPlotManager.class);
   private final CycleLogData12V cycleLogData;
   private final SelectionPanel.DATA dataDisplayed;
   /**
    * A new model replaces this one on every matched chart. It stays null until the first match.
    */
   GeneralViewDataPlotModel plotModel;

   /**
    * Constructor
    * @param dataDisplayed Selection made on the side panel
    * @param cycleLogData log data
    */
   public GeneralViewPlotManager(SelectionPanel.DATA dataDisplayed, CycleLogData12V cycleLogData)
   {
      this.dataDisplayed = dataDisplayed;
      this.cycleLogData = cycleLogData;
   }

   /**
    * Update the data displayed on the plot model based on the input index
    * @param selectedIndex index of the data 
    * @return GeneralViewDataPlotModel updated plot model
    */
   public GeneralViewDataPlotModel updatePlotModel(int selectedIndex)
   {
      // selectedIndex is ignored for OVERVIEW. For the drive and park views, an index with no
      // chart constant makes fromIndex throw IndexOutOfBoundsException out of this method.
      switch (dataDisplayed)
      {
         case OVERVIEW:
            displayOverview();
            break;
         case DRIVEOVERALLVIEW:
            displayDriveOverallView(selectedIndex);
            break;
         case PARKOVERALLVIEW:
            displayParkOverallView(selectedIndex);
            break;
         // Leaves plotModel unchanged, so the previous chart is fired again. On a first call it is
         // still null and the fire call below throws NullPointerException.
         default:
            LOGGER.error("Unsupported data type: " + dataDisplayed);
            break;
      }

      plotModel.firePlotModelChanged();
      return plotModel;
   }

   /**
    * Display load balance overview data
    */
   private void displayOverview()
   {
      plotModel = new GeneralViewLoadBalancePlotModel();
      plotModel.displayChart(Float.class, cycleLogData.getDriveLoadBalances(), cycleLogData.getParkLoadBalances());
   }

   /**
    * Display the selected chart in Park Overall View
    * @param selectedIndex index of the selected park chart
    */
   private void displayParkOverallView(int selectedIndex)
   {
      // ParkChartsType has only PARKING_TIME, so fromIndex either returns it or throws. This
      // condition never skips silently.
      if (GeneralViewSelectionPanel.ParkChartsType.PARKING_TIME
            == GeneralViewSelectionPanel.ParkChartsType.fromIndex(selectedIndex))
      {
         LOGGER.info(GeneralViewSelectionPanel.ParkChartsType.PARKING_TIME.getTag());
         plotModel = new GeneralViewParkingTimePlotModel();
         plotModel.displayChart(Integer.class, cycleLogData.getParkDurationTimes());
      }
   }

   /**
    * Display the selected chart in Drive Overall View
    * @param selectedIndex index of the selected drive chart
    */
   private void displayDriveOverallView(int selectedIndex)
   {
      // fromIndex is evaluated again for each comparison. Every drive chart type has a branch, so
      // a valid index always sets plotModel.
      if (GeneralViewSelectionPanel.DriveChartsType.DRIVING_TIME
            == GeneralViewSelectionPanel.DriveChartsType.fromIndex(selectedIndex))
      {
         LOGGER.info(GeneralViewSelectionPanel.DriveChartsType.DRIVING_TIME.getTag());
         plotModel = new GeneralViewDrivingTimePlotModel();
         plotModel.displayChart(Integer.class, cycleLogData.getDriveDurationTimes());
      }
      else if (GeneralViewSelectionPanel.DriveChartsType.DISTANCE_TRAVELED
            == GeneralViewSelectionPanel.DriveChartsType.fromIndex(selectedIndex))
      {
         LOGGER.info(GeneralViewSelectionPanel.DriveChartsType.DISTANCE_TRAVELED.getTag());
         plotModel = new GeneralViewDistanceTraveledPlotModel();
         plotModel.displayChart(Integer.class, cycleLogData.getDriveDistanceTraveled());
      }
      else if (GeneralViewSelectionPanel.DriveChartsType.INTERNAL_BATTERY_RESISTANCE
            == GeneralViewSelectionPanel.DriveChartsType.fromIndex(selectedIndex))
      {
         LOGGER.info(GeneralViewSelectionPanel.DriveChartsType.INTERNAL_BATTERY_RESISTANCE.getTag());
         plotModel = new GeneralViewIntBatResistancePlotModel();
         plotModel.displayChart(Float.class, cycleLogData.getDriveInternalBatteryResistances());
      }
      else if (GeneralViewSelectionPanel.DriveChartsType.SOC_DURING_ENGINE_START
            == GeneralViewSelectionPanel.DriveChartsType.fromIndex(selectedIndex))
      {
         LOGGER.info(GeneralViewSelectionPanel.DriveChartsType.SOC_DURING_ENGINE_START.getTag());
         plotModel = new GeneralViewSocEngineStartPlotModel();
         plotModel.displayChart(Float.class, cycleLogData.getDriveBatteryChargingLevels());
      }
   }
}
