/*
 * Keeps a static registry of stations keyed by section ID, and fills each station from config
 * key/value pairs through addKeyValue. Each station holds step IDs, kit numbers, codes, code
 * groups and model IDs. Static queries return stations sorted by ID: all of them, those whose
 * conditions match a model and a code string, or those listing a kit number. updateIBSchritte
 * resolves every referenced step through IBSchritt, so it needs the steps loaded first. The static
 * resume flag silences errors for steps that cannot be resolved.
 */
package com.ixtatia.fusoko.ibCamperVan.iniFileObjects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

import org.apache.log4j.Logger;

public class IBStation
{
	/**
	 * Create Logger 
	 */
	private static Logger LOGGER = Logger.getLogger(IBStation.class);
	
	/**
	 * Static and shared by every station: when true, updateIBSchritte and getIBSchritte neither
	 * log nor fail on step IDs that IBSchritt cannot resolve.
	 */
	private static boolean isWiederaufnahme = false;
	public static void setWiederaufnahme(boolean isWiederaufnahme)
	{
		LOGGER.debug("setWiederaufnahme: " + isWiederaufnahme);
		IBStation.isWiederaufnahme = isWiederaufnahme;
	}
	
	
	private static String loc_oemName = "";
	public static void setOemName(String oemName)
	{
		loc_oemName = oemName;
	}
	public static String getOemNameString()
	{
		return loc_oemName;
	}

	/**
	 * Alle Stationen im AB
	 */
	static HashMap<String, IBStation> alleIBStationen = new HashMap<String, IBStation>();
	
	private String stationID = "";
	private String stationName = "";
	
	/**
	 * Alle zugewiesenen IB-Schritte
	 */
	private final ArrayList<String> ibSchritteID = new ArrayList<String>();

	/**
	 * Kit numbers taken from semicolon-separated values; getStationbyXDNumber matches them by
	 * exact set membership.
	 */
	private final HashSet<String> xENTRYKits = new HashSet<String>();
	
	/**
	 * Conditions read by isRequiered: every entry of allecode must occur in the code string, at
	 * least one entry of codeGruppe must, and a non-empty modellIDs must hold the model's ID.
	 */
	private final HashSet<String> allecode = new HashSet<String>();
	private final HashSet<String> codeGruppe = new HashSet<String>();
	private final HashSet<String> modellIDs = new HashSet<String>();
	
	/**
	 * Keys understood by addKeyValue; any other key makes it return false.
	 */
	static final String STATIONNAME_ID = "IBStation_Name";
	static final String IBSTEP_ID = "IBStation_IBStep";
	static final String XENTRY_ID = "IBStation_XENTRY";
	static final String CODEGRUPPE_ID = "IBStation_CodeGruppe";
	static final String CODE_ID = "IBStation_Code";
	static final String MODEL_ID = "IBStation_Model";
	
	
	/**
	 * Konstruktor.
	 * @param SectionStation
	 */
	public IBStation(String SectionStation)
	{
		// Only the first station built for an ID enters the registry; a later one with the same ID
		// is logged and stays outside the map, though it still gets the ID.
		if ( !alleIBStationen.containsKey(SectionStation))
		{
			alleIBStationen.put(SectionStation, this);
		}
		else
		{
			LOGGER.error("Station mit ID '" + SectionStation + "' bereits vorhanden -> Configuartionsdatei prüfen!");
		}
		this.stationID = SectionStation;
	}

	
	public String getID()
	{
		return this.stationID;
	}
	
	public String getName()
	{
		return stationName;
	}
	
	@Override
	public String toString()
	{
		return this.getClass().toString() + ": " + this.stationID;
	}

	public static void clear()
	{
		alleIBStationen.clear();
	}
	
	public static Integer getAlleStationenCount()
	{
		return alleIBStationen.size();
	}
	
	/**
	 * Checks every step ID of every station without stopping early, so each missing ID is logged.
	 * The result is false if a step cannot be resolved outside resume mode, or if a resolved step
	 * reports no pre-step.
	 */
	public static boolean updateIBSchritte()
	{
		boolean returnValue = true;
		for ( IBStation ibStation : alleIBStationen.values() )
		{
			for ( String ibSchrittID : ibStation.ibSchritteID )
			{
				LOGGER.debug("ibSchrittID: " + ibSchrittID +  " IBStation: " + ibStation.stationID);
				if ( IBSchritt.getIBSchritt(ibSchrittID) == null  )
				{
					if ( !isWiederaufnahme )
					{
						LOGGER.error("Fehlender IBSchritt mit ID '" + ibSchrittID + "' -> Bedatung prüfen");
						returnValue = false;
					}
				}
				else if ( !IBSchritt.getIBSchritt(ibSchrittID).isPreStepAvailable() )
				{
					returnValue = false;
				}
			}
		}
		return returnValue;
	}

	public static ArrayList<IBStation> getStationbyXDNumber(String xdNumber)
	{
		ArrayList<IBStation> matchingStation = new ArrayList<IBStation>();
		for (IBStation ibs : IBStation.alleIBStationen.values())
		{
			if (ibs.xENTRYKits.contains(xdNumber))
			{
				matchingStation.add(ibs);
			}
		}
		return matchingStation;
	}
	
	
	
