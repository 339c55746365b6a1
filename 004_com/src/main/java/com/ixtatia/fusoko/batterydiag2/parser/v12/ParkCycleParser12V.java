/*
 * Decodes a fixed-size park-cycle log dump into a list of 100 ParkCycleElement12V entries. The
 * parse method checks the buffer length. Then, for each entry index, it pulls one four-byte word
 * from each of eleven blocks through the inherited extractBytes helper. Each word is split into
 * bit fields with BitRangeExtractor, and every value goes to a setter on the entry. No state is
 * kept between calls, and each call builds a fresh list.
 */
package com.ixtatia.fusoko.batterydiag2.parser.v12;

import com.ixtatia.fusoko.batterydiag2.parser.CycleParser;
import com.ixtatia.fusoko.common.BitRangeExtractor;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends CycleParser to use its extractBytes helper; the layout it reads is fixed by the block
 * constants below and the bit offsets in parse.
 */
public class ParkCycleParser12V extends CycleParser {

    /**
     * Starting entry index of each of the eleven log blocks, spaced 100 apart because every block
     * holds one word per entry for the 100 entries; entry i of block k is read at index (k-1)*100
     * + i, so entry 5 of block 3 is read at index 205.
     */
    private static final int PARK_CYCLE_LOG_1_BLOCK_INDEX = 0;
    private static final int PARK_CYCLE_LOG_2_BLOCK_INDEX = 100;
    private static final int PARK_CYCLE_LOG_3_BLOCK_INDEX = 200;
    private static final int PARK_CYCLE_LOG_4_BLOCK_INDEX = 300;
    private static final int PARK_CYCLE_LOG_5_BLOCK_INDEX = 400;
    private static final int PARK_CYCLE_LOG_6_BLOCK_INDEX = 500;
    private static final int PARK_CYCLE_LOG_7_BLOCK_INDEX = 600;
    private static final int PARK_CYCLE_LOG_8_BLOCK_INDEX = 700;
    private static final int PARK_CYCLE_LOG_9_BLOCK_INDEX = 800;
    private static final int PARK_CYCLE_LOG_10_BLOCK_INDEX = 900;
    private static final int PARK_CYCLE_LOG_11_BLOCK_INDEX = 1000;

