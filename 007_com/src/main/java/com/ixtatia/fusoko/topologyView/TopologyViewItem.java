/*
 * Defines the authored tactic item behind the topology view. It keeps its parameters in a
 * TopologyViewItemNucleus and exposes each one as a raw getter and setter plus a typed accessor
 * for a folder, file, tool, tactic or string, which TopologySwingPresenter reads. Executing the
 * item computes nothing itself: it registers the item as a presenter model on the context's
 * presentation, and a SimplePresenterListener links the presentation back to the caller's
 * listener. Every setter swaps the value in the nucleus and fires a property change with the old
 * and new value under the matching property name.
 */
package com.ixtatia.fusoko.topologyView;

import com.teradyne.ds.gradex.atom.AbstractFolder;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.base.Named;
import com.teradyne.ds.gradex.beans.FileObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.StringObjectPropertyDescriptor;
import com.teradyne.ds.gradex.callTips.CallTipsTactic;
import com.teradyne.ds.gradex.callWis.CallWisTactic;
import com.teradyne.ds.gradex.dtcReader.shortTestTool.ShortTestTool;
import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.presentation.SimplePresenterListener;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

import java.io.File;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TopologyViewItem  extends ContainerTacticSupport implements Named {

    private static final Logger LOGGER = LogManager.getLogger(TopologyViewItem.class);

    /**
     * The property names serve both the change events and the file and string descriptors that
     * read values back, so each must match the name the descriptors look up.
     */
    public static final String PROPERTY_DIOGNAMEFOLDER    = "diogNameFolder";
    public static final String PROPERTY_GLOBALBUSCONFIGURATION = "globalBusConfiguration";
    public static final String PROPERTY_BRBLACKLIST = "brBlacklist";
    public static final String PROPERTY_SHORTTESTTOOL  = "shortTestTool";
    public static final String PROPERTY_WISTACTIC  = "wisTactic";
    public static final String PROPERTY_TIPSTACTIC  = "tipsTactic";
    public static final String PROPERTY_OBDCONNECTORBUS = "obdConnectorBus";
    
    /**
     * Each item keeps its values in its own nucleus, and every accessor below casts getNucleus()
     * to this type.
     */
    protected Nucleus createNucleus() {
        return new TopologyViewItemNucleus();
    }
    
    
    @Override
    public String getXmlTag() {
        return "TOPOLOGY-VIEW-ITEM";
    }
    
    @Override
    public void execute(final TacticContext context, final TacticListener listener) {
        Presentation p = context.getPresentation();
        SimplePresenterListener simplePresenterListener = new SimplePresenterListener(p, this, listener);
        p.addPresenterModel(this, simplePresenterListener);
    }
    
    @Override
    public String getAtomNameAsString() {
        return getName().getLocalisedString();
    }
    
    // ---------- generic TacticSupport functions ------------
    
    public Object getDiogNameFolder() { return ((TopologyViewItemNucleus)getNucleus()).getDiogNameFolder(); }
    public void setDiogNameFolder(Object diogNameFolder) { 
        final Object old = ((TopologyViewItemNucleus)getNucleus()).setDiogNameFolder(diogNameFolder);
        firePropertyChange(PROPERTY_DIOGNAMEFOLDER, old, diogNameFolder);
    }
    /**
     * getRefObject resolves the stored reference to the requested type; the presenter treats a
     * null result as not authored.
     */
    public AbstractFolder getDiogNameFolderAsFolder() {
        return this.getRefObject(this.getDiogNameFolder(), AbstractFolder.class);
    }
    
    public Object getGlobalBusConfiguration() { return ((TopologyViewItemNucleus)getNucleus()).getGlobalBusConfiguration(); }
    public void setGlobalBusConfiguration(Object globalBusConfiguration) { 
        final Object old = ((TopologyViewItemNucleus)getNucleus()).setGlobalBusConfiguration(globalBusConfiguration);
        firePropertyChange(PROPERTY_GLOBALBUSCONFIGURATION, old, globalBusConfiguration);
    }
    /**
     * The file is read through the property descriptor by property name, not from the nucleus
     * directly. The presenter treats null as not authored, or as a fallback to the default
     * blacklist path.
     */
    public File getGlobalBusConfigFile() {
        return FileObjectPropertyDescriptor.getFile(this, PROPERTY_GLOBALBUSCONFIGURATION);
    }

    public Object getBrBlacklist() { return ((TopologyViewItemNucleus)getNucleus()).getBrBlacklist(); }
    public void setBrBlacklist(Object brBlacklist) { 
        final Object old = ((TopologyViewItemNucleus)getNucleus()).setBrBlacklist(brBlacklist);
        firePropertyChange(PROPERTY_BRBLACKLIST, old, brBlacklist);
    }
    public File getBrBlacklistFile() {
        return FileObjectPropertyDescriptor.getFile(this, PROPERTY_BRBLACKLIST);
    }
    
    public Object getShortTestTool() { return ((TopologyViewItemNucleus)getNucleus()).getShortTestTool(); }
    public void setShortTestTool(Object shortTestTool) { 
        final Object old = ((TopologyViewItemNucleus)getNucleus()).setShortTestTool(shortTestTool);
        firePropertyChange(PROPERTY_SHORTTESTTOOL, old, shortTestTool);
    }
    public ShortTestTool getShortTestToolAsTool() {
        return this.getRefObject(this.getShortTestTool(), ShortTestTool.class);
    }
    
    public Object getWisTactic() { return ((TopologyViewItemNucleus)getNucleus()).getWisTactic(); }
    public CallWisTactic getWisTacticAsTactic() {
        return this.getRefObject(this.getWisTactic(), CallWisTactic.class);
    }
    public void setWisTactic(Object wisTactic) { 
        final Object old = ((TopologyViewItemNucleus)getNucleus()).setWisTactic(wisTactic);
        firePropertyChange(PROPERTY_WISTACTIC, old, wisTactic);
    }
    
    public Object getTipsTactic() { return ((TopologyViewItemNucleus)getNucleus()).getTipsTactic(); }
    public CallTipsTactic getTipsTacticAsTactic() {
        return this.getRefObject(this.getTipsTactic(), CallTipsTactic.class);
    }
    public void setTipsTactic(Object tipsTactic) { 
        final Object old = ((TopologyViewItemNucleus)getNucleus()).setTipsTactic(tipsTactic);
        firePropertyChange(PROPERTY_TIPSTACTIC, old, tipsTactic);
    }
    
    public Object getObdConnectorBus() { return ((TopologyViewItemNucleus)getNucleus()).getObdConnectorBus(); }
    /**
     * Null and empty values both come back as an empty string with a warning, so callers never
     * receive null.
     */
    public String getObdConnectorBusAsString() {
        String value = StringObjectPropertyDescriptor.getString(this, PROPERTY_OBDCONNECTORBUS);
        if (value == null || "".equals(value)) {
            LOGGER.warn("Property OBDCONNECTORBUS not set");
            return "";
        }
        return value;
    }
    public void setObdConnectorBus(Object obdConnectorBus) { 
        final Object old = ((TopologyViewItemNucleus)getNucleus()).setObdConnectorBus(obdConnectorBus);
        firePropertyChange(PROPERTY_OBDCONNECTORBUS, old, obdConnectorBus);
    }
    
}
