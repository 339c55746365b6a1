/*
 * Collects what an ECU identification job returned: flash-ware entries, fingerprints, hardware and
 * software part numbers and versions, supplier and diagnostic ID. Setters for part numbers and
 * versions keep the raw text and also store a normalised form from formatPartNumber or
 * formatYwpVersion. The software version getters fall back to the first flash-ware entry when no
 * version was set directly, and cache that value.
 */
package com.ixtatia.fusoko.ping;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class IdentJobResult {
	private static final Logger LOGGER = LogManager.getLogger(IdentJobResult.class);
	
	public enum FlashwareType{
		BOOT,
		CODE,
		DATA,
		UNKNOWN
	}
		
	/**
	 * Every field is final. The constructor stores both the raw part number and version and their
	 * normalised forms, so a null part number throws NullPointerException in formatPartNumber.
	 */
	public static final class FlashWare{
		public final String softwarePartNumber;
		public final String softwarePartNumberRaw;
		public final String versionRaw;
		public final String ywpVersion;
		public final String softwareId;
		public final FlashwareType type;
		
		public FlashWare(String softwarePartNumber, String version, String softwareId, FlashwareType type) {
			this.softwarePartNumberRaw = softwarePartNumber;
			this.softwarePartNumber = formatPartNumber(softwarePartNumber);
			this.versionRaw = version;
			this.ywpVersion = formatYwpVersion(version);
			this.softwareId = softwareId;
			this.type = type;
		}
	}
	
	public static final class Fingerprint {
		public final Long statusInformationByte;
		public final String statusInformation;
		
		public Fingerprint(Long statusInformationByte, String statusInformation) {
			this.statusInformationByte = statusInformationByte;
			this.statusInformation = statusInformation;
		}
	}
	
	private List<FlashWare> flashWares;
	private List<Fingerprint> fingerprints;
	
	private String hardwarePartNumber;
	private String hardwarePartNumberRaw;
	private String hardwareVersionRaw;
	private String hardwareYwpVersion;
	private String supplier;
	private String bootSWVersionRaw;
	private String bootSWVersionYWP;
	
	private String swVersionRaw;
	private String swVersionYWP;
	private String diagID;

	
	/**
	 * The list is created on first add. Until then getFlashWares returns an immutable empty list,
	 * and afterwards the live list.
	 */
	public void addFlashWare(FlashWare flashWare) {
		if (this.flashWares == null) {
			this.flashWares = new ArrayList<>(10);
		}
		
		this.flashWares.add(flashWare);
	}
	
	public List<FlashWare> getFlashWares() {
		if (flashWares != null) {
			return this.flashWares;
		}
		return Collections.emptyList();
	}
	
	public void addFingerprint(Fingerprint fingerprint) {
		if (this.fingerprints == null) {
			this.fingerprints = new ArrayList<>(10);
		}
		
		this.fingerprints.add(fingerprint);		
	}
	
	public List<Fingerprint> getFingerprints() {
		if (fingerprints != null) {
			return fingerprints;
		}
		return Collections.emptyList();
	}

	public String getHardwarePartNumberRaw() {
		return hardwarePartNumberRaw;
	}

	public String getHardwareVersionRaw() {
		return hardwareVersionRaw;
	}

	public String getHardwarePartNumber() {
		return hardwarePartNumber;
	}
	
	public void setHardwarePartNumber(String hardwarePartNumber) {
		this.hardwarePartNumberRaw = hardwarePartNumber;
		this.hardwarePartNumber = formatPartNumber(hardwarePartNumber);
	}

	public String getHardwareYwpVersion() {
		return hardwareYwpVersion;
	}

	public void setHardwareVersion(String hardwareVersion) {
		this.hardwareVersionRaw = hardwareVersion;
		this.hardwareYwpVersion = formatYwpVersion(hardwareVersion);
	}
	
	public String getSupplier() {
		return supplier;
	}
	
	public void setSupplier(String supplier) {
		this.supplier = supplier;
	}

	
	public String getBootSWVersionRaw() {
		return bootSWVersionRaw;
	}
	
	public void setBootSWVersion(String bootSWVersion) {
		this.bootSWVersionRaw = bootSWVersion;
		this.bootSWVersionYWP = formatYwpVersion(bootSWVersion);
	}
	
	public String getBootSWVersionYWP() {
		return bootSWVersionYWP;
	}

	/**
	 * When unset, takes the first flash-ware entry's raw version and keeps it, so flash wares
	 * added later do not change the result; setSwVersion replaces it.
	 */
	public String getSwVersionRaw() {
		if (this.swVersionRaw == null) {
			if (this.flashWares != null && this.flashWares.size() > 0) {
				this.swVersionRaw = this.flashWares.get(0).versionRaw;
			}
		}

		return swVersionRaw;
	}
	
	public void setSwVersion(String swVersion) {
		this.swVersionRaw = swVersion;
		this.swVersionYWP = formatYwpVersion(swVersion);
	}

	/**
	 * Formats the first flash-ware entry's raw version on demand and caches it independently of
	 * getSwVersionRaw.
	 */
	public String getSwVersionYWP() {
		if (this.swVersionYWP == null) {
			if (this.flashWares != null && this.flashWares.size() > 0) {
				this.swVersionYWP = formatYwpVersion(this.flashWares.get(0).versionRaw);
			}
		}

		return swVersionYWP;
	}

	public String getDiagID() {
		return diagID;
	}
	
	public void setDiagID(String diagID) {
		this.diagID = diagID;
	}

	/**
	 * Prefixes "A" after removing all whitespace, e.g. "123 456 78 90" becomes "A1234567890"; a
	 * null input throws NullPointerException.
	 */
	public static String formatPartNumber(String partNumber) {
		return "A" + partNumber.replaceAll("\\s", "");
	}
	
	/**
	 * Only a 9-character value with '/' at index 2 and a space at index 5 is reshaped. For
	 * example, "19/45 012" gives "19"+"45"+"12" = "194512", dropping the character at index 6.
	 */
	public static String formatYwpVersion(String ywpVersion) {
		// convert incoming format "nn/nn nnn"
		if ((ywpVersion != null) && (ywpVersion.length() == 9)) {
			if ((ywpVersion.charAt(2) == '/')
			&& (ywpVersion.charAt(5) == ' ')) {
				return ywpVersion.substring(0,2) + ywpVersion.substring(3,5) + ywpVersion.substring(7);
			}
		}
		
		// Null and every other shape are logged and returned unchanged.
		LOGGER.info("Unknown incoming format: " + ywpVersion);
		
		return ywpVersion;
	}
	
}
