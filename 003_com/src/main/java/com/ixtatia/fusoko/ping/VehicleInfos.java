/*
 * Collects the IDs and ECUs to be pinged for one vehicle description: CAN IDs with a separate
 * serial subset, DoIP gateways with their nested members, ECUs keyed by name, named meta infos and
 * channel counts. Each list stays null until its first add, so each has* method means at least one
 * entry was added, and the list getters return a new empty list instead of null. Callers fill it
 * through the add methods, may order it with sortCANIDs and sortGWs, and then read it out, for
 * example through getPingIDs, which flattens everything into one list, or getParallelCanIDs, which
 * leaves out the serial IDs.
 */
package com.ixtatia.fusoko.ping;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Class containing the list of available IDs.
 */
public class VehicleInfos {

	private static final Logger LOGGER = LogManager.getLogger(VehicleInfos.class);

    /**
     * Null until addCanID is first called; serial IDs are kept in serialCanIDs, and
     * getParallelCanIDs subtracts that list from this one.
     */
    private List<CanID> canIDs;
    private List<CanID> serialCanIDs;
    /**
     * Keyed by ECU name, so adding a second ECU with the same name replaces the first.
     */
    private final Map<String, ECU> allEcus;
	private ComParameterConfig comParamConfig;
	/**
	 * Defaults used when no setter is called or a setter gets an unparsable string: 16 real
	 * channels and 1 simulated channel.
	 */
	private int realCommChannels = 16;
	private int simCommChannels = 1;
	private List<DoipGatewayID> doipGatewayIDs;
	/**
	 * Set from outside through setNumberOfDoIPIDs; nothing here derives it from doipGatewayIDs.
	 */
	private int numberOfDoipIDs;
	private final boolean filtered;
	private final String fileName;
	private Map<String, MetaInfo> metaInfos;

	/**
	 * Mirrors the boolean value of the IncompleteEcuList meta info and stays false if that entry
	 * is never added.
	 */
	private boolean isIncompleteEcuList;

	@Deprecated
	public VehicleInfos(boolean filtered) {
		this.allEcus = new HashMap<>();
		this.filtered = filtered;
		this.fileName = "UNKNOWN";
	}

    public VehicleInfos(boolean filtered, String fileName) {
		this.allEcus = new HashMap<>();
		this.filtered = filtered;
		this.fileName = fileName;
    }

    /**
     * Builds a new list in this order: all CAN IDs, all gateways, then for each gateway its LIN
     * members if it has any, its DoIP members, and for each member whose hasLinMembers is true
     * that member's getMembers list. serialCanIDs is not read here.
     */
    public List<PingID> getPingIDs() {
    	final List<PingID> pingIDs = new ArrayList<>();
    	if (hasCANIDs()) {
    		pingIDs.addAll(canIDs);
    	}
    	if (hasDoipGatewayIDs()) {
    		pingIDs.addAll(doipGatewayIDs);
			doipGatewayIDs.forEach(gwID -> {
				if (gwID.hasLinMembers()) {
					pingIDs.addAll(gwID.getLinMembers());
				}
				final List<DoipID> members = gwID.getMembers();
				pingIDs.addAll(members);
				members.forEach(doipID -> {
					if (doipID.hasLinMembers()) {
						pingIDs.addAll(doipID.getMembers());
					}
				});
			});
    	}
    	return pingIDs;
    }

    /**
     * Returns the live list, so callers that add to it change this object; when nothing was added
     * yet a new empty list is returned and changes to it are lost.
     */
    public List<CanID> getCanIDs() {
		if (canIDs == null) {
			return new ArrayList<>(0);
		}
    	return canIDs;
    }

	public boolean hasCANIDs() {
		if (canIDs != null) {
			return true;
		}
		return false;
	}

    public void addDoipGatewayID(DoipGatewayID gwID) {
		if (this.doipGatewayIDs == null) {
			this.doipGatewayIDs = new ArrayList<>();
		}
		this.doipGatewayIDs.add(gwID);
    }

	public boolean hasDoipGatewayIDs() {
		if (doipGatewayIDs != null) {
			return true;
		}
		return false;
	}

	public int getNumberOfDoipGatewayIDs() {
		if (doipGatewayIDs == null) {
			return 0;
		}
		return doipGatewayIDs.size();
	}

