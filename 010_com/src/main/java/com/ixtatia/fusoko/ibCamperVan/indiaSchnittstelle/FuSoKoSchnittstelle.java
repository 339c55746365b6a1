/*
 * Resolves and holds the GradeX objects that the IbCamperVan bean refers to, so other code can
 * read and write them without repeating the lookups. The constructor runs initIndiaObjects once.
 * It first builds the four wrapper objects (RMH_SonderausstattungFolder, Templates, CodeFolder,
 * InfoFolder), then fetches each further reference through the bean's getRefObject, going down
 * into folders it has already resolved by child name. Every lookup is tried even after one has
 * failed, so each missing object is logged, and the combined result becomes the flag that
 * checkPassed returns. Getters return the references, which stay null wherever a lookup failed,
 * and the value accessors and setters use them with no null check, so callers must test
 * checkPassed first.
 */
package com.ixtatia.fusoko.ibCamperVan.indiaSchnittstelle;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.ibCamperVan.IbCamperVan;
import com.ixtatia.fusoko.variables.bool.BooleanChanged;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.component.Component;
import com.teradyne.ds.gradex.value.Value;
import com.teradyne.ds.gradex.value.Variable;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;
import com.teradyne.ds.gradex.value.list.EnumerationVariableAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class FuSoKoSchnittstelle {
	
	/**
	 * Shared by all instances: isObjectNull reports missing references through it at error level
	 * and found ones at debug level.
	 */
	private static Logger LOGGER = Logger.getLogger(FuSoKoSchnittstelle.class);
	
	private CodeFolder codeFolder;

	private RMH_SonderausstattungFolder rmhSonderAus;
	
	private Templates templates;

	private InfoFolder infoFolder;

	// irgendwo in einer Tree-Struktur,
	private EnumerationVariableAtom objStationEnum;
	/**
	 * Only read as getValue().toString() in getXDKitIDasString, or returned as it is by
	 * getXDKitID.
	 */
	private Value objxdKitID;
	
	private Value objfin;
	private EnumerationVariableAtom objOperationEnum;
	private EnumerationVariableAtom objRMHModellEnum;

	private StringVariableAtom pathToConfig;
	private Variable 		objOemName;
	private Variable		objuserLetzerIBSchritt;
	
	/**
	 * Parent of objIBStationGesamtAblauf. If this lookup fails, the child lookup is skipped and
	 * that field stays null without a log entry of its own.
	 */
	private Component objGesamtAblauf;
	
	private SimpleInternalFolder objIBStationGesamtAblauf;
	
	private SimpleInternalFolder objSGSchnittstelleOrdner;
	
	// Check-Flag für die Erfüllung aller IndiaObjekte
	private Boolean nullCheckAlreadyPassed = false;

	// InfoFolder
	private Variable objAuftragRegEx;
	/**
	 * This field, objAuftragRegEx and the fields down to objusersDisableReDocHint, plus
	 * objuserLetzerIBSchritt, are children of the InfoFolder's SimpleInternalFolder, found by
	 * name. They are only looked up when that folder was resolved and otherwise stay null.
	 */
	private Variable objAuftragNr;
	private Variable objiniFilePath;
	/**
	 * Found under the child name BooleanChanged_Stationen and typed as the project's
	 * BooleanChanged class instead of a plain variable atom.
	 */
	private BooleanChanged objBoolChanged;
	private BooleanVariableAtom objiniFileSuccess;
	private BooleanVariableAtom objwiederAufnahme;
	private StringVariableAtom objErrorMessageFuSoKo;
	private StringVariableAtom objpfadzuFIN_IBDaten;
	private StringVariableAtom objusersDisableReDocHint;
	
	/**
	 * Child Schnittstelle_Industrialisierung of the info folder. Its child Schnittstelle becomes
	 * objSchnittstelleInduFolder, and that folder's child RMH-Model becomes objRMHModellName, so a
	 * failure at any level leaves every deeper field null.
	 */
	private Component objSchnittstelleIndu;
	
	private SimpleInternalFolder objSchnittstelleInduFolder;
	private StringVariableAtom objRMHModellName;
	
	/**
	 * Child Stationen of the info folder. Its child Stationen_Gueltigkeiten fills
	 * objStationenGueltigFolder, and only that inner folder has a getter.
	 */
	private SimpleInternalFolder objStationenFolder;
	private SimpleInternalFolder objStationenGueltigFolder;
	
	public FuSoKoSchnittstelle(IbCamperVan bean) {
		LOGGER.info("ibCamperVAN.FuSoKoSchnittstelle created");
		LOGGER.debug("FuSoKoSchnittstelle created");
		nullCheckAlreadyPassed = initIndiaObjects(bean);
	}

	public boolean checkPassed() {
		return nullCheckAlreadyPassed;
	}

	public CodeFolder getCodeFolder() {
		return codeFolder;
	}
	
	public RMH_SonderausstattungFolder getSonderAusFolder() {
		return rmhSonderAus;
	}

	/** Erstellt eine Hashmap mit dem Wert der Sonderausstattungsvariablen.<br>
	 * Key: Identifier der Variablen<br>
	 * Value: Wert der Variable<br>
	 * @return Hashmap bestehend aus Key=Variable und der Value
	 */
	public HashMap<String, Boolean> getSonderAusBooleanValues() {
		// Only the enabled BooleanVariableAtom entries of the Variablen subfolder are collected.
		// An empty folder gives an empty map, and if two atoms share an identifier only the later
		// value stays. Requires rmhSonderAus to have resolved that subfolder; otherwise
		// getVariablenFolder() returns null and the loop throws a NullPointerException.
		HashMap<String, Boolean> returnMap = new HashMap<String, Boolean>(); 
		
		for (BooleanVariableAtom boolSonderAus : rmhSonderAus.getVariablenFolder().getEnabledContents(BooleanVariableAtom.class)) {
			LOGGER.debug("BooleanVariableSonderAus: " + boolSonderAus + " -> " + boolSonderAus.getBooleanValue().toString());
			returnMap.put(boolSonderAus.getIdentifier(), boolSonderAus.getBooleanValue());
		}
		
		return returnMap;
	}
	
	public Templates getTemplates() {
		return templates;
	}
	
	public InfoFolder getInfoFolder() {
		return infoFolder;
	}

	/**
	 * Funktion um die GradeXObjekte einzusammeln und diese als Objekte bereitzustellen<br>
	 * initIndiaObjekte MUSS durchlaufen sein, damit alle weiteren Methoden dieser Klasse laufen<br>
	 * @return boolean, true wenn alle Objekte gefunden wurden, false wenn Objekte fehlen
	 */
	private boolean initIndiaObjects(IbCamperVan bean){
		LOGGER.debug("FuSoKoSchnittstelle.checkIndiaObjects() check started, already passed: " + nullCheckAlreadyPassed.toString());
		// Rückgabewert, zeigt an ob alle Objekte gefunden wurden
		boolean returnValue = true;
		// Check bereits durchlaufen? 
		if (nullCheckAlreadyPassed) {
			return true;
		}
		// RMH_Sonderausstattung
		rmhSonderAus = new RMH_SonderausstattungFolder(bean);
		if(rmhSonderAus.checkPassed() == false) {
			returnValue = false;
		}
		
		// Templates initialisieren
		templates = new Templates(bean);
		if(templates.checkPassed() == false) {
			returnValue = false;
		}
		
		// Code Folder
		codeFolder = new CodeFolder(bean);
		if(codeFolder.checkPassed() == false) {
			returnValue = false;
		}
		
		infoFolder = new InfoFolder(bean);
		if(infoFolder.checkPassed() == false) {
			returnValue = false;
		}

		// getRefObject is given the bean's reference and the expected class, and a null result is
		// counted as a missing object.
		objStationEnum = bean.getRefObject(bean.getStationenEnum(),
				EnumerationVariableAtom.class);
		
		if(isObjectNull(objStationEnum, "objStationEnum")) returnValue = false;
		
		objxdKitID =  bean.getRefObject(bean.getXDKitID(), Value.class);
		if(isObjectNull(objxdKitID, "objxdKitID")) returnValue = false;
		
		objfin = bean.getRefObject(bean.getFin(), Value.class);
		if(isObjectNull(objfin, "objfin")) returnValue = false;
		
		objOperationEnum = bean.getRefObject(bean.getOperationEnum(), EnumerationVariableAtom.class);
		if(isObjectNull(objOperationEnum, "objOperationEnum")) returnValue = false;
		
		objRMHModellEnum = bean.getRefObject(bean.getRmhModellEnum(), EnumerationVariableAtom.class);
		if(isObjectNull(objRMHModellEnum, "objRMHModellEnum")) returnValue = false;
		
		objGesamtAblauf = bean.getRefObject(bean.getIbAblaufComponent(), Component.class);
		if(isObjectNull(objGesamtAblauf, "objGesamtAblauf")) returnValue = false;
		
		// Guarded because findChild needs the parent. A missing parent has already been logged and
		// counted just above.
		if(objGesamtAblauf != null) {
			// Unterordner "IB_Stationen" der Ablauf-Komponente
			objIBStationGesamtAblauf = bean.getRefObject(objGesamtAblauf.findChild("IB_Stationen"), SimpleInternalFolder.class);
			if(isObjectNull(objIBStationGesamtAblauf, "objIBStationGesamtAblauf")) returnValue = false;
		}
		
		objSGSchnittstelleOrdner = bean.getRefObject(bean.getSgSchnittstelleOrdner(), SimpleInternalFolder.class);
		if(isObjectNull(objSGSchnittstelleOrdner, "objSGSchnittstelleOrdner")) returnValue = false;
		
		// InfoFolder Variablen
		if(infoFolder != null && infoFolder.getInfoFolderObj() != null) {
			objAuftragRegEx = bean.getRefObject(infoFolder.getInfoFolderObj().findChild("auftragRegEx"), Variable.class);
			if(isObjectNull(objAuftragRegEx, "objAuftragRegEx")) returnValue = false;
			
			objAuftragNr =   bean.getRefObject(infoFolder.getInfoFolderObj().findChild("auftragsNummer"), Variable.class);
			if(isObjectNull(objAuftragNr, "objAuftragNr")) returnValue = false;
			
			objBoolChanged = bean.getRefObject(infoFolder.getInfoFolderObj().findChild("BooleanChanged_Stationen"), BooleanChanged.class);
			if(isObjectNull(objBoolChanged, "BooleanChanged_Stationen")) returnValue = false;
			
			// Objekt Variable um die letzte ausgeführte Benutzeraktion, z.B. gedrückter Button, zu speichern
			objuserLetzerIBSchritt = bean.getRefObject(infoFolder.getInfoFolderObj().findChild("userLetzerIBSchritt"), Variable.class);
			if(isObjectNull(objuserLetzerIBSchritt, "objuserLetzerIBSchritt")) returnValue = false;
			
			objiniFileSuccess =  bean.getRefObject(infoFolder.getInfoFolderObj().findChild("iniFileSuccess"), BooleanVariableAtom.class);
			if(isObjectNull(objiniFileSuccess, "objiniFileSuccess")) returnValue = false;
			
			objwiederAufnahme =  bean.getRefObject(infoFolder.getInfoFolderObj().findChild("wiederAufnahme"), BooleanVariableAtom.class);
			if(isObjectNull(objwiederAufnahme, "objwiederAufnahme")) returnValue = false;
			
			objiniFilePath =  (Variable) bean.getRefObject(infoFolder.getInfoFolderObj().findChild("iniFile_Path"), StringVariableAtom.class);
			if(isObjectNull(objiniFilePath, "objiniFilePath")) returnValue = false;
			
			// Fehlermeldung
			objErrorMessageFuSoKo= bean.getRefObject(infoFolder.getInfoFolderObj().findChild("errorMessageFuSoKo"), StringVariableAtom.class);
			if(isObjectNull(objErrorMessageFuSoKo, "objErrorMessageFuSoKo")) returnValue = false;
			
			objpfadzuFIN_IBDaten = bean.getRefObject(infoFolder.getInfoFolderObj().findChild("pfadzuFIN_IBDaten"), StringVariableAtom.class);
			if(isObjectNull(objpfadzuFIN_IBDaten, "pfadzuFIN_IBDaten")) returnValue = false;
			
			objSchnittstelleIndu = bean.getRefObject(infoFolder.getInfoFolderObj().findChild("Schnittstelle_Industrialisierung"), Component.class);
			if(isObjectNull(objSchnittstelleIndu, "objSchnittstelleIndu")) returnValue = false;
			
			objusersDisableReDocHint = bean.getRefObject(infoFolder.getInfoFolderObj().findChild("usersDisableReDocHint"), StringVariableAtom.class);
			if(isObjectNull(objusersDisableReDocHint, "objusersDisableReDocHint")) returnValue = false;
			
			// Stationen Folder in InfoFolder
			objStationenFolder = bean.getRefObject(infoFolder.getInfoFolderObj().findChild("Stationen"), SimpleInternalFolder.class);
			if(isObjectNull(objStationenFolder, "objStationenFolder")) returnValue = false;
			
			// Stationen Gueltigkeiten in Stationen-Ordner
			if(objStationenFolder != null) {
				objStationenGueltigFolder = bean.getRefObject(objStationenFolder.findChild("Stationen_Gueltigkeiten"), SimpleInternalFolder.class);
				if(isObjectNull(objStationenGueltigFolder, "objStationenGueltigFolder")) returnValue = false;
			}
			
			if(objSchnittstelleIndu != null) {
				// Ordner in dem die Schnittstelle zur Industrialisierung liegt
				objSchnittstelleInduFolder = bean.getRefObject(objSchnittstelleIndu 
						.findChild("Schnittstelle"), SimpleInternalFolder.class); 
				if(isObjectNull(objSchnittstelleInduFolder, "objSchnittstelleInduFolder")) returnValue = false;
		
			// Nested inside the objSchnittstelleIndu check, so RMH-Model is only looked up when
			// both levels above it were found.
			if(objSchnittstelleInduFolder != null) {
				objRMHModellName = bean.getRefObject(objSchnittstelleInduFolder
					.findChild("RMH-Model"), StringVariableAtom.class); 
				if(isObjectNull(objRMHModellName, "objRMHModellName")) returnValue = false;
			}
		}
			
		}
		
		// Looked up outside the info-folder block, so the config path and OEM name are still
		// resolved when the info folder is missing.
		pathToConfig = bean.getRefObject(bean.getPathToConfig(),
				StringVariableAtom.class);
		if(isObjectNull(pathToConfig, "pathToConfig")) returnValue = false;
		
		objOemName = bean.getRefObject(bean.getOemName(), Variable.class);
		if(isObjectNull(objOemName, "objOemName")) returnValue = false;
		
		// False if even one lookup above failed. Stored so that checkPassed reports this result.
		this.nullCheckAlreadyPassed = returnValue;
		return returnValue;
	}
	
	public StringVariableAtom getusersDisableReDocHintObj() {
		return objusersDisableReDocHint;
	}

	public StringVariableAtom getErrorMessageObj() {
		return objErrorMessageFuSoKo;
	}
	
	/**
	 * Like the other setters, this dereferences the atom directly, so it throws a
	 * NullPointerException unless iniFileSuccess was found.
	 */
	public void setIniFileSuccess(boolean value) {
		objiniFileSuccess.setBooleanValue(value);
	}

	public Variable getOEMName() {
		return objOemName;
	}

	public Variable getUserLastIBStep() {
		return objuserLetzerIBSchritt;
	}

	public SimpleInternalFolder getIBStationGesamtFolder() {
		return objIBStationGesamtAblauf;
	}


	/**
	 * Returns the enumeration's current selection as text. This is a different atom from the
	 * RMH-Model string that setRMHModellString writes.
	 */
	public String getSelectedRHMModell() {
		return objRMHModellEnum.getStringValue();
	}
	
	public EnumerationVariableAtom getRMHModellEnumObj() {
		return objRMHModellEnum;
	}
	
	public EnumerationVariableAtom getOperationEnum() {
		return objOperationEnum;
	}

	public Component getAblaufComponent() {
		return objGesamtAblauf;
	}

	public boolean isStandalone(GrAtom objectToCheck) {
		// The data format's text is lowercased but the URL string is compared as it is, so a match
		// happens only when the URL ends in the lowercase form. For example, a format that prints
		// as Abc gives the ending abc, which a URL ending in Abc does not match.
		String ending = FuSoKoCommon.getDataFormat().toString().toLowerCase();
		LOGGER.debug("ending to check: " + ending);
		return objectToCheck.getUrlString().endsWith(ending);
	}

	public String getXDKitIDasString() {
		// Requires objxdKitID to have been resolved, because getValue() is called on it directly.
		return objxdKitID.getValue().toString();
	}

	public Value getXDKitID() {
		return objxdKitID;
	}

	public EnumerationVariableAtom getStationEnum() {
		return objStationEnum;
	}
	
	/**
	 * @param objToCheck, das Objekt das auf Erstellung überprüft wird
	 * @param objectID, Bezeichnung des Objekts für die Logausgabe
	 * @return boolean true wenn das Objekt Null ist
	 */
	private boolean isObjectNull(Object objToCheck, String objectID) {
		if (objToCheck == null) {
			LOGGER.error("checkIndiaObjects(): Object '" + objectID + 
					"' NULL -> Bedatung prüfen!" );
			return true;
		}
		LOGGER.debug("checkIndiaObjects() Object '" + objectID + "' class '" 
				+ objToCheck.getClass().toString() + "' gefunden");
		return false;
	}

	public SimpleInternalFolder getSGSchnittstelleOrdner() {
		return objSGSchnittstelleOrdner;
	}

	public Variable getAuftragRegEx() {
		return objAuftragRegEx;
	}

	public Variable getAuftragNr() {
		return objAuftragNr;
	}
	
	public String getAuftragNrString() {
		return objAuftragNr.getValue().toString();
	}

	public BooleanChanged getBoolChanged() {
		return objBoolChanged;
	}

	public String getConfigPath() {
		// getValue() is called twice, once for the debug message and once for the result.
		LOGGER.debug("pathToConfig value: " + pathToConfig.getValue().toString());
		return pathToConfig.getValue().toString();
	}

	public String getFIN() {
		return objfin.getValue().toString();
	}

	public void setWiederaufnahme(boolean wiederaufnahme) {
		this.objwiederAufnahme.setBooleanValue(wiederaufnahme);
	}

	public boolean getWiederaufnahme() {
		return objwiederAufnahme.getBooleanValue();
	}
	
	public void setIniFilePath(String value) {
		this.objiniFilePath.setValue(value);;
	}

	public void setDisableRedocHintUsers(String value) {
		this.objusersDisableReDocHint.setValue(value);;		
	}

	public void setpfadzuFIN_IBDaten(String value) {
		this.objpfadzuFIN_IBDaten.setValue(value);
	}

	public Component getSchnittstelleIndu() {
		return objSchnittstelleIndu;
	}

	public void setRMHModellString(String rmhmodell) {
		// Writes to the RMH-Model atom, which exists only if both Schnittstelle_Industrialisierung
		// and its Schnittstelle child were found.
		objRMHModellName.setStringValue(rmhmodell);
	}
	
	public SimpleInternalFolder getStationenGueltigFolder() {
		return objStationenGueltigFolder;
	}
	
	

}
