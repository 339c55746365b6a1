package com.ixtatia.fusoko.truck.vp.datacontainer;

import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckDataStoreImpl;
import com.ixtatia.fusoko.truck.vp.util.VpTruckCodeParser;
import com.ixtatia.fusoko.truck.vp.util.VpTruckIniEditor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Holds one section of KDM.ini. Lists come from comma-separated values, and a key that is absent
 * stays null.
 */
public class VpTruckKdmIniData implements VpTruckConstantsIfc
{
	private static final TruckEventLogger logger = TruckEventLogger.getInstance();

	private boolean bKdmSettingsFound = false;
	private String sKDMname;
	private ArrayList<VpTruckSachnummerData> aSWalt;
	private ArrayList<VpTruckSachnummerData> aSWneu;
	private ArrayList<VpTruckSachnummerData> aHW;
	private ArrayList<VpTruckSachnummerData> aBetroffeneSW;

	private String sKDMnummer;
	private ArrayList<String> aTIPS;
	private ArrayList<String> aFehlercodes;
	private String sTTZvon;
	private String sTTZbis;
	private ArrayList<String> aBR;
	private ArrayList<String> aBM;
	private String sCodeRegel;
	private String urlHREF;
	private ArrayList<String> aAttribute;
	private ArrayList<VpTruckSachnummerData> aZpParas;

	
	/**
	 * Datacontainer for KDM.ini entrys<br>
	 * The created object contains a valid data only if the function isKdmDataFound return true.
	 * 
	 * @param ini		the KDM.ini file
	 * @param section	the INI section to read
	 */
	public VpTruckKdmIniData(File ini, String section) 
	{
		// With a null file or section, every field stays null and isKdmDataFound returns false.
		this.bKdmSettingsFound = false;

		if(ini==null || section==null)
			return;
		
		this.aBetroffeneSW = null;

		this.sKDMname	= section;
		this.sKDMnummer	= VpTruckIniEditor.getValue(ini,section,"KDMnummer");
		this.aSWneu		= createSnrArray(VpTruckIniEditor.getValue(ini, section, "SWneu"),VpTruckSachnummerData.SNR_IS_SW);
		this.aSWalt		= createSnrArray(VpTruckIniEditor.getValue(ini, section, "SWalt"),VpTruckSachnummerData.SNR_IS_SW);
		this.aTIPS		= createStringArray(VpTruckIniEditor.getValue(ini, section, "TIPS"));
		this.aFehlercodes = createStringArray(VpTruckIniEditor.getValue(ini, section, "Fehlercodes"));
		this.aHW		= createSnrArray(VpTruckIniEditor.getValue(ini, section, "HW"),VpTruckSachnummerData.SNR_IS_HW);
		this.aBR		= createStringArray(VpTruckIniEditor.getValue(ini, section, "BR"));
		this.aBM		= createStringArray(VpTruckIniEditor.getValue(ini, section, "BM"));
		this.sCodeRegel	= VpTruckIniEditor.getValue(ini,section,"CODE");
		this.urlHREF	= VpTruckIniEditor.getValue(ini,section,"KDMlink");
		this.aAttribute	= createStringArray(VpTruckIniEditor.getValue(ini,section,"ATTRIB"));
		this.aZpParas	= createSnrArray(VpTruckIniEditor.getValue(ini,section,"ZP"),VpTruckSachnummerData.SNR_IS_PARAM);
		
		// A range such as "100-500" is split at the dash into sTTZvon "100" and sTTZbis "500".
		// Without a dash, both bounds stay null.
		String sTtz = VpTruckIniEditor.getValue(ini,section,"TTZ");		/* 100-500 */
		if(sTtz!=null && sTtz.length()>0 && sTtz.contains("-"))
		{
			String[] aTtz = sTtz.split("-");
			if(aTtz.length>0)
				this.sTTZvon=aTtz[0];								/* 100 */
			if(aTtz.length>1)
				this.sTTZbis=aTtz[1];								/* 500 */
		}
		
		// The entry counts only when KDMnummer is set and at least one of CODE, BM or BR is
		// non-empty.
		if(this.sKDMnummer!=null && 
				(this.aSWalt!=null || this.aSWneu!=null || this.aBM!=null || this.aBR!=null || this.aHW!=null || this.sCodeRegel!=null)
		  )
		{
			if((this.sCodeRegel!=null && this.sCodeRegel.length()>0) || (this.aBM!=null && this.aBM.size()>0) || (this.aBR!=null && this.aBR.size()>0)) 
			{
				this.bKdmSettingsFound = true;
				logger.debug(this.getClass(), "Found a KDM-Entry '" + sKDMnummer + "' in KDM.ini file.");
			}
			else
				logger.warn(this.getClass(), "The INI-Section '"+section+"' has no valid KDM entrys. This INI Section will be irgnored!");
		}
	
	}	
	
	
	public boolean isKdmDataFound()
	{
		return bKdmSettingsFound;
	}
	
	
	public ArrayList<String> getTipsDokus()
	{
		return this.aTIPS;
	}
	
	
	/**
	 * Joins the TIPS entries with the separator, e.g. ["X","Y"] with ", " gives "X, Y". Returns ""
	 * when there are none.
	 */
	public String getTipsDokusAsString(String sTrennzeichen)
	{
		String s="";
		if(this.aTIPS!=null && this.aTIPS.size()>0)
		{
			for(String sfc:this.aTIPS)
			{
				if(s.length()>0)
					s=s+sTrennzeichen+sfc;
				else
					s=sfc;
			}
		}
		
		return s;
	}
	

