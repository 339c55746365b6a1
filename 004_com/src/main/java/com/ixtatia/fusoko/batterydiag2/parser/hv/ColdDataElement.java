/*
 * Holds decoded configuration values that callers set one by one and then read for display. Some
 * getters return the stored code unchanged. Others clamp it to 0..63, map it through a fixed
 * lookup table to a version string, or turn a 0/1 bit into text. Codes that are unknown or not in
 * a table become BatteryDiag2Text.TXT_N_A.
 */
package com.ixtatia.fusoko.batterydiag2.parser.hv;

import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;

import java.util.Map;

public class ColdDataElement {

	private int hvRingMemoryDepth;

	private int pndsFunctionIdIn;
	private int evBit;
	private int gen3gen4Bit;

	private int rsMemoryDepth;
	private int pndsFunctionIdRs;

	private int pndsFunctionIdCl;

	/**
	 * Covers keys 7 through 17 only; any other input id has no version string.
	 */
	private final Map<Integer, String> pndsFunctionIdInSvMap = Map.ofEntries(Map.entry(7, "1_17b_7.1"),
			Map.entry(8, "1_18a_1.1"), Map.entry(9, "1_18a_2.1"), Map.entry(10, "1_18a_3.1"),
			Map.entry(11, "1_18b_1.1"), Map.entry(12, "1_19a_1.1"), Map.entry(13, "1_19b_1.1"),
			Map.entry(14, "1_19b_2.1"), Map.entry(15, "1_20a_1.1"), Map.entry(16, "1_20b_1.1"),
			Map.entry(17, "1_21b_1.1"));

	private final Map<Integer, String> pndsFunctionIdClSvMap = Map.ofEntries(Map.entry(1, "1_19a_1.1"),
			Map.entry(2, "1_21a_1.1"),
			Map.entry(3, "1_21b_1.1"));

	public int getPndsFunctionIdIn() {
		return pndsFunctionIdIn;
	}

	/**
	 * Uses the stored input id as the lookup key; any key missing from the table gives TXT_N_A.
	 */
	public String getPndsFunctionIdSoftwareVersion() {
		if (pndsFunctionIdInSvMap.containsKey(pndsFunctionIdIn)) {
			return String.valueOf(pndsFunctionIdInSvMap.get(pndsFunctionIdIn));
		}
		return BatteryDiag2Text.TXT_N_A;
	}

	public void setPndsFunctionIdIn(int pndsFunctionId) {
		pndsFunctionIdIn = pndsFunctionId;
	}

	public int getPndsFunctionIdRs() {
		// Clamps to 0..63; for example, a stored 70 reads as 63 and a stored -2 reads as 0.
		if (pndsFunctionIdRs < 0) {
			return 0;
		}
		if (pndsFunctionIdRs > 63) {
			return 63;
		}
		return pndsFunctionIdRs;
	}

	public void setPndsFunctionIdRs(int pndsFunctionId) {
		pndsFunctionIdRs = pndsFunctionId;
	}

	public int getPndsFunctionIdCl() {
		if (pndsFunctionIdCl < 0) {
			return 0;
		}
		if (pndsFunctionIdCl > 63) {
			return 63;
		}
		return pndsFunctionIdCl;
	}

	/**
	 * Looks up the raw stored value, not the clamped one, so a stored 70 gives TXT_N_A rather than
	 * a match.
	 */
	public String getPndsFunctionIdClSMV() {
		if (pndsFunctionIdClSvMap.containsKey(pndsFunctionIdCl)) {
			return String.valueOf(pndsFunctionIdClSvMap.get(pndsFunctionIdCl));
		}
		return BatteryDiag2Text.TXT_N_A;
	}

	public void setPndsFunctionIdCl(int pndsFunctionIdCl) {
		this.pndsFunctionIdCl = pndsFunctionIdCl;
	}

	public int getHvRingMemoryDepth() {
		return hvRingMemoryDepth;
	}

	public void setHvRingMemoryDepth(int ringMemoryDepth) {
		this.hvRingMemoryDepth = ringMemoryDepth;
	}

	public int getEvBit() {
		return evBit;
	}

	public String getEvString() {
		switch (evBit) {
		case 0:
			return "No EV";
		case 1:
			return "EV";
		default:
			return BatteryDiag2Text.TXT_N_A;
		}
	}

	public void setEvBit(int ev) {
		evBit = ev;
	}

	public String getGen3Gen4String() {
		switch (gen3gen4Bit) {
		case 0:
			return "GEN3";
		case 1:
			return "GEN4";
		default:
			return BatteryDiag2Text.TXT_N_A;
		}
	}

	public void setGen3Gen4Bit(int gen3gen4) {
		gen3gen4Bit = gen3gen4;
	}

	public int getRsRingMemoryDepth() {
		// A stored 0 yields 6, and any other value is offset by 5; for example, 3 gives 8. This
		// means stored values 0 and 1 both read as 6.
		if (rsMemoryDepth == 0) {
			return 6;
		}
		return rsMemoryDepth + 5;
	}

	public void setRsRingMemoryDepth(int ringMemoryDepth) {
		this.rsMemoryDepth = ringMemoryDepth;
	}
}
