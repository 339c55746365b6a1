/*
 * Holds the status bar's icon reference and persists it after the superclass data.
 */
package com.ixtatia.fusoko.bigData.xrd;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.statusbar.StatusBarNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class XRDHandoverStatusBarNucleus extends StatusBarNucleus
{
  private Object statusBarIcon;

  public Object getStatusBarIcon()
  {
    return this.statusBarIcon;
  }

  /**
   * Returns the replaced value so the bean can fire a property change with it.
   */
  public Object setStatusBarIcon(Object statusBarIcon)
  {
    Object old = this.statusBarIcon;
    this.statusBarIcon = statusBarIcon;
    return old;
  }

  @Override
  public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
    super.writeObject(out, owner);
    writeReference(out, owner, this.statusBarIcon);
  }

  @Override
  public void readObject(ModelInput in, GrAtom owner) throws IOException {
    super.readObject(in, owner);
    // Reads in the same order that writeObject writes, superclass data first; changing either
    // order breaks stored models.
    this.statusBarIcon = in.readObject(Object.class);
  }
}
