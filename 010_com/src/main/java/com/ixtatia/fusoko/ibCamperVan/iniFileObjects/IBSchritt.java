/*
 * Holds a registry of step objects keyed by section ID, and decides which steps apply to a given
 * vehicle. The input reader creates or fetches a step with addIBSchritt and feeds it key/value
 * pairs through addKeyValue. Those values fill scalar fields or semicolon-split ID sets. A step is
 * then evaluated in one of two ways: checkEnable uses a code string, a model ID and equipment
 * booleans, while getAllRequieredSteps uses an RMHModell and installed equipment. createPfad turns
 * the ecu and routine fields into a path and an ECU component. All instances share the static map,
 * which clear empties, and isPreStepAvailable only gives correct answers once every step has been
 * registered.
 */
package com.ixtatia.fusoko.ibCamperVan.iniFileObjects;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.ibCamperVan.indiaSchnittstelle.FuSoKoSchnittstelle;
import com.ixtatia.fusoko.ibCamperVan.tools.CodeParser;
import com.teradyne.ds.gradex.component.Component;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import org.apache.log4j.Logger;

public class IBSchritt {
	
	private static Logger LOGGER = Logger.getLogger(IBSchritt.class);

	/**
	 * Shared by every instance. addIBSchritt fills it, clear empties it, and exist, getIBSchritt,
	 * isPreStepAvailable, getAllRequieredSteps and printALLIBSchritte read it.
	 */
	private static HashMap<String, IBSchritt> alleIBSchritte = new HashMap<String, IBSchritt>();
	
	/**
	 * The string fields start as empty strings, so the equals("") checks in checkEnable and
	 * isRequiered treat a rule that was never set as no restriction.
	 */
	private String sectionID = "";
	private String ecu = "";
	private String routineID = "";
	/**
	 * Stays null until createPfad runs.
	 */
	private String pfadZuIBComponent = null;
	private String codeSG = "";
	private String codeIBSchritt = "";
	
	/**
	 * A value of "0" makes checkEnable reject the step, and checkEnable itself writes "0" when a
	 * step fails.
	 */
	private String status = "";
	private String statusUser = "";
	private String statusTimeStamp = "";
	private String statusStation = "";
	private String preCondStep = "";
	
	private Component ecuComponent;
	
	
	/**
	 * These deprecated sets are filled only by addCode, addCodeGruppe and addCodeNot. Of the
	 * three, only alleCode appears in toString.
	 */
	@Deprecated
	private final HashSet<String> codeGruppe = new HashSet<String>();
	@Deprecated
	private final HashSet<String> alleCode = new HashSet<String>();
	@Deprecated
	private final HashSet<String> codeNot = new HashSet<String>();
	
	/**
	 * Filled from semicolon-separated values. An empty modellIDs lets checkEnable accept any
	 * model, but makes isRequiered always return false.
	 */
	private final HashSet<String> modellIDs = new HashSet<String>();
	private final HashSet<String> rmhAusstattungIDs = new HashSet<String>();
	
	/**
	 * These strings are the keys that the addKeyValue switch matches; any other key is rejected
	 * there.
	 */
	private static final String ECU_LINE_ID = "IBStep_ECU";
	private static final String ROUTINE_LINE_ID = "IBStep_Routine";
	private static final String RMHMODELL_LINE_ID = "IBStep_RMHModel";
	private static final String RMHAUSSTATTUNG_LINE_ID = "IBStep_RMH_Ausstattung";
	@Deprecated
	private static final String CODELINE_ID = "IBStep_Code";
	@Deprecated
	private static final String CODEGRUPPELINE_ID = "IBStep_CodeGruppe";
	@Deprecated
	private static final String CODENOT_LINE_ID = "IBStep_CodeNot";
	private static final String CODE_SG_LINE_ID = "IBStep_CodeSG";
	private static final String CODE_IB_SCHRITTLINE_ID = "IBStep_CodeIBSchritt";
	private static final String CODE_IB_SCHRITTSTATUS_ID = "IBStep_Status";
	private static final String CODE_IB_SCHRITTSTATUSER_ID = "IBStep_StatusUser";
	private static final String CODE_IB_SCHRITTSTATTIME_ID = "IBStep_StatusTimeStamp";
	private static final String CODE_IB_SCHRITTSTATSTATION_ID = "IBStep_StatusStation";
	private static final String IB_SCHRITT_PRECOND = "IBStep_PreCondStep";
	
