/*
 * Validates a SymptomBool: it must sit inside a DAISymptomSelection, and its identifier must not
 * be a SpassID that the selection's symptom tree maps to another one.
 */
package com.ixtatia.fusoko.xdmopf.symptom;

import com.ixtatia.fusoko.xdmopf.symptom.selection.DAISymptomSelection;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtomManipulator;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptomRef;
import com.teradyne.ds.gradex.service.checking.CheckContext;
import com.teradyne.ds.gradex.service.checking.DefaultCheckError;

public class SymptomBoolManipulator extends GrAtomManipulator {
    @Override
    public void check(CheckContext cc) {
        super.check(cc);
        ContainerAtom c = atom.getParent(DAISymptomSelection.class);
        // Without the selection no tree can be reached, so only the parent error is reported.
        if (c == null) {
            addError(DefaultCheckError.createError("SymptomBool_1", atom,
                    "Parent must be SymptomSelection", 11));
        }
        else
        {
            HierarchicalSymptomRef symptomTree = ((DAISymptomSelection) (Object) c).getSymptomTreeAsTree();
            // A missing tree skips the mapping check; a mapped identifier yields an error whose
            // message names the identifier to rename to.
            if (symptomTree != null && SymptomDelegate.getInstance().isMappedSpassID(symptomTree, atom.getIdentifier()))
            {
                addError(DefaultCheckError.createError("SymptomBool_2", atom,
                        "SpassID from an old symptomTree Version. Consider renaming to: "+
                                SymptomDelegate.getInstance().getMappedSpassID(symptomTree, atom.getIdentifier()),
                        15));
            }
        }
    }
}