    /**
     * Returns entries in index order 0 to 99, with every field of entry i drawn from position i of
     * each block. A null array fails at the length read with a NullPointerException.
     */
    public List<ParkCycleElement12V> parse(byte[] data) {

        // 4400 matches 11 blocks of 100 entries at 4 bytes each (11 × 100 × 4); any other length,
        // including an empty array, is refused before anything is read.
        if (4400 != data.length) {
            throw new UnsupportedOperationException("Data length '" + data.length + "' not supported. Should be " + 4400);
        }

        // Exactly 100 entries are appended, one per loop pass.
        List<ParkCycleElement12V> parkCycleElements = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            ParkCycleElement12V pce = new ParkCycleElement12V();
            // Adding the entry before filling it works because the list holds the same object the
            // setters below change; if any extraction throws, the whole list is lost with the
            // exception.
            parkCycleElements.add(pce);

            //Park cycle logs
            byte[] parkcycle1 = extractBytes(data, 4, PARK_CYCLE_LOG_1_BLOCK_INDEX + i, 0);
            // In this block the widths 6, 5, 5, 4, 7 and 5 cover all 32 bits of the word without
            // overlap; the widths bound each value, e.g. minute 0–63, hour and day 0–31, month
            // 0–15, year 0–127.
            pce.setDateMinute((int) BitRangeExtractor.extractBitRange(parkcycle1, 0, 6));
            pce.setDateHour((int) BitRangeExtractor.extractBitRange(parkcycle1, 6, 5));
            pce.setDateDay((int) BitRangeExtractor.extractBitRange(parkcycle1, 11, 5));
            pce.setDateMonth((int) BitRangeExtractor.extractBitRange(parkcycle1, 16, 4));
            pce.setDateYear((int) BitRangeExtractor.extractBitRange(parkcycle1, 20, 7));
            pce.setParkLight((int) BitRangeExtractor.extractBitRange(parkcycle1, 27, 5));
            // Placed after the five date setters so that anything it builds from them uses this
            // entry's values.
            pce.setDate();

            byte[] parkcycle2 = extractBytes(data, 4, PARK_CYCLE_LOG_2_BLOCK_INDEX + i, 0);
            // The 9-bit magnitude (0–511) and its sign bit at offset 9 are stored separately;
            // nothing here merges them into a signed number, so a caller must apply the sign
            // itself.
            pce.setChargeBalanceParkValue((int) BitRangeExtractor.extractBitRange(parkcycle2, 0, 9));
            // Single-bit fields become booleans by comparing with zero, so a set bit gives true
            // and a clear bit false.
            pce.setChargeBalanceParkSign(0 != BitRangeExtractor.extractBitRange(parkcycle2, 9, 1));
            pce.setPositionLamp((int) BitRangeExtractor.extractBitRange(parkcycle2, 10, 5));
            pce.setVehicleLocked((int) BitRangeExtractor.extractBitRange(parkcycle2, 15, 5));
            pce.setRemoteStartByPNM(0 != BitRangeExtractor.extractBitRange(parkcycle2, 20, 1));
            pce.setNetworkActive((int) BitRangeExtractor.extractBitRange(parkcycle2, 21, 5));
            pce.setEmergencyFlashLight((int) BitRangeExtractor.extractBitRange(parkcycle2, 26, 5));
            pce.setDiagnosticTesterActive(0 != BitRangeExtractor.extractBitRange(parkcycle2, 31, 1));

            byte[] parkcycle3 = extractBytes(data, 4, PARK_CYCLE_LOG_3_BLOCK_INDEX + i, 0);
            pce.setDoorsOpen((int) BitRangeExtractor.extractBitRange(parkcycle3, 0, 5));
            pce.setIndepententVehicleHeaterActive((int) BitRangeExtractor.extractBitRange(parkcycle3, 5, 5));
            pce.setPartialNetworkHvCharging((int) BitRangeExtractor.extractBitRange(parkcycle3, 10, 5));
            pce.setCuWakeupCounter((int) BitRangeExtractor.extractBitRange(parkcycle3, 15, 5));
            pce.setKl15c((int) BitRangeExtractor.extractBitRange(parkcycle3, 20, 5));
            pce.setKl15r((int) BitRangeExtractor.extractBitRange(parkcycle3, 25, 5));
            pce.setBusPermanentActive(0 != BitRangeExtractor.extractBitRange(parkcycle3, 30, 1));
            pce.setUndervoltageEvent(0 != BitRangeExtractor.extractBitRange(parkcycle3, 31, 1));

            byte[] parkcycle4 = extractBytes(data, 4, PARK_CYCLE_LOG_4_BLOCK_INDEX + i, 0);
            // Kl15 is 5 bits here, the same width as Kl15c and Kl15r read from block 3 at bits 20
            // and 25.
            pce.setKl15((int) BitRangeExtractor.extractBitRange(parkcycle4, 0, 5));
            pce.setDriveCycleInterruptedPark(0 != BitRangeExtractor.extractBitRange(parkcycle4, 5, 1));
            pce.setWatchdogRechargeState(0 != BitRangeExtractor.extractBitRange(parkcycle4, 6, 1));
            pce.setWatchdogBtsState(0 != BitRangeExtractor.extractBitRange(parkcycle4, 7, 1));
            pce.setAvailableFlashtimeAtFlashstart48V((int) BitRangeExtractor.extractBitRange(parkcycle4, 9, 5));
            pce.setAvailableFlashtimeAtFlashstart12V((int) BitRangeExtractor.extractBitRange(parkcycle4, 14, 5));
            // PowerOn is a 2-bit field, so it holds 0–3, unlike the 1-bit flags around it.
            pce.setPowerOn((int) BitRangeExtractor.extractBitRange(parkcycle4, 19, 2));
            pce.setRechargeSum((int) BitRangeExtractor.extractBitRange(parkcycle4, 21, 9));
            pce.setBuckModeRequestPark(0 != BitRangeExtractor.extractBitRange(parkcycle4, 30, 1));
            pce.setPreconditioningActive(0 != BitRangeExtractor.extractBitRange(parkcycle4, 31, 1));

            byte[] parkcycle5 = extractBytes(data, 4, PARK_CYCLE_LOG_5_BLOCK_INDEX + i, 0);
            // ParkingTime is the widest field read, 16 bits for 0–65535; every width in this
            // parser is at most 16, so the int cast keeps the whole value.
            pce.setParkingTime((int) BitRangeExtractor.extractBitRange(parkcycle5, 0, 16));
            pce.setPositiveChargeSum((int) BitRangeExtractor.extractBitRange(parkcycle5, 16, 9));
            pce.setUpdateDownloadHU(0 != BitRangeExtractor.extractBitRange(parkcycle5, 25, 1));
            pce.setUpdateDownloadVRU(0 != BitRangeExtractor.extractBitRange(parkcycle5, 26, 1));
            pce.setBnFlashtimeExceeding12V(0 != BitRangeExtractor.extractBitRange(parkcycle5, 27, 1));
            pce.setSilentParkingActive(0 != BitRangeExtractor.extractBitRange(parkcycle5, 28, 1));
            pce.setBtsPreOpen(0 != BitRangeExtractor.extractBitRange(parkcycle5, 29, 1));
            pce.setBtsPreReset(0 != BitRangeExtractor.extractBitRange(parkcycle5, 30, 1));

            byte[] parkcycle6 = extractBytes(data, 4, PARK_CYCLE_LOG_6_BLOCK_INDEX + i, 0);
            pce.setPartialNetworkActivity((int) BitRangeExtractor.extractBitRange(parkcycle6, 0, 5));
            pce.setSeatAllocation((int) BitRangeExtractor.extractBitRange(parkcycle6, 5, 3));
            pce.setPartialNetworkLiving((int) BitRangeExtractor.extractBitRange(parkcycle6, 8, 5));
            pce.setPartialNetworkRealTimeMonitoring((int) BitRangeExtractor.extractBitRange(parkcycle6, 18, 5));
            pce.setPartialNetworkExitWarning((int) BitRangeExtractor.extractBitRange(parkcycle6, 23, 5));
            // The counter is 4 bits wide, so it ranges 0–15.
            pce.setRechargeRequestedCounter((int) BitRangeExtractor.extractBitRange(parkcycle6, 28, 4));

            byte[] parkcycle7 = extractBytes(data, 4, PARK_CYCLE_LOG_7_BLOCK_INDEX + i, 0);
            pce.setPartialNetworkTelematicCommunication((int) BitRangeExtractor.extractBitRange(parkcycle7, 0, 5));
            pce.setPartialNetworkInteriorLight((int) BitRangeExtractor.extractBitRange(parkcycle7, 5, 5));
            pce.setPartialNetworkRechargeMode((int) BitRangeExtractor.extractBitRange(parkcycle7, 10, 5));
            pce.setRechargeDuration((int) BitRangeExtractor.extractBitRange(parkcycle7, 15, 5));
            pce.setRechargeDenied((int) BitRangeExtractor.extractBitRange(parkcycle7, 20, 5));
            pce.setRechargeDeniedCounter((int) BitRangeExtractor.extractBitRange(parkcycle7, 25, 4));
            pce.setFailureFlagMsg1(0 != BitRangeExtractor.extractBitRange(parkcycle7, 29, 1));
            // The 2-bit field at offsets 30–31 fills the top of the word and holds 0–3.
            pce.setReasonPreReset((int) BitRangeExtractor.extractBitRange(parkcycle7, 30, 2));

            byte[] parkcycle8 = extractBytes(data, 4, PARK_CYCLE_LOG_8_BLOCK_INDEX + i, 0);
            pce.setRechargeIgnored((int) BitRangeExtractor.extractBitRange(parkcycle8, 0, 5));
            // The five quiescent-current fields are consecutive 4-bit slices starting at bits 5,
            // 9, 13, 17 and 21, each 0–15.
            pce.setQuiescentCurrent30s((int) BitRangeExtractor.extractBitRange(parkcycle8, 5, 4));
            pce.setQuiescentCurrent1min((int) BitRangeExtractor.extractBitRange(parkcycle8, 9, 4));
            pce.setQuiescentCurrent3min((int) BitRangeExtractor.extractBitRange(parkcycle8, 13, 4));
            pce.setQuiescentCurrent5min((int) BitRangeExtractor.extractBitRange(parkcycle8, 17, 4));
            pce.setQuiescentCurrent10min((int) BitRangeExtractor.extractBitRange(parkcycle8, 21, 4));
            pce.setVoltageBelowIbsWakeupTreshold(0 != BitRangeExtractor.extractBitRange(parkcycle8, 25, 1));
            pce.setPartialNetworkFOTA((int) BitRangeExtractor.extractBitRange(parkcycle8, 26, 5));
            pce.setFailureFlagMsg8(0 != BitRangeExtractor.extractBitRange(parkcycle8, 31, 1));

            byte[] parkcycle9 = extractBytes(data, 4, PARK_CYCLE_LOG_9_BLOCK_INDEX + i, 0);
            // Block 9's widths 5, 5, 7, 8, 4, 2 and 1 add up to 32, so every bit of the word is
            // assigned to a field.
            pce.setMinLevelLHC((int) BitRangeExtractor.extractBitRange(parkcycle9, 0, 5));
            pce.setObdConnected((int) BitRangeExtractor.extractBitRange(parkcycle9, 5, 5));
            pce.setAfterrunChargeSum((int) BitRangeExtractor.extractBitRange(parkcycle9, 10, 7));
            // This field is 8 bits wide, giving 0–255.
            pce.setCurrentBeforeBtsPreOpen((int) BitRangeExtractor.extractBitRange(parkcycle9, 17, 8));
            pce.setSocPreResetPreOpen((int) BitRangeExtractor.extractBitRange(parkcycle9, 25, 4));
            pce.setReasonPreOpen((int) BitRangeExtractor.extractBitRange(parkcycle9, 29, 2));
            pce.setBtsOpen(0 != BitRangeExtractor.extractBitRange(parkcycle9, 31, 1));

            byte[] parkcycle10 = extractBytes(data, 4, PARK_CYCLE_LOG_10_BLOCK_INDEX + i, 0);
            // RdiPreResetPreOpen reads 4 bits, like SocPreResetPreOpen in block 9, so each ranges
            // 0–15.
            pce.setRdiPreResetPreOpen((int) BitRangeExtractor.extractBitRange(parkcycle10, 0, 4));
            pce.setLivingPostWelcome((int) BitRangeExtractor.extractBitRange(parkcycle10, 4, 5));
            pce.setLivingActive((int) BitRangeExtractor.extractBitRange(parkcycle10, 9, 5));
            pce.setBtsReset((int) BitRangeExtractor.extractBitRange(parkcycle10, 14, 2));
            pce.setPartialNetworkPreconditioning((int) BitRangeExtractor.extractBitRange(parkcycle10, 16, 5));
            pce.setFlashtimeToLow12V(0 != BitRangeExtractor.extractBitRange(parkcycle10, 31, 1));

            byte[] parkcycle11 = extractBytes(data, 4, PARK_CYCLE_LOG_11_BLOCK_INDEX + i, 0);
            // Block 11 mostly holds single-bit flags from bit 15 up, several named as boolean
            // companions of multi-bit fields read earlier, such as VehicleLocked in block 2 and
            // DoorsOpen in block 3; the field and its flag are each set from their own bits, not
            // derived from one another.
            pce.setWakeupReasons((int) BitRangeExtractor.extractBitRange(parkcycle11, 0, 5));
            pce.setUpdateTime((int) BitRangeExtractor.extractBitRange(parkcycle11, 5, 5));
            pce.setDownloadTime((int) BitRangeExtractor.extractBitRange(parkcycle11, 10, 5));
            pce.setFlashtimeToLow48V(0 != BitRangeExtractor.extractBitRange(parkcycle11, 15, 1));
            pce.setVehicleLockedBoolean(0 != BitRangeExtractor.extractBitRange(parkcycle11, 16, 1));
            pce.setIndependantVehicleHeaterActiveBoolean(0 != BitRangeExtractor.extractBitRange(parkcycle11, 17, 1));
            pce.setDoorsOpenBoolean(0 != BitRangeExtractor.extractBitRange(parkcycle11, 18, 1));
            pce.setEmergencyFlashlightBoolean(0 != BitRangeExtractor.extractBitRange(parkcycle11, 19, 1));
            pce.setPositionLampBoolean(0 != BitRangeExtractor.extractBitRange(parkcycle11, 20, 1));
            pce.setParkLightBoolean(0 != BitRangeExtractor.extractBitRange(parkcycle11, 21, 1));
            pce.setPartialNetworkRealTimeMonitoringBoolean(0 != BitRangeExtractor.extractBitRange(parkcycle11, 22, 1));
            pce.setPartialNetworkTelematicCommunicationBoolean(0 != BitRangeExtractor.extractBitRange(parkcycle11, 23, 1));
            pce.setPartialNetworkInteriorLightBoolean(0 != BitRangeExtractor.extractBitRange(parkcycle11, 24, 1));
            pce.setPartialNetworkRechargeModeBoolean(0 != BitRangeExtractor.extractBitRange(parkcycle11, 25, 1));
            pce.setPartialNetworkPreconditioningBoolean(0 != BitRangeExtractor.extractBitRange(parkcycle11, 27, 1));
            pce.setPartialNetworkExitWarningBoolean(0 != BitRangeExtractor.extractBitRange(parkcycle11, 28, 1));
            pce.setLivingDisabledByPnm(0 != BitRangeExtractor.extractBitRange(parkcycle11, 30, 1));
            pce.setPartialNetworkActivityBoolean(0 != BitRangeExtractor.extractBitRange(parkcycle11, 31, 1));

        }

        // Always holds exactly 100 entries when reached, since a wrong length throws before the
        // loop.
        return parkCycleElements;

    }

}
