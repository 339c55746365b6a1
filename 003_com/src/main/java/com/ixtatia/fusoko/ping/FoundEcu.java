/*
 * Result of locating one ECU: its name, the matched variant (null when the variant is unknown) and
 * whether fingerprinting is supported.
 */
package com.ixtatia.fusoko.ping;

public class FoundEcu {
	private final String ecuName;
	private final Variant variant;
	private final boolean isSupportsFingerPrint;

	public FoundEcu(String ecuName, Variant variant, boolean supportsFp) {
		this.ecuName = ecuName;
		this.variant = variant;
		this.isSupportsFingerPrint = supportsFp;
	}
	
	/**
	 * Fingerprint support is always false with this constructor.
	 */
	@Deprecated // set as false currently
	public FoundEcu(String ecuName, Variant variant) {
		this.ecuName = ecuName;
		this.variant = variant;
		this.isSupportsFingerPrint = false;
	}

	public String getEcuName() {
		return ecuName;
	}
	
	/**
	 * Falls back to "UNKNOWN_VARIANT" when no variant was found, so toString gives e.g.
	 * "ECU1.UNKNOWN_VARIANT".
	 */
	public String getVariantName() {
		if (variant != null) {
			return variant.getName();
		}
		
		return "UNKNOWN_VARIANT";
	}
	
	public Variant getVariant() {
		return variant;
	}
	
	public boolean isBootVariant() {
		if (variant != null) {
			return variant.isBootVariant();
		}
		return false;
	}
	
	public boolean isUnknownVariant() {
		if (variant == null) {
			return true;
		}
		return false;
	}
	
	@Override
	public String toString() {
		return ecuName + "." + getVariantName();
	}

	public boolean isSupportsFingerPrint() {
		return isSupportsFingerPrint;
	}
}
