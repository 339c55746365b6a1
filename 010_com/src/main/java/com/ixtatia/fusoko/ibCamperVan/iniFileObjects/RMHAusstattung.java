/*
 * Keeps a static registry of equipment entries keyed by ID. Entries can only be created through
 * getAusstattung with create set, since the constructor is private. addKeyValue fills each entry
 * with required codes, a display condition, a default flag and model IDs. For a given code string,
 * checkCodeleiste decides through CodeParser whether the entry is shown, and checkCodeSonderAus_Ex
 * sorts the required codes into present and missing lists that the getters return. isConsistent
 * checks the model IDs against the RMHModell registry, and a static resume flag relaxes that
 * check.
 */
package com.ixtatia.fusoko.ibCamperVan.iniFileObjects;

import com.ixtatia.fusoko.ibCamperVan.tools.CodeParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import org.apache.log4j.Logger;

public class RMHAusstattung
{
	/**
	 * Alle Standartausstattungen aus dem AB
	 */
	static HashMap<String, RMHAusstattung> alleAusstattungen = new HashMap<String, RMHAusstattung>();
	private static Logger LOGGER = Logger.getLogger(RMHAusstattung.class);
	
	/**
	 * Resume flag separate from the one in IBStation; in isConsistent it makes unresolved model
	 * IDs be skipped instead of failing.
	 */
	static boolean isWiederaufnahme = false;
	
	/**
	 * Config-Keys
	 */
	static final String RMHAUS_CODE = "RMHAus_CodeMuss";
	/**
	 * Keys understood by addKeyValue; any other key makes it return false.
	 */
	static final String RMHAUS_CODEBED = "RMHAus_CodeBed";
	static final String RMHAUS_DEFAULT = "RMHAus_Default_Ein";
	static final String RMHAUS_MODEL = "RMHAus_Model";
	static final String RMHAUS_NAME = "RMHAus_Name";
	
	
	public static void clear()
	{
		alleAusstattungen.clear();
	}
	
	
	
	/**
	 * IDs are sorted as strings, so "10" precedes "9".
	 */
	public static ArrayList<RMHAusstattung> getAlleAusstattungen()
	{
		ArrayList<String> ausstattungIds = new ArrayList<String>(RMHAusstattung.alleAusstattungen.keySet());
		Collections.sort(ausstattungIds);
		LOGGER.debug("ausstattungIds: " + ausstattungIds);
		
		ArrayList<RMHAusstattung> ausstattungList = new ArrayList<RMHAusstattung>();
		for(String ausstattId : ausstattungIds)
		{
			ausstattungList.add(RMHAusstattung.alleAusstattungen.get(ausstattId));
		}
		
		return ausstattungList;
		
	}
	
	
	public static RMHAusstattung getAusstattung(String ausstattungID)
	{
		return RMHAusstattung.getAusstattung(ausstattungID, false);
	}
	
	
	/**
	 * Returns null when the ID is absent and create is false.
	 */
	public static RMHAusstattung getAusstattung(String ausstattungID, boolean create)
	{
		if ( !alleAusstattungen.containsKey(ausstattungID))
		{
			if ( create )
			{
				alleAusstattungen.put(ausstattungID, new RMHAusstattung(ausstattungID));
			}
		}
		return alleAusstattungen.get(ausstattungID);
	}

	
	public static void setWiederaufnahme(boolean isWiederaufnahme)
	{
		LOGGER.debug("setWiederaufnahme: " + isWiederaufnahme);
		RMHAusstattung.isWiederaufnahme = isWiederaufnahme;
	}
	private String ausID = "";
	private String ausName = "";

	/**
	 * Both lists hold the outcome of the last check. The getters return these same list objects,
	 * so the next checkCodeSonderAus_Ex call empties what a caller still holds.
	 */
	private ArrayList<String> bereitsVorhandeneCode = new ArrayList<String>();
	private ArrayList<String> fehlendeCode = new ArrayList<String>();
	
