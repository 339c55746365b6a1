/*
 * Builds the data model behind a vehicle topology view from ping results, DTCs read by the short
 * test tool, and a bus-name mapping file, then arranges that model into display layers. The
 * constructor fills the ECU, bus and CAN-group maps, adds a pseudo OBD group as the root, and sets
 * ping, VeDoc and function-filter validity flags. init() resets the per-element layout state and
 * calls buildLayout(), which walks breadth-first from the entry gateway, alternating gateway
 * layers and bus layers. It then appends unreached buses, registers cross connections and computes
 * cell spans. calculateConnections() relies on element positions assigned after layout, and
 * toggleBus/toggleExpandAll change expansion state that the next init() reads.
 */
package com.ixtatia.fusoko.topologyView;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.base.TopologyBusType;
import com.ixtatia.fusoko.base.TopologyConnection;
import com.ixtatia.fusoko.base.TopologyCrossConnection;
import com.ixtatia.fusoko.base.TopologyDtcHelper;
import com.ixtatia.fusoko.base.TopologyElement;
import com.ixtatia.fusoko.base.TopologyElementType;
import com.ixtatia.fusoko.base.TopologyLayerType;
import com.ixtatia.fusoko.ping.ECU;
import com.ixtatia.fusoko.ping.FoundEcu;
import com.ixtatia.fusoko.ping.PingID;
import com.ixtatia.fusoko.ping.VehicleInfos;
import com.ixtatia.fusoko.ping.topo.TopologyValidityInfo;
import com.ixtatia.fusoko.services.ping.PingService;
import com.ixtatia.fusoko.topologyModel.TopologyData;
import com.ixtatia.fusoko.topologyModel.TopologyDataElementBus;
import com.ixtatia.fusoko.topologyModel.TopologyDataElementCanGroup;
import com.ixtatia.fusoko.topologyModel.TopologyDataElementEcu;
import com.ixtatia.fusoko.topologyModel.TopologyDataElementLin;
import com.ixtatia.fusoko.xdmopf.data.ECUHelperService;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.dtcReader.common.DtcContainer;
import com.teradyne.ds.gradex.dtcReader.common.DtcResult;
import com.teradyne.ds.gradex.dtcReader.common.DtcResultStatus;
import com.teradyne.ds.gradex.dtcReader.shortTestTool.ShortTestTool;
import com.teradyne.ds.gradex.exception.ApplicationDataException;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;

import mapping.BusNameMapping;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.SAXException;

public class TopologyViewData {

	public static final String NAME_OBD = "OBD";
	private static final Logger LOGGER = LogManager.getLogger(TopologyViewData.class);

    private final BusNameMapping          busNameMapping;
	
	/**
	 * Keyed by Diogenes ECU name, then by DTC identifier; filled before parsePingConfig() because
	 * each ECU element receives its error map when it is created.
	 */
	private final Map<String, Map<String, TopologyDtcHelper>> errorData;
	private final TopologyViewSettings settings;
	private final TopologySwingPresenter.NavigateHelper navigateHelper;
	private final PingService pingService;
	private final ECUHelperService ecuHelperService;

	/**
	 * Keyed by Diogenes name; besides the bus-connected ping ECUs it also holds the OBD pseudo ECU
	 * under NAME_OBD, but never LIN ECUs.
	 */
	public final Map<String, TopologyDataElementEcu> collectionEcu = Maps.newHashMap();
	/**
	 * Keyed by the raw bus name passed to mapBus(); only buses the mapping types as neither
	 * UNDEFINED nor LIN are ever stored.
	 */
	public final Map<String, TopologyDataElementBus> collectionBus = Maps.newHashMap();
	/**
	 * Keyed by each group's ping ID name, plus the OBD group stored under the entryGateway key.
	 */
	public final Map<String, TopologyDataElementCanGroup> collectionCanGroup = Maps.newHashMap();
	/**
	 * Name of the queue element where the layout walk starts; mapSpecialGroups() overwrites it, so
	 * if ping parsing is skipped it keeps this default, no CAN group matches, and the walk yields
	 * one gateway layer without groups.
	 */
	private String entryGateway = "UNKNOWN_ENTRY_GATEWAY";
	
	/**
	 * Diogenes ECU names to keep; null skips function filtering entirely, while an empty list
	 * clears every filter flag.
	 */
	private final List<String> filter;
	/**
	 * Starts empty and is handed out mutable by getBusFocus(); while empty, every bus stays in the
	 * foreground.
	 */
	private final List<String> busFocus;

