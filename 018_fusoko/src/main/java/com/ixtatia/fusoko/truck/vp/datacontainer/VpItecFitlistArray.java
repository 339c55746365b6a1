/*
 * Holds a list of fit lists and builds them as combinations of software candidates, one column per
 * candidate group. addNewFitList fills one column per call and recurses to the next. After all
 * columns, the accumulated list holds every combination of one candidate per group. sortFitListen
 * then orders the held lists by descending weighting.
 */
package com.ixtatia.fusoko.truck.vp.datacontainer;

import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;

import java.util.ArrayList;
import java.util.Collections;

public class VpItecFitlistArray implements VpTruckConstantsIfc {

	/**
	 * Stays null until addFitlist, addAllFitlist or setFitlisten sets it; sortFitListen needs it
	 * set.
	 */
	private ArrayList<VpItecFitlist> aFitlisten = null;

	public ArrayList<VpItecFitlist> getFitlisten() {
		return aFitlisten;
	}

	public void setFitlisten(ArrayList<VpItecFitlist> aFitlisten) {
		this.aFitlisten = aFitlisten;
	}

	public void addFitlist(VpItecFitlist nFitlist) {
		if( aFitlisten == null )
			aFitlisten = new ArrayList<>();
		if( nFitlist != null )
			aFitlisten.add(nFitlist);
	}

	public void addAllFitlist(ArrayList<VpItecFitlist> nFitlisten) {
		if( aFitlisten == null )
			aFitlisten = new ArrayList<>();
		if( nFitlisten != null )
			aFitlisten.addAll(nFitlisten);
	}

	/**
	 * Fills column x of the accumulated fit lists with the candidates of pgkzCandidates[x]
	 * (starting at index y), creates additional fit lists where a column is already taken,
	 * and continues recursively with the next column.
	 */
	public boolean addNewFitList(
			ArrayList<ArrayList<VpItecSwCandidate>> pgkzCandidates, int x, int y, String fgkz,
			ArrayList<VpItecFitlist> accuFitList) {
		ArrayList<VpItecFitlist> newFitList = new ArrayList<>();
		if (accuFitList == null) {
			accuFitList = new ArrayList<VpItecFitlist>();
		}

		if (pgkzCandidates == null)
			return false;
		if (fgkz == null)
			return false;
		if (x < 0 || y < 0)
			return false;
		if (pgkzCandidates.size() <= x)
			return false;
		ArrayList<VpItecSwCandidate> ketteCands = pgkzCandidates.get(x);
		if ((ketteCands == null) || ketteCands.size() < y) {
			return false;
		}
		// Seeds one empty fit list so the first column has a list to fill.
		if (accuFitList.size() == 0) {
			VpItecFitlist newFit = new VpItecFitlist(fgkz);
			accuFitList.add(newFit);
		}
		boolean needNewFitlist = true;
		// Example: with accumulated lists [A] and [B] and column candidates X and Y, X fills the
		// empty slot in both lists. Y then finds every slot taken and copies each list with Y,
		// giving [A,X], [B,X], [A,Y], [B,Y].
		for (int k = y; k < ketteCands.size(); k++) {
			VpItecSwCandidate refCand = ketteCands.get(k);
			needNewFitlist = true;
			for (VpItecFitlist fitliste : accuFitList) {
				if (fitliste != null) {
					if (fitliste.getSwKandidaten() == null) {
						fitliste.setSwKandidaten(new ArrayList<VpItecSwCandidate>());
					}
					ArrayList<VpItecSwCandidate> aCands = fitliste.getSwKandidaten();
					if (aCands.size() <= x) {
						// Pads with nulls up to index x so every list has a slot for the current
						// column.
						for (int i = aCands.size(); i <= x; i++) {
							aCands.add(null);
						}
					}
					VpItecSwCandidate posCand = aCands.get(x);
					if (posCand == null) {
						aCands.set(x, refCand);
						needNewFitlist = false;
					}
				}
			}
			// Copies are collected separately and added only after the column is done, so a
			// candidate is never copied onto a list made for another candidate of the same column.
			if (needNewFitlist) {
				for (VpItecFitlist fitliste : accuFitList) {
					if (fitliste != null) {
						VpItecFitlist newFit = new VpItecFitlist(fgkz);
						ArrayList<VpItecSwCandidate> aCands = fitliste.getSwKandidaten();

						for (int i = 0; i <= x; i++) {
							if (i == x) {
								newFit.addSwKandidaten(refCand);
								refCand.addFitlist( newFit );
							} else {
								if (aCands != null) {
									if (aCands.size() <= i) {
										newFit.addSwKandidaten(null);
									} else {
										VpItecSwCandidate oneCand = aCands.get(i);
										newFit.addSwKandidaten(oneCand);
										oneCand.addFitlist( newFit );
									}
								} else {
									newFit.addSwKandidaten(null);
								}
							}
						}
						newFitList.add(newFit);
					}
				}
			}
		}
		if( newFitList != null && newFitList.size() > 0 ) {
			accuFitList.addAll(newFitList);
			needNewFitlist = false;
		}
		// An empty column (size equal to y) leaves the flag true and ends the recursion. Otherwise
		// the next column is processed with the same start index y.
		if (!needNewFitlist) {
			return addNewFitList(pgkzCandidates, x + 1, y, fgkz, accuFitList);
		}

		return false;
	}

	/**
	 * Uses VpItecFitlist.compareTo, so the highest weighting comes first.
	 */
	public void sortFitListen() {
		// sortiere Fitlisten nach Wichtung
		Collections.sort(aFitlisten);
	}

}
