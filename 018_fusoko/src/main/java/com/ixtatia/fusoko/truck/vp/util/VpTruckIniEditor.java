/*
 * Reads an INI file into a map from section name to a map of key/value pairs, and writes sections
 * back by reading the existing file through VpTruckIniFileAccess, merging or filtering
 * VpTruckIniSection objects, and rewriting the whole file. The static read entry points each build
 * a short-lived instance whose readFile feeds every line, in file order, to process. process keeps
 * the section being filled in currentKeyValuePairs, so a key/value line always lands in the most
 * recent section header above it. Lines matching neither pattern, such as blank lines, are
 * skipped. The write methods log any exception instead of throwing it.
 */
package com.ixtatia.fusoko.truck.vp.util;

import com.ixtatia.fusoko.truck.vp.datacontainer.TruckEventLogger;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;
import com.teradyne.ds.gradex.exception.WrongFormatException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * INI-Datei Editor
 */
public final class VpTruckIniEditor implements VpTruckConstantsIfc {
	/* logging */
	private static final TruckEventLogger logger = TruckEventLogger.getInstance();
	/* constants */
	public static final Pattern PATTERN_SECTION = Pattern.compile("^\\[([a-zA-Z0-9][a-zA-Z0-9_\\-'\\s]*)\\]");
	/**
	 * Because process uses matches(), the whole line must fit; the key part cannot contain '=', so
	 * the first '=' ends the key and the value may hold more, e.g. "Path=a=b" gives key "Path",
	 * value "a=b". A header with anything after its closing bracket matches neither pattern.
	 */
	private static final Pattern PATTERN_KEY_VALUE = Pattern.compile("^([a-zA-Z0-9][a-zA-Z0-9_\\-'\\s]*)=(.*)");
	/**
	 * writeIniFile wraps a bare name as "[Main]", so the bracketed form is what it matches against
	 * getSectionName during the merge.
	 */
	private static final String SECTION_START = "[";
	private static final String SECTION_END = "]";
	/* member variables */
	private final File iniFile;
	/**
	 * Set only after readFile has reached the end of the file without an exception; the instance
	 * getValue uses it to parse on first use.
	 */
	private boolean fileRead;
	/**
	 * Keyed by the trimmed section name without brackets; a header that appears twice reuses the
	 * same inner map.
	 */
	private final HashMap<String, HashMap<String, String>> sections;
	/**
	 * Null until the first section header, which is what lets process reject a key/value line that
	 * comes before any section.
	 */
	private HashMap<String, String> currentKeyValuePairs;

	/**
	 * Only the static entry points create instances, so each instance serves a single read of one
	 * file.
	 */
	private VpTruckIniEditor(final File file) {
		iniFile = file;
		sections = new HashMap<String, HashMap<String, String>>();
		currentKeyValuePairs = null;
		fileRead = false;
	}

	/**
	 * Liefert den Wert zum Schluessel in der angegebenen Section.
	 *  
	 * @param sourceFile
	 *            INI-Datei.
	 * @param section
	 *            Section-Name.
	 * @param key
	 *            Key name.
	 * @return value of key, null if not found or the file couldn't be read.
	 */
	public static String getValue(final File sourceFile, final String section, final String key) {
		// Null or empty arguments return null without touching the file.
		if ((sourceFile == null) || (section == null) || (key == null) || section.equals("") || key.equals("")) return null;
		String result = null;

		VpTruckIniEditor ie = new VpTruckIniEditor(sourceFile);

		try {
			// A missing file surfaces here as FileNotFoundException, a subclass of IOException,
			// and so also yields null.
			ie.readFile();
		} catch (IOException e) {
			logger.error(VpTruckIniEditor.class, e);
			return null;
		} catch (WrongFormatException e) {
			logger.error(VpTruckIniEditor.class, e);
			return null;
		}

		// fileRead is already true here, so the instance lookup does not parse the file again.
		result = ie.getValue(section, key);

		return result;
	}