	/**
	 * Rebuilt by buildLayout() in walk order; list index is the layer order used for the cell-span
	 * pass.
	 */
	public final List<TopologyLayerPanelElement> collectionLayers = Lists.newArrayList();
	/**
	 * Created once in the constructor; init() does not replace it.
	 */
	public TopologyCrossConnectionController crossConnectionController;
	/**
	 * Filled by calculateConnections() and emptied only by init().
	 */
	public final List<TopologyConnection> collectionConnections = Lists.newArrayList();
	public final List<TopologyConnection> collectionConnectionsSubBus = Lists.newArrayList();
	public final List<TopologyConnection> collectionConnectionsLin = Lists.newArrayList();
	
	/**
	 * The order of steps matters: the bus mapping must exist before mapBus() runs, DTCs before ECU
	 * elements are built, ECUs before ping validity is set, and the function filter runs last,
	 * after every ECU has its ping flags.
	 */
	public TopologyViewData(TopologyViewSettings topologyViewSettings, TopologyData topoData, ShortTestTool shortTestTool,
			TopologySwingPresenter.NavigateHelper navigateHelper, ECUHelperService ecuHelperService, PingService pingService, List<String> filter) throws ApplicationDataException 
	{
		this.settings = topologyViewSettings;
		// A bus mapping that cannot be read is fatal: the exception is logged and rethrown wrapped
		// with the topology model.
		try {
			busNameMapping = new BusNameMapping(topoData.getGlobalBusXmlFile());
		} catch (SAXException | IOException | ParserConfigurationException ex) {
			LOGGER.error("Error while assembling busNameMapping: " + ex.getMessage(), ex);
			throw new ApplicationDataException(topologyViewSettings.getTopoModel(), ex);
        }
		this.navigateHelper = navigateHelper;
		this.pingService = pingService;
		this.ecuHelperService = ecuHelperService;

		busFocus = new ArrayList<>();
		
		crossConnectionController = new TopologyCrossConnectionController(settings);
		errorData = getDtcList(shortTestTool);

		parsePingConfig();

		this.filter = filter;
		filterDataByPing();
		if (this.filter != null) {
			filterDataByFunctionFilter(this.filter);
		}
	}
	
	public List<String> getBusFocus() {
		return busFocus;
	}
	
	/**
	 * Clears layers and connections, so calculateConnections() has to be called again once the new
	 * layout has assigned positions.
	 */
	public void init() {
		collectionLayers.clear();
		collectionConnections.clear();
		collectionConnectionsSubBus.clear();
		for (Map.Entry<String, TopologyDataElementEcu> entry : collectionEcu.entrySet()) {
			TopologyDataElementEcu ecu = entry.getValue();
			ecu.setPositionInMainContainer(null); //redefined in buildLayout()
			ecu.setOverlayShown(false);
			// Removes every listener so a rebuilt view does not keep handlers attached in an
			// earlier pass.
			for (ActionListener al : ecu.getActionListeners()) {
				ecu.removeActionListener(al);
			}
		}
		for (Map.Entry<String, TopologyDataElementCanGroup> entry : collectionCanGroup.entrySet()) {
			TopologyDataElementCanGroup cg = entry.getValue();
			cg.setPositionInMainContainer(null); //redefined in buildLayout() when collectionLayers is recreated
			cg.setIsPlaced(false); //collectionLayers is empty at this stage (and cells are recreated), so "isPlaced" flag should be "false" in any case
		}
		for (Map.Entry<String, TopologyDataElementBus> entry : collectionBus.entrySet()) {
			TopologyDataElementBus bus = entry.getValue();
			bus.setPositionInMainContainer(null); //redefined in buildLayout()
			bus.setFocused(false); //a user will need to select a focused bus manually
		}
		buildLayout();
	}

	/**
	 * Based upon the ping results found in the current workspace, this method "populates"
	 * all internal data structures like collectionEcu, collectionBus and collectionCanGroup
	 */
	private void parsePingConfig() {
		// Each missing service only logs and returns, leaving all three collections empty and
		// entryGateway at its default.
		if (this.pingService == null) {
			LOGGER.error("PingService not available");
			return;
		}
		if (ecuHelperService == null) {
			LOGGER.error("ECUHelperService not available");
			return;
		}

		parsePingConfig(this.pingService, ecuHelperService);
	}

