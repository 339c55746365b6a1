// Stand-in for the host runtime (value atoms): an integer that can be set.
package com.teradyne.ds.gradex.value;

public interface IntegerVariable extends IntegerValue, Variable {

    void setIntegerValue(Integer value);
}
