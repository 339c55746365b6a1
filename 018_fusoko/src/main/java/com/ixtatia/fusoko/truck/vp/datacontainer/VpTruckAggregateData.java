/*
 * Holds the identity data of one aggregate and derives its BR.BM from the AIN at construction. The
 * constructor right-pads the AIN with zeros to 14 characters, takes the BM from the first six
 * digits when the AIN is exactly 14 characters and passes the six-digit check, and otherwise from
 * positions 3 to 8. For an aggregate whose equipment codes mark it as Voraus, it replaces the TTZ
 * with one shifted four months later while orgTtz keeps the input. isVpTruckAggrDataOK later
 * re-checks the AIN against either the FIN or the AIN pattern together with the BM length, and the
 * flag methods recompute their result from the stored strings on every call.
 */
package com.ixtatia.fusoko.truck.vp.datacontainer;

import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Daten eines Aggregats (AIN, Baumuster, Typ, TTZ, Codes).
 */
public class VpTruckAggregateData implements VpTruckConstantsIfc
{
	private static final TruckEventLogger logger          = TruckEventLogger.getInstance();
	private String						  sAin            = "";
	private String						  sBm             = "";
	private String						  sAggrType       = "";
	private String						  sModel          = "";
	private String						  sPartNumber     = "";
	private String						  sDiebKZ         = "";
	private String						  sTtz            = "";
	private String						  sEquipmentCodes = "";
    /**
     * Three letters, digits or underscores; applied to the first three characters of a FIN.
     */
    private final Pattern patternFirs3Types=Pattern.compile("[A-Z_0-9]{3}");
    /**
     * Matches exactly six digits; applied to positions 3 to 8 of a FIN and positions 0 to 5 of an
     * AIN.
     */
    private final Pattern patternFirs3Numerary=Pattern.compile("[0-9]{6}");
	
	/**
	 * Both flags are overwritten by each call of isRemanAggrgat or isVorausAggregat.
	 */
	private boolean bRemanAggrgat = false;
	private boolean bVorausAggregat = false;
	/**
	 * TTZ as passed to the constructor, kept unchanged when the Voraus shift replaces sTtz.
	 */
	private String orgTtz = "";
	
	public VpTruckAggregateData(String submitAin, String sAggrType_, String sModel_, String sPartNumber_,
			String sStatus_, String sTtz_, String sEquipmentCodes_)
	{
		this.sAin = submitAin;
		this.sAggrType = sAggrType_;
		this.sModel = sModel_;
		this.sPartNumber = sPartNumber_;
		this.sDiebKZ = sStatus_;
		this.sTtz = sTtz_;
		this.orgTtz = sTtz;
		this.sEquipmentCodes = sEquipmentCodes_;		
		
		if (submitAin != null)
		{
			// Padding example: "123456" becomes "12345600000000", which then yields BM "123.456".
			// An AIN longer than 14 characters is left as is and skips the format check below.
			if (submitAin.length() < 14)
			{
				for (int i = submitAin.length(); i < 14; i++)
				{
					submitAin = submitAin.concat("0");
				}

				this.sAin = submitAin;
			}

			if (submitAin.length() == 14)
			{
				if (isAinFormatOk(submitAin))
				{
					sBm = submitAin.substring(0, 3).concat(".").concat(submitAin.substring(3, 6));
					logger.debug(this.getClass(), new StringBuilder("created a VpAggregateData bean with AIN:").append(submitAin).append(" BM:").append(this.sBm).toString());
				}
				else
				{
					logger.warn(this.getClass(), new StringBuilder("AIN:\"").append(submitAin).append("\" dont equivalent to right format for AIN")
							.toString());

					sBm = "";
				}
			}

			// Fallback when the AIN check failed or the length was not 14: for a FIN of three
			// characters followed by six digits, characters 3-5 and 6-8 form the BM.
			if ("".equals(sBm))
			{
				if (submitAin.length() > 9)
				{
					sBm = submitAin.substring(3, 6).concat(".").concat(submitAin.substring(6, 9));
				}
				else
				{
					sBm = "xxx.xxx";
					logger.warn(this.getClass(), "BR.BM content is empty. set this to default value 'xxx.xxx'");
				}
			}
		}
		else
		{
			logger.error(this.getClass(), "One AIN from VeDoc is NULL.");
		}
		
		// Runs after sEquipmentCodes is set, because isVorausAggregat reads it; orgTtz was
		// captured earlier, so it keeps the unshifted value.
		if (isVorausAggregat())
		{
			logger.debug(getClass(), "Prototyp-Motor detected: " + this.sAin + ", Code: " + sEquipmentCodes);
			this.sTtz = getVorausTtz();	
			logger.debug(getClass(), "Set original TTZ '" + orgTtz + "' to the Voraus-TTZ '" + sTtz + "'");
		}
	}