	/**
	 * Works in three phases: one CAN group per ping ID with its LIN and bus-connected ECUs, then
	 * the OBD root group, then two-way links between groups and buses. Any exception is logged and
	 * swallowed, so the constructor continues with whatever was filled so far.
	 */
	private void parsePingConfig(PingService pingService, ECUHelperService ecuHelperService) {

		try {

		    VehicleInfos vehicleInfos = pingService.getVehicleInfos();

			Collection<PingID> pingIds = vehicleInfos.getPingIDs();

			TopologyValidityInfo validityInfo = pingService.getTopoValidity();
			// The same validity info is passed to getBusses() below, so the bus list of each ECU
			// depends on it.
			this.settings.setAenderungsJahr(validityInfo.getAenderungsJahr());
			
			for (PingID pid : pingIds) {
				String topoName = pid.getNameForTopo();
				String topoID = pid.getTopoID();

				// first step create a group of all can ecus that are associated to each other
				// all given ecus share the same topoID but may be spread over other busses
				TopologyDataElementCanGroup cg = new TopologyDataElementCanGroup(topoName + " - " + topoID, Color.BLACK);

				for (ECU ecu : pid.getEcusForTopo()) {
					String ecuDiogName = ecu.getEcuName();
					// LIN ECUs are attached to the group only; they are neither stored in
					// collectionEcu nor mapped to buses.
					if (ecu.isLIN()) {
						String ecuName = ecuHelperService.getPartNameForECU(ecuDiogName, com.ixtatia.fusoko.xdmopf.data.ECU.Type.LIN);
						String longEcuName = ecuHelperService.getLongNameForECU(ecuDiogName, com.ixtatia.fusoko.xdmopf.data.ECU.Type.LIN);
						TopologyDataElementLin lin = new TopologyDataElementLin(cg, ecuDiogName, ecuName,
								longEcuName, Color.BLUE.darker().darker());
						cg.addAssociatedLin(lin);
					} else {

						List<String> allBuses = ecu.getBusses(validityInfo);
						if (!allBuses.isEmpty()) {
							// ECU is connected to other ECUs: create an ECU entry
							boolean eGateway = ecu.isTopoGateway();

							String ecuName = ecuHelperService.getPartNameForECU(ecuDiogName, com.ixtatia.fusoko.xdmopf.data.ECU.Type.ECU);
							String longEcuName = ecuHelperService.getLongNameForECU(ecuDiogName, com.ixtatia.fusoko.xdmopf.data.ECU.Type.ECU);
							
							Map<String, TopologyDtcHelper> errors = new HashMap<>();
							// Falls back to an empty map so every ECU element gets a non-null
							// error map.
							if (errorData.get(ecuDiogName) != null) {
								errors = errorData.get(ecuDiogName);
							}
							
							TopologyDataElementEcu tdec;
							
							// An ECU listed under several ping IDs keeps its first element; its
							// buses are mapped again and its group reference moves to the current
							// group.
							if (collectionEcu.containsKey(ecuDiogName)) {
								// we have seen this ecu already
								LOGGER.info("Skipped already known ecu diogName: " + ecuDiogName + " topoName: " + topoName
										+ " topoID: " + topoID);
								tdec = collectionEcu.get(ecuDiogName);
							} else {
								tdec = new TopologyDataElementEcu(ecuDiogName, ecuName, longEcuName, Color.LIGHT_GRAY, eGateway, errors);
								collectionEcu.put(ecuDiogName, tdec);
							}

							for (String busName : allBuses) {
								mapBus(tdec, busName);
							}

							// Overwritten on each repeat occurrence, so the last ping ID listing
							// the ECU wins.
							tdec.associatedCanGroup = cg;
							cg.addAssociatedEcu(ecuDiogName, tdec);
						} else {
							// ECU does have no buses to other ecus
							LOGGER.warn("Orphan ECU found: " + ecuDiogName);
						}
					}
				}

				// A later group with the same ping ID name replaces the earlier one in the map.
				collectionCanGroup.put(cg.getPingIDName(), cg);
			}

			// Must run after all buses exist, because it looks up the OBD connector bus in
			// collectionBus, and before the linking loop, so the OBD group gets linked to its bus
			// too.
			mapSpecialGroups();

			// now that the basic data objects are created - create the links between the
			// different can groups and buses
			for (TopologyDataElementCanGroup cg : collectionCanGroup.values()) {
				for (TopologyDataElementEcu ecu : cg.getAssociatedEcus()) {
					for (TopologyDataElementBus bus : ecu.associatedBuses) {
						// Null entries can come from mapSpecialGroups(), whose fallback lookups
						// add whatever collectionBus.get() returns for the fixed names; they are
						// logged and skipped.
						if (bus == null) {
							LOGGER.error("ECU empty bus (null): " + ecu.getName());
						}
						else {
							cg.addAssociatedBus(bus);
							bus.addAssociatedCanGroup(cg);
						}
					}
					
					// A single gateway ECU makes its whole group a visual gateway, which
					// calculateConnections() uses when no valid filtered ECU exists.
					if (ecu.isGateway()) {
						cg.setVisualGateway(true);
					}
				}
			}
		}
		catch (RuntimeException re) {
			LOGGER.error("Error in data object assembly: " + re.getMessage(), re);
		}
		catch (Exception e) {
			// swallow exception, print it on log and continue
			LOGGER.error("External ping config parsing failed: " + e.getMessage(), e);
		}
	}

