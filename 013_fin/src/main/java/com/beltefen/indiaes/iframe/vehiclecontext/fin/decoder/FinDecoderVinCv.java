package com.beltefen.indiaes.iframe.vehiclecontext.fin.decoder;

import com.beltefen.indiaes.iframe.vehiclecontext.fin.FinSettings;
import com.beltefen.indiaes.iframe.vehiclecontext.fin.ModelGroup;
import com.beltefen.indiaes.iframe.vehiclecontext.fin.logging.ApplicationLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Implements VIN decoding for commercial vehicles. Decodes the model range and optionally the modelgroup.
 * <p/>
 *
 */
public class FinDecoderVinCv extends AbstractFinDecoder {

	private static final ApplicationLogger LOGGER;

	static {
		LOGGER = ApplicationLogger.getLogger(FinDecoderVinCv.class);
	}

	/**
	 * Start the decoding process.
	 *
	 * @param fin FIN String
	 */
	public FinDecoderVinCv(String fin) {
		super(fin);
		// type commercial vehicle VIN
		setType(4);
	}

	/**
	 * Decode VIN type for CV vehicles.
	 *
	 * @return resulting FinContainer with model range and model group OR null, if VIN can't be decoded.
	 */
	public FinContainer decode() {

		FinContainer finObj = null;

		// decode model range and model group
		String modelRange = decodeModelRange();
		// The model group is decoded before finalizing, so a null range is not looked up as "000".
		// It also comes before createFin because it may set type 5, which createFin copies.
		ModelGroup modelGroup = decodeModelGroup(modelRange);
		modelRange = super.finalizeDecodeModelRange(modelRange);
		if (!EMPTY_MODELRANGE.equals(modelRange)) {
			// Commercial vehicles have no model, so createFin stores "".
			finObj = createFin(modelRange, null);
			// May be null when the range is not a commercial vehicle model group id.
			finObj.setModelGroup(modelGroup);
		}
		return finObj;

	}//end of method

	/**
	 * Get the model range for a VIN string.
	 *
	 * @return The decoded model range, or null if not known.
	 */
	@Override
	protected String decodeModelRange() {

		String decodedModelRange = null;

		// do we have enough characters.
		if ((getFin().length() >= 6) && FinSettings.getInstance()
												   .getCvWMIs() != null && FinSettings.getInstance()
																					  .getCvWMIs()
																					  .contains(getWmi())) {

			// Decode Commercial Vehicles by using mapping from Letter in Position 5 to Model Range
			String division = "";
			// Stays "" when no division lists the WMI, giving keys such as ".5.K".
			boolean found = false;
			Map divisionWMIs = FinSettings.getInstance()
										  .getCvDivisions();
			// The first division listing the WMI wins, so the map's iteration order decides if a
			// WMI appears in two divisions.
			for (Iterator iter = divisionWMIs.entrySet()
											 .iterator(); iter.hasNext(); ) {
				Map.Entry divWMIs = (Map.Entry) iter.next();
				String wmis = (String) divWMIs.getValue(); // wmis for such a division
				if (wmis != null) {
					StringTokenizer tokenizer = new StringTokenizer(wmis, ",");
					while (tokenizer.hasMoreElements()) {
						// Entries are trimmed and uppercased, so a list "wdb , WDC" matches the
						// WMI "WDB".
						if (getWmi().equals(((String) tokenizer.nextElement()).trim()
																			  .toUpperCase())) {
							division = (String) divWMIs.getKey();
							found = true;
							break;
						}
					}
					if (found) {
						break;
					}
				}
			}
			// For example, division "d1" with 'K' at position 5 gives "d1.5.K". The FIN letter's
			// case is not changed.
			StringBuffer mappingKey = new StringBuffer(division + ".");
			// mapping key: <division>.5.<letter in position 5>
			mappingKey.append("5.").append(getFin().charAt(4));
			decodedModelRange = FinSettings.getInstance()
													.getCvMappings()
													.get(mappingKey.toString());

			// If decodedModelrange not found in Letter of pos5 in VIN,
			// decode Letter of pos 6 in VIN
			if (decodedModelRange == null || "".equals(decodedModelRange)) {
				// The fallback extends the key rather than replacing it, giving "d1.5.K.6.L".
				mappingKey.append(".");
				mappingKey.append("6.").append(getFin().charAt(5));

				decodedModelRange = FinSettings.getInstance()
														.getCvMappings()
														.get(mappingKey.toString());
			}

			LOGGER.debug("decoded commercial vehicle modelrange: " + decodedModelRange);
			return decodedModelRange;

		}

		// Null when the FIN is shorter than 6 characters or the WMI is not a commercial vehicle
		// WMI, so decode returns null.
		return decodedModelRange;

	}

	@Override
	protected String decodeModel() {
		// no model decoding for CV
		return null;
	}

	/**
	 * Get the model group for a VIN string.
	 *
	 * @param modelGroupId fin decoded modeldata
	 * @return ModelGroup The decoded model group, or null if not known.
	 */
	private ModelGroup decodeModelGroup(String modelGroupId) {

		ModelGroup mGroup = null;

		if ((modelGroupId != null) && !"".equals(modelGroupId) && FinSettings.getInstance()
																			 .getCvMgIds()
																			 .contains(modelGroupId)) {

			LOGGER.debug(modelGroupId + " is an enabled modelgroup.");
			// setting modelgroup supported the type to commercial vehicle VIN mapped to modelgroup
			setType(5);

			// "modelranges" and "name" are read from the group's properties after the model group
			// id prefix is removed from their keys.
			Map<String, String> mGroupProps = FinSettings.removePrefixFromKeys(FinSettings.filterOnPrefix(modelGroupId,
																			   FinSettings.getInstance()
																						  .getCvMGroups()), modelGroupId);
			String mgRanges = mGroupProps.get("modelranges");
			String mgName = mGroupProps.get("name");

			// fill list of modelrnages
			ArrayList<String> mRangesList = new ArrayList<String>();
			if (mgRanges != null && !"".equals(mgRanges)) {
				// Ranges are separated by "|", and StringTokenizer skips empty tokens, so "A|B||C"
				// gives [A, B, C].
				StringTokenizer tokenizer = new StringTokenizer(mgRanges, "|");
				while (tokenizer.hasMoreElements()) {
					mRangesList.add(tokenizer.nextToken());
				}
			}

			// create class
			mGroup = new ModelGroup(modelGroupId, mgName, mRangesList);
			LOGGER.debug("Found " + modelGroupId + " in modelgroup settings: name: " + mgName + " modelranges: " + mgRanges);

		}
		return mGroup;

	}
}
