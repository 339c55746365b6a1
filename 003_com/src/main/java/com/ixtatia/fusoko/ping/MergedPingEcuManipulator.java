package com.ixtatia.fusoko.ping;

import com.teradyne.ds.gradex.atom.ContainerAtomManipulator;
import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.service.checking.DefaultCheckError;

import java.util.Collection;
import java.util.Set;

/**
 * Custom manipulator for the base in order to enable insertion of ping classes.
 * 
 */
public class MergedPingEcuManipulator extends ContainerAtomManipulator {

  /**
   * Returns a collection with all insertable classes for the general base.
   * 
   * @param ctx the edit context
   * @return all insertable classes
   */
  public Set getInsertClasses(EditContext ctx) {
    Set classes = super.getInsertClasses(ctx);
    // Adds every registered PingEcu class to the inherited insertable classes, so ping children
    // can be inserted.
    classes.addAll(ClassRegistry.getClasses(PingEcu.class));
    return classes;
  }

  @Override
  protected void check() {
    super.check();
    // The cast assumes this manipulator is only attached to MergedPingEcu atoms.
    MergedPingEcu mergedPingEcu = (MergedPingEcu) atom;
    Collection<PingEcu> pingChildren =
        mergedPingEcu.getContents(PingEcu.class);
    // Disabled children still count here, so a node whose children are all disabled passes the
    // check.
    if (pingChildren.isEmpty()) {
      addError(DefaultCheckError.createError("SOLLIST_18", mergedPingEcu,
          "Needs at least one child of type PingEcu", 0));
    }
  }

}
