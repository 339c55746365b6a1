/*
 * Writes the collected section data of one vehicle to a Variants.ini file named after its FIN,
 * then rewrites the [SETTINGS] block of config.ini. save refreshes INFO and per-step status keys
 * in the static IniFile_Entry registry and queues the sections to write in a static
 * insertion-ordered map. It renders each queued entry with its toString and hands the text to
 * writeFinVariantsIni, and saveConfiguration runs only after that write succeeds. Every section
 * named here must already be registered in IniFile_Entry, because lookups go through getSection
 * and sectionExist. The static map is cleared at the start of each save, so its content reflects
 * only the latest call.
 */
package com.ixtatia.fusoko.ibCamperVan.iniFile;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.ibCamperVan.indiaSchnittstelle.FuSoKoSchnittstelle;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.GrShortcut;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.component.Component;
import com.teradyne.ds.gradex.value.Value;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.util.Collection;
import java.util.LinkedHashMap;

import org.apache.log4j.Logger;

/**
 * Methoden um die IniFile_Entrys in ein iniFile zu schreiben
 *
 */
public class SaveIniFile 
{

	private static Logger LOGGER = Logger.getLogger(SaveIniFile.class);		
	
	/**
	 * Keyed by section name in insertion order, and this order is the section order of the written
	 * file; putting a name again keeps its first position, so each section is written once.
	 */
	private static LinkedHashMap<String, IniFile_Entry> hmContentToSave = new LinkedHashMap<String, IniFile_Entry>() ;
	
	
	/**
	 * Schreibt die Variants.ini der FIN und die Einstellungen in die config.ini
	 * 
	 * @param xdSchnittstelle
	 * @param config
	 * @return true, wenn beide Dateien geschrieben wurden
	 */
	public static boolean save(FuSoKoSchnittstelle xdSchnittstelle, Configuration config)
	{
						
		String contentToSave = ""; 
		String fin = xdSchnittstelle.getFIN();
		String user = xdSchnittstelle.getUserLastIBStep().getValue().toString();
		String auftragNr = xdSchnittstelle.getAuftragNrString();
		String rmhModel = xdSchnittstelle.getSelectedRHMModell();
		Collection<Component> stationen = xdSchnittstelle.getIBStationGesamtFolder().getChildren(Component.class);
		
		// Only option flags that are currently true are written, each under the section named by
		// the flag's identifier.
		Collection<BooleanVariableAtom> rmhSonderAusBools = xdSchnittstelle.getSonderAusFolder().getVariablenFolder().getChildren(BooleanVariableAtom.class);
		
		//Speicher loeschen
		SaveIniFile.hmContentToSave.clear();
	
		
		
		LOGGER.info("speichere Variants.ini f\u00fcr FIN '"+fin+"'");
		LOGGER.info("speichere Variants.ini f\u00fcr user '"+user+"'");
		LOGGER.info("speichere Variants.ini f\u00fcr AuftragNr '"+auftragNr+"'");
		LOGGER.info("speichere Variants.ini f\u00fcr rmhModel '"+rmhModel+"'");
		
		LOGGER.debug("config: '"+config+"'");
		LOGGER.debug("stationen: '"+stationen+"'");
		
		//Speicher die Informationen 
		
		IniFile_Entry.getSection("INFO").replaceFirstValue("INFO_ChangeUser",user);
		//Erzeuge Zeitstempel
		IniFile_Entry.getSection("INFO").replaceFirstValue("INFO_ChangeTime",LocalDateTime.now().toString());
		
		// replaceFirstValue creates a missing key through addEntry before setting index 0, so all
		// four INFO keys exist afterwards; the INFO section itself must already be registered. The
		// change time is the ISO-8601 text of LocalDateTime.
		IniFile_Entry.getSection("INFO").replaceFirstValue("INFO_FIN",fin);
		
		IniFile_Entry.getSection("INFO").replaceFirstValue("INFO_AuftragNR",auftragNr);
						
		
		// The resulting file order is INFO, GLOBAL, the selected model section, the active
		// options, then each station followed by its steps.
		SaveIniFile.putToSaveArray("INFO");
		SaveIniFile.putToSaveArray("GLOBAL");
				
		SaveIniFile.putToSaveArray(rmhModel); //Fahrzeugkonfiguration
		
		//alle Sonderausstattungen werden gesichert
		for(BooleanVariableAtom boolSonderAus: rmhSonderAusBools)
			{
				if(boolSonderAus.getBooleanValue())
					{
						putToSaveArray(boolSonderAus.getIdentifier());
					}
			}
		
		for (Component ibStation : stationen)
		{
			LOGGER.debug("ibStation: "+ibStation.getIdentifier());
			
			// The station is queued before its step folder is checked, so a station without steps
			// still gets its own section written.
			SaveIniFile.putToSaveArray(ibStation.getIdentifier());
			
			GrAtom ibSchritteFolder = ibStation.findChild("IB_Schritte");
			
			// Stations lacking an "IB_Schritte" child of type SimpleInternalFolder contribute only
			// their own section.
			if(ibSchritteFolder==null||!(ibSchritteFolder instanceof SimpleInternalFolder))continue;
				
			Collection<GrShortcut> ibSchritten = ((SimpleInternalFolder) ibSchritteFolder).getChildren(GrShortcut.class);
		
			for (GrShortcut ibSchritt : ibSchritten) 
			{
				String ibSchrittID = ibSchritt.getIdentifier();
				
				LOGGER.debug("ibSchritt GrShortcut: "+ibSchrittID);
				
				
				// Shortcuts whose target is not a Component are skipped without logging.
				if(!(ibSchritt.getTarget() instanceof Component)) continue;
				
				// putToSaveArray logs a step without a registered section
				if(!IniFile_Entry.sectionExist(ibSchrittID)) { SaveIniFile.putToSaveArray(ibSchrittID); continue; }
				
				//Rufe nun den Wert ab
				Value objIBStep_Status = FuSoKoCommon.getAtomFromUrl(((Component)ibSchritt.getTarget()).getUrlString()+"/FuSoKoSchnittstelle/IBStep_Status", Value.class,true);
								
					// Each of the four status values is read from the target's path plus
					// "/FuSoKoSchnittstelle/IBStep_…"; when no value is found, the key keeps its
					// previous value from the section and only an error is logged.
					if (objIBStep_Status!=null)
					{
						LOGGER.debug("objIBStep_Status: "+objIBStep_Status.getValue());
						
						IniFile_Entry.getSection(ibSchrittID).replaceFirstValue("IBStep_Status",objIBStep_Status.getValue().toString());
					}
					else
					{
						LOGGER.error("objIBStep_Status: NULL");
					}
				
				Value objIBStep_StatusUser = FuSoKoCommon.getAtomFromUrl(((Component)ibSchritt.getTarget()).getUrlString()+"/FuSoKoSchnittstelle/IBStep_StatusUser", Value.class,true);
				
				if (objIBStep_StatusUser!=null)
					{
						LOGGER.debug("IBStep_StatusUser: "+objIBStep_StatusUser.getValue());
						
						IniFile_Entry.getSection(ibSchrittID).replaceFirstValue("IBStep_StatusUser",objIBStep_StatusUser.getValue().toString());
					} 
				else
					{
						LOGGER.error("objIBStep_StatusUser: NULL");
					}
				
				
				Value objIBStep_StatusTimeStamp =FuSoKoCommon.getAtomFromUrl(((Component)ibSchritt.getTarget()).getUrlString()+"/FuSoKoSchnittstelle/IBStep_StatusTimeStamp", Value.class,true);
				
				if (objIBStep_StatusTimeStamp!=null)
					{
						LOGGER.debug("IBStep_StatusTimeStamp: "+objIBStep_StatusTimeStamp.getValue());
						
						IniFile_Entry.getSection(ibSchrittID).replaceFirstValue("IBStep_StatusTimeStamp",objIBStep_StatusTimeStamp.getValue().toString());
					} 
				else
					{
						LOGGER.error("objIBStep_StatusTimeStamp: NULL");
					}
				
				//get Value IB Step Status Station 
				Value objIBStep_StatusStation =FuSoKoCommon.getAtomFromUrl(((Component)ibSchritt.getTarget()).getUrlString()+"/FuSoKoSchnittstelle/IBStep_StatusStation", Value.class,true);
				
				if (objIBStep_StatusStation!=null)
				{
					LOGGER.debug("objIBStep_StatusStation: "+objIBStep_StatusStation.getValue());
					
					IniFile_Entry.getSection(ibSchrittID).replaceFirstValue("IBStep_StatusStation",objIBStep_StatusStation.getValue().toString());
				}
			else
				{
					LOGGER.error("objIBStep_StatusStation: NULL");
				}
				
				// Entries are queued by reference and rendered only after the loops, so queuing
				// after the key updates does not change the written text.
				SaveIniFile.putToSaveArray(ibSchrittID);
							
			}
		
			
			
			
			
		}
		
		
		//Schreibe den Inhalt aus dem IniFile_Entry Array in den Content
		
		StringBuffer strBuf = new StringBuffer();
		
		// Each entry renders as "[name]" followed by key=value lines sorted by key, one line per
		// value, ended with the system line separator.
		for(IniFile_Entry sectionContent : SaveIniFile.hmContentToSave.values())
			{
				strBuf.append(sectionContent.toString());
			}
		
		
		contentToSave = strBuf.toString();
		
		LOGGER.debug("contentToSave: \r\n"+contentToSave);
		
		
		// config.ini is touched only after the Variants.ini write succeeded; the result is true
		// only when both writes succeed.
		if (writeFinVariantsIni(fin, config, contentToSave))
		{
			if(saveConfiguration(config.pathToConfigIniFilePath,xdSchnittstelle))
				{
					return true;
				}
		}
		
		return false;
	}

	