	public boolean isVpTruckAggrDataOK()
	{
		if (this.sAin == null)
		{
			logger.error(this.getClass(), "the AIN in VpVehicleData is null");

			return false;
		}

		boolean bErgebnis = false;

		// A FIN needs three [A-Z_0-9] characters then six digits, an AIN six leading digits; both
		// require more than 11 characters. The BM length window of 6 to 8 also accepts the
		// constructor's fallback "xxx.xxx".
		if (isFinFormatOk(this.sAin) || isAinFormatOk(this.sAin))
		{

			if ((this.sBm.length() >= 6) && (this.sBm.length() <= 8))
			{
				bErgebnis = true;
			}
			else
			{
				logger.error(this.getClass(), new StringBuilder("BR.BM:\"").append(this.sBm).append("\" dont equivalent to right format").toString());
			}
		}

		return bErgebnis;
	}
	
    private boolean isFinFormatOk(String sFin) {

    	boolean bIsFormatOk = Boolean.FALSE;

    	if (sFin != null && !"".equals(sFin) && sFin.length() > 11) {

    		Matcher mFirs3Types = patternFirs3Types.matcher(
    			sFin.substring(0, 3));
    		Matcher mFirs6Numerary = patternFirs3Numerary.matcher(
    			sFin.substring(3, 9));

    		if (mFirs3Types.matches() && mFirs6Numerary.matches()) {
    			bIsFormatOk = Boolean.TRUE;
    		}
	    }

	    return bIsFormatOk;
	}
    
    private boolean isAinFormatOk(String sAin) {

	    boolean bIsFormatOk = Boolean.FALSE;
	    		
	    if (sAin != null && !"".equals(sAin) && sAin.length() > 11) {
	
	    	Matcher mFirs6Numerary = patternFirs3Numerary.matcher(
	    		sAin.substring(0, 6));
	  
	    	if (mFirs6Numerary.matches()) {
	    		bIsFormatOk = Boolean.TRUE;
	    	}
	    }
	    
	    return bIsFormatOk;
	}
	
	/**
	 * Leaves all fields at their initializers; reachable only inside this class.
	 */
	private VpTruckAggregateData()
	{
		
	}
	
	/**
	 * @return Returns the sAin.
	 */
	public String getFinAin()
	{
		return this.sAin;
	}

	/**
	 * @param sAin_ Setzt ein das sAin.
	 */
	public void setAin(String sAin_)
	{
		this.sAin = sAin_;
	}

	public String getBr()
	{
		String sErgebnis = "";

		// Returns the first three characters, e.g. "123" from "123.456"; a BM of three characters
		// or fewer yields an empty string.
		if (this.sBm.length() > 3)
		{
			sErgebnis = this.sBm.substring(0, 3);
		}

		return sErgebnis;
	}

	public String getBm()
	{
		return this.sBm;
	}

	public void setBm(String sBm)
	{
		this.sBm = sBm;
	}

	public String getAggregateType()
	{
		return this.sAggrType;
	}

	public void setAggregateType(String sType)
	{
		this.sAggrType = sType;
	}

