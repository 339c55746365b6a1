package com.ixtatia.fusoko.truck.vp.datacontainer;

import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;

import java.util.ArrayList;

public class VpItecSwCandidate implements VpTruckConstantsIfc, Comparable<VpItecSwCandidate> {
	
	private VpTruckSachnummerData SwSachnummer = null;	
	
	private ArrayList<String> pg_kz = null;
	
	private String fistEtlRow = "";
	private String fistKommentar = "";
	private String firstCff = "";
	private String fistWeg = "";
	private String fistSwDsKenner = "";
	// Anhand dieser Parameter wird ein SW-Kandiat in Bezug auf die Mindestansprüche ge
	// prüft
	private ArrayList<VpItecExtDependency> mhDependences = null;
	private ArrayList<VpItecExtDependency> msDependences = null;
	
	private ArrayList<VpTruckSachnummerData> aCompatibleHwList = null;
	private boolean actualHwKompatible = true;
	
	// Eine SW-Kandidat ist "valid" wenn die Abhängigkeiten
	// anhand der ausgewählten Param. erfüllt werden
	// Ist Falsch wenn die Param einzelne oder alle den gelisteten Beschränkungen aus
	// der ursprüchlichen und jetzt bearbeiteten Abhängigkeiten widersprechen 
	private boolean isValid = true;
	private boolean isUpdatetable = true;

	// die Mindestanforderungen müssen erfüllt werden
	private boolean msErfuellt = true;
	// SW ist ein Stammfreigabe-Kandidat
	private boolean isStammfreigabe = false;
	// SW ist Fdok-Stand
	private boolean isFdokStand = false;
	private boolean isOkForActHW = false;
	private boolean isActInEcu = false;
	// SW kommt in einer kdm_blocked Baureihe vor
	private boolean isKdmBlack = false;
	// diesem Status muss DS ausgleichen
	// -1 = Kandidat wird zur Kette erst in Zukunft hinzugefügt
	//  0 = Ersten Kandidat zur Kette wird bereits zuordnet
	// >0 = Ketten Index
	private int indexKette = -10000;
	/**
	 * Set only through setThisCandidateAsReservedForKette. It is kept apart from indexKette, and
	 * neither setter changes the other.
	 */
	private boolean isInKette = false;
	private ArrayList<VpTruckSachnummerData> zpSachnummers;
	private ArrayList<VpTruckSachnummerData> diagSachnummers;
	// ist Startmitlied einer gesplitteten kette
	private boolean isSplitStart = false;
	// Index letzter swKandidat der dient Nachfolger eines Nachfolgers
	// ist und in diesem select angezeigt wird
	private int iLastNachfolger = 0;
	private ArrayList<VpItecSwKette> swKetten = null;	
	private ArrayList<VpItecFitlist> fitlisten = null;

	/**
	 * The part number is stored as given and may be null; getSachnummerAsString copes with that.
	 */
	public VpItecSwCandidate(VpTruckSachnummerData SwSnr, String sCff, String sWeg,String swDsKenner,
			String sKomment, String sEtlRow) {
		SwSachnummer = SwSnr; 
		
		pg_kz = new ArrayList<String>();
		mhDependences = new ArrayList<VpItecExtDependency>();
		msDependences = new ArrayList<VpItecExtDependency>();
		// Parameter
		zpSachnummers = new ArrayList<VpTruckSachnummerData>();
		diagSachnummers = new ArrayList<VpTruckSachnummerData>();

		msErfuellt = true;
		isStammfreigabe = false;
		isInKette = false;
		firstCff = sCff;
		fistSwDsKenner = swDsKenner;
		fistEtlRow = sEtlRow;
		fistKommentar = sKomment;
		fistWeg = sWeg;
	}
	
