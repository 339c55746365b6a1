// Stand-in for the host runtime (value atoms): a value chosen from list items.
package com.teradyne.ds.gradex.value.list;

import com.teradyne.ds.gradex.value.Value;

public interface EnumerationValue extends Value {

    boolean canBeUndefined();

    ListItem[] getItems();

    ListItem[] getEnabledItems();

    ListItem getSelectedItem();

    ListItem[] getSelectedItems();
}
