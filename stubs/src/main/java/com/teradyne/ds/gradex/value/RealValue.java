// Stand-in for the host runtime (value atoms): a float value.
package com.teradyne.ds.gradex.value;

public interface RealValue extends Value {

    Float getRealValue();
}
