/*
 * Derives a vehicle or aggregate identity from a FIN or AIN string and holds order data around it.
 * The constructor strips a "MIN" prefix, then treats 17 characters as a vehicle FIN and 14 as an
 * aggregate AIN. From that it fills the WHC, the BR.BM value in "xxx.yyy" form and the Lenkung
 * character, falling back to positional extraction or placeholders when a format check fails.
 * isVpTruckVehicleDataOK re-checks the stored FIN/AIN and derived fields later. Codes, TTZ, plant
 * IDs and the aggregate list are set by callers; getTtz and getWhc fill missing values lazily from
 * the aggregates and the FIN/AIN.
 */
package com.ixtatia.fusoko.truck.vp.datacontainer;

import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("javadoc")
public class VpTruckVehicleData implements VpTruckConstantsIfc
{

	private static final TruckEventLogger logger = TruckEventLogger.getInstance();

	private  String sSparte  = "";
	private  String sFinAin = "";
	private  String sWhc = "";
	private  String sBm     = "";   // BR_BM_L => e.g. 844.469 => BR:844; BM: 469
	private  String sLenkung =""; 
	private  String sDiebKZ = "";
	/**
	 * True only when a 14-character AIN passed its format check in the constructor, or when
	 * setFinAin receives 14 characters; it chooses the D or C prefix in getBmDokuFormat.
	 */
	private  boolean		 bAggregat = false;
	private String			sAggrType = "";   // e.g. ENGINE

	private  String sTtz	  				 = "";
	private  String sCodes	  				 = "";
	private  String sCgBgCodes	  				 = "";
	

	
	/**
	 * Three upper-case letters, digits or underscores; applied to the first three FIN characters.
	 */
	private final Pattern		patternFirs3Types			= Pattern.compile("[A-Z_0-9]{3}");
	/**
	 * Matches exactly six digits; applied to FIN characters four to nine and to the first six AIN
	 * characters.
	 */
	private final Pattern		patternFirs3Numerary		= Pattern.compile("[0-9]{6}");
	private ArrayList<String>  aPlantIds					= null;
	/**
	 * Stays null until setVehicleAggregates is called, which addVehicleAggregates and getTtz
	 * depend on.
	 */
	private ArrayList<VpTruckAggregateData> aVpAggregate = null;
	
	public static final String VP_SPARTE_LKW       = "LKW";
	public static final String VP_SPARTE_IMO       = "IMO";
	public static final String VP_SPARTE_UNIMOG    = "UNIMOG";