	public ArrayList<String> getFaulCodes()
	{
		return this.aFehlercodes;
	}
	
	
	public String getFaultCodesAsString(String sTrennzeichen)
	{
		String s="";
		if(this.aFehlercodes!=null && this.aFehlercodes.size()>0)
		{
			for(String sfc:this.aFehlercodes)
			{
				if(s.length()>0)
					s=s+sTrennzeichen+sfc;
				else
					s=sfc;
			}
		}
		
		return s;
	}
	
	
	public String getKdmNummer()
	{
		return sKDMnummer;
	}

	
	public String getKdmName()
	{
		return this.sKDMname;
	}


	public String getKdmLink()
	{
		return this.urlHREF;
	}
	
	
	public ArrayList<VpTruckSachnummerData> getBetrfoffeneSnrs()
	{
		return this.aBetroffeneSW;
	}
	

	public ArrayList<VpTruckSachnummerData> getZpParaList()
	{
		return this.aZpParas;
	}
	
	
	public ArrayList<String> getAttributeList()
	{
		return this.aAttribute;
	}
	
	
	/**
	 * aBetroffeneSW is filled only by isThisKdmEntryValid. While it is null or empty, any non-null
	 * number counts as affected.
	 */
	public boolean isSnrBetroffen(VpTruckSachnummerData snr)
	{
		if(snr == null)
			return false;
		
		return isStringImVpSachnummerArray(snr.getSachnummer(), this.aBetroffeneSW);
	}
	
	
	/**
	 * Uppercases the value, removes every "A" and every space, then splits on commas, e.g. "a12
	 * 34,A56" gives "1234" and "56". Invalid numbers are dropped with a warning. Null or empty
	 * input gives null, not an empty list.
	 */
	private ArrayList<VpTruckSachnummerData> createSnrArray(String sSnrs, int iSnrTyp)
	{
		if(sSnrs==null)
			return null;
		if(sSnrs.length()<1)
			return null;
		
		VpTruckSachnummerData vpSnr;
		ArrayList<VpTruckSachnummerData> aVpSnrs = new ArrayList<VpTruckSachnummerData>();

		String stmp = sSnrs.toUpperCase();
		stmp=stmp.replaceAll("A", "");
		stmp=stmp.replaceAll("\\ ", "");

		String[] aSnrs = stmp.split(",");
		for(String snr:aSnrs)
		{
			vpSnr = new VpTruckSachnummerData(snr, iSnrTyp);
			if(vpSnr.isSnrValide())
				aVpSnrs.add(vpSnr);
			else
				logger.warn(this.getClass(), "The Sachnummer-Entry "+snr+"has no valid format. This will be irgnored!");
		}

		return aVpSnrs;
	}
	
	
	/**
	 * Only a single space after a comma is removed, and empty parts are dropped. Null gives null,
	 * while "" gives an empty list.
	 */
	private ArrayList<String> createStringArray(String s)
	{
		if(s==null)
			return null;
		
		ArrayList<String> as = new ArrayList<String>();
		String s2 =s.replaceAll(", ", ",");
		String[] arr = s2.split(",");
		for(String s1:arr)
		{
			if(s1 !=null && s1.length()>0)
				as.add(s1);
		}
		
		return as;
	}
	
	
	/**
	 * With no ATTRIB configured, every ECU passes. Otherwise at least one "key=value" pair of the
	 * map must match an entry, ignoring case. A null or empty map fails.
	 */
	private boolean isOneAttribValid(HashMap<String, String> attrib)
	{
		if(this.aAttribute==null || this.aAttribute.size()<1)
			return true;
		
		String sAttrKey, sAttrValue;
		if(attrib != null && attrib.size()>=1)
		{
			Set<String> keys = attrib.keySet();
		    for(Iterator<String> it = keys.iterator(); it.hasNext();)
		    {
		    	sAttrKey = it.next();
		    	sAttrValue = attrib.get(sAttrKey);
		    	
		    	if(isStringImStringArray(sAttrKey+"="+sAttrValue, this.aAttribute))
		    		return true;
		    }
		}
		
		return false;
	}
	
	
	/**
	 * A null or empty list acts as a wildcard and matches any non-null string.
	 */
	private boolean isStringImStringArray(String s, ArrayList<String> als)
	{
		if(s==null)
			return false;
		
		if(als == null || als.size()<1)
			return true;
		
		for(String s1:als)
		{
			if(s1.equalsIgnoreCase(s))
				return true;
		}
		
		return false;
	}

	
	/**
	 * Same wildcard rule as isStringImStringArray, compared against each Sachnummer.
	 */
	private boolean isStringImVpSachnummerArray(String s, ArrayList<VpTruckSachnummerData> aVpSnrs)
	{
		if(s==null)
			return false;
		
		if(aVpSnrs == null || aVpSnrs.size()<1)
			return true;
		
		for(VpTruckSachnummerData snr:aVpSnrs)
		{
			if(s.equalsIgnoreCase(snr.getSachnummer()))
				return true;
		}
		
		return false;
	}
	

