/*
 * Groups software candidates, one per position, under an fg_kz key, with a weighting, tip texts
 * and a lock flag, and derives summaries from those candidates. Adding a candidate also registers
 * this list on the candidate, so each side refers to the other. compareTo orders lists by
 * descending weighting. The diagnosis-number and ZP queries walk the candidate list. The
 * dependency counters and releaseAllDependencies all start from getAllDependencies, which merges
 * each candidate's MH and MS dependencies.
 */
package com.ixtatia.fusoko.truck.vp.datacontainer;

import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;

import java.util.ArrayList;

public class VpItecFitlist implements VpTruckConstantsIfc,
		Comparable<VpItecFitlist> {
	private String fg_kz = "";

	private ArrayList<VpItecSwCandidate> swKandidaten;
	/**
	 * Stays -1 until setWichtung is called; within this class only compareTo reads it.
	 */
	private int iWichtung = -1;
	private ArrayList<String> tips;
	private boolean dependLock = false;

	public VpItecFitlist(String sFgKz) {
		this.setFg_kz(sFgKz);
		this.setSwKandidaten(new ArrayList<VpItecSwCandidate>());
		this.setTips(new ArrayList<String>());
	}

	public int compareTo(VpItecFitlist o) {
		if (o == null) {
			return 1;
		} else {
			// Subtracting this from o puts higher weightings first: with this=3 and o=5 the result
			// is 2, so this sorts after o.
			int erg = o.getWichtung() - this.iWichtung;
			if (erg != 0) {
				return erg;
			} else {
				return o.getWichtung() - this.iWichtung;
			}
		}
	}

	public int getWichtung() {
		return iWichtung;
	}

	public void setWichtung(int iW) {
		iWichtung = iW;
	}

	public ArrayList<String> getTips() {
		return tips;
	}

	public String getTipsAsString() {
		String sTips = "";
		if( tips == null || tips.size() < 1 )
			return sTips;
		// Joins the tips with '|' and no trailing separator, so [a, b] becomes a|b; a null or
		// empty list gives an empty string.
		for (String s : tips) {
			if (sTips.length() > 0) {
				sTips = sTips + "|" + s;
			} else {
				sTips = s;
			}
		}
		return sTips;
	}

	public void setTips(ArrayList<String> tips) {
		this.tips = tips;
	}

	public void addTips(String tips) {
		this.tips.add(tips);
	}

	public ArrayList<VpItecSwCandidate> getSwKandidaten() {
		return swKandidaten;
	}

	public String toString() {
		String erg = "";
		if(  swKandidaten == null || swKandidaten.size() < 1 ) {
			return erg;
		}
		for (VpItecSwCandidate cand : swKandidaten) {
			if (cand != null && cand.getSachnummerAsString() != null) {
				// Each candidate with a number adds 'number(kenner) ' with a trailing space. The
				// fg_kz prefix is added after the loop and only when the list is non-empty.
				erg = erg + cand.getSachnummerAsString() + "("
						+ cand.getSwDsKenner() + ") ";
			}
		}
		if (fg_kz != null) {
			erg = fg_kz + ": " + erg;
		}
		return erg;

	}

	public void setSwKandidaten(ArrayList<VpItecSwCandidate> swKandidaten) {
		this.swKandidaten = swKandidaten;
	}

	public void addSwKandidaten(VpItecSwCandidate swKandidat) {
		if( swKandidat != null ) {
			swKandidat.addFitlist(this);
		}
		// Null is still appended, so a slot can stay empty as a placeholder; addNewFitList relies
		// on this to keep column positions.
		this.swKandidaten.add(swKandidat);
	}

	public String getAllDiagSnrs() {
		String erg = "";
		if( swKandidaten == null || swKandidaten.size() == 0 ) {
			return erg;
		}
		for( VpItecSwCandidate cand : this.swKandidaten ) {
			if( cand.getAllDiagSnrs() != null ) {
				for( VpTruckSachnummerData diagSnr : cand.getAllDiagSnrs() ) {
					if (diagSnr != null && diagSnr.getSachnummer() != null
							&& diagSnr.getSachnummer().length() > 0) {
						if (erg.length() > 0) {
							// Duplicates are found by substring search in the joined text, so a
							// number contained in one already added (12 after 123) is skipped as
							// well.
							if (!erg.contains(diagSnr.getSachnummer())) {
								erg = erg + "|" + diagSnr.getSachnummer();
							}
						} else {
							erg = diagSnr.getSachnummer();
						}

					}
				}
			}
		}
		return erg;
	}

	public ArrayList<VpTruckSachnummerData> getAllZps() {
		ArrayList<VpTruckSachnummerData> erg = new ArrayList<VpTruckSachnummerData>();
		if( swKandidaten == null || swKandidaten.size() == 0 ) {
			return erg;
		}
		for( VpItecSwCandidate cand : this.swKandidaten ) {
			if( cand.getSwKetten() != null ) {
				for( VpItecSwKette swKette : cand.getSwKetten() ) {
					if( swKette.getSwKette() != null ) {
						// Walks each chain from its start and stops after the entry whose number
						// equals the candidate's, ignoring case, so ZPs of later chain entries are
						// left out; duplicates across chains are kept.
						for( VpItecSwCandidate vorg : swKette.getSwKette() ) {
							if( vorg == null || vorg.getSachnummerAsString() == null )
								continue;
							if( vorg.getAllZpSnrs() != null ) {
								erg.addAll( vorg.getAllZpSnrs() );
							}
							if( vorg.getSachnummerAsString().equalsIgnoreCase(cand.getSachnummerAsString())) {
								break;
							}
						}
					}
				}
			}
		}
		return erg;
	}

	public ArrayList<VpTruckSachnummerData> getOnlyNewZps() {
		ArrayList<VpTruckSachnummerData> erg = new ArrayList<VpTruckSachnummerData>();
		if( swKandidaten == null || swKandidaten.size() == 0 ) {
			return erg;
		}
		for( VpItecSwCandidate cand : this.swKandidaten ) {
			if( cand.getSwKetten() != null ) {
				for( VpItecSwKette swKette : cand.getSwKetten() ) {
					if( swKette.getSwKette() != null ) {
						for( VpItecSwCandidate vorg : swKette.getSwKette() ) {
							if( vorg == null || vorg.getSachnummerAsString() == null )
								continue;
							// Unlike getAllZps, only valid entries contribute, but an invalid
							// entry that matches the candidate still ends the chain walk.
							if( vorg.isValid() ) {
								if( vorg.getAllZpSnrs() != null ) {
									erg.addAll( vorg.getAllZpSnrs() );
								}
							}
							if( vorg.getSachnummerAsString().equalsIgnoreCase(cand.getSachnummerAsString())) {
								break;
							}
						}
					}
				}
			}
		}
		return erg;
	}

	public String getFg_kz() {
		return fg_kz;
	}

	public void setFg_kz(String fg_kz) {
		this.fg_kz = fg_kz;
	}

	public ArrayList<VpItecExtDependency> getAllDependencies() {
		// Null here, while an empty candidate list gives an empty result; the methods below treat
		// null as zero dependencies.
		if( this.swKandidaten == null )
			return null;
		ArrayList<VpItecExtDependency> ergebnis = new ArrayList<VpItecExtDependency>();
		if( this.swKandidaten.size() < 1 )
			return ergebnis;
		ArrayList<VpItecExtDependency> tempDeps;
		for( VpItecSwCandidate cand : this.swKandidaten ) {
			tempDeps = cand.getAllMhSnrs();
			if( tempDeps != null && tempDeps.size() > 0 ) {
				ergebnis.addAll( tempDeps );
			}
			tempDeps = cand.getAllMsSnrs();
			if( tempDeps != null && tempDeps.size() > 0 ) {
				ergebnis.addAll( tempDeps );
			}
		}
		return ergebnis;
	}

	/**
	 * Calculates all dependencies that are not possible to release but are relevant
	 */
	public int unerfuellbareAbhaengigkeiten( int depType ) {
		ArrayList<VpItecExtDependency> allDeps = this.getAllDependencies();
		if( allDeps == null )
			return 0;
		int erg = 0;
		for( VpItecExtDependency dep : allDeps ) {
			if( depType == dep.getTypeOfDependency() ) {
				if( !dep.isErfuelbar() ) {
					// unerfuellteAbhaengigkeiten differs only in the isErfuelbar test, so between
					// them they split the relevant, not yet fulfilled dependencies of one type.
					if( dep.isRelevant() && !dep.isErfuellt() ) {
						erg++;
					}
				}
			}
		}
		return erg;
	}

	/**
	 * Calculates all dependencies that are possible to release but are not released yet
	 */
	public int unerfuellteAbhaengigkeiten( int depType ) {
		ArrayList<VpItecExtDependency> allDeps = this.getAllDependencies();
		if( allDeps == null )
			return 0;
		int erg = 0;
		for( VpItecExtDependency dep : allDeps ) {
			if( depType == dep.getTypeOfDependency() ) {
				if( dep.isErfuelbar() ) {
					if( dep.isRelevant() && !dep.isErfuellt() ) {
						erg++;
					}
				}
			}
		}
		return erg;
	}
	/**
	 * Calculates all dependencies that are relevant and release them
	 *
	 * @return -1 as soon as one unreleasable dependencie is found
	 */
	public int releaseAllDependencies() {
		ArrayList<VpItecExtDependency> allDeps = this.getAllDependencies();
		if( allDeps == null )
			return 0;
		// Stays 1 when every relevant software dependency is released. A null dependency list
		// returns 0, and types other than HW and SW are ignored.
		int erg = 1;
		for( VpItecExtDependency dep : allDeps ) {
			if( VpItecExtDependency.HW_Dependency == dep.getTypeOfDependency() ) {
				if( dep.isRelevant() && !dep.isErfuelbar() ) {
					// Returns at once, so software dependencies earlier in the list may already
					// have been released when -1 comes back.
					return -1;
				}
			} else if( VpItecExtDependency.SW_Dependency == dep.getTypeOfDependency() ) {
				if( !dep.isErfuelbar() ) {
					if( dep.isRelevant() ) {
						return -1;
					}
				} else {
					if( dep.isRelevant() ) {
						if( dep.releaseDependency() < 0 ) {
							// A failed release marks the result, but the loop goes on releasing
							// the rest.
							erg = -1;
						}
					}
				}
			}
		}
		return erg;
	}


	public boolean isDependLock() {
		return dependLock;
	}

	public void setDependLock(boolean dependLock) {
		this.dependLock = dependLock;
	}


}
