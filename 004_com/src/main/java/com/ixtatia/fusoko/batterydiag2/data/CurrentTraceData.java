package com.ixtatia.fusoko.batterydiag2.data;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.batterydiag2.exception.CurrentTraceDataException;
import com.ixtatia.fusoko.batterydiag2.parser.v12.CurrentTraceElement;
import com.ixtatia.fusoko.batterydiag2.parser.v12.CurrentTraceParser;
import com.ixtatia.fusoko.common.CompatQuantity;
import com.teradyne.ds.quantity.Quantity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.tuple.Pair;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class models the Current Trace data of Battery Diag 2 and provides some methods to analyze that data.
 */
public class CurrentTraceData {
    /** Logger */
    private static final Logger LOGGER = LogManager.getLogger(CurrentTraceData.class);

    /** Bytes until the actual (variables) data begins. */
    private static final int CT_BYTEINDEXOFFSET = 2;

    /** Length of input byte array (current trace data) for 'isp' and 'ctr' */
    private static final int CT_BYTESMEM1 = 2;
    /** Length of input byte array (current trace data) for sort values */
    private static final int CT_BYTESMEM2 = 2;

    /** Maximum number of Current Trace elements that can be read from the ECU. */
    public static final int CT_MAX_ELEMENTS = 500;
    /** List of current trace elements from ECU. */
    private final List<CurrentTraceElement> currentTraceElements = new ArrayList<>(CT_MAX_ELEMENTS);

    /** Number of parsed current trace elements in this object. */
    private int numElements;

    /** Invalid index error message. */
    private static final String INVALID_INDEX_ERROR = "Invalid start or stop index! start index: '%s' stop index: '%s'";

    /** Car Locked subset's value if car is NOT locked. */
    private static final float CAR_LOCKED_NO_VALUE = -1.0f;
    /** Car Locked subset's scaled value if car IS locked. */
    public static final float CAR_LOCKED_YES_VALUE = 10.0f;
    /** LIN Active subset's value if LIN bus is NOT active. */
    private static final float LIN_ACTIVE_NO_VALUE = -1.0f;
    /** LIN Active subset's scaled value if LIN bus IS active. */
    public static final float LIN_ACTIVE_YES_VALUE = 20.0f;
    /** At least one door is open subset's value if at least one door is NOT open. */
    private static final float DOORS_OPEN_NO_VALUE = -1.0f;
    /** At least one door is open subset's scaled value if at least one door IS open. */
    public static final float DOORS_OPEN_YES_VALUE = 30.0f;
    /** CAN Active subset's value if CAN bus is NOT active. */
    private static final float CAN_ACTIVE_NO_VALUE = -1.0f;
    /** CAN Active subset's scaled value if CAN bus IS active. */
    public static final float CAN_ACTIVE_YES_VALUE = 40.0f;
    /** Ignition Lock subset's scaled value if ignition is locked. */
    public static final float IGNITION_LOCK_ON_VALUE = 50.0f;
    /** Ignition OFF subset's scaled value if ignition is OFF. */
    public static final float IGNITION_OFF_ON_VALUE = 60.0f;
    /** Ignition ACC subset's scaled value if ignition is ACC. */
    public static final float IGNITION_ACC_ON_VALUE = 70.0f;
    /** Ignition ON subset's scaled value if ignition is ON. */
    public static final float IGNITION_ON_ON_VALUE = 80.0f;

    /**
     * Parses the current trace data and computes the time line of the elements.
     * @param data byte array of 'isp' data
     */
    public CurrentTraceData(final byte[] data) throws CurrentTraceDataException {
        // Only the IllegalArgumentException from the length check becomes a
        // CurrentTraceDataException. Anything else thrown by the parser passes through unchanged.
        try {
            initData(data, false);
            // numElements is fixed here, after parsing. setTimeBeforeRead and every range check
            // below use it, so it must be set before setTimeBeforeRead runs.
            numElements = currentTraceElements.size();
            setTimeBeforeRead();
        } catch (final IllegalArgumentException e) {
            throw new CurrentTraceDataException(this, "Invalid data!");
        }
    }

