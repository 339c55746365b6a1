// Stand-in for the host runtime (value atoms): a short value.
package com.teradyne.ds.gradex.value;

public interface ShortValue extends Value {

    Short getShortValue();
}
