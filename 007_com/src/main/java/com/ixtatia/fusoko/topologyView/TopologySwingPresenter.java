/*
 * Shows the topology view for an authored tactic item. present() reads the item's parameters and
 * session services and stops early when one is missing, then builds the view data and checks the
 * model-range blacklist. It queues showResult on the Swing event thread, which fills a browser
 * control pane with either the blacklist panel or the topology master frame, plus optional TIPS
 * and WIS buttons. readBlacklist parses an XML file of model ranges with optional change years and
 * compares it with the current model range and the ping service's change year. The fields set in
 * present() are read later by showResult and readBlacklist, so present() must run first.
 */
package com.ixtatia.fusoko.topologyView;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.base.TopologyDisplayType;
import com.ixtatia.fusoko.services.ping.PingService;
import com.ixtatia.fusoko.topologyModel.TopologyData;
import com.ixtatia.fusoko.xdmopf.data.ECUHelperService;
import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.iframe.vehiclecontext.VehicleContext;
import com.beltefen.indiaes.iframe.vehiclecontext.fin.Fin;
import com.beltefen.indiaes.service.interfaces.XentryPlugin;
import com.beltefen.indiaes.service.interfaces.ewanet.EWANETService;
import com.beltefen.indiaes.service.interfaces.web.tips.TIPSService;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.atom.AbstractFolder;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.callTips.CallTipsTactic;
import com.teradyne.ds.gradex.callWis.CallWisTactic;
import com.teradyne.ds.gradex.dtcReader.shortTestTool.ShortTestTool;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.gradex.exception.ApplicationException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.presentation.PresenterResultEvent;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.controls.BrowserPresenterControlPane;
import com.teradyne.ds.gradex.presentation.controls.PresenterControlEvent;
import com.teradyne.ds.gradex.presentation.controls.PresenterControlListener;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.presentation.swing.actions.BrowserAction;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.value.StringValue;
import com.teradyne.ds.swing.WorkButtonGroup;