	private String getValue(final String section, final String key) {
		if ((section == null) || (key == null) || "".equals(section) || "".equals(key)) { 
			return null;
		}
		if (!fileRead) {
			try {
				readFile();
			} catch (final IOException e) {
				logger.error(getClass(), e);
				return null;
			} catch (final WrongFormatException e) {
				logger.error(getClass(), e);
				return null;
			}
		}

		// An unknown section returns null here; an unknown key returns null from HashMap.get.
		if (!sections.containsKey(section)) return null;
		final HashMap<String, String> currentKeyMap = sections.get(section);
		return currentKeyMap.get(key);
	}
	
	/**
	 * 
	 * @param sourceFile
	 * @return null, if anything went wrong
	 */
	public static HashMap<String, HashMap<String, String>> getIniFile(final File sourceFile){
		// The map returned below is the instance's own sections map, with section names
		// unbracketed; any read or format error gives null.
		if (sourceFile == null) 
			return null;
		
		HashMap<String, HashMap<String, String>> fileToReturn = null;
		VpTruckIniEditor ie = new VpTruckIniEditor(sourceFile);
		
		try {
			ie.readFile();
		} catch (IOException e) {
			logger.error(VpTruckIniEditor.class, sourceFile, e);
			return null;
		} catch (WrongFormatException e) {
			logger.error(VpTruckIniEditor.class, sourceFile, e);
			return null;
		}
		
		fileToReturn = ie.getFile();
		return fileToReturn;
	}
	
	
	private HashMap<String, HashMap<String, String>> getFile(){
		return sections;
	} 

	/**
	 * Liest INI-Datei und haelt sie im Speicher.
	 * 
	 * @throws IOException
	 *             Datei kann nicht gelesen werden.
	 * @throws WrongFormatException
	 *             Datenformat ist nicht korrekt.
	 */
	private void readFile() throws IOException, WrongFormatException {
		// Checks run in order: null file, then existence, then readability and directory.
		if (iniFile == null) { throw new IllegalArgumentException("No file given"); }
		if (!iniFile.exists()) {
			throw new FileNotFoundException();
		}
		if (!iniFile.canRead() || iniFile.isDirectory()) {
			throw new IOException("Given file is not readable or a directory");
		}

		BufferedReader br = null;

		try {

			br = new BufferedReader(new FileReader(iniFile));

			String line;
			while ((line = br.readLine()) != null) {
				process(line);
			}

			// A WrongFormatException skips this, leaving fileRead false and sections partly
			// filled; the static callers then discard the instance.
			fileRead = true;
		} finally {
			// Runs on both normal and exceptional exit, so the reader is closed either way.
			VpTruckIniFileUtilities.closeClosable(br);
		}

	}

	/**
	 * Verarbeitet einzele Zeilen aus der Inidatei.
	 * 
	 * @param line
	 *            Einzelne Zeile
	 * @throws WrongFormatException
	 *             Dateiformat ungueltig.
	 */
	private void process(String line) throws WrongFormatException {
		if (PATTERN_SECTION.matcher(line).matches()) {
			// Replacing with group 1 strips the brackets, and trim removes surrounding spaces,
			// e.g. "[Ecu Data ]" becomes "Ecu Data".
			line = line.replaceAll(PATTERN_SECTION.pattern(), "$1").trim();

			if (!sections.containsKey(line)) {
				currentKeyValuePairs = new HashMap<String, String>();
				sections.put(line, currentKeyValuePairs);
			}
			// Reassigned on every header so later key lines go to this section, whether it is new
			// or repeated.
			currentKeyValuePairs = sections.get(line);

		}
		else if (PATTERN_KEY_VALUE.matcher(line).matches()) {
			if (currentKeyValuePairs == null) {

				throw new WrongFormatException("There musn't be a key-value pair outside a section");
			}

			// Keys are compared after trimming, so "A =1" followed by "A=2" in one section throws;
			// a repeated header block shares the map and counts too.
			if (currentKeyValuePairs.containsKey(extractKey(line, line.indexOf('=')))) { throw new WrongFormatException("There must only be one key with this name: " + line); }

			int index = line.indexOf('=');
			currentKeyValuePairs.put(extractKey(line, index), extractValue(line, index));
		}
	}

	private String extractKey(final String line, final int index) {
		return line.substring(0, index).trim();
	}

	private String extractValue(final String line, final int index) {
		return line.substring(index + 1).trim();
	}