	/**
	 * Creates the OBD pseudo ECU and its group as the root of the layout; the group is stored
	 * under the fixed entryGateway key rather than its own name, which is the element
	 * buildLayout() seeds its queue with.
	 */
	private void mapSpecialGroups() {
		this.entryGateway = "100000001";

		TopologyDataElementCanGroup cg = new TopologyDataElementCanGroup(NAME_OBD, Color.BLACK);
		TopologyDataElementEcu obd = new TopologyDataElementEcu(NAME_OBD, NAME_OBD, NAME_OBD, Color.LIGHT_GRAY, true,
				new HashMap<>());
		obd.associatedCanGroup = cg;

		String obdConnectorBusName = settings.getTopoModel().getObdConnectorBusAsString();
		TopologyDataElementBus obdConnectorBus = collectionBus.get(obdConnectorBusName);

		// Without an authored connector bus, a fixed bus name is chosen by model range; if that
		// name is not in collectionBus, a null is added and later skipped by the linking loop.
		if (obdConnectorBus == null) {
			LOGGER.warn("No known OBDConnectorBus authored - Defaulting to hard coded defaults"
					+ " - OBDConnectorBusName: " + obdConnectorBusName);
			if (settings.getModelRange().equals("453")) {
				obd.associatedBuses.add(collectionBus.get("CHASSIS0"));
			} else if (settings.getModelRange().equals("223")) {
				obd.associatedBuses.add(collectionBus.get("MAIN"));
			} else {
				obd.associatedBuses.add(collectionBus.get("DIAGNOSTICS"));
			}
		} else {
			// the authored OBDConnectorBus is known
			obd.associatedBuses.add(obdConnectorBus);
		}

		obd.setDetailsOverviewCapable(false);

		cg.addAssociatedEcu(NAME_OBD, obd);
		collectionEcu.put(NAME_OBD, obd);
		collectionCanGroup.put(this.entryGateway, cg);  // put OBD ecu as "selected entry gateway"
	}

	/**
	 * The first ECU naming a bus creates its element and later ECUs reuse it, so all ECUs on one
	 * bus share one object.
	 */
	private void mapBus(TopologyDataElementEcu ecu, String busName) {
		TopologyBusType busType = busNameMapping.getBusType(busName);

		// ignore internal busses (invalid, LIN)
		if (busType.equals(TopologyBusType.UNDEFINED) || busType.equals(TopologyBusType.LIN)) {
			return;
		}

		if (!collectionBus.containsKey(busName)) {
			// bus is not known - create it
			String displayNameShort = busNameMapping.getBusDisplayName(busName);
			String displayNameLong = busNameMapping.getLocalizedBusDisplayName(busName);
			// With randomized colors enabled, each newly created bus gets a fresh random color, so
			// colors differ between runs.
			Color busColor = settings.randomizedBusColors() ? getRandomColor() : busNameMapping.getBusColor(busName);
			TopologyDataElementBus tdeb = new TopologyDataElementBus(busName, displayNameShort, displayNameLong, busColor, false, false);
			ecu.associatedBuses.add(tdeb);
			collectionBus.put(busName, tdeb);
		} else {
			// bus is known - fetch it
			TopologyDataElementBus tdeb = collectionBus.get(busName);
			if (tdeb != null) {
				ecu.associatedBuses.add(tdeb);
			} else {
				LOGGER.error("Unknown bus name: " + busName);
			}
		}
	}

