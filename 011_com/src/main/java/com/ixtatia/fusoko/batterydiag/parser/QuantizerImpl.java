/*
 * Converts raw bit fields of a diagnostic byte buffer into typed quantities. Each method reads
 * length bits starting at bit offset through BitRangeExtractor, applies a fixed linear or
 * piecewise-linear scale, and wraps the result with its unit via Quantity.valueOf. Several
 * percentage readings delegate to one of two private piecewise scales, so changing a shared scale
 * changes every method that calls it. The class has no fields, so calls do not affect each other.
 */
package com.ixtatia.fusoko.batterydiag.parser;

import com.ixtatia.fusoko.batterydiag.data.Unit;
import com.ixtatia.fusoko.batterydiag.data.v48.Quantity;
import com.ixtatia.fusoko.common.BitRangeExtractor;

public class QuantizerImpl implements Quantizer {
		
	/**
	 * The raw value maps onto three linear segments: below 10 it rises in steps of 20 from -400,
	 * from 10 to 49 in steps of 10 from -200, and from 50 upward in steps of 20 from 200. For
	 * example, raw 5 gives -300 A, raw 30 gives 0 A and raw 51 gives 220 A.
	 */
	@Override
	public Quantity<Integer,Unit.Ampere> quantizeCurrent (byte[] data, int offset, int length) {
		int val = (int) BitRangeExtractor.extractBitRange(data,offset,length);
		if (val < 10) {
			val = (val * 20) - 400;
		} else if (val >= 10 && val < 50) {
			val = ((val - 10) * 10 ) - 200; 
		} else {
			val = ((val - 50) * 20) + 200;
		}		
		return Quantity.valueOf(val, Unit.ampere());
	}

	@Override
	public Quantity<Integer,Unit.Ampere> quantizeRmsCurrent (byte[] data, int offset, int length) {
		int val = (int) BitRangeExtractor.extractBitRange(data,offset,length);
		// Each raw step is 2, so raw 100 gives 200 A.
		val = val*2;		
		return Quantity.valueOf(val, Unit.ampere());	
	}

	@Override
	public boolean isBitSet (byte[] data, int offset) {
   	    // Reads a single bit, and any non-zero result counts as set.
   	    long val = BitRangeExtractor.extractBitRange(data,offset, 1);
	       if (val != 0) {
		       return true;
	       } else {
		       return false;
	       }
    }

	@Override
	public Quantity<Integer,Unit.NoUnit> evaluateInteger (byte[] data, int offset, int length) {
		int val = (int) BitRangeExtractor.extractBitRange(data,offset,length);
		return Quantity.valueOf(val, Unit.noUnit());
	}

	@Override
	public Quantity<Float,Unit.Percent> quantizeHeatColdCapacity (byte[] data, int offset, int length) {
		float val = BitRangeExtractor.extractBitRange(data,offset,length);
		// Raw 15 is the zero point: raw 15 gives 0 %, raw 31 gives 100 % and raw 0 gives -93.75 %.
		// The arithmetic is done in float, so fractional results are kept.
		val = 6.25F*val;
		val = val - 93.75f;
		return Quantity.valueOf(val, Unit.percent());
	}

	@Override
	public Quantity<Integer,Unit.Voltage> quantizeVoltage (byte[] data, int offset, int length) {
		int val = (int) BitRangeExtractor.extractBitRange(data,offset,length);
	    // The result is the raw value plus 20, so raw 0 gives 20 and raw 28 gives 48.
	    val = val + 20;
		return Quantity.valueOf(val, Unit.voltage());
	}

	@Override
	public Quantity<Integer,Unit.Percent> quantizeEnergyContainer (byte[] data, int offset, int length) {
		int val = (int) BitRangeExtractor.extractBitRange(data,offset,length);
		// Each raw step is ten percent, so raw 7 gives 70 %.
		val = val *10;
		return Quantity.valueOf(val, Unit.percent());
	}

	@Override
	public Quantity<Integer,Unit.MilliOhm> quantizeResistance (byte[] data, int offset, int length) {
		int val = (int) BitRangeExtractor.extractBitRange(data,offset,length);
		// Raw 0 stays 0. Otherwise raw 1 maps to 1 and each further step adds 4, so raw 3 gives 9
		// mΩ.
		if (val > 0) {
			val = ( (val-1) * 4) +1;
		}
		return Quantity.valueOf(val, Unit.milliOhm());
	}

	/**
	 * This method uses the first shared percentage scale, as do quantizeSoc,
	 * quantizeBatteryDisconnectSwitchClosed, quantizeMode and quantizeHeatCoolPower.
	 */
	@Override
	public Quantity<Integer,Unit.Percent> quantizeBatteryVoltageInPermittedFunctionalArea (byte[] data, int offset, int length) {
		return quantizeEvaluationMulti1(data,offset,length);
	}

