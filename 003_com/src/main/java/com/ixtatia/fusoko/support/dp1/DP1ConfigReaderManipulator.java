package com.ixtatia.fusoko.support.dp1;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.InternalFolder;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dNumberResponseParameter;
import com.teradyne.ds.gradex.service.checking.DefaultCheckError;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportManipulator;

import java.util.Collection;
import java.util.Set;

/**
 * Manipulator to validate DP1ConfigReader atom. The manipulator also provides
 * methods and mechanism to add DP1Ecu atoms.
 */

public class DP1ConfigReaderManipulator extends ContainerTacticSupportManipulator {

  /** DP1 services folder comment. */
  private static final String DP1_SERVICE_FOLDER_COMMENT = "Place all DP1 Services in this folder";
  
  /**
   * Returns an atom from the provided parent with the same identifier as the one provided.
   * 
   * @param parent atom from which childrens are gathered.
   * @param identifier of the child atom.
   * @param atomClazz class of the children to look at.
   * @return a child from the parent with the same identifier as the one supplied.
   */
  private GrAtom getContentItem(final ContainerAtom parent, final String identifier,
      final Class atomClazz) {
    // Only children of atomClazz are searched; the first with a matching identifier wins, and null
    // means none matched. identifier must not be null, since equals is called on it.
    final Collection<GrAtom> contents = parent.getChildren(atomClazz);
    for (final GrAtom atom : contents) {
      if (identifier.equals(atom.getIdentifier())) {
        return atom;
      }
    }
    return null;
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see com.teradyne.ds.gradex.tactic.ContainerTacticSupportManipulator#check()
   */
  @Override
  public void check() {
    super.check();
    final DP1ConfigReader dp1ConfigReader = (DP1ConfigReader) atom;

    // Check 'DP1_Services' folder presence
    final InternalFolder dp1ServiceFolder = (InternalFolder) getContentItem(dp1ConfigReader,
        "DP1_Services", InternalFolder.class);

    // Without the folder the remaining checks are skipped, so a missing folder yields this single
    // error.
    if (dp1ServiceFolder == null) {
      addError(DefaultCheckError.createError("SOLLIST_13", dp1ConfigReader,
          "'DP1_Services' folder is missing.", 0));
      // return, as with no "DP1_Services" folder nothing else can be done
      return;
    }

    // Check the contents of 'DP1 Services'
    final Collection<ICAsam3dNumberResponseParameter> requests =
        dp1ServiceFolder.getContents(ICAsam3dNumberResponseParameter.class);
    // An empty services folder is reported, but checking goes on.
    if (requests.isEmpty()) {
      addError(DefaultCheckError.createError("SOLLIST_14", dp1ConfigReader,
          "DP1_Services is empty", 1));
    }

    // Check for presence of at least one DP1Ecu atom
    if (dp1ConfigReader.getContents(DP1Ecu.class).size() == 0) {
      // Returning here skips the ping/GUI and response ID checks, which only apply when there are
      // DP1Ecu children.
      addError(DefaultCheckError.createError("SOLLIST_15", dp1ConfigReader,
          "Must have DP1Ecu childs", 0));
      // return, as everything depends on a set of DP1Ecu childs
      return;
    }

    // Check if ping is enabled when GUI is displayed
    if (!dp1ConfigReader.getPing() && dp1ConfigReader.getShowGUI()) {
      // Showing the GUI while ping is off is reported as an error.
      addError(DefaultCheckError.createError("SOLLIST_16", dp1ConfigReader,
          "GUI needs ping = true", 0));
    }

    //Check DP1 Ecu response IDs
    checkDP1Ecus(dp1ConfigReader);

  }

/**
 * Checks that every DP1 Ecu has a response ID when ping is enabled.
 * @param dp1ConfigReader to check.
 */
private void checkDP1Ecus(final DP1ConfigReader dp1ConfigReader) {
  final Collection<DP1Ecu> dp1EcuAtoms = dp1ConfigReader.getContents(DP1Ecu.class);
  final boolean ping = dp1ConfigReader.getPing();

  for (final DP1Ecu dp1Ecu : dp1EcuAtoms) {
    // Response IDs are required only when ping is on. A null ID and a zero-length array both fail,
    // and each ECU gets its own error.
    if (ping && (dp1Ecu.getResponseID() == null || dp1Ecu.getResponseID().length == 0)) {
      getCheckContext().addError(dp1Ecu,
          DefaultCheckError.createError("SOLLIST_17", dp1Ecu, "Response ID not set", 0));
    }
  }
}

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.teradyne.ds.gradex.tactic.ContainerTacticSupportManipulator#initialise(com.teradyne.ds.gradex
   * .base.features.EditContext)
   */
  @Override
  public void initialise(final EditContext context) {
    super.initialise(context);
    final DP1ConfigReader dp1ConfigReader = (DP1ConfigReader) atom;
    
    // creation of internal folder at the initialisation stage
    final SimpleInternalFolder folder = new SimpleInternalFolder();
    // check() looks this folder up by the identifier "DP1_Services" and the type InternalFolder,
    // so both must stay in step with it.
    folder.setIdentifier("DP1_Services");
    folder.setPersistent(true);
    folder.setComment(DP1_SERVICE_FOLDER_COMMENT);
    // Typed to the same parameter class that check() counts in the folder.
    folder.setType(ICAsam3dNumberResponseParameter.class);
    dp1ConfigReader.add(folder);
  }
  
  
  @Override
  public Set getInsertClasses(final EditContext context) {

    final Set classes = super.getInsertClasses(context);
    // Lets folders and DP1Ecu atoms be inserted, in addition to whatever the superclass allows.
    classes.addAll(ClassRegistry.getClasses(InternalFolder.class));
    classes.addAll(ClassRegistry.getClasses(DP1Ecu.class));

    return classes;

  }

}
