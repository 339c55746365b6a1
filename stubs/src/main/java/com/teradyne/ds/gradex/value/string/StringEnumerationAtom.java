// Stand-in for the host runtime (value atoms): an enumeration of string items; its string value is
// the code of the selected item.
package com.teradyne.ds.gradex.value.string;

import com.teradyne.ds.gradex.value.StringVariable;
import com.teradyne.ds.gradex.value.list.EnumerationVariableAtom;
import com.teradyne.ds.gradex.value.list.ListItem;

public class StringEnumerationAtom extends EnumerationVariableAtom implements StringVariable {

    @Override
    public String getStringValue() {
        ListItem item = getSelectedItem();
        if (item instanceof StringListItemAtom) {
            return ((StringListItemAtom) item).getCode();
        }
        return item == null ? null : item.getIdentifier();
    }

    /** Selects the item with that code (else with that identifier); null or unknown clears. */
    @Override
    public void setStringValue(String value) {
        ListItem found = null;
        for (ListItem item : getItems()) {
            if (item instanceof StringListItemAtom && value != null && value.equals(((StringListItemAtom) item).getCode())) {
                found = item;
                break;
            }
        }
        if (found == null && value != null) {
            for (ListItem item : getItems()) {
                if (value.equals(item.getIdentifier())) {
                    found = item;
                    break;
                }
            }
        }
        setSelectedItem(found);
    }
}
