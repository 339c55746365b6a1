// Stand-in for the host runtime (value atoms): one item of an enumeration; its identifier is its
// code.
package com.teradyne.ds.gradex.value.list;

import com.teradyne.ds.gradex.value.Value;

public interface ListItem extends Value {

    String getIdentifier();
}
