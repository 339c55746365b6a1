package com.ixtatia.fusoko.ibCamperVan.iniFileObjects;

import com.ixtatia.fusoko.ibCamperVan.tools.CodeParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

import org.apache.log4j.Logger;

/**
 * Rule set of one vehicle model, filled from key/value entries. Every instance sits in the static
 * registry under its ID and stays there until clear() runs.
 */
public class RMHModell {

	private static Logger LOGGER = Logger.getLogger(RMHModell.class);

	/* Alle bekannten Modelle, abgelegt nach ihrer Modell-ID*/
	static HashMap<String, RMHModell> alleRMHModelle = new HashMap<String, RMHModell>();

	
	static final String RMHMODELNAME_ID = "RMHModel_Name";
	static final String RMHMODELNIVFEHLER_ID = "RMHModel_nivFehler";
	static final String RMHMODELCODEMUSS_ID = "RMHModel_CodeMuss";
	static final String RMHMODELCODEGRUPPE_ID = "RMHModel_CodeGruppe";

	
	private String modelID = "";
	private String modelName = "";
	private final HashSet<String> mussCodeDieseModell = new HashSet<String>();
	private final ArrayList<String> bereitsvorhandeneCode = new ArrayList<String>();
	private final  HashMap<String, HashSet<String>> nivFehler = new HashMap<String, HashSet<String>>();
	private final  ArrayList<ArrayList<String>> codeGruppe = new ArrayList<ArrayList<String>>();
	

	/**
	 * Private, so instances come only from getRMHModell(id, true), which keeps exactly one per ID.
	 */
	private RMHModell(String modelID) {
		this.modelID = modelID;
	}
	
	/**
	 * Empties the registry. Instances that callers still hold keep working but can no longer be
	 * found by ID.
	 */
	public static void clear(){
		alleRMHModelle.clear();
	}
	
	@Override
	public String toString(){
		return this.getClass().toString() + " - ID:" + modelID;
	}
	
	/**
	 * Überprüft, ob der Code <code>codeEintrag</code> den Regeln entspricht und prüft
	 * ob dieser auch in der Codeleiste vorhanden ist.
	 * <p>
	 * Codeeinträge werden mit einer Vorbedingung mit "->" getrennt angegeben. Bsp. "B6->VM". Ist die Bedingung, dass Code "B6" vorhanden ist gegeben,
	 * wird als Ergebnis der Code "VM" geliefert, sofern dieser nicht auch bereits vorhanden ist.
	 * Sollte die Vorbedingung nicht gelten, wird ein leerer String zurückgegeben.
	 * </P>
	 * 
	 * Prüft einen Code und gibt entweder 
	 * <ol>
	 * <li> <code>diesen Code</code></li>: Dieser Code fehlt also geändert werden.
	 * <li> <code>einen leeren String</code></li>: Der Code ist gemäß bekannter Regeln okay
	 * </ol>
	 * zurück.
	 * 
	 * 
	 * @param codeLeiste komplette Codeleiste der Fzgs
	 * @param codeEintrag String mit dem Code, der geprüft werden soll. Der Code kann mit "->" getrennt eine Vorbedingung enthalten.
	 * @return String des nicht erfüllten Codes (codeEintrag), leerer String, wenn der Code Okay ist, oder Vorbedingung nicht gelte
	 */
	private String checkCodePreCondition(String codeLeiste, String codeEintrag) {

		String code = codeEintrag;
		
		/* suche nach den Characters "->"*/
		LOGGER.debug(this.modelID + ": prüfe " + code);
		// For "B6->VM", CodeParser evaluates the condition "B6" against the code bar, and "VM" is
		// the code to check. Only the first "->" splits the entry, and an empty condition such as
		// "->VM" counts as met.
		if (code.contains("->")){
			/* Vorbedingung herauslösen*/
			String codeBedingungToTest = codeEintrag.substring(0, codeEintrag.indexOf("->"));
			
			code = codeEintrag.substring(codeEintrag.indexOf("->") + 2);
			
			LOGGER.debug(this.modelID + ": Vorbedingung '" + codeBedingungToTest + "' wird für Code '" + code + "' geprüft.");
			
			/* prüfe, ob Vorbedingung erfüllt*/
			CodeParser parser = new CodeParser(codeBedingungToTest, codeLeiste);
			if (! parser.getErgebnis()){
				/* Vorbedingung nicht erfüllt.*/
				/* Code wird entsprechend nicht geprüft*/
				LOGGER.debug(this.modelID + ": Vorbedingung '" + codeBedingungToTest + "' nicht erfüllt, Code wird nicht geprüft.");
				return "";
			}
		}
		
		// Presence is a substring test on the whole code bar string, not the token lookup
		// CodeParser uses, so "VM" also counts as found inside any longer code that contains it.
		if(!codeLeiste.contains(code)){
			LOGGER.debug(this.modelID + ": Code '" + code + "' in Codeleiste NICHT vorhanden.");
			return code;
		}else{
			LOGGER.debug(this.modelID + ": Code '" + code + "' in Codeleiste vorhanden.");
			// Found codes pile up over every check call, duplicates included. Only a new must-code
			// entry clears this list.
			bereitsvorhandeneCode.add(code);
			return "";
		}

	}
	
