package com.ixtatia.fusoko.batterydiag3.data;

import com.ixtatia.fusoko.batterydiag3.exception.CyclelogDataException;
import com.ixtatia.fusoko.batterydiag3.parser.CycleDataElement;
import com.ixtatia.fusoko.batterydiag3.parser.DriveCycleParser12V;
import com.ixtatia.fusoko.batterydiag3.spec.IdMapping;
import com.ixtatia.fusoko.batterydiag3.spec.memorydata.ILocationData;
import com.ixtatia.fusoko.batterydiag3.spec.memorydata.MemoryBlocksData;
import com.ixtatia.fusoko.batterydiag3.spec.quantification.IQuantity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reserves space for all relevant data of the DriveCyclelogData12V. Contains also all
 * necessary functions
 * for further analysis of the DriveCyclelogData12V.
 */
public class DriveCyclelogData12V extends CyclelogData {

   private final Map<String, CycleDataElement> driveCycleDataElements;
   private final List<Integer> conspicuousDriveData = new ArrayList<>();

   /**
    * Constructor.
    * 
    * @param allCycleData Drive cycle data
    * @param actualCycleIndex Index of the actual cycle
    * @param actualCycleLength Offset in <tt>allCycleData</tt> where the drive cycle data begins
    * @param memoryBlocksData Memory block data
    * @param locationData Map of IDs and the location data
    * @param quantityData Map of IDs and the quantity data
    * @param displayIdsWithText IDs with XEntry displayed text
    * @throws CyclelogDataException
    */
   public DriveCyclelogData12V(final byte[] allCycleData, final int actualCycleIndex, final int actualCycleLength, final MemoryBlocksData memoryBlocksData,
         final Map<String, ILocationData> locationData, final Map<String, IQuantity> quantityData, final Map<String, String> displayIdsWithText) throws CyclelogDataException {

      // The display map is kept by the superclass for getRelevantIds.
      super(displayIdsWithText);
      
      int allCycleDataLength = allCycleData.length;
      // Drive data starts at offset actualCycleLength and runs to the end of the array. An offset
      // beyond the array length makes the size negative and throws.
      byte[] driveCycleData = new byte[allCycleDataLength - actualCycleLength];
      System.arraycopy(allCycleData, actualCycleLength, driveCycleData, 0, allCycleDataLength - actualCycleLength);
      
      // The length check covers only the drive part, not the leading bytes before the offset.
      final String checkDataMessage = checkMemoryBlocksData(driveCycleData, memoryBlocksData);
      if (!checkDataMessage.isEmpty()) {
         throw new CyclelogDataException(this, checkDataMessage);
      }
      
      DriveCycleParser12V driveCycleParser = new DriveCycleParser12V();
      // The bytes are split into blocks before the per-ID parse, which works on those blocks.
      List<byte[]> cycleBlocks = driveCycleParser.parseCycleBlocks(driveCycleData, memoryBlocksData);
      
      Map<String, CycleDataElement> tempDriveCycleDataElements = driveCycleParser.parseBlockData(cycleBlocks, memoryBlocksData, locationData, quantityData, displayIdsWithText);
      this.driveCycleDataElements = tempDriveCycleDataElements;
   }
   
   /**
    * Returns a map of drive cycle data elements.
    * 
    * @return Map of drive cycle data elements
    */
   public Map<String, CycleDataElement> getDriveCycleDataElements(){
      return this.driveCycleDataElements;
   }

   /**
    * Returns a list of drive associated conspicuous data.
    * 
    * @return List of drive associated conspicuous data
    */
   public List<Integer> getConspicuouslDriveData(){
      // Returns the live list; this class never adds to it itself.
      return this.conspicuousDriveData;
   }
   
   /**
    * Checks the conspicuous drive data list, if it contains conspicuous drive elements.
    * 
    * @return Returns true, if the conspicuous drive data list is not empty, else false.
    */
   public boolean hasConspicuousDriveData(){
      return !conspicuousDriveData.isEmpty();
   }
   
   /**
    * @return Signed charge balance values of the drive cycle data
    */
   public AllCycleData getSignedChargeBalanceData(){
      
      AllCycleData signedChargeBalanceCycleData = new AllCycleData();
      
      boolean containsChargeBalanceData = driveCycleDataElements.containsKey(IdMapping.DC_CHARGE_BALANCE_DRIVE.getId());
      boolean containsChargeBalanceSignData = driveCycleDataElements.containsKey(IdMapping.DC_CHARGE_BALANCE_DRIVE_SIGN.getId());
      
      // Both the value and the sign element are required; if either is missing, a fresh
      // AllCycleData with nothing set is returned.
      if(containsChargeBalanceData && containsChargeBalanceSignData){
         
         CycleDataElement chargeBalanceElement = driveCycleDataElements.get(IdMapping.DC_CHARGE_BALANCE_DRIVE.getId());
         CycleDataElement signElement = driveCycleDataElements.get(IdMapping.DC_CHARGE_BALANCE_DRIVE_SIGN.getId());
         
         List<Double> chargeBalanceValues = getChargeBalances(chargeBalanceElement, signElement);
         
         signedChargeBalanceCycleData.setUnitType(chargeBalanceElement.getUnitType());
         signedChargeBalanceCycleData.setValueList(chargeBalanceValues);
            
      }
      
      return signedChargeBalanceCycleData;
   }
   