    /**
     * This method decodes the current trace data bytes into the object.
     * @param bytes byte array of 'isp' data
     * @param swapByteBits true if bits must be swapped, false for standard parsing
     */
    private void initData(final byte[] bytes, final boolean swapByteBits) {
        // checks byte array bytes to fit max. CT_MAX_ELEMENTS elements (of size CT_BYTESMEM1 + CT_BYTESMEM2)
        if (bytes != null && bytes.length >= CT_MAX_ELEMENTS * (CT_BYTESMEM1 + CT_BYTESMEM2)
                + CT_BYTEINDEXOFFSET) {
            // Reaching here takes at least 500 * (2 + 2) + 2 = 2002 bytes. Longer arrays are
            // accepted, while null or shorter ones get the exception below.
            final CurrentTraceParser currentTraceParser = new CurrentTraceParser();

            // get pairs of memory areas with all bytes for current trace elements
            final List<Pair<byte[], byte[]>> ctMem1Mem2Elements = currentTraceParser
                    .getCtMemPairs(bytes, CT_BYTESMEM1, CT_BYTESMEM2, CT_MAX_ELEMENTS,
                            CT_BYTEINDEXOFFSET, swapByteBits);
            final List<CurrentTraceElement> tempCurrentTraceElements = new ArrayList<>(CT_MAX_ELEMENTS);

            // parsing content of current trace elements
            for (final Pair<byte[], byte[]> element: ctMem1Mem2Elements) {
                final CurrentTraceElement ctElement = currentTraceParser.parseCurrentTraceMemPairData(element);
                tempCurrentTraceElements.add(ctElement);
            }

            // get current ctCounter of oldest data element
            final int ctCounter = currentTraceParser.getCurrentTraceCounter(bytes, CT_BYTEINDEXOFFSET);

            // storing content of current trace elements in inverse order
            final int size = tempCurrentTraceElements.size();

            // The parser's list is a ring whose start is given by ctCounter. This loop rotates it
            // by ctCounter - 1 and, through add(0), reverses it.
            for (int index = 0; index < size; index++) {
                // old element address: current index + (top - 1)
                final int dataSetIndex = (index + ctCounter - 1) % size;
                final CurrentTraceElement ctElement = tempCurrentTraceElements.get(dataSetIndex);
                // Inserting at the front reverses the order. With size 500 and ctCounter 3, the
                // list becomes temp[1], temp[0], temp[499], …, temp[2]. Index 0 is then the
                // element setTimeBeforeRead takes as time 0.
                currentTraceElements.add(0, ctElement);
            }
        } else {
            throw new IllegalArgumentException("Parameter 'bytes' for current trace length does not match "
                    + "bytes.length = CT_BYTESMEM1 * CT_BYTESMEM2 * CT_MAX_ELEMENTS + CT_BYTEINDEXOFFSET = "
                    + "2 * 2 * 500 + 2 = "
                    + (CT_BYTESMEM1 * CT_BYTESMEM2 * CT_MAX_ELEMENTS + CT_BYTEINDEXOFFSET) + " (it is: "
                    + (bytes != null ? bytes.length : "0") + ")");
        }
    }

    /**
     * Accessor for the current trace elements parsed in the <code>initData</code> method above.
     * @return list of current trace elements
     */
    public List<CurrentTraceElement> getCurrentTraceElements() {
        // This returns the live list. Changing it does not update numElements, which the range
        // checks below rely on.
        return currentTraceElements;
    }

    /**
     * This method provides an accessor to access the Current Trace element object at a certain index.
     * @param index index to access
     * @return current tract element at index
     */
    public CurrentTraceElement getElementAt(final int index) {
        return currentTraceElements.get(index);
    }

    /**
     * If the number of parsed current trace elements is needed by some method later -- after current trace data bytes
     * have been parsed in the <code>initData</code> method above -- you may use this accessor.
     * @return numElements number of read current trace elements
     */
    public int getNumElements() {
        return numElements;
    }