	@Override
	public Quantity<Integer,Unit.Percent> quantizeSoc (byte[] data, int offset, int length){ 
		return quantizeEvaluationMulti1(data,offset,length);
	}

	@Override
	public Quantity<Integer,Unit.Percent> quantizeBatteryDisconnectSwitchClosed (byte[] data, int offset, int length) {	
		return quantizeEvaluationMulti1(data,offset,length);
	}

	@Override
	public Quantity<Integer,Unit.Percent> quantizeMode (byte[] data, int offset, int length) {	
		return quantizeEvaluationMulti1(data,offset,length);
	}

	@Override
	public Quantity<Integer,Unit.Percent> quantizeHeatCoolPower (byte[] data, int offset, int length) {	
		return quantizeEvaluationMulti1(data,offset,length);
	}


     // shared percentage scale: 0 and 1 map to 0 % and 10 %, higher raw values in 3 % steps
     private Quantity<Integer,Unit.Percent> quantizeEvaluationMulti1(byte[] data, int offset, int length) {
	       int val = (int) BitRangeExtractor.extractBitRange(data,offset,length);
	       if (val < 2) {
		       val = val*10;
	       } else {
		       // The two branches meet at raw 1 = 10 %, so raw 2 gives 13 % and raw 5 gives 22 %.
		       val = ((val -1)* 3)+10;
	       }
		   return Quantity.valueOf(val, Unit.percent());
     }

    @Override
	public Quantity<Integer,Unit.CentiGrade> quantizeTemp(byte[] data, int offset, int length) {
		int val = (int) BitRangeExtractor.extractBitRange(data,offset,length);
		// Each step is 3 degrees, starting at -25, so raw 0 gives -25 and raw 15 gives 20.
		val = (val * 3) - 25;
		return Quantity.valueOf(val, Unit.centiGrade());

	}



	/**
	 * Both this method and quantizeLoadManagementLevel use the second shared percentage scale.
	 */
	@Override
	public Quantity<Float,Unit.Percent> quantizePowerDegradation(byte[] data, int offset, int length) {
		return quantizeEvaluationMulti2(data, offset, length);
	}

	@Override
	public Quantity<Float,Unit.Percent> quantizeLoadManagementLevel(byte[] data, int offset, int length) {
		return quantizeEvaluationMulti2(data, offset, length);
	}

    // shared percentage scale: 1.25 % steps up to raw 23, then 10 % steps from 30 %
    private Quantity<Float,Unit.Percent> quantizeEvaluationMulti2(byte[] data, int offset, int length) {
		float val = (float) BitRangeExtractor.extractBitRange(data,offset,length);
		// Raw 23 gives 28.75 %, raw 24 gives 30 % and raw 25 gives 40 %.
		if(val <= 23) {
			val = val * 1.25f;
		} else {
           val = ((val-24)*10)+30;
		}
		return Quantity.valueOf(val, Unit.percent());

    }

    @Override
	public Quantity<Float,Unit.AmpereHour> quantizeCharge(byte[] data, int offset, int length) {
    	float val = (float) BitRangeExtractor.extractBitRange(data,offset,length);
    	// Below raw 16 the charge rises in quarter steps (raw 15 gives 3.75). From raw 16 to 21 it
    	// rises in whole steps starting at 4 (raw 21 gives 9). From raw 22 it rises in steps of 10
    	// starting at 10 (raw 22 gives 10, raw 23 gives 20).
    	if (val < 16) {
    		val = val * 0.25f;
		 } else if (val >= 16 && val < 22) {
			val = (val-16) + 4;
     	} else {
			val = ((val - 22) * 10) + 10; 
		}
		return Quantity.valueOf(val, Unit.ampereHour());
	}

	@Override
	public Quantity<Integer,Unit.Ampere> quantizeEmm(byte[] data, int offset, int length) {
		int val = (int) BitRangeExtractor.extractBitRange(data,offset,length);
		// Each raw step is 25, so raw 4 gives 100 A.
		val = val*25;
		return Quantity.valueOf(val, Unit.ampere());
	}

	@Override
	public Quantity<Integer,Unit.Ampere> quantizeMinEmmCurrentLimit(byte[] data, int offset, int length) {
		int val = (int) BitRangeExtractor.extractBitRange(data,offset,length);
		// The scaled value is negated, so the minimum limit is never positive; raw 5 gives -100 A.
		val = -(val*20);
		return Quantity.valueOf(val, Unit.ampere());
	}

	@Override
	public Quantity<Integer,Unit.Ampere> quantizeMaxEmmCurrentLimit(byte[] data, int offset, int length) {
		int val = (int) BitRangeExtractor.extractBitRange(data,offset,length);
		// Each raw step is 6, so raw 10 gives 60 A.
		val = val*6;
		return Quantity.valueOf(val, Unit.ampere());
	}
}