	/**
	 * Never returns null. A missing part number, an invalid one or one whose text is null all give
	 * "".
	 */
	public String getSachnummerAsString() {
		String sErgebnis = "";
		
		if (SwSachnummer != null) {
			if (SwSachnummer.isSnrValide()) {
				sErgebnis = SwSachnummer.getSachnummer();
			}
		}
		
		if (sErgebnis == null) {
			sErgebnis = "";
		}
		
		return sErgebnis;
	}
	
	public VpTruckSachnummerData getSachnummer() {
		return SwSachnummer;
	}
	
	public void setThisCandidateAsReservedForKette(boolean inKette) {
		isInKette = inKette;
	}
	
	public boolean isThisCandidateAsReservedForKette() {
		return isInKette;
	}
	
	public void setStammfreigabe(boolean stammfreigabe) {
		isStammfreigabe = stammfreigabe;
	}
	
	public boolean isStammfreigabeSw() {
		return isStammfreigabe;
	}
	
	/**
	 * This index is the only key compareTo uses, returning the plain difference; e.g. 3 against 5
	 * gives -2. Until it is set it holds -10000, so unassigned candidates sort before every
	 * assigned index.
	 */
	public void setKettenIndex(int index) {
		indexKette = index;
	}
	
	public int getKettenIndex() {
		return indexKette;
	}

	/**
	 * Duplicates are checked case-sensitively here, while isValidForPgKz matches
	 * case-insensitively, so "ab" and "AB" can both be stored. Null and empty values are ignored.
	 */
	public void addPgKz(String pgkz) {
		if (pg_kz == null) {
			pg_kz = new ArrayList<String>();
		}
		
		if ((pgkz != null) && (pgkz.length() > 0)) {
			if (!pg_kz.contains(pgkz)) {
				pg_kz.add(pgkz);
			}
		}
	}
	
	/**
	 * Returns the internal list, so changes made by the caller alter this candidate.
	 */
	public ArrayList<String> getAllPgKz() {
		return pg_kz;
	}	
	
	/**
	 * The list is taken over by reference and may be null; addPgKz creates a new one when needed.
	 */
	public void setAllPgKz(ArrayList<String> pgkz) {
		pg_kz = pgkz;
	}
	
	/**
	 * Joins the values with single spaces and wraps the result in braces, e.g. ["A", "B"] gives
	 * "{A B}". A one-character result such as "A" gets no braces, and a null or empty list gives
	 * "".
	 */
	public String getPgKzsAsString() {
		
		String sErg = "";
		
		if ((pg_kz != null) && (pg_kz.size() > 0)) {
			
			// gesamte PG_KZ-Liste durchsuchen
			for (String onePgKz : pg_kz) {
				
				if (sErg.length() > 0) {
					
					// einfache Liste der PG_KZs
					sErg = sErg + " " + onePgKz;
				
				} else {
					
					sErg = onePgKz;
				
				}
			}
			
			// optisch ansprechender Darstellung
    		if (sErg.length() > 1) {
    			
    			sErg = "{" + sErg + "}";
    			
    		}
    		
    		return sErg;

    	} else {
    		return sErg;
    	}
	}

	
	// Überprüft, ob ein übergebener PG_Kz enthalten ist
	//
	// @param	'pgkz'
	// @return	'true' = ist enthalten
	// 			'false' = nicht enthalten
	public boolean isValidForPgKz(String pgkz) {
		
		// kein PG_KZ verzeichnet, also keine zulässigen Werte und die Daten sind unvollständig
		if ((pg_kz == null) || (pg_kz.size() < 1)) return false;
		
		// Eingabe-Parameter 'pgkz' ist nicht gesetzt, also keine Überprüfung vorzunehmen
		if ((pgkz == null) || (pgkz.length() < 1)) return true;
		
		// gesamte PG_KZ-Liste durchsuchen
		for (String onePgKz : pg_kz) {
			
			// The empty-list check comes first, so a candidate without any PG_KZ is rejected even
			// when no value is requested.
			if (onePgKz.equalsIgnoreCase(pgkz)) return true;
			
		}
		
		return false;		
	}
	
