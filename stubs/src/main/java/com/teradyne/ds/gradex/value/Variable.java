// Stand-in for the host runtime (value atoms): a value that can be set and cleared.
package com.teradyne.ds.gradex.value;

public interface Variable extends Value {

    void setValue(Object value);

    void clearValue();
}