	public VpTruckVehicleData(String submitSparte, String submitFinAin_)
	{

		this.bAggregat = false;
		String submitFinAin = submitFinAin_;
		this.sWhc = "";
		
		// A null Sparte falls back to LKW; any other value, empty included, is kept.
		if (submitSparte!=null)
		{
			this.sSparte = submitSparte;
			this.logger.debug(getClass(), "Set the Sparte to a value:"+this.sSparte);
		}
		else
		{
			this.sSparte = VpTruckVehicleData.VP_SPARTE_LKW;
			this.logger.debug(getClass(), "Set the Sparte to a default value:"+this.sSparte);
		}
		
		// Null and empty strings both go to the placeholder branch at the end.
		if ((submitFinAin!=null)&& !("".equals(submitFinAin)))
		{

			if (submitFinAin.startsWith("MIN"))
			{
				// Abschneiden des "MIN"-Vorsatzes
				submitFinAin = submitFinAin.substring(3,submitFinAin.length());
				this.logger.debug(getClass(), "MIN is detected '"+submitFinAin+"'");
			}

			this.sFinAin = submitFinAin;
			
			// FIN example: "ABC1234561X000000" passes the check and gives WHC "ABC", BM "123.456"
			// and Lenkung "1" from the tenth character.
			if (submitFinAin.length()==17)
			{
				// Es handelt sich um eine Fahrgestellnummer
				
				// Nun in diesem Bereich  mit Hilfe von Pattern 
				// prüfen, ob die Formatregel eingehalten ist...
				
				// wenn ja, diese wieder ausschneiden...
				
				if (this.isFinFormatOk(submitFinAin))
				{
						this.bAggregat = false;
					
						this.sWhc = submitFinAin.substring (0,3);
						
						this.sBm = submitFinAin.substring(3,6).concat(".").concat(submitFinAin.substring(6,9));
						this.sLenkung = submitFinAin.substring(9,10);
                           this.logger.debug(getClass(), "created a VpVehicleData bean with FIN:"+this.sFinAin+" BM:"+this.sBm+" Lenkung:"+this.sLenkung) ;
				}
				else
				{
						this.logger.warn(getClass(), "FIN:\""+submitFinAin + "\" dont equivalent to right format for FIN");	
					this.sBm = "";
					this.sLenkung = "";
					
				}
				
				

			}

			// ain (Aggregate Identification Number) (z.B. 844.416)
			if (submitFinAin.length()==14)
			{
				//es handelt sich um einen Aggregate
				//falls diese ain nach dem AIN-Format richtig ist, werden zusätzliche Eigenschaften gesesetzt
				if (this.isAinFormatOk(submitFinAin))
				{
				        // AIN example: "84441612345678" gives BM "844.416"; only its first six
				        // characters have to be digits.
				        this.bAggregat = true;
					this.sBm = submitFinAin.substring(0,3).concat(".").concat(submitFinAin.substring(3,6));
					this.sLenkung = "1"; // bei Aggregaten immer 1
                           this.logger.debug(getClass(), "created a VpVehicleData bean with AIN:"+this.sFinAin+" BM:"+this.sBm+" Lenkung:"+this.sLenkung) ;
				}
				else
				{
					this.logger.warn(getClass(), "AIN:\""+submitFinAin + "\" dont equivalent to right format for AIN");	
					this.sBm = "";
					this.sLenkung = "";
				}
			}


			// falls sBm nicht gefüllt ist, wird versucht die Werte sBm und sLenkung zu erzeugen
			if ("".equals(this.sBm))
			{
				// Reached when a format check failed or the length was neither 14 nor 17. A string
				// longer than nine characters gives BM from characters four to nine, e.g. the
				// 12-character "XYZ987654R12" gives "987.654"; shorter ones get the placeholder
				// "xxx.xxx".
				if (submitFinAin.length()>9)
				{
					this.sBm = submitFinAin.substring(3,6).concat(".").concat(submitFinAin.substring(6,9));
				}
				else
				{
					this.sBm = "xxx.xxx";
					this.logger.warn(getClass(), "BR.BM content is empty. set this to default value 'xxx.xxx'");	
				}	
			}
			if ("".equals(this.sLenkung))
			{
				// Lenkung comes from the tenth character only for strings of twelve or more
				// characters, so "XYZ987654R12" gives "R"; shorter ones get "X".
				if (submitFinAin.length()>11)
				{
					this.sLenkung = submitFinAin.substring(9,10);
				}
				else
				{
					this.sLenkung = "X";
					this.logger.warn(getClass(), "sLenkung content is empty. set this to default value 'X'");	
				}
			}
		}
		
		else
		{
			this.logger.warn(getClass(), "creating of VpVehicleData with null parameters");	
			this.logger.warn(getClass(), "FIN/AIN will be set to default value");	
			// Placeholder identity that fails both format checks, so isVpTruckVehicleDataOK
			// returns false for such an instance.
			this.sFinAin = "xxxN000000x000000";
			this.sBm= "xxx.xxx";
			this.sLenkung = "X";
			
		}
		
		// Lenkung vereinheitlichen
		if ("C".equalsIgnoreCase(sLenkung))
		{
			// "C" in either case is mapped to "1", the value aggregates also receive.
			sLenkung = "1";
		}
	}

	public ArrayList<VpTruckAggregateData> getVehicleAggregates() 
	{
		return aVpAggregate;
	}

	public void setVehicleAggregates(ArrayList<VpTruckAggregateData> aVpAggregate_) 
	{
		aVpAggregate = aVpAggregate_;
	}

	/**
	 * Returns -1 without adding when no list was set through setVehicleAggregates, otherwise the
	 * list size after the addition.
	 */
	public int  addVehicleAggregates(VpTruckAggregateData oneVpAggregat_) 
	{
		if (aVpAggregate==null)
			return -1;
		aVpAggregate.add(oneVpAggregat_);
		return aVpAggregate.size();
	}
		