	// Gibt alle zugewiesenen MS-Dependencies zurück
	//
	// @return 'msDependences'
	public ArrayList<VpItecExtDependency> getAllMsSnrs() {
		return msDependences;
	}
	
	// Fügt einem SW-Kandidaten eine neue Zusatzparametersachnummer hinzu
	//
	// @param	zpSnr Zusatzparametersachnummer als String
	public void addZpSnrAsString(String zpSnr) {
		
		// Unlike addNewZpSachnummer, this leaves the compatibility of the new entry unset.
		if ((zpSnr == null) || (zpSnr.length() < 1)) return;
		
		// ist Liste initialisiert?
		if (zpSachnummers == null) {
			zpSachnummers = new ArrayList<VpTruckSachnummerData>();
		}
		
		// Part numbers are matched case-insensitively, so the first entry for a number is kept and
		// later ones are dropped.
		if (isSnrNew(zpSnr, zpSachnummers)) {
			
			VpTruckSachnummerData vpSnr = new VpTruckSachnummerData(zpSnr, VpTruckSachnummerData.SNR_IS_PARAM);
			zpSachnummers.add(vpSnr);
			
		}
	}
	
	public void addNewZpSachnummer(String zpSnr, String sKompatibilitaet) {
		
		if ((zpSnr == null) || (zpSnr.length() < 1)) return;
		
		// A missing or empty compatibility defaults to "+".
		if ((sKompatibilitaet == null) || (sKompatibilitaet.length() < 1)) sKompatibilitaet = "+";
		
		// ist Liste initialisiert?
		if (zpSachnummers == null) {
			zpSachnummers = new ArrayList<VpTruckSachnummerData>();
		}
		
		if (isSnrNew(zpSnr, zpSachnummers)) {
			
			VpTruckSachnummerData vpSnr = new VpTruckSachnummerData(zpSnr, VpTruckSachnummerData.SNR_IS_PARAM);
			vpSnr.setKompatibilitaet(sKompatibilitaet);
			zpSachnummers.add(vpSnr);
			
		}
	}
	
	public ArrayList<VpTruckSachnummerData> getAllZpSnrs() {
		return zpSachnummers;
	}
	
	// Fügt einem SW-Kandidaten eine neue MS- bzw. MH-Abhänigkeit hinzu
	// @param	'dep' neue Abhängigkeit
	public void addNewDependency(VpItecExtDependency dep) {
		
		String mxSnr = "";
		
		// A dependency without part number is dropped entirely.
		if ((dep == null) || (dep.getSachnummer() == null)) return;
		
		// ist Liste initialisiert?
		if (msDependences == null) {
			msDependences = new ArrayList<VpItecExtDependency>();
		}
		if (mhDependences == null) {
			mhDependences = new ArrayList<VpItecExtDependency>();
		}
		
		// SW-Sachnummern als MS-, HW-Sachnummern als MH-Abhängigkeit
		if (dep.getSachnummer().isSw()) {
			mxSnr = dep.getSachnummer().getSachnummer();
			if (isDepsSnrNew(mxSnr, msDependences)) {
				msDependences.add(dep);
			}
		}
		// This is not an else branch. A part number that reports both SW and HW ends up in both
		// lists, and one that reports neither ends up in none.
		if (dep.getSachnummer().isHw()) {
			mxSnr = dep.getSachnummer().getSachnummer();
			if(isDepsSnrNew(mxSnr, mhDependences)) {
				mhDependences.add(dep);
			}
		}
	}
	
	// Gibt alle zugewiesenen MH-Dependencies zurück
	//
	// @return 'mhDependences'
	public ArrayList<VpItecExtDependency> getAllMhSnrs() {
		return mhDependences;
	}
	