	/**
	 * Schreibt eine Datei mit einem Array aus IniSections
	 * 
	 * @param iniFileList
	 * @param path
	 * @throws Exception
	 */
	private static void writeFile(final ArrayList<VpTruckIniSection> iniFileList, final String path) throws Exception {
		FileWriter fileWriter = null;
		BufferedWriter bufWriter = null;
		try {
			// false means the file is overwritten, not appended to.
			fileWriter = new FileWriter(path, false);
			bufWriter = new BufferedWriter(fileWriter);

			VpTruckIniSection vpTruckIniSection;
			String key;
			String value;

			// The output starts with a blank line; each section is then written as its stored
			// name, its key=value lines in getKeysSet order, and a closing blank line.
			bufWriter.newLine();
			for (final Iterator<VpTruckIniSection> it = iniFileList.iterator(); it.hasNext();) {
				vpTruckIniSection = it.next();

				bufWriter.write(vpTruckIniSection.getSectionName());
				bufWriter.newLine();

				final Set<String> keySet = vpTruckIniSection.getKeysSet();
				Iterator<String> itrKeySet;
				itrKeySet = keySet.iterator();

				while (itrKeySet.hasNext()) {
					key = itrKeySet.next();
					value = vpTruckIniSection.getValue(key);
					bufWriter.write(key + "=" + value);
					bufWriter.newLine();
				}
				bufWriter.newLine();
			}
			bufWriter.flush();
			fileWriter.flush();
		}
		catch (final IOException e) {
			logger.error(VpTruckIniEditor.class, "Couldn't write to file: " + path, e);
			// The IOException is logged and rethrown wrapped, so the caller's catch logs it again.
			throw new Exception(e);
		}
		finally {
			VpTruckIniFileUtilities.closeClosable(bufWriter);
			VpTruckIniFileUtilities.closeClosable(fileWriter);
		}
	}

	/**
	 * Schreibt/erzeugt den Eintrag key mit dem Wert value in der Section sectionName der
	 * verwendeten Inidatei.
	 * 
	 * @param path
	 * @param sectionName
	 * @param key
	 * @param value
	 */
	public static void writeIniFile(final File path, final String sectionName, final String key, final String value) {
		try {
			// Existing sections are read first so that the new key is merged into them rather than
			// replacing the file's contents.
			final VpTruckIniFileAccess ini = new VpTruckIniFileAccess(path.getAbsolutePath());
			final LinkedHashMap<String, VpTruckIniSection> mapFileHd = ini.readFile();
			final LinkedHashMap<String, VpTruckIniSection> mapFileStruct = new LinkedHashMap<String, VpTruckIniSection>();

			final String sectionFullName = SECTION_START + sectionName + SECTION_END;
			final VpTruckIniSection vpTruckIniSection = new VpTruckIniSection();
			vpTruckIniSection.setSectionName(sectionFullName);
			vpTruckIniSection.setKeyValue(key, value);
			mapFileStruct.put(sectionFullName, vpTruckIniSection);

			final ArrayList<VpTruckIniSection> mergedList = mergeArrayLists(mapFileHd, mapFileStruct);
			writeFile(mergedList, path.getAbsolutePath());
		}
		catch (final Exception e) {
			logger.error(VpTruckIniEditor.class, e);
		}
	}

	/**
	 * Entfernt die Section sectionName aus der Inidatei
	 * @param file
	 * @param sectionName
	 */
	public static void removeSectionAndWriteIniFile(final File file, final String sectionName) {
		try {
			final VpTruckIniFileAccess ini = new VpTruckIniFileAccess(file.getAbsolutePath());
			final LinkedHashMap<String, VpTruckIniSection> iniFileMapHd = ini.readFile();
			ArrayList<VpTruckIniSection> clearedList = null;
			// Sections are dropped by a case-insensitive name match, so sectionName must have the
			// same form as getSectionName, brackets included if stored that way.
			clearedList = clearArrayLists(iniFileMapHd, sectionName);
			ini.writeFile(clearedList);
		}
		catch (final Exception e) {
			logger.error(VpTruckIniEditor.class, e);
		}
	}

