/*
 * Holds the two settings of a DebugSymptomEnabler and saves them with the model. Each setter
 * returns the value it replaces, so the owning atom can fire property changes. writeObject and
 * readObject handle the same fields in the same order.
 */
package com.ixtatia.fusoko.xdmopf.symptom;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class DebugSymptomEnablerNucleus extends Nucleus {

  /**
   * Kept as a reference object and resolved into a folder by
   * DebugSymptomEnabler.getSymptomSelectionFolderAsFolder.
   */
  private Object symptomSelectionFolder;
  /**
   * Null until set. execute then passes null to each variable and skips the root reset.
   */
  private Boolean newSymptomValue;

  public Object getSymptomSelectionFolder() {
    return symptomSelectionFolder;
  }

  public Object setSymptomSelectionFolder(Object symptomSelectionFolder) {
    Object old = this.symptomSelectionFolder;
    this.symptomSelectionFolder = symptomSelectionFolder;
    return old;
  }

  public Boolean getNewSymptomValue() {
    return newSymptomValue;
  }

  public Boolean setNewSymptomValue(Boolean newSymptomValue) {
    Boolean old = this.newSymptomValue;
    this.newSymptomValue = newSymptomValue;
    return old;
  }

  /**
   * After the inherited fields, the order here must mirror readObject: folder, then value.
   * Changing one method without the other breaks the reading of saved models.
   */
  @Override
  public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
    super.writeObject(out, owner);
    writeReference(out, owner, symptomSelectionFolder);
    writeReference(out, owner, newSymptomValue);
  }

  @Override
  public void readObject(ModelInput in, GrAtom owner) throws IOException {
    super.readObject(in, owner);
    this.symptomSelectionFolder = in.readObject(Object.class);
    this.newSymptomValue = in.readObject(Boolean.class);
  }
}