	// Fügt einem SW-Kandidaten eine neue Diagnosesachnummer hinzu
	//
	// @param	'diagSnr' Diagnosesachnummer als String
	public void addDiagSnrAsString(String diagSnr) {
		
		if ((diagSnr == null) || (diagSnr.length() < 1)) return;
		
		// ist Liste initialisiert?
		if (diagSachnummers == null) {
			diagSachnummers = new ArrayList<VpTruckSachnummerData>();
		}
		
		if (isSnrNew(diagSnr, diagSachnummers)) {
			
			VpTruckSachnummerData vpSnr = new VpTruckSachnummerData(diagSnr, VpTruckSachnummerData.SNR_IS_DIAG);
			diagSachnummers.add(vpSnr);
			
		}
	}
	
	// Gibt alle zugewiesenen Diagnosesachnummern zurück
	//
	// @return 'diagSachnummers'
	public ArrayList<VpTruckSachnummerData> getAllDiagSnrs() {
		return diagSachnummers;
	}
	
	/**
	 * Joins the diagnosis numbers with single spaces and skips null entries and empty numbers; a
	 * null or empty list gives "".
	 */
	public String getAllDiagSnrAsString() {
		
		String sErg = "";
		
		if (diagSachnummers != null) {
			
			// über alle Diag-Sachnummern ...
			for (VpTruckSachnummerData snr : diagSachnummers ) {
				
				// wenn Sachnummer vorhanden ist
				if ((snr != null) && (snr.getSachnummer() != null) && (snr.getSachnummer().length() > 0)) {
					
					if (sErg.length() > 0) {
						sErg += (" " + snr.getSachnummer());
					} else {
						sErg = snr.getSachnummer();
					}
				}			
			}
		}
		
		return sErg;
	}
	
	// Gibt 'firstCff' zurück
	//
	// @return	'firstCff'
	public String getCff() {
		return firstCff;
	}
	
	// Gibt EtlRow zurück
	//
	// @return	'fistEtlRow'
	public String getEtlRow() {
		return fistEtlRow;
	}
	
	// Gibt Kommentar zurück
	//
	// @return	'fistKommentar'
	public String getKommentar() {
		return fistKommentar;
	}
	
	// Gibt 'fistWeg' zurück
	//
	// @return	'fistWeg'
	public String getWeg() {
		return fistWeg;
	}
	
	// Gibt SwDsKenner zurück
	//
	// @return	'fistSwDsKenner'
	public String getSwDsKenner() {
		return fistSwDsKenner;
	}
	
	// Gibt 'isSplitStart' zurück
	//
	// @return	'isSplitStart'
	public boolean isSplitStart() {
		return isSplitStart;
	}
	
	// Setzt 'isSplitStart'
	//
	// @param 'splitStart'
	public void setSplitStart(boolean splitStart) {
		this.isSplitStart = splitStart;
	}
	
	// Gibt 'iLastNachfolger' zurück
	//
	// @return	'iLastNachfolger'
	public int getLastNachfolgerIndex() {
		return iLastNachfolger;
	}
	
	// Setzt 'Nachfolger' Index letzter swKandidat der dient Nachfolger eines Nachfolgers ist
	//
	// @param	'nachfolger'
	public void setLastNachfolgerIndex(int nachfolger) {
		iLastNachfolger = nachfolger;
	}
	
	// true  = Sachnummer ist neu und lässt sich hinzufügen
	// false = Sachnummer ist in der Liste enthalten und wird nicht hinzugefügt
	private boolean isSnrNew(String snr, ArrayList<VpTruckSachnummerData> vpSnrs) {
		
		if ((snr == null) || (snr.length() < 1)) return false;
		if ((vpSnrs == null) || (vpSnrs.size() < 1)) return true;
		
		for (VpTruckSachnummerData vpSnr : vpSnrs) {
			
			if (snr.equalsIgnoreCase(vpSnr.getSachnummer())) return false;
			
		}
		
		return true;
	}
	
