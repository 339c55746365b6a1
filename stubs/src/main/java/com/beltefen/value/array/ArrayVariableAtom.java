// Stand-in for the host runtime (array atoms): an array variable: its child variables are the
// columns; addArrayElement appends their current values as one element (row), an enumeration's
// as its selected items. The value is the list of elements; the elements are kept in the nucleus.
package com.beltefen.value.array;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.ContainerNucleus;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.value.Value;
import com.teradyne.ds.gradex.value.list.EnumerationVariable;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ArrayVariableAtom extends ContainerAtom implements Value {

    public static final String PROPERTY_ARRAY = "array";

    /** Nucleus holding the elements. */
    public static class ArrayNucleus extends ContainerNucleus {
        private List<ArrayElement<Object>> elements = new ArrayList<>();

        @Override
        public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
            super.writeObject(out, owner);
            out.writeInteger(elements.size());
            for (ArrayElement<Object> e : elements) {
                List<String> names = e.getNames();
                out.writeInteger(names.size());
                for (String n : names) {
                    out.writeString(n);
                    out.writeObject(e.getElement(n));
                }
            }
        }

        @Override
        public void readObject(ModelInput in, GrAtom owner) throws IOException {
            super.readObject(in, owner);
            elements = new ArrayList<>();
            int n = in.readInteger();
            for (int i = 0; i < n; i++) {
                ArrayElement<Object> e = new ArrayElement<>();
                int m = in.readInteger();
                for (int j = 0; j < m; j++) {
                    String name = in.readString();
                    e.addElement(name, in.readObject());
                }
                elements.add(e);
            }
        }

        @Override
        public ArrayNucleus clone() {
            ArrayNucleus c = (ArrayNucleus) super.clone();
            c.elements = new ArrayList<>(elements);
            return c;
        }
    }

    @Override
    protected Nucleus createNucleus() {
        return new ArrayNucleus();
    }

    private ArrayNucleus n() {
        return (ArrayNucleus) getNucleus();
    }

    /** @return the elements (a copy) */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public ArrayList getArray() {
        return new ArrayList(n().elements);
    }

    /** Replaces the elements. */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public void setArray(ArrayList elements) {
        List<ArrayElement<Object>> old = n().elements;
        n().elements = elements == null ? new ArrayList<>() : new ArrayList<>(elements);
        firePropertyChange(PROPERTY_ARRAY, old, getArray());
    }

    /**
     * Appends the current values of the child variables as one element; an enumeration column
     * holds its selected items (a ListItem[]).
     */
    public void addArrayElement() {
        ArrayElement<Object> e = new ArrayElement<>();
        for (GrAtom child : getContents()) {
            e.addElement(child.getIdentifier(), child instanceof EnumerationVariable ? ((EnumerationVariable) child).getSelectedItems()
                    : child instanceof Value ? ((Value) child).getValue() : null);
        }
        n().elements.add(e);
        firePropertyChange(PROPERTY_ARRAY, null, getArray());
    }

    /**
     * The authored content of a one-column array (a program file's elements="a|b|c"): replaces
     * the elements by one element per text; an empty text gives no elements.
     */
    public void setElements(String texts) {
        ArrayList<ArrayElement<Object>> elements = new ArrayList<>();
        if (texts != null && !texts.isEmpty()) {
            for (String t : texts.split("\\|", -1)) {
                ArrayElement<Object> e = new ArrayElement<>();
                e.addFirstElement(t);
                elements.add(e);
            }
        }
        setArray(elements);
    }

    /** Appends one element; with notify false no property change is fired for it. */
    protected void addElement(ArrayElement<Object> element, boolean notify) {
        n().elements.add(element);
        if (notify) {
            firePropertyChange(PROPERTY_ARRAY, null, getArray());
        }
    }

    /** Removes all elements (the columns stay). */
    public void clearArray() {
        if (!n().elements.isEmpty()) {
            n().elements = new ArrayList<>();
            firePropertyChange(PROPERTY_ARRAY, null, getArray());
        }
    }

    /** @return the number of elements */
    public int getLength() {
        return n().elements.size();
    }

    @Override
    public Object getValue() {
        return getArray();
    }
}