      /**
       * Passes only when the stored FIN/AIN satisfies one of the two format checks, BR.BM has six
       * to eight characters and Lenkung is non-empty. A null FIN/AIN and a BM or Lenkung failure
       * are logged, while a format failure returns false without a log entry.
       */
      public boolean isVpTruckVehicleDataOK()
		{
		 if (this.sFinAin==null)
		 {
			 this.logger.error(getClass(), "the FIN or AIN in VpVehicleData is null");	
			 return false;
		 }
		 else
		 {
			 boolean bErgebnis = false;
			 
			 //für FIN oder AIN
			 if (this.isFinFormatOk(this.sFinAin) || this.isAinFormatOk(this.sFinAin))
			 {
				 if (this.sBm.length()>=6 && this.sBm.length()<=8)
				 {
					 if (!"".equals(this.sLenkung))
					 {
						 bErgebnis = true;
					 }
					 else
					 {
						 this.logger.error(getClass(), "sLenkung in VpVehicleData is empty");	
					 }
				 } 
				 else
				 {
					 this.logger.error(getClass(), "BR.BM:\""+ this.sBm+"\" dont equivalent to right format");	
				 }
			 }
			 
			 return bErgebnis;
		 }
	}

	/** Prüft, ob die Fin vorgegebene Formatregel einhält.
	 * 1. 3 Pos für Fin (car, truck) und Mot --> Werte_Type: Buchstaben, Gross, _, Zahlen
	 * 2. 6 Stelle numerary Pattern
	 * @param sFin
	 * @return Boolean.TRUE falls die vorgegebene Formatregel eingehalten ist.
	 */
	private boolean isFinFormatOk(String sFin)
	{
		boolean bIsFormatOk = Boolean.FALSE;
		
		if (sFin == null || "".equals(sFin))
		{
			return bIsFormatOk;
		}
		// Both format checks need more than eleven characters, so shorter strings fail even when
		// their leading characters match.
		if(sFin.length()>11)
		{
			Matcher mFirs3Types = patternFirs3Types.matcher(sFin.substring(0,3));
			Matcher mFirs6Numerary = patternFirs3Numerary.matcher(sFin.substring(3,9));
			
			if (mFirs3Types.matches()==true && mFirs6Numerary.matches()==true)
			{
				bIsFormatOk = Boolean.TRUE ;
			}
		}
		return bIsFormatOk;
	}
	
	private boolean isAinFormatOk(String sAin)
	{
		boolean bIsFormatOk = Boolean.FALSE;
		
		if (sAin == null || "".equals(sAin))
		{
			return bIsFormatOk;
		}
		if(sAin.length()>11)
		{
			Matcher mFirs6Numerary = patternFirs3Numerary.matcher(sAin.substring(0,6));
			
			if (mFirs6Numerary.matches())
			{
				bIsFormatOk = Boolean.TRUE ;
			}
		}
		return bIsFormatOk;
		
		
	}
	//----------------------------------------------------------------------
	private VpTruckVehicleData()
	{
		
	}
	
	
	
	//----------------------------------------------------------------------
	/**
	 * @return the sSparte
	 */
	public String getSparte()
	{
		return this.sSparte;
	}

	//---------------------------------------------------------------------------------
	/**
	 * @param submitSparte sSparte to set
	 */
	public void setSparte(String submitSparte)
	{
		this.sSparte = submitSparte;
	}

	/**
	 * @return the sFinAin
	 */
	public String getFinAin()
	{
		return this.sFinAin;
	}

	/**
	 * @param sFinAin the sFinAin to set
	 */
	public void setFinAin(String sFinAin)
	{
		// Only the aggregate flag is recomputed from the length; WHC, BM and Lenkung keep their
		// earlier values.
		this.sFinAin = sFinAin;
		this.bAggregat = false;
		if (this.sFinAin.length()==14)
		{
			this.bAggregat = true;
		}
	}
	
