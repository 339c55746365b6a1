package com.ixtatia.fusoko.batterydiag3.parser;

import com.ixtatia.fusoko.batterydiag3.spec.quantification.EnumerationData;
import com.ixtatia.fusoko.batterydiag3.spec.quantification.EnumerationQuantity;
import com.ixtatia.fusoko.batterydiag3.spec.quantification.IQuantity;
import com.ixtatia.fusoko.batterydiag3.spec.quantification.LinearFunctionData;
import com.ixtatia.fusoko.batterydiag3.spec.quantification.LinearFunctionQuantity;
import com.ixtatia.fusoko.batterydiag3.spec.quantification.NumberValue;

import java.util.List;

/**
 * This class translates raw data into a displayable format like hex values or
 * amperes, depending on the type of the given raw value
 */
public class Calculon {

	/**
	 * Constructor
	 */
	private Calculon() {
	}

	/**
	 * Gets the quantified value
	 * 
	 * @param value
	 *            Value to calculate
	 * @param quantity
	 *            Quantity which the value represents
	 * 
	 * @return the quntified value
	 */
	public static Object getQuantifiedValue(int value, IQuantity quantity) {

		// The type string picks both the branch and the cast, so a quantity typed "enumeration"
		// must be an EnumerationQuantity or the cast throws ClassCastException. A null quantity
		// throws NullPointerException.
		if ("enumeration".equals(quantity.getType())) {
			EnumerationQuantity enumQ = (EnumerationQuantity) quantity;
			String resultEnumValue = calculateEnumerationValue(value, enumQ.getData());
			return resultEnumValue;
		} else if ("linear-function".equals(quantity.getType())) {
			LinearFunctionQuantity linFuncQ = (LinearFunctionQuantity) quantity;
			Number resultLinFuncQ = calculateLinearFunctionValue(value, linFuncQ.getData());
			return new NumberValue(resultLinFuncQ, linFuncQ.getUnitType(), linFuncQ.getDigits());
		}

		// Any other type gives the raw value unchanged, so callers receive a String, a NumberValue or
		// the raw Integer.
		return value;
	}

	/**
	 * Calculate the linear function value
	 * 
	 * @param value
	 *            Value to calculate
	 * @param linearFunctionDataList
	 *            Linear function data list
	 * 
	 * @return the calculated linear function value
	 */
	private static Number calculateLinearFunctionValue(int value, List<LinearFunctionData> linearFunctionDataList) {

		// Each segment covers (max - min) / res raw counts, and cumulatedSteps[i] is the raw value
		// where segment i starts. Example: segments 0..10 at res 0.5 and 10..30 at res 2 give [0,
		// 20, 30].
		int stepsElementCount = linearFunctionDataList.size() + 1; // Add an
																	// additional
																	// index for
																	// step 0 ->
																	// 0
		Double[] cumulatedSteps = new Double[stepsElementCount];
		cumulatedSteps[0] = 0.0d;
		for (int i = 0; i < linearFunctionDataList.size(); i++) {
			cumulatedSteps[i + 1] = cumulatedSteps[i]
					+ (linearFunctionDataList.get(i).getMax() - linearFunctionDataList.get(i).getMin())
							/ linearFunctionDataList.get(i).getRes();
		}
		// Raw values above the last step find no index and give 0.0, which looks the
		// same as a real zero.
		int correctIndex = getCorrectIndex(cumulatedSteps, value);
		if (correctIndex >= 0) {
			// Continuing the example, raw 25 falls in segment 1: (25 - 20) * 2 + 10 + off = 20 +
			// off.
			Double result = ((value - cumulatedSteps[correctIndex]) * linearFunctionDataList.get(correctIndex).getRes())
					+ linearFunctionDataList.get(correctIndex).getMin() + linearFunctionDataList.get(correctIndex).getOff();
			return result;
		} else {
			// Index < 0 means we went through the loop but there was no index
			// found that
			// fits the value -> value out of range
			return 0.0;
		}
	}

	/**
	 * Gets the "overall" minimum value of a "linear function" quantity
	 * 
	 * @param linearFunctionDataList
	 *            Linear function data
	 * 
	 * @return the "overall" minimum value of a "linear function" quantity
	 */
	@SuppressWarnings("unused")
	private static Double getOverallMinValue(List<LinearFunctionData> linearFunctionDataList) {
		Double overallMin = Double.MAX_VALUE;
		for (LinearFunctionData lfd : linearFunctionDataList) {
			if (lfd.getMin() < overallMin) {
				overallMin = lfd.getMin();
			}
		}
		return overallMin;
	}

	/**
	 * Gets the "overall" maximum value of a "linear function" quantity
	 * 
	 * @param linearFunctionDataList
	 *            Linear function data
	 * 
	 * @return the "overall" maximum value of a "linear function" quantity
	 */
	@SuppressWarnings("unused")
	private static double getOverallMaxValue(List<LinearFunctionData> linearFunctionDataList) {
		Double overallMax = Double.MIN_VALUE;
		for (LinearFunctionData lfd : linearFunctionDataList) {
			if (lfd.getMax() > overallMax) {
				overallMax = lfd.getMax();
			}
		}
		return overallMax;
	}

	/**
	 * Get the index of the correct item in a sorted array containing (in each
	 * cell) the cumulated steps of a linear function
	 * 
	 * @param cumulatedSteps
	 *            Cumulated steps to search
	 * @param value
	 *            Value to locate
	 * 
	 * @return the index of the correct item
	 */
	private static int getCorrectIndex(Double[] cumulatedSteps, int value) {

		// Intervals are open below and closed above, (lower, upper], except the first, which also
		// includes its lower limit. The first match wins, and a later segment with max equal to
		// min never matches.
		for (int index = 0; index < cumulatedSteps.length - 1; index++) {
			final double lowerLimit = cumulatedSteps[index];
			final double upperLimit = cumulatedSteps[index + 1];
			if ((lowerLimit < value || (index == 0 && value == lowerLimit)) && value <= upperLimit) {
				return index;// found the corresponding Index
			}
		}
		return -1; // no suitable index found. Do not return null because its an
					// index
	}

	/**
	 * Calculates the enumeration value
	 * 
	 * @param val
	 *            Value
	 * @param eData
	 *            Enumeration data
	 * 
	 * @return the enumeration value, or an empty string if no case matches
	 */
	public static String calculateEnumerationValue(int val, List<EnumerationData> eData) {

		// The first matching case wins, so later entries with the same case are never reached.
		for (final EnumerationData data : eData) {
			final int caze = data.getCaze();
			if (caze == val) {
				return data.getValue();
			}
		}
		return "";
	}

}
