/*
 * Holds BatteryDiag display strings as static constants, made of fixed punctuation literals plus
 * texts fetched through TextBlockMapper for TBIDs entries. Every lookup runs once, when the class
 * is first initialized, so the constants keep the texts found at that moment. A lookup that finds
 * nothing leaves the default text prefixed with "## " in the constant. Some constants join two
 * lookups or fill a "{0}" placeholder with a fixed argument.
 */
package com.ixtatia.fusoko.batterydiag3.text;

/**
 * Constants class for BatteryDiag text blocks
 */
@SuppressWarnings("javadoc")
public final class BatteryDiag3Text {

	public static final String TXT_SPACE = " "; //$NON-NLS-1$
	public static final String TXT_LEFT_PARENTHESIS = "("; //$NON-NLS-1$
	public static final String TXT_RIGHT_PARENTHESIS = ")"; //$NON-NLS-1$
	public static final String TXT_NO_VALUE = "---"; //$NON-NLS-1$
	public static final String TXT_LABEL_VALUE_SEPARATOR = ": "; //$NON-NLS-1$
	public static final String TXT_HYPHEN = " - "; //$NON-NLS-1$
	public static final String TXT_DURATION_UNIT = "min";

	/**
	 * Every TBIDs id is neither 0 nor -1, so each lookup goes through FuSoKoCommon. An empty
	 * result yields "## " plus the default text, for example "## Filter" for FILTER.
	 */
	public static final String TXT_OVERVIEW = TextBlockMapper.getText(TBIDs.OVERVIEW);
	public static final String TXT_DATA_RECORD = TextBlockMapper.getText(TBIDs.DATA_RECORD);
	public static final String TXT_FILTER = TextBlockMapper.getText(TBIDs.FILTER);
	public static final String TXT_DATASET_EMPTY = TextBlockMapper.getText(TBIDs.NO_ENTRY);
	public static final String TXT_CONSPICUOUS_DATA_RECORDS = TextBlockMapper.getText(TBIDs.CONSPICUOUS_DATA_RECORDs);
	
	public static final String TXT_PARKING_TIME = TextBlockMapper.getText(TBIDs.PARKING_TIME);
	/**
	 * Built from two separate lookups joined with " (" and ")", giving the parking-time text
	 * followed by the rounded-values text in parentheses.
	 */
	public static final String TXT_PARKING_TIME_ROUNDED = TextBlockMapper.getText(TBIDs.PARKING_TIME) + " (" + TextBlockMapper.getText(TBIDs.ROUNDED_VALUES) + ")"; 
	
	public static final String TXT_DRIVING_TIME = TextBlockMapper.getText(TBIDs.DRIVING_TIME);
	public static final String TXT_DRIVING_TIME_ROUNDED = TextBlockMapper.getText(TBIDs.DRIVING_TIME) + " (" + TextBlockMapper.getText(TBIDs.ROUNDED_VALUES) + ")"; 

	public static final String TXT_INDIVIDUAL_VALUES_DRIVE = TextBlockMapper.getText(TBIDs.INDIVIDUAL_VALUES_DRIVE);
	public static final String TXT_INDIVIDUAL_VALUES_PARK = TextBlockMapper.getText(TBIDs.INDIVIDUAL_VALUES_PARK);
	public static final String TXT_CHARGE_BALANCE = TextBlockMapper.getText(TBIDs.CHARGE_BALANCE);
	public static final String TXT_CHARGE_BALANCE_DRIVE = TextBlockMapper.getText(TBIDs.CHARGE_BALANCE_DRIVE);
	public static final String TXT_CHARGE_BALANCE_PARK = TextBlockMapper.getText(TBIDs.CHARGE_BALANCE_PARK);
	public static final String TXT_POSSIBLY_IMPLAUSIBLE = TextBlockMapper.getText(TBIDs.POSSIBLY_IMPLAUSIBLE);
	/**
	 * TXT_POSSIBLY_IMPLAUSIBLE must be declared above this line, because a non-constant static
	 * field cannot be read by simple name before its declaration. The park-balance text is looked
	 * up a second time here instead of reusing TXT_CHARGE_BALANCE_PARK.
	 */
	public static final String TXT_CHARGE_BALANCE_PARK_TOO_HIGH = TextBlockMapper.getText(TBIDs.CHARGE_BALANCE_PARK) + 
						" (" + TXT_POSSIBLY_IMPLAUSIBLE + ")"; 
	
	public static final String TXT_PARKING_CYCLE = TextBlockMapper.getText(TBIDs.PARKING_CYCLE);
	public static final String TXT_DRIVING_CYCLE = TextBlockMapper.getText(TBIDs.DRIVING_CYCLE);
	public static final String TXT_NUMBER = TextBlockMapper.getText(TBIDs.NUMBER);

	/**
	 * The String-parameter overload replaces "{0}" in the fetched text with "1min". With the
	 * default template this gives "Fahrtdauer < 1min".
	 */
	public static final String TXT_DRIVE_DURATION_LOWER_1_MIN = TextBlockMapper.getText(TBIDs.DRIVE_DURATION, "1" + TXT_DURATION_UNIT);
	public static final String TXT_PARK_DURATION_LOWER_1_MIN = TextBlockMapper.getText(TBIDs.PARK_DURATION, "1" + TXT_DURATION_UNIT);

	/**
	 * The same CIRCUIT template is filled three times, giving "Klemme 15C", "Klemme 15R" and
	 * "Klemme 15" from the default text.
	 */
	public static final String TXT_CIRCUIT_15C = TextBlockMapper.getText(TBIDs.CIRCUIT, "15C");
	public static final String TXT_CIRCUIT_15R = TextBlockMapper.getText(TBIDs.CIRCUIT, "15R");
	public static final String TXT_CIRCUIT_15 = TextBlockMapper.getText(TBIDs.CIRCUIT, "15");

	/**
	 * Fills "{0}" in the NACHLADEN_GESPERRT text with "12". If the fetched text has no "{0}", it
	 * is returned unchanged.
	 */
	public static final String TWELVE_V_NACHLADEN_GESPERRT = TextBlockMapper.getText(TBIDs.NACHLADEN_GESPERRT, "12");
	
	public static final String TXT_READOUT_DATE = TextBlockMapper.getText(TBIDs.READOUT_DATE);
	public static final String TXT_STORED_DATA = TextBlockMapper.getText(TBIDs.STORED_DATA);
	public static final String TXT_TOTAL_DISTANCE = TextBlockMapper.getText(TBIDs.TOTAL_DISTANCE);
	public static final String TXT_SOC_DRIVE_START = TextBlockMapper.getText(TBIDs.SOC_DRIVE_START);
	public static final String TXT_SOC_DRIVE_END = TextBlockMapper.getText(TBIDs.SOC_DRIVE_END);
	public static final String TXT_TRAVELED_DISTANCE = TextBlockMapper.getText(TBIDs.TRAVELED_DISTANCE);
	public static final String TXT_DETAILS = TextBlockMapper.getText(TBIDs.DETAILS);
	public static final String TXT_AVERAGE_VOLTAGE = TextBlockMapper.getText(TBIDs.AVERAGE_VOLTAGE);


	/**
	 * As the only constructor, this private one stops instantiation, so the class is used only
	 * through its static constants.
	 */
	private BatteryDiag3Text() {
		// hidden constructor
	}
}