	/**
	 * @return the sBr
	 */
	public String getBr()
	{
		// Returns the first three BM characters, e.g. "844" for "844.416", or an empty string when
		// BM has three characters or fewer.
		String sErgebnis = "";
		if(sBm.length()>3){
			sErgebnis = this.sBm.substring(0, 3);
		}
		
		return sErgebnis;
	}


	/**
	 * @return the sBm
	 */
	public String getBm()
	{
		return this.sBm;
	}

	public String getBmDokuFormat()
	{
		// Drops the dot and prefixes D for aggregates or C for vehicles, so "123.456" becomes
		// "C123456"; a BM of six characters or fewer gives an empty string.
		String sErgebnis = "";
		if(sBm.length()>6){
			if (bAggregat)
			{
				sErgebnis = "D"+this.sBm.substring(0, 3).concat(this.sBm.substring(4, 7));
			}
			else
			{
				sErgebnis = "C"+this.sBm.substring(0, 3).concat(this.sBm.substring(4, 7));
			}
		}
		
		return sErgebnis;
	}
	
	/**
	 * @param sBm the sBm to set
	 */
	public void setBm(String sBm)
	{
		this.sBm = sBm;
	}
	
	
	public void setTtz(String sTtz_)
	{
		sTtz = sTtz_;
	}
	
	public String getTtz()
	{
		// With no TTZ set, it is taken from the aggregates: the first ENGINE aggregate with a
		// non-empty TTZ ends the search, and otherwise the last aggregate with a TTZ wins. The
		// result is stored, so later calls reuse it.
		if ((sTtz == null || sTtz.length()<1) && aVpAggregate != null)
		{
			for (VpTruckAggregateData aggr: aVpAggregate)
			{
				if (aggr != null && aggr.getTTZ() != null && aggr.getTTZ().length()>0)
				{
					sTtz = aggr.getTTZ();
					if (aggr.getAggregateType() != null && aggr.getAggregateType().equalsIgnoreCase("ENGINE"))
					{
						break;
					}
				}
			}
		}
		return sTtz; 
	}
	
	
	
	/**
	 * @param code the codes to set
	 */
	public void setCodes(String code)
	{
		sCodes = code;
	}
	
	
	public String getCodes()
	{
		return sCodes; 
	}
	
	/**
	 * @return the sLenkung
	 */
	public String getLenkung()
	{
		return this.sLenkung;
	}

	/**
	 * @param sLenkung the sLenkung to set
	 */
	public void setLenkung(String sLenkung)
	{
		this.sLenkung = sLenkung;
	}
	
	public boolean isAggregat()
	{
		return this.bAggregat;
	}
	
	
	public String getAggregateType()
	{
		return this.sAggrType;
	}
	
	public void setAggregateType(String sType)
	{
		this.sAggrType =sType;
	}

	/**
	 * @return the sDiebKZ
	 */
	public String getDiebKZ()
	{
		return this.sDiebKZ;
	}

	/**
	 * @param sDiebKZ the sDiebKZ to set
	 */
	public void setDiebKZ(String sDiebKZ)
	{
		this.sDiebKZ = sDiebKZ;
	}

	/**
	 * @return the sWhc
	 */
	public String getWhc()
	{
		// Falls back to the first three FIN/AIN characters when WHC is null or shorter than three,
		// as after a failed FIN check, and stores the result.
		if ((this.sWhc == null || this.sWhc.length()<3) && this.sFinAin != null && this.sFinAin.length()>3)
		{
			this.sWhc = this.sFinAin.substring (0,3);
		}
		
		return this.sWhc;
	}

	/**
	 * @param sWhc the sWhc to set
	 */
	public void setWhc(String sWhc)
	{
		this.sWhc = sWhc;
	}
	
	public ArrayList<String> getPlantIds() {
		return aPlantIds;
	}

	public void setPlantIds(ArrayList<String> aPlantIds) {
		this.aPlantIds = aPlantIds;
	}
	

	
	public String getCgBgCodes()
	{
		return this.sCgBgCodes;
	}
	
	
	

	//----------------------------------------------------------------------
	public void setCgBgCodes(String sCgBgCodes)
	{
		this.sCgBgCodes = sCgBgCodes;
	}
	
}
