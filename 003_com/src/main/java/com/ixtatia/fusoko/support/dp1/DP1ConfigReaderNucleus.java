package com.ixtatia.fusoko.support.dp1;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * Nucleus for DP1ConfigReader.
 */
public class DP1ConfigReaderNucleus extends ContainerTacticSupportNucleus {

  /** flag to show the GUI */
  private boolean showGUI;

  /** flag to use ping */
  private boolean ping;

  /** link to the asam3d service */
  private Object asam3dLink;

  /**
   * Gets the member variable 'showGUI'.
   * 
   * @return the member variable 'showGUI'.
   */
  public boolean getShowGUI() {
    return showGUI;
  }

  /**
   * Sets the member variable 'showGUI'.
   * 
   * @param showGUI the showGUI to set
   * @return boolean - the previous value of 'showGUI'.
   */
  public boolean setShowGUI(final boolean showGUI) {
    final Boolean oShowGUI = this.showGUI;
    this.showGUI = showGUI;
    return oShowGUI;
  }

  /**
   * Gets the member variable 'ping'.
   * 
   * @return the member variable 'ping'.
   */
  public boolean getPing() {
    return ping;
  }

  /**
   * Sets the member variable 'ping'.
   * 
   * @param ping the ping to set
   * @return boolean - the previous value of 'ping'.
   */
  public boolean setPing(final boolean ping) {
    final boolean oPing = this.ping;
    this.ping = ping;
    return oPing;
  }

  /**
   * Gets the member variable 'asam3dLink'.
   * 
   * @return the member variable 'asam3dLink'.
   */
  public Object getAsam3dLink() {
    return asam3dLink;
  }

  /**
   * Sets the member variable 'asam3dLink'.
   * 
   * @param asam3dLink the asam3dLink to set
   * @return Object - the previous value of 'asam3dLink'.
   */
  public Object setAsam3dLink(final Object asam3dLink) {
    final Object oAsam3dLink = this.asam3dLink;
    this.asam3dLink = asam3dLink;
    return oAsam3dLink;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus#writeObject(com.teradyne.ds.io.
   * ModelOutput, com.teradyne.ds.gradex.atom.GrAtom)
   */
  @Override
  public void writeObject(final ModelOutput out, final GrAtom atom) throws IOException {
    super.writeObject(out, atom);
    // Field order here must match readObject exactly: superclass data, showGUI, ping, then the
    // asam3dLink reference. Reordering makes saved models read back into the wrong fields.
    out.writeBoolean(showGUI);
    out.writeBoolean(ping);
    writeReference(out, atom, asam3dLink);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus#readObject(com.teradyne.ds.io.
   * ModelInput, com.teradyne.ds.gradex.atom.GrAtom)
   */
  @Override
  public void readObject(final ModelInput in, final GrAtom atom) throws IOException {
    super.readObject(in, atom);
    // Read in the same order that writeObject writes them.
    showGUI = in.readBoolean();
    ping = in.readBoolean();
    // Written through writeReference but read back with readObject.
    asam3dLink = in.readObject(Object.class);
  }
}