    /**
     * An ECU is ping-valid when its Diogenes name is a key of the last ping result and VeDoc-valid
     * when the name is in the VeDoc list. Returns false only when no ping service exists.
     */
    private boolean filterDataByPing() {
		if (pingService != null) {

			Map<String, FoundEcu> foundEcus = pingService.getLastPingResult();
			Set<String> vedocEcus;
			if (pingService.isVedocEcuListAvailable()) {
				vedocEcus = pingService.getVedocEcuList();
			} else {
				// Without a VeDoc list every ECU is VeDoc-invalid except OBD, which is forced
				// valid below.
				vedocEcus = Collections.emptySet();
			}

			for (Map.Entry<String, TopologyDataElementEcu> entry : collectionEcu.entrySet()) {
				TopologyDataElementEcu ecu = entry.getValue();
				String ecuName = ecu.getDiogName();
				FoundEcu foundEcu = foundEcus.get(ecuName);
				ecu.setPingValid(foundEcu != null);
				ecu.setVedocValid(vedocEcus.contains(ecuName));
				// special case: OBD
				if (NAME_OBD.equals(ecuName)) {
					ecu.setPingValid(true);
					ecu.setVedocValid(true);
					ecu.setText(NAME_OBD);
				}
			}
			return true;
		}
		else {
			LOGGER.error("No PingService found");
			return false;
		}
	}
    
    /**
     * Clears the filter flag on every bus, group and ECU, then re-validates only listed ECUs that
     * exist, have a group, and that group reports as ping-valid. E.g. filter ["A","B"] with A
     * ping-valid in group G calls G.setFilterValid("A"), while an unknown B is only logged. Buses
     * stay unflagged; the method always returns true.
     */
    private boolean filterDataByFunctionFilter(List<String> filter) {
    	//reset validity flag for all elements
    	for (TopologyDataElementBus teb : collectionBus.values()) {
			teb.setFilterValid(false);
		}
    	for (TopologyDataElementCanGroup tecg : collectionCanGroup.values()) {
			tecg.setFilterValid(false);
		}
    	for (TopologyDataElementEcu teeu : collectionEcu.values()) {
			teeu.setFilterValid(false);
		}

		//set validity flag only for filtered ecus
    	for (String e : filter) {
			TopologyDataElementEcu teec = collectionEcu.get(e);
			if (teec != null) {
				TopologyDataElementCanGroup topologyDataElementCanGroup = teec.associatedCanGroup;
				if (topologyDataElementCanGroup != null) {
					if (topologyDataElementCanGroup.hasPingValidEcu(teec.getDiogName())) {
						topologyDataElementCanGroup.setFilterValid(teec.getDiogName());
						LOGGER.info("Valid ECU: " + e);
					} else {
						LOGGER.info("Not valid ECU: " + e);
					}
				}
			} else {
				LOGGER.info("Not available filter ecu: " + e);
			}
    	}
    	
		return true;
	}

