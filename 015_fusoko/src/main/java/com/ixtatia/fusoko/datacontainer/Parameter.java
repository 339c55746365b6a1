/*
 * Models one parameter in one of two forms: a name, value and unit as strings, or a part number
 * held as SachnummerData. The String constructor parses its input with type SNR_PARAM and keeps
 * the result only if it validates. hasParNameValue and hasParSnr let callers find out which form
 * is filled.
 */
package com.ixtatia.fusoko.datacontainer;

import com.ixtatia.fusoko.utils.TruckEventLogger;

public class Parameter implements PreDocConstantsIfc 
{
	public static final TruckEventLogger logger = TruckEventLogger.getInstance();
	
	private String parName = "";
	private String parValue = "";
	private String parUnit = "";
	private SachnummerData parSnr = null;
	private String meaning = null;
	
	public Parameter(String pName, String pValue, String pUnit)
	{
		parName = pName;
		parValue = pValue;
		parUnit = pUnit;
	}
	
	public Parameter(SachnummerData pSnr)
	{
		parSnr = pSnr;
	}
	
	/**
	 * Null or invalid input leaves parSnr null, so hasParSnr returns false and both string getters
	 * return null.
	 */
	public Parameter(String Snr_Zgs)
	{
		if(Snr_Zgs != null)
		{
			SachnummerData snr = new SachnummerData(Snr_Zgs, SNR_TYPE.SNR_PARAM);
			if(snr.isSnrValide())
				parSnr = snr;
		}
	}
	
	public boolean hasParNameValue()
	{
		// The name and the value must both be non-null and non-empty. The unit is not checked.
		if(parName != null && parValue != null && parName.length() > 0 && parValue.length() > 0)
			return true;
		return false;
	}
	
	public String getParName() {
		return parName;
	}

	public void setParName(String parName) {
		this.parName = parName;
	}

	public String getParValue() {
		return parValue;
	}

	public void setParValue(String parValue) {
		this.parValue = parValue;
	}

	public String getParUnit() {
		return parUnit;
	}

	public void setParUnit(String parUnit) {
		this.parUnit = parUnit;
	}
	
	public boolean hasParSnr()
	{
		// Validity is checked again here, so a part number passed in through setParSnr or the
		// SachnummerData constructor counts as absent if it fails validation. getParSnr still
		// returns that object.
		if(parSnr != null && parSnr.isSnrValide())	
			return true;
		return false;
	}

	public SachnummerData getParSnr() {
		return parSnr;
	}
	
	public String getParSnrAsString()
	{
		if(parSnr != null)
			return parSnr.getSachnummer();
		return null;
	}
	
	public String getParSnrZgsAsString()
	{
		if(parSnr != null)
			return parSnr.getSachnummerMitZGS();
		return null;
	}

	public void setParSnr(SachnummerData parSnr) {
		this.parSnr = parSnr;
	}

	public String getMeaning() {
		return meaning;
	}

	public void setMeaning(String meaning) {
		this.meaning = meaning;
	}
	
}
