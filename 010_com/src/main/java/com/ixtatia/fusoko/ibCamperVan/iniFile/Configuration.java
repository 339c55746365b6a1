/*
 * Reads a key=value configuration file and turns its entries into paths and settings for the rest
 * of the program. The constructor only checks that the file exists and is readable and records the
 * result in two flags; readConfiguration then reads the whole file and pulls out the Variants and
 * FINIB_Data paths, which are required, plus the optional Last_Station and DisableReDocHint
 * values. Later, finIbExist looks for a given file name inside the FINIB_Data folder and remembers
 * the result. getPathToIniUsed then returns either that file or the Variants path, so
 * readConfiguration must succeed before either is called.
 */
package com.ixtatia.fusoko.ibCamperVan.iniFile;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class Configuration {
	
	private static Logger LOGGER = Logger.getLogger(Configuration.class);
	
	String oem = "";
	String lastStationID = "";
	String userDiableReDocHint = "";
	
	/**
	 * Both flags start true; the constructor clears at most one of them and returns early, and
	 * readConfiguration does nothing while either is false.
	 */
	boolean configFileExist = true;
	boolean configFileReadable = true;
	
	/**
	 * Set only by finIbExist, so it reflects the most recent lookup and is false before any
	 * lookup.
	 */
	boolean isFINConfig = false;
		
	Path pathToVariantsIniFilePath;
	Path pathToConfigIniFilePath;
	Path pathToFinIBFolder;
	Path pathtoFINIBFile;
	
	
	/**
	 * A missing or unreadable file does not throw; it only clears a flag, so callers learn of the
	 * problem when readConfiguration returns false.
	 */
	public Configuration(String pathToConfig) throws IOException {
		this.pathToConfigIniFilePath = Paths.get(pathToConfig);
		// With NOFOLLOW_LINKS a symbolic link counts as existing even when its target is missing;
		// the readability check below does follow the link.
		if (!Files.exists(pathToConfigIniFilePath, LinkOption.NOFOLLOW_LINKS)) {
			LOGGER.error("Config-Datei:"+this.pathToConfigIniFilePath.toString()+" exists: false");
			this.configFileExist = false;
			return;
		}
		if (!Files.isReadable(this.pathToConfigIniFilePath)) {
			LOGGER.error("Config-Datei:"+this.pathToConfigIniFilePath.toString()+" readable: false");
			this.configFileReadable = false;
			return;
			
		}
		LOGGER.info("Config-Datei: "+pathToConfigIniFilePath);
		// Reading the timestamp is what can raise the declared IOException on an existing,
		// readable file.
		LOGGER.info("Config-Datei Zeitstempel: "+Files.getLastModifiedTime(pathToConfigIniFilePath, LinkOption.NOFOLLOW_LINKS));
		
	}
	
	public String getOEM() {
		return oem;
	}
	
	public String getLastStationID() {
		return lastStationID;
	}
	
	/**
	 * Returns false if the file was flagged in the constructor, if reading fails, or if Variants
	 * or FINIB_Data is absent; in that last case the fields set before the failure keep their new
	 * values.
	 */
	public boolean readConfiguration() {
		if (!(this.configFileExist && this.configFileReadable)) {
			return false;
		}
		// read file to string variable with java NIO
		String configFileCnt;
		try {
			configFileCnt = Files.readString(this.pathToConfigIniFilePath, Charset.forName("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
			LOGGER.error("ERROR reading configFile at: "+this.pathToConfigIniFilePath);
			return false;

		}
		LOGGER.debug("configFileCnt: "+configFileCnt);
		// (?m) anchors each search to a single line, so the key must start at column zero with no
		// space before '='. Only the first matching line counts, and the value is the rest of that
		// line.
		Pattern pattern = Pattern.compile("(?m)^Variants=(.*)$");
		Matcher m = pattern.matcher(configFileCnt);	
		if (m.find()) {
			LOGGER.debug("Pattern Match: "+m.group(1));
			String pathtoVariants = m.group(1);
			LOGGER.info("pathtoVariants: "+pathtoVariants);
			this.pathToVariantsIniFilePath = Paths.get(pathtoVariants);
		} else {
			LOGGER.error("Variants: Keine Eintrag in Config-Datei vorhanden!");
			return false;
		}
		
		pattern = Pattern.compile("(?m)^FINIB_Data=(.*)$");
		m.reset();
		m = pattern.matcher(configFileCnt);
		if (m.find()) {
			LOGGER.debug("Pattern Match: "+m.group(1));
			String pathtoibFinFolder = m.group(1);
			LOGGER.info("pathtoibFinFolder: "+pathtoibFinFolder);
			this.pathToFinIBFolder = Paths.get(pathtoibFinFolder);
		} else {
			LOGGER.error("FINIB_Data: Keine Eintrag in Config-Datei vorhanden!");
			return false;
		}
		
		// Optional: without a Last_Station line, lastStationID stays the empty string.
		pattern = Pattern.compile("(?m)^Last_Station=(.*)$");
		m.reset();
		m = pattern.matcher(configFileCnt);	
		if (m.find()) {
			LOGGER.debug("Pattern Match: "+m.group(1));
			this.lastStationID = m.group(1);
			LOGGER.info("lastStation: "+this.lastStationID);
		}
		
		pattern = Pattern.compile("(?m)^DisableReDocHint=(.*)$");
		m.reset();
		m = pattern.matcher(configFileCnt);	
		if (m.find()) {
			LOGGER.debug("Pattern Match: "+m.group(1));
			this.userDiableReDocHint = m.group(1);
			LOGGER.info("userDiableReDocHint: "+this.userDiableReDocHint);
		}
		
		// The first group is greedy, so it splits at the last '=': "DEBUG_A=B=C" gives key "A=B"
		// and value "C". Matches are only logged and change nothing.
		pattern = Pattern.compile("(?m)^DEBUG_(.*)=(.*)$");
		m.reset();
		m = pattern.matcher(configFileCnt);
		
		String debugKey = "";
		String debugValue = "";
		while (m.find()) {
			LOGGER.debug("Pattern Match: "+m.group());
			debugKey = m.group(1);
			debugValue = m.group(2);
			LOGGER.info("debugKey: "+debugKey);
			LOGGER.info("debugValue: "+debugValue);
			LOGGER.warn("!!!!!!!!!!!!!!");
			LOGGER.info("DebugLog.setLogLevel disabled due to switching to log4j");
			LOGGER.info("Settings will not have any impact");
			LOGGER.warn("!!!!!!!!!!!!!!");
		}
		
		return true;
	}

	public String getDisableRedocHintUsers() {
		return this.userDiableReDocHint;
	}
	
	public boolean isWiederaufnahme() {
		LOGGER.debug("isWiederaufnahme: "+this.isFINConfig);
		return this.isFINConfig;
	}
	
	/**
	 * The else branch needs a successful readConfiguration; the if branch is only reached after
	 * finIbExist found the file, so pathtoFINIBFile is set.
	 */
	public String getPathToIniUsed() {
		LOGGER.debug("isFINConfig: "+this.isFINConfig);
		if (this.isFINConfig) {
			LOGGER.debug("pathtoFINIB: "+this.pathtoFINIBFile.toString());
			return this.pathtoFINIBFile.toString();
		} else {
			LOGGER.debug("pathToVariantsIniFilePath: "+this.pathToVariantsIniFilePath.toString());
			return this.pathToVariantsIniFilePath.toString();
		}
	}
	
	/**
	 * Calls finIbExist, so besides choosing the path it overwrites pathtoFINIBFile and
	 * isFINConfig.
	 */
	public Path getPathToVariantsIni(String filename) {
		if (finIbExist(filename)) {
			return this.pathtoFINIBFile;
		} else {
			return this.pathToVariantsIniFilePath;
		}
	}
	
	public Path getPathToFinIBFolder() {
		return this.pathToFinIBFolder;
	}
	
	/**
	 * pathToFinIBFolder is null until readConfiguration has read FINIB_Data, so calling this
	 * earlier throws a NullPointerException. The name is joined under that folder, for example
	 * folder "D:\\F" and "x.ini" give "D:\\F\\x.ini".
	 */
	public boolean finIbExist(String filename) {
		// The path is stored even when the file is missing, but getPathToIniUsed uses it only when
		// isFINConfig is true.
		pathtoFINIBFile = Paths.get(pathToFinIBFolder.toString(), filename);
		if (!Files.exists(this.pathtoFINIBFile, LinkOption.NOFOLLOW_LINKS)) {
			LOGGER.info("Config-Datei: "+this.pathtoFINIBFile.toString()+" exists: false");
			this.isFINConfig = false;
			return false;
		}
		LOGGER.info("Config-Datei: "+this.pathtoFINIBFile.toString()+" exists: true");
		this.isFINConfig = true;
		return true;
	}
	
}
