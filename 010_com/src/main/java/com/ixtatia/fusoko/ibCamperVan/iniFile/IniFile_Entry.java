package com.ixtatia.fusoko.ibCamperVan.iniFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Logger;

/**
 * Klasse um die einzelnen Konfigurationsabschnitte zu speichern
 * Enthaelt die ID des Bereichs [ID] und eine TreeMap mit den Keys und ihren Werten
 */
public class IniFile_Entry
{
	
private static Logger LOGGER = Logger.getLogger(IniFile_Entry.class);		
	
private String section = ""; //section which is used for searching
private TreeMap<String,ArrayList<String>> keyAndValues; //contains all values for each key of the section
/**
 * Registry of all sections, keyed by section ID and shared by every caller. Every lookup goes
 * through this map, and clear() empties it.
 */
private static HashMap<String,IniFile_Entry> allIniFileEntrys = new HashMap<String,IniFile_Entry>();



/**
 * Konstruktor
 * Key und values werden in separater Methode gefuellt.
 * @param section ID des Bereichs
 */
private IniFile_Entry(String section) 
	{
		this.section = section;
		
		// keyAndValues is always null at this point, so each section gets its own TreeMap. Its
		// keys are therefore kept and written in sorted order.
		if(IniFile_Entry.this.keyAndValues == null) this.keyAndValues = new TreeMap<String,ArrayList<String>>();
		
		LOGGER.debug("section "+this.section+" hinzugef\u00fcgt");
	}

/**
 * leert die Eintraege
 */
public static void clear ()
	{
		IniFile_Entry.allIniFileEntrys.clear();LOGGER.debug("Alle iniFile_Entry Eintr\u00e4ge gel\u00f6scht");
	}

/**
 * Hinzufuegen einer neuen sectionID zur Verwaltung
 * @return true, wenn nicht bereits vorhanden
 */
public static boolean addSection (String section)
	{	
		// A duplicate ID keeps the existing section with its values untouched and returns false.
		if(allIniFileEntrys.containsKey(section)) 
			{
				LOGGER.error("Abschnitte mit ID '"+section+"' bereits vorhanden -> Configurationsfile pr\u00fcfen");
				return false;
			}
		
		IniFile_Entry.allIniFileEntrys.put(section, new IniFile_Entry (section));
		
		return true;
		
	}

	/**
	 * Hinzufuegen eines neuen Eintrags zur Verwaltung
	 * Der Wert wird an die Werte des keys angehaengt, der key wird bei Bedarf angelegt.
	 * Die section muss bereits vorhanden sein.
	 * 
	 * @param section SectionID
	 * @param key 
	 * @param value
	 * @return immer true
	 */
	public static boolean addEntry(String section, String key, String value)
	{
		//hole den section Eintrag
		IniFile_Entry inifileEntry =  IniFile_Entry.allIniFileEntrys.get(section);
		
		LOGGER.debug("inifileEntry: "+inifileEntry);
		
		// The section must already have been registered with addSection. Otherwise inifileEntry is
		// null here.
		if(!inifileEntry.keyAndValues.containsKey(key))
			{
				inifileEntry.keyAndValues.put(key,new ArrayList<String>());
			}
			
		
		//versuche den Eintrag ohne Pruefung auf false
		ArrayList<String> aLKey = IniFile_Entry.allIniFileEntrys.get(section).keyAndValues.get(key);
		
		LOGGER.debug("aLKey: "+aLKey);
		
		// Values are appended in call order and duplicates are kept. Each value of a key later
		// becomes its own key=value line.
		aLKey.add(value);
		
		LOGGER.debug("Alle Values von section '"+section+"' und key '"+key+"': "+IniFile_Entry.allIniFileEntrys.get(section).keyAndValues.get(key));
		
		return true;
		
	}
	
	/**
	 * gibt den ersten Wert zurueck
	 * 
	 * @param section
	 * @param key
	 * @return
	 */
	public static String getFirstValue(String section, String key)
	{
		LOGGER.debug("getFirstValue from section: "+section);
		LOGGER.debug("getFirstValue for key: "+key);
		
		// Returns "" for a missing section, a missing key, or a null first value, so the caller
		// cannot tell these cases apart.
		String returnvalue = "";
		
		//get Section Eintrag, ohne Pruefung, ob vorhanden
		IniFile_Entry entry = IniFile_Entry.allIniFileEntrys.get(section);
		
		
		//Wenn nicht gefunden, dann leerer String
		if(entry == null) 
			{
				LOGGER.error("Kein Wert f\u00fcr '"+section+"' gefunden.");
			 	return "";
			}
		
		//get Arraylist aus tree map
		ArrayList<String> keysList = entry.keyAndValues.get(key);
		
		if(keysList == null)
			{
				LOGGER.error("Kein Wert f\u00fcr '"+section+"' und key '"+key+"' gefunden.");
				 	return "";
			}
		
		//; gib wert im getEntry mit key
		returnvalue = keysList.get(0);
		
		if(returnvalue==null) return "";
		
		return returnvalue;
		
	}
	