	/**
	 * Prüft gemäß den in diesem Modell hinterlegten Regeln, welche
	 * Code auf jeden Fall vorhanden sein müssen.
	 * <p>
	 * Codeeinträge sind mit einem ";" zu trennen.
	 * Nur die Code werden zurückgegeben, die in dieser CodeLeiste nicht vorhanden sind.
	 * </p>
	 *  
	 * @param codeLeiste - Die komplette Codeleiste der Fzgs (OPTION)
	 * @return ArrayList&lt;String&gt; - Alle <b>nicht</b> vorhandenen Code oder ein leere Liste 
	 */
	public ArrayList<String> checkMussCode(String codeLeiste) {
		
		ArrayList<String> missingCodes = new ArrayList<String>(); 
		
		
		
		/* Itreriere über alle zu prüfenden Codes*/
		for (String mussCode : mussCodeDieseModell) {
			// The must codes are held in a HashSet, so missing codes come back in no fixed order.
			// Missing group codes, by contrast, are sorted.
			String missingCode = checkCodePreCondition(codeLeiste,mussCode);
			
			if(!missingCode.equals("")){// == "" ist gleich Code vorhanden => kein Handlungsbedarf
				missingCodes.add(missingCode);
			}
			
		}
		
		return missingCodes;	
	}


	/**
	 * Gibt die bereits vorhandenen Codes, die auch von diesem Modell benötigt werden.
	 *
	 *
	 * @return ArrayList<String> Liste von allen Codes, die nicht angepasst worden
	 */
	public ArrayList<String> getBereitsVorhandeneCodes(){
		
		// Returns the live internal list, not a copy, so changes made by a caller show up here.
		return bereitsvorhandeneCode;
		
	}
	
	
	/**
	 * Prüft für die Codes, die als Gruppe definiert sind, ob
	 * alle Codes innerhalb einer Gruppe vorhanden sind oder ob alle fehlen.
	 * 
	 * <p>
	 * Codeeinträge sind mit einem ";" zu trennen.
	 * Nur die Codes, die auch in dieser CodeLeiste nicht vorhanden sind werden zurückgegeben.
	 * Es können durchaus mehrere Gruppen zurückgegeben werden.
	 * </p>
	 * 
	 * @param codeLeiste - Die komplette Codeleiste der Fzgs (OPTION)
	 * @return ArrayList&lt;ArrayList&lt;String&gt;&gt; - Alle <b>nicht</b> vorhandenen Code oder ein leere Liste
	 */
	public ArrayList<ArrayList<String>> checkCodeGruppe(String codeLeiste){
		ArrayList<ArrayList<String>> returnList = new ArrayList<ArrayList<String>>();
		
		
		// Groups with no missing code are left out, so an empty result means every group is
		// complete. Each group that is returned holds only its missing codes, sorted.
		for (ArrayList<String> tempList : codeGruppe) {
			LOGGER.debug(this.modelID + ": Anzahl Listen in this.codeGrupppe: " + codeGruppe.size());
			LOGGER.debug(this.modelID + ": Anzahl Listen in this.codeGrupppe: " + codeGruppe.size());
			LOGGER.debug(this.modelID + ": prüfe, ob alle Code der Gruppe '" + tempList.toString() + "' vorhanden sind");
			
			
			ArrayList<String> tempReturnList = new ArrayList<String>();
			
			/* Um das für alle Listenelemente durch zu machen*/
			for(String code : tempList){
				String missingCode = checkCodePreCondition(codeLeiste,code);
				
				if(!missingCode.equals("")){// == "" ist gleich Code vorhanden => kein Handlungsbedarf
					tempReturnList.add(missingCode);
				}
				
			}
			
			if (!tempReturnList.isEmpty()){
				Collections.sort(tempReturnList);
				/* nur fehlende Code wollen wir */
				returnList.add(tempReturnList);
			}
			
		}
		

		LOGGER.debug(this.modelID + ": Rückgabe Liste: " + returnList.toString());

		return returnList;
		
	}
	
