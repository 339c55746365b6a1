// Stand-in for the host runtime (value atoms): a text value.
package com.teradyne.ds.gradex.value;

public interface StringValue extends Value {

    String getStringValue();
}
