/*
 * Mirrors logical-link state onto boolean flags of ECU containers read from the LLState authoring.
 * The constructor loads that container once and keeps only the child containers that have all five
 * flags, keyed by identifier. Each link event sets the created, offline, online and communication
 * flags to one combination, and only linkOnline and linkError touch linkError. Offline events
 * record the link's uniqueID per ECU and created events remove it, so an ECU returns to plain
 * created only when no other offline twin link remains. The ID sets are guarded by a lock, while
 * the ECU map is only read after construction.
 */
package com.ixtatia.fusoko.common;

import com.ixtatia.FuSoKoCommon;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.value.BooleanVariable;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Sets the link state flags of the ECU containers from the LLState authoring
 */
public class LogicalLinkStateUpdater {
	private static final Logger LOGGER = LogManager.getLogger(LogicalLinkStateUpdater.class);

	/**
	 * Resolved once at class load; the constructor swaps ".gmf" for ".xml" when the data format is
	 * not GMF.
	 */
	private static final String LLStateAuthoring = FuSoKoCommon.getSystemSetting(
			"system.asam.gal.llState", 
			"Kontexte/Allgemeine_Ablaeufe/Fahrzeug-Kommunikation/LLState.gmf");
	
	private static final String CREATED = "created";
	private static final String OFFLINE = "offline";
	private static final String ONLINE = "online";
	private static final String COMMUNICATION = "communication";
	private static final String LINK_ERROR = "linkError";

	private final Object uniqueIDListLock = new Object();
	/**
	 * Per ECU name, the IDs of links reported offline and not yet reported created again.
	 */
	private final Map<String,Set<Long>> llUniqueIDs;
	
	/**
	 * Filled only by the constructor; events for names not in this map are ignored.
	 */
	private final Map<String,ContainerAtom> llEcus;

	public LogicalLinkStateUpdater() {
		llEcus = new HashMap<>();
		llUniqueIDs = new HashMap<>();
		ContainerAtom container = FuSoKoCommon.getAtomFromUrl(FuSoKoCommon.getDataFormat() == FuSoKoCommon.DATA_FORMAT.GMF ? LLStateAuthoring: LLStateAuthoring.replace(".gmf", ".xml"), ContainerAtom.class, false);
		// A missing container leaves the map empty, so every later event is ignored.
		if(container != null) {
			Collection<ContainerAtom> contents = container.getChildren(ContainerAtom.class);
			contents.stream()
			.filter(llEcu -> hasRequiredChildren(llEcu))	// skip entries missing a required child
			.forEach(llEcu -> llEcus.put(llEcu.getIdentifier(), llEcu));
		}
	}

	/**
	 * Checks the flags in a fixed order and stops at the first missing one, so only that one is
	 * logged.
	 */
	private boolean hasRequiredChildren(ContainerAtom llEcu) {
		if(FuSoKoCommon.findChild(llEcu, CREATED, BooleanVariable.class) == null) {
			LOGGER.error("Missing child: "+CREATED+" for: "+llEcu.getUrlString());
			return false;
		}
		if(FuSoKoCommon.findChild(llEcu, OFFLINE, BooleanVariable.class) == null) {
			LOGGER.error("Missing child: "+OFFLINE+" for: "+llEcu.getUrlString());
			return false;
		}
		if(FuSoKoCommon.findChild(llEcu, ONLINE, BooleanVariable.class) == null) {
			LOGGER.error("Missing child: "+ONLINE+" for: "+llEcu.getUrlString());
			return false;
		}
		if(FuSoKoCommon.findChild(llEcu, COMMUNICATION, BooleanVariable.class) == null) {
			LOGGER.error("Missing child: "+COMMUNICATION+" for: "+llEcu.getUrlString());
			return false;
		}
		if(FuSoKoCommon.findChild(llEcu, LINK_ERROR, BooleanVariable.class) == null) {
			LOGGER.error("Missing child: "+LINK_ERROR+" for: "+llEcu.getUrlString());
			return false;
		}
		return true;
	}
	
	/**
	 * Creates the ECU's set on first use; adding an ID already present leaves the set unchanged.
	 */
	private void addUniqueID(String ecuName, Long uniqueID) {
		synchronized(uniqueIDListLock) {
			Set<Long> idList = llUniqueIDs.get(ecuName);
			if(idList == null) {
				idList = new HashSet<>();
				llUniqueIDs.put(ecuName, idList);		
			}
			if(idList.contains(uniqueID) == false) {
				idList.add(uniqueID);
			}
		}
	}

