// Stand-in for the host runtime (value atoms): an integer value.
package com.teradyne.ds.gradex.value;

public interface IntegerValue extends Value {

    Integer getIntegerValue();
}
