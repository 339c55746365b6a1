/*
 * A container tactic that, when executed, registers itself as a presenter model on the context's
 * presentation and passes the tactic listener into a SimplePresenterListener. Its state, an isODX
 * flag and a reference to a symptom tree, lives in a DAISymptomSelectionNucleus, and its setters
 * fire property changes with the previous value. Both values can come from a base: the flag from
 * the root base, and the tree by following getBase through DAISymptomSelection objects.
 */
package com.ixtatia.fusoko.xdmopf.symptom.selection;

import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptomRef;
import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.presentation.PresenterModel;
import com.teradyne.ds.gradex.presentation.SimplePresenterListener;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.Executable;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

public class DAISymptomSelection extends ContainerTacticSupport
    implements ComponentChild, PresenterModel, Executable
{
    protected Nucleus createNucleus()
    {
        return new DAISymptomSelectionNucleus();
    }

    public String getXmlTag()
    {
        return "DAISymptomSelection";
    }

    public void execute(TacticContext context, TacticListener tacticListener)
    {
        Presentation p = context.getPresentation();
        p.addPresenterModel(this, new SimplePresenterListener(p, this, tacticListener));
    }

    public boolean getIsODX()
    {
        return ((DAISymptomSelectionNucleus)getNucleus()).getIsODX();
    }
    
    public boolean getInheritedIsODX()
    {
        // Takes the flag from the root base when that base is a DAISymptomSelection, and only
        // otherwise from this object, so in that case this selection's own flag is ignored.
        Object base = getRootBase();
        if (base instanceof DAISymptomSelection)
        {
            DAISymptomSelection baseSymptomSelection = (DAISymptomSelection) base;
            return baseSymptomSelection.getIsODX();
        }
        else
        {
            return getIsODX(); 
        }
    }

    public void setIsODX(boolean value)
    {
        boolean old = ((DAISymptomSelectionNucleus)getNucleus()).setIsODX(value);
        firePropertyChange(PROPERTY_ISODX, old, value);
    }

    public Object getSymptomTree()
    {
        return ((DAISymptomSelectionNucleus)getNucleus()).getSymptomTree();
    }

    public HierarchicalSymptomRef getSymptomTreeAsTree()
    {
        HierarchicalSymptomRef tree = getRefObject(getSymptomTree(), HierarchicalSymptomRef.class);
        if (tree == null)
        {
            Object base = getBase();
            // Recurses only into a DAISymptomSelection base other than this object, and stops when
            // the chain ends or reaches a base that holds a tree; a null result means no selection
            // along that chain has one.
            if (base instanceof DAISymptomSelection && base != this)
            {
                return ((DAISymptomSelection)base).getSymptomTreeAsTree();
            }
        }

        return tree;
    }

    public void setSymptomTree(Object value)
    {
        Object old = ((DAISymptomSelectionNucleus)getNucleus()).setSymptomTree(value);
        firePropertyChange(PROPERTY_SYMPTOMTREE, old, value);
    }

    public final static String PROPERTY_SYMPTOMTREE = "symptomTree";
    public final static String PROPERTY_ISODX = "isODX";
}