	public String getModel()
	{
		return this.sModel;
	}

	public void setModel(String sModel_)
	{
		this.sModel = sModel_;
	}

	public String getPartNumber()
	{
		return this.sPartNumber;
	}

	public void setPartNumber(String sPartNumber_)
	{
		this.sPartNumber = sPartNumber_;
	}

	public String getDiebKZ()
	{
		return this.sDiebKZ;
	}

	public void setDiebKZ(String sStatus_)
	{
		this.sDiebKZ = sStatus_;
	}

	public String getTTZ()
	{
		return this.sTtz;
	}
	
	public String getOriginalTtz()
	{
		return this.orgTtz;
	}
	
	private String getVorausTtz()
	{
		// Parses with pattern yyyyMMdd and adds four calendar months, so a November TTZ rolls over
		// into March of the next year; a null or empty TTZ, or one that fails to parse, is
		// returned unchanged, the latter with a warning.
		String tempTtz = sTtz;
		if ((tempTtz != null) && (tempTtz.length() > 0)) {
			try {			
				SimpleDateFormat dateFormatOfStringInDB = new SimpleDateFormat("yyyyMMdd");
				Date d1 = dateFormatOfStringInDB.parse(sTtz);				  
				Calendar myCal = new GregorianCalendar();
				myCal.setTime(d1);
				myCal.add(Calendar.MONTH, 4);
				d1 = myCal.getTime();
				tempTtz = dateFormatOfStringInDB.format(d1);
			} catch (ParseException nfe) {
				logger.warn(this.getClass(),
						"[" + this.getFinAin() + "] " + "Exception while Parsing of TTZ value '" + sTtz + "' -> "
								+ nfe.getLocalizedMessage());
				tempTtz = sTtz;
			}
		}
		return tempTtz;
	}

	public void setTTZ(String sTtz_)
	{
		this.sTtz = sTtz_;
	}

	public String getCodes()
	{
		return this.sEquipmentCodes;
	}
    
	public void setCodes(String Codes)
	{
		this.sEquipmentCodes = Codes;
	}
	
	public String getBmDokuFormat()
	{
		String sErgebnis = "";

		// Example: "123.456" becomes "D123456"; the dot at index 3 is skipped, and a BM of six
		// characters or fewer gives an empty string.
		if (this.sBm.length() > 6)
		{
			sErgebnis = "D" + this.sBm.substring(0, 3) + this.sBm.substring(4, 7);
		}

		return sErgebnis;
	}
	
	public boolean isRemanAggrgat()
	{
		// Reset on every call, so a value stored through setRemanAggrgat is replaced the next time
		// this runs.
		this.bRemanAggrgat = false;
		
		if ((this.sAin != null) && (this.sAin.length() > 8))
		{
		    // Characters 6 and 7 of the AIN, compared with C8 and C9 ignoring case.
		    String sWerk = this.sAin.substring(6, 8);
		    if ((sWerk != null) && (sWerk.equalsIgnoreCase("C8") || sWerk.equalsIgnoreCase("C9")))
			{
				this.bRemanAggrgat = true;
				logger.debug(this.getClass(), new StringBuilder("Tausch-Motor detected: ").append(this.sAin).toString());
			}
		}

		return this.bRemanAggrgat;
	}
	
	
	public boolean isVorausAggregat()
	{
		this.bVorausAggregat = false;
		
		// Codes of three characters or fewer are not checked; longer ones qualify when they
		// contain MD35 or MD17 anywhere, as a plain substring search.
		if ((this.sEquipmentCodes != null) && (this.sEquipmentCodes.length() > 3))
		{
		    if (this.sEquipmentCodes.contains("MD35") || this.sEquipmentCodes.contains("MD17"))
			{
				this.bVorausAggregat = true;
			}
		}

		return this.bVorausAggregat;
	}
    
	public void setRemanAggrgat(boolean bRemanAggrgat_)
	{
		this.bRemanAggrgat = bRemanAggrgat_;
	}
}
