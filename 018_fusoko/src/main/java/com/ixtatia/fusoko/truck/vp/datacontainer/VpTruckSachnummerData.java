/*
 * Holds one part number (Sachnummer) with its ZGS suffix, its category (parameter, software,
 * hardware or diagnosis) and the metadata of an associated flashware file. Both public
 * constructors lead into createVpTruckSachnummerData. It stores number, ZGS and category only when
 * the number is exactly ten digits and the category is one of the four known codes. Otherwise it
 * logs, and the instance keeps its defaults: an empty number, ZGS "000" and an unknown category.
 * isSnrValide re-runs the format check on the current number at each call, and getSachnummerMitZGS
 * relies on it; the flashware fields, production flag and KDM list are plain state that callers
 * fill in afterwards.
 */
package com.ixtatia.fusoko.truck.vp.datacontainer;

import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("javadoc")
public class VpTruckSachnummerData implements VpTruckConstantsIfc
{
	public final  TruckEventLogger logger = TruckEventLogger.getInstance(); 
    /**
     * Result of the last format check; set true after a successful construction and refreshed by
     * every isSnrValide call.
     */
    private boolean         bIsSnrValid      = Boolean.FALSE;
	
    private String          sKompatibilitaet = "";
	
    private String          sSachnummer      = "";
	/**
	 * Kept when construction is rejected; the combined-string constructor supplies "001" instead
	 * when no suffix is given.
	 */
	private String			sZgs			 = "000";
	/**
	 * Category code, one of the SNR_IS_* values below; it stays SNR_IS_UNKNOWN unless construction
	 * succeeds, so a rejected instance answers false to every is* category query.
	 */
	private int				iSnrType		 = SNR_IS_UNKNOWN;
    
	//---------------------------------------------------------------------------------
	// Flashware
	//---------------------------------------------------------------------------------
	private boolean			bProdStand			 = false;
	private String			sFlashweg            = "";
	private boolean         bFlashwareCFFexists  = false; // wenn SW-Datei existiert = true
    private String 			sFlashwareCFFfullName  = "";
    private String 			sFlashwareType  = "";    
    private long 			lFlashwarePrio  = 0;
    private long 			lFlashDataStartAddress = 0;
    private long 			lFlashwareCFFsize = 0;
    /**
     * Created lazily by addKdmIni, so getKdms returns null until the first entry is added.
     */
    private ArrayList<String> kdmini  = null; 
    /**
     * Applied with matches() to the whole number, so a letter, separator or eleventh digit makes
     * the check fail.
     */
    private static Pattern patternFwSnr = Pattern.compile("[0-9]{10}");
    
    private static Pattern patternFwZgs = Pattern.compile("[0-9]{3}");
    
    public static int SNR_IS_UNKNOWN = 0;
    public static int SNR_IS_PARAM   = 1;
    public static int SNR_IS_SW      = 2;
    public static int SNR_IS_HW      = 3;
    public static int SNR_IS_DIAG    = 4;
    
   // Konstruktor
	public VpTruckSachnummerData(String sSachnummer_, String sZgs_, int iParamSwOrHw_)
	{
		this.createVpTruckSachnummerData(sSachnummer_, sZgs_, iParamSwOrHw_);
	}
	
	public  VpTruckSachnummerData (String sSachnummerWithZGS_, int iParamSwOrHw_)
	{
		String sSnr_ = "";
		String sZgs_ = "";
		
		// Null or strings of nine characters or fewer leave both parts empty, so construction
		// fails the format check and only a warning is logged.
		if (sSachnummerWithZGS_ != null && sSachnummerWithZGS_.length()>9)
		{
			// Prüfen, ob A als erstes Zeichen vorkommt
			// Fall: kommt vor
			//           -> dann A rausschneiden
			// Fall: kommt nicht vor
			//           -> dann Originalstring weiterverwenden
			String s1 = sSachnummerWithZGS_.substring(0, 1);
			if (s1.equalsIgnoreCase("A"))
			{
				s1 = sSachnummerWithZGS_.substring(1);
			}
			else
			{
				s1 = sSachnummerWithZGS_;
			}
			
			// Splits at underscores and the first two pieces become number and ZGS, e.g.
			// "1234567890_002" gives "1234567890" and "002".
			String[] atmp = s1.split("\\_");
			
			sSnr_ = s1;
			// Without an underscore the whole remainder becomes the number and the ZGS is "001",
			// not the field default "000".
			sZgs_ = "001";
			if (atmp.length>1)
			{
				sSnr_ = atmp[0];
				sZgs_ = atmp[1];
			}
		}
		createVpTruckSachnummerData(sSnr_, sZgs_, iParamSwOrHw_);
	}
	
