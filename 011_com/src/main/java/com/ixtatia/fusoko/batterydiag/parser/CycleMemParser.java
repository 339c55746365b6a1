package com.ixtatia.fusoko.batterydiag.parser;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;

/**
 * Splits a byte array into equal-sized cycle memories, keeping their order.
 */
class CycleMemParser {

  /**
   * Returns a list of cycle memory arrays for a full byte array. Each cycle memory is extracted as a separate array.
   * 
   * @param bytes The full byte array from file or storage.
   * @param memCount The number of cycle memories in <code>bytes</code>
   * @param memSize The size of a single cycle memory in bytes.
   * @param isDump <code>True</code> if file is dump.
   * @return The list of cycle memories
   */
  public List<byte[]> parse(final byte[] bytes, final int memCount, final int memSize, final boolean isDump) {

    // An empty array with a memCount of 0 passes and gives an empty list.
    if (bytes.length != memCount * memSize) {
      throw new IllegalArgumentException(
          "Parameter 'bytes' length does not match memCount * memSize = " + memCount * memSize);
    }

    final List<byte[]> cycleMems = new ArrayList<>(memCount);

    for (int memIndex = 0; memIndex < memCount; memIndex++) {
      final byte[] cycleMem = extractBytes(bytes, memSize, memIndex);
      // Only the bytes inside each memory are reversed, not the order of the memories. Example: a
      // memory [a, b, c] becomes [c, b, a].
      if (isDump) {
        // Dump memories are reversed byte by byte.
        ArrayUtils.reverse(cycleMem);
      }

      cycleMems.add(cycleMem);
    }

    return cycleMems;
  }

  private byte[] extractBytes(final byte[] bytes, final int memSize, final int memIndex) {
    final byte[] cycleMem = new byte[memSize];
    System.arraycopy(bytes, memIndex * memSize, cycleMem, 0, memSize);
    return cycleMem;
  }
}
