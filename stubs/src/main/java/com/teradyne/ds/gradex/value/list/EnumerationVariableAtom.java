// Stand-in for the host runtime (value atoms): an enumeration atom; its children that are list
// items are the choices, the selection is kept by identifier; while nothing is selected the default
// item is. Items that are boolean variables carry whether they are selected (one set true is
// selected). Its string value is the identifier of the selected item.
package com.teradyne.ds.gradex.value.list;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.gradex.value.StringVariable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EnumerationVariableAtom extends ContainerAtom implements EnumerationVariable, StringVariable {

    public static final String PROPERTY_SELECTEDITEM = "selectedItem";
    public static final String PROPERTY_VALUE = "value";
    public static final String PROPERTY_DEFAULTVALUE = "defaultValue";

    @Override
    protected Nucleus createNucleus() {
        return new EnumerationNucleus();
    }

    private EnumerationNucleus getEnumerationNucleus() {
        return (EnumerationNucleus) getNucleus();
    }

    @Override
    public boolean canBeUndefined() {
        return true;
    }

    @Override
    public ListItem[] getItems() {
        List<ListItem> items = getContents(ListItem.class);
        return items.toArray(new ListItem[0]);
    }

    @Override
    public ListItem[] getEnabledItems() {
        List<ListItem> items = getEnabledContents(ListItem.class);
        return items.toArray(new ListItem[0]);
    }

    @Override
    public ListItem getSelectedItem() {
        ListItem[] selected = getSelectedItems();
        return selected.length > 0 ? selected[0] : null;
    }

    @Override
    public ListItem[] getSelectedItems() {
        List<ListItem> result = new ArrayList<>();
        List<String> ids = getEnumerationNucleus().getSelected();
        if (ids.isEmpty() && getEnumerationNucleus().getDefaultItem() != null) {
            ids.add(getEnumerationNucleus().getDefaultItem());
        }
        for (String id : ids) {
            ListItem a = findChild(id, ListItem.class);
            if (a != null) {
                result.add(a);
            }
        }
        return result.toArray(new ListItem[0]);
    }

    /** @return the identifier of the selected item, or null */
    public String getSelectedItemIdentifier() {
        ListItem item = getSelectedItem();
        return item == null ? null : item.getIdentifier();
    }

    @Override
    public void setSelectedItem(ListItem item) {
        setSelectedItems(item == null ? new ListItem[0] : new ListItem[] { item });
    }

    @Override
    public void setSelectedItems(ListItem[] items) {
        ListItem oldItem = getSelectedItem();
        List<String> ids = new ArrayList<>();
        for (ListItem i : items == null ? new ListItem[0] : items) {
            if (i != null) {
                ids.add(i.getIdentifier());
            }
        }
        List<String> old = getEnumerationNucleus().setSelected(ids);
        for (ListItem i : getItems()) {
            if (i instanceof BooleanVariable) {
                ((BooleanVariable) i).setBooleanValue(ids.contains(i.getIdentifier()));
            }
        }
        if (!Objects.equals(old, ids)) {
            ListItem newItem = getSelectedItem();
            firePropertyChange(PROPERTY_SELECTEDITEM, oldItem, newItem);
            firePropertyChange(PROPERTY_VALUE, oldItem, newItem);
        }
    }

    /** The selected item; null when none is selected. */
    @Override
    public Object getValue() {
        return getSelectedItem();
    }

    /** Selects a list item, or the child whose identifier the text gives; null clears. */
    @Override
    public void setValue(Object value) {
        if (value instanceof ListItem) {
            setSelectedItem((ListItem) value);
        } else if (value == null) {
            setSelectedItem(null);
        } else {
            setSelectedItem(findChild(value.toString(), ListItem.class));
        }
    }

    @Override
    public void clearValue() {
        setSelectedItems(new ListItem[0]);
    }

    /** @return the item selected while no other is, or null */
    public ListItem getDefaultValue() {
        String id = getEnumerationNucleus().getDefaultItem();
        return id == null ? null : findChild(id, ListItem.class);
    }

    /** Sets the default item: a child item (or its identifier); null: none. */
    public void setDefaultValue(Object item) {
        String id = item instanceof GrAtom ? ((GrAtom) item).getIdentifier()
                : item instanceof ListItem ? ((ListItem) item).getIdentifier() : item == null ? null : item.toString();
        String old = getEnumerationNucleus().setDefaultItem(id);
        firePropertyChange(PROPERTY_DEFAULTVALUE, old, id);
    }

    /** @return the identifier of the selected item, or null */
    @Override
    public String getStringValue() {
        return getSelectedItemIdentifier();
    }

    /** Selects the child item with that identifier; null or an unknown one clears the selection. */
    @Override
    public void setStringValue(String identifier) {
        setSelectedItem(identifier == null ? null : findChild(identifier, ListItem.class));
    }

    /** @return the child at that position, or null when there is none */
    public GrAtom get(int index) {
        List<GrAtom> contents = getContents();
        return index >= 0 && index < contents.size() ? contents.get(index) : null;
    }

    /** Removes all items and the selection. */
    public void clear() {
        setSelectedItems(new ListItem[0]);
        removeAllContents();
    }
}
