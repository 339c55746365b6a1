/*
 * Defines how raw bit fields of a log slot are turned into typed values for the park- and
 * drive-cycle parsers. Every method except isBitSet takes a slot's bytes, a start bit and a bit
 * length, and returns a Quantity whose unit type is fixed by the method. The scale and offset for
 * each field are left to the implementation.
 */
package com.ixtatia.fusoko.batterydiag.parser;

import com.ixtatia.fusoko.batterydiag.data.Unit;
import com.ixtatia.fusoko.batterydiag.data.v48.Quantity;

public interface Quantizer {

    Quantity<Integer, Unit.Ampere> quantizeCurrent(byte[] valuesMem, int start, int length);

    Quantity<Integer, Unit.Ampere> quantizeRmsCurrent(byte[] valuesMem, int start, int length);

    /**
     * Returns the field as a plain integer with no unit; the park-cycle parser uses it for its
     * 7-bit index fields.
     */
    Quantity<Integer, Unit.NoUnit> evaluateInteger(byte[] valuesMem, int start, int length);

    Quantity<Float, Unit.Percent> quantizeHeatColdCapacity(byte[] valuesMem, int start, int length);

    Quantity<Integer, Unit.Voltage> quantizeVoltage(byte[] valuesMem, int start, int length);

    Quantity<Integer, Unit.Percent> quantizeEnergyContainer(byte[] valuesMem, int start, int length);

    Quantity<Integer, Unit.MilliOhm> quantizeResistance(byte[] valuesMem, int start, int length);

    Quantity<Integer, Unit.Percent> quantizeBatteryVoltageInPermittedFunctionalArea(byte[] valuesMem, int start, int length);

    Quantity<Integer, Unit.Percent> quantizeSoc(byte[] valuesMem, int start, int length);

    Quantity<Integer, Unit.Percent> quantizeBatteryDisconnectSwitchClosed(byte[] valuesMem, int start, int length);

    Quantity<Integer, Unit.Percent> quantizeMode(byte[] valuesMem, int start, int length);

    Quantity<Integer, Unit.Percent> quantizeHeatCoolPower(byte[] valuesMem, int start, int length);

    Quantity<Integer, Unit.CentiGrade> quantizeTemp(byte[] valuesMem, int start, int length);

    Quantity<Float, Unit.Percent> quantizePowerDegradation(byte[] valuesMem, int start, int length);

    Quantity<Float, Unit.Percent> quantizeLoadManagementLevel(byte[] valuesMem, int start, int length);

    Quantity<Float, Unit.AmpereHour> quantizeCharge(byte[] valuesMem, int start, int length);

    Quantity<Integer, Unit.Ampere> quantizeEmm(byte[] valuesMem, int start, int length);

    Quantity<Integer, Unit.Ampere> quantizeMinEmmCurrentLimit(byte[] valuesMem, int start, int length);

    Quantity<Integer, Unit.Ampere> quantizeMaxEmmCurrentLimit(byte[] valuesMem, int start, int length);

    /**
     * Reads one bit at bitIndex; the parsers pass indices 24 to 31 of a 4-byte slot for error and
     * status flags.
     */
    boolean isBitSet(byte[] valuesMem, int bitIndex);
}
