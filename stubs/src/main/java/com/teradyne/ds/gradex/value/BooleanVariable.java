// Stand-in for the host runtime (value atoms): a boolean that can be set.
package com.teradyne.ds.gradex.value;

public interface BooleanVariable extends BooleanValue, Variable {

    void setBooleanValue(Boolean value);
}