	/**
	 * Inserted by createPfad between the ECU name and the routine ID.
	 */
	private static String sPfadRMHSchnittstelle = "/Ablauf_fuer_Reisemobil/Industrialisierung/";
	
	/**
	 * Private, so instances come only from addIBSchritt and each section ID maps to exactly one
	 * object in the registry.
	 */
	private IBSchritt(String ID) {
		this.sectionID  = ID;
	}
	
	/**
	 * Empties the registry. References already handed out stay usable, but lookups by ID return
	 * null afterwards.
	 */
	public static void clear() {
		alleIBSchritte.clear();
	}

	@Override
	public String toString(){
		// Fields appear in the order: section ID, ecu, routine, deprecated code set, models,
		// equipment, path.
		return Arrays.toString(new String[]{this.sectionID,this.ecu,this.routineID,this.alleCode.toString(),this.modellIDs.toString(),rmhAusstattungIDs.toString(),pfadZuIBComponent});
	}

	public HashSet<String> getRMHAusstattungsIDs() {
		return rmhAusstattungIDs;
	}
	

	
	/**
	 * Runs every check without stopping early, so each failing reason is logged. Only after all
	 * checks does it decide the result. It has a side effect: a failing step gets status "0", so
	 * any later call on the same instance fails at the first check. Example: with modellIDs
	 * {M1,M2} and rmhModellID "M3", the method returns false and status becomes "0".
	 */
	public boolean checkEnable(String codeLeiste, String rmhModellID, HashMap<String, Boolean> rmhSonderAusBooleans) {
		boolean returnvalue = true;
		
		LOGGER.debug("Codeleiste: " + codeLeiste);
		LOGGER.debug("rmhModellID: " + rmhModellID);
		LOGGER.debug("rmhSonderAusBooleans: " + rmhSonderAusBooleans);
		
		LOGGER.debug("Code SG: " + this.codeSG);
		LOGGER.debug("Code IBSchritt: " + this.codeIBSchritt);
		LOGGER.debug("rmhModelle IBSchritt: " + this.modellIDs);
		LOGGER.debug("rmhSonderAusBooleans IBSchritt: " + this.rmhAusstattungIDs);
		LOGGER.debug("rmhModelle IBSchritt Anzahl: " + this.modellIDs.size());
		LOGGER.debug("rmhSonderAusBooleans IBSchritt Anzahl: " + this.rmhAusstattungIDs.size());

		//Wenn der Status schon auf 0 gesetzt ist, wurde die Routine schon mal durchlaufen -> somit duerfen wir sie nicht mehr setzen
		if("0".equals(status)){
			LOGGER.debug("IBSchritt '" + sectionID + "' schon gepr\u00fcft -> Status=0 -> nicht g\u00fcltig");
			returnvalue = false;
		}
		
		// An empty model set skips this test entirely.
		if(this.modellIDs.size() > 0 && !this.modellIDs.contains(rmhModellID)){
			LOGGER.debug("IBSchritt '" + sectionID + "' f\u00fcr dieses Modell nicht g\u00fcltig");
			returnvalue = false;
		}else{
			LOGGER.debug("IBSchritt '" + sectionID + "' f\u00fcr Modell '" + rmhModellID + "' g\u00fcltig");
		}
		
		// Each listed equipment ID must map to true. An ID missing from the map is only logged as
		// an error and does not make the step invalid.
		for (String sonderAusID : this.rmhAusstattungIDs) {
			if(rmhSonderAusBooleans.containsKey(sonderAusID)){
				if(!rmhSonderAusBooleans.get(sonderAusID)){
					LOGGER.debug("Sonderausstattung '" + sonderAusID + "' false, IBSchritt mit Section-ID '" + sectionID + "' ung\u00fcltig");
					returnvalue = false;
				}
			}else{
				LOGGER.error("Keine Boolean f\u00fcr Sonderaussattung mit ID '" + sonderAusID + "' vorhanden");
			}
		}
		
		// An empty rule skips parsing. Otherwise the CodeParser result for this rule against
		// codeLeiste decides the outcome.
		if( !this.codeSG.equals("") && !new CodeParser(this.codeSG, codeLeiste).getErgebnis() ){
			LOGGER.debug("SG f\u00fcr die Coderegel '" + this.codeSG + "' false, IBSchritt mit Section-ID '" + sectionID + "' ung\u00fcltig");
			returnvalue = false;
		}else{
			LOGGER.debug("SG f\u00fcr die Coderegel '" + this.codeSG + "' true, IBSchritt mit Section-ID '" + sectionID + "' g\u00fcltig");
		}
		
		if( !this.codeIBSchritt.equals("") && !new CodeParser(this.codeIBSchritt, codeLeiste).getErgebnis() ){
			LOGGER.debug("IBSchritt f\u00fcr die Coderegel '" + this.codeIBSchritt + "' false, IBSchritt mit Section-ID '" + sectionID + "' ung\u00fcltig");
			returnvalue = false;
		}else{
			LOGGER.debug("IBSchritt f\u00fcr die Coderegel '" + this.codeIBSchritt + "' true, IBSchritt mit Section-ID '" + sectionID + "' g\u00fcltig");
		}
		
		if(returnvalue){
			LOGGER.info("IBSchritt '" + sectionID + "' G\u00dcLTIG");
		}else{
			LOGGER.info("IBSchritt '" + sectionID + "' NICHT G\u00dcLTIG");
		}
		
		//Ungueltige IBSchritte bekommen sofort den Status 0
		if(!returnvalue){
			// Because of this write, the status "0" check at the top rejects the step on any later
			// evaluation.
			this.status = "0";
		}
		
		return returnvalue;
	}
	
