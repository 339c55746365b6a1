package com.ixtatia.fusoko.batterydiag2.parser.hv;

import com.ixtatia.fusoko.batterydiag2.parser.AbstractCycleElement;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Each OFFSET/MANTISSA_BITCOUNT pair is meant to be passed together to calculateEnergyTurnOver.
 */
public abstract class AbstractCycleElementHV extends AbstractCycleElement {
	private static final Logger LOGGER = LogManager.getLogger(AbstractCycleElementHV.class);

	private static final int EXPONENT_BITLENGTH = 4;
	protected static final int EMACHINE_HVBATTERY_OFFSET = -7;
	protected static final int EMACHINE_HVBATTERY_MANTISSA_BITCOUNT = 7;
	protected static final int CURRENTFLOW_INFRASTRUCTURE_OFFSET = -3;
	protected static final int CURRENTFLOW_INFRASTRUCTURE_MANTISSA_BITCOUNT = 6;
	protected static final int PTC_EKMV_DCDC_OFFSET = -11;
	protected static final int PTC_EKMV_DCDC_MANTISSA_BITCOUNT = 3;

	/**
	 * Function calculates the corresponding value to the given cycleBlock
	 * values.			Rule		ENERGY = (1+m)*2^(exp+offset)
	 *
	 *					m			binary fraction 0.YYYY of the mantissa bits
	 *								n = mantissa_bitlength
	 *
	 * @param exponent exponent value from CycleBlock
	 * @param offset offset added to the exponent
	 * @param mantissa mantissa value from CycleBlock
	 * @param mantissa_bitW   number of bits for mantissa
	 * @return calculated energy value
	 */
	protected double calculateEnergyTurnOver(int exponent, int offset, int mantissa, int mantissa_bitW) {
		String exp = Integer.toBinaryString(exponent); // binary representation of exponent
		String man = ""; // binary String representation of mantissa
		double m = 0;
		double energySd = 0;
		int length = 0;

		// Check Length of the String exp, if > exp bit length -> error
		length = exp.length();

		if (length > EXPONENT_BITLENGTH) {
			LOGGER.error(
					new StringBuilder().append("Exponent: length of String = ").append(length)
					.append(" / bitlength = ").append(EXPONENT_BITLENGTH).toString());
		}

		// fill, if needed, up zeros at the beginning
		if (length < EXPONENT_BITLENGTH) {
			// This padding only shapes the logged string. The result uses the int exponent
			// directly.
			for (int i = 0; i < (EXPONENT_BITLENGTH - length); i++) {
				exp = new StringBuilder().append("0").append(exp).toString();
			}
		}
		LOGGER.debug(new StringBuilder().append("Exponent as String: ").append(exp).toString());

		// convert int to binary representation
		man = Integer.toBinaryString(mantissa);

		// Check Length of the String man, if > mantissa bit length -> error
		length = man.length();

		if (length > mantissa_bitW) {
			LOGGER.error(new StringBuilder().append("Mantissa: length of String = ").append(length)
					.append(" / bitlength = ").append(mantissa_bitW).toString());
		}

		// fill, if needed, up zeros at the beginning
		if (length < mantissa_bitW) {
			// The padding is required, because leading zeros set each bit's weight. Mantissa 5 in
			// 7 bits becomes 0000101, so m = 2^-5 + 2^-7 = 0.0390625; unpadded, "101" would give
			// 0.625.
			for (int i = 0; i < (mantissa_bitW - length); i++) {
				man = new StringBuilder().append("0").append(man).toString();
			}
		}
		LOGGER.debug(new StringBuilder().append("Mantissa as String: ").append(man).toString());

		// calculate mantissa Value
		length = man.length();
		// The bit at position i from the left weighs 2^-(i+1), building the fraction 0.b1b2b3...
		for (int i = 0; i < length; i++) {
			char num = man.charAt(i);

			// get String from char and convert it to an integer
			Integer numC = Integer.parseInt(String.valueOf(num));
			m += numC * Math.pow(2, -(i + 1));
		}
		LOGGER.debug(new StringBuilder().append("m = ").append(m).toString());
		// add 1
		m = m + 1;
		// calculate energy
		energySd = Math.pow(2, exponent+offset) * m;

		// Example: exponent 8, offset -7, and mantissa 64 in 7 bits give 1000000, so m = 0.5 and
		// 2^1 * 1.5 = 3.0.
		return energySd;
	}

	/**
	 * Function calculates the corresponding value to the given cycleBlock values.
	 *
	 * ENERGY = Sign * (BASE/64) * (10^EXPONENT)
	 *
	 * @param sign 1 for a negative result
	 * @param base base value
	 * @param exponent power of ten
	 * @return calculated value
	 */
	protected double eightBitFloat(int sign, int base, int exponent) {
		// Example: base 32, exponent 2 gives 0.5 * 100 = 50.0, which becomes -50.0 when sign is 1.
		// Any other sign value gives a positive result.
		double result = (base / 64.0) * Math.pow(10, exponent);
		if (sign == 1) {
			return -result;
		}
		return result;
	}

}
