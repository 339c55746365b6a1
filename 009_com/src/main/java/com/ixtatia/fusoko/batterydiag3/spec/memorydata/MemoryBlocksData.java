/*
 * Plain holder for five int layout values of memory blocks, with getters but no setters. The
 * fields are package-private and not final, so code in the same package can change them, and the
 * getters return whatever they hold at call time.
 */
package com.ixtatia.fusoko.batterydiag3.spec.memorydata;

public class MemoryBlocksData {

    /** Total lenght */
    int totalLength, dataSetCount, blockCount, blockLength, offset;


    /**
     * The no-argument form sets all five values to zero.
     */
    public MemoryBlocksData() {
        this(0, 0, 0, 0, 0);
    }


    public MemoryBlocksData(final int totalLength, final int dataSetCount,
            final int blockCount, final int blockLength, final int offset) {
        this.totalLength = totalLength;
        this.dataSetCount = dataSetCount;
        this.blockCount = blockCount;
        this.blockLength = blockLength;
        this.offset = offset;
    }


    /**
     * @return the totalLength
     */
    public int getTotalLength() {
        return totalLength;
    }


    /**
     * @return the dataSetCount
     */
    public int getDataSetCount() {
        return dataSetCount;
    }


    /**
     * @return the blockCount
     */
    public int getBlockCount() {
        return blockCount;
    }


    /**
     * @return the blockLength
     */
    public int getBlockLength() {
        return blockLength;
    }


    /**
     * @return the offset
     */
    public int getOffset() {
        return offset;
    }

}