	/**
	 * Checks in order: null number, null ZGS, ten-digit format, known category. The first failure
	 * is logged and nothing is stored, and the ZGS content itself is stored without any format
	 * check.
	 */
	private void createVpTruckSachnummerData(String sSachnummer, String sZgs, int iParamSwOrHw)
	{
			if ( sSachnummer != null) 
			{
				if ( sZgs != null)
				{
						if (isSnrFormatOk(sSachnummer))
						{
							// Only the four known category codes are accepted; SNR_IS_UNKNOWN or
							// any other value falls through to the error log.
							if ( iParamSwOrHw == SNR_IS_PARAM || iParamSwOrHw == SNR_IS_SW || iParamSwOrHw == SNR_IS_HW || iParamSwOrHw == SNR_IS_DIAG )
							{
								iSnrType = SNR_IS_UNKNOWN;
								
								if ( iParamSwOrHw == SNR_IS_PARAM )
								{ iSnrType = SNR_IS_PARAM;}
								if ( iParamSwOrHw == SNR_IS_SW )
								{ iSnrType = SNR_IS_SW;}
								if ( iParamSwOrHw == SNR_IS_HW )
								{ iSnrType = SNR_IS_HW;}
								if ( iParamSwOrHw == SNR_IS_DIAG )
								{ iSnrType = SNR_IS_DIAG;}
								
								this.sSachnummer = sSachnummer ;
								this.sZgs        = sZgs ;

								if ( iParamSwOrHw == SNR_IS_PARAM )
								{ }
								if ( iParamSwOrHw == SNR_IS_SW )
								{ }
								if ( iParamSwOrHw == SNR_IS_HW )
								{ }
								if ( iParamSwOrHw == SNR_IS_DIAG )
								{ }
     
						this.bIsSnrValid = Boolean.TRUE;
							}
							else
							{
								// Typ ist weder Param, SW, HW noch Diag
								this.logger.error(getClass(), "Type ot this Snr is not defined, not SW, not HW and not Param");
							}
						}
					else
					{
						// nur, wenn die Formatprüfung fehlgeschlagen ist, schreibe diesen Fehlereintrag
						this.logger.warn(getClass(), "Format of Sachnummer:\""+sSachnummer+"\" is wrong");
					}
				}
				else
				{
					this.logger.error(getClass(), "creating of VpSachnummerData with null parameters --> ZGS is NULL");
				}
			}
			else
			{
				this.logger.error(getClass(), "creating of VpSachnummerData with null parameters --> Sachnummer is NULL");
			}
	}	
	
	//---------------------------------------------------------------------------------
	
	/** Prüft, ob die Sachnummer die vorgegebene Formatregel einhält.
	 * 1. 10 Stelle numerary Pattern
	 * @param sSachnummer
	 * @return Boolean.TRUE falls die vorgegebene Formatregel eingehalten ist.
	 */
	private boolean isSnrFormatOk(String sSachnummer)
	{
		boolean bFormatOk = Boolean.FALSE;
		
		if (sSachnummer == null || "".equals(sSachnummer))
		{
			return bFormatOk;
		}
		
		Matcher m = patternFwSnr.matcher(sSachnummer);
		if (m.matches())
		{
			bFormatOk = Boolean.TRUE ;
		}
		return bFormatOk;
	}
	
	//-----------------------------------------------------------
	private VpTruckSachnummerData ()
	{    }
	//-----------------------------------------------------------
	//-----------------------------------------------------------
	/**
	 * @return the sKompatibilitaet
	 */
	public String getKompatibilitaet() 
	{
		return sKompatibilitaet;
	}
	/**
	 * @param sKompatibilitaet the sKompatibilitaet to set
	 */
	public void setKompatibilitaet(String sKompatibilitaet) 
	{
			// Null is logged and ignored, keeping the previous value; any other string, empty
			// included, is accepted.
			if (sKompatibilitaet==null)
			{this.logger.error(getClass(), "Format of Kompatibilitaet:\""+sKompatibilitaet + "\" is wrong");
		     return;}
			this.sKompatibilitaet = sKompatibilitaet;
	}
	//-----------------------------------------------------------
	/**
	 * @return the sSachnummer
	 */
	public String getSachnummer() 
	{
		return sSachnummer;
	}
	
	/**
	 * Joins number and ZGS with an underscore, e.g. "1234567890" and "002" give "1234567890_002".
	 * A null or empty ZGS yields the bare number, and a number failing the ten-digit check yields
	 * an empty string.
	 */
	public String getSachnummerMitZGS() 
	{
		if (isSnrValide())
		{
			if (sZgs != null && sZgs.length()>0)
			{
				return sSachnummer+"_"+sZgs;
			}
			else
			{
				return sSachnummer;
			}
		}
		else
		{
			return "";
		}
	}
	/**
	 * @param sSachnummer the sSachnummer to set
	 */
	public void setSachnummer(String sSachnummer) 
	{
		// An invalid number is logged and the previous one kept; the category is not changed here
		// in either case.
		if (isSnrFormatOk(sSachnummer))
		{
			this.sSachnummer = sSachnummer;
		}
		else
		{
			this.logger.error(getClass(), "Format of Sachnummer:\""+sSachnummer + "\" is wrong");			
		}
	}
	/**
	 * @return the sZgs
	 */
	public String getZgs() 
	{
		return sZgs;
	}
	/**
	 * @param sZgs the sZgs to set
	 */
	public void setZgs(String sZgs) 
	{
		this.sZgs = sZgs;
	}
	
