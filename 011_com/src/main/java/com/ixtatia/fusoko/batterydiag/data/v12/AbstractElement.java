/*
 * Shared helpers for element classes: CSVAppender builds a row by wrapping each value in double
 * quotes followed by a semicolon, so append("a") then append("b") gives "a";"b"; with a trailing
 * separator.
 */
package com.ixtatia.fusoko.batterydiag.data.v12;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

abstract class AbstractElement {
	public static class CSVAppender {
		private final StringBuilder builder = new StringBuilder();

		public void append(final String element) {
			builder.append("\"");
			builder.append(element);
			builder.append("\";");
		}

		@Override
		public String toString() {
			return builder.toString();
		}
	}

	protected String getFloatValuePresentation(final float f, final String unit) {
		// Two decimals, rounded half up, with the unit appended directly: 2.5f with "A" gives
		// "2.50A"; the decimal separator follows the default locale.
		final NumberFormat numberFormat = new DecimalFormat( "0.00" );
        numberFormat.setRoundingMode(RoundingMode.HALF_UP);
		return new StringBuilder(numberFormat.format(f)).append(unit).toString();
	}
}
