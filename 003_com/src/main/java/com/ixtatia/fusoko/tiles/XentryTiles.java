/*
 * Tactic that, when executed, registers itself as a presenter model on the context's presentation
 * and hands the caller's listener to a SimplePresenterListener. Its four properties are raw
 * references kept in XentryTilesNucleus. Each setter stores the new value, gets the old one back
 * and fires a property change. Helper getters resolve these references with getRefObject into the
 * symptom ref, the module action function, and lists of module texts and tactic models drawn from
 * the referenced folders.
 */
package com.ixtatia.fusoko.tiles;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.InternalFolder;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.authoring.PresenterItemBean;
import com.teradyne.ds.gradex.function.FunctionModel;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptomRef;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.presentation.PresenterModel;
import com.teradyne.ds.gradex.presentation.SimplePresenterListener;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.Executable;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Presenter model for the tiles. On execution it adds itself as presenter model to the presentation.
 * It references a symptom tree, a folder of module trees, a folder of module texts and a module
 * action tree.
 */
public class XentryTiles extends ContainerTacticSupport implements PresenterModel, Executable {

    private static final Logger LOGGER = LogManager.getLogger(XentryTiles.class);
    public static final String PROPERTY_SYMPTOMTREE = "symptomTree";
    public static final String PROPERTY_MODULTREES = "modulTrees";
    public static final String PROPERTY_MODULTEXTS = "modulTexts";
    public static final String PROPERTY_MODULEACTIONTREE = "moduleActionTree";

    @Override
    protected Nucleus createNucleus() {
        return new XentryTilesNucleus();
    }

    @Override
    public String getXmlTag() {
        return "XentryTiles";
    }

    @Override
    public void execute(TacticContext context, TacticListener listener) throws Exception {
        LOGGER.info("Running XentryTiles: " + getUrlString());
        Presentation p = context.getPresentation();
        // execute returns without calling the listener itself; the listener is passed to
        // SimplePresenterListener together with the presentation and this model.
        p.addPresenterModel(this, new SimplePresenterListener(p, this, listener));
    }

    public Object getSymptomTree() {
        return ((XentryTilesNucleus) getNucleus()).getSymptomTree();
    }

    public void setSymptomTree(Object symptomTree) {
        Object old = ((XentryTilesNucleus) getNucleus()).setSymptomTree(symptomTree);
        // The old value comes from the nucleus setter, so the event carries the reference that was
        // actually replaced.
        firePropertyChange(PROPERTY_SYMPTOMTREE, old, symptomTree);
    }

    public HierarchicalSymptomRef getSymptomTreeAsRef() {
        // Typed form of the stored reference; getSymptomTree returns the raw value as it is kept
        // in the nucleus.
        return getRefObject(getSymptomTree(), HierarchicalSymptomRef.class);
    }

    public Object getModulTrees() {
        return ((XentryTilesNucleus) getNucleus()).getModulTrees();
    }

    public void setModulTrees(Object modulTrees) {
        Object old = ((XentryTilesNucleus) getNucleus()).setModulTrees(modulTrees);
        firePropertyChange(PROPERTY_MODULTREES, old, modulTrees);
    }

    public Object getModulTexts() {
        return ((XentryTilesNucleus) getNucleus()).getModulTexts();
    }

    public void setModulTexts(Object modulTexts) {
        Object old = ((XentryTilesNucleus) getNucleus()).setModulTexts(modulTexts);
        firePropertyChange(PROPERTY_MODULTEXTS, old, modulTexts);
    }

    public Collection<String> getRawTexts() {
        // A new list is built on every call; if modulTexts does not resolve to an InternalFolder,
        // the list stays empty.
        Collection<String> texts = new ArrayList();
        InternalFolder textFolder = getRefObject(getModulTexts(), InternalFolder.class);
        if (textFolder != null) {
            // collect the localised HTML text of each active presenter item
            Collection<PresenterItemBean> items = textFolder.getActiveChildren(PresenterItemBean.class);
            for (PresenterItemBean item : items) {
                // Items without a message text are skipped, so the result can be shorter than the
                // number of active items. Each kept text is localised as HTML with this atom
                // passed as the argument.
                MessageModel text = item.getTextAsMessage();
                if (text != null) {
                    String localisedText = text.getLocalisedHtml(this);
                    LOGGER.info("Adding text: " + localisedText);
                    texts.add(localisedText);
                }
            }
        }
        return texts;
    }

    public Collection<TacticModel> getModulTacticModels() {
        Collection<TacticModel> models = new ArrayList();
        // Same pattern as getRawTexts: an unresolved folder gives an empty list, never null.
        InternalFolder treesFolder = getRefObject(getModulTrees(), InternalFolder.class);
        if (treesFolder != null) {
            // only active tactic models that are atoms
            Collection<TacticModel> col = treesFolder.getActiveChildren(TacticModel.class);
            for (TacticModel model : col) {
                // Active children that implement TacticModel but are not a GrAtom are dropped; for
                // example, a folder with three active models, one of which is not an atom, yields
                // two.
                if (model instanceof GrAtom) {
                    LOGGER.info("Adding modul tree: " + ((GrAtom) model).getUrlString());
                    models.add(model);
                }
            }
        }
        return models;
    }

    /**
     * @return the stored reference to the module action tree
     */
    public Object getModuleActionTree() {
        return ((XentryTilesNucleus) getNucleus()).getModuleActionTree();
    }

    public FunctionModel getModulActionTreeAsFunction() {
        // Typed view of the module action reference as a FunctionModel, resolved through
        // getRefObject.
        return getRefObject(getModuleActionTree(), FunctionModel.class);
    }

    public void setModuleActionTree(Object moduleActionTree) {
        Object old = ((XentryTilesNucleus) getNucleus()).setModuleActionTree(moduleActionTree);
        firePropertyChange(PROPERTY_MODULEACTIONTREE, old, moduleActionTree);
    }
}