	/**
	 * Left-pads to three digits: 7 becomes "007" and 42 becomes "042", while 1234 stays "1234"
	 * because each of the two checks adds at most one zero.
	 */
	public void setZgs(int iZgs)
	{
		String sZgs = Integer.toString(iZgs);
		if(sZgs!=null){
			if(sZgs.length()<3){
				sZgs="0"+sZgs;
			}
			if(sZgs.length()<3){
				sZgs="0"+sZgs;
			}
			this.sZgs = sZgs; 
		}
	}

	
	//-----------------------------------------------------------
	
	/**
	 * 
	 * @return true falls diese Instanz ein Param Fuso Paket ist
	 */
	public boolean isParameter()
	{
		if (this.iSnrType ==  VpTruckSachnummerData.SNR_IS_PARAM)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	/**
	 * 
	 * @return true falls diese Instanz ein SW Fuso Paket ist
	 */
	public boolean isSw()
	{
		if (this.iSnrType ==  VpTruckSachnummerData.SNR_IS_SW)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	/**
	 * 
	 * @return true falls diese Instanz ein HW Fuso Paket ist
	 */
	public boolean isHw()
	{
		if (this.iSnrType ==  VpTruckSachnummerData.SNR_IS_HW)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public boolean isDiag()
	{
		if (this.iSnrType ==  VpTruckSachnummerData.SNR_IS_DIAG)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/** 
	 * @return true falls die Sachnummer nach den oben angegebenen Kriterien valide ist
	*/
	public boolean isSnrValide ()
	{
		// Storing the fresh result keeps the flag in step with any later change made through
		// setSachnummer.
		this.bIsSnrValid = isSnrFormatOk(this.sSachnummer);
		return this.bIsSnrValid;
	}
	
	/**
	 * True for a number longer than three characters that starts with "999"; the prefix is tested
	 * independently of the ten-digit format.
	 */
	public boolean isPrototypSnr()
	{
		if (sSachnummer != null && sSachnummer.length()>3)
		{
			if (sSachnummer.startsWith("999"))
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
	}
	
	public void setFlashweg(String sFlashweg_)
	{
		this.sFlashweg = sFlashweg_;
	}
	
	public String getFlashweg()
	{
		return this.sFlashweg ;
	}
	
	public void setCffFileExists(boolean isExists)
	{
		this.bFlashwareCFFexists = isExists;
	}
	
	public boolean isCffFileExists()
	{
		return this.bFlashwareCFFexists;
	}
	
	/**
	 * Sets all flashware file attributes in one call; the existence flag is separate and comes
	 * from setCffFileExists.
	 */
	public void setCffFileProperties(String sFlashwareCFFfullName_, String sFlashwareType_, long lFlashwarePrio_, long lFlashDataStartAddress_, long lFlashwareCFFsize_)
	{
		this.sFlashwareCFFfullName 	= sFlashwareCFFfullName_;
		this.sFlashwareType 		= sFlashwareType_;
		this.lFlashwarePrio			= lFlashwarePrio_;
		this.lFlashwareCFFsize     = lFlashwareCFFsize_;
		this.lFlashDataStartAddress = lFlashDataStartAddress_;
	}
	
	/**
	 * A null name is replaced by an empty string and written back, so later calls and the field
	 * agree.
	 */
	public String getFlashwareCFFfullName()
	{
		if (this.sFlashwareCFFfullName == null)
		{
			this.sFlashwareCFFfullName = "";
		}
		return this.sFlashwareCFFfullName;
	}
	
	
	
	public String getFlashwareType()
	{
		return this.sFlashwareType;
	}
	
	public long getFlashwarePrio()
	{
		return this.lFlashwarePrio;
	}
	
	public long getFlashwareStartAddress()
	{
		return this.lFlashDataStartAddress;
	}
	
	public long getFlashwareCFFsize()
	{
		return this.lFlashwareCFFsize;
	}
	
	
	public ArrayList<String> getKdms()
	{
		return this.kdmini;
	}
	
	public void addKdmIni(String kdm)
	{
		// The list is created on first use; null and duplicate entries are appended as given.
		if (this.kdmini == null)
		{
			this.kdmini = new ArrayList<String>();
		}
		this.kdmini.add(kdm);
	}
	
	public boolean isProdStand()
	{
		return this.bProdStand;
	}
	
	public void setAsProdStand(boolean bProdStand)
	{
		this.bProdStand = bProdStand;
	}
	
	
}
