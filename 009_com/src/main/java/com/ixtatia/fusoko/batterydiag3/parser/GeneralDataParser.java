package com.ixtatia.fusoko.batterydiag3.parser;

import com.ixtatia.fusoko.batterydiag3.spec.memorydata.ILocationData;
import com.ixtatia.fusoko.batterydiag3.spec.quantification.IQuantity;
import com.ixtatia.fusoko.common.BitRangeExtractor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The class GeneralDataParser parses the raw data and quantifies it.
 */
public class GeneralDataParser extends CycleParser {

  /**
   * Constructor
   */
  public GeneralDataParser() {
  }

  /**
   * Parse blocks
   * 
   * @param data
   *          data
   * @param blockCount
   *          block count
   * @param blockLength
   *          block length
   * @return the list of parsed blocks
   */
  public List<byte[]> parseBlocks(byte[] data, int blockCount, int blockLength) {
    // Block i covers bytes i * blockLength up to (i + 1) * blockLength. For example, length 10
    // puts block 2 at bytes 20 to 29.
    List<byte[]> generalDataBlocks = new ArrayList<>(blockCount);
    for (int blockIndex = 0; blockIndex < blockCount; blockIndex++) {
      byte[] block = extractBytes(data, blockLength, blockIndex);
      generalDataBlocks.add(block);
    }
    return generalDataBlocks;
  }

  /**
   * Parse block data
   * 
   * @param dataBlocks
   *          block data
   * @param locationData
   *          location data
   * @param quantityData
   *          quantity data
   * @return the list of parsed data elements
   */
  public List<GeneralDataElement> parseBlockData(List<byte[]> dataBlocks,
      Map<String, ILocationData> locationData,
      Map<String, IQuantity> quantityData) {
    int dataBlocksSize = dataBlocks.size();
    List<GeneralDataElement> generalDataElementList = new ArrayList<>();
    Set<Map.Entry<String, ILocationData>> entrySet = locationData.entrySet();
    for (Map.Entry<String, ILocationData> entry : entrySet) {
      ILocationData locData = entry.getValue();
      int position = locData.getPosition();
      int blockPosition = position - 1;
      // Positions are 1-based, and locations outside the block list are skipped without an
      // element.
      if (blockPosition >= 0 && blockPosition < dataBlocksSize) {
        byte[] dataBlock = dataBlocks.get(blockPosition);
        int startBit = locData.getStartBit();
        int bitLength = locData.getBitLength();
        // Bits are read from the whole block, since there are no data sets here, unlike
        // CycleParser.parseBlockData.
        int data = (int) BitRangeExtractor.extractBitRange(dataBlock, startBit, bitLength);
        String locId = locData.getId();
        // Uses the location's own name, with no display-text lookup.
        String locName = locData.getName();
        String locDesc = locData.getDescription();
        GeneralDataElement generalDataElement = new GeneralDataElement(locId, locName, locDesc);
        String quantityRefId = locData.getQuantityRefId();
        if (quantityData.containsKey(quantityRefId)) {
          IQuantity quantity = quantityData.get(quantityRefId);
          Object valueObject = Calculon.getQuantifiedValue(data, quantity);
          generalDataElement.setValue(valueObject);
          // TODO: what happens if there is no quantity for this quantity
          // reference id?
        }
        // The element is added even without a matching quantity, in which case its value stays
        // null.
        generalDataElementList.add(generalDataElement);
      }
    }
    return generalDataElementList;
  }
}