	private void buildLayout() {
		collectionLayers.clear();

		// mark "out of scope" busses as background objects.
		// they won't be visible in the topology view
		for (Map.Entry<String, TopologyDataElementBus> entry : collectionBus.entrySet()) {
			TopologyDataElementBus bus = entry.getValue();
			// E.g. busFocus ["CAN1"] keeps CAN1 in the foreground and moves all other buses to the
			// background; an empty list keeps all in the foreground.
			if (busFocus.isEmpty()) {
				bus.setInBackground(false);
			} else if (busFocus.contains(bus.getIdentifier())) {
				bus.setInBackground(false);
			} else {
				bus.setInBackground(true);
			}
		}

		// mark start layer
		int currentLevel = 0;

		// Container for gateways
		List<TopologyElement> queueElements = Lists.newArrayList();

		// helper lists for bookkeeping
		List<String> doneElements = Lists.newArrayList();
		List<String> nonOrphanNames = Lists.newArrayList();

		// kickoff: add entryGateway
		queueElements.add(new TopologyElement(entryGateway, TopologyElementType.Ecu, true));

		// loop through all gateways and busses - add them to a new layer if they have not been done previously
		while (!queueElements.isEmpty()) {
			if (queueElements.get(0).type.equals(TopologyElementType.Bus)) {
				nonOrphanNames.add(queueElements.get(0).name);
                buildBusLayer(queueElements, currentLevel, doneElements);
				StringBuilder sb = new StringBuilder();
				sb.append("Build BUS Layer: " + queueElements.get(0).name + " bus: " + queueElements.get(0).toString());
				LOGGER.info(sb.toString());
			} else {
                buildEcuLayer(queueElements, currentLevel, doneElements);
				LOGGER.info("Build ECU Layer: " + currentLevel);
			}
			currentLevel = currentLevel + 1;
		}
		
		// Buses never reached from the entry gateway are appended afterwards, each on its own
		// level.
		for (Map.Entry<String, TopologyDataElementBus> entry : collectionBus.entrySet()) {
			if (!nonOrphanNames.contains(entry.getKey())) {
                buildOrphanBusLayer(entry.getValue(), currentLevel);
				StringBuilder sb = new StringBuilder();
				sb.append("ORPHANED BUS: " + entry.getKey() + " bus: " + entry.getValue());
				LOGGER.info(sb.toString());
				currentLevel = currentLevel + 1;
			}
		}
		
		boolean expandAllBusses = settings.isExpandAllBusses();
		// Expansion has to be applied before the cross-connection pass below, which only looks at
		// expanded buses.
		if (expandAllBusses) {
			for (TopologyLayerPanelElement tlpe : collectionLayers) {
				if (tlpe.getLayerType().equals(TopologyLayerType.BusLayer)) {
					tlpe.busElement.setExpanded(true);
				}
			}
		}
		
		//for all busses with open topology...
		for (TopologyLayerPanelElement tlpe : collectionLayers) {
			if (tlpe.getLayerType().equals(TopologyLayerType.BusLayer)) {
				TopologyDataElementBus bus = tlpe.busElement;
				String busId = bus.getIdentifier();
				if (bus.isExpanded()) {
					//...deliver all cross-connectable local busses
					List<TopologyDataElementCanGroup> associatedCG = bus.getValidAssociatedCanGroups(settings.getTopologyDisplayType());
					for (TopologyDataElementCanGroup cg : associatedCG) {
						TopologyDataElementEcu ecu = cg.getValidFilteredEcu();
						if (ecu != null && ecu.associatedBuses.size() > 1) {
							for (TopologyDataElementBus b : ecu.associatedBuses) {
								String id = b.getIdentifier();
								if (!id.equals(busId)) {
									if (!crossConnectionController.isInvalidCrossConnection(ecu.getDiogName() + "To" + id)) {
										crossConnectionController.addCrossConnection(ecu.getDiogName() + "To" + id, new TopologyCrossConnection(ecu, b));
										crossConnectionController.addInvalidCrossConnection(ecu.getDiogName() + "To" + busId);
									}
								}
							}
						}
					}
				}
			}
		}

		// analyze visibility of elements (like spaned cells, expanded cells or visible elements)
		int maxSize     = collectionLayers.size();
		int previous = maxSize;
		for(int i = (maxSize - 1); i >= 0; i--) {
			TopologyLayerPanelElement lay = collectionLayers.get(i);
            if(lay.getLayerType().equals(TopologyLayerType.BusLayer) &&
            		lay.busElement.isExpanded()) {
            	lay.busElement.setFocused(true);
				int current = i;
				lay.setCellSpan(previous - current);
				previous = current;
            }
            else if(lay.getLayerType().equals(TopologyLayerType.BusLayer) &&
            		 crossConnectionController.isBusCrossConnected(lay.busElement) &&
            		 settings.showLongCrossConnections()) {
				int current = i;
				lay.setCellSpan(previous - current);
				previous = current;
            } else {
				lay.setCellSpan(1);
			}

		}
		
		
	}

    /**
     * Takes the bus at the queue head, enqueues each associated group not yet done or queued, and
     * adds the layer only if the bus is non-empty for the display type. Groups are enqueued even
     * for an empty bus, so they stay reachable. The head is marked done and removed even when the
     * bus name is unknown.
     */
    private void buildBusLayer(List<TopologyElement> queueElements, int CurrentLevel, List<String> DoneElements) {
		try {
			TopologyElement CurrentElement = queueElements.get(0);
			TopologyDataElementBus bus = collectionBus.get(CurrentElement.name);
			if(bus != null) {
				TopologyLayerPanelElement lay = new TopologyLayerPanelElement(null, CurrentLevel, settings.busRowHeight, TopologyLayerType.BusLayer, bus.getIdentifier());
				lay.busElement = bus;
				for(TopologyDataElementCanGroup cg : bus.getAssociatedCanGroups()) {
					String pingIDName = cg.getPingIDName();
					if(!DoneElements.contains(pingIDName) && !listHasTopologyElementWithName(queueElements, pingIDName)) {
						queueElements.add(new TopologyElement(pingIDName, TopologyElementType.Ecu, cg.isRealGateway()));
					}				
				}
				if(!bus.isEmptyBus(settings.getTopologyDisplayType())) {
					collectionLayers.add(lay);	
					LOGGER.info("Non Empty bus: " + bus);
				} else {
					LOGGER.info("Empty bus: " + bus);
				}
			}
			DoneElements.add(CurrentElement.name);
			queueElements.remove(0);
		}
		catch (Exception e) {
			// swallow exception, print it on log and continue
			LOGGER.error("Error while building topology layout: " + e.getMessage(), e);
		}
	}
	