	/**
	 * Trägt den entsprechenden Wert in dem entsprechenden Key der Objektklasse ein
	 * <p>Mögliche keys sind:</p>
	 * <ul>
	 * 	<il>RMHMODELNAME_ID</il>: Name des entsprechenden Modells.
	 * 	<il>RMHMODELNIVFEHLER_ID</il>: Liste mit den Fehlercodes, die behoben werden.
	 * 	<il>RMHMODELCODEMUSS_ID</il>: Liste mit den Codes, die auf jeden Fall vorhanden sein müssen.
	 * 	<il>RMHMODELCODEGRUPPE_ID</il>: Gruppe von Codes, die alle oder gar nicht vorhanden sein müssen.
	 * 
	 * </ul>
	 * @param key RMHMODEL_xyz_ID Identifier
	 * @param value
	 * @return true  -  Wert konnte hinzugefügt werden.
	 * 		   false - Fehler beim Hinzufügen des Wertes in das Speicherelement.
	 */
	public boolean addKeyValue(String key, String value){
		
		// An unknown key changes nothing and returns false. A null key throws NullPointerException
		// in the switch.
		boolean status = false;
		switch (key) {
		
		case RMHMODELNAME_ID:
			modelName = value;
			status = true;
			break;
			
		case RMHMODELNIVFEHLER_ID:
			status = addNiVFehler(value);
			break;
		case RMHMODELCODEMUSS_ID:
			status = addCodeMuss(value);
			break;
			
		case RMHMODELCODEGRUPPE_ID:
			status = addCodeGruppe(value);
			break;
			
		default:
			break;
		}
	
		return status;
	}

	private boolean addCodeGruppe(String codeGruppeValue) {
		
		boolean status = false;
		
		// An empty value is accepted but adds no group. Each non-empty value appends a new group,
		// so groups build up across entries: "A;B;C" becomes [A, B, C].
		if(codeGruppeValue.length() > 0){
			LOGGER.debug(this.modelID + ": Aktuelle codeGruppe Länge '" + Integer.toString(codeGruppe.size()) + "'");
			LOGGER.debug(this.modelID + ": Aktuelle codeGruppe '" + codeGruppe.toString() + "'");
			LOGGER.debug(this.modelID + ": Füge neue CodeGruppe '" + codeGruppeValue + "' hinzu");
			status = codeGruppe.add(new ArrayList<String>(Arrays.asList(codeGruppeValue.split(";"))));
		}else{
			status = true;
		}
		return status;
	}

	private boolean addCodeMuss(String codeMussValue) {
		
		// Each must-code entry replaces the previous set instead of extending it. It also resets
		// the list of codes already found.
		mussCodeDieseModell.clear();
		bereitsvorhandeneCode.clear();
		
		return mussCodeDieseModell.addAll(Arrays.asList(codeMussValue.split(";")));

		
	}

	private boolean addNiVFehler(String sg_FC_String) {
		
		if(!sg_FC_String.contains("|")){
			return false;
		}
		
		// Both patterns are greedy, so the split falls at the last "|". "SG1|FC1;FC2" gives ECU
		// "SG1" with codes FC1 and FC2, while "A|B|C" gives ECU "A|B" and code "C".
		String ecu = sg_FC_String.replaceAll("(.*)\\|.*", "$1");
		String fc = sg_FC_String.replaceAll(".*\\|(.*)", "$1");
		HashSet<String> ecunivFehler;
		
		// An entry with an empty side, such as "SG1|" or "|FC1", is rejected.
		if ((fc.length() == 0) || (ecu.length() == 0)) {
			return false;
		}
		
		/* Lege ECU an, wenn noch nicht vorhanden */
		if (!nivFehler.containsKey(ecu)) {
			/* ECU - Fehlercode Liste anlegen*/
			nivFehler.put(ecu, new HashSet<String>());
		}
		
		/* Zurückgeben, ob die neuen Fehlercodes hinzugefügt werden konnten*/
		ecunivFehler = nivFehler.get(ecu);
		if (ecunivFehler == null) {
			return false;
		}else{
			// Fault codes for the same ECU merge across entries. addAll returns false when every
			// code was already present.
			return ecunivFehler.addAll(Arrays.asList(fc.split(";")));
		}
		
		
	}

	public static RMHModell getRMHModell(String modelID){
		return getRMHModell(modelID, false);
	}

	
	/**
	 * When create is false, an unknown ID yields null.
	 */
	public static RMHModell getRMHModell(String modelID, boolean create){
		
		if (!alleRMHModelle.containsKey(modelID) && create){
			/* Wenn der Key noch nicht vorhanden ist*/
			alleRMHModelle.put(modelID, new RMHModell(modelID));
			
		}
		
		return alleRMHModelle.get(modelID);
		
	}
	
	public static ArrayList<RMHModell> getAlleRMHModelle(){
		
		// IDs are sorted in String natural order, which is case-sensitive, so "B" comes before
		// "a".
		ArrayList<String> rmhModellIds = new ArrayList<String>(alleRMHModelle.keySet());
		
		/* ModelIDs alphabetisch Sortieren*/
		Collections.sort(rmhModellIds);
		LOGGER.debug("rmhModellIds: " + rmhModellIds);
		
		ArrayList<RMHModell> rmhModelList = new ArrayList<RMHModell>();
		
		
		for (String modelId : rmhModellIds){
			
			rmhModelList.add(alleRMHModelle.get(modelId));
		}
		
		return rmhModelList;
	}
	
	public String getID(){
		return modelID;
	}

	public String getName(){
		return modelName;
	}
	
	/**
	 * Returns the live map, not a copy.
	 */
	public HashMap<String, HashSet<String>> getNiVFehler(){
		return nivFehler;
	}


	
}