	/**
	 * Uebernimmt das Section Object in Array
	 * 
	 * @param section
	 * @return
	 */
	private static boolean putToSaveArray (String section)
		{
			
			if(IniFile_Entry.sectionExist(section))
			{
				SaveIniFile.hmContentToSave.put(
						section, 
						IniFile_Entry.getSection(section));
			}
			else
				{
					LOGGER.error("Section '"+section+"' nicht in Array, Bedatung pr\u00fcfen");
				}
			
			// Returns whether the section is now queued, which equals sectionExist(section) here.
			return SaveIniFile.hmContentToSave.containsKey(section);
		}
	
	/**
	 * Schreibt das File
	 * 
	 * @param fin
	 * @param config
	 * @param contentToSave
	 * @return
	 */
	private static boolean writeFinVariantsIni(String fin,Configuration config, String contentToSave)
		{
			// For example, the folder plus FIN "X1" gives "<folder>/X1_Variants.ini", the file that
			// Configuration.finIbExist looks for.
			Path pathtoFinVariantsini = Paths.get(config.getPathToFinIBFolder().toString(), fin+"_Variants.ini");
			
			LOGGER.debug("Schreibe '"+fin+"_Variants.ini' nach "+pathtoFinVariantsini.toString());
			
			try 
			{
				// Files.writeString encodes as UTF-8 and creates the file or truncates an existing
				// one.
				Files.writeString(pathtoFinVariantsini, contentToSave);
			} 
			catch (IOException e) 
			{
				LOGGER.error("Fehler beim Schreiben der Datei "+pathtoFinVariantsini.toString());
				e.printStackTrace();
				return false;
			}
			
			// True means the write succeeded and the file exists afterwards.
			return Files.exists(pathtoFinVariantsini, LinkOption.NOFOLLOW_LINKS);
		}
	
	
	/**
	 * Methode zum Speichern der Konfiguration (Last_Station + User Informationen)
	 * @return
	 */
	public static boolean saveConfiguration(Path pathToConfigIniFilePath,FuSoKoSchnittstelle xdSchnittstelle)
		{
			LOGGER.debug("saveConfiguration.pathToConfigIniFilePath: "+pathToConfigIniFilePath.toString());
			
			//lese den Inhalt der config.ini, ersetze den Abschnitt [SETTINGS]
			//und schreibe anschliessend den Dateiinhalt zurueck
			
			String configFileContent = null; //Inhalt der config.ini Datei
			try 
			{ //lese den Dateiinhalt
				// Files.readString decodes as UTF-8; malformed input raises an IOException and the
				// method returns false without writing.
				configFileContent = Files.readString(pathToConfigIniFilePath);
			} 
			catch (IOException e) 
			{
				LOGGER.error("Fehler beim Lesen der Datei "+pathToConfigIniFilePath.toString());
				e.printStackTrace();
				return false;
			}
			
			if(configFileContent==null)return false;
			
			
			String settingsSection  ="";
			
			//Name des Abschnitts
			settingsSection += "[SETTINGS]"+"\r\n";
			// The new block uses "\r\n" line ends on every platform, unlike the Variants.ini text.
			settingsSection += "Last_Station="+xdSchnittstelle.getStationEnum().getStringValue()+"\r\n";
			settingsSection += "DisableReDocHint="+xdSchnittstelle.getusersDisableReDocHintObj().getValue().toString()+"\r\n";
			
			LOGGER.debug("settingsSection:\r\n "+settingsSection);
			
			
			// Example: for "[A]\r\nx=1\r\n[SETTINGS]\r\nLast_Station=S1\r\n[B]\r\n", iBegin is 10
			// and iEnd is the index of "[B]", so the cut removes exactly the old SETTINGS lines.
			Integer iBegin = configFileContent.indexOf("[SETTINGS]");
			
			LOGGER.debug("iBegin Section [SETTINGS]: "+iBegin.toString());
			
			// The block ends at the next '[' character anywhere after its start, not only at the
			// start of a line.
			Integer iEnd = configFileContent.indexOf("[",iBegin+1);
					
			if(iEnd ==  -1) iEnd = configFileContent.length();								
					
			LOGGER.debug("iEnd Section [SETTINGS]: "+iEnd.toString());
					
			// Without an existing [SETTINGS] iBegin is -1 and nothing is removed; iEnd is never
			// negative here because of the line above.
			if(iBegin > -1 && iEnd > -1)
				{
					configFileContent = configFileContent.substring(0,iBegin)+configFileContent.substring(iEnd, configFileContent.length());
				}

			// The new block is always appended at the end, so an existing SETTINGS block moves to
			// the end of the file.
			configFileContent += settingsSection;
			
			LOGGER.debug("new configFileContent: \r\n"+configFileContent);
			
			//abschliessend schreiben der ConfigFileContent
			try 
			{
				LOGGER.debug("Schreiben der Datei "+pathToConfigIniFilePath.toString());
				Files.writeString(pathToConfigIniFilePath,configFileContent);
				return true;
			} catch (IOException e) {
				LOGGER.error("Fehler beim Schreiben der Datei "+pathToConfigIniFilePath.toString());
				e.printStackTrace();
			}
		
			return false;
		}
	
	
	
	
}