    /**
     * At first (beginning of battery diagnosis) a zero value is assigned. In the following time line the elapsed time
     * of each element is added to the value of its predecessor. This is used during plotting to display a continuous
     * current curve on x-axis for position in seconds.
     */
    private void setTimeBeforeRead() {
        // Times are cumulative. Element 0 gets 0 and element i gets the sum of timeElapsed of
        // elements 1 to i; the elapsed time of element 0 is never counted. Elapsed 5, 10, 20 give
        // 0, 10, 30. The sum is kept as long.
        getElementAt(0).setTimeBeforeRead(0);
        for (int i = 1; i < numElements; i++) {
            final int timeElapsed = getElementAt(i).getTimeElapsed();
            final long timeBeforeRead = getElementAt(i - 1).getTimeBeforeRead();
            getElementAt(i).setTimeBeforeRead(timeBeforeRead + timeElapsed);
        }
    }

    /**
     * @param startIdx If you have the exact values for start and stop index, the this will avoid rounding problems.
     * @param stopIdx If you have the exact values for start and stop index, the this will avoid rounding problems.
     * @return battery current values in Ampere.
     */
    public List<Quantity> getBatteryCurrentData(final int startIdx, final int stopIdx) {
        final List<Quantity> powerData = new ArrayList<>(CT_MAX_ELEMENTS);

        // Both ends are inclusive and at least two elements are needed. An invalid range such as
        // start equal to stop only logs an error and returns an empty list. The same rule applies
        // to every getter below.
        if (startIdx < stopIdx && stopIdx < numElements) {
            for (int i = startIdx; i <= stopIdx; i++) {
                // The raw value is divided by 1000 before being tagged as amps, so 2500 becomes
                // 2.5 A.
                final double value = getElementAt(i).getISPBattCurr() / 1000.0;
                final Quantity batterieCurrent = FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, value);
                powerData.add(batterieCurrent);
            }
        } else {
            LOGGER.error(String.format(INVALID_INDEX_ERROR, startIdx, stopIdx));
        }

