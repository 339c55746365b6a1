/*
 * Collects what is known about one responding ECU during a ping run. The ECU name, variant and
 * capability flags are fixed at construction, and later results are filled in through setters:
 * VIN, DTC count, read and deleted DTC sets, ident and ETM results, and queued manual-log entries.
 * Optional results stay null (or -1 for the DTC count) until set, and the has... methods test for
 * that, while the set getters return empty collections instead of null. The aquaLog methods
 * flatten the state into delimited strings, and buildFoundEcu reduces it to a FoundEcu.
 */
package com.ixtatia.fusoko.ping;

import com.ixtatia.FuSoKoCommon;
import com.teradyne.ds.gradex.dataCollection.LogManuallyData;
import com.teradyne.ds.gradex.ecuIdentDisplay.EcuIdentData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.stream.Collectors;

public class DetailedFoundEcu {

	private final String ecuName;
	private final Variant variant;
	private final String variantName;
	private String vin;
	/**
	 * -1 marks that no count has been stored; hasDtcCount treats any value of 0 or more as
	 * present, so a stored count of 0 still counts as present.
	 */
	private int dtcCount = -1;
	private long firstResponseTime;
	private ArrayList<LogManuallyData> logManuallyDatas; 
	private EcuIdentData ecuIdentData;
	private final boolean isReadDtcSupported;
	private final boolean isLIN;
	private final boolean isSupportsFingerPrint;
	private boolean developmentDtcPresent;
	private CheckSecOcEcuResult checkSecOcResult;
	private Set<Protocol.ReadDTC> dtcs;
	private Set<Protocol.ReadDTC> deletedDtcs;
	private boolean setTimeProblemDetected;
	private String diagID;
	private IdentJobResult identJobResult;
	private ETMResult etmResult;
	
	public DetailedFoundEcu(ECU ecu, Variant variant) {
		this.ecuName = ecu.getEcuName();
		this.isSupportsFingerPrint = ecu.isSupportsFingerPrint();
		this.isLIN = ecu.isLIN();
		// Without a variant, the placeholder name is used and DTC reading depends on the ECU
		// alone; with a variant, both the ECU and the variant must support it.
		if (variant == null) {
			this.variant = null;
			// TODO: which entry to use here?
			this.variantName = "UNKNOWN_VARIANT";
			this.isReadDtcSupported = ecu.isReadDtcSupported();
		} else {
			this.variant = variant;
			this.variantName = variant.getName();
			this.isReadDtcSupported = ecu.isReadDtcSupported() && variant.isReadDtcSupported();
		}
	}

	public String getEcuName() {
		return ecuName;
	}

	public String getVariantName() {
		return variantName;
	}

	@Override
	public String toString() {
		return ecuName + "." + variantName;
	}

	public boolean hasDtcCount() {
		if (dtcCount >= 0) {
			return true;
		}
		return false;
	}

	public int getDtcCount() {
		return dtcCount;
	}

	public void setDtcCount(int dtcCount) {
		this.dtcCount = dtcCount;
	}
		
	/**
	 * The list is created on first use, so logManually does nothing until at least one entry has
	 * been added.
	 */
	public void addLogManuallyData(LogManuallyData lmData) {
		if (this.logManuallyDatas == null) {
			this.logManuallyDatas = new ArrayList<>();
		}
		this.logManuallyDatas.add(lmData);
	}
	
	/**
	 * Replays the queued entries to FuSoKoCommon.logManually in the order they were added; nothing
	 * clears the list, so a second call logs the same entries again.
	 */
	public void logManually() {
		if (this.logManuallyDatas != null) {
			for (LogManuallyData lmData: this.logManuallyDatas) {
				FuSoKoCommon.logManually(lmData);
			}
		}
	}
	
	// TODO: fill ecuidentdata with some basic protocol apis like 0x9A 0xB0, etc.
	public void setEcuIdentData(EcuIdentData ecuIdentData) {
		this.ecuIdentData = ecuIdentData;
	}

	public EcuIdentData getEcuIdentData() {
		return this.ecuIdentData;
	}

	public Variant getVariant() {
		return variant;
	}

	public boolean isReadDtcSupported() {
		return isReadDtcSupported;
	}

	public boolean isBootVariant() {
		if (variant != null) {
			return variant.isBootVariant();
		}
		return false;
	}

	public void setVIN(String vin) {
		this.vin = vin;
	}

	public String getVin() {
		return vin;
	}

	public boolean hasVIN() {
		if (vin != null && !"".equals(vin)) {
			return true;
		}
		return false;
	}

	public boolean isLIN() {
		return isLIN;
	}