   /**
    * @return driving time values of the drive cycle log
    */
   public AllCycleData getDrivingTimeData(){
      
      List<Double> bluredDrivingTimes = new ArrayList<>();
      AllCycleData drivingTimeData = getDataById(IdMapping.DC_DRIVING_TIME.getId());
      
      // Raw seconds are truncated to int and then blurred, e.g. 3000 s becomes 2700.
      drivingTimeData.getValueList().stream().forEach(value -> bluredDrivingTimes.add((double)Blur.calculateValueInSeconds(value.intValue())));
      
      drivingTimeData.setValueList(bluredDrivingTimes);      
      return drivingTimeData;
   }
   
   /**
    * Returns the mileage data.
    * 
    * @return All cycle data with the mileage data
    */
   public AllCycleData getMileage(){
      return getDataById(IdMapping.DC_MILEAGE.getId());
   }
   
   /**
    * Returns the traveled distance data.
    * 
    * @return All cycle data with the traveled distances between consecutive mileage values
    */
   public AllCycleData getTraveledDistanceData(){
      
      List<Double> distanceValues = new ArrayList<>();
      // The leading 0.0 keeps the output the same length as the mileage list. An empty mileage
      // list still yields one entry.
      distanceValues.add(0.0);
      
      AllCycleData traveledDistanceData = getMileage();      
      List<Double> currentDistanceValues = traveledDistanceData.getValueList();
      
      for(int i = 0; i < currentDistanceValues.size()-1; i++){
         
         Double currentValue = currentDistanceValues.get(i);
         Double nextValue = currentDistanceValues.get(i+1);
         
         // A distance is counted only when both readings are positive and the earlier entry is
         // higher. Example: [1500, 1200, 0] gives [0, 300, 0].
         if(currentValue > 0 && nextValue > 0 && currentValue > nextValue){
            
            distanceValues.add(currentValue - nextValue);         
         }
         else{
            
            distanceValues.add(0.0);
         }
      }
      
      // Overwrites the value list of the object just fetched; getMileage builds a new object on
      // each call.
      traveledDistanceData.setValueList(distanceValues);      
      return traveledDistanceData;
   }
   
   /**
    * @return average voltage values of the drive cycle log
    */
   public AllCycleData getAverageVoltageData(){
      return getDataById(IdMapping.DC_AVERAGE_VOLTAGE.getId());
   }
   
   /**
    * @return SOC values at engine start of the drive cycle log
    */
   public AllCycleData getSocAtEngineStartData(){
      return getDataById(IdMapping.DC_STATE_OF_CHARGE_ENGINE_START.getId());
   }
   
   /**
    * @return total mileage data of the drive cycle log
    */
   public AllCycleData getTotalDistanceData(){
      return getMileage();
   }
   
   private AllCycleData getDataById(final String dataID){
      
      AllCycleData allCycleData = new AllCycleData();
      
      boolean containsData = driveCycleDataElements.containsKey(dataID);
      
      // A missing ID yields a fresh AllCycleData with no unit type or values set.
      if(containsData){
         CycleDataElement cycleDataElement = driveCycleDataElements.get(dataID);
         allCycleData.setUnitType(cycleDataElement.getUnitType());
         allCycleData.setValueList(getDataElements(cycleDataElement));
      }
      
      return allCycleData;
   }

   @Override
   protected List<String> getRelevantIds() {
      // Case-insensitive prefix match, so every key beginning with "dc" counts.
      return getRelevantIds("dc");
   }

   /**
    * Returns a list of the relevant ids, for filtering the cycle data elements.
    * 
    * @return Returns a list of Cycle data elements, which contain data of the relevant IDs.
    */
   public List<CycleDataElement> getRelevantData() {
      final List<CycleDataElement> relevantData = new ArrayList<>();
      final List<String> relevantIds = getRelevantIds();

      // Result order follows the relevant IDs. IDs without a parsed element are skipped.
      for (final String id : relevantIds) {
         final CycleDataElement cycleDataElement = driveCycleDataElements.get(id);
         if (cycleDataElement != null) {
            relevantData.add(cycleDataElement);
         }
      }

      return relevantData;
   }
   
}
