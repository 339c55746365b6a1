package com.ixtatia.fusoko.ibCamperVan.iniFileObjects;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;

import org.apache.log4j.Logger;

public class NiVFehler
{
	/**
	 *  logger 
	 */
	private static Logger LOGGER = Logger.getLogger(NiVFehler.class);
	
	/**
	 *  globale Liste fuer alle Fehler
	 */
	private static Hashtable<String, HashSet<String>> allenivFehler = new Hashtable<String, HashSet<String>>();


	/** Loescht alle gespeicherten Daten
	 * 
	 */
	public static void clear()
	{
		allenivFehler.clear();
	}
	
	
	/**
	 *  Fuegt die notwendigen Elemente hinzu um anschlieszend ein Array zu verwenden
	 * 
	 * @param sg_FC_String
	 * 			Wert aus INI-Datei im Format 'steuergeraet'|'fehlercode'
	 */
	public static boolean add(String sg_FC_String)
	{
		// Format prüfen
		if ( !sg_FC_String.contains("|")  )
		{
			LOGGER.info("Falsche Syntax im Value, Separtor '|' nicht gefunden -> Configuration prüfen!");
			return false;
		}
		
		// String in Einzelbestandteile zerlegen
		String ecu = sg_FC_String.replaceAll("(.*)\\|.*", "$1");
		// Both patterns are greedy, so the split is at the last '|'. "SG|A;B" gives ecu "SG" and
		// codes {"A","B"}, while "X|Y|Z" gives ecu "X|Y".
		String fc = sg_FC_String.replaceAll(".*\\|(.*)", "$1");
		
		// Steuergeraet noch nicht vorhanden, dann neue Liste anlegen
		if ( !allenivFehler.containsKey(ecu)  )
		{
			allenivFehler.put(ecu, new HashSet<String>());
		}
		// Liste zu der Steuergeraetegruppe abrufen
		HashSet<String> ecunivFehler = allenivFehler.get(ecu);
		if( ecunivFehler == null )
		{
			LOGGER.info("Fehler beim Abruf des HashSets für Steuergerät '" + ecu + "'");
			return false;
		}
		else
		{
			// Returns true only if at least one code was new. Repeating a known entry returns
			// false.
			return ecunivFehler.addAll(Arrays.asList(fc.split(";")));
		}
		
	}
	
	
	public static boolean add(String ecu, HashSet<String> dtcs)
	{
		// Hashtable rejects a null ecu with a NullPointerException.
		if ( !allenivFehler.containsKey(ecu)  )
		{
			allenivFehler.put(ecu, new HashSet<String>());
		}
		return allenivFehler.get(ecu).addAll(dtcs);
	}
	
	
	/**
	 *  Gibt die Tabelle fuer alle Fehler zurueck
	 */
	public static Hashtable<String, HashSet<String>> getGlobaleNivFehler()
	{
		// The live table is returned, so changes made by callers alter the stored data.
		return allenivFehler;
	}
	
}
