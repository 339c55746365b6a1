/*
 * Copies one control unit's data card values into the tactic's output variables. execute finds the
 * input and output folders and the diogName string, and rejects missing or blank input by
 * reporting an ApplicationDataException to the listener and returning without completing. It then
 * fetches the session's DataCardValues. If they exist, it fills every output variable that is
 * present from the lookups for that name. Otherwise it resets those variables to false or empty.
 * The child names are the public constants, which the manipulator also uses to create the children
 * at design time.
 */
package com.ixtatia.fusoko.datacard.tactic;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.datacard.util.DataCardUtil;
import com.ixtatia.fusoko.variables.array.StringArray;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DataCardValuesTactic extends ContainerTacticSupport implements ComponentChild {
  
  private static final Logger LOGGER = LogManager.getLogger(DataCardValuesTactic.class);
  
  /**
   * These names are matched against the child atoms at run time and are also used by the
   * manipulator to create them, so renaming one changes both sides.
   */
  public static final String SW_NUMBERS = "swNumbers";
  public static final String HW_NUMBER = "hwNumber";
  public static final String SCN_NUMBER = "scnNumber";
  public static final String SCN_NUMBER_INITIAL = "scnNumberInitial";
  
  public static final String SERIAL_NUMBER = "serialNumber";
  
  public static final String DATA_CARD_AVAILABLE = "dataCardAvailable";
  public static final String DIOG_NAME_AVAILABLE = "diogNameAvailable";

  public static final String OUTPUT_FOLDER = "output";
  public static final String DIOG_NAME = "diogName";
  public static final String INPUT_FOLDER = "input";
  
  @Override
  protected Nucleus createNucleus() {
    return new DataCardValuesTacticNucleus();
  }  

  @Override
  public String getXmlTag() {
    return "DataCardValuesTactic";
  }

  @Override
  public void execute(TacticContext context, TacticListener listener) {
    
    final SimpleInternalFolder input = FuSoKoCommon.findChild(this, INPUT_FOLDER, SimpleInternalFolder.class);
    final SimpleInternalFolder output = FuSoKoCommon.findChild(this, OUTPUT_FOLDER, SimpleInternalFolder.class);
    
    // On each validation failure the listener gets tacticException and tacticComplete is never
    // called.
    if (input == null || output == null) {
      final String errorMessage = new StringBuilder("Incomplete Data missing input or output folder at URL: ").append(this.getUrlString()).toString();
      LOGGER.error(errorMessage);
      listener.tacticException(
          new ExceptionEvent(this, new ApplicationDataException(this, errorMessage)));
      return;
    }
    final StringVariableAtom diogNameVar = FuSoKoCommon.findChild(input, DIOG_NAME, StringVariableAtom.class);
    
    if (diogNameVar == null) {
      final String errorMessage = new StringBuilder("Incomplete Data missing diogname var at URL: ").append(input.getUrlString()).toString();
      LOGGER.error(errorMessage);
      listener.tacticException(
          new ExceptionEvent(this, new ApplicationDataException(this, errorMessage)));
      return;
    }
    
    final String diogName = diogNameVar.getStringValue();
    
    // The blank check uses the trimmed name, but the untrimmed value is passed to the lookups. A
    // name with surrounding spaces therefore passes this check yet matches no trimmed control unit
    // key.
    if (diogName == null || diogName.trim().length() == 0) {
      final String errorMessage = new StringBuilder("Incomplete Data empty diogname at URL: ").append(diogNameVar.getUrlString()).toString();
      LOGGER.error(errorMessage);
      listener.tacticException(
          new ExceptionEvent(this, new ApplicationDataException(this, errorMessage)));    
      return;
    }

    final BooleanVariableAtom dataCardAvailable = FuSoKoCommon.findChild(output, DATA_CARD_AVAILABLE, BooleanVariableAtom.class);
    final BooleanVariableAtom diogNameAvailable = FuSoKoCommon.findChild(output, DIOG_NAME_AVAILABLE, BooleanVariableAtom.class);
    
    final StringVariableAtom serialNumber = FuSoKoCommon.findChild(output, SERIAL_NUMBER, StringVariableAtom.class);
    final StringVariableAtom hwNumber = FuSoKoCommon.findChild(output, HW_NUMBER, StringVariableAtom.class);
    final StringVariableAtom scnNumber = FuSoKoCommon.findChild(output, SCN_NUMBER, StringVariableAtom.class);
    final StringVariableAtom scnNumberInitial = FuSoKoCommon.findChild(output, SCN_NUMBER_INITIAL, StringVariableAtom.class);
    final StringArray swNumbers = FuSoKoCommon.findChild(output, SW_NUMBERS, StringArray.class);
    
    
    
    // A null result means no data card is available for this session, which selects the reset
    // branch below.
    DataCardValues values = DataCardUtil.getDataCardValues(getSession());
    
    if (values != null) {
      
      if (dataCardAvailable != null) {
        dataCardAvailable.setBooleanValue(Boolean.TRUE);
      }
      
      if (diogNameAvailable != null) {
        diogNameAvailable.setBooleanValue(values.hasControlUnit(diogName));
      }
      
      if (serialNumber != null) {
        serialNumber.setStringValue(values.getSerialNumber(diogName));
      }
      
      if (hwNumber != null) {
        hwNumber.setStringValue(values.getHardwareNumber(diogName));
      }
      
      if (scnNumber != null) {
        // SCN values are joined with ";", e.g. ["A1","B2"] becomes "A1;B2"; an empty list gives
        // "".
        scnNumber.setStringValue(values.getScnIdentification(diogName).stream().collect(Collectors.joining(";")));
      }
      
      if (scnNumberInitial != null) {
        scnNumberInitial.setStringValue(values.getScnIdentificationInitial(diogName).stream().collect(Collectors.joining(";")));
      }
      
      if (swNumbers != null) {
        // Clearing first keeps numbers from an earlier run from remaining when this unit has fewer
        // or none.
        swNumbers.clearArray();
        values.getSWNumbers(diogName).forEach(number -> swNumbers.addStringFast(number, false));
      }      
    } else {
      
      // Without a data card every present output is reset, so no values from a previous execution
      // survive.
      if (dataCardAvailable != null) {
        dataCardAvailable.setBooleanValue(Boolean.FALSE);
      }
      
      if (diogNameAvailable != null) {
        diogNameAvailable.setBooleanValue(Boolean.FALSE);
      }

      if (serialNumber != null) {
        serialNumber.setStringValue("");
      }
      
      if (hwNumber != null) {
        hwNumber.setStringValue("");
      }
      
      if (scnNumber != null) {
        scnNumber.setStringValue("");
      }
      
      if (scnNumberInitial != null) {
        scnNumberInitial.setStringValue("");
      }
      
      if (swNumbers != null) {
        swNumbers.clearArray();
      }
    } 
    
    // Reached on both the data card and no data card paths, but not after a validation failure.
    listener.tacticComplete(defaultResult);
  }

}
