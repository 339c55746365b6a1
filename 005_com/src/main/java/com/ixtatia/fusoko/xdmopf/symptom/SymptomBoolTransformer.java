/*
 * Extends the base transformations so that linking a HierarchicalSymptomRef into a
 * DAISymptomSelection yields a new persistent SymptomBool carrying the ref's identifier. Because
 * SymptomBool resolves its value by identifier within the selection's tree, copying the identifier
 * is what binds the new atom to the linked symptom.
 */
package com.ixtatia.fusoko.xdmopf.symptom;

import com.ixtatia.fusoko.xdmopf.symptom.selection.DAISymptomSelection;
import com.teradyne.ds.gradex.atom.GrAtomTransformer;
import com.teradyne.ds.gradex.atom.customizer.BeanContextInsertPoint;
import com.teradyne.ds.gradex.atom.customizer.InsertPoint;
import com.teradyne.ds.gradex.atom.transformation.Transformation;
import com.teradyne.ds.gradex.atom.transformation.TransformationPath;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptomRef;

import java.beans.beancontext.BeanContext;
import java.util.Collection;

public class SymptomBoolTransformer extends GrAtomTransformer<SymptomBool> {
    
    @Override
    public Collection<TransformationPath> getTransformations(Transformation trans) throws Exception {
        Collection<TransformationPath> paths = super.getTransformations(trans);
        if (trans.isLinkTo(HierarchicalSymptomRef.class)) {
            InsertPoint i = trans.getInsertPoint();
            // Only a bean-context insert point can name the target container; any other insert
            // point gets just the base paths.
            if ((Object) i instanceof BeanContextInsertPoint) {
                BeanContext beanContext = ((BeanContextInsertPoint) (Object) i).getBeanContext();
                if (beanContext instanceof DAISymptomSelection) {
                    SymptomBool b = (SymptomBool) trans.instantiate(SymptomBool.class);
                    HierarchicalSymptomRef ref = (HierarchicalSymptomRef)trans.getSource();
                    b.setIdentifier(ref.getIdentifier());
                    b.setPersistent(true);
                    // The new path is appended to the base paths, so those stay on offer as well.
                    paths.add(new TransformationPath(b));
                }
            }
        }
        return paths;
    }

}