	/**
	 * Counts gateways plus their direct DoIP members, not LIN or deeper members; for example two
	 * gateways with 3 and 4 members give 2 + 3 + 4 = 9, and no gateways give 0.
	 */
	public int getNumberOfFirstClassMembers() {
		int num = 0;
		if (doipGatewayIDs != null) {
			num += doipGatewayIDs.size();
			for (final DoipGatewayID gwID : doipGatewayIDs) {
				num += gwID.getMembers().size();
			}
			return num;
		}
		return num;
	}

    public List<DoipGatewayID> getDoipGatewayIDs() {
		if (doipGatewayIDs == null) {
			return new ArrayList<>(0);
		}
    	return doipGatewayIDs;
    }


	/**
	 * The key set is a view of allEcus, so it reflects later addEcu calls.
	 */
	public Set<String> getAllEcuNames() {
		return allEcus.keySet();
	}

	public Map<String, ECU> getAllEcus() {
		return allEcus;
	}


	void addCanID(CanID canID) {
		if (canIDs == null) {
			canIDs = new ArrayList<>();
		}
		canIDs.add(canID);
	}

	/**
	 * Marks the ID as having serial ECUs before storing it; the ID is not added to canIDs here, so
	 * it only drops out of getParallelCanIDs if it was also added through addCanID.
	 */
	void addSerialCanID(CanID canID) {
		if (serialCanIDs == null) {
			serialCanIDs = new ArrayList<>();
		}
		canID.setHasSerialEcus(true);
		serialCanIDs.add(canID);
	}

	public void print() {
		// The summary always goes to info level, while the per-ID toString output is produced only
		// when trace is enabled.
		LOGGER.info(fileName + " Available CanIDs = " + getNumberOfCanIDs() + " doipGateways: " + getNumberOfDoipGatewayIDs());
		if (LOGGER.isTraceEnabled()) {
			if (canIDs != null) {
		    	for (final CanID canID : canIDs) {
		    		LOGGER.trace(canID.toString());
		    	}
			}
			if (doipGatewayIDs != null) {
				for (final DoipGatewayID gwID : doipGatewayIDs) {
		    		LOGGER.trace(gwID.toString());
		    	}
			}
		}
	}

	public void addEcu(ECU ecu) {
		allEcus.put(ecu.getEcuName(), ecu);
	}

	public boolean hasEcu(String diogName) {
		return allEcus.containsKey(diogName);
	}

	public ECU getECU(String diogName) {
		return allEcus.get(diogName);
	}

	public void addEcus(List<ECU> ecus) {
		for (final ECU ecu : ecus) {
			addEcu(ecu);
		}
	}

	public boolean hasSerialEcus() {
		if (serialCanIDs != null) {
			return true;
		}
		return false;
	}

	public List<CanID> getSerialCanIDs() {
		if (this.serialCanIDs == null) {
			return new ArrayList<>(0);
		}
		return this.serialCanIDs;
	}

	/**
	 * Picks the simulated or real count and caps it at 16 for CAN; for example a real count of 32
	 * gives 16 for CAN and 32 otherwise, while a simulated count of 1 is returned unchanged.
	 */
	public int getCommChannels(boolean isSimulation, boolean isCAN) {
		final int commChannels = isSimulation ? simCommChannels : realCommChannels;
		if (isCAN && commChannels > 16) {
			return 16;
		}
		return commChannels;
	}

	public void setRealCommChannels(String channels) {
	   	try {
    		// Integer.decode also accepts hex and octal forms, so "0x20" gives 32 and "010" gives
    		// 8.
    		final Integer value = Integer.decode(channels);
    		this.realCommChannels = value.intValue();
    	} catch (final NumberFormatException e) {
    		LOGGER.error("Illegal channels defined: " + channels + ". Will use default value: 16", e);
    	}
    	// Zero or negative values, whether just parsed or kept from before, are raised to 1.
    	if (realCommChannels < 1) {
    		LOGGER.warn("Problematic channels: " + realCommChannels + ". Defaulting to 1");
    		this.realCommChannels = 1;
    	}
	}

	public void setSimCommChannels(String channels) {
	   	try {
    		// Parsed and clamped the same way as the real channel count.
    		final Integer value = Integer.decode(channels);
    		this.simCommChannels = value.intValue();
    	} catch (final NumberFormatException e) {
    		LOGGER.error("Illegal channels defined: " + channels + ". Will use default value: 16", e);
    	}
    	if (simCommChannels < 1) {
    		LOGGER.warn("Problematic channels: " + simCommChannels + ". Defaulting to 1");
    		this.simCommChannels = 1;
    	}
	}