	// true  = Dependence ist neu und lässt sich hinzufügen
	// false = Dependence ist in der Liste enthalten (oder eine Abhängigkeit ohne
	//         Sachnummer ist vorhanden) und wird nicht hinzugefügt
	public boolean isDepsSnrNew(String snr, ArrayList<VpItecExtDependency> vpDeps) {
		
		if ((snr == null) || (snr.length() < 1)) return false;
		if ((vpDeps == null) || (vpDeps.size() < 1)) return true;
		
		for (VpItecExtDependency vpDep : vpDeps) {
			VpTruckSachnummerData depSnr = vpDep.getSachnummer();
			// An existing entry without part number makes this return false, so it blocks every
			// further addition to that list.
			if((depSnr == null) || (snr.equalsIgnoreCase(depSnr.getSachnummer()))) return false;
		}
		
		return true;
	}	
	
	// Gibt Liste der SW-Ketten zurück, in denen der Kandidat liegt
	//
	// @return	'swKetten'
	public ArrayList<VpItecSwKette> getSwKetten() {
		return swKetten;
	}
	
	// Setzt Liste der SW-Ketten, in denen der Kandidat liegt
	//
	// @param 'swKetten'
	public void setSwKetten(ArrayList<VpItecSwKette> swKetten) {
		this.swKetten = swKetten;
	}
	
	// Fügt der Liste der SW-Ketten eine Kette hinzu
	//
	// @param 'sw_kette' Kette, in der der aktuelle SW-Kandidat liegt
	public void addSwKette(VpItecSwKette sw_kette) {
		
		if (swKetten == null) {
			swKetten = new ArrayList<VpItecSwKette>();
		}
		
		// The chain list is created before the null check, so getSwKetten returns a list after any
		// call, even one with null.
		if (sw_kette == null) {
			return;
		}
		
		String snr = "";
		String fSnr = "";
		boolean ketteEnthalten = false;
		
		// A chain without first candidate cannot be compared, so it is always added.
		VpItecSwCandidate cand = sw_kette.getFirstSwCandidate();
		if (cand == null) {
			ketteEnthalten = false;
		} else {
			for (VpItecSwKette kette : swKetten) {
				VpItecSwCandidate fCand = kette.getFirstSwCandidate();
				if (fCand == null) continue;
				// Chains count as the same when their first candidates have the same part number,
				// ignoring case. Two first candidates without a valid part number both give "" and
				// so also match.
				snr = cand.getSachnummerAsString();
				fSnr = fCand.getSachnummerAsString();
				
				if ((snr != null) && (fSnr != null)) {
					if (snr.equalsIgnoreCase(fSnr)) {
						ketteEnthalten = true;
						break;
					}
				}
			}
		}
		
		if (!ketteEnthalten) {
			swKetten.add(sw_kette);
		}
		
		// wenn bereits mehr als 1 Kette vorhanden ist, muss der Kandidat als
		// zusammenführungkandidat wirken
		if (swKetten.size() > 1) {		
			// This runs on every call once two or more chains are listed, even when the given
			// chain was already there. Each listed chain then receives this candidate again.
			for(VpItecSwKette kette : swKetten) {
				kette.addZusammenfuehrungKandidaten( this );
			}
		}
	}
	
	// Vergleicht Indizes von Ketten miteinander
	//
	// @param 'swKandidat'
	// @return	negativ = Index swKandidat > aktueller Index
	//			0       = Indizes gleich
	//			positiv = aktueller Index > Index swKandidat
	@Override
	public int compareTo(VpItecSwCandidate swKandidat) {

		// kein Kandidat zum Vergleichen?
		if (swKandidat == null) return 1;
		
		// den aktuellen Index nehmen und mit dem Index des Kandidaten vergleichen
		return indexKette - swKandidat.getKettenIndex();
	}	
	
	// Gibt 'isValid' zurück
	//
	// @return	'isValid'
	public boolean isValid() {
		return isValid;
	}
	
	// Setzt 'isValid'
	//
	// @param 'isValid'
	public void setValid(boolean isValid) {
		this.isValid = isValid;
	}
	
