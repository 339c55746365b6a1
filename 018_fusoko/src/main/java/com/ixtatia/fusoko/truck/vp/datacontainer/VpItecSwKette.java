/*
 * Holds an ordered chain of software candidates built from predecessor/successor pairs. The
 * constructor seeds it with one candidate at chain index 0, addNewSwPair attaches a new candidate
 * next to an existing member with an index one higher or lower, and sortSwKette reorders the list
 * by the candidates' natural ordering. Candidates added through the constructor or addNewSwPair
 * are marked as reserved and given a back-reference to this chain. The query methods scan the list
 * in its current order to look up candidates by Sachnummer, decide whether a number must be
 * flashed, and render numbers, PGKZ values and data-set identifiers as space-separated strings, so
 * their output depends on whether sorting has already happened. A separate merge-candidate list
 * and a duplicate flag are kept alongside but are not read by the chain logic.
 */
package com.ixtatia.fusoko.truck.vp.datacontainer;

import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Sachnummernkette aus VpItecSwCandidate-Objekten. Die Kandidaten werden
 * paarweise (Vorgaenger/Nachfolger) eingefuegt, erhalten einen Kettenindex
 * und koennen danach in die richtige Reihenfolge sortiert werden.
 */
public class VpItecSwKette implements VpTruckConstantsIfc
{	
	/**
	 * Chain members in insertion order until sortSwKette is called; getSwKette hands out this same
	 * list, so changes made through it alter the chain.
	 */
	private final ArrayList<VpItecSwCandidate> swKandidaten; 
	
	/**
	 * Merge candidates kept apart from the chain; none of the string or lookup methods look at
	 * them.
	 */
	private ArrayList<VpItecSwCandidate> zusammenfuehrungKandidaten; 
	
