package com.ixtatia.fusoko.batterydiag3.data;

import com.ixtatia.fusoko.batterydiag3.exception.GeneralDataException;
import com.ixtatia.fusoko.batterydiag3.parser.GeneralDataElement;
import com.ixtatia.fusoko.batterydiag3.parser.GeneralDataParser;
import com.ixtatia.fusoko.batterydiag3.spec.memorydata.ILocationData;
import com.ixtatia.fusoko.batterydiag3.spec.memorydata.MemoryBlocksData;
import com.ixtatia.fusoko.batterydiag3.spec.quantification.IQuantity;

import java.util.List;
import java.util.Map;

/**
 * Data storage for general data.
 */
public class GeneralData {
   
   private List<GeneralDataElement> generalDataElements;
   
   /**
    * Constructor.
    * 
    * @param inputData General data encoded data to be parsed
    * @param memoryBlocksData General data parsing context
    * @param locationData General data location map
    * @param quantityData General data quantity map
    * @throws GeneralDataException
    */
   public GeneralData(byte[] inputData, MemoryBlocksData memoryBlocksData, Map<String, ILocationData> locationData, Map<String, IQuantity> quantityData) throws GeneralDataException{
      // Length errors and parser IllegalArgumentExceptions both become GeneralDataException,
      // keeping the original message.
      try{
         initData(inputData, memoryBlocksData, locationData, quantityData); 
      } catch(IllegalArgumentException e){
         throw new GeneralDataException(this, "Invalid data: " + e.getMessage());
      }
   }   

   private void initData(byte[] inputData, MemoryBlocksData memoryBlocksData, Map<String, ILocationData> locationData, Map<String, IQuantity> quantityData) {
      String checkDataMessage = checkMemoryBlocksData(inputData, memoryBlocksData);
      if(!checkDataMessage.isEmpty()){
         throw new IllegalArgumentException(checkDataMessage);
      }
      
      final GeneralDataParser generalDataParser = new GeneralDataParser();
      
      // The parser gets only blockCount and blockLength; dataSetCount matters only in the length
      // check.
      List<byte[]> blocks = generalDataParser.parseBlocks(inputData, memoryBlocksData.getBlockCount(), memoryBlocksData.getBlockLength());
      
      // Stays null until parsing succeeds. A failed constructor never returns the object.
      generalDataElements = generalDataParser.parseBlockData(blocks, locationData, quantityData);
   }
   
   /**
    * Check data block, if they match the specified length
    * @param inputData
    * @param memoryBlocksData Data block, that should be checked
    * @return Empty string, if the data has the specified length, else an error message
    */
   private String checkMemoryBlocksData(final byte[] inputData, final MemoryBlocksData memoryBlocksData) {
      
      // As in the cyclelog check, memoryBlocksData is read before inputData is tested for null.
      final int totalLength = memoryBlocksData.getTotalLength();
      final int dataSetCount = memoryBlocksData.getDataSetCount();
      final int blockCount = memoryBlocksData.getBlockCount();
      final int blockLength = memoryBlocksData.getBlockLength();
      
      if (inputData == null) {
         return "The input data is null";
      }

      // source data length ?= total length
      final int length = inputData.length;
      // Unlike CyclelogData, the length must match exactly; trailing bytes are rejected.
      if (length != totalLength) {
         return "The input data's length (" + length + ") does not match the total length (" + totalLength + ")";
      }

      // source data length ?= block length x block amount x data set amount
      final int calculatedLength = blockLength * blockCount * dataSetCount;
      if (length != calculatedLength) {
         return "The input data's length (" + length + ") does not match the calculated length (" + calculatedLength + ")";
      }
      return "";
   }
   
   /**
    * Returns the general data element.
    * 
    * @return list of general data
    */
   public List<GeneralDataElement> getGeneralDataElement(){
      return generalDataElements;
   }
   
}