	/**
	 * Test if the KDM-Entry is valide for the 4codes and the TTZ value of the connected truck<br>
	 * The VP Result (all new software or hardware of an ecu) will check to find at least one entry
	 * <br>in list 'OLD' which are updated with this KDM entry. 
	 * @param hwSnr					the HW Sachnummer to check with KDM HW list
	 * @param aNewSws				the new (flash) ecu Sachnummer to check
	 * @param aSwKetten				the list of all possible SW entrys of an ECU (could be more than that in 'OLD')
	 * @param attribs				the HashMap with the ECU Atributes
	 * @return						true if this KDM entry is valid for the VP result
	 */
	public boolean isThisKdmEntryValid(String hwSnr, ArrayList<VpTruckSachnummerData> aNewSws, ArrayList<String> aSwKetten,
									   HashMap<String,String> attribs)
	{
		boolean bErgebnis = false;
		
		// Vehicle data comes from the global data store, not from the parameters.
		VpTruckVehicleData vehData = VpTruckDataStoreImpl.getInstance().getVpRequestData().getVehicleData();
		if (vehData == null)
		{
			logger.error(getClass(), "Cant get the VehicleData from DataStore. This KDM entry is not valid");
			return bErgebnis;
		}
		
		String sttz = vehData.getTtz();
		String sCode = vehData.getCodes();

		// aBetroffeneSW is created once and never cleared, so matches from repeated calls
		// accumulate.
		if (this.aBetroffeneSW == null)
			this.aBetroffeneSW = new ArrayList<VpTruckSachnummerData>();

		
		// Filters run in order BR, BM, HW, attributes. Each unset list matches everything, but a
		// null vehicle value or hwSnr fails.
		if(isStringImStringArray(vehData.getBr(), aBR))
		{
			if(isStringImStringArray(vehData.getBm(), aBM))
			{
				if(isStringImVpSachnummerArray(hwSnr, aHW))
				{
					if(isOneAttribValid(attribs))
					{
						//find correct KDM entry for this vehicle:
						bErgebnis = true;
						if(sCodeRegel!=null && sCodeRegel.length()>0)
						{
							//Code and TTZ rules are set:
							VpTruckCodeParser codeParser = new VpTruckCodeParser(sCodeRegel, sCode);
							if(codeParser.getErgebnis()==false)
								bErgebnis = false;
							
							// TTZ bounds are only checked when a CODE rule is set. The lower bound
							// is inclusive and the upper is exclusive: "100-500" accepts 100 to
							// 499.
							try
							{
								long lTtz = Long.parseLong(sttz);
								if(sTTZvon!=null && sTTZvon.length()>0)
								{
									long lTtzMin = Long.parseLong(sTTZvon);
									if(lTtz < lTtzMin)
										bErgebnis = false;
								}
								
								if(sTTZbis!=null && sTTZbis.length()>0)
								{
									long lTtzMax = Long.parseLong(sTTZbis);
									if(lTtz >= lTtzMax)
										bErgebnis = false;
								}
							}
							catch (NumberFormatException e)
							{
								// A non-numeric TTZ ends the range check without rejecting the
								// entry, so the code-rule result stands.
								logger.debug(this.getClass(), "TTZ value from this vehicle is not numerical!");
							}
						}
					}
				}	
			}
		}
		
		//now we have the right KDM entry for this vehicle
		//but the old part-number must match to one of new part-numbers in result array:
		//for this reason we need to check: if is this oldPrt-Nr part of any SWket of this vehicle
		if(bErgebnis==true)
		{
			// Second stage: at least one new SW number must be tied to this entry. Each matched
			// number is recorded in aBetroffeneSW.
			bErgebnis = false;
			boolean kdmadded = false;
			
			if(aNewSws!=null)
			{
				for(VpTruckSachnummerData vpSnr:aNewSws)
				{
					kdmadded = false;
					String sNewSnr = vpSnr.getSachnummer();
					if(isStringImVpSachnummerArray(sNewSnr, aSWneu))
					{
						kdmadded = true;
					}
					
					//the new sw could also be part of aSWalt:
					if(aSWalt!=null && isStringImVpSachnummerArray(sNewSnr, aSWalt))
					{
						//found! - now invert logic:
						kdmadded = false;		
					}
					else if (aSwKetten != null && sNewSnr!=null && kdmadded == false)
					{
						//we not found the sw in aSW..xxx - check if this sw is in all _SWkette save (old)
						for(String sSw:aSwKetten)
						{
							//whenn sw found in the SW kette test all other $Sachnummer to be part of

							if(sSw.contains(sNewSnr))
							{
								//Found sw in SWkette:
								String[] aKetteTeile = sSw.split(sNewSnr);
								String sKetteKurz = aKetteTeile.length>0 ? aKetteTeile[0] : null;
								if(sKetteKurz!=null)
								{
									//now test all sw of this SWkete for being part of signed $aSWalt List:
									String[] aSws = sKetteKurz.split("\\ ");
									for(String snr:aSws)
									{
										if(snr!=null && snr.length()==10)
										{
											if(isStringImVpSachnummerArray(snr, aSWalt))
											{
												//this sw form of SWKette is part of signed old sw:
												kdmadded = true;
												bErgebnis = true;
											}
										}
									}
								}
							}
						}
					}
			
					if(kdmadded)
					{
						aBetroffeneSW.add(vpSnr);
						bErgebnis = true;
					}
				}
			}
		}
		
		
		if(bErgebnis==true)
		{
			logger.info(this.getClass(), this.sKDMname + " > Valid KDM Entry detected: '" + this.sKDMnummer+"'");
			
			if(aTIPS!=null)
				logger.info(this.getClass(), this.sKDMname + " > TIPS references: '" + getTipsDokusAsString(", "));
			if(aFehlercodes!=null)
				logger.info(this.getClass(), this.sKDMname + " > Fault Codes: '" + getFaultCodesAsString(", "));
		}
		else
			logger.debug(this.getClass(), "KDM Entry '"+sKDMnummer+"' is not valid for this VP-Result.");
		
		return bErgebnis;
	}
	
	
}
