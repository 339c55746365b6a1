/*
 * Edit-time support for DAISymptomSelection: it adds the classes registered under SymptomBool to
 * what may be inserted, and checks the selection's symptom children against its symptom tree. The
 * check runs only when the manipulated atom is a DAISymptomSelection and a tree resolves, either
 * its own or one from a base selection.
 */
package com.ixtatia.fusoko.xdmopf.symptom.selection;

import com.ixtatia.fusoko.xdmopf.symptom.SymptomBool;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptomModel;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptomRef;
import com.teradyne.ds.gradex.service.checking.CheckContext;
import com.teradyne.ds.gradex.service.checking.DefaultCheckError;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportManipulator;

import java.util.Collection;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DAISymptomSelectionManipulator extends ContainerTacticSupportManipulator
{
    static final Logger LOGGER = LogManager.getLogger(DAISymptomSelectionManipulator.class);

	@SuppressWarnings("unchecked")
	@Override
	public Set getInsertClasses(EditContext editContext)
	{
		Set s = super.getInsertClasses(editContext);
		s.addAll(ClassRegistry.getClasses(SymptomBool.class));
		return s;
	}

	DAISymptomSelection getSymptomSelection()
    {
    	// atom is the inherited manipulated object; any other type gives null, which makes check
    	// skip its own rules.
    	if (atom instanceof DAISymptomSelection)
    	{
    		return (DAISymptomSelection)atom;
    	}
    	else
    	{
    		return null;
    	}
    }
    
    @Override
	public void check(CheckContext checkContext)
	{
		super.check(checkContext);
		DAISymptomSelection symptomSelection = getSymptomSelection();
		if(symptomSelection != null)
		{
            HierarchicalSymptomRef symptomTree = symptomSelection.getSymptomTreeAsTree();
            if (symptomTree != null)
            {
                String symptomTreeURL = symptomTree.getUrlString();
                Collection<HierarchicalSymptomModel> symptoms = symptomSelection.getContents(HierarchicalSymptomModel.class);
                for (HierarchicalSymptomModel model : symptoms)
                {
                    // symptoms must come from the selected symptom tree
                    if (model instanceof GrAtom && !((GrAtom)model).getUrlString().contains(symptomTreeURL))
                    {
                        String spassID = model.getIdentifier();
                        this.addError(DefaultCheckError.createError("DAISymptomSelection_1", symptomSelection, "Reference from the wrong symptom tree: "+spassID, 10, 0));
                    }
                }
                // This test is separate from the loop: any HierarchicalSymptomModel content at
                // all, from this tree or another, adds this error once.
                if (!symptoms.isEmpty())
                {
                    this.addError(DefaultCheckError.createError("DAISymptomSelection_2", symptomSelection, "SymptomBools required, but HierarchicalSymptoms found", 10, 1));
                }
            }
		}
    }
    

}