    /**
     * Same layer creation as buildBusLayer(), without touching the queue; empty buses are again
     * skipped.
     */
    private void buildOrphanBusLayer(TopologyDataElementBus bus, int CurrentLevel) {
		try {
			if(bus != null) {
				TopologyLayerPanelElement lay = new TopologyLayerPanelElement(null, CurrentLevel, settings.busRowHeight, TopologyLayerType.BusLayer, bus.getIdentifier());
				lay.busElement = bus;
				if(!bus.isEmptyBus(settings.getTopologyDisplayType())) {
					collectionLayers.add(lay);
				}
			}
		}
		catch (Exception e) {
			// swallow exception, print it on log and continue
			LOGGER.error("Error while building topology layout: " + e.getMessage(), e);
		}
	}
    
	/**
	 * Drains the leading ECU entries and splits them into gateways and non-gateways. When gateways
	 * exist, they form one layer, each gateway group's unseen buses are queued, and the
	 * non-gateways go back to the tail behind those buses.
	 */
	private void buildEcuLayer(List<TopologyElement> queueElements, int CurrentLevel, List<String> DoneElements) {
		try {
			List<TopologyElement> gw = Lists.newArrayList();
			List<TopologyElement> l = Lists.newArrayList();

			// Accumulate gateways at position 0 in queue
			while (!queueElements.isEmpty() && queueElements.get(0).type.equals(TopologyElementType.Ecu)) {
				if (queueElements.get(0).isGateway) {
					gw.add(queueElements.get(0));
				} else {
					l.add(queueElements.get(0));
				}
				queueElements.remove(0);
			}

			if (!gw.isEmpty()) {
				// Add all found gateways to one layer
                int rowHeight = gw.get(0).name.equals(this.entryGateway) ? 50 : settings.ecuRowHeight;
				TopologyLayerPanelElement lay = new TopologyLayerPanelElement(null, CurrentLevel, rowHeight, TopologyLayerType.EcuLayer, "Gateway Layer");

	            for (TopologyElement gateway : gw) {
					TopologyDataElementCanGroup cg = collectionCanGroup.get(gateway.name);
					if (cg != null) {
						lay.canGroupElements.add(cg);
						for (TopologyDataElementBus teb : cg.getAssociatedBuses()) {
							if (teb == null) {
								LOGGER.error("Empty bus (null): " + cg.getPskName());
							}
							else {
								if (!DoneElements.contains(teb.getIdentifier()) && !listHasTopologyElementWithName(queueElements, teb.getIdentifier())) {
									queueElements.add(new TopologyElement(teb.getIdentifier(), TopologyElementType.Bus, false));
								}
							}
						}
						// A gateway is marked done only when its group exists.
						DoneElements.add(gateway.name);
					}
	            }
				
				collectionLayers.add(lay);
				queueElements.addAll(l);
			}
		}
		catch (Exception e) {
			// swallow exception, print it on log and continue
			LOGGER.error("Error while building topology layout: " + e.getMessage(), e);
		}
		
	}
	
	/**
	 * For every bus-group pair, the group's valid filtered ECU is connected if it is a gateway;
	 * without such an ECU, the group itself is connected if it is a visual gateway. Both ends need
	 * known positions, so call this after placement and only once per init(), because the list is
	 * never cleared here.
	 */
	public void calculateConnections() {

		for (TopologyDataElementBus bus : collectionBus.values()) {
			for (TopologyDataElementCanGroup canGroup : bus.getAssociatedCanGroups()) {
				final TopologyDataElementEcu ecu = canGroup.getValidFilteredEcu();
				
				if (ecu != null) {
					if (ecu.isGateway() && ecu.isPositionKnown() && bus.isPositionKnown()) {
						TopologyConnection conect = new TopologyConnection(ecu, bus, collectionConnections, settings);
						collectionConnections.add(conect);
					}
				} else {
					if (canGroup.isVisualGateway() && canGroup.isPositionKnown() && bus.isPositionKnown()) {
						TopologyConnection conect = new TopologyConnection(canGroup, bus, collectionConnections, settings);
						collectionConnections.add(conect);
					}
				}
			}
		}
	}
	