	/**
	 * The field defaults to 0 and is boxed into a Long, so the result is never null, even before
	 * the setter is called.
	 */
	public Long getFirstResponseTime() {
		return firstResponseTime;
	}

	public void setFirstResponseTime(long firstResponseTime) {
		this.firstResponseTime = firstResponseTime;
	}

	public void setDevelopmentDtcPresent(boolean b) {
		this.developmentDtcPresent = b;
	}
	
	public boolean isDevelopmentDtcPresent() {
		return developmentDtcPresent;
	}

	public boolean hasCheckSecOcResult() {
		if (this.checkSecOcResult != null) {
			return true;
		}
		return false;
	}

	/**
	 * Creates the result on first access, so after any call here hasCheckSecOcResult returns true
	 * even if nothing was recorded in it.
	 */
	public CheckSecOcEcuResult getCheckSecOcResult() {
		if (this.checkSecOcResult == null) {
			this.checkSecOcResult = new CheckSecOcEcuResult(ecuName);
		}
		return this.checkSecOcResult;
	}
	
	/**
	 * Tells "never set" apart from "set to an empty set", which getDTCs cannot show because it
	 * returns an empty set in both cases.
	 */
	public boolean hasDtcs() {
		if (this.dtcs != null) {
			return true;
		}
		return false;
	}
	
	public Set<Protocol.ReadDTC> getDTCs() {
		if (this.dtcs != null) {
			return this.dtcs;
		}
		return Collections.emptySet();
	}

	public void setDtcs(Set<Protocol.ReadDTC> dtcs) {
		this.dtcs = dtcs;
	}
	
	public Set<Protocol.ReadDTC> getDeletedDtcs() {
		if (this.deletedDtcs != null) {
			return this.deletedDtcs;
		}
		return Collections.emptySet();
	}
	
	public void setDeletedDtcs(Set<Protocol.ReadDTC> deletedDtcs) {
		this.deletedDtcs = deletedDtcs;
	}
	
	public boolean hasDeletedDtcs() {
		if (this.deletedDtcs != null) {
			return true;
		}
		return false;
	}
	
	public int getNumberOfDeletedDtcs() {
		if (this.deletedDtcs != null) {
			return deletedDtcs.size();
		}
		return 0;
	}

	/**
	 * The format is the count, a semicolon, then the DTC strings joined by commas. Two entries
	 * give "2;" followed by both entries; an empty set gives "0;"; an unset field gives an empty
	 * string.
	 */
	public String aquaLogDeletedDtcs() {
		if (this.deletedDtcs != null) {
			return Integer.toString(this.deletedDtcs.size()) + ";" +
			deletedDtcs.stream().map(dtcEntry -> dtcEntry.toString()).collect(Collectors.joining(","));
		}
		return "";
	}

	/**
	 * Unlike isReadDtcSupported, this checks only the variant and assumes support when no variant
	 * is known.
	 */
	public boolean variantSupportsReadDtc() {
		if (this.variant != null) {
			return this.variant.isReadDtcSupported();
		}
		return true;
	}

	public void setTimeProblemDetected() {
		this.setTimeProblemDetected = true;
	}
	
	public boolean hasSetTimeProblemDetected() {
		return this.setTimeProblemDetected;
	}

	public String getDiagID() {
		return diagID;
	}

	public void setDiagID(String diagID) {
		this.diagID = diagID;
	}

	public IdentJobResult getIdentJobResult() {
		return identJobResult;
	}

	public void setIdentJobResult(IdentJobResult identJobResult) {
		this.identJobResult = identJobResult;
	}

	public boolean hasIdentJobResult() {
		if (this.identJobResult != null) {
			return true;
		}
		return false;
	}

	public boolean hasETMResult() {
		if (this.etmResult != null) {
			return true;
		}
		return false;
	}

	public ETMResult getETMResult() {
		return etmResult;
	}

	public void setETMResult(ETMResult etmResult) {
		this.etmResult = etmResult;
	}	

	/**
	 * Only the name, variant and fingerprint support carry over; DTC, VIN, ident and ETM results
	 * are not passed on.
	 */
	public FoundEcu buildFoundEcu() {
		return new FoundEcu(ecuName, variant, isSupportsFingerPrint);
	}
	
	/**
	 * Produces name.variant,count,flag, e.g. "ECU1.UNKNOWN_VARIANT,-1,false" when no variant was
	 * known and no count was stored.
	 */
	public String aquaLogString() {
		return String.format("%s.%s,%d,%b", this.ecuName, this.variantName, this.dtcCount, this.developmentDtcPresent);
	}
	
	public boolean isSupportsFingerPrint() {
		return isSupportsFingerPrint;
	}
	
}