	public String getID() {
		return this.sectionID;
	}
	
	/**
	 * Uses reflection over the declared fields, skipping static ones, so the deprecated sets and
	 * the ECU component are logged too. Access errors are printed and the loop continues.
	 */
	public void print(){
		for(Field o : getClass().getDeclaredFields()){
			if(! Modifier.isStatic(o.getModifiers())){
				try {
					LOGGER.trace(o.getName() + ": " + o.get(this));
				} catch (IllegalArgumentException | IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
	}

	
	public static boolean exist(String sectionID) {
		return alleIBSchritte.containsKey(sectionID);
	}
	
	/**
	 * Idempotent: a repeated ID returns the existing object with its already-filled fields, not a
	 * fresh one.
	 */
	public static IBSchritt addIBSchritt(String stepSectionID){
		
		if(!alleIBSchritte.containsKey(stepSectionID)){
			alleIBSchritte.put(stepSectionID, new IBSchritt(stepSectionID));
		}
		
		IBSchritt ibSchritt = alleIBSchritte.get(stepSectionID);
		
		if(ibSchritt == null )
			LOGGER.error("ibSchritt f\u00fcr '" + stepSectionID + "' null!");
		else
			LOGGER.info("ibSchritt f\u00fcr '" + stepSectionID + "' angelegt");
			
		return ibSchritt;
	}
	
	
	/**
	 * Returns null for an ID that was never registered or was removed by clear.
	 */
	public static IBSchritt getIBSchritt(String stepSectionID) {
		return alleIBSchritte.get(stepSectionID);
	}
	
	/**
	 * An empty precondition counts as available. Otherwise the referenced ID must already be in
	 * the registry. A step that is defined later in the input is therefore reported missing if
	 * this runs before all steps are added.
	 */
	public boolean isPreStepAvailable() {
		if ( (this.preCondStep.equals("")) || (alleIBSchritte.containsKey(this.preCondStep))){
			LOGGER.debug( this.sectionID + ": PreCond-IB-Schritt mit ID '" + this.preCondStep + "' gefunden." );
			return true;
		} else {
			LOGGER.error( this.sectionID + ": IB-Schritt mit ID '" + this.preCondStep + "' nicht gefunden!" );
			return false;
		} 
	}

	/**
	 * Returns false for an unknown key so the caller can detect it. Scalar fields are overwritten
	 * by a repeated key, while the ID sets accumulate. For the status and precondition keys, the
	 * result compares the field with the value just stored.
	 */
	public boolean addKeyValue(String key, String value){
		
		
		
		LOGGER.debug("Key '" + key + "' und Value '" +  value + "' zu IBSchritt '" + this.sectionID + "' hinzuf\u00fcgen");
		
		
			// A null key throws NullPointerException from the string switch.
			switch (key) {
			case ECU_LINE_ID: {
				this.ecu = value;
				return true;
			}
			
			case ROUTINE_LINE_ID: {

				this.routineID = value;
				return true;
			}
			
			case RMHMODELL_LINE_ID:{
				return addRmhModel(value);
			}
			
			case RMHAUSSTATTUNG_LINE_ID:{
				return addRmhAusstattung(value);
			}
			
			case CODELINE_ID:{
				return addCode(value);
			}
			
			case CODEGRUPPELINE_ID:{
				return addCodeGruppe(value);
			}
			
			case CODENOT_LINE_ID:{
				return addCodeNot(value);
			}
			
			case CODE_SG_LINE_ID:{
				return addCodeSG(value);
			}
			
			case CODE_IB_SCHRITTLINE_ID:{
				return addCodeIBSchritt(value);
			}
			
			case CODE_IB_SCHRITTSTATUS_ID:{
				this.status = value;
				return ( this.status.equals(value) );
			}
			
			case CODE_IB_SCHRITTSTATUSER_ID:{
				this.statusUser = value;
				return ( this.statusUser.equals(value) );
			}
			
			case CODE_IB_SCHRITTSTATTIME_ID:{
				this.statusTimeStamp = value;
				return ( this.statusTimeStamp.equals(value) );
			}
			
			case CODE_IB_SCHRITTSTATSTATION_ID:{
				this.statusStation = value;
				return ( this.statusStation.equals(value) );
			}
			
			case IB_SCHRITT_PRECOND:{
				this.preCondStep = value;
				return ( this.preCondStep.equals(value) );
			}

			default:
				return false;
			}
		}

	
	/**
	 * Replaces any earlier rule and returns true for every non-null value.
	 */
	private boolean addCodeSG(String codeRegel) {
		this.codeSG = codeRegel;
		LOGGER.debug("SG CodeRegel '" + codeRegel + "' wird zu IBSchritt '" + this.sectionID + "' hinzugef\u00fcgt.");
		return (this.codeSG != null );
	}
	
	/**
	 * Same pattern as addCodeSG. The stored rule is later parsed against the code string in
	 * checkEnable and isRequiered.
	 */
	private boolean addCodeIBSchritt(String codeRegel) {
		this.codeIBSchritt = codeRegel;
		LOGGER.debug("IBSchritt CodeRegel '" + codeRegel +"' wird zu IBSchritt '" + this.sectionID + "' hinzugef\u00fcgt.");
		return (this.codeIBSchritt != null );
	}

	/**
	 * Splits on ';'. For example, "M1;M2" adds M1 and M2, "M1;" adds only M1 because split drops
	 * trailing empty strings, and "M1;;M2" also adds an empty ID. The result comes from addAll, so
	 * it is false when every ID was already present. An empty value changes nothing and returns
	 * true.
	 */
	private boolean addRmhModel(String rmhModellValue) {

		if( rmhModellValue.length() > 0 ){
			LOGGER.debug(this.modellIDs + ": Aktuelle Code L\u00e4nge '" + Integer.toString(this.modellIDs.size()) + "'");
			LOGGER.debug(this.modellIDs + ": Aktuelle Code '" + this.modellIDs.toString() + "'");
			LOGGER.debug(this.modellIDs + ": F\u00fcge neue Code '" + rmhModellValue + "' hinzu");
			return this.modellIDs.addAll(Arrays.asList(rmhModellValue.split(";")));
		}else{
			return true;
		}
	}

	/**
	 * Same splitting and return rules as addRmhModel, applied to the equipment set checked in
	 * checkEnable and isRequiered.
	 */
	private boolean addRmhAusstattung(String rmhAusValue) {

		if( rmhAusValue.length() > 0 ){
			LOGGER.debug(this.rmhAusstattungIDs + ": Aktuelle Code L\u00e4nge '" + Integer.toString(this.rmhAusstattungIDs.size()) + "'");
			LOGGER.debug(this.rmhAusstattungIDs + ": Aktuelle Code '" + this.rmhAusstattungIDs.toString() + "'"); 
			LOGGER.debug(this.rmhAusstattungIDs + ": F\u00fcge neue Code '" + rmhAusValue + "' hinzu");
			return this.rmhAusstattungIDs.addAll(Arrays.asList(rmhAusValue.split(";")));
		}else{
			return true;
		}
	}

	/**
	 * Same splitting and return rules as addRmhModel, for the deprecated codeNot set.
	 */
	private boolean addCodeNot(String codeNotValue) {
		if ( codeNotValue.length() > 0 ){
			
			LOGGER.debug(this.codeNot + ": Aktuelle Code L\u00e4nge '" + Integer.toString(this.codeNot.size()));
			LOGGER.debug(this.codeNot + ": Aktuelle Code '" + this.codeNot.toString());
			LOGGER.debug(this.codeNot + ": F\u00fcge neue Code '" + codeNotValue + "' hinzu");
			return this.codeNot.addAll(Arrays.asList(codeNotValue.split(";")));
		}else{
			return true;
		}
	}

	/**
	 * Same splitting and return rules as addRmhModel, for the deprecated codeGruppe set.
	 */
	private  boolean addCodeGruppe(String codeGruppeValue) {
		
		if ( codeGruppeValue.length() > 0 ){
			
			LOGGER.debug(this.codeGruppe + ": Aktuelle Code L\u00e4nge '" + Integer.toString(this.codeGruppe.size()));
			LOGGER.debug(this.codeGruppe + ": Aktuelle Code '" + this.codeGruppe.toString());
			LOGGER.debug(this.codeGruppe + ": F\u00fcge neue Code '" + codeGruppeValue + "' hinzu");
			return this.codeGruppe.addAll(Arrays.asList(codeGruppeValue.split(";")));
		}else{
			return true;
		}
	}
	
	/**
	 * Same splitting and return rules as addRmhModel. This set is the one shown by toString.
	 */
	private boolean addCode(String codeValue) {
		
			if ( codeValue.length() > 0 ){
				
				LOGGER.debug(this.alleCode + ": Aktuelle Code L\u00e4nge '" + Integer.toString(this.alleCode.size()).toString());
				LOGGER.debug(this.alleCode + ": Aktuelle Code '" + this.alleCode.toString());
				LOGGER.debug(this.alleCode + ": F\u00fcge neue Code '" + codeValue + "' hinzu");
				return this.alleCode.addAll(Arrays.asList(codeValue.split(";")));
			}else{
				return true;
			}
	}
	
	
	
	/**
	 * Tests every registered step. The returned HashSet has no defined iteration order, so callers
	 * must not rely on the input order.
	 */
	public static HashSet<IBSchritt> getAllRequieredSteps(RMHModell rmhModell, String codeLeiste) {
		HashSet<IBSchritt> returnSet = new HashSet<IBSchritt>();
		
		for (IBSchritt ibs : alleIBSchritte.values()) {
			if(ibs.isRequiered(rmhModell, codeLeiste)){
				returnSet.add(ibs);
			}
		}
		
		return returnSet;
	}

	/**
	 * Unlike checkEnable, this stops at the first failing condition and changes no status. The
	 * model must be listed explicitly, so an empty model set means the step is never required.
	 */
	private boolean isRequiered(RMHModell rmhModell, String codeLeiste){
		// Modell vorhanden
		if(!this.modellIDs.contains(rmhModell.getID())){
			LOGGER.info("IBSchritt.isRequiered(): IBSchritt '" + this.sectionID + "' f\u00fcr Modell '" + rmhModell.getID() + "' nicht ben\u00f6tigt");
			return false;
		}
		
		// Ausstattungen vorhanden
		for (String ausstattungID : this.rmhAusstattungIDs) {
			// The lookup result is used directly, so each equipment ID must be known to
			// RMHAusstattung.
			if( !RMHAusstattung.getAusstattung(ausstattungID).getIstVerbaut() ){
				LOGGER.info("IBSchritt.isRequiered():  Ausstattung '" + ausstattungID + "' nicht verbaut -> IBSchritt nicht n\u00f6tig");
				return false;
			}
		}
		
		// SG vorhanden
		if( !this.codeSG.equals("") ){
			if(! new CodeParser(this.codeSG, codeLeiste).getErgebnis() ){
				LOGGER.info("IBSchritt.isRequiered(): SG Code nicht vorhanden -> IBSchritt nicht n\u00f6tig");
				return false;
			}
		}
				
		// IBStep vorhanden
		if( !this.codeIBSchritt.equals("") ){
			if(! new CodeParser(this.codeIBSchritt, codeLeiste).getErgebnis() ){
				LOGGER.info("IBSchritt.isRequiered(): IBSchritt Code nicht vorhanden -> IBSchritt nicht n\u00f6tig");
				return false;
			}
		}
		
		

		// Alles ist vorhanden, IBSchritt ist noetig
		LOGGER.info("IBSchritt.isRequiered(): Alle Bedingungen erf\u00fcllt -> IBSchritt '" + this.sectionID + "' n\u00f6tig");
		return true;
	}
	
	public ArrayList<IBSchritt> getAllExecutables() {
		ArrayList<IBSchritt> allExecutables = new ArrayList<IBSchritt>();
		
		return allExecutables;
	}

	public static void printALLIBSchritte() {
		// Copies the keys into an array first, then logs each step's fields through print.
		Object[] os = alleIBSchritte.keySet().toArray();
		for(Object objkey: os){
			LOGGER.trace("**********************************");
			LOGGER.trace("objectKey: " + objkey);
			IBSchritt ibs = alleIBSchritte.get(objkey);
			ibs.print();
		}
	}

	/**
	 * Builds "<folderUrl>/<ecu>/Ablauf_fuer_Reisemobil/Industrialisierung/<routineID>". For
	 * example, folder "x", ecu "E1" and routine "R7" give
	 * "x/E1/Ablauf_fuer_Reisemobil/Industrialisierung/R7". Call it after the ecu and routine keys
	 * are set, otherwise empty segments end up in the path. Since string concatenation never
	 * yields null, it returns true.
	 */
	public boolean createPfad(FuSoKoSchnittstelle xdSchnittstelle) {

		this.pfadZuIBComponent = xdSchnittstelle.getSGSchnittstelleOrdner().getUrlString() + "/" + this.ecu + sPfadRMHSchnittstelle
									+ this.routineID;
		// Resolves the ECU component from the folder URL plus the ECU name only, without the
		// routine part.
		this.ecuComponent = FuSoKoCommon.getAtomFromUrl(xdSchnittstelle.getSGSchnittstelleOrdner().getUrlString() + "/" + this.ecu, Component.class, true );
		
		if( pfadZuIBComponent != null ){
			return true;
		}else {
			return false;
		}
		
	}

	/**
	 * Null until createPfad has run.
	 */
	public Component getEcuComponent(){
		return this.ecuComponent;
	}
	
	
	public String getPfad(){
	
		return this.pfadZuIBComponent;
	}

	/**
	 * Holds the last value stored by addKeyValue, or "0" after a failed checkEnable.
	 */
	public String getStatus() {
		return this.status;
	}
	
	public String getStatusUser() {
		return this.statusUser;
	}
	
	public String getStatusTimeStamp() {
		return this.statusTimeStamp;
	}
	
	public String getStatusStation() {
		return this.statusStation;

	}

}