	// Gibt 'isFdokStand' zurück
	//
	// @return	'isFdokStand'
	public boolean isFdokStand() {
		return isFdokStand;
	}
	
	// Setzt 'isFdokStand'
	//
	// @param 'isFdokStand'
	public void setAsFdokStand(boolean isFdokStand) {
		this.isFdokStand = isFdokStand;
	}
	
	// Gibt 'isUpdatetable' zurück
	//
	// @return	'isUpdatetable'
	public boolean isUpdatetable() {
		return isUpdatetable;
	}
	
	// Setzt 'isUpdatetable'
	//
	// @param setzt 'isUpdatetable'
	public void setAsUpdatetable(boolean isUpdatetable) {
		this.isUpdatetable = isUpdatetable;
	}
	
	// Gibt 'isKdmBlack' zurück
	//
	// @return	'isKdmBlack'
	public boolean isKdmBlack() {
		return this.isKdmBlack;
	}
	
	// Setzt 'isKdmBlack'
	//
	// @param 'isKdmBlack'
	public void setAsKdmBlack(boolean isKdmBlack) {
		this.isKdmBlack = isKdmBlack;
	}
	
	// Gibt Liste der kompatiblen HW-Sachnummern zurück 
	//
	// @return	'aCompatibleHwList'
	public ArrayList<VpTruckSachnummerData> getCompatibleHwList() {
		return aCompatibleHwList;
	}
	
	// Setzt Liste der kompatiblen HW-Sachnummern 
	//
	// @param 'aCompatibleHwList'
	public void setCompatibleHwList(ArrayList<VpTruckSachnummerData> aCompatibleHwList) {
		this.aCompatibleHwList = aCompatibleHwList;
	}
	
	// Liefert das aktuelle HW kompatibel zu 
	// der jeweiligen HW-Liste der einzelnen SWs
	//
	// @return	'actualHwKompatible'
	public boolean isActualHwKompatible() {
		return actualHwKompatible;
	}
	
	// Setzt aktuelle HW kompatibel zu 
	// der jeweiligen HW-Liste der einzelnen SWs
	//
	// @param 'actualHwKompatible'
	public void setActualHwKompatible(boolean actualHwKompatible) {
		this.actualHwKompatible = actualHwKompatible;
	}		
	
	// Gibt Fitlisten zurück
	//
	// @return 'fitlisten'
	public ArrayList<VpItecFitlist> getFitlisten() {
		return fitlisten;
	}
	
	public void lockAllFitlisten() {
		// With no fit lists there is nothing to lock.
		if ((fitlisten == null) || (fitlisten.size() <= 0)) return;
		for (VpItecFitlist flist : fitlisten) {
			flist.setDependLock(true);
		}
	}
	
	public void setFitlisten(ArrayList<VpItecFitlist> fitlisten) {
		this.fitlisten = fitlisten;
	}

	/**
	 * There is no null or duplicate check; the given fit list is appended as it is.
	 */
	public void addFitlist(VpItecFitlist fitliste) {
		if (fitlisten == null) {
			fitlisten = new ArrayList<VpItecFitlist>();
		}
		
		fitlisten.add( fitliste );
	}
	
	// Gibt 'isOkForActHW' zurück
	//
	// @return 'isOkForActHW'
	public boolean isOkForActHW() {
		return isOkForActHW;
	}
	
	// Setzt 'isOkForActHW'
	//
	// @param 'okForActHW'
	public void setOkForActHW(boolean okForActHW) {
		this.isOkForActHW = okForActHW;
	}
	
	// Gibt 'isActInEcu' zurück
	//
	// @return 'isActInEcu'
	public boolean isSwActInEcu() {
		return isActInEcu;
	}
	
	// Setzt 'isActInEcu'
	//
	// @param 'actInEcu'
	public void setSwAsActInEcu(boolean actInEcu) {
		this.isActInEcu = actInEcu;
	}
}