	/**
	 * Changed only through setDuplikat; nothing in this class decides it.
	 */
	private boolean duplikat = false;
	
	
	public VpItecSwKette(VpItecSwCandidate initialSwCandidate)
	{
		this.swKandidaten = new ArrayList<VpItecSwCandidate>();
		this.zusammenfuehrungKandidaten = new ArrayList<VpItecSwCandidate>();
		// A null seed leaves the chain empty, and since addNewSwPair needs an existing member to
		// match, such a chain cannot grow through it.
		if(initialSwCandidate != null)
		{
			initialSwCandidate.setThisCandidateAsReservedForKette(true);
			initialSwCandidate.addSwKette(this);
			initialSwCandidate.setKettenIndex(0);
			this.swKandidaten.add(initialSwCandidate);
		}
	}
	
	
	/**
	 * Membership is by Sachnummer compared ignoring case, not by object identity, so a different
	 * candidate object with the same number counts as contained; a null candidate or number yields
	 * false.
	 */
	public boolean contains(VpItecSwCandidate cand)
	{
		if(this.swKandidaten != null && this.swKandidaten.size() >= 1)
		{
			if(cand != null && cand.getSachnummerAsString() != null)
			{
				for(VpItecSwCandidate c : this.swKandidaten)
				{
					if(c != null && c.getSachnummerAsString() != null)
					{
						if(c.getSachnummerAsString().equalsIgnoreCase(cand.getSachnummerAsString()))
						{
							return true;
						}
					}
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Scans the chain in list order and acts on the first member matching either side, comparing
	 * Sachnummern ignoring case: if the predecessor is found the successor is appended with its
	 * index plus one, if the successor is found the predecessor is appended with its index minus
	 * one, e.g. a member at index 0 matched as successor gives the predecessor index -1. Indices
	 * can therefore be negative, and the new entry goes to the end of the list rather than beside
	 * its partner. Returns false if neither side is present.
	 */
	public boolean addNewSwPair(VpItecSwCandidate swVorgaenger, VpItecSwCandidate swNachfolger)
	{
		if(swVorgaenger != null && swNachfolger != null && this.swKandidaten != null)
		{
			VpItecSwCandidate swKand = null;
			int index = 0;
			for(Iterator<VpItecSwCandidate> it = swKandidaten.iterator(); it.hasNext(); )
			{
				swKand = it.next();
				if(swKand.getSachnummerAsString().equalsIgnoreCase(swVorgaenger.getSachnummerAsString()))
				{
					index = swKand.getKettenIndex() + 1;
					swNachfolger.setKettenIndex(index);
					swNachfolger.setThisCandidateAsReservedForKette(true);
					swNachfolger.addSwKette(this);
					this.swKandidaten.add(swNachfolger);
					return true;	
				}
				
				if(swKand.getSachnummerAsString().equalsIgnoreCase(swNachfolger.getSachnummerAsString()))
				{
					index = swKand.getKettenIndex() - 1;
					swVorgaenger.setKettenIndex(index);
					swVorgaenger.setThisCandidateAsReservedForKette(true);
					swVorgaenger.addSwKette(this);
					this.swKandidaten.add(swVorgaenger);
					return true;
				}
			}
		}
		
		return false;
	}
	
	public ArrayList<VpItecSwCandidate> getSwKette()
	{
		return this.swKandidaten;
	}
	
	/**
	 * Returns the first member whose Sachnummer equals snr.getSachnummer() ignoring case, or null
	 * when nothing matches or the input is null.
	 */
	public VpItecSwCandidate getSwCandidateForSachnummer(VpTruckSachnummerData snr)
	{
		VpItecSwCandidate erg = null;
		
		if(this.swKandidaten != null && snr != null && snr.getSachnummer() != null)
		{
			for(Iterator<VpItecSwCandidate> it = this.swKandidaten.iterator(); it.hasNext();)
			{
				erg = it.next();
				if(erg != null && erg.getSachnummerAsString() != null)
				{
					if(erg.getSachnummerAsString().equalsIgnoreCase(snr.getSachnummer()))
					{
						return erg;
					}
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Same lookup as the overload above, taking the number directly as a string.
	 */
	public VpItecSwCandidate getSwCandidateForSachnummer(String snr)
	{
		VpItecSwCandidate erg = null;
		
		if(this.swKandidaten != null && snr != null)
		{
			for(Iterator<VpItecSwCandidate> it = this.swKandidaten.iterator(); it.hasNext();)
			{
				erg = it.next();
				if(erg != null && erg.getSachnummerAsString() != null)
				{
					if(erg.getSachnummerAsString().equalsIgnoreCase(snr))
					{
						return erg;
					}
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Bestimmt fuer eine einzelne Sachnummer, ob diese geflasht
	 * werden muss.
	 * @param snr
	 * @return 0 wenn der passende Kandidat gueltig ist, 1 wenn ein
	 *         nachfolgender Kandidat gueltig ist, -52 wenn der Kandidat
	 *         gefunden wurde, aber kein gueltiger folgt, sonst -1
	 */
	public int mustSwSnrBeFlashed(VpTruckSachnummerData snr)
	{
		// Example: chain A (invalid), B (invalid), C (valid) queried for A: A sets candFound but
		// is invalid, B fails the later check, C is valid after the find, so the result is 1. Only
		// members after the match can give 1; a valid member before it is ignored.
		if(this.swKandidaten != null && snr != null && snr.getSachnummer() != null)
		{
			VpItecSwCandidate cand;
			boolean candFound = false;
			for(Iterator<VpItecSwCandidate> it = this.swKandidaten.iterator(); it.hasNext();)
			{
				cand = it.next();
				if(cand != null && cand.getSachnummerAsString() != null)
				{
					if(cand.getSachnummerAsString().equalsIgnoreCase(snr.getSachnummer()))
					{
						candFound = true;
						if(cand.isValid())
						{
							return 0;
						}
					}
				}
				
				// Reached for the matched member itself as well, but that one is already known to
				// be invalid here, so only later members can return 1.
				if(candFound && cand.isValid())
				{
					return 1;
				}
			}
			
			if(!candFound)
			{
				return -1;
			}
			else
			{
				return -52;
			}
		}
		
		return -1;
	}
	
	/**
	 * Damit die einzelnen Candidates in der richtigen Reihenfolge stehen
	 * wird die Kette sortiert
	 *
	 */
	public void sortSwKette()
	{
		// Relies on VpItecSwCandidate's own comparison; the list is reordered in place, which
		// changes the output of the methods that walk it afterwards.
		Collections.sort(this.swKandidaten);
	}
	
	/**
	 * Liefert die Sachnummern der Kette, durch Leerzeichen getrennt.
	 * @return
	 */
	public String getSachnummerKette()
	{
		String sErg = "";
		if(this.swKandidaten != null && this.swKandidaten.size() > 0)
		{
			for(VpItecSwCandidate oneKand : this.swKandidaten)
			{
				if(sErg.length() > 0)
				{
					sErg += " " + oneKand.getSachnummerAsString();
				}
				else
				{
					sErg = oneKand.getSachnummerAsString();
				}
			}
		}
		
		return sErg;
	}
	
	/**
	 * Liefert die Sachnummern der Kette, durch Leerzeichen getrennt.
	 * In diesem Fall nur valide Kandidaten.
	 */
	public String getSachnummerKetteWithOnlyValidSwCandidates()
	{
		String sErg = "";
		if(this.swKandidaten != null && this.swKandidaten.size() > 0)
		{
			for(VpItecSwCandidate oneKand : this.swKandidaten)
			{
				if(oneKand.isValid())
				{
					if(sErg.length() > 0)
					{
						sErg += " " + oneKand.getSachnummerAsString();
					}
					else
					{
						sErg = oneKand.getSachnummerAsString();
					}
				}
			}
		}
		
		return sErg;
	}

	/**
	 * Builds one token per member: a space when valid or '!' when not, 'h' when OK for the current
	 * hardware, '>' for an FDOK level, '(07)' when not updatable, then the Sachnummer, the
	 * SwDsKenner in parentheses and a brace with the PGKZ count, prefixed by ':' for a
	 * Stammfreigabe candidate. Example: a valid, hardware-OK Stammfreigabe member with number N,
	 * identifier K and two PGKZ gives " hN(K){:2}"; the separator plus the validity space put two
	 * spaces before valid members.
	 */
	public String getSachnummerKetteWithSwDsType()
	{
		String sErg = "";
		if(this.swKandidaten != null && this.swKandidaten.size() > 0)
		{
			for(VpItecSwCandidate oneKand : this.swKandidaten)
			{
				String sValid = " ";
				if(!oneKand.isValid())
				{
					sValid = "!";
				}
				if(sErg.length() > 0)
				{
					sErg += " ";
				}
				String sVeDoc = "";
				if(oneKand.isFdokStand())
				{
					sVeDoc = ">";
				}
				String s07op = "";
				if(!oneKand.isUpdatetable())
				{
					s07op = "(07)";	
				}
				String sHwOk = "";
				if(oneKand.isOkForActHW())
				{
					sHwOk = "h";
				}
				sErg += sValid + sHwOk + sVeDoc + s07op + oneKand.getSachnummerAsString() + "(" + oneKand.getSwDsKenner() + ")";
				// A null PGKZ list counts as zero.
				int iFgKz = 0;
				if(oneKand.getAllPgKz() != null)
				{
					iFgKz = oneKand.getAllPgKz().size();
				}	
				sErg += "{";
				if(oneKand.isStammfreigabeSw())
				{
					sErg += ":";
				}
				sErg += Integer.toString(iFgKz) + "}";
			}
		}
		
		return sErg;
	}
	
	/**
	 * Liefert die PGKZ pro Sachnummer als String, durch Leerzeichen getrennt.
	 * Hat ein Stammfreigabe-Kandidat keine eigenen PGKZ, werden die PGKZ des
	 * vorherigen Kandidaten mit ":" vorangestellt uebernommen; sonst "{}".
	 * @return
	 */
	public String getPgKzKette()
	{
		// sTemp carries the previous member's own PGKZ string so that one following Stammfreigabe
		// member without PGKZ can inherit it. Example: A with "X", then Stammfreigabe members B
		// and C without PGKZ gives "X :X {}", because the inherited entry clears sTemp and C has
		// nothing left to inherit.
		String sErg = "";
		String sNeu = "";
		String sTemp = "";
		if(this.swKandidaten != null && this.swKandidaten.size() > 0)
		{
			for(VpItecSwCandidate oneKand : this.swKandidaten)
			{
				sNeu = oneKand.getPgKzsAsString();
				if(sNeu == null || sNeu.length() < 1)
				{
					if(sTemp != null && sTemp.length() >= 1 && oneKand.isStammfreigabeSw())
					{
						sNeu = ":" + sTemp;
					}
					else
					{
						sNeu = "{}";
					}
				}
				
				if(sErg.length() > 0)
				{
					sErg += " " + sNeu;
				}
				else
				{
					sErg = sNeu;
				}
				
				// An inherited entry must not be passed on again, so sTemp is cleared; otherwise
				// it takes the member's raw PGKZ string, which may be empty or null.
				if(!sNeu.startsWith(":"))
				{
					sTemp = oneKand.getPgKzsAsString();
				}
				else
				{
					sTemp = "";
				}
			}
		}
		
		return sErg;
	}
	
	/**
	 * Liefert alle PGKZ der gueltigen Kandidaten ohne Duplikate,
	 * unabhaengig von der Sachnummer.
	 * @return
	 */
	public ArrayList<String> getValidPgKzValues()
	{
		// Order of first appearance is kept; duplicates are filtered with List.contains, i.e.
		// exact, case-sensitive equality, and invalid members contribute nothing.
		ArrayList<String> erg = new ArrayList<String>();
		
		if(this.swKandidaten != null && this.swKandidaten.size() > 0)
		{
			for(VpItecSwCandidate oneKand : this.swKandidaten)
			{
				if(oneKand.getAllPgKz() != null && oneKand.isValid())
				{
					for(String onePgKz : oneKand.getAllPgKz())
					{
						if(!erg.contains(onePgKz))
						{
							erg.add(onePgKz);
						}
					}
				}
			}
		}
		
		return erg;
	}
	
	/**
	 * Liefert die 1-basierte Position des letzten Kandidaten, der das PGKZ
	 * enthaelt.
	 * @param pgkz
	 * @return Position, -1 wenn kein Kandidat es enthaelt, 0 bei leerem PGKZ
	 */
	public int getLastPgKzIndex(String pgkz)
	{
		int erg = -1;
		if(pgkz != null && pgkz.length() >= 1)
		{
			if(this.swKandidaten != null && this.swKandidaten.size() > 0)
			{
				// Counts every member, valid or not, and keeps overwriting erg, so the last
				// matching position wins: a PGKZ found in the first and third member yields 3.
				// Comparison ignores case.
				int i = 0;
				for(VpItecSwCandidate oneKand : this.swKandidaten)
				{
					i++;
					if(oneKand.getAllPgKz() != null)
					{
						for(String onePgKz : oneKand.getAllPgKz())
						{
							if(pgkz.equalsIgnoreCase(onePgKz))
							{
								erg = i;
							}
						}
					}
				}
				
			}
		}
		else
		{
			erg = 0;
		}
		
		return erg;
	}
	
	public VpItecSwCandidate getFirstSwCandidate()
	{
		VpItecSwCandidate erg = null;
		if(this.swKandidaten != null && this.swKandidaten.size() > 0)
		{
			erg = this.swKandidaten.get(0);
		}
		
		return erg;
	}
	
	/**
	 * Unlike getLastPgKzIndex, this requires a valid candidate and matches with List.contains, so
	 * case must match exactly; an empty or null PGKZ gives an empty list.
	 */
	public ArrayList<VpItecSwCandidate> getAllCandidatesFromFgKzValue(String pgkz)
	{
		ArrayList<VpItecSwCandidate> erg = new ArrayList<VpItecSwCandidate>();
		
		if(pgkz != null && pgkz.length() >= 1)
		{
			if(this.swKandidaten != null && this.swKandidaten.size() > 0)
			{
				for(VpItecSwCandidate oneKand : this.swKandidaten)
				{
					if(oneKand.getAllPgKz() != null && oneKand.isValid() &&
					   oneKand.getAllPgKz().contains(pgkz))
					{
						erg.add(oneKand);
					}
				}
			}
		}
		
		return erg;
	}
	
	/**
	 * Liefert die SwDsKenner der Kette, durch Leerzeichen getrennt;
	 * fehlende Kenner erscheinen als "{}".
	 * @return
	 */
	public String getSwDsKennerKette()
	{
		String sErg = "";
		if(this.swKandidaten != null && this.swKandidaten.size() > 0)
		{
			for(VpItecSwCandidate oneKand : this.swKandidaten)
			{
				String s1 = oneKand.getSwDsKenner();
				if(s1 == null || s1.length() < 1)
				{
					s1 = "{}";
				}
				if(sErg.length() > 0)
				{
					sErg += " " + s1;
				}
				else
				{
					sErg = s1;
				}
			}
		}
		
		return sErg;
	}

	public ArrayList<VpItecSwCandidate> getZusammenfuehrungKandidaten()
	{
		return zusammenfuehrungKandidaten;
	}
	
	public boolean hasZusammenfuehrungKandidaten ()
	{
		if ( zusammenfuehrungKandidaten != null && zusammenfuehrungKandidaten.size() > 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public void clearZusammenfuehrungKandidaten()
	{
		// Installs a new list instead of emptying the old one, so a list obtained earlier from
		// getZusammenfuehrungKandidaten keeps its entries.
		this.zusammenfuehrungKandidaten = new ArrayList<VpItecSwCandidate>();
	}
	
	public void addZusammenfuehrungKandidaten(VpItecSwCandidate zusammenfuehrungKandidat)
	{
		// Recreates the list if it is null; null entries are accepted as given.
		if(this.zusammenfuehrungKandidaten == null)
		{
			this.zusammenfuehrungKandidaten = new ArrayList<VpItecSwCandidate>();
		}
		this.zusammenfuehrungKandidaten.add(zusammenfuehrungKandidat);
	}

	public boolean isDuplikat()
	{
		return this.duplikat;
	}

	public void setDuplikat(boolean duplikat)
	{
		this.duplikat = duplikat;
	}
	
}
