package com.ixtatia.fusoko.batterydiag3.parser;

import com.ixtatia.fusoko.batterydiag3.spec.memorydata.ILocationData;
import com.ixtatia.fusoko.batterydiag3.spec.memorydata.MemoryBlocksData;
import com.ixtatia.fusoko.batterydiag3.spec.quantification.ILinFuncQuantity;
import com.ixtatia.fusoko.batterydiag3.spec.quantification.IQuantity;
import com.ixtatia.fusoko.common.BitRangeExtractor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Splits raw memory into fixed-length blocks and quantifies bit ranges within them. Subclasses
 * inherit both steps.
 */
public abstract class CycleParser {

  public byte[] extractBytes(byte[] data, int blockLength, int blockIndex) {
    return extractBytes(data, blockLength, blockIndex, 0);
  }
  
  /**
   * Copies blockLength bytes starting at blockIndex * blockLength + bytesOffset. For example,
   * length 8, index 2 and offset 1 copy bytes 17 to 24. A range past the end of data throws
   * IndexOutOfBoundsException.
   */
  public byte[] extractBytes(byte[] data, int blockLength, int blockIndex, int bytesOffset) {
    byte[] bytes = new byte[blockLength];
    System.arraycopy(data, (blockIndex * blockLength) + bytesOffset, bytes, 0, blockLength);
    return bytes;
  }  

  /**
   * Makes blocks with the length (dataSetCount * blocklength)
   * 
   * @param inputData
   * @param memoryBlocksData
   * 
   * @return list of cycle element data blocks
   */
  public List<byte[]> parseCycleBlocks(byte[] inputData, MemoryBlocksData memoryBlocksData) {
    int dataSetCount = memoryBlocksData.getDataSetCount();
    int blockLength = memoryBlocksData.getBlockLength();
    // Each cycle block holds dataSetCount data sets. For example, 4 sets of 16 bytes make 64-byte
    // blocks, so inputData must hold blockCount * 64 bytes.
    int bLength = blockLength * dataSetCount;
    int blockCount = memoryBlocksData.getBlockCount();
    List<byte[]> cycleBlocks = new ArrayList<>(blockCount);

    for (int blockIndex = 0; blockIndex < blockCount; blockIndex++) {
      byte[] block = extractBytes(inputData, bLength, blockIndex);
      cycleBlocks.add(block);
    }
    return cycleBlocks;
  }

  /**
   * Extracts and parses the bits from a cell
   * 
   * @param dataBlocks
   *          raw data
   * @param memoryBlocksData
   *          memory block information
   * @param locationData
   *          information about bit position
   * @param quantityData
   *          information about parsing the bytes to a meaningful value
   * @param displayIdsWithText
   *          display names by location ID
   * 
   * @return map with the DataElements and their ID as key
   */
  public Map<String, CycleDataElement> parseBlockData(List<byte[]> dataBlocks, MemoryBlocksData memoryBlocksData,
      Map<String, ILocationData> locationData, Map<String, IQuantity> quantityData, Map<String, String> displayIdsWithText) {

    int dataSetCount = memoryBlocksData.getDataSetCount();
    int blockLength = memoryBlocksData.getBlockLength();
    Map<String, CycleDataElement> cycleDataElementsMap = new LinkedHashMap<>();
    int dataBlocksSize = dataBlocks.size();

    Set<Map.Entry<String, ILocationData>> entrySet = locationData.entrySet();

    for (Map.Entry<String, ILocationData> entry : entrySet) {
      ILocationData locData = entry.getValue();
      int position = locData.getPosition();
      // Positions are 1-based. Locations outside the block list, or without a known quantity, are
      // skipped, so the map may hold fewer entries.
      int blockPosition = position - 1;
      if (blockPosition < 0 || blockPosition >= dataBlocksSize) {
        // TODO: what to do if an index error occurs?
        continue;
      }
      
      String quantityRefId = locData.getQuantityRefId();
      if (!quantityData.containsKey(quantityRefId)) {
        // TODO: what to do if there is no quantity for this reference id?
        continue;
      }
      IQuantity quantity = quantityData.get(quantityRefId);
      
      String locId = locData.getId();
      // A display text from displayIdsWithText takes precedence over the location's own name.
      String locName = displayIdsWithText.get(locId);
      if (locName == null) {
        locName = locData.getName();
      }
      String locDesc = locData.getDescription();
      CycleDataElement cycleDataElement = new CycleDataElement(locId, locName, locDesc);
      if (quantity instanceof ILinFuncQuantity) {
        ILinFuncQuantity olfq = (ILinFuncQuantity) quantity;
        cycleDataElement.setUnitType(olfq.getUnitType());
      }
      int startBit = locData.getStartBit();
      int bitLength = locData.getBitLength();

      List<Object> dataValueObjects = new ArrayList<>(dataSetCount);

      byte[] dataBlock = dataBlocks.get(blockPosition);
      for (int index = 0; index < dataSetCount; index++) {
        // Bit positions are relative to each data set, not to the whole cycle block. One value is
        // added per data set, in order.
        byte[] block = extractBytes(dataBlock, blockLength, index);
        int data = (int) BitRangeExtractor.extractBitRange(block, startBit, bitLength);
        Object valueObject = Calculon.getQuantifiedValue(data, quantity);
        
        dataValueObjects.add(valueObject);
      }

      cycleDataElement.setValueObjectList(dataValueObjects);
      // LinkedHashMap keeps locationData order. A repeated ID replaces the earlier element but
      // keeps its first position.
      cycleDataElementsMap.put(locId, cycleDataElement);
    }
    
    return cycleDataElementsMap;
  }

}
