// Stand-in for the host runtime (value atoms): an enumeration whose selection can be set.
package com.teradyne.ds.gradex.value.list;

import com.teradyne.ds.gradex.value.Variable;

public interface EnumerationVariable extends EnumerationValue, Variable {

    void setSelectedItem(ListItem item);

    void setSelectedItems(ListItem[] items);
}
