/*
 * Reads a configuration, then parses a per-vehicle variants ini file into the static registries of
 * the ini object classes (models, equipment, stations, steps, NiV errors), and builds the
 * interface objects from them: model and station enumerations, equipment booleans with enable
 * expressions, and station components with shortcuts and status strings per step. It also checks
 * the vehicle's code bar, sets the ignore flag on diagnostic trouble codes, saves the ini file and
 * clears dependency folders. init must succeed first because it creates config, and parse must run
 * before the other methods because it caches the interface objects in the fields and refills the
 * static registries. The javadoc of holeStationen requires createIBStationenEnum to have run
 * before it.
 */
package com.ixtatia.fusoko.ibCamperVan;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.ibCamperVan.indiaSchnittstelle.CodeFolder;
import com.ixtatia.fusoko.ibCamperVan.indiaSchnittstelle.Create;
import com.ixtatia.fusoko.ibCamperVan.indiaSchnittstelle.FuSoKoSchnittstelle;
import com.ixtatia.fusoko.ibCamperVan.indiaSchnittstelle.RMH_SonderausstattungFolder;
import com.ixtatia.fusoko.ibCamperVan.iniFile.Configuration;
import com.ixtatia.fusoko.ibCamperVan.iniFile.IniFileParser;
import com.ixtatia.fusoko.ibCamperVan.iniFile.IniFile_Entry;
import com.ixtatia.fusoko.ibCamperVan.iniFile.SaveIniFile;
import com.ixtatia.fusoko.ibCamperVan.iniFileObjects.IBSchritt;
import com.ixtatia.fusoko.ibCamperVan.iniFileObjects.IBStation;
import com.ixtatia.fusoko.ibCamperVan.iniFileObjects.NiVFehler;
import com.ixtatia.fusoko.ibCamperVan.iniFileObjects.RMHAusstattung;
import com.ixtatia.fusoko.ibCamperVan.iniFileObjects.RMHModell;
import com.ixtatia.fusoko.variables.bool.BooleanChanged;
import com.teradyne.ds.gradex.atom.GrShortcut;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.authoring.PresenterBooleanFieldItem;
import com.teradyne.ds.gradex.authoring.PresenterListItemBean;
import com.teradyne.ds.gradex.component.Component;
import com.teradyne.ds.gradex.core.asam3d.Asam3dDcxDtc;
import com.teradyne.ds.gradex.core.asam3d.Asam3dDcxReadDtcsService;
import com.teradyne.ds.gradex.message.SimpleMessage;
import com.teradyne.ds.gradex.value.Variable;
import com.teradyne.ds.gradex.value.bool.BooleanTestTactic;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;
import com.teradyne.ds.gradex.value.list.EnumerationVariableAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;
import com.teradyne.ds.gradex.variant.terms.And;
import com.teradyne.ds.gradex.variant.terms.Expression;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class Operations {

	//Diverse Felder für die Verarbeitung von IBStationen
	private EnumerationVariableAtom objStationEnum;
	/**
	 * Holds one shortcut per station boolean, identified by the station ID; it is taken from the
	 * interface in parse and cleared and refilled by createIBStationenEnum.
	 */
	private BooleanChanged boolChanged;
	/**
	 * Model enumeration filled in parse; the same children are later bound into the equipment
	 * enable expressions through findChild.
	 */
	private EnumerationVariableAtom objRMHModellEnum;
	private SimpleInternalFolder objSonderAusFolder;
	/**
	 * Header variable set from IBStation.getOemNameString() near the end of parse.
	 */
	private Variable oemName;

	//Wert für AuftragNr zur Info
	private Variable auftragRegEx;
	/**
	 * Written in parse only when INFO_AuftragNR has a non-empty value; pruefeCode reads it again
	 * through the interface to copy it to the clipboard.
	 */
	private Variable auftragNr;

	/**
	 * Set by init from the interface before the Configuration is built from it.
	 */
	private String pathToConfig = "";
	/**
	 * Null until init creates it, so parse, createIBStationenEnum and speichern need a successful
	 * init before they are called.
	 */
	private Configuration config;

	private static Logger LOGGER = Logger.getLogger(Operations.class);

	/**
	 * Shortens the path to the part before "/RMH_Industrialisierung" and only logs the result; it
	 * returns true in every case. For example "/data/RMH_Industrialisierung/cfg" becomes "/data".
	 */
	public boolean copyConfigFile(String configRootFolder) {
		// The check includes the trailing slash, so a path that ends exactly in
		// "/RMH_Industrialisierung" is kept unchanged.
		if (configRootFolder.contains("/RMH_Industrialisierung/")) {
			configRootFolder = configRootFolder.substring(0, configRootFolder.indexOf("/RMH_Industrialisierung"));
		}
		LOGGER.debug("Erstelle Ornder " + configRootFolder + "/RMH_Industrialisierung falls nicht vorhanden");
		return true;
	}

	/**
	 * Rebuilds the station enumeration for the selected model and code bar. Each station gets a
	 * boolean child named by its ID and a matching shortcut in boolChanged. The default value is
	 * the last station stored in the configuration, or else the first station. It depends on parse
	 * (fields and registries) and init (config).
	 */
	public boolean createIBStationenEnum(FuSoKoSchnittstelle xdSchnittstelle) {

		RMHModell rmhModell = RMHModell.getRMHModell(xdSchnittstelle.getSelectedRHMModell());
		String codeLeiste = xdSchnittstelle.getCodeFolder().getCodeLeisteValue();

		// Both are cleared first, so a repeated call, for example after a model change, does not
		// keep stations from the previous selection.
		boolChanged.clear();
		objStationEnum.clear();

		for (IBStation ibs : IBStation.getIBStationen(rmhModell, codeLeiste)) {
			String iBStationID = ibs.getID();
			//Boolean dieser Station erstellen
			BooleanVariableAtom BoolAuswahl = Create.createXDObject(BooleanVariableAtom.class, iBStationID);
			LOGGER.debug("IBStation-ID: " + iBStationID);
			BoolAuswahl.setNameValue(new SimpleMessage(ibs.getName()));
			LOGGER.debug("Children of Enum: " + objStationEnum.childrenCount());
			objStationEnum.add(BoolAuswahl);

			//Shortcut zu diesem Boolean in Liste boolChanged speichern
			GrShortcut shortToBool = GrShortcut.create();
			shortToBool.setTargetValue(BoolAuswahl);
			// The shortcut carries the station ID as its identifier, so entries in boolChanged can
			// be matched to stations by ID.
			shortToBool.setIdentifier(iBStationID);
			boolChanged.add(shortToBool);
		}

		// lastStationID zu init default setzen, falls vorhanden
		String lastStationID = config.getLastStationID();
		LOGGER.debug("lastStationID: " + lastStationID);
		// A non-empty last station ID that matches no child leaves default and value unchanged;
		// only an empty ID falls back to the first station.
		if (!lastStationID.equals("")) {
			BooleanVariableAtom lastStationObj = (BooleanVariableAtom) objStationEnum.findChild(lastStationID);
			if (lastStationObj != null) {
				objStationEnum.setDefaultValue(lastStationObj);
				objStationEnum.setValue(lastStationObj);
			}
		} else {
			// sonst default auf erste Station setzen
			BooleanVariableAtom firstStationObj = (BooleanVariableAtom) objStationEnum.get(0);
			if (firstStationObj != null) {
				objStationEnum.setDefaultValue(objStationEnum.get(0));
				objStationEnum.setValue(objStationEnum.get(0));
			}
		}

		return true;

	}

	/**
	 * Builds the Configuration from the path given by the interface. If the constructor throws
	 * IOException or readConfiguration returns false, an error text is written into the ini path
	 * field and false is returned. On success it copies the ini path, the FIN folder, the resume
	 * flag and the redoc users into the interface, and sets the class-wide resume flag.
	 */
	public boolean init(FuSoKoSchnittstelle xdSchnittstelle) {

		//Config Parsen, um Pfad zur IniDatei zu erhalten.
		pathToConfig = xdSchnittstelle.getConfigPath();
		LOGGER.debug("init(): pathToConfig: " + pathToConfig);
		try {
			config = new Configuration(pathToConfig);
		} catch (IOException e1) {
			e1.printStackTrace();
			LOGGER.error("init(): ERROR reading configurationfile from " + pathToConfig);
			xdSchnittstelle.setIniFilePath("ERROR: Config File not found");
			return false;
		}
		if (!config.readConfiguration()) {
			LOGGER.error("init(): ERROR reading configurationfile from " + pathToConfig);
			xdSchnittstelle.setIniFilePath("ERROR: Config File not found or corrupt");
			return false;
		}

		// Pfad vervollständigen "->FIN_Variants.ini_enc"
		config.getPathToVariantsIni(xdSchnittstelle.getFIN() + "_Variants.ini_enc");
		LOGGER.debug("config.getPathToIniUsed(): " + config.getPathToIniUsed());
		xdSchnittstelle.setIniFilePath(config.getPathToIniUsed());
		LOGGER.debug("config.getPathToFinIBFolder(): " + config.getPathToFinIBFolder());
		xdSchnittstelle.setpfadzuFIN_IBDaten(config.getPathToFinIBFolder().toString());
		LOGGER.debug("config.isWiederaufnahme(): " + config.isWiederaufnahme());
		xdSchnittstelle.setWiederaufnahme(config.isWiederaufnahme());
		LOGGER.debug("config.getDisableRedocHintUsers(): " + config.getDisableRedocHintUsers());
		xdSchnittstelle.setDisableRedocHintUsers(config.getDisableRedocHintUsers());

		//allen Klassen aus IniFileObjects mitteilen, ob wir im Wiederaufnahmemodus laufen
		IBStation.setWiederaufnahme(config.isWiederaufnahme());
		RMHAusstattung.setWiederaufnahme(config.isWiederaufnahme());

		return true;

	}

	/**
	 * Caches the interface objects, clears and refills the static ini registries from the FIN's
	 * variants file, and then builds the model enumeration and the equipment variables, enable
	 * expressions and fields. It finishes by updating the OEM name, the steps, the order regex and
	 * the order number. It returns false when the ini file cannot be parsed, when an equipment
	 * entry is inconsistent, or when updateIBSchritte fails.
	 */
	public boolean parse(FuSoKoSchnittstelle xdSchnittstelle) {

		//xdSchnittstelle Variablen lokal verwenden
		objStationEnum = xdSchnittstelle.getStationEnum();
		objRMHModellEnum = xdSchnittstelle.getRMHModellEnumObj();
		objSonderAusFolder = xdSchnittstelle.getSonderAusFolder().getMainFolder();
		oemName = xdSchnittstelle.getOEMName();
		auftragRegEx = xdSchnittstelle.getAuftragRegEx();
		auftragNr = xdSchnittstelle.getAuftragNr();
		boolChanged = xdSchnittstelle.getBoolChanged();

		//statische/globale Variablen für Inidatei leeren damit geloopt werden kann
		IniFile_Entry.clear();
		RMHModell.clear();
		RMHAusstattung.clear();
		IBStation.clear();
		IBSchritt.clear();
		NiVFehler.clear();

		// Pfad vervollständigen "->FIN_Variants.ini"
		Path pathToVarientsIni = config.getPathToVariantsIni(xdSchnittstelle.getFIN() + "_Variants.ini");

		//Inidatei parsen
		LOGGER.debug("Parse ini-Datei " + pathToVarientsIni);
		// On failure the method returns before any enumeration or folder is cleared, so those keep
		// their previous children even though the registries are already empty.
		if (!IniFileParser.parse(pathToVarientsIni)) {
			xdSchnittstelle.setIniFileSuccess(false);
			LOGGER.error("init(): ERROR reading from " + pathToVarientsIni.toString());
			return false;
		}
		xdSchnittstelle.setIniFileSuccess(true);
		//erfolgreich aus Inidatei gelesen


		//Modell zu Modell Enum hinzufügen
		objRMHModellEnum.clear();
		for (RMHModell rmhModel : RMHModell.getAlleRMHModelle()) {
			LOGGER.debug("Modell-ID: " + rmhModel.getID());
			//Boolean dieses Modells erstellen
			BooleanVariableAtom BoolAuswahl = Create.createXDObject(BooleanVariableAtom.class, rmhModel.getID());
			BoolAuswahl.setNameValue(new SimpleMessage(rmhModel.getName()));
			//Boolean hinter Modell ID in der Enumeration abspeichern
			LOGGER.debug("Children of Enum: " + objRMHModellEnum.childrenCount());
			objRMHModellEnum.add(BoolAuswahl);
		}
		// The first model becomes the default only when at least one model was read.
		if (objRMHModellEnum.childrenCount() > 0) {
			objRMHModellEnum.setDefaultValue(objRMHModellEnum.get(0));
		}

		//Alle Ausstattungen zu Sonderausstattungen hinzufügen
		SimpleInternalFolder objVarFolder = xdSchnittstelle.getSonderAusFolder().getVariablenFolder();
		SimpleInternalFolder objGueltFolder = xdSchnittstelle.getSonderAusFolder().getGueltigkeitenFolder();
		SimpleInternalFolder objFieldFolder = xdSchnittstelle.getSonderAusFolder().getFelderFolder();
		// All three folders are cleared, so each parse rebuilds the variables, validity
		// expressions and fields from scratch.
		objVarFolder.clear();
		objGueltFolder.clear();
		objFieldFolder.clear();

		for (RMHAusstattung rmhAus : RMHAusstattung.getAlleAusstattungen()) {
			// An inconsistent entry ends parse with false; any objects already added for earlier
			// equipment stay in the folders.
			if (rmhAus.isConsistent() == false) {
				LOGGER.error("Operations.init(): RMHAusstattung '" + rmhAus.getID() + "' fehlerhaft!");
				return false;
			}
			//check needed if RMHAusstattung is used at all
			if (!rmhAus.checkCodeleiste(xdSchnittstelle.getCodeFolder().getCodeLeisteValue()))

			{
				// Equipment that is not valid for the vehicle's code bar gets no variable,
				// expression or field, so pruefeCode never sees it.
				LOGGER.error("Ausstattung-ID: '" + rmhAus.getID() + "' für Codeleiste des Fahrzeugs nicht gültig.");
				continue;
			}

			String id = rmhAus.getID();
			//Boolean dieser Ausstattung erstellen
			BooleanVariableAtom BoolAuswahl = Create.createXDObject(BooleanVariableAtom.class, id);
			LOGGER.debug("Ausstattung-ID: " + rmhAus.getID());
			// The value starts from isDefaultTrue and is forced to true in resume mode, so on
			// resume every listed equipment item starts selected.
			BoolAuswahl.setDefaultValue(false);
			BoolAuswahl.setNameValue(new SimpleMessage(rmhAus.getName()));
			//Boolean hinter Ausstattung ID im Ordner abspeichern
			LOGGER.debug("Children of Enum: " + objSonderAusFolder.childrenCount());
			objVarFolder.add(BoolAuswahl);
			BoolAuswahl.setValue(rmhAus.isDefaultTrue());
			if (config.isWiederaufnahme()) {
				BoolAuswahl.setValue(true);
			}

			// The expression is built only when the equipment lists enabling models. Each model ID
			// gets its own And holding one BooleanTestTactic on that model's boolean. For example,
			// models M1 and M2 give "Expr_<id>_enable" containing AND1 with Test_M1 and AND2 with
			// Test_M2. This needs the model loop above to have filled objRMHModellEnum first.
			Expression expr = null;
			if (rmhAus.getEnableModelle().size() > 0) {
				expr = Create.createXDObject(Expression.class, "Expr_" + id + "_enable"); //$NON-NLS-1$ //$NON-NLS-2$
				Integer andCounter = 1;
				for (String rmhModellId : rmhAus.getEnableModelle()) {
					And newAnd = Create.createXDObject(And.class, "AND" + andCounter.toString()); //$NON-NLS-1$
					BooleanTestTactic testBool = Create.createXDObject(BooleanTestTactic.class,
							"Test_" + rmhModellId); //$NON-NLS-1$
					testBool.setBoolean(objRMHModellEnum.findChild(rmhModellId));
					newAnd.add(testBool);
					expr.add(newAnd);
					andCounter++;
				}
				objGueltFolder.add(expr);
			}
			if (expr != null) {
				BoolAuswahl.setEnable(expr);
			}

			// Each equipment item gets a field named "<id>_Field" bound to its boolean; the field
			// uses the same enable expression as the variable.
			PresenterBooleanFieldItem presBoolField = Create.createXDObject(PresenterBooleanFieldItem.class,
					id + "_Field"); //$NON-NLS-1$
			objFieldFolder.add(presBoolField);
			presBoolField.setBoolean(BoolAuswahl);
			if (expr != null) {
				presBoolField.setEnable(expr);
			}
		}

		// Update OEM Name in Header
		oemName.setValue(IBStation.getOemNameString());



		//Updaten der IB-Schritte
		if (!IBStation.updateIBSchritte()) {
			return false;
		}

		// ermittle AuftragRegEx-Wert
		String auftragRegExValue = IniFile_Entry.getFirstValue("GLOBAL", //$NON-NLS-1$
				"GLOBAL_AuftragRegEx"); //$NON-NLS-1$
		LOGGER.debug("auftragRegExValue: " + auftragRegExValue); //$NON-NLS-1$
		if (auftragRegExValue != null && !auftragRegExValue.equals("")) {
			auftragRegEx.setValue(auftragRegExValue);
		}
		// ermittle Aufttrag aus Info
		String auftragNrValue = IniFile_Entry.getFirstValue("INFO", //$NON-NLS-1$
				"INFO_AuftragNR"); //$NON-NLS-1$
		LOGGER.debug("auftragNrValue: " + auftragNrValue); //$NON-NLS-1$
		// The order number is written and put on the clipboard only when it is non-empty.
		if (auftragNrValue != null && !auftragNrValue.equals("")) {
			auftragNr.setValue(auftragNrValue);

			// speichere Auftrag in Zwischenablage
			copyToClipboard(auftragNrValue);
		}
		return true;
	}

	/**
	 * Checks the code bar against the selected model's mandatory codes and code groups, against
	 * the codes of each selected equipment item, and against the global O-code list for codes that
	 * should not be present. Every finding is written to the interface strings and folders and
	 * makes the result false. The result is stored in the CodeOK boolean and returned, and the
	 * order number is copied to the clipboard on every run.
	 */
	public boolean pruefeCode(FuSoKoSchnittstelle xdSchnittstelle) {

		RMHModell rmhModel = RMHModell.getRMHModell(xdSchnittstelle.getSelectedRHMModell());
		boolean returnValue = true;

		// lokale Variablen anlegen
		CodeFolder codeFolder = xdSchnittstelle.getCodeFolder();

		String codeLeisteStr = codeFolder.getCodeLeisteValue(); // extrahiere Codeleiste aus Objekt
		SimpleInternalFolder objfehlendeCodeAusGruppeFolder = codeFolder.getFehlendeCodeausGruppeFolderObj();
		StringVariableAtom objfehlendeMussCodeStr = codeFolder.getFehlendeMussCodeStringObj();
		BooleanVariableAtom objCodeCheckOK = codeFolder.getCodeOKBooleanObj();
		StringVariableAtom fehlendeCodeEineZeile = codeFolder.getFehlendeCodeEineZeileObj();
		StringVariableAtom auszutragendeCodeeineZeile = codeFolder.getAuszutragendeCodeEineZeileObj();

		RMH_SonderausstattungFolder rmhAusFolder = xdSchnittstelle.getSonderAusFolder();
		SimpleInternalFolder objRMHSonderVarFolder = rmhAusFolder.getVariablenFolder();
		SimpleInternalFolder objRMHfehlendeCodeText = rmhAusFolder.getFehlendeCodeListItemsFolder();

		String fehlendeCodeEineZeileText = "";
		String auszutragendeCodeEineZeileText = "";

		// The two strings are reset first, so results from a previous check disappear when nothing
		// is missing now.
		objfehlendeMussCodeStr.setStringValue("");
		auszutragendeCodeeineZeile.setStringValue("");

		// Pruefe Muss-Codes
		LOGGER.debug("Codeleiste: " + codeLeisteStr);
		ArrayList<String> missingCodes = rmhModel.checkMussCode(codeLeisteStr);
		if (!missingCodes.isEmpty()) {
			Collections.sort(missingCodes);
			// The character class matches '[', '|' and ']', so "[A1, B2]" becomes "A1, B2".
			String missingMussCodeAsString = missingCodes.toString()
					.replaceAll("[\\[|\\]]", "") //$NON-NLS-1$ //$NON-NLS-2$
					.strip();
			objfehlendeMussCodeStr.setStringValue(missingMussCodeAsString);
			// Each finding is appended with a trailing ", "; the last separator is removed before
			// the one-line text is published.
			fehlendeCodeEineZeileText += missingMussCodeAsString + ", ";
			returnValue = false;
		}

		// Pruefe Or-Standard-Codes
		objfehlendeCodeAusGruppeFolder.clear();
		ArrayList<ArrayList<String>> fehlendeCodeGruppeListe = rmhModel.checkCodeGruppe(codeLeisteStr);
		if (!fehlendeCodeGruppeListe.isEmpty()) {
			LOGGER.info("prüfe fehlender Code aus Gruppe: "+  fehlendeCodeGruppeListe );
			Integer unerfuellteGruppenCounter = 1;
			for (ArrayList<String> subListe : fehlendeCodeGruppeListe) {
				LOGGER.info("Fehlender Code aus Gruppe: " + subListe);
				PresenterListItemBean nichtErfuellteGruppe = Create.createXDObject(PresenterListItemBean.class,
						"Gruppe" + unerfuellteGruppenCounter); //$NON-NLS-1$
				LOGGER.debug("nichtErfuellteGruppe Objects: " + nichtErfuellteGruppe);
				LOGGER.debug(
						"nichtErfuellteGruppe Text: " + subListe.toString().replaceAll("[\\[|\\]]", "").strip());
				objfehlendeCodeAusGruppeFolder.add(nichtErfuellteGruppe);
				nichtErfuellteGruppe
				.setText(new SimpleMessage(subListe.toString().replaceAll("[\\[|\\]]", "").strip()));
				fehlendeCodeEineZeileText += subListe.toString().replaceAll("[\\[|\\]]", "").strip() + ", ";
				unerfuellteGruppenCounter++;
				returnValue = false;
			}
		}

		// pruefe, dass überfluessige Codes, die von vorhandene Ausstattung benötigt werden, nicht augetragen werden

		// Alle OCode (Durch ; getrennt) sind in der Inidatei gelistet unter [GLOBAL]=GLOBAL_AllOCode
		String allOCodeString = IniFile_Entry.getFirstValue("GLOBAL", "GLOBAL_AllOCode");
		LOGGER.debug("Alle O-Code vor Bereinigung '" + allOCodeString + "'");

		// hole Sonderausstattungs-Codes
		objRMHfehlendeCodeText.clear();
		// The booleans created in parse carry the equipment ID as their identifier, which is used
		// to look up the registry entry.
		for (BooleanVariableAtom boolVar : objRMHSonderVarFolder.getChildren(BooleanVariableAtom.class)) {
			String sonderAusID = boolVar.getIdentifier();

			RMHAusstattung rmhAus = RMHAusstattung.getAusstattung(sonderAusID);
			if (null == rmhAus) {
				LOGGER.error("Objekt RMHAusstattung für '" + sonderAusID + "' ist null");
				continue;
			}
			// setze IstVerbaut
			rmhAus.setIstVerbaut(boolVar.getBooleanValue());

			LOGGER.info("pruefeCode(): für Sonderausstattung '" + sonderAusID + "'");
			// prüfe Code für Ausstattung
			rmhAus.checkCodeSonderAus_Ex(codeLeisteStr);

			// Only selected equipment with missing codes is reported, as a list item with the text
			// "Name: C1, C2".
			if (rmhAus.getIstVerbaut() && !rmhAus.getFehlendeCode().isEmpty()) {
				LOGGER.info("pruefeCode(): Code(s) für Sonderausstattung '" + sonderAusID + "' fehlt");

				String missingCodeDieseAustattung = rmhAus.getFehlendeCode().toString();

				String textfuerList = rmhAus.getName() + ": " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						missingCodeDieseAustattung.replaceAll("[\\[|\\]]", "") // Eckige Klammern weg //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						.strip();

				objRMHfehlendeCodeText.add(Create.CreateListItem(sonderAusID, textfuerList));
				fehlendeCodeEineZeileText += missingCodeDieseAustattung.replaceAll("[\\[|\\]]", "").strip() + ", ";
				returnValue = false;
			}


			// jeder Code, der für diese Ausstattung schon vorhanden ist, wird
			// aus der Liste aller Code entfernt
			if (rmhAus.getIstVerbaut() && !rmhAus.getBereitsVorhandeneCode().isEmpty()) {
				for (String vorhandenerCode : rmhAus.getBereitsVorhandeneCode()) {
					LOGGER.info("pruefeCode(): Code '" + vorhandenerCode + "' für Sonderausstattung '" + sonderAusID + "' bereits vorhanden");
					LOGGER.info("pruefeCode(): Code '" + vorhandenerCode + "' wird aus Liste aller Sonderausstattungen entfernt.");
					if (allOCodeString != null) {
						// Only whole entries are dropped, so "A1;B2;C3" minus "B2" becomes
						// "A1;;C3". The empty entry this leaves after split(";") is
						// skipped by the empty-code test further down.
						allOCodeString = allOCodeString.replaceAll("(^|;)\\s*" + Pattern.quote(vorhandenerCode) + "\\s*(?=;|$)", "$1");
					}
				}
			}
		}

		// Removes only the final separator, for example "A1, B2, " becomes "A1, B2".
		fehlendeCodeEineZeile.setStringValue(fehlendeCodeEineZeileText.replaceFirst(", $", "")); //$NON-NLS-1$ //$NON-NLS-2$

		ArrayList<String> alleOCode = new ArrayList<String>();
		ArrayList<String> removeOCode = new ArrayList<String>();

		// The superfluous-code check runs only when the O-code list exists and is non-empty.
		if (allOCodeString != null && !allOCodeString.equals("")) {
			alleOCode.addAll(Arrays.asList(allOCodeString.split(";"))); // putted all OCode from insidata into array

			LOGGER.debug("Liste aller OCode '" + alleOCode + "'");

			// entferne alle Code, die gesetzt sein sollen, wird in Liste aller OCODE gefunden wird
			// dieser entfernt
			for (String code : fehlendeCodeEineZeileText.split(",")) {
				LOGGER.debug("Code '" + code.trim() + "' soll vorhanden sein.");
				alleOCode.remove(code.trim());
			}

			// Für jeden Code der bereits vorhanden ist wird der Code aus der Liste alleOCode entfernt
			// -> bleiben Codes über, wird überprüft ob diese verbaut sind (in der Codeleiste)
			// -> sind diese verbaut, müssen sie ausgetragen werden
			for (String code: rmhModel.getBereitsVorhandeneCodes()) {
				LOGGER.debug("Entferne benötigte und bereits vorhandene Code '"+code+"' aus Liste alleOCode.");
				alleOCode.remove(code);
			}

			LOGGER.debug("Liste aller OCode nach Entfernung der benötigen Code: '" + alleOCode + "'");

			// prüfe für jeden Code in alleOCode ob die mit - ausgetragen werden muss
			for (String code : alleOCode) {
				// This is a plain substring test on the whole code bar string. Empty entries,
				// which the removal above can leave behind, are skipped.
				if (!code.equals("") && codeLeisteStr.contains(code)) {
					removeOCode.add(code);
					LOGGER.debug("Code '" + code + "' in Codeleiste vorhanden, sollte aber nicht!");
				}
			}

			if (!removeOCode.isEmpty()) {
				LOGGER.debug("Liste aller OCode, die entfernt werden müssen: '" + removeOCode + "'");
				// Brackets are stripped, so "[X1, X2]" becomes "X1, X2" for the text of codes to
				// remove.
				auszutragendeCodeEineZeileText = removeOCode.toString().replaceAll("[\\[|\\]]", "");

				LOGGER.debug("auszutragendeCodeEineZeileText: '" + auszutragendeCodeEineZeileText + "'");
				auszutragendeCodeeineZeile.setStringValue(auszutragendeCodeEineZeileText);
				returnValue = false;
			} else {
				LOGGER.debug("Liste aller OCode, die entfernt werden müssen ist leer -> keine überflüssigen Code.");
			}
		}

		// The outcome is published so the interface reflects the result of this run, including
		// success.
		objCodeCheckOK.setBooleanValue(returnValue);

		// speichere Auftrag in Zwischenablage
		copyToClipboard(xdSchnittstelle.getAuftragNr().getValue().toString());

		return returnValue;
	}

	/** Places the text on the system clipboard; a headless run (tests, server) has no clipboard. */
	private static void copyToClipboard(String text) {
		// Passing a null owner means no callback when another application later replaces the
		// clipboard contents.
		StringSelection toClipBoard = new StringSelection(text);
		if (!GraphicsEnvironment.isHeadless()) {
			Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
			clipboard.setContents(toClipBoard, null);
		}
	}

	/**
	 * Holt die gefundenen Stationen und erstellt für diese Components im Stations
	 * Folder
	 *
	 * @see createIBStationenEnum() muss vorher ausgeführt wurden sein
	 */
	public boolean holeStationen(FuSoKoSchnittstelle xdSchnittstelle) {
		boolean returnValue = true;
		// This is reset for each station at the top of the loop and becomes true when any enabled
		// step with a status enum is not started or has an error.
		boolean stationNichtFertig = false; //station wurde in vorherigem IB nicht erfolgreich abgeschlossen

		RMHModell rmhModell = RMHModell.getRMHModell(xdSchnittstelle.getSelectedRHMModell());
		String codeLeiste = xdSchnittstelle.getCodeFolder().getCodeLeisteValue();

		// ordner um Stationen hinzuzufügen
		SimpleInternalFolder stationenFolder = xdSchnittstelle.getIBStationGesamtFolder();



		//Aktive Station für die ich die Schritte anzeigen will
		String urlPostfix = "/"; //Realproduktion
		if (xdSchnittstelle.isStandalone(xdSchnittstelle.getAblaufComponent())) {
			urlPostfix = "#"; //Entwicklung
		}
		//Objekt Pfad von Ablaufkompoente zu aktuelle_Station
		GrShortcut shortcutAktStation = FuSoKoCommon.getAtomFromUrl(xdSchnittstelle.getAblaufComponent().getUrlString() + urlPostfix + "Schnittstelle/aktuelle_Station",  //$NON-NLS-1$
				GrShortcut.class, true);
		// A missing aktuelle_Station ends the method before the station folder is cleared.
		if (shortcutAktStation == null) {
			LOGGER.error("Operations.holeStation(): Objekt 'Schnittstelle/aktuelle_Station' in Gesamtablaufkomponente nicht gefunden!");
			return false;
		}


		xdSchnittstelle.setRMHModellString(rmhModell.getName());
		// entferne bereits vorhandene Stationen
		stationenFolder.clear();

		//Stations Durchlaufen und aus Template zugehörige Componente Erstellen
		ArrayList<IBStation> ibStationen = IBStation.getIBStationen(rmhModell, codeLeiste);
		for (IBStation ibs : ibStationen) {
			stationNichtFertig = false;
			LOGGER.debug("Anzahl IBSchritte: " + ibs.getIBSchritte().size());
			Component ibStationComp = Create.createXDObject(Component.class, ibs.getID());
			// The template provides the Schnittstelle and IB_Schritte objects that are looked up
			// below through the component's URL.
			ibStationComp.setBaseValue(xdSchnittstelle.getTemplates().getIBStationTemplate());
			stationenFolder.add(ibStationComp);
			stationenFolder.notifyUpdate();

			//Hole Boolean Variable dieser Station aus Szenario
			BooleanVariableAtom thisStatioEnumBool = ibStationComp.getRefObject(xdSchnittstelle.getStationEnum().findChild(ibs.getID()), BooleanVariableAtom.class);

			//Hole Bool für istgewaehlteStation aus Component
			BooleanVariableAtom istgewaehlteStation = FuSoKoCommon.getAtomFromUrl(ibStationComp.getUrlString() + "/Schnittstelle/istgewaehlteStation",  //$NON-NLS-1$
					BooleanVariableAtom.class, true);
			if (istgewaehlteStation != null && thisStatioEnumBool != null) {
				LOGGER.debug(
						"selectedStation: " + thisStatioEnumBool + " " + thisStatioEnumBool.getUrlString());
				LOGGER.debug("aktiveStation: " + istgewaehlteStation + " " + istgewaehlteStation.getUrlString());
				// The component's selection flag copies the enumeration value. When several
				// stations are selected, the last one in list order becomes the target of
				// aktuelle_Station.
				istgewaehlteStation.setBooleanValue(thisStatioEnumBool.getBooleanValue());
				LOGGER.debug("aktiveStation Value: " + istgewaehlteStation.getBooleanValue().toString());

				// verweis zur aktuelle_Station setzen
				if (istgewaehlteStation.getBooleanValue()) {
					shortcutAktStation.setTargetValue(ibStationComp);
				}

			} else {
				LOGGER.error("Operations.holeStation(): 'Schnittstelle/aktiveStation' in Station '"
						+ ibStationComp.getIdentifier() + "' nicht gefunden");
				returnValue = false;
			}

			//Stationsname übertragen
			LOGGER.debug("ibs.getName(): " + ibs.getName());
			StringVariableAtom stationName = FuSoKoCommon.getAtomFromUrl(ibStationComp.getUrlString() + "/Schnittstelle/stationName",  //$NON-NLS-1$
					StringVariableAtom.class, true);

			if (stationName != null) {
				stationName.setStringValue(ibs.getName());
			} else {
				LOGGER.error("Operations.holeStation(): Schnittstelle/stationName in Station '"
						+ ibStationComp.getIdentifier() + "' nicht gefunden");
				returnValue = false;
			}

			//Bool für letzte Station in MainSequence setzen
			BooleanVariableAtom istLetzteStation = FuSoKoCommon.getAtomFromUrl(ibStationComp.getUrlString() + "/Schnittstelle/istLetzteStation", //$NON-NLS-1$
					BooleanVariableAtom.class, true);
			if (istLetzteStation == null) {
				LOGGER.error("Operations.holeStation(): Schnittstelle/istLetzteStation in Station '"
						+ ibStationComp.getIdentifier() + "' nicht gefunden");
			} else if (ibStationen.indexOf(ibs) == (ibStationen.size() - 1) || ibStationen.indexOf(ibs) == (ibStationen.size() - 2)) { //die letzten beiden Stationen werden als letzte Station markiert
				istLetzteStation.setBooleanValue(true);
			}

			BooleanVariableAtom istErsteStation = FuSoKoCommon.getAtomFromUrl(ibStationComp.getUrlString() + "/Schnittstelle/istErsteStation", //$NON-NLS-1$
					BooleanVariableAtom.class, true);
			if (istErsteStation == null) {
				LOGGER.error("Operations.holeStation(): Schnittstelle/istErsteStation in Station '"
						+ ibStationComp.getIdentifier() + "' nicht gefunden");
			} else if (ibStationen.indexOf(ibs) == 0) {
				istErsteStation.setBooleanValue(true);
			}


			SimpleInternalFolder ibSchritteFolder = FuSoKoCommon.getAtomFromUrl(ibStationComp.getUrlString() + "/IB_Schritte", //$NON-NLS-1$
					SimpleInternalFolder.class, true);

			if (ibSchritteFolder != null) {

				//erstelle Shortcuts im Stationenordner mit ShortcutNamen==ibschritt.getID zum Zugehörigen IBSchritt
				for (IBSchritt ibSchritt : ibs.getIBSchritte()) {
					ibSchritt.createPfad(xdSchnittstelle);
					LOGGER.debug("IBSchritt ID: " + ibSchritt.getID());
					LOGGER.debug("IBSchritt Pfad: " + ibSchritt.getPfad());

					//Prüfe, ob IBschritt relevant ist, sonst einfach weitergehen zum nächsten
					if (!ibSchritt.checkEnable(codeLeiste, rmhModell.getID(), xdSchnittstelle.getSonderAusBooleanValues())) {
						continue;
					}

					GrShortcut ibSchrittShortcut = Create.createXDObject(GrShortcut.class, ibSchritt.getID());
					if (ibSchrittShortcut != null) {

						//Suche Zielobjekt des IBSchritts
						Object target = FuSoKoCommon.getAtomFromUrl(ibSchritt.getPfad(), Object.class, true);
						if (target == null)
						{
							LOGGER.error("Object mit Pfad " + ibSchritt.getPfad() + " nicht gefunden.");
							continue;
						}

						ibSchrittShortcut.setTargetValue(target);
						LOGGER.debug("Shortcut zeigt auf: " + ibSchrittShortcut.getTarget().toString());
						LOGGER.debug("Shortcut Objekt Target Url: " + ibSchrittShortcut.getTargetValue().getClass());
						LOGGER.debug("Shortcut Objekt TargetValue: " + ibSchrittShortcut.getTargetValue());
						LOGGER.debug("Shortcut Objekt Target: " + ibSchrittShortcut.getTarget());

						ibSchritteFolder.add(ibSchrittShortcut);

						//Verweis auf Enum von IBStep_Status toIdentResult
						String ibStepStatusEnumObjPfad = ibSchritt.getPfad() + "/Schnittstelle/Inbetriebnahme_Schritt";
						LOGGER.debug("Pfad zu IBStep_Status: " + ibStepStatusEnumObjPfad);
						EnumerationVariableAtom ibStepStatusEnum = FuSoKoCommon.getAtomFromUrl(ibStepStatusEnumObjPfad, EnumerationVariableAtom.class, true);

						// The status string is tested in this order and the last match wins. For
						// example "12" gives Erfolgreich and "23" gives nicht_Ergebnis_relevant. A
						// non-empty status without 1, 2 or 3 stays nichtGestartet.
						String enumStatus = "nichtGestartet";

						if (ibStepStatusEnum != null) {
							if (ibSchritt.getStatus().equals("")) {
								enumStatus = "nichtGestartet";
							}
							if (ibSchritt.getStatus().contains("1")) {
								enumStatus = "Fehler";
							}
							if (ibSchritt.getStatus().contains("2")) {
								enumStatus = "Erfolgreich";
							}
							if (ibSchritt.getStatus().contains("3")) {
								enumStatus = "nicht_Ergebnis_relevant";
							}

							// nicht gestartete oder fehlerhafte Schritte markieren die Station als nicht fertig
							if (enumStatus.equals("nichtGestartet") || enumStatus.equals("Fehler")) {
								stationNichtFertig = true;
							}

							LOGGER.debug("Setze ibStepStatusEnum auf '" + enumStatus + "'");
							ibStepStatusEnum.setStringValue(enumStatus);
							LOGGER.debug("ibStepStatusEnum: " + ibStepStatusEnum.toString());
						} else {
							LOGGER.error("holeStationen(): ibStepStatusEnum was NULL -> Bedatung prüfen! ");
							returnValue = false;
						}

						//Verweis auf IBStep_Status in FuSoKoSchnittstelle Ordner setzen
						String ibStepStatusObjPfad = ibSchritt.getPfad() + "/FuSoKoSchnittstelle/IBStep_Status";
						LOGGER.debug("Pfad zu IBStep_Status: " + ibStepStatusObjPfad);
						StringVariableAtom ibStepStatusobj = FuSoKoCommon.getAtomFromUrl(ibStepStatusObjPfad, StringVariableAtom.class, true);

						if (ibStepStatusobj != null) {
							LOGGER.debug("ibStepStatusobj: " + ibStepStatusobj.toString());
							ibStepStatusobj.setStringValue(ibSchritt.getStatus());
						} else {
							LOGGER.error("holeStationen(): ibStepStatusobj was NULL -> Bedatung prüfen! ");
							returnValue = false;
						}

						//Verweis auf IBStep_StatusUser
						String ibStepStatusUserObjPfad = ibSchritt.getPfad() + "/FuSoKoSchnittstelle/IBStep_StatusUser";
						LOGGER.debug("Pfad zu IBStep_StatusUser: " + ibStepStatusUserObjPfad);
						StringVariableAtom ibStepStatusUserobj = FuSoKoCommon.getAtomFromUrl(ibStepStatusUserObjPfad,
								StringVariableAtom.class, true);

						if (ibStepStatusUserobj != null) {
							LOGGER.debug("ibStepStatusUserobj: " + ibStepStatusUserobj.toString());
							ibStepStatusUserobj.setStringValue(ibSchritt.getStatusUser());
						} else {
							LOGGER.error("holeStationen(): ibStepStatusUserobj was NULL -> Bedatung prüfen! ");
							returnValue = false;
						}

						//Verweis auf IBStep_StatusTimeStamp
						String ibStepStatusTimeObjPfad = ibSchritt.getPfad() + "/FuSoKoSchnittstelle/IBStep_StatusTimeStamp";
						LOGGER.debug("Pfad zu IBStep_StatusTimeStamp: " + ibStepStatusTimeObjPfad);
						StringVariableAtom ibStepStatusTimeobj = FuSoKoCommon.getAtomFromUrl(ibStepStatusTimeObjPfad,
								StringVariableAtom.class, true);

						if (ibStepStatusTimeobj != null) {
							LOGGER.debug("ibStepStatusTimeobj: " + ibStepStatusTimeobj.toString());
							ibStepStatusTimeobj.setStringValue(ibSchritt.getStatusTimeStamp());
						} else {
							LOGGER.error("holeStationen(): ibStepStatusTimeobj was NULL -> Bedatung prüfen! ");
							returnValue = false;
						}

						//Verweis auf IBStep_StatusStation
						String ibStepStatusStationbjPfad = ibSchritt.getPfad() + "/FuSoKoSchnittstelle/IBStep_StatusStation";
						LOGGER.debug("Pfad zu ibStepStatusStationbjPfad: " + ibStepStatusStationbjPfad);
						StringVariableAtom ibStepStatusStationobj = FuSoKoCommon.getAtomFromUrl(ibStepStatusStationbjPfad,
								StringVariableAtom.class, true);

						if (ibStepStatusStationobj != null) {
							LOGGER.debug("ibStepStatusStationobj: " + ibStepStatusStationobj.toString());
							ibStepStatusStationobj.setStringValue(ibSchritt.getStatusStation());
						} else {
							LOGGER.error("holeStationen(): ibStepStatusStationbjPfad was NULL -> Bedatung prüfen! ");
							returnValue = false;
						}

						//PreCondStep aus Inidatei lesen und in FuSoKO als Shortcut ablegen. Wenn vorhanden.
						String preCondID = IniFile_Entry.getFirstValue(ibSchritt.getID(), "IBStep_PreCondStep");
						LOGGER.debug("preCondID: " + preCondID);
						if (!preCondID.equals("")) {

							// Pfad des PreCondStep aus preCondID suchen in IB Schritte
							IBSchritt preIBSchritt = IBSchritt.getIBSchritt(preCondID);
							if (preIBSchritt != null) {
								LOGGER.debug("preIBSchritt: " + preIBSchritt);

								//FuSoKo Ordner suchen um Shortcut anzulegen und vordefinierte Verweie
								// auf Statusobjekt abzulegen
								String ibStepFuSokoPfad = ibSchritt.getPfad() + "/FuSoKoSchnittstelle";
								LOGGER.debug("Pfad zu FuSoKo-Folder: " + ibStepFuSokoPfad);
								SimpleInternalFolder ibStepFuSokoObj = FuSoKoCommon.getAtomFromUrl(ibStepFuSokoPfad,
										SimpleInternalFolder.class, true);

								Component ibPreStep = FuSoKoCommon.getAtomFromUrl(preIBSchritt.getPfad(), Component.class,
										true);

								if (ibStepFuSokoObj != null && ibPreStep != null) {

									// Shortcut auf PreComponente finden
									GrShortcut grShort = ibStepFuSokoObj.findChild("PreStep");
									if (grShort == null) {
										grShort = GrShortcut.create();
										grShort.setIdentifier("PreStep");
										ibStepFuSokoObj.add(grShort);
										ibStepFuSokoObj.notifyUpdate();
									}
									grShort.setTargetValue(ibPreStep);
								} else {
									LOGGER.error("holeStationen(): ibStepFuSokoObj was NULL -> Bedatung prüfen! ");
									returnValue = false;
								}
							} else {
								LOGGER.error("holeStationen(): preIBSchritt was NULL -> Bedatung prüfen! ");
								returnValue = false;
							}
						}
					} else {
						LOGGER.error("holeStation(): Fehler beim Erstellen des Shortcuts für IBSchritt: "
								+ ibSchritt.getID());
						returnValue = false;
					}
				}
			} else {
				LOGGER.error("holeStation(): IB_Schritte in Station '" + ibStationComp.getIdentifier()
				+ "' nicht gefunden");
				returnValue = false;
			}

			//Boolean Varibale für Stationen Enabling erzeugen, mutlieren, falls schon vorhanden
			String boolID = ibStationComp.getIdentifier() + "_enabled";
			BooleanVariableAtom enableStation = (BooleanVariableAtom) xdSchnittstelle.getStationenGueltigFolder().findChild(boolID);
			if (enableStation == null) {
				enableStation = Create.CreateBooleanVariable(ibStationComp.getIdentifier() + "_enabled");
				xdSchnittstelle.getStationenGueltigFolder().add(enableStation);
			}

			// Enabling der Station: true, wenn ein Schritt nicht gestartet oder fehlerhaft ist
			enableStation.setDefaultValue(stationNichtFertig);
			enableStation.setBooleanValue(stationNichtFertig);


			if (thisStatioEnumBool != null) {
				thisStatioEnumBool.setEnable(enableStation);
			} else {
				LOGGER.error("holeStation(): Boolean Variable für Station '" + ibs.getID() + "' in Enumeration nicht gefunden");
			}
		}

		return returnValue;
	}

	/**
	 * Passes ignore false, which clears the ignore flag on the model's NiV trouble codes.
	 */
	public boolean enableNiVFehler(FuSoKoSchnittstelle xdSchnittstelle) {
		return setNiVFehler(xdSchnittstelle, false);
	}

	/**
	 * Passes ignore true, which sets the ignore flag on the model's NiV trouble codes.
	 */
	public boolean disableNiVFehler(FuSoKoSchnittstelle xdSchnittstelle) {
		return setNiVFehler(xdSchnittstelle, true);
	}

	/**
	 * Merges the selected model's NiV errors into the global NiVFehler registry, which is cleared
	 * only in parse. For each ECU it resolves the trouble-code job shortcut and sets the ignored
	 * flag on each listed code. A missing job is skipped. A job of the wrong type returns false
	 * immediately. A missing code marks the result false and the loop continues.
	 */
	private boolean setNiVFehler(FuSoKoSchnittstelle xdSchnittstelle, boolean ignore) {
		LOGGER.info("Operations.disableNiVFehler() started");
		boolean returnValue = true;

		//Erstelle GlobaleNiVFehler Liste
		RMHModell rmhModell = RMHModell.getRMHModell(xdSchnittstelle.getSelectedRHMModell());
		LOGGER.debug("Operations.disableNiVFehler(): rmhModell: '" + rmhModell + "'");

		// Each model entry of ECU and codes is added to the global registry that the loop below
		// iterates.
		rmhModell.getNiVFehler().forEach((key, value) -> NiVFehler.add(key, value));
		for (String ecu : NiVFehler.getGlobaleNivFehler().keySet()) {

			//hole Zugehörige Objekt für FC Job um diesen auszulesen und anzupassen
			String urlPostfix = "/"; //Realproduktion
			if (xdSchnittstelle.isStandalone(xdSchnittstelle.getSGSchnittstelleOrdner())) {
				urlPostfix = "#"; //Entwicklung
			}
			// "%2B" is the URL-encoded '+', so the path segment reads "Fehler+Ereignisse".
			String pfadZuJobDTCCode = xdSchnittstelle.getSGSchnittstelleOrdner().getUrlString() + urlPostfix + ecu + "/Schnittstelle/Basisdiagnose/Fehler%2BEreignisse/FC/SG/JobDiagnosticTroubleCodesGX";
			LOGGER.debug("pfadZuJobDTCCode: " + pfadZuJobDTCCode);
			Object dtcJobObj = FuSoKoCommon.getAtomFromUrl(pfadZuJobDTCCode, Object.class, true);

			if (dtcJobObj == null) {
				LOGGER.debug("dtcJob: " + pfadZuJobDTCCode + " ist null, DTC Bedatung prüfen");
				continue;
			}

			Asam3dDcxReadDtcsService dtcJobEcuObj = null;
			if (dtcJobObj != null &&
					dtcJobObj instanceof GrShortcut &&
					((GrShortcut)dtcJobObj).getTarget() instanceof Asam3dDcxReadDtcsService ) {
				dtcJobEcuObj = (Asam3dDcxReadDtcsService) ((GrShortcut)dtcJobObj).getTarget();
			} else {
				LOGGER.error("dtcJobObj '"+dtcJobObj.getClass().toString()+"' kann nicht in Asam3dDcxReadDtcsService gecastet werden");
				return false;
			}

			for (String dtc : NiVFehler.getGlobaleNivFehler().get(ecu)) {
				String pfadtoDTC =dtcJobEcuObj.getUrlString()+"/" + dtc;
				LOGGER.debug("Hole Fehler mit Pfad: '"+	pfadtoDTC  +"'");
				final Asam3dDcxDtc dtcObject = FuSoKoCommon.getAtomFromUrl(pfadtoDTC , Asam3dDcxDtc.class,		false);
				if (dtcObject == null) {
					LOGGER.error("dtcObject.getIgnoredValue(): DTC '"+ dtc +"' in SG '"+ ecu +"' nicht gefunden -> inidatei prüfen");
					LOGGER.error("dtcObject.getIgnoredValue(): Pfad zu DTC '"+ pfadtoDTC +"'");
					returnValue = false;
					continue;
				}

				//DTC ignorieren bzw. wieder aktivieren
				dtcObject.setIgnoredValue(ignore);

				if (dtcObject.getIgnoredValue().toString().equals(Boolean.TRUE.toString())) {
					LOGGER.debug(ecu + "." + dtc + ": getIgnoredValue(): true");
				}
				else {
					LOGGER.error(ecu + "." + dtc + ": dtcObject.getIgnoredValue(): false");
				}
			}
		}

		return returnValue;
	}

	/**
	 * Speichert die Inidatei über SaveIniFile.
	 */
	public boolean speichern(FuSoKoSchnittstelle xdSchnittstelle) {
		// Returns false for a null interface; otherwise saving is delegated with the config
		// created by init.
		if (xdSchnittstelle == null) {
			return false;
		}

		LOGGER.debug("xdSchnittstelle: " + xdSchnittstelle);
		LOGGER.debug("fin: " + xdSchnittstelle.getFIN());
		LOGGER.debug("user: " + xdSchnittstelle.getUserLastIBStep().getValue().toString());
		LOGGER.debug("rmhModell: " + xdSchnittstelle.getSelectedRHMModell());
		LOGGER.debug("Stationen-IDs: " + xdSchnittstelle.getIBStationGesamtFolder().children().toString());

		return SaveIniFile.save(xdSchnittstelle, config);
	}

	/**
	 * Takes the station enumeration's string value as the current station ID. For each of that
	 * station's steps it clears every subfolder of the ECU component's Dependencies folder. A
	 * missing folder is skipped, and false is returned only when the station ID is unknown.
	 */
	public boolean disableDependencies(FuSoKoSchnittstelle xdSchnittstelle) {
		LOGGER.info("Operations.disableDependencies() started");

		String aktIBStationID = xdSchnittstelle.getStationEnum().getStringValue();
		IBStation aktIbStation = IBStation.getStation(aktIBStationID);
		if (aktIbStation == null)
		{
			LOGGER.error("disableDependencies() IBStation mit ID '"+aktIBStationID +"' nicht gefunden!");
			return false;
		}

		for (IBSchritt ibSchritt : aktIbStation.getIBSchritte()) {
			LOGGER.debug("Hole Dependencies Pfad zu Component:" + ibSchritt.getEcuComponent());
			// This path always uses '#' after the component URL; it does not choose the separator
			// through isStandalone as holeStationen does.
			String pfadZuDepFolder = ibSchritt.getEcuComponent().getUrlString()+"#SG/Basisdiagnose/Anpassungen/Inbetriebnahme Autoren-Schnittstelle/Dependencies";

			SimpleInternalFolder depFolder = FuSoKoCommon.getAtomFromUrl(pfadZuDepFolder, SimpleInternalFolder.class, true);
			if (depFolder == null) {
				LOGGER.error("Dependencies in Pfad '"+ pfadZuDepFolder +"' nicht gefunden.");
				continue;
			}

			LOGGER.debug("depFolder: "+ depFolder);
			LOGGER.debug("depFolder Url: "+ depFolder.getUrlString());
			for (SimpleInternalFolder depItems : depFolder.getChildren(SimpleInternalFolder.class)) {
				LOGGER.debug("SubFolder in Dependencies: "+ depItems);
				LOGGER.debug("Clear SubFolder in Dependencies: "+ depItems.getUrlString());
				depItems.clear();
			}
		}
		return true;
	}


}