        return powerData;
    }

    /**
     * @param startIdx If you have the exact values for start and stop index, the this will avoid rounding problems.
     * @param stopIdx If you have the exact values for start and stop index, the this will avoid rounding problems.
     * @return negated times before read in seconds.
     */
    public List<Quantity> getDurations(final int startIdx, final int stopIdx) {
        final List<Quantity> durationData = new ArrayList<>(CT_MAX_ELEMENTS);

        if (startIdx < stopIdx && stopIdx < numElements) {
            for (int i = startIdx; i <= stopIdx; i++) {
                // Times are negated so the series runs back from 0 at element 0. A timeBeforeRead
                // of 30 becomes -30 s.
                final Quantity duration = FuSoKoCommon.createFloatQuantity(CompatQuantity.seconds,
                        -getElementAt(i).getTimeBeforeRead());
                durationData.add(duration);
            }
        } else {
            LOGGER.error(String.format(INVALID_INDEX_ERROR, startIdx, stopIdx));
        }

        return durationData;
    }

    /**
     * @param startIdx If you have the exact values for start and stop index, the this will avoid rounding problems.
     * @param stopIdx If you have the exact values for start and stop index, the this will avoid rounding problems.
     * @return ignition states as scaled values.
     */
    public List<Quantity> getIgnitionData(final int startIdx, final int stopIdx) {
        final List<Quantity> ignitionData = new ArrayList<>(CT_MAX_ELEMENTS);

        if (startIdx < stopIdx && stopIdx < numElements) {
            for (int i = startIdx; i <= stopIdx; i++) {
                final CurrentTraceElement.IgnitionState ignitionSwitch = getElementAt(i).getIgnitionSwitch();

                // An ignition state not listed here adds no entry. The list is then shorter than
                // stopIdx - startIdx + 1 and no longer lines up index by index with the other
                // series.
                switch (ignitionSwitch) {
                case IGNITION_LOCK:
                    ignitionData.add(FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits,
                            IGNITION_LOCK_ON_VALUE));
                    break;
                case IGNITION_OFF:
                    ignitionData.add(FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits,
                            IGNITION_OFF_ON_VALUE));
                    break;
                case IGNITION_ACC:
                    ignitionData.add(FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, IGNITION_ACC_ON_VALUE));
                    break;
                case IGNITION_ON:
                    ignitionData.add(FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, IGNITION_ON_ON_VALUE));
                    break;
                default:
                    break;
                }
            }
        } else {
            LOGGER.error(String.format(INVALID_INDEX_ERROR, startIdx, stopIdx));
        }

        return ignitionData;
    }

    /**
     * @param startIdx If you have the exact values for start and stop index, the this will avoid rounding problems.
     * @param stopIdx If you have the exact values for start and stop index, the this will avoid rounding problems.
     * @return CAN Actives activity states.
     */
    public List<Quantity> getCanActiveData(final int startIdx, final int stopIdx) {
        final List<Quantity> canActiveData = new ArrayList<>(CT_MAX_ELEMENTS);

        if (startIdx < stopIdx && stopIdx < numElements) {
            for (int i = startIdx; i <= stopIdx; i++) {
                // Each flag has its own level for yes: car locked 10, LIN 20, doors 30, CAN 40,
                // ignition 50 to 80. Every no is -1, so the no states of all flags share one line.
                canActiveData.add(FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits,
                        getElementAt(i).isCanActive() ? CAN_ACTIVE_YES_VALUE : CAN_ACTIVE_NO_VALUE));
            }
        } else {
            LOGGER.error(String.format(INVALID_INDEX_ERROR, startIdx, stopIdx));
        }

        return canActiveData;
    }

    /**
     * @param startIdx If you have the exact values for start and stop index, the this will avoid rounding problems.
     * @param stopIdx If you have the exact values for start and stop index, the this will avoid rounding problems.
     * @return Doors Open activity states.
     */
    public List<Quantity> getDoorsOpenData(final int startIdx, final int stopIdx) {
        final List<Quantity> doorsOpenData = new ArrayList<>(CT_MAX_ELEMENTS);

        if (startIdx < stopIdx && stopIdx < numElements) {
            for (int i = startIdx; i <= stopIdx; i++) {
                doorsOpenData.add(FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits,
                        getElementAt(i).isDoorOpen() ? DOORS_OPEN_YES_VALUE : DOORS_OPEN_NO_VALUE));
            }
        } else {
            LOGGER.error(String.format(INVALID_INDEX_ERROR, startIdx, stopIdx));
        }

        return doorsOpenData;
    }

    /**
     * @param startIdx If you have the exact values for start and stop index, the this will avoid rounding problems.
     * @param stopIdx If you have the exact values for start and stop index, the this will avoid rounding problems.
     * @return LIN Actives activity states.
     */
    public List<Quantity> getLinActiveData(final int startIdx, final int stopIdx) {
        final List<Quantity> linActiveData = new ArrayList<>(CT_MAX_ELEMENTS);

        if (startIdx < stopIdx && stopIdx < numElements) {
            for (int i = startIdx; i <= stopIdx; i++) {
                linActiveData.add(FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits,
                        getElementAt(i).isLinActive() ? LIN_ACTIVE_YES_VALUE : LIN_ACTIVE_NO_VALUE));
            }
        } else {
            LOGGER.error(String.format(INVALID_INDEX_ERROR, startIdx, stopIdx));
        }

        return linActiveData;
    }

    /**
     * @param startIdx If you have the exact values for start and stop index, the this will avoid rounding problems.
     * @param stopIdx If you have the exact values for start and stop index, the this will avoid rounding problems.
     * @return Car Locked activity states.
     */
    public List<Quantity> getCarLockedData(final int startIdx, final int stopIdx) {
        final List<Quantity> carLockedData = new ArrayList<>(CT_MAX_ELEMENTS);

        if (startIdx < stopIdx && stopIdx < numElements) {
            for (int i = startIdx; i <= stopIdx; i++) {
                carLockedData.add(FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits,
                        getElementAt(i).isCarLocked() ? CAR_LOCKED_YES_VALUE : CAR_LOCKED_NO_VALUE));
            }
        } else {
            LOGGER.error(String.format(INVALID_INDEX_ERROR, startIdx, stopIdx));
        }

        return carLockedData;
    }
}
