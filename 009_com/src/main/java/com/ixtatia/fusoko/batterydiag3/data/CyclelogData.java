package com.ixtatia.fusoko.batterydiag3.data;

import com.ixtatia.fusoko.batterydiag3.parser.CycleDataElement;
import com.ixtatia.fusoko.batterydiag3.spec.memorydata.MemoryBlocksData;
import com.ixtatia.fusoko.batterydiag3.spec.quantification.NumberValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Introduces neccessary data for further analysis of cyclelog data.
 */
public abstract class CyclelogData implements ICyclelogData{

   /**
    * Public limits for callers; nothing in this class reads them.
    */
   public static final int MILEAGE_LIMIT = 200;
   public static final int CHARGE_LIMIT = 20;

   private final Map<String, String> xentryDisplayIdsWithText;

   /**
    * Constructor.
    * 
    * @param displayIdsWithText IDs with XEntry displayed text
    */
   protected CyclelogData(Map<String, String> displayIdsWithText){
      // Keeps the given map itself, so later changes to it change which IDs getRelevantIds finds.
      this.xentryDisplayIdsWithText = displayIdsWithText;
   }
   
   /**
    * @return List of the relevant IDs for the logger type
    */
   protected abstract List<String> getRelevantIds();

   /**
    * @param startsWith Start identifier of IDs
    * @return List of all IDs which starts with <tt>startsWith</tt>, ignoring case.
    */
   protected List<String> getRelevantIds(final String startsWith){
      final List<String> displayIds = new ArrayList<>();
      final Set<String> keySet = this.xentryDisplayIdsWithText.keySet();

      // Order of the result follows the map's key iteration. A null key or prefix throws
      // NullPointerException.
      for (final String dataRefId : keySet) {
         // Both sides are lower-cased, so "dc" also matches "DC_" keys.
         final boolean hasPrefix = dataRefId.toLowerCase().startsWith(startsWith.toLowerCase());
         if (hasPrefix) {
            displayIds.add(dataRefId);
         }
      }
      return displayIds;
   }
   
   /**
    * Check data block, if they match the specified length
    * @param inputData
    * @param memoryBlocksData Data block, that should be checked
    * @return Empty string, if the data is long enough, else an error message
    */
   protected String checkMemoryBlocksData(final byte[] inputData, final MemoryBlocksData memoryBlocksData) {
      
      // memoryBlocksData is read before the null check on inputData, so a null descriptor throws
      // instead of returning a message.
      final int totalLength = memoryBlocksData.getTotalLength();
      final int dataSetCount = memoryBlocksData.getDataSetCount();
      final int blockCount = memoryBlocksData.getBlockCount();
      final int blockLength = memoryBlocksData.getBlockLength();
      
      if (inputData == null) {
         return "The input data is null";
      }

      // source data length >= total length
      final int length = inputData.length;
      // Only a minimum is enforced: extra trailing bytes pass.
      if (length < totalLength) {
         return "The input data's length (" + length + ") does not match the total length (" + totalLength + ")";
      }

      // source data length >= block length x block amount x data set amount
      final int calculatedLength = blockLength * blockCount * dataSetCount;
      if (length < calculatedLength) {
         return "The input data's length (" + length + ") does not match the calculated length (" + calculatedLength + ")";
      }
      return "";
   }
   
   /**
    * Calculate signed charge balance values
    * 
    * @param chargeBalanceElement Charge Balance Element
    * @param chargeBalanceSignElement Charge Balance Sign Element
    * @return List of signed charge balance values
    * @throws NumberFormatException
    */
   protected List<Double> getChargeBalances(CycleDataElement chargeBalanceElement, CycleDataElement chargeBalanceSignElement) throws NumberFormatException{
      
      List<Double> chargeBalanceValues = new ArrayList<>();
      
      List<Object> chargeBalanceElementValueList = chargeBalanceElement.getValueObjectList();
      List<Object> chargeBalanceSignElementValueList = chargeBalanceSignElement.getValueObjectList();      
      
      // The sign list is indexed in step with the value list. A shorter sign list throws
      // IndexOutOfBoundsException.
      for(int i = 0; i < chargeBalanceElementValueList.size(); i++){
         
         Object valueObject = chargeBalanceElementValueList.get(i);
         Object valueSignObject = chargeBalanceSignElementValueList.get(i);
         // Pairs of other types are skipped, so the result can be shorter than the input and lose
         // index alignment.
         if(valueObject instanceof NumberValue && valueSignObject instanceof String){
            NumberValue numberValue = (NumberValue)(valueObject);
            // The sign string is parsed as a number, e.g. "-1" with 12.5 gives -12.5. Text that is
            // not a number throws NumberFormatException.
            double sign = Double.parseDouble(valueSignObject.toString());
            chargeBalanceValues.add(sign * numberValue.getValue().doubleValue());
         }
         
      }
      
      return chargeBalanceValues;
   }

   /**
    * Return list of all data Elements
    * 
    * @param cycleDataElement Element of which the data are taken
    * @return A list with the data, extracted from the element
    */
   protected List<Double> getDataElements(CycleDataElement cycleDataElement){
      
      List<Double> dataElements = new ArrayList<>();
      
      List<Object> chargeBalanceElementValueList = cycleDataElement.getValueObjectList();
      
      for(Object valueObject : chargeBalanceElementValueList){
         
         // Entries that are not NumberValue are dropped, so the result can be shorter than the
         // element's list.
         if(valueObject instanceof NumberValue){   
            NumberValue numberValue = (NumberValue)(valueObject);   
            dataElements.add(numberValue.getValue().doubleValue());
         }   
      }
      return dataElements;
   }
}