	/**
	 * Gibt die Werte fuer den key zurueck
	 * @param section
	 * @param key
	 * @return
	 */
	public ArrayList<String> getValues (String section, String key)
	{
		
		LOGGER.debug("getValue from section: "+section);
		LOGGER.debug("getValue for key: "+key);
		
		// The lookup uses the section argument, not this object. It returns the live stored list,
		// or null for an unknown key.
		return IniFile_Entry.allIniFileEntrys.get(section).keyAndValues.get(key);	
		
	}
	
	
	/**
	 * Liefert die gesamte section
	 * Enfernt die eckigen Klammern aus section
	 * @param section
	 * @return
	 */
	public static IniFile_Entry getSection(String section)
	{
		// The character class strips every '[', ']' and '|' from the name. For example, "[INFO]"
		// becomes "INFO".
		section = section.replaceAll("[\\[|\\]]","");
		LOGGER.debug("getSection section: '"+section+"'");
		return IniFile_Entry.allIniFileEntrys.get(section);
	}
	
	/**
	 * Prueft ob die section existiert
	 * @param section
	 * @return
	 */
	public static boolean sectionExist (String section)
	{
		return IniFile_Entry.allIniFileEntrys.containsKey(section);
	}
	
	
	/**
	 * Es wird nach der object.section gesucht
	 */
	@Override
	public String toString()
		{
		// Values are read through the registry under this section's name, so this section must
		// still be registered. Each line ends with the platform line separator.
		String returnvalue = "["+section+"]"+System.lineSeparator();
		
		for( String key:IniFile_Entry.allIniFileEntrys.get(section).keyAndValues.keySet())
			{
				for( String value : IniFile_Entry.allIniFileEntrys.get(section).keyAndValues.get(key))
					{
						returnvalue += key+"="+value+System.lineSeparator();
					}
			}
		return returnvalue;
		}
	
	/**
	 * Keine Funktion, keyAndValues ist als TreeMap bereits sortiert
	 */
	public void sort ()
		{
			
		}

	
	
	/**
	 * Anzahl der Values des keys, -1 wenn der key nicht vorhanden ist
	 * @return
	 */
	public int getValueCount(String key)
		{
			// -1 separates a missing key from a count, since an existing key has at least one
			// value.
			if(!this.keyAndValues.containsKey(key))return -1;
			
			return this.keyAndValues.get(key).size();
		}

	/**
	 * Prueft ob der key nur einen Eintrag besitzt
	 * @param key
	 * @return
	 */
	public boolean oneValue(String key)
		{
			if(!this.keyAndValues.containsKey(key)) return false;
			
			if(this.keyAndValues.get(key).size()==1) return true;
			
			return false;
			
		}
	
	
	/**
	 * Ersetz den ersten Wert mit dem angegebenen Wert
	 * @param key
	 * @param value
	 */
	public boolean replaceFirstValue(String key, String value)
		{
		if(key==null||value==null) 
			{
				LOGGER.error("replaceFirstValue: key oder value null!");
				return false;
			}
		
			LOGGER.debug("replaceFirstValue: key: '"+key+"' value: '"+value+"'");
		
			// A missing key is created with value as its first element, so the set(0) below
			// overwrites it with the same value. addEntry reaches this object only if it is the
			// one registered under section.
			if(!this.keyAndValues.containsKey(key)) 
				{
					LOGGER.debug("replaceFirstValue: key '"+key+"' nicht gefunden, wird angelegt");
					IniFile_Entry.addEntry(section, key, value);
					
				}
			
			//setze das erste (einzige) Arrayelement, wobei diese als fest definiert und bereits gefuellt angenommen wird.
			this.keyAndValues.get(key)
			.set(0, value) ;
			
			// Returns false only for null arguments. Once the set succeeds, the result is always
			// true.
			return this.keyAndValues.get(key).get(0).equals(value);			
		}


	/**
	 * Ersetzt alle Eintraege
	 * @param key
	 * @param oldValue
	 * @param newValue
	 * @return Anzahl der ersetzten Elemente, -1 wenn der key nicht vorhanden ist
	 */
	public int replaceAllValues(String key, String oldValue, String newValue)
		{
			LOGGER.debug("replaceAllValues: key:"+key+" oldvalue: "+oldValue+" newValue: "+newValue);
			int replacedElements =0;
		
			if(!this.keyAndValues.containsKey(key)) return -1;			
			
			for(int i=0;i<this.keyAndValues.get(key).size();i++)
			{
				LOGGER.debug("replaceAllValues: i:"+i);
				// Converts the list to an array on every pass only to read element i.
				String currentValue = this.keyAndValues.get(key).toArray(new String[0])[i];
							
				LOGGER.debug("currentValue: "+currentValue);
				
					// Stored values must be non-null. Matching is exact and case-sensitive, and a
					// key with no match returns 0, not -1.
					if(currentValue.equals(oldValue))
					{
				
						LOGGER.debug("replaceAllValues: Wert gleich, ersetze '"+currentValue+"' durch '"+newValue+"'");
					
						this.keyAndValues.get(key)
						.set(i, newValue) ;
						
						replacedElements++;
					}		
			}
												
			return replacedElements;
			
		}
	
	
	/**
	 * Print to logger for trace
	 */
	public static void print ()
		{
			// The sections come from a HashMap, so they are logged in no fixed order.
			for(Map.Entry<String, IniFile_Entry> entrySection :IniFile_Entry.allIniFileEntrys.entrySet())
			{
				LOGGER.trace("sSections: "+entrySection.getKey());
				
				for(Map.Entry<String,ArrayList<String>> entry : entrySection.getValue().keyAndValues.entrySet())
				{
					LOGGER.trace("Key: "+entry.getKey());
					
					for(String sValue : entry.getValue())
						{
							LOGGER.trace("Value: "+sValue);
						}
				}	
			}
		}


	
}
