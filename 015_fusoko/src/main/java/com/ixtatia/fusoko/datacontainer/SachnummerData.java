package com.ixtatia.fusoko.datacontainer;

import com.ixtatia.fusoko.utils.TruckEventLogger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds a 10-digit item number (sSnr) and a 3-digit production number (sZgs) with its SNR_TYPE. If
 * parsing fails, sSnr stays "" and sZgs stays "001".
 */
public class SachnummerData implements PreDocConstantsIfc {

	/**
	 * Only the item number is checked here; sZgs_ is stored unchecked once the item number passes.
	 */
	public SachnummerData(String sSachnummer_, String sZgs_, SNR_TYPE snrType) {
		createSachnummerData(sSachnummer_, sZgs_);
		this.snrType = snrType;
	}
	
	/**
	 * Constructor to create a SachnummerData object from a String with a 10 or 13 characters long item number and/or
	 * production number. In both cases any leading "A" is ignored.
	 * 
	 * The 13 char long item number consists of a 10 char long item number and a 3 char long production number.
	 * 
	 * @param sSachnummerWithZGS_
	 */
	public SachnummerData(String sSachnummerWithZGS_, SNR_TYPE snrType) {
		String sSnr_;
		String sZgs_;
		
		sSnr_ = "";
		sZgs_ = "";
		
		// Null or input under 10 characters leaves both parts empty, so the object stays invalid.
		if ((sSachnummerWithZGS_ != null) && (sSachnummerWithZGS_.length() > 9)) {
			// the format of the part number can be:
			// _"XXXXXXXXXX"
			// _"XXXXXXXXXX_ZZZ
			// _"AXXXXXXXXXX"
			// _"AXXXXXXXXXX_ZZZ
			
			String s1 = sSachnummerWithZGS_.substring(0, 1);
			if (s1.equalsIgnoreCase("A")) {
				// remove leading "A" => "XXXXXXXXXX_ZZZ" or "XXXXXXXXXX"
				s1 = sSachnummerWithZGS_.substring(1);
			}
			else {
				// use item number as it is => "XXXXXXXXXX_ZZZ" or "XXXXXXXXXX"
				s1 = sSachnummerWithZGS_;
			}
			
			// there is maybe a '_' between item number and production number, so we split
			// the string at that position. In case there is no '_' we get an array of length 1.
			String[] atmp = s1.split("\\_");
			// With no '_' and no three trailing characters, the production number defaults to
			// "001".
			sSnr_ = s1;
			sZgs_ = "001";
			
			// "A1234567890_002" becomes "1234567890" and "002". Parts after a second '_' are
			// dropped. A trailing "_" gives a length-1 array, because split drops trailing empty
			// strings.
			if (atmp.length > 1) {
				// the part number includes the '_' between item number and production number
				sSnr_ = atmp[0];	// item number
				sZgs_ = atmp[1];	// production number
			}
			else if (s1.length() > 9) {
				// the item number has a length greater than 9 characters
				sSnr_ = s1.substring(0, 10);
				
				// "1234567890123" gives "1234567890" and "123". Lengths 11 and 12 keep "001".
				if (s1.length() > 12) {
					// there are at least 3 characters after the item number, so we take those 3
					// characters ignoring surplus characters.
					sZgs_ = s1.substring(10, 13); 
				}
			}
		}
		
		createSachnummerData(sSnr_, sZgs_);
		this.snrType = snrType;
	}

	/**
	 * On a null or badly formatted number this returns early, so bValid stays false. A second
	 * leading "A" is stripped here as well.
	 */
	private void createSachnummerData( String sSachnummer, String sZgs) {
		String   snr;
		
		if (sSachnummer == null) {
			logger.warn(this.getClass(), "Creating of VpSachnummerData with null parameters --> Sachnummer is NULL");
			return ;
		}
		
		snr = sSachnummer ;
		
		// At 2 characters or fewer the whole string is compared to "A", so "A" alone becomes ""
		// and fails the format check.
		if(sSachnummer.length() > 2) {
			snr = sSachnummer.substring(0, 1);
		}
		
		if (snr.equalsIgnoreCase("A")) {
			snr = sSachnummer.substring(1);
		} else {
			snr = sSachnummer;
		}
		
		// Spaces are removed before the check, so "12345 67890" is accepted as "1234567890".
		snr = snr.replaceAll(" ", "");
		
		if (! isSnrFormatOk(snr) ) {
			logger.warn(this.getClass(), "Format of Sachnummer:\"" + snr + "\" is wrong");
			return ;
		}
		
		sSnr = snr ;
		this.sZgs = sZgs ;
		bValid = true;
	}


	private boolean isSnrFormatOk(String sSachnummer) {
		boolean   bFormatOk;
		Matcher   m;
		
		bFormatOk = false;
		
		if( sSachnummer == null || "".equals(sSachnummer)) {
			// null or empty is not OK
			bFormatOk = false;
		}
		else {
			// continue our verification
			m = patternFwSnr.matcher(sSachnummer);
			if (m.matches()) {
				bFormatOk = true;
			}
		}
		
		return bFormatOk;
	}


