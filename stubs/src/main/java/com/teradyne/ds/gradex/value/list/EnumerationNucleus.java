// Stand-in for the host runtime (value atoms): the nucleus of an enumeration; holds the identifiers
// of the selected items and of the default item.
package com.teradyne.ds.gradex.value.list;

import com.teradyne.ds.gradex.atom.ContainerNucleus;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EnumerationNucleus extends ContainerNucleus {

    private List<String> selected = new ArrayList<>();
    private String defaultItem;

    public String getDefaultItem() {
        return defaultItem;
    }

    public String setDefaultItem(String defaultItem) {
        String old = this.defaultItem;
        this.defaultItem = defaultItem;
        return old;
    }

    public List<String> getSelected() {
        return new ArrayList<>(selected);
    }

    public List<String> setSelected(List<String> selected) {
        List<String> old = this.selected;
        this.selected = new ArrayList<>(selected);
        return old;
    }

    @Override
    public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
        super.writeObject(out, owner);
        out.writeInteger(selected.size());
        for (String s : selected) {
            out.writeString(s);
        }
        out.writeString(defaultItem);
    }

    @Override
    public void readObject(ModelInput in, GrAtom owner) throws IOException {
        super.readObject(in, owner);
        int n = in.readInteger();
        selected = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            selected.add(in.readString());
        }
        defaultItem = in.readString();
    }

    @Override
    public EnumerationNucleus clone() {
        EnumerationNucleus n = (EnumerationNucleus) super.clone();
        n.selected = new ArrayList<>(selected);
        return n;
    }
}
