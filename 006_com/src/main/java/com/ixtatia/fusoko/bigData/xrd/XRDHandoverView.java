/*
 * Container tactic with a symptomTree property held in XRDHandoverViewNucleus. The getters and the
 * setter cast getNucleus() to that type, and the setter fires PROPERTY_SYMPTOMTREE with the old
 * value so bound listeners see the change.
 */
package com.ixtatia.fusoko.bigData.xrd;

import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptomRef;
import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.presentation.SimplePresenterListener;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

public class XRDHandoverView extends ContainerTacticSupport {

    public static final String PROPERTY_SYMPTOMTREE = "symptomTree";

    protected Nucleus createNucleus() {
        return new XRDHandoverViewNucleus();
    }

    public String getXmlTag() {
        return "XRDHandoverView";
    }

    public void execute(TacticContext context, TacticListener listener) {
        Presentation p = context.getPresentation();
        // Registers this tactic as a presenter model with the presentation; the
        // SimplePresenterListener wraps the caller's listener together with the presentation and
        // this tactic.
        p.addPresenterModel(this, new SimplePresenterListener(p, this, listener));
    }

    public Object getSymptomTree() {
        XRDHandoverViewNucleus nucleus = (XRDHandoverViewNucleus) getNucleus();
        return nucleus.getSymptomTree();
    }

    public void setSymptomTree(Object symptomTree) {
        XRDHandoverViewNucleus nucleus = (XRDHandoverViewNucleus) getNucleus();
        Object old = nucleus.setSymptomTree(symptomTree);
        firePropertyChange(PROPERTY_SYMPTOMTREE, old, symptomTree);
    }

    public HierarchicalSymptomRef getSymptomTreeAsTree() {
        // Resolves the stored reference to a HierarchicalSymptomRef through getRefObject.
        return getRefObject(getSymptomTree(), HierarchicalSymptomRef.class);
    }
}
