// Stand-in for the host runtime (value atoms): a long value.
package com.teradyne.ds.gradex.value;

public interface LongValue extends Value {

    Long getLongValue();
}
