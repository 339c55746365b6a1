/*
 * Tactic atom that writes one Boolean into every BooleanVariable of each active
 * DAISymptomSelection in a referenced folder, then completes with its default result. Its two
 * settings, the folder reference and the value, are kept in a DebugSymptomEnablerNucleus. Getters
 * read from the nucleus, and setters store into it and fire a property change carrying the old
 * value.
 */
package com.ixtatia.fusoko.xdmopf.symptom;

import com.ixtatia.fusoko.SuppressFBWarnings;
import com.ixtatia.fusoko.xdmopf.complaints.ComplaintsUtil;
import com.ixtatia.fusoko.xdmopf.symptom.selection.DAISymptomSelection;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.InternalFolder;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.cost.Cost;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptomRef;
import com.teradyne.ds.gradex.tactic.Executable;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.value.BooleanVariable;

import java.util.Collection;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Tactic that enables/disables all Symptoms in a given SymptomSelection Folder.
 */
public class DebugSymptomEnabler extends GrAtom implements Executable, ComponentChild, TacticModel {

  private static final Logger LOGGER = LogManager.getLogger(DebugSymptomEnabler.class);

  /**
   * These names label the property change events and must match the names used by the bean info
   * descriptors.
   */
  public static final String PROPERTY_SYMPTOMSELECTIONFOLDER = "symptomSelectionFolder";
  public static final String PROPERTY_NEWSYMPTOMVALUE = "newSymptomValue";

  @Override
  protected Nucleus createNucleus() {
    return new DebugSymptomEnablerNucleus();
  }

  @Override
  public String getXmlTag() {
    return "DAI-DebugSymptomEnabler";
  }

  @Override
  @SuppressFBWarnings(value = "RC_REF_COMPARISON_BAD_PRACTICE_BOOLEAN ")
  public void execute(TacticContext context, TacticListener listener) {
    // If the folder is missing or cannot be resolved, nothing is changed, but completion is still
    // reported below.
    InternalFolder folder = this.getSymptomSelectionFolderAsFolder();
    Boolean newSymptomValue = this.getNewSymptomValue();
    if (folder != null) {
      LOGGER.info(
          new StringBuilder("Setting all Symptoms to: ")
              .append(newSymptomValue)
              .append(" URL: ")
              .append(this.getUrlString())
              .toString());
      // Only active children are visited. Within each selection, every BooleanVariable in its
      // contents is overwritten.
      Collection<DAISymptomSelection> selections =
          folder.getActiveChildren(DAISymptomSelection.class);
      for (DAISymptomSelection selection : selections) {
        LOGGER.debug(
            new StringBuilder("SymptomSelection: ").append(selection.getUrlString()).toString());
        Collection<BooleanVariable> vars = selection.getContents(BooleanVariable.class);
        for (BooleanVariable var : vars) {
          // Boolean.FALSE.equals is false for a null value, so the root is reset only for an
          // explicit false. The root is set before the variable itself, and setting true changes
          // only the variable.
          if (Boolean.FALSE.equals(newSymptomValue)
              && var instanceof SymptomBool) { // we need to reset the whole symptom tree, when we
                                               // set false
            HierarchicalSymptomRef symptomRef = ((SymptomBool) var).getSymptomRef();
            if (symptomRef != null) {
              HierarchicalSymptomRef rootSymptom = ComplaintsUtil.getRootSymptomRef(symptomRef);
              if (rootSymptom != null) {
                rootSymptom.setBooleanValue(newSymptomValue);
              }
            }
          }
          var.setBooleanValue(newSymptomValue);
        }
      }
    }
    // Completes synchronously with defaultResult, whether or not any variable was changed.
    listener.tacticComplete(defaultResult);
  }

  /**
   * Resolves the stored reference to an InternalFolder through getRefObject.
   */
  public InternalFolder getSymptomSelectionFolderAsFolder() {
    return getRefObject(getSymptomSelectionFolder(), InternalFolder.class);
  }

  public Object getSymptomSelectionFolder() {
    return ((DebugSymptomEnablerNucleus) getNucleus()).getSymptomSelectionFolder();
  }

  /**
   * The nucleus returns the value it replaced, which the change event needs as its old value.
   */
  public void setSymptomSelectionFolder(Object symptomSelectionFolder) {
    Object old =
        ((DebugSymptomEnablerNucleus) getNucleus()).setSymptomSelectionFolder(symptomSelectionFolder);
    firePropertyChange(PROPERTY_SYMPTOMSELECTIONFOLDER, old, symptomSelectionFolder);
  }

  /**
   * There is no state to restore, so the given result is handed straight back.
   */
  @Override
  public void setModelState(TacticContext context, TacticResult result, TacticListener listener) {
    listener.tacticComplete(result);
  }

  @Override
  public TacticModel getContextHelpAsTacticModel() {
    return null;
  }

  @Override
  public Cost getCost() {
    return null;
  }

  /**
   * The disabled result and the result list both use the inherited defaults.
   */
  @Override
  public TacticResult getDisabledResult() {
    return defaultResult;
  }

  @Override
  public TacticResult[] getResults() {
    return defaultResults;
  }

  public Boolean getNewSymptomValue() {
    return ((DebugSymptomEnablerNucleus) getNucleus()).getNewSymptomValue();
  }

  public void setNewSymptomValue(Boolean newSymptomValue) {
    Boolean old = ((DebugSymptomEnablerNucleus) getNucleus()).setNewSymptomValue(newSymptomValue);
    firePropertyChange(PROPERTY_NEWSYMPTOMVALUE, old, newSymptomValue);
  }
}
