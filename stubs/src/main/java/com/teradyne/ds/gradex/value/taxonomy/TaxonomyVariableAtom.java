// Stand-in for the host runtime (value atoms): a taxonomy (a tree of child atoms) with the paths
// selected in it. The value is the selected paths as text, relative to this atom and separated by
// ';' (e.g. "W205;W205/205001"); setValue takes that text or TreePaths.
package com.teradyne.ds.gradex.value.taxonomy;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.ContainerNucleus;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.value.Variable;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.tree.TreePath;

public class TaxonomyVariableAtom extends ContainerAtom implements Variable {

    public static final String PROPERTY_VALUE = "value";

    /** Nucleus holding the selected paths. */
    public static class TaxonomyNucleus extends ContainerNucleus {
        private String selection;

        public String getSelection() {
            return selection;
        }

        public String setSelection(String selection) {
            String old = this.selection;
            this.selection = selection;
            return old;
        }

        @Override
        public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
            super.writeObject(out, owner);
            out.writeString(selection);
        }

        @Override
        public void readObject(ModelInput in, GrAtom owner) throws IOException {
            super.readObject(in, owner);
            selection = in.readString();
        }
    }

    @Override
    protected Nucleus createNucleus() {
        return new TaxonomyNucleus();
    }

    @Override
    public Object getValue() {
        return ((TaxonomyNucleus) getNucleus()).getSelection();
    }

    @Override
    public void setValue(Object value) {
        String text;
        if (value instanceof TreePath[]) {
            List<String> parts = new ArrayList<>();
            for (TreePath p : (TreePath[]) value) {
                Object last = p.getLastPathComponent();
                if (last instanceof GrAtom) {
                    parts.add(relativePath((GrAtom) last));
                }
            }
            text = String.join(";", parts);
        } else {
            text = value == null ? null : value.toString();
        }
        String old = ((TaxonomyNucleus) getNucleus()).setSelection(text);
        firePropertyChange(PROPERTY_VALUE, old, text);
    }

    @Override
    public void clearValue() {
        setValue(null);
    }

    private String relativePath(GrAtom atom) {
        List<String> ids = new ArrayList<>();
        for (GrAtom a = atom; a != null && a != this; a = a.getParent()) {
            ids.add(a.getIdentifier());
        }
        Collections.reverse(ids);
        return String.join("/", ids);
    }

    /** @return the selected paths, each from this atom to the selected element; empty when none */
    public TreePath[] getSelectedPaths() {
        String selection = ((TaxonomyNucleus) getNucleus()).getSelection();
        List<TreePath> result = new ArrayList<>();
        if (selection != null) {
            for (String path : selection.split(";")) {
                if (path.trim().isEmpty()) {
                    continue;
                }
                List<Object> nodes = new ArrayList<>();
                nodes.add(this);
                GrAtom a = this;
                for (String id : path.trim().split("/")) {
                    a = a instanceof ContainerAtom ? ((ContainerAtom) a).findChild(id) : null;
                    if (a == null) {
                        break;
                    }
                    nodes.add(a);
                }
                if (a != null) {
                    result.add(new TreePath(nodes.toArray()));
                }
            }
        }
        return result.toArray(new TreePath[0]);
    }
}