	// Die Anforderung an die Codeleiste
	private final ArrayList<String> codeMussDiesSonderAus = new ArrayList<String>();
	/**
	 * Set through Boolean.parseBoolean, so only "true" in any letter case yields true.
	 */
	private boolean defaultTrue = false;
	/**
	 * Changed only through setIstVerbaut; none of the checks here touch it.
	 */
	private boolean istverbaut = false;

	
	// Die Ausstattung wird erst dann angezeigt, wenn diese Codebedingung erfüllt ist
	private String rmhAusEnableCode = "";
	private final ArrayList<String> rmhModellenabled = new ArrayList<String>();
	
	
	private RMHAusstattung (String ausstattungID)
	{
		ausID = ausstattungID;
	}
	
	/**
	 * RMHAUS_CODE splits even an empty value, adding one empty string. Every code string contains
	 * that empty string, so it is always counted as already present.
	 */
	public boolean addKeyValue(String key, String value)
	{
		switch ( key )
		{
			case (RMHAUS_CODE):
				this.addMussCode(value);
				return true;
			case (RMHAUS_NAME):
				ausName = value;
				return true;
			case (RMHAUS_DEFAULT):
				defaultTrue = Boolean.parseBoolean(value);
				return true;
			case (RMHAUS_CODEBED):
				rmhAusEnableCode = value;
				return true;
			case (RMHAUS_MODEL):
				this.addRMHModel(value);
				return true;
			default:
				return false;
		}
	}

	/**
	 * Pflegt die RMHAustattung_Code
	 * @param codeValue
	 */
	private void addMussCode(String codeValue)
	{
		this.codeMussDiesSonderAus.addAll(Arrays.asList(codeValue.split(";")));
	}
	
	
	/**
	 * Pflegt die RMH-Modelle
	 * @param modelStringValue
	 */
	private void addRMHModel(String modelStringValue)
	{
		if ((modelStringValue.length() > 0))
		{
			this.rmhModellenabled.addAll(Arrays.asList(modelStringValue.split(";")));
		}
	}
	
	/**
	 * With no condition the entry is shown. Otherwise CodeParser evaluates the condition against
	 * the code string, and its result decides.
	 */
	public boolean checkCodeleiste(String codeleiste)
	{
		// Prüfe Ausstattung anhand der RMHAus_CodeBed
		LOGGER.debug("Prüfe Sonderausstattung '" + ausID + "' gegen die Codeleiste");
		
		// Wenn eine Bedingung hinterlegt ist..
		if(!rmhAusEnableCode.equals(""))
		{
			// ..dann prüfe sie 
			CodeParser parser = new CodeParser(rmhAusEnableCode, codeleiste);
			if ( !parser.getErgebnis() )
			{
				LOGGER.debug(ausID + ": Bedingung '" + rmhAusEnableCode + "' nicht erfüllt, RMH Ausstattung wird NICHT angezeigt");
				return false;
			}
			else
			{
				LOGGER.debug(ausID + ": Bedingung '" + rmhAusEnableCode + "' erfüllt, RMH Ausstattung wird angezeigt");
				return true;
			}
		}
		else
		{
			LOGGER.debug("Sonderausstattung '" + ausID + "' hat keine Codebedingung, RMH Ausstattung wird angezeigt");
			return true;
		}
	}
	
	
	
	
	/**
	 * Code ist veraltet
	 * checkCodeSonderAus_Ex benutzen!
	 * Gleicht die Sonderausstattungscodes mit den in der Codeleiste verbauten Codes ab
	 * @param codeLeiste
	 * @return
	 */
	@Deprecated
	public ArrayList<String> checkCodeSonderAus(String codeLeiste)
	{
		LOGGER.debug("checkCodeSonderAus: ");
		LOGGER.debug("codeleiste: " + codeLeiste);
		
		
		// Appends the missing codes to fehlendeCode without clearing it first, so repeated calls
		// accumulate duplicates there, while the returned list covers this call only.
		ArrayList<String> missingCodes = new ArrayList<String>();
		for (String mussCodeSonderAus : codeMussDiesSonderAus) {
			LOGGER.debug("checkCodeSonderAus: Prüfe Code '" + mussCodeSonderAus + "'");
				if (!codeLeiste.contains(mussCodeSonderAus))
				{
					missingCodes.add(mussCodeSonderAus);
					fehlendeCode.add(mussCodeSonderAus);
					LOGGER.debug("checkCodeSonderAus: Fehlender Code '" + mussCodeSonderAus + "'");
				}
		}
		return missingCodes;
	}
	