	public int getRealCommChannels() {
		return this.realCommChannels;
	}

	public int getSimCommChannels() {
		return this.simCommChannels;
	}

	/**
	 * Without a configured instance a new default one is built on every call and not kept, so
	 * changes to the returned object are not stored.
	 */
	public ComParameterConfig getComParamConfig() {
		if (comParamConfig != null) {
			return comParamConfig;
		}
		return new ComParameterConfig();
	}

	public void setComParamConfig(ComParameterConfig comParamConfig) {
		this.comParamConfig = comParamConfig;
	}

	public List<CanID> getParallelCanIDs() {
		if (canIDs == null) {
			return new ArrayList<>(0);
		}
		// Works on a copy, so canIDs is untouched; removeAll matches by equals, for example canIDs
		// [A, B, C] with serial [B] yields [A, C].
		final List<CanID> parallelCanIDs = new ArrayList<>(canIDs);
		if (this.serialCanIDs != null) {
			parallelCanIDs.removeAll(this.serialCanIDs);
		}
		return parallelCanIDs;
	}

	public int getNumberOfCanIDs() {
		if (canIDs == null) {
			return 0;
		}
		return canIDs.size();
	}

	public int getNumberOfDoipIDs() {
		return numberOfDoipIDs;
	}

	public void setNumberOfDoIPIDs(int size) {
		numberOfDoipIDs = size;
	}

	public void addMetaInfo(VehicleInfos.MetaInfo info) {
		if (metaInfos == null) {
			metaInfos = new HashMap<String, MetaInfo>(5);
		}
		// A later info with the same trimmed name replaces the earlier one; the IncompleteEcuList
		// name is matched ignoring case, unlike the case-sensitive getMetaInfo lookup.
		metaInfos.put(info.name, info);
		/* Specific meta infos */
		if (info.name.equalsIgnoreCase("IncompleteEcuList")) {
			// Boolean parsing yields true only for the text true in any letter case, so any other
			// value clears the flag.
			isIncompleteEcuList = info.asBooleanValue();
		}
	}

	public MetaInfo getMetaInfo(String name) {
		if (metaInfos != null) {
			return metaInfos.get(name);
		}
		return null;
	}

	public void sortGWs() {
		if (doipGatewayIDs != null) {
			// The reversed comparison sorts by descending cost, so the most costly gateway comes
			// first; the members inside each gateway are sorted afterwards by the gateway itself.
			final Comparator<DoipGatewayID> compareGWs = (gw1, gw2) -> gw2.getCost().compareTo(gw1.getCost());
			Collections.sort(doipGatewayIDs, compareGWs);
			doipGatewayIDs.forEach(gwID -> gwID.sortMembers());
			LOGGER.info("Sorting Gateways and members Finished");
		}
	}

	public void sortCANIDs() {
		if (canIDs != null) {
			// Same descending-cost order, applied to both the full and the serial CAN lists so
			// both come out ordered the same way.
			final Comparator<CanID> compareIDs = (id1, id2) -> id2.getCost().compareTo(id1.getCost());
			Collections.sort(canIDs, compareIDs);
			if (serialCanIDs != null) {
				Collections.sort(serialCanIDs, compareIDs);
			}
			LOGGER.info("Sorting CANIDs Finished");
		}
	}

	public boolean isFiltered() {
		return filtered;
	}

	public String getFileName() {
		return fileName;
	}

	public boolean isIncompleteEcuList() {
		return isIncompleteEcuList;
	}

	/**
	 * MetaInfo Class
	 */
	public static final class MetaInfo {
		public final String name;
		public final String value;

		public MetaInfo(String name, String value) {
			// Both parts are trimmed, so neither may be null, and lookups must use the trimmed
			// name.
			this.name = name.trim();
			this.value = value.trim();
		}

		public Boolean asBooleanValue() {
			return Boolean.valueOf(value);
		}

		/**
		 * Parses the trimmed value, so "12" gives 12, while "1.5" is logged and gives null.
		 */
		public Integer asInteger() {
			try {
				return Integer.valueOf(value);
			} catch (final NumberFormatException e) {
				LOGGER.error("Meta Info is not an Integer - name: " + name + " value: " + value);
			}
			return null;
		}

		public String asString() {
			return value;
		}
	}

}
