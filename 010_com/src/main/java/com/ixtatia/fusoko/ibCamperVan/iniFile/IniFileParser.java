/*
 * Reads a Variants ini file line by line, tracking the current [section], and stores each
 * key=value pair in IniFile_Entry. It then hands the pair to a handler chosen by the line's
 * prefix: station, model, step or equipment objects for the current section, the nivFehler list,
 * or the OEM name. Comments, blank lines, malformed lines and unknown prefixes are only logged,
 * and parsing continues. After the whole file has been read it is deleted. parse returns true only
 * when reading and deletion both succeed; the matcher and line counter are static and shared
 * across calls.
 */
package com.ixtatia.fusoko.ibCamperVan.iniFile;

import com.ixtatia.fusoko.ibCamperVan.iniFileObjects.IBSchritt;
import com.ixtatia.fusoko.ibCamperVan.iniFileObjects.IBStation;
import com.ixtatia.fusoko.ibCamperVan.iniFileObjects.NiVFehler;
import com.ixtatia.fusoko.ibCamperVan.iniFileObjects.RMHAusstattung;
import com.ixtatia.fusoko.ibCamperVan.iniFileObjects.RMHModell;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class IniFileParser {
	
	private static Logger LOGGER = Logger.getLogger(IniFileParser.class);
	
	
	private static final String IBSTATION_ID = "IBStation_";
	private static final String RMHMODEL_ID = "RMHModel_";
	private static final String IBSTEP_ID = "IBStep_";
	private static final String RMHAUSSTATTUNG_ID = "RMHAus_";
	private static final String GLOBAL_OEMNAME_ID = "GLOBAL_OEM";
	private static final String GLOBAL_NIVFEHLER_ID = "GLOBAL_nivFehler";
	private static final String GLOBAL_AUFTRAGREGEX_ID = "GLOBAL_AuftragRegEx";
	private static final String GLOBAL_AllOCode_ID = "GLOBAL_AllOCode";
	private static final String INFO_ID = "INFO_";

	// erlaubte Zeichen in Sektionsnamen
	private static Pattern pattern = Pattern.compile("[A-Za-z0-9_-]*");
	
	private static Matcher matcher;
	
	/**
	 * One-based number of the line being processed, counting comment and blank lines too. parse
	 * resets it, it appears in error messages, and after a parse it holds the file's total line
	 * count.
	 */
	private static int iLineCounter = 0;
	
	public static Integer getLineCounter() {
		return iLineCounter;
	}
	
	public static boolean parse(Path pathToVariantsIniFile) {
		// Checking up front lets a missing or unreadable file return false with a log entry
		// instead of an exception.
		if (!Files.exists(pathToVariantsIniFile, LinkOption.NOFOLLOW_LINKS)) {
			LOGGER.error("Datei '"+pathToVariantsIniFile.toString()+"' nicht vorhanden.");
			return false;
		}
		
		if (!Files.isReadable(pathToVariantsIniFile)) {
			LOGGER.error("Datei '"+pathToVariantsIniFile.toString()+"' kann nicht gelesen werden.");
			return false;
		}

		LOGGER.debug("für Ablauf benutze Variants.Ini: "+pathToVariantsIniFile.toString());
		
		// Starts empty, so entries before the first header are filed under the empty section name.
		String section = "";
		String key = "";
		String value = "";
		
		iLineCounter = 0; 
		
		try {
			LOGGER.info("TimeStamp of '"+pathToVariantsIniFile.toString()+"': "+Files.getLastModifiedTime(pathToVariantsIniFile, LinkOption.NOFOLLOW_LINKS));
			
			// The whole file is loaded at once; bytes that are not valid UTF-8 make readAllLines
			// throw an IOException, which the outer catch handles.
			for (String line: Files.readAllLines(pathToVariantsIniFile, Charset.forName("UTF-8"))) {
				// Trimming first lets indented headers and comments be recognised and keeps
				// surrounding spaces out of keys and values.
				line = line.trim();
				
				iLineCounter++;				
				
				// Section
				if (line.startsWith("[") && line.endsWith("]")) {
					LOGGER.debug("Section: "+line);
					// The line is known to start with '[' and end with ']', and the greedy group
					// keeps everything between the outer brackets: "[1_Station]" gives
					// "1_Station".
					section = line.replaceAll("\\[(.*)\\]", "$1");
					
					matcher = pattern.matcher(section);
					// A name with disallowed characters is only logged; it is still registered
					// below. An empty name "[]" matches because the pattern allows zero
					// characters.
					if (!matcher.matches()) {
						LOGGER.error("unerlaubte Zeichen in Zeile "+getLineCounter().toString()+":"+section);	
					}
					IniFile_Entry.addSection(section);
					
				} else {
					// Comment
					if (line.startsWith(";") || line.startsWith("#") || line.length() == 0) { // length für leerzeilen
						LOGGER.debug("Comment: "+line);
					} else {
						// Entry
						if (line.contains("=")) {
							
							LOGGER.debug("line: '"+line+"'");
							// The reluctant group splits at the first '=': "IBStation_Name=A=B"
							// gives key "IBStation_Name" and value "A=B". Spaces around '=' stay
							// in key and value.
							key = line.replaceAll("(.*?)=(.*)","$1");
							value = line.replaceAll("(.*?)=(.*)","$2");
							LOGGER.trace("Key: '"+key+"'");
							LOGGER.trace("Value: '"+value+"'");
							IniFile_Entry.addEntry(section, key, value);
							
							// false, wenn der Eintrag nicht verarbeitet werden konnte
							boolean known = true;
							
							// Dispatch tests the line's prefix, not the section, and the first
							// matching branch wins. The pair is already stored in IniFile_Entry
							// whatever the outcome here.
							if (line.startsWith(IBSTATION_ID)) {
								
								IBStation ibs = IBStation.getStation(section, true);

								known = ibs.addKeyValue(key, value);
							}

							else if (line.startsWith(GLOBAL_AUFTRAGREGEX_ID)) {
							}


							else if (line.startsWith(RMHMODEL_ID)) {

								RMHModell rmhModell = RMHModell.getRMHModell(section,true);

								known = rmhModell.addKeyValue(key, value);
							}

							else if (line.startsWith(GLOBAL_NIVFEHLER_ID)) {
								known = NiVFehler.add(value);
							}

							else if (line.startsWith(IBSTEP_ID)) {
								// The step object for this section is created on its first IBStep_
								// line and fetched again for every later one.
								if (!IBSchritt.exist(section)) {
									IBSchritt.addIBSchritt(section);
								}
								IBSchritt ibSchritt = IBSchritt.getIBSchritt(section);
								known = ibSchritt.addKeyValue(key, value);
							}

							
							
							else if (line.startsWith(RMHAUSSTATTUNG_ID)) {
								RMHAusstattung rmhAus = RMHAusstattung.getAusstattung(section, true);

								known = rmhAus.addKeyValue(key, value);
							}


							else if (line.startsWith(GLOBAL_OEMNAME_ID)) {
								IBStation.setOemName(value);
							}

							else if (line.startsWith(INFO_ID)) {
								// do not process
							}
							

							else if (line.startsWith(GLOBAL_AllOCode_ID)) {
								// do not process
							}
							
							else {
								// Unknown prefixes only trigger the warning below; the prefixes
								// with empty branches above count as known and raise no warning.
								known = false;
							}
							
							if (!known) {
								LOGGER.warn("Unbekannter Zeilen Beginn oder falscher Inhalt-Syntax in Zeile "+getLineCounter().toString()+": '"+line+"' ->Configurationsdatei prüfen!");	
							}
							
						} else {
							// Lines without '=' are neither stored nor dispatched, and the parse
							// continues and can still return true.
							LOGGER.error("Zeile enthält kein '=' "+getLineCounter().toString()+": "+line+" ->Configurationsdatei prüfen!");	
						}
					}
				}
				
			}
			
			// Datei Löschen
			LOGGER.debug("Parsen der Datei '"+pathToVariantsIniFile+"' beendet, Datei wird gelöscht!");
			try {
				// Deletion runs only after every line has been processed. If it fails, parse
				// returns false even though all entries are already registered.
				Files.deleteIfExists(pathToVariantsIniFile);
			} catch (IOException e2) {
				LOGGER.error("Fehler beim Löschen der Datei '"+pathToVariantsIniFile+"', Datei ist schreibgeschützt!");
				return false;
			}
			
		} catch (IOException e) {
			// Also reached when reading the timestamp fails, not only when decoding the text
			// fails.
			LOGGER.error("Fehler beim Lesen der Datei '"+pathToVariantsIniFile+"', Charset UTF-8 wird erwartet!");
			return false;
		}
		
		return true;
	}
	
}
