package com.beltefen.indiaes.iframe.vehiclecontext.fin.decoder;

import com.beltefen.indiaes.iframe.vehiclecontext.fin.FinSettings;
import com.beltefen.indiaes.iframe.vehiclecontext.fin.exception.FinDecodingException;
import com.beltefen.indiaes.iframe.vehiclecontext.fin.logging.ApplicationLogger;

import java.util.Locale;
import java.util.Map;

/**
 * Implements VIN decoding based on the VIN settings and the body type mappings.<br>
 *
 */
public class FinDecoderVinChinaEvo extends AbstractFinDecoder {

	private static final ApplicationLogger LOGGER;

	static {
		LOGGER = ApplicationLogger.getLogger(FinDecoderVinChinaEvo.class);
	}

	/**
	 * Start the decoding process.
	 *
	 * @param fin FIN String
	 */
	public FinDecoderVinChinaEvo(String fin) {
		super(fin);
		// type VIN
		setType(3);
	}

	/**
	 * Decode VIN.
	 *
	 * @return resulting DecodedFIN object or null, if VIN cannot be decoded
	 * @throws FinDecodingException in case digit 10 of the VIN is not defined.
	 */
	public FinContainer decode() throws FinDecodingException {

		FinContainer finObj = null;
		String modelRange = null;
		String model = null;

		// get model range

		String mappingValue = decodeModelRange();

		// decodeModelRange never returns null here, because "000" stands in for an unknown range
		// and leads to a null result.
		if (!EMPTY_MODELRANGE.equals(mappingValue)) {

			// check for mapping to model instead of model range
			if (mappingValue.length() == 7) {
				// A 7-character mapping value is a full model, for example "203.046", and its
				// first three characters, "203", are the range.
				model = mappingValue;
				modelRange = model.substring(0, 3);
			} else {
				modelRange = mappingValue;
				// decode model
				if (getFin().length() >= 8) {
					String decoded = decodeModel();
					// "" means digit 10 was needed but missing, so no model is set. "0" is not
					// filtered out and yields, for example, "203.0".
					if (!"".equals(decoded)) {
						model = modelRange + MODEL_SEPERATOR + decoded;
					}
				}
			}
		}
		// Returns null when the model range is unknown, so callers must handle null.
		if (!EMPTY_MODELRANGE.equals(modelRange) && modelRange != null) {
			finObj = createFin(modelRange, model);
		}
		return finObj;

	}//end of method

	/**
	 * Get the model range for a VIN string.
	 *
	 * @return The decoded model range, or EMPTY_MODELRANGE if not known.
	 */
	protected String decodeModelRange() {

		String modelRange = null;
		// Characters 4 to 6, uppercased, form the key. FINs shorter than 6 characters use the key
		// "".
		String modelRangeKey = (getFin().length() >= 6) ? getFin().substring(3, 6).toUpperCase() : "";

		// look-up model range in FIN-settings property map
		Map<String, Map<String, String>> wmiTable = FinSettings.getInstance()
															   .getVINData();
		// An unknown WMI or key leaves the value null, which becomes "000".
		if (wmiTable.containsKey(getWmi())) {
			modelRange = (wmiTable.get(getWmi())).get(modelRangeKey);
		}

		return super.finalizeDecodeModelRange(modelRange);
	}

	/**
	 * Get the model for a VIN string.<br>
	 * Note that decoding model is only possible if a bodytype mapping is available for supplied VIN.
	 *
	 * @return The decoded model ("" if decoded VIN is to short, "0" if no decoding is supported).
	 * @throws FinDecodingException in case digit 10 of the VIN is not defined.
	 */
	protected String decodeModel() throws FinDecodingException {
		String vinBody = EMPTY_MODEL;

		// body type mapping for digit 8
		Map<String, Map<String, String>> bodyTypeMap = FinSettings.getInstance()
																   .getBodyTypeMappingData(8);
		char chinaDigit8 = getFin().charAt(7);
		// The digit 8 mapping is tried first. A result of "0" falls through to the per-WMI
		// property search.
		vinBody = FinSettings.resolveBodyTypeForWmi(bodyTypeMap, String.valueOf(chinaDigit8), getWmi());

		if (EMPTY_MODEL.equals(vinBody)) {

			// body type can only be decoded if identical WMI settings exist for prefix

			StringBuffer prefix = new StringBuffer("vin.body.type");
			prefix.append(".");
			prefix.append(getWmi().toLowerCase(Locale.US));

			// for WMI look for matching property
			Map<String, String> specialCase = FinSettings.getInstance()
														  .getPropsFilteredOnPrefix(prefix.toString() + ".6");

			// Each pass narrows the properties by positions 6, 7 and 8, building keys such as
			// vin.body.type.<wmi>.6.<c>.7.<c>.8.<c>. The loop stops early once no property is
			// left.
			for (int i = 5; i < 8 && specialCase.size() != 0; i++) {
				char currentBodyChar = getFin().charAt(i);
				prefix.append(".");
				prefix.append(String.valueOf(i + 1));
				prefix.append(".");
				prefix.append(String.valueOf(currentBodyChar).toLowerCase(Locale.US));
				specialCase = FinSettings.filterOnPrefix(prefix.toString(), specialCase);
			}
			vinBody = specialCase.get(prefix.toString());

			if (vinBody != null) {
				return vinBody;
			} else if (specialCase.size() >= 1 && getFin().length() >= 10) {
				// Positions 6 to 8 matched, but only longer keys exist, so digit 10 (index 9) is
				// appended as ".10.<c>". An unmatched digit 10 throws.
				char manufYear = getFin().charAt(9);
				prefix.append(".10.");
				prefix.append(String.valueOf(manufYear).toLowerCase(Locale.US));
				vinBody = specialCase.get(prefix.toString());
				if (vinBody == null) {
					LOGGER.info("XENTRY.FIN.0002", "Digit 10 of supplied VIN is not defined.");
					throw new FinDecodingException("INDIAES.IF.06X", "Digit 10 of supplied VIN is not defined: " + getFin());
				}
				return vinBody;
			} else if (specialCase.size() >= 1 && getFin().length() < 10) {
				// The VIN is too short for the digit 10 lookup, so "" tells decode to set no
				// model.
				return ""; //return empty string, model can't be decoded
			} else {
				// Reached only when no property is left, so vinBody is null here.
				return EMPTY_MODEL;
			}
		} else {
			return vinBody;
		}
	}

}