	/**
	 * Required IDs are sorted as strings before lookup, so IDs "10", "2", "9" come out in that
	 * order, not numerically.
	 */
	public static ArrayList<IBStation> getIBStationen(RMHModell rmhModell, String codeLeiste)
	{
		ArrayList<IBStation> returnArray = new ArrayList<IBStation>();
		ArrayList<String> idList = new ArrayList<String>();
		for (IBStation iBStation : alleIBStationen.values())
		{
			LOGGER.debug(iBStation.getID());
			if (iBStation.isRequiered(rmhModell, codeLeiste))
			{
				idList.add(iBStation.getID());
			}
		}
		Collections.sort(idList);
		for( String ibsID : idList)
		{
			returnArray.add(alleIBStationen.get(ibsID));
		}
		
		return returnArray;
	}
	
	
	/**
	 * Rules are checked in order. All three sets empty gives true. A model list lacking the
	 * model's ID gives false. Then any missing code gives false, and a non-empty group needs one
	 * hit. Matching is substring containment: codes {A1} and group {B2, C3} against "A1 C3" give
	 * true, against "A1" give false.
	 */
	private boolean isRequiered(RMHModell rmhModell, String codeLeiste)
	{
		LOGGER.debug("Anzahl Modelle für Station: '" + stationID + "': " + this.modellIDs.size());
		LOGGER.debug("Anzahl Code für Station: '" + stationID + "': " + this.allecode.size());
		LOGGER.debug("Anzahl CodeGruppe für Station: '" + stationID + "': " + this.codeGruppe.size());
		
		if (  this.modellIDs.isEmpty() && this.allecode.isEmpty() && this.codeGruppe.isEmpty())
		{
			LOGGER.info("IBStation.isRequiered(): Station '" + stationID + "' alle Bedingungen leer -> Station immer gültig");
			return true;
		}
		else if (!this.modellIDs.isEmpty() && !this.modellIDs.contains(rmhModell.getID()))
		{
			LOGGER.info("IBStation.isRequiered(): Station '" + stationID + "' für Modell '" + rmhModell.getID() + "' nicht benötigt");
			return false; 
		}
		else
		{
			// Station nicht benötigt, sobald ein Code nicht in der Codeleiste enthalten ist 
			for (String code : this.allecode)
			{
				if (!codeLeiste.contains(code))
				{
					LOGGER.info("IBStation.isRequiered(): Code '" + code + "' fehlt in Codeleiste -> Station nicht nötig");
					return false;
				}
			}
			
			// Station nicht benötigt, wenn kein Code der CodeGruppe in der Codeleiste enthalten ist
			if (!this.codeGruppe.isEmpty())
			{
				for (String code : this.codeGruppe)
				{
					if (codeLeiste.contains(code))
					{
						return true;
					}
				}
				LOGGER.info("IBStation.isRequiered(): kein Code der CodeGruppe '" + this.codeGruppe.toString() + "' in Codeleiste -> Station nicht nötig");
				return false;	
			}
			else
			{
				LOGGER.info("CodeGruppe leer, keine Auswertung notwendig");
			}
		
		}
		return true;
	}
	
	
	/**
	 * Repeated keys accumulate, except the name, which is overwritten. The kit value is split even
	 * when empty, and "".split(";") adds one empty string, whereas code, group and model values
	 * are skipped when empty.
	 */
	public boolean addKeyValue(String key, String value)
	{
		switch ( key )
		{
			case (STATIONNAME_ID):
				stationName = value;
				return true;
			case (IBSTEP_ID):
				ibSchritteID.add(value);
				return true;
			case (XENTRY_ID):
				xENTRYKits.addAll(Arrays.asList(value.split(";")));
				return true;
			case (CODE_ID):
				if ((value.length() > 0))
				{
					allecode.addAll(Arrays.asList(value.split(";")));
				}
				return true;
			case (CODEGRUPPE_ID):
				if ((value.length() > 0))
				{
					codeGruppe.addAll(Arrays.asList(value.split(";")));
				}
				return true;
			case (MODEL_ID):
				if ((value.length() > 0))
				{
					modellIDs.addAll(Arrays.asList(value.split(";")));
				}
				return true;
			default:
				return false;
		}
	}
	
	/**
	 * Resolves the step IDs in configured order and skips those IBSchritt cannot find.
	 */
	public ArrayList<IBSchritt> getIBSchritte()
	{
		ArrayList<IBSchritt> ibSchritte = new ArrayList<IBSchritt>();
		for( String ibSchrittID :  ibSchritteID )
		{
			IBSchritt ibs = IBSchritt.getIBSchritt(ibSchrittID);
			if (ibs == null)
			{
				if (!isWiederaufnahme) LOGGER.error("IBSchritt mit ID " + ibSchrittID + " nicht gefunden, config prüfen!");
			}
			else
			{
				ibSchritte.add(ibs);
			}
		}
		return ibSchritte;
	}
	
	public static ArrayList<IBStation> getAlleStationen()
	{
		return getAlleStationen(false);
	}

	/**
	 * Sorts IDs as strings ascending and reverses that list when reverse is true.
	 */
	public static ArrayList<IBStation> getAlleStationen(Boolean reverse)
	{
		ArrayList<String> idList = new ArrayList<String>(alleIBStationen.keySet());
		LOGGER.debug("idList vor Sortierung: " + idList);
		if ( reverse )
		{
			Collections.sort(idList);
			Collections.reverse(idList);
		}
		else
		{
			Collections.sort(idList);
		}
		LOGGER.debug("idList: " + idList);
		ArrayList<IBStation> ibStationList = new ArrayList<IBStation>();
		for(String stationID : idList)
		{
			ibStationList.add(alleIBStationen.get(stationID));
		}
		return ibStationList;
	}
	

	/**
	 * Returns null when the ID is absent and create is false. With create true, the constructor
	 * registers the new station and the put then stores the same instance again.
	 */
	public static IBStation getStation(String stationID, boolean create)
	{
		if ( !alleIBStationen.containsKey(stationID))
		{
			if ( create )
			{
				alleIBStationen.put(stationID, new IBStation(stationID));
			}
		}
		return alleIBStationen.get(stationID);
	}
	
	public static IBStation getStation(String stationID)
	{
		return alleIBStationen.get(stationID);
	}

}
