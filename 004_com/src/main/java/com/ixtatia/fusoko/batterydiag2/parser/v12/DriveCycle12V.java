/*
 * Builds the ordered list of 12V drive-cycle records from two fixed-length raw buffers and flags
 * suspicious ones. The constructor checks the lengths, has DriveCycleParser12V decode the records,
 * rotates them out of the ring buffer starting at actualCycleIndex and numbers them. It then runs
 * the mileage check before the abnormality scan, which reads the invalid-mileage flags that check
 * sets.
 */
package com.ixtatia.fusoko.batterydiag2.parser.v12;

import com.ixtatia.fusoko.batterydiag2.data.IHeadingData;
import com.ixtatia.fusoko.batterydiag2.exception.CycleLogDataException;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DriveCycle12V {
    private static final Logger LOGGER = LogManager.getLogger(DriveCycle12V.class);

    public static final int MEM_BLOCKS = 18;
    public static final int MEM_BLOCK_SIZE = 4;
    /**
     * Exact lengths the constructor demands for data1 and data2; a null buffer or any other length
     * raises CycleLogDataException.
     */
    public static final int BYTE_LENGTH_DATA1 = 3601;
    public static final int BYTE_LENGTH_DATA2 = 3600;

    /**
     * List of elements from original bytes
     */
    private final List<DriveCycleElement12V> driveCycleElements = new ArrayList<>();

    /**
     * Abnormal situations to be investigated
     */
    private final List<Integer> abnormalData = new ArrayList<>();
    /**
     * Serial indices of elements that failed the odometer check, in descending order because
     * findInvalidMileage walks from the end of the list.
     */
    private final List<Integer> invalidMileageIndices = new ArrayList<>();


    public DriveCycle12V(final byte[] data1, final byte[] data2, final int actualCycleIndex, final boolean hybrid, final boolean ele, final boolean diesel) throws CycleLogDataException {
        if (data1 == null || data2 == null || data1.length != BYTE_LENGTH_DATA1 || data2.length != BYTE_LENGTH_DATA2) {
            throw new CycleLogDataException(this, "Length of input parameters for 12V driving cycle does not match. " +
                    "data1.length = " + ((data1 != null) ? data1.length : 0) + " (" + BYTE_LENGTH_DATA1 + ") , " +
                    "data2.length = " + ((data2 != null) ? data2.length : 0) + " (" + BYTE_LENGTH_DATA2 + ")");
        }

        LOGGER.debug("GD-ActualCycleIndex=" + actualCycleIndex);
        final DriveCycleParser12V driveCycleParser = new DriveCycleParser12V();
        final List<DriveCycleElement12V> tempDriveCycleElements = driveCycleParser.parse(data1, data2);

        final int size = tempDriveCycleElements.size();
        for (int index = 0; index < size; index++) {
            // start reading at the actual cycle index, wrapping around the ring buffer
            final int dataSetIndex = (index + actualCycleIndex - 1) % size;
            final DriveCycleElement12V dcElement = tempDriveCycleElements.get(dataSetIndex);
            // convert temp index to serial index (reversed)
            dcElement.setIndex(size - index - 1);
            dcElement.setHybrid(hybrid);
            dcElement.setElectric(ele);
            dcElement.setDiesel(diesel);

            // Inserting at the front reverses the pass order, so list position i holds the element
            // with serial index i; in the example, the list holds slots 0, 2, 1.
            driveCycleElements.add(0, dcElement);
        }
        findInvalidMileage();
        findAbnormalities();
    }


    /**
     * Walks from the highest serial index down to 0, with currentOdo as the last accepted reading.
     * A reading is accepted only if it is non-zero, not below currentOdo, and not a spike that the
     * next element undercuts while staying at or above currentOdo.
     */
    private void findInvalidMileage() {
        final int size = driveCycleElements.size();
        int currentOdo = 0;
        for (int i = size - 1; i >= 0; i--) {
            final DriveCycleElement12V element = driveCycleElements.get(i);
            final int elementOdo = element.getOdo();
            if (elementOdo == 0) {
                element.setInvalidMileage(true);
            }
            else if (elementOdo >= currentOdo) {
                if (i > 0) {
                    final int nextElementOdo = driveCycleElements.get(i - 1).getOdo();
                    // Example: currentOdo 100, this element 500, next 120; 500 is flagged,
                    // currentOdo stays 100, and 120 is accepted on the next step.
                    if ((nextElementOdo < elementOdo) && nextElementOdo >= currentOdo) {
                        element.setInvalidMileage(true);
                    }
                    else {
                        currentOdo = elementOdo;
                        element.setInvalidMileage(false);
                    }
                }
                else {
                    element.setInvalidMileage(false);
                }
            }
            else {
                element.setInvalidMileage(true);
            }
            if (element.hasInvalidMileage()) {
                invalidMileageIndices.add(element.getIndex());
            }
        }
    }

    /**
     * Compares an element with its nearest non-zero neighbours, skipping zero readings in both
     * directions; at position 0 the element is its own left neighbour, and at 99 its own right.
     * The list must have an entry at every position reached, up to 99. Neighbours 100 and 200 with
     * a reading of 300 give true.
     */
    public boolean isInvalidMileage(final IHeadingData element, final int index, final List<? extends IHeadingData> driveCycleElements) {
        final int elementOdo = element.getOdo();
        if (elementOdo == 0) {
            return true;
        }
        else {
            int indexIm1 = index > 0 ? index - 1 : index;
            int elementIm1Odo = driveCycleElements.get(indexIm1).getOdo();
            while ((elementIm1Odo == 0) && (indexIm1 > 0)) {
                indexIm1--;
                elementIm1Odo = driveCycleElements.get(indexIm1).getOdo();
            }//while

            int indexIp1 = index < 99 ? index + 1 : index;
            int elementIp1Odo = driveCycleElements.get(indexIp1).getOdo();
            while ((elementIp1Odo == 0) && (indexIp1 < 99)) {
                indexIp1++;
                elementIp1Odo = driveCycleElements.get(indexIp1).getOdo();
            }//while
            return !isValidValue(elementIm1Odo, elementOdo, elementIp1Odo);
        }
    }

    /**
     * True when value_i lies between the two neighbours inclusive, in either order, so a falling
     * run such as 300, 200, 100 also passes.
     */
    private boolean isValidValue(final int value_im1, final int value_i, final int value_ip1) {
        boolean returnValue = false;

        /**
         * value_i is in between... value_im1 and value_ip1
         */
        if (((value_i <= value_ip1) && (value_i >= value_im1)) ||
                ((value_i >= value_ip1) && (value_i <= value_im1))) {
            returnValue = true;
        }

        return returnValue;
    }


    public List<DriveCycleElement12V> getDriveCycleElements() {
        return driveCycleElements;
    }


    /**
     * Each call appends to abnormalData again, so calling it after the constructor repeats entries
     * there.
     */
    public void findAbnormalities() {
        for (final DriveCycleElement12V element : driveCycleElements) {
            findAbnormalitiesPerElement(element);
        }
    }

    private void findAbnormalitiesPerElement (final DriveCycleElement12V element) {
        // negative charge balance at low state of charge
        if (element.getStateOfChargeEngineStart() < 75) {
            final float sign = (element.isChargeBalanceDriveMinusOrPlus() ? -1 : 1);
            final float chargeBalanceDrive = sign * element.getChargeBalanceDrive();
            if (chargeBalanceDrive < -2) {
                element.addAbnormality(DriveCycleElement12V.DRIVEABNORMALITY.CHARGE_BALANCE_NEGATIVE);
            }
        }

        if (element.hasInvalidMileage()) {
            element.addAbnormality(DriveCycleElement12V.DRIVEABNORMALITY.DATA_RECORD_INVALID);
        }
        final List<DriveCycleElement12V.StopVeto> stopVetos = element.getStopVetos();
        for (final DriveCycleElement12V.StopVeto veto : stopVetos) {
            switch (veto) {
                case CONSUMER_VOLT_COND:
                    element.addAbnormality(DriveCycleElement12V.DRIVEABNORMALITY.STOP_VETO_CONSUMER_VOLT_COND);
                    break;
                case START_VOLT_COND:
                    element.addAbnormality(DriveCycleElement12V.DRIVEABNORMALITY.STOP_VETO_START_VOLT_COND);
                    break;
                case DYN_RES_COND:
                    element.addAbnormality(DriveCycleElement12V.DRIVEABNORMALITY.STOP_VETO_DYN_RES_COND);
                    break;
                case SOC_COND:
                    element.addAbnormality(DriveCycleElement12V.DRIVEABNORMALITY.STOP_VETO_SOC_COND);
                    break;
                case BATTERY:
                    element.addAbnormality(DriveCycleElement12V.DRIVEABNORMALITY.STOP_VETO_BATTERY);
                    break;
                case BATTERY_VOLT_COND:
                    element.addAbnormality(DriveCycleElement12V.DRIVEABNORMALITY.STOP_VETO_BATTERY_VOLT_COND);
                    break;
                case ENVIRONEMENT:
                    element.addAbnormality(DriveCycleElement12V.DRIVEABNORMALITY.STOP_VETO_ENVIRONEMENT);
                    break;
                case POWERNET:
                    element.addAbnormality(DriveCycleElement12V.DRIVEABNORMALITY.STOP_VETO_POWERNET);
                    break;
                case LIN_FAILURE:
                    element.addAbnormality(DriveCycleElement12V.DRIVEABNORMALITY.STOP_VETO_LIN_FAILURE);
                    break;
                case FAILURE:
                    element.addAbnormality(DriveCycleElement12V.DRIVEABNORMALITY.STOP_VETO_FAILURE);
                    break;
                case TRANSPORT:
                    element.addAbnormality(DriveCycleElement12V.DRIVEABNORMALITY.STOP_VETO_TRANSPORT);
                    break;
                default:
                    LOGGER.error("Unknown veto: " + veto);
            }
        }

        // An element with invalid mileage is always listed; any other element needs at least one
        // abnormality, must be valid and must not be too short.
        if ((element.hasAbnormalities() && element.isValidElement() && !element.isDurationTooShort()) || element.hasInvalidMileage()) {
            abnormalData.add(element.getIndex());
        }
    }

    /**
     * Returns the internal list itself, so callers see this object's state and can change it.
     */
    public List<Integer> getAbnormalData() {
        return abnormalData;
    }

    public boolean hasAbnormalData() {
        return !abnormalData.isEmpty();
    }

    public List<Integer> getInvalidMileageIndices() {
        return invalidMileageIndices;
    }

}