	/**
	 * Linear scan that stops at the first element whose name matches.
	 */
	private boolean listHasTopologyElementWithName(List<TopologyElement> list, String name) {
		boolean rv = false;
		for (TopologyElement te : list) {
			if (te.name.equals(name)) {
				rv = true;
				break;
			}
		}
		return rv;
	}

	/**
	 * Keeps only DTCs whose status is active-and-stored, stored or present, and picks the status
	 * text in that priority from text blocks; null statuses are skipped. A repeated identifier for
	 * one ECU keeps the last DTC. On any exception the entries collected so far are returned.
	 */
	private Map<String, Map<String, TopologyDtcHelper>> getDtcList(ShortTestTool stt) {
		Map<String, Map<String, TopologyDtcHelper>> eMap = Maps.newHashMap();

		try {
			List<DtcContainer> containerList = stt.getDtcContainerList();

			if(containerList != null) {
				for(DtcContainer container : containerList) {
					String ecuName = container.getDiogenesName();
					List<DtcResult> dtcs = container.getDtcs();

					for (DtcResult dtc : dtcs) {
						DtcResultStatus status = dtc.getStatus();
                        if (status == null) {
                            continue;
                        }
                        if(status.isActiveAndStored() || status.isStored() || status.isPresent()){
							String errorCode = dtc.getIdentifier();
							String errorMessage = dtc.getDescriptionHtml();

							DtcResultStatus dtcResultStatus = dtc.getStatus();
							String errorStatusAsString = "";
							
							if(dtcResultStatus.isActiveAndStored()) {
								errorStatusAsString = FuSoKoCommon.getTextBlockAsString("10863");
							} else if(dtcResultStatus.isStored()) {
								errorStatusAsString = FuSoKoCommon.getTextBlockAsString("10862");
							} else if(dtcResultStatus.isPresent()) {
								errorStatusAsString = FuSoKoCommon.getTextBlockAsString("10861");
							}
							
							TopologyDtcHelper tdh = new TopologyDtcHelper(errorCode, errorMessage, errorStatusAsString);
							if (eMap.containsKey(ecuName)) {
								eMap.get(ecuName).put(errorCode, tdh);
							} else {
								Map<String, TopologyDtcHelper> iMap = Maps.newHashMap();
								iMap.put(errorCode, tdh);
								eMap.put(ecuName, iMap);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("Failed to get DTCs!", e);
		}

		return eMap;
	}

	private Color getRandomColor() {
		int minAlpha = 0;
		int maxAlpha = 255;
		
		// Math.random() is below 1, so multiplying by 256 and truncating yields 0 to 255 for each
		// channel.
		int r = (int)(Math.random()*(maxAlpha - minAlpha + 1)) + minAlpha;
		int g = (int)(Math.random()*(maxAlpha - minAlpha + 1)) + minAlpha;
		int b = (int)(Math.random()*(maxAlpha - minAlpha + 1)) + minAlpha;
		
		return new Color(r, g, b);
	}

	public TopologySwingPresenter.NavigateHelper getNavigateHelper() {
		return navigateHelper;
	}

	public PingService getPingService() {
		return this.pingService;
	}

	/**
	 * Unknown IDs are ignored. Collapsing a bus also clears the expand-all setting so it no longer
	 * claims that all buses are open; the change shows after the next init().
	 */
	public void toggleBus(String busID) {
		TopologyDataElementBus bus = this.collectionBus.get(busID);
		if (bus != null) {
			boolean newExpandedState = !bus.isExpanded();
			bus.setExpanded(newExpandedState);
			if (!newExpandedState) { // we need to toggle the expand all flag to false
				this.settings.setExpandAllBusses(false);
			}
		}
	}

	/**
	 * Inverts the expand-all setting and applies the new state to every bus, including ones that
	 * were toggled individually.
	 */
	public void toggleExpandAll() {
		boolean newExpandState = !this.settings.isExpandAllBusses();
		this.settings.setExpandAllBusses(newExpandState);
		for (TopologyDataElementBus dataElementBus : this.collectionBus.values()) {
			dataElementBus.setExpanded(newExpandState);
		}
	}

}
