// Stand-in for the host runtime (value atoms): a double value.
package com.teradyne.ds.gradex.value;

public interface DoubleValue extends Value {

    Double getDoubleValue();
}
