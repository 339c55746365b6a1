/*
 * Splits a raw memory dump into fixed-size byte blocks and decodes the first five of them into a
 * GeneralDataElement. parseBlocks runs first: it copies block i from offset i times the block size
 * and can reverse each block's byte order. parseBlockData then reads bit ranges from blocks 0 to 4
 * through BitRangeExtractor and hands each raw value to the element's setters, which do any
 * clamping or mapping. The two methods share no state, so one parser can be reused.
 */
package com.ixtatia.fusoko.batterydiag2.parser.v12;

import com.ixtatia.fusoko.common.BitRangeExtractor;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class GeneralDataParser {
    /**
     * Returns new arrays copied out of memCyclesHex, so reversing a block leaves the input
     * unchanged; with a block size of 4, block 2 comes from bytes 8 to 11. The input must hold at
     * least blocksMemCycle times bytesBlockMemCycle bytes, otherwise System.arraycopy throws.
     */
    public List<byte[]> parseBlocks(byte[] memCyclesHex,
                                    int blocksMemCycle,
                                    int bytesBlockMemCycle,
                                    boolean isReverseBlock) {

        List<byte[]> generalDataBlocks = new ArrayList<byte[]>(blocksMemCycle);
        byte[] currentBlock;

        for (int i = 0; i < blocksMemCycle; i++) {
            currentBlock = extractBytes(memCyclesHex, bytesBlockMemCycle, i);

            // Reverses the bytes inside each block in place, not the order of the blocks in the
            // list.
            if (isReverseBlock) {
                ArrayUtils.reverse(currentBlock);
            }

            generalDataBlocks.add(currentBlock);
        }

        return generalDataBlocks;
    }

    private byte[] extractBytes(byte[] memCyclesHex, int bytesBlockMemCycle, int i) {
        byte[] currentBlock = new byte[bytesBlockMemCycle];

        System.arraycopy(memCyclesHex, i * bytesBlockMemCycle, currentBlock, 0, bytesBlockMemCycle);

        return currentBlock;
    }

    /**
     * Needs at least five blocks, because get(0) to get(4) throw IndexOutOfBoundsException on a
     * shorter list; extra blocks are ignored. Each long from extractBitRange is cast to int before
     * the setter sees it.
     */
    public GeneralDataElement parseBlockData(List<byte[]> generalDataBlocks) {
        GeneralDataElement generalDataElement = new GeneralDataElement();

        // GD1-State of charge mode, charge sum, capacity, battery type
        byte[] blockGD1 = generalDataBlocks.get(0);
        // The offset and width pairs 0/1, 1/20, 21/7 and 28/4 are adjacent and cover 32 bits, so
        // moving one field means shifting its neighbours.
        generalDataElement.setStateOfChargeMode(BitRangeExtractor.extractBitRange(blockGD1, 0, 1) != 0L);
        generalDataElement.setGlobalChargeSum((int) BitRangeExtractor.extractBitRange(blockGD1, 1, 20));
        generalDataElement.setBatteryCapacity((int) BitRangeExtractor.extractBitRange(blockGD1, 21, 7));
        generalDataElement.setBatteryType((int) BitRangeExtractor.extractBitRange(blockGD1, 28, 4));

        // GD2-Display drive cycle active
        byte[] blockGD2 = generalDataBlocks.get(1);
        // Six fields packed into bits 0 to 29: count, assembly and position first, the one-bit
        // display flag at offset 10, then cycle index and odometer.
        generalDataElement.setGlobalBtsCount((int) BitRangeExtractor.extractBitRange(blockGD2, 0, 6));
        generalDataElement.setSebsvrAssembled((int) BitRangeExtractor.extractBitRange(blockGD2, 6, 2));
        generalDataElement.setBatteryPosition((int) BitRangeExtractor.extractBitRange(blockGD2, 8, 2));
        generalDataElement.setDisplayDriveCycleActive(BitRangeExtractor.extractBitRange(blockGD2, 10, 1) != 0L);
        generalDataElement.setActualCycleIndex((int) BitRangeExtractor.extractBitRange(blockGD2, 11, 7));
        generalDataElement.setTransportModeOdo((int) BitRangeExtractor.extractBitRange(blockGD2, 18, 12));

        // GD3-ECU software version
        byte[] blockGD3 = generalDataBlocks.get(2);
        generalDataElement.setSoftwareversionFncFrm((int) BitRangeExtractor.extractBitRange(blockGD3, 0, 16));
        generalDataElement.setSoftwareversionFnc((int) BitRangeExtractor.extractBitRange(blockGD3, 16, 16));

        // GD4-Production mode date
        byte[] blockGD4 = generalDataBlocks.get(3);
        // Production and transport dates share one layout (minute 6 bits, hour 5, day 5, month 4,
        // year 7), read from the fourth and fifth block respectively.
        generalDataElement.setProductionModeDateMinute((int) BitRangeExtractor.extractBitRange(blockGD4, 0, 6));
        generalDataElement.setProductionModeDateHour((int) BitRangeExtractor.extractBitRange(blockGD4, 6, 5));
        generalDataElement.setProductionModeDateDay((int) BitRangeExtractor.extractBitRange(blockGD4, 11, 5));
        generalDataElement.setProductionModeDateMonth((int) BitRangeExtractor.extractBitRange(blockGD4, 16, 4));
        generalDataElement.setProductionModeDateYear((int) BitRangeExtractor.extractBitRange(blockGD4, 20, 7));

        // GD5-Transport mode date
        byte[] blockGD5 = generalDataBlocks.get(4);
        generalDataElement.setTransportModeDateMinute((int) BitRangeExtractor.extractBitRange(blockGD5, 0, 6));
        generalDataElement.setTransportModeDateHour((int) BitRangeExtractor.extractBitRange(blockGD5, 6, 5));
        generalDataElement.setTransportModeDateDay((int) BitRangeExtractor.extractBitRange(blockGD5, 11, 5));
        generalDataElement.setTransportModeDateMonth((int) BitRangeExtractor.extractBitRange(blockGD5, 16, 4));
        generalDataElement.setTransportModeDateYear((int) BitRangeExtractor.extractBitRange(blockGD5, 20, 7));

        return generalDataElement;
    }
}
