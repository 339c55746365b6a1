/*
 * Holds the configuration of one ECU as it is built up through the package-private constructor,
 * setters and adders: its variants, diagnostic services, bus memberships, logical link names,
 * protocol and SDG values. findVariant matches response PDUs against the variants in insertion
 * order. For a RULE-ambiguous match, it checks the ECU's validity expression with the caller's
 * evaluator, then wraps the ECU and variant in a DetailedFoundEcu. Optional collections are
 * created on first add. Getters substitute an empty list, an empty Optional, null or a fixed
 * placeholder string where nothing was set.
 */
package com.ixtatia.fusoko.ping;

import com.ixtatia.fusoko.boolexpr.BoolExpressionEvaluator;
import com.ixtatia.fusoko.ping.CebasService.CEBAS_TYPE;
import com.ixtatia.fusoko.ping.topo.Bus;
import com.ixtatia.fusoko.ping.topo.TopologyValidityInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ECU {
	private static final Logger LOGGER = LogManager.getLogger(ECU.class);
	private String ecuName;
	private DtcCountService dtcCountService;
	private List<AquaService> aquaServices;
	private Map<CEBAS_TYPE, CebasService> cebasServices;
	private final List<Variant> variants;
	private final List<Bus> busses;
	private Map<String, String> sdgs;
	/**
	 * Defaults to true, while the other support flags start false until a setter changes them.
	 */
	private boolean isReadDtcSupported = true;
	private boolean isReadIDSupported;
	private String dbVersion;
	private VINService vinService;
	private String codeSwIDBlockList;
	private final boolean isLIN;
	private boolean isTopoGateway;
	/**
	 * Boolean expression handed to the evaluator in findVariant; may be null.
	 */
	private final String validity;
	private final boolean isDoIPGateway;
	private String diagnosticSpecification;
	private boolean supportsFingerPrint;
	private final String asamProtocol;
	private final String doipLink;
	private final String canLink;
	private DtcPresentService dtcPresentService;
	
	/**
	 * A non-positive hint gives capacity 0, since ArrayList rejects a negative capacity. The link
	 * names and protocol may be null; their getters supply defaults.
	 */
	ECU(boolean isLIN, int variantSizeHint, String validity, String doipLink, String canLink, boolean doipGW, String asamProtocol) {
		if (variantSizeHint > 0) {
			this.variants = new ArrayList<>(variantSizeHint);
		} else {
			this.variants = new ArrayList<>(0);
		}
		this.busses = new ArrayList<>();
		this.isLIN = isLIN;
		this.validity = validity;
		this.doipLink = doipLink;
		this.canLink = canLink;
		this.isDoIPGateway = doipGW;
		this.asamProtocol = asamProtocol;
	}

	public String getEcuName() {
		return ecuName;
	}
	
	void setEcuName(String name) {
		this.ecuName = name;
	}

	public void addVariant(Variant variante) {
		this.variants.add(variante);
	}
	
	/**
	 * Returns at the first variant whose matchVariant yields a non-null name, so later variants
	 * are never tried. Returns null when none matches or when a RULE-ambiguous match fails the
	 * validity expression.
	 */
	public DetailedFoundEcu findVariant(byte[][] responsePDUs, BoolExpressionEvaluator ecuValidityEvaluator) {
		// fast break possible when we find the variant
		for (Variant v : variants) {
			String variantName = v.matchVariant(responsePDUs);
			if (variantName != null) {
				// We found it ...
				
				if (v.ambiguousity == Variant.AMBIGUOUSITY.RULE) {
					if (validity != null) {
						try {
							// A false rule ends the search for this ECU with null instead of
							// trying the remaining variants.
							if (!ecuValidityEvaluator.eval(validity)) {
								LOGGER.info("Ambiguous variant does not match rule: " + validity + " - try next ECU");
								return null;
							} else {
								LOGGER.info("Ambiguous variant matches rule: " + validity);
							}
						} catch (IllegalArgumentException e) {
							LOGGER.error("Failed to evaluate validity: " + validity + " - Treating variant as rule match: " + variantName, e);
						}
					} else {
						LOGGER.error("Ambiguous variant with rule, but no rule provided: " + v.toString());
					}
				}
				
				LOGGER.info("Variant found: " + variantName);
				return new DetailedFoundEcu(this, v);
			}
		}
		
		return null;
	}

	public boolean isDoIPGateway() {
		return isDoIPGateway;
	}
	
	public List<Variant> getVariants() {
		return variants;
	}

	/**
	 * Compares names exactly and returns the first match in insertion order, or empty when none
	 * matches.
	 */
	public Optional<Variant> getFirstVariant(String variantName) {
		for (Variant variant : variants) {
			if (variant.getName().equals(variantName)) {
				return Optional.of(variant);
			}
		}
		return Optional.empty();
	}

	public void setDtcCountService(DtcCountService dtcCountService) {
		this.dtcCountService = dtcCountService;
	}
	public DtcCountService getDtcCountService() {
		return dtcCountService;
	}
	
	/**
	 * False when no service was set, otherwise whatever the service reports.
	 */
	public boolean hasValidDtcCountService() {
		if (dtcCountService != null) {
			return dtcCountService.isValid();
		}
		return false;
	}	
	
	public void setDtcPresentService(DtcPresentService dtcPresentService) {
		this.dtcPresentService = dtcPresentService;
	}
	
	public DtcPresentService getDtcPresentService() {
		return dtcPresentService;
	}
	
	public boolean hasValidDtcPresentService() {
		if (dtcPresentService != null) {
			return dtcPresentService.isValid();
		}
		return false;
	}	
	
	/**
	 * The list is created on first add. Until then getAquaServices returns an immutable empty
	 * list, and afterwards the live list itself.
	 */
	public void addAquaService(AquaService aquaService) {
		if (aquaServices == null) {
			aquaServices = new ArrayList<>(1);
		}
		
		aquaServices.add(aquaService);
	}
	
	public List<AquaService> getAquaServices() {
		if (aquaServices == null) {
			return Collections.emptyList();
		}
		return aquaServices;
	}
	

	public void setReadIDSupported(boolean b) {
		this.isReadIDSupported = b;
	}
	
	/**
	 * Keyed by the service's type, so a second service of the same type replaces the first.
	 */
	public void addCebasService(CebasService cebasService) {
		if (cebasServices == null) {
			cebasServices = new  HashMap<>(4);
		}
		
		cebasServices.put(cebasService.type, cebasService);
	}
	
	public CebasService getCebasService(CEBAS_TYPE type) {
		if (cebasServices != null) {
			return cebasServices.get(type);
		}
		
		return null;
	}
	
	public boolean isReadIDSupported () {
		return isReadIDSupported;
	}

	public boolean isSupportsFingerPrint() {
		return supportsFingerPrint;
	}

	public void setSupportsFingerPrint(boolean supportsFingerPrint) {
		this.supportsFingerPrint = supportsFingerPrint;
	}
	
	public String getDiagnosticSpecification() {
		return diagnosticSpecification;
	}
	
	public void setDiagnosticSpecification(String diagnosticSpecification) {
		this.diagnosticSpecification = diagnosticSpecification;
	}

	public void setReadDtcSupported(boolean b) {
		isReadDtcSupported = b;
	}
	
	public boolean isReadDtcSupported() {
		return isReadDtcSupported;
	}

	public void setDbVersion(String version) {
		this.dbVersion = version;
	}
	
	public String getDbVersion() {
		return dbVersion;
	}
	
	public void setVINService(VINService vinService) {
		this.vinService = vinService;
	}
	
	public VINService getVINService() {
		return vinService;
	}
	
	public boolean hasVINService() {
		if (this.vinService != null) {
			return true;
		}
		return false;
	}
	
	public void setCodeSwIDBlockList(String swIDBlocks) {
		this.codeSwIDBlockList = swIDBlocks;
	}
	
	public String getCodeSwIDBlockList() {
		return this.codeSwIDBlockList;
	}
	
	public boolean isLIN() {
		return isLIN;
	}
	
	
	public void addBus(Bus bus) {
		busses.add(bus);
	}
	
	/**
	 * Builds a new list on each call holding the names of the buses valid for the given info, in
	 * the order they were added.
	 */
	public List<String> getBusses(TopologyValidityInfo validityInfo) {
		List<String> bussesList = new ArrayList<>();
		for (Bus bus : busses) {
			if (bus.isValid(validityInfo)) {
				bussesList.add(bus.getName());
			}
		}
		return bussesList;
	}
	
	public void setGateway(boolean b) {
		this.isTopoGateway = b;
	}
	
	public boolean isTopoGateway() {
		return this.isTopoGateway;
	}
	
	public boolean hasDoipLink() {
		if (this.doipLink != null) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Returns an empty string rather than null when no DoIP link was configured.
	 */
	public String getDoIPLink() {
		if (hasDoipLink()) {
			return this.doipLink;
		}		
		
		return "";
	}

	/**
	 * Without a configured link the name is built from the ECU name, e.g. ecuName "ABC" gives
	 * "UDS_CAN_D_ABC". A warning with a stack trace is logged on each such call.
	 */
	public String getCANLink() {
		if (this.canLink == null) {
			LOGGER.warn("Guessing Logical Link names - Needs fix in Ping Konfig!", new Exception("TRACE"));
			return "UDS_CAN_D_" + this.ecuName;
		}
		
		return this.canLink;
	}
	
	public String getAsamProtocol() {
		if (this.asamProtocol != null) {
			return this.asamProtocol;
		}
		
		return "UNKNOWN_PROTOCOL";
	}
	
	/**
	 * True only when all four of PDUKeyChecksum, SecuredDateTime, SharedSecretHash and TickCount
	 * were added; any one missing gives false.
	 */
	public boolean supportsCebas() {
		if (this.cebasServices != null) {
			if (cebasServices.containsKey(CEBAS_TYPE.PDUKeyChecksum)
				&& cebasServices.containsKey(CEBAS_TYPE.SecuredDateTime)
				&& cebasServices.containsKey(CEBAS_TYPE.SharedSecretHash)
				&& cebasServices.containsKey(CEBAS_TYPE.TickCount)) {
				
				return true;
			}
		}
		
		return false;
	}
	
	public void setSdgs(Map<String, String> sdgs) {
		this.sdgs = sdgs;
	}
	
	/**
	 * Empty when the map or the name is null or the key is absent. A key mapped to null makes
	 * Optional.of throw NullPointerException.
	 */
	public Optional<String> getSDGValue(String sdgName) {
		if ((sdgs != null) && (sdgName != null)) {
			if (sdgs.containsKey(sdgName)) {
				return Optional.of(this.sdgs.get(sdgName));
			}
		}
		
		return Optional.empty();
	}
	
	@Override
	public String toString() {
		StringBuilder buf = new StringBuilder();
		buf.append("ECU [");
		buf.append("ecuName=").append(ecuName).append(", ");
		buf.append("dbVersion=").append(dbVersion).append(", ");
		buf.append("isLIN=").append(isLIN);
		buf.append("]");
		
		return buf.toString();
	}
}
