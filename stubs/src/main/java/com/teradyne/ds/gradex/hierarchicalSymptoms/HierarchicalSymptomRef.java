// Stand-in for the host runtime (symptoms): a node of a symptom tree (its sub-symptoms are its
// children); it may name the function that defines it, and the tree's root the resource it was
// imported from.
package com.teradyne.ds.gradex.hierarchicalSymptoms;

import com.teradyne.ds.gradex.atom.GrAtom;

import java.net.MalformedURLException;
import java.net.URL;

public class HierarchicalSymptomRef extends AbstractSymptom {

    public static final String PROPERTY_FUNCTION = "function";

    public Object getFunctionRef() {
        return symptomNucleus().reference;
    }

    public void setFunctionRef(Object function) {
        Object old = symptomNucleus().reference;
        symptomNucleus().reference = function;
        firePropertyChange(PROPERTY_FUNCTION, old, function);
    }

    /** @return the function's symptom that defines this node, or null */
    public HierarchicalSymptom getFunction() {
        return getRefObject(getFunctionRef(), HierarchicalSymptom.class);
    }

    /** @return the resource (file) the tree was imported from (a relative one from the atom's document), or null */
    public URL getResourceUrl() {
        String url = symptomNucleus().resourceUrl;
        try {
            return url == null ? null : new URL(getUrl(), url);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    public void setResourceUrl(String url) {
        String old = symptomNucleus().resourceUrl;
        symptomNucleus().resourceUrl = url;
        firePropertyChange("resourceUrl", old, url);
    }

    /** @return the depth in the symptom tree (0 for a node without a parent node) */
    public int getLevel() {
        int level = 0;
        for (GrAtom a = getParent(); a instanceof HierarchicalSymptomRef; a = a.getParent()) {
            level++;
        }
        return level;
    }

    public boolean isLeaf() {
        return getContents(HierarchicalSymptomRef.class).isEmpty();
    }
}
