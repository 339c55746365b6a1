/*
 * Builds the child variables that a RunDatasetPreDoc tactic reads and writes when it runs. A
 * session id string sits directly on the tactic, followed by an output folder and a placeholder
 * string. The folder holds the ECU name, the action enumeration, the value, the write and read hex
 * dumps both as strings and as arrays, and the error code and text. Every identifier comes from a
 * constant on the tactic, and execute looks the variables up by those same names.
 */
package com.ixtatia.fusoko.tactic;

import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;
import com.teradyne.ds.gradex.value.integer.IntegerVariableAtom;
import com.teradyne.ds.gradex.value.list.EnumerationVariableAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.util.HashSet;
import java.util.Set;

public class RunDatasetPreDocManipulator extends ContainerTacticSupportManipulatorPreDoc {
    
    /**
     * A new set is built on every call, so a caller changing it cannot affect later calls.
     */
    public Set getInsertClasses(EditContext ec) {
        Set insertClasses = new HashSet();

        insertClasses.add(StringVariableAtom.class);
        insertClasses.add(BooleanVariableAtom.class);
        insertClasses.add(IntegerVariableAtom.class);
        insertClasses.add(EnumerationVariableAtom.class);
        
        return insertClasses;
    }

    public void initialise(EditContext ec) {
        super.initialise(ec);
        
        // The cast relies on this manipulator only ever being attached to a RunDatasetPreDoc atom.
        RunDatasetPreDoc pd = (RunDatasetPreDoc)atom;
        // aqua session id is dynamic
        StringVariableAtom svaAqua = createStringVariable(pd.AQUA_SESSIONID, null, null);
        // execute reads this value and compares it, ignoring case, with the stored session id. An
        // empty value becomes "UNKNOWN" and so fails that check with code -1.
        pd.add(svaAqua);
        
        // OUTPUTFOLDER with QUESTION, FUNCTION and RESULT variables
        SimpleInternalFolder outFolder = createSimpleInternalFolder(pd.OUTPUTFOLDER);
         
        createStringVariable(pd.STRECU, outFolder, null);
        
        // since we have to create the flow-control Enumeration variable,
        // which has only pairs (identifictaion, value)
        // create an EnumerationVariableAtom here
        EnumerationVariableAtom enumAction = new EnumerationVariableAtom();
        // execute selects one of the boolean children below through setEnumerationVariable, using
        // this identifier and one of the ENUM names, so each ENUM constant it uses needs a child
        // here.
        enumAction.setIdentifier(pd.STRACTION);
        enumAction.setPersistent(true);
        
        createBooleanVariable(pd.ENUMFLASH, enumAction, null);
        createBooleanVariable(pd.ENUMCOD, enumAction, null);
        createBooleanVariable(pd.ENUMHWOUT, enumAction, null);
        createBooleanVariable(pd.ENUMHWIN, enumAction, null);
        createBooleanVariable(pd.ENUMROUTINE, enumAction, null);
        // The default option is set at the start of every run, and again for settings of unknown
        // type.
        createBooleanVariable(pd.ENUMDEFAULT, enumAction, null);
        
        // add the variable to the folder
        outFolder.add(enumAction);
        
        createStringVariable(pd.STRVALUE, outFolder, null);

        createStringVariable(pd.STRHEXDUMPWRITE, outFolder, null);
        // execute clears this array at the start of each run and fills it only for coding
        // settings.
        createStringArray(pd.HEXARRAYWRITE, outFolder);
        
        createStringVariable(pd.STRHEXDUMPREAD, outFolder, null);
        createStringArray(pd.HEXARRAYREAD, outFolder);

        // The code is kept as text, for example "-4" for an unknown order, or the PreDoc error
        // code converted with Integer.toString.
        createStringVariable(pd.STRERRORCODE, outFolder, null);
        createStringVariable(pd.STRERRORTEXT, outFolder, null);
        
        pd.add(outFolder);
        
        // create at least one variable to be able to store other FolderVariables!
        StringVariableAtom svaReserve = new StringVariableAtom();
        // Kept apart from the output folder so the tactic holds at least one plain variable of its
        // own.
        svaReserve.setIdentifier(pd.STRDUMMY);
        svaReserve.setPersistent(true);
        svaReserve.setDefaultValue("");
        
        pd.add(svaReserve);
        
    }
}