	/**
	 * bearbeitet / erweitert die Datei um die Sections aus der Map. Vorhandene Sections
	 * werden mit den neuen zusammengefuehrt.
	 * @param file
	 * @param map
	 */
	public static void writeIniFile(final File file, final LinkedHashMap<String, VpTruckIniSection> map) {
		try {
			final VpTruckIniFileAccess ini = new VpTruckIniFileAccess(file.getAbsolutePath());
			final LinkedHashMap<String, VpTruckIniSection> iniFileMapHd = ini.readFile();
			final ArrayList<VpTruckIniSection> mergedList = mergeArrayLists(iniFileMapHd, map);
			ini.writeFile(mergedList);
		}
		catch (final Exception e) {
			logger.error(VpTruckIniEditor.class, e);
		}
	}

	/**
	 * Writes a section to file
	 * @param file
	 * @param section
	 */
	public static void writeIniFile(final File file, final VpTruckIniSection section) {
		final LinkedHashMap<String, VpTruckIniSection> aSections = new LinkedHashMap<String, VpTruckIniSection>();
		// Keyed by its own section name, which mergeArrayLists uses to find a matching existing
		// section.
		aSections.put(section.getSectionName(), section);
		writeIniFile(file,aSections);
	}
	/**
	 * Fuehrt die Sections beider Maps zu einer Liste zusammen.
	 * @param iniFileMapHd
	 * @param iniFileMapRepsoitory
	 * @return
	 */
	private static ArrayList<VpTruckIniSection> mergeArrayLists(final LinkedHashMap<String, VpTruckIniSection> iniFileMapHd, final
			LinkedHashMap<String, VpTruckIniSection> iniFileMapRepsoitory) {
		final ArrayList<VpTruckIniSection> mergedList = new ArrayList<VpTruckIniSection>();

		Iterator<Map.Entry<String, VpTruckIniSection>> itrHdList;
		itrHdList = iniFileMapHd.entrySet().iterator();
		// Existing sections keep their file order; a section whose name matches exactly
		// (case-sensitive) is replaced by sectionHd.merge(sectionRepos).
		while (itrHdList.hasNext()) {
			final Map.Entry<String, VpTruckIniSection> entry = itrHdList.next();
			final VpTruckIniSection sectionHd = entry.getValue();
			final VpTruckIniSection sectionRepos = iniFileMapRepsoitory.get(sectionHd.getSectionName()); 
			if(sectionRepos != null) {
				mergedList.add(sectionHd.merge(sectionRepos));
			} else {
				mergedList.add(sectionHd);
			}
		}

		// New sections absent from the file are appended afterwards in map order, e.g. file
		// [A],[B] and map [B],[C] give [A], merged [B], [C].
		for (Iterator<Map.Entry<String, VpTruckIniSection>> it = iniFileMapRepsoitory.entrySet().iterator(); it.hasNext();) {
			final Map.Entry<String, VpTruckIniSection> entry = it.next();
			if(!iniFileMapHd.containsKey(entry.getKey())) {
				mergedList.add(entry.getValue());
			}
		}
		return mergedList;
	}

	/**
	 * liefert alle Sections ausser denen mit dem Namen sectionName.
	 * @param iniFileMapHd
	 * @param sectionName
	 * @return
	 */
	private static ArrayList<VpTruckIniSection> clearArrayLists(final LinkedHashMap<String, VpTruckIniSection> iniFileMapHd,
			final String sectionName) {
		final ArrayList<VpTruckIniSection> mergedList = new ArrayList<VpTruckIniSection>();
		Iterator<Map.Entry<String, VpTruckIniSection>> itrHdList;
		itrHdList = iniFileMapHd.entrySet().iterator();
		while (itrHdList.hasNext()) {
			final Map.Entry<String, VpTruckIniSection> entry = itrHdList.next();
			final VpTruckIniSection sectionHd = entry.getValue();

			// Entries with a null section or null name are dropped from the result rather than
			// kept.
			if(sectionHd != null && sectionHd.getSectionName() != null) {
				final String s1 = sectionHd.getSectionName();
				if(!s1.equalsIgnoreCase(sectionName)) {
					mergedList.add(sectionHd);
				}
			}
		}
		return mergedList;
	}

}