import java.awt.BorderLayout;
import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class TopologySwingPresenter extends PresenterSupport {
    /**
     * pingService is the session's ping service, set by present(); getAenderungsJahr() reads it.
     */
    static final Logger LOGGER = LogManager.getLogger(TopologySwingPresenter.class);
    /**
     * Created anew in every present() call from the item; showResult and readBlacklist read it
     * afterwards and depend on present() having got that far.
     */
    private TopologyViewSettings topologyViewSettings = null;
    private TopologyData topologyData = null;
    /**
     * Copy of the authored non-null diogName strings; an empty list means overview mode.
     * showResult passes it to the master frame in both modes, while TopologyViewData receives null
     * in overview mode.
     */
    private List<String> dataForFunctionFilter = null;
    private ShortTestTool shortTestTool = null;
    private NavigateHelper navigateHelper = null;
    private PingService pingService = null;
    /**
     * Unchecked cast: a model of any other type throws ClassCastException here.
     * TopologyViewItem.execute registers the item itself as presenter model.
     */
    private TopologyViewItem getMyModel() {
        return (TopologyViewItem)this.getModel();
    }
    /**
     * Liest die authored Parameter des TopologyViewItems.
     * Startet die Berechnung TopologyViewData/TopologyMasterFrame
     */
    @Override
    protected void present() throws ApplicationException {
        final TopologyViewItem topoModel = getMyModel();
        // Either service may be null when the session lacks it; the nulls are passed on unchanged
        // to NavigateHelper and TopologyViewData.
        final ECUHelperService ecuHelperService = FuSoKoCommon.getDiagSessionService(this.getSession(), ECUHelperService.SERVICE_SELECTOR, ECUHelperService.class).orElse(null);
        this.pingService = FuSoKoCommon.getDiagSessionService(this.getSession(), PingService.SERVICE_SELECTOR, PingService.class).orElse(null);
        
        // settings-object for future reuse
        this.topologyViewSettings = new TopologyViewSettings(topoModel);
        
        // subtool for DTCs and possibly subsequent tip-level filtered tools
        shortTestTool = topoModel.getShortTestToolAsTool();
        // Each missing authored input below reports an exception event to the framework and
        // returns, so no view data is built and showResult is never scheduled.
        if (shortTestTool == null) {
            presenterException(new ExceptionEvent(topoModel, new ApplicationDataException(topoModel, "ShortTest data not authored! URL: " + topoModel.getUrlString())));
            return;
        }
        this.navigateHelper = new NavigateHelper(this, this.getPresentation(), ecuHelperService);
        
        this.topologyViewSettings.setModelAndModelRange(readModelAndModelRange());
        
        // Without a model range no data source can be chosen, so the presenter ends at once with
        // the default result rather than with an error.
        if (this.topologyViewSettings.getModelRange() == null) {
            LOGGER.info("Missing model information. Unable to determine data source.");
            notifyResult(TacticModel.defaultResult);
            return; // no data-source --> exit
        }
        
        File globalBusConfiguration = topoModel.getGlobalBusConfigFile();
        if (globalBusConfiguration == null) {
            this.presenterException(new ExceptionEvent(topoModel, new ApplicationDataException(topoModel, "Global CAN-Bus configuration file not authored!")));
            return; // no busconfig --> stop here!
        }
        this.topologyData = new TopologyData(globalBusConfiguration);
        
        // evaluate DiogNames
        AbstractFolder folder = topoModel.getDiogNameFolderAsFolder();
        if (folder == null) {
            presenterException(new ExceptionEvent(topoModel, new ApplicationDataException(topoModel, "DiogName Folder not authored!")));
            return;
        }
        // Only enabled StringValue entries of the folder count, and entries whose string is null
        // are dropped.
        Collection<StringValue> strings = folder.getEnabledContents(StringValue.class);
        Collection<String> diogNames = new ArrayList<String>(strings.size());
        for (StringValue value : strings) {
            String s = value.getStringValue();
            if (s != null)
                diogNames.add(s);
        }

        // Example: a folder with two enabled, non-null diogName entries selects Function mode with
        // both as the filter; an empty folder, or one holding only null strings, selects Overview.
        if (diogNames.isEmpty()) {
            // overview-mode selected
            topologyViewSettings.setTopologyDisplayType(TopologyDisplayType.Overview);
        } else {
            // function-mode selected
            topologyViewSettings.setTopologyDisplayType(TopologyDisplayType.Function);
        }
        this.dataForFunctionFilter = Lists.newArrayList(diogNames);
        
        final TopologyViewData topologyViewData;
        
        // Overview mode passes null as the filter argument, not the empty list; Function mode
        // passes the diogName list.
        if(topologyViewSettings.getTopologyDisplayType().equals(TopologyDisplayType.Overview)) {
            topologyViewData = new TopologyViewData(topologyViewSettings, topologyData, shortTestTool, navigateHelper, ecuHelperService, pingService, null);
        } else {
            topologyViewData = new TopologyViewData(topologyViewSettings, topologyData, shortTestTool, navigateHelper, ecuHelperService, pingService, this.dataForFunctionFilter);
        }
        
        final CallTipsTactic tipsTactic = topoModel.getTipsTacticAsTactic();
        final CallWisTactic wisTactic = topoModel.getWisTacticAsTactic();
        // The blacklist is read here, and only its boolean result reaches showResult.
        final boolean vehicleIsOnBlacklist = readBlacklist(topoModel,this.topologyViewSettings);
        
        // showResult builds Swing components, so it is queued on the event dispatch thread; the
        // captured locals are final, as the lambda requires.
        SwingUtilities.invokeLater(() -> showResult(topologyViewData, tipsTactic, wisTactic, vehicleIsOnBlacklist));
    }

    /**
     * Zeigt das Resultat auf der Presentation
     * 
     * @param topologyViewData
     * @param tipsTactic
     * @param wisTactic
     * @param vehicleIsOnBlacklist
     */
    void showResult(TopologyViewData topologyViewData, CallTipsTactic tipsTactic, CallWisTactic wisTactic, boolean vehicleIsOnBlacklist) {
        // Existing content is cleared first; the new pane is added only at the end, so the error
        // path below leaves the presentation empty.
        this.removeContent();
        
        AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();
        final BrowserPresenterControlPane controlPane = factory.createBrowserPresenterControlPane(this);
        controlPane.setOkEnabled(false);
        controlPane.setOkVisible(-1);
        // okAction ends the presenter with a result event that carries null; notOkAction ignores
        // the event.
        controlPane.addPresenterControlListener(new PresenterControlListener() {
            @Override
            public void okAction(PresenterControlEvent event)
            {
                // Manueller Schluss
                notifyResult(new PresenterResultEvent(this, null));
            }

            @Override
            public void notOkAction(PresenterControlEvent event) {
            }
        });
        
        // button for Tips tactic
        if (tipsTactic != null && isTipsAvailable()) {
            controlPane.add(new CallTipsAction(controlPane, tipsTactic));
        }
        // button for Wis tactic
        if (wisTactic != null && isWISAvailable()) {
            controlPane.add(new CallWISAction(controlPane, wisTactic));
        }
        
        // A blacklisted vehicle gets the blacklist panel instead of the topology; topologyViewData
        // has already been built but is not shown.
        if(vehicleIsOnBlacklist){
            JComponent topologyBlacklistPanel = new TopologyBlacklistPanel(this.topologyViewSettings);
            controlPane.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
            controlPane.add(topologyBlacklistPanel, BorderLayout.CENTER);
        } else {
            // main master frame displaying data
            JComponent frame;
            try {
                frame = new TopologyMasterFrame(this.topologyViewSettings, topologyViewData, this.dataForFunctionFilter, this.navigateHelper);
                controlPane.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
                controlPane.add(frame, BorderLayout.CENTER);
            } catch (ApplicationDataException e) {
             // redirect the error to the framework
             presenterException(this.model, e);
             return; 
            }
        }
        this.addContent(controlPane);
    }

    /**
     * Hilfs ModelRange Ermittelung (e.g.: "BR213"). A missing entry indicates that no data was found.
     */
    public Map<String, String> readModelAndModelRange() {
        // Keys are "modelRange" and "model". Each is put only when a non-null value is found, so a
        // missing vehicle context yields an empty map.
        Map<String, String> result = Maps.newHashMap();
        
        VehicleContext vehicleContext = IntegrationFrameManager.getInstance().getVehicleContext();
        if (vehicleContext != null) {
            // --> modelRange is vehicleContext.getModelRange();
            String modelRange = vehicleContext.getModelRange();
            if (modelRange != null) {
                result.put("modelRange", modelRange);
            } else {
                LOGGER.warn("ModelRange not yet available yet");
            }
            
            // --> if VehicleContext provide me the information of the vehicle by VIN or at least the model list 
            Fin fin = vehicleContext.getVin();
            // The VIN's model takes precedence, and the model list is used only when there is no
            // VIN at all. A VIN whose model is null leaves "model" unset even if a model list
            // exists.
            if (fin != null) {
                String modelTmp = fin.getModel();
                if (modelTmp != null) {
                    result.put("model", modelTmp);
                } else {
                    LOGGER.warn("Model not yet available yet from VIN");
                }
            } else {
                // otherwise, we may take the model from getModelList, most probably its set as there is no VIN 
                String[] modelList = vehicleContext.getModelList();
                if (modelList != null && modelList.length > 0) {
                    // take the first model as this is the important one
                    String modelTmp = modelList[0]; 
                    if (modelTmp != null) {
                        result.put("model", modelTmp);
                    } else {
                        LOGGER.warn("Model not yet available from VehicleContext ModelList");
                    }
                }
            }
        }
        
        LOGGER.info("Model: "+result.get("model")+" modelRange: "+result.get("modelRange"));
        
        return result;
    }
    
    /**
     * Returns true when the vehicle's model range is blocked. Example: entries BR213 with years
     * 2019 and 2020, and BR205 without years. Model range BR213 with change year 2020 gives true,
     * and with 2018 gives false. BR205 gives true for any year, and BR222 gives false. Any parse,
     * I/O or number error also gives true.
     */
    public boolean readBlacklist(TopologyViewItem topoModel,TopologyViewSettings settings){
        final String baureihe = settings.getModelRange();
        File brBlacklistFile = topoModel.getBrBlacklistFile();
        if (brBlacklistFile == null) {
            // With no authored file, the default path of the setting topologyView.brBlacklist is used
            // (else a fixed one). If that file is missing, parse throws an IOException, and the
            // catch below treats the vehicle as blacklisted.
            brBlacklistFile = new File(FuSoKoCommon.getSystemSetting("topologyView.brBlacklist", "C:/star/India/Workspace/Mappings/TopologyView_BR_Blacklist.xml"));
            LOGGER.error("Using default file. Check authoring! URL: " + topoModel.getUrlString());
        }
 
        // <br> <<Aenderungsjahre>> 
        HashMap<String, List<Integer>> blacklist = Maps.newHashMap();
        // The factory is configured before the builder is created; settings made afterwards would
        // not reach the builder.
        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
 
        try {
        	LOGGER.info("Blacklist File: "+brBlacklistFile.getAbsolutePath());
            // no external entities
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbFactory.setExpandEntityReferences(false);
            DocumentBuilder dBuilder;
            dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(brBlacklistFile);
            doc.getDocumentElement().normalize();
 
            // Every baureihe element anywhere in the document is read. If two of them have the
            // same value, the later one replaces the earlier one in the map.
            NodeList brList = doc.getElementsByTagName("baureihe");
             
            for (int temp = 0; temp < brList.getLength(); temp++) {
                Node brNode = brList.item(temp);
                 
                if (brNode.getNodeType() == Node.ELEMENT_NODE) {
                    Element brElement = (Element) brNode;
                    //Anlegen einer Element Liste, fuer Baureihen
                    // <baureihe>
                    NodeList brValue = brElement.getElementsByTagName("value");
                    //Baureihen haben nur einen Wert
                    String brValueString = "";
                    if (brValue.getLength() > 0) {
                    	//und zwar den ersten in der Liste
                    	brValueString = brValue.item(0).getTextContent();
                    }
                    
                    List<Integer> aejValueList = Lists.newArrayList();
                    // <<aenderungsjahre>> 
                        NodeList aejList = brElement.getElementsByTagName("aenderungsjahre");
                        for (int temp2 = 0; temp2 < aejList.getLength(); temp2++) {
                            Node aejNode = aejList.item(temp2);
                        	
                            if (aejNode.getNodeType() == Node.ELEMENT_NODE) {
                                Element aejElement = (Element) aejNode;
                             // <aej>
                                NodeList aejValue = aejElement.getElementsByTagName("aej");
                                if (aejValue.getLength() > 0) {
                                	for(int temp3 = 0;temp3 < aejValue.getLength();temp3++){
                                		//Aenderungsjahre intern als int speichern
                                		String aejValueString = aejValue.item(temp3).getTextContent();
                                		// Surrounding whitespace is trimmed. Text that is still no
                                		// number throws NumberFormatException, which the catch
                                		// below treats like an invalid file.
                                		Integer aejValueInteger = Integer.valueOf(aejValueString.trim());
                                		aejValueList.add(aejValueInteger);
                                	}
                                }
                            }
                        }
                        
	              //Wenn Aenderungsjahre vorhanden sind, werden sie in die HashMap gespeichert
                    if (!(aejValueList.isEmpty())){
                    	blacklist.put(brValueString,aejValueList);
                     //Die Key spalte wird als Baureihen Liste genutzt
                    }else{
                    //Wenn keine vorhanden sind, wird die HashMap ohne Aenderunggsjahre erweitert
                        blacklist.put(brValueString,null);
                    }
                }
            }
        }catch (SAXException | IOException | ParserConfigurationException | NumberFormatException e) {
        	LOGGER.error("Blacklist.xml data is invalid! Treating vehicle as blacklisted", e);
            return true;
        }
        
        //Wenn Änderungsjahr signatur vorhanden ist
        int aenderungsJahr = getAenderungsJahr();
        
        // A listed range with years is blocked only for those years, a listed range without years
        // is always blocked, and an unlisted range is never blocked.
        if(blacklist.containsKey(baureihe) ){
        	if(blacklist.get(baureihe)!= null){
        		if(blacklist.get(baureihe).contains(aenderungsJahr)){
                	return true;
        		}else{
                	return false;
        		}
        	}else{
        		return true;
        	}
        }else{
        	return false;
        }
    }
    
    /**
     * Delegates to the ping service's topology validity. Integer.MAX_VALUE stands in when no ping
     * service was found in present(), or before present() has run.
     */
    private int getAenderungsJahr() {
        if (pingService != null) {
            return this.pingService.getTopoValidity().getAenderungsJahr();
        } else {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * erzeugt ein Objekt, da die navigateTo-funktionen verschiedene Superklassen
     * benötigen, Kapselung benötigt also wiederum die verschiedenen Elternklassen
     */
    class NavigateHelper {
        private final PresenterSupport presenterSupport;
        private final SwingPresentation swingPresentation;
        private final ECUHelperService ecuHelperService;
        public NavigateHelper(PresenterSupport ps, SwingPresentation sp, ECUHelperService ecuHelperService) {
            this.presenterSupport = ps;
            this.swingPresentation = sp;
            this.ecuHelperService = ecuHelperService;
        }

        public void navigateTo(String diogName) {
            if (this.ecuHelperService != null) {
                this.ecuHelperService.navigateTo(diogName, this.swingPresentation, this.presenterSupport);
            }
        }
    }

    /**
     * @return true if IFRAME is available and indicates button is enabled
     */
    private boolean isWISAvailable() {
        return isServiceAvailable("WISService",  EWANETService.class);
    }
    /**
     * @return true if IFRAME is available and indicates button is enabled
     */
    private boolean isTipsAvailable() {
        return isServiceAvailable("TIPSService", TIPSService.class);
    }
    /**
     * Looks the service up by name and class through the integration frame. A missing service is
     * logged and counts as unavailable; otherwise the service's own isAvailable() decides.
     */
    private <T extends XentryPlugin> boolean isServiceAvailable(String serviceName, Class<T> xentryServiceClazz) {
        XentryPlugin xentryService = (XentryPlugin) IntegrationFrameManager.getInstance().getServiceSafe(serviceName, xentryServiceClazz);
        if (xentryService != null) {
            return xentryService.isAvailable();
        } else {
            LOGGER.info("Service not found: "+serviceName+" class: "+xentryServiceClazz);
        }
        return false;
    }
    
    /**
     * button to trigger tips-tactic
     */
    public final class CallTipsAction extends BrowserAction {
        final CallTipsTactic callTipsTactic;
        private static final long serialVersionUID = 1L;
        public CallTipsAction(WorkButtonGroup buttonGroup, CallTipsTactic callTipsTactic) {
            super(buttonGroup, FuSoKoCommon.getTextBlockAsString("372623-73", "TIPS"));
            this.callTipsTactic = callTipsTactic;
            this.putValue("mergeOrder", 4);
            this.setEnabled(true);
            // getIcon(1) may return null, and the action then keeps no icon.
            Image icon = this.callTipsTactic.getIcon(1);
            if (icon != null) {
                this.setIcon(new ImageIcon(icon));
            }
        }
        @Override
        public void run() {
            LOGGER.info("Button pressed");
            // The tactic runs via WorkUtilities.runLater, not directly in the handler. Thrown and
            // reported failures alike are only logged and never reach the presenter.
            WorkUtilities.runLater(new Runnable() {
                @Override
                public void run() {
                    if (callTipsTactic != null) {
                        try {
                            // context needs to indicate failure to start tips-tool
                            callTipsTactic.execute(getTacticContext(), new TacticListener() {
                                @Override
                                public void tacticException(ExceptionEvent event) {
                                    LOGGER.error("Failed to call Tips");
                                }
                                @Override
                                public void tacticComplete(TacticResult result) {
                                    LOGGER.info("Finished calling Tips");
                                }});
                        } catch (Exception ex) {
                            // log error if thrown
                            LOGGER.error("Failed to call Tips", ex);
                        }
                    } 
                }});
        }
    }
    /**
     * button to trigger wis-tactic
     */
    public final class CallWISAction extends BrowserAction {
        final CallWisTactic callWisTactic;
        private static final long serialVersionUID = 1L;
        public CallWISAction(WorkButtonGroup buttonGroup, CallWisTactic callWisTactic) {
            super(buttonGroup, FuSoKoCommon.getTextBlockAsString("372623-71", "WIS"));
            this.callWisTactic = callWisTactic;
            this.putValue("mergeOrder", 5);
            this.setEnabled(true);
            Image icon = this.callWisTactic.getIcon(1);
            if (icon != null) {
                this.setIcon(new ImageIcon(icon));
            }
        }
        @Override
        public void run() {
            LOGGER.info("Button pressed");
            // As with TIPS, execution is deferred through runLater, and the listener only logs the
            // outcome.
            WorkUtilities.runLater(new Runnable() {
                @Override
                public void run() {
                    if (callWisTactic != null) {
                        try {
                            // context needs to indicate failure to start wis-tool
                            callWisTactic.execute(getTacticContext(), new TacticListener() {
                                @Override
                                public void tacticException(ExceptionEvent event) {
                                    LOGGER.error("Failed to call WIS");
                                }
                                @Override
                                public void tacticComplete(TacticResult result) {
                                    LOGGER.info("Finished calling WIS");
                                }});
                        } catch (Exception ex) {
                            // log error if thrown
                            LOGGER.error("Failed to call WIS", ex);
                        }
                    }
                }});
        }
    }

}
