// Stand-in for the host runtime (value atoms): a boolean value.
package com.teradyne.ds.gradex.value;

public interface BooleanValue extends Value {

    Boolean getBooleanValue();
}
