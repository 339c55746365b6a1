package com.ixtatia.fusoko.batterydiag2.parser.hv;

import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;

/**
 * This class is used to convert the values for the violation counts to texts.
 * 
 */
public class ViolationCount {

	/**
	 * Private constructor to disable instantiation.
	 */
	private ViolationCount() {
	}

	/**
	 * Converts the violation count to a text for better readability.
	 * 
	 * @param violationCount
	 * @return violationCountText
	 */
	public static String toString(int violationCount) {
		String violationCountText;
		// Codes 0 to 3 stand for count ranges, not exact counts. For example, code 2 means 5 to 10
		// violations.
		switch (violationCount) {
		case 0:
			violationCountText = "0";
			break;
		case 1:
			violationCountText = "1-4";
			break;
		case 2:
			violationCountText = "5-10";
			break;
		case 3:
			violationCountText = ">=11";
			break;
		// Any other code, including negatives, yields the not-available text instead of throwing.
		default:
			violationCountText = BatteryDiag2Text.TXT_N_A;
		}
		return violationCountText;
	}

}