	/**
	 * @return true if list empty afterwards
	 */
	private boolean removeUniqueID(String ecuName, Long uniqueID) {
		// An ECU never seen offline counts as empty, so linkCreated still marks it created.
		// Example: IDs {7, 9}; removing 7 leaves {9} and returns false, and removing 9 then
		// returns true. Emptied sets stay in the map.
		synchronized(uniqueIDListLock) {
			Set<Long> idList = llUniqueIDs.get(ecuName);
			if(idList == null) {
				LOGGER.warn("Removing uniqueID: "+uniqueID+" for previously unseen ecus failed");
				return true;
			}
			idList.remove(uniqueID);
			return idList.isEmpty();
		}
	}

	/**
	 * A missing flag is skipped silently.
	 */
	private void updateChildBool(ContainerAtom llEcu, String child, Boolean value) {
		BooleanVariable bool = FuSoKoCommon.findChild(llEcu, child, BooleanVariable.class);
		if(bool != null) {
			bool.setBooleanValue(value);
		}
	}

	/**
	 * Resets the ECU to created only when its last offline twin is gone; linkError is left as it
	 * was.
	 */
	public void linkCreated(String ecuName, long uniqueID) {
		ContainerAtom llEcu = llEcus.get(ecuName);
		if(llEcu != null) {
			if(removeUniqueID(ecuName, uniqueID) == true) {
				updateChildBool(llEcu, CREATED, Boolean.TRUE);
				updateChildBool(llEcu, OFFLINE, Boolean.FALSE);
				updateChildBool(llEcu, ONLINE, Boolean.FALSE);
				updateChildBool(llEcu, COMMUNICATION, Boolean.FALSE);
			} else {
				LOGGER.debug("Not set to created as there is still another twin link open for: "+ecuName);
			}
		}
	}

	public void linkOffline(String ecuName, long uniqueID) {
		ContainerAtom llEcu = llEcus.get(ecuName);
		if(llEcu != null) {
			// The ID is recorded before the flags change, so a linkCreated for a different twin
			// does not undo this offline state.
			addUniqueID(ecuName, uniqueID);
			updateChildBool(llEcu, CREATED, Boolean.TRUE);
			updateChildBool(llEcu, OFFLINE, Boolean.TRUE);
			updateChildBool(llEcu, ONLINE, Boolean.FALSE);
			updateChildBool(llEcu, COMMUNICATION, Boolean.FALSE);
		}
	}

	public void linkOnline(String ecuName, long uniqueID) {
		ContainerAtom llEcu = llEcus.get(ecuName);
		if(llEcu != null) {
			// The only transition that clears linkError, so an error flag persists through
			// created, offline and communicating states.
			updateChildBool(llEcu, CREATED, Boolean.TRUE);
			updateChildBool(llEcu, OFFLINE, Boolean.FALSE);
			updateChildBool(llEcu, ONLINE, Boolean.TRUE);
			updateChildBool(llEcu, COMMUNICATION, Boolean.FALSE);
			updateChildBool(llEcu, LINK_ERROR, Boolean.FALSE);
			LOGGER.info(ecuName+"."+LINK_ERROR+" = false");
		}
	}

	public void linkCommunicating(String ecuName, long uniqueID) {
		ContainerAtom llEcu = llEcus.get(ecuName);
		if(llEcu != null) {
			// Leaves linkError untouched.
			updateChildBool(llEcu, CREATED, Boolean.TRUE);
			updateChildBool(llEcu, OFFLINE, Boolean.FALSE);
			updateChildBool(llEcu, ONLINE, Boolean.FALSE);
			updateChildBool(llEcu, COMMUNICATION, Boolean.TRUE);
		}
	}

	public void linkError(String ecuName) {
		ContainerAtom llEcu = llEcus.get(ecuName);
		if(llEcu != null) {
			// Sets only the error flag; the other four state flags keep their values.
			updateChildBool(llEcu, LINK_ERROR, Boolean.TRUE);
			LOGGER.info(ecuName+"."+LINK_ERROR+" = true");
		}
	}
}
