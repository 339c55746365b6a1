package com.ixtatia.fusoko.batterydiag.parser;

import com.ixtatia.fusoko.batterydiag.data.v48.CycleLogData48V;
import com.ixtatia.fusoko.batterydiag.data.v48.DriveCycleElement48V;
import com.ixtatia.fusoko.batterydiag.data.v48.ParkCycleElement48V;
import com.ixtatia.fusoko.batterydiag.exception.CycleLogParserException;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the cycle log bytes and returns the parsed data as {@link CycleLogData48V} objects.
 *
 */
public class CycleLogParser {

  private static final int ELEMENTS_COUNT = 100;

  private static final int DRIVECYCLEMEM_SIZE = 32;

  private static final int PARKCYCLEMEM_SIZE = 20;

  private final Quantizer quantizer;

  /**
   * Default constructor.
   * 
   * @param quantizer The quantizer used by the drive and park cycle log parsers.
   */
  public CycleLogParser(final Quantizer quantizer) {
    this.quantizer = quantizer;
  }

  /**
   * Parses the given cycle log data and returns the result.
   * 
   * @param cycleLog The cycle log bytes.
   * @param isDump <code>True</code> if file is dump.
   * @return {@link CycleLogData48V} object
   * @throws CycleLogParserException if the cycle log does not have the expected size
   */
  public CycleLogData48V parse(final byte[] cycleLog, final boolean isDump)
      throws CycleLogParserException {

    // 100 blocks of 32 + 20 bytes, so exactly 5200 bytes.
    if (cycleLog.length != ELEMENTS_COUNT * (DRIVECYCLEMEM_SIZE + PARKCYCLEMEM_SIZE)) {
      throw new CycleLogParserException(String.format(
          "Parameter cycleLog has not size %d bytes.",
          Integer.valueOf(ELEMENTS_COUNT * (DRIVECYCLEMEM_SIZE + PARKCYCLEMEM_SIZE))));
    }

    final List<DriveCycleElement48V> driveCycleElements = new ArrayList<>(ELEMENTS_COUNT);
    final List<ParkCycleElement48V> parkCycleElements = new ArrayList<>(ELEMENTS_COUNT);

    for (int blockCount = 0; blockCount < ELEMENTS_COUNT; blockCount++) {

      final DriveCycleElement48V driveCycleElement =
          parseDriveCyclelog(cycleLog, blockCount, isDump);
      // The index is the block's position in the raw bytes. After the shift below it no longer
      // matches the element's position in the list.
      driveCycleElement.setIndex(blockCount);
      driveCycleElements.add(driveCycleElement);

      final ParkCycleElement48V parkCycleElement =
          parseParkCycleLog(cycleLog, blockCount, isDump);
      parkCycleElement.setIndex(blockCount);
      parkCycleElements.add(parkCycleElement);

    }

    final CycleLogData48V cycleLogData48v =
        new CycleLogData48V(driveCycleElements, parkCycleElements);

    // Start values are set on the rotated lists, so this order matters.
    new CycleLogArraysShifter().shift(cycleLogData48v);

    new StartValueSetter().setStartValues(cycleLogData48v);

    return cycleLogData48v;
  }

  private DriveCycleElement48V parseDriveCyclelog(final byte[] cycleLog, final int blockCount,
      final boolean isDump) {

    final byte[] driveCycleMem = new byte[DRIVECYCLEMEM_SIZE];
    // Each 52-byte block holds the drive memory first, then the park memory. Example: block 2 has
    // drive bytes 104 to 135 and park bytes 136 to 155.
    System.arraycopy(cycleLog, blockCount * (DRIVECYCLEMEM_SIZE + PARKCYCLEMEM_SIZE), driveCycleMem,
        0, DRIVECYCLEMEM_SIZE);

    return new DriveCycleLogParser(quantizer).parse(driveCycleMem, isDump);

  }

  private ParkCycleElement48V parseParkCycleLog(final byte[] cycleLog, final int blockCount,
      final boolean isDump) {

    final byte[] parkCycleMem = new byte[PARKCYCLEMEM_SIZE];
    System.arraycopy(cycleLog,
        blockCount * (DRIVECYCLEMEM_SIZE + PARKCYCLEMEM_SIZE) + DRIVECYCLEMEM_SIZE, parkCycleMem, 0,
        PARKCYCLEMEM_SIZE);

    return new ParkCycleLogParser(quantizer).parse(parkCycleMem, isDump);
  }
}
