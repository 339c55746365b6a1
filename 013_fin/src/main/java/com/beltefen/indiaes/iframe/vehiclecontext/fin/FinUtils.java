package com.beltefen.indiaes.iframe.vehiclecontext.fin;

import com.beltefen.indiaes.iframe.vehiclecontext.fin.exception.FinFormatException;

import java.util.Set;
import java.util.regex.Pattern;

/**
 * Utility class containing static helper methods for the FIN decoder.<br>
 *
 */
public final class FinUtils {

	/**
	 * Private constructor, so the class only offers static checks and is never instantiated.
	 */
	private FinUtils() {
		// avoid instances
	}

	/**
	 * Check FIN string format.
	 *
	 * @param finStr
	 *            string that has to be checked.
	 * @throws FinFormatException
	 *             this exception is thrown when the FIN string isn't correct according to the implemented rules. The thrown exception contains also the detailed reason
	 *             about the incorrect format.
	 */
	public static void checkFormat(String finStr) throws FinFormatException {

		// empty String not allowed
		if ((finStr == null) || (finStr.length() <= 0)) {
			// A null or empty string is reported with an empty error code, ahead of all coded
			// checks. A null input shows as 'null' in the message.
			throw new FinFormatException("", "FIN/VIN is not valid: '" + finStr + "'");
		}

		// string length has to be at least 6
		if (finStr.length() < 6) {
			// The checks run in a fixed order and only the first broken rule is reported. For
			// example, a 20-character string containing a space reports IF.02X, not IF.03X.
			throw new FinFormatException("INDIAES.IF.01X", "Wrong FIN string format. The length of this string is less then 6 characters.");
		}

		// empty character not allowed
		if (finStr.indexOf(' ') != -1) {
			throw new FinFormatException("INDIAES.IF.02X", "Wrong FIN string format. Space characters are not allowed inside the FIN string.");
		}

		// string length has to be smaller or equal to 17
		if (finStr.length() > 17) {
			throw new FinFormatException("INDIAES.IF.03X", "Wrong FIN string format. The length of this string is bigger then 17 characters.");
		}

		// separator characters are not allowed
		for (int i = 0; i < FinSettings.SEPARATORS.length; i++) {
			// Separators are checked before the character pattern so they get their own code, 04X,
			// rather than the general 07X.
			if (finStr.indexOf(FinSettings.SEPARATORS[i]) != -1) {
				throw new FinFormatException("INDIAES.IF.04X", "Wrong FIN string format. Separator character '" + FinSettings.SEPARATORS[i]
						+ "' is not allowed inside the FIN string.");
			}
		}

		// the FIN can not contain the letters I, O, Q.
		if (!Pattern.matches("[A-HJ-NPR-Z0-9]*", finStr)) {
			// Only uppercase A-Z without I, O and Q, plus digits, pass. Lowercase input is
			// rejected here.
			throw new FinFormatException("INDIAES.IF.07X", "Wrong FIN string format. FIN string contains not allowed characters.");
		}
	}//end of method

	/**
	 * Check if the given fin is a VIN or not. This implementation goes by the following rules to make it decision: <br>
	 * When there is a letter from the 4th to 9th position, a VIN is assumed.
	 *
	 * @param finStr
	 *            FIN or VIN string
	 * @return true if the string is a VIN, false if the string is a FIN
	 */
	public static boolean isVin(String finStr) {

		// A null input throws when its length is read. Strings shorter than 5 characters are never
		// treated as a VIN.
		boolean vin = false;

		// VIN check
		if (finStr.length() >= 5) {

			// check in char 4 to 9 if there is a letter
			int charlimit = 9;
			// The scan covers indexes 3 to 8 (positions 4 to 9). For example, a 7-character string
			// is scanned at indexes 3 to 6 only.
			if (finStr.length() < charlimit) {
				charlimit = finStr.length();
			}
			// The loop stops at the first letter found. Character.isLetter also accepts non-ASCII
			// letters.
			for (int i = 3; !vin && i < charlimit; i++) {
				if (Character.isLetter(finStr.charAt(i))) {
					vin = true;
				}
			}
		}

		return vin;
	}//end of method

	/**
	 * Check if the given FIN string is a mixed org VIN or not.
	 *
	 * @param finStr
	 *            FIN or VIN string
	 * @return true if the string is a mixed org VIN, false if the string is not a mixed org VIN
	 */
	public static boolean isMixedVinFin(String finStr) {

		// wmi check
		if (finStr.length() < 3) {
			return false;
		}

		// Unlike AbstractFinDecoder.decodeWmi, the WMI is not uppercased here, so the set lookup
		// is case-sensitive.
		String wmi = finStr.substring(0, 3);

		Set<String> mixedWmis = FinSettings.getInstance()
										   .getMixedVinFins();
		// A null settings set means that no WMI is mixed.
		if ((mixedWmis != null) && mixedWmis.contains(wmi)) {
			return true;
		} else {
			return false;
		}
	}//end of method


	/**
	 * Check if a given fin is a known complete fin (17 chars)
	 *
	 * @param finStr    string that has to be checked.
	 * @return
	 *            boole if given fin can be used as a complete fin
	 */
	public static boolean isValidCompleteFin(String finStr) {
        // Uses the same character rule as checkFormat but requires exactly 17 characters. Null
        // returns false.
        if ((finStr != null) && (finStr.length() == 17)) {
            // 17 char. FIN strings are useable without additional inputs since they are complete
            if (Pattern.matches("[A-HJ-NPR-Z0-9]*", finStr)) {
                return true;
            } else {
                return false;
            }
        }
		return false;
	}

	/**
	 * Check if a given string is a modelgroup or not.<br>
	 *
	 * Note: returns false if the string is not a modelgroup.
	 *
	 * @param modelRange
	 *            model range
	 * @return true if the given model range is a model group, false otherwise
	 */
	public static boolean isModelGroup(String modelRange) {

		// get the commercial vehicle and index model groups
		Set<String> cvModelgroups = FinSettings.getInstance()
											   .getCvMgIds();
		Set<String> indexModelGroups = FinSettings.getInstance()
												  .getIndexMgIds();

		// Both sets are read from the settings on every call.
		return isModelGroup(modelRange, cvModelgroups, indexModelGroups);
	}

	/**
	 * Check if a given string is a modelgroup or not.<br>
	 *
	 * Note: returns false if the string is not a modelgroup.
	 *
	 * @param modelRange model range
	 * @param cvModelgroups commercial vehicle modelgroups
	 * @param indexModelGroups modelgroups from index
	 * @return true if the given model range is a model group, false otherwise
	 */
	public static boolean isModelGroup(String modelRange, Set<String> cvModelgroups, Set<String> indexModelGroups) {

		// Check if modelgroup is a commercial vehicle modelgroup
		if ((cvModelgroups != null) && cvModelgroups.contains(modelRange)) {
			// A null set counts as empty, and either set matching is enough.
			return true;
		}
		// Check if modelrange is a modelgroup from indexing
		else if ((indexModelGroups != null) && indexModelGroups.contains(modelRange)) {
			return true;
		}

		return false;
	}

}//end of class