	/**
	 * Gleicht die Sonderausstattung gegen die verbauten oder nicht vorliegenden Codes aus der Codeleiste ab
	 * @param codeLeiste
	 */
	public void checkCodeSonderAus_Ex(String codeLeiste)
	{
		LOGGER.debug("checkCodeSonderAus_Ex");
		LOGGER.debug("codeleiste: " + codeLeiste);

		// Clearing first makes both lists describe only this code string.
		fehlendeCode.clear();
		bereitsVorhandeneCode.clear();
		
		for (String mussCodeSonderAus : codeMussDiesSonderAus) {
			LOGGER.debug("checkCodeSonderAus_Ex: Prüfe Code '" + mussCodeSonderAus + "'");
				// Substring containment: code "12" counts as present in "A123".
				if (!codeLeiste.contains(mussCodeSonderAus))
				{
					fehlendeCode.add(mussCodeSonderAus);
					LOGGER.debug("checkCodeSonderAus_Ex: Fehlender Code '" + mussCodeSonderAus + "'");
				}
				else
				{
					bereitsVorhandeneCode.add(mussCodeSonderAus);
					LOGGER.debug("checkCodeSonderAus_Ex: Bereits vorhandener Code '" + mussCodeSonderAus + "'");
				}
		}
		
	}
	
	public ArrayList<String> getBereitsVorhandeneCode()
	{
		return bereitsVorhandeneCode;
	}

	
	public ArrayList<String> getEnableModelle()
	{
		return this.rmhModellenabled;
	}

	
	public ArrayList<String> getFehlendeCode()
	{
		return fehlendeCode;
	}
	
	
	public String getID()
	{
		return ausID;
	}
	
	public boolean getIstVerbaut()
	{
		return istverbaut;
	}
	
	public String getName()
	{
		return ausName;
	}

	
	public boolean isConsistent()
	{
		// Stays false until at least one model resolves. Outside resume mode the first unresolved
		// ID returns false. In resume mode, {M1, M2} with only M2 known gives true, and with
		// neither known gives false.
		boolean returnvalue = false;
		
		if (this.rmhModellenabled.isEmpty())
		{
			// Leere Liste ist immer OK
			return true;
		}
		
		for ( String rmhModellID : this.rmhModellenabled)
		{
			LOGGER.debug("Pruefe ob Modell '" + rmhModellID + "' fuer RMHAusstattung '" + this.ausID + "' vorhanden ist");
			if ( RMHModell.getRMHModell(rmhModellID) == null  )
			{
				if ( !isWiederaufnahme )
				{
					LOGGER.error("RMHModell mit ID '" + rmhModellID + "' in RMHAusstattung '" + this.ausID + "' nicht gefunden!");
					LOGGER.error("Keine Wiederaufnahme, daher Fehler!");
					return false;
				}
				else
				{
					// Wiederaufnahme, ignoriere Fehler
				}
			}
			else
			{
				LOGGER.debug("Modell '" + rmhModellID + "' fuer RMHAusstattung '" + this.ausID + "' ist vorhanden");
				// Valide
				returnvalue = true;
			}
		}
		return returnvalue;
	}
	
	
	public boolean isDefaultTrue()
	{
		LOGGER.debug("RMHAusstattung '" + ausID + "' ist default: " + defaultTrue);
		return defaultTrue;
	}
	
	public void setIstVerbaut(boolean status)
	{
		istverbaut = status;
	}
	
	@Override
	public String toString()
	{
		return this.getClass().toString() + " - ID: " + ausID;
	}
	
}
