/*
 * Describes a named bus with an inclusive year range and optional named boolean conditions, and
 * decides whether it applies to a given TopologyValidityInfo. The constructor parses the raw
 * string attributes once. isValid first tests the year against the range, and only if that passes
 * and conditions exist does it match them against the info's values.
 */
package com.ixtatia.fusoko.ping.topo;

import java.util.HashMap;
import java.util.Map;

public class Bus {

	private final String name;
	private final int validFrom;
	private final int validTo;
	private final Map<String, Boolean> boolValidities;

	/**
	 * A null from or to leaves that side of the range open as MIN_VALUE or MAX_VALUE, and
	 * non-numeric text throws NumberFormatException. valid is a comma list such as "A, !B", stored
	 * as A->TRUE and B->FALSE. A null or blank valid leaves no conditions.
	 */
	public Bus(String name, String from, String to, String valid) throws NumberFormatException {
		
		this.name = name;
		
		int validFromTemp = Integer.MIN_VALUE;
		if (from != null) {
			validFromTemp = Integer.parseInt(from.trim());
		}
		this.validFrom = validFromTemp;
		
		int validToTemp = Integer.MAX_VALUE;
		if (to != null) {
			validToTemp = Integer.parseInt(to.trim());
		}
		this.validTo = validToTemp;
		
		if (valid != null && !valid.trim().isEmpty()) {
			String[] tokens = valid.trim().split(",");
			boolValidities = new HashMap<String, Boolean>();
			for (String token : tokens) {
				String tempToken = token.trim();
				
				if (tempToken.startsWith("!")) {
					// replace strips every '!' in the token, not only the leading one.
					boolValidities.put(tempToken.replace("!", ""), Boolean.FALSE);
				} else {
					boolValidities.put(tempToken, Boolean.TRUE);
				}
			}
		} else {
			boolValidities = null;
		}
	}

	public String getName() {
		return name;
	}

	public int getValidFrom() {
		return validFrom;
	}

	public int getValidTo() {
		return validTo;
	}

	@Deprecated
	public boolean isValid(int aenderungsJahr) {
		return isValid(new TopologyValidityInfo(aenderungsJahr, null));
	}
	
	public boolean isValid(TopologyValidityInfo validityInfo) {
		// A null info never matches.
		if (validityInfo != null) {
			boolean valid = validityInfo.isAenderungsJahrValid(validFrom, validTo);
			if (valid && boolValidities != null && !boolValidities.isEmpty()) {
				valid = validityInfo.isValid(boolValidities);
			}
			
			return valid;
		} else {
			return false;
		}
	}

	@Override
	public String toString() {
		StringBuilder buf = new StringBuilder();
		
		buf.append(name);
		// Open bounds are left out, so a bus with no attributes prints only its name.
		if (validFrom != Integer.MIN_VALUE) {
			buf.append(" from: ");
			buf.append(validFrom);
		}
		if (validTo != Integer.MAX_VALUE) {
			buf.append(" to: ");
			buf.append(validTo);
		}
		if (boolValidities != null) {
			buf.append(" valid: ");
			buf.append(boolValidities.toString());
		}
		
		return buf.toString();
	}
}
