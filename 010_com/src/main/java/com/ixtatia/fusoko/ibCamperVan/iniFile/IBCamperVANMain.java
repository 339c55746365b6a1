/*
 * Hand-run driver that exercises the ini code against fixed local paths. It reads a configuration
 * file, logs a sample code diff and then parses a Variants.ini file, stopping if parsing fails. On
 * success it logs a series of lookups against the stations, models, equipment and sections the
 * parser registered, then logs a section before and after a value replacement.
 */
package com.ixtatia.fusoko.ibCamperVan.iniFile;

import com.ixtatia.fusoko.ibCamperVan.iniFileObjects.IBStation;
import com.ixtatia.fusoko.ibCamperVan.iniFileObjects.RMHAusstattung;
import com.ixtatia.fusoko.ibCamperVan.iniFileObjects.RMHModell;
import com.ixtatia.fusoko.ibCamperVan.tools.CodeDiffer;

import java.io.IOException;
import java.nio.file.Paths;

import org.apache.log4j.Logger;

public class IBCamperVANMain{

	private static Logger LOGGER = Logger.getLogger(IBCamperVANMain.class);
	
	/**
	 * Set to true only when the first argument is exactly "Eclipse".
	 */
	public static Boolean isEclipse = false;

	
	public static void main(String[] args) {
		// Needs at least one argument; with none, args[0] throws ArrayIndexOutOfBoundsException
		// before anything else runs.
		System.out.println("Argument[0]: "+args[0]);
		if (args[0].equals("Eclipse"))
			isEclipse  = true;
		
		// Configuration Ini mit moeglichenen debug-logging einlesen 
		
		try {
			// Test
			Configuration config = new Configuration("C:\\star\\worp\\2022_06\\India\\var\\config\\XD_MB\\RMH_Industrialisierung\\Configuration.ini");
			// The boolean result is not checked, so the run continues whether or not the
			// configuration was found and complete.
			config.readConfiguration();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		LOGGER.debug(CodeDiffer.diffCode("292L|524L|9040|AI1|AR2|B25|BA3|BH1|C13|C907|B24|", "292L|524L|9040|AI1|AR2|B25|BA3|BH1|C907|C12|B24|B26"));
		
		// Every lookup below reads data that this parse registers, so it must come first. A
		// successful parse also deletes the file, so a second run stops here unless the file is
		// restored.
		if (!IniFileParser.parse(Paths.get("d:\\IBRMH\\Config\\Variants.ini"))) {
			return;
		}
		
		LOGGER.info(Boolean.parseBoolean("true"));
		
		LOGGER.info(IniFile_Entry.getFirstValue("1_Station", "IBStation_Name"));
		LOGGER.info(IniFile_Entry.getFirstValue("1_Station", "IBStation_IBStep"));
		
		LOGGER.info(IBStation.getStationbyXDNumber("222"));
		LOGGER.info(IBStation.getStationbyXDNumber("123456"));
		LOGGER.debug("RmhModell17: "+RMHModell.getRMHModell("Test17"));			
		LOGGER.debug("komischeModellmitvielenSonderzeichen: "+RMHModell.getRMHModell("komischeModellmitvielenSonderzeichen"));			
		LOGGER.debug("Station nach XDKit Nummer: "+IBStation.getStationbyXDNumber("123456"));			
		LOGGER.debug("Alle Stationen: "+IBStation.getAlleStationen());			
		LOGGER.debug("Alle Stationen reverse: "+IBStation.getAlleStationen(true));			
		LOGGER.debug("Alle Ausstattungen: "+RMHAusstattung.getAlleAusstattungen());			
		LOGGER.debug("Alle Ausstattungen: "+RMHAusstattung.getAlleAusstattungen());			
		LOGGER.debug("Alle Stationen für BML-I890: "+IBStation.getIBStationen(RMHModell.getRMHModell("BML-I890"), ""));			
		LOGGER.debug("Section: "+IniFile_Entry.getSection("1_Station"));			
		LOGGER.debug("Count IBStation_IBStep: "+IniFile_Entry.getSection("1_Station").getValueCount("IBStation_IBStep"));			
		LOGGER.debug("Count OneValue: "+IniFile_Entry.getSection("1_Station").oneValue("IBStation_Name"));			
		LOGGER.debug("Count OneValue: "+IniFile_Entry.getSection("1_Station").oneValue("IBStation_IBStep"));			
		LOGGER.debug("Count OneValue: "+IniFile_Entry.getSection("1_Station").oneValue("Test"));			
		LOGGER.debug("Section: "+IniFile_Entry.getSection("[GLOBAL]"));			
		// The section is logged both before and after this call, so both states appear in the log.
		IniFile_Entry.getSection("1_Station").replaceAllValues("IBStation_IBStep","RVC177_SCN","RVC177_SCN_neu");			
		LOGGER.debug("Section: "+IniFile_Entry.getSection("1_Station"));			
	}

}