	private boolean isZgsFormatOk(String sZgs) {
		boolean   bFormatOk;
		Matcher   m;
		
		bFormatOk = false;
		
		if( sZgs == null || "".equals(sZgs)) {
			bFormatOk = false;
 		} else {
			m = patternFwZgs.matcher(sZgs);
			if (m.matches())
				bFormatOk = true;
		}
			
		return bFormatOk;
	}


	private SachnummerData() {
		super();
	}


	public String getSachnummer() {
		return sSnr ;
	}

	/**
	 * This re-runs the format check and returns "" for an invalid number, never "_001".
	 */
	public String getSachnummerMitZGS() {
		if (isSnrValide()) {
			return sSnr + "_" + sZgs;
		}
		else {
			return "";
		}
	}

	/**
	 * Unlike the constructors, this neither strips "A" nor removes spaces. A rejected value leaves
	 * sSnr unchanged.
	 */
	public void setSachnummer(String sSachnummer) {
		
		if (! isSnrFormatOk(sSachnummer)) {
			logger.error(this.getClass(), "Format of Sachnummer: '" + sSachnummer + "' is wrong");
			return ;
		}
		
		sSnr = sSachnummer;
		
	}

	public String getZgs() {
		return sZgs ;
	}
	public void setZgs(String sZgs) {
		
		if (! isZgsFormatOk(sZgs)) {
			logger.error(this.getClass(), "Format of Zgs: '" + sZgs + "' is wrong");
			return ;
		}
		
		this.sZgs = sZgs;
		
	}
	/**
	 * Pads to three digits: 5 gives "005" and 42 gives "042". This is not checked against
	 * patternFwZgs, so 1234 is stored as "1234".
	 */
	public void setZgs(int iZgs) {
		String sZgs ;
		sZgs = Integer.toString(iZgs);
		if (sZgs != null) {
			if (sZgs.length() < 3) {
				sZgs = "0" + sZgs;
			}
			if (sZgs.length() < 3) {
				sZgs = "0" + sZgs;
			}
			
			this.sZgs = sZgs;
		}
	}

	public SNR_TYPE getSnrType() {
		return snrType;
	}


	public boolean isVCD() {
		if(snrType == SNR_TYPE.SNR_VCD) {
			return true;
		}
		return false;
	}
	
	public boolean isParameter() {
		if(snrType == SNR_TYPE.SNR_PARAM) {
			return true;
		}
		return false;
	}

	public boolean isFw() {
		if(snrType == SNR_TYPE.SNR_FW) {
			return true;
		}
		return false;
	}

	public boolean isSw() {
		if(snrType == SNR_TYPE.SNR_SW) {
			return true;
		}
		return false;
	}

	public boolean isDs() {
		if(snrType == SNR_TYPE.SNR_DS) {
			return true;
		}
		return false;
	}
	
	public boolean isHw() {
		if(snrType == SNR_TYPE.SNR_HW) {
			return true;
		}
		return false;
	}
	
	public boolean isDiag() {
		if(snrType == SNR_TYPE.SNR_DIAG) {
			return true;
		}
		return false;
	}


	/**
	 * This overwrites bValid with the current check, and so does isSnrZgsValide. bValid reflects
	 * the last call.
	 */
	public boolean isSnrValide() {
		bValid = isSnrFormatOk(sSnr);
		return bValid;
	}

	public boolean isSnrZgsValide() {
		bValid = isSnrFormatOk(sSnr) && isZgsFormatOk(sZgs);
		return bValid;
	}

	public boolean isPrototypSnr() {
		// Only an item number longer than 3 characters that starts with "999" counts.
		if ((sSnr != null) && (sSnr.length() > 3)){
			if (sSnr.startsWith("999")) {
				return true;
			}
		}
		return false;
	}

	// member functions

	public boolean isCffFileExists() {
		// The Cff accessors read and write the same fwFileExists flag.
		return fwFileExists;
	}


	public void setCffFileExists(boolean cffFileExists) {
		this.fwFileExists = cffFileExists;
	}
	
	public boolean isFwFileDownloaded() {
		return fwFileDownloaded;
	}
	
	public void setFwFileDownloaded(boolean fwFileDownloaded) {
		this.fwFileDownloaded = fwFileDownloaded;
	}


	//Data
	public final static TruckEventLogger logger = TruckEventLogger.getInstance();
	
	private        boolean               bValid = Boolean.FALSE;
	private        String                sSnr = "";
	private        String                sZgs = "001";
	private        SNR_TYPE              snrType = SNR_TYPE.SNR_UNKNOWN;

	/**
	 * The whole string must match: exactly 10 and exactly 3 ASCII digits.
	 */
	private static Pattern               patternFwSnr = Pattern.compile("[0-9]{10}");
	private static Pattern               patternFwZgs = Pattern.compile("[0-9]{3}");
	
	private boolean fwFileExists = false;
	private boolean fwFileDownloaded = false;

}
