/*
 * Boolean symptom variable that holds no value of its own: reads and writes are forwarded to a
 * node of a hierarchical symptom tree. Each accessor looks up the nearest DAISymptomSelection
 * ancestor, takes its symptom tree and asks the SymptomDelegate singleton for the node matching
 * this atom's identifier, so the identifier alone decides which node is used. Outside such a
 * selection, setters do nothing, value getters return null, isDeprecated reports true and the name
 * falls back to the identifier.
 */
package com.ixtatia.fusoko.xdmopf.symptom;

import com.ixtatia.fusoko.SuppressFBWarnings;
import com.ixtatia.fusoko.xdmopf.symptom.selection.DAISymptomSelection;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.base.HasName;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptomRef;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.message.SimpleMessage;
import com.teradyne.ds.gradex.value.BooleanVariable;

public class SymptomBool extends GrAtom implements BooleanVariable, HasName {

    protected Nucleus createNucleus() {
        // The nucleus adds nothing to the base nucleus, in line with the value living in the tree.
        return new SymptomBoolNucleus();
    }

    public String getXmlTag() {
        return "SymptomBool";
    }

    public void clearValue() {
        HierarchicalSymptomRef ref = getSymptomRef();
        if (ref != null) {
            ref.clearValue();
        }
    }

    public void setValue(Object o) {
        HierarchicalSymptomRef ref = getSymptomRef();
        if (ref != null) {
            ref.setValue(o);
        }
    }

    @Override
    public void setBooleanValue(Boolean value) {
        HierarchicalSymptomRef ref = getSymptomRef();
        if (ref != null) {
            ref.setBooleanValue(value);
        }
    }

    @Override
    @SuppressFBWarnings(value = {"NP_BOOLEAN_RETURN_NULL" })
    public Boolean getBooleanValue() {
        Object c = getParent(DAISymptomSelection.class);
        if (c instanceof DAISymptomSelection) {
            HierarchicalSymptomRef symptomTree = ((DAISymptomSelection) c).getSymptomTreeAsTree();
            return SymptomDelegate.getInstance().getBooleanValue(symptomTree, getIdentifier());
        }
        // Null here means there is no enclosing selection, not false, which is why the null-return
        // warning is suppressed.
        return null;
    }

    public HierarchicalSymptomRef getSymptomRef() {
        Object c = getParent(DAISymptomSelection.class);
        if (c instanceof DAISymptomSelection) {
            HierarchicalSymptomRef symptomTree = ((DAISymptomSelection) c)
                    .getSymptomTreeAsTree();
            return SymptomDelegate.getInstance().getSymptomRef(symptomTree, getIdentifier());
        }
        return null;
    }

    public Object getValue() {
        // Generic value access goes through the same tree lookup as the boolean getter.
        return getBooleanValue();
    }

    public boolean getIgnoreParentEnable() {
        return true;
    }

    public boolean isDeprecated() {
        HierarchicalSymptomRef ref = getSymptomRef();
        // A symptom that cannot be resolved counts as deprecated, as does a node whose status
        // equals 2.
        if (ref == null) {
            return true;
        }
        if (ref.getStatus() == 2) {
            return true;
        }
        return false;
    }

    @Override
    public MessageModel getName() {
        Object c = getParent(DAISymptomSelection.class);
        if (c instanceof DAISymptomSelection) {
            HierarchicalSymptomRef symptomTree = ((DAISymptomSelection) c).getSymptomTreeAsTree();
            String n = SymptomDelegate.getInstance().getSymptomName(symptomTree, getIdentifier());
            return new SimpleMessage(n);
            
        }
        // Without a selection, the raw identifier serves as the name.
        return new SimpleMessage(getIdentifier());
    }
    
    
}
