/*
 * Edits DataCardValuesTactic at authoring time. When initialised in design mode on a container
 * atom, it creates the child layout that execute looks up. That layout is an input folder holding
 * the diogName string, and an output folder holding two booleans defaulting to false, the serial,
 * SCN, initial SCN and hardware strings, and the software number array. All names come from the
 * tactic's constants. getInsertClasses extends the inherited insertable types with the four child
 * kinds used here.
 */
package com.ixtatia.fusoko.datacard.tactic;

import com.ixtatia.fusoko.common.FuSoKoCommonAuthoring;
import com.ixtatia.fusoko.variables.array.StringArray;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.base.Model;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportManipulator;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.beans.Beans;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DataCardValuesTacticManipulator extends ContainerTacticSupportManipulator {
  
  private static final Logger LOGGER = LogManager.getLogger(DataCardValuesTacticManipulator.class);
  
  @Override
  public void initialise(EditContext context) {
    super.initialise(context);
    
    // Children are generated only at design time and only for container atoms; at run time
    // initialise does nothing beyond the superclass.
    if (Beans.isDesignTime() && atom instanceof ContainerAtom) {
      LOGGER.info("Generating child objects");
      createChildren((ContainerAtom) atom);
    }
  }

  private void createChildren(ContainerAtom container) {
    final SimpleInternalFolder input = FuSoKoCommonAuthoring.addToContainer(container, SimpleInternalFolder.class, DataCardValuesTactic.INPUT_FOLDER);
    FuSoKoCommonAuthoring.addToContainer(input, StringVariableAtom.class, DataCardValuesTactic.DIOG_NAME);
    final SimpleInternalFolder output = FuSoKoCommonAuthoring.addToContainer(container, SimpleInternalFolder.class, DataCardValuesTactic.OUTPUT_FOLDER);
    
    final BooleanVariableAtom diogNameAvailable = FuSoKoCommonAuthoring.addToContainer(output, BooleanVariableAtom.class, DataCardValuesTactic.DIOG_NAME_AVAILABLE);
    // The availability flags default to false, matching the value execute writes when no data card
    // exists.
    diogNameAvailable.setDefaultValue(Boolean.FALSE);
    
    final BooleanVariableAtom dataCardAvailable = FuSoKoCommonAuthoring.addToContainer(output, BooleanVariableAtom.class, DataCardValuesTactic.DATA_CARD_AVAILABLE);
    dataCardAvailable.setDefaultValue(Boolean.FALSE);

    // String and array outputs get no explicit default; execute overwrites them on every
    // successful run.
    FuSoKoCommonAuthoring.addToContainer(output, StringVariableAtom.class, DataCardValuesTactic.SERIAL_NUMBER);
    FuSoKoCommonAuthoring.addToContainer(output, StringVariableAtom.class, DataCardValuesTactic.SCN_NUMBER);
    FuSoKoCommonAuthoring.addToContainer(output, StringVariableAtom.class, DataCardValuesTactic.SCN_NUMBER_INITIAL);
    FuSoKoCommonAuthoring.addToContainer(output, StringVariableAtom.class, DataCardValuesTactic.HW_NUMBER);
    FuSoKoCommonAuthoring.addToContainer(output, StringArray.class, DataCardValuesTactic.SW_NUMBERS);    
  }
  
  @Override
  public Set<Class<? extends Model>> getInsertClasses(EditContext context) {
    // The returned set is the superclass set with the registered classes of the folder, boolean,
    // string and string array types added, so these children can be inserted by hand.
    Set<Class<? extends Model>> classes = super.getInsertClasses(context);
    
    classes.addAll(ClassRegistry.getClasses(SimpleInternalFolder.class));
    classes.addAll(ClassRegistry.getClasses(BooleanVariableAtom.class));
    classes.addAll(ClassRegistry.getClasses(StringVariableAtom.class));
    classes.addAll(ClassRegistry.getClasses(StringArray.class));
    return classes;
  }
}
